package com.sybase.resultSetTable;

import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.sql.Types;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * Text editor for a result set cell. A column that allows NULL offers "(NULL)" in a combo box, and
 * a cell of a new row offers "(DEFAULT)". Date and time columns take the JDBC escape formats
 * (yyyy-mm-dd, hh:mm:ss, yyyy-mm-dd hh:mm:ss[.f]).
 */
class BaseCellEditor extends AbstractCellEditor implements TableCellEditor {

    protected NullAwareTable _nat;
    protected int _sqlType;
    protected int _precision;
    protected int _scale;
    protected boolean _showNullItem;
    protected boolean _showDefaultValueItem;
    protected String _nullDisplayText;
    protected String _defaultDisplayText;

    private Component _editor;
    private String _columnName;

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        _nat = (NullAwareTable) table;
        ResultSetTableModel model = (ResultSetTableModel) table.getModel();
        ScrollableResultSet rs = model.getScrollableResultSet();
        // Sorting and column moves make view indexes differ from model indexes, and the result set
        // arrays are indexed by model position.
        int modelRow = table.convertRowIndexToModel(row);
        int modelColumn = table.convertColumnIndexToModel(column);
        _columnName = rs._labels[modelColumn];
        _sqlType = rs._types[modelColumn];
        _precision = rs._precisions[modelColumn];
        _scale = rs._scales[modelColumn];
        _showNullItem = rs._nullable[modelColumn];
        // A model row at or past the fetched rows is a new row being inserted, so it may take the
        // column default.
        _showDefaultValueItem = modelRow >= rs._rows.size();
        _nullDisplayText = _nat.getNullDisplayText();
        _defaultDisplayText = _nat.getDefaultDisplayText();
        // The editor is built after the flags are set, because createEditor reads them.
        _editor = createEditor(table, modelRow);
        // NULL and DEFAULT_VALUE are shown as their display texts so getCellEditorValue can map
        // them back.
        setText(value == null ? _nullDisplayText
                : value == ResultSetTable.DEFAULT_VALUE ? _defaultDisplayText : convertCellValueToString(value));
        return _editor;
    }

    /** A text field, or an editable combo box when NULL or DEFAULT can be chosen. */
    protected Component createEditor(JTable table, int modelRow) {
        if (_showNullItem || _showDefaultValueItem) {
            JComboBox<String> combo = new JComboBox<String>();
            combo.setEditable(true);
            if (_showNullItem)
                combo.addItem(_nullDisplayText);
            if (_showDefaultValueItem)
                combo.addItem(_defaultDisplayText);
            ((JTextField) combo.getEditor().getEditorComponent()).setHorizontalAlignment(getAlignment());
            return combo;
        }
        JTextField field = new JTextField();
        field.setHorizontalAlignment(getAlignment());
        return field;
    }

    protected int getAlignment() {
        return SwingConstants.LEADING;
    }

    protected String convertCellValueToString(Object val) {
        return val.toString();
    }

    /** Converts the edited text to the value sent to the database; throws if it does not parse. */
    protected Object convertStringToCellValue(String str) {
        switch (_sqlType) {
        case Types.DATE:
            // valueOf throws IllegalArgumentException for text not in the escape format, and
            // stopCellEditing catches it.
            return java.sql.Date.valueOf(str.trim());
        case Types.TIME:
            return java.sql.Time.valueOf(str.trim());
        case Types.TIMESTAMP:
            return java.sql.Timestamp.valueOf(str.trim());
        default:
            return str;
        }
    }

    private String getText() {
        if (_editor instanceof JComboBox)
            return ((JTextField) ((JComboBox<?>) _editor).getEditor().getEditorComponent()).getText();
        return ((JTextField) _editor).getText();
    }

    private void setText(String text) {
        if (_editor instanceof JComboBox)
            ((JComboBox<?>) _editor).getEditor().setItem(text);
        else
            ((JTextField) _editor).setText(text);
    }

    public Object getCellEditorValue() {
        String text = getText();
        // The display text means NULL only when the column allows it; otherwise "(NULL)" is taken
        // as literal text and converted.
        if (_showNullItem && text.equals(_nullDisplayText))
            return null;
        if (_showDefaultValueItem && text.equals(_defaultDisplayText))
            return ResultSetTable.DEFAULT_VALUE;
        return convertStringToCellValue(text);
    }

    /** Editing starts with a double click or by typing. */
    public boolean isCellEditable(EventObject e) {
        // A single click only selects the cell; a key press or any other non-mouse event starts
        // editing.
        return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= 2;
    }

    /** Keeps the editor open on text that does not convert to the column's type. */
    public boolean stopCellEditing() {
        try {
            // The value is converted here only to test it; the result is discarded and converted
            // again when the table asks for it.
            getCellEditorValue();
        } catch (IllegalArgumentException ex) {
            SybOptionPane.showMessageDialog(_nat, ResultSetTableResourcesBase.getBundle().getFormatted(
                    "InvalidValueForColumn", _columnName), ResultSetTableResourcesBase.getBundle().get("UPDATE_ROW_TITLE"),
                    JOptionPane.ERROR_MESSAGE);
            // Returning false keeps the editor open so the text can be corrected.
            return false;
        }
        return super.stopCellEditing();
    }
}
