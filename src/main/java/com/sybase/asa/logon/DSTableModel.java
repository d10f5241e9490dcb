/*
 * Serves the browse dialog's data source table as two columns, name then driver name, read from
 * the DSItem objects in the given array.
 */
package com.sybase.asa.logon;

import javax.swing.table.AbstractTableModel;

/**
 * The data sources of the browse dialog: name and driver columns over an array of DSItem.
 */
class DSTableModel extends AbstractTableModel
{
    private final Object[] _rows;
    private final String[] _columns;

    DSTableModel( Object[] rows )
    {
        _rows = rows;
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        _columns = new String[] { res.get( "Name" ), res.get( "Driver" ) };
    }

    public int getRowCount()
    {
        return _rows.length;
    }

    public int getColumnCount()
    {
        return _columns.length;
    }

    public String getColumnName( int column )
    {
        return _columns[column];
    }

    public Object getValueAt( int row, int column )
    {
        // Every row must hold a DSItem, or this cast fails; any column other than 0 shows the
        // driver name, which DSItem never leaves null.
        DSItem item = (DSItem) _rows[row];
        return column == 0 ? item._name : item._driverName;
    }
}
