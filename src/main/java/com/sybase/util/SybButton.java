package com.sybase.util;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button whose text may carry a mnemonic marked with '&' ("&Open").
 */
public class SybButton extends JButton
{
    public SybButton()
    {
        super();
    }

    public SybButton(Icon icon)
    {
        super(icon);
    }

    public SybButton(String text)
    {
        super(text);
    }

    public SybButton(String text, Icon icon)
    {
        super(text, icon);
    }

    /**
     * Sets the text without its '&' marker and takes the marked character as the mnemonic.
     */
    @Override
    public void setText(String text)
    {
        // The shown text has the '&' removed. mark gets the original text, since only that still
        // says which character was marked.
        super.setText(Mnemonic.strip(text));
        Mnemonic.mark(this, text);
    }
}
