package com.sybase.central;

import java.awt.Container;

/**
 * Adds a warning details dialog and a query for the type of the selected details panel, which may
 * be null when no node is selected.
 */
public interface SCViewerSupport6 extends SCViewerSupport5 {
	/**
	 * Displays a warning details dialog with the specified summary and detail
	 * texts.
	 * 
	 * @param parent the parent container of the dialog
	 * @param summary the summary text to display; cannot be null
	 * @param detail the detail text to display; cannot be null
	 * 
	 */
	void showDetailsWarningDialog(Container parent, String summary, String detail);

	/**
	 * Gets the type of the selected details panel or provides null if there is no
	 * selected node.
	 * 
	 * @return the type of the selected details panel.
	 */
	String getSCViewerDetailsPanelTypeForSelectedDetailsPanel();	
}
