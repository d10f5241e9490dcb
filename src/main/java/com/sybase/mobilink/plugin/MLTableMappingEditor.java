/*
 * Shows the table mappings of a DatabaseSyncModel in a JTable and edits them in in-memory rows,
 * writing back only in saveToModel. Every TableColumn is created up front and kept in _columns, so
 * hidden optional columns can be added back with their widths, editors and renderers. Commands act
 * on the selected rows through _setSelected. A direction change, from a command or from the cell
 * editor, first snapshots the rows for a single level of undo. Header clicks sort the rows, and
 * mouse popup triggers and header changes are passed on to registered listeners.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.SQLAnyUtils;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.mapping.ConflictDetection;
import welredex.ml.design.mapping.ConflictResolution;
import welredex.ml.design.mapping.DownloadDeleteSubset;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.MappingDirection;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.schema.DTable;
import welredex.ml.design.schema.DTableReference;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The table of table mappings: one row for each consolidated table, with its direction, remote
 * table and synchronization settings. The optional settings columns (4 to 9) can be shown and
 * hidden. Changes stay in the rows until saveToModel.
 */
class MLTableMappingEditor extends JTable
{
    /**
     * Set to null by destroy.
     */
    private DatabaseSyncModel _syncModel;

    private MLTableMappingEditorTableModel _model;

    /**
     * Every column, shown or hidden, indexed by model column. The view holds only the ones added
     * to it.
     */
    private TableColumn[] _columns = new TableColumn[MLTableMappingEditorTableModel.ALL_COLUMN_COUNT];

    /**
     * Holds both the header and the popup listeners, keyed by listener class. Set to null by
     * destroy.
     */
    private EventListenerList _listeners = new EventListenerList();

    // the rows and their synchronized flags before the last change, for undo
    private Vector<MLTableMappingEditorMapping> _undoRows;

    /**
     * Runs parallel to _undoRows and holds each row's synchronized flag at snapshot time. The flag
     * has to be kept apart because the snapshot shares its row objects with the model, and those
     * rows change in place.
     */
    private boolean[] _undoSynchronized;

    MLTableMappingEditor(DatabaseSyncModel syncModel)
    {
        _syncModel = syncModel;
        _model = new MLTableMappingEditorTableModel(this);
        // Must come before setModel, or setModel would build a view column for every model column,
        // including the optional ones.
        setAutoCreateColumnsFromModel(false);
        setModel(_model);
        for (int i = 0; i < _columns.length; i++)
        {
            _columns[i] = new TableColumn(i, MLTableMappingEditorTableModel.COLUMN_WIDTHS[i]);
            _columns[i].setHeaderValue(MLTableMappingEditorTableModel.COLUMN_NAMES[i]);
            // Only the first INITIAL_COLUMN_COUNT columns start visible. The rest wait in _columns
            // for addColumns.
            if (i < MLTableMappingEditorTableModel.INITIAL_COLUMN_COUNT)
            {
                addColumn(_columns[i]);
            }
        }
        _columns[MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION].setCellEditor(new DefaultCellEditor(_directionComboBox()));
        _columns[MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION].setCellRenderer(new DefaultTableCellRenderer()
        {
            protected void setValue(Object value)
            {
                _showDirection(this, (MappingDirection) value);
            }
        });
        _columns[MLTableMappingEditorTableModel.COL_STATUS].setCellRenderer(new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                           int row, int column)
            {
                // The value is passed on as null so the cell shows only an icon. The icon and tool
                // tip come from the row, whose view index equals its model index because sorting
                // happens inside the model and no RowSorter is set.
                super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
                MLTableMappingEditorMapping mapping = _model.getRow(row);
                setIcon(MLTableMappingEditorTableModel.getStatusIcon(mapping, MLTableMappingEditor.this));
                setToolTipText(MLTableMappingEditorTableModel.getStatusToolTip(mapping, MLTableMappingEditor.this));
                setHorizontalAlignment(CENTER);
                return this;
            }
        });
        MouseAdapter popup = new MouseAdapter()
        {
            // Both press and release are checked because platforms differ in which of them is the
            // popup trigger.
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
                // Only header clicks sort. Popup-trigger clicks are left to _maybePopup.
                if (e.getSource() == getTableHeader() && !e.isPopupTrigger())
                {
                    int column = convertColumnIndexToModel(getTableHeader().columnAtPoint(e.getPoint()));
                    if (column >= 0)
                    {
                        // Clicking the current sort column flips its direction, and any other
                        // column starts ascending: clicking column 2 twice gives ascending, then
                        // descending.
                        sort(column, column == getSortColumn() ? !isAscending() : true);
                        // true means listeners get sortingChanged rather than columnWidthsChanged.
                        _fireHeader(true);
                    }
                }
            }
        };
        // One adapter serves both the body and the header. _maybePopup and mouseClicked tell them
        // apart by the event source.
        addMouseListener(popup);
        getTableHeader().addMouseListener(popup);
        getColumnModel().addColumnModelListener(new TableColumnModelListener()
        {
            public void columnMarginChanged(ChangeEvent e)
            {
                // Margin changes come from resizing columns and are reported as width changes.
                _fireHeader(false);
            }

            public void columnAdded(TableColumnModelEvent e)
            {
            }

            public void columnRemoved(TableColumnModelEvent e)
            {
            }

            public void columnMoved(TableColumnModelEvent e)
            {
            }

            public void columnSelectionChanged(ListSelectionEvent e)
            {
            }
        });
    }

    /**
     * The directions a row can be given, "not synchronized" first, each shown with its icon and text.
     */
    private static JComboBox<MappingDirection> _directionComboBox()
    {
        // The Vector copy of MAPPING_DIRECTIONS becomes the combo box's item list, in the same
        // order.
        JComboBox<MappingDirection> comboBox = new JComboBox<MappingDirection>(
            new Vector<MappingDirection>(MLTableMappingEditorTableModel.MAPPING_DIRECTIONS));
        comboBox.setRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus)
            {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                _showDirection(this, (MappingDirection) value);
                return this;
            }
        });
        return comboBox;
    }

    /**
     * Shows a direction ("not synchronized" for null) with its icon and text, in the combo box
     * and in the direction cells.
     */
    private static void _showDirection(JLabel label, MappingDirection direction)
    {
        label.setIcon(MLTableMappingEditorTableModel.getMappingDirectionIcon(direction));
        // The direction's tool tip text is also used as its label text.
        label.setText(MLTableMappingEditorTableModel.getMappingDirectionToolTip(direction));
    }

    /**
     * A direction chosen in its cell can be undone as one chosen through the commands.
     */
    public void setValueAt(Object value, int row, int column)
    {
        // column is a view index here. With hidden or moved columns it can differ from the model
        // index, so it is converted before the comparison.
        if (convertColumnIndexToModel(column) == MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION)
        {
            // The snapshot is taken before the edit, so undo brings back the direction the row
            // had.
            _saveUndo();
        }
        super.setValueAt(value, row, column);
    }

    DatabaseSyncModel getDatabaseSyncModel()
    {
        return _syncModel;
    }

    /**
     * Fills the rows from the model: its mappings, then an unsynchronized row for each
     * consolidated table that has none.
     */
    void loadFromModel()
    {
        Vector<MLTableMappingEditorMapping> rows = new Vector<MLTableMappingEditorMapping>();
        // Filled with the consolidated tables that already have a mapping. The HashSet matches
        // them by DTableReference equals and hashCode.
        Set<DTableReference> mapped = new HashSet<DTableReference>();
        for (TableMapping tableMapping : _syncModel.getTableMappings())
        {
            // A mapping from the model starts synchronized only if it is enabled.
            rows.add(new MLTableMappingEditorMapping(tableMapping, tableMapping.isEnabled()));
            mapped.add(tableMapping.getConsolidatedTable());
        }
        for (DTable table : _syncModel.getConsolidatedSchema().getTables())
        {
            if (!mapped.contains(table.asTableReference()))
            {
                // A placeholder mapping with no remote table and direction BOTH, which is not
                // synchronized. saveToModel adds it to the model only once it has a remote table.
                rows.add(new MLTableMappingEditorMapping(new TableMapping(table.asTableReference(), null,
                                                                          MappingDirection.BOTH), false));
            }
        }
        // Replaces the rows with the model's mappings first, followed by the placeholders.
        _model.setDataVector(rows);
        // A fresh load leaves nothing to undo.
        _undoRows = null;
    }

    /**
     * Writes the rows to the model: synchronized rows are enabled, the others disabled; mappings
     * that the model lacks are added to it.
     */
    void saveToModel()
    {
        Vector<MLTableMappingEditorMapping> rows = _model.getDataVector();
        if (rows == null)
        {
            // With no rows loaded, nothing is written.
            return;
        }
        // The model's existing mappings are collected so that only row mappings the model lacks
        // are added to it.
        Set<TableMapping> known = new HashSet<TableMapping>();
        for (TableMapping tableMapping : _syncModel.getTableMappings())
        {
            known.add(tableMapping);
        }
        for (MLTableMappingEditorMapping row : rows)
        {
            TableMapping tableMapping = row.getTableMapping();
            // Every row's enabled flag is rewritten, existing mappings included. A row is enabled
            // only when it is fully defined and not marked for deletion.
            tableMapping.setEnabled(row.isFullyDefined() && !row.isMarkedForDeletion());
            // A new row without a remote table stays out of the model, though its in-memory
            // mapping still gets its enabled flag.
            if (!known.contains(tableMapping) && tableMapping.getRemoteTable() != null)
            {
                _syncModel.addTableMapping(tableMapping);
            }
        }
    }

    TableMapping getTableMapping(int row)
    {
        // row is a view row, which equals the model row because the model does its own sorting.
        return _model.getRow(row).getTableMapping();
    }

    /**
     * -1: the rows have no menu buttons.
     */
    int getMenuButtonRow()
    {
        return -1;
    }

    /**
     * False: the rows have no menu buttons, popups come from the mouse.
     */
    boolean buttonCausedPopup()
    {
        return false;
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

    /**
     * The position of the model column in the view, or -1 when it is hidden.
     */
    int getColumnPositionInModel(int modelColumn)
    {
        return convertColumnIndexToView(modelColumn);
    }

    void addColumns(int modelColumn)
    {
        // Adding only when absent keeps a column from appearing twice. addColumn places it at the
        // right end of the view.
        if (getColumnPositionInModel(modelColumn) == -1)
        {
            addColumn(_columns[modelColumn]);
        }
    }

    void removeColumns(int modelColumn)
    {
        if (getColumnPositionInModel(modelColumn) != -1)
        {
            // The TableColumn stays in _columns, so addColumns can show it again with its
            // settings.
            removeColumn(_columns[modelColumn]);
        }
    }

    /**
     * Synchronizes every consolidated table that is not synchronized yet, each with the remote
     * table of the same name where there is one.
     */
    void addTableMappings()
    {
        // One snapshot covers every row changed below, so a single undo reverts them all.
        _saveUndo();
        for (int row = 0; row < _model.getRowCount(); row++)
        {
            MLTableMappingEditorMapping mapping = _model.getRow(row);
            if (!mapping.isSynchronized())
            {
                // The first remote table whose name matches, ignoring case: consolidated Customer
                // would pair with remote CUSTOMER. Rows without such a table are left as they are.
                DTable remote = _findRemoteTable(mapping.getTableMapping().getConsolidatedTable().getTableName());
                if (remote != null)
                {
                    // These calls go through _model rather than this.setValueAt, so no second undo
                    // snapshot replaces the one taken above.
                    _model.setValueAt(MappingDirection.BOTH, row, MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION);
                    _model.setValueAt(remote.asTableReference(), row, MLTableMappingEditorTableModel.COL_REMOTE_TABLE);
                }
            }
        }
    }

    private DTable _findRemoteTable(String name)
    {
        for (DTable table : _syncModel.getASARemoteSchema().getTables())
        {
            if (table.getTableName().equalsIgnoreCase(name))
            {
                return table;
            }
        }
        return null;
    }

    boolean canUndo()
    {
        return _undoRows != null;
    }

    void undo()
    {
        if (_undoRows != null)
        {
            for (int i = 0; i < _undoRows.size(); i++)
            {
                // The flags come from the parallel array because the row objects are the same ones
                // edited since the snapshot. Every row's deletion mark is cleared.
                _undoRows.get(i).setSynchronized(_undoSynchronized[i]);
                _undoRows.get(i).setMarkedForDeletion(false);
            }
            // Restores the snapshot list, which holds the rows in their order at snapshot time.
            _model.setDataVector(_undoRows);
            // Undo has one level, so nothing is left to undo after it.
            _undoRows = null;
        }
    }

    boolean canDelete()
    {
        // Any selection allows delete, including rows that are already not synchronized.
        return getSelectedRowCount() > 0;
    }

    /**
     * Stops synchronizing the selected tables.
     */
    void delete()
    {
        // A null direction means not synchronized. Going through _setSelected makes the delete
        // undoable.
        setSelectedMappingDirection(null);
    }

    private void _saveUndo()
    {
        Vector<MLTableMappingEditorMapping> rows = _model.getDataVector();
        // Copies the list but not the rows. Each new snapshot replaces the last one, so only the
        // latest change can be undone.
        _undoRows = new Vector<MLTableMappingEditorMapping>(rows);
        _undoSynchronized = new boolean[rows.size()];
        for (int i = 0; i < rows.size(); i++)
        {
            _undoSynchronized[i] = rows.get(i).isSynchronized();
        }
    }

    // the settings of the selected rows

    private MLTableMappingEditorMapping[] _selected()
    {
        // Maps each selected view row to its row object. Every array index matches the selection
        // order.
        int[] rows = getSelectedRows();
        MLTableMappingEditorMapping[] result = new MLTableMappingEditorMapping[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            result[i] = _model.getRow(rows[i]);
        }
        return result;
    }

    private void _setSelected(Object value, int column)
    {
        // The selected rows are read before any value changes and re-selected afterwards.
        // addRowSelectionInterval adds each one back to the current selection.
        int[] rows = getSelectedRows();
        if (column == MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION)
        {
            // Only direction changes take an undo snapshot. Changes to the other settings cannot
            // be undone.
            _saveUndo();
        }
        for (int row : rows)
        {
            _model.setValueAt(value, row, column);
        }
        for (int row : rows)
        {
            addRowSelectionInterval(row, row);
        }
    }

    boolean isSelectedMappingDirectionNotSynchronized()
    {
        // True if at least one selected row is not synchronized, and false with no selection.
        for (MLTableMappingEditorMapping mapping : _selected())
        {
            if (!mapping.isSynchronized())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The direction all selected rows share, or null.
     */
    MappingDirection getSelectedMappingDirection()
    {
        MappingDirection result = null;
        for (MLTableMappingEditorMapping mapping : _selected())
        {
            // A row that is not synchronized counts as the direction null.
            MappingDirection direction = mapping.isSynchronized() ? mapping.getTableMapping().getDirection() : null;
            // Once a direction is set, any later row with a different direction, including not
            // synchronized, makes the result null. An empty selection also gives null.
            if (result != null && result != direction)
            {
                return null;
            }
            result = direction;
        }
        return result;
    }

    void setSelectedMappingDirection(MappingDirection direction)
    {
        _setSelected(direction, MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION);
    }

    /**
     * Each isSelected...Applicable method below is true when at least one selected row allows the
     * setting and false with no selection, so a command can be enabled for a mixed selection.
     */
    boolean isSelectedDownloadTypeApplicable()
    {
        for (MLTableMappingEditorMapping mapping : _selected())
        {
            if (MLTableMappingEditorTableModel.isDownloadTypeApplicable(mapping))
            {
                return true;
            }
        }
        return false;
    }

    boolean isSelectedDownloadDeletesApplicable()
    {
        for (MLTableMappingEditorMapping mapping : _selected())
        {
            if (MLTableMappingEditorTableModel.isDownloadDeletesApplicable(mapping))
            {
                return true;
            }
        }
        return false;
    }

    boolean isSelectedDownloadSubsetApplicable()
    {
        for (MLTableMappingEditorMapping mapping : _selected())
        {
            if (MLTableMappingEditorTableModel.isDownloadSubsetApplicable(mapping))
            {
                return true;
            }
        }
        return false;
    }

    boolean isSelectedDownloadDeleteSubsetApplicable()
    {
        for (MLTableMappingEditorMapping mapping : _selected())
        {
            if (MLTableMappingEditorTableModel.isDownloadDeleteSubsetApplicable(mapping))
            {
                return true;
            }
        }
        return false;
    }

    boolean isSelectedConflictDetectionApplicable()
    {
        for (MLTableMappingEditorMapping mapping : _selected())
        {
            if (MLTableMappingEditorTableModel.isConflictDetectionApplicable(mapping))
            {
                return true;
            }
        }
        return false;
    }

    boolean isSelectedConflictResolutionApplicable()
    {
        for (MLTableMappingEditorMapping mapping : _selected())
        {
            if (MLTableMappingEditorTableModel.isConflictResolutionApplicable(mapping))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The value of the column that all selected rows share, or null.
     */
    private Object _selectedValue(int column)
    {
        Object result = null;
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++)
        {
            Object value = _model.getValueAt(rows[i], column);
            // Rows are compared from the second one on using SQLAnyUtils.equals, and the first row
            // only seeds the result. With no selection the result is null.
            if (i > 0 && !SQLAnyUtils.equals(result, value))
            {
                return null;
            }
            result = value;
        }
        return result;
    }

    DownloadType getSelectedDownloadType()
    {
        return (DownloadType) _selectedValue(MLTableMappingEditorTableModel.COL_DOWNLOAD_TYPE);
    }

    void setSelectedDownloadType(DownloadType value)
    {
        _setSelected(value, MLTableMappingEditorTableModel.COL_DOWNLOAD_TYPE);
    }

    boolean getSelectedDownloadDeletes()
    {
        // Null, from a mixed or empty selection, reads as false.
        return Boolean.TRUE.equals(_selectedValue(MLTableMappingEditorTableModel.COL_DOWNLOAD_DELETES));
    }

    void setSelectedDownloadDeletes(boolean value)
    {
        // Autoboxed to Boolean when passed as the cell value.
        _setSelected(value, MLTableMappingEditorTableModel.COL_DOWNLOAD_DELETES);
    }

    DownloadSubset getSelectedDownloadSubset()
    {
        return (DownloadSubset) _selectedValue(MLTableMappingEditorTableModel.COL_DOWNLOAD_SUBSET);
    }

    void setSelectedDownloadSubset(DownloadSubset value)
    {
        _setSelected(value, MLTableMappingEditorTableModel.COL_DOWNLOAD_SUBSET);
    }

    DownloadDeleteSubset getSelectedDownloadDeleteSubset()
    {
        return (DownloadDeleteSubset) _selectedValue(MLTableMappingEditorTableModel.COL_DOWNLOAD_DELETE_SUBSET);
    }

    void setSelectedDownloadDeleteSubset(DownloadDeleteSubset value)
    {
        _setSelected(value, MLTableMappingEditorTableModel.COL_DOWNLOAD_DELETE_SUBSET);
    }

    ConflictDetection getSelectedConflictDetection()
    {
        return (ConflictDetection) _selectedValue(MLTableMappingEditorTableModel.COL_CONFLICT_DETECTION);
    }

    void setSelectedConflictDetection(ConflictDetection value)
    {
        _setSelected(value, MLTableMappingEditorTableModel.COL_CONFLICT_DETECTION);
    }

    ConflictResolution getSelectedConflictResolution()
    {
        return (ConflictResolution) _selectedValue(MLTableMappingEditorTableModel.COL_CONFLICT_RESOLUTION);
    }

    void setSelectedConflictResolution(ConflictResolution value)
    {
        _setSelected(value, MLTableMappingEditorTableModel.COL_CONFLICT_RESOLUTION);
    }

    // remote table choice

    /**
     * One item for each remote table; choosing item i runs command 6000 + i.
     */
    SQLAnyMenuItem[] getRemoteTableMenuItems()
    {
        DTable[] tables = _syncModel.getASARemoteSchema().getTables();
        SQLAnyMenuItem[] items = new SQLAnyMenuItem[tables.length];
        for (int i = 0; i < tables.length; i++)
        {
            // Command ids are 6000 plus the table index, so command 6003 picks remote table 3, as
            // setSelectedRowToValue(3) does.
            items[i] = new SQLAnyMenuItem(6000 + i, tables[i].asTableReference().getFullName(), null);
        }
        return items;
    }

    /**
     * Maps the selected rows to remote table number index.
     */
    void setSelectedRowToValue(int index)
    {
        // index must lie within the remote schema's tables, counted in the same order
        // getRemoteTableMenuItems used for its items.
        _setSelected(_syncModel.getASARemoteSchema().getTables()[index].asTableReference(),
                     MLTableMappingEditorTableModel.COL_REMOTE_TABLE);
    }

    /**
     * Offers the remote tables by full name in a list dialog and maps the selected rows to the one
     * chosen.
     */
    void displayMoreDialog(JFrame frame)
    {
        DTable[] tables = _syncModel.getASARemoteSchema().getTables();
        String[] names = new String[tables.length];
        for (int i = 0; i < tables.length; i++)
        {
            names[i] = tables[i].asTableReference().getFullName();
        }
        Object chosen = JOptionPane.showInputDialog(frame, Support.getString("MAPPINGEDIT_QUEM_REMOTE_TABLE"),
                                                    Support.getString("MAPPINGEDIT_WINT_REMOTE_TABLE"),
                                                    JOptionPane.QUESTION_MESSAGE, null, names, null);
        // A cancelled dialog returns null, which matches no name, so nothing changes. If two
        // tables share a full name, each match is applied in turn and the last one stays.
        for (int i = 0; i < names.length; i++)
        {
            if (names[i].equals(chosen))
            {
                setSelectedRowToValue(i);
            }
        }
    }

    // listeners

    void addTableMappingEditorHeaderListener(MLTableMappingEditorHeaderListener listener)
    {
        _listeners.add(MLTableMappingEditorHeaderListener.class, listener);
    }

    void removeTableMappingEditorHeaderListener(MLTableMappingEditorHeaderListener listener)
    {
        _listeners.remove(MLTableMappingEditorHeaderListener.class, listener);
    }

    void addTableMappingEditorPopupListener(MLTableMappingEditorPopupListener listener)
    {
        _listeners.add(MLTableMappingEditorPopupListener.class, listener);
    }

    void removeTableMappingEditorPopupListener(MLTableMappingEditorPopupListener listener)
    {
        _listeners.remove(MLTableMappingEditorPopupListener.class, listener);
    }

    private void _fireHeader(boolean sorting)
    {
        if (_listeners == null)
        {
            // destroy sets the list to null, so a header event after destroy does nothing.
            return;
        }
        MLTableMappingEditorHeaderEvent event = new MLTableMappingEditorHeaderEvent(this);
        for (MLTableMappingEditorHeaderListener listener : _listeners.getListeners(MLTableMappingEditorHeaderListener.class))
        {
            if (sorting)
            {
                listener.sortingChanged(event);
            }
            else
            {
                listener.columnWidthsChanged(event);
            }
        }
    }

    private void _maybePopup(MouseEvent e)
    {
        if (e.isPopupTrigger())
        {
            int row = rowAtPoint(e.getPoint());
            // A popup trigger over an unselected body row first selects only that row, so the
            // popup acts on it. A row that is already selected keeps the multi-row selection, and
            // header triggers leave the selection alone.
            if (e.getSource() == this && row >= 0 && !isRowSelected(row))
            {
                setRowSelectionInterval(row, row);
            }
            MLTableMappingEditorPopupEvent event = new MLTableMappingEditorPopupEvent(this, e);
            for (MLTableMappingEditorPopupListener listener : _listeners.getListeners(MLTableMappingEditorPopupListener.class))
            {
                listener.popupMenuRequested(event);
            }
        }
    }

    void destroy()
    {
        // The table model is released first, and then the references are dropped. Afterwards
        // _syncModel and _listeners are null.
        _model.destroy();
        _syncModel = null;
        _listeners = null;
    }
}
