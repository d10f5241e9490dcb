package com.sybase.ase.logon;

import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Example: the logon dialog with the server logon source, which lists the servers of the
 * interfaces file in the folder named by the system property sybase.path. Connect connects
 * through the logon source and prints the server and the database reached; the logon source
 * shows its own message when the connection fails, and the dialog stays open.
 * Usage: java -Dsybase.path=FOLDER LogonExample
 */
public class LogonExample
{
    public static void main( String[] args )
    {
        // The dialog is built on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater( () -> {
            LogonDialogFactory.create( null, null, null, new LogonSource[] { new ASEDatabaseSource( 0 ) }, 0, null,
                ( dialog, source ) -> {
                    Connection conn = source.connect( new ArrayList<SQLWarning>(), null, null );
                    if( conn == null ) {
                        // Returning false keeps the dialog open.
                        return false;
                    }
                    ASEConnectionInfo info = (ASEConnectionInfo) source.getConnectionInfo();
                    try {
                        System.out.println( "Server: " + info.getDisplayServerName() + ", database: " + conn.getCatalog() );
                        // The connection is only checked, then closed.
                        conn.close();
                    } catch( SQLException ex ) {
                        // A failure reading the catalog or closing is reported like a failed
                        // connection, and the dialog stays open.
                        source.reportConnectionFailure( ex, info );
                        return false;
                    }
                    return true;
                }, 0, null );
        } );
    }
}
