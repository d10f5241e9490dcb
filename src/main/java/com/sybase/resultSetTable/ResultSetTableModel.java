package com.sybase.resultSetTable;

import java.sql.Connection;
import java.sql.Types;
import java.util.Objects;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over the rows of a ScrollableResultSet. A row being inserted is shown after the
 * fetched rows; a changed cell is sent to the database through the ResultSetTable.
 */
final class ResultSetTableModel extends AbstractTableModel {

    private final ResultSetTable _table;
    private final Connection _connection;
    private final ScrollableResultSet _rs;

    ResultSetTableModel(ResultSetTable table, Connection connection, ScrollableResultSet rs) {
        _table = table;
        _connection = connection;
        _rs = rs;
    }

    Connection getConnection() {
        return _connection;
    }

    ScrollableResultSet getScrollableResultSet() {
        return _rs;
    }

    /** The JDBC type of a column, from java.sql.Types. */
    int getColumnType(int column) {
        return _rs._types[column];
    }

    /** The database's name of a column's type. */
    String getColumnTypeName(int column) {
        return _rs._typeNames[column];
    }

    public int getRowCount() {
        // A row being added counts as one more row after the fetched ones.
        return _rs._rows.size() + (_table.getPendingRow() != null ? 1 : 0);
    }

    public int getColumnCount() {
        return _rs._columnCount;
    }

    public String getColumnName(int column) {
        return _rs._labels[column];
    }

    /** The row's values: a fetched row, or the row being inserted. */
    Object[] getRow(int row) {
        // Any index past the fetched rows is the row being added.
        return row < _rs._rows.size() ? _rs._rows.get(row) : _table.getPendingRow();
    }

    public Object getValueAt(int row, int column) {
        return getRow(row)[column];
    }

    /** Number for numeric columns, so that they get the numeric editor; else Object. */
    public Class<?> getColumnClass(int column) {
        switch (_rs._types[column]) {
        case Types.TINYINT:
        case Types.SMALLINT:
        case Types.INTEGER:
        case Types.BIGINT:
        case Types.DECIMAL:
        case Types.NUMERIC:
        case Types.FLOAT:
        case Types.REAL:
        case Types.DOUBLE:
            return Number.class;
        default:
            return Object.class;
        }
    }

    public boolean isCellEditable(int row, int column) {
        // Editability depends only on the column, not on the row.
        return _table.isColumnEditable(column);
    }

    public void setValueAt(Object value, int row, int column) {
        // An unchanged value sends nothing; Objects.equals counts two nulls as equal.
        if (Objects.equals(value, getValueAt(row, column)))
            return;
        // The row being added changes only in memory until it is committed; a fetched row is
        // updated in the database at once.
        if (row >= _rs._rows.size())
            _table.getPendingRow()[column] = value;
        else
            _table.updateValue(row, column, value);
        // The event fires in both cases, so the cell is redrawn even when the update did not
        // complete.
        fireTableRowsUpdated(row, row);
    }
}
