package com.sybase.central;

import com.sybase.util.DetailsDialogHelpListener;

import java.awt.Container;

/**
 * Adds details dialogs that take a help listener, an error dialog built from a Throwable, and
 * creation of a custom profile from a label alone. Summary and detail texts must not be null.
 */
public interface SCViewerSupport7 extends SCViewerSupport6 {
    /**
     * Displays an error details dialog with the specified summary and 
     * detail texts.
     * 
     * @param parent    the parent container of the dialog
     * @param summary   the summary text to display; cannot be null
     * @param detail    the detail text to display; cannot be null
     * @param detailsDialogHelpListener the listener for help requests from the dialog
     * 
     */
    void showDetailsErrorDialog(Container parent, String summary, String detail,  DetailsDialogHelpListener detailsDialogHelpListener);
    
    /**
     * Displays an error details dialog with the specified summary and 
     * the details of the given throwable.
     * 
     * @param parent    the parent container of the dialog
     * @param summary   the summary text to display; cannot be null
     * @param t         the throwable whose details are displayed
     * @param detailsDialogHelpListener the listener for help requests from the dialog
     * 
     */
    void showDetailsErrorDialog(Container parent, String summary, Throwable t,  DetailsDialogHelpListener detailsDialogHelpListener);
	
    /**
     * Displays a warning details dialog with the specified summary and 
     * detail texts.
     * 
     * @param parent    the parent container of the dialog
     * @param summary   the summary text to display; cannot be null
     * @param detail    the detail text to display; cannot be null
     * @param detailsDialogHelpListener the listener for help requests from the dialog
     * 
     */
    void showDetailsWarningDialog(Container parent, String summary, String detail,  DetailsDialogHelpListener detailsDialogHelpListener);
   
   /**
    * @param label The label for the custom SCProfile
    * @return A reference to the created SCProfile as a convenience
    */
    SCProfile createCustomSCProfile(final String label);
    
}
