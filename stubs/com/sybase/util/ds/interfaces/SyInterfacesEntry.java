/*
 * Stand-in for the directory service library's interfaces file entry (outside code, loaded by
 * the server logon through reflection).
 */
package com.sybase.util.ds.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * A server of the interfaces file: its name and its services.
 */
public class SyInterfacesEntry
{
    private final String _name;
    private final List<Object> _services = new ArrayList<Object>();

    public SyInterfacesEntry( String name )
    {
        _name = name;
    }

    public String getName() { return _name; }
    public List<Object> getServices() { return _services; }

    public void addService( Object service )
    {
        _services.add( service );
    }
}
