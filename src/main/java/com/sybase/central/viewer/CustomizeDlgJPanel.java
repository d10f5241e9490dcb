/*
 * Builds the column-chooser layout: an instruction label across the top, the available-columns
 * list on the left, add and remove buttons in a middle column, the chosen-columns list on the
 * right, and move up and move down icon buttons below it. Each region is its own nested
 * GridBagLayout panel, placed on the outer grid through the private add helper. Spare width is
 * split evenly between the two lists, while the button column keeps its preferred width. The class
 * only creates and arranges components and exposes them through package-private fields; it
 * registers no listeners itself.
 */
package com.sybase.central.viewer;

import com.sybase.central.lang.ScjResourceConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class CustomizeDlgJPanel extends JPanel implements ScjResourceConstants {

	/**
	 * Kept from the constructor; the layout code below reads its strings through the static
	 * ScjSession.getString instead.
	 */
	private ScjSession _session = null;
	/**
	 * These list and button fields are package-private, so other classes in this package can reach
	 * them once construction is done.
	 */
	SCMultiList columnsMultiList;
	SCButton addButton;
	SCButton removeButton;
	SCMultiList chosenColumnsMultiList;
	SCButton moveUpButton;
	SCButton moveDownButton;

	/**
	 * Insets objects handed to every constraint that add builds; INSETS_FIRST has no bottom gap,
	 * so a label sits close above its list.
	 */
	Insets INSETS = new Insets(5, 5, 5, 5);
	Insets INSETS_NONE = new Insets(0, 0, 0, 0);
	Insets INSETS_FIRST = new Insets(5, 5, 0, 5);

	CustomizeDlgJPanel(ScjSession session) {
		_session = session;

		// Outer grid: row 0 holds the instruction label, added with gridwidth 0
		// (GridBagConstraints.REMAINDER), so it spans every column from 1 onward. Row 1 holds the
		// available list in column 1, the add/remove column in 2 and the chosen list across
		// columns 3-4. Row 2 holds the move buttons under column 3.
		setLayout(new GridBagLayout());
		setBorder(new EmptyBorder(INSETS));

		// The multi-line label takes the whole first row.
		add(this, new SCMultiLineLabel(ScjSession.getString("STR_CUST_COL_MLL")),
			1, 0, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			INSETS, 0, 0);

		// The list of available columns
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(new EmptyBorder(INSETS_NONE));
		columnsMultiList = new SCMultiList();
		columnsMultiList.setTableHeader(null);
		columnsMultiList.setColumnHasIconTextData(0, true);
		// The preferred 200x300 size goes on the scroll pane, because the scroll pane rather than
		// the list is what gets placed in the grid.
		columnsMultiList.getScrollPane().setPreferredSize(new Dimension(200, 300));
		JLabel label = new SCLabel(ScjSession.getString("STR_CUST_COL_LBL"));
		label.setLabelFor(columnsMultiList);
		add(tempPanel, label, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, INSETS_FIRST, 0, 0);
		add(tempPanel, columnsMultiList.getScrollPane(), 0, 1, 1, 1, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, INSETS, 0, 0);
		// weightx 0.5 here and on the chosen-list panel splits spare width evenly between the two
		// lists; the button column has weightx 0 and keeps its preferred width.
		add(this, tempPanel, 1, 1, 1, 1, 0.5, 1.0, GridBagConstraints.WEST,
			GridBagConstraints.BOTH, INSETS_NONE, 0, 0);

		// The add and remove column buttons are in a column by themselves.
		tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(new EmptyBorder(INSETS_NONE));
		addButton = new SCButton(ScjSession.getString("STR_CUST_ADD_BTN"));
		removeButton = new SCButton(ScjSession.getString("STR_CUST_REMOVE_BTN"));
		// Both buttons take weighty 0.5, with add anchored SOUTH and remove anchored NORTH, so the
		// pair meets at the vertical middle of its column whatever that column's height.
		add(tempPanel, addButton, 0, 0, 1, 1, 0.0, 0.5, GridBagConstraints.SOUTH,
			GridBagConstraints.HORIZONTAL, INSETS, 0, 0);
		add(tempPanel, removeButton, 0, 1, 1, 1, 0.0, 0.5, GridBagConstraints.NORTH,
			GridBagConstraints.HORIZONTAL, INSETS, 0, 0);
		add(this, tempPanel, 2, 1, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
			GridBagConstraints.VERTICAL, INSETS_NONE, 0, 0);

		// The list of chosen columns
		tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(new EmptyBorder(INSETS_NONE));
		chosenColumnsMultiList = new SCMultiList();
		chosenColumnsMultiList.setTableHeader(null);
		// Sorting is switched off only on the chosen list, which is the list that has the move up
		// and move down buttons.
		chosenColumnsMultiList.setSorting(false);
		chosenColumnsMultiList.setColumnHasIconTextData(0, true);
		chosenColumnsMultiList.getScrollPane().setPreferredSize(new Dimension(200, 300));
		label = new SCLabel(ScjSession.getString("STR_CUST_CHOSEN_COL_LBL"));
		label.setLabelFor(chosenColumnsMultiList);
		add(tempPanel, label, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, INSETS_FIRST, 0, 0);
		add(tempPanel, chosenColumnsMultiList.getScrollPane(), 0, 1, 1, 1, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, INSETS, 0, 0);
		add(this, tempPanel, 3, 1, 2, 1, 0.5, 1.0, GridBagConstraints.WEST,
			GridBagConstraints.BOTH, INSETS_NONE, 0, 0);

		// The move up and down buttons are in a row by themselves.
		tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(new EmptyBorder(INSETS_NONE));
		moveUpButton = new SCButton(SCImageLoader.getImageIcon("moveup16", 1006));
		moveUpButton.setToolTipText(ScjSession.getString("STR_CUST_MOVE_UP_BTN"));
		moveDownButton = new SCButton(SCImageLoader.getImageIcon("movedown16", 1006));
		moveDownButton.setToolTipText(ScjSession.getString("STR_CUST_MOVE_DOWN_BTN"));
		// Each icon button gets weightx 0.5, with up anchored EAST and down anchored WEST, so the
		// pair sits side by side at the horizontal centre of its panel.
		add(tempPanel, moveUpButton, 0, 0, 1, 1, 0.5, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, INSETS, 0, 0);
		add(tempPanel, moveDownButton, 1, 0, 1, 1, 0.5, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, INSETS, 0, 0);
		add(this, tempPanel, 3, 2, 1, 1, 0.5, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, INSETS_NONE, 0, 0);
	}

	/**
	 * Builds a fresh GridBagConstraints from the arguments on each call and adds comp to c with
	 * it. For example, (this, tempPanel, 3, 1, 2, 1, 0.5, 1.0, ...) puts the chosen-list panel at
	 * column 3, row 1, two columns wide, with weightx 0.5 and weighty 1.0. Every call here passes
	 * 0 for both ipad values.
	 */
	private void add(Container c, Component comp, int gridx, int gridy,
		int gridwidth, int gridheight, double weightx, double weighty,
		int anchor, int fill, Insets insets, int ipadx, int ipady) {
		GridBagConstraints gridConstrain = new GridBagConstraints();
		gridConstrain.gridx = gridx;
		gridConstrain.gridy = gridy;
		gridConstrain.gridwidth = gridwidth;
		gridConstrain.gridheight = gridheight;
		gridConstrain.weightx = weightx;
		gridConstrain.weighty = weighty;
		gridConstrain.anchor = anchor;
		gridConstrain.fill = fill;
		gridConstrain.insets = insets;
		gridConstrain.ipadx = ipadx;
		gridConstrain.ipady = ipady;

		c.add(comp, gridConstrain);
	}
}
