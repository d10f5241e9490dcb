package com.sybase.asa.logon;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The table of connection properties: one click starts editing a value.
 */
class PropertyTable extends JTable
{
    PropertyTable()
    {
        // Typing in a cell hands focus to the editor, so the keys reach the value being edited.
        setSurrendersFocusOnKeystroke( true );
        getTableHeader().setReorderingAllowed( false );
    }

    PropertyTable( TableModel model )
    {
        this();
        setModel( model );
    }

    /**
     * Names get a third of the width, values the rest.
     */
    void setInitialColumnWidths()
    {
        // Other column layouts keep the default widths.
        if( getColumnCount() == 2 ) {
            getColumnModel().getColumn( 0 ).setPreferredWidth( 100 );
            getColumnModel().getColumn( 1 ).setPreferredWidth( 200 );
        }
    }
}
