/*
 * Stand-in for the database server's own functions that the tools call (outside code: the server
 * is not in the tree). IDriver registers them in each database it connects to; they answer from
 * the embedded H2 database's own state and from this machine, where the embedded database runs.
 * The server names itself after the Server parameter of the connection, else after its database.
 * Property names the stand-in does not know give null, as unknown names do on the server.
 */
package welredex.ml.jdbcodbc.jdbc4;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.jdbc.JdbcException;
import org.h2.message.DbException;
import org.h2.tools.SimpleResultSet;

import welredex.tools.Servers;

public class ServerFunctions
{
    /** SQL name, method name. */
    private static final String[][] FUNCTIONS = {
        { "PROPERTY", "property" }, { "CONNECTION_PROPERTY", "connectionProperty" },
        { "DB_PROPERTY", "dbProperty" }, { "SA_LOCKS", "saLocks" }, { "SA_CONN_INFO", "saConnInfo" },
        { "GRAPHICAL_PLAN", "graphicalPlan" }, { "EXPLANATION", "explanation" }, { "ISNULL", "isnull" } };

    /** A table in H2's EXPLAIN text with the comment that tells how it is read. */
    private static final Pattern TABLE = Pattern.compile(
            "\"((?:[^\"]|\"\")+)\"\\.\"((?:[^\"]|\"\")+)\"(?: \"(?:[^\"]|\"\")+\")?\\s*/\\*\\s*(.*?)\\s*\\*/", Pattern.DOTALL );

    /**
     * Registers the functions the database lacks, and the server name and user for this session
     * (the user for the trace, TraceSessions). A user without the right to create them gets those
     * an admin has registered before.
     */
    static void register( Connection conn, String serverName ) throws SQLException
    {
        Set<String> have = new HashSet<String>();
        try( Statement s = conn.createStatement(); ResultSet rs = s.executeQuery(
                "SELECT ROUTINE_NAME FROM INFORMATION_SCHEMA.ROUTINES WHERE ROUTINE_SCHEMA = CURRENT_SCHEMA "
                + "UNION ALL SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA" + TraceSessions.OWN ) ) {
            while( rs.next() ) {
                have.add( rs.getString( 1 ) );
            }
        }
        try( Statement s = conn.createStatement() ) {
            for( String[] f : FUNCTIONS ) {
                if( !have.contains( f[0] ) ) {
                    s.execute( "CREATE ALIAS IF NOT EXISTS " + f[0] + " FOR '" + ServerFunctions.class.getName() + "." + f[1] + "'" + TraceSessions.OWN );
                }
            }
            TraceSessions.register( s, have );
        } catch( SQLException ex ) {
            // no admin rights, or a read-only database
        }
        try( PreparedStatement ps = conn.prepareStatement( "SET @SERVER_NAME = ?" + TraceSessions.OWN ) ) {
            ps.setString( 1, serverName );
            ps.execute();
        }
        try( PreparedStatement ps = conn.prepareStatement( TraceSessions.USER ) ) {
            ps.setString( 1, conn.getMetaData().getUserName() );
            ps.execute();
        }
    }

    public static String property( Connection c, String name ) throws SQLException
    {
        switch( name.toLowerCase() ) {
        case "name":
        case "servername":
            String server = query( c, "SELECT @SERVER_NAME" );
            return server != null ? server : c.getCatalog();
        case "machinename":
            try {
                return InetAddress.getLocalHost().getHostName();
            } catch( UnknownHostException ex ) {
                return InetAddress.getLoopbackAddress().getHostName();
            }
        case "platform":
            return System.getProperty( "os.name" );
        case "platformver":
            return System.getProperty( "os.name" ) + " " + System.getProperty( "os.version" );
        case "productversion":
            // This is the embedded H2 engine's version, not the version of the server this class
            // stands in for.
            return c.getMetaData().getDatabaseProductVersion();
        case "tempdir":
            return Servers.TEMP;
        default:
            return null;
        }
    }

    public static String connectionProperty( Connection c, String name ) throws SQLException
    {
        switch( name.toLowerCase() ) {
        case "number":
            return query( c, "SELECT SESSION_ID()" );
        case "isolation_level":
            return query( c, "SELECT ISOLATION_LEVEL FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID = SESSION_ID()" );
        case "transactionstarttime":
            return query( c, "SELECT CASE WHEN CONTAINS_UNCOMMITTED THEN CAST(SESSION_START AS VARCHAR) ELSE '' END "
                           + "FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID = SESSION_ID()" );
        case "serverport":
            return "0";                         // the embedded database listens on no port
        case "charset":
            // This is always UTF-8 here, whatever the database was made with, where the server
            // reports the database's own character set.
            return "UTF-8";
        default:
            return null;
        }
    }

    public static String dbProperty( Connection c, String name ) throws SQLException
    {
        switch( name.toLowerCase() ) {
        case "name":
            return c.getCatalog();
        case "readonly":
            return c.getMetaData().isReadOnly() ? "On" : "Off";
        case "charset":
            return "UTF-8";
        default:
            return null;
        }
    }

    /** The tables a connection has locked; H2 locks whole tables. */
    public static ResultSet saLocks( Connection c, Integer number ) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn( "CREATOR", Types.VARCHAR, 128, 0 );
        rs.addColumn( "TABLE_NAME", Types.VARCHAR, 128, 0 );
        rs.addColumn( "LOCK_CLASS", Types.VARCHAR, 16, 0 );
        if( !c.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) ) {
            try( PreparedStatement ps = c.prepareStatement(
                    "SELECT TABLE_SCHEMA, TABLE_NAME FROM INFORMATION_SCHEMA.LOCKS WHERE SESSION_ID = ?" + TraceSessions.OWN ) ) {
                ps.setInt( 1, number );
                try( ResultSet locks = ps.executeQuery() ) {
                    while( locks.next() ) {
                        rs.addRow( locks.getString( 1 ), locks.getString( 2 ), "Table" );
                    }
                }
            }
        }
        return rs;
    }

    /** The connections and the connection each one waits for; H2 does not tell the table. */
    public static ResultSet saConnInfo( Connection c ) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn( "NUMBER", Types.INTEGER, 10, 0 );
        rs.addColumn( "USERID", Types.VARCHAR, 128, 0 );
        rs.addColumn( "LOCKTABLE", Types.VARCHAR, 128, 0 );
        rs.addColumn( "BLOCKEDON", Types.INTEGER, 10, 0 );
        if( !c.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) ) {
            try( Statement st = c.createStatement(); ResultSet s = st.executeQuery(
                    "SELECT SESSION_ID, USER_NAME, BLOCKER_ID FROM INFORMATION_SCHEMA.SESSIONS" + TraceSessions.OWN ) ) {
                while( s.next() ) {
                    rs.addRow( s.getInt( 1 ), s.getString( 2 ), null, s.getObject( 3 ) );
                }
            }
        }
        return rs;
    }

    /**
     * The plan of a statement in the server's XML form, built from H2's EXPLAIN: the root over the
     * statement's own tables in the order H2 reads them, joined by nested loops as H2 joins; the
     * whole EXPLAIN text, subqueries included, is the root's details. Details are written as the
     * plan viewer reads them, an HTML table with a row for each line. H2 knows no cursor types and
     * gives no cost estimates, so the level, cursor and update arguments change nothing.
     */
    public static String graphicalPlan( Connection c, String sql, int level, String cursor, String update ) throws SQLException
    {
        String explain = explanation( c, sql );
        String plan = null;
        Matcher m = TABLE.matcher( explain );
        while( m.find() ) {
            if( depth( explain, m.start() ) > 0 ) {
                continue;
            }
            String how = m.group( 3 );
            boolean scan = how.equals( "meta" ) || how.endsWith( ".tableScan" );
            int colon = how.indexOf( ':' );
            String index = scan ? null : how.substring( how.indexOf( '.' ) + 1, colon < 0 ? how.length() : colon );
            String table = m.group( 2 ).replace( "\"\"", "\"" );
            String op = "<operator ltype=\"Scan\" ptype=\"" + ( scan ? "Sequential" : "Index" ) + "\" name=\"" + xml( table )
                      + "\" sname=\"" + xml( table ) + "\" lname=\"" + ( scan ? "Table Scan" : "Index Scan" )
                      + "\" tableName=\"" + xml( table ) + "\" creatorName=\"" + xml( m.group( 1 ).replace( "\"\"", "\"" ) )
                      + ( index == null ? "" : "\" indexName=\"" + xml( index ) ) + "\">" + details( how ) + "</operator>";
            plan = plan == null ? op
                 : "<operator ltype=\"Join\" ptype=\"NestedLoops\" name=\"JNL\" sname=\"JNL\" lname=\"Nested Loops Join\">"
                   + plan + op + "</operator>";
        }
        String root = explain.trim().split( "\\s+", 2 )[0];
        return "<?xml version=\"1.0\"?>\n<asaPlan validQuery=\"true\"><query name=\"Main Query\" isSubquery=\"false\">"
             + "<originalquery>" + xml( sql ) + "</originalquery>"
             + "<operator ltype=\"Root\" ptype=\"Root\" name=\"" + root + "\" sname=\"" + root + "\" lname=\"Root of the query\">"
             + details( explain ) + ( plan == null ? "" : plan ) + "</operator></query></asaPlan>";
    }

    /** The text plan of a statement: H2's EXPLAIN; its error names the statement as it was given. */
    public static String explanation( Connection c, String sql ) throws SQLException
    {
        try {
            return query( c, "EXPLAIN " + sql );
        } catch( SQLException ex ) {
            String message = ( (JdbcException)ex ).getOriginalMessage().replace( "\"EXPLAIN ", "\"" ).replace( TraceSessions.OWN, "" );
            throw DbException.getJdbcSQLException( message, sql, ex.getSQLState(), ex.getErrorCode(), ex, null );
        }
    }

    public static String isnull( String value, String otherwise )
    {
        return value != null ? value : otherwise;
    }

    /** The details element: a table of one row for each line of the text. */
    private static String details( String text )
    {
        StringBuilder table = new StringBuilder( "<table class=\"Details\">" );
        for( String line : text.split( "\n" ) ) {
            table.append( "<tr><td>" ).append( xml( line.trim() ) ).append( "</td></tr>" );
        }
        return "<details>" + xml( table.append( "</table>" ).toString() ) + "</details>";
    }

    /** How many parentheses are open at end, outside quotes. */
    private static int depth( String s, int end )
    {
        int depth = 0;
        char quote = 0;
        for( int i = 0; i < end; i++ ) {
            char ch = s.charAt( i );
            if( quote != 0 ) {
                quote = ch == quote ? 0 : quote;
            } else if( ch == '\'' || ch == '"' ) {
                quote = ch;
            } else if( ch == '(' ) {
                depth++;
            } else if( ch == ')' ) {
                depth--;
            }
        }
        return depth;
    }

    private static String xml( String s )
    {
        return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
    }

    private static String query( Connection c, String sql ) throws SQLException
    {
        try( Statement s = c.createStatement(); ResultSet rs = s.executeQuery( sql + TraceSessions.OWN ) ) {
            return rs.next() ? rs.getString( 1 ) : null;
        }
    }
}
