package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * RadioButton whose text may carry a mnemonic marked with '&' ("&Open").
 */
public class SybRadioButton extends JRadioButton
{
    public SybRadioButton()
    {
        super();
    }

    public SybRadioButton(Action a)
    {
        super(a);
    }

    public SybRadioButton(Icon icon)
    {
        super(icon);
    }

    public SybRadioButton(Icon icon, boolean selected)
    {
        super(icon, selected);
    }

    public SybRadioButton(String text)
    {
        super(text);
    }

    public SybRadioButton(String text, boolean selected)
    {
        super(text, selected);
    }

    public SybRadioButton(String text, Icon icon)
    {
        super(text, icon);
    }

    public SybRadioButton(String text, Icon icon, boolean selected)
    {
        super(text, icon, selected);
    }

    /**
     * Sets the text without its '&' marker and takes the marked character as the mnemonic.
     */
    @Override
    public void setText(String text)
    {
        // The text is set without its marker first. mark is then given the original text, so it
        // can find which character carries the '&'.
        super.setText(Mnemonic.strip(text));
        Mnemonic.mark(this, text);
    }
}
