/*
 * Installs a root pane delegate that makes the menu shortcut key plus W close the window. install
 * registers the class with UIManager, Swing then calls createUI for each root pane, and
 * installKeyboardActions adds the binding to that pane.
 */
package com.sybase.util;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane delegate for macOS: Command+W closes the window, as on that platform.
 */
public class MacRootPaneUI extends BasicRootPaneUI
{
    private static final String CLOSE_WINDOW = "macCloseWindow";

    /**
     * Affects only root panes whose UI is created after this call.
     */
    static void install()
    {
        UIManager.put("RootPaneUI", MacRootPaneUI.class.getName());
    }

    /**
     * Each root pane gets its own delegate.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new MacRootPaneUI();
    }

    @Override
    protected void installKeyboardActions(JRootPane root)
    {
        super.installKeyboardActions(root);
        // WHEN_IN_FOCUSED_WINDOW makes the stroke work whichever component in the window has
        // focus.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), CLOSE_WINDOW);
        root.getActionMap().put(CLOSE_WINDOW, new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The source is the root pane that holds the binding.
                Window w = SwingUtilities.getWindowAncestor((JComponent) e.getSource());
                // WINDOW_CLOSING runs the window's listeners and default close operation, as the
                // title bar's close button does.
                if (w != null)
                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
