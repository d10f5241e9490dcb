package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.lang.ScjResourceConstants;

/**
 * This is the Dialog Controller of the Options Settings Property Dialog.
 * It is responsible for handling dialog level events like OnApply,OnHelp etc.
 * The dialog renders 1 page & needs a page controller to handle page level
 * events like OnInitDlg. 
 */
class OptionsPropertyDialogController extends DefaultSCDialogController 
		implements ScjResourceConstants {

	private SCViewerSupport 	_viewerSupport;
	private ScjSession 			_session;
	private ViewerManager		_viewerManager;

	/**
	 * Constructor; creates a new instance of
	 * OptionsPropertyDialogController.
	 * @param scvSupport the ViewerSupport object
	 * @param scdlgSupport the DialogSupport object responsible for 
	 * rendering the dialog.
	 * @param session the current ScjSession object 	
	 * @param pageControllers an array of PageControllers with as many page 
	 * controllers as there are pages in the dialog(just 1 in this case)
	 * @param viewManager the ViewerManager object.
	 */	
	public OptionsPropertyDialogController(SCViewerSupport scvSupport, 
		SCDialogSupport scdlgSupport,  ScjSession session,
		SCPageController[] pageControllers, ViewerManager viewManager) {
		// The value 2 is passed through to the base controller unchanged.
		super(scdlgSupport, pageControllers, 2);
		_viewerSupport = scvSupport;
		_session = session;
		_viewerManager = viewManager;
	}

	public void onApply() {
		// Options are pushed to the session only when something changed, but preferences are saved
		// on every apply.
		if(_dialogSupport.isModified()) {
			_session.updateOptions();
			OptionsPropertyPage1 opp = 
				(OptionsPropertyPage1)_pageControllers[0];
			// Clearing the flag also resets the enabled standard buttons through the page.
			opp.setModified(false);
		}
		ScjSession.saveUserPreferences();
	}

	/**
	 * @see com.sybase.central.SCDialogController#onOk()
	 */
	public boolean onOk() {
		// OK applies first so pending changes are stored before the base class closes the dialog.
		onApply();
		return super.onOk();
	}
	
	public void releaseResources() {
		_viewerSupport = null;
		_session = null;
		_viewerManager = null;
		// Fields are cleared before the base class releases so this controller keeps no references
		// to the session or viewer manager.
		super.releaseResources();
	}
}
