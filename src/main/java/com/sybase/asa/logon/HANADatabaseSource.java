/*
 * Fills in SimpleDatabaseSource's hooks for a server named by host: a host prompt, ServerNode as
 * the target parameter, and a new HANAConnectionInfo to hold the settings.
 */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

/**
 * The logon source for a HANA server, named by host and port.
 */
public class HANADatabaseSource extends SimpleDatabaseSource
{
    public HANADatabaseSource( int options )
    {
    }

    public String getDisplayName() { return _res.get( "HANA" ); }
    protected String getTargetLabel() { return _res.get( "HOST_LABEL" ); }
    protected String getTargetParameter() { return "ServerNode"; }
    protected AbstractConnectionInfo newConnectionInfo() { return new HANAConnectionInfo(); }

    protected String getParameter( AbstractConnectionInfo info, String name )
    {
        // Reads from any parameter-based info, not only HANAConnectionInfo; other kinds give null.
        return info instanceof ParameterConnectionInfo ? ( (ParameterConnectionInfo) info ).getParameter( name ) : null;
    }
}
