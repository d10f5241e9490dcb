package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * CheckBoxMenuItem whose text may carry a mnemonic marked with '&' ("&Open").
 */
public class SybCheckBoxMenuItem extends JCheckBoxMenuItem
{
    public SybCheckBoxMenuItem()
    {
        super();
    }

    public SybCheckBoxMenuItem(Action a)
    {
        super(a);
    }

    public SybCheckBoxMenuItem(Icon icon)
    {
        super(icon);
    }

    public SybCheckBoxMenuItem(String text)
    {
        super(text);
    }

    public SybCheckBoxMenuItem(String text, boolean selected)
    {
        super(text, selected);
    }

    public SybCheckBoxMenuItem(String text, Icon icon)
    {
        super(text, icon);
    }

    public SybCheckBoxMenuItem(String text, Icon icon, boolean selected)
    {
        super(text, icon, selected);
    }

    /**
     * Sets the text without its '&' marker and takes the marked character as the mnemonic.
     */
    @Override
    public void setText(String text)
    {
        // Only the stripped text reaches the superclass, so the '&' marker is never shown.
        super.setText(Mnemonic.strip(text));
        // mark must get the original text, because the stripped text no longer says which
        // character was marked.
        Mnemonic.mark(this, text);
    }
}
