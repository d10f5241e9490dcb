package com.sybase.central.viewer;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

// This class is required to allow read only tables.

@SuppressWarnings("serial")
class ScjTableModel extends DefaultTableModel {
    
    /** Constructor required by DefaultTableModel */
    ScjTableModel() {
        super();
    }
    
    /** Constructor required by DefaultTableModel */
    ScjTableModel(int rows, int columns) {
        super(rows, columns);
    }

    /** Constructor required by DefaultTableModel */
    ScjTableModel(Vector data, int columns) {
        super(data, columns);
    }
    
    /** Constructor required by DefaultTableModel */
    ScjTableModel(Object[] data, int columns) {
        super(data, columns);
    }

    /** Constructor required by DefaultTableModel */
    ScjTableModel(Vector data, Vector columns) {
        super(data, columns);
    }

    /** Constructor required by DefaultTableModel */
    ScjTableModel(Object[][] data, Object[] columns) {
        super(data, columns);
    }
    
    /**
     * No cell of the table is editable.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /** Refines the class type of the given column content. */
    @SuppressWarnings("unchecked")
    @Override
    public Class getColumnClass(int column) {
        // The type comes from row 0; an empty table or a null value in that cell gives the
        // default column class.
        if (getRowCount() == 0 || this.getValueAt(0, column) == null) {
            return super.getColumnClass(column);
        }
        return this.getValueAt(0, column).getClass();
    }


    // Updates a single row of table data.
    public void updateRowData(int row, Vector rowData) {
        // The row is replaced in place by the given vector; the row index must be within range,
        // and listeners get an update event for that single row.
        dataVector.removeElementAt(row);
        dataVector.insertElementAt(rowData, row);
        fireTableChanged(new TableModelEvent(this, row));
    }
}
