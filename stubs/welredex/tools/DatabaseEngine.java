/*
 * Stand-in for the database server program dbeng17 (a host program that cannot be had here).
 * "dbeng17 [-n NAME] [options] FILE" serves the database FILE, an H2 database that dbinit made,
 * under the server name NAME (else the file's name) to the tools over H2's TCP server on a free
 * port of this machine, until dbstop tells it to stop. Also runs the statements that the server
 * knows and H2 does not, for the database tools that send SQL (dbisql), and for the driver
 * stand-in's connections the synchronization statements (SyncClient).
 */
package welredex.tools;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.Server;

public final class DatabaseEngine
{
    private static final Pattern CREATE_PUBLICATION = Pattern.compile( "\\s*CREATE\\s+PUBLICATION\\s+(\\S+)\\s*\\((.*)\\)\\s*",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL );

    private DatabaseEngine()
    {
    }

    public static void main( String[] args ) throws Exception
    {
        if( args.length == 0 ) {
            System.err.println( "Usage: dbeng17 [-n NAME] [options] FILE" );
            System.exit( 1 );
        }
        File file = new File( args[args.length - 1] ).getAbsoluteFile();
        String name = Servers.option( args, "-n" );
        if( name == null ) {
            name = file.getName().replaceFirst( "\\.[^.]*$", "" );
        }
        if( !new File( file.getPath() + ".mv.db" ).isFile() ) {
            System.err.println( "Unable to start database " + file + ": the file does not exist" );
            System.exit( 1 );
        }
        if( Servers.find( Servers.DATABASE, name ) != null ) {
            System.err.println( "A database server named " + name + " is already running" );
            System.exit( 1 );
        }
        Server tcp = Server.createTcpServer( "-tcpPort", "0", "-ifExists" ).start();
        Servers.register( Servers.DATABASE, name, tcp.getPort(), file.getPath() );
        System.out.println( Servers.now() + " Database server " + name + " started with database " + file );
        Servers.waitForStop( Servers.DATABASE, name );
        tcp.stop();
        System.out.println( Servers.now() + " Database server " + name + " stopped" );
        System.exit( 0 );
    }

    /**
     * Runs one statement; CREATE PUBLICATION keeps the publication and its articles in the
     * table SYS_PUBLICATION, the synchronization statements go to SyncClient.
     */
    static void execute( Connection conn, String sql ) throws SQLException
    {
        if( SyncClient.execute( conn, sql ) ) {
            return;
        }
        Matcher m = CREATE_PUBLICATION.matcher( sql );
        if( !m.matches() ) {
            try( Statement s = conn.createStatement() ) {
                s.execute( sql );
            }
            return;
        }
        try( Statement s = conn.createStatement() ) {
            s.execute( "CREATE TABLE IF NOT EXISTS SYS_PUBLICATION (NAME VARCHAR(128) PRIMARY KEY, ARTICLES VARCHAR)" );
        }
        try( PreparedStatement ps = conn.prepareStatement( "INSERT INTO SYS_PUBLICATION VALUES (?, ?)" ) ) {
            ps.setString( 1, m.group( 1 ) );
            ps.setString( 2, m.group( 2 ).trim() );
            ps.execute();
        }
    }
}
