package com.welredex.textCompleter;

import com.sybase.central.editor.Token;
import java.awt.Point;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * A generic implementation of <code>TextCompleterClient</code>.  It retrieves
 * table names, procedure names, procedure parameter names, column names and
 * other completion data from the system catalog via the database's metadata.
 */
public class GenericTextCompleterClient implements TextCompleterClient {

    //////////////////////////////////////////////////////////////////////////
    //                                                                      //
    //                              Members                                 //
    //                                                                      //
    //////////////////////////////////////////////////////////////////////////

    protected Connection _connection;



    //////////////////////////////////////////////////////////////////////////
    //                                                                      //
    //                             Constructors                             //
    //                                                                      //
    //////////////////////////////////////////////////////////////////////////

    public      GenericTextCompleterClient( Connection connection )
    {
        _connection = connection;
    }



    //////////////////////////////////////////////////////////////////////////
    //                                                                      //
    //                           Public Methods                             //
    //                                                                      //
    //////////////////////////////////////////////////////////////////////////

    /** Set the connection we will use to discover the schema. */
    public void setConnection( Connection conn )    { _connection = conn; }

    /** Dispose of resources allocated by this object. */
    public  void    destroy()   { _connection = null; }
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Interface methods TextCompleterClient
    //
    ////////////////////////////////////////////////////////////////////////

    /**
     * <p>Get the user table names for the current connection.
     *
     * @param schema A schema to limit the tables to. If not empty, system
     *               tables are included as well.
     * @param criteria Either <code>null</code> to get all tables or the table name with
     * 				   a hint that we only want certain types.
     * @param searchType the type of pattern matching to use when
     *        <code>criteria</code> is not null
     * @param getTables <code>true</code> if we should include tables in the
     * 				    names vector.
     * @param getViews <code>true</code> if we should include views in the
     * 				    names vector.
     * @param getSystemTables <code>true</code> if we should include system tables in the
     * 				    names vector.
     * @param schemas A vector that will contain the schemas of the tables.
     * @param names A vector that will contain the names of the tables.
     * @param types A vector that will contain the types of the tables, corresponding
     * 			       directly to their entry in names (i.e. types[5] is the type
     * 			       of the object at names[5]).
     */
    @Override
    public  void    getTables(  String              schema,
                                String              criteria, 
                                TextCompleterClient.SearchType searchType,
                                boolean             getTables,
                                boolean             getViews,
                                boolean             getSystemTables,
                                Vector<String>                schemas, 
                                Vector<String>                names, 
                                Vector<String>                types )
    {
        DatabaseMetaDataHelper  helper = DatabaseMetaDataHelper.getHelper( _connection );
        if ( helper == null ) { return; }

        // PREFIX mode turns the criteria into a LIKE pattern: "cust" becomes "cust%" once its own
        // wildcard characters are escaped, and null becomes "%" to match every table. Any other
        // mode escapes the text so it only matches literally, and passes a null criteria straight
        // to the helper.
        if ( searchType == TextCompleterClient.SearchType.PREFIX ) {
            if ( criteria == null ) { criteria = "%"; }
            else { criteria = helper.escapeSearchCharacters( criteria ) + "%"; }
        } else {
            criteria = helper.escapeSearchCharacters( criteria );
        }
        // If a schema is given, show the system tables too.
        if ( schema != null && !schema.isEmpty() ) { getSystemTables = true; }

        try {
            ArrayList<String> vtypes = new ArrayList<String>();
            for (String s : helper.getTableTypes()) {
            	// Table types are filtered by lower-cased substring, so one type can be dropped by
            	// more than one rule. For example, "SYSTEM TABLE" is dropped when either system
            	// tables or tables are excluded.
            	if (!getSystemTables && s.toLowerCase().contains("system")) {
            		continue;
            	}
            	// "GLOBAL TEMPORARY" is grouped with tables, so turning off getTables hides
            	// temporary tables as well.
            	if (!getTables && (s.toLowerCase().contains("table")
            			           || s.toLowerCase().contains("global temporary"))) {
            		continue;
            	}
            	if (!getViews && s.toLowerCase().contains("view")) {
            		continue;
            	}
            	if (shouldIgnoreTableType(s)) {
            		continue;
            	}
            	vtypes.add(s);
            }
            // When every type is filtered out, tabTypes stays null rather than becoming an empty
            // array. A null types argument to a JDBC getTables call means all types, so turning
            // off every kind returns everything, not nothing.
            String[] tabTypes = null;
            if (!vtypes.isEmpty()) {
            	tabTypes = new String[vtypes.size()];
            	vtypes.toArray(tabTypes);
            }
            // Only the schema and the name pattern are escaped here. The catalog is null, so it
            // does not narrow the search.
            ResultSet       result = helper.getTables(
            		null, helper.escapeSearchCharacters( schema ), criteria, tabTypes);
            while( result.next() )
            {
                String schem = result.getString(2);
                String name = result.getString(3);
                String type = result.getString(4);
                // This check runs again on each row because a type such as "SYSTEM VIEW" may still
                // get through the type filter, and because shouldTreatAsSystemTable catches system
                // tables whose type does not say so.
                if (!getSystemTables
                		&& (type.startsWith("SYSTEM ")
                		    || shouldTreatAsSystemTable(schem, name))) {
                	continue;
                }
                // The three vectors are filled in step, so index i refers to the same table in
                // schemas, names and types.
                schemas.add(schem);
                names.add(name);
            	types.add(type);
            }
            result.close();
        } catch ( SQLException se ) {}
    }

	/**
	 *  Indicates whether the specified table should be treated as a system
	 *  table. System tables are filtered out based on the getSystemTables
	 *  parameter of a getTables call. Some databases may have system tables
	 *  that are not identified as system tables by the table type. This
	 *  method is intended as an override for this condition. In our base
	 *  implementation, we return false, but derived classes may override
	 *  the method and return true when appropriate.
	 *
	 * @param 	schema		the table schema from a getTables result set
	 * @param 	tableName	the table name from a getTables result set.
	 *
	 * @return	true  - Treat the specified table as a system table
	 * @return	false - Do not treat the table as a system table.
	 */
	protected boolean shouldTreatAsSystemTable(String schema, String tableName) {
		// Called from getTables and getColumns, and only when system objects are being excluded.
		return false;
	}

	/**
	 *  Indicates whether the specified table type should be ignored and not
	 *  returned from getTables. In our base implementation, we return false,
	 *  but derived classes may override the method and return true when
	 *  appropriate.
	 *
	 * @param 	tableType	the table type from a getTableTypes result set
	 *
	 * @return	true  - Ignore the specified table type.
	 * @return	false - Do not ignore the specified table type.
	 */
	protected boolean shouldIgnoreTableType(String tableType) {
		// Called once for each table type, after the getTables/getViews/getSystemTables filters.
		return false;
	}

    /**
     *	<p>Get the current procedure names.
     *
     *	@param	schema			A schema to limit named procedures to.
     *	@param	criteria		A criteria to limit the returned procedures.
     *	@param searchType the type of pattern matching to use when
     *        <code>criteria</code> is not null;
     *	@param	getSystemProcs	True return system procedures as well.
     *	@param	catalogs		A vector to hold the catalog names (matching the names vector).
     *	@param	schemas			A vector to hold the schema names (matching the names vector).
     *	@param	names			A vector to hold the procedure names.
     *
     *  Calls the version of this method that takes a catalog, passing
     *  <code>null</code> as the catalog.
     *
     * @see #getProcedures(String, String, String, TextCompleterClient.SearchType, boolean, Vector, Vector, Vector)
     */
    public void    getProcedures(   String              schema, 
                                    String              criteria, 
                                    TextCompleterClient.SearchType searchType,
                                    boolean             getSystemProcs,
                                    Vector<String>                catalogs,
                                    Vector<String>                schemas,
                                    Vector<String>                names )
    {
        // A null catalog makes the full overload read the connection's current catalog for its
        // catalogs vector, but it still passes null to the metadata query.
        getProcedures(null, schema, criteria, searchType, getSystemProcs,
           		      catalogs, schemas, names);
    }

    /**
     *	<p>Get the current procedure names.
     *
     *	@param	catalog			A catalog to limit named procedures to.
     *	@param	schema			A schema to limit named procedures to.
     *	@param	criteria		A criteria to limit the returned procedures.
     *	@param searchType the type of pattern matching to use when
     *        <code>criteria</code> is not null;
     *	@param	getSystemProcs	True return system procedures as well.
     *	@param	catalogs		A vector to hold the catalog names (matching the names vector).
     *	@param	schemas			A vector to hold the schema names (matching the names vector).
     *	@param	names			A vector to hold the procedure names.
     */
    @Override
    public void    getProcedures(   String              catalog,
    		                        String              schema, 
                                    String              criteria, 
                                    TextCompleterClient.SearchType searchType,
                                    boolean             getSystemProcs,
                                    Vector<String>                catalogs,
                                    Vector<String>                schemas,
                                    Vector<String>                names )
    {
        DatabaseMetaDataHelper  helper = DatabaseMetaDataHelper.getHelper( _connection );
        if ( helper == null ) { return; }

        // Unlike getTables, criteria that already holds "%" is left as typed, unescaped, so the
        // caller's own wildcard pattern is kept.
        if ( searchType == TextCompleterClient.SearchType.PREFIX ) {
            if      ( criteria == null ) { criteria = "%"; }
            else if ( !criteria.contains("%") ) 
            { criteria = helper.escapeSearchCharacters( criteria ) + "%"; }
        } else {
            criteria = helper.escapeSearchCharacters( criteria );
        }

        // If a schema is given, show the system procedures too.
        if ( schema != null && !schema.isEmpty() ) { getSystemProcs = true; }

        try {
            // Every row gets this one catalog value. The query itself is run with the catalog
            // argument as given, so catalogs[i] is the requested or current catalog, not a per-row
            // value.
            String defaultCatalog = (catalog == null) ? _connection.getCatalog() : catalog;
            // When the database reports no stored-procedure support, the vectors are left empty.
            if (helper.supportsStoredProcedures()) {
            	try ( ResultSet result = helper.getProcedures(
            			catalog, helper.escapeSearchCharacters( schema ), criteria ) ) {
            	    while ( result.next() )
            	    {
            	        String      schem = result.getString( 2 );
            	        String      procedure = result.getString( 3 );

            	        // The procedure type from the result set is not checked; the override hook
            	        // alone decides what counts as a system procedure.
            	        if ( !getSystemProcs && shouldTreatAsSystemProcedure(schem, procedure)) {
            	        	continue;
            	        }
            	        schemas.add(schem);
            	        names.add(procedure);
            	        catalogs.add(defaultCatalog);
            	    }
            	}
            }
        } catch ( SQLException se ) {}
    }

    /**
     * Indicates whether the specified procedure should be treated as a system
     * procedure. System procedures are filtered out based on the getSystemProcs
     * parameter of a getProcedures call. Some databases may have system
     * procedures that are not identified as system procedures by the procedure
     * type. This method is intended as an override for this condition. In our
     * base implementation, we return false, but derived classes may override
     * the method and return true when appropriate.
     * 
     * @param schema
     *            the schema name from a getProcedures result set.
     * @param procedureName
     *            the procedure name from a getProcedures result set.
     *
     * @return true - Treat the specified procedure as a system procedure. false
     *         - Do not treat the procedure as a system procedure.
     */
	protected boolean shouldTreatAsSystemProcedure(String schema, String procedureName) {
		return false;
	}


	/**
	 *	Indicates whether the queried database supports completion of procedure names when a
	 *	procedure-matching completion occurs in the editor.  If this method returns true,
	 *	then the editor will automatically append a pair of matching parentheses either
	 *	immediately after the insertion point or immediately after the end of the selection,
	 *	if text is selected instead of an insertion point.
	 *
	 *	@see	TextCompleterClient#completeProcedureNamesWithParentheses
	 */
	@Override
	public	boolean	completeProcedureNamesWithParentheses()	{ return true; }
	

    /**
     *	Get the parameter names for a stored procedure.
     *	Return values, result columns and parameters of unknown kind are skipped.
     */
    @Override
    public  void    getParameters(  String	catalog,
    								String  schema,
                                    String  name,
                                    Vector<String>    names,
                                    Vector<String>    types)
    {
        DatabaseMetaDataHelper  helper = DatabaseMetaDataHelper.getHelper( _connection );
        if ( helper == null ) { return; }

        try {
        	// "%" as the column pattern returns every column of the procedure. The schema and
        	// procedure name are escaped so they match literally.
        	try (ResultSet result = helper.getProcedureColumns( 
        			catalog, helper.escapeSearchCharacters( schema ),
                    helper.escapeSearchCharacters( name ), "%" )) {
        		while (result.next()) {
        			// Column 5 is COLUMN_TYPE in a JDBC getProcedureColumns result. Only IN, OUT
        			// and INOUT entries get through the check below.
        			short	parameterType = result.getShort( 5 );
        			if ( parameterType == java.sql.DatabaseMetaData.procedureColumnReturn ||
                         parameterType == java.sql.DatabaseMetaData.procedureColumnResult ||
        			     parameterType == java.sql.DatabaseMetaData.procedureColumnUnknown)
                         continue;
                    // Columns 4, 6, 7, 8 and 10 are COLUMN_NAME, DATA_TYPE, TYPE_NAME, PRECISION
                    // and SCALE. names and types stay the same length.
                    names.add(result.getString(4));
                    String type = formatDataType
                    			(result.getInt( 6 ), result.getString( 7 ),
                    			 result.getInt(  8 ), result.getInt(  10 ));;
                    types.add(type);
        		}
        	}

        } catch ( SQLException se ) {}
    }

	/**
	 *	Get a type description based on the given information.
	 */
	protected	static	String	formatDataType( int type, String typeName, int precision, int scale )
	{
		StringBuilder   buffer = new StringBuilder();

		buffer.append( typeName );

		// Only the types listed here carry a size. VARCHAR with precision 30 gives "VARCHAR(30)",
		// DECIMAL with 10 and 2 gives "DECIMAL(10,2)", and any other type gives the bare type
		// name.
		switch ( type )
		{
			case	java.sql.Types.VARBINARY:
			case	java.sql.Types.BINARY:
			case	java.sql.Types.CHAR:
			case	java.sql.Types.FLOAT:
			case	java.sql.Types.VARCHAR:
				buffer.append( "(" );
				buffer.append( Integer.toString( precision ) );
				buffer.append( ")" );
				break;

			case	java.sql.Types.NUMERIC:
			case	java.sql.Types.DECIMAL:
				buffer.append( "(" );
				buffer.append( Integer.toString( precision ) );
				buffer.append( "," );
				buffer.append( Integer.toString( scale ) );
				buffer.append( ")" );
				break;

			default:
				break;
		}

		return buffer.toString();
	}


    /**
     * Get the built in function names. 
     * 
     * @param criteria If not null, limit the results to names that start
     *                 with this parameter.
     * @param names the function names
     * @param variants all of the documented function variants for each built in functions
     * @see TextCompleterClient#getBuiltInFunctions 
     */
    @Override
    public void     getBuiltInFunctions(String criteria, Vector<String> names, 
    		                            Vector<Integer> variants)
    {
        int                     i;
        String                  temp = null;
        DatabaseMetaDataHelper  helper = DatabaseMetaDataHelper.getHelper( _connection );
        if ( helper == null ) { return; }

        try {
            ArrayList<String>   list = new ArrayList<String>();
            addStringToList(list, helper.getNumericFunctions());
            addStringToList(list, helper.getStringFunctions());
            addStringToList(list, helper.getSystemFunctions());
            addStringToList(list, helper.getTimeDateFunctions());

            // Names are split on "," only, so a list like "ABS, ACOS" keeps the leading space on
            // "ACOS", which the case-insensitive prefix test then has to match. Every function is
            // reported with exactly one variant.
            for ( String s: list)
            {
            	 // A criteria longer than s makes regionMatches return false, so the name is
            	 // skipped.
            	 if ( criteria == null || criteria.regionMatches( true, 0, s, 0, criteria.length() ) ) {
                    names.add( s );
                    variants.add(1);
                }
            }
        } catch (SQLException se) {}

    }
    
    /**
     * Null and empty strings add nothing, which keeps an empty function list from adding one ""
     * entry.
     */
    private void addStringToList(ArrayList<String> list, String str) {
    	if (str == null || str.isEmpty()) { return; }
    	String[] values = str.split(",");
    	for (int i = 0; i < values.length; i++) {
    		list.add(values[i]);
    	}
    }

    /**
     * Get the parameter names and types for a specific 
     * built in function.
     * 
     * @param functionName function from <code>getBuiltInFunctions</code>
     * @param variant the variant number of the function
     * @param parameterNames Parameter names. These strings should be
     *                       prefixed by the index of the parameter in the 
     *                       function call.
     * @param parameterTypes Parameter types. Insert one string for
     *                       each parameter name you inserted in the 
     *                       parameterNames vector.
     */
    @Override
    public  void    getBuiltInFunctionParameters( String    functionName,
                                                  int     variant, 
                                                  Vector<String>    parameterNames,
                                                  Vector<String>    parameterTypes) 
    {
    }
    
    /**
     *	Get a list of the current user-defined classes and methods.
     *	The base implementation provides none.
	 *
     *	@param	catalog				A catalog to limit named classes to.
     *	@param	schema				A schema to limit named classes to.
     *	@param	userClassType 		A class type to limit the returned classes to.
     *	@param	userClassName 		A class name to limit the returned classes to.
     *	@param	classesAndMethods	A vector to hold the class names and method names.
     *	@param	methodsVariantsCount	A vector to hold the variant counts of the methods.
     *
     */
    @Override
    public void     getMethods(String catalog, String schema, String userClassType, 
    							String userClassName, Vector<String> classesAndMethods, 
    							Vector<Integer> methodsVariantsCount) 
    {

    }

    /**
     *	Get a list of the parameter names for a user-defined method.
     *
     *	@param	methodName			The full method name we want the parameters for.
     *	@param	variant		        The variant number.
     *	@param	parameterNames		A vector to hold the parameter names.
     *	@param	parameterTypes		A vector to hold the parameter types.
     *
     */
    @Override
    public void     getMethodParameters( String methodName, int variant, 
    									 Vector<String> parameterNames, Vector<String> parameterTypes) 
    {

    }

    /**
     * Get the names of the system procedures. 
     * 
     * @param criteria If not null, limit the results to names that start
     *                 with this parameter.
     * @param names Procedure names.
     */
    @Override
    public  void    getSystemProcedures( String criteria, Vector<String> names) {
    }

    /**
     * Get the parameter names for a system procedure.
     * 
     * @param name a procudure name from getSystemProcedures.
     * @param parameterNames Parameter names.
     * @param paraemterTypes Parameter types. Insert one string for
     *                       each parameter name you inserted in the 
     *                       parameterNames vector.
     */
    @Override
    public  void    getSystemProcedureParameters( String name, Vector<String> parameterNames,
                                                   Vector<String> paraemterTypes) {
    }

    /**
     * <p>Get the column names for a table.
     *
     * @param schema The schema of the table.
     * @param name The name of the table.
     * @param criteria If not null, limit the results to names that start
     *                 with this parameter.
     * @param getSystemColumns <code>true</code> if we should include system columns in
     * 				    the names vector.
     * @param schemas A vector that will receive the schema names of the columns.
     * @param tables A vector that will receive the names of the corresponding tables.
     * @param names A vector that will receive the names of the columns.
     * @param types A vector that will receive the types of the columns, corresponding
     * 			       directly to their entry in names (i.e. types[5] is the type
     * 			       of the object at names[5]).
     *
     * @see TextCompleterClient#getColumns
     */
    @Override
    public  void    getColumns( String schema, String name, String criteria,
            					boolean	getSystemColumns, Vector<String>	schemas,
            					Vector<String>	tables,	Vector<String>	names, Vector<String>	types )
    {
        /////////////////////////////////////////
        //
        //  Declare resources
        //
        /////////////////////////////////////////

        ResultSet       result = null;

        /////////////////////////////////////////
        //
        //  Get a metadata helper
        //
        /////////////////////////////////////////

        DatabaseMetaDataHelper  helper = DatabaseMetaDataHelper.getHelper( _connection );
        if ( helper == null )   { return; }

        /////////////////////////////////////////
        //
        //  Perform the query
        //
        /////////////////////////////////////////

        // Build the column name pattern
        if (criteria == null) {
        	// Unlike getTables and getProcedures, a criteria that already ends in "%" is passed
        	// through without escaping.
        	criteria = "%";
        } else if (!criteria.endsWith( "%" )) {
        	criteria = helper.escapeSearchCharacters( criteria ) + "%";
        }
        // A non-empty schema turns on system columns, the same rule getTables follows for system
        // tables.
        if (!getSystemColumns && (schema != null && !schema.isEmpty())) {
        	getSystemColumns = true;
        }

        try
        {
            result = helper.getColumns( null, helper.escapeSearchCharacters( schema ),
                    helper.escapeSearchCharacters( name ), criteria );

            while( result.next() )
            {
                String schem = result.getString( 2 );
                String table = result.getString( 3 );
                String columnName = result.getString( 4 );

                // System tables are only skipped when system columns are off, but
                // shouldIgnoreColumn is checked for every row.
                if ((!getSystemColumns && shouldTreatAsSystemTable(schem, table))
                		|| shouldIgnoreColumn(schem, table, columnName)) {
                    continue;
                }

                // Add this column to the list of column names
                if (schemas != null) {
                    schemas.add(schem);
                }
                if (tables != null) {
                    tables.add(table);
                }
                names.add(columnName);

                // Next, add the column data type to the list of types
                if(types != null) {
                    // Columns 5, 6, 7 and 9 are DATA_TYPE, TYPE_NAME, COLUMN_SIZE and
                    // DECIMAL_DIGITS in a JDBC getColumns result.
                    int    dataType = result.getInt(5);
                    String typeName = result.getString(6);
                    int    precision = result.getInt(7);
                    int    scale = result.getInt(9);
                    String dataTypeDesc = formatDataType(dataType, typeName, precision, scale);
                    types.add( dataTypeDesc ); 
                }
            }
            // The finally block closes the result again, so this close only releases it early on
            // the normal path.
            result.close();
            
        } catch ( SQLException se ) {}
        finally
        {
			if ( result != null )
			{
				try { result.close(); }
				catch ( SQLException se ) {}
				result = null;
			}
        }
    }

	/**
	 *  Indicates whether the specified column should be ignored and not
	 *  included on the list of searchable columns returned to the editor.
	 *  By default, we return false, leaving the column in the list.
	 *  Derived, implementations of the TextCompleterClient class may
	 *  override this method and return true, filtering the specified column
	 *  from the returned list.
	 *
	 * @param 	schema		the schema of the table that the column belongs to.
	 * @param 	tableName	the name of the table that the column belongs to.
	 * @param 	columnName	the name of the column.
	 *
	 * @return	true  - Ignore the specified column.
	 * @return	false - Do not ignore the specified column.
	 */
	protected boolean shouldIgnoreColumn(String schema, String tableName, String columnName) {
		return false;
	}

    /**
     * Returns the current user of the connection
     * @return current user string, or null if unable to determine the current user.
     */
    @Override
    public String getCurrentUser() {
        String userName;
        
        DatabaseMetaDataHelper  helper = DatabaseMetaDataHelper.getHelper( _connection );
        if ( helper == null ) {
            // Null here means no helper was available for the connection, and it is also returned
            // when the query fails.
            return null;
        }
        
        try {
            userName = helper.getUserName();
        } catch(SQLException se) {
            userName = null;
        }
        
        return userName;
    }
    
    
    /**
     * Get the SQL statement names. 
     * 
     * @param criteria If not null, limit the results to names that start
     *                 with this parameter.
     * @param names the function names
     * @param variants all of the documented function variants for each built in functions
     * @see TextCompleterClient#getSQLStatements 
     */
    @Override
    public void     getSQLStatements(String criteria, Vector<String> names, 
    		                            Vector<Integer> variants)
    {
    	// The base class returns null here, so nothing is added unless a subclass supplies
    	// statements.
    	SQLStatementMetaData[] statements = getSQLStatementMetaData();
    	if (statements != null) {
    		for (SQLStatementMetaData m : statements) {
    			// The prefix match ignores case, but the two lookups below compare names exactly,
    			// so callers should pass back the name as returned.
    			if (criteria == null || criteria.regionMatches( true, 0, m.getName(), 0, criteria.length() )) {
    				names.add(m.getName());
    				variants.add(m.getVariant());
    			}
    		}
    	}
    }

    /**
     * Get the tooltip text for the specified statement and variant.
     * 
     * @param statement the name that was returned by <code>getSQLStatements</code>.
     * @param variant the variant that was returned by <code>getSQLStatements</code>.
     * @return null or the tooltip text for the the specified statement.
     * @see TextCompleterClient#getSQLStatementToolTipText
     */
    @Override
    public String   getSQLStatementToolTipText( String statement, int variant )
    {
    	SQLStatementMetaData[] statements = getSQLStatementMetaData();
    	if (statements != null) {
    		for (SQLStatementMetaData m : statements) {
    			if (m.getName().equals(statement) && m.getVariant() == variant) {
    				return m.getToolTipText();
    			}
    		}
    	}
    	return null;
    }

    /**
     * Get the SQL text for the specified statement and variant. For example,
     * <code>insert into "$owner"."$table" ($0:column) values ($1:column)</code>.
     * 
     * @param statement the name that was returned by <code>getSQLStatements</code>.
     * @param variant the variant that was returned by <code>getSQLStatements</code>.
     * @return null or the the SQL text for the the specified statement.
     * @see TextCompleterClient#getSQLStatementSQL
     */
    @Override
    public String   getSQLStatementSQL( String statement, int variant )
    {
    	SQLStatementMetaData[] statements = getSQLStatementMetaData();
    	if (statements != null) {
    		for (SQLStatementMetaData m : statements) {
    			if (m.getName().equals(statement) && m.getVariant() == variant) {
    				return m.getSQL();
    			}
    		}
    	}
    	return null;
    }

	/**
	 * Get the list of SQL keywords to be used in the completion list. Make sure
	 * to return the keywords in capitals. The editor will use the case of those
	 * keywords to determine how to return completion items. Underlying databases
	 * will treat these keywords as case insensitive.
	 * 
	 * @param prefix Not used.
	 * @return Vector of keywords 
	 */
    @Override
    public Vector<String>       getSQLKeywords(String prefix) {
    	DatabaseMetaDataHelper  helper = DatabaseMetaDataHelper.getHelper(_connection);
    	if (helper == null) {
    		return null;
    	}
    	
    	// On failure the caller gets an empty or partial vector; null is returned only when there
    	// is no helper.
    	Vector<String> keywords = new Vector<String>();
    	try {
    		String[] reservedWords = helper.getSQLKeywords();
    		for (String word : reservedWords) {
    			// Keywords are upper-cased because the editor takes its completion casing from
    			// them.
    			keywords.add(word.toUpperCase());
    		}
    	} catch (SQLException e) {}
    	return keywords;
    }

    /**
     * This list should be overridden and returned by classes derived from
     * this class. As part of the implementation, make sure to return a
     * list of <code>SQLStatementMetaData</code> objects.
     * 
     * @return a list of <code>SQLStatementMetaData</code> or null if
     *         no statements should be supported. Default is null.
     */
    protected SQLStatementMetaData[]       getSQLStatementMetaData() {
    	return null;
    }
    
    /**
     * Term used to represent a schema. Examples of potential terms
     * include schema, owner, user.
     * 
     * @return null or the term used for a schema.
     */
    @Override
    public String getSchemaTerm() {
    	return TextCompleterResourcesBase.getBundle().get( "USER_OR_ROLE" );
    }
    
    /**
     * Term used to represent a catalog. Examples of potential terms
     * include database and catolog only.
     * 
     * @return null or the term used for a catalog.
     */
    @Override
    public String getCatalogTerm() {
    	return TextCompleterResourcesBase.getBundle().get( "DATABASE" );
    }

    /**
     * Term used to represent a server. Examples include server,
     * instance, and host.
     * 
     * @return null or the term used for a server.
     */
    @Override
    public String getServerTerm() {
    	return TextCompleterResourcesBase.getBundle().get( "SERVER" );
    }

    /**
     * Retrieve a list of schemas from the database
     * @return list of schemas or null if none were found
     */
    @Override
    public Vector<String> getSchemas() {
    	Vector<String> schemas = null;                /* list of schemas */
    	ResultSet  result;                     /* result set */
    	DatabaseMetaDataHelper helper;         /* database meta data helper */

    	helper = DatabaseMetaDataHelper.getHelper(_connection);
    	if (helper == null) {
    		return null;
    	}

    	result = null;
    	try {
    		result = helper.getSchemas();

    		/* Open the result set and retrieve the schemas */
    		while (result.next()) {
    			String schema = result.getString(1);
    			// Null, empty and ignored schema names are skipped. The vector is created only on
    			// the first kept schema, so an empty result returns null, not an empty vector.
    			if (schema == null || schema.isEmpty() || shouldIgnoreSchema(schema)) {
    				continue;
    			}
    			if (schemas == null) { 
    				schemas = new Vector<String>(); 
    			}
    			schemas.add(schema);
    		}

    	} catch (SQLException se) {
    	} finally {
    		if (result != null) {
    			try {
    				result.close();
    			} catch (SQLException se) {
    			}
    			result = null;
    		}
    	}

    	return schemas;
    }

    /**
     * Indicates whether a schema should be ignored. 
     * @param 			schema - the schema name.
	 * @return	true  - Ignore the specified schema.
	 *          false - do not ignore the schema.
     */
	protected boolean shouldIgnoreSchema(String schema) {
		return false;
	}
	
    /**
     * Is invoked when the list is not "empty according to the currentList and
     * the current word being typed"
     * 
     * @param document the text completer.
     * @param previousTokens an array of non-comment,non-whitespace tokens that come before this current
     *                       insertion point.
     * @param point Insertion point of the text completion.  The location
     *				on the screen where the completion list should appear.
     * @return an ArrayList of TextCompletionListItems. 
     */
    @Override
    public  ArrayList<TextCompletionListItem>   buildListGivenContext( TextCompleter document, 
                                                                      ArrayList<Token> previousTokens,
                                                                      Point point )
    {
        return null;
    }
    
    /**
	 * Indicates whether the user should be asked about including owner names
	 * in names that are present in the completion list.
	 *
	 * @param owner is an eligible owner of the table name.
	 * @param tableName is the name of the table name being considered for
	 *        completion.
	 * @return true meaning to prompt the user and false to let the owner name
	 *         come in automatically.
	 */
    @Override
    public boolean      referenceNeedsOwner( String owner, String tableName )
	{ return false; }

    /**
     * Retrieve the list of data types that should be returned when a text 
     * completion occurs around the syntax <code>cast( value as $|</code> where
     * $ is the insertion point. The default behavior here is to collect
     * the data type names from the database's type information.
     * 
     * @return null if there are no data types. Otherwise a list of String objects, each
     * which represents a different data type.
     */
    @Override
    public String[] getDataTypeNames() {
        ArrayList<String> dataTypes = null;
        DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper( _connection );
        
        if (helper == null) {
            return null;
        }
        
        try {
            try ( ResultSet result = helper.getTypeInfo()) {
            	// The list is created only after getTypeInfo succeeds. A failed query returns
            	// null, while a query that succeeds with no usable rows returns an empty array.
            	dataTypes = new ArrayList<String>();
            	while (result.next()) {
            		String typeName = result.getString(1);
            		if (typeName != null && !typeName.isEmpty()) {
            			dataTypes.add(typeName);
            		}
                }
            }
        } catch (SQLException s) {}
         
        if (dataTypes == null) {
        	return null;
        }
        String[] retval = new String[dataTypes.size()];
        dataTypes.toArray(retval);
        
        return retval;
    }
    
  

    /**
     * Return a list of the catalog names, or null if none were found.
     */
	@Override
	public Vector<String> getCatalogs() {
		Vector<String> catalogNames = null;
        ResultSet  result = null;                     /* result set */
        DatabaseMetaDataHelper helper;         /* database meta data helper */

        helper = DatabaseMetaDataHelper.getHelper(_connection);
        if (helper == null) {
            return null;
        }

        try {
        	result = helper.getCatalogs();

        	/* Open the result set and retrieve the catalogs */
        	while (result.next()) {
        		String catalog = result.getString(1);
        		if (catalog == null || catalog.isEmpty()) {
        			continue;
        		}
        		// The vector is created only on the first kept name, so the method returns null
        		// when none were found.
        		if (catalogNames == null) { catalogNames = new Vector<String>(); }
        		catalogNames.add(catalog);
        	}

        } catch (SQLException se) {
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException se) {
                }
                result = null;
            }
        }
		return catalogNames;
	}

	@Override
	public String[] getISQLStatements() {
		// This returns the shared static array itself, so a caller that changes it changes the
		// list for every instance.
		return ISQLStatements;
	}
	
	private static String[] ISQLStatements= { "CLEAR", "CONFIGURE", "CONNECT", "CONNECT USING",
		                         "DISCONNECT", "DESCRIBE CONNECTION", "DESCRIBE INDEX FOR TABLE",
		                         "DESCRIBE PROCEDURE", "DESCRIBE TABLE", "EXIT", "GO", "HELP", "INPUT INTO",
		                         "INPUT USING", "OUTPUT TO", "OUTPUT USING", "PARAMETERS", "READ",
		                         "SET CONNECTION", "START LOGGING", "START SERVER", "STOP LOGGING",
		                         "SYSTEM" };

}
