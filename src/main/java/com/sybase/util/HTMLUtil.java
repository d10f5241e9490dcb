/*
 * Converts between plain text and HTML text for five characters: ampersand, less-than,
 * greater-than, double quote and single quote. A single shared table of character and entity pairs
 * drives both directions.
 */
package com.sybase.util;

/**
 * Turns plain text into HTML text and back.
 */
public final class HTMLUtil
{
    /**
     * Ampersand comes first so that unescape, which walks the table backwards, replaces it last.
     */
    private static final String[][] ENTITIES = {
        {"&", "&amp;"}, {"<", "&lt;"}, {">", "&gt;"}, {"\"", "&quot;"}, {"'", "&#39;"}
    };

    private HTMLUtil()
    {
    }

    /**
     * Null gives null; for example a<b becomes a&lt;b, and every other character is copied
     * unchanged.
     */
    public static String escape(String text)
    {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            String entity = null;
            for (String[] e : ENTITIES) {
                // The first entry is a one-character string, so it is compared as a char.
                if (e[0].charAt(0) == ch)
                    entity = e[1];
            }
            if (entity != null)
                sb.append(entity);
            else
                sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Reverses escape; "&amp;" is replaced last so "&amp;lt;" gives "&lt;".
     */
    public static String unescape(String html)
    {
        if (html == null)
            return null;
        // Only these five entities are decoded; any other reference, such as &nbsp;, stays as it
        // is.
        String text = html;
        for (int i = ENTITIES.length - 1; i >= 0; i--)
            text = text.replace(ENTITIES[i][1], ENTITIES[i][0]);
        return text;
    }
}
