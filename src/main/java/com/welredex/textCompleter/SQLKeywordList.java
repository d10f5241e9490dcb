/*
 * Builds an ordered keyword list with no duplicates for one editor context, from a caller's words
 * plus optional shared tables chosen by bit flags. The constructor adds the caller's words first,
 * then each flagged table in a fixed order. Every add also splits a multi-word entry so that its
 * trailing words become keywords of their own. The context string is only stored and handed back.
 */
package com.welredex.textCompleter;

import java.util.Vector;

/**
 * Class used to identify and tag a list of keywords used in the query editor.
 * 
 */
class SQLKeywordList {

    /**
     * The flags are distinct powers of two and combine with bitwise OR. For example, 1 | 4 = 5
     * adds the search-condition and create-table tables. Zero adds nothing beyond the caller's
     * words.
     */
    static int NO_OPTIONS = 0;

    static int INCLUDE_SEARCH_CONDITION = 1;

    static int INCLUDE_UL_SEARCH_CONDITION = 2;

    static int INCLUDE_SA_CREATE_TABLE = 4;

    static int INCLUDE_SA_CREATE_PROCEDURE = 8;

    static int INCLUDE_SA_CREATE_FUNCTION = 16;

    private String _context;

    /**
     * List of keywords relevant to the current context.
     */
    private Vector<String> _keywords;

    /**
     * keywordList may be empty, which leaves only the flagged tables. Its length only sets the
     * vector's initial capacity.
     */
    SQLKeywordList(String context, int options, String... keywordList) {

        _context = context;

        // Initialize the keywords list.
        _keywords = new Vector<String>(keywordList.length);

        // Add the given keywords.
        addKeywordsFromTable(keywordList);

        // Tables are added in this fixed order whatever order the flags were combined in. A word
        // already added by the caller or by an earlier table is not added again, so it keeps its
        // earlier position.
        if ((options & INCLUDE_SEARCH_CONDITION) != 0)
            addKeywordsFromTable(SASearchCondition);

        if ((options & INCLUDE_UL_SEARCH_CONDITION) != 0)
            addKeywordsFromTable(ULSearchCondition);

        if ((options & INCLUDE_SA_CREATE_TABLE) != 0)
            addKeywordsFromTable(SACreateTableKeywords);

        if ((options & INCLUDE_SA_CREATE_PROCEDURE) != 0)
            addKeywordsFromTable(SACreateProcedureKeywords);

        if ((options & INCLUDE_SA_CREATE_FUNCTION) != 0)
            addKeywordsFromTable(SACreateFunctionKeywords);

    }

    /**
     * Each check is a linear contains scan, so a word repeated within or across tables, such as
     * CONSTRAINT twice in the create-table table, is stored once. For a multi-word entry only the
     * words after the first are split out: ON COMMIT DELETE ROWS adds itself plus COMMIT, DELETE
     * and ROWS, but not ON on its own.
     */
    private void addKeywordsFromTable(String[] keywordList) {

        for (int i = 0; i < keywordList.length; i++) {

            if (!_keywords.contains(keywordList[i]))
                _keywords.add(keywordList[i]);

            // Add subparts of multi-word keyword
            if (keywordList[i].indexOf(' ') != -1) {

                String[] parts = keywordList[i].split(" ");

                if (parts.length > 1) {

                    for (int j = 1; j < parts.length; j++) {

                        if (!_keywords.contains(parts[j]))
                            _keywords.add(parts[j]);

                    }

                }
            }
        }
    } // addKeywordsFromTable()

    String getContext() {

        return _context;

    }

    /**
     * Returns the internal Vector rather than a copy, so changes made by the caller alter this
     * list.
     */
    Vector<String> getKeywords() {

        return _keywords;

    }

    // 26 entries
    private static String[] SASearchCondition = { "ALL", "AND", "ANY",
            "BETWEEN", "CONTAINS", "DELETING", "DISTINCT FROM", "ESCAPE",
            "EXISTS", "FALSE", "IN", "INSERTING", "IS", "LIKE", "NOT", "NULL",
            "ONLY", "OF", "OR", "REGEXP", "SIMILAR TO", "SOME", "TRUE",
            "UNKNOWN", "UPDATE", "UPDATING" };

    // 14 entries
    private static String[] ULSearchCondition = { "ALL", "AND", "ANY",
            "BETWEEN", "EXISTS", "FALSE", "IN", "IS", "LIKE", "NOT", "NULL",
            "OR", "TRUE", "UNKNOWN" };

    // 8 entries
    private static String[] SACreateProcedureKeywords = { "RESULT",
            "NO RESULT SET", "SQL SECURITY DEFINER", "SQL SECURITY INVOKER",
            "ON EXCEPTION RESUME", "AT", "BEGIN", "END" };

    /**
     * Unlike the procedure table, this one has RETURNS and NOT DETERMINISTIC. BEGIN and END appear
     * in both tables but are stored once when both flags are set.
     */
    private static String[] SACreateFunctionKeywords = { "RETURNS",
            "SQL SECURITY DEFINER", "SQL SECURITY INVOKER",
            "ON EXCEPTION RESUME", "NOT DETERMINISTIC", "AS", "BEGIN", "END" };

    // 54 entries
    private static String[] SACreateTableKeywords = {

    // 10 entries
    "AT", "IF NOT EXISTS", "IN", "ENCRYPTED", "NON TRANSACTIONAL", "ON",
            "ON COMMIT DELETE ROWS", "ON COMMIT PRESERVE ROWS",
            "SHARE BY ALL", "COMPRESSED",

            // 44 entries
            "INLINE", "USE DEFAULT", "NO INDEX", "NOT NULL", "DEFAULT",
            "IDENTITY", "AUTOINCREMENT", "CURRENT DATABASE",
            "CURRENT REMOTE USER", "CURRENT UTC TIMESTAMP",
            "GLOBAL AUTOINCREMENT", "NULL", "TIMESTAMP", "UTC TIMESTAMP",
            "LAST USER", "CURRENT DATE", "CURRENT TIME", "CURRENT TIMESTAMP",
            "CURRENT USER", "CURRENT PUBLISHER", "USER", "CONSTRAINT",
            "UNIQUE CLUSTERED", "PRIMARY KEY", "CLUSTERED", "ASC", "DESC",
            "REFERENCES", "MATCH", "UNIQUE", "SIMPLE", "FULL", "CHECK",
            "COMPUTE", "CONSTRAINT", "FOREIGN KEY", "CHECK ON COMMIT",
            "FOR OLAP WORKLOAD", "ON DELETE", "ON UPDATE", "CASCADE", "SET NULL",
            "SET DEFAULT", "RESTRICT"

    };

}
