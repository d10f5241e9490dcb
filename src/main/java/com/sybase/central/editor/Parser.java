package com.sybase.central.editor;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Breaks text down into the tokens that the editor colours. After ReInit, each getNextToken
 * advances to the next match, which getToken then returns; when no match is left, getToken keeps
 * returning the last one. getCategory maps a token kind to the colour category the editor paints.
 */
public interface Parser {

    /** Sets up the parser with an InputStream. */
    void ReInit(InputStream stream);

    /** Sets up the parser with a Reader and positions it at the start of the Reader. */
    void ReInit(Reader reader);

    /** Advances to the next token. */
    Token getNextToken();

    /** Returns the start offset of the current token. */
    int getBeginOffset();

    /** Returns the offset of the last character of the current token. */
    int getEndOffset();

    /** Reads one character. */
    char readChar() throws IOException;

    /** Returns the current token. */
    Token getToken(int index);

    /**
     * Returns the colour category of a token kind: 0 plain text, 1 keyword, 2 comment, 4 string,
     * 5 unclosed string, 6 number, 7 operator, 8 punctuation.
     */
    int getCategory(int kind);

    /** Returns the word that starts a code block. */
    String getBlockBegin();

    /** Returns the word that ends a code block. */
    String getBlockEnd();

    /** Returns the text that ends a statement. */
    String getStatementEnd();

    /** Indicates whether keywords are case sensitive. */
    boolean isCaseSensitive();

    /** Indicates whether the whole document has to be scanned on every change. */
    boolean isScanWholeDocument();
}
