/*
 * Builds a consolidated and a remote orders table from short column specs and checks how
 * TableMapping pairs their columns. It also checks when the remote table counts as fully mapped,
 * which status a mapping reports against two schemas, and how a direction spreads to the column
 * mappings. The tests call setRevalidate(true) after changing settings or column mappings, because
 * a subset change alone leaves the reported status as before.
 */
package welredex.ml.design.mapping;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import welredex.ml.design.jdbc.DatabaseKind;
import welredex.ml.design.jdbc.SchemaFactory;
import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DColumnName;
import welredex.ml.design.schema.DColumnType;
import welredex.ml.design.schema.DSchema;
import welredex.ml.design.schema.DTable;
import welredex.ml.design.schema.DTableReference;

class TableMappingTest {

    /**
     * INT and TEXT give the numeric-against-character mismatch on amount.
     */
    static final DColumnType INT = new DColumnType("integer", DColumnType.Kind.NUMERIC);
    static final DColumnType TEXT = new DColumnType("varchar(40)", DColumnType.Kind.CHARACTER);

    // columns given as "name:i|t[:pk]"
    static DTable table(String owner, String name, String... columns) {
        DTableReference ref = new DTableReference(owner, name);
        DColumn[] cols = new DColumn[columns.length];
        for (int i = 0; i < columns.length; i++) {
            String[] p = columns[i].split(":");
            // Any type letter but "i" yields TEXT, and any third part, not only "pk", sets the
            // last argument. So "id:i:pk" is a numeric key column and "note:t" a text non-key one;
            // a spec without a colon fails on p[1].
            cols[i] = new DColumn(ref, p[0], p[1].equals("i") ? INT : TEXT, i + 1, p.length > 2);
        }
        return new DTable(ref, cols, false);
    }

    /**
     * With no tables the schema lacks orders, which the tests use for a side that does not have
     * the table.
     */
    static DSchema schema(DatabaseKind kind, DTable... tables) {
        return new DSchema(new SchemaFactory(kind), tables);
    }

    final DTable _cons = table("dba", "orders", "id:i:pk", "customer:t", "amount:i", "note:t");
    /**
     * Remote ID and Customer differ from the consolidated names only in case, amount is text here
     * but numeric there, and extra has no consolidated counterpart.
     */
    final DTable _remote = table("dba", "orders", "ID:i:pk", "Customer:t", "amount:t", "extra:t");
    final DSchema _consSchema = schema(DatabaseKind.SA, _cons);
    final DSchema _remoteSchema = schema(DatabaseKind.ASA, _remote);

    @Test
    void guessNewMappingMatchesNamesAndKeepsEarlierChoices() {
        // With no earlier mapping the guess syncs both ways and pairs id with ID, customer with
        // Customer and amount with amount despite the type mismatch.
        TableMapping guess = TableMapping.guessNewMapping(_cons, _remote, null);
        assertEquals(MappingDirection.BOTH, guess.getDirection());
        assertEquals(3, guess.getColumnMappings().size()); // "extra" has no consolidated column
        assertEquals("ID", guess.findMapping(_cons.getColumns()[0].asColumnReference()).getRemoteColumn().getName());

        // an earlier choice (remote "extra" <- consolidated "note") survives a new guess
        TableMapping previous = new TableMapping(_cons.asTableReference(), _remote.asTableReference(), MappingDirection.UPLOAD);
        previous.getColumnMappings().add(new ColumnMapping(_cons.getColumns()[3].asColumnReference(),
                                                           _remote.getColumns()[3].asColumnReference(), MappingDirection.UPLOAD));
        TableMapping again = TableMapping.guessNewMapping(_cons, _remote, previous);
        // The new guess takes the earlier direction and adds the earlier pair to the three name
        // matches, giving 4.
        assertEquals(MappingDirection.UPLOAD, again.getDirection());
        assertEquals("extra", again.findMapping(_cons.getColumns()[3].asColumnReference()).getRemoteColumn().getName());
        assertEquals(4, again.getColumnMappings().size());

        // a choice whose consolidated column is gone is dropped
        DTable consWithoutNote = table("dba", "orders", "id:i:pk", "customer:t", "amount:i");
        // Without note the earlier pair cannot be kept, leaving only the three name matches.
        assertEquals(3, TableMapping.guessNewMapping(consWithoutNote, _remote, previous).getColumnMappings().size());
    }

    @Test
    void isFullyMappedNeedsEveryRemoteColumn() {
        TableMapping mapping = TableMapping.guessNewMapping(_cons, _remote, null);
        // The guess leaves extra unmapped; the value mapping added next fills it with a session
        // value, which counts as mapping the column.
        assertFalse(mapping.isFullyMapped(_remoteSchema));
        mapping.getColumnMappings().add(new ColumnMapping("{ml s.username}", _remote.getColumns()[3].asColumnReference()));
        assertTrue(mapping.isFullyMapped(_remoteSchema));
        // A disabled column mapping does not count, and a remote schema without orders is never
        // fully mapped.
        mapping.getColumnMappings().get(1).setEnabled(false);
        assertFalse(mapping.isFullyMapped(_remoteSchema));
        assertFalse(mapping.isFullyMapped(schema(DatabaseKind.ASA)));
    }

    @Test
    void statusAgainstTwoSchemas() {
        TableMapping mapping = TableMapping.guessNewMapping(_cons, _remote, null);
        // "extra" not synchronized, "amount" numeric against text
        assertEquals(TableMapping.STATUS_WARNING, mapping.getStatus(_consSchema, _remoteSchema));
        // Against a remote schema without orders the status is INVALID rather than ERROR.
        assertEquals(TableMapping.STATUS_INVALID, mapping.getStatus(_consSchema, schema(DatabaseKind.ASA)));

        DTable remote = table("dba", "orders", "id:i:pk", "customer:t");
        DSchema remoteSchema = schema(DatabaseKind.ASA, remote);
        TableMapping narrow = TableMapping.guessNewMapping(_cons, remote, null);
        // consolidated "amount" and "note" stay on the consolidated side only
        assertEquals(TableMapping.STATUS_INFO, narrow.getStatus(_consSchema, remoteSchema));

        narrow.getSyncSettings().setDownloadSubset(DownloadSubset.USER);
        assertEquals(TableMapping.STATUS_INFO, narrow.getStatus(_consSchema, remoteSchema)); // kept until revalidated
        narrow.setRevalidate(true);
        assertEquals(TableMapping.STATUS_ERROR, narrow.getStatus(_consSchema, remoteSchema)); // user column missing
        narrow.getSyncSettings().setUserDownloadSubsetNonJoinColumn(new DColumnName("customer"));
        narrow.setRevalidate(true);
        assertEquals(TableMapping.STATUS_INFO, narrow.getStatus(_consSchema, remoteSchema));

        narrow.getColumnMappings().get(0).setEnabled(false);
        narrow.setRevalidate(true);
        assertEquals(TableMapping.STATUS_ERROR, narrow.getStatus(_consSchema, remoteSchema)); // remote key left out

        DSchema fullCons = schema(DatabaseKind.SA, table("dba", "orders", "id:i:pk", "customer:t"));
        // When both sides have the same two columns, the guess maps everything and the status is
        // OK.
        assertEquals(TableMapping.STATUS_OK, TableMapping.guessNewMapping(fullCons.getTables()[0], remote, null)
                                                        .getStatus(fullCons, remoteSchema));
        // a mapped column that the consolidated schema no longer has
        narrow.getColumnMappings().get(0).setEnabled(true);
        DSchema dropped = schema(DatabaseKind.SA, table("dba", "orders", "id:i:pk"));
        assertEquals(TableMapping.STATUS_ERROR, narrow.getStatus(dropped, remoteSchema));
    }

    @Test
    void propagateDirectionSetsColumnsButNotValues() {
        TableMapping mapping = TableMapping.guessNewMapping(_cons, _remote, null);
        ColumnMapping value = new ColumnMapping("{ml s.remote_id}", _remote.getColumns()[3].asColumnReference());
        mapping.getColumnMappings().add(value);
        // DOWNLOAD is set on the table and on each column mapping, except that the value mapping,
        // matched by identity, is expected to show UPLOAD_VALUE.
        mapping.propagateDirection(MappingDirection.DOWNLOAD);
        assertEquals(MappingDirection.DOWNLOAD, mapping.getDirection());
        for (ColumnMapping columnMapping : mapping.getColumnMappings()) {
            assertEquals(columnMapping == value ? MappingDirection.UPLOAD_VALUE : MappingDirection.DOWNLOAD,
                         columnMapping.getDirection());
        }
    }
}
