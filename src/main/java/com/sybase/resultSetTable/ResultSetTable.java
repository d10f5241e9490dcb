package com.sybase.resultSetTable;

import com.sybase.util.Dbg;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybOptionPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows a result set in a table. When a client is set and all columns come from one editable
 * table, rows can be added, changed and deleted: the table composes the INSERT, UPDATE and DELETE
 * statements, the client runs them, and the row is read back through the client. Long values
 * open in a LongValueDialog on a double click.
 */
public class ResultSetTable extends JPanel {

    /** The value of a cell of a new row that the database fills with the column's default. */
    static final Object DEFAULT_VALUE = new Object() {
        // DEFAULT_VALUE is compared only by identity; this text is what an unedited cell of a new
        // row shows.
        public String toString() {
            return "(DEFAULT)";
        }
    };

    /** The table, whose popup menu gets the items that add and delete rows. */
    private final NullAwareTable _table = new NullAwareTable() {
        // The items are added to the popup menu once, on the first request; whether they are
        // enabled is worked out on every request.
        public JPopupMenu getComponentPopupMenu() {
            JPopupMenu menu = super.getComponentPopupMenu();
            if (_addItem == null) {
                _addItem = new SybMenuItem(_bundle.get("Insert"));
                _addItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        addRow();
                    }
                });
                _deleteItem = new SybMenuItem(_bundle.get("Delete"));
                _deleteItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        // Selected rows are view indexes; deleteRows takes model indexes, which
                        // differ when the table is sorted.
                        int[] rows = getSelectedRows();
                        for (int i = 0; i < rows.length; i++)
                            rows[i] = convertRowIndexToModel(rows[i]);
                        deleteRows(rows);
                    }
                });
                menu.addSeparator();
                menu.add(_addItem);
                menu.add(_deleteItem);
            }
            // Only one new row can be open at a time.
            _addItem.setEnabled(isEditable() && _pendingRow == null);
            _deleteItem.setEnabled(isEditable() && getSelectedRowCount() > 0);
            return menu;
        }
    };
    private SybMenuItem _addItem;
    private SybMenuItem _deleteItem;
    private ResultSetTableModel _model;
    private ScrollableResultSet _rs;
    private ResultSetTableClient _client;
    private boolean _editable = true;
    private ResultSetTableResourcesBase _bundle = ResultSetTableResourcesBase.getBundle();

    /** The table the rows come from, when they all come from one table; else null. */
    private String _schema;
    private String _tableName;
    private String _catalog;
    /** The columns that identify a row. */
    private int[] _keyColumns;
    private String _quote = "\"";

    /** The values of the row being added, or null. */
    private Object[] _pendingRow;

    public ResultSetTable() {
        super(new BorderLayout());
        add(new JScrollPane(_table), BorderLayout.CENTER);
        _table.setDefaultEditor(Object.class, new BaseCellEditor());
        // Columns whose class is Number (see ResultSetTableModel.getColumnClass) get the numeric
        // editor, all others the base editor.
        _table.setDefaultEditor(Number.class, new NumericCellEditor());
        _table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = _table.rowAtPoint(e.getPoint());
                int column = _table.columnAtPoint(e.getPoint());
                // Only cells holding a LongValue open the viewer. The indexes become model indexes
                // because the view may be sorted or its columns moved.
                if (e.getClickCount() == 2 && row >= 0 && column >= 0
                        && _table.getValueAt(row, column) instanceof LongValue)
                    viewLongValue(_table.convertRowIndexToModel(row), _table.convertColumnIndexToModel(column));
            }
        });
        _table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Leaving the new row sends it to the database.
                if (!e.getValueIsAdjusting() && _pendingRow != null && _table.getSelectedRow() != _rs._rows.size())
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // The insert runs from the event queue, after the selection event has
                            // been handled.
                            commitPendingRow();
                        }
                    });
            }
        });
    }

    static boolean dbgEnabled(String messageType) {
        return Dbg.isMessageTypeEnabled("ResultSetTable" + messageType);
    }

    /** Sets the client that runs the table's statements; without one the table is read-only. */
    public void setResultSetTableClient(ResultSetTableClient client) {
        // Editability depends on the client, so the source table is worked out again.
        _client = client;
        findSourceTable();
    }

    public void setEditable(boolean editable) {
        _editable = editable;
    }

    /** Reads all rows of the result set and shows them. */
    public void setResultSet(Connection connection, ResultSet resultSet) throws SQLException {
        // A new result set drops any row being added.
        _rs = new ScrollableResultSet(resultSet);
        _pendingRow = null;
        _model = new ResultSetTableModel(this, connection, _rs);
        _table.setModel(_model);
        // This runs after the model is made because findSourceTable gets the connection from the
        // model.
        findSourceTable();
    }

    public ScrollableResultSet getScrollableResultSet() {
        return _rs;
    }

    NullAwareTable getTable() {
        return _table;
    }

    Object[] getPendingRow() {
        return _pendingRow;
    }

    public void requestFocus() {
        _table.requestFocus();
    }

    /** Prints the table fitted to the page width. */
    public void print(boolean showPrintDialog) {
        try {
            // The page number fills {0} in the footer and is formatted as an integer.
            _table.print(JTable.PrintMode.FIT_WIDTH, null,
                    new MessageFormat(_bundle.get("PRINT_FOOTER").replace("{0}", "{0,number,integer}")),
                    showPrintDialog, null, true);
        } catch (PrinterException ex) {
            SybOptionPane.showMessageDialog(this, _bundle.getFormatted("PRINT_ERROR", ex.getLocalizedMessage()),
                    _bundle.get("PRINT_CAPTION"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void destroy() {
        // After this the panel shows nothing and holds no client, result set or new row.
        removeAll();
        _client = null;
        _model = null;
        _rs = null;
        _pendingRow = null;
    }

    /**
     * Works out whether the rows can be edited: all columns must come from one table that the
     * client calls editable. The primary key identifies a row when the result holds all of its
     * columns; else all columns but the long ones do.
     */
    private void findSourceTable() {
        // This is cleared first, so every early return leaves the table read-only.
        _tableName = null;
        if (_rs == null || _client == null)
            return;
        for (int i = 0; i < _rs._columnCount; i++) {
            String table = _rs._tables[i];
            // A column with no table name, or from another table or schema, makes the rows
            // read-only. String.valueOf makes two null schemas match.
            if (table == null || table.isEmpty() || (i > 0 && !(table.equals(_rs._tables[0])
                    && String.valueOf(_rs._schemas[i]).equals(String.valueOf(_rs._schemas[0])))))
                return;
        }
        // An empty catalog name counts as none.
        String catalog = _rs._catalogs[0] == null || _rs._catalogs[0].isEmpty() ? null : _rs._catalogs[0];
        if (!_client.isTableEditable(catalog, _rs._schemas[0], _rs._tables[0]))
            return;
        ArrayList<Integer> keys = new ArrayList<Integer>();
        try {
            DatabaseMetaData meta = _model.getConnection().getMetaData();
            // Drivers that do not quote identifiers return a space, which trims to an empty quote,
            // so names then go unquoted.
            _quote = meta.getIdentifierQuoteString().trim();
            try (ResultSet pk = meta.getPrimaryKeys(catalog, _rs._schemas[0], _rs._tables[0])) {
                while (pk.next()) {
                    // Column 4 of getPrimaryKeys is COLUMN_NAME. If any key column is missing from
                    // the result, the primary key is dropped, because a row could not be found by
                    // it.
                    int column = Arrays.asList(_rs._names).indexOf(pk.getString(4));
                    if (column < 0) {
                        keys.clear();
                        break;
                    }
                    keys.add(column);
                }
            }
        } catch (SQLException ex) {
            // A metadata error falls back to the non-long columns as well.
            keys.clear();
        }
        // Without a usable primary key, every column except long text and binary ones identifies a
        // row. For columns id INTEGER, name VARCHAR and photo BLOB, the key is id and name.
        if (keys.isEmpty())
            for (int i = 0; i < _rs._columnCount; i++)
                if (!ScrollableResultSet.isLongText(_rs._types[i]) && !ScrollableResultSet.isBinary(_rs._types[i]))
                    keys.add(i);
        _keyColumns = new int[keys.size()];
        for (int i = 0; i < _keyColumns.length; i++)
            _keyColumns[i] = keys.get(i);
        _catalog = catalog;
        _schema = _rs._schemas[0];
        _tableName = _rs._tables[0];
    }

    boolean isEditable() {
        // _tableName is tested first because _keyColumns is set only when _tableName is.
        return _editable && _client != null && _tableName != null && _keyColumns.length > 0;
    }

    boolean isColumnEditable(int column) {
        // Binary columns are never edited in a cell.
        return isEditable() && !ScrollableResultSet.isBinary(_rs._types[column]);
    }

    private String quote(String name) {
        // A quote inside a name is doubled: with quote " the name a"b becomes "a""b".
        return _quote + name.replace(_quote, _quote + _quote) + _quote;
    }

    private String qualifiedTable() {
        // A null or empty schema leaves the name unqualified; the catalog is never part of it.
        return (_schema != null && !_schema.isEmpty() ? quote(_schema) + "." : "") + quote(_tableName);
    }

    /** The type a value is bound as: text, binary and date types as they are, others as text. */
    private int parameterType(int column, Object value) {
        int type = _rs._types[column];
        // Numbers, booleans and the like are bound as VARCHAR with their text (see
        // parameterValue), and the database converts them.
        if (ScrollableResultSet.isBinary(type) || type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP)
            return type;
        switch (type) {
        case Types.CHAR:
        case Types.NCHAR:
        case Types.NVARCHAR:
        case Types.LONGVARCHAR:
        case Types.LONGNVARCHAR:
        case Types.CLOB:
            return type;
        default:
            return Types.VARCHAR;
        }
    }

    private Object parameterValue(Object value) {
        // Long values are bound through getTruncatedValue; refetch does not use a partial value as
        // a key.
        if (value instanceof LongTextValue)
            return ((LongTextValue) value).getTruncatedValue();
        if (value instanceof LongBinaryValue)
            return ((LongBinaryValue) value).getTruncatedValue();
        // These go as text to match the VARCHAR type that parameterType gives them.
        if (value instanceof Boolean || value instanceof Number || value instanceof java.util.UUID)
            return value.toString();
        return value;
    }

    /**
     * Adds the WHERE clause that finds a row by its key values; a NULL key is tested with IS NULL.
     */
    private void appendWhere(StringBuilder sql, Object[] row, ArrayList<Object> params, ArrayList<Integer> types) {
        sql.append(" WHERE ");
        for (int i = 0; i < _keyColumns.length; i++) {
            int column = _keyColumns[i];
            if (i > 0)
                sql.append(" AND ");
            sql.append(quote(_rs._names[column]));
            // "= ?" never matches NULL in SQL, so a null key value is tested with IS NULL and
            // takes no parameter. params and types always grow together.
            if (row[column] == null) {
                sql.append(" IS NULL");
            } else {
                sql.append(" = ?");
                params.add(parameterValue(row[column]));
                types.add(parameterType(column, row[column]));
            }
        }
    }

    private static int[] toArray(ArrayList<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++)
            array[i] = list.get(i);
        return array;
    }

    /**
     * Reads a row back after an insert or update and puts its values in the table; returns false
     * if it could not be read.
     */
    private boolean refetch(ResultSetTableClient.Operation operation, final Object[] keyRow, final int rowIndex) {
        for (int column : _keyColumns) {
            // A DEFAULT or partial key value is not known in full, so the row cannot be found
            // again. The user is told, and the row keeps its local values.
            if (keyRow[column] == DEFAULT_VALUE || (keyRow[column] instanceof LongValue
                    && ((LongValue) keyRow[column]).isPartialValue())) {
                SybOptionPane.showMessageDialog(this, _bundle.get(operation == ResultSetTableClient.Operation.REFETCH_AFTER_INSERT
                        ? "CANT_COMPOSE_REFETCH_AFTER_INSERT" : "CANT_COMPOSE_REFETCH_AFTER_UPDATE"),
                        _bundle.get(operation == ResultSetTableClient.Operation.REFETCH_AFTER_INSERT
                        ? "INSERT_ROW_TITLE" : "UPDATE_ROW_TITLE"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < _rs._columnCount; i++)
            sql.append(i > 0 ? ", " : "").append(quote(_rs._names[i]));
        sql.append(" FROM ").append(qualifiedTable());
        ArrayList<Object> params = new ArrayList<Object>();
        ArrayList<Integer> types = new ArrayList<Integer>();
        appendWhere(sql, keyRow, params, types);
        return _client.executeRefetchSQL(this, operation, sql.toString(), params.toArray(), toArray(types),
                new ResultSetTableClient.RefetchCallback() {
                    public void processRefetchedRowData(Object[] fetchedValues) {
                        // A null result leaves the row's values as they were.
                        if (fetchedValues != null)
                            _rs._rows.set(rowIndex, fetchedValues);
                    }
                });
    }

    /**
     * Sets a column of a fetched row in the database and reads the row back. Returns the client's
     * answer: COMPLETE when the row was changed.
     */
    ResultSetTableClient.NextAction updateValue(int row, int column, Object value) {
        Object[] oldRow = _rs._rows.get(row);
        // The WHERE clause uses the row's old values, so it finds the row by its key as it was
        // before the change.
        StringBuilder sql = new StringBuilder("UPDATE ").append(qualifiedTable()).append(" SET ")
                .append(quote(_rs._names[column])).append(" = ?");
        ArrayList<Object> params = new ArrayList<Object>();
        ArrayList<Integer> types = new ArrayList<Integer>();
        params.add(parameterValue(value));
        types.add(parameterType(column, value));
        appendWhere(sql, oldRow, params, types);
        ResultSetTableClient.NextAction action = _client.executeSQL(this, ResultSetTableClient.Operation.UPDATE,
                sql.toString(), params.toArray(), toArray(types));
        if (action == ResultSetTableClient.NextAction.COMPLETE) {
            // The changed row is stored before the refetch, so the sent value stays if the refetch
            // fails. A changed key column is found by its new value.
            Object[] newRow = oldRow.clone();
            newRow[column] = value;
            _rs._rows.set(row, newRow);
            refetch(ResultSetTableClient.Operation.REFETCH_AFTER_UPDATE, newRow, row);
            _model.fireTableRowsUpdated(row, row);
        } else if (action == ResultSetTableClient.NextAction.RETRY) {
            // RETRY opens the same cell for editing again; any other answer leaves the row as it
            // was.
            final int viewRow = _table.convertRowIndexToView(row);
            final int viewColumn = _table.convertColumnIndexToView(column);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _table.editCellAt(viewRow, viewColumn);
                }
            });
        }
        return action;
    }

    /** Starts a new row at the end of the table; its cells hold DEFAULT until they are edited. */
    void addRow() {
        if (!isEditable() || _pendingRow != null)
            return;
        // Every cell starts as DEFAULT_VALUE and stays out of the INSERT until edited. The row's
        // model index is the number of fetched rows.
        _pendingRow = new Object[_rs._columnCount];
        Arrays.fill(_pendingRow, DEFAULT_VALUE);
        int row = _rs._rows.size();
        _model.fireTableRowsInserted(row, row);
        // The new row is selected so that leaving it sends it to the database.
        _table.changeSelection(row, 0, false, false);
    }

    /** Inserts the new row into the database; it stays in the table as long as the user changes it. */
    ResultSetTableClient.NextAction commitPendingRow() {
        if (_pendingRow == null)
            return ResultSetTableClient.NextAction.CANCEL;
        // Any open edit is ended first so that its value reaches _pendingRow before the statement
        // is built.
        if (_table.isEditing())
            _table.getCellEditor().stopCellEditing();
        Object[] values = _pendingRow;
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        ArrayList<Object> params = new ArrayList<Object>();
        ArrayList<Integer> types = new ArrayList<Integer>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] == DEFAULT_VALUE)
                continue;
            columns.append(columns.length() > 0 ? ", " : "").append(quote(_rs._names[i]));
            marks.append(marks.length() > 0 ? ", ?" : "?");
            params.add(parameterValue(values[i]));
            types.add(parameterType(i, values[i]));
        }
        // A row with no edited cell is inserted with DEFAULT VALUES.
        String sql = columns.length() == 0 ? "INSERT INTO " + qualifiedTable() + " DEFAULT VALUES"
                : "INSERT INTO " + qualifiedTable() + " (" + columns + ") VALUES (" + marks + ")";
        ResultSetTableClient.NextAction action = _client.executeSQL(this, ResultSetTableClient.Operation.INSERT, sql,
                params.toArray(), toArray(types));
        // The new row has this index both while pending and after it is added.
        int row = _rs._rows.size();
        if (action == ResultSetTableClient.NextAction.COMPLETE) {
            _pendingRow = null;
            // The sent values go in first and are replaced if the refetch reads the row back. The
            // row count is unchanged, so an update event is enough.
            _rs._rows.add(values);
            refetch(ResultSetTableClient.Operation.REFETCH_AFTER_INSERT, values, row);
            _model.fireTableRowsUpdated(row, row);
        } else if (action != ResultSetTableClient.NextAction.RETRY) {
            _pendingRow = null;
            _model.fireTableRowsDeleted(row, row);
        }
        return action;
    }

    /** Deletes fetched rows (model indexes) from the database and from the table. */
    ResultSetTableClient.NextAction deleteRows(int[] rows) {
        // A sorted copy leaves the caller's array alone. Rows go from the highest index down, so
        // that a removal does not shift the rows still to come: for rows 2 and 5, row 5 goes
        // first.
        int[] sorted = rows.clone();
        Arrays.sort(sorted);
        ResultSetTableClient.NextAction action = ResultSetTableClient.NextAction.COMPLETE;
        // The loop stops at the first answer other than COMPLETE, and that answer is returned.
        for (int i = sorted.length - 1; i >= 0 && action == ResultSetTableClient.NextAction.COMPLETE; i--) {
            int row = sorted[i];
            // The index of the new row, and any index past it, is skipped; only fetched rows are
            // deleted.
            if (row >= _rs._rows.size())
                continue;
            StringBuilder sql = new StringBuilder("DELETE FROM ").append(qualifiedTable());
            ArrayList<Object> params = new ArrayList<Object>();
            ArrayList<Integer> types = new ArrayList<Integer>();
            appendWhere(sql, _rs._rows.get(row), params, types);
            // The client is told whether this is a single delete, the first of several, or a later
            // one.
            ResultSetTableClient.Operation operation = sorted.length == 1 ? ResultSetTableClient.Operation.DELETE
                    : i == sorted.length - 1 ? ResultSetTableClient.Operation.MULTIPLE_DELETE
                    : ResultSetTableClient.Operation.SUBSEQUENT_MULTIPLE_DELETE;
            action = _client.executeSQL(this, operation, sql.toString(), params.toArray(), toArray(types));
            if (action == ResultSetTableClient.NextAction.COMPLETE) {
                _rs._rows.remove(row);
                _model.fireTableRowsDeleted(row, row);
            }
        }
        return action;
    }

    /** Opens the long value of a cell (model indexes) in its viewer window. */
    LongValueDialog viewLongValue(int row, int column) {
        LongValueDialog dialog = new LongValueDialog(SwingUtilities.getWindowAncestor(this), _table, row, column);
        dialog.setVisible(true);
        return dialog;
    }
}
