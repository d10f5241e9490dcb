package com.sybase.sqlanywhere.util;

import com.sybase.util.SybCheckBox;

/**
 * Check box of the plug-in's panels; '&' in the text marks the mnemonic.
 */
public class SQLAnyCheckBox extends SybCheckBox {

    public SQLAnyCheckBox(String text) {
        // The text, '&' included, is handed unchanged to SybCheckBox.
        super(text);
    }
}
