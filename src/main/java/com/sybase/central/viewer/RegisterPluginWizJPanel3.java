/*
 * Lays out a label, a multi-line text area and a browse button in one GridBagLayout column;
 * RegisterPlugInWizardPage3 reads these package-private fields to set their texts, listen to the
 * button and collect one classpath entry per text line.
 */
package com.sybase.central.viewer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

class RegisterPluginWizJPanel3 extends JPanel {

  SCLabel jlabel_label = new SCLabel();
  SCScrollPane jscrollp_1 = new SCScrollPane();
  SCTextArea jtexta_additionalPaths = new SCTextArea();
  SCButton jcb_browse = new SCButton();

  RegisterPluginWizJPanel3() {
    super();

    this.setLayout(new GridBagLayout());

    // The text area is tied to jscrollp_1, and the scroll pane, not the area, is what the layout
    // holds at row 1.
    jtexta_additionalPaths.initialize(jscrollp_1);

    GridBagConstraints con2;

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.fill = GridBagConstraints.NONE;
    con2.gridx = 0;
    con2.gridy = 0;
    con2.insets = new Insets(5, 5, 0, 5);
    this.add(jlabel_label, con2);

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.fill = GridBagConstraints.BOTH;
    con2.gridx = 0;
    con2.gridy = 1;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.insets = new Insets(5, 5, 0, 5);
    // Both weights at 1.0 with BOTH fill give the scroll pane all spare space, leaving the label
    // and button at preferred size.
    con2.weightx = 1.0;
    con2.weighty = 1.0;
    this.add(jscrollp_1, con2);

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHEAST;
    con2.gridx = 0;
    con2.gridy = 2;
    con2.gridheight = GridBagConstraints.REMAINDER;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.insets = new Insets(5, 5, 5, 5);
    this.add(jcb_browse, con2);
  }
}
