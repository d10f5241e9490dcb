/*
 * Supplies the plugin's user-interface text as a fixed table of key and value pairs. The text
 * covers plugin names, locking-viewer labels, time and date formats, plan-viewer options,
 * preference pages, file-transfer prompts, errors, warnings and common answers. The table is built
 * once in a static field and handed out by getContents, which overrides the base class's method.
 * This class does no lookup of its own. Many values are patterns with numbered placeholders in
 * java.text.MessageFormat syntax, so a caller must format them with arguments in placeholder order
 * before showing them.
 */
package com.sybase.saisqlplugin;

/**
 * Interactive SQL plugin for SQL Anywhere resources.
 */
public class SABundle extends SABundleBase {

    /**
     * Each inner array holds exactly two elements: an upper-case key string, then the text shown
     * for it. The slash comments only group rows by screen or feature and do not affect the data.
     * The final modifier fixes the reference alone, so the one array and its rows are shared by
     * every reader of this field and every caller of getContents. WARN_READONLY_DATABASE is two
     * literals joined with + and becomes a single constant with one embedded newline. For example,
     * LOCKING_VIEWER_CONNECTIONS_BLOCKED formatted with 3 and 5 gives "3 (directly), 5
     * (indirectly)". LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL formatted with "a" and "b" gives
     * "a.b".
     */
    static final Object[][] _contents =
    {
        //
        // Plugin names
        //

        {"SA_PLUGIN_NAME",          "SQL Anywhere"},
        {"UL_PLUGIN_NAME",          "UltraLite"},
        {"IQ_PLUGIN_NAME",          "SAP IQ"},
        {"HDL_PLUGIN_NAME",         "Data Lake IQ"},
        {"ISQL_CAPTION",            "Interactive SQL"},

        //
        // Locking analysis
        //

        {"LOCKING_VIEWER_THIS_CONNECTION_HEADING", "This Connection"},
        {"LOCKING_VIEWER_ID_LABEL",                "ID:"},
        {"LOCKING_VIEWER_ISOLATION_LEVEL_LABEL",   "Isolation level:"},
        {"LOCKING_VIEWER_CURRENT_TRANSACTION_HEADING", "Current Transaction"},
        {"LOCKING_VIEWER_STARTED_LABEL",            "Started:"},
        {"LOCKING_VIEWER_COMMIT_HYPERLINK",         "Commit"},
        {"LOCKING_VIEWER_COMMIT_TOOLTIP",           "Make changes permanent and release database locks." },
        {"LOCKING_VIEWER_ROLLBACK_HYPERLINK",       "Rollback"},
        {"LOCKING_VIEWER_ROLLBACK_TOOLTIP",         "Discard unsaved changes and release database locks." },
        {"LOCKING_BLOCKED_CONNECTION_COUNT_LABEL",  "Connections blocked:"},
        {"LOCKING_VIEWER_LOCKED_TABLE_COUNT_LABEL", "Tables locked:"},
        {"LOCKING_VIEWER_LOCKED_MUTEX_COUNT_LABEL", "Mutexes locked:"},
        {"LOCKING_VIEWER_CONNECTIONS_BLOCKED",      "{0,number,integer} (directly), {1,number,integer} (indirectly)" },
        {"LOCKING_VIEWER_BLOCKED_CONNECTIONS_HEADING", "Blocked Connections"},
        {"LOCKING_VIEWER_LOCKED_TABLES_HEADING",    "Locked Tables"},
        {"LOCKING_VIEWER_LOCKED_MUTEXES_HEADING",   "Locked Mutexes"},
        {"LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL", "{0}.{1}"},
        {"LOCKING_VIEWER_SCHEMA_LOCK_COUNT_LABEL",   "Schema locks:"},
        {"LOCKING_VIEWER_ROW_LOCK_COUNT_LABEL",     "Row locks:"},
        {"LOCKING_VIEWER_POSITION_LOCK_COUNT_LABEL", "Position locks:"},
        {"LOCKING_VIEWER_TABLE_LOCK_COUNT_LABEL",   "Table locks:"},
        {"LOCKING_VIEWER_MUTEX_SCOPE_LABEL",        "Scope:"},
        {"LOCKING_VIEWER_BLOCKED_CONNECTION_NAME_LABEL", "Connection {0,number,integer}"},
        {"LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_TABLE_LABEL", "Waiting for this table:"},
        {"LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_MUTEX_LABEL", "Waiting for this mutex:"},
        {"LOCKING_VIEWER_NONE",                     "None"},
        {"LOCKING_VIEWER_BLOCKED_ON_TABLE_LABEL",   "Blocked on table:"},
        {"LOCKING_VIEWER_BLOCKED_ON_MUTEX_LABEL",   "Blocked on mutex/semaphore:"},
        {"LOCKING_VIEWER_BLOCKED_SINCE_LABEL",      "Blocked since:"},
        {"LOCKING_VIEWER_SQL_LABEL",                "Statement:"},
        {"LOCKING_VIEWER_UNKNOWN",                  "(Unknown)"},
        {"LOCKING_VIEWER_DATABASE_USER_LABEL",      "Database user:"},
        {"LOCKING_VIEWER_OS_USER_LABEL",            "Operating system user:"},
        {"LOCKING_VIEWER_APPLICATION_LABEL",        "Application:"},
        {"LOCKING_VIEWER_HOST_LABEL",               "Host:"},
        {"LOCKING_VIEWER_NO_BLOCKED_CONNECTIONS",   "You are not blocking any other connections."},
        {"LOCKING_VIEWER_NO_LOCKED_TABLES",         "You are not locking any tables."},
        {"LOCKING_VIEWER_NO_LOCKED_MUTEXES",        "You are not locking any mutexes."},
        {"LOCKING_VIEWER_LOCKED_BY_CONNECTION",     "{0}, which is locked by Connection {1}"},
        {"LOCKING_VIEWER_BLOCKING_OTHERS_TIMEOUT_LABEL","Blocks other connections:"},
        {"LOCKING_VIEWER_BLOCKING_OTHERS_INDEFINITELY", "Indefinitely"},
        {"LOCKING_VIEWER_BLOCKING_OTHERS_N_MS",         "For {0,number,integer} ms"},
        {"LOCKING_VIEWER_ERR_CANT_COMMIT",              "COMMIT could not be executed."},
        {"LOCKING_VIEWER_ERR_CANT_ROLLBACK",            "ROLLBACK could not be executed."},
        {"LOCKING_VIEWER_MUTEX_CONNECTION_SCOPE",       "Connection"},
        {"LOCKING_VIEWER_MUTEX_TRANSACTION_SCOPE",      "Transaction"},

        //
        // Time formatting
        //

        {"TIME_FORMAT_MS",         "{0,number,integer} ms"},
        {"TIME_FORMAT_SEC",        "{0,number,#.##} sec"},
        {"TIME_FORMAT_SEC2",       "{0,number,##.#} sec"},
        {"TIME_FORMAT_MIN_SEC",    "{0,number,integer} min {1,number,integer} sec"},
        {"TIME_FORMAT_HR_MIN",     "{0,number,integer} hour {1,number,integer} min"},
        {"DATE_FORMAT_TODAY",      "Today {0,time,short}"},
        {"DATE_FORMAT_YESTERDAY",  "Yesterday {0,time,short}"},
        {"DATE_FORMAT_PAST_WEEK",  "{0,date,E} {0,time,short}"},
        {"DATE_FORMAT_OLD",        "{0,date,short} {0,time,short}"},

        //
        // Plan viewer options
        //
        
        {"PLAN_VIEWER_OPTIONS_TITLE",   "Plan Viewer Options"},
        {"PLAN_VIEWER_STATISTICS_LEVEL","Statistics &level:"},
        {"PLAN_VIEWER_CURSOR_TYPE",     "Cursor &type:"},
        {"PLAN_VIEWER_UPDATE_STATUS",   "&Update status:"},
        {"PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY",        "Optimizer estimates only"},
        {"PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS",    "Detailed and node statistics"},
        {"PLAN_VIEWER_DETAILED_STATISTICS",             "Detailed statistics"},
        {"PLAN_VIEWER_ASENSITIVE",    "Asensitive" },
        {"PLAN_VIEWER_INSENSITIVE",   "Insensitive" },
        {"PLAN_VIEWER_KEYSET_DRIVEN", "Keyset-driven" },
        {"PLAN_VIEWER_SENSITIVE",     "Sensitive" },
        {"PLAN_VIEWER_READ_WRITE",    "Read-write" },
        {"PLAN_VIEWER_READ_ONLY",     "Read-only" },
        {"PLAN_VIEWER_OK",            "OK" },
        {"PLAN_VIEWER_CANCEL",        "Cancel" },

        //
        // Interactive SQL preferences for SQL Anywhere
        //

        // "Commands" options page
        {"COMMANDS_OPTIONS_PAGE_TITLE",                 "Execution"},
        {"AUTO_COMMIT",                                 "&Commit after every statement"},
        {"COMMIT_ON_EXIT",                              "Commit on e&xit or disconnect"},
        {"SHOW_PROGRESS_MESSAGES",                      "&Show progress messages"},
        {"SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING",       "&Warn about open transactions on exit"},

        // "Results" options page
        {"RESULTS_OPTIONS_PAGE_TITLE",                  "Results"},
        {"DISPLAY_GROUP_BOX_TITLE",                     "Display"},
        {"STYLE_GROUP_BOX_TITLE",                       "Style"},
        {"PROCESSING_GROUP_BOX_TITLE",                  "Results Processing"},
        {"FONT_GROUP_BOX_TITLE",                        "Font"},
        {"DISPLAY_NULL_VALUES_AS",                      "&Display null values as:"},
        {"TRUNCATION_LENGTH",                           "&Truncation length:"},
        {"MAX_DISPLAY_ROWS",                            "&Maximum number of rows to display:"},
        {"AUTO_REFETCH",                                "Automatically &refetch results"},
        {"DISABLE_EDITING",                             "Disable editin&g"},
        {"AUTO_RELEASE_LOCKS",                          "A&utomatically release database locks"},
        {"SHOW_ROW_NUMBER",                             "S&how row number"},
        {"DISPLAY_ALL_ROWS",                            "All rows"},
        {"FONT",                                        "&Font:"},
        {"RST_SYSTEM_FONT",                             "(System)"},
        {"RST_EDITOR_FONT",                             "(Editor)"},
        {"RST_CUSTOM_FONT",                             "Custom..."},
        {"DATE_TIME_FORMAT_SOURCE_LABEL",               "F&ormat dates and times:"},
        {"DATE_TIME_FORMAT_SOURCE_SQLA",                "On database server"},
        {"DATE_TIME_FORMAT_SOURCE_DBISQL",              "Locally"},
        {"ERR_CANT_CHANGE_FORMAT_OPTION_CONNECTION_BUSY","The option for formatting dates and times cannot be changed because some of the Interactive SQL connections are busy executing statements."},


        // Results panel:
        {"HOW_DO_YOU_WANT_RESULTS_DISPLAYED",               "How do you want results displayed?"},
        {"GRIDS",                                           "&Scrollable table"},
        {"GRIDS_EXPLANATION",                               "A scrollable table displays a single result set. Table data can be edited."},
        {"TEXT",                                            "Te&xt"},
        {"TEXT_EXPLANATION",                                "Results are displayed as text using a monospaced font. Results are not editable."},


        //
        // File-validation dialog
        //

        {"ISQL_VALIDATE_FILE_READ",             "A procedure or trigger is requesting to read the file '{0}'."},
        {"ISQL_VALIDATE_FILE_WRITE",            "A procedure or trigger is requesting to write the file '{0}'."},
        {"ISQL_VALIDATE_FILE_ALLOW",            "&Allow this transfer" },
        {"ISQL_VALIDATE_FILE_DISALLOW",         "&Deny this transfer" },
        {"ISQL_VALIDATE_FILE_ALLOW_ALL",        "A&llow this and all subsequent transfers for this connection" },
        {"ISQL_VALIDATE_FILE_DISALLOW_ALL",     "D&eny this and all subsequent transfers for this connection" },

        //
        // Plan viewer and other dialog box controls
        //

        {"PRINTING_CAPTION",            "Print"},
        {"PRINTING_COMPLETED",          "Printing completed."},
        {"PRINTING_CANCELLED",          "Printing canceled."},
        {"NO_PLAN",                     "There is no plan for the SQL statement.\n{0}"},
        {"WORKING",                     "Working..."},
        {"PLAN_RETRIEVAL_ERROR",        "There was an error retrieving the plan, check your query and try again."},
        {"CONNECTION_BUSY",             "The plan cannot be retrieved because the database connection is being used by another window."},
        {"GET_PLAN",                    "&Get Plan"},

        //
        // Error messages
        //

        {"ERR_COULD_NOT_LOAD_DATABASE_DRIVER",
         "You cannot connect to the database because the welreDex JDBC-ODBC driver could not be loaded."},
         {"ERR_COULD_NOT_CONNECT",
          "Unable to open database connection.\n{0}"},
        {"ERR_COULD_NOT_DISCONNECT",
         "Unable to close database connection.\n{0}"},
        {"ERR_NO_SQLSTATE",
         "(None)"},
        {"ERR_SQLCODE_AND_ODBC_3_STATE",
         "SQLCODE={0}, ODBC 3 State=\"{1}\""},
        {"ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING",
         "Could not commit changes before disconnecting."},
        {"ERR_COULD_NOT_SAVE_PLAN",
         "Could not save plan.\n{0}"},
        {"ERR_ONLINE_HELP_IS_NOT_INSTALLED",
         "Online help is not installed."},
        {"ERR_CONNECTION_IS_CLOSED",
         "The database connection has been closed." },

        //
        // Warning messages
        //

        {"WARN_READONLY_DATABASE",
         "You have connected to a read-only database.\n"
       + "Some Interactive SQL functionality will be disabled."},
        {"WARN_SAVE_UNCOMITTED_CHANGES",
         "Your connection still has uncommitted database changes.\nDo you want to commit them before exiting?"},
        {"WARN_UNCOMITTED_CHANGES_WERE_LOST",
         "Warning! Database changes were not committed on exit."},
        {"DONT_SHOW_THIS_MESSAGE_AGAIN",
         "&Don't show this message again"},

        //
        // Common interface strings
        //

        {"YES",                         "&Yes"},
        {"NO",                          "&No"},
    };
    
    /**
     * Returns the whole table, and the base class works from that result. Number styles in the
     * values depend on the formatting locale. In an English locale, TIME_FORMAT_SEC with 1.234
     * uses the pattern #.## and yields "1.23 sec", keeping at most two fraction digits.
     * TIME_FORMAT_SEC2 with 12.34 uses ##.# and yields "12.3 sec". TIME_FORMAT_MIN_SEC with 2 and
     * 5 yields "2 min 5 sec", because the integer style drops any fraction. TIME_FORMAT_MS with
     * 250 yields "250 ms". TIME_FORMAT_HR_MIN with 1 and 30 yields "1 hour 30 min".
     */
    @Override
    public Object[][] getContents() {
        // Hands back the same array object on every call, with no copy and no choice by locale
        // inside this method. A change made to an element of the returned array is therefore seen
        // by every later caller. The date patterns reuse argument 0: DATE_FORMAT_PAST_WEEK prints
        // one Date first as an abbreviated day name through the date pattern E, then as a short
        // time. DATE_FORMAT_TODAY and DATE_FORMAT_YESTERDAY print only the short time after fixed
        // words, and DATE_FORMAT_OLD prints the short date followed by the short time.
        return _contents;
    }
}
// end SABundle class
