package com.sybase.asa.logon;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A database server found on the network: its name, address and port.
 */
class ASAHostInformation
{
    String name;
    String addr;
    int port;
    boolean isVisible = true;

    ASAHostInformation( String name, String addr, int port )
    {
        this.name = name;
        this.addr = addr;
        this.port = port;
    }

    /**
     * The address as a dotted IP address, or the address as given when it cannot be resolved.
     */
    String getDottedIP()
    {
        try {
            // This may do a DNS lookup and block the calling thread until the lookup answers or
            // fails.
            return InetAddress.getByName( addr ).getHostAddress();
        } catch( UnknownHostException ex ) {
            return addr;
        }
    }
}
