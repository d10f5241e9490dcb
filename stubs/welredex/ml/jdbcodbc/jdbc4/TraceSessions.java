/*
 * Stand-in for the database server's trace event sessions and the file procedures that go with
 * them (outside code: the server is not in the tree). IDriver registers these functions in each
 * database; they run where the database runs (the stand-in server program, or the program that
 * embeds the database), and keep their state there until that program ends, as the server keeps
 * its temporary trace objects. A started session writes trace records to files <prefix>_<n>.etd,
 * made from the database's own statement trace (H2's trace file at TRACE_LEVEL_FILE 2): each
 * connect, statement with its connection and times, commit, rollback and disconnect, and the
 * records that NOTIFY TRACE EVENT sends. A database in memory writes no trace and cannot be traced.
 * The statements that the stand-in runs itself end with OWN and are left out, as are those that
 * H2's JDBC driver runs for its own settings; a connection's user is the one that IDriver names
 * with USER right after connecting. A failed statement gives its record and a connection error
 * record with H2's error code, negated, and H2's message. For an expensive-statement event, each
 * client statement that meets the event's where clause gives a record as it starts and one as it
 * ends (state 0 and 2), with the plan that the event names (ServerFunctions); the clause and the
 * plan run on the connection that last started the session or looked it up. The active and elapsed
 * times are H2's time for the statement, the blocked times 0, stmt_handle a count of the statements.
 * When a connection names its user, each connect event that notifies a trace event has it write a
 * record, as its handler does, with the connection's user and database and nothing blocking.
 */
package welredex.ml.jdbcodbc.jdbc4;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

public class TraceSessions
{
    /** Ends each statement the stand-in runs itself, so that its trace leaves them out. */
    static final String OWN = " /*stand-in*/";
    /** Names the connection's user, with the user as its parameter. */
    public static final String USER = "SET @STANDIN_USER = ?" + OWN;
    /** What H2's JDBC driver runs for itself: its settings, session state, catalog and read-only queries. */
    private static final Pattern DRIVER_OWN = Pattern.compile( "CALL (DATABASE|READONLY)\\(\\)|SELECT STATE_COMMAND FROM INFORMATION_SCHEMA.SESSION_STATE"
            + "|SELECT SETTING_NAME, SETTING_VALUE FROM INFORMATION_SCHEMA.SETTINGS WHERE SETTING_NAME IN .*" );

    /** SQL name, method name. */
    private static final String[][] FUNCTIONS = {
        { "SA_TRACE_CREATE_SESSION", "createSession" }, { "SA_TRACE_SESSION_STATE", "setState" },
        { "SA_TRACE_DROP_SESSION", "dropSession" }, { "SA_TRACE_CREATE_EVENT", "createEvent" },
        { "SA_TRACE_DROP_EVENT", "dropEvent" }, { "SA_TRACE_NOTIFY", "notify" },
        { "SP_TRACE_EVENT_SESSIONS", "sessions" }, { "SP_TRACE_EVENT_SESSION_EVENTS", "sessionEvents" },
        { "SP_TRACE_EVENT_SESSION_TARGET_OPTIONS", "targetOptions" }, { "SP_TRACE_EVENTS", "events" },
        { "SP_CREATE_DIRECTORY", "createDirectory" }, { "SP_DELETE_DIRECTORY", "deleteDirectory" },
        { "SP_LIST_DIRECTORY", "listDirectory" }, { "SP_DELETE_FILE", "deleteFile" },
        { "XP_READ_FILE", "readFile" }, { "SA_DB_INFO", "dbInfo" }, { "DB_NAME", "dbName" },
        { "SA_TRACE_CONNECT_EVENT", "connectEvent" } };

    /** The fields of the expensive-statement events. */
    private static final String[] EXPENSIVE = { "conn_id", "stmt_handle", "state", "elapsed_time", "active_time",
        "blocked_io_time", "blocked_lock_time", "blocked_contention_time", "sql_string", "plan" };
    /** The built-in events the stand-in writes, with their fields (their ETD types: type). */
    private static final Object[][] SYSTEM_EVENTS = {
        { "SYS_RLL_ReqConnect", new String[] { "conn_id" } },
        { "SYS_RLL_Connect", new String[] { "conn_id", "user", "dbn" } },
        { "SYS_RLL_ResConnect", new String[] { "conn_id" } },
        { "SYS_RLL_Disconnect", new String[] { "conn_id", "user", "db" } },
        { "SYS_RLL_ReqExecuteImmediate", new String[] { "conn_id", "sql_string" } },
        { "SYS_RLL_ResExecuteImmediate", new String[] { "conn_id" } },
        { "SYS_RLL_ReqCommit", new String[] { "conn_id" } }, { "SYS_RLL_ResCommit", new String[] { "conn_id" } },
        { "SYS_RLL_ReqRollback", new String[] { "conn_id" } }, { "SYS_RLL_ResRollback", new String[] { "conn_id" } },
        { "SYS_RLL_ConnectionError", new String[] { "conn_id", "sqlcode", "message" } },
        { "SYS_RLL_ExpensiveStatement", EXPENSIVE }, { "SYS_RLL_ExpensiveStatementPlan", EXPENSIVE },
        { "SYS_RLL_ExpensiveStatementGraphicalPlan", EXPENSIVE } };

    /** A trace entry's first line: time, module, text. */
    private static final Pattern ENTRY = Pattern.compile( "^(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d+)Z (\\S+?): ?(.*)$", Pattern.MULTILINE );
    private static final Pattern SQL = Pattern.compile( "/\\*SQL([^*]*)\\*/(.*?)(?: \\{(?:1: '((?:[^']|'')*)')?.*\\})?;\\s*$", Pattern.DOTALL );
    private static final Pattern ERROR = Pattern.compile( "^\\S+: (.*?); SQL statement:\\s*(.*?) \\[(\\d+)-\\d+\\]", Pattern.DOTALL );
    private static final Pattern JDBC = Pattern.compile( "jdbc\\[(\\d+)\\]" );
    private static final Pattern SESSION = Pattern.compile( "\\b(connecting|disconnecting) session #(\\d+)" );

    /** Database path -> its sessions and trace events. */
    private static final Map<String, Server> SERVERS = new HashMap<String, Server>();

    /**
     * Makes the trace functions and the DBO schema where the database lacks them; ServerFunctions
     * calls it with the names the database has.
     */
    static void register( Statement s, Set<String> have ) throws SQLException
    {
        for( String[] f : FUNCTIONS ) {
            if( !have.contains( f[0] ) ) {
                s.execute( "CREATE ALIAS IF NOT EXISTS " + f[0] + " FOR '" + TraceSessions.class.getName() + "." + f[1] + "'" + OWN );
            }
        }
        if( !have.contains( "DBO" ) ) {
            s.execute( "CREATE SCHEMA IF NOT EXISTS DBO" + OWN );
        }
    }

    /** The path of the connection's database; null for a database in memory. */
    private static String path( Connection c ) throws SQLException
    {
        try( Statement s = c.createStatement(); ResultSet rs = s.executeQuery( "SELECT DATABASE_PATH()" + OWN ) ) {
            rs.next();
            return rs.getString( 1 );
        }
    }

    /** The trace state of the connection's database. */
    private static Server server( Connection c ) throws SQLException
    {
        String path = path( c );
        if( path == null ) {
            throw new SQLException( IDriver.TAG + "The database stand-in traces only databases in files, not in memory", "HY000", -1 );
        }
        synchronized( SERVERS ) {
            return SERVERS.computeIfAbsent( path, Server::new );
        }
    }

    public static void createSession( Connection c, String name, String events, String prefix, long maxSize, int numFiles ) throws SQLException
    {
        Server server = server( c );
        dropSession( c, name );
        Session s = new Session( server, prefix, maxSize, numFiles );
        for( String e : events.split( "\n" ) ) {
            String[] where = e.split( " ", 2 );         // the event and its where clause
            s._events.add( where[0] );
            if( where.length > 1 ) {
                s._where.put( where[0].toUpperCase(), where[1] );
            }
        }
        synchronized( server ) {
            server._sessions.put( name.toUpperCase(), s );
        }
    }

    public static void setState( Connection c, String name, boolean start ) throws SQLException
    {
        Session s = session( c, name );
        if( start && s._writer == null ) {
            try( Statement st = c.createStatement() ) {
                st.execute( "SET TRACE_LEVEL_FILE 2" + OWN );
                st.execute( "SET DB_CLOSE_DELAY -1" + OWN );     // open, with its trace, while no one is connected, as on the server
            }
            s._offset = new File( s._server._path + ".trace.db" ).length();
            s._connection = c;
            s._writer = new Thread( s::write, "trace session " + name );
            s._writer.setDaemon( true );
            s._writer.start();
        } else if( !start && s._writer != null ) {
            s.stop();
        }
    }

    public static void dropSession( Connection c, String name ) throws SQLException
    {
        Server server = server( c );
        Session s;
        synchronized( server ) {
            s = server._sessions.remove( name.toUpperCase() );
        }
        if( s != null && s._writer != null ) {
            s.stop();
        }
    }

    /** @param fields each field's name and type, separated by commas */
    public static void createEvent( Connection c, String name, String fields ) throws SQLException
    {
        Server server = server( c );
        String[] f = fields.split( "," ), names = new String[f.length], types = new String[f.length];
        for( int i = 0; i < f.length; i++ ) {
            String[] w = f[i].trim().split( "\\s+", 2 );
            names[i] = w[0];
            types[i] = w.length > 1 ? w[1] : "";
        }
        synchronized( server ) {
            server._events.put( name.toUpperCase(), new Object[] { name, names, types } );
        }
    }

    /**
     * Keeps the connect event (a database event of type connect) with the trace event that its
     * handler notifies; a database in memory keeps none.
     */
    public static void connectEvent( Connection c, String name, String traceEvent ) throws SQLException
    {
        if( path( c ) != null ) {
            Server server = server( c );
            synchronized( server ) {
                server._connectEvents.put( name.toUpperCase(), traceEvent );
            }
        }
    }

    public static void dropEvent( Connection c, String name ) throws SQLException
    {
        Server server = server( c );
        synchronized( server ) {
            server._events.remove( name.toUpperCase() );
        }
    }

    /** Writes a record of the trace event to every started session that holds it. */
    public static void notify( Connection c, String name, String... values ) throws SQLException
    {
        Server server = server( c );
        synchronized( server ) {
            Object[] event = server._events.get( name.toUpperCase() );
            if( event == null ) {
                throw new SQLException( IDriver.TAG + "Trace event '" + name + "' not found", "HY000", -1633 );
            }
            for( Session s : server._sessions.values() ) {
                if( s._writer != null && s.has( (String)event[0] ) ) {
                    s._pending.add( new Object[] { System.currentTimeMillis(), event[0], event[1], values } );
                }
            }
        }
    }

    public static ResultSet sessions( Connection c, String name ) throws SQLException
    {
        SimpleResultSet rs = columns( "SESSION_NAME", "STARTED" );
        Session s = find( c, name );
        if( s != null ) {
            rs.addRow( name, s._writer != null ? "1" : "0" );
            s._connection = c;                  // a profiler come back to the session: its where clauses and plans run here now
        }
        return rs;
    }

    public static ResultSet sessionEvents( Connection c, String name ) throws SQLException
    {
        SimpleResultSet rs = columns( "SESSION_NAME", "EVENT_NAME" );
        Session s = find( c, name );
        for( String e : s == null ? List.<String>of() : s._events ) {
            rs.addRow( name, e );
        }
        return rs;
    }

    public static ResultSet targetOptions( Connection c, String name ) throws SQLException
    {
        SimpleResultSet rs = columns( "OPTION_NAME", "OPTION_VALUE" );
        Session s = find( c, name );
        if( s != null ) {
            rs.addRow( "filename_prefix", s._prefix );
            rs.addRow( "max_size", String.valueOf( s._maxSize ) );
            if( s._numFiles > 0 ) {
                rs.addRow( "num_files", String.valueOf( s._numFiles ) );
            }
        }
        return rs;
    }

    /** The user trace events; the stand-in keeps no severities, so each has the default 200. */
    public static ResultSet events( Connection c ) throws SQLException
    {
        SimpleResultSet rs = columns( "EVENT_NAME", "SEVERITY" );
        if( c.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) ) {
            return rs;
        }
        Server server = server( c );
        synchronized( server ) {
            for( Object[] e : server._events.values() ) {
                rs.addRow( e[0], "200" );
            }
        }
        return rs;
    }

    public static void createDirectory( String path ) throws SQLException
    {
        File dir = new File( path );
        if( !dir.isDirectory() && !dir.mkdirs() ) {
            throw new SQLException( IDriver.TAG + "Unable to create directory " + path, "HY000", -1659 );
        }
    }

    /** @return false when there is no such folder */
    public static boolean deleteDirectory( String path )
    {
        File dir = new File( path );
        if( !dir.isDirectory() ) {
            return false;
        }
        delete( dir );
        return true;
    }

    private static void delete( File f )
    {
        File[] children = f.listFiles();
        for( File child : children == null ? new File[0] : children ) {
            delete( child );
        }
        f.delete();
    }

    /** The files and folders in the folder, down to the depth given. */
    public static ResultSet listDirectory( Connection c, String path, int depth ) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn( "FILE_PATH", Types.VARCHAR, 1024, 0 );
        rs.addColumn( "FILE_TYPE", Types.VARCHAR, 1, 0 );
        rs.addColumn( "FILE_SIZE", Types.BIGINT, 19, 0 );
        rs.addColumn( "MODIFIED_DATE_TIME", Types.TIMESTAMP, 26, 6 );
        if( !c.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) ) {
            list( rs, new File( path ), depth );
        }
        return rs;
    }

    private static void list( SimpleResultSet rs, File dir, int depth )
    {
        File[] files = dir.listFiles();
        for( File f : files == null ? new File[0] : files ) {
            rs.addRow( f.getPath(), f.isDirectory() ? "D" : "F", f.length(), new Timestamp( f.lastModified() ) );
            if( f.isDirectory() && depth > 1 ) {
                list( rs, f, depth - 1 );
            }
        }
    }

    public static void deleteFile( String path ) throws SQLException
    {
        if( !new File( path ).delete() ) {
            throw new SQLException( IDriver.TAG + "Unable to delete file " + path, "HY000", -1659 );
        }
    }

    public static byte[] readFile( String path )
    {
        try {
            return Files.readAllBytes( new File( path ).toPath() );
        } catch( IOException ex ) {
            return null;                        // as the server gives for a file it cannot read
        }
    }

    public static ResultSet dbInfo( Connection c ) throws SQLException
    {
        SimpleResultSet rs = columns( "NUMBER", "ALIAS", "FILE", "CONNCOUNT", "PAGESIZE", "LOGNAME" );
        if( !c.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) ) {
            try( Statement s = c.createStatement(); ResultSet r = s.executeQuery(
                    "SELECT DATABASE_PATH(), (SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS)" + OWN ) ) {
                r.next();
                rs.addRow( "0", c.getCatalog(), r.getString( 1 ) == null ? null : r.getString( 1 ) + ".mv.db", r.getString( 2 ), null, null );
            }
        }
        return rs;
    }

    public static String dbName( Connection c ) throws SQLException
    {
        return c.getCatalog();
    }

    private static SimpleResultSet columns( String... names )
    {
        SimpleResultSet rs = new SimpleResultSet();
        for( String n : names ) {
            rs.addColumn( n, Types.VARCHAR, 1024, 0 );
        }
        return rs;
    }

    private static Session find( Connection c, String name ) throws SQLException
    {
        if( c.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) ) {
            return null;                        // H2 asks for the columns only
        }
        Server server = server( c );
        synchronized( server ) {
            return server._sessions.get( name.toUpperCase() );
        }
    }

    private static Session session( Connection c, String name ) throws SQLException
    {
        Session s = find( c, name );
        if( s == null ) {
            throw new SQLException( IDriver.TAG + "Trace event session '" + name + "' not found", "HY000", -1632 );
        }
        return s;
    }

    /** The trace objects of one database. */
    private static class Server
    {
        final String _path;
        final Map<String, Session> _sessions = new LinkedHashMap<String, Session>();
        final Map<String, Object[]> _events = new LinkedHashMap<String, Object[]>();
        /** Connect event -> the trace event it notifies. */
        final Map<String, String> _connectEvents = new LinkedHashMap<String, String>();

        Server( String path )
        {
            _path = path;
        }
    }

    /** A session with a file target; its writer turns the database's trace into records. */
    private static class Session
    {
        final Server _server;
        final String _prefix;
        final long _maxSize;
        final int _numFiles;
        final List<String> _events = new ArrayList<String>();
        final List<Object[]> _pending = new ArrayList<Object[]>();
        volatile Thread _writer;
        long _offset;
        int _fileNumber = -1;
        /** Connections whose connect records wait for their user: the time they connected. */
        final Map<Long, Long> _connecting = new HashMap<Long, Long>();
        final Map<Long, String> _users = new HashMap<Long, String>();
        final Map<String, String> _where = new HashMap<String, String>();
        volatile Connection _connection;
        long _statements;

        Session( Server server, String prefix, long maxSize, int numFiles )
        {
            _server = server;
            _prefix = prefix;
            _maxSize = maxSize;
            _numFiles = numFiles;
        }

        boolean has( String event )
        {
            for( String e : _events ) {
                if( e.equalsIgnoreCase( event ) ) {
                    return true;
                }
            }
            return false;
        }

        void stop()
        {
            Thread t = _writer;
            _writer = null;
            t.interrupt();
            try {
                t.join( 5000 );
            } catch( InterruptedException ex ) {
                Thread.currentThread().interrupt();
            }
        }

        /** Every half second until stopped, and once more at the end. */
        void write()
        {
            boolean last = false;
            while( !last ) {
                try {
                    Thread.sleep( 500 );
                } catch( InterruptedException ex ) {
                    last = true;
                }
                last |= _writer != Thread.currentThread();
                try {
                    writeOnce();
                } catch( IOException | RuntimeException ex ) {
                    System.err.println( "Trace session: " + ex );
                }
            }
        }

        private void writeOnce() throws IOException
        {
            List<Object[]> records = new ArrayList<Object[]>();
            File trace = new File( _server._path + ".trace.db" );
            if( trace.length() < _offset ) {
                _offset = 0;                    // the database began a new trace file
            }
            if( trace.length() > _offset ) {
                byte[] b;
                try( RandomAccessFile f = new RandomAccessFile( trace, "r" ) ) {
                    f.seek( _offset );
                    b = new byte[(int)( f.length() - _offset )];
                    f.readFully( b );
                }
                String text = new String( b, StandardCharsets.UTF_8 );
                _offset += parse( text.substring( 0, text.lastIndexOf( '\n' ) + 1 ), records );
            }
            synchronized( _server ) {
                records.addAll( _pending );
                _pending.clear();
            }
            records.removeIf( r -> !has( (String)r[1] ) );
            if( !records.isEmpty() ) {
                append( records );
            }
        }

        /**
         * Turns the complete entries of the trace text into records.
         *
         * @return the number of bytes used
         */
        private int parse( String text, List<Object[]> records )
        {
            Matcher m = ENTRY.matcher( text );
            List<int[]> starts = new ArrayList<int[]>();
            while( m.find() ) {
                starts.add( new int[] { m.start(), m.end() } );
            }
            int used = 0;
            for( int i = 0; i < starts.size(); i++ ) {
                int end = i + 1 < starts.size() ? starts.get( i + 1 )[0] : text.length();
                m = ENTRY.matcher( text.substring( starts.get( i )[0], end ) );
                m.find();
                long time = Instant.parse( m.group( 1 ).replace( ' ', 'T' ) + "Z" ).toEpochMilli();
                String rest = text.substring( starts.get( i )[0], end ).substring( m.end() ).trim();
                Matcher jdbc = JDBC.matcher( m.group( 2 ) );
                if( jdbc.matches() ) {
                    Matcher sql = SQL.matcher( rest ), error = ERROR.matcher( m.group( 3 ).equals( "exception" ) ? rest : "" );
                    Long conn = Long.valueOf( jdbc.group( 1 ) );
                    if( !sql.find() && !error.find() && i + 1 == starts.size() ) {
                        break;                  // not yet written to its end
                    } else if( sql.find( 0 ) && sql.group( 2 ).trim().equals( USER ) ) {
                        connect( records, conn, sql.group( 3 ).replace( "''", "'" ) );
                    } else if( sql.find( 0 ) && !sql.group( 2 ).trim().endsWith( OWN.trim() ) && !DRIVER_OWN.matcher( sql.group( 2 ).trim() ).matches() ) {
                        statement( records, conn, time, sql.group( 1 ), sql.group( 2 ).trim() );
                    } else if( error.find( 0 ) && !error.group( 2 ).trim().endsWith( OWN.trim() ) ) {
                        records.add( record( time, 4, "SYS_RLL_ReqExecuteImmediate", conn, error.group( 2 ).trim() ) );
                        records.add( record( time, 10, "SYS_RLL_ConnectionError", conn, -Integer.parseInt( error.group( 3 ) ), error.group( 1 ) ) );
                    }
                } else if( m.group( 2 ).equals( "database" ) ) {
                    Matcher s = SESSION.matcher( m.group( 3 ) );
                    if( s.find() ) {
                        Long conn = Long.valueOf( s.group( 2 ) );
                        String db = new File( _server._path ).getName();
                        if( s.group( 1 ).equals( "connecting" ) ) {
                            _connecting.put( conn, time );
                        } else {
                            connect( records, conn, null );
                            records.add( record( time, 3, "SYS_RLL_Disconnect", conn, _users.remove( conn ), db ) );
                        }
                    }
                }
                used = end;
            }
            return text.substring( 0, used ).getBytes( StandardCharsets.UTF_8 ).length;
        }

        /** The connect records of a connection once its user is known (or it ends without naming one). */
        private void connect( List<Object[]> records, Long conn, String user )
        {
            Long time = _connecting.remove( conn );
            if( time != null ) {
                String db = new File( _server._path ).getName();
                records.add( record( time, 0, "SYS_RLL_ReqConnect", conn ) );
                records.add( record( time, 1, "SYS_RLL_Connect", conn, user, db ) );
                records.add( record( time, 2, "SYS_RLL_ResConnect", conn ) );
                _users.put( conn, user );
                synchronized( _server ) {
                    for( String name : user == null ? List.<String>of() : _server._connectEvents.values() ) {
                        Object[] event = _server._events.get( name.toUpperCase() );
                        if( event != null ) {
                            // its connectionID, parms and statementInfo, each value escaped as the handler escapes them
                            records.add( new Object[] { time, event[0], event[1], new Object[] { conn, "UserID," + escape( user ) + ",Database," + escape( db ),
                                ",LockObjectType,,SQL," } } );
                        }
                    }
                }
            }
        }

        private static String escape( String value )
        {
            return value.replace( "\\", "\\\\" ).replace( ",", "\\," );
        }

        /** A statement's entry is written when it ends; "t:" is how many milliseconds it took. */
        private void statement( List<Object[]> records, Long conn, long end, String info, String sql )
        {
            Matcher t = Pattern.compile( "t:(\\d+)" ).matcher( info );
            long start = end - ( t.find() ? Long.parseLong( t.group( 1 ) ) : 0 );
            if( sql.equalsIgnoreCase( "COMMIT" ) || sql.equalsIgnoreCase( "ROLLBACK" ) ) {
                int i = sql.equalsIgnoreCase( "COMMIT" ) ? 6 : 8;
                records.add( record( start, i, (String)SYSTEM_EVENTS[i][0], conn ) );
                records.add( record( end, i + 1, (String)SYSTEM_EVENTS[i + 1][0], conn ) );
            } else {
                records.add( record( start, 4, "SYS_RLL_ReqExecuteImmediate", conn, sql ) );
                records.add( record( end, 5, "SYS_RLL_ResExecuteImmediate", conn ) );
                expensive( records, conn, start, end, sql );
            }
        }

        /**
         * The expensive-statement records of the statement, for each such event of the session whose
         * where clause it meets. The last pass of a stopping session writes none: the connection
         * they would run on waits for it.
         */
        private void expensive( List<Object[]> records, Long conn, long start, long end, String sql )
        {
            double time = ( end - start ) / 1000.0;
            Object[] values = { conn, ++_statements, 2, time, time, 0, 0, 0, sql, null };
            // the expensive-statement events, from 11 on: without a plan, with the text plan, with the graphical plan
            for( int i = 11; i < SYSTEM_EVENTS.length && _writer == Thread.currentThread(); i++ ) {
                String event = (String)SYSTEM_EVENTS[i][0];
                if( has( event ) && meets( _where.get( event.toUpperCase() ), values ) ) {
                    Object[] last = values.clone(), first;
                    try {
                        last[9] = i == 12 ? ServerFunctions.explanation( _connection, sql )
                                : i == 13 ? ServerFunctions.graphicalPlan( _connection, sql, 0, "ASENSITIVE", "READ-ONLY" ) : null;
                    } catch( SQLException ex ) {
                        // a statement that H2 does not explain has no plan
                    }
                    first = last.clone();
                    first[2] = 0;
                    records.add( record( start, i, event, first ) );
                    records.add( record( end, i, event, last ) );
                }
            }
        }

        /** Whether the fields meet the where clause (none: they do), in H2 on the session's connection. */
        private boolean meets( String where, Object[] values )
        {
            if( where == null ) {
                return true;
            }
            StringBuilder sql = new StringBuilder( "SELECT COUNT(*) FROM (SELECT " );
            for( int i = 0; i < EXPENSIVE.length; i++ ) {
                int type = type( EXPENSIVE[i], null );
                sql.append( i > 0 ? ", " : "" ).append( type == 8 ? "CAST(? AS BIGINT) " : type == 11 ? "CAST(? AS DOUBLE PRECISION) " : "CAST(? AS VARCHAR) " )
                   .append( EXPENSIVE[i] );
            }
            try( PreparedStatement ps = _connection.prepareStatement( sql + ") WHERE " + where + OWN ) ) {
                for( int i = 0; i < values.length; i++ ) {
                    ps.setObject( i + 1, values[i] );
                }
                try( ResultSet rs = ps.executeQuery() ) {
                    return rs.next() && rs.getInt( 1 ) > 0;
                }
            } catch( SQLException ex ) {
                return false;                   // a clause that H2 cannot read, or the connection has closed
            }
        }

        private static Object[] record( long time, int event, String name, Object... values )
        {
            return new Object[] { time, name, SYSTEM_EVENTS[event][1], values };
        }

        /** Appends the records to the current file, which holds all schemas; a full file starts the next one. */
        private void append( List<Object[]> records ) throws IOException
        {
            List<String> schemas = new ArrayList<String>();
            List<String[]> fields = new ArrayList<String[]>(), types = new ArrayList<String[]>();
            for( Object[] e : SYSTEM_EVENTS ) {
                schemas.add( (String)e[0] );
                fields.add( (String[])e[1] );
                types.add( new String[( (String[])e[1] ).length] );     // built in: no declared types
            }
            synchronized( _server ) {
                for( Object[] e : _server._events.values() ) {
                    schemas.add( (String)e[0] );
                    fields.add( (String[])e[1] );
                    types.add( (String[])e[2] );
                }
            }
            File file = new File( _prefix + "_" + Math.max( _fileNumber, 0 ) + ".etd" );
            if( _fileNumber < 0 || !file.isFile() || file.length() >= _maxSize || !schemas.equals( _schemasWritten ) ) {
                _fileNumber++;
                file = new File( _prefix + "_" + _fileNumber + ".etd" );
                _base = (Long)records.get( 0 )[0];
                _schemasWritten = schemas;
                Files.write( file.toPath(), header( schemas, fields, types ) );
                File old = new File( _prefix + "_" + ( _fileNumber - _numFiles ) + ".etd" );
                if( _numFiles > 0 ) {
                    old.delete();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for( Object[] r : records ) {
                int index = schemas.indexOf( (String)r[1] );
                String[] names = fields.get( index );
                Object[] values = (Object[])r[3];
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for( int i = 0; i < names.length; i++ ) {
                    Object v = i < values.length ? values[i] : null;
                    int type = type( names[i], types.get( index )[i] );
                    if( type == 8 || type == 6 ) {
                        le( body, v == null ? 0 : v instanceof Number ? ( (Number)v ).longValue() : Long.parseLong( v.toString().trim() ), type == 6 ? 4 : 8 );
                    } else if( type == 11 ) {
                        le( body, Double.doubleToLongBits( v == null ? 0 : ( (Number)v ).doubleValue() ), 8 );
                    } else if( v == null ) {
                        body.write( 1 );
                    } else {
                        byte[] s = v.toString().getBytes( StandardCharsets.UTF_8 );
                        body.write( 0 );
                        body.write( 1 );        // the encoding written in the header
                        uleb( body, s.length );
                        body.write( s, 0, s.length );
                    }
                }
                out.write( 4 );
                le( out, Math.max( 0, (Long)r[0] - _base ), 4 );
                le( out, 0, 8 );
                le( out, index, 4 );
                le( out, body.size(), 4 );
                body.writeTo( out );
            }
            try( FileOutputStream f = new FileOutputStream( file, true ) ) {
                out.writeTo( f );
            }
        }

        private long _base;
        private List<String> _schemasWritten;

        /** Header, encoding, time base and one schema per event. */
        private byte[] header( List<String> schemas, List<String[]> fields, List<String[]> types )
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write( 0xAC );
            out.write( 0x78 );
            out.write( 0xE7 );
            out.write( 0xE7 );
            out.write( 1 );
            le( out, 1, 4 );
            out.write( 1 );                     // little endian
            le( out, 0, 2 + 4 + 4 + 240 );
            out.write( 7 );
            name( out, "UTF-8" );
            out.write( 6 );
            le( out, _base, 8 );
            for( int i = 0; i < schemas.size(); i++ ) {
                out.write( 5 );
                le( out, 0, 12 );
                le( out, i, 4 );
                out.write( 200 );
                name( out, schemas.get( i ) );
                out.write( 0 );
                out.write( fields.get( i ).length );
                for( int j = 0; j < fields.get( i ).length; j++ ) {
                    name( out, fields.get( i )[j] );
                    out.write( 0 );
                    out.write( type( fields.get( i )[j], types.get( i )[j] ) );
                    out.write( 0 );
                    le( out, 8, 2 );
                    out.write( 0 );
                }
            }
            return out.toByteArray();
        }
    }

    /**
     * The ETD type of a field: conn_id a 64-bit integer, sqlcode a 32-bit one; in the built-in events
     * (declared null) stmt_handle and state 64-bit integers and the times doubles; in user events a
     * field declared int a 32-bit integer; all else strings.
     */
    private static int type( String field, String declared )
    {
        boolean builtIn = declared == null;
        return field.equals( "conn_id" ) || builtIn && ( field.equals( "stmt_handle" ) || field.equals( "state" ) ) ? 8
             : field.equals( "sqlcode" ) || !builtIn && declared.matches( "(?i)int|integer" ) ? 6 : builtIn && field.endsWith( "_time" ) ? 11 : 12;
    }

    private static void le( ByteArrayOutputStream out, long value, int bytes )
    {
        for( int i = 0; i < bytes; i++ ) {
            out.write( i < 8 ? (int)( value >>> ( 8 * i ) ) & 0xFF : 0 );
        }
    }

    private static void uleb( ByteArrayOutputStream out, int value )
    {
        do {
            int b = value & 0x7F;
            value >>>= 7;
            out.write( value != 0 ? b | 0x80 : b );
        } while( value != 0 );
    }

    private static void name( ByteArrayOutputStream out, String name )
    {
        byte[] b = name.getBytes( StandardCharsets.US_ASCII );
        out.write( b.length );
        out.write( b, 0, b.length );
    }
}
