/*
 * Builds the editor's tab and indentation settings panel and keeps it in step with
 * SCEditorProperties. The panel has three sections: indent and tab widths, tab-versus-spaces
 * policy, and an automatic indentation mode. initialize() copies the stored values into the
 * controls. After that, edits go straight back to SCEditorProperties, through focusLost for the
 * two numeric fields and itemStateChanged for the radio buttons, so the page has no separate apply
 * step. destroy() detaches the page from all seven controls whose listeners the constructor
 * registered.
 */
package com.sybase.central.editor;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.NumericTextField;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybRadioButton;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Panel of customizations used to set the tab, indent, and autoindent options.
 */

class TabsCustomizationPage extends JPanel 
        implements FocusListener, ItemListener, CustomizationPage {

    
    /** Prompt for choosing spaces or tabs. */
    private SybRadioButton _insertSpaces;

    /** Prompt for keeping tabs or converting to spaces. */
    private SybRadioButton _keepTabs;
    
    /** Prompt for (no) autoindentation. */
    private SybRadioButton _noAutoIndent;

    /** Prompt for autoindenting within blocks. */
    private SybRadioButton _indentWithinBlocks;

    /** Prompt for autoindenting entire blocks. */
    private SybRadioButton _indentEntireBlocks;

    /** Field for setting the length of tabs. */
    private NumericTextField _tabSize;

    /** Field for setting the space for indents. */
    private NumericTextField _indentSize;

    /** Provides access to online help. */
    private static SAHelpManager _saHelpManager = null;
    

    /**
     * Constructor.
     */

    TabsCustomizationPage() {

        Insets spacing = new Insets(0, 0, 0, 0);

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());

        // Tab stops section
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(
                ResourceManager.getI18NMessage("Tab and Indent Stops")),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        SybLabel l = new SybMultiLineLabel(
                ResourceManager.getI18NMessage("Tab/Indent Stops Label"));
        l.setHorizontalAlignment(SwingConstants.LEFT);
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so this prompt spans the whole first
        // row above the label and field pairs.
        p.add(l, new GridBagConstraints(0, 0, 0, 1, 1, 0,
            GridBagConstraints.LINE_START, GridBagConstraints.BOTH, spacing,
            0, 0));

        SybLabel l1 = new SybLabel(
                ResourceManager.getI18NMessage("Columns between indent stops:"));
        p.add(l1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0, 
            GridBagConstraints.LINE_START, GridBagConstraints.NONE, 
            new Insets(0, 0, 5, 0), 0, 0));
        _indentSize = new NumericTextField(2);
        // The width is committed when the field loses focus, not on each keystroke; see focusLost.
        _indentSize.addFocusListener(this);
        l1.setLabelFor(_indentSize);
        p.add(_indentSize, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, 
            GridBagConstraints.LINE_START, GridBagConstraints.NONE, 
            new Insets(0, 20, 5, 0), 0, 0));

        l1 = new SybLabel(
                ResourceManager.getI18NMessage("Columns between tab stops:"));
        p.add(l1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0, 
            GridBagConstraints.LINE_START, GridBagConstraints.NONE, spacing, 0, 0));
        _tabSize = new NumericTextField(2);
        _tabSize.addFocusListener(this);
        l1.setLabelFor(_tabSize);
        p.add(_tabSize, new GridBagConstraints(1, 2, 1, 1, 1.0, 0, 
            GridBagConstraints.LINE_START, GridBagConstraints.NONE, 
            new Insets(0, 20, 0, 0), 0, 0));

        // The outer grid uses rows 0, 2, 3 and 8 only; GridBagLayout orders components by gridy
        // and gives empty rows no height, so the gaps in numbering add no space.
        add(p, new GridBagConstraints(0, 0, 1, 1, 1.0, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));

        p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(
                ResourceManager.getI18NMessage("Tab Policy")),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        // The group makes the two choices exclusive, yet both buttons drive the single keepTabs
        // flag, one as its negation.
        ButtonGroup tabPolicyGroup = new ButtonGroup();
        l = new SybMultiLineLabel(
                ResourceManager.getI18NMessage("TabPolicyPrompt"));
        l.setHorizontalAlignment(SwingConstants.LEFT);
        p.add(l, new GridBagConstraints(0, 0, 0, 1, 1, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.BOTH, spacing, 0, 0));

        _insertSpaces =
                new SybRadioButton(ResourceManager.getI18NMessage("Spaces only"));
        _insertSpaces.addItemListener(this);
        tabPolicyGroup.add(_insertSpaces);
        p.add(_insertSpaces, new GridBagConstraints(0, 1, 1, 1, 1.0, 0, 
            GridBagConstraints.LINE_START, GridBagConstraints.BOTH, spacing, 
            0, 0));

        _keepTabs = new SybRadioButton(ResourceManager.getI18NMessage("InsertTabs"));
        _keepTabs.addItemListener(this);
        tabPolicyGroup.add(_keepTabs);
        p.add(_keepTabs, new GridBagConstraints(0, 2, 1, 1, 1.0, 0, 
            GridBagConstraints.LINE_START, GridBagConstraints.BOTH, spacing, 
            0, 0));

        add(p, new GridBagConstraints(0, 2, 1, 1, 1.0, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
        
        // Auto indent stops section
        p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(
                ResourceManager.getI18NMessage("Automatic Indentation")),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        
        l = new SybMultiLineLabel(
                ResourceManager.getI18NMessage("AutoIndentPrompt"));
        l.setHorizontalAlignment(SwingConstants.LEFT);
        p.add(l, new GridBagConstraints(0, 0, 0, 1, 1, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.BOTH, spacing, 0, 0));
        
        ButtonGroup autoIndentGroup = new ButtonGroup();
        _noAutoIndent = new SybRadioButton(ResourceManager.getI18NMessage("None"));
        // Text at the top keeps the short label level with the first line of the taller HTML
        // examples beside it in the same row.
        _noAutoIndent.setVerticalTextPosition(SwingConstants.TOP);
        _noAutoIndent.addItemListener(this);        
        autoIndentGroup.add(_noAutoIndent);
        p.add(_noAutoIndent, new GridBagConstraints(0, 1, 1, 1, 1.0, 0, 
            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, spacing, 0, 0));
        
        // HTML lets the radio label span several lines; the sample shows only the statement
        // indented inside an unindented BEGIN/END.
        String prompt = "<HTML>" 
                    + ResourceManager.getI18NMessage("WithinBlocksText") + "<br>" 
                    + "<PRE>CREATE PROCEDURE foo()<br>"
                    + "BEGIN<br>"
                    + "    UPDATE t1 SET c1=5;<br>"
                    + "END</PRE></HTML>";

        _indentWithinBlocks = new SybRadioButton(prompt);
        _indentWithinBlocks.setVerticalTextPosition(SwingConstants.TOP);
        _indentWithinBlocks.setVerticalAlignment(SwingConstants.TOP);
        _indentWithinBlocks.addItemListener(this);        
        autoIndentGroup.add(_indentWithinBlocks);
        p.add(_indentWithinBlocks, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, 
            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, spacing, 0, 0));

        // This sample differs from the previous one in that BEGIN and END are indented along with
        // the body.
        prompt = "<HTML>" 
            + ResourceManager.getI18NMessage("EntireBlocksText") + "<br>" 
            + "<PRE>CREATE PROCEDURE foo()<br>"
            + "    BEGIN<br>"
            + "    UPDATE t1 SET c1=5;<br>"
            + "    END</PRE></HTML>";

        _indentEntireBlocks = new SybRadioButton(prompt);
        _indentEntireBlocks.setVerticalTextPosition(SwingConstants.TOP);
        _indentEntireBlocks.addItemListener(this);        
        autoIndentGroup.add(_indentEntireBlocks);
        p.add(_indentEntireBlocks, new GridBagConstraints(2, 1, 1, 1, 1.0, 0, 
            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, spacing,
            0, 0));
        
        add(p, new GridBagConstraints(0, 3, 1, 1, 1.0, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, spacing,
                0, 0));

        // This is the filler at the bottom.
        add(Box.createVerticalGlue(), new GridBagConstraints(0, 8, 1, 1, 0, 1.0,
            GridBagConstraints.LINE_START, GridBagConstraints.BOTH, spacing, 0, 0));
    }
    

    //
    // Implement the CustomizationPage interface. Swing component events come from
    // components for this panel. The page object is then notified of these events
    // in a call to itemStateChanged().
    //

    public void initialize() {

        // Because the constructor already registered this page as item listener, each setSelected
        // call here that changes a button's state can fire itemStateChanged, which writes that
        // button's meaning back to SCEditorProperties.
        this._tabSize.setIntValue(SCEditorProperties.getTabSize());
        this._insertSpaces.setSelected(!SCEditorProperties.getKeepTabs());
        this._indentSize.setIntValue(SCEditorProperties.getIndentSize());
        this._keepTabs.setSelected(SCEditorProperties.getKeepTabs());
        this._noAutoIndent.setSelected(false);
        this._indentWithinBlocks.setSelected(false);
        this._indentEntireBlocks.setSelected(false);
        // Only two property combinations map to a block mode: autoIndent 3 with both brace flags
        // false, or 3 with both true. Anything else selects None. For example, autoIndent 3 with
        // only the opening-brace flag set selects None, and if that changes None's state,
        // itemStateChanged stores 0, false, false.
        if (SCEditorProperties.getAutoIndent() == 3 &&
            !SCEditorProperties.getSmartIndentOpenBrace() &&
            !SCEditorProperties.getSmartIndentClosingBrace()) {
            this._indentWithinBlocks.setSelected(true);
        } else if (SCEditorProperties.getAutoIndent() == 3 &&
            SCEditorProperties.getSmartIndentOpenBrace() &&
            SCEditorProperties.getSmartIndentClosingBrace()) {
            this._indentEntireBlocks.setSelected(true);
        } else {
            this._noAutoIndent.setSelected(true);
        }
    }


    /**
     * Values are written to SCEditorProperties as soon as they are edited, so nothing is left here
     * to reject.
     */
    public boolean validateChanges() {
        // This panel should validate.
        return true;
    }


    public String getTitle() {
        // Tab title comes from the resource bundle, as do all visible strings on this page.
        return ResourceManager.getI18NMessage("Tabs");
    }


    public void destroy() {

        // Removes exactly the listeners added in the constructor; after this, edits on the
        // controls no longer reach SCEditorProperties.
        this._tabSize.removeFocusListener(this);
        this._insertSpaces.removeItemListener(this);
        this._indentSize.removeFocusListener(this);
        this._keepTabs.removeItemListener(this);
        this._noAutoIndent.removeItemListener(this);
        this._indentWithinBlocks.removeItemListener(this);
        this._indentEntireBlocks.removeItemListener(this);
    }


    /**
     * The help manager is static, so one instance is created on first use and then shared by every
     * page of this class.
     */
    public void showHelp() {
        // lazily load the help manager
        if (_saHelpManager == null)
            _saHelpManager = new SAHelpManager();

        // The window containing this panel is passed so help can be tied to the current dialog.
        _saHelpManager.showHelpIndex("HELP_SCEDITOR_TAB_CUSTOMIZATION",
            SwingUtilities.windowForComponent(this));
    }


    /**
     * The page object is itself the Swing component shown to the user.
     */
    public Component getComponent() {
        return this;
    }


    //
    // Implement the FocusListener interface.
    //
    public void focusGained(FocusEvent evt) {
    }


    /**
     * Only the two numeric fields register for focus events, so any other source falls through
     * both branches and is ignored.
     */
    public void focusLost(FocusEvent evt) {

        // Update any of the fields represented by a TextField that has
        // changed
        Object obj = evt.getSource();
        if (obj == _tabSize) {
            try {
                // The property is written only when the parsed value differs from the stored one.
                // A ParseException, for instance from empty or non-numeric text, is swallowed and
                // leaves the stored width unchanged.
                if (_tabSize.getIntValue() != SCEditorProperties.getTabSize()) {
                    SCEditorProperties.setTabSize(_tabSize.getIntValue());
                }
            } catch (ParseException e) {
            }
        } else if (obj == _indentSize) {
            try {
                // Same rule as for the tab width: unparsable text is ignored and an unchanged
                // value causes no write.
                if (_indentSize.getIntValue()!=SCEditorProperties.getIndentSize()) {
                    SCEditorProperties.setIndentSize(_indentSize.getIntValue());
                }
            } catch (ParseException e) {
            }
        }
    }


    //
    // Implement the ItemListener interface.
    //
    public void itemStateChanged(ItemEvent evt) {

        // Sources are matched by object identity against the fields, so events from any other
        // component do nothing.
        Object obj = evt.getSource();

        if (obj == this._insertSpaces) {
            // Clicking one policy button fires a deselect event for the other and a select event
            // for itself, and both store the same value. For example, clicking Spaces only gives
            // setKeepTabs(false) from the deselected keepTabs button and setKeepTabs(!true), also
            // false, from insertSpaces.
            SCEditorProperties.setKeepTabs(!this._insertSpaces.isSelected());
        } else if (obj == this._keepTabs) {
            SCEditorProperties.setKeepTabs(this._keepTabs.isSelected());
        } else if (obj == this._noAutoIndent) {
            // Each auto-indent branch acts only on selection, so the deselect event from the
            // previously chosen mode is ignored and only the newly chosen mode writes its three
            // settings.
            if (this._noAutoIndent.isSelected()) {
                SCEditorProperties.setAutoIndent(0);
                SCEditorProperties.setSmartIndentOpenBrace(false);
                SCEditorProperties.setSmartIndentClosingBrace(false);
            }
        } else if (obj == this._indentWithinBlocks) {
            if (this._indentWithinBlocks.isSelected()) {
                // Both block modes store autoIndent 3 and differ only in the two brace flags,
                // matching the combinations that initialize maps back to these buttons.
                SCEditorProperties.setAutoIndent(3);
                SCEditorProperties.setSmartIndentOpenBrace(false);
                SCEditorProperties.setSmartIndentClosingBrace(false);
            }
        } else if (obj == this._indentEntireBlocks) {
            if (this._indentEntireBlocks.isSelected()) {
                SCEditorProperties.setAutoIndent(3);
                SCEditorProperties.setSmartIndentOpenBrace(true);
                SCEditorProperties.setSmartIndentClosingBrace(true);
            }
        }
    }
}
