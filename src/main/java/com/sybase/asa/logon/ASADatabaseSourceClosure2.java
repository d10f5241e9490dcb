package com.sybase.asa.logon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicking in the data source name field chooses the data source name.
 */
class ASADatabaseSourceClosure2 extends MouseAdapter
{
    private final ASADatabaseSource _source;

    ASADatabaseSourceClosure2( ASADatabaseSource source )
    {
        _source = source;
    }

    public void mousePressed( MouseEvent e )
    {
        // A disabled choice is left alone, so clicking the field cannot select it.
        if( _source._useDSN.isEnabled() ) {
            _source._useDSN.setSelected( true );
        }
    }
}
