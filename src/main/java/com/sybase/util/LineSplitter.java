package com.sybase.util;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Splits text into lines: at its line breaks, and where a line would be wider than the given
 * width, at the last space before that point. A word wider than the width gets a line of its own.
 */
public class LineSplitter
{
    private final List<String> _lines = new ArrayList<String>();
    private int _next = 0;

    /**
     * @param width the width in characters
     */
    public LineSplitter(String text, int width)
    {
        this(text, width, null);
    }

    /**
     * @param width the width in pixels, measured with the component's font
     */
    public LineSplitter(String text, int width, JComponent component)
    {
        // Without a component, width counts characters. With one, it counts pixels in the
        // component's current font.
        FontMetrics fm = (component == null) ? null : component.getFontMetrics(component.getFont());
        // The limit of -1 keeps trailing empty strings, so a blank line or a final line break
        // yields an empty line.
        for (String paragraph : text.split("\r?\n", -1)) {
            StringBuilder line = new StringBuilder();
            // Splitting on single spaces turns runs of spaces into empty words, so spacing inside
            // a line survives.
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                int w = (fm == null) ? candidate.length() : fm.stringWidth(candidate);
                // A word wider than the width still goes onto an empty line. With width 10, "aaaa
                // bbbb cccc" gives "aaaa bbbb" (9 characters) and "cccc".
                if (w > width && line.length() > 0) {
                    _lines.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(candidate);
                }
            }
            _lines.add(line.toString());
        }
    }

    public boolean hasMoreLines()
    {
        return _next < _lines.size();
    }

    public String nextLine()
    {
        return _lines.get(_next++);
    }
}
