package com.sybase.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

/**
 * Tree handle of a collapsed node: a box with a plus sign.
 */
class CollapsedTreeIcon extends ExpandedTreeIcon
{
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        super.paintIcon(c, g, x, y);
        g.setColor(SystemColor.windowText);
        // Adds the vertical stroke of the plus over what ExpandedTreeIcon paints.
        g.drawLine(x + SIZE / 2, y + 2, x + SIZE / 2, y + SIZE - 3);
    }
}
