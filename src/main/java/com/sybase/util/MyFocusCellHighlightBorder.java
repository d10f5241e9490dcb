/*
 * Draws the frame pixel by pixel in the system control-text colour, leaving every second pixel
 * unset.
 */
package com.sybase.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.border.AbstractBorder;

/**
 * Dotted one-pixel focus rectangle around the focused cell of a table or list.
 */
class MyFocusCellHighlightBorder extends AbstractBorder
{
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        g.setColor(SystemColor.controlText);
        // Top and bottom rows get dots at even offsets; width 5 gives dots at x, x+2 and x+4.
        for (int i = 0; i < width; i += 2) {
            g.drawLine(x + i, y, x + i, y);
            g.drawLine(x + i, y + height - 1, x + i, y + height - 1);
        }
        // The corner pixels are drawn by both loops.
        for (int i = 0; i < height; i += 2) {
            g.drawLine(x, y + i, x, y + i);
            g.drawLine(x + width - 1, y + i, x + width - 1, y + i);
        }
    }

    @Override
    public Insets getBorderInsets(Component c)
    {
        // The inset matches the frame's one pixel, so cell content stays inside it.
        return new Insets(1, 1, 1, 1);
    }
}
