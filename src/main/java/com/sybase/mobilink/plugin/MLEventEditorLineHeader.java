/*
 * Draws a line number, counted from 1, beside each line of a text component, at the height where
 * that line starts. Lines are the elements of the document's default root element. So the count
 * and the offset-to-line lookup follow the document's line structure, not what the view shows.
 */
package com.sybase.mobilink.plugin;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * The line numbers beside an event script.
 */
class MLEventEditorLineHeader extends JComponent
{
    private final JTextComponent _editor;

    MLEventEditorLineHeader(JTextComponent editor)
    {
        _editor = editor;
        setFont(editor.getFont());
    }

    int getLineCount()
    {
        return _editor.getDocument().getDefaultRootElement().getElementCount();
    }

    /**
     * The line (from 0) that holds the given offset of the text.
     */
    int getLineAtOffset(int offset)
    {
        return _editor.getDocument().getDefaultRootElement().getElementIndex(offset);
    }

    public Dimension getPreferredSize()
    {
        FontMetrics metrics = getFontMetrics(getFont());
        // Wide enough for the widest number, which is the line count, plus 8 pixels of margin:
        // with 120 lines it measures "120". The height follows the editor so the row header
        // scrolls with it.
        return new Dimension(metrics.stringWidth(String.valueOf(getLineCount())) + 8, _editor.getPreferredSize().height);
    }

    protected void paintComponent(Graphics g)
    {
        FontMetrics metrics = g.getFontMetrics(getFont());
        Element root = _editor.getDocument().getDefaultRootElement();
        for (int line = 0; line < root.getElementCount(); line++)
        {
            try
            {
                // modelToView can return null, for example before the editor is laid out. That
                // line's number is then skipped.
                Rectangle r = _editor.modelToView(root.getElement(line).getStartOffset());
                if (r != null)
                {
                    g.drawString(String.valueOf(line + 1), 4, r.y + metrics.getAscent());
                }
            }
            catch (BadLocationException exc)
            {
                // the document changed while painting; the next paint shows it
            }
        }
    }
}
