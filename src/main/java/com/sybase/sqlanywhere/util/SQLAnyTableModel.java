package com.sybase.sqlanywhere.util;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose column classes can be set per column.
 */
@SuppressWarnings("serial")
public class SQLAnyTableModel extends DefaultTableModel {

    // Individual column classes.
    private Class[] _columnClasses;

    /**
     * The column class array stays null until set, so every column reports Object.
     */
    public SQLAnyTableModel() {
        super();
    }

    /**
     * Constructs a default SQLAnyTableModel which is a table of the specified size.
     *
     * @param rowCount        the number of rows the table holds
     * @param columnCount     the number of columns the table holds
     *
     * @see #setValueAt
     */
    public SQLAnyTableModel(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }

    /**
     * Constructs a SQLAnyTableModel with the given column names and number of rows.
     *
     * @param columnNames the names of the columns
     * @param rowCount    the number of rows the table holds
     */
    public SQLAnyTableModel(Vector columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    /**
     * Constructs a SQLAnyTableModel with the given column names and number of rows.
     *
     * @param columnNames the names of the columns
     * @param rowCount    the number of rows the table holds
     */
    public SQLAnyTableModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    /**
     * Constructs a SQLAnyTableModel and initializes the table by passing data and
     * columnNames to the setDataVector method.
     *
     * @param data the data of the table
     * @param columnNames    the names of the columns
     *
     * @see #getDataVector
     * @see #setDataVector
     */
    public SQLAnyTableModel(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    /**
     * Constructs a SQLAnyTableModel and initializes the table by passing data and
     * columnNames to the setDataVector method.
     *
     * @param data the data of the table, with the first index
     *              representing the row and the second representing the column.
     * @param columnNames    the names of the columns
     *
     * @see #getDataVector
     * @see #setDataVector
     */
    public SQLAnyTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public void destroy() {
        // After this, every column reports Object again until classes are set.
        _columnClasses = null;
    }

    /**
    * Set column class.
    */
    public void setColumnClass(int column, Class columnClass) {
        if (_columnClasses == null) {
            // The array is created lazily and sized to the column count at that moment. Columns
            // added later are outside it, so setting them throws
            // ArrayIndexOutOfBoundsException. For example, 3 columns give {Object, Object, Object}
            // before the one assignment.
            _columnClasses = new Class[getColumnCount()];
            Arrays.fill(_columnClasses, Object.class);
        }
        _columnClasses[column] = columnClass;
    }

    /**
     * Returns the column classes.
     */
    public Class[] getColumnClasses() {
        // Throws NullPointerException if no classes have been set. The returned array is a copy,
        // so changes to it do not affect the model.
        return Arrays.copyOf(_columnClasses, _columnClasses.length);
    }

    /**
     * Set column classes.
     */
    public void setColumnClasses(Class[] columnClasses) {
        // Stores a copy, so later changes to the caller's array have no effect; a null array
        // throws NullPointerException.
        _columnClasses = Arrays.copyOf(columnClasses, columnClasses.length);
    }

    /**
     * Returns the column's class. If a column class has not been explicitly
     * specified, then java.lang.Object is returned.
     *
     * @param column     the index of the column
     * @return the column's class
     */
     @Override
     public Class getColumnClass(int column) {
         if (_columnClasses == null || column >= _columnClasses.length) {
             return Object.class;
         }
         Class columnClass = _columnClasses[column];
         // A null entry, possible after setColumnClasses, also falls back to Object.
         return columnClass != null ? columnClass : Object.class;
    }
}
