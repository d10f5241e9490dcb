package com.sybase.util;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabbed pane delegate registered for the Windows look and feel.
 */
public class WindowsTabbedPaneUI extends BasicTabbedPaneUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new WindowsTabbedPaneUI();
    }
}
