package com.sybase.central.viewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Layout of a dialog's page panel: each child keeps the place and size its page gave it (no
 * layout of its own); the preferred size is the smallest that holds every child.
 */
class ScjNullLayoutManager implements LayoutManager {

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Each dimension is the farthest right or bottom edge of any child, plus the insets. A child
     * at x = 10 with a preferred width of 100 needs 110, before insets are added.
     */
    public Dimension preferredLayoutSize(Container parent) {
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            Dimension d = c.getPreferredSize();
            width = Math.max(width, c.getX() + d.width);
            height = Math.max(height, c.getY() + d.height);
        }
        Insets insets = parent.getInsets();
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        // children whose page never sized them get their preferred size
        for (Component c : parent.getComponents()) {
            // Only a child that is zero in both width and height is sized here; any child with a
            // nonzero size keeps it.
            if (c.getWidth() == 0 && c.getHeight() == 0) {
                c.setSize(c.getPreferredSize());
            }
        }
    }
}
