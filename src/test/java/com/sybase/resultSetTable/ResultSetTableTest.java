/*
 * Tests ResultSetTable editing over a fresh in-memory H2 database for each test, built in open
 * with a keyed person table and a keyless note table. show puts a query's result set into the
 * table. The model's setValueAt and the table's addRow, commitPendingRow and deleteRows send
 * changes through GenericResultSetTableClient, and query reads the database back as a ';'-joined
 * string. Every operation that reaches a UI callback is recorded in _failures, so a test can
 * assert that the list stayed empty or holds the expected operation. Long values are checked
 * through the tabs of the LongValueDialog.
 */
package com.sybase.resultSetTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A result set shown in a ResultSetTable is edited through GenericResultSetTableClient: the
 * table composes the statements, the client runs them and the rows are read back.
 */
class ResultSetTableTest {

    private Connection _connection;
    private ResultSetTable _table;
    private GenericResultSetTableClient _client;
    /**
     * Collects operations reported to the UI callbacks, in order; JUnit's default per-method test
     * instance makes it start empty for each test.
     */
    private final List<ResultSetTableClient.Operation> _failures = new ArrayList<ResultSetTableClient.Operation>();

    @BeforeEach
    void open() throws SQLException {
        // System.nanoTime in the URL gives each test its own in-memory database, so rows from one
        // test never show in another.
        _connection = DriverManager.getConnection("jdbc:h2:mem:rst" + System.nanoTime());
        try (Statement s = _connection.createStatement()) {
            s.execute("CREATE TABLE person (id INT PRIMARY KEY, name VARCHAR(20), born DATE, doc CLOB)");
            // Ann's doc is XML and Bob's is plain text, which decides the views the long-value
            // dialog offers; Bob's born is NULL.
            s.execute("INSERT INTO person VALUES (1, 'Ann', DATE '1970-01-02', '<?xml version=\"1.0\"?><a><c>x</c></a>')");
            s.execute("INSERT INTO person VALUES (2, 'Bob', NULL, 'plain text')");
            s.execute("CREATE TABLE note (txt VARCHAR(20), tag VARCHAR(20))");
            // note has no primary key and one NULL tag, for the test that finds rows by all
            // columns.
            s.execute("INSERT INTO note VALUES ('one', NULL), ('two', 'x')");
        }
        _client = new GenericResultSetTableClient(_connection, null);
        // Errors are recorded instead of shown, and end the operation.
        _client.setUI(new ResultSetTableClient.UI() {
            public ResultSetTableClient.NextAction handleSQLException(ResultSetTableClient.Operation op, SQLException e) {
                _failures.add(op);
                // Returning CANCEL ends the operation, so a failure is recorded once and not
                // retried.
                return ResultSetTableClient.NextAction.CANCEL;
            }

            public ResultSetTableClient.NextAction warnMultipleRowsAffected(ResultSetTableClient.Operation op, int n) {
                _failures.add(op);
                return ResultSetTableClient.NextAction.CANCEL;
            }

            public void warnNoRowsAffected(ResultSetTableClient.Operation op) {
                _failures.add(op);
            }

            public void warnDataNotRefetched(ResultSetTableClient.Operation op) {
                _failures.add(op);
            }
        });
        _table = new ResultSetTable();
        // The client is attached before any result set is shown, so every later edit goes through
        // it.
        _table.setResultSetTableClient(_client);
    }

    @AfterEach
    void close() throws SQLException {
        _connection.close();
    }

    private void show(String query) throws SQLException {
        // The table receives the result set while it is still open; the statement and result set
        // close only after setResultSet returns.
        try (Statement s = _connection.createStatement(); ResultSet rs = s.executeQuery(query)) {
            _table.setResultSet(_connection, rs);
        }
    }

    private String query(String sql) throws SQLException {
        try (Statement s = _connection.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            StringBuilder result = new StringBuilder();
            while (rs.next())
                result.append(result.length() > 0 ? ";" : "").append(rs.getString(1));
            return result.toString();
        }
    }

    @Test
    void editsInsertsAndDeletesThroughTheClient() throws Exception {
        show("SELECT id, name, born FROM person ORDER BY id");
        ResultSetTableModel model = (ResultSetTableModel) _table.getTable().getModel();
        // A cell of a single-table query over a keyed table is editable.
        assertTrue(model.isCellEditable(0, 1));

        // Each setValueAt reaches the database at once, as the queries right after it show.
        model.setValueAt("Anna", 0, 1);
        model.setValueAt(java.sql.Date.valueOf("1971-03-04"), 1, 2);
        assertEquals("Anna", query("SELECT name FROM person WHERE id = 1"));
        assertEquals("1971-03-04", query("SELECT born FROM person WHERE id = 2"));

        _table.addRow();
        assertEquals(3, model.getRowCount());
        // The key is typed as the string "3"; after the commit it reads back as Integer 3.
        model.setValueAt("3", 2, 0);
        model.setValueAt("Cid", 2, 1);
        assertEquals(ResultSetTableClient.NextAction.COMPLETE, _table.commitPendingRow());
        assertEquals("Cid", query("SELECT name FROM person WHERE id = 3"));
        // The new row is read back: its key is now the database's integer.
        assertEquals(Integer.valueOf(3), model.getValueAt(2, 0));
        // born was never set on the new row, so the read-back row has NULL there.
        assertNull(model.getValueAt(2, 2));

        // Rows 0 (Anna) and 2 (Cid) are deleted in one call, leaving Bob as the only row both in
        // the model and in person.
        assertEquals(ResultSetTableClient.NextAction.COMPLETE, _table.deleteRows(new int[] { 0, 2 }));
        assertEquals("2", query("SELECT id FROM person"));
        assertEquals(1, model.getRowCount());
        assertEquals("Bob", model.getValueAt(0, 1));
        assertTrue(_failures.isEmpty(), _failures.toString());
    }

    /** The views of the dialog, in tab order. */
    private static List<Component> views(LongValueDialog dialog) {
        // The component in the dialog's CENTER position is taken to be the tab pane that holds the
        // views.
        JTabbedPane tabs = (JTabbedPane) ((BorderLayout) dialog.getContentPane().getLayout())
                .getLayoutComponent(BorderLayout.CENTER);
        List<Component> views = new ArrayList<Component>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            views.add(tabs.getComponentAt(i));
        return views;
    }

    @Test
    void longValueOpensInTheViewsThatSuitIt() throws Exception {
        show("SELECT id, doc FROM person ORDER BY id");
        LongValueDialog[] dialog = new LongValueDialog[1];
        // The dialog is built on the event-dispatch thread; the one-element array carries it out
        // of the lambda.
        SwingUtilities.invokeAndWait(() -> dialog[0] = _table.viewLongValue(0, 1));
        try {
            assertEquals(2, views(dialog[0]).size());
            assertEquals(XMLViewPanel.class, views(dialog[0]).get(0).getClass());
            assertEquals(XMLTreeViewPanel.class, views(dialog[0]).get(1).getClass());
            // The first view loads the value in the background and shows it.
            TextViewPanel xml = (TextViewPanel) views(dialog[0]).get(0);
            // Polls for up to 100 × 50 ms = 5 s while the background load fills the text.
            for (int i = 0; i < 100 && !xml._text.getText().contains("<c>x</c>"); i++)
                Thread.sleep(50);
            assertTrue(xml._text.getText().contains("<c>x</c>"), xml._text.getText());
        } finally {
            // Disposed in finally so that a failed assertion doesn't leave the dialog open.
            SwingUtilities.invokeAndWait(dialog[0]::dispose);
        }
        // Bob's plain-text doc gets only the text view.
        SwingUtilities.invokeAndWait(() -> dialog[0] = _table.viewLongValue(1, 1));
        try {
            assertEquals(1, views(dialog[0]).size());
            assertEquals(TextViewPanel.class, views(dialog[0]).get(0).getClass());
        } finally {
            SwingUtilities.invokeAndWait(dialog[0]::dispose);
        }
    }

    @Test
    void rowsWithoutKeyAreFoundByAllColumnsIncludingNull() throws Exception {
        show("SELECT txt, tag FROM note ORDER BY txt");
        ResultSetTableModel model = (ResultSetTableModel) _table.getTable().getModel();
        // Row 0 is 'one' with tag NULL. Without a key, the update must match it on every column,
        // NULL tag included, and leave 'two' alone, so the tags read back as y;x.
        model.setValueAt("y", 0, 1);
        assertEquals("y;x", query("SELECT tag FROM note ORDER BY txt"));
        assertTrue(_failures.isEmpty(), _failures.toString());
    }

    @Test
    void failedInsertIsCancelledAndJoinsAreReadOnly() throws Exception {
        show("SELECT id, name FROM person ORDER BY id");
        ResultSetTableModel model = (ResultSetTableModel) _table.getTable().getModel();
        _table.addRow();
        // Key 1 already exists, so the insert fails; the UI records INSERT and returns CANCEL.
        model.setValueAt("1", 2, 0);
        assertEquals(ResultSetTableClient.NextAction.CANCEL, _table.commitPendingRow());
        assertEquals(List.of(ResultSetTableClient.Operation.INSERT), _failures);
        // The cancelled pending row is dropped, leaving the two original rows in the model and in
        // person.
        assertEquals(2, model.getRowCount());
        assertEquals("1;2", query("SELECT id FROM person ORDER BY id"));

        // A join of two tables yields a model whose cells can't be edited.
        show("SELECT p.id, n.txt FROM person p, note n");
        assertFalse(_table.getTable().getModel().isCellEditable(0, 0));
    }
}
