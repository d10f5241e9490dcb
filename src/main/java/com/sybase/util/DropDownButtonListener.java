package com.sybase.util;

import java.util.EventListener;

/**
 * Told when the list of a drop-down button opens and when one of its items is clicked.
 */
public interface DropDownButtonListener extends EventListener
{
    /**
     * Called just before the list is shown; the listener may replace the items.
     */
    public void dropDownOpening(DropDownButtonEvent e);

    /**
     * Called when an item of the list is clicked.
     */
    public void dropDownItemClicked(DropDownButtonEvent e);
}
