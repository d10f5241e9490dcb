/*
 * Edits the download-subset settings of one table mapping inside a Swing panel. A combo box picks
 * none, user, remote or custom subsetting, and a card layout shows the matching detail controls: a
 * column of the same table, a joined table with a join condition, or a free filter expression with
 * extra tables. setMapping and setDatabaseSyncModel supply the data, and loadFromMemory then
 * copies the SyncSettings into the controls while _isLoading is set. After that, item and document
 * listeners write each user change straight back and notify ChangeListeners. A hyperlink opens a
 * dialog with the regenerated download cursor script, and destroy detaches everything.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.plugin.DoNotShowAgainDialog;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyEditor;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyIconTextUserData;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.sqlanywhere.util.SQLAnyTextUserData;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.Dbg;
import com.sybase.util.HypertextButton;
import com.sybase.util.SybButton;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybRadioButton;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.common.StatusCallback;
import welredex.ml.design.common.StatusReport;
import welredex.ml.design.event.MLEvent;
import welredex.ml.design.event.MLEventID;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.SyncSettings;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DColumnName;
import welredex.ml.design.schema.DColumnReference;
import welredex.ml.design.schema.DSchema;
import welredex.ml.design.schema.DTable;
import welredex.ml.design.schema.DTableReference;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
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
import javax.swing.text.html.HTMLDocument;

/**
 * The panel is the single listener for all its combo boxes, radio buttons, documents, hyperlinks
 * and the custom panel's ancestry, so each callback tells its sources apart by object identity; it
 * also serves as the status callback passed to script regeneration.
 */
class MLDownloadSubsetSettingsEditor extends SQLAnyGridBagPanel implements ItemListener, DocumentListener, HyperlinkListener, AncestorListener, StatusCallback {
   /**
    * Shared by every instance and filled once by the static block, in the order NONE, USER,
    * REMOTE, CUSTOM; each item carries its DownloadSubset as user data, which is what
    * setSelectedUserData and getSelectedUserData match on.
    */
   private static final Vector<SQLAnyTextUserData> ITEMS = new Vector();
   /**
    * Card names of _mainCardPanel; _init and _enableComponents use equal string literals, so a
    * change here must be made there as well.
    */
   private static final String DISABLED = "Disabled";
   private static final String ENABLED = "Enabled";
   /**
    * Link targets embedded in the HTML description panes; hyperlinkUpdate compares the clicked URL
    * with the same literal strings to choose between the cursor dialog and the named-parameter
    * help.
    */
   private static final String DNLD_CURSOR_URL = "http://download_cursor";
   private static final String NAMED_PARM_URL = "http://named_parm";
   /**
    * Holds only ChangeListener entries; destroy sets it to null, so adding, removing or firing
    * listeners after destroy throws a NullPointerException.
    */
   private EventListenerList _listeners = new EventListenerList();
   private DatabaseSyncModel _databaseSyncModel;
   private MLTableMappingEditorMapping _mapping;
   /**
    * Derived from the mapping in setMapping and null whenever the mapping is null; every write in
    * the listeners goes through this object.
    */
   private SyncSettings _syncSettings;
   /**
    * The subset the editor treats as active. loadFromMemory refreshes it from the settings and
    * itemStateChanged from the combo; under a CUSTOM download type it keeps the stored value while
    * the combo shows NONE, and it decides which settings group the listeners and saveToMemory
    * write.
    */
   private DownloadSubset _downloadSubset;
   private HypertextButton _helpLink;
   private SQLAnyLabel _downloadSubsetLabel;
   private SQLAnyComboBox<SQLAnyTextUserData> _downloadSubsetComboBox;
   private SQLAnyLabel _mainDescLabel;
   private SybRadioButton _sameTableRadioButton;
   private SQLAnyLabel _sameTableColumnLabel;
   private SybRadioButton _joinedTableRadioButton;
   private SQLAnyLabel _joinedTableLabel;
   private SQLAnyLabel _joinedTableColumnLabel;
   private SQLAnyLabel _joinedTableConditionTextLabel;
   private SQLAnyTextField _joinedTableConditionLeftReadOnlyTextField;
   private SQLAnyLabel _joinedTableConditionEqualsLabel;
   private SQLAnyTextField _joinedTableConditionRightReadOnlyTextField;
   private SybRadioButton _invisibleRadioButton;
   private SQLAnyLabel _filterDescLabel1;
   private SQLAnyLabel _filterDescLabel2;
   private SQLAnyLabel _joinedTableSharedRowLabel;
   private SQLAnyComboBox<SQLAnyIconTextUserData> _sameTableColumnComboBox;
   private SQLAnyComboBox<SQLAnyIconTextUserData> _joinedTableComboBox;
   private SQLAnyComboBox<SQLAnyIconTextUserData> _joinedTableColumnComboBox;
   private SQLAnyComboBox<SQLAnyIconTextUserData> _joinedTableConditionLeftComboBox;
   private SQLAnyComboBox<SQLAnyIconTextUserData> _joinedTableConditionRightComboBox;
   private JEditorPane _customFilterDescPane;
   private SQLAnyLabel _customFilterExprLabel;
   private SQLAnyEditor _customExpressionEditor;
   private JEditorPane _customTablesDescPane;
   private SQLAnyLabel _customTablesLabel;
   private SQLAnyTextField _customTablesTextField;
   private MLDisabledReasonLabel _disabledLabel;
   private SQLAnyGridBagPanel _disabledPanel;
   private SQLAnyGridBagPanel _mainPanel;
   private SybCardLayoutPanel _mainCardPanel;
   private SQLAnyGridBagPanel _nonePanel;
   private SQLAnyGridBagPanel _userOrRemotePanel;
   private SQLAnyGridBagPanel _customPanel;
   private SybCardLayoutPanel _detailsCardPanel;
   private JDialog _downloadCursorDlg;
   private SQLAnyEditor _downloadCursorEditor;
   private SybButton _downloadCursorRefreshBtn;
   private SybButton _downloadCursorOKBtn;
   /**
    * Set for the whole of loadFromMemory, so the item and document events raised by programmatic
    * selection return early instead of writing half-loaded values back into the settings.
    */
   private boolean _isLoading;
   /**
    * Under a CUSTOM download type, loadFromMemory stores the real subset here while the combo
    * shows NONE, and saveToMemory writes this value back rather than the combo's.
    */
   private DownloadSubset _typeSubset;
   private MLMappingEditor _mappingEditor;

   /**
    * The mapping editor provides the text completer for the expression editor and is asked to save
    * all its tabs before the download cursor script is regenerated.
    */
   MLDownloadSubsetSettingsEditor(MLMappingEditor mappingEditor) {
      super(SQLAnyPanelConstants.INSETS_NONE);
      this._mappingEditor = mappingEditor;
      // Runs after the field is assigned, because _init reads the text completer from the mapping
      // editor.
      this._init();
   }

   /**
    * Builds the component tree in two card levels. _mainCardPanel switches between the editing
    * panel and a panel giving the reason the tab is unavailable, and inside the editing panel
    * _detailsCardPanel switches between the none, user-or-remote and custom detail panels.
    * Listeners are attached only at the end, after every model is set, so building the controls
    * raises no events into the handlers.
    */
   private void _init() {
      FlowLayout leftFL = new FlowLayout();
      JPanel leftPanel = new JPanel(leftFL);
      SQLAnyGridBagPanel structPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      this._nonePanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      this._userOrRemotePanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      this._filterDescLabel1 = new SQLAnyLabel();
      // Text stays empty until itemStateChanged sets the USER or the REMOTE wording.
      this._userOrRemotePanel.add(this._filterDescLabel1, 0, 10, 0, 1, 1.0F, 0.0F, 17, 2, SQLAnyPanelConstants.INSETS_FIRST);
      this._filterDescLabel2 = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SENC_COL_FOR_SUBSETTING"));
      this._userOrRemotePanel.add(this._filterDescLabel2, 0, 11, 0, 1, 1.0F, 0.0F, 17, 2, SQLAnyPanelConstants.INSETS_MIDDLE);
      this._sameTableRadioButton = new SybRadioButton(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_RADB_USE_COLUMN_IN_CONSOLIDATED"));
      this._userOrRemotePanel.add(this._sameTableRadioButton, 0, 20, 0, 1, 1.0F, 0.0F, 17, 2, SQLAnyPanelConstants.INSETS_INDENT_FIRST);
      JPanel sameTableColumnPanel = new JPanel();
      // Axis 0 is BoxLayout.X_AXIS, so label, strut and combo sit in one row.
      sameTableColumnPanel.setLayout(new BoxLayout(sameTableColumnPanel, 0));
      this._sameTableColumnComboBox = new SQLAnyComboBox();
      this._sameTableColumnLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_COLUMN_NAME"));
      this._sameTableColumnLabel.setLabelFor(this._sameTableColumnComboBox);
      sameTableColumnPanel.add(this._sameTableColumnLabel);
      // The gap is the left plus the right inset of INSETS_MIDDLE.
      sameTableColumnPanel.add(Box.createHorizontalStrut(SQLAnyPanelConstants.INSETS_MIDDLE.left + SQLAnyPanelConstants.INSETS_MIDDLE.right));
      sameTableColumnPanel.add(this._sameTableColumnComboBox);
      // The left inset is doubled, so the column row is indented further than the radio button
      // above it.
      this._userOrRemotePanel.add(sameTableColumnPanel, 0, 30, 0, 1, 0.0F, 0.0F, 17, 0, new Insets(SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.top, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.left + SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.left, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.bottom, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.right));
      this._joinedTableRadioButton = new SybRadioButton(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_RADB_USE_COLUMN_IN_JOINED"));
      // The top inset is doubled to set the join option apart from the same-table row.
      this._userOrRemotePanel.add(this._joinedTableRadioButton, 0, 40, 0, 1, 1.0F, 0.0F, 17, 2, new Insets(SQLAnyPanelConstants.INSETS_INDENT_FIRST.top * 2, SQLAnyPanelConstants.INSETS_INDENT_FIRST.left, SQLAnyPanelConstants.INSETS_INDENT_FIRST.bottom, SQLAnyPanelConstants.INSETS_INDENT_FIRST.right));
      this._joinedTableComboBox = new SQLAnyComboBox();
      this._joinedTableLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_TABLE_TO_JOIN"));
      this._joinedTableLabel.setLabelFor(this._joinedTableComboBox);
      this._userOrRemotePanel.add(this._joinedTableLabel, 0, 50, 1, 1, 0.0F, 0.0F, 17, 0, new Insets(SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.top, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.left * 2, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.bottom, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.right));
      this._userOrRemotePanel.add(this._joinedTableComboBox, 1, 50, 0, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_LAST);
      this._joinedTableColumnComboBox = new SQLAnyComboBox();
      this._joinedTableColumnLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_COLUMN_TO_MATCH"));
      this._joinedTableColumnLabel.setLabelFor(this._joinedTableColumnComboBox);
      this._userOrRemotePanel.add(this._joinedTableColumnLabel, 0, 60, 1, 1, 0.0F, 0.0F, 17, 0, new Insets(SQLAnyPanelConstants.INSETS_INDENT_LAST.top, SQLAnyPanelConstants.INSETS_INDENT_LAST.left + SQLAnyPanelConstants.INSETS_INDENT_LAST.left, SQLAnyPanelConstants.INSETS_INDENT_LAST.bottom, SQLAnyPanelConstants.INSETS_INDENT_LAST.right));
      this._userOrRemotePanel.add(this._joinedTableColumnComboBox, 1, 60, 0, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_LAST);
      this._joinedTableConditionTextLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_JOIN_CONDITION"));
      this._userOrRemotePanel.add(this._joinedTableConditionTextLabel, 0, 70, 1, 1, 0.0F, 0.0F, 17, 0, new Insets(SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.top, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.left * 2, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.bottom, SQLAnyPanelConstants.INSETS_INDENT_MIDDLE.right));
      this._joinedTableConditionLeftReadOnlyTextField = new SQLAnyTextField(true);
      this._joinedTableConditionLeftComboBox = new SQLAnyComboBox();
      // Keeps the combo at least 100 pixels wide if the grid is squeezed; the height stays the
      // combo's own minimum.
      this._joinedTableConditionLeftComboBox.setMinimumSize(new Dimension(100, this._joinedTableConditionLeftComboBox.getMinimumSize().height));
      this._joinedTableConditionEqualsLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_EQUALS"));
      this._joinedTableConditionRightReadOnlyTextField = new SQLAnyTextField(true);
      this._joinedTableConditionRightComboBox = new SQLAnyComboBox();
      this._joinedTableConditionRightComboBox.setMinimumSize(new Dimension(100, this._joinedTableConditionRightComboBox.getMinimumSize().height));
      this._joinedTableConditionTextLabel.setLabelFor(this._joinedTableConditionLeftComboBox);
      FlowLayout leftSubPanelFL = new FlowLayout();
      JPanel leftSubPanel = new JPanel(leftSubPanelFL);
      // Alignment 3 is FlowLayout.LEADING; the vertical gap reuses the top of the middle inset.
      leftSubPanelFL.setAlignment(3);
      leftSubPanelFL.setVgap(SQLAnyPanelConstants.INSETS_MIDDLE.top);
      SQLAnyGridBagPanel tbd = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      // The condition row reads: read-only remote table text and left column, the equals label,
      // then read-only joined table text and right column.
      tbd.add(this._joinedTableConditionLeftReadOnlyTextField, 1, 10, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_NONE);
      tbd.add(this._joinedTableConditionLeftComboBox, 2, 10, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_NONE);
      leftSubPanel.add(tbd);
      leftSubPanel.add(this._joinedTableConditionEqualsLabel);
      tbd = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      tbd.add(this._joinedTableConditionRightReadOnlyTextField, 1, 10, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_NONE);
      tbd.add(this._joinedTableConditionRightComboBox, 2, 10, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_NONE);
      leftSubPanel.add(tbd);
      this._userOrRemotePanel.add(leftSubPanel, 1, 70, 1, 2, 0.0F, 1.0F, 17, 3, SQLAnyPanelConstants.INSETS_NONE);
      // Hidden member of the group, selected to show neither option as chosen.
      this._invisibleRadioButton = new SybRadioButton();
      this._invisibleRadioButton.setVisible(false);
      // One group makes all three buttons mutually exclusive, so choosing either visible option
      // deselects the other and fires item events for both.
      SQLAnyButtonGroup.createButtonGroup(new SybRadioButton[]{this._sameTableRadioButton, this._joinedTableRadioButton, this._invisibleRadioButton});
      // Glue in the last row takes the spare height, so the controls stay at the top of the card.
      this._userOrRemotePanel.add(Box.createGlue(), 0, 90, 0, 1, 0.0F, 1.0F, 10, 3, SQLAnyPanelConstants.INSETS_NONE);
      this._customPanel = new SQLAnyGridBagPanel();
      this._helpLink = new HypertextButton(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SENT_HELP_LINK"), Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_TTIP_HELP_LINK"));
      // The message receives an anchor pair whose href is the download cursor marker, an anchor
      // pair for the named-parameter marker and a final literal text argument; clicks on either
      // link reach hyperlinkUpdate.
      this._customFilterDescPane = mkHyperLinkLabel(MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SENT_SQL_EXPRESSION_TO_USE"), new Object[]{"<a href='http://download_cursor'>", "</a>", "<a href='http://named_parm'>", "</a>", "{ ml s.username}"}), this._helpLink);
      this._customFilterDescPane.addHyperlinkListener(this);
      this._customPanel.add(this._customFilterDescPane, 0, 10, 0, 1, 1.0F, 0.0F, 17, 2, SQLAnyPanelConstants.INSETS_FIRST);
      this._customFilterExprLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_FILTER_EXPRESSION"));
      this._customExpressionEditor = new SQLAnyEditor();
      // Gives the filter expression editor the same completion source as the rest of the mapping
      // editor.
      this._customExpressionEditor.setTextCompleterClient(this._mappingEditor.getTextCompleterClient());
      this._customFilterExprLabel.setLabelFor(this._customExpressionEditor);
      this._customPanel.add(this._customFilterExprLabel, 0, 120, 0, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_FIRST);
      this._customPanel.add(this._customExpressionEditor.getScrollPane(), 0, 130, 0, 1, 1.0F, 0.5F, 17, 1, SQLAnyPanelConstants.INSETS_LAST);
      // Starts empty; setMapping fills it with text that names the consolidated table and holds a
      // download cursor link.
      this._customTablesDescPane = mkHyperLinkLabel("", this._helpLink);
      this._customTablesDescPane.addHyperlinkListener(this);
      this._customPanel.add(this._customTablesDescPane, 0, 140, 0, 1, 1.0F, 0.0F, 17, 2, SQLAnyPanelConstants.INSETS);
      this._customTablesLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_TABLES_TO_ADD"));
      this._customPanel.add(this._customTablesLabel, 0, 150, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_LAST);
      this._customTablesTextField = new SQLAnyTextField();
      this._customTablesLabel.setLabelFor(this._customTablesTextField);
      this._customPanel.add(this._customTablesTextField, 1, 150, 0, 1, 1.0F, 0.0F, 17, 2, SQLAnyPanelConstants.INSETS_LAST);
      // Lets ancestorRemoved hide the download cursor dialog when the custom panel stops being
      // shown.
      this._customPanel.addAncestorListener(this);
      this._mainPanel = new SQLAnyGridBagPanel();
      this._mainDescLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SENT_DNLD_DIFF_SUBSETS"));
      this._mainPanel.add(this._mainDescLabel, 0, 5, 0, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS);
      this._downloadSubsetComboBox = new SQLAnyComboBox();
      // The model is set before the item listener is added at the end of _init, so this raises no
      // event.
      this._downloadSubsetComboBox.setModel(new DefaultComboBoxModel(ITEMS));
      this._downloadSubsetLabel = new SQLAnyLabel(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_DOWNLOAD_SUBSET"));
      this._downloadSubsetLabel.setLabelFor(this._downloadSubsetComboBox);
      SQLAnyGridBagPanel subsetPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      subsetPanel.add(this._downloadSubsetLabel, 0, 0, 1, 1, 0.0F, 0.0F, 17, 0, new Insets(SQLAnyPanelConstants.INSETS_MIDDLE.top, 0, SQLAnyPanelConstants.INSETS_MIDDLE.bottom, SQLAnyPanelConstants.INSETS_MIDDLE.right));
      subsetPanel.add(this._downloadSubsetComboBox, 1, 0, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_MIDDLE);
      this._mainPanel.add(subsetPanel, 0, 10, 0, 1, 0.0F, 0.0F, 17, 0, new Insets(SQLAnyPanelConstants.INSETS.top + SQLAnyPanelConstants.INSETS.top, SQLAnyPanelConstants.INSETS.left, SQLAnyPanelConstants.INSETS.bottom, SQLAnyPanelConstants.INSETS.right));
      this._detailsCardPanel = new SybCardLayoutPanel();
      // Cards are named by DownloadSubset.toString(); USER has no card of its own and is shown on
      // the REMOTE card by setCardLayout.
      this._detailsCardPanel.add(this._nonePanel, DownloadSubset.NONE.toString());
      this._detailsCardPanel.add(this._userOrRemotePanel, DownloadSubset.REMOTE.toString());
      this._detailsCardPanel.add(this._customPanel, DownloadSubset.CUSTOM.toString());
      this._mainPanel.add(this._detailsCardPanel, 0, 20, 1, 1, 1.0F, 1.0F, 17, 1, SQLAnyPanelConstants.INSETS_NONE);
      this._helpLink.setAlwaysUnderline(true);
      // The help link opens this editor's help topic over the viewer frame.
      this._helpLink.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            Support.showHelpIndex("HELP_ML_DOWNLOAD_SUBSET_SETTINGS_EDITOR", Support.getViewerFrame());
         }
      });
      this._mainPanel.add(this._helpLink, 0, 30, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS_MIDDLE);
      this._disabledPanel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
      // Shown instead of _mainPanel when tabNotApplicableReason returns text; _enableComponents
      // puts that text in the label.
      this._disabledLabel = new MLDisabledReasonLabel();
      this._disabledPanel.add(this._disabledLabel, 1, 10, 1, 1, 0.0F, 0.0F, 10, 0, SQLAnyPanelConstants.INSETS);
      this._mainCardPanel = new SybCardLayoutPanel();
      this._mainCardPanel.add(this._mainPanel, "Enabled");
      this._mainCardPanel.add(this._disabledPanel, "Disabled");
      // The outer panel holds only the main card panel, with glue below it taking any leftover
      // height.
      this.add(this._mainCardPanel, 1, 10, 1, 1, 1.0F, 1.0F, 17, 1, SQLAnyPanelConstants.INSETS_NONE);
      this.add(Box.createVerticalGlue(), 1, 30, 1, 0, 0.0F, 0.0F, 17, 3, SQLAnyPanelConstants.INSETS_NONE);
      // Registered last; destroy removes exactly this set of item and document listeners.
      this._downloadSubsetComboBox.addItemListener(this);
      this._sameTableRadioButton.addItemListener(this);
      this._sameTableColumnComboBox.addItemListener(this);
      this._joinedTableRadioButton.addItemListener(this);
      this._joinedTableComboBox.addItemListener(this);
      this._joinedTableColumnComboBox.addItemListener(this);
      this._joinedTableConditionLeftComboBox.addItemListener(this);
      this._joinedTableConditionRightComboBox.addItemListener(this);
      this._customTablesTextField.getDocument().addDocumentListener(this);
      this._customExpressionEditor.getDocument().addDocumentListener(this);
   }

   /**
    * Tears down in two phases: first every listener this panel registered is removed and owned
    * helpers are destroyed, released or hidden, then every reference is cleared. It must be the
    * last call on the instance, since any later method or event that reaches a field meets null.
    */
   public void destroy() {
      this._downloadSubsetComboBox.removeItemListener(this);
      this._sameTableRadioButton.removeItemListener(this);
      this._sameTableColumnComboBox.removeItemListener(this);
      this._joinedTableRadioButton.removeItemListener(this);
      this._joinedTableComboBox.removeItemListener(this);
      this._joinedTableColumnComboBox.removeItemListener(this);
      this._joinedTableConditionLeftComboBox.removeItemListener(this);
      this._joinedTableConditionRightComboBox.removeItemListener(this);
      this._customTablesTextField.getDocument().removeDocumentListener(this);
      this._customExpressionEditor.getDocument().removeDocumentListener(this);
      this._customExpressionEditor.destroy();
      this._customFilterDescPane.removeHyperlinkListener(this);
      this._customTablesDescPane.removeHyperlinkListener(this);
      this._customPanel.removeAncestorListener(this);
      this._helpLink.releaseResources();
      // The dialog exists only once the download cursor link has been clicked.
      if (this._downloadCursorDlg != null) {
         this._downloadCursorDlg.setVisible(false);
      }

      this._listeners = null;
      this._databaseSyncModel = null;
      this._mapping = null;
      this._syncSettings = null;
      this._downloadSubset = null;
      this._helpLink = null;
      this._downloadSubsetLabel = null;
      this._downloadSubsetComboBox = null;
      this._sameTableRadioButton = null;
      this._sameTableColumnLabel = null;
      this._sameTableColumnComboBox = null;
      this._joinedTableRadioButton = null;
      this._joinedTableLabel = null;
      this._joinedTableComboBox = null;
      this._joinedTableColumnLabel = null;
      this._joinedTableColumnComboBox = null;
      this._joinedTableConditionTextLabel = null;
      this._joinedTableConditionLeftReadOnlyTextField = null;
      this._joinedTableConditionLeftComboBox = null;
      this._joinedTableConditionEqualsLabel = null;
      this._joinedTableConditionRightReadOnlyTextField = null;
      this._joinedTableConditionRightComboBox = null;
      this._invisibleRadioButton = null;
      this._customTablesTextField = null;
      this._customFilterExprLabel = null;
      this._customExpressionEditor = null;
      this._customFilterDescPane = null;
      this._customTablesDescPane = null;
      this._customTablesLabel = null;
      this._mainDescLabel = null;
      this._filterDescLabel1 = null;
      this._filterDescLabel2 = null;
      this._joinedTableSharedRowLabel = null;
      this._disabledPanel = null;
      this._mainPanel = null;
      this._mainCardPanel = null;
      this._userOrRemotePanel = null;
      this._customPanel = null;
      this._detailsCardPanel = null;
      // The label's own destroy runs before its field is cleared on the next line.
      this._disabledLabel.destroy();
      this._disabledLabel = null;
      this._downloadCursorDlg = null;
      this._downloadCursorEditor = null;
      this._downloadCursorRefreshBtn = null;
      this._downloadCursorOKBtn = null;
      this._mappingEditor = null;
   }

   /**
    * Builds a read-only, transparent, borderless HTML pane that passes for a label with links. Its
    * body font family and size come from the look-and-feel Label.font, and links take the
    * foreground color of the given hypertext button so they look like that button.
    */
   static JEditorPane mkHyperLinkLabel(String strRawHtmlText, HypertextButton hyperTextButton) {
      Font fontLabel = UIManager.getFont("Label.font");
      JEditorPane pane = new JEditorPane("text/html", strRawHtmlText);
      pane.setEditable(false);
      pane.setOpaque(false);
      pane.setBorder(null);
      Color clrLink = hyperTextButton.getForeground();
      // The mask 16777215 (0xFFFFFF) drops the alpha byte before the color is printed in hex; a
      // link color of red 0x33, green 0x66, blue 0x99 has getRGB() 0xFF336699, masks to 0x336699
      // and gives the rule a { color: #336699}.
      String strBodyRule = "body { font-family: " + fontLabel.getFamily() + "; font-size: " + fontLabel.getSize() + "pt; padding-bottom:1px } " + "a { color: #" + Integer.toHexString(clrLink.getRGB() & 16777215) + "}";
      ((HTMLDocument) pane.getDocument()).getStyleSheet().addRule(strBodyRule);
      return pane;
   }

   DatabaseSyncModel getDatabaseSyncModel() {
      return this._databaseSyncModel;
   }

   void setDatabaseSyncModel(DatabaseSyncModel databaseSyncModel) {
      this._databaseSyncModel = databaseSyncModel;
   }

   MLTableMappingEditorMapping getMapping() {
      return this._mapping;
   }

   /**
    * Only rebinds the editor; the controls are not reloaded until loadFromMemory runs. A null
    * mapping leaves settings and subset null and keeps the previous radio and description texts.
    */
   void setMapping(MLTableMappingEditorMapping mapping) {
      this._mapping = mapping;
      // Settings and subset are derived in a chain, each null if the step before it is null.
      this._syncSettings = this._mapping != null ? this._mapping.getTableMapping().getSyncSettings() : null;
      this._downloadSubset = this._syncSettings != null ? this._syncSettings.getDownloadSubset() : null;
      if (this._mapping != null) {
         String s = this._mapping.getTableMapping().getConsolidatedTable().toString();
         // Both radio labels and the extra-tables text are formatted with the consolidated table's
         // name.
         this._sameTableRadioButton.setText(MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_RADB_TABLE"), new Object[]{s}));
         this._joinedTableRadioButton.setText(MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_RADB_ANOTHER_TABLE"), new Object[]{s}));
         // The href inserted here is the download cursor marker, so this pane's link opens the
         // same dialog as the filter description's link.
         s = MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SENT_EXTRA_TABLES"), new Object[]{s, "<a href='http://download_cursor'>", "</a>"});
         this._customTablesDescPane.setText(s);
      }

   }

   /**
    * Applicable exactly when there is no reason text to show.
    */
   boolean isTabApplicable() {
      return this.tabNotApplicableReason() == null;
   }

   /**
    * Checks in order: no mapping, mapping marked for deletion, then the table model's own
    * download-subset reason; null at the end means the subset can be edited.
    */
   String tabNotApplicableReason() {
      if (this._mapping == null) {
         return Support.getString("MAPPINGEDIT_SENT_NO_TABLE_SELECTED");
      } else {
         return this._mapping.isMarkedForDeletion() ? Support.getString("MAPPINGEDIT_SENT_TABLE_MARKED_FOR_DEL") : MLTableMappingEditorTableModel.downloadSubsetNotApplicableReason(this._mapping);
      }
   }

   /**
    * Options need an applicable tab and a tracked subset other than NONE; with NONE every detail
    * control is disabled and the detail listeners do nothing.
    */
   boolean isTabOptionsApplicable() {
      return this.isTabApplicable() && this._downloadSubset != DownloadSubset.NONE;
   }

   SQLAnyComboBox getDownloadSubsetComboBox() {
      return this._downloadSubsetComboBox;
   }

   SybRadioButton getSameTableRadioButton() {
      return this._sameTableRadioButton;
   }

   SQLAnyComboBox getSameTableColumnComboBox() {
      return this._sameTableColumnComboBox;
   }

   SybRadioButton getJoinedTableRadioButton() {
      return this._joinedTableRadioButton;
   }

   SybComboBox getJoinedTableComboBox() {
      return this._joinedTableComboBox;
   }

   SybComboBox getJoinedTableColumnComboBox() {
      return this._joinedTableColumnComboBox;
   }

   SybComboBox getJoinedTableConditionLeftComboBox() {
      return this._joinedTableConditionLeftComboBox;
   }

   SybComboBox getJoinedTableConditionRightComboBox() {
      return this._joinedTableConditionRightComboBox;
   }

   SQLAnyTextField getCustomTablesTextField() {
      return this._customTablesTextField;
   }

   SQLAnyEditor getCustomExpressionEditor() {
      return this._customExpressionEditor;
   }

   /**
    * Copies the settings into the controls in an order the populate helpers depend on: each combo
    * is filled before its stored value is selected, and the joined table is selected before the
    * joined-column combos are filled, because that helper reads the selected table. The combos are
    * filled for every subset, so switching later finds the lists ready. When the mapping is
    * missing or not fully defined, everything is cleared instead.
    */
   void loadFromMemory() {
      this._isLoading = true;
      if (this._mapping != null && this._mapping.isFullyDefined()) {
         this._downloadSubset = this._syncSettings.getDownloadSubset();
         this._syncSettings.setDownloadSubset(this._downloadSubset);
         // With NONE, selecting the hidden radio button leaves neither visible option chosen.
         if (this._downloadSubset == DownloadSubset.NONE) {
            this._invisibleRadioButton.setSelected(true);
            this._downloadSubsetComboBox.setSelectedUserData(DownloadSubset.NONE);
            this._populateSameTableColumnComboBox();
            this._populateJoinedTableComboBox();
            this._populateLeftColumnComboBox();
            this._populateJoinedColumnComboBoxes();
         } else if (this._downloadSubset == DownloadSubset.USER) {
            // A CUSTOM download type keeps the stored subset in _typeSubset while the combo, and
            // with it the detail card, shows NONE; _downloadSubset still holds USER, which
            // _enableComponents uses.
            if (this._syncSettings.getDownloadType() == DownloadType.CUSTOM) {
               this._typeSubset = DownloadSubset.USER;
               this._downloadSubsetComboBox.setSelectedUserData(DownloadSubset.NONE);
            } else {
               this._downloadSubsetComboBox.setSelectedUserData(DownloadSubset.USER);
            }

            this._populateSameTableColumnComboBox();
            // Each stored reference is selected right after its combo has been filled from the
            // current schema.
            this._sameTableColumnComboBox.setSelectedUserData(this._syncSettings.getUserDownloadSubsetNonJoinColumn());
            this._populateJoinedTableComboBox();
            this._joinedTableComboBox.setSelectedUserData(this._syncSettings.getUserDownloadSubsetJoinTable());
            this._populateLeftColumnComboBox();
            this._joinedTableConditionLeftComboBox.setSelectedUserData(this._syncSettings.getUserDownloadSubsetJoinLeft());
            this._populateJoinedColumnComboBoxes();
            this._joinedTableColumnComboBox.setSelectedUserData(this._syncSettings.getUserDownloadSubsetJoinColumn());
            this._joinedTableConditionRightComboBox.setSelectedUserData(this._syncSettings.getUserDownloadSubsetJoinRight());
            // The radio is chosen last; its item events return early because _isLoading is still
            // set, and _enableComponents below reads this selection.
            if (!this._syncSettings.isUserDownloadSubsetJoin()) {
               this._sameTableRadioButton.setSelected(true);
            } else {
               this._joinedTableRadioButton.setSelected(true);
            }
         } else if (this._downloadSubset == DownloadSubset.REMOTE) {
            if (this._syncSettings.getDownloadType() == DownloadType.CUSTOM) {
               this._typeSubset = DownloadSubset.REMOTE;
               this._downloadSubsetComboBox.setSelectedUserData(DownloadSubset.NONE);
            } else {
               this._downloadSubsetComboBox.setSelectedUserData(DownloadSubset.REMOTE);
            }

            this._populateSameTableColumnComboBox();
            this._sameTableColumnComboBox.setSelectedUserData(this._syncSettings.getRemoteDownloadSubsetNonJoinColumn());
            this._populateJoinedTableComboBox();
            this._joinedTableComboBox.setSelectedUserData(this._syncSettings.getRemoteDownloadSubsetJoinTable());
            this._populateLeftColumnComboBox();
            this._joinedTableConditionLeftComboBox.setSelectedUserData(this._syncSettings.getRemoteDownloadSubsetJoinLeft());
            this._populateJoinedColumnComboBoxes();
            this._joinedTableColumnComboBox.setSelectedUserData(this._syncSettings.getRemoteDownloadSubsetJoinColumn());
            this._joinedTableConditionRightComboBox.setSelectedUserData(this._syncSettings.getRemoteDownloadSubsetJoinRight());
            if (!this._syncSettings.isRemoteDownloadSubsetJoin()) {
               this._sameTableRadioButton.setSelected(true);
            } else {
               this._joinedTableRadioButton.setSelected(true);
            }

            // The REMOTE branch also loads the custom table list and where clauses, which the USER
            // branch does not.
            this._customTablesTextField.setText(this._syncSettings.getCustomDownloadSubsetTableList());
            this._customExpressionEditor.setText(this._syncSettings.getCustomDownloadSubsetWhereClauses());
         } else if (this._downloadSubset == DownloadSubset.CUSTOM) {
            if (this._syncSettings.getDownloadType() == DownloadType.CUSTOM) {
               this._typeSubset = DownloadSubset.CUSTOM;
               this._downloadSubsetComboBox.setSelectedUserData(DownloadSubset.NONE);
            } else {
               this._downloadSubsetComboBox.setSelectedUserData(DownloadSubset.CUSTOM);
            }

            // The custom branch still fills the column combos, so they are ready if the user
            // changes the subset.
            this._customTablesTextField.setText(this._syncSettings.getCustomDownloadSubsetTableList());
            this._customExpressionEditor.setText(this._syncSettings.getCustomDownloadSubsetWhereClauses());
            this._populateSameTableColumnComboBox();
            this._populateJoinedTableComboBox();
            this._populateLeftColumnComboBox();
            this._populateJoinedColumnComboBoxes();
         }

         this._enableComponents();
      } else {
         // Either there is no mapping or it is incomplete: every list and text is emptied and the
         // hidden radio is selected.
         this._invisibleRadioButton.setSelected(true);
         this._sameTableColumnComboBox.clear();
         this._joinedTableComboBox.clear();
         this._joinedTableColumnComboBox.clear();
         this._joinedTableConditionLeftComboBox.clear();
         this._joinedTableConditionRightComboBox.clear();
         this._customTablesTextField.setText("");
         this._customExpressionEditor.setText("");
         this._enableComponents();
      }

      // The dialog could still show the script of the previously loaded mapping, so it is hidden.
      if (this._downloadCursorDlg != null) {
         this._downloadCursorDlg.setVisible(false);
      }

      // These texts depend on the mapping's remote table and on the joined table just selected.
      this._updateJoinedTableConditionLeftReadOnlyTextField();
      this._updateJoinedTableConditionRightReadOnlyTextField();
      this._isLoading = false;
   }

   /**
    * Writes the controls back in one pass, and only when the options apply. The stored subset
    * comes from _typeSubset under a CUSTOM download type and from the combo otherwise, while which
    * fields follow is decided by _downloadSubset. Each branch notifies listeners once; NONE writes
    * nothing further.
    */
   void saveToMemory() {
      if (this.isTabOptionsApplicable()) {
         boolean isJoin = this._joinedTableRadioButton.isSelected();
         if (this._syncSettings.getDownloadType() == DownloadType.CUSTOM) {
            this._syncSettings.setDownloadSubset(this._typeSubset);
         } else {
            this._syncSettings.setDownloadSubset((DownloadSubset)this._downloadSubsetComboBox.getSelectedUserData());
         }

         if (this._downloadSubset == DownloadSubset.USER) {
            this._syncSettings.setUserDownloadSubsetJoin(isJoin);
            // In same-table mode only the column is written; stored join references stay as they
            // were, and loadFromMemory shows them again later.
            if (!isJoin) {
               this._syncSettings.setUserDownloadSubsetNonJoinColumn((DColumnName)this._sameTableColumnComboBox.getSelectedUserData());
            } else {
               this._syncSettings.setUserDownloadSubsetJoinTable((DTableReference)this._joinedTableComboBox.getSelectedUserData());
               this._syncSettings.setUserDownloadSubsetJoinColumn((DColumnReference)this._joinedTableColumnComboBox.getSelectedUserData());
               this._syncSettings.setUserDownloadSubsetJoinLeft((DColumnReference)this._joinedTableConditionLeftComboBox.getSelectedUserData());
               this._syncSettings.setUserDownloadSubsetJoinRight((DColumnReference)this._joinedTableConditionRightComboBox.getSelectedUserData());
            }

            // Listeners are told once after the whole group has been written, not per field.
            this.fireStateChanged();
         } else if (this._downloadSubset == DownloadSubset.REMOTE) {
            this._syncSettings.setRemoteDownloadSubsetJoin(isJoin);
            if (!isJoin) {
               this._syncSettings.setRemoteDownloadSubsetNonJoinColumn((DColumnName)this._sameTableColumnComboBox.getSelectedUserData());
            } else {
               this._syncSettings.setRemoteDownloadSubsetJoinTable((DTableReference)this._joinedTableComboBox.getSelectedUserData());
               this._syncSettings.setRemoteDownloadSubsetJoinColumn((DColumnReference)this._joinedTableColumnComboBox.getSelectedUserData());
               this._syncSettings.setRemoteDownloadSubsetJoinLeft((DColumnReference)this._joinedTableConditionLeftComboBox.getSelectedUserData());
               this._syncSettings.setRemoteDownloadSubsetJoinRight((DColumnReference)this._joinedTableConditionRightComboBox.getSelectedUserData());
            }

            this.fireStateChanged();
         } else if (this._downloadSubset == DownloadSubset.CUSTOM) {
            // Blank text is stored as null: a table list of two spaces trims to an empty string
            // and becomes null.
            String strTab = this._customTablesTextField.getText().trim();
            if (strTab.isEmpty()) {
               strTab = null;
            }

            this._syncSettings.setCustomDownloadSubsetTableList(strTab);
            String strExpr = this._customExpressionEditor.getText().trim();
            if (strExpr.isEmpty()) {
               strExpr = null;
            }

            // The where clauses get the same blank-to-null rule as the table list.
            this._syncSettings.setCustomDownloadSubsetWhereClauses(strExpr);
            this.fireStateChanged();
         }

      }
   }

   /**
    * Always reports valid; this tab performs no checks before saving.
    */
   boolean verify() {
      return true;
   }

   void addChangeListener(ChangeListener listener) {
      this._listeners.add(ChangeListener.class, listener);
   }

   void removeChangeListener(ChangeListener listener) {
      this._listeners.remove(ChangeListener.class, listener);
   }

   /**
    * EventListenerList stores alternating class and listener entries, so the loop steps by two
    * from the end and reaches the most recently added listener first. One ChangeEvent is created
    * lazily on the first match and shared by all listeners; with no listeners none is made.
    */
   protected void fireStateChanged() {
      Object[] list = this._listeners.getListenerList();
      ChangeEvent event = null;

      for(int i = list.length - 2; i >= 0; i -= 2) {
         if (list[i] == ChangeListener.class) {
            if (event == null) {
               event = new ChangeEvent(this);
            }

            ((ChangeListener)list[i + 1]).stateChanged(event);
         }
      }

   }

   /**
    * After the superclass call, _enableComponents sets the panel's enabled state again from tab
    * applicability and adjusts every child control, so the final state follows applicability
    * rather than the argument alone.
    */
   public void setEnabled(boolean isEnabled) {
      super.setEnabled(isEnabled);
      this._enableComponents();
   }

   public void ancestorAdded(AncestorEvent event) {
   }

   /**
    * Swing also sends this when an ancestor is made invisible, so the dialog hides when the custom
    * card is swapped out or the tab is left.
    */
   public void ancestorRemoved(AncestorEvent event) {
      if (this._downloadCursorDlg != null) {
         this._downloadCursorDlg.setVisible(false);
      }

   }

   public void ancestorMoved(AncestorEvent event) {
   }

   /**
    * Acts only if the dialog exists and is showing, unless forced, which the first build needs
    * because the dialog is not yet visible. It saves the whole mapping editor so the scripts
    * reflect unsaved edits, regenerates the event scripts with this panel as the status callback,
    * and on failure returns with the old text left in place. Otherwise it shows the generated
    * download cursor script of the mapped consolidated table.
    */
   private void refreshDownloadCursorDlg(boolean isForcingRefresh) {
      boolean isValid = false;
      if (this._downloadCursorDlg != null && (isForcingRefresh || this._downloadCursorDlg.isVisible())) {
         this._mappingEditor.saveToMemory();
         // The final argument 0 is passed through as given; a false result ends the refresh before
         // the editor text is touched.
         if (!SyncModelBO.regenerateEventScripts(Support.getViewerFrame(), this._databaseSyncModel, this, 0)) {
            return;
         }

         // The script is looked up by event ID and by the consolidated table of the current
         // mapping, so it follows whichever mapping is loaded.
         MLEvent download_cursor = this._databaseSyncModel.getTableEvent(MLEventID.T_DOWNLOAD_CURSOR, this._mapping.getTableMapping().getConsolidatedTable());
         this._downloadCursorEditor.setText(download_cursor.getGeneratedScript().getText());
      }

   }

   /**
    * Status reports from script regeneration are ignored.
    */
   public void reportStatus(StatusReport statusReport, Object userData) {
   }

   /**
    * Acts only on ACTIVATED events, so hovering over a link does nothing. The first download
    * cursor click builds the dialog lazily and fills it before packing, so the packed size fits
    * the script; later clicks reuse the dialog, centre it again on this panel and show it.
    */
   public void hyperlinkUpdate(HyperlinkEvent e) {
      if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
         String strUrl = e.getURL().toString();
         if (strUrl.equals("http://download_cursor")) {
            if (this._downloadCursorDlg == null) {
               this._downloadCursorDlg = new JDialog(Support.getViewerFrame(), Support.getString("MAPPINGEDIT_DNLD_CURSOR_DLG_WINT_DNLD_CURSOR"));
               SQLAnyGridBagPanel content = new SQLAnyGridBagPanel();
               SQLAnyGridBagPanel southPanel = new SQLAnyGridBagPanel();
               this._downloadCursorEditor = new SQLAnyEditor();
               // The editor only displays generated text; edits here would not reach the settings.
               this._downloadCursorEditor.setEditable(false);
               content.add(this._downloadCursorEditor.getScrollPane(), 1, 1, 1, 1, 1.0F, 1.0F, 17, 1, SQLAnyPanelConstants.INSETS);
               this._downloadCursorRefreshBtn = new SybButton(Support.getString("MAPPINGEDIT_DNLD_CURSOR_DLG_BTTN_REFRESH"));
               this._downloadCursorRefreshBtn.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent event) {
                     MLDownloadSubsetSettingsEditor.this.refreshDownloadCursorDlg(false);
                  }
               });
               southPanel.add(this._downloadCursorRefreshBtn, 1, 1, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS);
               this._downloadCursorOKBtn = new SybButton(Support.getString("MAPPINGEDIT_DNLD_CURSOR_DLG_BTTN_OK"));
               this._downloadCursorOKBtn.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent event) {
                     MLDownloadSubsetSettingsEditor.this._downloadCursorDlg.setVisible(false);
                  }
               });
               southPanel.add(this._downloadCursorOKBtn, 2, 1, 1, 1, 0.0F, 0.0F, 17, 0, SQLAnyPanelConstants.INSETS);
               content.add(southPanel, 1, 2, 1, 1, 0.0F, 0.0F, 13, 0, SQLAnyPanelConstants.INSETS_NONE);
               // Forced because the dialog is not visible yet, which would otherwise skip the
               // refresh.
               this.refreshDownloadCursorDlg(true);
               this._downloadCursorDlg.setContentPane(content);
               this._downloadCursorDlg.pack();
               this._downloadCursorDlg.setLocationRelativeTo(this);
               this._downloadCursorDlg.setVisible(true);
            } else {
               this._downloadCursorDlg.setLocationRelativeTo(this);
               this.refreshDownloadCursorDlg(false);
               this._downloadCursorDlg.setVisible(true);
            }
         } else if (strUrl.equals("http://named_parm")) {
            // The named-parameter link opens a help topic instead of a dialog.
            Support.showHelpIndex("HELP_ML_NAMED_PARMS", Support.getViewerFrame());
         }
      }

   }

   /**
    * Runs on every combo change, even while loading, so the detail card always follows the combo.
    */
   private void setCardLayout(DownloadSubset downloadSubset) {
      // USER and REMOTE share the same details card.
      if (downloadSubset == DownloadSubset.USER) {
         downloadSubset = DownloadSubset.REMOTE;
      }

      CardLayout cardLayout = (CardLayout)this._detailsCardPanel.getLayout();
      cardLayout.show(this._detailsCardPanel, downloadSubset.toString());
   }

   /**
    * Item events are handled without checking their state, so one user change can run a branch
    * twice or for two sources: choosing a new combo entry raises a DESELECTED and a SELECTED
    * event, and picking one radio button also deselects the other. For example, switching the
    * combo from USER to REMOTE: on the first event the combo already returns REMOTE, which differs
    * from _downloadSubset, so the warning shows; on the second they are equal and it does not show
    * again.
    */
   public void itemStateChanged(ItemEvent e) {
      Object source = e.getSource();
      if (source == this._downloadSubsetComboBox) {
         DownloadSubset downloadSubset = (DownloadSubset)this._downloadSubsetComboBox.getSelectedUserData();
         this.setCardLayout(downloadSubset);
         // The card switches first; storing is skipped when the tab is not applicable or while
         // loading.
         if (!this.isTabApplicable() || this._isLoading) {
            return;
         }

         boolean isDownloadSubsetChanged = downloadSubset != this._downloadSubset;
         this._downloadSubset = downloadSubset;
         // The combo's subset is stored at once, without waiting for saveToMemory.
         this._syncSettings.setDownloadSubset((DownloadSubset)this._downloadSubsetComboBox.getSelectedUserData());
         // The radio selection is restored from the new subset's stored join flag; these
         // selections raise radio events that run the radio branches below.
         if (this._downloadSubset == DownloadSubset.USER) {
            if (!this._syncSettings.isUserDownloadSubsetJoin()) {
               this._sameTableRadioButton.setSelected(true);
            } else {
               this._joinedTableRadioButton.setSelected(true);
            }

            // USER and REMOTE share one card, so only the description and column label texts tell
            // them apart.
            this._filterDescLabel1.setText(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SENT_STRATEGY_USES_COL_USER"));
            this._joinedTableColumnLabel.setText(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_COL_WITH_USER"));
         } else if (this._downloadSubset == DownloadSubset.REMOTE) {
            if (isDownloadSubsetChanged) {
               // Shown only on a real change to REMOTE; the dialog is keyed by the given profile
               // setting name.
               DoNotShowAgainDialog.showWarningDialog(Support.getViewerFrame(), Support.getString("MAPPINGEDIT_WARN_DOWNLOAD_SUBSET_REMOTE"), Support.getProfile(), "WarnDownloadSubsetRemote");
            }

            if (!this._syncSettings.isRemoteDownloadSubsetJoin()) {
               this._sameTableRadioButton.setSelected(true);
            } else {
               this._joinedTableRadioButton.setSelected(true);
            }

            this._filterDescLabel1.setText(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SENT_STRATEGY_USED_COL_REMOTE"));
            this._joinedTableColumnLabel.setText(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_LBCM_COLUMN_TO_MATCH"));
         }

         // NONE and CUSTOM come straight here and only notify and re-enable.
         this.fireStateChanged();
         this._enableComponents();
      } else {
         // Detail controls store values only when a subset other than NONE is active and no load
         // is in progress.
         if (!this.isTabOptionsApplicable() || this._isLoading) {
            return;
         }

         // Each control writes into the user or the remote group of settings according to the
         // tracked subset; under CUSTOM these controls store nothing.
         if (source == this._sameTableRadioButton) {
            if (this._downloadSubset == DownloadSubset.USER) {
               this._syncSettings.setUserDownloadSubsetJoin(false);
               this.fireStateChanged();
            } else if (this._downloadSubset == DownloadSubset.REMOTE) {
               this._syncSettings.setRemoteDownloadSubsetJoin(false);
               this.fireStateChanged();
            }

            this._enableComponents();
         } else if (source == this._joinedTableRadioButton) {
            // Choosing join mode saves every control at once, so the join table, column and both
            // condition columns are stored together with the join flag.
            this.saveToMemory();
            this._enableComponents();
         } else if (source == this._sameTableColumnComboBox) {
            if (this._downloadSubset == DownloadSubset.USER) {
               this._syncSettings.setUserDownloadSubsetNonJoinColumn((DColumnName)this._sameTableColumnComboBox.getSelectedUserData());
               this.fireStateChanged();
            } else if (this._downloadSubset == DownloadSubset.REMOTE) {
               this._syncSettings.setRemoteDownloadSubsetNonJoinColumn((DColumnName)this._sameTableColumnComboBox.getSelectedUserData());
               this.fireStateChanged();
            }

         } else if (source == this._joinedTableComboBox) {
            // A new joined table changes which columns can be matched, so its column lists and the
            // right-hand table text are rebuilt before the table is stored.
            this._populateJoinedColumnComboBoxes();
            this._updateJoinedTableConditionRightReadOnlyTextField();
            if (this._downloadSubset == DownloadSubset.USER) {
               this._syncSettings.setUserDownloadSubsetJoinTable((DTableReference)this._joinedTableComboBox.getSelectedUserData());
               this.fireStateChanged();
            } else if (this._downloadSubset == DownloadSubset.REMOTE) {
               this._syncSettings.setRemoteDownloadSubsetJoinTable((DTableReference)this._joinedTableComboBox.getSelectedUserData());
               this.fireStateChanged();
            }

         } else if (source == this._joinedTableColumnComboBox) {
            if (this._downloadSubset == DownloadSubset.USER) {
               this._syncSettings.setUserDownloadSubsetJoinColumn((DColumnReference)this._joinedTableColumnComboBox.getSelectedUserData());
               this.fireStateChanged();
            } else if (this._downloadSubset == DownloadSubset.REMOTE) {
               this._syncSettings.setRemoteDownloadSubsetJoinColumn((DColumnReference)this._joinedTableColumnComboBox.getSelectedUserData());
               this.fireStateChanged();
            }

         } else if (source == this._joinedTableConditionLeftComboBox) {
            if (this._downloadSubset == DownloadSubset.USER) {
               this._syncSettings.setUserDownloadSubsetJoinLeft((DColumnReference)this._joinedTableConditionLeftComboBox.getSelectedUserData());
               this.fireStateChanged();
            } else if (this._downloadSubset == DownloadSubset.REMOTE) {
               this._syncSettings.setRemoteDownloadSubsetJoinLeft((DColumnReference)this._joinedTableConditionLeftComboBox.getSelectedUserData());
               this.fireStateChanged();
            }

         } else if (source == this._joinedTableConditionRightComboBox) {
            if (this._downloadSubset == DownloadSubset.USER) {
               this._syncSettings.setUserDownloadSubsetJoinRight((DColumnReference)this._joinedTableConditionRightComboBox.getSelectedUserData());
               this.fireStateChanged();
            } else if (this._downloadSubset == DownloadSubset.REMOTE) {
               this._syncSettings.setRemoteDownloadSubsetJoinRight((DColumnReference)this._joinedTableConditionRightComboBox.getSelectedUserData());
               this.fireStateChanged();
            }

         }
      }
   }

   /**
    * Attribute, insert and remove changes all go to one handler.
    */
   public void changedUpdate(DocumentEvent e) {
      this._handleDocumentEvent(e);
   }

   public void insertUpdate(DocumentEvent e) {
      this._handleDocumentEvent(e);
   }

   public void removeUpdate(DocumentEvent e) {
      this._handleDocumentEvent(e);
   }

   /**
    * Each keystroke stores the trimmed text and notifies listeners. Unlike saveToMemory, an empty
    * result is stored as an empty string rather than null, so clearing the field stores "".
    * Nothing is stored while loading or when no subset other than NONE is active.
    */
   private void _handleDocumentEvent(DocumentEvent e) {
      if (this.isTabOptionsApplicable() && !this._isLoading) {
         String s = null;
         Document doc = e.getDocument();
         if (doc == this._customTablesTextField.getDocument()) {
            s = this._customTablesTextField.getText().trim();
            this._syncSettings.setCustomDownloadSubsetTableList(s);
            this.fireStateChanged();
         } else if (doc == this._customExpressionEditor.getDocument()) {
            s = this._customExpressionEditor.getText().trim();
            this._syncSettings.setCustomDownloadSubsetWhereClauses(s);
            this.fireStateChanged();
         }

      }
   }

   /**
    * Chooses the main card, then enables detail controls. Without an applicable tab the disabled
    * card shows the reason, and since the options cannot apply either, the panel is disabled.
    * Otherwise only the controls of the active kind are touched: user-or-remote controls follow
    * the radio selection, custom ones follow applicability alone. For example, REMOTE with the
    * same-table radio chosen enables both radios and the column label and combo, and disables
    * every join detail.
    */
   private void _enableComponents() {
      boolean isTabOptionsApplicable = this.isTabOptionsApplicable();
      boolean isCustomDownloadSubset = this._downloadSubset == DownloadSubset.CUSTOM;
      boolean isSameTable = this._sameTableRadioButton.isSelected();
      CardLayout cardLayout = (CardLayout)this._mainCardPanel.getLayout();
      String strReason;
      if (this.isTabApplicable()) {
         super.setEnabled(true);
         cardLayout.show(this._mainCardPanel, "Enabled");
      } else {
         super.setEnabled(isTabOptionsApplicable);
         strReason = this.tabNotApplicableReason();
         this._disabledLabel.setText(strReason);
         cardLayout.show(this._mainCardPanel, "Disabled");
      }

      if (!isCustomDownloadSubset) {
         this._sameTableRadioButton.setEnabled(isTabOptionsApplicable);
         this._sameTableColumnLabel.setEnabled(isTabOptionsApplicable && isSameTable);
         this._sameTableColumnComboBox.setEnabled(isTabOptionsApplicable && isSameTable);
         this._joinedTableRadioButton.setEnabled(isTabOptionsApplicable);
         this._joinedTableLabel.setEnabled(isTabOptionsApplicable && !isSameTable);
         this._joinedTableComboBox.setEnabled(isTabOptionsApplicable && !isSameTable);
         this._joinedTableColumnLabel.setEnabled(isTabOptionsApplicable && !isSameTable);
         this._joinedTableColumnComboBox.setEnabled(isTabOptionsApplicable && !isSameTable);
         this._joinedTableConditionTextLabel.setEnabled(isTabOptionsApplicable && !isSameTable);
         this._joinedTableConditionLeftReadOnlyTextField.setEnabled(isTabOptionsApplicable && !isSameTable);
         // Repainted so the read-only field's look follows its new enabled state at once.
         this._joinedTableConditionLeftReadOnlyTextField.repaint();
         this._joinedTableConditionLeftComboBox.setEnabled(isTabOptionsApplicable && !isSameTable);
         this._joinedTableConditionEqualsLabel.setEnabled(isTabOptionsApplicable && !isSameTable);
         this._joinedTableConditionRightReadOnlyTextField.setEnabled(isTabOptionsApplicable && !isSameTable);
         this._joinedTableConditionRightReadOnlyTextField.repaint();
         this._joinedTableConditionRightComboBox.setEnabled(isTabOptionsApplicable && !isSameTable);
         // Join mode is offered only when there is another table to join and the right-hand
         // condition list has columns.
         if (this._joinedTableComboBox.getItemCount() == 0 || this._joinedTableConditionRightComboBox.getItemCount() == 0) {
            this._joinedTableRadioButton.setEnabled(false);
         }
      } else {
         this._customTablesDescPane.setEnabled(isTabOptionsApplicable);
         this._customTablesTextField.setEnabled(isTabOptionsApplicable);
         this._customFilterExprLabel.setEnabled(isTabOptionsApplicable);
         this._customExpressionEditor.setEnabled(isTabOptionsApplicable);
      }

   }

   /**
    * Lists the mapped consolidated table's columns whose type allows subsetting, each labelled
    * from column name and type name, with a separate icon for primary key columns and the column
    * reference as user data. The TreeSet orders the items by their natural ordering and drops any
    * that compare equal. It expects a mapping whose consolidated table is found in the schema.
    */
   private void _populateSameTableColumnComboBox() {
      Set<SQLAnyIconTextUserData> set = new TreeSet();
      TableMapping tm = this._mapping.getTableMapping();
      DSchema consolidatedSchema = this._databaseSyncModel.getConsolidatedSchema();
      DTable consolidatedTable = consolidatedSchema.findTable(tm.getConsolidatedTable());

      for (DColumn dColumn : consolidatedTable.getColumns()) {
         if (dColumn.getType().getType().isSupportedForSubset()) {
            set.add(new SQLAnyIconTextUserData(dColumn.isPrimaryKey() ? MLPluginImageConstants.ICON_CONSPKEY : MLPluginImageConstants.ICON_CONSCOLUMN, SQLAnyUtils.buildNameWithOwner(dColumn.getName(), dColumn.getType().getTypeName()), dColumn.asColumnReference()));
         }
      }

      this._sameTableColumnComboBox.setModel(new DefaultComboBoxModel(set.toArray(new SQLAnyIconTextUserData[0])));
   }

   /**
    * Offers every consolidated table except the mapped one, compared by table reference and
    * labelled from table and owner name, with the table reference as user data.
    */
   private void _populateJoinedTableComboBox() {
      Set<SQLAnyIconTextUserData> set = new TreeSet();
      DTable[] consolidatedTables = this._databaseSyncModel.getConsolidatedSchema().getTables();
      DTableReference consolidatedReference = this._mapping.getTableMapping().getConsolidatedTable();

      for (DTable consolidatedTable : consolidatedTables) {
         if (!consolidatedReference.equals(consolidatedTable.asTableReference())) {
            set.add(new SQLAnyIconTextUserData(MLPluginImageConstants.ICON_CONSTABLE, SQLAnyUtils.buildNameWithOwner(consolidatedTable.getTableName(), consolidatedTable.getOwnerName()), consolidatedTable.asTableReference()));
         }
      }

      this._joinedTableComboBox.setModel(new DefaultComboBoxModel(set.toArray(new SQLAnyIconTextUserData[0])));
   }

   /**
    * Fills the two join column lists from the table chosen in the joined-table combo: the
    * match-column list keeps only types allowed for subsetting, while the right-hand condition
    * list takes every column. The current selections are read as display strings first and passed
    * to setSelectedItem after the models are replaced. With no joined table both lists end up
    * empty.
    */
   private void _populateJoinedColumnComboBoxes() {
      Set<SQLAnyIconTextUserData> setJoinedColumns = new TreeSet();
      Set<SQLAnyIconTextUserData> setJoinedColumnsValues = new TreeSet();
      DTableReference tr = (DTableReference)this._joinedTableComboBox.getSelectedUserData();
      DSchema consolidatedSchema = this._databaseSyncModel.getConsolidatedSchema();
      DTable table = null;
      String joinedColumn = this._joinedTableColumnComboBox.getSelectedString();
      String joinedValue = this._joinedTableConditionRightComboBox.getSelectedString();
      if (tr != null) {
         table = consolidatedSchema.findTable(tr);

         for (DColumn dColumn : table.getColumns()) {
            if (dColumn.getType().getType().isSupportedForSubset()) {
               setJoinedColumns.add(new SQLAnyIconTextUserData(dColumn.isPrimaryKey() ? MLPluginImageConstants.ICON_CONSPKEY : MLPluginImageConstants.ICON_CONSCOLUMN, SQLAnyUtils.buildNameWithOwner(dColumn.getName(), dColumn.getType().getTypeName()), dColumn.asColumnReference()));
            }

            setJoinedColumnsValues.add(new SQLAnyIconTextUserData(dColumn.isPrimaryKey() ? MLPluginImageConstants.ICON_CONSPKEY : MLPluginImageConstants.ICON_CONSCOLUMN, SQLAnyUtils.buildNameWithOwner(dColumn.getName(), dColumn.getType().getTypeName()), dColumn.asColumnReference()));
         }
      }

      this._joinedTableColumnComboBox.setModel(new DefaultComboBoxModel(setJoinedColumns.toArray(new SQLAnyIconTextUserData[0])));
      this._joinedTableConditionRightComboBox.setModel(new DefaultComboBoxModel(setJoinedColumnsValues.toArray(new SQLAnyIconTextUserData[0])));
      this._joinedTableColumnComboBox.setSelectedItem(joinedColumn);
      this._joinedTableConditionRightComboBox.setSelectedItem(joinedValue);
   }

   /**
    * The left side of the join condition may use any column of the mapped consolidated table, so
    * no type filter is applied here.
    */
   private void _populateLeftColumnComboBox() {
      Set<SQLAnyIconTextUserData> set = new TreeSet();
      DTableReference tr = this._mapping.getTableMapping().getConsolidatedTable();
      DSchema consolidatedSchema = this._databaseSyncModel.getConsolidatedSchema();
      DTable consolidatedTable = consolidatedSchema.findTable(tr);

      for (DColumn dColumn : consolidatedTable.getColumns()) {
         set.add(new SQLAnyIconTextUserData(dColumn.isPrimaryKey() ? MLPluginImageConstants.ICON_CONSPKEY : MLPluginImageConstants.ICON_CONSCOLUMN, SQLAnyUtils.buildNameWithOwner(dColumn.getName(), dColumn.getType().getTypeName()), dColumn.asColumnReference()));
      }

      this._joinedTableConditionLeftComboBox.setModel(new DefaultComboBoxModel(set.toArray(new SQLAnyIconTextUserData[0])));
   }

   /**
    * Shows the mapping's remote table owner and name, or placeholder wording when there is no
    * mapping or no remote table.
    */
   private void _updateJoinedTableConditionLeftReadOnlyTextField() {
      if (this._mapping != null) {
         DTableReference tableReference = this._mapping.getTableMapping().getRemoteTable();
         if (tableReference != null) {
            String strText = MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SUBT_JOIN_CONDITION_TABLE"), new Object[]{tableReference.getOwnerName(), tableReference.getTableName()});
            this._joinedTableConditionLeftReadOnlyTextField.setText(strText);
            return;
         }
      }

      String strText = MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SUBT_JOIN_CONDITION_TABLE"), new Object[]{Support.getString("SUBT_REMOTE_TABLE_OWNER"), Support.getString("SUBT_REMOTE_TABLE_NAME")});
      this._joinedTableConditionLeftReadOnlyTextField.setText(strText);
   }

   /**
    * Uses the same format for the selected joined table, with placeholder wording when none is
    * selected.
    */
   private void _updateJoinedTableConditionRightReadOnlyTextField() {
      DTableReference tableReference = (DTableReference)this._joinedTableComboBox.getSelectedUserData();
      String strText;
      if (tableReference != null) {
         strText = MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SUBT_JOIN_CONDITION_TABLE"), new Object[]{tableReference.getOwnerName(), tableReference.getTableName()});
         this._joinedTableConditionRightReadOnlyTextField.setText(strText);
      } else {
         strText = MessageText.format(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_SUBT_JOIN_CONDITION_TABLE"), new Object[]{Support.getString("SUBT_JOINED_TABLE_OWNER"), Support.getString("SUBT_JOINED_TABLE_NAME")});
         this._joinedTableConditionRightReadOnlyTextField.setText(strText);
      }
   }

   /**
    * Reports whether the load-and-save debug message type of this class is switched on in Dbg.
    */
   private boolean _isLoadSaveDebuggingEnabled() {
      return Dbg.isMessageTypeEnabled("com.sybase.mobilink.plugin.MLDownloadSubsetSettingsEditor.+loadSave");
   }

   static {
      // This order is the order shown in the download subset combo.
      ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_CMBO_NONE"), DownloadSubset.NONE));
      ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_CMBO_USER"), DownloadSubset.USER));
      ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_CMBO_REMOTE"), DownloadSubset.REMOTE));
      ITEMS.add(new SQLAnyTextUserData(Support.getString("MAPPINGEDIT_DOWNLOAD_SUBSET_CMBO_CUSTOM"), DownloadSubset.CUSTOM));
   }
}
