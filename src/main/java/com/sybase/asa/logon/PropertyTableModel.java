/*
 * Exposes an array of PropertyMetaData as a table with names in column 0 and values in column 1,
 * and only the value column can be edited. An edit passes through setValueAt, which checks the
 * text against the property's range before storing it in the metadata object and notifying
 * listeners. A refused value leaves the metadata untouched and shows an error dialog instead.
 */
package com.sybase.asa.logon;

import com.sybase.util.SybOptionPane;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * Name and value columns over an array of PropertyMetaData; the values are edited in place.
 */
class PropertyTableModel extends AbstractTableModel
{
    /**
     * The array is held as passed, not copied, so row indexes match it and edits stored through
     * setValueAt are visible to whoever supplied it.
     */
    private final PropertyMetaData[] _data;
    private final String[] _columnNames;

    PropertyTableModel( PropertyMetaData[] data, String[] columnNames )
    {
        _data = data;
        _columnNames = columnNames;
    }

    PropertyMetaData getMetaDataForRow( int row )
    {
        return _data[row];
    }

    public int getRowCount()
    {
        return _data.length;
    }

    public int getColumnCount()
    {
        return _columnNames.length;
    }

    public String getColumnName( int column )
    {
        return _columnNames[column];
    }

    public boolean isCellEditable( int row, int column )
    {
        // Column 0 holds the name, so only the value cell of a row accepts edits.
        return column == 1;
    }

    public Object getValueAt( int row, int column )
    {
        return column == 0 ? _data[row].getName() : _data[row].getValue();
    }

    /**
     * An integer outside the property's range is refused with a message.
     */
    public void setValueAt( Object value, int row, int column )
    {
        if( column != 1 ) {
            return;
        }
        PropertyMetaData pmd = _data[row];
        // A null value becomes the empty string before the range check.
        String text = value == null ? "" : value.toString();
        if( !pmd.isInRange( text ) ) {
            LogonResourcesBase res = LogonResourcesBase.getBundle();
            SybOptionPane.showMessageDialog( null,
                    res.getFormatted( "ERR_PROPERTY_VALUE_OUT_OF_RANGE",
                                      Long.toString( pmd.getMin() ), Long.toString( pmd.getMax() ) ),
                    res.get( "Error" ), JOptionPane.ERROR_MESSAGE );
            return;
        }
        pmd.setValue( text );
        // The update is fired only after a successful store, so a refused edit triggers no redraw.
        fireTableCellUpdated( row, column );
    }
}
