package com.sybase.central;

public class DefaultSCDialogController2  extends  DefaultSCDialogController
	implements SCDialogController2 {

	/**
	 * Constructs a DialogController2.
	 * 
	 * @param dialogSupport      SCDialogSupport object that has callback methods
	 *
	 * @param pageControllers    array of SCPageController objects that provide
	 *                           callback methods for components on each page
	 *
	 * @param dialogType         type of dialog
	 */
	public DefaultSCDialogController2(
			SCDialogSupport     dialogSupport,
			SCPageController[]  pageControllers,
			int                 dialogType) {
		// Only delegates. This class adds the id and SCItem2 accessors below.
		super(dialogSupport, pageControllers, dialogType);
	}

	// returns the ID for this dialog. This ID should be set to the same ID as
	// property dialogs under the corresponding SCItem2.
	public String getId()
	{
		// Both accessors return null unless overridden.
		return null;
	}

	// returns the SCItem2 from where this dialog is launched, or null.
	public SCItem2 getSCItem2()
	{
		return null;
	}
}
