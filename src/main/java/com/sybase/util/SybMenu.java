package com.sybase.util;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * Menu whose text may carry a mnemonic marked with '&' ("&Open").
 */
public class SybMenu extends JMenu
{
    public SybMenu()
    {
        super();
    }

    public SybMenu(Action a)
    {
        super(a);
    }

    public SybMenu(String text)
    {
        super(text);
    }

    public SybMenu(String text, boolean tearOff)
    {
        super(text, tearOff);
    }

    /**
     * Sets the text without its '&' marker and takes the marked character as the mnemonic.
     */
    @Override
    public void setText(String text)
    {
        // The stripped text is shown, while mark gets the original text, marker included, to find
        // the mnemonic.
        super.setText(Mnemonic.strip(text));
        Mnemonic.mark(this, text);
    }
}
