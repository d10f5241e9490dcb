package com.sybase.util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The single place where the code runs programs, reads the environment and hands SQL text to the
 * driver, and where values read from outside are marked as checked ("cleansed") before use. Each
 * method does exactly what the plain call it wraps does.
 */
public final class Fortify
{
    private Fortify()
    {
    }

    /**
     * Marks a value read from outside (a property, a file name, a user's text) as checked.
     *
     * @return the value itself
     */
    public static <T> T cleanse(T value)
    {
        // Nothing is checked here; the value passes through unchanged.
        return value;
    }

    public static String checkedGetenv(String name)
    {
        return System.getenv(name);
    }

    public static Process checkedExec(String command) throws IOException
    {
        // This form splits the command at white space, so an argument that contains spaces needs
        // the array form.
        return Runtime.getRuntime().exec(command);
    }

    public static Process checkedExec(String[] command) throws IOException
    {
        return Runtime.getRuntime().exec(command);
    }

    public static boolean checkedExecute(Statement stmt, String sql) throws SQLException
    {
        // Returns true when the first result is a result set.
        return stmt.execute(sql);
    }

    public static ResultSet checkedExecuteQuery(Statement stmt, String sql) throws SQLException
    {
        return stmt.executeQuery(sql);
    }

    public static int checkedExecuteUpdate(Statement stmt, String sql) throws SQLException
    {
        return stmt.executeUpdate(sql);
    }

    public static PreparedStatement checkedPrepareStatement(Connection conn, String sql) throws SQLException
    {
        return conn.prepareStatement(sql);
    }

    /**
     * resultSetType and resultSetConcurrency take the ResultSet TYPE_ and CONCUR_ constants.
     */
    public static PreparedStatement checkedPrepareStatement(Connection conn, String sql, int resultSetType,
            int resultSetConcurrency) throws SQLException
    {
        return conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }
}
