/*
 * Reads server information through the plug-in from an H2 database. Setup adds SYS catalog tables
 * with a user and two procedures, giving the procedure lookups rows to find. The tests cover the
 * locked-table count and the locking viewer across an open insert and its commit link. They also
 * cover connection properties returned at the indexes asked, procedure source, and taking a line
 * number out of error text. One plugin and connection are shared by all tests.
 */
package com.sybase.saisqlplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sybase.isql.ExampleHost;
import sybase.isql.ISQLPlugin.ConnectionPropertyID;

/**
 * What the server plug-in reads from the server for the host: the locks of a connection, its
 * properties, a procedure's source, and the line an error points at.
 */
class LockingTest
{
    private static Connection _admin;
    private static SAISQLPlugin _plugin;
    private static ExampleHost.HostConnection _c;

    @BeforeAll
    static void connect() throws Exception
    {
        _admin = TestServer.createDatabase("isql_locks");
        try (Statement s = _admin.createStatement()) {
            s.execute("CREATE TABLE t(a INT)");
            // The catalog tables get a SYS schema of their own. p1 has only proc_defn, while p2
            // also has a SYSSOURCE row with different text.
            s.execute("CREATE SCHEMA SYS");
            s.execute("CREATE TABLE SYS.SYSUSER(user_id INT, user_name VARCHAR(128))");
            s.execute("CREATE TABLE SYS.SYSPROCEDURE(object_id INT, creator INT, proc_name VARCHAR(128), proc_defn VARCHAR(1000))");
            s.execute("CREATE TABLE SYS.SYSSOURCE(object_id INT, source VARCHAR(1000))");
            s.execute("INSERT INTO SYS.SYSUSER VALUES(1, 'DBA')");
            s.execute("INSERT INTO SYS.SYSPROCEDURE VALUES(7, 1, 'p1', 'create procedure p1() begin end'), "
                    + "(8, 1, 'p2', 'create procedure p2() begin end')");
            s.execute("INSERT INTO SYS.SYSSOURCE VALUES(8, 'create procedure p2()\n/* kept as typed */\nbegin end')");
        }
        _plugin = new SAISQLPlugin();
        new TestServer.ScriptedHost().start(_plugin);
        _c = TestServer.connect(_plugin, "isql_locks");
    }

    @AfterAll
    static void disconnect() throws Exception
    {
        _plugin.disconnect(_c);
        _admin.close();
    }

    @Test
    void lockedTablesAreCountedAndShownUntilCommitted() throws Exception
    {
        Connection jdbc = _c.getJDBCConnection();
        // Auto-commit is on at this point, so no lock is held yet.
        assertEquals(0, _plugin.getLockedTableCount(jdbc));
        // With auto-commit off, the insert leaves an open transaction that locks T, giving a count
        // of 1.
        jdbc.setAutoCommit(false);
        try (Statement s = jdbc.createStatement()) {
            s.execute("INSERT INTO t VALUES(1)");
        }
        assertEquals(1, _plugin.getLockedTableCount(jdbc));

        SQLALockingViewer[] viewer = new SQLALockingViewer[1];
        String[] html = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The lambda cannot throw the checked SQLException, so it is rethrown as an
                // AssertionError.
                viewer[0] = (SQLALockingViewer) _plugin.getLockingViewer(jdbc);
            } catch (SQLException ex) {
                throw new AssertionError(ex);
            }
            JEditorPane pane = ViewerFixture.find(viewer[0].getComponent(), JEditorPane.class).get(0);
            html[0] = pane.getText();
            // An activated link with description "commit" (null URL) makes the viewer commit and
            // redraw. Afterwards the page reports no locks and the count is 0 again.
            viewer[0].hyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, "commit"));
            html[1] = pane.getText();
            viewer[0].destroy();
        });
        assertTrue(html[0].contains("PUBLIC.T"), html[0]);
        assertTrue(html[0].contains("Current Transaction"), html[0]);
        assertTrue(html[1].contains("You are not locking any tables."), html[1]);
        assertEquals(0, _plugin.getLockedTableCount(jdbc));
        // Restores auto-commit on the shared connection.
        jdbc.setAutoCommit(true);
    }

    @Test
    void connectionPropertiesComeBackInTheOrderAsked() throws Exception
    {
        // Each value comes back at the same index as its ID in this array.
        String[] values = _plugin.getConnectionProperties(_c, new ConnectionPropertyID[] {
            ConnectionPropertyID.DATABASE_NAME, ConnectionPropertyID.HOST_NAME,
            ConnectionPropertyID.HOST_TCPIP_ADDRESS, ConnectionPropertyID.SERVER_TCPIP_PORT,
            ConnectionPropertyID.SERVER_NAME });
        // The database name comes back upper case.
        assertEquals("ISQL_LOCKS", values[0]);
        assertEquals(InetAddress.getLocalHost().getHostName(), values[1]);
        // The address is the one the returned host name resolves to.
        assertEquals(InetAddress.getByName(values[1]).getHostAddress(), values[2]);
        assertNull(values[3]);                  // port 0 means none
        assertEquals("ISQL_LOCKS", values[4]);  // no server named: it takes its database's name
    }

    @Test
    void procedureSourcePrefersTheTypedSource() throws Exception
    {
        // p1 has no SYSSOURCE row, so its proc_defn is returned.
        assertEquals("create procedure p1() begin end", _plugin.getProcedureSQL(_c, null, "DBA", "p1"));
        // p2's typed source, comment and line breaks included, wins over its proc_defn.
        assertEquals("create procedure p2()\n/* kept as typed */\nbegin end", _plugin.getProcedureSQL(_c, null, "DBA", "p2"));
        assertNull(_plugin.getProcedureSQL(_c, null, "DBA", "none"));
        // For the parameterless p1 the signature is an empty string, not null.
        assertEquals("", _plugin.getProcedureSignature(_c, null, "DBA", "p1"));
    }

    @Test
    void theLineNumberIsTakenOutsideTheQuotedPart()
    {
        assertEquals(3, _plugin.getLineNumberFromError(
            new SQLException("Syntax error near 'x 12 y' on line 3", "42W04", -131), ""));
        // The same text with code -141 yields 0, so the line is read only for some error codes.
        assertEquals(0, _plugin.getLineNumberFromError(
            new SQLException("Syntax error near 'x' on line 3", "42W04", -141), ""));
        // The phrase lies wholly inside the quotes, so no line is found.
        assertEquals(0, _plugin.getLineNumberFromError(
            new SQLException("Syntax error near 'on line 3'", "42W04", -131), ""));
    }
}
