package com.sybase.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/**
 * Lets the user select a table row by typing the start of its first column's text. Keys typed
 * within a second of each other form one prefix.
 */
public class KeySelectionHelper extends KeyAdapter
{
    /**
     * In milliseconds, compared against differences of KeyEvent.getWhen.
     */
    private static final long PREFIX_TIMEOUT = 1000;

    private JTable _table;
    private final StringBuilder _prefix = new StringBuilder();
    private long _lastKeyTime = 0;

    public KeySelectionHelper(JTable table)
    {
        _table = table;
        _table.addKeyListener(this);
    }

    /**
     * Detaches the helper from its table.
     */
    public void destroy()
    {
        // The table reference is dropped, so the helper must not be reused after destroy.
        _table.removeKeyListener(this);
        _table = null;
    }

    public void keyTyped(KeyEvent e)
    {
        char ch = e.getKeyChar();
        // Control characters and shortcut chords go to other listeners. They neither extend nor
        // reset the prefix.
        if (ch == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(ch)
                || (e.getModifiersEx() & (KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK | KeyEvent.META_DOWN_MASK)) != 0)
            return;
        // A gap of more than a second starts a new prefix. Typing "a" and then "b" 0.5 s later
        // searches for "ab"; after 1.5 s it searches for "b".
        if (e.getWhen() - _lastKeyTime > PREFIX_TIMEOUT)
            _prefix.setLength(0);
        _lastKeyTime = e.getWhen();
        _prefix.append(ch);

        String prefix = _prefix.toString();
        for (int row = 0; row < _table.getRowCount(); row++) {
            Object value = _table.getValueAt(row, 0);
            // This is a case-insensitive prefix match, and the first matching row wins. The event
            // is consumed only when a row matches.
            if (value != null && value.toString().regionMatches(true, 0, prefix, 0, prefix.length())) {
                _table.setRowSelectionInterval(row, row);
                _table.scrollRectToVisible(_table.getCellRect(row, 0, true));
                e.consume();
                return;
            }
        }
    }
}
