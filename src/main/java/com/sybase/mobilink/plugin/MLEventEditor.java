/*
 * Puts an SQL editor in a scroll pane with a line-number row header, and an error panel at its
 * east side. getErrors scans the script text in one pass. A quote skips to the next quote of the
 * same kind, and parentheses are matched with a stack of offsets. Openings still on the stack
 * after the scan are reported last. destroy hands teardown on to the error panel.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.SQLAnyEditor;

import java.awt.BorderLayout;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.swing.JPanel;

/**
 * Edits the script of a synchronization event, with line numbers on its left and marks of the
 * script's errors on its right: parentheses that are not closed or not opened, and strings that
 * are not closed.
 */
class MLEventEditor extends JPanel
{
    private final SQLAnyEditor _editor = new SQLAnyEditor();

    private final MLEventEditorLineHeader _lineHeader = new MLEventEditorLineHeader(_editor);

    private final MLEventEditorErrorPanel _errorPanel;

    MLEventEditor()
    {
        super(new BorderLayout());
        _editor.getScrollPane().setRowHeaderView(_lineHeader);
        _errorPanel = new MLEventEditorErrorPanel(this);
        add(_editor.getScrollPane(), BorderLayout.CENTER);
        add(_errorPanel, BorderLayout.EAST);
    }

    SQLAnyEditor getEditor()
    {
        return _editor;
    }

    MLEventEditorLineHeader getLineHeader()
    {
        return _lineHeader;
    }

    MLEventEditorError[] getErrors()
    {
        String text = _editor.getText();
        List<MLEventEditorError> errors = new ArrayList<MLEventEditorError>();
        Deque<Integer> open = new ArrayDeque<Integer>();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\'' || c == '"')
            {
                // Text between quotes is not parsed, so parentheses inside strings are ignored. A
                // doubled quote closes the string and opens it again, so 'it''s' still pairs up.
                int end = text.indexOf(c, i + 1);
                if (end < 0)
                {
                    errors.add(new MLEventEditorError(i, Support.getString("EVENTEDIT_ERRM_STRING_NOT_CLOSED")));
                    // An unclosed string takes up the rest of the text, so scanning stops here.
                    // Parentheses still open are reported below.
                    break;
                }
                i = end;
            }
            else if (c == '(')
            {
                open.push(i);
            }
            else if (c == ')')
            {
                if (open.isEmpty())
                {
                    errors.add(new MLEventEditorError(i, Support.getString("EVENTEDIT_ERRM_PAREN_NOT_OPENED")));
                }
                else
                {
                    open.pop();
                }
            }
        }
        // ArrayDeque iterates from the top of the stack, so unclosed parentheses are listed from
        // last to first: for "((x" the errors are at offsets 1, then 0.
        for (int offset : open)
        {
            errors.add(new MLEventEditorError(offset, Support.getString("EVENTEDIT_ERRM_PAREN_NOT_CLOSED")));
        }
        return errors.toArray(new MLEventEditorError[0]);
    }

    void destroy()
    {
        _errorPanel.destroy();
    }
}
