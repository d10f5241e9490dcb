/*
 * Serves the column mapping editor's rows to a Swing table as three columns, and keeps them sorted
 * by one column and direction, which setRows applies again to each new row list. Every cell value
 * comes from _value, both for display and for sorting, so sorting compares exactly what is shown,
 * as text and ignoring case. Only the synchronized cell of a row that has a column mapping is
 * editable.
 */
package com.sybase.mobilink.plugin;

import welredex.ml.design.mapping.ColumnMapping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of the column mapping editor: consolidated column, whether it is synchronized, and the
 * remote column or value it is mapped to.
 */
class MLColumnMappingEditorTableModel extends AbstractTableModel
{
    static final int COL_CONSOLIDATED_COLUMN = 0;

    static final int COL_SYNCHRONIZED = 1;

    static final int COL_REMOTE_COLUMN = 2;

    private static final String[] COLUMN_NAMES =
    {
        Support.getString("TBLH_CONSOLIDATED_COLUMN"), Support.getString("TBLH_SYNCHRONIZED"),
        Support.getString("TBLH_REMOTE_COLUMN")
    };

    /**
     * setRows keeps the caller's list itself rather than a copy, so sorting reorders that list in
     * place.
     */
    private List<MLColumnMappingEditorMapping> _rows = new ArrayList<MLColumnMappingEditorMapping>();

    private int _sortColumn = COL_CONSOLIDATED_COLUMN;

    private boolean _isAscending = true;

    void setRows(List<MLColumnMappingEditorMapping> rows)
    {
        _rows = rows;
        sort(_sortColumn, _isAscending);
    }

    MLColumnMappingEditorMapping getRow(int row)
    {
        // Rows out of range, including -1 for no selection, give null instead of an exception.
        return row >= 0 && row < _rows.size() ? _rows.get(row) : null;
    }

    int getSortColumn()
    {
        return _sortColumn;
    }

    boolean isAscending()
    {
        return _isAscending;
    }

    void sort(final int column, boolean ascending)
    {
        _sortColumn = column;
        _isAscending = ascending;
        Comparator<MLColumnMappingEditorMapping> comparator = new Comparator<MLColumnMappingEditorMapping>()
        {
            public int compare(MLColumnMappingEditorMapping row1, MLColumnMappingEditorMapping row2)
            {
                // Booleans compare as the text "true" and "false", so ascending puts
                // unsynchronized rows before synchronized ones. An unmapped remote cell is "",
                // which sorts first.
                return String.valueOf(_value(row1, column)).compareToIgnoreCase(String.valueOf(_value(row2, column)));
            }
        };
        Collections.sort(_rows, ascending ? comparator : Collections.reverseOrder(comparator));
        // Sorting can move any row, so listeners are told that all the data changed.
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        return _rows.size();
    }

    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    public String getColumnName(int column)
    {
        return COLUMN_NAMES[column];
    }

    public Class<?> getColumnClass(int column)
    {
        return column == COL_SYNCHRONIZED ? Boolean.class : String.class;
    }

    /**
     * A mapped column can be included in synchronization or left out.
     */
    public boolean isCellEditable(int row, int column)
    {
        // Unmapped rows show false in this column but cannot be ticked, since there is no mapping
        // to enable.
        return column == COL_SYNCHRONIZED && _rows.get(row).getColumnMapping() != null;
    }

    public Object getValueAt(int row, int column)
    {
        return _value(_rows.get(row), column);
    }

    private static Object _value(MLColumnMappingEditorMapping row, int column)
    {
        ColumnMapping mapping = row.getColumnMapping();
        switch (column)
        {
            case COL_CONSOLIDATED_COLUMN:
                // A row without a consolidated column, a value mapping, shows an empty name.
                return row.getConsolidatedColumn() != null ? row.getConsolidatedColumn().getName() : "";
            case COL_SYNCHRONIZED:
                return mapping != null && mapping.isEnabled();
            default:
                if (mapping == null)
                {
                    return "";
                }
                // A set value takes the place of the remote column's name.
                return mapping.getValue() != null ? mapping.getValue() : mapping.getRemoteColumn().getName();
        }
    }
}
