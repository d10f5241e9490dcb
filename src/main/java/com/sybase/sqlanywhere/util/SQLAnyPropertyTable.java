package com.sybase.sqlanywhere.util;

import javax.swing.table.TableCellEditor;

/**
 * Table of properties: cells holding a SQLAnyPropertyData are edited in place by a
 * SQLAnyPropertyDataTableCellEditor. Edits are reported as property changes of the table:
 * "propertyValue" while the user types or picks, "propertyEditingStopped" and
 * "propertyEditingCanceled" at the end, each with the edited cell as "row,column".
 */
public class SQLAnyPropertyTable extends SQLAnyTable {

    public static final String PROPERTY_VALUE = "propertyValue";
    public static final String PROPERTY_EDITING_STOPPED = "propertyEditingStopped";
    public static final String PROPERTY_EDITING_CANCELED = "propertyEditingCanceled";

    /**
     * One editor is shared by every property cell.
     */
    private SQLAnyPropertyDataTableCellEditor _editor;

    public SQLAnyPropertyTable(String[] columnNames) {
        super(columnNames);
        _editor = new SQLAnyPropertyDataTableCellEditor(this);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Overrides SQLAnyTable's all-read-only rule: only property cells other than headings can
        // be edited.
        Object value = getValueAt(row, column);
        return (value instanceof SQLAnyPropertyData)
               && ((SQLAnyPropertyData) value).type != SQLAnyPropertyData.TYPE_CATEGORY;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // Cells without a SQLAnyPropertyData keep the table's usual editor.
        return (getValueAt(row, column) instanceof SQLAnyPropertyData) ? _editor : super.getCellEditor(row, column);
    }

    void firePropertyTableValueChanged(int row, int column, Object newValue) {
        // The event carries the new value only; row and column are not passed on. With a null old
        // value, an unchanged value still fires.
        firePropertyChange(PROPERTY_VALUE, null, newValue);
    }

    void firePropertyTableEditingStopped(int row, int column) {
        // Row 3, column 1, for example, gives "3,1". The null old value makes each stop fire, even
        // for the same cell twice.
        firePropertyChange(PROPERTY_EDITING_STOPPED, null, row + "," + column);
    }

    void firePropertyTableEditingCanceled(int row, int column) {
        firePropertyChange(PROPERTY_EDITING_CANCELED, null, row + "," + column);
    }

    @Override
    public void destroy() {
        // The editor is destroyed before super clears the rows and model.
        _editor.destroy();
        _editor = null;
        super.destroy();
    }
}
