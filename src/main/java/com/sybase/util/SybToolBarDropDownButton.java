package com.sybase.util;

import java.awt.Insets;

import javax.swing.Icon;

/**
 * Flat toolbar button with a drop-down list (see SybDropDownButton).
 */
public class SybToolBarDropDownButton extends SybDropDownButton
{
    public SybToolBarDropDownButton(Icon icon, Object[] items)
    {
        super(icon, items);
        // Not focusable: choosing from the toolbar leaves the keyboard focus where it was.
        setFocusable(false);
        setRolloverEnabled(true);
        setMargin(new Insets(2, 2, 2, 2));
    }
}
