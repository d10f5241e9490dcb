/*
 * Holds localized display strings as a table of key/value rows, with getContents as the class's
 * only method. The table covers the lock viewer, time and date formats, plan viewer options, the
 * command and result option pages, file-transfer prompts, printing and connection messages. Many
 * values are java.text.MessageFormat patterns that callers fill with numbers, names or dates.
 * Labels ending in (&letter) keep the mnemonic letter that the trailing English comments mark with
 * &.
 */
package com.sybase.saisqlplugin;

/**
 * Adds no fields or behaviour beyond the string table. It overrides a getContents declared in
 * SABundleBase.
 */
public class SABundle_zh extends SABundleBase {
    /**
     * Each row is a two-element {key, value} pair of Strings. Adding a message means adding one
     * row here. Formatting examples: the {0}.{1} pattern of
     * LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL with "dba" and "t1" gives "dba.t1".
     * TIME_FORMAT_SEC's {0,number,#.##} turns 1.234 into 1.23, and TIME_FORMAT_SEC2's ##.# turns
     * 12.34 into 12.3, each followed by its unit. DATE_FORMAT_PAST_WEEK and DATE_FORMAT_OLD use
     * argument 0 twice, once as a date and once as a short time.
     * LOCKING_VIEWER_CONNECTIONS_BLOCKED takes two integers, direct first and indirect second.
     */
    static final Object _contents[][] = { { "SA_PLUGIN_NAME", // NON-NLS
            "SQL Anywhere" }, { "UL_PLUGIN_NAME", // NON-NLS
                    "UltraLite" }, { "IQ_PLUGIN_NAME", // NON-NLS
                            "SAP IQ" }, { "ISQL_CAPTION", "Interactive SQL" }, // NON-NLS
            { "LOCKING_VIEWER_THIS_CONNECTION_HEADING", "\u6B64\u8FDE\u63A5" }, { "LOCKING_VIEWER_ID_LABEL", // NON-NLS
                    "ID:" }, { "LOCKING_VIEWER_ISOLATION_LEVEL_LABEL", "\u9694\u79BB\u7EA7\u522B:" }, { // NON-NLS
                            "LOCKING_VIEWER_CURRENT_TRANSACTION_HEADING", // NON-NLS
                            "\u5F53\u524D\u4E8B\u52A1" }, { "LOCKING_VIEWER_STARTED_LABEL", // NON-NLS
                                    "\u5DF2\u542F\u52A8:" }, { "LOCKING_VIEWER_COMMIT_HYPERLINK", "\u63D0\u4EA4" }, { // NON-NLS
                                            "LOCKING_VIEWER_COMMIT_TOOLTIP", "\u4F7F\u66F4\u6539\u6C38\u4E45\u751F\u6548\u5E76\u91CA\u653E\u6570\u636E\u5E93\u9501\u3002" // NON-NLS
                                    }, { "LOCKING_VIEWER_ROLLBACK_HYPERLINK", // NON-NLS
                                            "\u56DE\u9000" }, { "LOCKING_VIEWER_ROLLBACK_TOOLTIP", // NON-NLS
                                                    "\u653E\u5F03\u672A\u4FDD\u5B58\u7684\u66F4\u6539\u5E76\u91CA\u653E\u6570\u636E\u5E93\u9501\u3002" }, { // NON-NLS
                                                            "LOCKING_BLOCKED_CONNECTION_COUNT_LABEL", // NON-NLS
                                                            "\u963B\u585E\u7684\u8FDE\u63A5:" }, { // NON-NLS
                                                                    "LOCKING_VIEWER_LOCKED_TABLE_COUNT_LABEL", // NON-NLS
                                                                    "\u9501\u5B9A\u7684\u8868:" }, { // NON-NLS
                                                                            "LOCKING_VIEWER_LOCKED_MUTEX_COUNT_LABEL", // NON-NLS
                                                                            "\u9501\u5B9A\u7684\u4E92\u65A5:" }, { // NON-NLS
                                                                                    "LOCKING_VIEWER_CONNECTIONS_BLOCKED", // NON-NLS
                                                                                    "{0,number,integer} (\u76F4\u63A5), {1,number,integer} (\u95F4\u63A5)" }, { // NON-NLS
                                                                                            "LOCKING_VIEWER_BLOCKED_CONNECTIONS_HEADING", // NON-NLS
                                                                                            "\u963B\u585E\u7684\u8FDE\u63A5" }, { // NON-NLS
                                                                                                    "LOCKING_VIEWER_LOCKED_TABLES_HEADING", // NON-NLS
                                                                                                    "\u9501\u5B9A\u7684\u8868" }, { // NON-NLS
                                                                                                            "LOCKING_VIEWER_LOCKED_MUTEXES_HEADING", // NON-NLS
                                                                                                            "\u9501\u5B9A\u7684\u4E92\u65A5" }, { // NON-NLS
                                                                                                                    "LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL", // NON-NLS
                                                                                                                    "{0}.{1}" }, { // NON-NLS
                                                                                                                            "LOCKING_VIEWER_SCHEMA_LOCK_COUNT_LABEL", // NON-NLS
                                                                                                                            "\u6A21\u5F0F\u9501:" }, { // NON-NLS
                                                                                                                                    "LOCKING_VIEWER_ROW_LOCK_COUNT_LABEL", // NON-NLS
                                                                                                                                    "\u884C\u9501:" }, { // NON-NLS
                                                                                                                                            "LOCKING_VIEWER_POSITION_LOCK_COUNT_LABEL", // NON-NLS
                                                                                                                                            "\u4F4D\u7F6E\u9501:" }, { // NON-NLS
                                                                                                                                                    "LOCKING_VIEWER_TABLE_LOCK_COUNT_LABEL", // NON-NLS
                                                                                                                                                    "\u8868\u9501:" }, { // NON-NLS
                                                                                                                                                            "LOCKING_VIEWER_MUTEX_SCOPE_LABEL", // NON-NLS
                                                                                                                                                            "\u8303\u56F4:" }, { // NON-NLS
                                                                                                                                                                    "LOCKING_VIEWER_BLOCKED_CONNECTION_NAME_LABEL", // NON-NLS
                                                                                                                                                                    "\u8FDE\u63A5 {0,number,integer}" }, { // NON-NLS
                                                                                                                                                                            "LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_TABLE_LABEL", // NON-NLS
                                                                                                                                                                            "\u7B49\u5F85\u6B64\u8868:" }, { // NON-NLS
                                                                                                                                                                                    "LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_MUTEX_LABEL", // NON-NLS
                                                                                                                                                                                    "\u7B49\u5F85\u6B64\u4E92\u65A5:" }, { "LOCKING_VIEWER_NONE", // NON-NLS
                                                                                                                                                                                            "\u65E0" }, // NON-NLS
                            { "LOCKING_VIEWER_BLOCKED_ON_TABLE_LABEL", // NON-NLS
                                    "\u963B\u585E\u4E8E\u8868:" }, { // NON-NLS
                                            "LOCKING_VIEWER_BLOCKED_ON_MUTEX_LABEL", // NON-NLS
                                            "\u963B\u585E\u4E8E\u4E92\u65A5/\u4FE1\u53F7:" }, { // NON-NLS
                                                    "LOCKING_VIEWER_BLOCKED_SINCE_LABEL", // NON-NLS
                                                    "\u963B\u585E\u5F00\u59CB\u4E8E:" }, { // NON-NLS
                                                            "LOCKING_VIEWER_SQL_LABEL", // NON-NLS
                                                            "\u8BED\u53E5:" }, { // NON-NLS
                                                                    "LOCKING_VIEWER_UNKNOWN", // NON-NLS
                                                                    "(\u672A\u77E5)" }, { // NON-NLS
                                                                            "LOCKING_VIEWER_DATABASE_USER_LABEL", // NON-NLS
                                                                            "\u6570\u636E\u5E93\u7528\u6237:" }, { // NON-NLS
                                                                                    "LOCKING_VIEWER_OS_USER_LABEL", // NON-NLS
                                                                                    "\u64CD\u4F5C\u7CFB\u7EDF\u7528\u6237:" }, { // NON-NLS
                                                                                            "LOCKING_VIEWER_APPLICATION_LABEL", // NON-NLS
                                                                                            "\u5E94\u7528\u7A0B\u5E8F:" }, { // NON-NLS
                                                                                                    "LOCKING_VIEWER_HOST_LABEL", // NON-NLS
                                                                                                    "\u4E3B\u673A:" }, { // NON-NLS
                                                                                                            "LOCKING_VIEWER_NO_BLOCKED_CONNECTIONS", // NON-NLS
                                                                                                            "\u60A8\u6CA1\u6709\u963B\u585E\u4EFB\u4F55\u5176\u5B83\u8FDE\u63A5\u3002" }, { // NON-NLS
                                                                                                                    "LOCKING_VIEWER_NO_LOCKED_TABLES", // NON-NLS
                                                                                                                    "\u60A8\u6CA1\u6709\u9501\u5B9A\u4EFB\u4F55\u8868\u3002" }, { // NON-NLS
                                                                                                                            "LOCKING_VIEWER_NO_LOCKED_MUTEXES", // NON-NLS
                                                                                                                            "\u60A8\u6CA1\u6709\u9501\u5B9A\u4EFB\u4F55\u4E92\u65A5\u3002" }, { // NON-NLS
                                                                                                                                    "LOCKING_VIEWER_LOCKED_BY_CONNECTION", // NON-NLS
                                                                                                                                    "{0}\uFF0C\u7531\u8FDE\u63A5 {1} \u9501\u5B9A" }, { // NON-NLS
                                                                                                                                            "LOCKING_VIEWER_BLOCKING_OTHERS_TIMEOUT_LABEL", // NON-NLS
                                                                                                                                            "\u963B\u585E\u5176\u5B83\u8FDE\u63A5:" }, { // NON-NLS
                                                                                                                                                    "LOCKING_VIEWER_BLOCKING_OTHERS_INDEFINITELY", // NON-NLS
                                                                                                                                                    "\u65E0\u9650\u671F" }, { // NON-NLS
                                                                                                                                                            "LOCKING_VIEWER_BLOCKING_OTHERS_N_MS", // NON-NLS
                                                                                                                                                            "{0,number,integer} \u6BEB\u79D2" }, { // NON-NLS
                                                                                                                                                                    "LOCKING_VIEWER_ERR_CANT_COMMIT", // NON-NLS
                                                                                                                                                                    "\u65E0\u6CD5\u6267\u884C COMMIT\u3002" }, { // NON-NLS
                                                                                                                                                                            "LOCKING_VIEWER_ERR_CANT_ROLLBACK", // NON-NLS
                                                                                                                                                                            "\u65E0\u6CD5\u6267\u884C ROLLBACK\u3002" }, { // NON-NLS
                                                                                                                                                                                    "LOCKING_VIEWER_MUTEX_CONNECTION_SCOPE", // NON-NLS
                                                                                                                                                                                    "\u8FDE\u63A5" }, { // NON-NLS
                                                                                                                                                                                            "LOCKING_VIEWER_MUTEX_TRANSACTION_SCOPE", // NON-NLS
                                                                                                                                                                                            "\u4E8B\u52A1" }, // NON-NLS
            { "TIME_FORMAT_MS", "{0,number,integer} \u6beb\u79d2" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "TIME_FORMAT_SEC", "{0,number,#.##} \u79d2" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "TIME_FORMAT_SEC2", "{0,number,##.#} \u79d2" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "TIME_FORMAT_MIN_SEC", "{0,number,integer} \u5206 {1,number,integer} \u79d2" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "TIME_FORMAT_HR_MIN", "{0,number,integer} \u5c0f\u65f6 {1,number,integer} \u5206" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "DATE_FORMAT_TODAY", "\u4eca\u5929 {0,time,short}" }, // 'Today' <time> //$NON-NLS-1$
            { "DATE_FORMAT_YESTERDAY", "\u6628\u5929 {0,time,short}" }, // 'Yesterday' <time> //$NON-NLS-1$
            { "DATE_FORMAT_PAST_WEEK", "{0,date,E} {0,time,short}" }, // <day_of_week> <time> //$NON-NLS-1$
            { "DATE_FORMAT_OLD", "{0,date,short} {0,time,short}" }, // <date> <time> //$NON-NLS-1$ //$NON-NLS-2$

            { "PLAN_VIEWER_OPTIONS_TITLE", "\u8ba1\u5212\u67E5\u770B\u5668\u9009\u9879" }, // Plan Viewer Options //$NON-NLS-1$
            { "PLAN_VIEWER_STATISTICS_LEVEL", "\u7edf\u8ba1\u7ea7\u522b(&L):" }, // &Statistics Level: //$NON-NLS-1$
            { "PLAN_VIEWER_CURSOR_TYPE", "\u6e38\u6807\u7c7b\u578b(&T):" }, // Cursor &Type: //$NON-NLS-1$
            { "PLAN_VIEWER_UPDATE_STATUS", "\u66F4\u65B0\u72B6\u6001(&U):" }, // &Update Status: //$NON-NLS-1$
            { "PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY", "\u4F18\u5316\u7A0B\u5E8F\u4EC5\u9884\u8BA1" }, // Optimizer estimates only //$NON-NLS-1$
            { "PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS", "\u8be6\u7ec6\u7684\u548c\u8282\u70b9\u7edf\u8ba1\u4fe1\u606f" }, // Detailed and Node Statistics //$NON-NLS-1$
            { "PLAN_VIEWER_DETAILED_STATISTICS", "\u8be6\u7ec6\u7684\u7edf\u8ba1\u4fe1\u606f" }, // Detailed Statistics Only //$NON-NLS-1$
            { "PLAN_VIEWER_ASENSITIVE", "\u654F\u611F\u6027\u672A\u5B9A" }, // Asensitive //$NON-NLS-1$
            { "PLAN_VIEWER_INSENSITIVE", "\u4E0D\u654F\u611F" }, // Insensitive //$NON-NLS-1$
            { "PLAN_VIEWER_KEYSET_DRIVEN", "\u7531\u952E\u96C6\u51B3\u5B9A" }, // Keyset-driven //$NON-NLS-1$
            { "PLAN_VIEWER_SENSITIVE", "\u654F\u611F" }, // Sensitive //$NON-NLS-1$
            { "PLAN_VIEWER_READ_WRITE", "\u8BFB\u5199" }, // Read-write //$NON-NLS-1$
            { "PLAN_VIEWER_READ_ONLY", "\u53EA\u8BFB" }, // Read-only //$NON-NLS-1$
            { "PLAN_VIEWER_OK", "\u786E\u5B9A" }, // OK //$NON-NLS-1$
            { "PLAN_VIEWER_CANCEL", "\u53D6\u6D88" }, // Cancel //$NON-NLS-1$
            { "COMMANDS_OPTIONS_PAGE_TITLE", "\u6267\u884c" }, // Commands //$NON-NLS-1$
            { "AUTO_COMMIT", "\u6BCF\u6761\u8BED\u53E5\u540E\u63D0\u4EA4(&C)" }, // Commit after every statement //$NON-NLS-1$
            { "COMMIT_ON_EXIT", "\u9000\u51FA\u6216\u65AD\u5F00\u8FDE\u63A5\u65F6\u63D0\u4EA4(&X)" }, // Commit on exit/disconnect //$NON-NLS-1$
            { "SHOW_PROGRESS_MESSAGES", "\u663E\u793A\u8FDB\u5EA6\u6D88\u606F(&S)" }, // Show more progress messages //$NON-NLS-1$
            { "SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING", "\u9000\u51FA\u65F6\u9488\u5BF9\u6253\u5F00\u7684\u4E8B\u52A1\u53D1\u51FA\u8B66\u544A(&W)" }, // Warn for open transaction on exit //$NON-NLS-1$
            { "RESULTS_OPTIONS_PAGE_TITLE", "\u7ED3\u679C" }, // Results //$NON-NLS-1$
            { "DISPLAY_GROUP_BOX_TITLE", "\u663E\u793A" }, // Display //$NON-NLS-1$
            { "STYLE_GROUP_BOX_TITLE", "\u98CE\u683C" }, // Style //$NON-NLS-1$
            { "PROCESSING_GROUP_BOX_TITLE", "\u7ED3\u679C\u5904\u7406" }, //$NON-NLS-1$
            { "FONT_GROUP_BOX_TITLE", "\u5B57\u4F53" }, // Font //$NON-NLS-1$
            { "DISPLAY_NULL_VALUES_AS", "\u5C06\u7A7A\u503C\u663E\u793A\u4E3A(&D):" }, // Display NULL va&lues as: //$NON-NLS-1$
            { "TRUNCATION_LENGTH", "\u622A\u65AD\u957F\u5EA6(&T):" }, // &Truncation length: //$NON-NLS-1$
            { "MAX_DISPLAY_ROWS", "\u8981\u663E\u793A\u7684\u6700\u5927\u884C\u6570(&M):" }, // Ma&ximum rows to display: //$NON-NLS-1$
            { "AUTO_REFETCH", "\u81EA\u52A8\u91CD\u65B0\u8BFB\u53D6\u7ED3\u679C(&R)" }, // Auto-refetch results //$NON-NLS-1$
            { "DISABLE_EDITING", "\u7981\u7528\u7F16\u8F91(&G)" }, // Disable editing //$NON-NLS-1$
            { "AUTO_RELEASE_LOCKS", "\u81EA\u52A8\u91CA\u653E\u6570\u636E\u5E93\u9501(&U)" }, // Auto-release database locks //$NON-NLS-1$
            { "SHOW_ROW_NUMBER", "\u663E\u793A\u884C\u53F7(&H)" }, // Show row number //$NON-NLS-1$
            { "DISPLAY_ALL_ROWS", "\u6240\u6709\u884C" }, // All Rows //$NON-NLS-1$
            { "FONT", "\u5B57\u4F53(&F):" }, // &Font: //$NON-NLS-1$
            { "RST_SYSTEM_FONT", "\uFF08\u7CFB\u7EDF\uFF09" }, // (System) //$NON-NLS-1$
            { "RST_EDITOR_FONT", "\uFF08\u7F16\u8F91\u5668\uFF09" }, // (Editor) //$NON-NLS-1$
            { "RST_CUSTOM_FONT", "\u81EA\u5B9A\u4E49..." }, // Custom... //$NON-NLS-1$
            { "DATE_TIME_FORMAT_SOURCE_LABEL", "\u65E5\u671F\u548C\u65F6\u95F4\u683C\u5F0F(&O):" }, // Date and &Time Formats: //$NON-NLS-1$
            { "DATE_TIME_FORMAT_SOURCE_SQLA", "\u5728\u6570\u636E\u5E93\u670D\u52A1\u5668\u4E0A" }, // On Database Server //$NON-NLS-1$
            { "DATE_TIME_FORMAT_SOURCE_DBISQL", "\u672C\u5730" }, // Local //$NON-NLS-1$
            { "ERR_CANT_CHANGE_FORMAT_OPTION_CONNECTION_BUSY", "\u4E0D\u80FD\u66F4\u6539\u7528\u4E8E\u8BBE\u7F6E\u65E5\u671F\u548C\u65F6\u95F4\u683C\u5F0F\u7684\u9009\u9879\uFF0C\u56E0\u4E3A\u90E8\u5206 Interactive SQL \u8FDE\u63A5\u6B63\u5FD9\u4E8E\u6267\u884C\u8BED\u53E5\u3002" }, // Can't change option that affects date/time formats //$NON-NLS-1$
            { "HOW_DO_YOU_WANT_RESULTS_DISPLAYED", "\u60A8\u8981\u5982\u4F55\u663E\u793A\u7ED3\u679C\uFF1F" }, // How do you want results displayed? //$NON-NLS-1$
            { "GRIDS", "\u53EF\u6EDA\u52A8\u8868(&S)" }, // &Scrolling Tables //$NON-NLS-1$
            { "GRIDS_EXPLANATION", "\u53EF\u6EDA\u52A8\u8868\u663E\u793A\u5355\u4E2A\u8BB0\u5F55\u96C6\u3002\u53EF\u7F16\u8F91\u8868\u6570\u636E\u3002" }, // Scrolling tables show a single result set. Table data is editable. //$NON-NLS-1$
            { "TEXT", "\u6587\u672C(&X)" }, // Tex&t //$NON-NLS-1$
            { "TEXT_EXPLANATION", "\u7ED3\u679C\u663E\u793A\u4E3A\u91C7\u7528\u7B49\u5BBD\u5B57\u4F53\u7684\u6587\u672C\u3002\u7ED3\u679C\u662F\u4E0D\u53EF\u7F16\u8F91\u7684\u3002" }, // Results are displayed as text formatted in fixed-width font.  Results are not editable. //$NON-NLS-1$
            { "ISQL_VALIDATE_FILE_READ", "\u67D0\u8FC7\u7A0B\u6216\u89E6\u53D1\u5668\u6B63\u8BF7\u6C42\u8BFB\u53D6\u6587\u4EF6 '{0}'\u3002" }, // A process or trigger has requested that the file '{0}' is to be read. //$NON-NLS-1$
            { "ISQL_VALIDATE_FILE_WRITE", "\u67D0\u8FC7\u7A0B\u6216\u89E6\u53D1\u5668\u6B63\u8BF7\u6C42\u5199\u5165\u6587\u4EF6 '{0}'\u3002" }, // A process or trigger has requested that data is to be written to the file '{0}'. //$NON-NLS-1$
            { "ISQL_VALIDATE_FILE_ALLOW", "\u5141\u8BB8\u6B64\u4F20\u8F93(&A)" }, // &Allow this transfer //$NON-NLS-1$
            { "ISQL_VALIDATE_FILE_DISALLOW", "\u62D2\u7EDD\u6B64\u4F20\u8F93(&D)" }, // &Deny this transfer //$NON-NLS-1$
            { "ISQL_VALIDATE_FILE_ALLOW_ALL", "\u5141\u8BB8\u6B64\u8FDE\u63A5\u7684\u8BE5\u4F20\u8F93\u4EE5\u53CA\u6240\u6709\u540E\u7EED\u4F20\u8F93(&L)" }, // Allow this transfer and all subsequent transfers and for this &Local connection //$NON-NLS-1$
            { "ISQL_VALIDATE_FILE_DISALLOW_ALL", "\u62D2\u7EDD\u6B64\u8FDE\u63A5\u7684\u8BE5\u4F20\u8F93\u4EE5\u53CA\u6240\u6709\u540E\u7EED\u4F20\u8F93(&E)" }, // Deny this transfer and all subsequent transfers and for this &Local connection //$NON-NLS-1$
            { "PRINTING_CAPTION", "\u6253\u5370" }, // 'Printing' message in progress bar upon Print command. //$NON-NLS-1$
            { "PRINTING_COMPLETED", "\u6253\u5370\u5DF2\u5B8C\u6210\u3002" }, // Print completed message in progress bar. //$NON-NLS-1$ //$NON-NLS-2$
            { "PRINTING_CANCELLED", "\u6253\u5370\u5DF2\u53D6\u6D88\u3002" }, // Print cancelled message in progress bar. //$NON-NLS-1$
            { "NO_PLAN", // No plan for SQL Statement //$NON-NLS-1$
            "\u6CA1\u6709\u9488\u5BF9 SQL \u8BED\u53E5\u7684\u8BA1\u5212\u3002\n{0}" }, //$NON-NLS-1$
            { "WORKING", "\u6B63\u5728\u5904\u7406..." }, // Working...... //$NON-NLS-1$
            { "PLAN_RETRIEVAL_ERROR", "\u68C0\u7D22\u8BA1\u5212\u65F6\u51FA\u73B0\u4E86\u9519\u8BEF\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u67E5\u8BE2\uFF0C\u7136\u540E\u91CD\u8BD5\u3002" }, //$NON-NLS-1$
            { "CONNECTION_BUSY", "\u53E6\u4E00\u7A97\u53E3\u6B63\u5728\u4F7F\u7528\u6570\u636E\u5E93\u8FDE\u63A5\uFF0C\u56E0\u6B64\u65E0\u6CD5\u68C0\u7D22\u8BA1\u5212\u3002" }, // "Connection is busy. Can't retrieve plan" //$NON-NLS-1$
            { "GET_PLAN", "\u83B7\u53D6\u8BA1\u5212(&G)" }, // Get &Plan //$NON-NLS-1$
            { "ERR_COULD_NOT_LOAD_DATABASE_DRIVER", // Could not connect to database since welreDex JDBC-ODBC driver could not be loaded. //$NON-NLS-1$
            "\u65E0\u6CD5\u8FDE\u63A5\u5230\u6570\u636E\u5E93\uFF0C\u56E0\u4E3A\u65E0\u6CD5\u88C5\u8F7D welreDex JDBC-ODBC \u9A71\u52A8\u7A0B\u5E8F\u3002" }, //$NON-NLS-1$
            { "ERR_COULD_NOT_CONNECT", "\u65E0\u6CD5\u6253\u5F00\u6570\u636E\u5E93\u8FDE\u63A5\u3002\n{0}" }, //$NON-NLS-1$
            { "ERR_COULD_NOT_DISCONNECT", "\u65E0\u6CD5\u5173\u95ED\u6570\u636E\u5E93\u8FDE\u63A5\u3002\n{0}" }, //$NON-NLS-1$
            { "ERR_NO_SQLSTATE", "\uFF08\u65E0\uFF09" }, // (none) //$NON-NLS-1$
            { "ERR_SQLCODE_AND_ODBC_3_STATE", "SQLCODE={0}\uFF0CODBC 3 \u72B6\u6001=\"{1}\"" }, // SQLCODE=<SQLCODE>   ODBC 3 State="<odbc3SQLState>" //$NON-NLS-1$
            { "ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING", "\u65AD\u5F00\u8FDE\u63A5\u4E4B\u524D\u65E0\u6CD5\u63D0\u4EA4\u66F4\u6539\u3002" }, //$NON-NLS-1$
            { "ERR_COULD_NOT_SAVE_PLAN", // Could not save plan. //$NON-NLS-1$
            "\u65E0\u6CD5\u4FDD\u5B58\u8BA1\u5212\u3002\n{0}" }, //$NON-NLS-1$
            { "ERR_ONLINE_HELP_IS_NOT_INSTALLED", "\u672A\u5B89\u88C5\u8054\u673A\u5E2E\u52A9\u3002" }, // Online help is not installed. //$NON-NLS-1$
            { "ERR_CONNECTION_IS_CLOSED", "\u6570\u636E\u5E93\u8FDE\u63A5\u5DF2\u5173\u95ED\u3002" }, // Database connection is closed. //$NON-NLS-1$
            { "WARN_READONLY_DATABASE", "\u60A8\u5DF2\u8FDE\u63A5\u5230\u53EA\u8BFB\u6570\u636E\u5E93\u3002\n\u67D0\u4E9B Interactive SQL \u529F\u80FD\u5C06\u88AB\u7981\u7528\u3002" }, //$NON-NLS-1$
            { "WARN_SAVE_UNCOMITTED_CHANGES", "\u60A8\u7684\u8FDE\u63A5\u4ECD\u5305\u542B\u672A\u63D0\u4EA4\u7684\u6570\u636E\u5E93\u66F4\u6539\u3002\n\u662F\u5426\u8981\u5728\u9000\u51FA\u524D\u63D0\u4EA4?" }, //$NON-NLS-1$
            { "WARN_UNCOMITTED_CHANGES_WERE_LOST", "\u8b66\u544A\uff01\u9000\u51fa\u65F6\u672A\u63D0\u4EA4\u6570\u636E\u5E93\u66F4\u6539\u3002" }, //$NON-NLS-1$
            { "DONT_SHOW_THIS_MESSAGE_AGAIN", "\u4E0D\u518D\u663E\u793A\u6B64\u6D88\u606F(&D)" }, //$NON-NLS-1$
            { "YES", "\u662F(&Y)" }, //$NON-NLS-1$
            { "NO", "\u5426(&N)" }, //$NON-NLS-1$
    };

    // This method returns the contents of SABundle
    // as an array of key + value pairs.
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy. Any change a caller makes to a row is
        // therefore seen by every later call.
        return _contents;
    }

}
