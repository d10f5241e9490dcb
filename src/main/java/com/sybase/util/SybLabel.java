package com.sybase.util;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label whose text may carry a mnemonic marked with '&' ("&Name:").
 */
public class SybLabel extends JLabel
{
    public SybLabel()
    {
        super();
    }

    public SybLabel(String text)
    {
        super(text);
    }

    public SybLabel(Icon icon)
    {
        super(icon);
    }

    public SybLabel(Icon icon, int horizontalAlignment)
    {
        super(icon, horizontalAlignment);
    }

    public SybLabel(String text, int horizontalAlignment)
    {
        super(text, horizontalAlignment);
    }

    public SybLabel(String text, Icon icon, int horizontalAlignment)
    {
        super(text, icon, horizontalAlignment);
    }

    /**
     * Sets the text without its '&' marker and takes the marked character as the mnemonic.
     */
    @Override
    public void setText(String text)
    {
        // The stripped text must be set first, because the mnemonic character is read back from
        // getText() below.
        super.setText(Mnemonic.strip(text));
        int index = Mnemonic.index(text);
        // Without a marker, -1, the previous mnemonic and index stay as they were.
        if (index != -1) {
            // The index counts positions in the stripped text, not in the text with its marker.
            setDisplayedMnemonic(getText().charAt(index));
            setDisplayedMnemonicIndex(index);
        }
    }
}
