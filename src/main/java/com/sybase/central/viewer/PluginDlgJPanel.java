/*
 * Lays out the components of the plugin dialog, which the dialog's controller reads through these
 * package-visible fields to set texts, column setup and listeners. A wrapper panel holding the
 * list's scroll pane takes column 0 from row 1 down. The seven buttons are stacked in column 1,
 * rows 1 to 7, with larger top insets to split them into groups. The fields are initialized before
 * the constructor body runs, so every component already exists when it is added and constrained.
 */
package com.sybase.central.viewer;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel of SCViewer plugin-dialog.
 * This JPanel contains all components of the PluginDlg. The JPanel makes it possible to
 * seperate layout from functionality.
 *
 */
class PluginDlgJPanel extends JPanel
{
    /**
     * Constructor for PluginDlgJPanel.
     * Sets layout and constraints.
     */
    PluginDlgJPanel()
    {
        //layoutmanager is GridBagLayout
        GridBagLayout layout = new GridBagLayout();
        // The layout is kept in a local variable so each component's constraints can be set on it
        // after the component is added.
        setLayout(layout);

        //panel for displaying scrollpane with list in "fake-composite" way
        jpanel_panel.setLayout(new CardLayout());
        // A CardLayout with a single card makes the scroll pane fill the wrapper panel; the list
        // is added through its scroll pane, not directly.
        jpanel_panel.add("list", scmultil_list.getScrollPane());

        //add components to panel
        add(jlabel_label);
        // Components are added with default constraints; GridBagLayout looks constraints up by
        // component at layout time, so the setConstraints calls below still take effect.
        add(jpanel_panel);
        add(jcb_close);
        add(jcb_register);
        add(jcb_unregister);
        add(jcb_load);
        add(jcb_unload);
        add(jcb_properties);
        add(jcb_help);

        //set constraints of components

        //label
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        // REMAINDER width lets the label run across both the list and button columns.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 2, 0);
        layout.setConstraints(jlabel_label, constraints);

        //panel for displaying scrollpane with list in "fake-composite" way
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridy = 1;
        // REMAINDER height makes the list span rows 1 to 7, beside every button; weights of 1.0
        // give it all extra space, so the buttons keep their preferred size.
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 5, 5, 5);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        layout.setConstraints(jpanel_panel, constraints);

        //Close-button
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 5, 5, 5);
        layout.setConstraints(jcb_close, constraints);

        //Reg-button
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // A top inset of 10 starts a new button group: Close, then Register/Unregister,
        // Load/Unload, Properties and Help.
        constraints.insets = new Insets(10, 5, 5, 5);
        layout.setConstraints(jcb_register, constraints);

        //Unreg-button
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 5, 5, 5);
        layout.setConstraints(jcb_unregister, constraints);

        //Load-button
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(10, 5, 5, 5);
        layout.setConstraints(jcb_load, constraints);

        //Unload-button
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 5, 5, 5);
        layout.setConstraints(jcb_unload, constraints);

        //Properties-button
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 6;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(10, 5, 5, 5);
        layout.setConstraints(jcb_properties, constraints);

        //Help-button
        constraints = new GridBagConstraints();
        // NORTH anchor with REMAINDER height keeps Help at the top of the last row when the list
        // is taller than the button stack.
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.gridx = 1;
        constraints.gridy = 7;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(10, 5, 5, 5);
        layout.setConstraints(jcb_help, constraints);
    }

    /** component definitions of dialog */

    JLabel jlabel_label  = new SCLabel();

    /**
     * Wrapper panel for the list's scroll pane; it is the component the list constraints apply to.
     */
    JPanel jpanel_panel  = new JPanel();

    SCMultiList scmultil_list  = new SCMultiList();

    SCButton jcb_load  = new SCButton();

    SCButton jcb_unload  = new SCButton();

    SCButton jcb_register  = new SCButton();

    SCButton jcb_unregister  = new SCButton();

    SCButton jcb_close  = new SCButton();

    SCButton jcb_properties  = new SCButton();

    SCButton jcb_help  = new SCButton();
}
