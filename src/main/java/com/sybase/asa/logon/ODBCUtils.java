package com.sybase.asa.logon;

import com.sybase.util.Platform;
import com.sybase.util.SybOptionPane;
import com.sybase.util.win32.Registry;

import java.awt.Window;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * ODBC data source look-ups and messages. Data sources are read from the registry; where there is
 * none, no data source is known.
 */
public final class ODBCUtils
{
    private ODBCUtils()
    {
    }

    /**
     * Returns the driver name of a user or system data source, the user one first, or null.
     */
    public static String getDSNType( String dsn )
    {
        // The user data source is tried first, so it shadows a system one of the same name.
        ODBCDataSource ds = ODBCDataSource.getDataSource( ODBCDataSource.Type.USER_DSN, dsn );
        if( ds == null ) {
            ds = ODBCDataSource.getDataSource( ODBCDataSource.Type.SYSTEM_DSN, dsn );
        }
        return ds == null ? null : ds.getDriverName();
    }

    static boolean isValidDSN( String dsn )
    {
        return getDSNType( dsn ) != null;
    }

    /**
     * The folder for file data sources the ODBC administrator uses, or null.
     */
    static String getDefaultFileDSNFolder()
    {
        if( !Registry.isInstalled() ) {
            return null;
        }
        // Same root key number as SYSTEM_DSN.
        return Registry.getValue( 0, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC File DSN", "DefaultDSNDir" );
    }

    /**
     * Starts the ODBC Data Source Administrator; where there is none, says so.
     */
    static void openODBCAdministrator( Window window )
    {
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        String error;
        if( Platform.isWindows() ) {
            try {
                // Returns once started, without waiting for the administrator to close.
                new ProcessBuilder( "odbcad32.exe" ).start();
                return;
            } catch( IOException ex ) {
                error = res.getFormatted( "CouldNotOpenODBCAdmin", ex.getLocalizedMessage() );
            }
        } else {
            // Elsewhere no start is attempted; the message is shown at once.
            error = res.get( "ERR_COULD_NOT_FIND_ODBCD32" );
        }
        SybOptionPane.showMessageDialog( window, error, res.get( "Error" ), JOptionPane.ERROR_MESSAGE );
    }

    /**
     * Removes the leading "[vendor][component]" tags from a driver message.
     */
    public static String stripODBCHeader( String message )
    {
        if( message == null ) {
            return null;
        }
        String s = message.trim();
        // "[Vendor][ODBC Driver] Login failed" gives "Login failed". A "[" with no "]" after it
        // ends the loop and is kept.
        while( s.startsWith( "[" ) && s.indexOf( ']' ) != -1 ) {
            s = s.substring( s.indexOf( ']' ) + 1 ).trim();
        }
        return s;
    }
}
