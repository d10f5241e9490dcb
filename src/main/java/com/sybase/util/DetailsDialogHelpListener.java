package com.sybase.util;

/**
 * Told when the Help button of a details error dialog is pressed.
 */
public interface DetailsDialogHelpListener
{
    /**
     * Called on the event thread; the dialog stays open afterwards.
     */
    public void helpButtonPressed();
}
