package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * MenuItem whose text may carry a mnemonic marked with '&' ("&Open").
 */
public class SybMenuItem extends JMenuItem
{
    public SybMenuItem()
    {
        super();
    }

    public SybMenuItem(Action a)
    {
        super(a);
    }

    public SybMenuItem(Icon icon)
    {
        super(icon);
    }

    public SybMenuItem(String text)
    {
        super(text);
    }

    public SybMenuItem(String text, Icon icon)
    {
        super(text, icon);
    }

    /**
     * Sets the text without its '&' marker and takes the marked character as the mnemonic.
     */
    @Override
    public void setText(String text)
    {
        // The stripped text is shown, while mark still receives the original text with its '&'
        // marker to take the mnemonic from.
        super.setText(Mnemonic.strip(text));
        Mnemonic.mark(this, text);
    }
}
