package com.sybase.asa.logon;

import javax.swing.JDialog;

/**
 * Told when the user accepts the logon dialog; returns true when the connection was made and the
 * dialog may close.
 */
public interface LogonDialogClient
{
    /**
     * Returning false keeps the dialog open and its sources alive.
     */
    boolean handleOK( JDialog dialog, LogonSource source );
}
