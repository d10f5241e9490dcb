/*
 * Provides a Swing panel that edits how one table mapping detects sync conflicts (row or column
 * based) and how it resolves them (consolidated, remote, timestamp or custom). The caller supplies
 * the schema model and a mapping, and then calls loadFromMemory, which copies the mapping's
 * SyncSettings into the radio buttons and combos. After that, each user change is written straight
 * back to the SyncSettings by itemStateChanged, and saveToMemory writes all three values at once;
 * every write notifies ChangeListeners. One card panel swaps between the editing controls and a
 * label giving the reason the tab does not apply. A second card panel, under the resolution combo,
 * shows the timestamp column chooser, a custom-resolution note, or a blank panel.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyIconTextUserData;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyRadioButton;
import com.sybase.sqlanywhere.util.SQLAnyTextUserData;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.Dbg;
import com.sybase.util.HypertextButton;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybRadioButton;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.mapping.ColumnMapping;
import welredex.ml.design.mapping.ConflictDetection;
import welredex.ml.design.mapping.ConflictResolution;
import welredex.ml.design.mapping.SyncSettings;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DColumnReference;
import welredex.ml.design.schema.DTable;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Registers itself in _init as the ItemListener of both radio buttons and both combos, so every
 * edit passes through itemStateChanged.
 */
class MLConflictResolutionSettingsEditor
      extends SQLAnyGridBagPanel
      implements ItemListener {
   /**
    * Removes this editor as a listener before clearing the fields, so no item event can reach
    * itemStateChanged once its fields are null; the editor must not be used after this call.
    */
   public void destroy() {
      _conflictResolutionComboBox.removeItemListener(this);
      _timestampColumnComboBox.removeItemListener(this);
      _columnBasedRadioButton.removeItemListener(this);
      _rowBasedRadioButton.removeItemListener(this);

      _helpLink.releaseResources();

      _listeners = null;
      _databaseSyncModel = null;
      _mapping = null;
      _syncSettings = null;
      _conflictDetectionLabel = null;
      _helpLink = null;
      _conflictResolutionLabel = null;
      _conflictResolutionComboBox = null;
      _timestampColumnLabel = null;
      _timestampColumnComboBox = null;
      _mainPanel = null;
      _mainCardPanel = null;
      _resolveCardPanel = null;
      _timestampResolvePanel = null;
      _timestampDescLabel = null;
      _otherResolvePanel = null;
      _conflictDetectionLabel = null;
      _rowBasedRadioButton = null;
      _rowBasedDescLabel = null;
      _columnBasedRadioButton = null;
      _colBasedDescLabel = null;
      _disabledPanel = null;
      // The disabled label is destroyed before its reference is dropped, because nothing can reach
      // it afterwards.
      _disabledLabel.destroy();
      _disabledLabel = null;
      _conflictResolutionLabel = null;
      _conflictResolutionComboBox = null;
   }

   DatabaseSyncModel getDatabaseSyncModel() {
      return (_databaseSyncModel);
   }

   /**
    * Must be set before setMapping or loadFromMemory gets a non-null mapping, because filling the
    * timestamp combo reads both schemas from this model.
    */
   void setDatabaseSyncModel(final DatabaseSyncModel model) {
      _databaseSyncModel = model;
   }

   MLTableMappingEditorMapping getMapping() {
      return (_mapping);
   }

   /**
    * Caches the mapping's SyncSettings, which every later read and write goes through; a null
    * mapping leaves _syncSettings null and leaves the combos untouched.
    */
   void setMapping(final MLTableMappingEditorMapping mapping) {
      _mapping = mapping;
      _syncSettings = _mapping != null
            ? mapping.getTableMapping().getSyncSettings() : null;

      if (_mapping != null) {
         _populateTimestampComboBox();
         // when there are no timestamp columns that can be chosen, remove the
         // timestamp resolution option from the combo
         if (_timestampColumnComboBox.getItemCount() > 0) {
            // The resolution list depends on whether the timestamp combo got any entries. For
            // example, a table with no mapped period-type column gets only consolidated, remote
            // and custom, so TIMESTAMP cannot be picked with no column to use.
            _conflictResolutionComboBox.setModel(new DefaultComboBoxModel<>(
                  ITEMSRESOLUTION));
         } else {
            _conflictResolutionComboBox.setModel(new DefaultComboBoxModel<>(
                  ITEMSRESOLUTION_NO_TS));
         }
      }
   }

   /**
    * The tab applies exactly when no reason is found against it.
    */
   boolean isTabApplicable() {
      return (tabNotApplicableReason() == null);
   }

   /**
    * Checks in a fixed order: no mapping, then mapping marked for deletion, then the table model's
    * own conflict-detection test. It returns the first reason found, or null when the tab applies;
    * _enableComponents shows that text on the disabled card.
    */
   private String tabNotApplicableReason() {
      if (_mapping == null) {
         return (Support.getString("MAPPINGEDIT_SENT_NO_TABLE_SELECTED"));
      }
      if (_mapping.isMarkedForDeletion()) {
         return (Support.getString("MAPPINGEDIT_SENT_TABLE_MARKED_FOR_DEL"));
      }

      return (MLTableMappingEditorTableModel.conflictDetectionNotApplicableReason(
            _mapping));
   }

   SQLAnyRadioButton getRowBasedRadioButton() {
      return (_rowBasedRadioButton);
   }

   SQLAnyRadioButton getColumnBasedRadioButton() {
      return (_columnBasedRadioButton);
   }

   SQLAnyComboBox getConflictResolutionComboBox() {
      return (_conflictResolutionComboBox);
   }

   SQLAnyComboBox getTimestampColumnComboBox() {
      return (_timestampColumnComboBox);
   }

   /**
    * Starts from row-based detection with remote resolution, which stay in force for any mapping
    * that is missing or not fully defined.
    */
   void loadFromMemory() {
      // Default to the most common settings,
      // when the ConflictSettings aren't saved
      ConflictDetection conflictDetection = ConflictDetection.ROW_BASED;
      ConflictResolution conflictResolution = ConflictResolution.REMOTE;

      // Raised so that itemStateChanged ignores the events fired by setSelected below; otherwise
      // loading would write the displayed values back into the settings.
      _isLoading = true;
      if ((_mapping != null) && _mapping.isFullyDefined()) {
         conflictDetection = _syncSettings.getConflictDetection();

         // Stored detection NONE has no radio button, so it is shown as row based, and the stored
         // resolution is replaced by remote.
         if (conflictDetection == ConflictDetection.NONE) {
            conflictDetection = ConflictDetection.ROW_BASED;
            conflictResolution = ConflictResolution.REMOTE;
         } else {
            conflictResolution = _syncSettings.getConflictResolution();
         }

         // ConflictDetection of NONE isn't supported by the UI,
         // it's shown as row based.
         if (conflictDetection == ConflictDetection.COLUMN_BASED) {
            _columnBasedRadioButton.setSelected(true);
         } else {
            _rowBasedRadioButton.setSelected(true);
         }

         // populate timestamp combo
         _populateTimestampComboBox();

         // Re-evaluates applicability, which also picks the main card through the setEnabled
         // override.
         setEnabled(isTabApplicable());
      } else {
         // Reached when there is no mapping or it is not fully defined. The timestamp list is
         // emptied and the panel disabled; the card shown still follows isTabApplicable.
         _rowBasedRadioButton.setSelected(true);
         _timestampColumnComboBox.clear();
         setEnabled(false);
      }
      // Cleared before the resolution is selected, so that selection does reach itemStateChanged,
      // which shows the matching resolution card and writes the value.
      _isLoading = false;

      // Selected after loading so that the item listener updates the
      // resolution panel for the currently selected mapping.
      _conflictResolutionComboBox.setSelectedUserData(conflictResolution);
   }

   /**
    * Checking applicability first also ensures _mapping is non-null, because a null mapping is one
    * of the not-applicable reasons.
    */
   void saveToMemory() {
      if (!isTabApplicable()) {
         return;
      }

      if (_columnBasedRadioButton.isSelected()) {
         _syncSettings.setConflictDetection(ConflictDetection.COLUMN_BASED);
      } else {
         _syncSettings.setConflictDetection(ConflictDetection.ROW_BASED);
      }

      _syncSettings.setConflictResolution((ConflictResolution) _conflictResolutionComboBox.
                                          getSelectedUserData());

      // The timestamp column is written whatever resolution is chosen, so a column picked earlier
      // stays stored after switching to another resolution.
      _syncSettings.setTimestampConflictColumn((DColumnReference)
                                               _timestampColumnComboBox.
                                               getSelectedUserData());

      fireStateChanged();
   }

   /**
    * Nothing on this tab can be invalid, so the check always passes.
    */
   boolean verify() {
      return (true);
   }

   /**
    * Bulk selection has no meaning on this tab, so this and the two methods below do nothing.
    */
   void selectAllItems() {
   }

   void deselectAllItems() {
   }

   void invertSelectedItems() {
   }

   /**
    * Listeners are told after each settings write made by itemStateChanged or saveToMemory.
    */
   void addChangeListener(final ChangeListener listener) {
      _listeners.add(ChangeListener.class, listener);
   }

   void removeChangeListener(final ChangeListener listener) {
      _listeners.remove(ChangeListener.class, listener);
   }

   /**
    * EventListenerList keeps a flat array of class/listener pairs. The loop steps back two at a
    * time, so the listener added last is told first. With two listeners the array is
    * [ChangeListener.class, A, ChangeListener.class, B], of length 4; i is 2 (B) and then 0 (A).
    * One event object is created lazily and shared.
    */
   protected void fireStateChanged() {
      final Object[] listeners = _listeners.getListenerList();
      ChangeEvent event = null;
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == ChangeListener.class) {
            if (event == null) {
               event = new ChangeEvent(this);
            }
            ((ChangeListener) listeners[i + 1]).stateChanged(event);
         }
      }
   }

   /**
    * Enabling also re-picks the main card, so every call that changes enablement keeps the
    * disabled-reason card in step.
    */
   public void setEnabled(final boolean enabled) {
      super.setEnabled(enabled);
      _enableComponents();
   }

   public void itemStateChanged(final ItemEvent event) {
      /*
       * NOTE: neither radio buttons nor combo box works with enabled/disabled .
       *    since enabled/disabled state is managed with card layout pane,
       *    we don't have to worry about enable/disable state
       */

      /*
       * Skip save if not in a valid state to save to.
       */
      if (!isTabApplicable() || _isLoading) {
         // Events from loading, or when there is no applicable mapping, must not touch
         // _syncSettings.
         return;
      }

      // A radio switch fires for the button that was deselected as well; acting only on the
      // selected one gives one write per switch.
      if ((event.getSource() == _rowBasedRadioButton) &&
          (_rowBasedRadioButton.isSelected())) {
         // selection state is determined only if selected
         _syncSettings.setConflictDetection(ConflictDetection.ROW_BASED);
         fireStateChanged();
         // Applicability is re-checked after the write so the shown card matches the updated
         // settings.
         setEnabled(isTabApplicable());
      } else if ((event.getSource() == _columnBasedRadioButton) &&
                 (_columnBasedRadioButton.isSelected())) {
         // selection state is determined only if selected
         _syncSettings.setConflictDetection(ConflictDetection.COLUMN_BASED);
         fireStateChanged();
         setEnabled(isTabApplicable());
      } else if (event.getSource() == _conflictResolutionComboBox) {
         final ConflictResolution selectedResolutionType = (ConflictResolution)
               _conflictResolutionComboBox.
               getSelectedUserData();
         _syncSettings.setConflictResolution(selectedResolutionType);
         final CardLayout cl = (CardLayout) _resolveCardPanel.getLayout();
         // Cards are keyed by the enum's toString. Consolidated and remote have no extra controls
         // and share the blank card registered under the REMOTE key.
         if ((selectedResolutionType == ConflictResolution.CUSTOM) ||
             (selectedResolutionType == ConflictResolution.TIMESTAMP)) {
            cl.show(_resolveCardPanel, selectedResolutionType.toString());
         } else {
            cl.show(_resolveCardPanel, (ConflictResolution.REMOTE.toString()));
         }
         fireStateChanged();
         setEnabled(isTabApplicable());

         // repopulate timestamp column if selected again
         if (_conflictResolutionComboBox.getSelectedUserData() ==
             ConflictResolution.TIMESTAMP) {
            // Rebuilding the list picks up the current column mappings and reselects the stored
            // timestamp column.
            _populateTimestampComboBox();
         }
      } else if (event.getSource() == _timestampColumnComboBox) {
         // The combo's user data is the column reference that the settings store.
         _syncSettings.setTimestampConflictColumn((DColumnReference)
                                                  _timestampColumnComboBox.
                                                  getSelectedUserData());
         fireStateChanged();
      }
   }

   /**
    * Shows the editing controls when the tab applies; otherwise it fills the disabled label with
    * the reason first, so the card never shows stale text.
    */
   private void _enableComponents() {
      final CardLayout cl = (CardLayout) _mainCardPanel.getLayout();
      if (isTabApplicable()) {
         cl.show(_mainCardPanel, ENABLED);
      } else {
         final String reason = tabNotApplicableReason();
         _disabledLabel.setText(reason);
         cl.show(_mainCardPanel, DISABLED);
      }
   }

   /**
    * Looks up the mapping's remote and consolidated tables and walks the consolidated columns. A
    * column qualifies when it has an enabled mapping to a column found in the remote table and its
    * type is a period type. Returns true if any column qualifies; a null resultSet stops the walk
    * at the first hit. For example, with columns a, b and c where only b is period-typed and
    * mapped with its mapping enabled, the set gets one entry for b and the result is true.
    */
   boolean getTimestampColForResolution(final TableMapping tableMapping,
                                        final Set<SQLAnyIconTextUserData> resultSet) {
      boolean returnValue = false;

      final DTable remoteTable = _databaseSyncModel.getASARemoteSchema().
            findTable(tableMapping.getRemoteTable());
      final DTable consolidatedTable = _databaseSyncModel.
            getConsolidatedSchema().
            findTable(tableMapping.getConsolidatedTable());

      for (final DColumn consCol : consolidatedTable.getColumns()) {
         // Null entries in the consolidated column list are skipped rather than looked up.
         if (consCol == null) {
            continue;
         }

         DColumn remoteCol = null;
         final ColumnMapping columnMapping = tableMapping.findMapping(consCol.
               asColumnReference());

         // Mapped but disabled columns, and unmapped ones, leave remoteCol null and are excluded.
         if (columnMapping != null) {
            if (columnMapping.isEnabled()) {
               remoteCol = remoteTable.findColumn(
                     columnMapping.getRemoteColumn(),
                     false);
            }
         }
         if ((remoteCol != null) &&
             (consCol.getType().getType().isPeriod())) {
            returnValue = true;
            if (resultSet == null) {
               // caller doesn't care about actual columns
               break;
            }
            // The display text joins the column name with its type name, and the user data is the
            // consolidated column reference that SyncSettings stores.
            resultSet.add(new SQLAnyIconTextUserData(
                  MLPluginImageConstants.ICON_CONSCOLUMN,
                  SQLAnyUtils.buildNameWithOwner(consCol.getName(),
                                                 consCol.getType().
                                                 getTypeName()), // display text
                  consCol.asColumnReference()));

         }
      }

      return (returnValue);
   }

   /**
    * Requires a non-null _mapping and a model set through setDatabaseSyncModel. The TreeSet orders
    * entries by the natural ordering of SQLAnyIconTextUserData and drops duplicates before they
    * reach the combo.
    */
   private void _populateTimestampComboBox() {
      final Set<SQLAnyIconTextUserData> tsColumns = new TreeSet<SQLAnyIconTextUserData>();

      getTimestampColForResolution(_mapping.getTableMapping(), tsColumns);

      // populate the combo
      _timestampColumnComboBox.
            setModel(new DefaultComboBoxModel<>(tsColumns.toArray(new SQLAnyIconTextUserData[]{})));

      // The stored column is only reselected when the tab applies, since the settings are only
      // meaningful then.
      if (isTabApplicable()) {
         _timestampColumnComboBox.
               setSelectedUserData(_syncSettings.getTimestampConflictColumn());
      }
   }

   /**
    * Checks whether the load/save debug message type is switched on in Dbg.
    */
   private boolean _isLoadSaveDebuggingEnabled() {
      return (Dbg.isMessageTypeEnabled(
            "com.sybase.mobilink.plugin.MLConflictResolutionSettingsEditor.+loadSave"));
   }

   // instance members
   private EventListenerList _listeners = new EventListenerList();

   /**
    * Supplies the remote and consolidated schemas used to find timestamp candidates.
    */
   private DatabaseSyncModel _databaseSyncModel;
   private MLTableMappingEditorMapping _mapping;
   /**
    * Cached from the mapping; written by itemStateChanged on every user edit and by saveToMemory.
    */
   private SyncSettings _syncSettings;


   // GUI members
   private static final Vector<SQLAnyTextUserData> ITEMSRESOLUTION = new Vector<SQLAnyTextUserData>();
   /**
    * The same choices without TIMESTAMP, used by setMapping when a mapping has no qualifying
    * column.
    */
   private static final Vector<SQLAnyTextUserData> ITEMSRESOLUTION_NO_TS = new Vector<SQLAnyTextUserData>();

   static {
      // Insertion order here is the order the choices appear in the combo.
      ITEMSRESOLUTION.add(new SQLAnyTextUserData(
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_CMBO_CONSOLIDATED"),
            ConflictResolution.CONSOLIDATED));
      ITEMSRESOLUTION.add(new SQLAnyTextUserData(
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_CMBO_REMOTE"),
            ConflictResolution.REMOTE));
      ITEMSRESOLUTION.add(new SQLAnyTextUserData(
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_CMBO_TIMESTAMP"),
            ConflictResolution.TIMESTAMP));
      ITEMSRESOLUTION.add(new SQLAnyTextUserData(
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_CMBO_CUSTOM"),
            ConflictResolution.CUSTOM));

      ITEMSRESOLUTION_NO_TS.add(new SQLAnyTextUserData(
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_CMBO_CONSOLIDATED"),
            ConflictResolution.CONSOLIDATED));
      ITEMSRESOLUTION_NO_TS.add(new SQLAnyTextUserData(
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_CMBO_REMOTE"),
            ConflictResolution.REMOTE));
      ITEMSRESOLUTION_NO_TS.add(new SQLAnyTextUserData(
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_CMBO_CUSTOM"),
            ConflictResolution.CUSTOM));
   }

   /**
    * These two names key the cards of _mainCardPanel.
    */
   private static final String DISABLED = "Disabled";
   private static final String ENABLED = "Enabled";

   private SQLAnyGridBagPanel _disabledPanel;
   private MLDisabledReasonLabel _disabledLabel;
   private SQLAnyGridBagPanel _mainPanel;
   private SybCardLayoutPanel _mainCardPanel;

   /**
    * Cards are keyed by ConflictResolution toString values; see _init.
    */
   private SybCardLayoutPanel _resolveCardPanel;
   private SQLAnyGridBagPanel _otherResolvePanel; // remote, consolidated
   private SQLAnyGridBagPanel _timestampResolvePanel;
   private SybMultiLineLabel _timestampDescLabel;
   private SQLAnyLabel _timestampColumnLabel;
   private SQLAnyComboBox<SQLAnyIconTextUserData> _timestampColumnComboBox; // contains Timestamp user data (col ref)
   private SQLAnyGridBagPanel _customResolvePanel;
   private SQLAnyLabel _customResolveLabel;

   private HypertextButton _helpLink;
   private SQLAnyLabel _conflictDetectionLabel;
   private SQLAnyRadioButton _rowBasedRadioButton;
   private SybMultiLineLabel _rowBasedDescLabel;
   private SQLAnyRadioButton _columnBasedRadioButton;
   private SybMultiLineLabel _colBasedDescLabel;
   private SQLAnyLabel _conflictResolutionLabel;
   private SQLAnyComboBox<SQLAnyTextUserData> _conflictResolutionComboBox; // contains ITEMSRESOLUTION user data (various)
   /**
    * True only while loadFromMemory sets controls, telling itemStateChanged to ignore the
    * resulting events.
    */
   private boolean _isLoading;

   /**
    * Builds every component; the item listeners are attached only at the end of _init.
    */
   MLConflictResolutionSettingsEditor() {
      super(SQLAnyPanelConstants.INSETS_NONE);

      _init();
   }

   /**
    * Builds the resolution sub-panels and the disabled panel, then the main column of controls,
    * then the two-card main panel.
    */
   private void _init() {
      _timestampResolvePanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      _timestampDescLabel = new SybMultiLineLabel(Support.getString(
            "MAPPINGEDIT_CONFLICT_HANDLING_SENT_TIMESTAMP_DESC"));
      _timestampResolvePanel.add(_timestampDescLabel, 1, 10, 0, 1, 1, 0,
                                 GridBagConstraints.WEST,
                                 GridBagConstraints.HORIZONTAL,
                                 SQLAnyPanelConstants.INSETS);
      _timestampColumnComboBox = new SQLAnyComboBox<SQLAnyIconTextUserData>();

      _timestampColumnLabel = new SQLAnyLabel(Support.getString(
            "MAPPINGEDIT_CONFLICT_RESOLUTION_LBCM_TIMESTAMP_COLUMN"));
      _timestampColumnLabel.setLabelFor(_timestampColumnComboBox);
      _timestampResolvePanel.add(_timestampColumnLabel, 1, 20, 1, 1, 0, 0,
                                 GridBagConstraints.WEST,
                                 GridBagConstraints.HORIZONTAL,
                                 SQLAnyPanelConstants.INSETS);

      _timestampResolvePanel.add(_timestampColumnComboBox, 2, 20, 1, 1, 0, 0,
                                 GridBagConstraints.WEST,
                                 GridBagConstraints.NONE,
                                 SQLAnyPanelConstants.INSETS);

      _customResolvePanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      _customResolveLabel = new SQLAnyLabel(Support.getString(
            "MAPPINGEDIT_CONFLICT_HANDLING_SENT_GOTO_EVENT_TAB"));
      _customResolvePanel.add(_customResolveLabel, 1, 10, 0, 1, 0, 0,
                              GridBagConstraints.CENTER,
                              GridBagConstraints.NONE,
                              SQLAnyPanelConstants.INSETS);

      // The resolution card panel holds three cards: blank, timestamp chooser and custom note.
      _resolveCardPanel = new SybCardLayoutPanel();
      _otherResolvePanel = // blank panel for remote, consolidated
            new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      // The blank card is registered under REMOTE only, and itemStateChanged also shows it for
      // consolidated.
      _resolveCardPanel.add(_otherResolvePanel,
                            ConflictResolution.REMOTE.toString());
      _resolveCardPanel.add(_timestampResolvePanel,
                            ConflictResolution.TIMESTAMP.toString());
      _resolveCardPanel.add(_customResolvePanel,
                            ConflictResolution.CUSTOM.toString());

      // disabled panel
      _disabledPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      // Its text is set by _enableComponents each time the disabled card is shown.
      _disabledLabel = new MLDisabledReasonLabel();
      _disabledPanel.add(_disabledLabel, 1, 10, 1, 1, 0, 0,
                         GridBagConstraints.CENTER,
                         GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS);

      // main panel
      _mainPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);

      // row
      int row = 0;

      _conflictDetectionLabel = new SQLAnyLabel(Support.getString(
            "MAPPINGEDIT_CONFLICT_HANDLING_SENT_CONFLICT_DETECTION"));
      // row is bumped by 10 before each add, so components get 10, 20, 30 and so on in the order
      // they are added.
      _mainPanel.add(_conflictDetectionLabel, 0, row += 10, 1, 1, 0, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.NONE,
                     SQLAnyPanelConstants.INSETS_FIRST);

      // row
      _rowBasedRadioButton = new SQLAnyRadioButton(Support.getString(
            "MAPPINGEDIT_CONFLICT_HANDLING_RADB_ROW_BASED"));
      _mainPanel.add(_rowBasedRadioButton, 0, row += 10, 1, 1, 0, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.NONE,
                     SQLAnyPanelConstants.INSETS_INDENT_MIDDLE);

      // row
      _rowBasedDescLabel = new SybMultiLineLabel(Support.getString(
            "MAPPINGEDIT_CONFLICT_HANDLING_SENT_ROWBASED_DESC"));
      // The left inset is twice the indent, so the description sits further in than its radio
      // button.
      _mainPanel.add(_rowBasedDescLabel, 0, row += 10, 1, 1, 1, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.HORIZONTAL,
                     new Insets(SQLAnyPanelConstants.INSETS_INDENT_LAST.top,
                                SQLAnyPanelConstants.INSETS_INDENT_LAST.left * 2,
                                SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.bottom,
                                SQLAnyPanelConstants.INSETS_INDENT_LAST.right));

      // row
      _columnBasedRadioButton = new SQLAnyRadioButton(Support.getString(
            "MAPPINGEDIT_CONFLICT_HANDLING_RADB_COL_BASED"));
      _mainPanel.add(_columnBasedRadioButton, 0, row += 10, 1, 1, 0, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.NONE,
                     SQLAnyPanelConstants.INSETS_INDENT_MIDDLE);

      // row
      _colBasedDescLabel = new SybMultiLineLabel(Support.getString(
            "MAPPINGEDIT_CONFLICT_HANDLING_SENT_COLBASED_DESC"));
      // Puts the two radio buttons in one group.
      SQLAnyButtonGroup.createButtonGroup(
            new SybRadioButton[] {
            _rowBasedRadioButton,
            _columnBasedRadioButton
      });
      _mainPanel.add(_colBasedDescLabel, 0, row += 10, 1, 1, 1, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.HORIZONTAL,
                     new Insets(SQLAnyPanelConstants.INSETS_INDENT_LAST.top,
                                SQLAnyPanelConstants.INSETS_INDENT_LAST.left * 2,
                                SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.bottom,
                                SQLAnyPanelConstants.INSETS_INDENT_LAST.right));

      // row
      _conflictResolutionLabel = new SQLAnyLabel(Support.getString(
            "MAPPINGEDIT_CONFLICT_HANDLING_LBCM_CONFLICT_RESOLUTION"));
      _conflictResolutionLabel.setLabelFor(_conflictResolutionComboBox);
      _mainPanel.add(_conflictResolutionLabel, 0, row += 10, 1, 1, 0, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.NONE,
                     new Insets(SQLAnyPanelConstants.INSETS_FIRST.top * 2,
                                SQLAnyPanelConstants.INSETS_FIRST.left,
                                SQLAnyPanelConstants.INSETS_FIRST.bottom,
                                SQLAnyPanelConstants.INSETS_FIRST.right));

      // row
      _conflictResolutionComboBox = new SQLAnyComboBox<SQLAnyTextUserData>();
      // Starts with the full list, including TIMESTAMP; setMapping replaces it per mapping.
      _conflictResolutionComboBox.
            setModel(new DefaultComboBoxModel<>(ITEMSRESOLUTION));
      _mainPanel.add(_conflictResolutionComboBox, 0, row += 10, 1, 1, 0, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.NONE,
                     SQLAnyPanelConstants.INSETS_LAST);

      // The resolution card panel sits directly under the combo so its card changes with the
      // selected resolution.
      _mainPanel.add(_resolveCardPanel, 0, row += 10, 0, 1, 1, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.HORIZONTAL,
                     SQLAnyPanelConstants.INSETS_INDENT); // spans the remaining columns

      // Linked here, after the combo has been created, so the label's mnemonic and accessibility
      // point at it.
      _conflictResolutionLabel.setLabelFor(_conflictResolutionComboBox);

      // row
      _helpLink = new HypertextButton(
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_LABL_HELP_LINK"),
            Support.getString("MAPPINGEDIT_CONFLICT_HANDLING_TTIP_HELP_LINK"));
      _helpLink.setAlwaysUnderline(true);

      // Opens the help topic for this editor, with the viewer frame as the help index's parent.
      _helpLink.addActionListener(new ActionListener() {
         public void actionPerformed(final ActionEvent e) {
            Support.showHelpIndex(
                  "HELP_ML_CONFLICT_RESOLUTION_SETTINGS_EDITOR",
                  Support.getViewerFrame());
         }
      });
      _mainPanel.add(_helpLink, 0, row += 10, 1, 1, 1, 0,
                     GridBagConstraints.WEST,
                     GridBagConstraints.NONE,
                     SQLAnyPanelConstants.INSETS_LAST);

      // Vertical glue takes up the spare height, keeping the controls at the top.
      _mainPanel.add(Box.createGlue(), 0, row += 10, 0, 1, 0, 1,
                     GridBagConstraints.CENTER,
                     GridBagConstraints.VERTICAL,
                     SQLAnyPanelConstants.INSETS_NONE);

      _mainCardPanel = new SybCardLayoutPanel();

      // CardLayout shows the first card added, so the editing controls are visible until
      // _enableComponents runs.
      _mainCardPanel.add(_mainPanel, ENABLED);
      _mainCardPanel.add(_disabledPanel, DISABLED);

      add(_mainCardPanel, 1, 10, 1, 1, 1, 1,
          GridBagConstraints.WEST,
          GridBagConstraints.BOTH,
          SQLAnyPanelConstants.INSETS_NONE);


      // Listeners are attached last, so building the controls and setting the first combo model
      // fire no events into itemStateChanged.
      _columnBasedRadioButton.addItemListener(this);
      _rowBasedRadioButton.addItemListener(this);
      _conflictResolutionComboBox.addItemListener(this);
      _timestampColumnComboBox.addItemListener(this);
   }
}
