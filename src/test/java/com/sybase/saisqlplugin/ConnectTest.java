/*
 * Exercises logon and connection handling of the ISQL plug-ins against TestServer databases, with
 * TestServer.ScriptedHost as the host that answers prompts and records what is written. Each
 * plug-in's LogonSource is checked for its class and for an embedded panel built on the
 * event-dispatch thread. The HANA plug-in connects with info taken from a command line through its
 * logon source. The SA plug-in is connected twice to show that disconnecting with an open
 * transaction asks the host and commits only on answer 0, and a wrong password must surface as
 * ISQLPluginException.
 */
package com.sybase.saisqlplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.GenericDatabaseSource;
import com.sybase.asa.logon.HANADatabaseSource;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.UltraLiteDatabaseSource;
import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sybase.isql.ExampleHost;
import sybase.isql.ISQLPlugin;
import sybase.isql.ISQLPluginException;

/**
 * The logon panel of each plug-in, and connecting and disconnecting the server plug-in through the
 * database stand-in, with the question about an open transaction on exit.
 */
class ConnectTest
{
    @Test
    void eachPluginOffersItsLogonPanel() throws Exception
    {
        ISQLPlugin[] plugins = { new SAISQLPlugin(), new ULISQLPlugin(), new HANAPlugin(), new GenericODBCPlugin() };
        // Parallel to plugins: the expected logon source class at the same index.
        Class<?>[] sources = { ASADatabaseSource.class, UltraLiteDatabaseSource.class, HANADatabaseSource.class,
                               GenericDatabaseSource.class };
        for (int i = 0; i < plugins.length; i++) {
            LogonSource source = plugins[i].getLogonSource();
            assertEquals(sources[i], source.getClass());
            Object[] panel = new Object[1];
            // Panels are Swing components, so they are built on the event-dispatch thread.
            SwingUtilities.invokeAndWait(() -> panel[0] = source.getPanel(LogonSource.GP_EMBEDDED));
            assertNotNull(panel[0], plugins[i].getPluginID());
        }
    }

    @Test
    void theHANALogonConnectsWithTheOtherParametersOfTheCommandLine() throws Exception
    {
        // Only the database has to exist here, so the admin connection is closed at once.
        TestServer.createDatabase("hana_keep").close();
        HANAPlugin plugin = new HANAPlugin();
        // The plug-in is started on a host before its logon source is used.
        new TestServer.ScriptedHost().start(plugin);
        LogonSource source = plugin.getLogonSource();
        source.setInitialConnectionInfo(plugin.getConnectionInfoFromCommandLineOptions(new String[] { "-c",
            "UID=dba;PWD=sql;SERVERNODE=localhost:30015;DATABASENAME=hana_keep" }, ISQLPlugin.CommandLineOptionAffinity.NONE));
        AbstractConnectionInfo[] info = new AbstractConnectionInfo[1];
        // The panel is built first and the info is then read from the logon source; the DATABASE()
        // check shows the command line's DATABASENAME survived this.
        SwingUtilities.invokeAndWait(() -> { source.getPanel(LogonSource.GP_EMBEDDED); info[0] = source.getConnectionInfo(); });
        ExampleHost.HostConnection c = new ExampleHost.HostConnection();
        c.connect(plugin, info[0]);
        try (ResultSet rs = c.getJDBCConnection().createStatement().executeQuery("SELECT DATABASE()")) {
            rs.next();
            // The database name is reported in upper case, so hana_keep reads back as HANA_KEEP.
            assertEquals("HANA_KEEP", rs.getString(1));
        }
        plugin.disconnect(c);
    }

    @Test
    void disconnectAsksAboutAnOpenTransactionAndCommitsOnYes() throws Exception
    {
        Connection admin = TestServer.createDatabase("isql_connect");
        try (Statement s = admin.createStatement()) {
            s.execute("CREATE TABLE t(a INT)");
        }
        new SAISQLPlugin();
        // An instance is constructed first; the test then works on the plug-in that getPlugin
        // returns.
        SAISQLPlugin plugin = SAISQLPlugin.getPlugin();
        TestServer.ScriptedHost host = new TestServer.ScriptedHost();
        assertTrue(host.start(plugin));

        // Round 0 answers Yes and round 1 No; each round inserts its own number, so only 0 may
        // remain in t.
        for (int answer = 0; answer < 2; answer++) {
            ExampleHost.HostConnection c = TestServer.connect(plugin, "isql_connect");
            assertTrue(c.isConnected());
            // commitOnExit starts at 1 and is set to 0 for this connection before the disconnect,
            // which then prompts once per round.
            assertEquals("1", plugin.getPreferenceValues(c, "commitOnExit")[0]);
            plugin.setPreferenceValue(c, true, "commitOnExit", "0");
            assertEquals("0", plugin.getPreferenceValues(c, "commitOnExit")[0]);

            // With autocommit off, the insert stays in an open transaction until the disconnect.
            c.getJDBCConnection().setAutoCommit(false);
            try (Statement s = c.getJDBCConnection().createStatement()) {
                s.execute("INSERT INTO t VALUES(" + answer + ")");
            }
            host.answer = answer;          // 0 = Yes, commit
            plugin.disconnect(c);
            assertFalse(c.isConnected());
            // host.prompts accumulates across rounds: 1 after round 0 and 2 after round 1.
            assertEquals(answer + 1, host.prompts.size());
        }
        // Read through the separate admin connection: only the row from answer 0 was committed.
        try (ResultSet rs = admin.createStatement().executeQuery("SELECT a FROM t")) {
            assertTrue(rs.next());
            assertEquals(0, rs.getInt(1));
            assertFalse(rs.next());
        }
        // Neither disconnect wrote anything to the host's output.
        assertTrue(host.written.isEmpty(), host.written.toString());
        admin.close();
    }

    @Test
    void aFailedConnectionIsReportedAsAPluginError() throws Exception
    {
        TestServer.createDatabase("isql_badlogon").close();
        SAISQLPlugin plugin = new SAISQLPlugin();
        new TestServer.ScriptedHost().start(plugin);
        com.sybase.asa.logon.ASAConnectionInfo info = new com.sybase.asa.logon.ASAConnectionInfo();
        // The database exists, so the failure comes from the wrong password at logon.
        info.mergeConnectionString("UID=dba;PWD=wrong;DBN=isql_badlogon");
        ISQLPluginException ex = org.junit.jupiter.api.Assertions.assertThrows(ISQLPluginException.class,
            () -> new ExampleHost.HostConnection().connect(plugin, info));
        // The exception message carries the server's logon error text.
        assertTrue(ex.getMessage().contains("Invalid user ID or password"), ex.getMessage());
    }
}
