/*
 * Stand-in for the JDBC-ODBC bridge driver (outside native code). It accepts the tools'
 * "jdbc:welredex:" URLs and connects to the running stand-in database server that the Server
 * parameter names (welredex.tools.Servers), else to an embedded H2 database instead of an ODBC
 * data source. The system property welredex.jdbcodbc.h2 gives where the embedded databases are:
 * "mem:" for in-memory databases, made on connect, or a folder, where only databases that exist
 * open (they are made by dbinit or H2's own tools) and are closed without H2's compaction, which
 * can lose committed data at close. The database is named by DBN, else the DBF file's
 * name, else the server, else the data source. UID/PWD are the H2 user and password. A user whose H2 remark is
 * "PASSWORD EXPIRED" must give NEWPWD, which becomes the new password (and, for an admin user,
 * clears the remark). LOG names a file that gets
 * a line for each connection attempt. Errors carry the server's tag and codes, so the tools
 * report them as they would the server's. Each connection's database gets the server's
 * functions (ServerFunctions) and trace sessions (TraceSessions); its statements take the server's
 * SQL forms that the profiler sends (ServerForms).
 */
package welredex.ml.jdbcodbc.jdbc4;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import welredex.tools.Servers;
import welredex.tools.SyncClient;

public class IDriver implements Driver
{
    public static final String PREFIX = "jdbc:welredex:";
    public static final String LOCATION_PROPERTY = "welredex.jdbcodbc.h2";
    static final String TAG = "[SQL Anywhere]";

    public boolean acceptsURL( String url )
    {
        return url != null && url.regionMatches( true, 0, PREFIX, 0, PREFIX.length() );
    }

    public Connection connect( String url, Properties info ) throws SQLException
    {
        if( !acceptsURL( url ) ) {
            return null;
        }
        Map<String, String> p = parse( url.substring( PREFIX.length() ) );
        String log = get( p, "LOG", "LogFile" );
        log( log, "Attempting to connect with " + describe( p ) );
        try {
            Connection conn = open( p );
            log( log, "Connected" );
            return conn;
        } catch( SQLException ex ) {
            log( log, "Connection failed: " + ex.getMessage() );
            throw ex;
        }
    }

    private Connection open( Map<String, String> p ) throws SQLException
    {
        String base = System.getProperty( LOCATION_PROPERTY );
        String server = get( p, "Server", "ServerName", "ENG", "EngineName" );
        String running;
        try {
            running = server == null ? null : Servers.url( server );
        } catch( IOException ex ) {
            throw new SQLException( TAG + "Database server not found", "08001", -100, ex );
        }
        if( running == null && ( base == null || base.isEmpty() ) ) {
            throw new SQLException( "[Microsoft][ODBC Driver Manager] Data source name not found and no default driver specified", "IM002", 0 );
        }
        String name = databaseName( p );
        String h2url = running != null ? running : base.startsWith( "mem:" ) ? "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1"
                                                : "jdbc:h2:" + base + ( base.endsWith( "/" ) ? "" : "/" ) + name + ";IFEXISTS=TRUE;MAX_COMPACT_TIME=0";
        String user = get( p, "UID", "UserID" );
        String pwd = get( p, "PWD", "Password" );
        Properties h2 = new Properties();
        h2.setProperty( "user", user == null ? "" : user );
        h2.setProperty( "password", pwd == null ? "" : pwd );
        Connection conn;
        try {
            conn = new org.h2.Driver().connect( h2url, h2 );
        } catch( SQLException ex ) {
            if( ex.getErrorCode() == 28000 ) {
                throw new SQLException( TAG + "Invalid user ID or password", "28000", -103 );
            }
            if( ex.getErrorCode() == 90146 ) {
                throw new SQLException( TAG + "Specified database not found", "08001", -83 );
            }
            throw new SQLException( TAG + ex.getMessage(), ex.getSQLState(), ex.getErrorCode(), ex );
        }
        checkExpiry( conn, get( p, "NEWPWD", "NewPassword" ) );
        ServerFunctions.register( conn, server );
        conn = running != null ? SyncClient.wrap( conn ) : conn;     // the server's synchronization statements
        return (Connection) Proxy.newProxyInstance( IConnection.class.getClassLoader(),
                new Class<?>[] { IConnection.class }, new Handler( conn ) );
    }

    /**
     * An expired password needs a new one, which is set and clears the remark.
     */
    private static void checkExpiry( Connection conn, String newPwd ) throws SQLException
    {
        String user = null;
        try( PreparedStatement ps = conn.prepareStatement(
                "SELECT USER_NAME, REMARKS FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = CURRENT_USER" + TraceSessions.OWN ) ) {
            try( ResultSet rs = ps.executeQuery() ) {
                if( rs.next() && "PASSWORD EXPIRED".equalsIgnoreCase( rs.getString( 2 ) ) ) {
                    user = rs.getString( 1 );
                }
            }
        }
        if( user == null ) {
            return;
        }
        if( newPwd == null ) {
            conn.close();
            throw new SQLException( TAG + "Password has expired", "08001", -1152 );
        }
        String quoted = "\"" + user.replace( "\"", "\"\"" ) + "\"";
        try( PreparedStatement ps = conn.prepareStatement( "ALTER USER " + quoted + " SET PASSWORD ?" + TraceSessions.OWN ) ) {
            ps.setString( 1, newPwd );
            ps.execute();
        } catch( SQLException ex ) {
            conn.close();
            throw new SQLException( TAG + ex.getMessage(), "08001", -1152, ex );
        }
        try( PreparedStatement ps = conn.prepareStatement( "COMMENT ON USER " + quoted + " IS NULL" + TraceSessions.OWN ) ) {
            ps.execute();
        } catch( SQLException ex ) {
            // only an admin user may clear the remark; the new password holds all the same
        }
    }

    private static String databaseName( Map<String, String> p )
    {
        String n = get( p, "DBN", "DatabaseName" );
        if( n == null ) {
            n = get( p, "DBF", "DatabaseFile" );
            if( n != null ) {
                n = n.replace( '\\', '/' );
                n = n.substring( n.lastIndexOf( '/' ) + 1 );
                int dot = n.lastIndexOf( '.' );
                n = dot > 0 ? n.substring( 0, dot ) : n;
            }
        }
        if( n == null ) n = get( p, "Server", "ServerName", "ENG", "EngineName" );
        if( n == null ) n = get( p, "DSN", "DataSourceName" );
        if( n == null ) n = get( p, "FileDSN", "FileDataSourceName" );
        if( n == null ) n = "default";
        return n.replaceAll( "[^A-Za-z0-9_]", "_" );
    }

    private static String get( Map<String, String> p, String... names )
    {
        for( String n : names ) {
            String v = p.get( n.toUpperCase() );
            if( v != null && !v.isEmpty() ) {
                return v;
            }
        }
        return null;
    }

    private static String describe( Map<String, String> p )
    {
        StringBuilder sb = new StringBuilder();
        for( Map.Entry<String, String> e : p.entrySet() ) {
            if( e.getKey().equals( "PWD" ) || e.getKey().equals( "PASSWORD" ) || e.getKey().equals( "NEWPWD" ) ) {
                continue;
            }
            sb.append( e.getKey() ).append( '=' ).append( e.getValue() ).append( ';' );
        }
        return sb.toString();
    }

    private static void log( String file, String line )
    {
        if( file == null ) {
            return;
        }
        try( PrintWriter w = new PrintWriter( new FileWriter( file, true ) ) ) {
            w.println( line );
        } catch( IOException ex ) {
            // the log is for the user's information only
        }
    }

    /**
     * Splits name=value pairs at ';' outside quotes, braces and parentheses; names in upper case.
     */
    static Map<String, String> parse( String s )
    {
        Map<String, String> out = new LinkedHashMap<String, String>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        int depth = 0;
        for( int i = 0; i <= s.length(); i++ ) {
            char ch = i < s.length() ? s.charAt( i ) : ';';
            if( quote != 0 ) {
                if( ch == quote && i + 1 < s.length() && s.charAt( i + 1 ) == quote ) {
                    cur.append( ch );
                    i++;
                } else if( ch == quote ) {
                    quote = 0;
                } else {
                    cur.append( ch );
                }
            } else if( ch == '"' || ch == '\'' ) {
                quote = ch;
            } else if( ch == ';' && depth == 0 ) {
                int eq = cur.indexOf( "=" );
                if( eq > 0 ) {
                    out.put( cur.substring( 0, eq ).trim().toUpperCase(), cur.substring( eq + 1 ).trim() );
                }
                cur.setLength( 0 );
            } else {
                if( ch == '{' || ch == '(' ) depth++;
                if( ch == '}' || ch == ')' ) depth--;
                cur.append( ch );
            }
        }
        return out;
    }

    /**
     * Passes every call to the H2 connection. The embedded database sends no messages and reads no
     * client files, so the message handler and file transfer check it is given are never called.
     */
    static class Handler implements InvocationHandler
    {
        private final Connection _conn;

        Handler( Connection conn )
        {
            _conn = conn;
        }

        public Object invoke( Object proxy, Method m, Object[] args ) throws Throwable
        {
            // Both IConnection setters keep nothing and return null, which suits their void
            // signatures, so neither the handler nor the check is ever stored.
            if( m.getDeclaringClass() == IConnection.class ) {
                return null;
            }
            if( m.getDeclaringClass() == Object.class ) {
                if( m.getName().equals( "equals" ) ) return proxy == args[0];
                if( m.getName().equals( "hashCode" ) ) return System.identityHashCode( proxy );
                return "IConnection(" + _conn + ")";
            }
            Object statement = ServerForms.statement( _conn, proxy, m, args );
            if( statement != null ) {
                return statement;
            }
            try {
                return m.invoke( _conn, args );
            } catch( InvocationTargetException ex ) {
                throw SyntaxErrors.translate( ex.getCause() );
            }
        }
    }

    public DriverPropertyInfo[] getPropertyInfo( String url, Properties info )
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() { return 17; }
    public int getMinorVersion() { return 0; }
    public boolean jdbcCompliant() { return false; }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
