/*
 * Stand-in for the database server's synchronization statements (the server is a host program that
 * cannot be had here; H2 does not parse these statements):
 *   CREATE SYNCHRONIZATION USER|SUBSCRIPTION|PROFILE NAME ...
 *       keeps the definition in the table SYS_SYNCHRONIZATION of the database.
 *   SYNCHRONIZE PROFILE NAME
 *       reads the profile, its subscription (subscription=NAME) and the subscription's user and
 *       address (ADDRESS 'host=H;port=P'), connects to the sync server stand-in (SyncServer) there
 *       and sends it one line with the user, publication and script version. That server cannot
 *       synchronize and answers with its refusal. The messages go to the table SYS_SYNC_RESULT,
 *       which the function sp_get_last_synchronize_result() returns; the statement then fails.
 * The database tools (dbisql) run the statements through DatabaseEngine.execute; connections of the
 * driver stand-in to a running database server get them through wrap.
 */
package welredex.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SyncClient
{
    private static final String NAME = "(\"[^\"]*\"|[^\\s\"']+)";

    private static final Pattern DEFINITION = Pattern.compile( "\\s*CREATE\\s+SYNCHRONIZATION\\s+(USER|SUBSCRIPTION|PROFILE)\\s+"
            + NAME + "\\s*(.*?)\\s*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL );

    private static final Pattern SYNCHRONIZE = Pattern.compile( "\\s*SYNCHRONIZE\\s+PROFILE\\s+" + NAME + "\\s*",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL );

    private SyncClient()
    {
    }

    /**
     * Runs the statement if it is one of the synchronization statements.
     *
     * @return false when it is not one of them
     */
    static boolean execute( Connection conn, String sql ) throws SQLException
    {
        Matcher m = DEFINITION.matcher( sql );
        if( m.matches() ) {
            try( Statement s = conn.createStatement() ) {
                s.execute( "CREATE TABLE IF NOT EXISTS SYS_SYNCHRONIZATION (KIND VARCHAR(16), NAME VARCHAR(128), "
                        + "DEFINITION VARCHAR, PRIMARY KEY (KIND, NAME))" );
            }
            try( PreparedStatement ps = conn.prepareStatement( "INSERT INTO SYS_SYNCHRONIZATION VALUES (?, ?, ?)" ) ) {
                ps.setString( 1, m.group( 1 ).toUpperCase() );
                ps.setString( 2, unquote( m.group( 2 ) ) );
                ps.setString( 3, m.group( 3 ) );
                ps.execute();
            }
            return true;
        }
        m = SYNCHRONIZE.matcher( sql );
        if( m.matches() ) {
            synchronize( conn, unquote( m.group( 1 ) ) );
            return true;
        }
        return false;
    }

    private static void synchronize( Connection conn, String profileName ) throws SQLException
    {
        try( Statement s = conn.createStatement() ) {
            s.execute( "CREATE TABLE IF NOT EXISTS SYS_SYNC_RESULT (ROW_ID INT AUTO_INCREMENT PRIMARY KEY, "
                    + "RESULT_TYPE VARCHAR(32), RESULT_TIME TIMESTAMP, PARM_ID INT, PARM_MESSAGE VARCHAR)" );
            s.execute( "CREATE ALIAS IF NOT EXISTS SP_GET_LAST_SYNCHRONIZE_RESULT FOR '" + SyncClient.class.getName() + ".lastResult'" );
            s.execute( "DELETE FROM SYS_SYNC_RESULT" );
        }
        String profile = definition( conn, "PROFILE", profileName );
        String subscription = profile == null ? null
                : definition( conn, "SUBSCRIPTION", String.valueOf( Servers.parse( text( profile ) ).get( "SUBSCRIPTION" ) ) );
        if( subscription == null ) {
            fail( conn, profile == null ? "Synchronization profile " + profileName + " not found"
                    : "The subscription of synchronization profile " + profileName + " not found" );
        }
        String user = unquote( find( subscription, "FOR\\s+" + NAME ) );
        Map<String, String> address = Servers.parse( text( find( subscription, "ADDRESS\\s+('(?:[^']|'')*')" ) ) );
        String host = address.getOrDefault( "HOST", "localhost" );
        int port = Integer.parseInt( address.getOrDefault( "PORT", "2439" ) );
        result( conn, "DBSC_EVENTTYPE_INFO_MSG", "Synchronizing profile " + profileName + " as user " + user
                + " with the synchronization server at " + host + ":" + port );
        String answer;
        try( Socket socket = new Socket() ) {
            socket.connect( new InetSocketAddress( host, port ), 5000 );
            socket.setSoTimeout( 10000 );
            PrintWriter out = new PrintWriter( socket.getOutputStream(), true, StandardCharsets.UTF_8 );
            out.println( "user=" + user + ";publication=" + find( subscription, "TO\\s+" + NAME )
                    + ";version=" + text( find( subscription, "ScriptVersion\\s*=\\s*('(?:[^']|'')*')" ) ) );
            answer = new BufferedReader( new InputStreamReader( socket.getInputStream(), StandardCharsets.UTF_8 ) ).readLine();
        } catch( Exception ex ) {
            answer = "Unable to connect to the synchronization server at " + host + ":" + port + ": " + ex.getMessage();
        }
        fail( conn, answer == null ? "The synchronization server closed the connection" : answer );
    }

    /**
     * The rows of the last synchronization: the function sp_get_last_synchronize_result.
     */
    public static ResultSet lastResult( Connection conn ) throws SQLException
    {
        return conn.createStatement().executeQuery(
                "SELECT ROW_ID, RESULT_TYPE, RESULT_TIME, PARM_ID, PARM_MESSAGE FROM SYS_SYNC_RESULT ORDER BY ROW_ID" );
    }

    private static void fail( Connection conn, String message ) throws SQLException
    {
        result( conn, "DBSC_EVENTTYPE_ERROR_MSG", message );
        throw new SQLException( "Synchronization failed", "HY000", -1374 );
    }

    private static void result( Connection conn, String type, String message ) throws SQLException
    {
        try( PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO SYS_SYNC_RESULT (RESULT_TYPE, RESULT_TIME, PARM_ID, PARM_MESSAGE) VALUES (?, CURRENT_TIMESTAMP, 0, ?)" ) ) {
            ps.setString( 1, type );
            ps.setString( 2, message );
            ps.execute();
        }
    }

    private static String definition( Connection conn, String kind, String name ) throws SQLException
    {
        try( PreparedStatement ps = conn.prepareStatement( "SELECT DEFINITION FROM SYS_SYNCHRONIZATION WHERE KIND = ? AND NAME = ?" ) ) {
            ps.setString( 1, kind );
            ps.setString( 2, name );
            try( ResultSet rs = ps.executeQuery() ) {
                return rs.next() ? rs.getString( 1 ) : null;
            }
        } catch( SQLException ex ) {
            return null;    // no definitions yet
        }
    }

    /**
     * @return the first group of the pattern in the definition, or null
     */
    private static String find( String definition, String regex )
    {
        Matcher m = Pattern.compile( regex, Pattern.CASE_INSENSITIVE ).matcher( definition );
        return m.find() ? m.group( 1 ) : null;
    }

    private static String unquote( String name )
    {
        return name != null && name.startsWith( "\"" ) ? name.substring( 1, name.length() - 1 ) : name;
    }

    /**
     * The text of a string literal 'text'.
     */
    private static String text( String literal )
    {
        return literal == null ? "" : literal.trim().replaceAll( "^'|'$", "" ).replace( "''", "'" );
    }

    /**
     * The connection with statements that run the synchronization statements here.
     */
    public static Connection wrap( Connection conn )
    {
        return (Connection) Proxy.newProxyInstance( SyncClient.class.getClassLoader(), new Class<?>[] { Connection.class },
                ( proxy, m, args ) -> {
                    Object result = invoke( conn, m, args );
                    if( !( result instanceof Statement ) || result instanceof PreparedStatement ) {
                        return result;
                    }
                    Statement statement = (Statement) result;
                    return Proxy.newProxyInstance( SyncClient.class.getClassLoader(), new Class<?>[] { Statement.class },
                            ( p, sm, sargs ) -> {
                                if( sm.getName().startsWith( "execute" ) && sargs != null && sargs[0] instanceof String
                                        && !sm.getName().equals( "executeQuery" ) && execute( conn, (String) sargs[0] ) ) {
                                    return sm.getReturnType() == boolean.class ? Boolean.FALSE
                                            : sm.getReturnType() == long.class ? (Object) 0L : (Object) 0;
                                }
                                return invoke( statement, sm, sargs );
                            } );
                } );
    }

    private static Object invoke( Object target, java.lang.reflect.Method m, Object[] args ) throws Throwable
    {
        try {
            return m.invoke( target, args );
        } catch( InvocationTargetException ex ) {
            throw ex.getCause();
        }
    }
}
