package com.sybase.util;

import javax.swing.AbstractButton;

/**
 * Reads the mnemonic marker of resource texts: "&Name" shows "Name" with N as mnemonic, "&&"
 * shows a single '&', as does a '&' before a space or at the end. HTML texts are left as they
 * are.
 */
final class Mnemonic
{
    private Mnemonic()
    {
    }

    /**
     * @return the text without the markers
     */
    static String strip(String text)
    {
        // HTML text is kept as it is, since '&' starts character entities there.
        if (text == null || text.indexOf('&') == -1 || isHTML(text))
            return text;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // "&&" keeps one '&', a '&' before another character is dropped
            if (isMarker(text, i))
                ch = text.charAt(++i);
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * @return the index of the mnemonic character in the stripped text, or -1
     */
    static int index(String text)
    {
        if (text == null || isHTML(text))
            return -1;
        int removed = 0;
        for (int i = 0; i < text.length(); i++) {
            if (isMarker(text, i)) {
                // isMarker ensures i + 1 is in range. Each "&&" shortens the stripped text by one,
                // so "&&Save &As" gives 6: the 'A' of "&Save As".
                if (text.charAt(i + 1) != '&')
                    return i - removed;
                i++;
                removed++;
            }
        }
        return -1;
    }

    /**
     * Gives the button, which shows the stripped text already, the mnemonic marked in the text.
     */
    static void mark(AbstractButton button, String text)
    {
        int index = index(text);
        if (index != -1) {
            // The character is read from the button's text, so the button must already show
            // Mnemonic.strip(text).
            button.setMnemonic(button.getText().charAt(index));
            button.setDisplayedMnemonicIndex(index);
        }
    }

    private static boolean isMarker(String text, int i)
    {
        // A '&' before whitespace or at the end is not a marker and stays in the text.
        return text.charAt(i) == '&' && i + 1 < text.length() && !Character.isWhitespace(text.charAt(i + 1));
    }

    private static boolean isHTML(String text)
    {
        return text.regionMatches(true, 0, "<html>", 0, 6);
    }
}
