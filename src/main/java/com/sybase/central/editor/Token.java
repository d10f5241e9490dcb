package com.sybase.central.editor;

/**
 * One token found by a {@link Parser}: its text, its offset in the parsed text and its kind.
 */
public class Token {

    /** The kind of the token; the parser's getCategory maps it to a colour category. */
    public int kind;

    /** Offset of the token's first character in the parsed text. */
    public int beginsAt;

    /** The text of the token. */
    public String image;

    /** 1-based line and column where the token begins and ends, set by the text completer. */
    public int beginLine;
    /**
     * These stay 0 until set, and 0 is never a 1-based value.
     */
    public int beginColumn;
    public int endLine;
    public int endColumn;

    /**
     * Prints only the text, without kind or offset, and returns null while image is unset.
     */
    public String toString() {
        return image;
    }
}
