package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

/**
 * A server of the directory service (interfaces file or LDAP): its name, and the host and port of
 * its first service. Sorted by name.
 */
public class SyASEServerProxy extends MyReflectionProxy implements Comparable<SyASEServerProxy>
{
    static final String CLASS_NAME = "com.sybase.util.ds.SyASEServer";

    SyASEServerProxy( Object server )
    {
        super( server );
    }

    SyASEServerProxy( SyInterfacesEntryProxy entry ) throws ReflectionProxyException
    {
        // The constructor looked up must declare exactly one parameter of type Object.
        super( CLASS_NAME, new Class[] { Object.class }, new Object[] { entry.getObject() } );
    }

    public String getName()
    {
        return (String) callQuietly( "getName" );
    }

    public String getHost()
    {
        return (String) callQuietly( "getHost" );
    }

    public String getPort()
    {
        return (String) callQuietly( "getPort" );
    }

    SyInterfacesEntryProxy getEntry()
    {
        // A failed call gives a proxy wrapping null.
        return new SyInterfacesEntryProxy( callQuietly( "getEntry" ) );
    }

    public int compareTo( SyASEServerProxy other )
    {
        // Case is ignored; a null name compares as the text "null".
        return String.valueOf( getName() ).compareToIgnoreCase( String.valueOf( other.getName() ) );
    }

    public String toString()
    {
        // null when the name cannot be read.
        return getName();
    }
}
