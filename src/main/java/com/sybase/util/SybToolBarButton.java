package com.sybase.util;

import java.awt.Insets;

import javax.swing.Icon;

/**
 * Flat toolbar button that takes no focus and shows its border only under the mouse.
 */
public class SybToolBarButton extends SybButton
{
    public SybToolBarButton(Icon icon)
    {
        super(icon);
        // The button takes no focus, so a click leaves the focus in the component being worked in.
        setFocusable(false);
        setRolloverEnabled(true);
        setMargin(new Insets(2, 2, 2, 2));
    }
}
