package com.sybase.central.viewer;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;

class HelpAboutDlgJPanel extends JPanel {

    JLabel jlabel_icon = new SCLabel();
    JLabel jlabel_version = new SCLabel();
    SCMultiLineLabel jtexta_1 = new SCMultiLineLabel();
    SCMultiList scmultil_list = new SCMultiList();
    SCTextArea pluginCopyright = new SCTextArea();
    SCButton jcb_ok = new SCButton();

    HelpAboutDlgJPanel() {
	GridBagLayout layout = new GridBagLayout();
	this.setLayout(layout);

	JSeparator separator = new JSeparator();

	SCScrollPane spane = new SCScrollPane();
	pluginCopyright.initialize(spane);
	pluginCopyright.setLineWrap(true);
	pluginCopyright.setEditable(false);

	JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
		scmultil_list.getScrollPane(), spane);
	// Preferred size 630x240 with the divider 100 pixels from the top; a resize weight of 1.0
	// gives all extra height to the upper plug-in list.
	splitPane.setPreferredSize(new Dimension(630, 240));
	splitPane.setDividerLocation(100);
	splitPane.setResizeWeight(1.0);


	this.add(jlabel_icon);
	this.add(jlabel_version);
	this.add(jtexta_1);
	this.add(separator);
	this.add(splitPane);
	this.add(jcb_ok);


	GridBagConstraints gridConstraints = new GridBagConstraints();
	gridConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridConstraints.gridx = 0;
	gridConstraints.gridy = 0;
	gridConstraints.gridheight = 3;
	gridConstraints.insets = new Insets(5, 5, 5, 5);
	layout.setConstraints(jlabel_icon, gridConstraints);

	gridConstraints = new GridBagConstraints();
	gridConstraints.anchor = GridBagConstraints.WEST;
	gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridConstraints.gridx = 1;
	gridConstraints.gridy = 0;
	gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridConstraints.insets = new Insets(5, 5, 5, 5);
	layout.setConstraints(jlabel_version, gridConstraints);

	gridConstraints = new GridBagConstraints();
	gridConstraints.anchor = GridBagConstraints.WEST;
	gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridConstraints.gridx = 1;
	gridConstraints.gridy = 1;
	gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridConstraints.insets = new Insets(5, 5, 5, 5);
	layout.setConstraints(jtexta_1, gridConstraints);

	gridConstraints = new GridBagConstraints();
	gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridConstraints.gridx = 0;
	gridConstraints.gridy = 4;
	// ipady 2 adds a little to the separator's height.
	gridConstraints.ipady = 2;
	gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridConstraints.insets = new Insets(5, 5, 5, 5);
	layout.setConstraints(separator, gridConstraints);

	gridConstraints = new GridBagConstraints();
	gridConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridConstraints.fill = GridBagConstraints.BOTH;
	gridConstraints.gridx = 0;
	gridConstraints.gridy = 5;
	gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridConstraints.insets = new Insets(5, 5, 5, 5);
	// The split pane is the only component with weights, so it takes all spare width and height
	// when the dialog is resized.
	gridConstraints.weightx = 1.0;
	gridConstraints.weighty = 1.0;
	layout.setConstraints(splitPane, gridConstraints);

	gridConstraints = new GridBagConstraints();
	// With the EAST anchor, full-row width and no fill, OK keeps its preferred size and sits at
	// the right edge.
	gridConstraints.anchor = GridBagConstraints.EAST;
	gridConstraints.gridx = 0;
	gridConstraints.gridy = 6;
	gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridConstraints.insets = new Insets(5, 5, 5, 5);
	layout.setConstraints(jcb_ok, gridConstraints);
    }
}
