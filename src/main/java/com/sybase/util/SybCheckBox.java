package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * CheckBox whose text may carry a mnemonic marked with '&' ("&Open").
 */
public class SybCheckBox extends JCheckBox
{
    public SybCheckBox()
    {
        super();
    }

    public SybCheckBox(Action a)
    {
        super(a);
    }

    public SybCheckBox(Icon icon)
    {
        super(icon);
    }

    public SybCheckBox(Icon icon, boolean selected)
    {
        super(icon, selected);
    }

    public SybCheckBox(String text)
    {
        super(text);
    }

    public SybCheckBox(String text, boolean selected)
    {
        super(text, selected);
    }

    public SybCheckBox(String text, Icon icon)
    {
        super(text, icon);
    }

    public SybCheckBox(String text, Icon icon, boolean selected)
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
