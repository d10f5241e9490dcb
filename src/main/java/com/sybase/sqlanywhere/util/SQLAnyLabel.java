package com.sybase.sqlanywhere.util;

import com.sybase.util.SybLabel;

import javax.swing.Icon;

/**
 * Label of the plug-in's panels; '&' in the text marks the mnemonic.
 */
public class SQLAnyLabel extends SybLabel {

    public SQLAnyLabel() {
        super();
    }

    public SQLAnyLabel(String text) {
        // The text, with its '&', is handed unchanged to SybLabel.
        super(text);
    }

    public SQLAnyLabel(Icon icon) {
        super(icon);
    }
}
