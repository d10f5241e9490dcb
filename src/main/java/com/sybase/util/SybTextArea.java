package com.sybase.util;

import javax.swing.JTextArea;

/**
 * Text area that can let Tab move the focus instead of inserting a tab.
 */
public class SybTextArea extends JTextArea
{
    public SybTextArea()
    {
        super();
    }

    public SybTextArea(String text)
    {
        super(text);
    }

    public SybTextArea(String text, int rows, int columns)
    {
        super(text, rows, columns);
    }

    /**
     * @param tabMovesFocus true: Tab and Shift+Tab move the focus; false: the default keys
     */
    public void setTabMovesFocus(boolean tabMovesFocus)
    {
        if (tabMovesFocus) {
            UIUtils.setTabMovesFocus(this, UIUtils.FocusKey.TAB);
        } else {
            // Plain Tab then inserts a tab again. Only Ctrl+Tab moves the focus forward, and
            // Ctrl+Shift+Tab moves it back.
            setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                java.util.Collections.singleton(javax.swing.KeyStroke.getKeyStroke(
                    java.awt.event.KeyEvent.VK_TAB, java.awt.event.InputEvent.CTRL_DOWN_MASK)));
            setFocusTraversalKeys(java.awt.KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                java.util.Collections.singleton(javax.swing.KeyStroke.getKeyStroke(
                    java.awt.event.KeyEvent.VK_TAB,
                    java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK)));
        }
    }
}
