/*
 * Describes an ODBC driver by its name and driver file, as read from the Windows registry. The
 * static getters enumerate the subkeys of an ODBCINST.INI key, one per driver, and read each
 * subkey's "Driver" value as the file name. When registry access is not installed, they return an
 * empty array. Instances are created only by these getters, because the constructor is private.
 */
package com.sybase.asa.logon;

import com.sybase.util.win32.Registry;

import java.util.Vector;

public
class
ODBCDriver
{
    private String _name;
    private String _fileName;

    /**
     * Get the ODBC Drivers registered in the registry, if available.
     */
    public static ODBCDriver[] getODBCDrivers()
    {
        return getODBCDrivers( "SOFTWARE\\ODBC\\ODBCINST.INI" );
    } // getODBCDrivers

    /**
     * Get the 32 bit ODBC Drivers if they are available.
     */
    public static ODBCDriver[] get32BitODBCDrivers()
    {
        // Wow6432Node is the registry view that 64-bit Windows uses for 32-bit software.
        return getODBCDrivers( "SOFTWARE\\Wow6432Node\\ODBC\\ODBCINST.INI" );
    } // get32BitODBCDrivers


    private static ODBCDriver[] getODBCDrivers( String key )
    {
        ODBCDriver[] retVal;

        if( Registry.isInstalled() )
        {
            // The array has one entry for each enumerated subkey, in the order the enumeration
            // returns them.
            final Vector v = Registry.enumerateKeys( 0, key );

            retVal = new ODBCDriver[v.size()];

            for( int i = 0; i < v.size(); i++ )
            {
                String name = (String) v.elementAt( i );
                String fileName = Registry.getValue(
                    0,
                    key + "\\" + name,
                    "Driver" );
                retVal[i] = new ODBCDriver( name, fileName );
            }
        }
        else
        {
            // no registry available
            retVal = new ODBCDriver[0];
        }

        return retVal;

    } // getODBCDrivers

    public String getName()
    {
        return _name;
    }


    public String getFileName()
    {
        return _fileName;
    }


    private ODBCDriver( String name, String fileName )
    {
        _name = name;
        _fileName = fileName;
    }


    /**
     * Two drivers are equal when both the name and the file name match, ignoring case.
     */
    public boolean equals( Object obj )
    {
        return ( obj instanceof ODBCDriver )
            && ( ((ODBCDriver)obj).getName().equalsIgnoreCase( _name ) )
            && ( ((ODBCDriver)obj).getFileName().equalsIgnoreCase( _fileName ) );
    }

} // class ODBCDriver
