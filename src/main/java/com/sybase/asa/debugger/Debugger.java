package com.sybase.asa.debugger;

/**
 * This interface provides all the methods available to the user to control
 * SQL Anywhere debugger sessions.
 */
public interface Debugger {
	/**
	 * Represents a null value.
	 * Debugger methods typically can evaluate expressions; however,
	 * to indicate that the value is null (since 'null' might be a
	 * valid string/value), the debugger returns:
	 * Debugger.NULL_VALUE + the type name.
	 */
	public static final String NULL_VALUE = new String(new char[]{'\u0001'});

    /**
     * The debugger specific type name for Java.
     */
    public static final String JAVA_VALUE = NULL_VALUE + "java";

    /**
     * Evaluates the given T-SQL expression in the context of the given connection id and
     * returns an SQL string that is the expression's value.
     */
    String evaluateExpression(String expression, int connId) throws DebugException;
	
	/**
	 * Evaluates the given source expression in the context of the given connection id.
	 *
	 * @param	expression 	the expression to evaluate.
	 * @param	connId 		the connection ID to use.
	 * @return	String 		a string representation of the value.
	 *
	 * @throws 	DebugException
	 *			on debugger operations.
	 */
    String evaluateSourceExpression(String expression, int connId) throws DebugException;
	
	/**
	 * Enables or disables logging of requests.
	 *
	 * @throws 	DebugException
	 *			on debugger operations.
	 */
	void enableLoggingRequests(boolean actionsFlag) throws DebugException;
	
	/**
	 * Returns whether requests are being logged.
	 *
	 * @throws 	DebugException
	 *			on debugger operations.
	 */
	boolean isLoggingRequests() throws DebugException;

    /**
     * Returns the names of the global variables visible from the given connection
     * id.
     */
    String[] getGlobalVariableNames(int connId) throws DebugException;

    /**
     * Returns the string representation of the given global variable name in the context
     * of the given connection id.
     */
    String getGlobalVariableValue(String varName, int connId) throws DebugException;

    /**
     * Gets the total number of local variables associated with the given connection id.
     */
    int getLocalsCount(int connId) throws DebugException;

    /**
     * Gets the name of the local variable represented by the given location and connection
     * id.
     */
    String getLocalVariableName(int connId, int location) throws DebugException;
    /**
     * Gets the type of the local variable represented by the given location and connection
     * id.
     */
    String getLocalVariableType(int connId, int location) throws DebugException;

    /**
     * Gets the string representation of the value of the local variable represented by
     * the given location and connection id.
     */
    String getLocalVariableValue(int connId, int location) throws DebugException;

    /**
     * Sets the string representation of the value of the local variable represented by
     * the given location and connection id.
     */
    boolean setLocalVariableValue(int connId, String value, int location) throws DebugException;

    /**
     * Gets the JNI Handle value of the local variable represented by the given location and
     * connection id.
     */
    int getLocalVariableJNIHandle(int connId, int location) throws DebugException;

    /**
     * Gets a count of the trigger row variables associated with a connection.
     * Column names are retrieved through a subsequent call to getTriggerRowVariableColumnName()
     * using the index.
     */
    int getTriggerRowVariableCount(int connId) throws DebugException;

    /**
     * Return the name of the trigger row variable with the specified index
     * if <code>(0 &le; index &lt; getTriggerRowVariableCount())</code>
     * otherwise an empty value is returned if the index is invalid.
     * The returned string is in the following format.
     * <pre><code>"[NewOld].Alias"</code></pre>
     * Where <code>[NewOld]</code> is either "new" or "old" and
     * <code>Alias</code> the alias name of the datatype being referenced.
     */
    String  getTriggerRowVariableName(int connId, int index) throws DebugException;

    /**
     * Gets the name of the column in the specified trigger row variable
     * based on a given index
     */
    String getTriggerRowVariableColumnName(int connId,
                                           int index,
                                           int columnIndex) throws DebugException;
    /**
     * Sets the value of column in the specified trigger row variable
     * based on a given index
     */
    boolean setTriggerRowVariableColumnValue( int connId,
                                              int index,
                                              String value,
                                              int columnIndex) throws DebugException;
    /**
     * Gets the value of column in the specified trigger row variable
     * based on a given index
     * @return the string value of a trigger row variable column or an empty
     * String if the index is invalid.
     * @throws DebugException if the specified connection is invalid.
     */
    String getTriggerRowVariableColumnValue(int connId,
                                               int index,
                                               int columnIndex) throws DebugException;
    /**
     * Gets the DebugLocals of the current Java stack frame.
     */
    public DebugLocal[] getJavaDebugLocals(int connId) throws DebugException;

    /**
     * Determines if the specified Java local is in scope for the given connection id.
     * @param connId, the connection id used to identify the connection on the server.
     * @param fLocal, the Java local variable in question
     * @return true if the local is in scope, false otherwise
     * @throws DebugException if the state of the Virtual Machine is such that inquiries cannot be made.
     */
    public boolean isJavaDebugLocalInScope(int connId, DebugLocal fLocal) throws DebugException;
    /**
     * Returns the type name of a Java local.
     */
    public String getJavaDebugLocalType(int connId,DebugLocal fLocal) throws DebugException;
    /**
     * Returns the value of a Java local as a string.
     */
    public String getJavaDebugLocalValue(int connId,DebugLocal fLocal) throws DebugException;

    public DebugValue getJavaDebugValue(int connId, String name) throws DebugException;

    /**
     * Returns the type name of the Java field given by the class and address.
     */
    public String getJavaFieldType(int connId, DebugClass cls, DebugAddress addr) throws DebugException;
    /**
     * Returns the value of the Java field given by the class and address.
     * @return the string value of a Java field
     * @throws DebugException if a debugger operation fails
     */
    public String getJavaFieldValue(int connId, DebugClass cls, DebugAddress addr) throws DebugException;


    public DebugExpression getJavaDebugExpression(int connId, String javaExpression) throws DebugException;

    /**
     * Returns the names of the static variables in scope for the given connection
     * id.
     */
    String[] getStaticVariableNames(int connId) throws DebugException;

    /**
     * Returns the string representation of the given static variable name in the context
     * of the given connection id.
     */
    String getStaticVariableValue(String varName, int connId) throws DebugException;


    /**
     * Returns true if the given connection is currently at a breakpoint.
     */
    boolean atBreakpoint(int connId) throws DebugException;

    boolean atJavaBreakpoint(int connId) throws DebugException;

    /**
     * Gets a string representation of the current Java breakpoint location.
     */
    String getCurrentJavaClassName(int connId) throws DebugException;

    /**
     * Sets a breakpoint to occur on any exception that occurs on the given connection.
     */
    void breakOnException(boolean enable, String exceptionName, int connId) throws DebugException;
    String[] getBreakOnExceptions(int connId) throws DebugException;

    /**
     * Returns an array of DBConnectionInfo objects for each currently debugged
     * connection.
     */
    DBConnectionInfo[] getDBConnectionInfo() throws DebugException;

    /**
     * Returns an array of ProcedureInfo objects containing information
     * about all distinct procedures that were logged.
     *
     * @return  ProcedureInfo[]
     * 			all known distinct procedures
     *
     * @throws 	DebugException
     *			on debugger operations
     */
    ProcedureInfo[] getProcedureInfo() throws DebugException;

    /**
     * Requests a refresh from the database of the procedure information.
     *
     * @throws  DebugException
     *          if an error occurred during the update.
     */
    void refreshProcedureInfo() throws DebugException;

    /**
     * Returns an array of ClassInfo objects containing information
     * about all currently logged Java classes.
     *
     * @return      ClassInfo[]
     *              An array of all currently logged Java classes.
     *
     * @throws      DebugException
     *              on debugger operations.
     */
    ClassInfo[] getClassInfo() throws DebugException;

    /**
     * Returns the procedure name for the given procecure id or an empty string
     * if the id is unknown.
     */
    String  getProcedureName(long procKeyId) throws DebugException;

    /**
     * Returns the procedure key id for the given procedure name.
     */
    long  getProcedureKeyId(String procName) throws DebugException;

    /**
     * Returns an array of procedure source statement lines for the procedure
     * represented by the given procedure key id.
     */
    String[] getSource(long procKeyId) throws DebugException;

    /**
     * Sets the source path for the local Java generated source files.
     */
    void setJavaSourcePath(String javaSourcePath) throws DebugException;

    /**
     * Returns the source path for the local Java generated source files.
     */
    String getJavaSourcePath() throws DebugException;

    /**
     * Adds a listener to be notified of this debugger's events.
     */
    void addDebuggerListener(DebuggerListener listener);

    /**
     * Removes a listener to be notified of this debugger's events.
     */
    void removeDebuggerListener(DebuggerListener listener);

    /**
     * Starts or resumes execution of the given connection.
     */
    void go(int connId) throws DebugException;

    /**
     * Steps over the next line.
     */
    void stepOver(int connId) throws DebugException;

    /**
     * Steps into the next line.
     */
    void stepInto(int connId) throws DebugException;

    /**
     * Steps out of the current line.
     */
    void stepOut(int connId) throws DebugException;

    /**
     * Causes execution of the given connection to be interrupted/aborted.
     *
     * @param   any
     *          interrupts execution of any connection at any point;
     *          all other arguments ignored if true
     *
     * @param   connId
     *          the connection to interrupt; ignored if any is true.
     */
    void interrupt(boolean any, int connId) throws DebugException;

    /**
     * Gets information about the current location within the given connection.
     */
    DebugPositionInfo getDebugPosition(int connId) throws DebugException;

    /**
     * Returns the line numbers for the given procId.
     */
    int  [] getProcedureLineNumbers( long procId) throws DebugException;

    /**
     * Set a breakpoint at the given position.
     */
    void setBreakpoint(BreakInfo breakInfo) throws DebugException;

    /**
     * Set a temporary breakpoint at the given Position.
     * temporary breakpoint overrides any existing breakpoint set on
     * the position.
     * A temprary breakpoint is removed when hit.
     * Used for the Run-to-Cursor/Method operation.
     */
    void setTemporaryBreakpoint(DebugPositionInfo pos) throws DebugException;

    /**
     * Clears a breakpoint at the given position.
     */
    void clearBreakpoint(BreakInfo breakInfo) throws DebugException;

    /**
     * Retrieves a BreakInfo[] containing all set breakpoints.
     */
    BreakInfo[] getAllBreakpoints() throws DebugException;

    /**
     * Checks if a breakpoint is set at the given position.
     */
    boolean hasBreakpointAt(BreakInfo breakInfo) throws DebugException;

    /**
     * Clear all set breakpoints in all files.
     */
    void clearBreakpoints() throws DebugException;

    int getCurrentStackSize(int connId) throws DebugException;

    int getCurrentStackPosition(int connId) throws DebugException;

    boolean setStackPosition(int connId, int frameNo) throws DebugException;

    String getCurrentProcedureName(int connId) throws DebugException;

    /**
     * Returns a string representing the current line for the given connection id.
     */
    String getCurrentLine(int connId) throws DebugException;

    /**
     * Returns a string containing the most recent compile/execute message
     * for the given connection id.
     */
    String getLastErrorForConnection(int connId) throws DebugException;

    /**
     * Performs a query for the given connection id and returns true if
     * the query was successful. If this method returns true, the results
     * of the query can be retrieved via fetchRowForLastQuery and subsequent
     * getColumn*ForLastQuery() calls.
     */
    boolean evaluateQuery(String expression, int connId) throws DebugException;

    /**
     * Returns an error string if the last query performed via a call to
     * evaluateQuery() for the given connection id failed.
     */
    String getErrorForLastQuery(int connId) throws DebugException;

    /**
     * Gets the column count for the current row for the given connection id.
     */
    int getColumnCountForLastQuery(int connId) throws DebugException;

    /**
     * Fetches a row for the given connection id. The row data can be retrieved
     * via getColumn*ForLastQuery() methods.
     */
    boolean fetchRowForLastQuery(int connId) throws DebugException;

    /**
     * Gets a string containing one of the column names for the given columnIndex
     * for the last row fetched for the given connection id.
     */
    String getColumnNameForLastQuery(int connId, int columnIndex) throws DebugException;

    /**
     * Gets a string containing the column value for the given columnIndex
     * for the last row fetched for the given connection id.
     */
    String getColumnValueForLastQuery(int connId, int columnIndex) throws DebugException;

    /**
     * Gets a string containing the column value for the given columnIndex
     * for the last row fetched for the given connection id.
     */
    String getColumnLongValueForLastQuery(int connId, int columnIndex) throws DebugException;

    /**
     * Gets the id of the event that is currently being processed.
     */
    int getEventIdBeingProcessed(int connId) throws DebugException;

    /**
     * Returns the last DebugBreakpointConditionException, or null if none.
     */
    DebugBreakpointConditionException getDebugBreakpointConditionException();

    /**
     * Destroys this Debugger object and all of its parts. Once destroyed,
     * this Debugger object cannot be used for debugging.
     */
    void destroy() throws DebugException;

}
