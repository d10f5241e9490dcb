package com.sybase.sqldoc;

/**
 * Japanese string table for the SQL documentation tool. Each key must be spelled exactly as in the
 * other locale classes, because lookups go by key and a misspelled key in this class is simply
 * never found. Entries ending in a colon keep a trailing space, so text placed after the label by
 * the caller is not run into it. The English text of each entry is in the comment beside its key.
 */
public class SQLDocResources_ja extends SQLDocResourcesBase {

	static final Object[][] _contents = new Object[][] {


		{ "PARAMETER_TAG",                // Parameter:  

			"\u30D1\u30E9\u30E1\u30FC\u30BF: " },

		{ "RESULTSET_TAG",                // Result set:

			"\u7D50\u679C\u30BB\u30C3\u30C8: " },

		{ "SEE_TAG",                      // See:

			"\u53C2\u7167: " },

		{ "VERSION_TAG",                  // Version:

			"\u30D0\u30FC\u30B8\u30E7\u30F3: " },

		{ "EXCEPTION_TAG",                // Exception:

			"\u4F8B\u5916: " },

		{ "RETURN_TAG",                   // Return:

			"\u623B\u308A\u5024: " },

		{ "HTTPVAR_TAG",                  // HTTP Variable:

			"HTTP \u5909\u6570: " },

		{ "AUTHOR_TAG",                   // Author:

			"\u4F5C\u6210\u8005: " },

		{ "CHANGE_UPDATE",                // Updated:

			"\u66F4\u65B0: " },

		{ "CHANGE_INSERT",                // Inserted:

			"\u633F\u5165\u5148: " },

		{ "CHANGE_MERGE",                 // Merged:

			"\u30DE\u30FC\u30B8\u5148: " },

		{ "CHANGE_DELETE",                // Deleted:

			"\u524A\u9664\u5143: " },

		{ "CHANGE_RAISE",                 // Exception:

			"\u767A\u751F\u30A8\u30E9\u30FC: " },

		{ "TABLES_HEADING",               // Tables

			"\u30C6\u30FC\u30D6\u30EB" },

		{ "PROC_HEADING",                 // Procedures and Functions

			"\u30D7\u30ED\u30B7\u30FC\u30B8\u30E3\u3068\u30D5\u30A1\u30F3\u30AF\u30B7\u30E7\u30F3" },

		{ "TRIGGER_HEADING",              // Triggers

			"\u30C8\u30EA\u30AC" },

		{ "EVENT_HEADING",                // Events

			"\u30A4\u30D9\u30F3\u30C8" },

		{ "VIEW_HEADING",                 // Views

			"\u30D3\u30E5\u30FC" },

		{ "USAGE_HEADING",                // Usages of this Procedure:

			"\u3053\u306e\u30D7\u30ED\u30B7\u30FC\u30B8\u30E3\u306E\u547C\u3073\u51FA\u3057\u5143: " },

		{ "REF_HEADING",                  // References made from this Procedure:

			"\u3053\u306E\u30D7\u30ED\u30B7\u30FC\u30B8\u30E3\u304C\u547C\u3073\u51FA\u3059\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8: " },

		{ "TRIGGER_REFS",                 // References made from this Trigger:

			"\u3053\u306E\u30C8\u30EA\u30AC\u304C\u547C\u3073\u51FA\u3059\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8: " },

		{ "EVENT_USAGES",                 // Triggers of this Event:

			"\u3053\u306E\u30A4\u30D9\u30F3\u30C8\u306E\u30C8\u30EA\u30AC\u5143: " },

		{ "EVENT_REFS",                   // References made from this Event:

			"\u3053\u306E\u30A4\u30D9\u30F3\u30C8\u304C\u547C\u3073\u51FA\u3059\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8: " },

		{ "SOURCE_HEADING",               //Source:

			"\u30BD\u30FC\u30B9: " },

		{ "INDEX_TITLE_TEXT",             // Database Documentation For

			"\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8: " },

		{ "COLUMN_NAME_HEADING",          // Column Name

			"\u30AB\u30E9\u30E0\u540D" },

		{ "COLUMN_TYPE_HEADING",          // Type

			"\u30BF\u30A4\u30D7" },

		{ "COLUMN_COMMENT_HEADING",       // Comments

			"\u30B3\u30E1\u30F3\u30C8" },

		{ "COLUMN_DEFAULT_HEADING",       // Default

			"\u30C7\u30D5\u30A9\u30EB\u30C8" },

		{ "INSERTED_FROM",                // Inserted from:

			"\u633F\u5165\u5143: " },

		{ "UPDATED_FROM",                 // Updated from:

			"\u66F4\u65B0\u5143: " },

		{ "DELETED_FROM",                 // Deleted from:

			"\u524A\u9664\u5143: " },

		{ "MERGED_FROM",                  // Merged from:

			"\u30DE\u30FC\u30B8\u5143: " },

		//
		// Status messages
		//

		{ "MSG_GETTING_INFO_FROM_DB",     // Getting Information From The Database

			"\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u304B\u3089\u60C5\u5831\u3092\u53D6\u5F97\u3057\u3066\u3044\u307E\u3059" },

		{"MSG_CREATING_TABLES",           // Gathering Table Information

			"\u30C6\u30FC\u30D6\u30EB\u60C5\u5831\u3092\u53CE\u96C6\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_ADDING_TABLE",             // Adding Table {0}

			"\u30C6\u30FC\u30D6\u30EB {0} \u3092\u8FFD\u52A0\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_TABLES_CREATED",           // Table Information Gathered

			"\u30C6\u30FC\u30D6\u30EB\u60C5\u5831\u304C\u53CE\u96C6\u3055\u308C\u307E\u3057\u305F" },

		{ "MSG_CREATING_PROCS",           // Gathering Procedure Information

			"\u30D7\u30ED\u30B7\u30FC\u30B8\u30E3\u60C5\u5831\u3092\u53CE\u96C6\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_ADDING_PROC",              // Adding Procedure {0}

			"\u30D7\u30ED\u30B7\u30FC\u30B8\u30E3 {0} \u3092\u8FFD\u52A0\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_PROCS_CREATED",            // Procedure Information Gathered

			"\u30D7\u30ED\u30B7\u30FC\u30B8\u30E3\u60C5\u5831\u304C\u53CE\u96C6\u3055\u308C\u307E\u3057\u305F" },

		{ "MSG_CREATING_TRIGGERS",        // Gathering Trigger Information

			"\u30C8\u30EA\u30AC\u60C5\u5831\u3092\u53CE\u96C6\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_ADDING_TRIGGER",           // Adding Trigger {0}

			"\u30C8\u30EA\u30AC {0} \u3092\u8FFD\u52A0\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_TRIGGERS_CREATED",         // Trigger Information Gathered

			"\u30C8\u30EA\u30AC\u60C5\u5831\u304C\u53CE\u96C6\u3055\u308C\u307E\u3057\u305F" },

		{ "MSG_CREATING_EVENTS",          // Gathering Event Information

			"\u30A4\u30D9\u30F3\u30C8\u60C5\u5831\u3092\u53CE\u96C6\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_ADDING_EVENT",             // Adding Event {0}

			"\u30A4\u30D9\u30F3\u30C8 {0} \u3092\u8FFD\u52A0\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_EVENTS_CREATED",           // Event Information Gathered

			"\u30A4\u30D9\u30F3\u30C8\u60C5\u5831\u304C\u53CE\u96C6\u3055\u308C\u307E\u3057\u305F" },

		{"MSG_CREATING_VIEWS",            // Gathering View Information

			"\u30D3\u30E5\u30FC\u60C5\u5831\u3092\u53CE\u96C6\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_ADDING_VIEW",              // Adding View {0}

			"\u30D3\u30E5\u30FC {0} \u3092\u8FFD\u52A0\u3057\u3066\u3044\u307E\u3059" },

		{ "MSG_VIEWS_CREATED",            // View Information Gathered

			"\u30D3\u30E5\u30FC\u60C5\u5831\u304C\u53CE\u96C6\u3055\u308C\u307E\u3057\u305F" },

		//
		// Generating HTML pages...
		//

		{ "MSG_WRITING_HTML_START",

			"HTML \u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u3092\u66F8\u304D\u8FBC\u3093\u3067\u3044\u307E\u3059" },

		{ "MSG_WRITING_HTML_DONE",

			"HTML \u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u304C\u751F\u6210\u3055\u308C\u307E\u3057\u305F\u3002{0} \u3092\u958B\u3044\u3066\u8868\u793A\u3057\u307E\u3059\u3002" },

		{ "MSG_WRITING_PAGE",             // Writing file for {0}

			"{0} \u306E\u30D5\u30A1\u30A4\u30EB\u3092\u66F8\u304D\u8FBC\u3093\u3067\u3044\u307E\u3059" },

		{ "MSG_GENERATE_PROC_HTML",       // Formatting HTML Pages

			"HTML \u30DA\u30FC\u30B8\u3092\u30D5\u30A9\u30FC\u30DE\u30C3\u30C8\u3057\u3066\u3044\u307E\u3059" },

		//
		// CLI text messages
		//

		{ "CLI_TITLE",                    // SQL Anywhere Database Documentation Utility Version {0}

			"SQL Anywhere \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u30E6\u30FC\u30C6\u30A3\u30EA\u30C6\u30A3\u30D0\u30FC\u30B8\u30E7\u30F3 {0}" },

		{ "CLI_TIME_TO_GENERATE",         // Total time: {0} seconds

			"\u5408\u8A08\u6642\u9593: {0} (\u79D2)" },

		// When modifying the usage translate the option letters

		// within the sentence if possible when using other Latin-based

		// languages.  Just as in English, options entered on the command

		// line can use either upper or lower case.  The help displayed

		// should reflect exactly what the user must type to indicate

		// either a lower or upper case option.

		{ "CLI_USAGE",                    // The help

			"\u4f7f\u7528\u6cd5: dbdoc [\u30aa\u30d7\u30b7\u30e7\u30f3]\n\t@<data> \u306f <data> \u3092\u74b0\u5883\u5909\u6570 <data> \u307e\u305f\u306f\u30d5\u30a1\u30a4\u30eb <data> \u304b\u3089\u5c55\u958b\u3057\u307e\u3059\u3002"

			+ "\n\n\u30aa\u30d7\u30b7\u30e7\u30f3 (\u6b21\u306b\u793a\u3059\u3088\u3046\u306b\u3001\u6307\u5b9a\u3057\u305f\u5927\u6587\u5b57\u307e\u305f\u306f\u5c0f\u6587\u5b57\u3092\u4f7f\u7528\u3057\u3066\u304f\u3060\u3055\u3044):"

			+ "\n\t-c \"keyword=value;...\""
			+ "\n\t\t\t\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002"
			+ "\n\t-d <\u30c7\u30a3\u30ec\u30af\u30c8\u30ea>"
			+ "\t\u751f\u6210\u3055\u308c\u305f\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092\u914d\u7f6e\u3059\u308b\u30c7\u30a3\u30ec\u30af\u30c8\u30ea"
			+"\n\t-o <\u6240\u6709\u8005>"
			+ "\t\u6307\u5b9a\u3057\u305f\u6240\u6709\u8005\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u307f\u3092\u751f\u6210\u3057\u307e\u3059\u3002"
			+ "\n\t-n"
			+ "\t\t\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30b3\u30e1\u30f3\u30c8\u3092\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306b\u8a18\u8ff0\u3057\u307e\u305b\u3093\u3002"
			+ "\n\t-s"
			+ "\t\t\u3059\u3079\u3066\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u8a73\u7d30\u3092 1 \u3064\u306e\u30d5\u30a1\u30a4\u30eb\u306b\u30de\u30fc\u30b8\u3057\u307e\u3059\u3002"
			+ "\n\t-y"
			+ "\t\t\u30b7\u30b9\u30c6\u30e0\u3067\u751f\u6210\u3055\u308c\u305f\u30d7\u30ed\u30b7\u30fc\u30b8\u30e3\u3092\u8ffd\u52a0\u3057\u307e\u3059\u3002"
			+ "\n\t-p"
			+ "\t\t\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u3092\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d\u3067\u30bd\u30fc\u30c8\u3057\u307e\u3059\u3002"
			+ "\n"

		},

		{ "CLI_CREATE_DIR",               // Directory {0} does not exist.  Create it?

			"\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA '{0}' \u306F\u5B58\u5728\u3057\u307E\u305B\u3093\u3002\u4F5C\u6210\u3057\u307E\u3059\u304B? [Y/N]"},

		{ "CLI_ANSWER_YES",               // Yes

			"\u306F\u3044" },

		{ "CLI_ANSWER_Y",                 // Y

			"y" },

		//
		// Error messages
		//

		{ "ERR_COULD_NOT_WRITE_FILE",

			"\u30A8\u30E9\u30FC! \u30D5\u30A1\u30A4\u30EB\u306B\u66F8\u304D\u8FBC\u3081\u307E\u305B\u3093\u3067\u3057\u305F\u3002" },

		{ "ERR_COULD_NOT_CONNECT",

			"\u30A8\u30E9\u30FC! \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u63A5\u7D9A\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002" },

		{ "ERR_COULD_NOT_CONNECT_WITH_REASON",

			"\u30A8\u30E9\u30FC! \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u63A5\u7D9A\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002\u539F\u56E0:\n\n\t{0}" },

		{ "ERR_DIR_DOES_NOT_EXIST",

			"\u30A8\u30E9\u30FC! \u30C7\u30A3\u30EC\u30AF\u30C8\u30EA '{0}' \u306F\u5B58\u5728\u3057\u307E\u305B\u3093\u3002" },

	};


    /**
     * Hands the table to the inherited lookup machinery.
     */
    @Override
    public Object[][] getContents() {

	// Returns the same static array on every call, not a copy. A caller that writes into it
	// changes the text for every later lookup in this locale for the life of the class.
	return _contents;

    }

}
