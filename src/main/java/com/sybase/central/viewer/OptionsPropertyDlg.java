package com.sybase.central.viewer;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.Platform;

import javax.swing.JFrame;

/**
 * This class is a handler for setting up the Options Property Dialog.
 * It is responsible for getting/accessing the dialog support 
 * appropriately so that the PageControllers, PageViews & 
 * PageModels can be attached to it.
 *
 */
class OptionsPropertyDlg implements ScjResourceConstants {
		
	/**
	 * Static method to kick off the rendering of the 
	 * options property dialog.
	 * @param frame the parent JFrame of the dialog.
	 * @param session the current ScjSession object
	 * @param support the ViewerSupport object.
	 * @param viewerManager the ViewerManager object.	 
	 * @return the result of rendering the dialog, or false if the page
	 * could not be created
	 */
	public static boolean displayPropertyDialog(JFrame frame,ScjSession session, 
			ScjViewerSupport support, ViewerManager viewerManager) {
		// The page controller array must have one entry per page; this dialog has a single page.
		SCDialogSupport	dialogSupport = support.getDialogSupport(frame);
		SCPageController[] pageControllersArr = new SCPageController[1];
		try {
			pageControllersArr[0] = new OptionsPropertyPage1(support, 
				dialogSupport,session);
		}
		catch(Exception ex) {
			// If the page cannot be built, no dialog is shown and the caller gets false.
			return false;
		}
		
		//set the dialog controller.
		dialogSupport.setDialogController(new 
			OptionsPropertyDialogController(support, 
			dialogSupport,session,pageControllersArr, viewerManager));
		// macOS uses a separate title string.
		if(Platform.isMacOS()) {
		dialogSupport.setTitle(
			ScjSession.getString("STR_OPTIONS_TITLE_MAC"));
		}
		else {
		dialogSupport.setTitle(
			ScjSession.getString("STR_OPTIONS_TITLE"));
		}
		dialogSupport.setStandardButtons(true);
		dialogSupport.setModal(true);
		// The dialog is modal, so this call returns only when it closes.
		return dialogSupport.render();
	}
}
