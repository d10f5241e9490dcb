/*
 * Shows the events that EventMonitor collected, read-only, in a scrolled 25-row, 80-column text
 * area inside a plain message dialog.
 */
package com.sybase.util;

import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the user interface trace of EventMonitor (opened with Ctrl+Shift+`).
 */
final class UITraceDialog
{
    private UITraceDialog()
    {
    }

    static void showDialog()
    {
        JTextArea text = new JTextArea(EventMonitor.getEvents(), 25, 80);
        text.setEditable(false);
        // With no active window the owner is null, and JOptionPane then uses its default frame.
        JOptionPane.showMessageDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                new JScrollPane(text), MiscResourcesBase.getBundle().get("UI_TRACE_DIALOG_TITLE"), JOptionPane.PLAIN_MESSAGE);
    }
}
