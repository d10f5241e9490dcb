package com.sybase.asa.logon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicking in the data source file field chooses the data source file.
 */
class ASADatabaseSourceClosure3 extends MouseAdapter
{
    private final ASADatabaseSource _source;

    ASADatabaseSourceClosure3( ASADatabaseSource source )
    {
        _source = source;
    }

    public void mousePressed( MouseEvent e )
    {
        // A disabled choice is left alone, so clicking the field cannot select it.
        if( _source._useFDSN.isEnabled() ) {
            _source._useFDSN.setSelected( true );
        }
    }
}
