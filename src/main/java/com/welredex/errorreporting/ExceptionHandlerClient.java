package com.welredex.errorreporting;

import javax.swing.JFrame;

/**
 * Implemented by an application that registers with ExceptionHandler.init: it supplies the
 * application details written into XML error reports and decides whether a dialog is shown.
 */
public interface ExceptionHandlerClient
{
	/**
	 * Returns true if the user is told about the error in a dialog.
	 */
	boolean useGUI();

	/**
	 * Returns the parent frame of the error dialog, may be null.
	 */
	JFrame getParent();

	/**
	 * When this is null, the error dialog's title is just "Internal Error".
	 */
	String getApplicationName();

	int getApplicationVersionMajor();

	int getApplicationVersionMinor();

	int getApplicationVersionPatch();

	int getApplicationVersionBuild();

	/**
	 * Returns application state to add to the report.
	 */
	String getApplicationInformation();

	/**
	 * Returns the base name of report files, or null for the default.
	 */
	String getDefaultFileName();
}
