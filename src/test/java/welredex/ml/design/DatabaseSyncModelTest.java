/*
 * Builds one model with a consolidated schema and a remote schema, then checks the SQL text it
 * generates for the download and download-delete cursor events of a guessed orders mapping, and
 * whether it accepts its set of mappings. Each cursor test changes one SyncSettings object step by
 * step and re-reads the script after each change. The text expected at each step therefore depends
 * on the settings left by the steps before it. JUnit creates a new instance for each test method
 * by default, so each test starts with a fresh model.
 */
package welredex.ml.design;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import welredex.ml.design.event.MLEventID;
import welredex.ml.design.jdbc.DatabaseKind;
import welredex.ml.design.jdbc.SchemaFactory;
import welredex.ml.design.mapping.DeleteTrackingMode;
import welredex.ml.design.mapping.DownloadDeleteSubset;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.SyncSettings;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DColumnName;
import welredex.ml.design.schema.DColumnType;
import welredex.ml.design.schema.DSchema;
import welredex.ml.design.schema.DTable;
import welredex.ml.design.schema.DTableReference;

class DatabaseSyncModelTest {

    /**
     * Every column built by table() gets this one character type, so type mismatches play no part
     * in these tests.
     */
    static final DColumnType TEXT = new DColumnType("varchar(40)", DColumnType.Kind.CHARACTER);

    /**
     * Builds a table owned by dba whose columns are numbered from 1 in the given order; only the
     * first column, id in each table here, gets a true last argument.
     */
    static DTable table(String name, String... columns) {
        DTableReference ref = new DTableReference("dba", name);
        DColumn[] cols = new DColumn[columns.length];
        for (int i = 0; i < columns.length; i++) {
            cols[i] = new DColumn(ref, columns[i], TEXT, i + 1, i == 0);
        }
        return new DTable(ref, cols, false);
    }

    /**
     * Consolidated orders has last_modified, which remote orders lacks, so the guessed mapping
     * covers only id and rep, and the expected scripts use last_modified for their timestamp
     * condition.
     */
    final DTable _orders = table("orders", "id", "rep", "last_modified");
    final DTable _reps = table("reps", "id", "login");
    final DTable _remoteOrders = table("orders", "id", "rep");
    /**
     * The SA side holds both tables and the ASA side only orders, so reps is available to the
     * consolidated join clauses.
     */
    final DatabaseSyncModel _model = new DatabaseSyncModel("m1",
        new DSchema(new SchemaFactory(DatabaseKind.SA), new DTable[] { _orders, _reps }),
        new DSchema(new SchemaFactory(DatabaseKind.ASA), new DTable[] { _remoteOrders }));

    /**
     * Guesses a mapping from consolidated to remote orders with no earlier mapping, attaches the
     * settings and adds it to the model, then returns the script text of the event for
     * consolidated orders. The later assertions expect the script to follow changes made to the
     * same settings object after this call, without adding the mapping again.
     */
    String cursor(MLEventID id, SyncSettings settings) {
        TableMapping mapping = TableMapping.guessNewMapping(_orders, _remoteOrders, null);
        mapping.setSyncSettings(settings);
        _model.addTableMapping(mapping);
        return _model.getTableEvent(id, _orders.asTableReference()).getGeneratedScript().getText();
    }

    @Test
    void downloadCursorsFollowTheSubsetSettings() {
        SyncSettings settings = new SyncSettings();
        // With default settings only the mapped columns id and rep are selected, and last_modified
        // is compared with the last download time.
        assertEquals("SELECT \"orders\".\"id\", \"orders\".\"rep\"\nFROM \"dba\".\"orders\"\n"
                     + "WHERE \"orders\".\"last_modified\" >= {ml s.last_table_download}",
                     cursor(MLEventID.T_DOWNLOAD_CURSOR, settings));

        // a subset still without its column adds no condition
        settings.setDownloadSubset(DownloadSubset.USER);
        assertFalse(_model.getTableEvent(MLEventID.T_DOWNLOAD_CURSOR, _orders.asTableReference()).getGeneratedScript()
                          .getText().contains("{ml s.username}"));
        // Once rep is named, the user condition is appended with AND after the timestamp
        // condition.
        settings.setUserDownloadSubsetNonJoinColumn(new DColumnName("rep"));
        assertTrue(_model.getTableEvent(MLEventID.T_DOWNLOAD_CURSOR, _orders.asTableReference()).getGeneratedScript()
                         .getText().endsWith("\n  AND \"orders\".\"rep\" = {ml s.username}"));

        // Snapshot drops the timestamp condition, so the join of orders.rep (column 1 of orders)
        // to reps.id (column 0 of reps) opens the WHERE clause, and reps.login is matched to the
        // remote id.
        settings.setDownloadType(DownloadType.SNAPSHOT);
        settings.setDownloadSubset(DownloadSubset.REMOTE);
        settings.setRemoteDownloadSubsetJoin(true);
        settings.setRemoteDownloadSubsetJoinTable(_reps.asTableReference());
        settings.setRemoteDownloadSubsetJoinLeft(_orders.getColumns()[1].asColumnReference());
        settings.setRemoteDownloadSubsetJoinRight(_reps.getColumns()[0].asColumnReference());
        settings.setRemoteDownloadSubsetJoinColumn(_reps.getColumns()[1].asColumnReference());
        assertEquals("SELECT \"orders\".\"id\", \"orders\".\"rep\"\nFROM \"dba\".\"orders\", \"dba\".\"reps\"\n"
                     + "WHERE \"orders\".\"rep\" = \"reps\".\"id\"\n  AND \"reps\".\"login\" = {ml s.remote_id}",
                     _model.getTableEvent(MLEventID.T_DOWNLOAD_CURSOR, _orders.asTableReference())
                           .getGeneratedScript().getText());

        // The custom table list and where text are copied unquoted, the where text inside
        // parentheses; the snapshot type set above keeps the timestamp condition out.
        settings.setDownloadSubset(DownloadSubset.CUSTOM);
        settings.setCustomDownloadSubsetTableList("dba.reps");
        settings.setCustomDownloadSubsetWhereClauses("reps.login = {ml s.username}");
        assertTrue(_model.getTableEvent(MLEventID.T_DOWNLOAD_CURSOR, _orders.asTableReference()).getGeneratedScript()
                         .getText().endsWith("FROM \"dba\".\"orders\", dba.reps\nWHERE (reps.login = {ml s.username})"));

        // a custom download type leaves the subset to the user's own script
        settings.setDownloadType(DownloadType.CUSTOM);
        assertFalse(_model.getTableEvent(MLEventID.T_DOWNLOAD_CURSOR, _orders.asTableReference()).getGeneratedScript()
                          .getText().contains("WHERE"));
        // Reps has no mapping of its own in this model, so no event is returned for it.
        assertNull(_model.getTableEvent(MLEventID.T_DOWNLOAD_CURSOR, _reps.asTableReference()));
    }

    @Test
    void downloadDeleteCursors() {
        SyncSettings settings = new SyncSettings();
        // By default deletes are read from a table named orders_delete, selecting only the key id
        // and comparing its deleted_time with the last download time.
        assertEquals("SELECT \"orders_delete\".\"id\"\nFROM \"dba\".\"orders_delete\"\n"
                     + "WHERE \"orders_delete\".\"deleted_time\" >= {ml s.last_table_download}",
                     cursor(MLEventID.T_DOWNLOAD_DELETE_CURSOR, settings));

        // Logical tracking reads deletes from orders itself with the deleted value quoted as 'Y',
        // and the SAME delete subset repeats the user condition of the download cursor.
        settings.setDeleteTrackingMode(DeleteTrackingMode.LOGICAL);
        settings.setDeletedValue("Y");
        settings.setDownloadSubset(DownloadSubset.USER);
        settings.setUserDownloadSubsetNonJoinColumn(new DColumnName("rep"));
        settings.setDownloadDeleteSubset(DownloadDeleteSubset.SAME);
        assertEquals("SELECT \"orders\".\"id\"\nFROM \"dba\".\"orders\"\n"
                     + "WHERE \"orders\".\"last_modified\" >= {ml s.last_table_download}\n"
                     + "  AND \"orders\".\"deleted\" = 'Y'\n  AND \"orders\".\"rep\" = {ml s.username}",
                     _model.getTableEvent(MLEventID.T_DOWNLOAD_DELETE_CURSOR, _orders.asTableReference())
                           .getGeneratedScript().getText());

        // With delete downloads off the event still exists, but its script text is empty.
        settings.setDownloadDeletes(false);
        assertEquals("", _model.getTableEvent(MLEventID.T_DOWNLOAD_DELETE_CURSOR, _orders.asTableReference())
                                .getGeneratedScript().getText());
    }

    @Test
    void isValidMappings() {
        TableMapping mapping = TableMapping.guessNewMapping(_orders, _remoteOrders, null);
        _model.addTableMapping(mapping);
        assertTrue(_model.isValidMappings());

        // a second table synchronized into the same remote table
        TableMapping second = TableMapping.guessNewMapping(_reps, _remoteOrders, null);
        _model.addTableMapping(second);
        // Two enabled mappings onto one remote table make the set invalid; disabling either one
        // makes it valid again.
        assertFalse(_model.isValidMappings());
        second.setEnabled(false);
        assertTrue(_model.isValidMappings());

        // a subset without its column is an error
        mapping.getSyncSettings().setDownloadSubset(DownloadSubset.REMOTE);
        // The REMOTE subset has no join column set, and the expected failure shows only after the
        // mapping is marked for revalidation, as TableMappingTest also shows.
        mapping.setRevalidate(true);
        assertFalse(_model.isValidMappings());
    }
}
