/*
 * Shows the text completer's settings as five check boxes stacked in one GridBag column.
 * initialize copies the stored TextCompleter settings into the boxes. getSettings copies the boxes
 * back into a new Settings object, so the page never writes the stored settings itself. The
 * constructor only builds the boxes, and their state means nothing until initialize has run.
 */
package com.welredex.textCompleter;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SybCheckBox;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Customization page for the text completer's settings. The settings are read back through
 * getSettings when the editor accepts the changes.
 */
class TextCompleterCustomizationPage extends JPanel implements CustomizationPage {

    private SybCheckBox _openAutomatically;
    private SybCheckBox _completeAutomatically;
    private SybCheckBox _showSystemObjects;
    private SybCheckBox _showOwnerNames;
    private SybCheckBox _quoteIdentifiers;

    TextCompleterCustomizationPage() {
        TextCompleterResourcesBase bundle = TextCompleterResourcesBase.getBundle();
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        _openAutomatically = new SybCheckBox(bundle.get("OPEN_AUTOMATICALLY_CB"));
        _completeAutomatically = new SybCheckBox(bundle.get("COMPLETE_AUTOMATICALLY_CB"));
        _showSystemObjects = new SybCheckBox(bundle.get("SHOW_SYSTEM_OBJECTS"));
        _showOwnerNames = new SybCheckBox(bundle.get("SHOW_OWNER_NAMES"));
        _quoteIdentifiers = new SybCheckBox(bundle.get("QUOTE_IDENTIFIERS"));
        SybCheckBox[] boxes = { _openAutomatically, _completeAutomatically, _showSystemObjects,
                                _showOwnerNames, _quoteIdentifiers };
        for (int i = 0; i < boxes.length; i++) {
            // Only the last row gets vertical weight 1.0, so spare height collects below it and
            // the boxes stay together at the top. The 5-pixel bottom inset separates the rows.
            add(boxes[i], new GridBagConstraints(0, i, 1, 1, 1.0, i == boxes.length - 1 ? 1.0 : 0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        }
    }

    /**
     * Calling this again replaces any unsaved check box changes with the stored values.
     */
    public void initialize() {
        TextCompleter.Settings settings = TextCompleter.getSettings();
        _openAutomatically.setSelected(settings.openAutomatically);
        _completeAutomatically.setSelected(settings.completeAutomatically);
        _showSystemObjects.setSelected(settings.showSystemObjects);
        _showOwnerNames.setSelected(settings.showOwnerNames);
        _quoteIdentifiers.setSelected(settings.quoteIdentifiers);
    }

    /** The settings as the page's check boxes show them. */
    TextCompleter.Settings getSettings() {
        // Each call returns a fresh object, so the caller decides whether and when the values are
        // stored.
        TextCompleter.Settings settings = new TextCompleter.Settings();
        settings.openAutomatically = _openAutomatically.isSelected();
        settings.completeAutomatically = _completeAutomatically.isSelected();
        settings.showSystemObjects = _showSystemObjects.isSelected();
        settings.showOwnerNames = _showOwnerNames.isSelected();
        settings.quoteIdentifiers = _quoteIdentifiers.isSelected();
        return settings;
    }

    public boolean validateChanges() {
        // Every combination of check boxes is accepted, so there is nothing to reject.
        return true;
    }

    public String getTitle() {
        return TextCompleterResourcesBase.getBundle().get("CUSTOMIZER_TITLE");
    }

    public void destroy() {
    }

    public void showHelp() {
        // The help is opened for the window that contains this page.
        new SAHelpManager().showHelpIndex("HELP_TEXT_COMPLETER_CUSTOMIZATION", SwingUtilities.windowForComponent(this));
    }

    public Component getComponent() {
        return this;
    }
}
