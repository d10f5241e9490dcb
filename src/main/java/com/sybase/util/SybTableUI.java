package com.sybase.util;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Table delegate installed for every look and feel but Synth and GTK: the focus-aware selection
 * colours of WindowsTableUI on the basic table look.
 */
public class SybTableUI extends WindowsTableUI
{
    /**
     * Each table gets a new delegate when the UI is installed.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new SybTableUI();
    }
}
