/*
 * Connection details for IQ: it keeps every field and behaviour of ASAConnectionInfo, names "SAP
 * IQ" as its ODBC driver, and checks whether that driver is registered.
 */
package com.sybase.asa.logon;

import com.sybase.util.Platform;
import com.sybase.util.win32.Registry;

public class
IQConnectionInfo extends ASAConnectionInfo
{
    public
    IQConnectionInfo()
    {
    }

    public
    IQConnectionInfo( ASAConnectionInfo peer )
    {
        super( peer );
    }

    public Object
    clone()
    {
        IQConnectionInfo info = new IQConnectionInfo();
        copy( info );
        return info;
    }

    protected String getODBCDriverName()
    { return "SAP IQ"; }

    /**
     * This returns true whenever it cannot check (not Windows, or no registry), so a false result
     * only comes from a Windows registry that has no non-empty Driver value under the SAP IQ
     * ODBCINST key.
     */
    static boolean
    isIQODBCDriverInstalled()
    {
        if( !Platform.isWindows() )
        {
            return true;
        }
        if( !Registry.isInstalled() )
        {
            return true;
        }

        String v = Registry.getValue( 0,
                                      "SOFTWARE\\ODBC\\ODBCINST.INI\\SAP IQ",
                                      "Driver" );
        return v != null && !v.isEmpty();
    }
}
