package com.sybase.sqlanywhere.util;

import com.sybase.util.SybMessageFormat;

/**
 * Fills the {0}-style placeholders of the plug-in's message texts.
 */
public class MessageText {

    public static String format(String pattern, Object... args) {
        // The args fill {0}, {1} and so on, in order.
        return SybMessageFormat.format(pattern, args);
    }
}
