/*
 * Builds a titled panel with a combo of installed font families and a numeric size field.
 * initialize loads both from SCEditorProperties, and the page's own listeners write them back. The
 * listeners stay registered until destroy. An open SCEditor picks the values up when its
 * acceptChanges reapplies the properties.
 */
package com.sybase.central.editor;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.NumericTextField;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel of customizations used to set the editor font. Like the tabs page, it writes each change
 * as it happens: the name when it is chosen, the size when its field loses focus.
 */
class FormatCustomizationPage extends JPanel
        implements ActionListener, FocusListener, CustomizationPage {

    private SybComboBox<String> _fontName;

    private NumericTextField _fontSize;

    /**
     * Shared by every instance of this page and created on the first showHelp call.
     */
    private static SAHelpManager _saHelpManager = null;

    FormatCustomizationPage() {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(ResourceManager.getI18NMessage("Font")),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        SybLabel l = new SybLabel(ResourceManager.getI18NMessage("Font name:"));
        p.add(l, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        // Only the font families installed on the local graphics environment are offered.
        _fontName = new SybComboBox<String>(GraphicsEnvironment.getLocalGraphicsEnvironment()
            .getAvailableFontFamilyNames());
        _fontName.addActionListener(this);
        l.setLabelFor(_fontName);
        p.add(_fontName, new GridBagConstraints(1, 0, 1, 1, 1.0, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.NONE, new Insets(0, 20, 5, 0), 0, 0));

        l = new SybLabel(ResourceManager.getI18NMessage("Font size:"));
        p.add(l, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        _fontSize = new NumericTextField(2);
        // The size is written on focus loss, not on each keystroke, so partly typed numbers are
        // never stored.
        _fontSize.addFocusListener(this);
        l.setLabelFor(_fontSize);
        p.add(_fontSize, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));

        add(p, new GridBagConstraints(0, 0, 1, 1, 1.0, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The glue in row 1 takes all spare height, which keeps the font panel at the top of the
        // page.
        add(Box.createVerticalGlue(), new GridBagConstraints(0, 1, 1, 1, 0, 1.0,
            GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public void initialize() {
        // Selecting the stored name can fire actionPerformed, which writes the same name back
        // unchanged.
        _fontName.setSelectedItem(SCEditorProperties.getFontName());
        _fontSize.setIntValue(SCEditorProperties.getFontSize());
    }

    public boolean validateChanges() {
        // Each change has already been written by the time this runs, so there is nothing left to
        // check.
        return true;
    }

    public String getTitle() {
        return ResourceManager.getI18NMessage("Format");
    }

    /**
     * Removes the listeners added in the constructor, so the page stops writing settings after
     * this.
     */
    public void destroy() {
        _fontName.removeActionListener(this);
        _fontSize.removeFocusListener(this);
    }

    public void showHelp() {
        if (_saHelpManager == null)
            _saHelpManager = new SAHelpManager();

        _saHelpManager.showHelpIndex("HELP_SCEDITOR_FORMAT_CUSTOMIZATION",
            SwingUtilities.windowForComponent(this));
    }

    public Component getComponent() {
        return this;
    }

    public void actionPerformed(ActionEvent evt) {
        // The selection is null when nothing is chosen, and then the stored name is left
        // unchanged.
        if (_fontName.getSelectedItem() != null) {
            SCEditorProperties.setFontName((String)_fontName.getSelectedItem());
        }
    }

    public void focusGained(FocusEvent evt) {
    }

    /** A size is written only when it parses as a positive number. */
    public void focusLost(FocusEvent evt) {
        try {
            // Text that does not parse throws ParseException, which is caught below and leaves the
            // stored size as it was. For example, "14" stores 14, while "0" stores nothing.
            if (_fontSize.getIntValue() > 0) {
                SCEditorProperties.setFontSize(_fontSize.getIntValue());
            }
        } catch (ParseException e) {
        }
    }
}
