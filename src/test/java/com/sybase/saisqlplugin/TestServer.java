package com.sybase.saisqlplugin;

import com.sybase.asa.logon.ASAConnect;
import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import sybase.isql.ExampleHost;
import sybase.isql.ISQLPlugin;

import welredex.ml.jdbcodbc.jdbc4.ServerFunctions;

/**
 * Plays the database server for the plug-in tests: an embedded database behind the bridge
 * stand-in, which answers the server's functions from the embedded database's own state; the plans
 * asked for are recorded. A host that records what it writes and answers prompts from a script
 * stands in for the user.
 */
public final class TestServer
{
    /** Plans asked for through graphical_plan, as "sql|level|cursor|update". */
    static final List<String> PLAN_REQUESTS = new ArrayList<String>();

    private TestServer()
    {
    }

    /**
     * Creates the database and returns an admin connection to it; the bridge stand-in adds the
     * server functions when the plug-ins connect, graphical_plan through this class's recorder.
     */
    static Connection createDatabase(String name) throws SQLException
    {
        // Set before any plug-in connects, since the bridge reads it when a connection is made.
        System.setProperty("welredex.jdbcodbc.h2", "mem:");
        ASAConnect.disableDBLIBLoading();
        // With DB_CLOSE_DELAY=-1 the in-memory database outlives this connection, which callers
        // that close it at once rely on. Its contents last for the whole run, so each test needs
        // its own name or the CREATE statements fail a second time.
        Connection c = DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1", "dba", "sql");
        try (Statement s = c.createStatement()) {
            // The alias binds graphical_plan to graphicalPlan below, so that method must stay
            // public and static. The Connection is passed as its first parameter by H2, not by the
            // SQL caller.
            s.execute("CREATE ALIAS graphical_plan FOR '" + TestServer.class.getName() + ".graphicalPlan'");
        }
        return c;
    }

    /** Connects a host connection through the plug-in, as the host does after the logon panel. */
    static ExampleHost.HostConnection connect(ISQLPlugin plugin, String db) throws Exception
    {
        AbstractConnectionInfo info = plugin.getConnectionInfo();
        // The credentials match the ones createDatabase used, and DBN picks the database by name.
        info.mergeConnectionString("UID=dba;PWD=sql;DBN=" + db);
        ExampleHost.HostConnection c = new ExampleHost.HostConnection();
        c.connect(plugin, info);
        return c;
    }

    /** Records the plan asked for, then answers as the stand-in's server does. */
    public static String graphicalPlan(Connection c, String sql, int level, String cursor, String update)
        throws SQLException
    {
        // Recorded before the server answers, so a request that then fails is still listed.
        PLAN_REQUESTS.add(sql + "|" + level + "|" + cursor + "|" + update);
        return ServerFunctions.graphicalPlan(c, sql, level, cursor, update);
    }

    /**
     * A host whose user answers prompts from a script; it keeps what it writes and asks.
     */
    static class ScriptedHost extends ExampleHost
    {
        final List<String> written = new ArrayList<String>();
        final List<String> prompts = new ArrayList<String>();
        final List<String> messages = new ArrayList<String>();
        /**
         * Returned for every prompt until a test changes it.
         */
        int answer;

        ScriptedHost()
        {
            super(null);
        }

        public void writeln(String text, int messageType)
        {
            written.add(text);
        }

        public int promptForOptionWithAccessory(int messageType, String caption, String prompt, String[] options,
                                                int defaultOption, int cancelOption, javax.swing.JComponent accessory,
                                                String helpID)
        {
            prompts.add(prompt);
            return answer;
        }

        public void processAsynchronousMessage(sybase.isql.ISQLConnection c, String message, AsyncMsgType type)
        {
            messages.add(type + ":" + message);
        }
    }
}
