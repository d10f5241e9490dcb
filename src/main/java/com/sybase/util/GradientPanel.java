package com.sybase.util;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * Panel whose background runs from one colour at the top to another at the bottom.
 */
class GradientPanel extends JPanel
{
    private final Color _top;
    private final Color _bottom;

    GradientPanel(Color top, Color bottom)
    {
        _top = top;
        _bottom = bottom;
        setOpaque(true);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // Painting on a copy keeps the gradient paint off the caller's Graphics; the copy is
        // disposed below.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(0, 0, _top, 0, getHeight(), _bottom));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }
}
