package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.sqlanywhere.util.SQLAnyTextUserData;
import com.sybase.util.Dbg;
import com.sybase.util.HypertextButton;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybRadioButton;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.jdbc.DatabaseKind;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.SyncSettings;
import welredex.ml.design.schema.DSchema;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

/**
 * Editor for Download Type sub-tab under Table Mapping editor
 */
class MLDownloadTypeSettingsEditor extends SQLAnyGridBagPanel implements DocumentListener, ItemListener {

    /**
     * Shared by every editor instance. Its order fixes the combo box entries, and each label
     * string doubles as the card name under which _init registers the matching panel.
     */
    private final static Vector<SQLAnyTextUserData> ITEMS = new Vector<SQLAnyTextUserData>();
    //comboBox model to select download type
    static {
        ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_CMBO_TIMSTAMP"), DownloadType.TIMESTAMP));
        ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_CMBO_SNAPSHOT"), DownloadType.SNAPSHOT));
        ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_CMBO_CUSTOM"), DownloadType.CUSTOM));
    }

    /** List of listeners */
    private EventListenerList _listeners = new EventListenerList();

    /* instance variables */
    private DatabaseSyncModel _databaseSyncModel;
    private MLTableMappingEditorMapping _mapping;
    private SyncSettings _syncSettings;
    private SybCardLayoutPanel _cardPanel;
    private SQLAnyLabel _downloadTypeLabel;
    private SQLAnyComboBox<SQLAnyTextUserData> _downloadTypeComboBox;
    private SQLAnyLabel _timestampColumnLabel;
    private SQLAnyTextField _timestampColumnTextField;
    private SybRadioButton _timestampColumnRadioButton;
    private SybRadioButton _timestampShadowRadioButton;
    private SybRadioButton _invisibleRadioButton;
    private SybRadioButton _timestampUseDefaultsRadioButton;
    private SybRadioButton _timestampUseTriggersRadioButton;
    private SQLAnyLabel _chooseStrategyLabel;
    private SQLAnyLabel _timestampUseDefaultsLabel;
    private SQLAnyLabel _timestampUseTriggersLabel;
    private SQLAnyLabel _timestampUsesTimestampLabel;
    private SQLAnyLabel _timestampUpdateColUsingLabel;
    private SQLAnyLabel _customDefineScriptsLabel;
    private HypertextButton _helpLink;
    private MLDisabledReasonLabel _disabledText;
    private SQLAnyGridBagPanel _mainPanel;
    private SQLAnyGridBagPanel _disabledPanel;
    private boolean _isLoading;
    private boolean _tabIsEnabled;

    /**
     * Constructor
     */
    MLDownloadTypeSettingsEditor() {
        super(SQLAnyPanelConstants.INSETS_NONE);
        _init();
    }

    /**
     * Initialize instance variables.
     */
    private void _init() {
        SQLAnyGridBagPanel snapshotPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
        SQLAnyGridBagPanel timestampPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
        SQLAnyGridBagPanel customPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
        SQLAnyGridBagPanel timestampDefaultPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
        _mainPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);

        // choose strategy label
        _chooseStrategyLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_SENT_CHOOSE_A_STRATEGY"));

        // download Type combo box
        _downloadTypeComboBox = new SQLAnyComboBox();
        // The model wraps the shared ITEMS vector. Adding to or removing from the combo box would
        // change ITEMS for every other instance.
        _downloadTypeComboBox.setModel(new DefaultComboBoxModel<SQLAnyTextUserData>(ITEMS));

        // download type label
        _downloadTypeLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_LBLM_DOWNLOAD_TYPE"));
        _downloadTypeLabel.setLabelFor(_downloadTypeComboBox);

        _cardPanel = new SybCardLayoutPanel();

        _mainPanel.add(_chooseStrategyLabel, 0, 0, 0, 1, 1, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(SQLAnyPanelConstants.INSETS_FIRST.top,
                                                            SQLAnyPanelConstants.INSETS.left,
                                                            SQLAnyPanelConstants.INSETS.bottom * 2,
                                                            SQLAnyPanelConstants.INSETS.right));

        _mainPanel.add(_downloadTypeLabel, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);
        _mainPanel.add(_downloadTypeComboBox, 1, 1, 1, 1, 1, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);

        _mainPanel.add(_cardPanel, 0, 2, 0, 1, 1, 0, GridBagConstraints.WEST,
                       GridBagConstraints.HORIZONTAL,
                       new Insets(SQLAnyPanelConstants.INSETS.top,
                                  SQLAnyPanelConstants.INSETS.left * 2,
                                  SQLAnyPanelConstants.INSETS.bottom,
                                  SQLAnyPanelConstants.INSETS.right));

        // Link to the help topic for the download type settings
        _helpLink = new HypertextButton(
                        Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_SENT_HELP_LINK"),
                        Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_TTIP_HELP_LINK"));
        _helpLink.setAlwaysUnderline(true);
        _helpLink.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                Support.showHelpIndex("HELP_ML_DOWNLOAD_TYPE_SETTINGS_EDITOR", Support.getViewerFrame());
            }
        });
        _mainPanel.add(_helpLink, 0, 3, 0, 1, 0, 0, GridBagConstraints.WEST,
                       GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

        // Radio buttons for specifying how to update the timestamp column
        _timestampUseDefaultsRadioButton = new SybRadioButton (Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_RADB_DEFAULT_VALUE"));
        _timestampUseTriggersRadioButton = new SybRadioButton (Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_RADB_TRIGGER"));
        _timestampUseDefaultsLabel = new SQLAnyLabel (Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_LABL_DEFAULT_NOTE"));
        _timestampUseTriggersLabel = new SQLAnyLabel (Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_LABL_TRIGGER_NOTE"));

        // Group button for these two radio buttons
        SQLAnyButtonGroup.createButtonGroup(
            new SybRadioButton[] { 
                _timestampUseDefaultsRadioButton,
                _timestampUseTriggersRadioButton
            });

        timestampDefaultPanel.add(_timestampUseDefaultsRadioButton, 0, 10, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_MIDDLE);
        timestampDefaultPanel.add(_timestampUseDefaultsLabel, 0, 20, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_INDENT_LAST);
        timestampDefaultPanel.add(_timestampUseTriggersRadioButton, 0, 30, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_MIDDLE);
        timestampDefaultPanel.add(_timestampUseTriggersLabel, 0, 40, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_INDENT_LAST);

        // Add timestamp option panel
        _timestampUsesTimestampLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_SENT_STRATEGY_USES_TIMESTAMP"));
        _timestampUpdateColUsingLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_LABC_UPDATE_COL_USING"));
        _timestampColumnTextField = new SQLAnyTextField();
        _timestampColumnLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_LBCM_TIMESTAMP_COLUMN_NAME"));
        _timestampColumnLabel.setLabelFor(_timestampColumnTextField);
        _timestampColumnRadioButton = new SybRadioButton(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_RADB_USE_TIMESTAMP_COLUMN"));
        _timestampShadowRadioButton = new SybRadioButton(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_RADB_USE_SHADOW_TABLE"));
        // Invisible radio button to enable deselection of the timestamp column and shadow table radio buttons.
        // Selecting it clears the visible members of this mutually exclusive group,
        // which is otherwise not possible.
        _invisibleRadioButton = new SybRadioButton();
        _invisibleRadioButton.setVisible(false);

        // Group for the use timestamp radio button and shadow table radio button
        SQLAnyButtonGroup.createButtonGroup(
            new SybRadioButton[] {
                _timestampColumnRadioButton,
                _timestampShadowRadioButton,
                _invisibleRadioButton
            });

        timestampPanel.add(_timestampUsesTimestampLabel, 0, 10, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);
        timestampPanel.add(_timestampColumnLabel, 0, 20, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);
        timestampPanel.add(_timestampColumnTextField, 1, 20, 0, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_FIRST);
        timestampPanel.add(_timestampColumnRadioButton, 0, 30, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);
        timestampPanel.add(_timestampUpdateColUsingLabel, 0, 35, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_INDENT_FIRST);
        timestampPanel.add(timestampDefaultPanel, 0, 37, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(SQLAnyPanelConstants.INSETS_INDENT.top, SQLAnyPanelConstants.INSETS_INDENT.left * 2, SQLAnyPanelConstants.INSETS_INDENT.bottom, SQLAnyPanelConstants.INSETS_INDENT.right));
        timestampPanel.add(_timestampShadowRadioButton, 0, 50, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_LAST);

        // Custom label pointing to event tab
        _customDefineScriptsLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_SENT_GOTO_EVENT_TAB"));
        customPanel.add(_customDefineScriptsLabel, 0, 0, 0, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);

        // add cardlayout panel
        for (SQLAnyTextUserData pair : ITEMS) {
            // Types are matched with == against the DownloadType constants. Each card gets the
            // label text of its item as its name, and itemStateChanged shows a card by the
            // selected item's toString(), so the two must produce the same string.
            if (pair.getUserData() == DownloadType.CUSTOM) {
                _cardPanel.add(customPanel, pair.toString());
            } else if (pair.getUserData() == DownloadType.TIMESTAMP) {
                _cardPanel.add(timestampPanel, pair.toString());
            } else if (pair.getUserData() == DownloadType.SNAPSHOT) {
                _cardPanel.add(snapshotPanel, pair.toString());
            }
        }

        // Glue in the last row takes all extra vertical space, which keeps the controls pinned to
        // the top.
        _mainPanel.add(Box.createGlue(), 1, 4, 0, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS_NONE);

        // add main panel
        add(_mainPanel, 0, 0, 0, 0, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE);

        // _mainPanel was just added, so the flag starts true. _enableComponents relies on this
        // flag to know which of the two panels is currently attached.
        _tabIsEnabled = true;

        //disabled panel and label - used when the tab is not applicable
        _disabledPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
        _disabledText = new MLDisabledReasonLabel();
        _disabledPanel.add(_disabledText, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);

        // Listeners are attached only after all components are built and placed. An event fired
        // during construction therefore never reaches handlers that read fields which are still
        // null.
        _downloadTypeComboBox.addItemListener(this);
        _timestampColumnTextField.getDocument().addDocumentListener(this);
        _timestampColumnRadioButton.addItemListener(this);
        _timestampUseDefaultsRadioButton.addItemListener(this);
        _timestampUseTriggersRadioButton.addItemListener(this);
        _timestampShadowRadioButton.addItemListener(this);
    }

    /**
     * Free resources owned by this object.
     */
    public void destroy () {
        // This removes exactly the listeners that _init added. If a listener is added there
        // without being removed here, the components keep a reference to this editor.
        _downloadTypeComboBox.removeItemListener(this);
        _timestampColumnTextField.getDocument().removeDocumentListener(this);
        _timestampColumnRadioButton.removeItemListener(this);
        _timestampUseDefaultsRadioButton.removeItemListener(this);
        _timestampUseTriggersRadioButton.removeItemListener(this);
        _timestampShadowRadioButton.removeItemListener(this);
        _helpLink.releaseResources();

        // After this point every public method would throw NullPointerException. destroy must be
        // the last call on the instance.
        _listeners = null;
        _databaseSyncModel = null;
        _mapping = null;
        _syncSettings = null;
        _downloadTypeLabel = null;
        _downloadTypeComboBox = null;
        _timestampColumnLabel = null;
        _timestampColumnTextField = null;
        _timestampColumnRadioButton = null;
        _timestampUseDefaultsRadioButton = null;
        _timestampUseTriggersRadioButton = null;
        _timestampShadowRadioButton = null;
        _invisibleRadioButton = null;
        _timestampUseDefaultsRadioButton = null;
        _timestampUseTriggersRadioButton = null;
        _chooseStrategyLabel = null;
        _timestampUseDefaultsLabel = null;
        _timestampUseTriggersLabel = null;
        _timestampUsesTimestampLabel = null;
        _timestampUpdateColUsingLabel = null;
        _customDefineScriptsLabel = null;
        // destroy is called before the reference is cleared, because nulling it first would make
        // the call impossible.
        _disabledText.destroy();
        _disabledText = null;
        _mainPanel = null;
        _disabledPanel = null;
        _helpLink = null;
    }

    /**
     * Get the db model
     * @return the db model
     */
    DatabaseSyncModel getDatabaseSyncModel() {
        return _databaseSyncModel;
    }

    /**
     * Set the db model
     * @param dbModel the db model
     */
    void setDatabaseSyncModel(DatabaseSyncModel dbModel) {
        _databaseSyncModel = dbModel;
    }

    /**
     * Get the mapping.
     * @return the mapping.
     */
    MLTableMappingEditorMapping getMapping() {
        return _mapping;
    }

    /**
     * Set the the mapping.
     * @param mapping the mapping
     */
    void setMapping(MLTableMappingEditorMapping mapping) {
        // When a mapping is given, _syncSettings is always refreshed from it, and when it is null,
        // _syncSettings is cleared. The two fields therefore stay in step.
        _mapping = mapping;
        if(_mapping != null) {
            _syncSettings = _mapping.getTableMapping().getSyncSettings();
            String consTableNameStr = _mapping.getTableMapping().getConsolidatedTable().toString();
            // The consolidated table name is substituted into the localized radio button text as
            // its first argument.
            String useTimestampColumnText = MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_RADB_USE_TIMESTAMP_COLUMN"),
                    new Object[] { consTableNameStr });
            _timestampColumnRadioButton.setText(useTimestampColumnText);
        } else {
            _syncSettings = null;
        }
    }

    /**
     * True if this tab applies to the current selected mapping.
     * @return true if the tab applies.
     */
    boolean isTabApplicable() {
        // A null reason means applicable. Any non-null reason, including the one for a missing
        // mapping, makes the tab inapplicable.
        return tabNotApplicableReason() == null;
    }

    /**
     * If tab is not applicable, the reason.
     * @return the reason if the tab is not applicable.
     */
    String tabNotApplicableReason() {
        // The checks run in order: no mapping, then deletion, then the table model's download-type
        // rule. Only the first matching reason is returned.
        if (_mapping == null) {
            return Support.getString("MAPPINGEDIT_SENT_NO_TABLE_SELECTED");
        } else if (_mapping.isMarkedForDeletion()) {
            return Support.getString("MAPPINGEDIT_SENT_TABLE_MARKED_FOR_DEL");
        } else {
            return MLTableMappingEditorTableModel.downloadTypeNotApplicableReason(_mapping);
        }
    }

    /**
     * True if this tab is applicable to the current selected mapping and its download type is timestamp.
     * @return true if the tab is applicable and uses timestamp-based download.
     */
    boolean isTabOptionsApplicable() {
       // _syncSettings is dereferenced only after isTabApplicable succeeds, which requires a
       // non-null mapping and so a non-null _syncSettings.
       return isTabApplicable() && (_syncSettings.getDownloadType() == DownloadType.TIMESTAMP);
    }

    /**
     * Get the download type combobox.
     * @return the combobox.
     */
    SQLAnyComboBox getDownloadTypeComboBox() {
        return _downloadTypeComboBox;
    }


    /**
     * Get the timestamp column name text field.
     * @return the textfield.
     */
    SQLAnyTextField getTimestampColumnTextField() {
        return _timestampColumnTextField;
    }

    /**
     * Get the use timestamp column radio button.
     * @return the timestamp column radio button
     */
    SybRadioButton getTimestampColumnRadioButton() {
        return _timestampColumnRadioButton;
    }

    /**
     * Get the use shadow table radio button.
     * @return the shadow table radio button.
     */
    SybRadioButton getTimestampShadowRadioButton() {
        return _timestampShadowRadioButton;
    }

    /**
     * Get the use default value radio button.
     * @return the use default value radio button
     */
    SybRadioButton getTimestampUseDefaultsRadioButton() {
        return _timestampUseDefaultsRadioButton;
    }

    /**
     * Get the use trigger radio button.
     * @return the use trigger radio button
     */
    SybRadioButton getTimestampUseTriggersRadioButton() {
        return _timestampUseTriggersRadioButton;
    }

    /**
     * Load all the state from the mapping into the UI
     */
    void loadFromMemory () {
        // While this flag is set, the listener callbacks ignore the events fired by the setters
        // below. Without it, loading would write values back into the model and fire change
        // events.
        _isLoading = true;

        // A mapping that is not fully defined is shown as empty rather than read. Its download
        // timestamp column could not be relied on, since getName() is called on it without a null
        // check.
        if (_mapping != null && _mapping.isFullyDefined()) {
            // download type selection combo box
            DownloadType downloadType = _syncSettings.getDownloadType();
            _downloadTypeComboBox.setSelectedUserData(downloadType);

            // use timestamp column text field
            String timestampColumn = _syncSettings.getDownloadTimestampColumn().getName();
            _timestampColumnTextField.setText(timestampColumn);

            // Use timestamp or shadow table radio buttons
            if (_syncSettings.isDownloadTimestampFromShadowTable()) {
                _timestampShadowRadioButton.setSelected(true);
            } else {
                _timestampColumnRadioButton.setSelected(true);
            }

            // Use default value or trigger radio buttons
            if (_syncSettings.getDownloadTimestampUseColumnDefault()) {
                _timestampUseDefaultsRadioButton.setSelected(true);
            } else {
                _timestampUseTriggersRadioButton.setSelected(true);
            }
            _enableComponents();
        } else {
            _timestampColumnTextField.setText("");
            // Selecting the hidden button is the only way to clear both visible members of its
            // group, so neither the column option nor the shadow option looks chosen.
            _invisibleRadioButton.setSelected(true);
            _enableComponents();
        }
        // The flag is reset only on normal return. An exception in the block above would leave the
        // listeners muted.
        _isLoading = false;
    }

    /**
     * Save all state into the mapping from the UI. This method does nothing if
     * the tab options are not applicable.
     */
    void saveToMemory () {
        // Saving happens only for an applicable tab whose download type is TIMESTAMP. The combo
        // value is not saved on this path for SNAPSHOT or CUSTOM, because itemStateChanged already
        // writes it directly.
        if (!isTabOptionsApplicable()) {
            return;
        }

        _syncSettings.setDownloadType((DownloadType) _downloadTypeComboBox.getSelectedUserData());
        // The column name is trimmed, so "  ts  " is stored as "ts". verify applies the same trim
        // when it checks for emptiness.
        _syncSettings.setDownloadTimestampColumn(_timestampColumnTextField.getText().trim());
        _syncSettings.setDownloadTimestampFromShadowTable(_timestampShadowRadioButton.isSelected());
        _syncSettings.setDownloadTimestampUseColumnDefault(_timestampUseDefaultsRadioButton.isSelected());

        fireStateChanged();
    }

    /**
     * Verify that the state is consistent.
     * @return true if verification is successful.
     */
    boolean verify() {
        // An empty or whitespace-only column name is rejected only when the timestamp options
        // actually apply. In every other case verification passes.
        if (_tabIsEnabled && isTabOptionsApplicable()) {
            if (_timestampColumnTextField.getText().trim().length() == 0) {
                Support.showError(Support.getString("MAPPINGEDIT_DOWNLOAD_TYPE_ERRM_TIMESTAMP_COL_EMPTY"));
                _timestampColumnTextField.requestFocusInWindow();
                return false;
            }
        }
        return true;
    }

    /**
     * Adds a ChangeListener.
     * @param listener the ChangeListener to be added
     */
    void addChangeListener(ChangeListener listener) {
        _listeners.add(ChangeListener.class, listener);
    }

    /**
     * Removes a ChangeListener.
     * @param listener the ChangeListener to be removed
     */
    void removeChangeListener(ChangeListener listener) {
        _listeners.remove(ChangeListener.class, listener);
    }

    /**
     * Run the ChangeListeners.
     */
    protected void fireStateChanged() {
        // The EventListenerList array holds pairs (class, listener), which is why the loop steps
        // by 2 from the end. This notifies the listeners last-added first.
        Object[] listenersArray = _listeners.getListenerList();
        ChangeEvent changeEvent = null;
        for (int i = listenersArray.length - 2; i >= 0; i -= 2) {
            if (listenersArray[i] == ChangeListener.class) {
                // One event is created lazily and shared by all listeners, so no allocation
                // happens when none are registered.
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listenersArray[i + 1]).stateChanged(changeEvent);
            }
        }
    }

    /** 
     * Enable or disable the panel. If the tab is not applicable, 
     * the entire panel is disabled and shows the reason.
     */
    @Override
    public void setEnabled (boolean enabled) {
        // _enableComponents may immediately force the panel back to disabled when the tab is not
        // applicable. The requested value only sticks when a mapping applies.
        super.setEnabled (enabled);
        _enableComponents();
    }

    /**
     * Handle a change to the timestamp column text field by updating the model.
     * @param de the DocumentEvent.
     */
    public void changedUpdate(DocumentEvent de) {
        _handleDocumentEvent(de);
    }

    /**
     * Handle a change to the timestamp column text field by updating the model.
     * @param de the DocumentEvent.
     */
    public void insertUpdate(DocumentEvent de) {
        _handleDocumentEvent(de);
    }

    /**
     * Handle a change to the timestamp column text field by updating the model.
     * @param de the DocumentEvent.
     */
    public void removeUpdate(DocumentEvent de) {
        _handleDocumentEvent(de);
    }

    /**
     * Handle a change to the timestamp column text field by updating the model.
     * @param de the DocumentEvent.
     */
    private void _handleDocumentEvent(DocumentEvent de) {
        // These early returns mean typing is ignored while loading and for non-timestamp types. In
        // those cases only saveToMemory can write the field.
        if (!isTabOptionsApplicable() || _isLoading) {
            return;
        }
        if (de.getDocument() == _timestampColumnTextField.getDocument()) {
            _syncSettings.setDownloadTimestampColumn(_timestampColumnTextField.getText().trim());
            fireStateChanged();
        }
    }

    /**
     * Handle a change in the download type combo box by updating the mapping.
     * 
     *  Handle a change in the timestamp radio buttons by updating the model.
     * 
     * @param ie the item event
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {
        Object source = ie.getSource();
        if (source == _downloadTypeComboBox) {
            // show the appropriate panel
            ((CardLayout)_cardPanel.getLayout()).show(_cardPanel, ie.getItem().toString());

            // Only tab applicability is checked here, not the TIMESTAMP options. The download type
            // has to be storable when switching away from or to TIMESTAMP.
            if (!isTabApplicable() || _isLoading) {
                return;
            }
            _syncSettings.setDownloadType((DownloadType) _downloadTypeComboBox.getSelectedUserData());

            // make sure tabs are updated
            fireStateChanged();

            // allow the download strategy tabs to gray/ungrey themselves
            _enableComponents();
        } else {
            // Radio changes are applied only to a timestamp mapping. Item events also arrive for
            // deselection, so each change writes the model twice, with the same final values.
            if (!isTabOptionsApplicable() || _isLoading) {
                return;
            }

            if ((source == _timestampColumnRadioButton) || (source == _timestampShadowRadioButton)) {
                _syncSettings.setDownloadTimestampFromShadowTable(_timestampShadowRadioButton.isSelected());
                // The use-default flag is rewritten along with the source choice so the model
                // matches both groups after the switch.
                _syncSettings.setDownloadTimestampUseColumnDefault(_timestampUseDefaultsRadioButton.isSelected());

                fireStateChanged();
                _enableComponents();
            } else if ((source == _timestampUseDefaultsRadioButton) ||
                    (source == _timestampUseTriggersRadioButton)) {
                _syncSettings.setDownloadTimestampUseColumnDefault(_timestampUseDefaultsRadioButton.isSelected());

                fireStateChanged();
                _enableComponents();
            }
        }
    }

    /**
     * Based on the current selection set which objects are enabled or disabled.
     */
    private void _enableComponents() {
        // Options applicability is computed before the panels are swapped. Both this value and the
        // reason depend only on the mapping and its settings.
        boolean optionsApplicable = isTabOptionsApplicable();
        String reason = tabNotApplicableReason();
        if (reason != null) {
            super.setEnabled(false);
            // _tabIsEnabled tracks which panel is attached, so the swap happens only on a change
            // of state. Removing a child that is not present, or adding one twice, is avoided.
            if (_tabIsEnabled) {
                remove(_mainPanel);
                add(_disabledPanel, 0, 0, 0, 0, 1.0, 1.0, GridBagConstraints.WEST,
                        GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE);
                _tabIsEnabled = false;
            }
            // The reason text is refreshed on every call, even when the disabled panel is already
            // showing, because it can differ between mappings.
            _disabledText.setText(reason);

            validate();
            repaint();
        } else {
            super.setEnabled(true);

            if (!_tabIsEnabled) {
                remove(_disabledPanel);
                add(_mainPanel, 0, 0, 0, 0, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        SQLAnyPanelConstants.INSETS_NONE);
                validate();
                repaint();
                _tabIsEnabled = true;
            }
        }

        if (!optionsApplicable) {
            return;
        }
        // tab options applicable from this point on.
        DSchema schema = _databaseSyncModel.getConsolidatedSchema();
        DatabaseKind kind = schema.getFactory().getDatabaseKind();
        // For IQ, the update method is offered only when triggers are available on the
        // consolidated table, and only while the shadow option is not selected.
        if(kind == DatabaseKind.IQ && _mapping != null && _syncSettings !=null) {
            boolean triggersAvailable = !schema.findTable(_mapping.getTableMapping().getConsolidatedTable()).getTriggersUnavailable();
            if(triggersAvailable) {
                _timestampUseDefaultsRadioButton.setEnabled(!_timestampShadowRadioButton.isSelected());
                _timestampUseTriggersRadioButton.setEnabled(!_timestampShadowRadioButton.isSelected());
                _timestampUseTriggersLabel.setEnabled(!_timestampShadowRadioButton.isSelected());
                _timestampUseDefaultsLabel.setEnabled(!_timestampShadowRadioButton.isSelected());
                _timestampUpdateColUsingLabel.setEnabled(!_timestampShadowRadioButton.isSelected());
                _timestampShadowRadioButton.setEnabled(true);
            } else {
                _timestampUseDefaultsRadioButton.setEnabled(false);
                _timestampUseTriggersRadioButton.setEnabled(false);
                _timestampUseTriggersLabel.setEnabled(false);
                _timestampUseDefaultsLabel.setEnabled(false);
                _timestampUpdateColUsingLabel.setEnabled(false);
                _timestampShadowRadioButton.setEnabled(false);
                // Without triggers, the shadow option is disabled and the column option is forced
                // on. Because _isLoading may be false here, this selection fires itemStateChanged
                // and writes the model again.
                _timestampColumnRadioButton.setSelected(true);
            }
        } else {
            // if column is selected, figure out which radiobuttons to enable
            boolean enableUseDefaultRadioButtons = _timestampColumnRadioButton.isSelected() &&
                   (kind == DatabaseKind.SA ||
                   kind == DatabaseKind.DB2 ||
                   kind == DatabaseKind.MYS ||
                   kind == DatabaseKind.IQ);
            _timestampUseDefaultsRadioButton.setEnabled(enableUseDefaultRadioButtons);
            _timestampUseTriggersRadioButton.setEnabled(enableUseDefaultRadioButtons);
            _timestampUseTriggersLabel.setEnabled(enableUseDefaultRadioButtons);
            _timestampUseDefaultsLabel.setEnabled(enableUseDefaultRadioButtons);
            _timestampUpdateColUsingLabel.setEnabled(enableUseDefaultRadioButtons);
        }
    }

    /**
     * Is loadSave Debugging enabled?
     * @return true if loadSave Debugging is enabled.
     */
    private boolean _isLoadSaveDebuggingEnabled () {
        return Dbg.isMessageTypeEnabled("com.sybase.mobilink.plugin.MLDownloadTypeSettingsEditor.+loadSave");
    }
}
