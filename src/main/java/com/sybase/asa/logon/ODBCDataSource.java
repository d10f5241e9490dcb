package com.sybase.asa.logon;

import com.sybase.util.win32.Registry;

/**
 * An ODBC data source registered for the user or for the system, with the name of its driver.
 */
public class ODBCDataSource
{
    public enum Type
    {
        /**
         * Each constant carries the root key number passed to Registry.getValue for that kind of
         * data source.
         */
        SYSTEM_DSN( 0 ), USER_DSN( 1 );

        final int _registryKey;

        Type( int registryKey )
        {
            _registryKey = registryKey;
        }
    }

    static final String DATA_SOURCES_KEY = "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources";

    private final String _name;
    private final String _driverName;

    private ODBCDataSource( String name, String driverName )
    {
        _name = name;
        _driverName = driverName;
    }

    /**
     * Returns the data source of that type and name, or null when there is none or no registry.
     */
    public static ODBCDataSource getDataSource( Type type, String name )
    {
        if( name == null || !Registry.isInstalled() ) {
            return null;
        }
        // The value under the data source's name is its driver name; no value means no such data
        // source.
        String driver = Registry.getValue( type._registryKey, DATA_SOURCES_KEY, name );
        return driver == null ? null : new ODBCDataSource( name, driver );
    }

    public String getName()
    {
        return _name;
    }

    public String getDriverName()
    {
        return _driverName;
    }
}
