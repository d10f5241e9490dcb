package com.sybase.util;

import java.awt.SystemColor;

import javax.swing.BorderFactory;

/**
 * Caption drawn as a shaded bar across the width of its cell.
 */
public class LabelBar extends SybLabel
{
    public LabelBar(String text)
    {
        super(text);
    }

    @Override
    public void updateUI()
    {
        // These are set here rather than in the constructor, so a look-and-feel change does not
        // lose them.
        super.updateUI();
        setOpaque(true);
        setBackground(UIUtils.tint(SystemColor.control, SystemColor.controlShadow, 0.5f));
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }
}
