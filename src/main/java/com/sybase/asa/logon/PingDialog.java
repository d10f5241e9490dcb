/*
 * Checks whether each given host answers, on a background thread, and reports the outcome in a
 * message box on the event thread. create starts the work; ping does the checking and returns null
 * for success or the text of the first failure, which create's callback shows as an error.
 */
package com.sybase.asa.logon;

import com.sybase.util.SybOptionPane;

import java.awt.Window;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Pings the given hosts away from the event thread and reports the result in a message box.
 */
class PingDialog
{
    /**
     * Wait per host, in milliseconds; it is why the checking stays off the event thread.
     */
    private static final int TIMEOUT_MS = 3000;

    private final Window _owner;
    private final String _title;
    private final LogonResourcesBase _res;
    private final String[] _hosts;

    PingDialog( Window owner, String title, LogonResourcesBase res, String[] hosts )
    {
        _owner = owner;
        _title = title;
        _res = res;
        _hosts = hosts;
    }

    void create()
    {
        Thread t = new Thread( new Runnable() {
            public void run()
            {
                final String msg = ping();
                final boolean ok = msg == null;
                SwingUtilities.invokeLater( new Runnable() {
                    public void run()
                    {
                        // One host is named in the success text; several, or none, get the
                        // all-hosts text, since an empty list passes.
                        String text = ok
                            ? ( _hosts.length == 1 ? _res.getFormatted( "NETWORK_PING_SUCCESS_MSG", _hosts[0] )
                                                   : _res.get( "NETWORK_PING_ALL_HOSTS_SUCCESS_MSG" ) )
                            : msg;
                        SybOptionPane.showMessageDialog( _owner, text, _title,
                                ok ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE );
                    }
                } );
            }
        }, "ping" );
        // A daemon thread does not keep the program running if it exits mid-check.
        t.setDaemon( true );
        t.start();
    }

    /**
     * Returns null when every host answered, else the message for the first that did not.
     */
    String ping()
    {
        // Stops at the first host that fails; hosts after it are not tried.
        for( String host : _hosts ) {
            String reason;
            try {
                if( InetAddress.getByName( host ).isReachable( TIMEOUT_MS ) ) {
                    continue;
                }
                reason = _res.get( "NETWORK_PING_HOST_DID_NOT_RESPOND" );
            } catch( UnknownHostException ex ) {
                reason = _res.get( "NETWORK_PING_UNKNOWN_HOST" );
            } catch( IOException ex ) {
                reason = ex.getLocalizedMessage();
            }
            return _res.getFormatted( "NETWORK_PING_FAILURE_MSG", host ) + "\n" + reason;
        }
        return null;
    }
}
