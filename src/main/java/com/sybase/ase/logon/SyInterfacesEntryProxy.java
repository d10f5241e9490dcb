/*
 * Wraps an interfaces-file entry object, either one already built or one made from the class in
 * CLASS_NAME with a server name, and calls its methods by name.
 */
package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

import java.util.Collections;
import java.util.List;

/**
 * A server's entry of the interfaces file: its name and its services.
 */
class SyInterfacesEntryProxy extends MyReflectionProxy
{
    static final String CLASS_NAME = "com.sybase.util.ds.interfaces.SyInterfacesEntry";

    SyInterfacesEntryProxy( Object entry )
    {
        super( entry );
    }

    SyInterfacesEntryProxy( String serverName ) throws ReflectionProxyException
    {
        super( CLASS_NAME, new Class[] { String.class }, new Object[] { serverName } );
    }

    void addService( ServiceProxy service ) throws ReflectionProxyException
    {
        invokeMethod( "addService", new Class[] { Object.class }, new Object[] { service.getObject() } );
    }

    List getServices()
    {
        Object list = callQuietly( "getServices" );
        // Any result that is not a List, null included, gives the empty list, so callers can
        // iterate without a null check.
        return list instanceof List ? (List) list : Collections.EMPTY_LIST;
    }

    public String toString()
    {
        // String.valueOf turns a null name into the text "null" instead of throwing.
        return String.valueOf( callQuietly( "getName" ) );
    }
}
