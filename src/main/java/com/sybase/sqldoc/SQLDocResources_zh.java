package com.sybase.sqldoc;

/**
 * Simplified Chinese string table, keyed identically to the other locale classes so the same
 * lookups work. Unlike the Japanese table, labels here end in a bare colon with no trailing space.
 * Keep that consistent within this class if entries are added.
 */
public class SQLDocResources_zh extends SQLDocResourcesBase {

	/**
	 * Rows are key and value pairs. Any {0} in a value is an argument slot filled by the caller
	 * and must stay in the translated text, in whatever position reads naturally. Several entries
	 * use full-width punctuation written as escapes, such as the full-width parentheses in
	 * CLI_TIME_TO_GENERATE and CLI_USAGE. These are ordinary characters of the string and need no
	 * special handling. The CLI_USAGE pieces are joined at class load. Their \n and \t escapes
	 * form the column layout of the printed help, so the tab count after each option must still
	 * line up once the option text is translated. CLI_ANSWER_Y remains the Latin "y", matching the
	 * [y/n] hint in CLI_CREATE_DIR.
	 */
	static final Object[][] _contents = new Object[][] {


		{ "PARAMETER_TAG",                // Parameter:  

			"\u53C2\u6570:" },

		{ "RESULTSET_TAG",                // Result set:

			"\u7ED3\u679C\u96C6:" },

		{ "SEE_TAG",                      // See:

			"\u53C2\u9605:" },

		{ "VERSION_TAG",                  // Version:

			"\u7248\u672C:" },

		{ "EXCEPTION_TAG",                // Exception:

			"\u5F02\u5E38\u60C5\u51B5:" },

		{ "RETURN_TAG",                   // Return:

			"\u8FD4\u56DE\u503C:" },

		{ "HTTPVAR_TAG",                  // HTTP Variable:

			"HTTP \u53D8\u91CF:" },

		{ "AUTHOR_TAG",                   // Author:

			"\u4F5C\u8005:" },

		{ "CHANGE_UPDATE",                // Updated:

			"\u66F4\u65B0:" },

		{ "CHANGE_INSERT",                // Inserted:

			"\u63D2\u5165\u5230:" },

		{ "CHANGE_MERGE",                 // Merged:

			"\u5408\u5E76\u5230:" },

		{ "CHANGE_DELETE",                // Deleted:

			"\u5220\u9664\u81EA:" },

		{ "CHANGE_RAISE",                 // Exception:

			"\u51FA\u73B0\u9519\u8BEF:" },

		{ "TABLES_HEADING",               // Tables

			"\u8868" },

		{ "PROC_HEADING",                 // Procedures and Functions

			"\u8FC7\u7A0B\u548C\u51FD\u6570" },

		{ "TRIGGER_HEADING",              // Triggers

			"\u89E6\u53D1\u5668" },

		{ "EVENT_HEADING",                // Events

			"\u4E8B\u4EF6" },

		{ "VIEW_HEADING",                 // Views

			"\u89C6\u56FE" },

		{ "USAGE_HEADING",                // Usages of this Procedure:

			"\u6B64\u8FC7\u7A0B\u7684\u8C03\u7528\u65B9:" },

		{ "REF_HEADING",                  // References made from this Procedure:

			"\u6B64\u8FC7\u7A0B\u8C03\u7528:" },

		{ "TRIGGER_REFS",                 // References made from this Trigger:

			"\u6B64\u89E6\u53D1\u5668\u8C03\u7528:" },

		{ "EVENT_USAGES",                 // Triggers of this Event:

			"\u6B64\u4E8B\u4EF6\u7684\u89E6\u53D1\u65B9:" },

		{ "EVENT_REFS",                   // References made from this Event:

			"\u6B64\u4E8B\u4EF6\u8C03\u7528:" },

		{ "SOURCE_HEADING",               //Source:

			"\u6E90:" },

		{ "INDEX_TITLE_TEXT",             // Database Documentation For

			"\u6570\u636E\u5E93\u6587\u6863\u7528\u4E8E " },

		{ "COLUMN_NAME_HEADING",          // Column Name

			"\u5217\u540D" },

		{ "COLUMN_TYPE_HEADING",          // Type

			"\u7C7B\u578B" },

		{ "COLUMN_COMMENT_HEADING",       // Comments

			"\u6CE8\u91CA" },

		{ "COLUMN_DEFAULT_HEADING",       // Default

			"\u7F3A\u7701\u503C" },

		{ "INSERTED_FROM",                // Inserted from:

			"\u63D2\u5165\u81EA:" },

		{ "UPDATED_FROM",                 // Updated from:

			"\u66F4\u65B0\u81EA:" },

		{ "DELETED_FROM",                 // Deleted from:

			"\u5220\u9664\u81EA:" },

		{ "MERGED_FROM",                  // Merged from:

			"\u5408\u5E76\u81EA:" },

		//
		// Status messages
		//

		{ "MSG_GETTING_INFO_FROM_DB",     // Getting Information From The Database

			"\u6B63\u5728\u4ECE\u6570\u636E\u5E93\u68C0\u7D22\u4FE1\u606F" },

		{"MSG_CREATING_TABLES",           // Gathering Table Information

			"\u6B63\u5728\u6536\u96C6\u8868\u4FE1\u606F" },

		{ "MSG_ADDING_TABLE",             // Adding Table {0}

			"\u6B63\u5728\u6DFB\u52A0\u8868 {0}" },

		{ "MSG_TABLES_CREATED",           // Table Information Gathered

			"\u5DF2\u6536\u96C6\u8868\u4FE1\u606F" },

		{ "MSG_CREATING_PROCS",           // Gathering Procedure Information

			"\u6B63\u5728\u6536\u96C6\u8FC7\u7A0B\u4FE1\u606F" },

		{ "MSG_ADDING_PROC",              // Adding Procedure {0}

			"\u6B63\u5728\u6DFB\u52A0\u8FC7\u7A0B {0}" },

		{ "MSG_PROCS_CREATED",            // Procedure Information Gathered

			"\u5DF2\u6536\u96C6\u8FC7\u7A0B\u4FE1\u606F" },

		{ "MSG_CREATING_TRIGGERS",        // Gathering Trigger Information

			"\u6B63\u5728\u6536\u96C6\u89E6\u53D1\u5668\u4FE1\u606F" },

		{ "MSG_ADDING_TRIGGER",           // Adding Trigger {0}

			"\u6B63\u5728\u6DFB\u52A0\u89E6\u53D1\u5668 {0}" },

		{ "MSG_TRIGGERS_CREATED",         // Trigger Information Gathered

			"\u5DF2\u6536\u96C6\u89E6\u53D1\u5668\u4FE1\u606F" },

		{ "MSG_CREATING_EVENTS",          // Gathering Event Information

			"\u6B63\u5728\u6536\u96C6\u4E8B\u4EF6\u4FE1\u606F" },

		{ "MSG_ADDING_EVENT",             // Adding Event {0}

			"\u6B63\u5728\u6DFB\u52A0\u4E8B\u4EF6 {0}" },

		{ "MSG_EVENTS_CREATED",           // Event Information Gathered

			"\u5DF2\u6536\u96C6\u4E8B\u4EF6\u4FE1\u606F" },

		{"MSG_CREATING_VIEWS",            // Gathering View Information

			"\u6B63\u5728\u6536\u96C6\u89C6\u56FE\u4FE1\u606F" },

		{ "MSG_ADDING_VIEW",              // Adding View {0}

			"\u6B63\u5728\u6DFB\u52A0\u89C6\u56FE {0}" },

		{ "MSG_VIEWS_CREATED",            // View Information Gathered

			"\u5DF2\u6536\u96C6\u89C6\u56FE\u4FE1\u606F" },

		//
		// Generating HTML pages...
		//

		{ "MSG_WRITING_HTML_START",

			"\u6B63\u5728\u5199\u5165 HTML \u6587\u6863" },

		{ "MSG_WRITING_HTML_DONE",

			"\u5DF2\u751F\u6210 HTML \u6587\u6863\u3002\u6253\u5F00 {0} \u67E5\u770B\u3002" },

		{ "MSG_WRITING_PAGE",             // Writing file for {0}

			"\u6B63\u5728\u5199\u5165 {0} \u7684\u6587\u4EF6" },

		{ "MSG_GENERATE_PROC_HTML",       // Formatting HTML Pages

			"\u8BBE\u7F6E HTML \u9875\u9762\u7684\u683C\u5F0F" },

		//
		// CLI text messages
		//

		{ "CLI_TITLE",                    // SQL Anywhere Database Documentation Utility Version {0}

			"SQL Anywhere \u6570\u636E\u5E93\u6587\u6863\u5B9E\u7528\u7A0B\u5E8F {0} \u7248" },

		{ "CLI_TIME_TO_GENERATE",         // Total time: {0} seconds

			"\u603B\u65F6\u95F4: {0}\uFF08\u79D2\uFF09" },

		// When modifying the usage translate the option letters

		// within the sentence if possible when using other Latin-based

		// languages.  Just as in English, options entered on the command

		// line can use either upper or lower case.  The help displayed

		// should reflect exactly what the user must type to indicate

		// either a lower or upper case option.

		{ "CLI_USAGE",                    // The help

			"\u7528\u6CD5: dbdoc [\u9009\u9879]\n\t@<data> \u6269\u5C55 <data> \u4ECE\u73AF\u5883\u53D8\u91CF <data> \u6216\u6587\u4EF6 <data>"

			+ "\n\n\u9009\u9879\uFF08\u6309\u6240\u793A\u65B9\u5F0F\u4F7F\u7528\u6307\u5B9A\u7684\u5927\u5C0F\u5199\uFF09:"

			+ "\n\t-c \"\u5173\u952E\u5B57=\u503C;...\""
			+ "\n\t\t\t\u63D0\u4F9B\u6570\u636E\u5E93\u8FDE\u63A5\u53C2\u6570"
			+ "\n\t-d \u76EE\u5F55"
			+ "\t\u653E\u7F6E\u751F\u6210\u7684\u6587\u6863\u7684\u76EE\u5F55"
			+"\n\t-o \u6240\u6709\u8005"
			+ "\t\u4EC5\u4E3A\u6307\u5B9A\u7684\u6240\u6709\u8005\u751F\u6210\u6587\u6863"
			+ "\n\t-n"
			+ "\t\t\u6587\u6863\u4E2D\u4E0D\u5305\u62EC\u5BF9\u8C61\u6CE8\u91CA"
			+ "\n\t-s"
			+ "\t\t\u5C06\u6240\u6709\u5BF9\u8C61\u8BE6\u7EC6\u4FE1\u606F\u5408\u5E76\u5230\u4E00\u4E2A\u6587\u4EF6\u4E2D"
			+ "\n\t-y"
			+ "\t\t\u5305\u62EC\u7CFB\u7EDF\u521B\u5EFA\u7684\u8FC7\u7A0B"
			+ "\n\t-p"
			+ "\t\t\u6309\u5BF9\u8C61\u540D\u79F0\u5BF9\u6587\u6863\u7D22\u5F15\u6392\u5E8F"
			+ "\n"

		},

		{ "CLI_CREATE_DIR",               // Directory {0} does not exist.  Create it?

			"\u76EE\u5F55 '{0}' \u4E0D\u5B58\u5728\u3002\u662F\u5426\u521B\u5EFA\u5B83\uFF1F[y/n]"},

		{ "CLI_ANSWER_YES",               // Yes

			"\u662F" },

		{ "CLI_ANSWER_Y",                 // Y

			"y" },

		//
		// Error messages
		//

		{ "ERR_COULD_NOT_WRITE_FILE",

			"\u9519\u8BEF\uFF01\u65E0\u6CD5\u5199\u5165\u5230\u6587\u4EF6\u3002" },

		{ "ERR_COULD_NOT_CONNECT",

			"\u9519\u8BEF\uFF01\u65E0\u6CD5\u8FDE\u63A5\u5230\u6570\u636E\u5E93\u3002" },

		{ "ERR_COULD_NOT_CONNECT_WITH_REASON",

			"\u9519\u8BEF\uFF01\u65E0\u6CD5\u8FDE\u63A5\u5230\u6570\u636E\u5E93\u3002\u539F\u56E0:\n\n\t{0}" },

		{ "ERR_DIR_DOES_NOT_EXIST",

			"\u9519\u8BEF\uFF01\u76EE\u5F55 '{0}' \u4E0D\u5B58\u5728\u3002" },

	};



    /**
     * Supplies this locale's table to the inherited lookup code.
     */
    @Override
    public Object[][] getContents() {

	// The shared static array itself is returned, so writes through this reference change what
	// every later lookup sees.
	return _contents;

    }

}
