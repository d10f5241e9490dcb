/*
 * Edits the column mappings of one table mapping in a sortable JTable. Its rows come from the
 * consolidated table's columns plus any value-only mappings. Every command goes through
 * _replaceSelected, which rewrites the table mapping's own ColumnMapping list in place, marks it
 * for revalidation and keeps a one-step undo snapshot. Right clicks and header clicks are passed
 * to the registered popup and header listeners. _menuButtonRow is set while popup listeners run,
 * so they can read which row was hit. Remote columns are looked up in the sync model's ASA remote
 * schema each time they are needed.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.mapping.ColumnMapping;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DTable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.EventListenerList;

/**
 * The column mappings of one table mapping: each consolidated column with the remote column or
 * value it is mapped to. Changes go to the table mapping at once; undo takes back the last one.
 */
class MLColumnMappingEditor extends JTable
{
    private DatabaseSyncModel _syncModel;

    /**
     * This is the model actually shown; the model passed to super is replaced in the constructor.
     */
    private MLColumnMappingEditorTableModel _model = new MLColumnMappingEditorTableModel();

    /**
     * Holds both the header listeners and the popup listeners, kept apart by listener class.
     */
    private EventListenerList _listeners = new EventListenerList();

    private TableMapping _tableMapping;

    // the column mappings of the table before the last change
    private List<ColumnMapping> _undoMappings;

    // the row whose popup is being built, else -1
    private int _menuButtonRow = -1;

    MLColumnMappingEditor(DatabaseSyncModel syncModel)
    {
        super(new MLColumnMappingEditorTableModel());
        _syncModel = syncModel;
        setModel(_model);
        getColumnModel().getColumn(MLColumnMappingEditorTableModel.COL_CONSOLIDATED_COLUMN).setCellRenderer(
            new MLColumnMappingEditorRowHeaderTableCellRenderer(this));
        // One adapter serves both the table and its header. Popups are checked on both press and
        // release, because platforms differ on which of the two is the popup trigger.
        MouseAdapter mouse = new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                _maybePopup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                _maybePopup(e);
            }

            public void mouseClicked(MouseEvent e)
            {
                if (e.getSource() == getTableHeader() && !e.isPopupTrigger())
                {
                    int column = convertColumnIndexToModel(getTableHeader().columnAtPoint(e.getPoint()));
                    // Clicking the column already sorted on flips its order, while clicking
                    // another column sorts it ascending. The header listeners are notified
                    // afterwards.
                    sort(column, column == getSortColumn() ? !isAscending() : true);
                    MLColumnMappingEditorHeaderEvent event = new MLColumnMappingEditorHeaderEvent(MLColumnMappingEditor.this);
                    for (MLColumnMappingEditorHeaderListener listener : _listeners.getListeners(MLColumnMappingEditorHeaderListener.class))
                    {
                        listener.sortingChanged(event);
                    }
                }
            }
        };
        addMouseListener(mouse);
        getTableHeader().addMouseListener(mouse);
    }

    TableMapping getTableMapping()
    {
        return _tableMapping;
    }

    /**
     * Shows the column mappings of the given table mapping, or none for null.
     */
    void setTableMapping(TableMapping tableMapping)
    {
        _tableMapping = tableMapping;
        // The undo snapshot belongs to the previous mapping, so it is dropped on every switch,
        // including the switch that undo itself makes.
        _undoMappings = null;
        List<MLColumnMappingEditorMapping> rows = new ArrayList<MLColumnMappingEditorMapping>();
        DTable consolidated = tableMapping == null ? null
                                                   : _syncModel.getConsolidatedSchema().findTable(tableMapping.getConsolidatedTable());
        // When the consolidated table cannot be found, and always for a null mapping, the editor
        // shows no rows.
        if (consolidated != null)
        {
            for (DColumn column : consolidated.getColumns())
            {
                // Adds one row per consolidated column, holding its mapping, or null when the
                // column is not mapped.
                rows.add(new MLColumnMappingEditorMapping(column, tableMapping.findMapping(column.asColumnReference()), false));
            }
            for (ColumnMapping mapping : tableMapping.getColumnMappings())
            {
                // Value mappings also get a row, with no consolidated column.
                if (mapping.getValue() != null)
                {
                    rows.add(new MLColumnMappingEditorMapping(null, mapping, false));
                }
            }
        }
        _model.setRows(rows);
    }

    private DColumn[] _remoteColumns()
    {
        // Returns an empty array when there is no table mapping, no remote table, or the remote
        // table is not in the remote schema.
        DTable remote = _tableMapping == null || _tableMapping.getRemoteTable() == null ? null
                        : _syncModel.getASARemoteSchema().findTable(_tableMapping.getRemoteTable());
        return remote == null ? new DColumn[0] : remote.getColumns();
    }

    /**
     * The row whose popup is being built, else -1.
     */
    int getMenuButtonRow()
    {
        return _menuButtonRow;
    }

    /**
     * True while the popup of a row is being built: the rows have no menu buttons of their own, a
     * right click on a row stands for one.
     */
    boolean buttonCausedPopup()
    {
        return _menuButtonRow != -1;
    }

    int getSortColumn()
    {
        return _model.getSortColumn();
    }

    boolean isAscending()
    {
        return _model.isAscending();
    }

    void sort(int column, boolean ascending)
    {
        _model.sort(column, ascending);
    }

    boolean canUndo()
    {
        return _undoMappings != null;
    }

    void undo()
    {
        if (_undoMappings != null)
        {
            // Restores the list's contents in place, because the table mapping keeps this same
            // list. The rebuild then clears the snapshot, so only one change can be undone.
            List<ColumnMapping> mappings = _tableMapping.getColumnMappings();
            mappings.clear();
            mappings.addAll(_undoMappings);
            setTableMapping(_tableMapping);
        }
    }

    /**
     * Replaces the mapping of each selected row; a null mapping drops it.
     */
    private void _replaceSelected(java.util.function.Function<MLColumnMappingEditorMapping, ColumnMapping> change)
    {
        if (_tableMapping == null)
        {
            return;
        }
        // Copied before any row changes, so undo restores the state from before the whole command.
        List<ColumnMapping> before = new ArrayList<ColumnMapping>(_tableMapping.getColumnMappings());
        int[] rows = getSelectedRows();
        for (int row : rows)
        {
            MLColumnMappingEditorMapping mapping = _model.getRow(row);
            ColumnMapping newMapping = change.apply(mapping);
            List<ColumnMapping> mappings = _tableMapping.getColumnMappings();
            // The old mapping keeps its position. For example, with mappings [A, B, C], changing
            // row B to B' gives [A, B', C]. An unmapped row that gets D gives [A, B, C, D]. A null
            // change for B gives [A, C].
            int index = mappings.indexOf(mapping.getColumnMapping());
            if (index >= 0)
            {
                mappings.remove(index);
            }
            if (newMapping != null)
            {
                mappings.add(index >= 0 ? index : mappings.size(), newMapping);
            }
            mapping.setColumnMapping(newMapping);
        }
        _tableMapping.setRevalidate(true);
        _model.fireTableDataChanged();
        // Reloading the model clears the selection, so the same rows are selected again for
        // further commands.
        for (int row : rows)
        {
            addRowSelectionInterval(row, row);
        }
        // Set after any command on a mapping, even when no row was selected, so canUndo then
        // returns true.
        _undoMappings = before;
    }

    /**
     * Maps the remote columns of the selected rows to the given value, such as "{ml s.username}".
     */
    void setSelectedRowsToValue(final String value, boolean force)
    {
        // Rows without a mapping stay unmapped, while mapped rows get a new value mapping to the
        // same remote column.
        _replaceSelected(mapping -> mapping.getColumnMapping() == null ? null
                                    : new ColumnMapping(value, mapping.getColumnMapping().getRemoteColumn()));
    }

    void editSelectedRows(JFrame frame, boolean force)
    {
        // Cancelling gives null and changes nothing; an empty answer is still applied.
        String value = JOptionPane.showInputDialog(frame, Support.getString("MAPPINGEDIT_QUEM_COLUMN_VALUE"));
        if (value != null)
        {
            setSelectedRowsToValue(value, force);
        }
    }

    /**
     * Includes the selected columns in synchronization, or leaves them out.
     */
    void setSelectedSynchronize(final Boolean synchronize, boolean force)
    {
        _replaceSelected(mapping ->
        {
            // a changed copy, so that undo gets the mapping as it was
            ColumnMapping columnMapping = mapping.getColumnMapping();
            // Unmapped rows stay unmapped, since there is nothing to include or leave out.
            if (columnMapping == null)
            {
                return null;
            }
            ColumnMapping changed = columnMapping.copyFor(columnMapping.getRemoteColumn());
            changed.setEnabled(synchronize);
            return changed;
        });
    }

    /**
     * A check box edited in its cell changes that row as the commands change the selected ones.
     */
    public void setValueAt(Object value, int row, int column)
    {
        // Selecting only this row first makes the change apply to it alone. Edits in any other
        // column are not stored.
        if (convertColumnIndexToModel(column) == MLColumnMappingEditorTableModel.COL_SYNCHRONIZED)
        {
            setRowSelectionInterval(row, row);
            setSelectedSynchronize((Boolean) value, false);
        }
    }

    /**
     * One item for each remote column; choosing item i runs command 6000 + i.
     */
    SQLAnyMenuItem[] getRemoteColumnMenuItems(boolean buttonCausedPopup)
    {
        DColumn[] columns = _remoteColumns();
        SQLAnyMenuItem[] items = new SQLAnyMenuItem[columns.length];
        for (int i = 0; i < columns.length; i++)
        {
            // Command ids follow the current order of the remote columns, so command 6002 stands
            // for index 2 only while the remote table is unchanged.
            items[i] = new SQLAnyMenuItem(6000 + i, columns[i].getName(), null);
        }
        return items;
    }

    /**
     * Maps the selected consolidated columns to remote column number index.
     */
    void setSelectedRowToValue(int index)
    {
        // index counts from zero in _remoteColumns order; a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        _setSelectedRemoteColumn(_remoteColumns()[index]);
    }

    private void _setSelectedRemoteColumn(final DColumn remote)
    {
        // Value rows have no consolidated column and keep their mapping. Every other row maps its
        // column to the chosen remote column in the table mapping's direction.
        _replaceSelected(mapping -> mapping.getConsolidatedColumn() == null ? mapping.getColumnMapping()
                                    : new ColumnMapping(mapping.getConsolidatedColumn().asColumnReference(),
                                                        remote.asColumnReference(), _tableMapping.getDirection()));
    }

    /**
     * Lets the user pick the remote column from all of them.
     */
    void displayMoreDialog(JFrame frame)
    {
        DColumn column = MLColumnMappingEditorColumnSelectionDialog.getSelectedColumn(frame, _remoteColumns());
        if (column != null)
        {
            _setSelectedRemoteColumn(column);
        }
    }

    // listeners

    void addColumnMappingEditorHeaderListener(MLColumnMappingEditorHeaderListener listener)
    {
        _listeners.add(MLColumnMappingEditorHeaderListener.class, listener);
    }

    void removeColumnMappingEditorHeaderListener(MLColumnMappingEditorHeaderListener listener)
    {
        _listeners.remove(MLColumnMappingEditorHeaderListener.class, listener);
    }

    void addColumnMappingEditorPopupListener(MLColumnMappingEditorPopupListener listener)
    {
        _listeners.add(MLColumnMappingEditorPopupListener.class, listener);
    }

    void removeColumnMappingEditorPopupListener(MLColumnMappingEditorPopupListener listener)
    {
        _listeners.remove(MLColumnMappingEditorPopupListener.class, listener);
    }

    private void _maybePopup(MouseEvent e)
    {
        if (e.isPopupTrigger() && e.getSource() == this)
        {
            int row = rowAtPoint(e.getPoint());
            // A right click on an unselected row selects only that row, while a right click on a
            // selected row keeps a multiple selection for the command.
            if (row >= 0 && !isRowSelected(row))
            {
                setRowSelectionInterval(row, row);
            }
            MLColumnMappingEditorPopupEvent event = new MLColumnMappingEditorPopupEvent(this, e);
            // row is -1 for a click below the last row. The finally block resets the field even if
            // a listener throws.
            _menuButtonRow = row;
            try
            {
                for (MLColumnMappingEditorPopupListener listener : _listeners.getListeners(MLColumnMappingEditorPopupListener.class))
                {
                    listener.popupMenuRequested(event);
                }
            }
            finally
            {
                _menuButtonRow = -1;
            }
        }
    }

    void destroy()
    {
        _syncModel = null;
        _tableMapping = null;
    }
}
