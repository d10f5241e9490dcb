/*
 * Lays out a label on row 0 above a scrolling list on row 1 using GridBagLayout; DisconnectDlg
 * reads both fields to set the text, headings and selection mode. The components are added first
 * and given constraints afterwards through layout.setConstraints, which GridBagLayout applies when
 * it lays them out.
 */
package com.sybase.central.viewer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

class DisconnectDlgJPanel extends JPanel {

	JLabel jlabel_label = new SCLabel();
	SCMultiList scmultil_list = new SCMultiList();

	DisconnectDlgJPanel() {
		GridBagLayout layout = new GridBagLayout();
		this.setLayout(layout);

		this.add(jlabel_label);
		this.add(scmultil_list.getScrollPane());


		GridBagConstraints gridConstraints = new GridBagConstraints();
		gridConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridConstraints.insets = new Insets(5, 5, 0, 5);
		layout.setConstraints(jlabel_label, gridConstraints);

		gridConstraints = new GridBagConstraints();
		gridConstraints.anchor = GridBagConstraints.NORTH;
		gridConstraints.fill = GridBagConstraints.BOTH;
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		gridConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridConstraints.insets = new Insets(5, 5, 5, 5);
		// The scroll pane is the only component with nonzero weights, so even 0.01 gives it all
		// the spare width and height as the dialog grows.
		gridConstraints.weightx = 0.01;
		gridConstraints.weighty = 0.01;
		layout.setConstraints(scmultil_list.getScrollPane(), gridConstraints);
	}
}
