package com.sybase.util;

/**
 * Label that shows its text on several lines: at its line breaks, and wrapped at spaces so that
 * no line is longer than a number of characters.
 */
public class SybMultiLineLabel extends SybLabel
{
    private static final int DEFAULT_COLUMNS = 60;

    private int _columns;

    public SybMultiLineLabel()
    {
        this("");
    }

    public SybMultiLineLabel(String text)
    {
        this(text, DEFAULT_COLUMNS);
    }

    /**
     * @param columns the longest line in characters
     */
    public SybMultiLineLabel(String text, int columns)
    {
        super();
        // This must be set before setText, which reads it. A value of 0 or less turns wrapping
        // off.
        _columns = columns;
        setText(text);
    }

    /**
     * Shows the text (a '&' marks the mnemonic, as in SybLabel) wrapped into lines.
     */
    @Override
    public void setText(String text)
    {
        // Text already starting with "<html>", in any case, is passed on without wrapping or
        // escaping.
        if (text == null || text.regionMatches(true, 0, "<html>", 0, 6)) {
            super.setText(text);
            return;
        }
        String plain = Mnemonic.strip(text);
        StringBuilder html = new StringBuilder("<html>");
        // The limit of -1 keeps empty paragraphs, so "a\n\nb" gives three lines, one of them
        // blank.
        String[] paragraphs = plain.split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            if (p > 0)
                html.append("<br>");
            appendWrapped(html, paragraphs[p]);
        }
        super.setText(html.append("</html>").toString());
        // The index counts in plain, not in the HTML text, so only the mnemonic key is set.
        int index = Mnemonic.index(text);
        if (index != -1)
            setDisplayedMnemonic(plain.charAt(index));
    }

    /**
     * Appends the paragraph, escaped, with a line break before each word that would make the line
     * longer than _columns; a word longer than that stays whole.
     */
    private void appendWrapped(StringBuilder html, String paragraph)
    {
        int lineLength = 0;
        for (String word : paragraph.split(" ", -1)) {
            // With 10 columns, "one two three" gives "one two" and then "three", since 7 + 1 + 5 >
            // 10. A first word is never moved.
            if (lineLength > 0 && _columns > 0 && lineLength + 1 + word.length() > _columns) {
                html.append("<br>");
                lineLength = 0;
            } else if (lineLength > 0 || word.isEmpty()) {
                html.append(' ');
                lineLength++;
            }
            html.append(HTMLUtil.escape(word));
            lineLength += word.length();
        }
    }
}
