/*
 * Stand-in for the maker's update server, which cannot be had: a small HTTP server on this
 * machine's loopback address. It reads a file of news, one "type version text" line each (type is
 * maintenance, information or ebf), and tells a client of a given version whether any of the
 * asked-for types has news for a newer version (/hasUpdates), or lists that news (/updates).
 * Start: java com.welredex.updates.UpdateServer PORT FILE, then set the system property
 * welredex.updates.server=http://localhost:PORT/ for the client.
 */
package com.welredex.updates;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateServer
{
    /**
     * Serves the news file on the loopback address; port 0 picks a free port.
     */
    public static HttpServer start( int port, File newsFile ) throws IOException
    {
        HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ), 0 );
        server.createContext( "/hasUpdates", ex -> answer( ex, "text/plain",
                news( newsFile, ex ).isEmpty() ? "noMessages" : "hasMessages" ) );
        server.createContext( "/updates", ex -> {
            StringBuilder sb = new StringBuilder( "<html><body><ul>" );
            for( String[] n : news( newsFile, ex ) ) {
                sb.append( "<li>" ).append( n[1] ).append( ": " ).append( n[2] ).append( "</li>" );
            }
            answer( ex, "text/html", sb.append( "</ul></body></html>" ).toString() );
        } );
        server.start();
        return server;
    }

    /**
     * The lines of the news file whose type was asked for and whose version is newer than the
     * client's.
     */
    private static List<String[]> news( File newsFile, HttpExchange ex ) throws IOException
    {
        Map<String, String> query = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for( String pair : raw == null ? new String[0] : raw.split( "&" ) ) {
            int eq = pair.indexOf( '=' );
            if( eq > 0 ) {
                query.put( pair.substring( 0, eq ), URLDecoder.decode( pair.substring( eq + 1 ), StandardCharsets.UTF_8 ) );
            }
        }
        List<String> types = Arrays.asList( query.getOrDefault( "types", "" ).split( "," ) );
        String version = query.getOrDefault( "version", "0" );
        List<String[]> out = new ArrayList<String[]>();
        for( String line : Files.readAllLines( newsFile.toPath(), StandardCharsets.UTF_8 ) ) {
            String[] n = line.trim().split( "\\s+", 3 );
            if( n.length == 3 && types.contains( n[0] ) && compare( n[1], version ) > 0 ) {
                out.add( n );
            }
        }
        return out;
    }

    /** Compares dotted version numbers part by part. */
    static int compare( String a, String b )
    {
        String[] x = a.split( "\\." ), y = b.split( "\\." );
        for( int i = 0; i < Math.max( x.length, y.length ); i++ ) {
            int d = Integer.compare( i < x.length ? Integer.parseInt( x[i] ) : 0, i < y.length ? Integer.parseInt( y[i] ) : 0 );
            if( d != 0 ) {
                return d;
            }
        }
        return 0;
    }

    private static void answer( HttpExchange ex, String type, String body ) throws IOException
    {
        byte[] b = body.getBytes( StandardCharsets.UTF_8 );
        ex.getResponseHeaders().set( "Content-Type", type + "; charset=UTF-8" );
        ex.sendResponseHeaders( 200, b.length );
        try( OutputStream out = ex.getResponseBody() ) {
            out.write( b );
        }
    }

    public static void main( String[] args ) throws IOException
    {
        HttpServer server = start( Integer.parseInt( args[0] ), new File( args[1] ) );
        System.out.println( "http://localhost:" + server.getAddress().getPort() + "/" );
    }
}
