/*
 * Stand-in for the synchronization server mlsrv17 and its stop program mlstop (host programs that
 * cannot be had here); the first argument names the program, as its launcher in stubs/bin gives it:
 *   mlsrv17 -c CONN -x tcpip(port=N[;host=H]) -zs NAME -o|-ot LOG [options]
 *       listens on the port (2439 if none is given) under the name NAME until mlstop tells it to
 *       stop. It cannot synchronize: the synchronization protocol and the running of the
 *       consolidated database's scripts are not here, and it never connects to the consolidated
 *       database (CONN). A client may send one line "user=U;publication=P;version=V" (as the
 *       database stand-in's SYNCHRONIZE does, SyncClient): the server logs the request and answers
 *       with one line, its refusal. It closes each connection. It writes to the log LOG
 *       (-ot empties it first) what it does, one line a message: "I. yyyy-MM-dd HH:mm:ss. text",
 *       E instead of I for an error. Other options are taken and not used.
 *   mlstop [-h] [-w] NAME
 *       stops the server NAME and waits until it has ended.
 */
package welredex.tools;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SyncServer
{
    private static PrintWriter _log;

    private SyncServer()
    {
    }

    public static void main( String[] args ) throws Exception
    {
        if( args[0].equals( "mlstop" ) ) {
            String name = args[args.length - 1];
            boolean stopped = args.length > 1 && Servers.stop( Servers.SYNC, name );
            System.out.println( stopped ? "Server " + name + " stopped" : "Server " + name + " not found" );
            System.exit( stopped ? 0 : 1 );
        }
        String name = Servers.option( args, "-zs" );
        String log = Servers.option( args, "-ot" );
        _log = log != null ? new PrintWriter( new FileWriter( log ), true )
                : Servers.option( args, "-o" ) != null ? new PrintWriter( new FileWriter( Servers.option( args, "-o" ), true ), true )
                : new PrintWriter( System.out, true );
        String stream = String.valueOf( Servers.option( args, "-x" ) );
        Matcher port = Pattern.compile( "port=(\\d+)", Pattern.CASE_INSENSITIVE ).matcher( stream );
        Matcher host = Pattern.compile( "host=([^;)]+)", Pattern.CASE_INSENSITIVE ).matcher( stream );
        if( name == null ) {
            name = "ml_server";
        }
        log( "I", "Server " + name + " starting" );
        if( Servers.find( Servers.SYNC, name ) != null ) {
            log( "E", "A server named " + name + " is already running" );
            System.exit( 1 );
        }
        ServerSocket socket;
        try {
            socket = new ServerSocket( port.find() ? Integer.parseInt( port.group( 1 ) ) : 2439, 50,
                    host.find() ? InetAddress.getByName( host.group( 1 ) ) : null );
        } catch( IOException ex ) {
            log( "E", "Unable to listen for TCP/IP connections: " + ex.getMessage() );
            log( "I", "Server " + name + " stopped" );
            System.exit( 1 );
            return;
        }
        Servers.register( Servers.SYNC, name, socket.getLocalPort(), "-" );
        log( "I", "Listening for TCP/IP connections on port " + socket.getLocalPort() );
        Thread accept = new Thread( () -> {
            while( true ) {
                try( Socket client = socket.accept() ) {
                    client.setSoTimeout( 5000 );
                    String request = new BufferedReader( new InputStreamReader( client.getInputStream(), StandardCharsets.UTF_8 ) ).readLine();
                    if( request == null ) {
                        log( "I", "Connection from " + client.getInetAddress().getHostAddress()
                                + " closed: this server takes no synchronization requests" );
                        continue;
                    }
                    Map<String, String> p = Servers.parse( request );
                    log( "I", "Request from \"" + p.get( "USER" ) + "\" for publication " + p.get( "PUBLICATION" )
                            + " (script version " + p.get( "VERSION" ) + ")" );
                    String refusal = "Synchronization of user \"" + p.get( "USER" )
                            + "\" refused: this server cannot synchronize";
                    log( "E", refusal );
                    new PrintWriter( new OutputStreamWriter( client.getOutputStream(), StandardCharsets.UTF_8 ), true ).println( refusal );
                } catch( SocketTimeoutException ex ) {
                    log( "I", "Connection closed: no request" );
                } catch( IOException ex ) {
                    return;     // the socket is closed: the server stops
                }
            }
        } );
        accept.setDaemon( true );
        accept.start();
        Servers.waitForStop( Servers.SYNC, name );
        log( "I", "Shutting down" );
        socket.close();
        log( "I", "Server " + name + " stopped" );
        System.exit( 0 );
    }

    private static synchronized void log( String type, String message )
    {
        _log.println( type + ". " + Servers.now() + ". " + message );
    }
}
