package com.sybase.util;

/**
 * Builds SQL string literals from text.
 */
public final class SQLUtils
{
    private SQLUtils()
    {
    }

    /**
     * @return the text as a quoted SQL string literal, for example 'it''s'
     */
    public static String toSQLString(String text)
    {
        return "'" + escapeForSQLString(text) + "'";
    }

    /**
     * Doubles quotes and backslashes so the text can stand between the quotes of a SQL string
     * literal.
     */
    public static String escapeForSQLString(String text)
    {
        // A null text throws NullPointerException. Example: a\b'c becomes a\\b''c, which
        // toSQLString wraps as 'a\\b''c'.
        return text.replace("\\", "\\\\").replace("'", "''");
    }
}
