package com.pribera.logging;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;

/**
 * A tab of the profiler's main window. The window passes the menu commands, the filter and the
 * search to the selected tab.
 */
interface LoggingTab
{
	String getName();

	/**
	 * The operations the tab shows; null when none are open.
	 */
	void setOperations(Operations operations);

	JComponent getComponent();

	/**
	 * The table that Copy and Select All act on when the tab has no focused table.
	 */
	JTable getDefaultTable();

	void copy();

	void selectAll();

	/**
	 * Enables or disables a menu item the window leaves to the tab, before its menu shows.
	 */
	void menuItemShown(JMenu menu, JMenuItem menuItem, String actionCommand);

	/**
	 * Called for the same menu items as menuItemShown when one is clicked.
	 */
	void menuItemClicked(JMenuItem menuItem, String actionCommand);

	/**
	 * Shows only what the filter matches; null shows everything.
	 */
	void setFilter(ParsedFilter filter);

	/**
	 * Each hit returned here may later be passed back to selectSearchHit.
	 */
	SearchHit[] search(String text);

	void selectSearchHit(SearchHit searchHit);
}
