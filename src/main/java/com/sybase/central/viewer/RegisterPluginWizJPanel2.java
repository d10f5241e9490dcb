/*
 * Lays out a single check box, selected from the start, at the top-left of a GridBagLayout panel;
 * the field is package-private so same-package code can label and read it.
 */
package com.sybase.central.viewer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

class RegisterPluginWizJPanel2 extends JPanel {

  JCheckBox jcheckb_loadOnStartup = new SCCheckBox();

  RegisterPluginWizJPanel2() {
    super();

    this.setLayout(new GridBagLayout());

    jcheckb_loadOnStartup.setSelected(true);

    GridBagConstraints con2;

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.gridx = 0;
    con2.gridy = 0;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.gridheight = 1;
    con2.insets = new Insets(5, 5, 5, 5);
    this.add(jcheckb_loadOnStartup, con2);

    // add a glue
    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.gridx = 0;
    con2.gridy = 1;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.gridheight = GridBagConstraints.REMAINDER;
    // Full weights and BOTH fill let the glue absorb all spare space, so the check box stays in
    // the top-left corner.
    con2.weighty = 1.0;
    con2.weightx = 1.0;
    con2.fill = GridBagConstraints.BOTH;
    con2.insets = new Insets(0, 0, 0, 0);
    this.add(Box.createGlue(), con2);
  }

}
