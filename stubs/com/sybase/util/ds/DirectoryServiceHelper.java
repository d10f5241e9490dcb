/*
 * Stand-in for the directory service library's reader (outside code, loaded by the server logon
 * through reflection). It reads the interfaces file in the installation folder (see Utils): lines
 * naming a server at the start of a line, each followed by indented "query tcp ether HOST PORT
 * [FILTER]" lines; the "[SERVER]" and "query=TCP,HOST,PORT" form of sql.ini is read as well.
 */
package com.sybase.util.ds;

import com.sybase.util.ds.interfaces.Service;
import com.sybase.util.ds.interfaces.SyInterfacesEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class DirectoryServiceHelper
{
    private File _interfaces;

    public void initInterfacesDriver() throws IOException
    {
        String path = new Utils().getSybasePath();
        if( path == null ) {
            throw new IOException( "The installation folder is not set." );
        }
        _interfaces = new File( path, "interfaces" );
        if( !_interfaces.exists() ) {
            _interfaces = new File( new File( path, "ini" ), "sql.ini" );
        }
    }

    /**
     * The servers of the interfaces file, as SyASEServer objects.
     */
    public Enumeration<SyASEServer> getEntriesFromInterfacesFile() throws IOException
    {
        Vector<SyASEServer> servers = new Vector<SyASEServer>();
        SyInterfacesEntry entry = null;
        try( BufferedReader r = new BufferedReader( new FileReader( _interfaces ) ) ) {
            String line;
            while( ( line = r.readLine() ) != null ) {
                String t = line.trim();
                if( t.isEmpty() || t.startsWith( "#" ) || t.startsWith( ";" ) ) {
                    continue;
                }
                if( !Character.isWhitespace( line.charAt( 0 ) ) && !t.contains( "=" ) ) {
                    entry = new SyInterfacesEntry( t.replace( "[", "" ).replace( "]", "" ).trim() );
                    servers.add( new SyASEServer( entry ) );
                } else if( entry != null ) {
                    String[] w = t.replace( '=', ' ' ).replace( ',', ' ' ).trim().split( "\\s+" );
                    if( w.length >= 4 && w[0].equalsIgnoreCase( "query" ) ) {
                        // "query tcp ether host port [filter]" or "query TCP host port"
                        int h = w[2].equalsIgnoreCase( "ether" ) ? 3 : 2;
                        if( w.length > h + 1 ) {
                            String port = w.length > h + 2 ? w[h + 1] + "," + w[h + 2] : w[h + 1];
                            entry.addService( new Service( w[h], port ) );
                        }
                    }
                }
            }
        }
        return servers.elements();
    }
}
