package com.sybase.util;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

/**
 * Formatted text field delegate registered for the Windows look and feel.
 */
public class SybWindowsFormattedTextFieldUI extends BasicFormattedTextFieldUI
{
    /**
     * A new delegate is made for each formatted text field that the Windows look is installed on.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new SybWindowsFormattedTextFieldUI();
    }
}
