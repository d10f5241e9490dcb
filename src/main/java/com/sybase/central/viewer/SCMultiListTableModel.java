package com.sybase.central.viewer;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Default table model whose cells can never be edited in place and whose column class is guessed
 * from the first row.
 */
class SCMultiListTableModel extends DefaultTableModel {

    // empty constructor
    SCMultiListTableModel() {
    }

    /**
     * Constructs a SCMultiListTableModel instance.
     * 
     * @param dataVector The data for the table.
     * @param columnIdentifiers The column headings.
     */
    SCMultiListTableModel(Vector dataVector, Vector columnIdentifiers) {
        super(dataVector, columnIdentifiers);
    }

    /**
     * Constructs a MultiListTableModel instance (eg MultiList).
     * 
     * @param rowData A 2D array composed of the elements of a 2D array. The
     * elements are Strings or instances of <code>SCIconTextData</code>
     * (IconText).
     * 
     * @param columnNames An array composed of the column names.
     */

    SCMultiListTableModel(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    /**
     * Constructs a SCMultiListTableModel instance with the specified
     * # rows and # columns.
     * 
     * @param numRows The # rows.
     * @param numColumns The # columns.
     */

    SCMultiListTableModel(int numRows, int numColumns) {
        super(numRows, numColumns);
    }

    /**
     * Constructs a MultiListTableModel instance.
     * 
     * @param columnNames A vector composed of the column names.
     * @param numRows The # rows.
     */
    SCMultiListTableModel(Vector columnNames, int numRows) {
        super(columnNames, numRows);
    }

    /**
     * Constructs a MultiListTableModel instance.
     * 
     * @param columnNames An array composed of the column names.
     * @param numRows The # rows.
     */
    SCMultiListTableModel(Object[] columnNames, int numRows) {
        super(columnNames, numRows);
    }

    /**
     * Returns false to prohibit cell editing.
     * 
     * @param nRow The row number (0-based).
     * @param nCol The column number (0-based).
     * 
     * @return Always false.
     */

    @Override
    public boolean isCellEditable(int nRow, int nCol) {
        return false;
    }

    /**
     * Gets the class of the column to be rendered.
     * <p>
     * 
     * @param nColumn The column number (0-based).
     * 
     * @return The class to be rendered.
     */

    @Override
    public Class getColumnClass(int nColumn) {
        // The column type comes from row 0 alone; rows with values of other types in that column
        // still use the renderer chosen for row 0's type.
        Class c = Object.class; // default

        // get class of value, if data present
        if (super.getRowCount() > 0) {
            Object o = getValueAt(0,
                                  nColumn);

            if (o != null)
                c = o.getClass();
        }

        return c;
    }
}
