package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

/**
 * One network service (address, port and filter) of a server's interfaces entry.
 */
class ServiceProxy extends MyReflectionProxy
{
    /**
     * The class is loaded by name only when the host and port constructor is used.
     */
    static final String CLASS_NAME = "com.sybase.util.ds.interfaces.Service";

    ServiceProxy( Object service )
    {
        super( service );
    }

    /**
     * @param port the port, optionally followed by ",filter"
     */
    ServiceProxy( String host, String port ) throws ReflectionProxyException
    {
        // The port text is passed as given, e.g. "5000,ssl".
        super( CLASS_NAME, new Class[] { String.class, String.class }, new Object[] { host, port } );
    }

    String getHost()
    {
        // The getters give null when the call fails.
        return (String) callQuietly( "getHost" );
    }

    String getPort()
    {
        return (String) callQuietly( "getPort" );
    }

    String getFilter()
    {
        return (String) callQuietly( "getFilter" );
    }

    boolean hasPort()
    {
        // A missing or empty port counts as none.
        String port = getPort();
        return port != null && !port.isEmpty();
    }
}
