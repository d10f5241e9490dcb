package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

/**
 * RadioButtonMenuItem whose text may carry a mnemonic marked with '&' ("&Open").
 */
public class SybRadioButtonMenuItem extends JRadioButtonMenuItem
{
    public SybRadioButtonMenuItem()
    {
        super();
    }

    public SybRadioButtonMenuItem(Action a)
    {
        super(a);
    }

    public SybRadioButtonMenuItem(Icon icon)
    {
        super(icon);
    }

    public SybRadioButtonMenuItem(Icon icon, boolean selected)
    {
        super(icon, selected);
    }

    public SybRadioButtonMenuItem(String text)
    {
        super(text);
    }

    public SybRadioButtonMenuItem(String text, boolean selected)
    {
        super(text, selected);
    }

    public SybRadioButtonMenuItem(String text, Icon icon)
    {
        super(text, icon);
    }

    public SybRadioButtonMenuItem(String text, Icon icon, boolean selected)
    {
        super(text, icon, selected);
    }

    /**
     * Sets the text without its '&' marker and takes the marked character as the mnemonic.
     */
    @Override
    public void setText(String text)
    {
        // The text is set without its marker first. mark is then given the original text, marker
        // included, so it can find which character becomes the mnemonic.
        super.setText(Mnemonic.strip(text));
        Mnemonic.mark(this, text);
    }
}
