package com.sybase.util;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Table header delegate installed with SybTableUI; the basic header look.
 */
public class SybTableHeaderUI extends BasicTableHeaderUI
{
    /**
     * Each header gets its own delegate, created when the UI is installed.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new SybTableHeaderUI();
    }
}
