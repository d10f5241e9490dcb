package com.sybase.asa.logon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the table chooses the selected data source.
 */
class BrowseDSNDialogClosure2 implements ActionListener
{
    private final BrowseDSNDialog _dialog;

    BrowseDSNDialogClosure2( BrowseDSNDialog dialog )
    {
        _dialog = dialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Runs on every action the table sends, with no check here of what is selected.
        _dialog.handleOK();
    }
}
