/*
 * Stand-in for the database server's own SQL forms that the profiler sends and H2 cannot parse
 * (outside code: the server is not in the tree). IDriver hands each statement through here: a
 * batch (BEGIN ... END, or statements separated by ';') runs statement by statement; options and
 * server settings are accepted; trace event sessions (with their events' where clauses), trace
 * events and the file procedures go to TraceSessions, which keeps them where the database runs;
 * [owner].[name], #name, CURRENT USER, CURRENT DATABASE and the server's column types are written
 * as H2 writes them. Database events and stored procedures are accepted but not run; in a database
 * in files, a connect event that notifies a trace event is kept, and TraceSessions writes that
 * record for it. The profiler's version check counts the procedure it names; sp_read_etd, which
 * reads trace files on the server, is XP_READ_FILE here. Any other server statement fails.
 */
package welredex.ml.jdbcodbc.jdbc4;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.h2.tools.SimpleResultSet;

public class ServerForms
{
    private static final int FLAGS = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
    private static final String NAME = "\\[?(\\w+)\\]?";
    private static final String TEXT = "'((?:[^']|'')*)'";

    /** Statements accepted with nothing to do: options, server settings, database events, procedures. */
    private static final Pattern ACCEPTED = Pattern.compile( "(set\\s+(temporary\\s+)?option\\s.*|call\\s+sa_server_option\\s*\\(.*"
            + "|create\\s+event\\s.*|drop\\s+event\\s.*|alter\\s+event\\s.*|create\\s+temporary\\s+procedure\\s.*|drop\\s+procedure\\s+\\w+"
            + "|if\\s*\\(\\s*\\(\\s*select\\s+count\\(\\*\\)\\s+from\\s+SYS\\.SYSEVENT\\s.*)", FLAGS );
    /** A connect event whose handler notifies a trace event. */
    private static final Pattern CONNECT_EVENT = Pattern.compile( "create\\s+event\\s+(?:" + NAME + "\\.)?" + NAME + "\\s+type\\s+connect\\s.*?\\bnotify\\s+trace\\s+event\\s+(\\w+)\\s*\\(.*", FLAGS );
    private static final Pattern VERSION_CHECK = Pattern.compile( "select\\s+@@version\\s*,\\s*count\\(\\*\\)\\s+from\\s+SYS\\.SYSPROCEDURE\\s.*proc_name\\s*=\\s*'(\\w+)'.*", FLAGS );
    private static final Pattern SYSTABLE_COUNT = Pattern.compile( "\\(\\s*select\\s+count\\(\\*\\)\\s+from\\s+sys\\.SYSTABLE\\s+where\\s+creator\\s*=\\s*0\\s+and\\s+table_name\\s*=\\s*" + TEXT + "\\s*\\)", FLAGS );
    private static final Pattern CREATE_SESSION = Pattern.compile( "create\\s+(or\\s+replace\\s+)?(temporary\\s+)?trace\\s+event\\s+session\\s+(\\w+)\\s+(.*?)\\s*add\\s+target\\s+file\\s*\\((.*)\\)", FLAGS );
    private static final Pattern SESSION_STATE = Pattern.compile( "alter\\s+trace\\s+event\\s+session\\s+(\\w+)\\s+state\\s*=\\s*(start|stop)", FLAGS );
    private static final Pattern DROP_SESSION = Pattern.compile( "drop\\s+trace\\s+event\\s+session\\s+(if\\s+exists\\s+)?(\\w+)(\\s+unconditionally)?", FLAGS );
    private static final Pattern CREATE_EVENT = Pattern.compile( "create\\s+(or\\s+replace\\s+)?(temporary\\s+)?trace\\s+event\\s+(\\w+)\\s*\\((.*)\\)", FLAGS );
    private static final Pattern DROP_EVENT = Pattern.compile( "drop\\s+trace\\s+event\\s+(if\\s+exists\\s+)?(\\w+)", FLAGS );
    private static final Pattern NOTIFY = Pattern.compile( "notify\\s+trace\\s+event\\s+(\\w+)\\s*\\((.*)\\)", FLAGS );
    private static final Pattern GLOBAL_TABLE = Pattern.compile( "create\\s+(or\\s+replace\\s+)?global\\s+temporary\\s+table\\s+([\\w.]+)\\s*(\\(.*\\))[\\s\\w]*", FLAGS );
    private static final Pattern TRY = Pattern.compile( "begin\\s+try\\s(.*)\\send\\s+try\\s+begin\\s+catch(.*)end\\s+catch", FLAGS );
    private static final Pattern BLOCK = Pattern.compile( "begin\\s(.*)\\send", FLAGS );
    private static final Pattern TRIGGER_ALL = Pattern.compile( "begin\\s.*sa_conn_list\\s*\\(.*trigger\\s+event\\s+\\w+.*", FLAGS );
    private static final Pattern LIST_FILES = Pattern.compile( "begin\\s.*sp_list_directory\\(" + TEXT + ",1\\).*xp_read_file.*FileNumber>=(-?\\d+).*", FLAGS );
    private static final Pattern DELETE_FILES = Pattern.compile( "begin\\s.*sp_list_directory\\(" + TEXT + ",1\\).*file_path\\s+like\\s+" + TEXT
            + ".*alter\\s+trace\\s+event\\s+session\\s+(\\w+)\\s+STATE=STOP.*sp_delete_file.*", FLAGS );
    private static final Pattern DELETE_DIRECTORY = Pattern.compile( "call\\s+sp_delete_directory\\s*\\(\\s*" + TEXT + "\\s*\\)", FLAGS );
    private static final Pattern READ_FILE = Pattern.compile( "select\\s+compress\\s*\\(\\s*xp_read_file\\s*\\((.*)\\)\\s*,\\s*'gzip'\\s*\\)", FLAGS );
    /** Server statements H2 does not have, prepared ones too: run accepts or runs those it knows and fails on the others rather than guess. */
    private static final Pattern SERVER_ONLY = Pattern.compile( "(begin|declare|message|trigger|waitfor|if|notify|loop|fetch|open|leave|alter\\s+trace|create\\s+.*trace\\s+event|drop\\s+trace|(create|alter|drop)\\s+event)\\b.*", FLAGS );

    /**
     * Hook for IDriver's connection: statements made by the connection take the server's forms.
     *
     * @return the statement, or null when the call is not one that makes statements
     */
    static Object statement( Connection h2, Object proxy, Method m, Object[] args ) throws Throwable
    {
        if( m.getName().equals( "createStatement" ) ) {
            return wrap( new Handler( h2, proxy, (Statement)call( m, h2, args ), null ), Statement.class );
        }
        if( m.getName().equals( "prepareStatement" ) && isForm( (String)args[0] ) ) {
            return wrap( new Handler( h2, proxy, h2.createStatement(), (String)args[0] ), PreparedStatement.class );
        }
        if( m.getName().equals( "prepareStatement" ) ) {
            args[0] = translate( (String)args[0] );
        }
        return null;
    }

    private static Object wrap( Handler h, Class<?> type )
    {
        return Proxy.newProxyInstance( ServerForms.class.getClassLoader(), new Class<?>[] { type }, h );
    }

    private static boolean isForm( String sql )
    {
        String s = sql.trim();
        return !translate( s ).equals( s ) || SERVER_ONLY.matcher( s ).matches() || READ_FILE.matcher( s ).matches()
            || s.contains( "@@" );
    }

    /**
     * Runs the SQL if it is a server form.
     *
     * @return its results (result sets and update counts), or null when H2 runs it as it is
     */
    static List<Object> run( Connection h2, String sql ) throws SQLException
    {
        String s = sql.trim();
        while( s.endsWith( ";" ) ) {
            s = s.substring( 0, s.length() - 1 ).trim();
        }
        List<Object> out = new ArrayList<Object>();
        Matcher m;
        // SET OPTION and sa_server_option statements reach the empty accepted branch below and
        // change no setting, whereas the server would apply the option to the connection, database
        // or server.
        if( ( m = LIST_FILES.matcher( s ) ).matches() ) {
            out.add( listFiles( h2, text( m.group( 1 ) ), Integer.parseInt( m.group( 2 ) ) ) );
        } else if( ( m = DELETE_FILES.matcher( s ) ).matches() ) {
            call( h2, "CALL SA_TRACE_SESSION_STATE(?, FALSE)", m.group( 3 ) );
            List<String> files = new ArrayList<String>();
            try( PreparedStatement ps = h2.prepareStatement( "SELECT FILE_PATH FROM SP_LIST_DIRECTORY(?, 1) WHERE FILE_TYPE = 'F' AND FILE_PATH LIKE ?" + TraceSessions.OWN ) ) {
                ps.setString( 1, text( m.group( 1 ) ) );
                ps.setString( 2, text( m.group( 2 ) ) );
                try( ResultSet rs = ps.executeQuery() ) {
                    while( rs.next() ) {
                        files.add( rs.getString( 1 ) );
                    }
                }
            }
            for( String f : files ) {
                call( h2, "CALL SP_DELETE_FILE(?)", f );
            }
            call( h2, "CALL SA_TRACE_SESSION_STATE(?, TRUE)", m.group( 3 ) );
        } else if( ( m = CONNECT_EVENT.matcher( s ) ).matches() ) {
            call( h2, "CALL SA_TRACE_CONNECT_EVENT(?, ?)", m.group( 2 ), m.group( 3 ) );
        } else if( TRIGGER_ALL.matcher( s ).matches() || ACCEPTED.matcher( s ).matches() ) {
            // other database events: the stand-in runs no event handlers
        } else if( ( m = TRY.matcher( s ) ).matches() ) {
            try {
                out.addAll( batch( h2, m.group( 1 ) ) );
            } catch( SQLException ex ) {
                out.addAll( batch( h2, m.group( 2 ) ) );
            }
        } else if( ( m = BLOCK.matcher( s ) ).matches() ) {
            out.addAll( batch( h2, m.group( 1 ) ) );
        } else if( split( s ).size() > 1 ) {
            out.addAll( batch( h2, s ) );
        } else if( ( m = DELETE_DIRECTORY.matcher( s ) ).matches() ) {
            try( PreparedStatement ps = h2.prepareStatement( "SELECT SP_DELETE_DIRECTORY(?)" + TraceSessions.OWN ) ) {
                ps.setString( 1, text( m.group( 1 ) ) );
                try( ResultSet r = ps.executeQuery() ) {
                    if( r.next() && !r.getBoolean( 1 ) ) {
                        throw new SQLException( IDriver.TAG + "Directory " + text( m.group( 1 ) ) + " not found", "HY000", -1659 );
                    }
                }
            }
        } else if( ( m = READ_FILE.matcher( s ) ).matches() ) {
            SimpleResultSet rs = new SimpleResultSet();
            rs.addColumn( "COMPRESS", Types.VARBINARY, Integer.MAX_VALUE, 0 );
            try( Statement st = h2.createStatement(); ResultSet r = st.executeQuery( "SELECT XP_READ_FILE(" + m.group( 1 ) + ")" + TraceSessions.OWN ) ) {
                r.next();
                rs.addRow( gzip( r.getBytes( 1 ) ) );
            }
            out.add( rs );
        } else if( ( m = VERSION_CHECK.matcher( s ) ).matches() ) {
            SimpleResultSet rs = new SimpleResultSet();
            rs.addColumn( "VERSION", Types.VARCHAR, 64, 0 );
            rs.addColumn( "COUNT", Types.INTEGER, 10, 0 );
            int functions;
            // the trace files that sp_read_etd reads on the server are read here through XP_READ_FILE
            String procedure = m.group( 1 ).equalsIgnoreCase( "sp_read_etd" ) ? "XP_READ_FILE" : m.group( 1 ).toUpperCase();
            try( PreparedStatement ps = h2.prepareStatement(
                    "SELECT COUNT(*) FROM INFORMATION_SCHEMA.ROUTINES WHERE ROUTINE_NAME = ?" + TraceSessions.OWN ) ) {
                ps.setString( 1, procedure );
                try( ResultSet r = ps.executeQuery() ) {
                    r.next();
                    functions = r.getInt( 1 );
                }
            }
            IDriver driver = new IDriver();
            rs.addRow( driver.getMajorVersion() + "." + driver.getMinorVersion() + ".0.0", functions );
            out.add( rs );
        } else if( ( m = CREATE_SESSION.matcher( s ) ).matches() ) {
            List<String> events = new ArrayList<String>();
            // each event on a line of its own, with its where clause, which runs to the next event
            Matcher e = Pattern.compile( "add\\s+trace\\s+event\\s+(\\w+)\\s*(?:\\(\\s*where\\s+(.*?)\\)\\s*)?(?=,\\s*add\\s+trace\\s+event\\b|$)", FLAGS ).matcher( m.group( 4 ) );
            while( e.find() ) {
                events.add( e.group( 2 ) == null ? e.group( 1 ) : e.group( 1 ) + " " + e.group( 2 ) );
            }
            Map<String, String> options = new TreeMap<String, String>( String.CASE_INSENSITIVE_ORDER );
            Matcher o = Pattern.compile( "(\\w+)\\s*=\\s*(" + TEXT + "|\\w+)", FLAGS ).matcher( m.group( 5 ) );
            while( o.find() ) {
                options.put( o.group( 1 ), o.group( 3 ) != null ? text( o.group( 3 ) ) : o.group( 2 ) );
            }
            try( PreparedStatement ps = h2.prepareStatement( "CALL SA_TRACE_CREATE_SESSION(?, ?, ?, ?, ?)" + TraceSessions.OWN ) ) {
                ps.setString( 1, m.group( 3 ) );
                ps.setString( 2, String.join( "\n", events ) );
                ps.setString( 3, options.get( "filename_prefix" ) );
                ps.setLong( 4, Long.parseLong( options.getOrDefault( "max_size", "0" ) ) );
                ps.setInt( 5, Integer.parseInt( options.getOrDefault( "num_files", "0" ) ) );
                ps.execute();
            }
        } else if( ( m = SESSION_STATE.matcher( s ) ).matches() ) {
            call( h2, "CALL SA_TRACE_SESSION_STATE(?, " + m.group( 2 ).equalsIgnoreCase( "start" ) + ")", m.group( 1 ) );
        } else if( ( m = DROP_SESSION.matcher( s ) ).matches() ) {
            call( h2, "CALL SA_TRACE_DROP_SESSION(?)", m.group( 2 ) );
        } else if( ( m = CREATE_EVENT.matcher( s ) ).matches() ) {
            List<String> fields = new ArrayList<String>();
            for( String f : m.group( 4 ).split( "," ) ) {
                fields.add( f.trim().replace( "\"", "" ) );        // its name and type
            }
            try( PreparedStatement ps = h2.prepareStatement( "CALL SA_TRACE_CREATE_EVENT(?, ?)" + TraceSessions.OWN ) ) {
                ps.setString( 1, m.group( 3 ) );
                ps.setString( 2, String.join( ",", fields ) );
                ps.execute();
            }
        } else if( ( m = DROP_EVENT.matcher( s ) ).matches() ) {
            call( h2, "CALL SA_TRACE_DROP_EVENT(?)", m.group( 2 ) );
        } else if( ( m = NOTIFY.matcher( s ) ).matches() ) {
            try( PreparedStatement ps = h2.prepareStatement( "CALL SA_TRACE_NOTIFY(?, " + m.group( 2 ) + ")" + TraceSessions.OWN ) ) {
                ps.setString( 1, m.group( 1 ) );
                ps.execute();
            }
        } else if( ( m = GLOBAL_TABLE.matcher( s ) ).matches() ) {
            try( Statement st = h2.createStatement() ) {
                st.execute( "DROP TABLE IF EXISTS " + m.group( 2 ) );
                st.execute( translate( "CREATE TABLE " + m.group( 2 ) + m.group( 3 ) ) );
            }
        } else {
            String t = translate( s );
            if( SERVER_ONLY.matcher( t ).matches() ) {
                throw new SQLException( IDriver.TAG + "The database stand-in does not know this server statement: " + s, "42000", -131 );
            }
            return t.equals( s ) ? null : List.of( t );
        }
        out.add( 0, Boolean.TRUE );             // a marker: the stand-in ran it
        return out;
    }

    /** Runs each statement of the batch; returns their result sets. */
    private static List<Object> batch( Connection h2, String sql ) throws SQLException
    {
        List<Object> out = new ArrayList<Object>();
        for( String part : split( sql ) ) {
            List<Object> r = run( h2, part );
            if( r != null && r.get( 0 ) == Boolean.TRUE ) {
                out.addAll( r.subList( 1, r.size() ) );
                continue;
            }
            Statement st = h2.createStatement();
            if( st.execute( r == null ? part : (String)r.get( 0 ) ) ) {
                st.closeOnCompletion();         // closed with its result set
                out.add( st.getResultSet() );
            } else {
                st.close();
            }
        }
        return out;
    }

    /** Splits at ';' outside quotes, comments and BEGIN ... END. */
    static List<String> split( String sql )
    {
        List<String> parts = new ArrayList<String>();
        int depth = 0, from = 0;
        for( int i = 0; i < sql.length(); i++ ) {
            char ch = sql.charAt( i );
            if( ch == '\'' || ch == '"' ) {
                int end = sql.indexOf( ch, i + 1 );
                i = end < 0 ? sql.length() : end;
            } else if( ch == '-' && sql.startsWith( "--", i ) ) {
                int end = sql.indexOf( '\n', i );
                i = end < 0 ? sql.length() : end;
            } else if( Character.isLetter( ch ) && ( i == 0 || !Character.isLetterOrDigit( sql.charAt( i - 1 ) ) && sql.charAt( i - 1 ) != '_' ) ) {
                Matcher w = Pattern.compile( "(begin|end)\\b(\\s+(if|loop|case|for)\\b)?", FLAGS ).matcher( sql ).region( i, sql.length() );
                if( w.lookingAt() ) {
                    depth += w.group( 1 ).equalsIgnoreCase( "begin" ) ? 1 : w.group( 2 ) == null ? -1 : 0;
                    i = w.end() - 1;
                }
            } else if( ch == ';' && depth == 0 ) {
                parts.add( sql.substring( from, i ) );
                from = i + 1;
            }
        }
        parts.add( sql.substring( from ) );
        parts.removeIf( p -> p.trim().isEmpty() );
        return parts;
    }

    /** The server's names and types as H2 writes them, outside string literals. */
    static String translate( String sql )
    {
        StringBuilder out = new StringBuilder();
        String[] parts = sql.split( "(?=')|(?<=')", -1 );
        boolean literal = false;
        for( String p : parts ) {
            if( p.equals( "'" ) ) {
                literal = !literal;
            } else if( !literal ) {
                p = Pattern.compile( "create\\s+table\\s+#", FLAGS ).matcher( p ).replaceAll( "CREATE LOCAL TEMPORARY TABLE #" );
                p = Pattern.compile( "\\[([A-Za-z_]\\w*)\\]" ).matcher( p ).replaceAll( r -> "\"" + r.group( 1 ).toUpperCase() + "\"" );
                p = Pattern.compile( "#(\\w+)" ).matcher( p ).replaceAll( r -> "\"#" + r.group( 1 ).toUpperCase() + "\"" );
                p = Pattern.compile( "\\bcurrent\\s+user\\b", FLAGS ).matcher( p ).replaceAll( "CURRENT_USER" );
                p = Pattern.compile( "\\bcurrent\\s+database\\b", FLAGS ).matcher( p ).replaceAll( "DB_NAME()" );
                // Dropping unsigned turns an unsigned int column into a signed H2 INT. The server
                // would store values up to 4294967295, but a value above 2147483647 fails here.
                p = Pattern.compile( "\\bunsigned\\s+", FLAGS ).matcher( p ).replaceAll( "" );
                p = Pattern.compile( "\\blong\\s+n?varchar\\b", FLAGS ).matcher( p ).replaceAll( "VARCHAR" );
                p = Pattern.compile( "\\blong\\s+binary\\b", FLAGS ).matcher( p ).replaceAll( "VARBINARY" );
            }
            out.append( p );
        }
        String t = out.toString();
        Matcher m = SYSTABLE_COUNT.matcher( t );
        // the server's own system tables, which the stand-in's database does not have
        return m.find() ? m.replaceAll( r -> "(SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'SYS' AND TABLE_NAME = '"
                                              + r.group( 1 ) + "')" ) : t;
    }

    /** The trace files of the folder from the number on: path, modified time, number. */
    private static ResultSet listFiles( Connection h2, String dir, int from ) throws SQLException
    {
        Map<Integer, Object[]> files = new TreeMap<Integer, Object[]>();
        try( PreparedStatement ps = h2.prepareStatement(
                "SELECT FILE_PATH, MODIFIED_DATE_TIME FROM SP_LIST_DIRECTORY(?, 1) WHERE FILE_TYPE = 'F' AND RIGHT(FILE_PATH, 4) = '.etd'" + TraceSessions.OWN ) ) {
            ps.setString( 1, dir );
            try( ResultSet rs = ps.executeQuery() ) {
                while( rs.next() ) {
                    String p = rs.getString( 1 );
                    int n = Integer.parseInt( p.substring( p.lastIndexOf( '_' ) + 1, p.lastIndexOf( '.' ) ) );
                    if( n >= from ) {
                        files.put( n, new Object[] { p, rs.getTimestamp( 2 ), n } );
                    }
                }
            }
        }
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn( "FILE_PATH", Types.VARCHAR, 1024, 0 );
        rs.addColumn( "MODIFIED_DATE_TIME", Types.TIMESTAMP, 26, 6 );
        rs.addColumn( "FILENUMBER", Types.INTEGER, 10, 0 );
        for( Object[] f : files.values() ) {
            rs.addRow( f );
        }
        return rs;
    }

    private static byte[] gzip( byte[] b ) throws SQLException
    {
        if( b == null ) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try( GZIPOutputStream z = new GZIPOutputStream( out ) ) {
            z.write( b );
        } catch( IOException ex ) {
            throw new SQLException( ex );
        }
        return out.toByteArray();
    }

    private static String text( String quoted )
    {
        return quoted.replace( "''", "'" );
    }

    private static void call( Connection h2, String sql, String... args ) throws SQLException
    {
        try( PreparedStatement ps = h2.prepareStatement( sql + TraceSessions.OWN ) ) {
            for( int i = 0; i < args.length; i++ ) {
                ps.setString( i + 1, args[i] );
            }
            ps.execute();
        }
    }

    private static Object call( Method m, Object target, Object[] args ) throws Throwable
    {
        try {
            return m.invoke( target, args );
        } catch( InvocationTargetException ex ) {
            throw ex.getCause();
        }
    }

    /**
     * A statement of the bridge connection: server forms run through the stand-in, with their
     * results kept here; everything else goes to H2's statement. A prepared server form keeps its
     * parameters and puts them into the text when it runs.
     */
    private static class Handler implements InvocationHandler
    {
        private final Connection _h2;
        private final Object _connection;
        private final Statement _statement;
        private final String _prepared;
        private final Map<Integer, Object> _parameters = new TreeMap<Integer, Object>();
        private List<Object> _results;

        Handler( Connection h2, Object connection, Statement statement, String prepared )
        {
            _h2 = h2;
            _connection = connection;
            _statement = statement;
            _prepared = prepared;
        }

        public Object invoke( Object proxy, Method m, Object[] args ) throws Throwable
        {
            String name = m.getName();
            if( m.getDeclaringClass() == Object.class ) {
                return name.equals( "equals" ) ? proxy == args[0] : name.equals( "hashCode" ) ? System.identityHashCode( proxy ) : "Statement(" + _statement + ")";
            }
            if( name.equals( "getConnection" ) ) {
                return _connection;
            }
            if( _prepared != null && name.startsWith( "set" ) && args != null && args.length >= 2 && args[0] instanceof Integer ) {
                _parameters.put( (Integer)args[0], args[1] );
                return null;
            }
            if( _prepared != null && name.equals( "clearParameters" ) ) {
                _parameters.clear();
                return null;
            }
            String sql = _prepared != null && ( args == null || args.length == 0 ) && name.startsWith( "execute" ) ? substitute()
                       : args != null && args.length > 0 && args[0] instanceof String && name.startsWith( "execute" ) ? (String)args[0] : null;
            if( sql != null ) {
                closeResults();
                List<Object> r = run( _h2, sql );
                if( r == null || r.get( 0 ) != Boolean.TRUE ) {
                    Object[] a = args == null || args.length == 0 ? new Object[] { sql } : args.clone();
                    a[0] = r == null ? sql : r.get( 0 );
                    Method h2m = Statement.class.getMethod( name, m.getParameterCount() == 0 ? new Class<?>[] { String.class } : m.getParameterTypes() );
                    return call( h2m, _statement, a );
                }
                _results = new ArrayList<Object>( r.subList( 1, r.size() ) );
                Object first = _results.isEmpty() ? null : _results.get( 0 );
                if( name.equals( "executeQuery" ) ) {
                    if( !( first instanceof ResultSet ) ) {
                        throw new SQLException( IDriver.TAG + "The statement gives no result set", "07000", -1 );
                    }
                    return first;
                }
                return name.equals( "execute" ) ? (Object)( first instanceof ResultSet ) : (Object)0;
            }
            if( _results != null ) {
                switch( name ) {
                case "getResultSet":
                    return !_results.isEmpty() && _results.get( 0 ) instanceof ResultSet ? _results.get( 0 ) : null;
                case "getMoreResults":
                    if( !_results.isEmpty() ) {
                        closeResult( _results.remove( 0 ) );
                    }
                    return !_results.isEmpty() && _results.get( 0 ) instanceof ResultSet;
                case "getUpdateCount":
                    // While results remain this gives 0, even when the current result is a result
                    // set, whereas JDBC gives -1 for a result set.
                    return _results.isEmpty() ? -1 : 0;
                default:
                }
            }
            if( name.equals( "close" ) ) {
                closeResults();
            }
            return call( m, _statement, args );
        }

        private String substitute()
        {
            StringBuilder sb = new StringBuilder();
            boolean literal = false;
            int n = 0;
            for( char ch : _prepared.toCharArray() ) {
                literal ^= ch == '\'';
                if( ch == '?' && !literal ) {
                    Object v = _parameters.get( ++n );
                    // Unlike a driver's bound parameters, a prepared form has its values written
                    // into the text. Null becomes NULL, a Number becomes its digits, and anything
                    // else becomes a quoted literal with its quotes doubled, so O'Brien becomes
                    // 'O''Brien'.
                    sb.append( v == null ? "NULL" : v instanceof Number ? v.toString() : "'" + v.toString().replace( "'", "''" ) + "'" );
                } else {
                    sb.append( ch );
                }
            }
            return sb.toString();
        }

        private void closeResults()
        {
            if( _results != null ) {
                for( Object r : _results ) {
                    closeResult( r );
                }
                _results = null;
            }
        }

        private static void closeResult( Object r )
        {
            try {
                if( r instanceof ResultSet ) {
                    ( (ResultSet)r ).close();
                }
            } catch( SQLException ex ) {
                // already closed
            }
        }
    }
}
