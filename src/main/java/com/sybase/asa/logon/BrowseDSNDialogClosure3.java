/*
 * Hands every action event to the browse dialog's handleCancel, ignoring the event itself; the
 * dialog is fixed at construction.
 */
package com.sybase.asa.logon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape in the table cancels the dialog.
 */
class BrowseDSNDialogClosure3 implements ActionListener
{
    private final BrowseDSNDialog _dialog;

    BrowseDSNDialogClosure3( BrowseDSNDialog dialog )
    {
        _dialog = dialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        _dialog.handleCancel();
    }
}
