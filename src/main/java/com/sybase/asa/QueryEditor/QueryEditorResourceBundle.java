package com.sybase.asa.QueryEditor;

import java.util.ListResourceBundle;

/**
 * Base bundle for the query editor; ResourceBundle.getBundle falls back to it for any locale
 * without its own subclass and for any key a locale subclass lacks.
 */
public class QueryEditorResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each setting needs "customizer." plus its QueryEditor name here, and the same key with "Tip"
     * for the tooltip. Without both, the customizer page cannot be built.
     */
    static final Object[][] contents = {
        // For Customizer
        {"customizer.fullyQualifyNames",            "&Fully qualify table and column names"},
        {"customizer.fullyQualifyNamesTip",         "Prefix table names with their owner and column names with their owner and table"},
        {"customizer.quoteNames",                   "&Quote names"},
        {"customizer.quoteNamesTip",                "Put table and column names in quotes to avoid conflicts with reserved words"},
        {"customizer.getListOfTablesOnStartup",     "&Get list of tables on startup"},
        {"customizer.getListOfTablesOnStartupTip",  "Get the list of tables when the query editor starts"},

        // For QueryEditor
        {"queryeditor.customizationGroupTitle",     "Query Editor"},
    };
}
