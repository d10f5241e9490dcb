package com.sybase.util;

import java.text.MessageFormat;

/**
 * Formats resource texts that carry {0}-style arguments, in the current default locale. Unlike
 * MessageFormat, an apostrophe is an ordinary character, as the texts are written: "l'option
 * '{0}'" shows the apostrophes and the argument. Only a quoted single brace, '{' or '}', keeps
 * MessageFormat's meaning and shows the brace.
 */
public final class SybMessageFormat
{
    private SybMessageFormat()
    {
    }

    public static String format(String pattern, Object... arguments)
    {
        // Each apostrophe is doubled so that MessageFormat shows it. "l'option '{0}'" becomes
        // "l''option ''{0}''" and shows "l'option 'x'". "'{'" returns to a quoted brace.
        return new MessageFormat(pattern.replace("'", "''").replace("''{''", "'{'").replace("''}''", "'}'"))
                .format(arguments);
    }
}
