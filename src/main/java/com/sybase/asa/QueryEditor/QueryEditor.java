package com.sybase.asa.QueryEditor;

import java.util.prefs.Preferences;

/**
 * The query editor's kinds of database and the settings it keeps for each.
 */
public class QueryEditor
{
    /**
     * The kind of database the editor builds queries for; each keeps its own settings.
     */
    public enum DatabaseType { SQL_ANYWHERE, IQ, HDL }

    /**
     * These names are both preference keys and, after "customizer.", resource bundle keys.
     * Renaming one loses its stored value.
     */
    static final String FULLY_QUALIFY_NAMES = "fullyQualifyNames";
    static final String QUOTE_NAMES = "quoteNames";
    static final String GET_LIST_OF_TABLES_ON_STARTUP = "getListOfTablesOnStartup";

    /**
     * The stored settings of one database type.
     */
    static Preferences getSettings(DatabaseType type)
    {
        // There is one node per enum constant name, so renaming a constant starts that type from
        // defaults.
        return Preferences.userNodeForPackage(QueryEditor.class).node(type.name());
    }
}
