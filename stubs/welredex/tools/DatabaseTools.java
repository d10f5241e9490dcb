/*
 * Stand-in for the database tools dbinit, dbisql, dbspawn, dbping and dbstop (host programs that
 * cannot be had here); the first argument names the tool, as its launcher in stubs/bin gives it:
 *   dbinit [-dba UID,PWD] FILE        creates the database FILE (as H2 FILE.mv.db), admin UID/PWD
 *                                     (else DBA/sql)
 *   dbisql -c CONN READ SCRIPT | SQL  runs the script's statements (each ended by a line "go") or
 *                                     the statement
 *   dbspawn [-f] [-p] [-q] PROGRAM ARGS...  starts the server program in the background and waits
 *                                     until it runs
 *   dbping -c CONN                    connects and tells whether that worked
 *   dbstop -c CONN [-y]               connects, then stops the server named by ENG
 * Each prints what it did or why it failed, and exits 0 on success, else 1.
 */
package welredex.tools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class DatabaseTools
{
    private DatabaseTools()
    {
    }

    public static void main( String[] args )
    {
        String tool = args[0];
        args = Arrays.copyOfRange( args, 1, args.length );
        try {
            switch( tool ) {
            case "dbinit":
                init( args );
                break;
            case "dbisql":
                isql( args );
                break;
            case "dbspawn":
                spawn( args );
                break;
            case "dbping":
                try( Connection c = Servers.connect( Servers.parse( String.valueOf( Servers.option( args, "-c" ) ) ) ) ) {
                    System.out.println( "Ping database successful." );
                }
                break;
            case "dbstop":
                stop( args );
                break;
            default:
                throw new IllegalArgumentException( "Unknown tool " + tool );
            }
        } catch( Exception ex ) {
            System.err.println( tool + " failed -- " + ex.getMessage() );
            System.exit( 1 );
        }
        System.exit( 0 );
    }

    private static void init( String[] args ) throws Exception
    {
        File file = new File( args[args.length - 1] ).getAbsoluteFile();
        String dba = Servers.option( args, "-dba" );
        String[] login = dba != null ? dba.split( ",", 2 ) : new String[] { "DBA", "sql" };
        if( new File( file.getPath() + ".mv.db" ).exists() ) {
            throw new IllegalStateException( "Database file " + file + " already exists" );
        }
        DriverManager.getConnection( "jdbc:h2:file:" + file.getPath(), login[0], login.length > 1 ? login[1] : "" ).close();
        System.out.println( "Database " + file + " created" );
    }

    private static void isql( String[] args ) throws Exception
    {
        StringBuilder command = new StringBuilder();
        for( int i = 0; i < args.length; i++ ) {
            if( args[i].equalsIgnoreCase( "-c" ) ) {
                i++;
            } else if( !args[i].startsWith( "-" ) ) {
                command.append( command.length() > 0 ? " " : "" ).append( args[i] );
            }
        }
        List<String> statements = new ArrayList<String>();
        if( command.toString().toUpperCase().startsWith( "READ " ) ) {
            StringBuilder statement = new StringBuilder();
            for( String line : Files.readAllLines( new File( command.substring( 5 ).trim() ).toPath(), StandardCharsets.UTF_8 ) ) {
                if( line.trim().equalsIgnoreCase( "go" ) ) {
                    statements.add( statement.toString() );
                    statement.setLength( 0 );
                } else {
                    statement.append( line ).append( '\n' );
                }
            }
            statements.add( statement.toString() );
        } else {
            statements.add( command.toString() );
        }
        try( Connection c = Servers.connect( Servers.parse( String.valueOf( Servers.option( args, "-c" ) ) ) ) ) {
            for( String sql : statements ) {
                if( !sql.replaceAll( "(?m)^\\s*--.*$", "" ).trim().isEmpty() ) {
                    DatabaseEngine.execute( c, sql );
                }
            }
        }
        System.out.println( "Execution complete" );
    }

    private static void spawn( String[] args ) throws Exception
    {
        int start = 0;
        while( start < args.length && args[start].startsWith( "-" ) ) {
            start++;
        }
        String[] command = Arrays.copyOfRange( args, start, args.length );
        String name = Servers.option( command, "-n" );
        if( name == null ) {
            name = new File( command[command.length - 1] ).getName().replaceFirst( "\\.[^.]*$", "" );
        }
        Process server = new ProcessBuilder( command ).redirectOutput( ProcessBuilder.Redirect.DISCARD )
                .redirectError( ProcessBuilder.Redirect.DISCARD ).start();
        for( int i = 0; i < 300 && server.isAlive(); i++ ) {
            String[] entry = Servers.find( Servers.DATABASE, name );
            if( entry != null && Long.parseLong( entry[1] ) == server.pid() ) {
                System.out.println( "Database server " + name + " started in the background" );
                return;
            }
            Thread.sleep( 100 );
        }
        throw new IllegalStateException( "Database server " + name + " did not start" );
    }

    private static void stop( String[] args ) throws Exception
    {
        Map<String, String> p = Servers.parse( String.valueOf( Servers.option( args, "-c" ) ) );
        Servers.connect( p ).close();   // only a user of the database may stop it
        String name = Servers.get( p, "ENG", "SERVER", "ENGINENAME", "SERVERNAME" );
        if( name == null || !Servers.stop( Servers.DATABASE, name ) ) {
            throw new IllegalStateException( "Database server not found" );
        }
        System.out.println( "Database server " + name + " stopped" );
    }
}
