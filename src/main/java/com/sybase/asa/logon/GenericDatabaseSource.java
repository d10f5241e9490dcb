/*
 * Fills in SimpleDatabaseSource's hooks for a database reached by ODBC data source name: its
 * display and prompt texts, DSN as the target parameter, and a new GenericConnectionInfo to hold
 * the settings.
 */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

/**
 * The logon source for any database reached through an ODBC data source.
 */
public class GenericDatabaseSource extends SimpleDatabaseSource
{
    public GenericDatabaseSource( int options )
    {
    }

    public String getDisplayName() { return _res.get( "GENERIC_ODBC_DATABASE" ); }
    protected String getTargetLabel() { return _res.get( "GENERIC_DATABASE_INSTRUCTIONS" ); }
    protected String getTargetParameter() { return GenericConnectionInfo.PID_DSN; }
    protected AbstractConnectionInfo newConnectionInfo() { return new GenericConnectionInfo(); }

    protected String getParameter( AbstractConnectionInfo info, String name )
    {
        // Any other kind of connection info yields null rather than a cast failure.
        return info instanceof GenericConnectionInfo ? ( (GenericConnectionInfo) info ).getParameter( name ) : null;
    }
}
