package com.sybase.asa.logon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a data source chooses it.
 */
class BrowseDSNDialogClosure extends MouseAdapter
{
    private final BrowseDSNDialog _dialog;

    BrowseDSNDialogClosure( BrowseDSNDialog dialog )
    {
        _dialog = dialog;
    }

    public void mouseClicked( MouseEvent e )
    {
        // A single click only selects a row; a triple click counts 3 and does nothing here.
        if( e.getClickCount() == 2 ) {
            _dialog.handleOK();
        }
    }
}
