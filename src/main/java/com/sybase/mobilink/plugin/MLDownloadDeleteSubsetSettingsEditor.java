/*
 * Edits a table mapping's download-delete-subset choice in a Swing tab. A combo box picks one of
 * three subset values, and depending on that value and the table's sync settings, an expression
 * editor, a table-list field and a shadow-table column panel are shown or hidden. setMapping
 * caches the sync settings and current choice. loadFromMemory then fills the widgets, with
 * _isLoading set so the listeners do not write back. User edits reach the settings through the
 * item and document listeners or saveToMemory, and each write notifies registered ChangeListeners.
 * A card layout swaps in a reason label when the tab does not apply, and destroy detaches every
 * listener that _init added.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyEditor;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.sqlanywhere.util.SQLAnyTextUserData;
import com.sybase.util.Dbg;
import com.sybase.util.HypertextButton;
import com.sybase.util.SybButton;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybMultiLineLabel;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.common.StatusCallback;
import welredex.ml.design.common.StatusReport;
import welredex.ml.design.event.MLEvent;
import welredex.ml.design.event.MLEventID;
import welredex.ml.design.mapping.DeleteTrackingMode;
import welredex.ml.design.mapping.DownloadDeleteSubset;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.SyncSettings;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

/**
 * Table mapping Download Delete Subset options tab.
 */
class MLDownloadDeleteSubsetSettingsEditor extends SQLAnyGridBagPanel
    implements FocusListener, DocumentListener, ItemListener, HyperlinkListener, StatusCallback, AncestorListener
{
    private static final Toolkit TOOLKIT = Toolkit.getDefaultToolkit();

    /**
     * Combo entries shared by all instances, each pairing a localized label with the
     * DownloadDeleteSubset value it selects; setSelectedUserData and getSelectedUserData map
     * between the combo and these values.
     */
    private static final Vector<SQLAnyTextUserData> ITEMS = new Vector<>();

    /**
     * The order of the adds fixes the combo order: NONE, SAME, then CUSTOM.
     */
    static
    {
        // download delete subset combobox
        ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_CMBO_ALL"),
                                         DownloadDeleteSubset.NONE));
        ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_CMBO_DOWNLOADED"),
                                         DownloadDeleteSubset.SAME));
        ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_CMBO_CUSTOM"),
                                         DownloadDeleteSubset.CUSTOM));
    }

    /**
     * Marker hrefs embedded in the description panes; hyperlinkUpdate compares the activated
     * link's URL string with these to choose between the cursor dialog and the named-parameter
     * help.
     */
    private final static String DNLD_DEL_CURSOR_URL = "http://download_cursor";
    private final static String NAMED_PARM_URL = "http://named_parm";

    /**
     * Card names registered in _mainCardPanel; _enableComponents shows ENABLED when the tab
     * applies and DISABLED otherwise.
     */
    private final static String DISABLED = "Disabled";
    private final static String ENABLED = "Enabled";

    private DatabaseSyncModel _databaseSyncModel;
    private MLTableMappingEditorMapping _mapping;
    private SyncSettings _syncSettings;
    /**
     * Cached current choice, set by setMapping and itemStateChanged but not by loadFromMemory, so
     * setMapping must run before loadFromMemory for the combo and the visible panels to agree; it
     * drives every visibility rule in _enableComponents.
     */
    private DownloadDeleteSubset _deleteSubset;

    /**
     * Set to null by destroy, so addChangeListener, removeChangeListener and fireStateChanged must
     * not be called after destroy.
     */
    private EventListenerList _listeners = new EventListenerList();

    /**
     * One button is passed to both description panes and also placed in the main panel at row 50;
     * destroy releases it once.
     */
    private HypertextButton _helpLink;

    // filter strategy
    private SQLAnyGridBagPanel  _topPanel;
    private SQLAnyLabel _filterStrategyLabel;
    private SQLAnyComboBox<SQLAnyTextUserData> _filterStrategyComboBox;
    private SybMultiLineLabel _mainDescLabel;

    // columns used
    private SQLAnyGridBagPanel _colPanel;
    /**
     * Column selection panel, shown only when the expression panel is shown and delete tracking
     * uses a shadow table.
     */
    private MLShadowTableColumnSelectionEditor _tablePanel;
    private SybMultiLineLabel _colRefDescLabel;

    // custom expression
    private SQLAnyGridBagPanel _exprPanel;
    private SQLAnyLabel _exprLabel;
    /**
     * HTML pane whose links are handled by hyperlinkUpdate; its text is set in _enableComponents
     * according to the current choice.
     */
    private JEditorPane _exprDescPane;
    private SQLAnyEditor _exprEditor;

    // custom table list
    private SQLAnyGridBagPanel _addTablePanel;
    /**
     * HTML pane whose text, naming the consolidated table, is set in setMapping.
     */
    private JEditorPane _addTableDescPane;
    private SQLAnyLabel _addTableLabel;
    private SQLAnyTextField _addTableTextField;

    // option help dialog: download_cursor
    private JDialog _dnldDelCursorDlg;
    /**
     * The dialog and its widgets stay null until the first click on the download-cursor link, so
     * every use of _dnldDelCursorDlg checks for null first.
     */
    private SQLAnyEditor _dnldDelCursorEditor;
    private SybButton _dnldDelCursorRefreshBtn;
    private SybButton _dnldDelCursorOKBtn;

    // disabled
    private SQLAnyGridBagPanel _disabledPanel;
    private MLDisabledReasonLabel _disabledLabel;
    private SQLAnyGridBagPanel _mainPanel;
    private SybCardLayoutPanel _mainCardPanel;
    /**
     * Filler added at row 60 of the main panel only while the expression panel is hidden, so spare
     * vertical space collects at the bottom.
     */
    private Component _glue;

    /**
     * Last of the three tracked widgets to gain permanent focus, or null after it loses focus.
     */
    private Component _currentFocusedComponent;
    /**
     * True while widgets are filled programmatically; the item and document handlers return early
     * so that loaded values are not written back or announced as changes.
     */
    private boolean _isLoading;
    private boolean _downloadCursorVisible = false;

    private MLMappingEditor _mappingEditor;


    /**
     * _mappingEditor must be assigned before _init, which takes the text completer from it.
     */
    MLDownloadDeleteSubsetSettingsEditor(MLMappingEditor mappingEditor)
    {
        super(SQLAnyPanelConstants.INSETS_NONE);
        _mappingEditor = mappingEditor;
        _init();
    }


    //======================================================
    // Initialization
    //======================================================

    private void _init()
    {
        // disabled reason
        _disabledPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
        // Shown through the DISABLED card; _enableComponents sets its text to
        // tabNotApplicableReason().
        _disabledLabel = new MLDisabledReasonLabel();
        _disabledPanel.add(_disabledLabel, 1, 10, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

        // main panel
        _mainPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);

        // main panel: filter strategy
        _topPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);

        _mainDescLabel = new SybMultiLineLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_QUES_WHICH_ROWS_TO_DEL"));
        _topPanel.add(_mainDescLabel, 1, 10, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

        // The model is built from the shared ITEMS vector, so every instance offers the same three
        // choices.
        _filterStrategyComboBox = new SQLAnyComboBox();
        _filterStrategyComboBox.setModel(new DefaultComboBoxModel(ITEMS));
        _filterStrategyLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_LBCM_DOWNLOAD_DELETE_SUBSET"));
        _filterStrategyLabel.setLabelFor(_filterStrategyComboBox);
        _topPanel.add(_filterStrategyLabel, 1, 20, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
        _topPanel.add(_filterStrategyComboBox, 2, 20, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
        // The top panel spans all columns at row 10, above both the left column (gridx 0) and the
        // column panel.
        _mainPanel.add(_topPanel, 0, 10, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_NONE);

        // columns referenced
        _colPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
        _colRefDescLabel = new SybMultiLineLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_SENT_CHECK_COLS_USED"));
        _colPanel.add(_colRefDescLabel, 1, 10, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_FIRST);
        _tablePanel = new MLShadowTableColumnSelectionEditor();
        _colPanel.add(_tablePanel, 1, 30, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);
        // Placed at gridx 10 and spanning the remaining rows, with half the horizontal weight, so
        // it sits to the right of the expression, table-list and help-link rows.
        _mainPanel.add(_colPanel, 10, 20, 1, GridBagConstraints.REMAINDER, 0.5, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE);

        // create help link
        _helpLink = new HypertextButton(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_LABL_HELP_LINK"),
                                        Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_TTIP_HELP_LINK"));

        // custom where clause
        _exprPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
        // ancestorRemoved hides the cursor dialog when this panel leaves the visible hierarchy.
        _exprPanel.addAncestorListener(this);

        // Starts empty; _enableComponents fills it once a choice is known.
        _exprDescPane = MLDownloadSubsetSettingsEditor.mkHyperLinkLabel("", _helpLink);
        _exprDescPane.addHyperlinkListener(this);
        _exprPanel.add(_exprDescPane, 1, 10, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

        _exprLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_LBCM_FILTER_EXPRESSION"));
        _exprPanel.add(_exprLabel, 1, 20, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);

        _exprEditor = new SQLAnyEditor();
        // Gives the expression editor the mapping editor's text completion.
        _exprEditor.setTextCompleterClient(_mappingEditor.getTextCompleterClient());
        _exprPanel.add(_exprEditor.getScrollPane(), 1, 30, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_LAST);
        _exprLabel.setLabelFor(_exprEditor);
        _mainPanel.add(_exprPanel, 0, 20, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE);

        // custom table list
        _addTablePanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);

        _addTableDescPane = MLDownloadSubsetSettingsEditor.mkHyperLinkLabel("", _helpLink);
        _addTableDescPane.addHyperlinkListener(this);
        _addTablePanel.add(_addTableDescPane,  1, 10, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

        _addTableLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_LBCM_TABLES_TO_ADD"));
        _addTablePanel.add(_addTableLabel, 1, 20, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);

        _addTableTextField = new SQLAnyTextField();
        _addTableLabel.setLabelFor(_addTableTextField);
        _addTablePanel.add(_addTableTextField, 1,30, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_LAST);

        _mainPanel.add(_addTablePanel, 0, 40, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_NONE);

        // options help link
        _helpLink.setAlwaysUnderline(true);
        // Opens the help index page for this tab over the viewer frame.
        _helpLink.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Support.showHelpIndex("HELP_ML_DOWNLOAD_DELETE_SUBSET_SETTINGS_EDITOR",
                                      Support.getViewerFrame());
            }
        });
        _mainPanel.add(_helpLink, 0, 50, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

        // Created once and reused; _enableComponents adds or removes this same instance.
        _glue = Box.createGlue();

        // card panel
        _mainCardPanel = new SybCardLayoutPanel();
        // The main panel and the disabled panel share one cell, and the card layout shows exactly
        // one of them.
        _mainCardPanel.add(_mainPanel, ENABLED);
        _mainCardPanel.add(_disabledPanel, DISABLED);
        add(_mainCardPanel, 1, 10, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE);

        // listeners
        _filterStrategyComboBox.addFocusListener(this);
        _filterStrategyComboBox.addItemListener(this);

        _addTableTextField.addFocusListener(this);
        _addTableTextField.getDocument().addDocumentListener(this);

        _exprEditor.addFocusListener(this);
        _exprEditor.getDocument().addDocumentListener(this);
    }

    /**
     * Detaches the listeners registered in _init, disposes the editors and label, hides any open
     * cursor dialog, and drops references; the instance cannot be used afterwards.
     */
    public void destroy()
    {
        _filterStrategyComboBox.removeFocusListener(this);
        _filterStrategyComboBox.removeItemListener(this);

        _addTableTextField.removeFocusListener(this);
        _addTableTextField.getDocument().removeDocumentListener(this);

        _exprPanel.removeAncestorListener(this);

        _exprEditor.removeFocusListener(this);
        _exprEditor.getDocument().removeDocumentListener(this);
        _exprEditor.destroy();
        _tablePanel.destroy();
        _helpLink.releaseResources();

        // The dialog is only hidden here, and the field is cleared a few lines below.
        if (_dnldDelCursorDlg != null)
            _dnldDelCursorDlg.setVisible(false);

        _listeners = null;
        _helpLink = null;
        _tablePanel = null;
        _filterStrategyLabel = null;
        _filterStrategyComboBox = null;
        _addTableLabel = null;
        _addTableTextField = null;
        _exprLabel = null;
        _exprEditor = null;
        _currentFocusedComponent = null;
        _topPanel = null;
        _exprPanel = null;
        _addTablePanel = null;
        _colPanel = null;
        _mainDescLabel = null;
        _colRefDescLabel = null;
        _exprDescPane = null;
        _dnldDelCursorDlg = null;
        _dnldDelCursorEditor = null;
        _dnldDelCursorRefreshBtn = null;
        _dnldDelCursorOKBtn = null;
        _disabledPanel = null;
        // The label is destroyed through its field before that field is cleared, even though its
        // panel field is already null.
        _disabledLabel.destroy();
        _disabledLabel = null;
        _mainPanel = null;
        _mainCardPanel = null;
        _mappingEditor = null;
    }


    //======================================================
    // Getter / setter methods
    //======================================================

    DatabaseSyncModel getDatabaseSyncModel()
    {
        return _databaseSyncModel;
    }

    void setDatabaseSyncModel(DatabaseSyncModel model)
    {
        _databaseSyncModel = model;
    }

    MLTableMappingEditorMapping getMapping()
    {
        return _mapping;
    }

    /**
     * A null mapping clears both cached settings, which makes tabNotApplicableReason report that
     * no table is selected. A non-null mapping reads its sync settings and current delete subset.
     */
    void setMapping(MLTableMappingEditorMapping mapping)
    {
        _mapping = mapping;
        _syncSettings = (_mapping != null) ? _mapping.getTableMapping().getSyncSettings() : null;
        _deleteSubset = (_syncSettings != null) ? _syncSettings.getDownloadDeleteSubset() : null;

        if (_mapping != null)
        {
            // The consolidated table name and the opening and closing anchor tags for the cursor
            // link are passed as format arguments; with a null mapping the previous text stays.
            _addTableDescPane.setText(MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_SENT_ADD_TABLES"),
                                                         new Object[] {
                                                             mapping.getTableMapping().getConsolidatedTable().toString(),
                                                             "<a href='" + DNLD_DEL_CURSOR_URL + "'>",
                                                             "</a>" }));
        }
    }

    /**
     * Whether this tab is applicable.
     */
    boolean isTabApplicable()
    {
        // Applicable exactly when tabNotApplicableReason finds no reason.
        return tabNotApplicableReason() == null;
    }

    /**
     * Gets reason why this tab isn't applicable for this case.
     */
    String tabNotApplicableReason()
    {
        // Checks run in order (no mapping, mapping marked for deletion, then the table model's own
        // rule), and the first reason found is returned; null means the tab applies.
        if (_mapping == null)
            return Support.getString("MAPPINGEDIT_SENT_NO_TABLE_SELECTED");
        else if (_mapping.isMarkedForDeletion())
            return Support.getString("MAPPINGEDIT_SENT_TABLE_MARKED_FOR_DEL");
        else
            return MLTableMappingEditorTableModel.downloadDeleteSubsetNotApplicableReason(_mapping);
    }

    /**
     * Whether the applicable portion of this tab is currently active.
     */
    boolean isTabOptionsApplicable()
    {
        // The option widgets matter only when the tab applies and the cached choice is not NONE.
        return isTabApplicable() && _deleteSubset != DownloadDeleteSubset.NONE;
    }

    SQLAnyComboBox getDeleteSubsetComboBox()
    {
        return _filterStrategyComboBox;
    }

    SQLAnyTextField getCustomTablesTextField()
    {
        return _addTableTextField;
    }

    SQLAnyEditor getCustomExpressionEditor()
    {
        return _exprEditor;
    }

    MLShadowTableColumnSelectionEditor getTablePanel()
    {
        return _tablePanel;
    }

    Component getFocusedComponent()
    {
        return _currentFocusedComponent;
    }


    //======================================================
    // Load and save methods
    //======================================================

    /**
     * Loads the in-memory mapping (if any) into the UI.
     */
    void loadFromMemory()
    {
        // Set for the whole load so the combo and text changes below do not trigger write-back or
        // change events.
        _isLoading = true;

        if (!isTabOptionsApplicable())
        {
            // Applicable but NONE: only the combo is set and the text fields keep whatever they
            // held.
            if (isTabApplicable())
            {
                _filterStrategyComboBox.setSelectedUserData(_syncSettings.getDownloadDeleteSubset());
            }
            else
            {
                // Not applicable: the combo is forced to NONE for display, without touching any
                // settings.
                _filterStrategyComboBox.setSelectedUserData(DownloadDeleteSubset.NONE);
            }
            _enableComponents();
        }
        else
        {
            // With SAME and a custom download subset, _enableComponents then overwrites these two
            // fields with the download subset's values for read-only display.
            _filterStrategyComboBox.setSelectedUserData(_syncSettings.getDownloadDeleteSubset());
            _addTableTextField.setText(_syncSettings.getCustomDownloadDeleteSubsetTableList());
            _exprEditor.setText(_syncSettings.getCustomDownloadDeleteSubsetWhereClauses());
            _enableComponents();
        }

        // hide download cursor dialog if loading next table
        if (_dnldDelCursorDlg != null)
            _dnldDelCursorDlg.setVisible(false);

        _isLoading = false;
    }

    /**
     * Stores the edited values from this UI into in-memory mapping (if any).
     */
    void saveToMemory()
    {
        // Writes nothing and fires nothing when the tab does not apply; otherwise the combo's
        // value is always stored and one change event fires.
        if (!isTabOptionsApplicable())
        {
            if (isTabApplicable())
            {
                _syncSettings.setDownloadDeleteSubset((DownloadDeleteSubset) _filterStrategyComboBox.getSelectedUserData());
                fireStateChanged();
            }
        }
        else
        {
            _syncSettings.setDownloadDeleteSubset((DownloadDeleteSubset) _filterStrategyComboBox.getSelectedUserData());

            // The text fields are stored only for CUSTOM, because under SAME they may be showing
            // download-subset values that must not become delete-subset settings.
            if (_deleteSubset == DownloadDeleteSubset.CUSTOM)
            {
                // Blank input is stored as null, not as an empty string; for example "  " trims to
                // "" and becomes null.
                String text = _addTableTextField.getText().trim();
                if (text.isEmpty())
                    text = null;
                _syncSettings.setCustomDownloadDeleteSubsetTableList(text);

                text = _exprEditor.getText().trim();
                if (text.isEmpty())
                    text = null;
                _syncSettings.setCustomDownloadDeleteSubsetWhereClauses(text);
            }

            fireStateChanged();
        }
    }

    /**
     * Verify all UI values.
     * @return true if the values are valid, and false otherwise
     */
    public boolean verify()
    {
        // no validation needed
        return true;
    }


    //======================================================
    // FocusListener impl
    //======================================================

    public void focusGained(FocusEvent e)
    {
        // Temporary focus changes, such as the window losing focus, are ignored so the remembered
        // component survives them.
        if (e.isTemporary())
            return;

        Object src = e.getSource();
        if (src == _filterStrategyComboBox 
                || src == _addTableTextField
                || src == _exprEditor)
        {
            _currentFocusedComponent = (Component) src;
        }
    }

    public void focusLost(FocusEvent e)
    {
        if (e.isTemporary())
            return;

        // Only the three tracked widgets clear the remembered component; other sources leave it
        // unchanged.
        Object src = e.getSource();
        if (src == _filterStrategyComboBox
                || src == _addTableTextField
                || src == _exprEditor)
        {
            _currentFocusedComponent = null;
        }
    }


    //======================================================
    // DocumentListener impl
    //======================================================

    public void changedUpdate(DocumentEvent e)
    {
        _handleDocumentEvent(e);
    }

    public void insertUpdate(DocumentEvent e)
    {
        _handleDocumentEvent(e);
    }

    public void removeUpdate(DocumentEvent e)
    {
        _handleDocumentEvent(e);
    }

    /**
     * Writes each keystroke straight into the sync settings and fires a change event. Here a blank
     * field is stored as an empty string, while saveToMemory stores null.
     */
    private void _handleDocumentEvent(DocumentEvent e)
    {
        // Returns without writing while loading or when the options do not apply, so programmatic
        // setText calls and a NONE choice leave the settings alone.
        if (!isTabOptionsApplicable() || _isLoading)
            return ;

        Document doc = e.getDocument();
        if (doc == _addTableTextField.getDocument())
        {
            _syncSettings.setCustomDownloadDeleteSubsetTableList(_addTableTextField.getText().trim());
            fireStateChanged();
        }
        else if (doc == _exprEditor.getDocument())
        {
            _syncSettings.setCustomDownloadDeleteSubsetWhereClauses(_exprEditor.getText().trim());
            fireStateChanged();
        }
    }


    //======================================================
    // AncestorListener impl
    //======================================================

    public void ancestorAdded(AncestorEvent event)
    {
        // no-op
    }

    /**
     * Swing also calls this when the expression panel is hidden with setVisible(false), so the
     * dialog closes whenever _enableComponents hides that panel.
     */
    public void ancestorRemoved(AncestorEvent event)
    {
        // if the panel gets removed then hide the dialog
        if (_dnldDelCursorDlg != null)
            _dnldDelCursorDlg.setVisible(false);
    }

    public void ancestorMoved(AncestorEvent event)
    {
        // no - op
    }


    //======================================================
    // Support methods
    //======================================================

    /**
     * Regenerate event scripts displayed within the download cursor window.
     */
    private void refreshDownloadCursorDlg(boolean force)
    {
        if (_dnldDelCursorDlg == null || (!force && !_dnldDelCursorDlg.isVisible()))
            return;

        // update the mapping
        _mappingEditor.saveToMemory();

        int flags = 0;
        // Passes this panel as the status callback, whose reportStatus ignores reports; on failure
        // the dialog keeps its previous text.
        if (!SyncModelBO.regenerateEventScripts(Support.getViewerFrame(), _databaseSyncModel, this, flags))
            return;

        _dnldDelCursorDlg.setVisible(true);
        // Looks up the generated delete-cursor event for this mapping's consolidated table and
        // shows its script text.
        final MLEvent event = _databaseSyncModel.getTableEvent(MLEventID.T_DOWNLOAD_DELETE_CURSOR,
                                                               _mapping.getTableMapping().getConsolidatedTable());
        _dnldDelCursorEditor.setText(event.getGeneratedScript().getText());
    }
    

    //======================================================
    // StatusCallback impl
    //======================================================

    public void reportStatus(StatusReport report, Object payload)
    {
        // no-op
    }


    ///=======================================================
    //  HyperlinkListener impl
    //  =======================================================

    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        // Only activation (a click) is handled; hover enter and exit events are ignored.
        if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType()))
        {
            // The string form of the link URL is matched against the two marker constants, and any
            // other link does nothing.
            String url = e.getURL().toString();
            if (url.equals(DNLD_DEL_CURSOR_URL))
            {
                // show the dialog
                if (_dnldDelCursorDlg == null)
                {
                    // First click builds the dialog: a read-only script editor with Refresh and OK
                    // buttons below it, right-aligned.
                    _dnldDelCursorDlg = new JDialog(Support.getViewerFrame(),
                            Support.getString("MAPPINGEDIT_DNLD_DEL_CURSOR_DLG_WINT_DNLD_CURSOR"));
                    SQLAnyGridBagPanel panel = new SQLAnyGridBagPanel();
                    SQLAnyGridBagPanel buttonPanel = new SQLAnyGridBagPanel();

                    // editor
                    _dnldDelCursorEditor = new SQLAnyEditor();
                    _dnldDelCursorEditor.setEditable(false);
                    panel.add(_dnldDelCursorEditor.getScrollPane(), 1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);

                    // refresh button
                    _dnldDelCursorRefreshBtn = new SybButton(Support.getString("MAPPINGEDIT_DNLD_DEL_CURSOR_DLG_BTTN_REFRESH"));
                    _dnldDelCursorRefreshBtn.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent evt)
                        {
                            refreshDownloadCursorDlg(false);
                        }
                    });
                    buttonPanel.add(_dnldDelCursorRefreshBtn, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

                    // ok button
                    _dnldDelCursorOKBtn = new SybButton(Support.getString("MAPPINGEDIT_DNLD_DEL_CURSOR_DLG_BTTN_OK"));
                    _dnldDelCursorOKBtn.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent evt)
                        {
                            // OK only hides the dialog, so later clicks reuse it instead of
                            // building it again.
                            _dnldDelCursorDlg.setVisible(false);
                        }
                    });
                    buttonPanel.add(_dnldDelCursorOKBtn, 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

                    // add buttons to panel
                    panel.add(buttonPanel, 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_NONE);

                    // encapsulate and show dialog
                    refreshDownloadCursorDlg(true);
                    _dnldDelCursorDlg.setContentPane(panel);
                    _dnldDelCursorDlg.pack();
                    _dnldDelCursorDlg.setLocationRelativeTo(MLDownloadDeleteSubsetSettingsEditor.this);
                    _dnldDelCursorDlg.setVisible(true);
                }
                else
                {
                    // Later clicks reposition and refresh the dialog; even if regeneration fails,
                    // the next line shows it with the text from its last refresh.
                    _dnldDelCursorDlg.setLocationRelativeTo(MLDownloadDeleteSubsetSettingsEditor.this);
                    refreshDownloadCursorDlg(true);
                    _dnldDelCursorDlg.setVisible(true);
                }
            }
            else if (url.equals(NAMED_PARM_URL))
            {
                // Opens the named-parameter help page.
                Support.showHelpIndex("HELP_ML_NAMED_PARMS", Support.getViewerFrame());
            }
        }
    }


    //======================================================
    // ItemListener impl
    //======================================================

    public void itemStateChanged(ItemEvent e)
    {
        // Only the combo is handled; when the tab does not apply, or during loading, the selection
        // is not written back.
        if (e.getSource() == _filterStrategyComboBox)
        {
            if (!isTabApplicable() || _isLoading)
                return;

            // Updates the cached choice before writing and firing, because _enableComponents reads
            // the cache to decide what to show.
            _deleteSubset = (DownloadDeleteSubset) _filterStrategyComboBox.getSelectedUserData();
            _syncSettings.setDownloadDeleteSubset(_deleteSubset);
            fireStateChanged();
            _enableComponents();
        }
        else if (!isTabOptionsApplicable() || _isLoading)
        {
            return;
        }
    }


    //======================================================
    // Component overrides
    //======================================================

    public void setEnabled(boolean enabled)
    {
        // _enableComponents calls super.setEnabled again from applicability, so that result wins;
        // setEnabled(true) with no mapping still leaves the panel disabled.
        super.setEnabled(enabled);

        _enableComponents();
    }


    //======================================================
    // Listener methods
    //======================================================

    void addChangeListener(ChangeListener listener)
    {
        _listeners.add(ChangeListener.class, listener);
    }

    void removeChangeListener(ChangeListener listener)
    {
        _listeners.remove(ChangeListener.class, listener);
    }

    /**
     * Follows the EventListenerList layout of class/listener pairs, walking from the end; one
     * ChangeEvent is created lazily on the first match and shared by all ChangeListeners.
     */
    protected void fireStateChanged()
    {
        Object[] listeners = _listeners.getListenerList();
        ChangeEvent event = null;
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == ChangeListener.class)
            {
                if (event == null)
                    event = new ChangeEvent(this);
                ((ChangeListener) listeners[i + 1]).stateChanged(event);
            }
        }
    }


    //======================================================
    // Support methods
    //======================================================

    private void _enableComponents()
    {
        // Show the right panel.
        CardLayout layout = (CardLayout) _mainCardPanel.getLayout();
        // The panel's own enabled state follows applicability, and the disabled card shows the
        // reason text.
        if (isTabApplicable())
        {
            super.setEnabled(true);
            layout.show(_mainCardPanel, ENABLED);
        }
        else
        {
            super.setEnabled(false);
            String reason = tabNotApplicableReason();
            _disabledLabel.setText(reason);
            layout.show(_mainCardPanel, DISABLED);
        }

        // change visibility
        boolean glueNeeded = true;
        boolean tableVisible = true;
        boolean colrefVisible = true;
        boolean addtableVisible = true;

        // table visibility
        if (_deleteSubset == DownloadDeleteSubset.NONE)
            tableVisible = false;
        else if (_deleteSubset == DownloadDeleteSubset.SAME && _syncSettings != null)
        {
            if (_syncSettings.getDownloadSubset() != DownloadSubset.CUSTOM)
                tableVisible = false;
            else if (_syncSettings.getDeleteTrackingMode() != DeleteTrackingMode.SHADOW)
                tableVisible = false;
        }

        // add table visibility
        if (_deleteSubset != DownloadDeleteSubset.CUSTOM)
            addtableVisible = false;

        // columns used visibility
        colrefVisible = tableVisible;
        // Column panel: for example CUSTOM with non-shadow tracking shows the expression and table
        // list but hides the columns; SAME, custom download subset and shadow tracking shows the
        // expression and the columns.
        if (_syncSettings != null && _syncSettings.getDeleteTrackingMode() != DeleteTrackingMode.SHADOW)
            colrefVisible = false;

        // glue necessary
        if (tableVisible)
            glueNeeded = false;

        // change visibility of items
        _exprPanel.setVisible(tableVisible);
        _addTablePanel.setVisible(addtableVisible);
        _colPanel.setVisible(colrefVisible);

        // add glue if necessary
        if (glueNeeded)
            _mainPanel.add(_glue, 0, 60, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS_NONE);
        else
            _mainPanel.remove(_glue);

        // update description text
        if (_deleteSubset == DownloadDeleteSubset.SAME)
        {
            _exprDescPane.setText(MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_SENT_EXPR_WILL_BE_ADDED"),
                                                     new Object[] {
                                                         "<a href='" + DNLD_DEL_CURSOR_URL + "'>",
                                                         "</a>" }));
        }
        else
        {
            _exprDescPane.setText(MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_DELETE_SUBSET_SENT_WRITE_EXPR"),
                                                     new Object[] {
                                                         "<a href='" + DNLD_DEL_CURSOR_URL + "'>", "</a>",
                                                         "<a href='" + NAMED_PARM_URL + "'>", "</a>",
                                                         "{ ml s.username}" }));
        }

        // show the download subset values read-only
        if (_deleteSubset == DownloadDeleteSubset.SAME &&
            _syncSettings.getDownloadSubset() == DownloadSubset.CUSTOM)
        {
            // when showing set the fields
            boolean wasLoading = _isLoading;
            _isLoading = true;
            _addTableTextField.setText(_syncSettings.getCustomDownloadSubsetTableList());
            // These values are set with _isLoading true, so the document listener does not
            // write them to the delete-subset settings.
            _exprEditor.setText(_syncSettings.getCustomDownloadSubsetWhereClauses());
            _isLoading = wasLoading;

            // disable editor
            _exprEditor.setEditable(false);
            _exprLabel.setEnabled(false);
        }
        else
        {
            // enabled editor
            _exprEditor.setEditable(true);
            _exprLabel.setEnabled(true);
        }

        // validate contents
        validate();
    }

    /**
     * Reports whether we're debugging loading and saving data.
     */
    private boolean _isLoadSaveDebuggingEnabled()
    {
        return Dbg.isMessageTypeEnabled("com.sybase.mobilink.plugin.MLDownloadDeleteSubsetSettingsEditor.+loadSave");
    }
}
