/*
 * Builds the Swing panel for a plug-in registration wizard step that offers two mutually exclusive
 * sources, each a radio button followed by an indented text field and a right-aligned browse
 * button, under a wrapping description label. Every component sits in one GridBagLayout column,
 * one per row from 0 to 6, with trailing glue at row 7. No texts or listeners are set here; the
 * fields are package-private so code in the same package can label, read and wire them.
 */
package com.sybase.central.viewer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

class RegisterPluginWizJPanel1 extends JPanel {

  /**
   * Makes the two radio buttons mutually exclusive: selecting one clears the other.
   */
  ButtonGroup regType = new ButtonGroup();
  SCMultiLineLabel jtexta_label = new SCMultiLineLabel();
  JRadioButton jradiob_regFile = new SCRadioButton();
  SCTextField jtextf_regFile = new SCTextField();
  SCButton jcb_browseReg = new SCButton();
  JRadioButton jradiob_jarFile = new SCRadioButton();
  SCTextField jtextf_jarFile = new SCTextField();
  SCButton jcb_browseJar = new SCButton();

  RegisterPluginWizJPanel1() {
    super();

    this.setLayout(new GridBagLayout());

    // Word wrapping plus a disabled state whose text colour is the label foreground makes the
    // component read as a multi-line label in the look-and-feel's label colours.
    jtexta_label.setLineWrap(true);
    jtexta_label.setWrapStyleWord(true);
    jtexta_label.setBackground(UIManager.getColor("Label.background"));
    jtexta_label.setDisabledTextColor(UIManager.getColor("Label.foreground"));
    jtexta_label.setEnabled(false);

    regType.add(jradiob_regFile);
    // The first option starts selected, so a choice is set before the user acts.
    jradiob_regFile.setSelected(true);
    regType.add(jradiob_jarFile);

    GridBagConstraints con2;

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    // Horizontal fill with weightx 1.0 lets the label, and below it the two text fields, stretch
    // with the panel's width.
    con2.fill = GridBagConstraints.HORIZONTAL;
    con2.gridx = 0;
    con2.gridy = 0;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.weightx = 1.0;
    con2.insets = new Insets(5, 5, 5, 5);
    this.add(jtexta_label, con2);

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.gridx = 0;
    con2.gridy = 1;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.insets = new Insets(5, 5, 5, 5);
    this.add(jradiob_regFile, con2);

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.fill = GridBagConstraints.HORIZONTAL;
    con2.gridx = 0;
    con2.gridy = 2;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    // The left inset of 20, against 5 for the radio buttons, indents the field under its radio
    // button.
    con2.insets = new Insets(0, 20, 5, 5);
    con2.weightx = 1.0;
    this.add(jtextf_regFile, con2);

    con2 = new GridBagConstraints();
    // NORTHEAST with no fill keeps the button at its preferred size on the right edge.
    con2.anchor = GridBagConstraints.NORTHEAST;
    con2.gridx = 0;
    con2.gridy = 3;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.insets = new Insets(0, 5, 5, 5);
    this.add(jcb_browseReg, con2);

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.gridx = 0;
    con2.gridy = 4;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.insets = new Insets(5, 5, 5, 5);
    this.add(jradiob_jarFile, con2);

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.fill = GridBagConstraints.HORIZONTAL;
    con2.gridx = 0;
    con2.gridy = 5;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.insets = new Insets(0, 20, 5, 5);
    con2.weightx = 1.0;
    this.add(jtextf_jarFile, con2);

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHEAST;
    con2.gridx = 0;
    con2.gridy = 6;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.insets = new Insets(0, 5, 5, 5);
    this.add(jcb_browseJar, con2);

    con2 = new GridBagConstraints();
    con2.anchor = GridBagConstraints.NORTHWEST;
    con2.fill = GridBagConstraints.BOTH;
    con2.gridx = 0;
    con2.gridy = 7;
    con2.gridwidth = GridBagConstraints.REMAINDER;
    con2.gridheight = GridBagConstraints.REMAINDER;
    // The glue takes all spare vertical space, keeping rows 0 to 6 packed at the top.
    con2.weighty = 1.0;
    con2.weightx = 1.0;
    con2.insets = new Insets(0, 0, 0, 0);
    this.add(Box.createGlue(), con2);

  }

}
