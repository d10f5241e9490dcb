/*
 * Stand-in for the directory service library's server (outside code, loaded by the server logon
 * through reflection).
 */
package com.sybase.util.ds;

import com.sybase.util.ds.interfaces.Service;
import com.sybase.util.ds.interfaces.SyInterfacesEntry;

/**
 * A server named by an interfaces entry; its host and port are those of its first service.
 */
public class SyASEServer
{
    private final SyInterfacesEntry _entry;

    public SyASEServer( Object entry )
    {
        _entry = (SyInterfacesEntry) entry;
    }

    public SyInterfacesEntry getEntry() { return _entry; }
    public String getName() { return _entry.getName(); }

    public String getHost()
    {
        Service s = first();
        return s == null ? null : s.getHost();
    }

    public String getPort()
    {
        Service s = first();
        return s == null ? null : s.getPort();
    }

    private Service first()
    {
        return _entry.getServices().isEmpty() ? null : (Service) _entry.getServices().get( 0 );
    }
}
