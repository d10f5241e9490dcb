/*
 * Supplies the Japanese display text for the SQL plugin's user interface as one fixed table of
 * string keys and messages. The table covers the locking viewer, time and date phrases, the plan
 * viewer and its options dialog, Interactive SQL preferences, the choice of result display,
 * file-transfer prompts, printing, errors, warnings and common dialog buttons. The table is built
 * once as a static array when the class is initialised, and getContents hands it out. Looking up a
 * key and filling in any placeholder arguments happen in code that reads the table, not here.
 */
package com.sybase.saisqlplugin;

/**
 * The _ja suffix follows the Java ResourceBundle naming for a Japanese locale, so a lookup that
 * builds class names that way finds this class by its name. Renaming it or moving it out of this
 * package would stop such a lookup from finding it. The only member added here is the table;
 * anything beyond supplying it comes from SABundleBase.
 */
public class SABundle_ja extends SABundleBase 
{
    /**
     * Each row is a pair: a String key in slot 0 and its display text in slot 1. Callers find text
     * by key, so each key must appear once and be spelled exactly as callers use it. Values
     * holding {n,...} are MessageFormat patterns: {0,number,integer} prints a whole number,
     * {0,number,#.##} prints 1.234 as 1.23 and 1.5 as 1.5, and {0,number,##.#} prints 12.34 as
     * 12.3. Arguments bind by index, not by where the placeholder sits, so in
     * LOCKING_VIEWER_LOCKED_BY_CONNECTION {1} is filled by the second argument even though it
     * comes first in the text. An embedded \n splits a message across lines, as in NO_PLAN.
     */
    final static Object[][] _contents = {
	{ "SA_PLUGIN_NAME", "SQL Anywhere" },
	{ "UL_PLUGIN_NAME", "Ultra Light" },
	{ "IQ_PLUGIN_NAME", "SAP IQ" },
	{ "ISQL_CAPTION",                             "Interactive SQL" },	
	//////////////////////////////////////////////////////////////////
	// +++ Beginning of SQL Anywhere Locking Viewer Messages. +++
	//////////////////////////////////////////////////////////////////
	{ "LOCKING_VIEWER_THIS_CONNECTION_HEADING",               "\u3053\u306e\u63a5\u7d9a" },
	{ "LOCKING_VIEWER_ID_LABEL",                              "ID: " },
	{ "LOCKING_VIEWER_ISOLATION_LEVEL_LABEL",                 "\u72ec\u7acb\u6027\u30ec\u30d9\u30eb: " },
	{ "LOCKING_VIEWER_CURRENT_TRANSACTION_HEADING",           "\u73fe\u5728\u306e\u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3" },
	{ "LOCKING_VIEWER_STARTED_LABEL",                         "\u8d77\u52d5\u6e08\u307f: " },
	{ "LOCKING_VIEWER_COMMIT_HYPERLINK",                      "\u30b3\u30df\u30c3\u30c8" },
	{ "LOCKING_VIEWER_COMMIT_TOOLTIP",                        "\u5909\u66f4\u3092\u6052\u4e45\u5316\u3057\u3066\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30ed\u30c3\u30af\u3092\u89e3\u9664\u3057\u307e\u3059\u3002" },
	{ "LOCKING_VIEWER_ROLLBACK_HYPERLINK",                    "\u30ed\u30fc\u30eb\u30d0\u30c3\u30af" },
	{ "LOCKING_VIEWER_ROLLBACK_TOOLTIP",                      "\u4fdd\u5b58\u3055\u308c\u3066\u3044\u306a\u3044\u5909\u66f4\u3092\u7834\u68c4\u3057\u3066\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30ed\u30c3\u30af\u3092\u89e3\u9664\u3057\u307e\u3059\u3002" },
	{ "LOCKING_BLOCKED_CONNECTION_COUNT_LABEL",               "\u63a5\u7d9a\u306e\u30d6\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_LOCKED_TABLE_COUNT_LABEL",              "\u30c6\u30fc\u30d6\u30eb\u306e\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_LOCKED_MUTEX_COUNT_LABEL",              "\u30df\u30e5\u30fc\u30c6\u30c3\u30af\u30b9\u306e\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_CONNECTIONS_BLOCKED",                   "{0,number,integer} (\u76f4\u63a5), {1,number,integer} (\u9593\u63a5)" },
	{ "LOCKING_VIEWER_BLOCKED_CONNECTIONS_HEADING",           "\u30d6\u30ed\u30c3\u30af\u3055\u308c\u305f\u63a5\u7d9a" },
	{ "LOCKING_VIEWER_LOCKED_TABLES_HEADING",                 "\u30ed\u30c3\u30af\u3055\u308c\u305f\u30c6\u30fc\u30d6\u30eb" },
	{ "LOCKING_VIEWER_LOCKED_MUTEXES_HEADING",                "\u30ed\u30c3\u30af\u3055\u308c\u305f\u30df\u30e5\u30fc\u30c6\u30c3\u30af\u30b9" },
	{ "LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL",              "{0}.{1}" },
	{ "LOCKING_VIEWER_SCHEMA_LOCK_COUNT_LABEL",               "\u30b9\u30ad\u30fc\u30de\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_ROW_LOCK_COUNT_LABEL",                  "\u30ed\u30fc\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_POSITION_LOCK_COUNT_LABEL",             "\u30dd\u30b8\u30b7\u30e7\u30f3\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_TABLE_LOCK_COUNT_LABEL",                "\u30c6\u30fc\u30d6\u30eb\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_MUTEX_SCOPE_LABEL",                     "\u30b9\u30b3\u30fc\u30d7: " },
	{ "LOCKING_VIEWER_BLOCKED_CONNECTION_NAME_LABEL",         "\u63a5\u7d9a {0,number,integer}" },
	{ "LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_TABLE_LABEL",	  "\u3053\u306e\u30c6\u30fc\u30d6\u30eb\u3092\u5f85\u6a5f\u4e2d: " },
	{ "LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_MUTEX_LABEL",	  "\u3053\u306e\u30df\u30e5\u30fc\u30c6\u30c3\u30af\u30b9\u3092\u5f85\u6a5f\u4e2d: " },
	{ "LOCKING_VIEWER_NONE",						          "\u306a\u3057" },
	{ "LOCKING_VIEWER_BLOCKED_ON_TABLE_LABEL",	              "\u30c6\u30fc\u30d6\u30eb\u3067\u306e\u30d6\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_BLOCKED_ON_MUTEX_LABEL",	              "\u30df\u30e5\u30fc\u30c6\u30c3\u30af\u30b9/\u30bb\u30de\u30d5\u30a9\u3067\u306e\u30d6\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_BLOCKED_SINCE_LABEL",                   "\u30d6\u30ed\u30c3\u30af\u958b\u59cb: " },
	{ "LOCKING_VIEWER_SQL_LABEL",                             "\u6587: " },
	{ "LOCKING_VIEWER_UNKNOWN",                               "(\u4e0d\u660e)" },
	{ "LOCKING_VIEWER_DATABASE_USER_LABEL",                   "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30e6\u30fc\u30b6: " },
	{ "LOCKING_VIEWER_OS_USER_LABEL",                         "\u30aa\u30da\u30ec\u30fc\u30c6\u30a3\u30f3\u30b0\u30b7\u30b9\u30c6\u30e0\u306e\u30e6\u30fc\u30b6: " },
	{ "LOCKING_VIEWER_APPLICATION_LABEL",                     "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3: " },
	{ "LOCKING_VIEWER_HOST_LABEL",                            "\u30db\u30b9\u30c8: " },
	{ "LOCKING_VIEWER_NO_BLOCKED_CONNECTIONS",                "\u4ed6\u306e\u63a5\u7d9a\u306f\u30d6\u30ed\u30c3\u30af\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
	{ "LOCKING_VIEWER_NO_LOCKED_TABLES",                      "\u30c6\u30fc\u30d6\u30eb\u306f\u30ed\u30c3\u30af\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
	{ "LOCKING_VIEWER_NO_LOCKED_MUTEXES",                     "\u30df\u30e5\u30fc\u30c6\u30c3\u30af\u30b9\u306f\u30ed\u30c3\u30af\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
	{ "LOCKING_VIEWER_LOCKED_BY_CONNECTION",                  "\u63a5\u7d9a {1} \u306b\u3088\u3063\u3066\u30ed\u30c3\u30af\u3055\u308c\u3066\u3044\u308b {0}" },
	{ "LOCKING_VIEWER_BLOCKING_OTHERS_TIMEOUT_LABEL",         "\u4ed6\u306e\u63a5\u7d9a\u3092\u30d6\u30ed\u30c3\u30af: " },
	{ "LOCKING_VIEWER_BLOCKING_OTHERS_INDEFINITELY",          "\u7121\u671f\u9650" },
	{ "LOCKING_VIEWER_BLOCKING_OTHERS_N_MS",                  "{0,number,integer} \u30df\u30ea\u79d2\u9593" },
	{ "LOCKING_VIEWER_ERR_CANT_COMMIT",                       "COMMIT \u306f\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
	{ "LOCKING_VIEWER_ERR_CANT_ROLLBACK",                     "ROLLBACK \u306f\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
	// Everything else.
	{ "LOCKING_VIEWER_MUTEX_CONNECTION_SCOPE",                "\u63a5\u7d9a" },
	{ "LOCKING_VIEWER_MUTEX_TRANSACTION_SCOPE",               "\u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3" },
	///////////////////////////////////////////////////////
	// +++ Typical locking viewer message combinations +++
	///////////////////////////////////////////////////////
	{ "TIME_FORMAT_MS",         "{0,number,integer} \u30df\u30ea\u79d2" },
	{ "TIME_FORMAT_SEC",        "{0,number,#.##} \u79d2" },
	{ "TIME_FORMAT_SEC2",       "{0,number,##.#} \u79d2" },
	{ "TIME_FORMAT_MIN_SEC",    "{0,number,integer} \u5206 {1,number,integer} \u79d2" },
	{ "TIME_FORMAT_HR_MIN",     "{0,number,integer} \u6642\u9593 {1,number,integer} \u5206" },

	{ "DATE_FORMAT_TODAY",      "\u672c\u65e5 {0,time,short}" },
	{ "DATE_FORMAT_YESTERDAY",  "\u6628\u65e5 {0,time,short}" },
	{ "DATE_FORMAT_PAST_WEEK",  "{0,date,E} {0,time,short}" },                  // {0,date,E} = "Mon"
	{ "DATE_FORMAT_OLD",        "{0,date,short} {0,time,short}" },

	///////////////////////////////////////////
	// +++ Plan Viewer Options Dialog Box +++
	///////////////////////////////////////////	
	{ "PLAN_VIEWER_OPTIONS_TITLE",                "\u30d7\u30e9\u30f3\u30d3\u30e5\u30fc\u30a2\u306e\u30aa\u30d7\u30b7\u30e7\u30f3" },
	{ "PLAN_VIEWER_STATISTICS_LEVEL",             "\u7d71\u8a08\u30ec\u30d9\u30eb(&L): " },
	{ "PLAN_VIEWER_CURSOR_TYPE",                  "\u30ab\u30fc\u30bd\u30eb\u30bf\u30a4\u30d7(&T): " },
	{ "PLAN_VIEWER_UPDATE_STATUS",                "\u66f4\u65b0\u306e\u30b9\u30c6\u30fc\u30bf\u30b9(&U): " },
	
	{ "PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY",     "\u30aa\u30d7\u30c6\u30a3\u30de\u30a4\u30b6\u306e\u4e88\u6e2c\u306e\u307f" },
	{ "PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS", "\u8a73\u7d30\u3068\u30ce\u30fc\u30c9\u306e\u7d71\u8a08" },
	{ "PLAN_VIEWER_DETAILED_STATISTICS",          "\u8a73\u7d30\u306a\u7d71\u8a08" },

	{ "PLAN_VIEWER_ASENSITIVE",                   "Asensitive" },
	{ "PLAN_VIEWER_INSENSITIVE",                  "Insensitive" },
	{ "PLAN_VIEWER_KEYSET_DRIVEN",                "\u30ad\u30fc\u30bb\u30c3\u30c8\u99c6\u52d5\u578b" },
	{ "PLAN_VIEWER_SENSITIVE",                    "Sensitive" },

	{ "PLAN_VIEWER_READ_WRITE",                   "\u8aad\u307f\u8fbc\u307f/\u66f8\u304d\u8fbc\u307f" },
	{ "PLAN_VIEWER_READ_ONLY",                    "\u8aad\u307f\u8fbc\u307f\u5c02\u7528" },

	{ "PLAN_VIEWER_OK",                           "OK" },
	{ "PLAN_VIEWER_CANCEL",                       "\u30ad\u30e3\u30f3\u30bb\u30eb" },

	/////////////////////////////////////////
	// +++ Interactive SQL Preferences +++
	/////////////////////////////////////////	
	// +++ Page: Commands
	{ "COMMANDS_OPTIONS_PAGE_TITLE",                           "\u5b9f\u884c" },
	{ "AUTO_COMMIT",                                           "\u5404\u6587\u306e\u5f8c\u306b\u30b3\u30df\u30c3\u30c8(&C)" },
	{ "COMMIT_ON_EXIT",                                        "\u7d42\u4e86\u6642\u307e\u305f\u306f\u5207\u65ad\u6642\u306b\u30b3\u30df\u30c3\u30c8(&X)" },
	{ "SHOW_PROGRESS_MESSAGES",                                "\u9032\u884c\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u8868\u793a(&S)" },
	{ "SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING",                 "\u7d42\u4e86\u6642\u306b\u958b\u3044\u305f\u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u306b\u95a2\u3057\u3066\u8b66\u544a(&W)" },
	// +++ Page: Results
	{ "RESULTS_OPTIONS_PAGE_TITLE",                            "\u7d50\u679c" },
	{ "DISPLAY_GROUP_BOX_TITLE",                               "\u8868\u793a" },
	{ "STYLE_GROUP_BOX_TITLE",                                 "\u30b9\u30bf\u30a4\u30eb" },
	{ "PROCESSING_GROUP_BOX_TITLE",                            "\u51e6\u7406\u4e2d\u306e\u7d50\u679c" },
	{ "FONT_GROUP_BOX_TITLE",                                  "\u30d5\u30a9\u30f3\u30c8" },

	{ "DISPLAY_NULL_VALUES_AS",                                "NULL \u5024\u306e\u4ee3\u66ff\u6587\u5b57(&D): " },
	{ "TRUNCATION_LENGTH",                                     "\u30c8\u30e9\u30f3\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u9577\u3055(&T): " },
	{ "MAX_DISPLAY_ROWS",                                      "\u8868\u793a\u3067\u304d\u308b\u30ed\u30fc\u306e\u6700\u5927\u6570(&M): " },
	{ "AUTO_REFETCH",                                          "\u7d50\u679c\u306e\u81ea\u52d5\u518d\u30d5\u30a7\u30c3\u30c1(&R)" },
	{ "DISABLE_EDITING",                                       "\u7de8\u96c6\u306e\u7121\u52b9\u5316(&G)" },
	{ "AUTO_RELEASE_LOCKS",                                    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30ed\u30c3\u30af\u306e\u81ea\u52d5\u89e3\u653e(&U)" },
	{ "SHOW_ROW_NUMBER",                                       "\u30ed\u30fc\u6570\u306e\u8868\u793a(&H)" },

	{ "DISPLAY_ALL_ROWS",                                      "\u3059\u3079\u3066\u306e\u30ed\u30fc" },
	
	{ "FONT",                                                  "\u30d5\u30a9\u30f3\u30c8(&F): " },
	{ "RST_SYSTEM_FONT",                                       "(\u30b7\u30b9\u30c6\u30e0)" },
	{ "RST_EDITOR_FONT",                                       "(\u30a8\u30c7\u30a3\u30bf)" },
	{ "RST_CUSTOM_FONT",                                       "\u30ab\u30b9\u30bf\u30e0..." },

	{ "DATE_TIME_FORMAT_SOURCE_LABEL",                         "\u65e5\u6642\u306e\u30d5\u30a9\u30fc\u30de\u30c3\u30c8(&O): " },
	{ "DATE_TIME_FORMAT_SOURCE_SQLA",                          "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30b5\u30fc\u30d0" },
	{ "DATE_TIME_FORMAT_SOURCE_DBISQL",                        "\u30ed\u30fc\u30ab\u30eb" },

	{ "ERR_CANT_CHANGE_FORMAT_OPTION_CONNECTION_BUSY",         "\u4e00\u90e8\u306e Interactive SQL \u63a5\u7d9a\u304c\u6587\u306e\u5b9f\u884c\u306b\u3088\u3063\u3066\u30d3\u30b8\u30fc\u72b6\u614b\u3067\u3042\u308b\u305f\u3081\u3001\u65e5\u6642\u306e\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u5909\u66f4\u3067\u304d\u307e\u305b\u3093\u3002" },

	///////////////////////////////////////////
	// +++ Results View Message Dialog +++
	///////////////////////////////////////////
	{ "HOW_DO_YOU_WANT_RESULTS_DISPLAYED",                     "\u7d50\u679c\u3092\u8868\u793a\u3059\u308b\u65b9\u6cd5\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
	{ "GRIDS",                                                 "\u30b9\u30af\u30ed\u30fc\u30eb\u53ef\u80fd\u306a\u30c6\u30fc\u30d6\u30eb(&S)" },
	{ "GRIDS_EXPLANATION",                                     "\u30b9\u30af\u30ed\u30fc\u30eb\u53ef\u80fd\u306a\u30c6\u30fc\u30d6\u30eb\u306b\u306f 1 \u3064\u306e\u7d50\u679c\u30bb\u30c3\u30c8\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u30c6\u30fc\u30d6\u30eb\u306e\u30c7\u30fc\u30bf\u306f\u7de8\u96c6\u3067\u304d\u307e\u3059\u3002" },
	{ "TEXT",                                                  "\u30c6\u30ad\u30b9\u30c8(&X)" },
	{ "TEXT_EXPLANATION",                                      "\u7d50\u679c\u306f\u7b49\u5e45\u30d5\u30a9\u30f3\u30c8\u3092\u4f7f\u7528\u3057\u3066\u30c6\u30ad\u30b9\u30c8\u5f62\u5f0f\u3067\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u7d50\u679c\u306f\u7de8\u96c6\u3067\u304d\u307e\u305b\u3093\u3002" },

	///////////////////////////////////////////
	// +++ File Transfer Message Dialog +++
	///////////////////////////////////////////
	{ "ISQL_VALIDATE_FILE_READ",				"\u30d7\u30ed\u30b7\u30fc\u30b8\u30e3\u307e\u305f\u306f\u30c8\u30ea\u30ac\u304c\u30d5\u30a1\u30a4\u30eb '{0}' \u306e\u8aad\u307f\u8fbc\u307f\u3092\u8981\u6c42\u3057\u3066\u3044\u307e\u3059\u3002" },
	{ "ISQL_VALIDATE_FILE_WRITE",				"\u30d7\u30ed\u30b7\u30fc\u30b8\u30e3\u307e\u305f\u306f\u30c8\u30ea\u30ac\u304c\u30d5\u30a1\u30a4\u30eb '{0}' \u306e\u66f8\u304d\u8fbc\u307f\u3092\u8981\u6c42\u3057\u3066\u3044\u307e\u3059\u3002" },
	{ "ISQL_VALIDATE_FILE_ALLOW",                               "\u3053\u306e\u8ee2\u9001\u3092\u8a31\u53ef(&A)" },
	{ "ISQL_VALIDATE_FILE_DISALLOW",                            "\u3053\u306e\u8ee2\u9001\u3092\u62d2\u5426(&D)" },
	{ "ISQL_VALIDATE_FILE_ALLOW_ALL",                           "\u3053\u306e\u63a5\u7d9a\u306e\u73fe\u5728\u304a\u3088\u3073\u5f8c\u7d9a\u306e\u3059\u3079\u3066\u306e\u8ee2\u9001\u3092\u8a31\u53ef(&L)" },
	{ "ISQL_VALIDATE_FILE_DISALLOW_ALL",                        "\u3053\u306e\u63a5\u7d9a\u306e\u73fe\u5728\u304a\u3088\u3073\u5f8c\u7d9a\u306e\u3059\u3079\u3066\u306e\u8ee2\u9001\u3092\u62d2\u5426(&E)" },

	///////////////////////////////////////
	// +++ Printing +++
	///////////////////////////////////////
	{ "PRINTING_CAPTION",                        "\u5370\u5237" },
	{ "PRINTING_COMPLETED",                      "\u5370\u5237\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002" },
	{ "PRINTING_CANCELLED",                      "\u5370\u5237\u304c\u30ad\u30e3\u30f3\u30bb\u30eb\u3055\u308c\u307e\u3057\u305f\u3002" },

	///////////////////////////////////////
	// +++ Plan View Messages +++
	///////////////////////////////////////	
	{ "NO_PLAN",                                  "SQL \u6587\u306e\u30d7\u30e9\u30f3\u304c\u3042\u308a\u307e\u305b\u3093\u3002\n{0}" },
	{ "WORKING",                                  "\u51e6\u7406\u4e2d..." },
	{ "PLAN_RETRIEVAL_ERROR",                     "\u30d7\u30e9\u30f3\u306e\u691c\u7d22\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u30af\u30a8\u30ea\u3092\u78ba\u8a8d\u3057\u3066\u3001\u3082\u3046\u4e00\u5ea6\u3084\u308a\u76f4\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
	{ "CONNECTION_BUSY",                          "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u304c\u4ed6\u306e\u30a6\u30a3\u30f3\u30c9\u30a6\u306b\u3088\u308b\u4f7f\u7528\u4e2d\u306e\u305f\u3081\u3001\u30d7\u30e9\u30f3\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
	{ "GET_PLAN",                                 "\u30d7\u30e9\u30f3\u306e\u53d6\u5f97(&G)" },

	///////////////////////////////////////
	// +++ Errors +++
	///////////////////////////////////////	
	{ "ERR_COULD_NOT_LOAD_DATABASE_DRIVER",       "welreDex JDBC-ODBC \u30c9\u30e9\u30a4\u30d0\u3092\u30ed\u30fc\u30c9\u3067\u304d\u306a\u3044\u305f\u3081\u3001\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3002" },
	{ "ERR_COULD_NOT_CONNECT",                     "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u3092\u958b\u304f\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3002\n{0}" },
	{ "ERR_COULD_NOT_DISCONNECT",                  "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u3092\u9589\u3058\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3002\n{0}" },
	{ "ERR_NO_SQLSTATE",                           "(\u306a\u3057)" },
	{ "ERR_SQLCODE_AND_ODBC_3_STATE",              "SQLCODE={0}\u3001ODBC 3 \u72b6\u614b=\"{1}\"" },
	{ "ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING", "\u5207\u65ad\u3059\u308b\u524d\u306b\u5909\u66f4\u3092\u30b3\u30df\u30c3\u30c8\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
	{ "ERR_COULD_NOT_SAVE_PLAN",                   "\u30d7\u30e9\u30f3\u3092\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n{0}" },
	{ "ERR_ONLINE_HELP_IS_NOT_INSTALLED",          "\u30aa\u30f3\u30e9\u30a4\u30f3\u30d8\u30eb\u30d7\u304c\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
	{ "ERR_CONNECTION_IS_CLOSED",                  "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306f\u9589\u3058\u3089\u308c\u307e\u3057\u305f\u3002" },

	///////////////////////////////////////
	// +++ Warnings +++
	///////////////////////////////////////	
	{ "WARN_READONLY_DATABASE",                    "\u63a5\u7d9a\u3057\u305f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306f\u8aad\u307f\u8fbc\u307f\u5c02\u7528\u3067\u3059\u3002\n\u4e00\u90e8\u306e Interactive SQL \u6a5f\u80fd\u306f\u7121\u52b9\u306b\u306a\u308a\u307e\u3059\u3002" },
	{ "WARN_SAVE_UNCOMITTED_CHANGES",              "\u30b3\u30df\u30c3\u30c8\u3055\u308c\u3066\u3044\u306a\u3044\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u5909\u66f4\u304c\u307e\u3060\u63a5\u7d9a\u306b\u3042\u308a\u307e\u3059\u3002\n\u30b3\u30df\u30c3\u30c8\u3057\u3066\u304b\u3089\u7d42\u4e86\u3057\u307e\u3059\u304b?" },
	{ "WARN_UNCOMITTED_CHANGES_WERE_LOST",         "\u8b66\u544a! \u7d42\u4e86\u6642\u306b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u5909\u66f4\u304c\u30b3\u30df\u30c3\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },

	///////////////////////////////////////
	///////////////////////////////////////
	// +++ Dialogs +++
	///////////////////////////////////////	
	///////////////////////////////////////
	{ "DONT_SHOW_THIS_MESSAGE_AGAIN",             "\u4eca\u5f8c\u3053\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u8868\u793a\u3057\u306a\u3044(&D)" },
	{ "YES",                                       "\u306f\u3044(&Y)" },
	{ "NO",                                        "\u3044\u3044\u3048(&N)" },
    };
    /**
     * Hands the whole key and message table to the code that reads it. It builds nothing and does
     * no lookup, so each call costs the same no matter how many rows the table holds.
     */
    @Override
    public Object[][] getContents() 
    {
    // The same array object is returned on every call. Any change made to a row through the result
    // would therefore show up in later calls too.
    return _contents;
    }
}
