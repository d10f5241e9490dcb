/*
 * Paints a 9-pixel square tree handle: a window-coloured box with a shadow border and a horizontal
 * bar in the text colour.
 */
package com.sybase.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;

/**
 * Tree handle of an expanded node: a box with a minus sign.
 */
class ExpandedTreeIcon implements Icon
{
    static final int SIZE = 9;

    public int getIconWidth()
    {
        return SIZE;
    }

    public int getIconHeight()
    {
        return SIZE;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        g.setColor(SystemColor.window);
        // The fill covers 8 by 8 pixels, and the outline drawn at the same size covers 9 by 9
        // around it.
        g.fillRect(x, y, SIZE - 1, SIZE - 1);
        g.setColor(SystemColor.controlShadow);
        g.drawRect(x, y, SIZE - 1, SIZE - 1);
        g.setColor(SystemColor.windowText);
        // Draws the bar on row y+4 from x+2 to x+6, five pixels centred in the box.
        g.drawLine(x + 2, y + SIZE / 2, x + SIZE - 3, y + SIZE / 2);
    }
}
