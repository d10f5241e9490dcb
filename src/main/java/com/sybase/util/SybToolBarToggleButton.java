package com.sybase.util;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Flat toolbar toggle button that takes no focus.
 */
public class SybToolBarToggleButton extends JToggleButton
{
    public SybToolBarToggleButton(Icon icon)
    {
        super(icon);
        // Without focus, toggling leaves the keyboard focus in the current component.
        setFocusable(false);
        setRolloverEnabled(true);
        setMargin(new Insets(2, 2, 2, 2));
    }
}
