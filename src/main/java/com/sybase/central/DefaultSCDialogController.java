/*
 * Holds the dialog support object, page controllers and dialog type given at construction and
 * hands them back unchanged; cancel, OK and wizard finish each release resources and return true,
 * while apply does nothing.
 */
package com.sybase.central;

public class DefaultSCDialogController implements SCDialogController {

	/**
	 * SCDialogSupport instance passed during initialization
	 */
	protected SCDialogSupport _dialogSupport;

	/**
	 * SCPageController objects passed during initialization
	 */
	protected SCPageController[] _pageControllers;

	/**
	 * dialog type passed during initialization
	 */
	protected int _dialogType;

	public DefaultSCDialogController(
			SCDialogSupport     dialogSupport,
			SCPageController[]  pageControllers,
			int                 dialogType) {
		_dialogSupport   = dialogSupport;
		_pageControllers = pageControllers;
		_dialogType      = dialogType;
	}

	public SCPageController[] getPageControllers(){
		return _pageControllers;
	}

	public int getDialogType(){
		return _dialogType;
	}

	public int getInitialPageNumber(){
		return 0;
	}

	public boolean onCancel (){
		releaseResources();
		return true;
	}

	public boolean onOk () {
		releaseResources();
		return true;
	}

	public void onApply () {}

	public boolean onWizardFinish () {
		releaseResources();
		return true;
	}


	/**
	 * Releases each page controller, then drops both references, so getPageControllers returns
	 * null afterwards; a second call skips the loop because of the null check.
	 */
	public void releaseResources() {
		if (_pageControllers != null) {
			for (int i = 0; i < _pageControllers.length; i++) {
				_pageControllers[i].releaseResources();
			}
		}

		_dialogSupport   = null;
        _pageControllers = null;
	}
}
