/*
 * Shows one check box for page numbers. initialize loads it from SCEditorProperties, and
 * itemStateChanged writes each toggle back at once. SCEditor.print reads the setting when it
 * prints.
 */
package com.sybase.central.editor;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SybCheckBox;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel of customizations used to set how the editor prints. The choice is written as it is
 * made, like on the tabs page.
 */
class PrintCustomizationPage extends JPanel implements ItemListener, CustomizationPage {

    private SybCheckBox _pageNumbers;

    /**
     * Shared by every instance and created on the first showHelp call.
     */
    private static SAHelpManager _saHelpManager = null;

    PrintCustomizationPage() {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        _pageNumbers = new SybCheckBox(ResourceManager.getI18NMessage("Print page numbers"));
        _pageNumbers.addItemListener(this);
        add(_pageNumbers, new GridBagConstraints(0, 0, 1, 1, 1.0, 0, GridBagConstraints.LINE_START,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The glue takes the spare height, which keeps the check box at the top.
        add(Box.createVerticalGlue(), new GridBagConstraints(0, 1, 1, 1, 0, 1.0,
            GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public void initialize() {
        // If this changes the box's state, itemStateChanged fires and writes the same stored value
        // back.
        _pageNumbers.setSelected(SCEditorProperties.getPrintPageNumbers());
    }

    public boolean validateChanges() {
        return true;
    }

    public String getTitle() {
        return ResourceManager.getI18NMessage("Print");
    }

    public void destroy() {
        // After this runs, toggling the box no longer writes the setting.
        _pageNumbers.removeItemListener(this);
    }

    public void showHelp() {
        if (_saHelpManager == null)
            _saHelpManager = new SAHelpManager();

        _saHelpManager.showHelpIndex("HELP_SCEDITOR_PRINT_CUSTOMIZATION",
            SwingUtilities.windowForComponent(this));
    }

    public Component getComponent() {
        return this;
    }

    public void itemStateChanged(ItemEvent evt) {
        // Reads the box itself rather than the event, so the stored value always matches what is
        // shown.
        SCEditorProperties.setPrintPageNumbers(_pageNumbers.isSelected());
    }
}
