/*
 * Stand-in for how the database tools find a running server by its name (the real programs ask
 * the operating system's shared memory and the network). Each running stand-in server keeps a file
 * <kind>-<name> in the folder welredex-servers of the temporary directory ($TMPDIR, else the
 * program's java.io.tmpdir), holding its port, its process id and its database file; its stop
 * program deletes the file and waits for the process to end. Also reads the connection strings (-c) of the database tools.
 */
package welredex.tools;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import welredex.ml.jdbcodbc.jdbc4.TraceSessions;

public final class Servers
{
    static final String DATABASE = "db";
    static final String SYNC = "ml";

    /** The temporary directory of the programs: $TMPDIR, else java.io.tmpdir. */
    public static final String TEMP = System.getenv().getOrDefault( "TMPDIR", "" ).isEmpty()
            ? System.getProperty( "java.io.tmpdir" ) : System.getenv( "TMPDIR" );

    private static final File DIR = new File( TEMP, "welredex-servers" );

    private Servers()
    {
    }

    /**
     * @return port, process id and database file of the running server, or null
     */
    static String[] find( String kind, String name ) throws IOException
    {
        File f = new File( DIR, kind + "-" + name );
        if( !f.isFile() ) {
            return null;
        }
        String[] entry = Files.readString( f.toPath(), StandardCharsets.UTF_8 ).split( " ", 3 );
        if( ProcessHandle.of( Long.parseLong( entry[1] ) ).map( ProcessHandle::isAlive ).orElse( false ) ) {
            return entry;
        }
        f.delete();     // left by a server that did not end through its stop program
        return null;
    }

    static void register( String kind, String name, int port, String file ) throws IOException
    {
        DIR.mkdirs();
        // written aside and moved in whole, so that find never reads a part of it
        File part = new File( DIR, kind + "-" + name + ".part" );
        Files.writeString( part.toPath(), port + " " + ProcessHandle.current().pid() + " " + file, StandardCharsets.UTF_8 );
        Files.move( part.toPath(), new File( DIR, kind + "-" + name ).toPath(), StandardCopyOption.ATOMIC_MOVE );
    }

    /**
     * Returns when the stop program has deleted this server's entry.
     */
    static void waitForStop( String kind, String name ) throws IOException, InterruptedException
    {
        String[] entry;
        while( ( entry = find( kind, name ) ) != null && Long.parseLong( entry[1] ) == ProcessHandle.current().pid() ) {
            Thread.sleep( 200 );
        }
    }

    /**
     * Asks the running server to stop and waits up to 30 seconds for its process to end.
     *
     * @return false when no server of the name is running
     */
    static boolean stop( String kind, String name ) throws Exception
    {
        String[] entry = find( kind, name );
        if( entry == null ) {
            return false;
        }
        Optional<ProcessHandle> process = ProcessHandle.of( Long.parseLong( entry[1] ) );
        new File( DIR, kind + "-" + name ).delete();
        if( process.isPresent() ) {
            process.get().onExit().get( 30, TimeUnit.SECONDS );
        }
        return true;
    }

    /**
     * Connects as the real tools do: to the server named by ENG (or Server), else to the database
     * file DBF, which the tool then opens itself as an engine started for it would; the connection
     * names its user for the trace (TraceSessions).
     */
    static Connection connect( Map<String, String> p ) throws Exception
    {
        String user = get( p, "UID", "USERID" ), pwd = get( p, "PWD", "PASSWORD" );
        String name = get( p, "ENG", "SERVER", "ENGINENAME", "SERVERNAME" );
        String url;
        if( name != null ) {
            url = url( name );
            if( url == null ) {
                throw new SQLException( "Database server not found" );
            }
        } else if( get( p, "DBF", "DATABASEFILE" ) != null ) {
            url = "jdbc:h2:file:" + new File( get( p, "DBF", "DATABASEFILE" ) ).getAbsolutePath() + ";IFEXISTS=TRUE";
        } else {
            throw new SQLException( "Database server not found" );
        }
        Connection c = DriverManager.getConnection( url, user == null ? "" : user, pwd == null ? "" : pwd );
        try( PreparedStatement ps = c.prepareStatement( TraceSessions.USER ) ) {   // the user in the trace, named as the driver stand-in names it
            ps.setString( 1, c.getMetaData().getUserName() );
            ps.execute();
        }
        return c;
    }

    /**
     * @return the H2 URL of the running database server of the name, or null
     */
    public static String url( String name ) throws IOException
    {
        String[] entry = find( DATABASE, name );
        return entry == null ? null : "jdbc:h2:tcp://localhost:" + entry[0] + "/" + entry[2];
    }

    /**
     * Splits "name=value;..." into upper-case names and their values.
     */
    static Map<String, String> parse( String connectString )
    {
        Map<String, String> p = new LinkedHashMap<String, String>();
        for( String part : connectString.split( ";" ) ) {
            int eq = part.indexOf( '=' );
            if( eq > 0 ) {
                p.put( part.substring( 0, eq ).trim().toUpperCase(), part.substring( eq + 1 ).trim() );
            }
        }
        return p;
    }

    static String get( Map<String, String> p, String... names )
    {
        for( String n : names ) {
            if( p.get( n ) != null && !p.get( n ).isEmpty() ) {
                return p.get( n );
            }
        }
        return null;
    }

    /**
     * @return the value after the option, or null
     */
    static String option( String[] args, String option )
    {
        for( int i = 0; i + 1 < args.length; i++ ) {
            if( args[i].equalsIgnoreCase( option ) ) {
                return args[i + 1];
            }
        }
        return null;
    }

    static String now()
    {
        return new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date() );
    }
}
