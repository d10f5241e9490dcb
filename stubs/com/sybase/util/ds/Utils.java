/*
 * Stand-in for the directory service library's helpers (outside code, loaded by the server logon
 * through reflection). The installation folder is the system property sybase.path, else the
 * SYBASE environment variable.
 */
package com.sybase.util.ds;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Utils
{
    public String getSybasePath()
    {
        String path = System.getProperty( "sybase.path" );
        return path != null ? path : System.getenv( "SYBASE" );
    }

    /**
     * The host's IP address and the port, as "ip:port"; the host as given when it is unknown.
     */
    public String getIPAndPort( String host, String port )
    {
        if( host == null || port == null ) {
            return null;
        }
        try {
            return InetAddress.getByName( host ).getHostAddress() + ":" + port;
        } catch( UnknownHostException ex ) {
            return host + ":" + port;
        }
    }

    public String getASEDisplayName()
    {
        return "Adaptive Server Enterprise";
    }
}
