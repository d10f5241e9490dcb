package com.sybase.saisqlplugin;

import com.sybase.asa.logon.ASAConnect;
import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.SimpleResultSet;

import sybase.isql.ExampleHost;
import sybase.isql.ISQLPlugin;

/**
 * Plays the database server for the plug-in tests: an embedded database behind the bridge
 * stand-in, with the server's property functions, lock and connection lists and plan functions
 * answered from the embedded database's own state. A host that records what it writes and answers
 * prompts from a script stands in for the user.
 */
public final class TestServer
{
    /** Plans asked for through graphical_plan, as "sql|level|cursor|update". */
    static final List<String> PLAN_REQUESTS = new ArrayList<String>();

    private TestServer()
    {
    }

    /**
     * Creates the database with the server functions and returns an admin connection to it.
     */
    static Connection createDatabase(String name) throws SQLException
    {
        System.setProperty("welredex.jdbcodbc.h2", "mem:");
        ASAConnect.disableDBLIBLoading();
        Connection c = DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1", "dba", "sql");
        try (Statement s = c.createStatement()) {
            String cls = TestServer.class.getName();
            s.execute("CREATE ALIAS property FOR '" + cls + ".property'");
            s.execute("CREATE ALIAS connection_property FOR '" + cls + ".connectionProperty'");
            s.execute("CREATE ALIAS db_property FOR '" + cls + ".dbProperty'");
            s.execute("CREATE ALIAS sa_locks FOR '" + cls + ".saLocks'");
            s.execute("CREATE ALIAS sa_conn_info FOR '" + cls + ".saConnInfo'");
            s.execute("CREATE ALIAS graphical_plan FOR '" + cls + ".graphicalPlan'");
            s.execute("CREATE ALIAS explanation FOR '" + cls + ".explanation'");
            s.execute("CREATE ALIAS isnull FOR '" + cls + ".isnull'");
        }
        return c;
    }

    /** Connects a host connection through the plug-in, as the host does after the logon panel. */
    static ExampleHost.HostConnection connect(ISQLPlugin plugin, String db) throws Exception
    {
        AbstractConnectionInfo info = plugin.getConnectionInfo();
        info.mergeConnectionString("UID=dba;PWD=sql;DBN=" + db);
        ExampleHost.HostConnection c = new ExampleHost.HostConnection();
        c.connect(plugin, info);
        return c;
    }

    public static String property(String name)
    {
        return name.equals("machineName") ? "localhost" : name.equals("ServerName") ? "testsrv" : System.getProperty("os.name");
    }

    public static String connectionProperty(Connection c, String name) throws SQLException
    {
        switch (name.toLowerCase()) {
        case "number":
            return query(c, "SELECT SESSION_ID()");
        case "isolation_level":
            return query(c, "SELECT ISOLATION_LEVEL FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID = SESSION_ID()");
        case "transactionstarttime":
            return query(c, "SELECT CASE WHEN CONTAINS_UNCOMMITTED THEN CAST(SESSION_START AS VARCHAR) ELSE '' END "
                          + "FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID = SESSION_ID()");
        case "serverport":
            return "0";
        default:
            return "UTF-8";
        }
    }

    public static String dbProperty(Connection c, String name) throws SQLException
    {
        return name.equals("name") ? c.getCatalog() : name.equals("ReadOnly") ? "Off" : "UTF-8";
    }

    public static ResultSet saLocks(Connection c, Integer number) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("CREATOR", Types.VARCHAR, 128, 0);
        rs.addColumn("TABLE_NAME", Types.VARCHAR, 128, 0);
        rs.addColumn("LOCK_CLASS", Types.VARCHAR, 16, 0);
        if (!c.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
            try (PreparedStatement ps = c.prepareStatement(
                    "SELECT TABLE_SCHEMA, TABLE_NAME FROM INFORMATION_SCHEMA.LOCKS WHERE SESSION_ID = ?")) {
                ps.setInt(1, number);
                try (ResultSet locks = ps.executeQuery()) {
                    while (locks.next()) {
                        rs.addRow(locks.getString(1), locks.getString(2), "Table");
                    }
                }
            }
        }
        return rs;
    }

    public static ResultSet saConnInfo(Connection c) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("NUMBER", Types.INTEGER, 10, 0);
        rs.addColumn("USERID", Types.VARCHAR, 128, 0);
        rs.addColumn("LOCKTABLE", Types.VARCHAR, 128, 0);
        rs.addColumn("BLOCKEDON", Types.INTEGER, 10, 0);
        if (!c.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
            try (ResultSet s = c.createStatement().executeQuery(
                    "SELECT SESSION_ID, USER_NAME, BLOCKER_ID FROM INFORMATION_SCHEMA.SESSIONS")) {
                while (s.next()) {
                    rs.addRow(s.getInt(1), s.getString(2), null, s.getObject(3));
                }
            }
        }
        return rs;
    }

    /** A plan in the server's form: the root over a scan, the statement kept with it. */
    public static String graphicalPlan(String sql, int level, String cursor, String update)
    {
        PLAN_REQUESTS.add(sql + "|" + level + "|" + cursor + "|" + update);
        String escaped = sql.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\"?>\n<asaPlan validQuery=\"true\"><query name=\"Main Query\" isSubquery=\"false\">"
             + "<originalquery>" + escaped + "</originalquery>"
             + "<operator ltype=\"Root\" ptype=\"Root\" name=\"SELECT\" sname=\"SELECT\" lname=\"Root of the query\""
             + " rowCount=\"1\" percentCost=\"100\" runtime=\"0.1\"><details>root</details>"
             + "<operator ltype=\"Scan\" ptype=\"Sequential\" name=\"t\" sname=\"t\" lname=\"Table Scan\" tableName=\"t\""
             + " creatorName=\"DBA\" rowCount=\"1\" percentCost=\"50\" runtime=\"0.05\"><details>scan</details></operator>"
             + "</operator></query></asaPlan>";
    }

    /** The text plan of a statement, from the embedded database's own EXPLAIN. */
    public static String explanation(Connection c, String sql) throws SQLException
    {
        return query(c, "EXPLAIN " + sql);
    }

    public static String isnull(String value, String otherwise)
    {
        return value != null ? value : otherwise;
    }

    private static String query(Connection c, String sql) throws SQLException
    {
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * A host whose user answers prompts from a script; it keeps what it writes and asks.
     */
    static class ScriptedHost extends ExampleHost
    {
        final List<String> written = new ArrayList<String>();
        final List<String> prompts = new ArrayList<String>();
        final List<String> messages = new ArrayList<String>();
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
