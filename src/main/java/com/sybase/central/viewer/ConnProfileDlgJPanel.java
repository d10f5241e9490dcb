/*
 * Builds the layout of the connection profiles dialog: a label across the top, a list filling the
 * left side, and a column of eleven buttons on the right. No text, listeners or data are set here.
 * The components sit in package-visible fields, so other classes in this package can fill and wire
 * them after construction.
 */
package com.sybase.central.viewer;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A <B>ConnProfileDlgJPanel</B> object creates the UI of the connection
 * profiles dialog.
 */
class ConnProfileDlgJPanel 
extends JPanel 
{
  /**
   * Package-visible, so code in this package can set text, actions and data on these components
   * directly.
   */
  JLabel jlabel_label           ;
  JPanel jpanel_panel           ;
  SCMultiList scmultil_list ;
  SCButton jcb_close            ;
  SCButton jcb_connect          ;
  SCButton jcb_new              ;
  SCButton jcb_rename           ;
  SCButton jcb_edit             ;
  SCButton jcb_changeDescription;
  SCButton jcb_delete           ;
  SCButton jcb_export           ;
  SCButton jcb_import           ;
  SCButton jcb_startup          ;
  SCButton jcb_help             ;

  /**
  *  Creates a <B>ConnProfileDlgJPanel</B> object.
  */
  ConnProfileDlgJPanel() 
  {
    jlabel_label            = new SCLabel()    ;
    jpanel_panel            = new JPanel()         ;
    scmultil_list       = new SCMultiList();
    jcb_close               = new SCButton()   ;
    jcb_connect             = new SCButton()   ;
    jcb_new                 = new SCButton()   ;
    jcb_rename              = new SCButton()   ;
    jcb_edit                = new SCButton()   ;
    jcb_changeDescription   = new SCButton()   ;
    jcb_delete              = new SCButton()   ;
    jcb_export              = new SCButton()   ;
    jcb_import              = new SCButton()   ;
    jcb_startup             = new SCButton()   ;
    jcb_help                = new SCButton()   ;

    GridBagLayout gridbaglayout = new GridBagLayout();
    this.setLayout(gridbaglayout);
    // CardLayout shows one named child at a time, and the list's scroll pane, named "list", is the
    // only card added, so it is the one shown.
    jpanel_panel.setLayout(new CardLayout());
    jpanel_panel.add("list", scmultil_list.getScrollPane());

    // Components are added without constraints and get them afterward through setConstraints,
    // because GridBagLayout looks constraints up at layout time; only children added here are laid
    // out.
    this.add(jlabel_label);
    this.add(jpanel_panel);
    this.add(jcb_close);
    this.add(jcb_connect);
    this.add(jcb_new);
    this.add(jcb_rename);
    this.add(jcb_edit);
    this.add(jcb_changeDescription);
    this.add(jcb_delete);
    this.add(jcb_export);
    this.add(jcb_import);
    this.add(jcb_startup);
    this.add(jcb_help);

    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    // Anchor 18 is NORTHWEST and gridwidth 0 is REMAINDER, so the label sits at the top left and
    // takes all of row 0, above both the list and the buttons.
    gridbagconstraints.anchor = 18;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridwidth = 0;
    gridbagconstraints.insets = new Insets(5, 5, 2, 0);
    gridbaglayout.setConstraints(jlabel_label, gridbagconstraints);

    GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
    // Fill 1 is BOTH and gridheight 0 is REMAINDER, so the list panel spans from row 1 to the last
    // row in column 0; as the only component with nonzero weights, it takes all extra width and
    // height on resize.
    gridbagconstraints1.fill = 1;
    gridbagconstraints1.gridx = 0;
    gridbagconstraints1.gridy = 1;
    gridbagconstraints1.gridheight = 0;
    gridbagconstraints1.insets = new Insets(0, 5, 5, 5);
    gridbagconstraints1.weightx = 1.0D;
    gridbagconstraints1.weighty = 1.0D;
    gridbaglayout.setConstraints(jpanel_panel, gridbagconstraints1);

    GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
    // Each button gets column 1 and its own row, from 1 to 11, with gridwidth REMAINDER ending
    // that row; with no fill, each keeps its preferred size, centered in the column.
    gridbagconstraints2.gridx = 1;
    gridbagconstraints2.gridy = 1;
    gridbagconstraints2.gridwidth = 0;
    gridbagconstraints2.insets = new Insets(0, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_close, gridbagconstraints2);

    GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
    gridbagconstraints3.gridx = 1;
    gridbagconstraints3.gridy = 2;
    gridbagconstraints3.gridwidth = 0;
    gridbagconstraints3.insets = new Insets(0, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_connect, gridbagconstraints3);

    GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
    gridbagconstraints4.gridx = 1;
    gridbagconstraints4.gridy = 3;
    gridbagconstraints4.gridwidth = 0;
    // A top inset of 10 rather than 5 opens a gap above New, setting Close and Connect apart from
    // the editing buttons; Export and Startup use the same gap to start their groups.
    gridbagconstraints4.insets = new Insets(10, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_new, gridbagconstraints4);

    GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
    gridbagconstraints5.gridx = 1;
    gridbagconstraints5.gridy = 4;
    gridbagconstraints5.gridwidth = 0;
    gridbagconstraints5.insets = new Insets(0, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_rename, gridbagconstraints5);

    GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
    gridbagconstraints6.gridx = 1;
    gridbagconstraints6.gridy = 5;
    gridbagconstraints6.gridwidth = 0;
    gridbagconstraints6.insets = new Insets(0, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_edit, gridbagconstraints6);

    GridBagConstraints gridbagconstraints7 = new GridBagConstraints();
    gridbagconstraints7.gridx = 1;
    gridbagconstraints7.gridy = 6;
    gridbagconstraints7.gridwidth = 0;
    gridbagconstraints7.insets = new Insets(0, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_changeDescription, gridbagconstraints7);

    GridBagConstraints gridbagconstraints8 = new GridBagConstraints();
    gridbagconstraints8.gridx = 1;
    gridbagconstraints8.gridy = 7;
    gridbagconstraints8.gridwidth = 0;
    gridbagconstraints8.insets = new Insets(0, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_delete, gridbagconstraints8);

    GridBagConstraints gridbagconstraints9 = new GridBagConstraints();
    gridbagconstraints9.gridx = 1;
    gridbagconstraints9.gridy = 8;
    gridbagconstraints9.gridwidth = 0;
    gridbagconstraints9.insets = new Insets(10, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_export, gridbagconstraints9);

    GridBagConstraints gridbagconstraints10 = new GridBagConstraints();
    gridbagconstraints10.gridx = 1;
    gridbagconstraints10.gridy = 9;
    gridbagconstraints10.gridwidth = 0;
    gridbagconstraints10.insets = new Insets(0, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_import, gridbagconstraints10);

    GridBagConstraints gridbagconstraints11 = new GridBagConstraints();
    gridbagconstraints11.gridx = 1;
    gridbagconstraints11.gridy = 10;
    gridbagconstraints11.gridwidth = 0;
    gridbagconstraints11.insets = new Insets(10, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_startup, gridbagconstraints11);

    GridBagConstraints gridbagconstraints12 = new GridBagConstraints();
    // Extra height from the list's weight goes to the last row it spans, which is row 11, Help's
    // row; anchor 11 (NORTH) keeps Help at the top of that cell, just under Startup, instead of
    // centered.
    gridbagconstraints12.anchor = 11;
    gridbagconstraints12.gridx = 1;
    gridbagconstraints12.gridy = 11;
    gridbagconstraints12.gridheight = 0;
    gridbagconstraints12.gridwidth = 0;
    gridbagconstraints12.insets = new Insets(10, 5, 5, 5);
    gridbaglayout.setConstraints(jcb_help, gridbagconstraints12);

  }
}
