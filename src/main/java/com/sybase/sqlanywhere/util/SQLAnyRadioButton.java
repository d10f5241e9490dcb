package com.sybase.sqlanywhere.util;

import com.sybase.util.SybRadioButton;

/**
 * Radio button of the plug-in's panels; '&' in the text marks the mnemonic.
 */
public class SQLAnyRadioButton extends SybRadioButton {

    public SQLAnyRadioButton(String text) {
        super(text);
    }
}
