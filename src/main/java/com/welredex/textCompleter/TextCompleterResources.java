package com.welredex.textCompleter;

/**
* Concrete class for English resources
*/
public class TextCompleterResources extends TextCompleterResourcesBase {

   /**
    * Each row pairs a key constant from TextCompleterResourcesBase with its English text. The {0},
    * {1} and {2} markers are filled in by getFormatted, so every translation must keep the same
    * markers for the same key. An ampersand marks the character that follows it as the option's
    * mnemonic, and each label needs its own letter.
    */
   static final Object[][] _contents = {
       { CUSTOMIZER_TITLE,           "Text Completion" },
       { OPEN_AUTOMATICALLY_TITLE,   "Open Automatically" },
       { OPEN_AUTOMATICALLY_TEXT,    "Select this option if you want the text completer to open automatically as you type. " +
                                     "If you turn this option off, you can still open the completer by pressing {0}." },
       { OPEN_AUTOMATICALLY_CB,      "&Open automatically" },
       { COMPLETE_AUTOMATICALLY_TITLE, "Complete Automatically" },
       { COMPLETE_AUTOMATICALLY_TEXT, "Select this option if you want the text completer to automatically complete the text if there " +
                                     "is only one matching item.  This option has effect only when you explicitly open the completer by pressing {0}." },
       { COMPLETE_AUTOMATICALLY_CB,  "&Complete automatically" },
       { OTHER_OPTIONS_TITLE,        "Other Options" },
       { SHOW_SYSTEM_OBJECTS,        "Show &system objects" },
       { SHOW_TOOLTIPS,              "Show &tool tips" },
       { SHOW_OWNER_NAMES,           "Show o&wner names" },
       { QUOTE_IDENTIFIERS,          "&Quote identifiers" },
       { AUTOMATICALLY_COMPLETE_TEXT,"&Automatically complete text" },
       { ENTER_KEY_SELECTS_TEXT,     "The &Enter key completes text" },
       { COMPLETE_BRACKETS_AND_STRINGS_CB, "Add closing &brackets and quotation marks" },

       // The string "{0}" is a key.
       { EMPTY_LIST_ITEM,            "(No matches. Press {0} for full list.)" },

       // In {0} ({1}.{2}), {0} is a label such as "Server", {1} is owner, and {2} is name
       { OBJECT_WITH_DOTTED_QUALIFIER, "{0} ({1}.{2})" },

       // In {0} ({1}), {0} is a label such as "Server" and {1} is owner or user or name
       { OBJECT_WITH_QUALIFIER,      "{0} ({1})" },

       // For when we want to display "Syntax 1", {0} will be "1"
       { SYNTAX_N,                   "Syntax {0}" },

       // In {0} ({1} - {2}), {0} is the name of the column, {1} is the alias for the
       // table containing the column, and {2} is the name of that table.
       { OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME, "{0} ({1} - {2})" },

       { FILE_SIZE,                  "Size: {0} KB" },
       { FILE_LAST_MODIFIED,         "Last modified: {0}" },
       // In TABLE_OWNED_BY, {0} is a user name
       { TABLE_OWNED_BY,             "Table owned by {0}" },
       { TABLE,                      "Table" },
       { GLOBAL_TEMPORARY_TABLE,     "Global temporary table" },
       { GLOBAL_TEMPORARY_TABLE_OWNED_BY,
                                     "Global temporary table owned by {0}" },
       { SYSTEM_TABLE,               "System table" },
       { SYSTEM_TABLE_OWNED_BY,      "System table owned by {0}" },
       { VIEW_OWNED_BY,              "View owned by {0}" },
       { VIEW,                       "View" },
       { MATERIALIZED_VIEW,          "Materialized view" },
       { MATERIALIZED_VIEW_OWNED_BY, "Materialized view owned by {0}" },
       { COLUMN_IN_TABLE,            "Column in {0}" },
       { COLUMN_IN_TABLE_WITH_OWNER, "Column in {0}.{1}" },
       { PROCEDURE_OWNED_BY,         "Procedure owned by {0}" },
       { SYSTEM_VIEW,                "System view" },
       { SYSTEM_VIEW_OWNED_BY,       "System view owned by {0}" },
       { SQL_FUNCTION,               "SQL function" },
       { METHOD,                     "Method" },
       { SQL_STATEMENT,              "SQL statement" },
       { ISQL_STATEMENT,             "Interactive SQL statement" },
       { SQL_KEYWORD,                "SQL keyword" },
       { USER_OR_ROLE,               "User or role" },
       { DATABASE,                   "Database" },
       { SERVER,                     "Server" },
       { DATA_TYPE,                  "SQL data type" },
   };

   /**
    * ListResourceBundle reads this array once and builds its lookup table from it, so row order
    * does not matter. A key listed twice means only one of its values survives. A key left out
    * here falls back to the key name through get.
    */
   public Object[][] getContents() {
       return _contents;
   }
}
