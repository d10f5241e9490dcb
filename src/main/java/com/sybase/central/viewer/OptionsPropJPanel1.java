/*
 * Builds the options dialog panel in code with two grid-bag layouts: an inner panel holds four
 * mutually exclusive radio buttons in a two-by-two grid beside a picture label, and the outer
 * panel stacks that inner panel, two check boxes and a reset button in rows 0 to 4. No text, icons
 * or listeners are set here; the page controller reads the package-private fields to fill and wire
 * them.
 */
package com.sybase.central.viewer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class is a JPanel which is used to render the options property
 * dialog; the layout is done in code.
 */
class OptionsPropJPanel1 extends JPanel {

	/**
	 * Package-private so the page controller can take these same component instances after
	 * building the panel.
	 */
	JPanel jpanel_tabPlacement = new JPanel();
	JRadioButton jradiob_top = new SCRadioButton();
	JRadioButton jradiob_bottom = new SCRadioButton();
	JRadioButton jradiob_left = new SCRadioButton();
	JRadioButton jradiob_right = new SCRadioButton();
	JLabel jlabel_picture = new SCLabel();
	ButtonGroup tabplacement = new ButtonGroup();
	SCButton jcb_reset = new SCButton();
	SCCheckBox jcheckb_showTips = new SCCheckBox();
	SCCheckBox jcheckb_showWelcome = new SCCheckBox();
	/**
	 * Shared 5-pixel margin for most constraints; the layout keeps its own copy of each constraint
	 * object, so reusing this instance is harmless.
	 */
	private static final Insets GBI = new Insets(5, 5, 5, 5);
	/**
	 * Constructor; adds all the components to the panel, using the 
	 * gridbag layout.
	 */
	OptionsPropJPanel1() {
		//---------Layout of the main panel----------------
		GridBagLayout gl_main = new GridBagLayout();
		// Components are added before their constraints are registered, which still works because
		// the grid bag layout reads constraints when it lays out, not when a component is added.
		setLayout(gl_main);
		//radiobuttons for the tabplacement panel	
		jradiob_top.setSelected(true);   	
		// Top stays the selected button once grouped; selecting any other button in the group
		// clears it.
		tabplacement.add(jradiob_top);
		tabplacement.add(jradiob_bottom);
		tabplacement.add(jradiob_left);
		tabplacement.add(jradiob_right);
		GridBagLayout gl_tabPlacement = new GridBagLayout();
		jpanel_tabPlacement.setLayout(gl_tabPlacement);
		jpanel_tabPlacement.add(jradiob_top);
		jpanel_tabPlacement.add(jradiob_bottom);
		jpanel_tabPlacement.add(jradiob_left);
		jpanel_tabPlacement.add(jradiob_right);
		jpanel_tabPlacement.add(jlabel_picture);
		add(jpanel_tabPlacement);
	
		// jbutton to reset
		add(jcb_reset);
		// JCheckBox to show or not to show the Startup Tips
		add(jcheckb_showTips);		

        // JCheckBox to show or not to show the Welcome Task Dialog
        add(jcheckb_showWelcome);
		//-------------------------------------------------------------------
		//---jpanel_tabPlacement----
		GridBagConstraints gbc = new GridBagConstraints();
		// The tab placement panel fills row 0 across every column of the outer grid.
		gbc.fill = GridBagConstraints.BOTH; 
		gbc.gridx = 0; 
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER; 
		gbc.gridheight = 1;
		gbc.insets = GBI;
		gl_main.setConstraints(jpanel_tabPlacement, gbc);
		//---jradiob_top------
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST; 
		gbc.gridx = 0; 
		gbc.gridy = 0;
		gbc.insets = GBI;
		gl_tabPlacement.setConstraints(jradiob_top, gbc);
		//---jradiob_bottom-----
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST; 
		gbc.gridx = 0; 
		gbc.gridy = 1;
		// REMAINDER makes this the last row in column 0, so the buttons form two rows of two.
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = GBI;
		gl_tabPlacement.setConstraints(jradiob_bottom, gbc);
		//---jradiob_left-----
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST; 
		gbc.gridx = 1; 
		gbc.gridy = 0;
		gbc.insets = GBI;
		gl_tabPlacement.setConstraints(jradiob_left, gbc);
		//---jradiob_right------
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST; 
		gbc.gridx = 1; 
		gbc.gridy = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = GBI;
		gl_tabPlacement.setConstraints(jradiob_right, gbc);
		//---jlabel_picture-----
		gbc = new GridBagConstraints();
		// Weight 1 gives column 2 all spare width, and the east anchor pins the picture to the
		// right edge of that space.
		gbc.fill = GridBagConstraints.NONE; 
		gbc.anchor = GridBagConstraints.EAST; 
		gbc.gridx = 2; 
		gbc.gridy = 0;
		gbc.gridheight = GridBagConstraints.REMAINDER; 
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = GBI;
		gbc.weightx = 1;
		gl_tabPlacement.setConstraints(jlabel_picture, gbc);
		//For Jcheckbox
		gbc = new GridBagConstraints();
		// No weight or fill, so each check box keeps its preferred size at the left of its own
		// row.
		gbc.anchor = GridBagConstraints.NORTHWEST; 
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0; 
		gbc.gridy = 2;
		gbc.gridheight = 1; 
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = GBI;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gl_main.setConstraints(jcheckb_showTips, gbc);

		//For Jcheckbox
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST; 
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0; 
		gbc.gridy = 3;
		gbc.gridheight = 1; 
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = GBI;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gl_main.setConstraints(jcheckb_showWelcome, gbc);

		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHEAST; 
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0; 
		gbc.gridy = 4;
		gbc.gridheight = 1; 
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// Wider bottom and right margins of 8 set the reset button in from the panel's lower right
		// corner.
		gbc.insets = new Insets(5,5,8,8);
		gbc.weightx = 0;
		gbc.weighty = 0;
		gl_main.setConstraints(jcb_reset, gbc);
	}
}
