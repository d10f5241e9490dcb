/*
 * Drives the example host's window as a user would. execute() types SQL into the editor and clicks
 * Execute. It then waits for the connection's worker thread and the event queue to drain. One test
 * reads and edits the result grid and reads the Locks tab. It then checks that the edit is visible
 * on the plugin's connection but not from the separate admin connection. The other test checks the
 * error line and the editor selection for a misspelled statement. Both share one database, host,
 * connection and frame set up once.
 */
package com.sybase.saisqlplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;
import com.sybase.resultSetTable.ResultSetTable;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sybase.isql.ExampleHost;

/**
 * The SQL the user types in the example host's window runs through the server plug-in's
 * connection: results in the grid, where a cell is edited; the open transaction in the Locks tab;
 * an error at the plug-in's line.
 */
class ExecuteTest
{
    /**
     * A second session on the same database, used to see only what is committed.
     */
    private static Connection _admin;
    private static TestServer.ScriptedHost _host;
    private static ExampleHost.HostConnection _c;
    private static JFrame _frame;

    @BeforeAll
    static void open() throws Exception
    {
        _admin = TestServer.createDatabase("isql_execute");
        SAISQLPlugin plugin = new SAISQLPlugin();
        _host = new TestServer.ScriptedHost();
        _host.start(plugin);
        _c = TestServer.connect(plugin, "isql_execute");
        // The host's window is built on the event thread and kept for all tests.
        SwingUtilities.invokeAndWait(() -> _frame = _host.open(plugin, _c));
    }

    @AfterAll
    static void close() throws Exception
    {
        SwingUtilities.invokeAndWait(_frame::dispose);
        _admin.close();
    }

    /** Types the text, presses Execute and waits until the statements have run. */
    private static JTextArea execute(String sql) throws Exception
    {
        // The first text area in the window is taken to be the SQL editor.
        JTextArea editor = ViewerFixture.find(_frame.getContentPane(), JTextArea.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            editor.setText(sql);
            CustomizerTest.button(_frame.getContentPane(), "Execute").doClick();
        });
        // Queues an empty task on the connection's worker, behind the statements Execute started.
        // The empty invokeAndWait then flushes any UI updates the run posted.
        _c.executeOnWorkerThread(() -> { }, true);
        SwingUtilities.invokeAndWait(() -> { });
        return editor;
    }

    @Test
    void rowsAreShownAndEditedInTheGridAndLockedUntilCommitted() throws Exception
    {
        execute("create table t(id int primary key, name varchar(20));\n"
                + "insert into t values(1, 'Ann');\ninsert into t values(2, 'Bob');\nselect * from t order by id");
        // The grid is the first JTable inside the first ResultSetTable. It holds the rows of the
        // final select: two rows, ordered by id.
        JTable table = ViewerFixture.find(ViewerFixture.find(_frame.getContentPane(), ResultSetTable.class).get(0),
                                          JTable.class).get(0);
        String[] locks = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(2, table.getRowCount());
            assertEquals("Bob", table.getValueAt(1, 1));
            // Writing through the model updates row id 2 in the database, which is checked on the
            // plugin's connection below.
            table.getModel().setValueAt("Bert", 1, 1);
            JTabbedPane tabs = ViewerFixture.find(_frame.getContentPane(), JTabbedPane.class).get(0);
            tabs.setSelectedIndex(tabs.indexOfTab("Locks"));
            // The Locks tab is read while the inserts and the edit are still uncommitted.
            locks[0] = ViewerFixture.find((java.awt.Container) tabs.getSelectedComponent(), JEditorPane.class).get(0).getText();
        });
        // Unquoted names are stored upper case in schema PUBLIC, so the table shows as PUBLIC.T.
        assertTrue(locks[0].contains("PUBLIC.T"), locks[0]);
        try (ResultSet rs = _c.getJDBCConnection().createStatement().executeQuery("select name from t where id = 2")) {
            assertTrue(rs.next());
            assertEquals("Bert", rs.getString(1));
        }
        try (Statement s = _admin.createStatement(); ResultSet rs = s.executeQuery("select count(*) from t")) {
            assertTrue(rs.next());
            assertEquals(0, rs.getInt(1));      // not committed: auto-commit is off by default
        }
        // Discards the uncommitted inserts and edit so the shared connection has no open
        // transaction.
        _c.getJDBCConnection().rollback();
    }

    @Test
    void aFailingStatementIsShownAtThePluginsLineWithItsHelp() throws Exception
    {
        JTextArea editor = execute("select 1;\nselect 1 as a\nform t;\nselect 2");
        // The error is the last line the host wrote.
        String error = _host.written.get(_host.written.size() - 1);
        assertTrue(error.startsWith("Error on line 3: "), error);
        assertTrue(error.endsWith("(Help: ERROR_M131)"), error);
        // The editor selects the failing line, so a user sees where the error is.
        assertEquals("form t;", editor.getSelectedText().trim());
    }
}
