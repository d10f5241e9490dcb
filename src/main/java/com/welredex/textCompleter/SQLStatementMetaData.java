package com.welredex.textCompleter;

/**
 * Class used to identify and tag SQL statements used in the query editor.
 * 
 */
class SQLStatementMetaData {

    /**
     * The name of the SQL statement, e.g. "CREATE INDEX".
     */
    private String _name;

    /**
     * An array of syntax Strings used to build the object's SQL String.
     */
    private String[] _syntax;

    private int _variant;

    SQLStatementMetaData(String name) {	
        // A statement given only a name uses that name as its one syntax line, with variant 0.
        this(name, 0, new String[] { name });
    }
   
    SQLStatementMetaData(String name, int variant) {
        this(name, variant, new String[] { name });
    }

    SQLStatementMetaData(String name, String... syntax) {	
        this(name, 0, syntax);
    }
    
    SQLStatementMetaData(String name, int variant, String... syntax) {

        _name = name;
        _variant = variant;
        // The syntax array is stored as given, not copied.
        _syntax = syntax;

    } // SQLStatementMetaData()

    int getVariant() {
        return _variant;

    }

    String getName() {

        return _name;

    }
    
    /**
     * Returns the tool tip text for the statement.
     */
    String getToolTipText() {

    	// SQL statements have no tool tip
    	
    	return null;

    } // getToolTipText()

    /**
     * Builds and returns the SQL String for the statement.
     */
    String getSQL() {

        // Syntax lines may carry <i>...</i> markup for display. It is stripped here, the lines are
        // joined with newlines, and one trailing space is added so the caret lands ready for the
        // next token. For example, {"BEGIN","    ...","END"} becomes "BEGIN\n    ...\nEND ".
        StringBuilder sql = new StringBuilder();

        // Strip the italic markup out of the SQL:
        for (int i = 0; i < _syntax.length; i++) {

            if (i > 0)
                sql.append("\n");

            sql.append(_syntax[i].replace("<i>", "").replace("</i>", ""));

        }

        // Add trailing whitespace.
        sql.append(' ');

        return sql.toString();

    } // getSQL()

} // class SQLStatementMetaData
