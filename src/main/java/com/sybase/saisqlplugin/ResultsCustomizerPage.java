/*
 * Lets the user set how query results are shown: the null marker, a row limit, a truncation
 * length, grid or text style, grid-only options, the result-set font and, for two plugins only,
 * the source of date/time formatting. The constructor first loads the stored preferences into the
 * _opt_ fields and then builds the Swing controls from them. acceptChanges copies the control
 * values back into those fields and writes them through the plugin, and validateChanges refuses a
 * format-source change while any connection is busy. Grid-only controls are disabled and
 * re-enabled as the two style radio buttons toggle. A nested combo box handles the font choice,
 * and a nested Runnable runs an option statement on each open connection.
 */
package com.sybase.saisqlplugin;

import com.sybase.util.DialogUtils;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFontChooser;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UserDataComboBox;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLImages;
import sybase.isql.ISQLPreference;

/**
 * Sub page of general preferences, used for customizing the results table.
 */
class ResultsCustomizerPage extends BasePage implements ItemListener {
    /**
     * The _opt_ fields hold the values loaded in readSettings, which createUI uses to initialise
     * the controls. acceptChanges overwrites them and then writes every one back, so a field it
     * leaves alone is saved with its loaded value.
     */
    private String _opt_nulls;
    private int _opt_maxDisplayRows;
    private int _opt_truncationLength;
    private String _opt_dateTimeFormatSource;
    private boolean _opt_showResultsWithGrids;
    private boolean _opt_autoRefetch;
    private boolean _opt_disableEditing;
    private boolean _opt_showRowNumber;
    private String _opt_resultSetFont;

    /**
     * Like the other grid-only options, this is updated from its checkbox only while grids are
     * selected; otherwise the loaded value is saved again unchanged.
     */
    private boolean _opt_autoReleaseLocks;

    private JPanel _gridOptionPanel = null;
    /**
     * Null means the grid option controls are currently enabled. A non-null value means they were
     * disabled and this cookie is what restores them.
     */
    private Object _gridOptionsEnablingCookie = null;  // used when disabling the
                                                       //  grid options controls

    private SybCheckBox _autoRefetch;
    private SybCheckBox _autoReleaseLocks;
    private SybCheckBox _disableEditing;
    private JTextField _nullsField;
    private UserDataComboBox _maxDisplayRows;
    private NumericTextField _truncationLength;
    private SybCheckBox _showRowNumber;
    private FontComboBox _cbFont;

    private SybRadioButton _grids = null;
    private SybRadioButton _text = null;

    private UserDataComboBox _dateTimeFormatSource;

    /**
     * Set from the stored description when the page opens, and refreshed from the combo box when
     * changes are accepted with a custom font chosen.
     */
    private Font _customFontObject = null;  // even when the custom option is not
                                            //  selected it may be useful to
                                            //  know what the custom font value is
    
    /**
     * Constructor.
     */
    ResultsCustomizerPage(BasePlugin plugin, ISQLConnection connection) {
    	// readSettings must run before createUI, because every control takes its initial state
    	// from the _opt_ fields.
    	super(plugin, connection);
        readSettings();
        createUI();
    }

    /**
     * Each read names the stored preference and gives the value used in its place; for example the
     * row limit falls back to 500 and truncation to 256.
     */
    private void readSettings() {
        ISQLPreference[] prefs = _plugin.getPreferences(null);
        _opt_maxDisplayRows = readIntPreference(prefs, "maximumDisplayedRows",
                                                500);
        _opt_truncationLength = readIntPreference(prefs, "truncationLength",
                                                  256);
        _opt_nulls = readStringPreference(prefs, "nulls",
                                          "(NULL)");
        _opt_autoRefetch = readBooleanPreference(prefs, "autoRefetch",
                                                 true);

        _opt_disableEditing
            = readBooleanPreference(prefs, "disableResultsEditing",
                                    false);
        _opt_showRowNumber
                = readBooleanPreference(prefs, "showResultsRowNumber",
                                        true);
        // The stored font is either one of the markers "(SYSTEM)" or "(EDITOR)" or a font
        // description that createGridOptionPanel parses.
        _opt_resultSetFont
                = readStringPreference(prefs, "resultSetFont",
                                               "(SYSTEM)");
        _opt_showResultsWithGrids
                = readBooleanPreference(prefs, "showResultsWithGrids",
                                        true);
        
            
        _opt_autoReleaseLocks = readBooleanPreference(prefs, "autoReleaseLocks", 
        		false);
        
        _opt_dateTimeFormatSource = readStringPreference(prefs, "dateTimeFormatSource",
                "dbisql");
    }

    /**
     * Drops references to the controls before the base class tears down.
     */
    public void destroy() {
        _nullsField = null;
        _maxDisplayRows = null;
        _truncationLength = null;
        _dateTimeFormatSource = null;
        _autoReleaseLocks = null;
        _autoRefetch = null;
        _disableEditing = null;
        _showRowNumber = null;
        _grids = null;
        _text = null;
        super.destroy();
    }

    /**
     * Creates the GUI.
     */
    private void createUI( ) {
        JPanel panel;
        GridBagConstraints gbc;

        // Each group gets 5 pixels below it.
        Insets defaultInsets = new Insets(0, 0, 5, 0);

        // Both groups span column 0 with weightx 1.0, so they stretch to the page width, but
        // weighty 0 keeps them at their preferred height.
        panel = createDisplayGroup( );
        gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.HORIZONTAL,
                                     defaultInsets, 0, 0);
        add(panel, gbc);

        panel = createStyleGroup( );
        gbc = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.HORIZONTAL,
                                     defaultInsets, 0, 0);
        add(panel, gbc);

        Component glue = Box.createVerticalGlue();
        // Row 99 keeps the glue below any group row, and its weighty 1.0 takes all spare height,
        // so the groups stay packed at the top.
        gbc = new GridBagConstraints(0, 99, 1, 1, 0.0, 1.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.VERTICAL, 
                                     defaultInsets, 0, 0);
        add(glue, gbc);
    }

    /**
     * Create the GUI components for the display options group.
     * 
     * @return  Panel that hosts the created components.
     */
    private JPanel createDisplayGroup( ) {
        JPanel panel = new JPanel( new GridBagLayout() );
        // The titled border is wrapped with a 5-pixel empty border so the controls sit inside the
        // title frame.
        Border border = BorderFactory.createTitledBorder( _bundle.getString("DISPLAY_GROUP_BOX_TITLE") );
        border = BorderFactory.createCompoundBorder(border, 
                BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.setBorder(border);

        GridBagConstraints gbc;
        
        // The text field is 16 columns wide, and acceptChanges trims whatever is typed.
        _nullsField = new JTextField(16);
        _nullsField.setText(_opt_nulls);

        SybLabel label = new SybLabel(_bundle.getString("DISPLAY_NULL_VALUES_AS"));
        label.setLabelFor(_nullsField);
        gbc = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 5, 5), 0, 0);
        panel.add(label, gbc);
        gbc = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 5, 0), 0, 0);
        panel.add(_nullsField, gbc);

        // The labels are formatted for the current locale, while userData holds the plain Integer
        // that is saved. Index 0, "all rows", maps to Integer.MAX_VALUE.
        NumberFormat nf = NumberFormat.getIntegerInstance();
        
        String[] formats = new String[] {
                _bundle.getString("DISPLAY_ALL_ROWS"),
                nf.format(50), nf.format(100), nf.format(500), nf.format(1000),
                nf.format(5000), nf.format(10000), nf.format(50000),
                nf.format(100000)};
        Object[] userData = new Object[] {
                new Integer(Integer.MAX_VALUE),
                new Integer(50), new Integer(100), new Integer(500), 
                new Integer(1000), new Integer(5000), new Integer(10000),
                new Integer(50000), new Integer(100000) };
        
        // The stored limit is rounded up to the nearest offered choice: 300 selects index 3 (500),
        // 0 or a negative value selects index 1 (50), and anything above 100000, including
        // Integer.MAX_VALUE, selects index 0 (all rows).
        _maxDisplayRows = new UserDataComboBox( formats, userData );
        
        // (May have to switch to setting the selected value of the combo-box
        //  by checking the user data values instead of the labels.  Check
        //  for conversion errors in the getter functions too.)
        if ( _opt_maxDisplayRows <= 50 )
            _maxDisplayRows.setSelectedIndex(1);
        else if ( _opt_maxDisplayRows <= 100 )
            _maxDisplayRows.setSelectedIndex(2);
        else if ( _opt_maxDisplayRows <= 500 )
            _maxDisplayRows.setSelectedIndex(3);
        else if ( _opt_maxDisplayRows <= 1000 )
            _maxDisplayRows.setSelectedIndex(4);
        else if ( _opt_maxDisplayRows <= 5000 )
            _maxDisplayRows.setSelectedIndex(5);
        else if ( _opt_maxDisplayRows <= 10000 )
            _maxDisplayRows.setSelectedIndex(6);
        else if ( _opt_maxDisplayRows <= 50000 )
            _maxDisplayRows.setSelectedIndex(7);
        else if ( _opt_maxDisplayRows <= 100000 )
            _maxDisplayRows.setSelectedIndex(8);
        else
            _maxDisplayRows.setSelectedIndex(0);

        label = new SybLabel(_bundle.getString("MAX_DISPLAY_ROWS"));
        label.setLabelFor(_maxDisplayRows);
        // A locked preference greys out both the combo box and its label. acceptChanges tests
        // isEnabled before saving this value, so a locked limit is not written.
        if (_plugin.isPreferenceLocked(null, "maximumDisplayedRows")) {
            _maxDisplayRows.setEnabled(false);
            label.setEnabled(false);
        }

        gbc = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 5, 5), 0, 0);
        panel.add(label, gbc);
        gbc = new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.HORIZONTAL, 
                                     new Insets(0, 0, 5, 0), 0, 0);
        panel.add(_maxDisplayRows, gbc);
        
        // The field starts with the loaded length; if its text cannot be parsed on accept, the
        // loaded value is kept.
        _truncationLength = new NumericTextField(16);
        _truncationLength.setIntValue(_opt_truncationLength);
        label = new SybLabel(_bundle.getString("TRUNCATION_LENGTH"));
        label.setLabelFor(_truncationLength);
        gbc = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 5, 5), 0, 0);
        panel.add(label, gbc);
        gbc = new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 5, 0), 0, 0);
        panel.add(_truncationLength, gbc);
        
        // Only these two plugins get the date/time format row. For other plugins
        // _dateTimeFormatSource stays null, and both acceptChanges and validateChanges check for
        // that.
        if( _plugin == SAISQLPlugin.getPlugin()
            || _plugin == IQISQLPlugin.getPlugin()) {
            
            _dateTimeFormatSource = new UserDataComboBox(
                    new String[] {
                            _bundle.getString("DATE_TIME_FORMAT_SOURCE_DBISQL"),
                            _bundle.getString("DATE_TIME_FORMAT_SOURCE_SQLA")},
                    new Object[] {
                            "dbisql",
                            "sqlAnywhere"});
            // The combo box's user data is the stored preference value, "dbisql" or "sqlAnywhere",
            // so selection is matched by that value rather than by the localised label.
            _dateTimeFormatSource.setSelectedByUserData(_opt_dateTimeFormatSource);

            label = new SybLabel(_bundle.getString("DATE_TIME_FORMAT_SOURCE_LABEL"));
            label.setLabelFor(_dateTimeFormatSource);
            gbc = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.LINE_START, 
                                         GridBagConstraints.NONE, 
                                         new Insets(0, 0, 5, 5), 0, 0);
            panel.add(label, gbc);
            gbc = new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.LINE_START, 
                                         GridBagConstraints.HORIZONTAL, 
                                         new Insets(0, 0, 5, 0), 0, 0);
            panel.add(_dateTimeFormatSource, gbc);
        }

        // Used to give the maximum displayed rows and truncation length fields
        //  proper spacing
        panel.add(new JPanel(),
                  new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.LINE_START, 
                                         GridBagConstraints.HORIZONTAL, 
                                         new Insets(0, 0, 0, 0), 0, 0));

        return( panel );
    }

    /**
     * Create the GUI components for the style options group.
     * <p>
     * (Group has been subdivided into grid and text sub groups.)
     * 
     * @return  Panel that hosts the created components.
     */
    private JPanel createStyleGroup( ) {
        JPanel panel = new JPanel( new GridBagLayout() );
        Border border = BorderFactory.createTitledBorder( _bundle.getString("STYLE_GROUP_BOX_TITLE") );
        border = BorderFactory.createCompoundBorder(border,
                  BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.setBorder(border);

        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each row in this group spans the
        // full width.
        panel.add( new SybLabel( _bundle.getString( "HOW_DO_YOU_WANT_RESULTS_DISPLAYED" ) ),
                new GridBagConstraints( 0, 0, 0, 1, 1.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        _grids = new SybRadioButton(_bundle.getString("GRIDS"));
        // Both radio buttons report to itemStateChanged, which enables or disables the grid option
        // panel.
        _grids.addItemListener(this);
        panel.add(_grids,
                new GridBagConstraints(0, 1, 0, 1, 1.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));

        // Grid options sub-panel
        _gridOptionPanel = createGridOptionPanel();
        // The 20-pixel left inset indents the grid options under the Grids button.
        panel.add(_gridOptionPanel,
               new GridBagConstraints(0, 2, 0, 1, 1.0, 0.0,                      
                               GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                               new Insets(0, 20, 0, 0), 0, 0));

        _text = new SybRadioButton(_bundle.getString("TEXT"));
        _text.addItemListener(this);        
        panel.add(_text,
                new GridBagConstraints(0, 7, 0, 1, 0.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                        new Insets(5, 0, 0, 0), 0, 0));

        panel.add(new SybLabel( _bundle.getString( "TEXT_EXPLANATION" ) ),
                new GridBagConstraints(0, 8, 0, 1, 0.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                        new Insets( 0, 20, 0, 0 ), 0, 0));

        // Group radio buttons together
        ButtonGroup group = new ButtonGroup();
        // The initial selection below is made after the listeners are attached and after
        // _gridOptionPanel exists. Choosing Text therefore fires itemStateChanged, which disables
        // the grid options right away.
        group.add(_grids);
        group.add(_text);

        // Initialize selection
        if (_opt_showResultsWithGrids)
            _grids.setSelected(true);
        else
            _text.setSelected(true);

        return( panel );
    }


    /**
     * Create the GUI components for the grid option sub-group.
     * 
     * @return  Panel that hosts the created components.
     */
    private JPanel createGridOptionPanel( ) {
        GridBagConstraints gbc;

        JPanel panel = new JPanel(new GridBagLayout());        
        panel.add( new SybLabel( _bundle.getString( "GRIDS_EXPLANATION" ) ),
                new GridBagConstraints( 0, 0, 0, 1, 1.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        
        // A locked preference leaves the checkbox visible but disabled.
        _autoRefetch = new SybCheckBox(_bundle.getString("AUTO_REFETCH"));
        _autoRefetch.setSelected(_opt_autoRefetch);
        if (_plugin.isPreferenceLocked(null, "autoRefetch")) {
            _autoRefetch.setEnabled(false);
        }
        gbc = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 0, 10), 0, 0);
        panel.add(_autoRefetch, gbc);

        _showRowNumber = new SybCheckBox(_bundle.getString("SHOW_ROW_NUMBER"));
        _showRowNumber.setSelected(_opt_showRowNumber);
        gbc = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 0, 10), 0, 0);
        panel.add(_showRowNumber, gbc);

        // A locked preference disables this checkbox. acceptChanges then skips saving it, because
        // it checks isEnabled.
        _disableEditing = new SybCheckBox(_bundle.getString("DISABLE_EDITING"));
        _disableEditing.setSelected(_opt_disableEditing);
        if (_plugin.isPreferenceLocked(null, "disableResultsEditing")) {
            _disableEditing.setEnabled(false);
        }
        // Column 1 places this checkbox beside Auto refetch, and the remainder width fills the
        // rest of the row.
        gbc = new GridBagConstraints(1, 1, 0, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 0, 0), 0, 0);
        panel.add(_disableEditing, gbc);                 

        _autoReleaseLocks = new SybCheckBox(_bundle.getString("AUTO_RELEASE_LOCKS"));
        _autoReleaseLocks.setSelected(_opt_autoReleaseLocks);
        gbc = new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 0, 0), 0, 0);
        panel.add(_autoReleaseLocks, gbc);
        
        // The font row sits in its own sub-panel, so its label and combo box are laid out
        // independently of the two checkbox columns above.
        SybLabel label = new SybLabel(_bundle.getString("FONT"));
        _cbFont = new FontComboBox();        
        label.setLabelFor(_cbFont);
        // The stored string picks the combo state: the two markers select fixed entries, and any
        // other text is treated as a font description.
        if (_opt_resultSetFont.equals("(SYSTEM)"))
            _cbFont.selectSystemFontOption();
        else if (_opt_resultSetFont.equals("(EDITOR)"))
            _cbFont.selectEditorFontOption();
        else {
            // parseFontDescription may return null for text it cannot read; the combo box then
            // shows the custom choice with no font, and acceptChanges saves "(SYSTEM)".
            _customFontObject = Preference.parseFontDescription(_opt_resultSetFont);
            _cbFont.selectCustomFontOption(_customFontObject);  // font may still be null
        }

        JPanel fontSubPanel = new JPanel(new GridBagLayout());
        gbc = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.NONE, 
                                     new Insets(0, 0, 0, 5), 0, 0);
        fontSubPanel.add(label, gbc);
        gbc = new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
                                     GridBagConstraints.LINE_START, 
                                     GridBagConstraints.HORIZONTAL, 
                                     new Insets(0, 0, 0, 0), 0, 0);
        fontSubPanel.add(_cbFont, gbc);

        gbc = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0);
        panel.add(fontSubPanel, gbc);

        return( panel );
    }

    
    /**
     * Uses the cookie to act only on a real change of state. The panel is disabled once when Grids
     * is cleared and restored once, from that same cookie, when Grids is selected again.
     * itemStateChanged calls this only for SELECTED events, because switching buttons also fires a
     * DESELECTED event on the other one.
     */
    private void enableControls( ) {
        if( _grids.isSelected() && _gridOptionsEnablingCookie != null ) {
            DialogUtils.enableControls(_gridOptionsEnablingCookie);
            _gridOptionsEnablingCookie = null;
        } else if( !_grids.isSelected() && _gridOptionsEnablingCookie == null ) {
            // The returned cookie is kept so that the later enableControls call can restore the
            // controls.
            _gridOptionsEnablingCookie = DialogUtils.disableControls(_gridOptionPanel);
        }
    }

    /**
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) {
        /* Enable/disable grid options based on whether results with grids are
           desired */
        if (e.getStateChange() == ItemEvent.SELECTED)
            enableControls();
    }

    /**
     * Save changes made in the UI.
     */
    public void acceptChanges() {
        // Only surrounding spaces are removed, so an empty entry is saved as an empty marker.
        _opt_nulls = _nullsField.getText().trim();
        try {
            // Index -1 means nothing is selected, and the loaded limit is kept.
            int selectedIndex = _maxDisplayRows.getSelectedIndex();
            if (selectedIndex != -1)
            {
                _opt_maxDisplayRows = ((Integer) _maxDisplayRows
                    .getUserData(selectedIndex)).intValue();
            }
        } catch (NumberFormatException e) {
            // Silently do nothing
        }
        // Text that cannot be parsed leaves the earlier truncation length in place.
        try {
            _opt_truncationLength = _truncationLength.getIntValue();
        } catch (ParseException pe) {
            // Silently do nothing
        }
        
        // The grid-only options are read from their controls only in grid mode. In text mode the
        // disabled controls are ignored and the loaded values are written back.
        _opt_showResultsWithGrids = _grids.isSelected();
        if (_opt_showResultsWithGrids) {
            _opt_autoRefetch = _autoRefetch.isSelected();
            _opt_showRowNumber = _showRowNumber.isSelected();
            _opt_disableEditing = _disableEditing.isSelected();
            _opt_autoReleaseLocks = _autoReleaseLocks.isSelected();
     
            // The markers mirror those in readSettings. Otherwise the custom entry is chosen
            // (index 2) or a custom font is showing (index -1), and its font is converted to a
            // description.
            if (_cbFont.isSystemFontSelected()) {
                _opt_resultSetFont = "(SYSTEM)";
            } else if (_cbFont.isEditorFontSelected()) {
                _opt_resultSetFont = "(EDITOR)";
            } else
            {
                // With no font chosen, the preference falls back to the system font marker.
                _customFontObject = _cbFont.getCustomFont();
                if (_customFontObject != null)                     
                    _opt_resultSetFont = Preference.createFontDescription(
                                                            _customFontObject);
                else
                    _opt_resultSetFont = "(SYSTEM)";
            }
        }

        _plugin.setStringPreference("nulls", _opt_nulls);
        // A disabled combo box means the preference is locked, so its stored value is left
        // untouched.
        if (_maxDisplayRows.isEnabled()) {
            _plugin.setIntPreference("maximumDisplayedRows", _opt_maxDisplayRows);
        }
        _plugin.setIntPreference("truncationLength", _opt_truncationLength);
        _plugin.setBooleanPreference("autoRefetch", _opt_autoRefetch);            
        _plugin.setBooleanPreference("autoReleaseLocks", _opt_autoReleaseLocks);            
        // Checked for the same reason as the row limit: disabled here means locked.
        if (_disableEditing.isEnabled()) {
            _plugin.setBooleanPreference("disableResultsEditing", _opt_disableEditing);
        }
        _plugin.setBooleanPreference("showResultsRowNumber", _opt_showRowNumber);
        _plugin.setStringPreference("resultSetFont", _opt_resultSetFont);
        
        _plugin.setBooleanPreference("showResultsWithGrids",
                                     _opt_showResultsWithGrids);
        
        // The statement below runs only when the choice differs from the loaded value, so
        // accepting the page again without a change does nothing on the connections.
        if( _dateTimeFormatSource != null ) {
            String newValue = (String) _dateTimeFormatSource.getSelectedUserData();
            if( !newValue.equals( _opt_dateTimeFormatSource ) ) {
                _opt_dateTimeFormatSource = (String) _dateTimeFormatSource.getSelectedUserData();
                _plugin.setStringPreference( "dateTimeFormatSource", newValue );
                
                // Each open connection gets the new setting straight away. validateChanges has
                // already refused the change if any of them was busy.
                ISQLConnection[] conns = _plugin.getOpenConnections();
                if( conns.length > 0) {
                    // "sqlAnywhere" maps to on and "dbisql" to off.
                    StringBuffer sb = new StringBuffer( "set temporary option return_date_time_as_string=" );
                    sb.append( newValue.equals( "sqlAnywhere" ) ? "on" : "off" );
                    String sql = sb.toString();
                    for( int i = 0; i < conns.length; ++i ) {
                        SQLRunner runner = new SQLRunner(conns[i], sql );
                        try {
                            // Checked exceptions from scheduling are ignored, while runtime
                            // exceptions are rethrown to the caller.
                            conns[i].executeOnWorkerThread(runner, false);
                        } catch( Exception e ) {
                            if( e instanceof RuntimeException) {
                                throw (RuntimeException) e;
                            }
                        }
                        if( runner._sqlException != null ) {
                            // SQL errors are ignored here.
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Runnable that holds onto the SQLException that is caught executing
     * the SQL, so that the caller can look at the exception after
     * the statement has run on the worker thread.
     */
    private class SQLRunner implements Runnable {
        /**
         * Each connection gets its own runner, which carries the statement text and keeps any
         * SQLException for the caller.
         */
        private String _sql;
        private ISQLConnection _connection;
        /**
         * Package-visible so acceptChanges can read it once the worker thread has run the
         * statement; it stays null when the statement succeeds or is skipped.
         */
        SQLException _sqlException;

        SQLRunner(ISQLConnection conn, String sql) {
            _connection = conn;
            _sql = sql;
        }

        public void run() {
            Statement stmt = null;
            // A closed connection is skipped silently, leaving _sqlException null.
            if (_connection.isConnected()) {
                try {
                    stmt = _connection.getJDBCConnection().createStatement();
                    stmt.execute(_sql);
                } catch (SQLException e) {
                    _sqlException = e;
                } finally {
                    // The statement is closed whether execute succeeded or not, and a failure to
                    // close is swallowed so it cannot replace the stored exception.
                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (SQLException e2) {
                            // Ignore
                        }
                        stmt = null;
                    }
                }
            }
        }
    }
    
    public String getTitle() {
        return _bundle.getString("RESULTS_OPTIONS_PAGE_TITLE");
    }
    
    /**
     * The help topic key is passed together with the page's window, which serves as the parent.
     */
    public void showHelp() {
        _plugin.showHelp(SwingUtilities.getWindowAncestor(this),
                "HELP_ISQL_OPTIONS_APPEARANCE");
    }
    
    /**
     * Vetoes only a change of the date/time format source. If any open connection is busy, it
     * shows an error and returns false before the base class checks run.
     */
    public boolean validateChanges() {
        if( _dateTimeFormatSource != null ) {
            String newValue = (String) _dateTimeFormatSource.getSelectedUserData();
            if( !newValue.equals( _opt_dateTimeFormatSource ) ) {
                ISQLConnection[] conns = _plugin.getOpenConnections();
                for( int i = 0; i < conns.length; ++i ) {
                    // One busy connection is enough to refuse, because acceptChanges has to run
                    // the option statement on all of them.
                    if( conns[i].isBusy() ) {
                        SybOptionPane.showMessageDialog( 
                            (JDialog) SwingUtilities.getWindowAncestor( this ),
                            _bundle.getString( "ERR_CANT_CHANGE_FORMAT_OPTION_CONNECTION_BUSY" ),
                            _bundle.getString( "ISQL_CAPTION" ),
                            JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
            }
        }
        return super.validateChanges();
    }
    
    public Icon getCustomizationGroupIcon() {
        return ISQLImages.getImageIcon("results16");
    }

    /**
     * Combo box for choosing the system, editor or a custom result set font.
     */
    class FontComboBox extends SybComboBox<String> {

        /**
         * Entry indices are fixed by the constructor's model: 0 is the system font, 1 the editor
         * font and 2 the custom entry. Index -1 means a custom font is being shown.
         */
        private MyActionListener _listener;
        /**
         * The font picked through the chooser or set by selectCustomFontOption. Picking the system
         * or editor entry clears it.
         */
        private Font _customFont = null;
        /**
         * Set around selection changes made in code, so that they neither open the font chooser
         * nor clear _customFont.
         */
        private boolean _ignoreActionEvent = false;
        /**
         * Recorded each time the popup opens, so that cancelling the chooser can restore the
         * earlier choice.
         */
        private Object _oldSelectedItem = null;

        class MyActionListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                if (_ignoreActionEvent)
                    return;
                // Picking the custom entry opens the chooser every time, even if a custom font is
                // already set.
                if (getSelectedIndex() == 2) { // the Custom... option is selected
                    hidePopup();  // close the popup before browsing for a font
                    handleBrowseFont();
                } else {
                    _customFont = null;
                }
            }
        }
        
        class MyPopupMenuListener implements PopupMenuListener {
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Stash a copy of the selected item in case the user presses
                //  escape in either the browse for font dialog or the popup.
                _oldSelectedItem = getSelectedItem();
            }
        }

        /**
         * The renderer swaps the custom entry's label for a description of the chosen font.
         */
        class MyListCellRenderer extends DefaultListCellRenderer {
         
            public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                
                // Passing isSelected as focus draws the focus border on whichever entry is
                // highlighted.
                JLabel label = (JLabel) 
                    super.getListCellRendererComponent(
                            list, value, index, isSelected, cellHasFocus || isSelected);
                
                // Index -1 is the combo box's own display area; show the
                // custom font description there.
                if (index == -1 && _customFont != null)
                {
                    label.setText(getFontText());
                }

                return label;
            }

            /**
             * The text is the point size, a dot and the font family; it is empty when no custom
             * font is set.
             */
            private String getFontText() {
                
                StringBuilder buf = new StringBuilder(64);
                // The size is scaled by three quarters and rounded: size 16 gives (48+2)/4 = 12,
                // and size 13 gives 41/4 = 10.
                if (_customFont != null)
                {
                    // Convert the stored font size to the point size shown.
                    int point = ((_customFont.getSize() * 3) + 2) / 4;
                    buf.append(point);
                    buf.append(".");
                    buf.append(_customFont.getFamily());
                }
                return buf.toString();
            }
        }

        /**
         * The three labels fix the index meanings that isSystemFontSelected, isEditorFontSelected
         * and MyActionListener rely on.
         */
        FontComboBox() {            
            setModel(new DefaultComboBoxModel<String>(
                             new String[] {_bundle.getString("RST_SYSTEM_FONT"),
                                           _bundle.getString("RST_EDITOR_FONT"),
                                           _bundle.getString("RST_CUSTOM_FONT") }));
            _listener = new MyActionListener();
            addActionListener(_listener);
            addPopupMenuListener(new MyPopupMenuListener());
            setRenderer(new MyListCellRenderer());
        }

        /**
         * Detaches the action listener so it no longer reacts to selection changes.
         */
        void destroy() {
            removeActionListener(_listener);
            _listener = null;
        }

        boolean isSystemFontSelected() {
            return getSelectedIndex() == 0;
        }

        boolean isEditorFontSelected() {
            return getSelectedIndex() == 1;
        }

        /**
         * Returns custom Font object, or null if either the custom option
         *  is not selected or the custom option is selected but the user
         *  has not selected a font.
         */
        Font getCustomFont() {
            return _customFont;
        }

        /**
         * The flag keeps the listener from clearing _customFont, so a font loaded earlier survives
         * this programmatic selection.
         */
        void selectSystemFontOption() {
            _ignoreActionEvent = true;
            setSelectedIndex(0);
            _ignoreActionEvent = false;
        }

        void selectEditorFontOption() {
            _ignoreActionEvent = true;
            setSelectedIndex(1);
            _ignoreActionEvent = false;
        }

        // The font parameter can be null.
        void selectCustomFontOption(Font font) {
            // Selecting null sets the index to -1, which makes the renderer show the font
            // description instead of the custom label. The flag is cleared before _customFont is
            // assigned.
            _ignoreActionEvent = true;
            setSelectedItem(null);
            _ignoreActionEvent = false;
            _customFont = font;
        }
        
        /**
         * Opens the font chooser and either stores the chosen font or restores the entry that was
         * selected before the popup opened.
         */
        private void handleBrowseFont() {
            
            Dialog parent =
                        (Dialog) SwingUtilities.getAncestorOfClass(Dialog.class, this);
            Font font = null;
            
            // The chooser starts from the current custom font or, if there is none, from a default
            // JTable's font.
            Font defaultFont;
            if (_customFont != null)
                defaultFont = _customFont;
            else
                defaultFont = new JTable().getFont();

            font = SybFontChooser.create(parent, defaultFont);
            if (font != null) {
                // setSelectedItem fires an action event here without the ignore flag. The listener
                // sees index -1 and clears _customFont, which is why the new font is stored only
                // on the next line.
                setSelectedItem(null);  // to have label show font info
                _customFont = font;
            } else {
                // User may have canceled the dialog, in which case try to restore
                //  the selected item to what it was prior to going into the Browse dialog.
                if (_oldSelectedItem == null)
                    setSelectedIndex(0);  // default to System font
                else
                    setSelectedItem(_oldSelectedItem);
            }
        }
    }
}
