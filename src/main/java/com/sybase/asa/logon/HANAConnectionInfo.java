/*
 * Holds connection settings as named parameters and connects through the bridge driver, using the
 * URL those parameters build.
 */
package com.sybase.asa.logon;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Connection information for a HANA database, as named parameters.
 */
public class HANAConnectionInfo extends ParameterConnectionInfo
{
    protected String getODBCDriverName()
    {
        return "HDBODBC";
    }

    public void setDSN( String dsn )
    {
        setParameter( "DSN", dsn );
    }

    public Object clone()
    {
        HANAConnectionInfo info = new HANAConnectionInfo();
        // copyTo moves the stored values as they are, so the password is not encrypted a second
        // time in the copy.
        copyTo( info );
        return info;
    }

    public Connection getConnection() throws SQLException
    {
        try {
            Connection conn = JDBCDrivers.loadWelreDexJDBCODBCDriver( _classLoader ).connect( getURL(), new Properties() );
            // Driver.connect gives null for a URL it does not take; that case is reported like a
            // failed load.
            if( conn == null ) {
                throw new SQLException( LogonResourcesBase.getBundle().get( "ERR_COULD_NOT_LOAD_THE_HANA_JDBC_DRIVER" ) );
            }
            return conn;
        } catch( ClassNotFoundException ex ) {
            throw new SQLException( LogonResourcesBase.getBundle().get( "ERR_COULD_NOT_LOAD_THE_HANA_JDBC_DRIVER" ), ex );
        }
    }
}
