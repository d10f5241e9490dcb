package com.welredex.textCompleter;

import com.sybase.central.editor.Token;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Vector;

/**
 * This interface defines what must be implemented and passed to the text
 * completer in order to receive information about the target database.
 */
public interface TextCompleterClient {

    /**
     * This determines whether to search for exact matches or treat the string
     * to find as a prefix
     */
    public enum SearchType {

        /**
         * PREFIX matches names that begin with the search string. EXACT matches the whole name
         * only.
         */
        PREFIX, EXACT

    }// SearchType

    /**
     * Fills a Vector with table names, as well as Vectors with the names of the
     * tables' owners and remarks for the tables, that match the specified list
     * of characteristics. If remarks are unavailable, all elements in the Vector
     * of remarks should be null.
     * 
     * @param catalog
     *            The catalog of the tables to add, or null.
     * @param owner
     *            The string to match.
     * @param searchType
     *            How to search for matches.
     * @param tables
     *            true if base tables should be added to the list.
     * @param views
     *            true if views should be added to the list.
     * @param systemTables
     *            true if system tables should be added to the list.
     * @param nameList
     *            A Vector to fill with table names.
     * @param ownerList
     *            A Vector to fill with table owner names.
     * @param remarksList
     *            A Vector to fill with table remarks.
     */
    public void getTables(String catalog, String owner, SearchType searchType,
            boolean tables, boolean views, boolean systemTables,
            Vector<String> nameList, Vector<String> ownerList,
            Vector<String> remarksList);

    /**
     * Fills a Vector of procedure names and a Vector of
     * procedure owner names that match the specified characteristics. If remarks are
     * unavailable, all elements in the Vector of remarks should be null.
     * 
     * @param catalog
     *            The catalog of the procedures to add, or null.
     * @param owner
     *            The owner of the procedures.
     * @param nameMatch
     *            The string of the name to match.
     * @param searchType
     *            How to search for matches.
     * @param includeProcs
     *            Whether the procedures should be included in the resulting
     *            list.
     * @param nameList
     *            A Vector to fill with procedure names.
     * @param ownerList
     *            A Vector to fill with procedure owner names.
     * @param remarksList
     *            A Vector to fill with procedure remarks.
     */
    public void getProcedures(String catalog, String owner, String nameMatch,
            SearchType searchType, boolean includeProcs, Vector<String> nameList,
            Vector<String> ownerList, Vector<String> remarksList);

    /**
     * Fills a Vector with the names of the parameters
     * that match the specified list of characteristics, as well as a Vector
     * with the type of the corresponding parameters.
     * 
     * @param cat
     *            The catalog of the procedure, or null.
     * @param owner
     *            The owner of the procedure.
     * @param proc
     *            The procedure name.
     * @param parmList
     *            A Vector to put parameter names into.
     * @param typeList
     *            A Vector to put parameter types into.
     */
    public void getParameters(String cat, String owner, String proc, Vector<String> parmList, Vector<String> typeList);

    /**
     * Complete procedure names with open parentheses?
     */
    public boolean completeProcedureNamesWithParentheses();

    /**
     * Adds the names of the built-in functions that match the specified string
     * to the names Vector and their types to the types Vector.
     */
    public void getBuiltInFunctions(String matchString, Vector<String> names,
            Vector<Integer> types);

    /**
     * Adds the parameter information that match the specified function and
     * count to the names (parameter names) and nullables (parameter
     * nullability) vectors.
     */
    public void getBuiltInFunctionParameters(String function,
            int parameterCount, Vector<String> names, Vector<String> nullables);

    /**
     * Lists system procedures that match.
     */
    public void getSystemProcedures(String match, Vector<String> names);

    /**
     * Lists the system procedure parameters for the given procedure.
     */
    public void getSystemProcedureParameters(String procedure,
            Vector<String> names, Vector<String> types);

    /**
     * Lists the java methods for the given catalog, schema, given object and
     * match prefix.
     */
    public void getMethods(String catalog, String schema, String owner,
            String match, Vector<String> names, Vector<Integer> types);

    /**
     * Lists the parameters of a Java method.
     */
    public void getMethodParameters(String method, int parameterCount,
            Vector<String> names, Vector<String> types);

    /**
     * Adds the names, types, nullability and remarks of each column that
     * matches the criteria.
     */
    public void getColumns(String catalog, String schema, String table,
            boolean includeSystem, Vector<String> names, Vector<String> types,
            Vector<String> nullables, Vector<String> remarks);

    /**
     * Returns the current user.
     */
    public String getCurrentUser();

    /**
     * Adds the list of SQL statements that match the specified string to the
     * names Vector and their variants to the types Vector.
     */
    public void getSQLStatements(String matchString, Vector<String> names,
            Vector<Integer> types);

    /**
     * Returns the tool tip text for the SQL statement, or null if unavailable.
     */
    public String getSQLStatementToolTipText(String statement, int variant);

    /**
     * Returns the SQL that the statement represents, or null if unknown.
     */
    public String getSQLStatementSQL(String statement, int variant);

    /**
     * Returns the list of ISQL statements, or null if unknown.
     */
    public String[] getISQLStatements();

    /**
     * Returns a list of SQL Keywords for a specific context
     */
    public Vector<String> getSQLKeywords(String context);

    /**
     * Returns all of the schema names.
     */
    public Vector<String> getSchemas();

    /**
     * Returns all of the catalog names.
     */
    public Vector<String> getCatalogs();
    
    /**
     * Returns the database's term for a schema.
     */
    public String getSchemaTerm();

    /**
     * Returns the database's term for a catalog.
     */
    public String getCatalogTerm();

    /**
     * Returns the database's term for a server.
     */
    public String getServerTerm();

    /**
     * Returns the list of completion items to display based on the given range
     * of Tokens.
     */
    public ArrayList<TextCompletionListItem> buildListGivenContext(
            TextCompleter completer, ArrayList<Token> tokens, Point wordRange);

    /**
     * Returns true if the owner of the table is needed in a reference to it.
     */
    public boolean referenceNeedsOwner(String owner, String table);

    /**
     * Returns all the available data type names.
     */
    public String[] getDataTypeNames();

}// TextCompleterClient
