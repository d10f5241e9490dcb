package com.sybase.util;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * Text area delegate registered for the Windows look and feel.
 */
public class SybWindowsTextAreaUI extends BasicTextAreaUI
{
    /**
     * Each text area gets its own new delegate.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new SybWindowsTextAreaUI();
    }
}
