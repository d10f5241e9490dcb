package com.sybase.util;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;

/**
 * Split pane without an outer border that redraws its sides while the divider is dragged.
 */
public class SybSplitPane extends JSplitPane
{
    public SybSplitPane(int orientation, Component first, Component second)
    {
        // The true argument is continuous layout: both sides are laid out again on every divider
        // move.
        super(orientation, true, first, second);
    }

    @Override
    public void updateUI()
    {
        super.updateUI();
        // Set here so that a look-and-feel change, which installs its own border, does not bring a
        // border back.
        setBorder(BorderFactory.createEmptyBorder());
    }

    /**
     * Releases both sides when the owner is closed.
     */
    public void destroy()
    {
        removeAll();
    }
}
