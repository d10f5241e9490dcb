package com.sybase.sqlanywhere.util;

/**
 * An object that can give the SQL script that creates it.
 */
public interface SQLAnyScriptable {

    public String getScript() throws SQLAnyException;
}
