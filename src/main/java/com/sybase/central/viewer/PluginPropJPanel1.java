/*
 * Builds the Swing panel for the general plugin property page: an icon and name row, a separator,
 * a type row, another separator, a classpath label and text field, a browse button, and a
 * load-on-startup check box. The constructor adds every component, then gives each one its own
 * GridBagConstraints with an explicit grid cell, so the layout does not depend on the order of the
 * add calls. No text or icon is set here; the fields are package-visible so another class in the
 * package can fill in texts and attach listeners.
 */
package com.sybase.central.viewer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Grid plan: row 0 icon and name, row 1 separator, row 2 type label and type name, row 3
 * separator, row 4 classpath label and field, row 5 browse button, row 6 filler and check box;
 * column 0 holds labels and column 1 holds the values.
 */
class PluginPropJPanel1
    extends JPanel {

    /**
     * Stays empty until a caller sets an icon on it.
     */
    JLabel      jlabel_picture     = new SCLabel();
    /**
     * Placed beside the icon in column 1 and takes the rest of row 0.
     */
    JLabel      jlabel_plugin      = new SCLabel();
    JSeparator  jsep_1             = new JSeparator();
    JLabel      jlabel_type        = new SCLabel();
    JLabel      jlabel_typeName    = new SCLabel();
    JSeparator  jsep_2             = new JSeparator();
    JLabel      jlabel_classPath   = new SCLabel();
    JTextField  jtextf_pluginClasspath = new JTextField();
    SCButton    jcb_browse         = new SCButton();
    JLabel      jlabel_empty       = new SCLabel();    // filler for the first column of the last row

    /**
     * The panel declares this as a JCheckBox, but it is built as an SCCheckBox.
     */
    JCheckBox   jcheckb_loadOnStartup = new SCCheckBox();

    PluginPropJPanel1() {
        GridBagLayout               layout      = new GridBagLayout();
        setLayout(layout);

        // Only a default; a caller may replace it with a stored preference.
        jcheckb_loadOnStartup.setSelected(true);

        // The setConstraints calls below may come after these add calls because GridBagLayout
        // reads a component's constraints only when it lays out the container.
        add(jlabel_picture);
        add(jlabel_plugin);
        add(jsep_1);
        add(jlabel_type);
        add(jlabel_typeName);
        add(jsep_2);
        add(jlabel_classPath);
        add(jtextf_pluginClasspath);
        add(jcb_browse);
        add(jlabel_empty);
        add(jcheckb_loadOnStartup);

        GridBagConstraints  jlabel_pictureConstraints       = new GridBagConstraints();
        GridBagConstraints  jlabel_pluginConstraints        = new GridBagConstraints();
        GridBagConstraints  jsep_1Constraints               = new GridBagConstraints();
        GridBagConstraints  jlabel_typeConstraints          = new GridBagConstraints();
        GridBagConstraints  jlabel_typeNameConstraints      = new GridBagConstraints();
        GridBagConstraints  jsep_2Constraints               = new GridBagConstraints();
        GridBagConstraints  jlabel_classPathConstraints     = new GridBagConstraints();
        GridBagConstraints  jtextf_pluginClasspathConstraints = new GridBagConstraints();
        GridBagConstraints  jcb_browseConstraints           = new GridBagConstraints();
        GridBagConstraints  jlabel_emptyConstraints         = new GridBagConstraints();
        GridBagConstraints  jcheckb_loadOnStartupConstraints = new GridBagConstraints();

        //
        // plugin image
        //
        jlabel_pictureConstraints.anchor = GridBagConstraints.WEST;
        jlabel_pictureConstraints.gridx = 0;
        jlabel_pictureConstraints.gridy = 0;
        // A top inset of 10 rather than 5 leaves extra space above the first row.
        jlabel_pictureConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
        layout.setConstraints(jlabel_picture, jlabel_pictureConstraints);

        //
        // plugin name
        //
        jlabel_pluginConstraints.anchor = GridBagConstraints.WEST;
        jlabel_pluginConstraints.gridx = 1;
        jlabel_pluginConstraints.gridy = 0;
        // REMAINDER makes the name the last cell of row 0, so it spans every column that follows
        // column 0.
        jlabel_pluginConstraints.gridwidth = GridBagConstraints.REMAINDER;
        jlabel_pluginConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
        // Column 1 components carry weightx 1.0 and no column 0 component has horizontal weight,
        // so extra width goes to column 1 and column 0 stays as wide as its widest label.
        jlabel_pluginConstraints.weightx = 1.0;
        layout.setConstraints(jlabel_plugin, jlabel_pluginConstraints);

        //
        // separator 1
        //
        jsep_1Constraints.anchor = GridBagConstraints.WEST;
        // HORIZONTAL fill lets the separator stretch across the whole row, which starts at column
        // 0 and runs to REMAINDER.
        jsep_1Constraints.fill = GridBagConstraints.HORIZONTAL;
        jsep_1Constraints.gridx = 0;
        jsep_1Constraints.gridy = 1;
        jsep_1Constraints.gridwidth = GridBagConstraints.REMAINDER;
        // Vertical insets of 10 set each separator apart from the rows around it.
        jsep_1Constraints.insets = new java.awt.Insets(10, 5, 10, 5);
        // ipady adds internal height so the separator has room to draw.
        jsep_1Constraints.ipady = 2;
        layout.setConstraints(jsep_1, jsep_1Constraints);

        //
        // plugin type
        //
        jlabel_typeConstraints.anchor = GridBagConstraints.WEST;
        jlabel_typeConstraints.gridx = 0;
        jlabel_typeConstraints.gridy = 2;
        jlabel_typeConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        layout.setConstraints(jlabel_type, jlabel_typeConstraints);

        //
        // plugin type name
        //
        jlabel_typeNameConstraints.anchor = GridBagConstraints.WEST;
        jlabel_typeNameConstraints.fill = GridBagConstraints.HORIZONTAL;
        jlabel_typeNameConstraints.gridx = 1;
        jlabel_typeNameConstraints.gridy = 2;
        jlabel_typeNameConstraints.gridwidth = GridBagConstraints.REMAINDER;
        jlabel_typeNameConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jlabel_typeNameConstraints.weightx = 1.0;
        layout.setConstraints(jlabel_typeName, jlabel_typeNameConstraints);

        //
        // separator 2
        //
        jsep_2Constraints.anchor = GridBagConstraints.WEST;
        jsep_2Constraints.fill = GridBagConstraints.HORIZONTAL;
        jsep_2Constraints.gridx = 0;
        jsep_2Constraints.gridy = 3;
        jsep_2Constraints.gridwidth = GridBagConstraints.REMAINDER;
        jsep_2Constraints.insets = new java.awt.Insets(10, 5, 10, 5);
        jsep_2Constraints.ipady = 2;
        layout.setConstraints(jsep_2, jsep_2Constraints);

        //
        // classpath label
        //
        jlabel_classPathConstraints.anchor = GridBagConstraints.WEST;
        jlabel_classPathConstraints.gridx = 0;
        jlabel_classPathConstraints.gridy = 4;
        jlabel_classPathConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        layout.setConstraints(jlabel_classPath, jlabel_classPathConstraints);

        //
        // classpath text field
        //
        jtextf_pluginClasspathConstraints.anchor = GridBagConstraints.WEST;
        // HORIZONTAL fill together with weightx 1.0 makes the field grow and shrink with the
        // dialog width.
        jtextf_pluginClasspathConstraints.fill = GridBagConstraints.HORIZONTAL;
        jtextf_pluginClasspathConstraints.gridx = 1;
        jtextf_pluginClasspathConstraints.gridy = 4;
        // ipadx widens the field beyond its preferred width.
        jtextf_pluginClasspathConstraints.ipadx = 5;
        jtextf_pluginClasspathConstraints.gridwidth = GridBagConstraints.REMAINDER;
        jtextf_pluginClasspathConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jtextf_pluginClasspathConstraints.weightx = 1.0;
        layout.setConstraints(jtextf_pluginClasspath, jtextf_pluginClasspathConstraints);

        //
        // browse button
        //
        jcb_browseConstraints.anchor = GridBagConstraints.EAST;
        jcb_browseConstraints.gridx = 0;
        jcb_browseConstraints.gridy = 5;
        jcb_browseConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // A top inset of 0 keeps the button close to the field above it.
        jcb_browseConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        layout.setConstraints(jcb_browse, jcb_browseConstraints);

        //
    	// filler in the first column of the last row
        //
        jlabel_emptyConstraints.gridx = 0;
        jlabel_emptyConstraints.gridy = 6;
        jlabel_emptyConstraints.gridheight = GridBagConstraints.REMAINDER;
        // Keeping the filler to one column lets the check box start in column 1, aligned with the
        // classpath field.
        jlabel_emptyConstraints.gridwidth = 1;
        // Rows 0 to 5 have no vertical weight, so all extra height goes to row 6. The rows above
        // stay packed at the top.
        jlabel_emptyConstraints.weighty = 1.0;
        layout.setConstraints(jlabel_empty, jlabel_emptyConstraints);

        //
        // load at start up
        //
        jcheckb_loadOnStartupConstraints.anchor = GridBagConstraints.NORTHWEST;
        jcheckb_loadOnStartupConstraints.gridx = 1;
        jcheckb_loadOnStartupConstraints.gridy = 6;
        jcheckb_loadOnStartupConstraints.gridheight = GridBagConstraints.REMAINDER;
        jcheckb_loadOnStartupConstraints.gridwidth = GridBagConstraints.REMAINDER;
        jcheckb_loadOnStartupConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jcheckb_loadOnStartupConstraints.weighty = 1.0;
        layout.setConstraints(jcheckb_loadOnStartup, jcheckb_loadOnStartupConstraints);

    }

}
