package com.sybase.sqlanywhere.util;

import com.sybase.util.SybMultiLineLabel;

/**
 * Label whose text wraps over several lines.
 */
public class SQLAnyMultiLineLabel extends SybMultiLineLabel {

    public SQLAnyMultiLineLabel(String text) {
        // The text is handed as is to SybMultiLineLabel.
        super(text);
    }
}
