package com.sybase.asa.logon;

import com.sybase.ase.logon.ASEConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Loads the JDBC-ODBC bridge driver through the connection info's class loader and connects with
 * the URL the info builds.
 */
public final class JDBCDrivers
{
    static final String WELREDEX_DRIVER_CLASS = "welredex.ml.jdbcodbc.jdbc4.IDriver";

    private JDBCDrivers()
    {
    }

    /**
     * @param loader the class loader to load the driver with; null for this class's own
     */
    public static Driver loadWelreDexJDBCODBCDriver( ClassLoader loader ) throws ClassNotFoundException
    {
        if( loader == null ) {
            loader = JDBCDrivers.class.getClassLoader();
        }
        // Initializing the class runs its static setup, which JDBC drivers use to register
        // themselves.
        Class<?> c = Class.forName( WELREDEX_DRIVER_CLASS, true, loader );
        try {
            return (Driver) c.getDeclaredConstructor().newInstance();
        } catch( ReflectiveOperationException ex ) {
            // Any reflective failure is reported as ClassNotFoundException, so callers handle one
            // checked exception when the driver is unavailable.
            ClassNotFoundException cnf = new ClassNotFoundException( WELREDEX_DRIVER_CLASS, ex );
            throw cnf;
        }
    }

    /**
     * Connects with the server's connection info, which the bridge driver always serves.
     */
    public static Connection connect( ASAConnectionInfo info ) throws ClassNotFoundException, SQLException
    {
        return connect( info, info.getURL() );
    }

    /**
     * Connects with the given info. Kinds of info that build their own connection do so.
     *
     * @throws LogonException for a kind of connection info no driver here serves
     */
    public static Connection connect( AbstractConnectionInfo info ) throws ClassNotFoundException, SQLException, LogonException
    {
        String url;
        // These kinds build their own connection; the others share the bridge driver through
        // connect(info, url).
        if( info instanceof GenericConnectionInfo ) {
            return ( (GenericConnectionInfo) info ).getConnection();
        } else if( info instanceof HANAConnectionInfo ) {
            return ( (HANAConnectionInfo) info ).getConnection();
        } else if( info instanceof ASAConnectionInfo ) {
            url = ( (ASAConnectionInfo) info ).getURL();
        } else if( info instanceof UltraLiteConnectionInfo ) {
            url = ( (UltraLiteConnectionInfo) info ).getURL();
        } else if( info instanceof ASEConnectionInfo ) {
            url = ( (ASEConnectionInfo) info ).getURL();
        } else {
            // The key doubles as the English text, since get returns the key when no entry exists.
            throw new LogonException( LogonResourcesBase.getBundle().get( "The JDBC driver could not be loaded." ) );
        }
        return connect( info, url );
    }

    private static Connection connect( AbstractConnectionInfo info, String url ) throws ClassNotFoundException, SQLException
    {
        // A null class loader falls back to this class's own.
        Driver driver = loadWelreDexJDBCODBCDriver( info.getClassLoader() );
        Connection conn = driver.connect( url, new Properties() );
        // Driver.connect returns null instead of throwing when the URL is not its kind.
        if( conn == null ) {
            throw new SQLException( "The driver did not accept the connection URL." );
        }
        return conn;
    }
}
