package com.sybase.util;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;

/**
 * Text field delegate registered for the Windows look and feel.
 */
public class SybWindowsTextFieldUI extends BasicTextFieldUI
{
    /**
     * A new delegate is created for every text field that installs this UI.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new SybWindowsTextFieldUI();
    }
}
