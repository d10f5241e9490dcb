/*
 * Builds the Swing panel for the second plugin property page: a class loader heading, a
 * stretchable gap, an id label and id value, a multi-line text label, a scrolling text area, and a
 * browse button. Each component gets its own GridBagConstraints with an explicit cell. The text
 * area is attached to its scroll pane, and only the scroll pane is added to the panel. No texts
 * are set here; the fields are package-visible so other classes in the package can fill them.
 */
package com.sybase.central.viewer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Grid plan: row 0 heading, row 1 glue, row 2 id label (column 0) and id value (column 1), row 3
 * multi-line label, row 4 scroll pane, row 5 browse button.
 */
class PluginPropJPanel2
    extends JPanel {

    JLabel      jlabel_classloaderLabel     = new JLabel();
    JLabel      jlabel_classloaderIdLabel   = new JLabel();
    JLabel      jlabel_classloaderId        = new JLabel();
    SCMultiLineLabel    jtexta_label        = new SCMultiLineLabel();
    SCScrollPane     jscrollp_1             = new SCScrollPane();
    /**
     * Never added to the panel directly; it is shown through jscrollp_1.
     */
    SCTextArea      jtexta_additionalPaths = new SCTextArea();
    SCButton        jcb_browse             = new SCButton();


    PluginPropJPanel2() {
        // The glue field is declared at the end of the class and must be assigned here, before the
        // add call below uses it.
        this.glue = Box.createGlue();

        GridBagLayout               layout      = new GridBagLayout();
        setLayout(layout);

        // The text area is linked to jscrollp_1 before the scroll pane is added. jscrollp_1 is
        // what the panel lays out.
        jtexta_additionalPaths.initialize(jscrollp_1);

        add(jlabel_classloaderLabel);
        add(this.glue);
        add(jlabel_classloaderIdLabel);
        add(jlabel_classloaderId);
        add(jtexta_label);
        add(jscrollp_1);
        add(jcb_browse);


        GridBagConstraints  jlabel_classloaderLabelConstraints  = new GridBagConstraints();
        GridBagConstraints  glueConstraints                     = new GridBagConstraints();
        GridBagConstraints  jlabel_classloaderIdLabelConstraints = new GridBagConstraints();
        GridBagConstraints  jlabel_classloaderIdConstraints     = new GridBagConstraints();
        GridBagConstraints  jtexta_labelConstraints             = new GridBagConstraints();
        GridBagConstraints  jscrollp_1Constraints               = new GridBagConstraints();
        GridBagConstraints  jcb_browseConstraints               = new GridBagConstraints();

        //
        // classloader Label
        //
        jlabel_classloaderLabelConstraints.anchor = GridBagConstraints.WEST;
        jlabel_classloaderLabelConstraints.fill = GridBagConstraints.NONE;
        jlabel_classloaderLabelConstraints.gridx = 0;
        jlabel_classloaderLabelConstraints.gridy = 0;
        jlabel_classloaderLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        jlabel_classloaderLabelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        layout.setConstraints(jlabel_classloaderLabel, jlabel_classloaderLabelConstraints);

        //
        // filler
        //
        glueConstraints.anchor = GridBagConstraints.WEST;
        glueConstraints.fill = GridBagConstraints.NONE;
        glueConstraints.gridx = 0;
        glueConstraints.gridy = 1;
        glueConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // The glue and the scroll pane are the only components with weighty 1.0, so extra height
        // is split between row 1 and row 4. The gap above the id row therefore grows along with
        // the text area.
        glueConstraints.weightx = 1.0;
        glueConstraints.weighty = 1.0;
        glueConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        layout.setConstraints(this.glue, glueConstraints);

        //
        // classloaderId label
        //
        jlabel_classloaderIdLabelConstraints.anchor = GridBagConstraints.WEST;
        jlabel_classloaderIdLabelConstraints.fill = GridBagConstraints.NONE;
        jlabel_classloaderIdLabelConstraints.gridx = 0;
        jlabel_classloaderIdLabelConstraints.gridy = 2;
        jlabel_classloaderIdLabelConstraints.gridwidth = 1;
        jlabel_classloaderIdLabelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        layout.setConstraints(jlabel_classloaderIdLabel, jlabel_classloaderIdLabelConstraints);

        //
        // classloaderId
        //
        jlabel_classloaderIdConstraints.anchor = GridBagConstraints.WEST;
        jlabel_classloaderIdConstraints.fill = GridBagConstraints.NONE;
        jlabel_classloaderIdConstraints.gridx = 1;
        jlabel_classloaderIdConstraints.gridy = 2;
        jlabel_classloaderIdConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // A left inset of 0 places the id value directly after its label.
        jlabel_classloaderIdConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        layout.setConstraints(jlabel_classloaderId, jlabel_classloaderIdConstraints);

        //
        // label
        //
        jtexta_labelConstraints.anchor = GridBagConstraints.WEST;
        jtexta_labelConstraints.fill = GridBagConstraints.HORIZONTAL;
        jtexta_labelConstraints.gridx = 0;
        jtexta_labelConstraints.gridy = 3;
        jtexta_labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // No top or bottom inset keeps the multi-line label close to the id row and to the text
        // area.
        jtexta_labelConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        layout.setConstraints(jtexta_label, jtexta_labelConstraints);

        //
        // text area
        //
        jscrollp_1Constraints.anchor = GridBagConstraints.SOUTHWEST;
        // BOTH fill with both weights at 1.0 makes the scroll pane take its share of any extra
        // width and height.
        jscrollp_1Constraints.fill = GridBagConstraints.BOTH;
        jscrollp_1Constraints.gridx = 0;
        jscrollp_1Constraints.gridy = 4;
        jscrollp_1Constraints.gridwidth = GridBagConstraints.REMAINDER;
        jscrollp_1Constraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jscrollp_1Constraints.weightx = 1.0;
        jscrollp_1Constraints.weighty = 1.0;
        layout.setConstraints(jscrollp_1, jscrollp_1Constraints);

        //
        // browse button
        //
        jcb_browseConstraints.anchor = GridBagConstraints.NORTHEAST;
        jcb_browseConstraints.gridx = 0;
        jcb_browseConstraints.gridy = 5;
        jcb_browseConstraints.gridheight = GridBagConstraints.REMAINDER;
        jcb_browseConstraints.gridwidth = GridBagConstraints.REMAINDER;
        jcb_browseConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        layout.setConstraints(jcb_browse, jcb_browseConstraints);


        // A preferred size of 350 by 300 gives the page its starting size; extra space is then
        // divided by the weights above.
        setPreferredSize(new Dimension(350, 300));

    }

    /**
     * An invisible Box glue component, used only as a stretchable spacer in row 1.
     */
    Component glue;
}
