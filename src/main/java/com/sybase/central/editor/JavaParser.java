package com.sybase.central.editor;

import java.io.InputStream;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Breaks Java source down into tokens, in the same way as {@link WsqlParser}: one regular
 * expression with a group per token kind, the group index being the kind.
 */
public final class JavaParser implements Parser {

    /**
     * Colour category of each kind, in group order: line comment, closed and unclosed block
     * comment, closed and unclosed string or character literal, number, punctuation, operator,
     * word, whitespace. Words get category 1 only when they are keywords.
     */
    private static final int[] CATEGORIES = { 2, 2, 2, 4, 5, 6, 8, 7, 0, 0 };

    /**
     * Alternatives are tried left to right, so a closed comment or literal wins over its unclosed
     * form. Group numbers must stay in step with CATEGORIES. DOTALL lets a block comment span
     * lines, while literals stop at a newline by their character classes. A character that no
     * group matches, such as '#' or a lone backslash, is skipped and gets no token. Numbers
     * include "0x1FL", "1.5e3f" and ".5", but a lone "." is punctuation.
     */
    private static final Pattern PATTERN = Pattern.compile(
        "(//[^\n]*)|(/\\*.*?\\*/)|(/\\*.*)"
        + "|(\"(?:[^\"\\\\\n]|\\\\.)*\"|'(?:[^'\\\\\n]|\\\\.)*')|([\"'][^\n]*)"
        + "|(0[xX][0-9a-fA-F]+[lL]?|(?:[0-9]+\\.?[0-9]*|\\.[0-9]+)(?:[eE][+-]?[0-9]+)?[lLdDfF]?)"
        + "|([(){}\\[\\];,.])|([-+*/%=<>!~?:&|^@]+)|([a-zA-Z$_]\\w*)|(\\s)", Pattern.DOTALL);

    /**
     * Checked only for word tokens, and case sensitively.
     */
    private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(
        "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class",
        "const", "continue", "default", "do", "double", "else", "enum", "extends", "false",
        "final", "finally", "float", "for", "goto", "if", "implements", "import", "instanceof",
        "int", "interface", "long", "native", "new", "null", "package", "private", "protected",
        "public", "return", "short", "static", "strictfp", "super", "switch", "synchronized",
        "this", "throw", "throws", "transient", "true", "try", "void", "volatile", "while"));

    /**
     * Shared: the matcher and current token live here, so only one text can be scanned at a time.
     */
    private static JavaParser INSTANCE;

    private Matcher _matcher;

    private Token _token;

    private final Token _blankToken = new Token();

    private JavaParser() {
        _blankToken.image = "";
        // Kind 99 is outside CATEGORIES, so it maps to category 0.
        _blankToken.kind = 99;
    }

    /** Returns the shared instance. */
    public static JavaParser getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new JavaParser();
        }
        return INSTANCE;
    }

    public void ReInit(InputStream stream) {
        // does nothing, as for the WsqlParser
    }

    public void ReInit(Reader reader) {
        StringBuilder sb = new StringBuilder(1024);
        try {
            // Reads to the end; a read error keeps the text read before it.
            for (int c = reader.read(); c > -1; c = reader.read()) {
                sb.append((char)c);
            }
        } catch (Exception e) {
            // parse what was read so far
        }
        _matcher = PATTERN.matcher(sb);
    }

    public Token getNextToken() {
        // When nothing is left to match, _token is kept, so getToken returns the last token as
        // Parser requires.
        if (_matcher.find()) {
            for (int i = 1; i <= CATEGORIES.length; i++) {
                if (_matcher.group(i) != null) {
                    _token = new Token();
                    _token.image = _matcher.group(i);
                    _token.beginsAt = _matcher.start();
                    // The first non-null group gives the kind, one less than its number; a word,
                    // group 9, is kind 8.
                    _token.kind = i - 1;
                    break;
                }
            }
        }
        return _blankToken;
    }

    public int getBeginOffset() {
        return _matcher.start();
    }

    public int getEndOffset() {
        try {
            // end() is exclusive, so the last character is one before it; before any match the
            // result is 0.
            return _matcher.end() - 1;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public char readChar() {
        return 0;
    }

    public Token getToken(int index) {
        return _token != null ? _token : _blankToken;
    }

    public int getCategory(int kind) {
        if (kind == 8) {
            // Reads the current token's text, so this must be called for the token getToken has
            // just returned.
            return KEYWORDS.contains(_token.image) ? 1 : 0;
        }
        return kind >= 0 && kind < CATEGORIES.length ? CATEGORIES[kind] : 0;
    }

    public String getBlockBegin() {
        return "{";
    }

    public String getBlockEnd() {
        return "}";
    }

    public String getStatementEnd() {
        return ";";
    }

    public boolean isCaseSensitive() {
        return true;
    }

    public boolean isScanWholeDocument() {
        return true;
    }
}
