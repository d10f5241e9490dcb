/*
 * Shows a synchronization model's table mappings in a grid above a tab pane of details, and keeps
 * the details in step with the grid's selection. Selection changes and relevant model changes go
 * through _showSelectedMapping, which first saves the settings of the previously shown mapping and
 * then hands the single selected row to the column-mapping grid, the five settings editors and the
 * download cursor viewer. The byte _currentEditor records which part is active, set from grid
 * focus or the selected tab. Its changes and menu-state changes are broadcast to
 * MLMappingEditorChangeListener instances. loadFromMemory and saveToMemory move data between the
 * editors and the model, and destroy releases every editor.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.Project;
import com.welredex.textCompleter.SATextCompleterClient;
import com.welredex.textCompleter.TextCompleterClient;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.event.MLEvent;
import welredex.ml.design.event.MLEventID;
import welredex.ml.design.mapping.TableMapping;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

/**
 * The mapping editor of a synchronization model: the table mappings above, and below, for the
 * table mapping selected, its column mappings, its settings editors and its download cursor.
 * The current editor is 0 for the table mappings, 1 for the column mappings, 2 to 6 for the
 * settings tabs, 7 for the download cursor and 8 for the table mappings' header.
 */
class MLMappingEditor extends JPanel
{
    /**
     * Indexed directly by _currentEditor, so the nine entries cover the values 0 to 8, and the
     * order must follow the tab order: tab index i gives editor i + 1, e.g. the download cursor
     * tab at index 6 gives 7 and "HELP_ML_EVENTS".
     */
    private static final String[] HELP_CONSTANTS =
    {
        "HELP_ML_TABLE_MAPPINGS", "HELP_ML_COLUMN_MAPPINGS", "HELP_ML_DOWNLOAD_TYPE_SETTINGS_EDITOR",
        "HELP_ML_DOWNLOAD_DELETES_SETTINGS_EDITOR", "HELP_ML_DOWNLOAD_SUBSET_SETTINGS_EDITOR",
        "HELP_ML_DOWNLOAD_DELETE_SUBSET_SETTINGS_EDITOR", "HELP_ML_CONFLICT_RESOLUTION_SETTINGS_EDITOR",
        "HELP_ML_EVENTS", "HELP_ML_TABLE_MAPPINGS"
    };

    private DatabaseSyncModel _syncModel;

    private MLTableMappingEditor _tableMappingEditor;

    private MLColumnMappingEditor _columnMappingEditor;

    private MLDownloadTypeSettingsEditor _downloadTypeEditor = new MLDownloadTypeSettingsEditor();

    private MLDownloadDeletesSettingsEditor _downloadDeletesEditor = new MLDownloadDeletesSettingsEditor();

    /**
     * Built in the constructor rather than here because both take this editor as an argument.
     */
    private MLDownloadSubsetSettingsEditor _downloadSubsetEditor;

    private MLDownloadDeleteSubsetSettingsEditor _downloadDeleteSubsetEditor;

    private MLConflictResolutionSettingsEditor _conflictResolutionEditor = new MLConflictResolutionSettingsEditor();

    private MLEventEditor _eventEditor = new MLEventEditor();

    private JSplitPane _splitPane;

    private JTabbedPane _detailsTabbedPane = new JTabbedPane();

    /**
     * Holds MLMappingEditorChangeListener instances only, for both current-editor and menu-state
     * notifications.
     */
    private EventListenerList _listeners = new EventListenerList();

    /**
     * Starts at 0, the table mappings grid, before any focus or tab change.
     */
    private byte _currentEditor;

    // completes the SQL editors' text from the project's consolidated database; null without one
    private TextCompleterClient _textCompleterClient;

    MLMappingEditor(SyncModelBO syncModelBO)
    {
        super(new BorderLayout());
        _syncModel = syncModelBO.getSyncModel();
        // Only the first database of the project is used, and only when it has a database object;
        // otherwise _textCompleterClient stays null.
        Project.DatabaseInfo[] databases = Support.getProjectBO(syncModelBO).getProject().getDatabases();
        if (databases.length > 0 && databases[0].getDatabase() != null)
        {
            _textCompleterClient = new SATextCompleterClient(databases[0].getDatabase().getConnection());
        }
        // the download cursor shows the generated script, which the model keeps no edit of
        _eventEditor.getEditor().setEditable(false);
        _tableMappingEditor = new MLTableMappingEditor(_syncModel);
        _columnMappingEditor = new MLColumnMappingEditor(_syncModel);
        _downloadSubsetEditor = new MLDownloadSubsetSettingsEditor(this);
        _downloadDeleteSubsetEditor = new MLDownloadDeleteSubsetSettingsEditor(this);
        _detailsTabbedPane.addTab(Support.getString("MAPPINGEDIT_TABP_COLUMN_MAPPINGS"), new JScrollPane(_columnMappingEditor));
        _detailsTabbedPane.addTab(Support.getString("MAPPINGEDIT_TABP_DOWNLOAD_TYPE"), _downloadTypeEditor);
        _detailsTabbedPane.addTab(Support.getString("MAPPINGEDIT_TABP_DOWNLOAD_DELETES"), _downloadDeletesEditor);
        _detailsTabbedPane.addTab(Support.getString("MAPPINGEDIT_TABP_DOWNLOAD_SUBSET"), _downloadSubsetEditor);
        _detailsTabbedPane.addTab(Support.getString("MAPPINGEDIT_TABP_DOWNLOAD_DELETE_SUBSET"), _downloadDeleteSubsetEditor);
        _detailsTabbedPane.addTab(Support.getString("MAPPINGEDIT_TABP_CONFLICT_RESOLUTION"), _conflictResolutionEditor);
        _detailsTabbedPane.addTab(Support.getString("MAPPINGEDIT_TABP_DOWNLOAD_CURSOR"), _eventEditor);
        // The column mappings are the first tab here, which is why the tab change listener adds 1
        // to the tab index.
        _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(_tableMappingEditor), _detailsTabbedPane);
        add(_splitPane, BorderLayout.CENTER);
        _tableMappingEditor.getSelectionModel().addListSelectionListener(e ->
        {
            // Waits for the end of an adjusting sequence, such as a mouse drag, so the details are
            // refreshed once rather than per intermediate selection.
            if (!e.getValueIsAdjusting())
            {
                _showSelectedMapping();
            }
        });
        // a remote table chosen for the selected row gives it a new mapping, a direction makes it
        // defined or not: the column mappings show what the row now holds
        _tableMappingEditor.getModel().addTableModelListener(e ->
        {
            // An identity comparison, so ordinary cell edits that leave the row's defined mapping
            // unchanged cause no save and reload; e.g. a row becoming fully defined turns null
            // into its TableMapping and triggers a refresh.
            if (_columnMappingEditor.getTableMapping() != _definedTableMapping(_selectedMapping()))
            {
                _showSelectedMapping();
            }
        });
        // Tab index 0 (column mappings) becomes editor 1, index 6 (download cursor) becomes 7;
        // clicking the column mappings tab and focusing the column grid both give 1.
        _detailsTabbedPane.addChangeListener(e -> setCurrentEditor((byte) (_detailsTabbedPane.getSelectedIndex() + 1)));
        // the grid that has the focus is the current editor, which Undo and the selection commands reach
        FocusAdapter focus = new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                // One adapter serves both grids: the column grid gives 1, the table grid gives 0.
                setCurrentEditor((byte) (e.getComponent() == _columnMappingEditor ? 1 : 0));
            }
        };
        _tableMappingEditor.addFocusListener(focus);
        _columnMappingEditor.addFocusListener(focus);
    }

    TextCompleterClient getTextCompleterClient()
    {
        return _textCompleterClient;
    }

    DatabaseSyncModel getDatabaseSyncModel()
    {
        return _syncModel;
    }

    MLTableMappingEditor getTableMappingEditor()
    {
        return _tableMappingEditor;
    }

    MLColumnMappingEditor getColumnMappingEditor()
    {
        return _columnMappingEditor;
    }

    MLConflictResolutionSettingsEditor getConflictResolutionSettingsEditor()
    {
        return _conflictResolutionEditor;
    }

    JSplitPane getSplitPane()
    {
        return _splitPane;
    }

    JTabbedPane getDetailsTabbedPane()
    {
        return _detailsTabbedPane;
    }

    byte getCurrentEditor()
    {
        return _currentEditor;
    }

    void setCurrentEditor(byte editor)
    {
        // Listeners are notified only on a real change, so focusing the same grid again fires
        // nothing.
        if (_currentEditor != editor)
        {
            _currentEditor = editor;
            ChangeEvent event = new ChangeEvent(this);
            for (MLMappingEditorChangeListener listener : _listeners.getListeners(MLMappingEditorChangeListener.class))
            {
                listener.currentEditorChanged(event);
            }
        }
    }

    String getHelpConstant()
    {
        // A value outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        return HELP_CONSTANTS[_currentEditor];
    }

    void addChangeListener(MLMappingEditorChangeListener listener)
    {
        _listeners.add(MLMappingEditorChangeListener.class, listener);
    }

    void removeChangeListener(MLMappingEditorChangeListener listener)
    {
        _listeners.remove(MLMappingEditorChangeListener.class, listener);
    }

    /**
     * Hands the selected table mapping to the column mappings, the settings editors and the
     * download cursor; with more or less than one row selected they show nothing.
     */
    private void _showSelectedMapping()
    {
        // Must run before any setMapping call: at this point the settings editors still hold the
        // previous mapping, so their edits are written to it before being replaced.
        _saveSettings();
        MLTableMappingEditorMapping mapping = _selectedMapping();
        // The column grid gets null unless the row is fully defined, while the settings editors
        // below get the row itself, which may be partly defined or null.
        _columnMappingEditor.setTableMapping(_definedTableMapping(mapping));
        _downloadTypeEditor.setDatabaseSyncModel(_syncModel);
        _downloadTypeEditor.setMapping(mapping);
        _downloadDeletesEditor.setDatabaseSyncModel(_syncModel);
        _downloadDeletesEditor.setMapping(mapping);
        _downloadSubsetEditor.setDatabaseSyncModel(_syncModel);
        _downloadSubsetEditor.setMapping(mapping);
        _downloadDeleteSubsetEditor.setDatabaseSyncModel(_syncModel);
        _downloadDeleteSubsetEditor.setMapping(mapping);
        _conflictResolutionEditor.setDatabaseSyncModel(_syncModel);
        _conflictResolutionEditor.setMapping(mapping);
        // With no selected row the editors get a null mapping and nothing is loaded into them.
        if (mapping != null)
        {
            _downloadTypeEditor.loadFromMemory();
            _downloadDeletesEditor.loadFromMemory();
            _downloadSubsetEditor.loadFromMemory();
            _downloadDeleteSubsetEditor.loadFromMemory();
            _conflictResolutionEditor.loadFromMemory();
        }
        // The download cursor is looked up by the consolidated table, and only for a fully defined
        // mapping; otherwise the viewer is emptied.
        MLEvent cursor = mapping != null && mapping.isFullyDefined()
            ? _syncModel.getTableEvent(MLEventID.T_DOWNLOAD_CURSOR, mapping.getTableMapping().getConsolidatedTable())
            : null;
        _eventEditor.getEditor().setText(cursor != null ? cursor.getGeneratedScript().getText() : "");
        ChangeEvent event = new ChangeEvent(this);
        for (MLMappingEditorChangeListener listener : _listeners.getListeners(MLMappingEditorChangeListener.class))
        {
            // Selection-dependent commands may have changed, so listeners re-evaluate menu state
            // after every refresh.
            listener.menuStateChanged(event);
        }
    }

    private MLTableMappingEditorMapping _selectedMapping()
    {
        // Exactly one selected row yields its model row; no selection or a multiple selection
        // yields null.
        return _tableMappingEditor.getSelectedRowCount() == 1
            ? ((MLTableMappingEditorTableModel) _tableMappingEditor.getModel()).getRow(_tableMappingEditor.getSelectedRow())
            : null;
    }

    private static TableMapping _definedTableMapping(MLTableMappingEditorMapping mapping)
    {
        return mapping != null && mapping.isFullyDefined() ? mapping.getTableMapping() : null;
    }

    private void _saveSettings()
    {
        // The download type editor's mapping stands for all five, because _showSelectedMapping
        // always sets them together.
        if (_downloadTypeEditor.getMapping() != null)
        {
            _downloadTypeEditor.saveToMemory();
            _downloadDeletesEditor.saveToMemory();
            _downloadSubsetEditor.saveToMemory();
            _downloadDeleteSubsetEditor.saveToMemory();
            _conflictResolutionEditor.saveToMemory();
        }
    }

    void loadFromMemory()
    {
        // The grid is reloaded first so the refresh that follows reads the reloaded rows for the
        // current selection.
        _tableMappingEditor.loadFromModel();
        _showSelectedMapping();
    }

    /**
     * Writes the settings editors' values and the table mappings to the model.
     */
    void saveToMemory()
    {
        // Settings go to their mapping before the grid writes the table mappings to the model.
        _saveSettings();
        _tableMappingEditor.saveToModel();
    }

    /**
     * Checks the settings editors of the selected mapping.
     */
    boolean verify()
    {
        // With no mapping shown there is nothing to check; otherwise the && chain stops at the
        // first editor that fails.
        if (_downloadTypeEditor.getMapping() == null)
        {
            return true;
        }
        return _downloadTypeEditor.verify() && _downloadDeletesEditor.verify() && _downloadSubsetEditor.verify()
               && _downloadDeleteSubsetEditor.verify() && _conflictResolutionEditor.verify();
    }

    private JTable _currentTable()
    {
        // Only editor 1 means the column grid; every other value, including the settings tabs 2 to
        // 7, goes to the table mappings grid.
        return _currentEditor == 1 ? _columnMappingEditor : _tableMappingEditor;
    }

    void selectAllItems()
    {
        _currentTable().selectAll();
    }

    void deselectAllItems()
    {
        _currentTable().clearSelection();
    }

    void invertSelectedItems()
    {
        JTable table = _currentTable();
        // Toggles each row in turn; e.g. with rows 0 and 2 of 4 selected, rows 1 and 3 end up
        // selected.
        for (int row = 0; row < table.getRowCount(); row++)
        {
            if (table.isRowSelected(row))
            {
                table.removeRowSelectionInterval(row, row);
            }
            else
            {
                table.addRowSelectionInterval(row, row);
            }
        }
    }

    void destroy()
    {
        _tableMappingEditor.destroy();
        _columnMappingEditor.destroy();
        _downloadTypeEditor.destroy();
        _downloadDeletesEditor.destroy();
        _downloadSubsetEditor.destroy();
        _downloadDeleteSubsetEditor.destroy();
        _conflictResolutionEditor.destroy();
        _eventEditor.destroy();
        // Dropped after the editors are destroyed, so they no longer reach the model through this
        // editor.
        _syncModel = null;
    }
}
