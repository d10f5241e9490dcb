package com.sybase.resultSetTable;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises XML by its declaration and reads the encoding the declaration names.
 */
final class XMLEncodingFinder {

    private static final Pattern DECLARATION = Pattern.compile("^\\uFEFF?\\s*<\\?xml\\s[^>]*\\?>");
    private static final Pattern ENCODING = Pattern.compile("encoding\\s*=\\s*[\"']([A-Za-z0-9._:-]+)[\"']");

    private XMLEncodingFinder() {
    }

    /** True if the text starts with an XML declaration. */
    static boolean isXML(String text) {
        return text != null && DECLARATION.matcher(text).find();
    }

    /** The charset named by the text's XML declaration, or null if it names none we know. */
    static Charset getEncoding(String text) {
        if (text == null)
            return null;
        Matcher declaration = DECLARATION.matcher(text);
        if (!declaration.find())
            return null;
        Matcher encoding = ENCODING.matcher(declaration.group());
        try {
            return encoding.find() ? Charset.forName(encoding.group(1)) : null;
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
