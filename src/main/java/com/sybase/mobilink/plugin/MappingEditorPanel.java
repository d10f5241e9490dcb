/*
 * Builds the Mappings tab's details panel around one MLMappingEditor and five single-instance
 * helper objects. Four are SQLAnyBaseItem subclasses, each tied to an editor pane, and the fifth
 * is a details container. The host drives activation through onSetActive and onKillActive. These
 * reload or save the editor's in-memory state, the profile preferences (split divider, details
 * tab, column widths, sort order), the row selections and the focus owner, and they attach or
 * detach this panel as listener on both panes. Listener callbacks and popup requests go through
 * updateSelection, which hands the viewer manager the item array for the current pane. Each item's
 * getContextMenu builds menus from the editors' current state, and its onCommand matches the same
 * numeric ids to act on the editor or forward to SyncModelBO. destroy releases everything once and
 * nulls the fields, and several methods treat those nulls as a signal to do nothing.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCContainer;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDetailsPanel8;
import com.sybase.central.SCItem3;
import com.sybase.central.SCItem;
import com.sybase.central.SCItem4;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCToolBarButton;
import com.sybase.central.SCViewerManager;
import com.sybase.sqlanywhere.plugin.DoNotShowAgainDialog;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseDetailsContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnyToolBarButton;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.UIUtils;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.mapping.ConflictDetection;
import welredex.ml.design.mapping.ConflictResolution;
import welredex.ml.design.mapping.DownloadDeleteSubset;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.MappingDirection;
import welredex.ml.design.mapping.TableMapping;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

/**
 * The details panel displayed when the Mappings tab is selected.
 */
class MappingEditorPanel extends SQLAnyGridBagPanel
   implements SCDetailsPanel8, MLMappingEditorChangeListener,
              TableModelListener, MLTableMappingEditorHeaderListener,
              MLTableMappingEditorPopupListener,
              MLColumnMappingEditorHeaderListener,
              MLColumnMappingEditorPopupListener
{
   // persistent profile data
   private static final String
   PROFKEY_PREFIX            = MappingEditorPanel.class.getName(),
   PROFKEY_DIVIDER           = PROFKEY_PREFIX + ".divider",
   PROFKEY_DETAILS_TAB       = PROFKEY_PREFIX + ".tab",
   PROFKEY_TABLE_WIDTHS      = PROFKEY_PREFIX + ".TableMappings.widths",
   PROFKEY_TABLE_SORT        = PROFKEY_PREFIX + ".TableMappings.sort",
   PROFKEY_COLUMN_WIDTHS     = PROFKEY_PREFIX + ".ColumnMappings.widths",
   PROFKEY_COLUMN_SORT       = PROFKEY_PREFIX + ".ColumnMappings.sort";
   
   /**
    * Fallbacks for when the profile has no value or holds text Integer.parseInt rejects. 150 goes
    * to the split pane's setDividerLocation, and 0 selects the first details tab.
    * _loadDetailsTabSelectionPreference also falls back to 0 for any stored index of 7 or more.
    */
   private static final int
   DEFVAL_DIVIDER            = 150,
   DEFVAL_DETAILS_TAB        = 0;
   
   
   /**
    * Supplies the sync model, the reverting flag checked in onKillActiveNotification, and the
    * fallback onCommand that every item forwards unmatched ids to. It must be assigned before any
    * inner item is created, because each item constructor passes it to its superclass.
    */
   private SyncModelBO
   _syncModelBO;
   
   /** the underlying db sync model */
   private DatabaseSyncModel
   _databaseSyncModel;
   
   /**
    * The editor component that fills the whole panel. Its current-editor code (0, 1, 6, 7 or 8)
    * decides which item array updateSelection reports. destroy sets it to null, and
    * updateSelection, onKillActive, onKillActiveNotification and the items' toolbar methods test
    * for that null and return early.
    */
   private MLMappingEditor
   _mappingEditor; // the mapping editor
   
   /**
    * Item used for the table editor's header popup, which shows or hides the optional columns. Its
    * constructor reads the table editor and the profile, so it can only be created after
    * _mappingEditor exists.
    */
   private TableMappingEditorHiddenColumns
   _tableMappingEditorHiddenColumns; // ME table column header item
   
   /**
    * Each item has a one-element array built once in the constructor. updateSelection hands these
    * prebuilt SCItem[] arrays to the viewer manager instead of allocating a new array on every
    * selection change.
    */
   private SCItem[]
   _tableMappingEditorHiddenColumnsArray;
   
   /**
    * Item for the table mapping rows. Its getContextMenu fills the ...PopupMenuItem and
    * ...ContextMenuItem handle fields below, and its onCommand applies the chosen settings to the
    * table editor's selected rows.
    */
   private TableMappingEditorItem
   _tableMappingEditorItem; // ME table row item
   
   private SCItem[]
   _tableMappingEditorItemArray;
   
   /**
    * Its menus depend on whether the column editor's own button caused the popup. Its onCommand
    * warns when a command leaves the table no longer fully mapped.
    */
   private ColumnMappingEditorItem
   _columnMappingEditorItem; // singleton column details item
   
   private SCItem[]
   _columnMappingEditorItemArray;
   
   /**
    * Item offered while the conflict-resolution settings pane (code 6) is current. It builds each
    * menu kind once, enables no toolbar buttons, and forwards every command to SyncModelBO.
    */
   private ConflictResolutionSettingsEditorItem
   _conflictResolutionSettingsEditorItem;
   
   private SCItem[]
   _conflictResolutionSettingsEditorItemArray;
   
   /**
    * Item offered for the status messages pane (code 7). It is built like the conflict-resolution
    * item: cached menus, no toolbar buttons, every command forwarded.
    */
   private StatusMessagesViewerItem
   _statusMessagesViewerItem;
   
   private SCItem[]
   _statusMessagesViewerItemArray;

   /**
    * Returned to the host by getSCDetailsContainer. Every item's getEnabledContextCmdIds delegates
    * to it, so all five report the same enabled context ids.
    */
   private MappingEditorDetailsContainer
   _detailsContainer;
   
   /**
    * Returned by getPanelName. The constructor fills it from the TABP_MAPPINGS resource string,
    * and setPanelName may replace it later.
    */
   private String
   _panelName;
   
   /**
    * Set by the host through setViewerManager. updateSelection calls it unconditionally.
    * _showPopupMenu returns without showing anything while it is null, for example after destroy.
    */
   private SCViewerManager
   _viewerManager;
   
   /**
    * Handles to the menu items last built by TableMappingEditorItem.getContextMenu. They are kept
    * in popup and context pairs so the menu just built can have its enablement and selected state
    * set without touching the other. The popup set is refreshed only for popups not caused by a
    * row's menu button. The _show...PopupMenuItem group comes from the hidden-columns header menu,
    * and its onCommand reads their selected state to decide whether to add or remove a column.
    */
   private SQLAnyMenuItem
   _goToEventsPopupMenuItem,
   _goToEventsContextMenuItem,
   _mappingDirectionNotSynchronizedPopupMenuItem,
   _mappingDirectionNotSynchronizedContextMenuItem,
   _mappingDirectionBidirectionalPopupMenuItem,
   _mappingDirectionBidirectionalContextMenuItem,
   _mappingDirectionDownloadOnlyPopupMenuItem,
   _mappingDirectionDownloadOnlyContextMenuItem,
   _mappingDirectionUploadOnlyPopupMenuItem,
   _mappingDirectionUploadOnlyContextMenuItem,
   _downloadTypeTimestampPopupMenuItem,
   _downloadTypeTimestampContextMenuItem,
   _downloadTypeSnapshotPopupMenuItem,
   _downloadTypeSnapshotContextMenuItem,
   _downloadTypeCustomPopupMenuItem,
   _downloadTypeCustomContextMenuItem,
   _downloadDeletesPopupMenuItem,
   _downloadDeletesContextMenuItem,
   _downloadSubsetNonePopupMenuItem,
   _downloadSubsetNoneContextMenuItem,
   _downloadSubsetUserPopupMenuItem,
   _downloadSubsetUserContextMenuItem,
   _downloadSubsetRemotePopupMenuItem,
   _downloadSubsetRemoteContextMenuItem,
   _downloadSubsetCustomPopupMenuItem,
   _downloadSubsetCustomContextMenuItem,
   _downloadDeleteSubsetNonePopupMenuItem,
   _downloadDeleteSubsetNoneContextMenuItem,
   _downloadDeleteSubsetSamePopupMenuItem,
   _downloadDeleteSubsetSameContextMenuItem,
   _downloadDeleteSubsetCustomPopupMenuItem,
   _downloadDeleteSubsetCustomContextMenuItem,
   _conflictDetectionRowBasedPopupMenuItem,
   _conflictDetectionRowBasedContextMenuItem,
   _conflictDetectionColumBasedPopupMenuItem,
   _conflictDetectionColumBasedContextMenuItem,
   _conflictResolutionConsolidatedPopupMenuItem,
   _conflictResolutionConsolidatedContextMenuItem,
   _conflictResolutionRemotePopupMenuItem,
   _conflictResolutionRemoteContextMenuItem,
   _conflictResolutionTimestampPopupMenuItem,
   _conflictResolutionTimestampContextMenuItem,
   _conflictResolutionCustomPopupMenuItem,
   _conflictResolutionCustomContextMenuItem,
   _deleteRemoteTablePopupMenuItem,
   _deleteRemoteTableContextMenuItem,
   _showDownloadTypePopupMenuItem,
   _showDownloadDeletesPopupMenuItem,
   _showDownloadSubsetPopupMenuItem,
   _showDownloadDeleteSubsetPopupMenuItem,
   _showConflictDetectionPopupMenuItem,
   _showConflictResolutionPopupMenuItem;
   
   /**
    * Row indexes saved by onKillActive and reapplied by onSetActive. They are null until the first
    * deactivation, and the restore methods do nothing in that state.
    */
   private int[]
   _prevTableMappingEditorSelectedRowIndexes,
   _prevColumnMappingEditorSelectedRowIndexes;
   
   /**
    * Focus owner captured in onKillActive and given focus again by onSetActive, through a task
    * queued on the event thread.
    */
   private Component
   _prevFocusedComponent;
   
   /**
    * Set at the end of destroy. It makes a second destroy call return at once, and it is the value
    * areResourcesReleased reports.
    */
   private boolean
   _isDestroyed;
   
   
   /**
    * Constructor.
    */
   MappingEditorPanel(SyncModelBO syncModelBO)
   {
      // No insets, so the editor added below at grid cell 0,0 with weights 1.0 and BOTH fill
      // occupies the panel's full area.
      super(SQLAnyPanelConstants.INSETS_NONE);
      
      // Assigned first because each inner item's constructor reads _syncModelBO when it calls
      // super. The editor is created next because the hidden-columns item's constructor calls into
      // it.
      _syncModelBO = syncModelBO;
      // Read once here and kept for later use. It supplies the remote schema that
      // ColumnMappingEditorItem.isTableFullyMapped checks against.
      _databaseSyncModel = syncModelBO.getSyncModel();
      
      // create and add the mapping editor
      _mappingEditor = new MLMappingEditor(syncModelBO);
      add(_mappingEditor, 0,0, 0,0, 1.0,1.0, GridBagConstraints.CENTER,
         GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE, 0,0);
      
      // create the table column header item
      _tableMappingEditorHiddenColumns = new TableMappingEditorHiddenColumns();
      // The hidden-columns item's constructor has already called addColumns for each optional
      // column the profile marks as shown. The table editor therefore has its restored columns
      // before onSetActive applies the saved widths.
      _tableMappingEditorHiddenColumnsArray =
         new SCItem[] { _tableMappingEditorHiddenColumns };
      
      // create the table row item
      _tableMappingEditorItem = new TableMappingEditorItem();
      _tableMappingEditorItemArray =
         new SCItem[] { _tableMappingEditorItem };
      
      // create the column item
      _columnMappingEditorItem = new ColumnMappingEditorItem();
      _columnMappingEditorItemArray =
         new SCItem[] { _columnMappingEditorItem };
      
      // create the conflict resolution settings item
      _conflictResolutionSettingsEditorItem = new ConflictResolutionSettingsEditorItem();
      _conflictResolutionSettingsEditorItemArray =
         new SCItem[] { _conflictResolutionSettingsEditorItem };
      
      // create the status messages item
      _statusMessagesViewerItem = new StatusMessagesViewerItem();
      _statusMessagesViewerItemArray =
         new SCItem[] { _statusMessagesViewerItem };
      
      // create the details container and this panel's name
      _detailsContainer = new MappingEditorDetailsContainer();
      _panelName = Support.getString("TABP_MAPPINGS");
   }
   
   
   /**
    * Releases the editor, every item and the details container, then nulls all references so that
    * late callbacks find nothing to act on. The _isDestroyed guard makes a repeated call return
    * immediately, so resources are released only once.
    */
   void destroy()
   {
      if (_isDestroyed)
         return;
      
      if (_mappingEditor != null)
         _mappingEditor.destroy();
      if (_tableMappingEditorHiddenColumns != null)
         _tableMappingEditorHiddenColumns.releaseResources();
      if (_tableMappingEditorItem != null)
         _tableMappingEditorItem.releaseResources();
      if (_columnMappingEditorItem != null)
         _columnMappingEditorItem.releaseResources();
      if (_conflictResolutionSettingsEditorItem != null)
         _conflictResolutionSettingsEditorItem.releaseResources();
      if (_statusMessagesViewerItem != null)
         _statusMessagesViewerItem.releaseResources();
      if (_detailsContainer != null)
         _detailsContainer.releaseResources();
      
      // Nulling happens after all the release calls. From here on, the null checks in
      // updateSelection, onKillActive, onKillActiveNotification, _showPopupMenu and the items'
      // getEnabledViewerToolBarButtons turn those methods into no-ops.
      _syncModelBO = null;
      _databaseSyncModel = null;
      _mappingEditor = null;
      _tableMappingEditorHiddenColumns = null;
      _tableMappingEditorHiddenColumnsArray = null;
      _tableMappingEditorItem = null;
      _tableMappingEditorItemArray = null;
      _columnMappingEditorItem = null;
      _columnMappingEditorItemArray = null;
      _conflictResolutionSettingsEditorItem = null;
      _conflictResolutionSettingsEditorItemArray = null;
      _statusMessagesViewerItem = null;
      _statusMessagesViewerItemArray = null;
      _detailsContainer = null;
      _panelName = null;
      _viewerManager = null;
      _goToEventsPopupMenuItem = null;
      _goToEventsContextMenuItem = null;
      _mappingDirectionNotSynchronizedPopupMenuItem = null;
      _mappingDirectionNotSynchronizedContextMenuItem = null;
      _mappingDirectionBidirectionalPopupMenuItem = null;
      _mappingDirectionBidirectionalContextMenuItem = null;
      _mappingDirectionDownloadOnlyPopupMenuItem = null;
      _mappingDirectionDownloadOnlyContextMenuItem = null;
      _mappingDirectionUploadOnlyPopupMenuItem = null;
      _mappingDirectionUploadOnlyContextMenuItem = null;
      _downloadTypeTimestampPopupMenuItem = null;
      _downloadTypeTimestampContextMenuItem = null;
      _downloadTypeSnapshotPopupMenuItem = null;
      _downloadTypeSnapshotContextMenuItem = null;
      _downloadTypeCustomPopupMenuItem = null;
      _downloadTypeCustomContextMenuItem = null;
      _downloadDeletesPopupMenuItem = null;
      _downloadDeletesContextMenuItem = null;
      _downloadSubsetNonePopupMenuItem = null;
      _downloadSubsetNoneContextMenuItem = null;
      _downloadSubsetUserPopupMenuItem = null;
      _downloadSubsetUserContextMenuItem = null;
      _downloadSubsetRemotePopupMenuItem = null;
      _downloadSubsetRemoteContextMenuItem = null;
      _downloadSubsetCustomPopupMenuItem = null;
      _downloadSubsetCustomContextMenuItem = null;
      _downloadDeleteSubsetNonePopupMenuItem = null;
      _downloadDeleteSubsetNoneContextMenuItem = null;
      _downloadDeleteSubsetSamePopupMenuItem = null;
      _downloadDeleteSubsetSameContextMenuItem = null;
      _downloadDeleteSubsetCustomPopupMenuItem = null;
      _downloadDeleteSubsetCustomContextMenuItem = null;
      _conflictDetectionRowBasedPopupMenuItem = null;
      _conflictDetectionRowBasedContextMenuItem = null;
      _conflictDetectionColumBasedPopupMenuItem = null;
      _conflictDetectionColumBasedContextMenuItem = null;
      _conflictResolutionConsolidatedPopupMenuItem = null;
      _conflictResolutionConsolidatedContextMenuItem = null;
      _conflictResolutionRemotePopupMenuItem = null;
      _conflictResolutionRemoteContextMenuItem = null;
      _conflictResolutionTimestampPopupMenuItem = null;
      _conflictResolutionTimestampContextMenuItem = null;
      _conflictResolutionCustomPopupMenuItem = null;
      _conflictResolutionCustomContextMenuItem = null;
      _deleteRemoteTablePopupMenuItem = null;
      _deleteRemoteTableContextMenuItem = null;
      _showDownloadTypePopupMenuItem = null;
      _showDownloadDeletesPopupMenuItem = null;
      _showDownloadSubsetPopupMenuItem = null;
      _showDownloadDeleteSubsetPopupMenuItem = null;
      _showConflictDetectionPopupMenuItem = null;
      _showConflictResolutionPopupMenuItem = null;
      // Set last, so areResourcesReleased reports true only once every release call and every
      // field reset above has completed.
      _isDestroyed = true;
   }
   
   
   /**
    * Gets the SyncModelBO object associated with this panel.
    */
   SyncModelBO getSyncModelBO()
   {
      return _syncModelBO;
   }
   
   
   /**
    * Gets the database sync model associated with this panel.
    */
   DatabaseSyncModel getDatabaseSyncModel()
   {
      return _databaseSyncModel;
   }
   
   
   /**
    * Gets the Mapping Editor.
    */
   MLMappingEditor getMappingEditor()
   {
      return _mappingEditor;
   }
   
   
   /**
    * Gets the item for the table mapping editor.
    */
   TableMappingEditorItem getTableMappingEditorItem()
   {
      return _tableMappingEditorItem;
   }
   
   /**
    * Returns the single header-popup item created in the constructor; it is null after destroy.
    */
   TableMappingEditorHiddenColumns getTableMappingEditorHiddenColumns()
   {
      return _tableMappingEditorHiddenColumns;
   }
   
   /**
    * Gets the item for the column mapping editor.
    */
   ColumnMappingEditorItem getColumnMappingEditorItem()
   {
      return _columnMappingEditorItem;
   }
   
   
   /**
    * Gets the item for the ConflictResolutionSettingsEditor.
    */
   ConflictResolutionSettingsEditorItem getConflictResolutionSettingsEditorItem()
   {
      return _conflictResolutionSettingsEditorItem;
   }
   
   
   /**
    * Gets the item for the StatusMessagesViewer.
    */
   StatusMessagesViewerItem getStatusMessagesViewerItem()
   {
      return _statusMessagesViewerItem;
   }
   
   
   /**
    * Sets the selected details items based on the selection
    * state and the current editor.
    */
   void updateSelection()
   {
      // null if in the midst of destruction
      if (_mappingEditor == null)
         return;
      
      SCItem[] items;
      
      // Maps the editor's current pane code to the item array handed to the viewer manager: 0
      // table rows, 1 column rows, 6 conflict-resolution settings, 7 status messages, 8 table
      // header. Any other code yields null, which leaves no details item selected. This runs on
      // pane switches, menu-state changes, model changes, undo and delete.
      switch (_mappingEditor.getCurrentEditor())
      {
         case 0: // table mappings
            // Row index -1 means no row. The table item is still offered when a row's menu button
            // is active without a selection: selected row -1 with menu button row 2 yields the
            // table item, while -1 and -1 yield null.
            if (_mappingEditor.getTableMappingEditor().getSelectedRow() == -1 &&
                _mappingEditor.getTableMappingEditor().getMenuButtonRow() == -1)
            {
               // nothing selected
               items = null;
               break;
            }
            items = _tableMappingEditorItemArray;
            break;
         
         case 1: // column mappings
            // The column pane follows the same rule as the table pane. A selected row or an active
            // menu-button row makes the column item current; otherwise nothing is selected.
            if (_mappingEditor.getColumnMappingEditor().getSelectedRow() == -1
                && _mappingEditor.getColumnMappingEditor().getMenuButtonRow() == -1)
            {
               // nothing selected
               items = null;
               break;
            }
            items = _columnMappingEditorItemArray;
            break;
         
         case 6: // conflict resolution settings
            items = _conflictResolutionSettingsEditorItemArray;
            break;
            
         case 7: // status messages
            items = _statusMessagesViewerItemArray;
            break;
            
         case 8: // table mapping column headers
            items = _tableMappingEditorHiddenColumnsArray;
            break;
          
         default:
            items = null;
            break;
      }
      
      // set as the selected items
      _viewerManager.setSelectedDetailsItems(items);
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // SCDetailsPanel interface methods
   ///////////////////////////////////////////////////////////////////
   
   
   public void setViewerManager(SCViewerManager manager)
   {
      _viewerManager = manager;
   }
   
   
   /**
    * Called by the host when the tab becomes active. It reloads the editor, applies the profile
    * preferences, restores the selections and focus, and only then registers this panel as
    * listener. Because registration comes last, any header or model events raised by restoring
    * widths, sort order or selection reach none of this panel's handlers.
    */
   public void onSetActive()
   {
      // The editor is reloaded from its in-memory copy first, so the width, sort and selection
      // steps below work on the reloaded tables and their current row and column counts.
      _mappingEditor.loadFromMemory();
      
      _loadDividerLocationPreference();
      _loadHeaderWidthsPreference(PROFKEY_TABLE_WIDTHS,
                                  _mappingEditor.getTableMappingEditor());
      _loadSortIndexPreference(PROFKEY_TABLE_SORT,
                               _mappingEditor.getTableMappingEditor());
      _loadHeaderWidthsPreference(PROFKEY_COLUMN_WIDTHS,
                                  _mappingEditor.getColumnMappingEditor());
      _loadSortIndexPreference(PROFKEY_COLUMN_SORT,
                               _mappingEditor.getColumnMappingEditor());
      _loadDetailsTabSelectionPreference();
      
      // Rows are restored after the sort order has been applied. Saved indexes at or past the
      // current row count are skipped, as the restore methods show.
      _restoreTableMappingEditorSelectedRowIndexes();
      _restoreColumnMappingEditorSelectedRowIndexes();
      _restoreFocusedComponent();
      
      // The same panel instance listens to both panes' models, and tableChanged tells them apart
      // by event source. Each add here is matched by a remove at the start of onKillActive.
      _mappingEditor.addChangeListener(this);
      _mappingEditor.getTableMappingEditor().getModel().addTableModelListener(this);
      _mappingEditor.getTableMappingEditor().addTableMappingEditorHeaderListener(this);
      _mappingEditor.getTableMappingEditor().addTableMappingEditorPopupListener(this);
      _mappingEditor.getColumnMappingEditor().getModel().addTableModelListener(this);
      _mappingEditor.getColumnMappingEditor().addColumnMappingEditorHeaderListener(this);
      _mappingEditor.getColumnMappingEditor().addColumnMappingEditorPopupListener(this);
   }
   
   
   /**
    * Called when the tab is deactivated. Listeners are detached first, so the saving below
    * triggers none of this panel's handlers. Then selections, focus owner, divider and details tab
    * are stored, and saveToMemory, the counterpart of loadFromMemory in onSetActive, runs last.
    * Column widths and sort order are not saved here; the header listeners write them as soon as
    * they change.
    */
   public void onKillActive()
   {
      // null if in the midst of destruction
      if (_mappingEditor == null)
         return;
      
      _mappingEditor.removeChangeListener(this);
      _mappingEditor.getTableMappingEditor().getModel().removeTableModelListener(this);
      _mappingEditor.getTableMappingEditor().removeTableMappingEditorHeaderListener(this);
      _mappingEditor.getTableMappingEditor().removeTableMappingEditorPopupListener(this);
      _mappingEditor.getColumnMappingEditor().getModel().removeTableModelListener(this);
      _mappingEditor.getColumnMappingEditor().removeColumnMappingEditorHeaderListener(this);
      _mappingEditor.getColumnMappingEditor().removeColumnMappingEditorPopupListener(this);
      
      _saveTableMappingEditorSelectedRowIndexes();
      _saveColumnMappingEditorSelectedRowIndexes();
      _saveFocusedComponent();
      _saveDividerLocationPreference();
      _saveDetailsTabSelectionPreference();
      
      _mappingEditor.saveToMemory();
   }
   
   
   public String getPanelName()
   {
      return _panelName;
   }
   
   
   public void setPanelName(String panelName)
   {
      _panelName = panelName;
   }
   
   
   public void onOpen(SCContainer container)
   {
   }
   
   
   public void refresh()
   {
   }
   
   
   /**
    * Does nothing. This panel's cleanup happens in destroy, whose flag is what
    * areResourcesReleased reports.
    */
   public void releaseResources()
   {
   }
   
   
   public JComponent getJComponent()
   {
      return this;
   }
   
   
   public void redisplayItem(SCItem item)
   {
   }
   
   
   public void addItem(SCItem item)
   {
   }
   
   
   public void deleteItem(SCItem item)
   {
   }
   
   
   /**
    * Its result is passed back to the host. While SyncModelBO reports it is reverting, no
    * verification happens and true is returned. After destroy, when _syncModelBO or _mappingEditor
    * is null, the method also returns true without calling verify.
    */
   public boolean onKillActiveNotification()
   {
      // only verify the edits when not reverting
      if (_syncModelBO != null && !_syncModelBO.isReverting())
      {
         if (_mappingEditor == null)
            return true;
         
         return _mappingEditor.verify();
      }
      return true;
   }
   
   
   public SCDetailsContainer getSCDetailsContainer()
   {
      return _detailsContainer;
   }
   
   
   /**
    * Select-all, invert and deselect-all delegate straight to the editor. selectFirstItem and
    * selectItemByName below leave the selection unchanged, and the latter always reports false.
    */
   public void selectAllItems()
   {
      _mappingEditor.selectAllItems();
   }
   
   
   public void invertSelectedItems()
   {
      _mappingEditor.invertSelectedItems();
   }
   
   
   public void setSCDetailsContainer(SCDetailsContainer container)
   {
   }
   
   
   public void selectFirstItem()
   {
   }
   
   
   public boolean selectItemByName(String name)
   {
      return false;
   }
   
   
   public Icon getIcon()
   {
      return null;
   }
   
   
   public void deselectAllItems()
   {
      _mappingEditor.deselectAllItems();
   }
   
   
   public boolean areResourcesReleased()
   {
      return _isDestroyed;
   }
   
   
   /**
    * No column names, hints, mnemonics or sort column are supplied to the host. The panes keep
    * their own headers, and their widths and sort order are persisted by the preference methods
    * further down.
    */
   public String[] getColumnNames()
   {
      return null;
   }
   
   
   public String[] getColumnNameHints()
   {
      return null;
   }
   
   
   public char[] getColumnMnemonics()
   {
      return null;
   }
   
   
   public int[] getColumnMnemonicIndexes()
   {
      return null;
   }
   
   
   public int getSortedColumn()
   {
      return 0;
   }
   
   
   public void onCommand(int id, int modifiers)
   {
   }
   
   
   /**
    * Gets the selected or total mapping count text for the status bar.
    */
   public String getStatusBarText()
   {
      // Chooses the selected or total count and the singular or plural resource key for the
      // current pane. For example, 3 selected table rows give
      // MAPPINGEDIT_STATUS_N_TABLE_MAPPINGS_SELECTED with 3. No selection and a single row give
      // MAPPINGEDIT_STATUS_N_TABLE_MAPPING with 1, and zero rows use the plural total key with 0.
      // Panes other than 0 and 1 get null.
      int count;
      String key;
      
      switch (_mappingEditor.getCurrentEditor())
      {
         case 0: // table mappings
         {
            MLTableMappingEditor editor = _mappingEditor.getTableMappingEditor();
            // The selected count takes priority. Only when nothing is selected does the text fall
            // back to the pane's total row count.
            count = editor.getSelectedRowCount();
            if (count > 0)
            {
               key = (count == 1) ? "MAPPINGEDIT_STATUS_N_TABLE_MAPPING_SELECTED"
                                  : "MAPPINGEDIT_STATUS_N_TABLE_MAPPINGS_SELECTED";
            }
            else
            {
               count = editor.getRowCount();
               key = (count == 1) ? "MAPPINGEDIT_STATUS_N_TABLE_MAPPING"
                                  : "MAPPINGEDIT_STATUS_N_TABLE_MAPPINGS";
            }
            // The count is autoboxed into the argument array, and MessageText.format inserts it
            // into the localized pattern read through Support.getString.
            return MessageText.format(Support.getString(key), new Object[] { count });
         }
         
         case 1: // column mappings
         {
            MLColumnMappingEditor editor = _mappingEditor.getColumnMappingEditor();
            count = editor.getSelectedRowCount();
            if (count > 0)
            {
               key = (count == 1) ? "MAPPINGEDIT_STATUS_N_COLUMN_MAPPING_SELECTED"
                                  : "MAPPINGEDIT_STATUS_N_COLUMN_MAPPINGS_SELECTED";
            }
            else
            {
               count = editor.getRowCount();
               key = (count == 1) ? "MAPPINGEDIT_STATUS_N_COLUMN_MAPPING"
                                  : "MAPPINGEDIT_STATUS_N_COLUMN_MAPPINGS";
            }
            return MessageText.format(Support.getString(key), new Object[] { count });
         }
         
         default:
            return null;
      }
   }
   
   
   /**
    * Both object counts report -1 rather than a number; the status bar text is produced by
    * getStatusBarText above.
    */
   public int getNumberOfObjects()
   {
      return -1;
   }
   
   
   public int getNumberOfSelectedObjects()
   {
      return -1;
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // MLMappingEditorChangeListener interface methods
   ///////////////////////////////////////////////////////////////////
   
   /**
    * Called when a different editor pane becomes current.
    */
   public void currentEditorChanged(ChangeEvent event)
   {
      updateSelection();
   }
   
   
   /**
    * A menu-state change, such as a row's menu button becoming active, can change whether
    * updateSelection offers the table or column item, because that method tests getMenuButtonRow.
    */
   public void menuStateChanged(ChangeEvent event)
   {
      updateSelection();
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // TableModelListener interface methods
   ///////////////////////////////////////////////////////////////////
   
   
   public void tableChanged(TableModelEvent event)
   {
      // Registered on both the table and column models. Events from either one refresh the
      // selected item, because added or removed rows can change whether any row is selected.
      // Events from any other source are ignored.
      Object source = event.getSource();
      if (source == _mappingEditor.getTableMappingEditor().getModel() ||
          source == _mappingEditor.getColumnMappingEditor().getModel())
      {
         updateSelection();
      }
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // MLTableMappingEditorHeaderListener interface methods
   ///////////////////////////////////////////////////////////////////
   
   
   public void columnWidthsChanged(MLTableMappingEditorHeaderEvent event)
   {
      // Widths are written to the profile on every header change, not in onKillActive. The stored
      // list always mirrors the last layout while the tab was active.
      _saveHeaderWidthsPreference(PROFKEY_TABLE_WIDTHS,
                                  _mappingEditor.getTableMappingEditor());
   }
   
   
   /**
    * The sort order is likewise written as soon as it changes, using the signed one-based encoding
    * produced by _saveSortIndexPreference.
    */
   public void sortingChanged(MLTableMappingEditorHeaderEvent event)
   {
      _saveSortIndexPreference(PROFKEY_TABLE_SORT,
                               _mappingEditor.getTableMappingEditor());
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // MLTableMappingEditorPopupListener interface methods
   ///////////////////////////////////////////////////////////////////
   
   
   public void popupMenuRequested(MLTableMappingEditorPopupEvent event)
   {
      // A right click on the header switches to pane code 8 so updateSelection offers the
      // hidden-columns item with its show/hide column menu. A click anywhere else in the table
      // editor switches to code 0 for the row menu. updateSelection runs before _showPopupMenu, so
      // the viewer manager already holds the matching item when it is asked for menu items.
      Object src = event.getMouseEvent().getSource();
      if (src == _mappingEditor.getTableMappingEditor().getTableHeader())
      {
         // make sure the hidden columns' item is active
         _mappingEditor.setCurrentEditor((byte)8);
      }
      else
      {
         // make sure the table item is active
         _mappingEditor.setCurrentEditor((byte)0);
      }
      updateSelection();
      _showPopupMenu(event.getMouseEvent());
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // MLColumnMappingEditorHeaderListener interface methods
   ///////////////////////////////////////////////////////////////////
   
   
   public void columnWidthsChanged(MLColumnMappingEditorHeaderEvent event)
   {
      _saveHeaderWidthsPreference(PROFKEY_COLUMN_WIDTHS,
                                  _mappingEditor.getColumnMappingEditor());
   }
   
   
   public void sortingChanged(MLColumnMappingEditorHeaderEvent event)
   {
      _saveSortIndexPreference(PROFKEY_COLUMN_SORT,
                               _mappingEditor.getColumnMappingEditor());
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // MLColumnMappingEditorPopupListener interface methods
   ///////////////////////////////////////////////////////////////////
   
   
   public void popupMenuRequested(MLColumnMappingEditorPopupEvent event)
   {
      // make sure the column item is active
      _mappingEditor.setCurrentEditor((byte)1);
      // Same order as the table case: select pane 1, publish the column item, then show the menu.
      // ColumnMappingEditorItem.getContextMenu returns null for popups that the column editor's
      // button did not cause.
      updateSelection();
      
      _showPopupMenu(event.getMouseEvent());
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // end of listener interface methods
   ///////////////////////////////////////////////////////////////////
   
   
   public void popupMenuRequested(JComponent component)
   {
      // Entry point for popups not tied to a mouse event. The selection is refreshed first, and
      // the menu is then placed at the component's top-left corner through the single-argument
      // overload.
      updateSelection();
      _showPopupMenu(component);
   }
   
   
   /**
    * Displays the SC-supplied popup menu at the location of the mouse
    * click that generated it.
    */
   private void _showPopupMenu(MouseEvent mouseEvent)
   {
      // The event source is cast to JComponent, so this overload expects events from Swing
      // components. The menu appears at the click point, in that component's coordinates.
      JComponent component = (JComponent)mouseEvent.getSource();
      _showPopupMenu(component, mouseEvent.getPoint());
   }
   
   
   /**
    * Displays the SC-supplied popup menu for the specified component.
    */
   void _showPopupMenu(JComponent component)
   {
      // new Point() is (0,0), the top-left corner of the component.
      _showPopupMenu(component, new Point());
   }
   
   
   /**
    * Displays the SC-supplied popup menu for the specified component
    * at the specified location.
    */
   void _showPopupMenu(JComponent component, Point point)
   {
      JMenuItem[] menuItems;
      JPopupMenu popupMenu;
      
      // can be null if we're in the midst of destruction
      if (_viewerManager == null)
         return;
      
      // Menu items are requested from the viewer manager rather than built here. A null array
      // shows no menu, and then setPopupMenu, startWait and endWait are not called.
      menuItems = _viewerManager.buildContextMenuItems();
      if (menuItems == null)
         return;
      
      // A new JPopupMenu is created for every request. Null entries in the array become separators
      // and all other entries are added in their given order.
      popupMenu = new JPopupMenu(null);
      for (JMenuItem menuItem : menuItems)
      {
         // null indicates a separator
         if (menuItem == null)
            popupMenu.addSeparator();
         else
            popupMenu.add(menuItem);
      }
      
      // The menu is registered with the viewer manager before it is shown. The display call is
      // bracketed by startWait and endWait, so endWait always follows unless showJPopupMenu
      // throws.
      _viewerManager.setPopupMenu(popupMenu);
      
      _viewerManager.startWait();
      UIUtils.showJPopupMenu(popupMenu, component, point);
      _viewerManager.endWait();
   }
   
   
   /**
    * Saves the selected row numbers in the table mapping pane.
    */
   private void _saveTableMappingEditorSelectedRowIndexes()
   {
      // JTable.getSelectedRows returns view indexes in ascending order. The restore loop depends
      // on that order when it stops at the first index past the end.
      _prevTableMappingEditorSelectedRowIndexes =
         _mappingEditor.getTableMappingEditor().getSelectedRows();
   }
   
   
   /**
    * Restores the selected row numbers in the table mapping pane.
    */
   private void _restoreTableMappingEditorSelectedRowIndexes()
   {
      // null implies no object; empty on an empty pane
      if (_prevTableMappingEditorSelectedRowIndexes == null)
         return;
      
      MLTableMappingEditor editor;
      
      editor = _mappingEditor.getTableMappingEditor();
      int rowCount = editor.getRowCount();
      // Stops at the first saved index that is no longer a valid row; since the indexes ascend,
      // every later one is out of range too. For example, saved [1, 4, 9] with 5 rows selects rows
      // 1 and 4 and drops 9. addRowSelectionInterval adds each row to whatever selection already
      // exists, one row at a time.
      for (int previousIndex : _prevTableMappingEditorSelectedRowIndexes)
      {
         if (previousIndex >= rowCount)
            break; // ignore the missing rows
         
         editor.addRowSelectionInterval(previousIndex, previousIndex);
      }
   }
   
   
   /**
    * Saves the selected row numbers in the column mapping pane.
    */
   private void _saveColumnMappingEditorSelectedRowIndexes()
   {
      _prevColumnMappingEditorSelectedRowIndexes =
         _mappingEditor.getColumnMappingEditor().getSelectedRows();
   }
   
   
   /**
    * Restores the selected row numbers in the column mapping pane.
    */
   private void _restoreColumnMappingEditorSelectedRowIndexes()
   {
      // null implies no object; empty on an empty pane
      if (_prevColumnMappingEditorSelectedRowIndexes == null)
         return;
      
      MLColumnMappingEditor editor;
      
      editor = _mappingEditor.getColumnMappingEditor();
      int rowCount = editor.getRowCount();
      // Same rule as the table pane. Saved [0, 2, 6] with 3 column rows selects rows 0 and 2, and
      // an empty saved array selects nothing.
      for (int previousIndex : _prevColumnMappingEditorSelectedRowIndexes)
      {
         if (previousIndex >= rowCount)
            break; // ignore the missing rows
         
         editor.addRowSelectionInterval(previousIndex, previousIndex);
      }
   }
   
   
   /**
    * Saves the component with the keyboard focus.
    */
   private void _saveFocusedComponent()
   {
      // Captures whichever component owns keyboard focus at deactivation, which may lie outside
      // this panel. The value is null when there is no focus owner, and then
      // _restoreFocusedComponent does nothing.
      _prevFocusedComponent = KeyboardFocusManager.
         getCurrentKeyboardFocusManager().getFocusOwner();
   }
   
   
   /**
    * Returns the focus to the previously saved component.
    */
   private void _restoreFocusedComponent()
   {
      // null if nothing was saved
      if (_prevFocusedComponent == null)
         return;
      
      // request the focus via a later invocation
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            // Runs on the event dispatch thread after pending events, so the focus request is made
            // once onSetActive has returned rather than in the middle of it. The field is read
            // when the task runs, not when it was queued.
            _prevFocusedComponent.requestFocusInWindow();
         }
      });
   }
   
   
   /**
    * Loads the divider location preference from the SC profile,
    * using the default if the property cannot be found.
    */
   private void _loadDividerLocationPreference()
   {
      // Starts from DEFVAL_DIVIDER and replaces it only when the profile holds text
      // Integer.parseInt accepts. A missing key or non-numeric text keeps 150, and "200" moves the
      // divider to 200.
      int value = DEFVAL_DIVIDER;
      
      String property =
         Support.getProfile().readString(PROFKEY_DIVIDER);
      if (property != null)
      {
         try
         {
            value = Integer.parseInt(property);
         }
         catch (NumberFormatException ex) {
            // ok, use default
         }
      }
      
      // update the divider's location
      _mappingEditor.getSplitPane().setDividerLocation(value);
   }
   
   
   /**
    * Saves the current divider location to the SC profile.
    */
   private void _saveDividerLocationPreference()
   {
      // Writes the current divider location as decimal text, the form Integer.parseInt reads back
      // on the next load.
      Support.getProfile().writeString(PROFKEY_DIVIDER,
         String.valueOf(_mappingEditor.getSplitPane().getDividerLocation()));
   }
   
   
   /**
    * Loads the selected details tab index preference from the SC
    * profile, using the default if the property cannot be found
    * (zero).
    */
   private void _loadDetailsTabSelectionPreference()
   {
      // A stored index of 7 or more falls back to 0, so "9" selects tab 0 while "3" selects tab 3.
      // Non-numeric text also gives 0.
      int value = DEFVAL_DETAILS_TAB;
      
      String property = Support.getProfile().readString(PROFKEY_DETAILS_TAB);
      if (property != null)
      {
         try
         {
            value = Integer.parseInt(property);
            // boundary check
            if (value >= 7)
            {
               value = DEFVAL_DETAILS_TAB;
            }
         }
         catch (NumberFormatException ex) {
            // ok, use default
         }
      }
      
      _mappingEditor.getDetailsTabbedPane().setSelectedIndex(value);
   }
   
   
   /**
    * Saves the current selected details tab index preference to the
    * SC profile.
    */
   private void _saveDetailsTabSelectionPreference()
   {
      // Writes the selected tab index as decimal text, which _loadDetailsTabSelectionPreference
      // reads back with the bound check above.
      Support.getProfile().writeString(PROFKEY_DETAILS_TAB,
         String.valueOf(_mappingEditor.getDetailsTabbedPane().
                        getSelectedIndex()));
   }
   
   
   /**
    * Loads the column width preferences from the SC profile.
    * 
    * @param prefKey the preference key;  either
    *          {@link #PROFKEY_TABLE_WIDTHS}
    *          or   {@link #PROFKEY_COLUMN_WIDTHS}
    */
   private void _loadHeaderWidthsPreference(String prefKey, JTable table)
   {
      // A null table, or a key absent from the profile, leaves the current widths untouched.
      if (table == null)
         return;
      
      // try to find the property
      String property = Support.getProfile().readString(prefKey);
      if (property == null)
         return;
      
      // Parses the list that _saveHeaderWidthsPreference wrote through
      // SQLAnyUtils.buildProfileIntegerList: one width per column, in column-model order.
      int[] widths =
         SQLAnyUtils.parseProfileIntegerList(property);
      
      int numWidths = widths.length;
      int numColumns = table.getColumnCount();
      
      TableColumnModel columnModel = table.getColumnModel();
      
      // Extra saved widths are dropped, so six saved widths on a four-column table keep only the
      // first four. Fewer saved widths than columns leave the trailing columns at their current
      // width.
      if (numWidths > numColumns)
      {
         // e.g. hidden columns, and they shouldn't be set
         int[] truncatedWidths = new int[numColumns];
         System.arraycopy(widths, 0, truncatedWidths, 0, numColumns);
         
         widths = truncatedWidths;
         numWidths = widths.length;
      }
      
      // set the current preferences - allow width deficits in the
      // column list
      
      int maxWidth;
      
      maxWidth = Math.min(numWidths, numColumns);
      // Each width is clamped to the range 15 to 4000 before use. Saved [80, 10, 5000] becomes 80,
      // 15 and 4000 for columns 0, 1 and 2.
      for (int i = 0; i < maxWidth; i++)
      {
         int width = widths[i];
         
         // enforce min/max bounds
         if (width < 15)
            width = 15;
         else if (width > 4000)
            width = 4000;
         
         // Only the preferred width is set, and it is applied by column-model position. If the set
         // of columns differs from when the widths were saved, they land by position, not by
         // column identity.
         columnModel.getColumn(i).setPreferredWidth(width);
      }
   }
   
   
   /**
    * Saves the current column width preference to the SC profile.
    * 
    * @param prefKey the preference key;  either
    *          {@link #PROFKEY_TABLE_WIDTHS}
    *          or   {@link #PROFKEY_COLUMN_WIDTHS}
    */
   private void _saveHeaderWidthsPreference(String prefKey, JTable table)
   {
      int i;
      int numColumns;
      TableColumnModel columnModel;
      int[] widths;
      
      // Records the preferred width of every column now in the column model, including optional
      // columns added through the header menu. The saved list length therefore follows the current
      // column count.
      columnModel = table.getColumnModel();
      numColumns = columnModel.getColumnCount();
      widths = new int[numColumns];
      for (i = 0; i < numColumns; i++)
      {
         widths[i] = columnModel.getColumn(i). getPreferredWidth();
      }
      
      Support.getProfile().writeString(prefKey,
         SQLAnyUtils.buildProfileIntegerList(widths));
   }
   
   
   /**
    * Loads the sort index preference from the SC profile.
    * 
    * @param prefKey the preference key;  either
    *          {@link #PROFKEY_TABLE_SORT}
    *          or   {@link #PROFKEY_COLUMN_SORT}
    */
   private void _loadSortIndexPreference(String prefKey, JTable table)
   {
      // Sort preferences are stored as signed one-based column numbers: 0 means unsorted, +n
      // ascending on column n-1, -n descending on column n-1. For example "-3" loads as column 2
      // descending, and "1" as column 0 ascending. Non-numeric text leaves the current sort in
      // place.
      int value;
      
      // try to find the property
      String property =
         Support.getProfile().readString(prefKey);
      if (property == null)
         return;
      
      try
      {
         value = Integer.parseInt(property);
         // Out-of-range values are skipped without sorting. With 5 columns, 5 and -5 (column 4)
         // are accepted while 6 or -6 changes nothing.
         if (Math.abs(value) > table.getColumnCount())
         {
            // ignore out of band sort index
            return;
         }
      }
      catch (NumberFormatException ex) 
      {
         // no sort index column found, return
         return;
      }
      
      // +/- bounds determines asc/desc
      int sortIndex;
      boolean ascending;
      
      if (value == 0)
      {
         // no sorted column
         sortIndex = -1;
         ascending = true;
      }
      else
      {
         sortIndex = Math.abs(value) - 1; // sort indexes bumped by
         ascending = (value > 0);         // one to avoid 0 being no sort
      }
      
      // Only the two mapping editor types can be sorted here; any other JTable passed in is left
      // as it is.
      if (table instanceof MLTableMappingEditor)
      {
         ((MLTableMappingEditor)table).sort(sortIndex, ascending);
      }
      else if (table instanceof MLColumnMappingEditor)
      {
         ((MLColumnMappingEditor)table).sort(sortIndex, ascending);
      }
   }
   
   
   /**
    * Saves the current sort index preference to the SC profile.
    * 
    * @param prefKey the preference key;  either
    *          {@link #PROFKEY_TABLE_SORT}
    *          or   {@link #PROFKEY_COLUMN_SORT}
    */
   private void _saveSortIndexPreference(String prefKey, JTable table)
   {
      int sortIndex;
      int value;
      boolean ascending;
      
      // Reads the sort column and direction from whichever mapping editor is given. Any other
      // table type writes nothing to the profile.
      if (table instanceof MLTableMappingEditor)
      {
         MLTableMappingEditor tableMappingEditor =
            (MLTableMappingEditor)table;
         sortIndex = tableMappingEditor.getSortColumn();
         ascending = tableMappingEditor.isAscending();
      }
      else if (table instanceof MLColumnMappingEditor)
      {
         MLColumnMappingEditor columnMappingEditor =
            (MLColumnMappingEditor)table;
         sortIndex = columnMappingEditor.getSortColumn();
         ascending = columnMappingEditor.isAscending();
      }
      else
      {
         return;
      }
      
      // Encodes the inverse of the load. Column 0 ascending is 1, column 0 descending is -1,
      // column 2 descending is -3, and no sort column (-1) is 0. The one-based shift keeps column
      // 0 distinct from the unsorted state.
      if (sortIndex == -1)
         value = 0; // no column sorted
      else
      {
         // use 1-based, with +/- for asc/desc
         value = ascending ? sortIndex + 1 : -sortIndex - 1;
      }
      
      Support.getProfile().writeString(prefKey, String.valueOf(value));
   }
   
   
   ///////////////////////////////////////////////////////////////////
   // SC items
   ///////////////////////////////////////////////////////////////////
   
   
   /** 
    * A singleton SC item for the MLTableMappingEditor.
    */
   class TableMappingEditorItem extends SQLAnyBaseItem
   {
      
      /**
       * Constructor.
       */
      TableMappingEditorItem()
      {
         // Created once in the panel constructor with an empty name and the shared SyncModelBO.
         // The same instance serves every table-row selection.
         super("", _syncModelBO);
      }
      
      
      public SCMenu getContextMenu(boolean isPopupMenu,
                                   Enumeration selectedItems)
      {
         // Locals for the items of the full row menu. They stay null when a button-caused popup
         // builds only the remote-table list. That is why the handle copy and the enablement block
         // below are skipped on that path.
         SQLAnyMenuItem GO_TO_EVENTS_MENU_ITEM = null;
         SQLAnyMenuItem MAPPING_DIRECTION_NOT_SYNCHRONIZED_MENU_ITEM = null;
         SQLAnyMenuItem MAPPING_DIRECTION_BIDIRECTIONAL_MENU_ITEM = null;
         SQLAnyMenuItem MAPPING_DIRECTION_DOWNLOAD_ONLY_MENU_ITEM = null;
         SQLAnyMenuItem MAPPING_DIRECTION_UPLOAD_ONLY_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_TYPE_TIMESTAMP_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_TYPE_SNAPSHOT_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_TYPE_CUSTOM_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_DELETES_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_SUBSET_NONE_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_SUBSET_USER_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_SUBSET_REMOTE_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_SUBSET_CUSTOM_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_DELETE_SUBSET_NONE_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_DELETE_SUBSET_SAME_MENU_ITEM = null;
         SQLAnyMenuItem DOWNLOAD_DELETE_SUBSET_CUSTOM_MENU_ITEM = null;
         SQLAnyMenuItem CONFLICT_DETECTION_ROW_BASED_MENU_ITEM = null;
         SQLAnyMenuItem CONFLICT_DETECTION_COLUMN_BASED_MENU_ITEM = null;
         SQLAnyMenuItem CONFLICT_RESOLUTION_CONSOLIDATED_MENU_ITEM = null;
         SQLAnyMenuItem CONFLICT_RESOLUTION_REMOTE_MENU_ITEM = null;
         SQLAnyMenuItem CONFLICT_RESOLUTION_TIMESTAMP_MENU_ITEM = null;
         SQLAnyMenuItem CONFLICT_RESOLUTION_CUSTOM_MENU_ITEM = null;
         SQLAnyMenuItem DELETE_REMOTE_TABLE_MENU_ITEM = null;
         
         MLTableMappingEditor tableMappingEditor;
         
         tableMappingEditor = _mappingEditor.getTableMappingEditor();
         
         // get the state of this menu's enabled items once
         boolean isAnythingSelected = (tableMappingEditor.getSelectedRowCount() > 0);
         boolean isOnlyOneSelected = (tableMappingEditor.getSelectedRowCount() == 1);
         // These flags describe the table editor's current selection. Each getSelected... value is
         // compared by identity with enum constants further down to mark one choice per group, and
         // a value matching no constant marks none of them.
         boolean isNotSynchronizedSelected =
            tableMappingEditor.isSelectedMappingDirectionNotSynchronized();
         MappingDirection selectedMappingDirection =
            tableMappingEditor.getSelectedMappingDirection();
         boolean isDownloadTypeApplicable =
            tableMappingEditor.isSelectedDownloadTypeApplicable();
         boolean isDownloadDeletesApplicable =
            tableMappingEditor.isSelectedDownloadDeletesApplicable();
         boolean isDownloadSubsetApplicable =
            tableMappingEditor.isSelectedDownloadSubsetApplicable();
         boolean isDownloadDeleteSubsetApplicable =
            tableMappingEditor.isSelectedDownloadDeleteSubsetApplicable();
         boolean isConflictDetectionApplicable =
            tableMappingEditor.isSelectedConflictDetectionApplicable();
         boolean isConflictResolutionApplicable =
            tableMappingEditor.isSelectedConflictResolutionApplicable();
         DownloadType selectedDownloadType =
            tableMappingEditor.getSelectedDownloadType();
         boolean isDownloadDeletesSelected =
            tableMappingEditor.getSelectedDownloadDeletes();
         DownloadSubset selectedDownloadSubset =
            tableMappingEditor.getSelectedDownloadSubset();
         DownloadDeleteSubset selectedDownloadDeleteSubset =
            tableMappingEditor.getSelectedDownloadDeleteSubset();
         ConflictDetection selectedConflictDetection =
            tableMappingEditor.getSelectedConflictDetection();
         ConflictResolution selectedConflictResolution =
            tableMappingEditor.getSelectedConflictResolution();
          
         SQLAnyMenu menu = new SQLAnyMenu();
         
         // The main (non-popup) menu starts with the model-wide commands 4301 to 4305. No case of
         // this item's onCommand matches them, so they reach _syncModelBO.onCommand through the
         // default branch.
         if (!isPopupMenu)
         {
            menu.addItem(new SQLAnyMenuItem(
               4301,
               Support.ICON_SAVE,
               Support.getString("MAPPINGEDIT_CTXT_MENU_SAVE"),
               Support.getString("SYNCMODEL_CTXT_MHNT_SAVE"),
               KeyStroke.getKeyStroke(KeyEvent.VK_S,
                  Toolkit.getDefaultToolkit().getMenuShortcutKeyMask())));
            menu.addItem(new SQLAnyMenuItem(
               4302,
               Support.getString("MAPPINGEDIT_CTXT_MENE_SAVE_AS"),
               Support.getString("SYNCMODEL_CTXT_MHNT_SAVE_AS")));
            menu.addItem(new SQLAnyMenuItem(
               4303,
               Support.getString("MAPPINGEDIT_CTXT_MENU_REVERT"),
               Support.getString("SYNCMODEL_CTXT_MHNT_REVERT")));
            menu.addItem(new SQLAnyMenuItem());
            menu.addItem(new SQLAnyMenuItem(
               4304,
               Support.getString("MAPPINGEDIT_CTXT_MENE_UPDATE_SCHEMA"),
               Support.getString("SYNCMODEL_CTXT_MHNT_UPDATE_SCHEMA")));
            menu.addItem(new SQLAnyMenuItem(
               4305,
               Support.getString("MAPPINGEDIT_CTXT_MENE_DEPLOY"),
               Support.getString("SYNCMODEL_CTXT_MHNT_DEPLOY")));
            
            // separator
            menu.addItem(new SQLAnyMenuItem());
         }
         
         // A popup raised by a row's menu button shows only the remote-table choices, added
         // without changing their enablement. Every other popup, and the main menu, gets the full
         // row menu built in the else branch.
         if (isPopupMenu && tableMappingEditor.buttonCausedPopup())
         {
            // only the remote table menu items
            SQLAnyMenuItem[] remoteTableMenuItems =
               tableMappingEditor.getRemoteTableMenuItems();
            
            // A null or empty list becomes one disabled placeholder with id -1, so the menu always
            // has at least one entry.
            if (remoteTableMenuItems == null ||
                remoteTableMenuItems.length == 0)
            {
               // insert a disabled placeholder item
               SQLAnyMenuItem menuItem = new SQLAnyMenuItem(-1,
                                            Support.getString("MAPPINGEDIT_CTXT_MENU_NO_REMOTE_TABLES"),
                                            Support.getString("MAPPINGEDIT_CTXT_MHNT_NO_REMOTE_TABLES"));
               // Disabled so it cannot be chosen. Its id -1 matches no case and lies outside the
               // 6000 range in onCommand.
               menuItem.setEnabled(false);
               menu.addItem(menuItem);
            }
            else
            {
               // insert the pre-built list
               for (SQLAnyMenuItem remoteTableMenuItem : remoteTableMenuItems)
               {
                  menu.addItem(remoteTableMenuItem);
               }
            }
         }
         else
         {
            // build the regular, row-specific menu
            GO_TO_EVENTS_MENU_ITEM =
               new SQLAnyMenuItem(4105,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_GO_TO_EVENTS"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_GO_TO_EVENTS"),
                  KeyStroke.getKeyStroke(KeyEvent.VK_G,
                  Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
            // Go to events (4105) matches no case in this item's onCommand, so choosing it
            // forwards to SyncModelBO through the default branch.
            menu.addItem(GO_TO_EVENTS_MENU_ITEM);
            
            menu.addItem(new SQLAnyMenuItem());
            
            // The direction submenu's ids match onCommand: 4321 not synchronized (passed to the
            // editor as a null direction), 4323 both, 4324 download only, 4325 upload only.
            SQLAnyMenu mappingDirectionMenu =
               new SQLAnyMenu(Support.getString("MAPPINGEDIT_CTXT_MNAM_MAPPING_DIRECTION"));
            MAPPING_DIRECTION_NOT_SYNCHRONIZED_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4321,
                  MLPluginImageConstants.ICON_SYNCDIS,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_MAPPING_DIRECTION_NOT_SYNCHRONIZED"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_MAPPING_DIRECTION_NOT_SYNCHRONIZED"));
            mappingDirectionMenu.addItem(MAPPING_DIRECTION_NOT_SYNCHRONIZED_MENU_ITEM);
            MAPPING_DIRECTION_BIDIRECTIONAL_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4323,
                  MLPluginImageConstants.ICON_BIDIRECTIONAL,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_MAPPING_DIRECTION_BIDIRECTIONAL"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_MAPPING_DIRECTION_BIDIRECTIONAL"));
            mappingDirectionMenu.addItem(MAPPING_DIRECTION_BIDIRECTIONAL_MENU_ITEM);
            MAPPING_DIRECTION_DOWNLOAD_ONLY_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4324,
                  MLPluginImageConstants.ICON_DOWNLOAD_ONLY,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_MAPPING_DIRECTION_DOWNLOAD_ONLY"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_MAPPING_DIRECTION_DOWNLOAD_ONLY"));
            mappingDirectionMenu.addItem(MAPPING_DIRECTION_DOWNLOAD_ONLY_MENU_ITEM);
            MAPPING_DIRECTION_UPLOAD_ONLY_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4325,
                  MLPluginImageConstants.ICON_UPLOAD_ONLY,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_MAPPING_DIRECTION_UPLOAD_ONLY"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_MAPPING_DIRECTION_UPLOAD_ONLY"));
            mappingDirectionMenu.addItem(MAPPING_DIRECTION_UPLOAD_ONLY_MENU_ITEM);
            menu.addItem(mappingDirectionMenu);
            
            // always add the remote tables menu
            
            SQLAnyMenu remoteTablesMenu =
               new SQLAnyMenu(Support.getString("MAPPINGEDIT_CTXT_MNAM_REMOTE_TABLES"));
            
            // The remote-table submenu is present on every full menu. Its items are enabled only
            // when exactly one row is selected and that row is not set to not synchronized, so two
            // selected rows disable them all.
            SQLAnyMenuItem[] remoteTableMenuItems =
               tableMappingEditor.getRemoteTableMenuItems();
            
            if (remoteTableMenuItems == null ||
                remoteTableMenuItems.length == 0)
            {
               // insert a disabled placeholder item
               SQLAnyMenuItem menuItem = new SQLAnyMenuItem(-1,
                                            Support.getString("MAPPINGEDIT_CTXT_MENU_NO_REMOTE_TABLES"),
                                            Support.getString("MAPPINGEDIT_CTXT_MHNT_NO_REMOTE_TABLES"));
               menuItem.setEnabled(false);
               remoteTablesMenu.addItem(menuItem);
            }
            else
            {
               for (SQLAnyMenuItem remoteTableMenuItem : remoteTableMenuItems)
               {
                  remoteTablesMenu.addItem(remoteTableMenuItem);
                  
                  // can't specify a remote table without a single row selected
                  // or if the row is not synchronized
                  boolean enabled = isOnlyOneSelected && !isNotSynchronizedSelected;
                  remoteTableMenuItem.setEnabled(enabled);
               }
            }
            
            menu.addItem(remoteTablesMenu);
            
            // Download type ids 4326, 4327 and 4328 are mapped by onCommand to TIMESTAMP, SNAPSHOT
            // and CUSTOM.
            SQLAnyMenu downloadTypeMenu =
               new SQLAnyMenu(Support.getString("MAPPINGEDIT_CTXT_MNAM_DOWNLOAD_TYPE"));
            DOWNLOAD_TYPE_TIMESTAMP_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4326,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_TYPE_TIMESTAMP"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_TYPE_TIMESTAMP"));
            downloadTypeMenu.addItem(DOWNLOAD_TYPE_TIMESTAMP_MENU_ITEM);
            DOWNLOAD_TYPE_SNAPSHOT_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4327,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_TYPE_SNAPSHOT"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_TYPE_SNAPSHOT"));
            downloadTypeMenu.addItem(DOWNLOAD_TYPE_SNAPSHOT_MENU_ITEM);
            DOWNLOAD_TYPE_CUSTOM_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4328,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_TYPE_CUSTOM"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_TYPE_CUSTOM"));
            downloadTypeMenu.addItem(DOWNLOAD_TYPE_CUSTOM_MENU_ITEM);
            menu.addItem(downloadTypeMenu);
            
            // Download deletes (4329) is a single item. Its command flips the current combined
            // value instead of setting a fixed one.
            DOWNLOAD_DELETES_MENU_ITEM =
               new SQLAnyMenuItem(4,
                  4329,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_DELETES"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_DELETES"));
            menu.addItem(DOWNLOAD_DELETES_MENU_ITEM);
            
            // Download subset ids 4330 to 4333 map to NONE, USER, REMOTE and CUSTOM. The
            // delete-subset ids 4334 to 4336 below map to NONE, SAME and CUSTOM.
            SQLAnyMenu downloadSubsetMenu =
               new SQLAnyMenu(Support.getString("MAPPINGEDIT_CTXT_MNAM_DOWNLOAD_SUBSET"));
            DOWNLOAD_SUBSET_NONE_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4330,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_SUBSET_NONE"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_SUBSET_NONE"));
            downloadSubsetMenu.addItem(DOWNLOAD_SUBSET_NONE_MENU_ITEM);
            DOWNLOAD_SUBSET_USER_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4331,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_SUBSET_USER"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_SUBSET_USER"));
            downloadSubsetMenu.addItem(DOWNLOAD_SUBSET_USER_MENU_ITEM);
            DOWNLOAD_SUBSET_REMOTE_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4332,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_SUBSET_REMOTE"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_SUBSET_REMOTE"));
            downloadSubsetMenu.addItem(DOWNLOAD_SUBSET_REMOTE_MENU_ITEM);
            DOWNLOAD_SUBSET_CUSTOM_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4333,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_SUBSET_CUSTOM"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_SUBSET_CUSTOM"));
            downloadSubsetMenu.addItem(DOWNLOAD_SUBSET_CUSTOM_MENU_ITEM);
            menu.addItem(downloadSubsetMenu);
            
            SQLAnyMenu downloadDeleteSubsetMenu =
               new SQLAnyMenu(Support.getString("MAPPINGEDIT_CTXT_MNAM_DOWNLOAD_DELETE_SUBSET"));
            DOWNLOAD_DELETE_SUBSET_NONE_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4334,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_DELETE_SUBSET_NONE"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_DELETE_SUBSET_NONE"));
            downloadDeleteSubsetMenu.addItem(DOWNLOAD_DELETE_SUBSET_NONE_MENU_ITEM);
            DOWNLOAD_DELETE_SUBSET_SAME_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4335,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_DELETE_SUBSET_SAME"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_DELETE_SUBSET_SAME"));
            downloadDeleteSubsetMenu.addItem(DOWNLOAD_DELETE_SUBSET_SAME_MENU_ITEM);
            DOWNLOAD_DELETE_SUBSET_CUSTOM_MENU_ITEM =
               new SQLAnyMenuItem(3,
               4336,
               null,
               Support.getString("MAPPINGEDIT_CTXT_MENU_DOWNLOAD_DELETE_SUBSET_CUSTOM"),
               Support.getString("MAPPINGEDIT_CTXT_MHNT_DOWNLOAD_DELETE_SUBSET_CUSTOM"));
            downloadDeleteSubsetMenu.addItem(DOWNLOAD_DELETE_SUBSET_CUSTOM_MENU_ITEM);
            menu.addItem(downloadDeleteSubsetMenu);
            
            // Conflict detection ids 4338 and 4339 select ROW_BASED and COLUMN_BASED in onCommand.
            SQLAnyMenu conflictDetectionMenu =
               new SQLAnyMenu(Support.getString("MAPPINGEDIT_CTXT_MNAM_CONFLICT_DETECTION"));
            CONFLICT_DETECTION_ROW_BASED_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4338,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_CONFLICT_DETECTION_ROW_BASED"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_CONFLICT_DETECTION_ROW_BASED"));
            conflictDetectionMenu.addItem(CONFLICT_DETECTION_ROW_BASED_MENU_ITEM);
            CONFLICT_DETECTION_COLUMN_BASED_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4339,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_CONFLICT_DETECTION_COLUMN_BASED"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_CONFLICT_DETECTION_COLUMN_BASED"));
            conflictDetectionMenu.addItem(CONFLICT_DETECTION_COLUMN_BASED_MENU_ITEM);
            menu.addItem(conflictDetectionMenu);
            
            // The conflict resolution ids are not in menu order: consolidated (4341) is listed
            // first, then remote (4340), timestamp (4342) and custom (4343). Choosing 4342 is
            // checked in onCommand against each selected table and may be refused with an error.
            SQLAnyMenu conflictResolutionMenu =
               new SQLAnyMenu(Support.getString("MAPPINGEDIT_CTXT_MNAM_CONFLICT_RESOLUTION"));
            CONFLICT_RESOLUTION_CONSOLIDATED_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4341,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_CONFLICT_RESOLUTION_CONSOLIDATED"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_CONFLICT_RESOLUTION_CONSOLIDATED"));
            conflictResolutionMenu.addItem(CONFLICT_RESOLUTION_CONSOLIDATED_MENU_ITEM);
            CONFLICT_RESOLUTION_REMOTE_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4340,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_CONFLICT_RESOLUTION_REMOTE"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_CONFLICT_RESOLUTION_REMOTE"));     
            conflictResolutionMenu.addItem(CONFLICT_RESOLUTION_REMOTE_MENU_ITEM);           
            CONFLICT_RESOLUTION_TIMESTAMP_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4342,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_CONFLICT_RESOLUTION_TIMESTAMP"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_CONFLICT_RESOLUTION_TIMESTAMP"));
            conflictResolutionMenu.addItem(CONFLICT_RESOLUTION_TIMESTAMP_MENU_ITEM);
            CONFLICT_RESOLUTION_CUSTOM_MENU_ITEM =
               new SQLAnyMenuItem(3,
                  4343,
                  null,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_CONFLICT_RESOLUTION_CUSTOM"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_CONFLICT_RESOLUTION_CUSTOM"));
            conflictResolutionMenu.addItem(CONFLICT_RESOLUTION_CUSTOM_MENU_ITEM);
            menu.addItem(conflictResolutionMenu);
             
            menu.addItem(new SQLAnyMenuItem());
            // Delete uses the framework id SCItem.DELETE rather than a custom number. onCommand
            // handles it in that case, deleting through the editor and then refreshing the
            // selected item.
            DELETE_REMOTE_TABLE_MENU_ITEM =
               new SQLAnyMenuItem(SCItem.DELETE, Support.ICON_DELETE,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_DELETE_REMOTE_TABLE"),
                  Support.getString("MAPPINGEDIT_CTXT_MHNT_DELETE_REMOTE_TABLE"));
            menu.addItem(DELETE_REMOTE_TABLE_MENU_ITEM);
             
         }
         
         
         // The menu just built is stored in _popupMenu or _contextMenu, and its handles are copied
         // to the matching field set. Button-caused popups skip the copy, because the locals are
         // still null on that path.
         if (isPopupMenu)
         {
            // save the popup menu
            _popupMenu = menu;
            
            if (!tableMappingEditor.buttonCausedPopup())
            {
               // save the popup menu item handles to update enablement
               _goToEventsPopupMenuItem =
                  GO_TO_EVENTS_MENU_ITEM;
               _mappingDirectionNotSynchronizedPopupMenuItem =
                  MAPPING_DIRECTION_NOT_SYNCHRONIZED_MENU_ITEM;
               _mappingDirectionBidirectionalPopupMenuItem =
                  MAPPING_DIRECTION_BIDIRECTIONAL_MENU_ITEM;
               _mappingDirectionDownloadOnlyPopupMenuItem =
                  MAPPING_DIRECTION_DOWNLOAD_ONLY_MENU_ITEM;
               _mappingDirectionUploadOnlyPopupMenuItem =
                  MAPPING_DIRECTION_UPLOAD_ONLY_MENU_ITEM;
               _downloadTypeTimestampPopupMenuItem =
                  DOWNLOAD_TYPE_TIMESTAMP_MENU_ITEM;
               _downloadTypeSnapshotPopupMenuItem =
                  DOWNLOAD_TYPE_SNAPSHOT_MENU_ITEM;
               _downloadTypeCustomPopupMenuItem =
                  DOWNLOAD_TYPE_CUSTOM_MENU_ITEM;
               _downloadDeletesPopupMenuItem =
                  DOWNLOAD_DELETES_MENU_ITEM;
               _downloadSubsetNonePopupMenuItem =
                  DOWNLOAD_SUBSET_NONE_MENU_ITEM;
               _downloadSubsetUserPopupMenuItem =
                  DOWNLOAD_SUBSET_USER_MENU_ITEM;
               _downloadSubsetRemotePopupMenuItem =
                  DOWNLOAD_SUBSET_REMOTE_MENU_ITEM;
               _downloadSubsetCustomPopupMenuItem =
                  DOWNLOAD_SUBSET_CUSTOM_MENU_ITEM;
               _downloadDeleteSubsetNonePopupMenuItem =
                  DOWNLOAD_DELETE_SUBSET_NONE_MENU_ITEM;
               _downloadDeleteSubsetSamePopupMenuItem =
                  DOWNLOAD_DELETE_SUBSET_SAME_MENU_ITEM;
               _downloadDeleteSubsetCustomPopupMenuItem =
                  DOWNLOAD_DELETE_SUBSET_CUSTOM_MENU_ITEM;
               _conflictDetectionRowBasedPopupMenuItem =
                  CONFLICT_DETECTION_ROW_BASED_MENU_ITEM;
               _conflictDetectionColumBasedPopupMenuItem =
                  CONFLICT_DETECTION_COLUMN_BASED_MENU_ITEM;
               _conflictResolutionConsolidatedPopupMenuItem =
                  CONFLICT_RESOLUTION_CONSOLIDATED_MENU_ITEM;
               _conflictResolutionRemotePopupMenuItem =
                  CONFLICT_RESOLUTION_REMOTE_MENU_ITEM;
               _conflictResolutionTimestampPopupMenuItem =
                  CONFLICT_RESOLUTION_TIMESTAMP_MENU_ITEM;
               _conflictResolutionCustomPopupMenuItem =
                  CONFLICT_RESOLUTION_CUSTOM_MENU_ITEM;
               _deleteRemoteTablePopupMenuItem =
                  DELETE_REMOTE_TABLE_MENU_ITEM;   
            }
         }
         else
         {
            // save the context menu
            _contextMenu = menu;
            
            // save the context menu item handles to update enablement
            _goToEventsContextMenuItem =
               GO_TO_EVENTS_MENU_ITEM;
            _mappingDirectionNotSynchronizedContextMenuItem =
               MAPPING_DIRECTION_NOT_SYNCHRONIZED_MENU_ITEM;
            _mappingDirectionBidirectionalContextMenuItem =
               MAPPING_DIRECTION_BIDIRECTIONAL_MENU_ITEM;
            _mappingDirectionDownloadOnlyContextMenuItem =
               MAPPING_DIRECTION_DOWNLOAD_ONLY_MENU_ITEM;
            _mappingDirectionUploadOnlyContextMenuItem =
               MAPPING_DIRECTION_UPLOAD_ONLY_MENU_ITEM;
            _downloadTypeTimestampContextMenuItem =
               DOWNLOAD_TYPE_TIMESTAMP_MENU_ITEM;
            _downloadTypeSnapshotContextMenuItem =
               DOWNLOAD_TYPE_SNAPSHOT_MENU_ITEM;
            _downloadTypeCustomContextMenuItem =
               DOWNLOAD_TYPE_CUSTOM_MENU_ITEM;
            _downloadDeletesContextMenuItem =
               DOWNLOAD_DELETES_MENU_ITEM;
            _downloadSubsetNoneContextMenuItem =
               DOWNLOAD_SUBSET_NONE_MENU_ITEM;
            _downloadSubsetUserContextMenuItem =
               DOWNLOAD_SUBSET_USER_MENU_ITEM;
            _downloadSubsetRemoteContextMenuItem =
               DOWNLOAD_SUBSET_REMOTE_MENU_ITEM;
            _downloadSubsetCustomContextMenuItem =
               DOWNLOAD_SUBSET_CUSTOM_MENU_ITEM;
            _downloadDeleteSubsetNoneContextMenuItem =
               DOWNLOAD_DELETE_SUBSET_NONE_MENU_ITEM;
            _downloadDeleteSubsetSameContextMenuItem =
               DOWNLOAD_DELETE_SUBSET_SAME_MENU_ITEM;
            _downloadDeleteSubsetCustomContextMenuItem =
               DOWNLOAD_DELETE_SUBSET_CUSTOM_MENU_ITEM;
            _conflictDetectionRowBasedContextMenuItem =
               CONFLICT_DETECTION_ROW_BASED_MENU_ITEM;
            _conflictDetectionColumBasedContextMenuItem =
               CONFLICT_DETECTION_COLUMN_BASED_MENU_ITEM;
            _conflictResolutionConsolidatedContextMenuItem =
               CONFLICT_RESOLUTION_CONSOLIDATED_MENU_ITEM;
            _conflictResolutionRemoteContextMenuItem =
               CONFLICT_RESOLUTION_REMOTE_MENU_ITEM;
            _conflictResolutionTimestampContextMenuItem =
               CONFLICT_RESOLUTION_TIMESTAMP_MENU_ITEM;
            _conflictResolutionCustomContextMenuItem =
               CONFLICT_RESOLUTION_CUSTOM_MENU_ITEM;
            _deleteRemoteTableContextMenuItem =
               DELETE_REMOTE_TABLE_MENU_ITEM;
         }
         
         // update the enablement states - different between
         // popup/context menus, and buttons' cause
         
         if (!isPopupMenu)
         {
            // The rules are the same in both branches. Go to events needs a selection that is not
            // set to not synchronized. The three real directions and delete need any selection,
            // and every other group needs a selection plus its isSelected...Applicable flag. The
            // not-synchronized item has only its selected state set here, and a DOWNLOAD direction
            // marks only the download-only item.
            _goToEventsContextMenuItem.setEnabled(
               isAnythingSelected && !isNotSynchronizedSelected);
            
            boolean enabled = isAnythingSelected && !isNotSynchronizedSelected;
            _mappingDirectionNotSynchronizedContextMenuItem.setSelected(
               isNotSynchronizedSelected);
            _mappingDirectionBidirectionalContextMenuItem.setEnabled(
               isAnythingSelected);
            _mappingDirectionBidirectionalContextMenuItem.setSelected(
               (selectedMappingDirection == MappingDirection.BOTH));
            _mappingDirectionDownloadOnlyContextMenuItem.setEnabled(
               isAnythingSelected);
            _mappingDirectionDownloadOnlyContextMenuItem.setSelected(
               (selectedMappingDirection == MappingDirection.DOWNLOAD));
            _mappingDirectionUploadOnlyContextMenuItem.setEnabled(
               isAnythingSelected);
            _mappingDirectionUploadOnlyContextMenuItem.setSelected(
               (selectedMappingDirection == MappingDirection.UPLOAD));
            
            // For example, with two rows selected and download type not applicable, all three
            // download type items are disabled, while the one matching getSelectedDownloadType is
            // still shown as selected.
            enabled = isAnythingSelected && isDownloadTypeApplicable;
            _downloadTypeTimestampContextMenuItem.setEnabled(
               enabled);
            _downloadTypeTimestampContextMenuItem.setSelected(
               (selectedDownloadType == DownloadType.TIMESTAMP));
            _downloadTypeSnapshotContextMenuItem.setEnabled(
               enabled);
            _downloadTypeSnapshotContextMenuItem.setSelected(
               (selectedDownloadType == DownloadType.SNAPSHOT));
            _downloadTypeCustomContextMenuItem.setEnabled(
               enabled);
            _downloadTypeCustomContextMenuItem.setSelected(
               (selectedDownloadType == DownloadType.CUSTOM));
            
            _downloadDeletesContextMenuItem.setEnabled(
               isAnythingSelected && isDownloadDeletesApplicable);
            _downloadDeletesContextMenuItem.setSelected(
               isDownloadDeletesSelected);
            
            enabled = isAnythingSelected && isDownloadSubsetApplicable;
            _downloadSubsetNoneContextMenuItem.setEnabled(
               enabled);
            _downloadSubsetNoneContextMenuItem.setSelected(
               (selectedDownloadSubset == DownloadSubset.NONE));
            _downloadSubsetUserContextMenuItem.setEnabled(
               enabled);
            _downloadSubsetUserContextMenuItem.setSelected(
               (selectedDownloadSubset == DownloadSubset.USER));
            _downloadSubsetRemoteContextMenuItem.setEnabled(
               enabled);
            _downloadSubsetRemoteContextMenuItem.setSelected(
               (selectedDownloadSubset == DownloadSubset.REMOTE));
            _downloadSubsetCustomContextMenuItem.setEnabled(
               enabled);
            _downloadSubsetCustomContextMenuItem.setSelected(
               (selectedDownloadSubset == DownloadSubset.CUSTOM));
            
            enabled = isAnythingSelected && isDownloadDeleteSubsetApplicable;
            _downloadDeleteSubsetNoneContextMenuItem.setEnabled(
               enabled);
            _downloadDeleteSubsetNoneContextMenuItem.setSelected(
               (selectedDownloadDeleteSubset == DownloadDeleteSubset.NONE));
            _downloadDeleteSubsetSameContextMenuItem.setEnabled(
               enabled);
            _downloadDeleteSubsetSameContextMenuItem.setSelected(
               (selectedDownloadDeleteSubset == DownloadDeleteSubset.SAME));
            _downloadDeleteSubsetCustomContextMenuItem.setEnabled(
               enabled);
            _downloadDeleteSubsetCustomContextMenuItem.setSelected(
               (selectedDownloadDeleteSubset == DownloadDeleteSubset.CUSTOM));
            
            enabled = isAnythingSelected && isConflictDetectionApplicable;

            _conflictDetectionRowBasedContextMenuItem.setEnabled(
               enabled);
            _conflictDetectionRowBasedContextMenuItem.setSelected(
               (selectedConflictDetection == ConflictDetection.ROW_BASED));
            _conflictDetectionColumBasedContextMenuItem.setEnabled(
               enabled);
            _conflictDetectionColumBasedContextMenuItem.setSelected(
               (selectedConflictDetection == ConflictDetection.COLUMN_BASED));
            
            enabled = isAnythingSelected && isConflictResolutionApplicable;
            _conflictResolutionConsolidatedContextMenuItem.setEnabled(
               enabled);
            _conflictResolutionConsolidatedContextMenuItem.setSelected(
               (selectedConflictResolution == ConflictResolution.CONSOLIDATED));
            _conflictResolutionRemoteContextMenuItem.setEnabled(
               enabled);
            _conflictResolutionRemoteContextMenuItem.setSelected(
               (selectedConflictResolution == ConflictResolution.REMOTE));
            _conflictResolutionTimestampContextMenuItem.setEnabled(
               enabled);
            _conflictResolutionTimestampContextMenuItem.setSelected(
               (selectedConflictResolution == ConflictResolution.TIMESTAMP));
            _conflictResolutionCustomContextMenuItem.setEnabled(
               enabled);
            _conflictResolutionCustomContextMenuItem.setSelected(
               (selectedConflictResolution == ConflictResolution.CUSTOM));
            
            _deleteRemoteTableContextMenuItem.setEnabled(
               isAnythingSelected);
         }
         else if (!tableMappingEditor.buttonCausedPopup())
         {
            // Applies the same rules to the popup handles. This branch runs only for popups not
            // caused by a button, which is exactly when those handles were just assigned from
            // non-null locals.
            _goToEventsPopupMenuItem.setEnabled(
               isAnythingSelected && !isNotSynchronizedSelected);
            
            boolean enabled = isAnythingSelected && !isNotSynchronizedSelected;
            _mappingDirectionNotSynchronizedPopupMenuItem.setSelected(
               isNotSynchronizedSelected);
            _mappingDirectionBidirectionalPopupMenuItem.setEnabled(
              isAnythingSelected);
            _mappingDirectionBidirectionalPopupMenuItem.setSelected(
               (selectedMappingDirection == MappingDirection.BOTH));
            _mappingDirectionDownloadOnlyPopupMenuItem.setEnabled(
              isAnythingSelected);
            _mappingDirectionDownloadOnlyPopupMenuItem.setSelected(
               (selectedMappingDirection == MappingDirection.DOWNLOAD));
            _mappingDirectionUploadOnlyPopupMenuItem.setEnabled(
              isAnythingSelected);
            _mappingDirectionUploadOnlyPopupMenuItem.setSelected(
               (selectedMappingDirection == MappingDirection.UPLOAD));
            
            enabled = isAnythingSelected && isDownloadTypeApplicable;
            _downloadTypeTimestampPopupMenuItem.setEnabled(
               enabled);
            _downloadTypeTimestampPopupMenuItem.setSelected(
               (selectedDownloadType == DownloadType.TIMESTAMP));
            _downloadTypeSnapshotPopupMenuItem.setEnabled(
               enabled);
            _downloadTypeSnapshotPopupMenuItem.setSelected(
               (selectedDownloadType == DownloadType.SNAPSHOT));
            _downloadTypeCustomPopupMenuItem.setEnabled(
               enabled);
            _downloadTypeCustomPopupMenuItem.setSelected(
               (selectedDownloadType == DownloadType.CUSTOM));
            
            _downloadDeletesPopupMenuItem.setEnabled(
               isAnythingSelected && isDownloadDeletesApplicable);
            _downloadDeletesPopupMenuItem.setSelected(
               isDownloadDeletesSelected);
            
            enabled = isAnythingSelected && isDownloadSubsetApplicable;
            _downloadSubsetNonePopupMenuItem.setEnabled(
               enabled);
            _downloadSubsetNonePopupMenuItem.setSelected(
               (selectedDownloadSubset == DownloadSubset.NONE));
            _downloadSubsetUserPopupMenuItem.setEnabled(
               enabled);
            _downloadSubsetUserPopupMenuItem.setSelected(
               (selectedDownloadSubset == DownloadSubset.USER));
            _downloadSubsetRemotePopupMenuItem.setEnabled(
               enabled);
            _downloadSubsetRemotePopupMenuItem.setSelected(
               (selectedDownloadSubset == DownloadSubset.REMOTE));
            _downloadSubsetCustomPopupMenuItem.setEnabled(
               enabled);
            _downloadSubsetCustomPopupMenuItem.setSelected(
               (selectedDownloadSubset == DownloadSubset.CUSTOM));
            
            enabled = isAnythingSelected && isDownloadDeleteSubsetApplicable;
            _downloadDeleteSubsetNonePopupMenuItem.setEnabled(
               enabled);
            _downloadDeleteSubsetNonePopupMenuItem.setSelected(
               (selectedDownloadDeleteSubset == DownloadDeleteSubset.NONE));
            _downloadDeleteSubsetSamePopupMenuItem.setEnabled(
               enabled);
            _downloadDeleteSubsetSamePopupMenuItem.setSelected(
               (selectedDownloadDeleteSubset == DownloadDeleteSubset.SAME));
            _downloadDeleteSubsetCustomPopupMenuItem.setEnabled(
               enabled);
            _downloadDeleteSubsetCustomPopupMenuItem.setSelected(
               (selectedDownloadDeleteSubset == DownloadDeleteSubset.CUSTOM));
            
            enabled = isAnythingSelected && isConflictDetectionApplicable;
            
            _conflictDetectionRowBasedPopupMenuItem.setEnabled(
               enabled);
            _conflictDetectionRowBasedPopupMenuItem.setSelected(
               (selectedConflictDetection == ConflictDetection.ROW_BASED));
            _conflictDetectionColumBasedPopupMenuItem.setEnabled(
               enabled);
            _conflictDetectionColumBasedPopupMenuItem.setSelected(
               (selectedConflictDetection == ConflictDetection.COLUMN_BASED));
            
            enabled = isAnythingSelected && isConflictResolutionApplicable;
            _conflictResolutionConsolidatedPopupMenuItem.setEnabled(
               enabled);
            _conflictResolutionConsolidatedPopupMenuItem.setSelected(
               (selectedConflictResolution == ConflictResolution.CONSOLIDATED));
            _conflictResolutionRemotePopupMenuItem.setEnabled(
               enabled);
            _conflictResolutionRemotePopupMenuItem.setSelected(
               (selectedConflictResolution == ConflictResolution.REMOTE));
            _conflictResolutionTimestampPopupMenuItem.setEnabled(
               enabled);
            _conflictResolutionTimestampPopupMenuItem.setSelected(
               (selectedConflictResolution == ConflictResolution.TIMESTAMP));
            _conflictResolutionCustomPopupMenuItem.setEnabled(
               enabled);
            _conflictResolutionCustomPopupMenuItem.setSelected(
               (selectedConflictResolution == ConflictResolution.CUSTOM));
            
            _deleteRemoteTablePopupMenuItem.setEnabled(
               isAnythingSelected);
         }
         
         // Returns the menu just stored. For a button-caused popup, this is only the remote-table
         // list or its placeholder.
         return (isPopupMenu ? _popupMenu : _contextMenu);
      }
      
      
      public int getEnabledViewerToolBarButtons(Enumeration selectedItems)
      {
         // null if in the midst of destruction
         if (_mappingEditor == null)
            return 0;
         
         // Toolbar bits follow the table editor: 0x80 when it can undo, 0x20 when it can delete.
         // Both together give 0xA0 (160), undo alone gives 0x80 (128), and neither gives 0.
         int enabledButtons = 0;
         MLTableMappingEditor editor = _mappingEditor.getTableMappingEditor();
         
         if (editor.canUndo())
            enabledButtons |= 0x80; // undo
         if (editor.canDelete())
            enabledButtons |= 0x20; // delete
         
         return enabledButtons;
      }
      
      
      public int[] getEnabledContextCmdIds()
      {
         // Every item reports the container's ids, and the container reports only 4301.
         return _detailsContainer.getEnabledContextCmdIds();
      }
      
      
      public void onCommand(JFrame frame, int id, 
                            Enumeration selectedItems, int numSelectedItems)
      {
         // Turns command ids into calls on the table editor. The cases cover the ids built by
         // getContextMenu, the creation id 4320, undo and delete; anything else goes through the
         // default branch.
         switch (id)
         {
            case 4320:
               // add table mappings
               _mappingEditor.getTableMappingEditor().addTableMappings();
               break;
               
            // Undo and delete can change which rows exist or are selected, so updateSelection
            // recomputes the selected item afterwards. The setting commands below do not call it.
            case SCItem3.UNDO:
               // undo any table mapping edits
               _mappingEditor.getTableMappingEditor().undo();
               updateSelection();
               break;
               
            case SCItem.DELETE:
               // delete the selected table mappings
               _mappingEditor.getTableMappingEditor().delete();
               updateSelection();
               break;
               
            // Not synchronized is expressed by passing null as the direction.
            // ColumnMappingEditorItem treats that same null as not an upload direction and
            // disables its value items.
            case 4321:
               // set the mapping direction via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedMappingDirection(
                  null);
               break;
            case 4323:
               // set the mapping direction via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedMappingDirection(
                  MappingDirection.BOTH);
               break;
            case 4324:
               // set the mapping direction via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedMappingDirection(
                  MappingDirection.DOWNLOAD);
               break;
            case 4325:
               // set the mapping direction via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedMappingDirection(
                  MappingDirection.UPLOAD);
               break;
               
            case 4326:
               // set the download type via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadType(
                  DownloadType.TIMESTAMP);
               break;
            case 4327:
               // set the download type via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadType(
                  DownloadType.SNAPSHOT);
               break;
            case 4328:
               // set the download type via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadType(
                  DownloadType.CUSTOM);
               break;
               
            case 4329:
               // toggle the download deletes via the menu
            {
               // Reads the combined value for the selection and writes its negation back through
               // setSelectedDownloadDeletes. When getSelectedDownloadDeletes reports true, false
               // is written, and the reverse.
               boolean isSelected =
                  _mappingEditor.getTableMappingEditor().getSelectedDownloadDeletes();
               _mappingEditor.getTableMappingEditor().setSelectedDownloadDeletes(
                  !isSelected);
            }
            break;
            
            case 4330:
               // set the download subset via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadSubset(
                  DownloadSubset.NONE);
               break;
            case 4331:
               // set the download subset via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadSubset(
                  DownloadSubset.USER);
               break;
            case 4332:
               // set the download subset via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadSubset(
                  DownloadSubset.REMOTE);
               break;
            case 4333:
               // set the download subset via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadSubset(
                  DownloadSubset.CUSTOM);
               break;
               
            case 4334:
               // set the download delete subset via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadDeleteSubset(
                  DownloadDeleteSubset.NONE);
               break;
            case 4335:
               // set the download delete subset via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadDeleteSubset(
                  DownloadDeleteSubset.SAME);
               break;
            case 4336:
               // set the download delete subset via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedDownloadDeleteSubset(
                  DownloadDeleteSubset.CUSTOM);
               break;
               
            case 4337:
               _mappingEditor.getTableMappingEditor().setSelectedConflictDetection(
                  ConflictDetection.NONE);
               break;
            case 4338:
               // set the conflict detection via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedConflictDetection(
                  ConflictDetection.ROW_BASED);
               break;
            case 4339:
               // set the conflict detection via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedConflictDetection(
                  ConflictDetection.COLUMN_BASED);
               break;
            case 4340:
               // set the conflict resolution via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedConflictResolution(
                  ConflictResolution.REMOTE);
               break;
            case 4341:
               // set the conflict resolution via either the menu or the button
           	   _mappingEditor.getTableMappingEditor().setSelectedConflictResolution(
                  ConflictResolution.CONSOLIDATED);
               break;
            case 4342:
            {
               // don't allow this resolution method if any of the mapping tables
               // do not have a last modified timestamp column
               boolean errorFound = false;
               // Each selected row's mapping must pass getTimestampColForResolution. The first
               // failure shows one error, stops the loop, and leaves every row unchanged. With
               // rows [0, 3, 5] selected and row 3 failing, row 5 is never checked. With no rows
               // selected the loop is skipped and the setter is still called.
               int[] selectedRows =
                  _mappingEditor.getTableMappingEditor().getSelectedRows();
               for (int i = 0; i < selectedRows.length; i ++)
               {
                  TableMapping tableMapping =
                     _mappingEditor.getTableMappingEditor().getTableMapping(selectedRows[i]);
                  errorFound =
                     !_mappingEditor.getConflictResolutionSettingsEditor()
                     .getTimestampColForResolution(tableMapping, null);
                  if (errorFound)
                  {
                     Support.showError(Support.getString(
                        "MAPPINGEDIT_SENT_CANNOT_USE_LATEST_STRATEGY"));
                     break;
                  }
               }
               if (errorFound == false)
               {
                  // set the conflict resolution via either the menu or the button
                  _mappingEditor.getTableMappingEditor().setSelectedConflictResolution(
                     ConflictResolution.TIMESTAMP);
               }
            }
            break;
            case 4343:
               // set the conflict resolution via either the menu or the button
               _mappingEditor.getTableMappingEditor().setSelectedConflictResolution(
                  ConflictResolution.CUSTOM);
               break;
               
            // 4350 opens the table editor's dialog for further values, passing the frame it was
            // given.
            case 4350:
               // show the dialog with more values
               _mappingEditor.getTableMappingEditor().displayMoreDialog(frame);
               break;
               
            // Ids 6000 through 6019 carry a list position: 6003 passes 3 to setSelectedRowToValue
            // and 6019 passes 19. 6020 and above, like every other unmatched id, go to
            // SyncModelBO.
            default:
               // commands 6000..6019 set the selected row to a listed value
               if (id >= 6000 && (id - 6000) < 20)
               {
                  _mappingEditor.getTableMappingEditor().setSelectedRowToValue(
                     id - 6000);
               }
               else
               {
                  // do the usual
                  _syncModelBO.onCommand(frame, id, selectedItems, numSelectedItems);
               }
               break;
         }
      }
      
      
      /**
       * Returning this makes every duplicate request yield the same single item.
       */
      public SCItem4 getDuplicateItem()
      {
         // single object, cannot be duplicated
         return this;
      }
   }
   
   /** 
    * A singleton SC item for the MLTableMappingEditor column headers.
    *
    */
   class TableMappingEditorHiddenColumns extends SQLAnyBaseItem
   {
      
      /**
       * Constructor.
       */
      TableMappingEditorHiddenColumns()
      {
         // Runs inside the panel constructor, after _mappingEditor has been created. Each optional
         // table column, codes 4 to 9, is added when its profile flag is true, so columns shown in
         // an earlier session reappear. Every flag defaults to false, leaving its column hidden.
         // The flag names match those written by onCommand.
         super("", _syncModelBO);
         
         // show the optional columns saved as visible
         if (Support.getBooleanPreference(Support.getProfile(), "ShowDownloadStrategyColumn", false))
         {
            _mappingEditor.getTableMappingEditor().addColumns(4);
         }

         if (Support.getBooleanPreference(Support.getProfile(), "ShowDownloadDeleteColumn", false))
         {
            _mappingEditor.getTableMappingEditor().addColumns(5);
         }

         if (Support.getBooleanPreference(Support.getProfile(), "ShowDownloadSubsetColumn", false))
         {
            _mappingEditor.getTableMappingEditor().addColumns(6);
         }

         if (Support.getBooleanPreference(Support.getProfile(), "ShowDownloadDeleteSubsetColumn", false))
         {
            _mappingEditor.getTableMappingEditor().addColumns(7);
         }

         if (Support.getBooleanPreference(Support.getProfile(), "ShowDownloadConflictDetectionColumn", false))
         {
            _mappingEditor.getTableMappingEditor().addColumns(8);
         }

         if (Support.getBooleanPreference(Support.getProfile(), "ShowDownloadConflictResolutionColumn", false))
         {
            _mappingEditor.getTableMappingEditor().addColumns(9);
         }
      }
      
      
      public SCMenu getContextMenu(boolean isPopupMenu,
                                   Enumeration selectedItems)
      {
         SQLAnyMenuItem DOWNLOAD_TYPE_MENU_ITEM;
         SQLAnyMenuItem DOWNLOAD_DELETES_MENU_ITEM;
         SQLAnyMenuItem DOWNLOAD_SUBSET_MENU_ITEM;
         SQLAnyMenuItem DOWNLOAD_DELETE_SUBSET_MENU_ITEM;
         SQLAnyMenuItem CONFLICT_DETECTION_MENU_ITEM;
         SQLAnyMenuItem CONFLICT_RESOLUTION_MENU_ITEM;
         
         // Rebuilt on every request, so each item's selected state reflects the current columns:
         // an item is selected when getColumnPositionInModel finds its column, that is, returns
         // anything but -1. Ids 4353 to 4358 correspond to column codes 4 to 9 in onCommand.
         SQLAnyMenu menu = new SQLAnyMenu();
         
         //
         // build the column visibility menu
         //
         
         DOWNLOAD_TYPE_MENU_ITEM = new SQLAnyMenuItem(4,
            4353,
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_DOWNLOAD_TYPE"),
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_DOWNLOAD_TYPE"));
         menu.addItem(DOWNLOAD_TYPE_MENU_ITEM);
         
         DOWNLOAD_DELETES_MENU_ITEM = new SQLAnyMenuItem(4,
            4354,
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_DOWNLOAD_DELETES"),
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_DOWNLOAD_DELETES"));
         menu.addItem(DOWNLOAD_DELETES_MENU_ITEM);
         
         DOWNLOAD_SUBSET_MENU_ITEM = new SQLAnyMenuItem(4,
            4355,
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_DOWNLOAD_SUBSET"),
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_DOWNLOAD_SUBSET"));
         menu.addItem(DOWNLOAD_SUBSET_MENU_ITEM);
         
         DOWNLOAD_DELETE_SUBSET_MENU_ITEM = new SQLAnyMenuItem(4,
            4356,
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_DOWNLOAD_DELETE_SUBSET"),
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_DOWNLOAD_DELETE_SUBSET"));
         menu.addItem(DOWNLOAD_DELETE_SUBSET_MENU_ITEM);
         
         CONFLICT_DETECTION_MENU_ITEM = new SQLAnyMenuItem(4,
            4357,
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_CONFLICT_DETECTION"),
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_CONFLICT_DETECTION"));
         menu.addItem(CONFLICT_DETECTION_MENU_ITEM);
         
         CONFLICT_RESOLUTION_MENU_ITEM = new SQLAnyMenuItem(4,
            4358,
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_CONFLICT_RESOLUTION"),
            Support.getString("HIDDENCOLUMNS_CTXT_MENU_CONFLICT_RESOLUTION"));
         menu.addItem(CONFLICT_RESOLUTION_MENU_ITEM);
         
         // Stored and returned as the popup menu whatever isPopupMenu says. The handle fields keep
         // the items so that onCommand can read their state later.
         _popupMenu = menu;
         
         // save the popup menu item handles to update the check state
         _showDownloadTypePopupMenuItem =
            DOWNLOAD_TYPE_MENU_ITEM;
         _showDownloadDeletesPopupMenuItem =
            DOWNLOAD_DELETES_MENU_ITEM;
         _showDownloadSubsetPopupMenuItem =
            DOWNLOAD_SUBSET_MENU_ITEM;
         _showDownloadDeleteSubsetPopupMenuItem =
            DOWNLOAD_DELETE_SUBSET_MENU_ITEM;
         _showConflictDetectionPopupMenuItem =
            CONFLICT_DETECTION_MENU_ITEM;
         _showConflictResolutionPopupMenuItem =
            CONFLICT_RESOLUTION_MENU_ITEM;
         
         _showDownloadTypePopupMenuItem.setSelected(
             _mappingEditor.getTableMappingEditor().getColumnPositionInModel(
                4) != -1);
         _showDownloadDeletesPopupMenuItem.setSelected(
             _mappingEditor.getTableMappingEditor().getColumnPositionInModel(
                5) != -1);
         _showDownloadSubsetPopupMenuItem.setSelected(
             _mappingEditor.getTableMappingEditor().getColumnPositionInModel(
                6) != -1);
         _showDownloadDeleteSubsetPopupMenuItem.setSelected(
             _mappingEditor.getTableMappingEditor().getColumnPositionInModel(
                7) != -1);
         _showConflictDetectionPopupMenuItem.setSelected(
             _mappingEditor.getTableMappingEditor().getColumnPositionInModel(
                8) != -1);
         _showConflictResolutionPopupMenuItem.setSelected(
             _mappingEditor.getTableMappingEditor().getColumnPositionInModel(
                9) != -1);
         
         return _popupMenu;
      }
      
      
      public void onCommand(JFrame frame, int id, 
                            Enumeration selectedItems, int numSelectedItems)
      {
         // Each case toggles one column based on its menu item's selected state. A selected item
         // removes the column and stores false; otherwise the column is added and true is stored,
         // so the constructor restores the choice next time. The pairs run from 4353, column 4,
         // ShowDownloadStrategyColumn through 4358, column 9,
         // ShowDownloadConflictResolutionColumn.
         switch (id)
         {
            case 4353:
               if (_showDownloadTypePopupMenuItem.isSelected())
               {
            	   _mappingEditor.getTableMappingEditor().removeColumns(4);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadStrategyColumn", false);
               }
               else
               {
            	   _mappingEditor.getTableMappingEditor().addColumns(4);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadStrategyColumn", true);
               }
               break;
            case 4354:
               if (_showDownloadDeletesPopupMenuItem.isSelected())
               {
            	   _mappingEditor.getTableMappingEditor().removeColumns(5);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadDeleteColumn", false);
               }
               else
               {
            	   _mappingEditor.getTableMappingEditor().addColumns(5);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadDeleteColumn", true);
               }
               break;
            case 4355:
               if (_showDownloadSubsetPopupMenuItem.isSelected())
               {
            	   _mappingEditor.getTableMappingEditor().removeColumns(6);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadSubsetColumn", false);
               }
               else
               {
            	   _mappingEditor.getTableMappingEditor().addColumns(6);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadSubsetColumn", true);
               }
               break;
            case 4356:
               if (_showDownloadDeleteSubsetPopupMenuItem.isSelected())
               {
            	   _mappingEditor.getTableMappingEditor().removeColumns(7);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadDeleteSubsetColumn", false);
               }
               else
               {
            	   _mappingEditor.getTableMappingEditor().addColumns(7);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadDeleteSubsetColumn", true);
               }
               break;
            case 4357:
               if (_showConflictDetectionPopupMenuItem.isSelected())
               {
            	   _mappingEditor.getTableMappingEditor().removeColumns(8);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadConflictDetectionColumn", false);
               }
               else
               {
            	   _mappingEditor.getTableMappingEditor().addColumns(8);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadConflictDetectionColumn", true);
               }
               break;
            case 4358:
               if (_showConflictResolutionPopupMenuItem.isSelected())
               {
            	   _mappingEditor.getTableMappingEditor().removeColumns(9);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadConflictResolutionColumn", false);
               }
               else
               {
            	   _mappingEditor.getTableMappingEditor().addColumns(9);
            	   Support.setBooleanPreference(Support.getProfile(), "ShowDownloadConflictResolutionColumn", true);
               }
               break;
            default:
               // do the usual
               _syncModelBO.onCommand(frame, id, selectedItems, numSelectedItems);
               break;
         }
      }
       
      /**
       * Context ids come from the container, and this header item enables no toolbar buttons.
       */
      public int[] getEnabledContextCmdIds(){
    	  return _detailsContainer.getEnabledContextCmdIds();
      }
      public int getEnabledViewerToolBarButtons(Enumeration selectedItems){
    	  return 0;
      }

      
      public SCItem4 getDuplicateItem()
      {
         // single object, cannot be duplicated
         return this;
      }
   }
   
   
   /** 
    * A singleton SC item for the MLColumnMappingEditor.
    *
    */
   class ColumnMappingEditorItem extends SQLAnyBaseItem
   {
      
      /**
       * Constructor.
       */
      ColumnMappingEditorItem()
      {
         super("", _syncModelBO);
      }
      
      
      public SCMenu getContextMenu(boolean isPopupMenu,
         Enumeration selectedItems)
      {
         MLTableMappingEditor tableMappingEditor = _mappingEditor.getTableMappingEditor();
         MLColumnMappingEditor columnMappingEditor =
            _mappingEditor.getColumnMappingEditor();
         
         // The remote user, remote id and custom value items depend on the table editor's selected
         // mapping direction. They are enabled only when it is non-null and isUpload() is true, so
         // a null direction, the not-synchronized case, disables them.
         MappingDirection selectedMappingDirection =
            tableMappingEditor.getSelectedMappingDirection();
         
         boolean isOnlyOneSelected =
             (columnMappingEditor.getSelectedRowCount() == 1);

         boolean isUploadColumnSelected =
            selectedMappingDirection != null && selectedMappingDirection.isUpload();
         
         // a popup menu is only shown when caused by a button
         if (isPopupMenu && !columnMappingEditor.buttonCausedPopup())
         {
            return null;
         }
         
         SQLAnyMenu menu = new SQLAnyMenu();
         
         // As in the table item, the main menu begins with the model-wide commands 4301 to 4305,
         // which reach SyncModelBO through onCommand's default branch.
         if (!isPopupMenu)
         {
            menu.addItem(new SQLAnyMenuItem(
               4301,
               Support.ICON_SAVE,
               Support.getString("MAPPINGEDIT_CTXT_MENU_SAVE"),
               Support.getString("SYNCMODEL_CTXT_MHNT_SAVE"),
               KeyStroke.getKeyStroke(KeyEvent.VK_S,
                  Toolkit.getDefaultToolkit().getMenuShortcutKeyMask())));
            menu.addItem(new SQLAnyMenuItem(
               4302,
               Support.getString("MAPPINGEDIT_CTXT_MENE_SAVE_AS"),
               Support.getString("SYNCMODEL_CTXT_MHNT_SAVE_AS")));
            menu.addItem(new SQLAnyMenuItem(
               4303,
               Support.getString("MAPPINGEDIT_CTXT_MENU_REVERT"),
               Support.getString("SYNCMODEL_CTXT_MHNT_REVERT")));
            menu.addItem(new SQLAnyMenuItem());
            menu.addItem(new SQLAnyMenuItem(
               4304,
                  Support.getString("MAPPINGEDIT_CTXT_MENE_UPDATE_SCHEMA"),
                  Support.getString("SYNCMODEL_CTXT_MHNT_UPDATE_SCHEMA")));
            menu.addItem(new SQLAnyMenuItem(
               4305,
               Support.getString("MAPPINGEDIT_CTXT_MENE_DEPLOY"),
               Support.getString("SYNCMODEL_CTXT_MHNT_DEPLOY")));
            
            // separator
            menu.addItem(new SQLAnyMenuItem());
            
         }
         
         // not-synchronized menu item - with a button caused popup, the
         // command is forced directly
         
         boolean isButtonCausedPopup =
            columnMappingEditor.buttonCausedPopup();
         // forceAction is true only for a popup raised by the column editor's button. Each command
         // then gets its paired id: 4322, 4345, 4347 or 4349 instead of 4321, 4344, 4346 or 4348.
         // onCommand turns a paired id into forceAction true before falling through to the base
         // case.
         boolean forceAction = isButtonCausedPopup && isPopupMenu;
         
         int id = forceAction ? 4322 : 4321;
            
         menu.addItem(new SQLAnyMenuItem(id,
               MLPluginImageConstants.ICON_SYNCDIS,
               Support.getString("MAPPINGEDIT_CTXT_MENU_MAPPING_DIRECTION_NONE"),
               Support.getString("MAPPINGEDIT_CTXT_MHNT_MAPPING_DIRECTION_NONE")));
         
         // separator
         menu.addItem(new SQLAnyMenuItem());
           
         // remote user menu item
         id = forceAction ? 4345 : 4344; 

         SQLAnyMenuItem menuItem = new SQLAnyMenuItem(id,
            MLPluginImageConstants.ICON_USER,
            Support.getString("MAPPINGEDIT_CTXT_MENU_USE_REMOTE_USER"),
            Support.getString("MAPPINGEDIT_CTXT_MHNT_USE_REMOTE_USER"));
         menuItem.setEnabled(isUploadColumnSelected);
         menu.addItem(menuItem);

         // remote id menu item
         id = forceAction ? 4347 : 4346; 

         menuItem = new SQLAnyMenuItem(id,
            MLPluginImageConstants.ICON_REMOTEDB,
            Support.getString("MAPPINGEDIT_CTXT_MENU_USE_REMOTE_ID"),
            Support.getString("MAPPINGEDIT_CTXT_MHNT_USE_REMOTE_ID"));
         menuItem.setEnabled(isUploadColumnSelected);
         menu.addItem(menuItem);

         // custom value menu item
         id = forceAction ? 4349 : 4348; 

         menuItem = new SQLAnyMenuItem(id,
            MLPluginImageConstants.ICON_SCRIPT_VALUE,
            Support.getString("MAPPINGEDIT_CTXT_MENU_CUSTOM_MAPPING_VALUE"),
            Support.getString("MAPPINGEDIT_CTXT_MHNT_CUSTOM_MAPPING_VALUE"));
         menuItem.setEnabled(isUploadColumnSelected);
         menu.addItem(menuItem);

         // separator
         menu.addItem(new SQLAnyMenuItem());

         //
         // the popup menu holds the remote columns directly, the context
         // menu holds them in a submenu
         //
         SQLAnyMenu remoteColumnsMenu;
         if (isPopupMenu)
         {
            remoteColumnsMenu = menu;
         }
         else
         {
            remoteColumnsMenu =
               new SQLAnyMenu(Support.getString("MAPPINGEDIT_CTXT_MENU_REMOTE_COLUMNS"));
            menu.addItem(remoteColumnsMenu);
         }

         // Remote columns are listed in any popup. The main menu lists them only when the column
         // editor's button did not cause the popup, and otherwise its Remote Columns submenu is
         // added with no entries. getRemoteColumnMenuItems is given the button flag.
         if (!isButtonCausedPopup || isPopupMenu)
         {
            // add in the remote column specific menu items
            SQLAnyMenuItem[] remoteColumnMenuItems =
               _mappingEditor.getColumnMappingEditor().getRemoteColumnMenuItems(
                  isButtonCausedPopup);

            if (remoteColumnMenuItems == null ||
                remoteColumnMenuItems.length == 0)
            {
               // A disabled placeholder with id -1. In the popup it sits directly in the menu; in
               // the main menu it sits inside the Remote Columns submenu.
               SQLAnyMenuItem noColumnsItem = new SQLAnyMenuItem(-1,
                                           Support.getString("MAPPINGEDIT_CTXT_MENU_NO_REMOTE_COLUMNS"),
                                           Support.getString("MAPPINGEDIT_CTXT_MHNT_NO_REMOTE_COLUMNS"));
               noColumnsItem.setEnabled(false);
               remoteColumnsMenu.addItem(noColumnsItem);
               
            }
            else
            {
               // insert the column menu items - only enabled when a single
               // row is selected, but forced for button caused popups
               for (SQLAnyMenuItem remoteColumnMenuItem : remoteColumnMenuItems)
               {
                  // With two column rows selected, the main menu disables every remote column
                  // item, but a button-caused popup enables them through forceAction. One selected
                  // row enables them in either menu.
                  boolean enabled =
                     isOnlyOneSelected || forceAction;
                  remoteColumnMenuItem.setEnabled(enabled);
                  remoteColumnsMenu.addItem(remoteColumnMenuItem);
               }
            }
         }
         
         // store as the appropriate menu
         if (isPopupMenu)
            _popupMenu = menu;
         else
            _contextMenu = menu;
         
         return (isPopupMenu ? _popupMenu : _contextMenu);
      }
      
      
      public int getEnabledViewerToolBarButtons(Enumeration selectedItems)
      {
         // null if in the midst of destruction
         if (_mappingEditor == null)
            return 0;
         
         // Only undo (0x80) is reported for the column pane. There is no delete bit, unlike the
         // table item.
         int enabledButtons = 0;
         
         MLColumnMappingEditor editor = _mappingEditor.getColumnMappingEditor();
         
         if (editor.canUndo())
            enabledButtons |= 0x80; // undo
         
         return enabledButtons;
      }
      
      public int[] getEnabledContextCmdIds()
      {
         return _detailsContainer.getEnabledContextCmdIds();
      }
      

      /**
       * Whether all columns of the table take part in synchronization.
       */
      private boolean isTableFullyMapped(TableMapping tableMapping)
      {
         // Fully mapped is judged against the remote schema of the shared DatabaseSyncModel.
         // onCommand evaluates it for the same mapping before and after running a command.
         return tableMapping.isFullyMapped(
            _databaseSyncModel.getULRemoteSchema());
      }

      public void onCommand(JFrame frame, int id, 
                            Enumeration selectedItems, int numSelectedItems)
      {
         MLTableMappingEditor tableMappingEditor =
            _mappingEditor.getTableMappingEditor();
         MLColumnMappingEditor columnMappingEditor =
            _mappingEditor.getColumnMappingEditor();

         // get table mapping for later assessment
         int selectedRow = tableMappingEditor.getSelectedRow();
         // The mapping is taken from the table editor's selected row. wasFullyMapped is captured
         // before the switch, so the warning below fires only when a command moves that table from
         // fully mapped to not fully mapped.
         TableMapping tableMapping =
            tableMappingEditor.getTableMapping(selectedRow);
         boolean wasFullyMapped = isTableFullyMapped(tableMapping);
         boolean forceAction = false;
         
         switch (id)
         {
            case SCItem.DELETE:
               // not expected here; falls through
               assert false;
            // Paired ids fall through. 4345 sets forceAction and drops into 4344, so the selected
            // rows get the username placeholder with force true, while 4344 alone passes false.
            // 4347/4346 work the same for the remote id placeholder, 4349/4348 for the custom
            // value editor, and 4322/4321 for turning synchronization off.
            case 4345:
               forceAction = true;
            case 4344:
               columnMappingEditor.setSelectedRowsToValue(
                  "{ml s.username}",
                  forceAction); // false usually
               break;
            case 4347:
               forceAction = true;
            case 4346:
               columnMappingEditor.setSelectedRowsToValue(
                  "{ml s.remote_id}",
                  forceAction); // false usually
               break;
            case 4349:
               forceAction = true;
            case 4348:
               columnMappingEditor.editSelectedRows(frame, forceAction);  // false usually
               break;
            case 4322:
               forceAction = true;
            case 4321:
               columnMappingEditor.setSelectedSynchronize(
                  Boolean.valueOf(false),
                  forceAction); // false usually
               break;
            case 4323:
            case 4324:
            case 4325:
               // mapping directions are not set on columns
               assert false;
               break;
            case SCItem3.UNDO:
               // undo any column mapping edits
               columnMappingEditor.undo();
               // Undo may change the column rows or the selection, so the selected item is
               // recomputed, as in the table item.
               updateSelection();
               break;
            case 4350:
               columnMappingEditor.displayMoreDialog(frame);
               break;
            // Same 6000 to 6019 range as the table item, but applied to the column editor: 6000
            // passes 0 to setSelectedRowToValue. Other ids go to SyncModelBO.
            default:
               // commands 6000..6019 set the selected row to a listed value
               if (id >= 6000 && (id - 6000) < 20)
               {
                  columnMappingEditor.setSelectedRowToValue(
                     id - 6000);
               }
                else
                {
                   // do the usual
                   _syncModelBO.onCommand(frame, id, selectedItems, numSelectedItems);
                }
               break;
         }

         // warn when the table is no longer fully mapped
         if (wasFullyMapped &&
            !isTableFullyMapped(tableMapping))
         {
            // Shown only on a transition, so a command on a table that was already not fully
            // mapped gives no warning. The dialog keeps its state in the profile under
            // WarnExcludeColumnFromSync.
            DoNotShowAgainDialog.showWarningDialog(Support.getViewerFrame(),
               Support.getString("MAPPINGEDIT_WARN_EXCLUDE_COLUMN_FROM_SYNC"),
               Support.getProfile(), "WarnExcludeColumnFromSync");
         }
      }
      
      
      public SCItem4 getDuplicateItem()
      {
         // single object, cannot be duplicated
         return this;
      }
   }
   
   
   /** 
    * A singleton SC item for the ConflictResolutionSettingsEditor.
    *
    */
   class ConflictResolutionSettingsEditorItem extends SQLAnyBaseItem
   {
      
      /**
       * Constructor.
       */
      ConflictResolutionSettingsEditorItem()
      {
         super("", _syncModelBO);
      }
      
      
      public SCMenu getContextMenu(boolean isPopupMenu,
                                   Enumeration selectedItems)
      {
         // separate popup and the regular menus, built once
         if ((isPopupMenu && (_popupMenu == null)) ||
             (!isPopupMenu&& (_contextMenu == null)))
         {
            // Built only when the requested kind is not yet cached, then reused on later calls.
            // The popup variant has no entries, because only the main menu adds the 4301 to 4305
            // commands and the trailing separator.
            SQLAnyMenu menu = new SQLAnyMenu();
            
            if (!isPopupMenu)
            {
               menu.addItem(new SQLAnyMenuItem(
                  4301,
                  Support.ICON_SAVE,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_SAVE"),
                  Support.getString("SYNCMODEL_CTXT_MHNT_SAVE"),
                  KeyStroke.getKeyStroke(KeyEvent.VK_S,
                     Toolkit.getDefaultToolkit().getMenuShortcutKeyMask())));
               menu.addItem(new SQLAnyMenuItem(
                  4302,
                  Support.getString("MAPPINGEDIT_CTXT_MENE_SAVE_AS"),
                  Support.getString("SYNCMODEL_CTXT_MHNT_SAVE_AS")));
               menu.addItem(new SQLAnyMenuItem(
                  4303,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_REVERT"),
                  Support.getString("SYNCMODEL_CTXT_MHNT_REVERT")));
               menu.addItem(new SQLAnyMenuItem());
               menu.addItem(new SQLAnyMenuItem(
                  4304,
                     Support.getString("MAPPINGEDIT_CTXT_MENE_UPDATE_SCHEMA"),
                     Support.getString("SYNCMODEL_CTXT_MHNT_UPDATE_SCHEMA")));
               menu.addItem(new SQLAnyMenuItem(
                  4305,
                  Support.getString("MAPPINGEDIT_CTXT_MENE_DEPLOY"),
               Support.getString("SYNCMODEL_CTXT_MHNT_DEPLOY")));
               
               menu.addItem(new SQLAnyMenuItem());
            }
            
            // store as the appropriate menu
            if (isPopupMenu)
               _popupMenu = menu;
            else
               _contextMenu = menu;
         }
         
         return (isPopupMenu ? _popupMenu : _contextMenu);
      }
      
      
      /**
       * No toolbar buttons are enabled while the conflict-resolution settings pane is current.
       */
      public int getEnabledViewerToolBarButtons(Enumeration selectedItems)
      {
         int enabledButtons = 0;
         
         return enabledButtons;
      }
      
      
      public int[] getEnabledContextCmdIds()
      {
         return _detailsContainer.getEnabledContextCmdIds();
      }
      
      
      public void onCommand(JFrame frame, int id, 
                            Enumeration selectedItems, int numSelectedItems)
      {
         // always do the usual
         _syncModelBO.onCommand(frame, id, selectedItems, numSelectedItems);
      }
      
      
      public SCItem4 getDuplicateItem()
      {
         // single object, cannot be duplicated
         return this;
      }
   }
   
   
   /** 
    * A singleton SC item for the StatusMessagesViewer.
    *
    */
   class StatusMessagesViewerItem extends SQLAnyBaseItem
   {
      
      /**
       * Constructor.
       */
      StatusMessagesViewerItem()
      {
         super("", _syncModelBO);
      }
      
      
      public SCMenu getContextMenu(boolean isPopupMenu,
                                   Enumeration selectedItems)
      {
         // separate popup and the regular menus, built once
         if ((isPopupMenu && (_popupMenu == null)) ||
             (!isPopupMenu&& (_contextMenu == null)))
         {
            // Same structure as the conflict-resolution item: one cached menu per kind, an empty
            // popup menu, and every command, including 4301 to 4305, forwarded to SyncModelBO.
            SQLAnyMenu menu = new SQLAnyMenu();
            
            if (!isPopupMenu)
            {
               menu.addItem(new SQLAnyMenuItem(
                  4301,
                  Support.ICON_SAVE,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_SAVE"),
                  Support.getString("SYNCMODEL_CTXT_MHNT_SAVE"),
                  KeyStroke.getKeyStroke(KeyEvent.VK_S,
                     Toolkit.getDefaultToolkit().getMenuShortcutKeyMask())));
               menu.addItem(new SQLAnyMenuItem(
                  4302,
                  Support.getString("MAPPINGEDIT_CTXT_MENE_SAVE_AS"),
                  Support.getString("SYNCMODEL_CTXT_MHNT_SAVE_AS")));
               menu.addItem(new SQLAnyMenuItem(
                  4303,
                  Support.getString("MAPPINGEDIT_CTXT_MENU_REVERT"),
                  Support.getString("SYNCMODEL_CTXT_MHNT_REVERT")));
               menu.addItem(new SQLAnyMenuItem());
               menu.addItem(new SQLAnyMenuItem(
                  4304,
                     Support.getString("MAPPINGEDIT_CTXT_MENE_UPDATE_SCHEMA"),
                     Support.getString("SYNCMODEL_CTXT_MHNT_UPDATE_SCHEMA")));
               menu.addItem(new SQLAnyMenuItem(
                  4305,
                  Support.getString("MAPPINGEDIT_CTXT_MENE_DEPLOY"),
               Support.getString("SYNCMODEL_CTXT_MHNT_DEPLOY")));
               
               menu.addItem(new SQLAnyMenuItem());
            }
            
            // store as the appropriate menu
            if (isPopupMenu)
               _popupMenu = menu;
            else
               _contextMenu = menu;
         }
         
         return (isPopupMenu ? _popupMenu : _contextMenu);
      }
      
      
      /**
       * No toolbar buttons are enabled while the status messages pane is current.
       */
      public int getEnabledViewerToolBarButtons(Enumeration selectedItems)
      {
         int enabledButtons = 0;
         
         return enabledButtons;
      }
      
      public int[] getEnabledContextCmdIds()
      {
         return _detailsContainer.getEnabledContextCmdIds();
      }
      
      
      public void onCommand(JFrame frame, int id, 
                            Enumeration selectedItems, int numSelectedItems)
      {
         // always do the usual
         _syncModelBO.onCommand(frame, id, selectedItems, numSelectedItems);
      }
      
      
      public SCItem4 getDuplicateItem()
      {
         // single object, cannot be duplicated
         return this;
      }
   }
   
   
   /**
    * The mapping editor details container.
    * 
    */
   class MappingEditorDetailsContainer extends SQLAnyBaseDetailsContainer
   {
      /**
       * Constructor.
       */
      MappingEditorDetailsContainer()
      {
         super(_panelName, null);
      }
      
      
      /**
       * Opens this object after the creator is done creating it.
       */
      public boolean open()
      {
         // nothing else needed
         return true;
      }
      
      
      public void populate() throws SQLAnyException
      {
         // do nothing, the details container is already fully populated
      }
      
      
      /**
       * Returns the same profile object that the panel's preference methods read from and write
       * to.
       */
      public SCProfile getSCProfile()
      {
         return Support.getProfile();
      }
      
      
      public SCMenu getContextMenu(boolean isPopupMenu,
                                   Enumeration selectedItems)
      {
         // used for synchronization model context menu
         return _syncModelBO.getContextMenu(isPopupMenu, selectedItems);
      }
      
      
      public SCMenu getCreationMenu()
      {
         // Built on first request and cached in _creationMenu. Id 4320 is the one
         // TableMappingEditorItem.onCommand maps to addTableMappings. 4019 matches no case in this
         // file, so every item forwards it to SyncModelBO.
         if (_creationMenu != null)
            return _creationMenu;
         
         _creationMenu = new SQLAnyMenu();
         
         _creationMenu.addItem(new SQLAnyMenuItem(4320,
            MLPluginImageConstants.ICON_NEW_TABLE_MAPPING,
            Support.getString("MAPPING_TABP_CREA_MENE_TABLE_MAPPINGS"),
            Support.getString("CREA_MHNT_NEW_TABLE_MAPPINGS")));
         
         // separator
         _creationMenu.addItem(new SQLAnyMenuItem());
         
         _creationMenu.addItem(new SQLAnyMenuItem(
            4019,
            MLPluginImageConstants.ICON_NEW_SYNCMODEL,
            Support.getString("MAPPING_TABP_CREA_MENE_SYNCHRONIZATION_MODEL"),
            Support.getString("CREA_MHNT_NEW_SYNCHRONIZATION_MODEL")));
         
         return _creationMenu;
      }
      
      
     
      public SCToolBarButton[] getCreationToolBarButtons()
      {
         // Cached like the creation menu. The toolbar lists the same two commands in reverse
         // order, 4019 then 4320, with a null separator between them.
         if (_creationToolBar != null)
            return (SCToolBarButton[])(Object)_creationToolBar;
         
         _creationToolBar =
            new SQLAnyToolBarButton[]
            {
               new SQLAnyToolBarButton(4019,
                  MLPluginImageConstants.ICON_NEW_SYNCMODEL,
                  Support.getString("CREA_TTIP_NEW_SYNCHRONIZATION_MODEL")),
               null, // separator
               new SQLAnyToolBarButton(4320,
                  MLPluginImageConstants.ICON_NEW_TABLE_MAPPING,
                  Support.getString("CREA_TTIP_NEW_TABLE_MAPPINGS")  )
            };
         
         return (SCToolBarButton[])(Object)_creationToolBar;
      }
      
      
      public SCToolBarButton[] getContextToolBarButtons()
      {
         // A single save button, 4301, matching the only id getEnabledContextCmdIds reports.
         if (_contextToolBar != null)
            return (SCToolBarButton[])(Object)_contextToolBar;
         
         _contextToolBar = new SQLAnyToolBarButton[] // save button
         {
            new SQLAnyToolBarButton(4301, Support.ICON_SAVE,
                                    Support.getString("TTIP_SAVE"))
         };
         
         return (SCToolBarButton[])(Object)_contextToolBar;
      }
      
      /**
       * A new one-element array on each call. All five items return this from their own
       * getEnabledContextCmdIds, so each of them reports only 4301.
       */
      public int[] getEnabledContextCmdIds()
      {
         // only save is enabled
         return new int[] { 4301 };
      }
      
      public void onCommand(JFrame frame, int id, 
                            Enumeration selectedItems, int numSelectedItems)
      {
         // The container matches no ids itself and forwards every command.
         _syncModelBO.onCommand(frame, id, selectedItems, numSelectedItems);
      }
      
      
      /**
       * Called when the help command is chosen for this container.
       */
      public void onHelp()
      {
         // The help topic constant comes from the mapping editor instead of being fixed in this
         // container, and the viewer frame is passed along.
         Support.showHelpIndex(
            _mappingEditor.getHelpConstant(), Support.getViewerFrame());
      }
   }
}
