/*
 * Package-private procedure-debugger contract that adds to IBaseDebug and ProcDebugConst the reads
 * and writes of globals, stack locals and trigger-row columns. It also covers ad hoc query
 * evaluation, exception breaks and connection details. Variable values cross this interface as
 * strings, and setters take text and return a boolean.
 */
package com.sybase.asa.debugger;

interface IProcDebug extends IBaseDebug, ProcDebugConst {

	public String evaluateSourceExpression( String s ) throws DebugException;
	public String getBreakReason() throws DebugException;
	public void interruptToPlantBreaks() throws DebugException;
	/**
	 * Takes the same isStartup flag as IBaseDebug.interrupt.
	 */
	public void interruptJava( boolean isStartup ) throws DebugException;
	public void enableLoggingRequests( boolean enable ) throws DebugException;
	public boolean isLoggingRequests() throws DebugException;
	public void setDebugPosition( DebugPosition point ) throws DebugException;
	public String getLastErrorForConnection() throws DebugException;
	//
	// globals
	//
	public String getGlobalVariableName( int loc ) throws DebugException;
	public String[] getGlobalVariableNames() throws DebugException;
	public String getGlobalVariableValue( String varName ) throws DebugException;

	//
	// stack locals
	//
	public int getLocalsCount() throws DebugException;
	public String getLocalVariableName( int loc ) throws DebugException;
	public boolean setLocalVariableValue( int loc, String value ) throws DebugException;
	public String getLocalVariableType( int loc ) throws DebugException;
	public String getLocalVariableValue( int loc ) throws DebugException;
	public int getLocalVariableJNIHandle( int loc ) throws DebugException;

	//
	// expression evaluation
	//
	public boolean evaluateQuery( String expression ) throws DebugException;
	public int getColumnCountForLastQuery() throws DebugException;
	public String getErrorForLastQuery() throws DebugException;
	public boolean fetchRowForLastQuery() throws DebugException;
	public String getColumnNameForLastQuery( int i ) throws DebugException;
	public String getColumnValueForLastQuery( int i ) throws DebugException;

	//
	// trigger row
	//
	public int getTriggerRowVariableCount() throws DebugException;
	public String getTriggerRowVariableName( int rowNo ) throws DebugException;
	public String getTriggerRowVariableColumnName( int rowNo, int columnNo ) throws DebugException;
	public boolean setTriggerRowVariableColumnValue( int rowNo, int columnNo, String value ) throws DebugException;
	public String getTriggerRowVariableColumnValue( int rowNo, int columnNo ) throws DebugException;

	//
	// plumbing details
	//
	public int getConnectionId() throws DebugException;
	public String getConnectionName() throws DebugException;
	public int getEventIdBeingProcessed() throws DebugException;
	public void setEventIdBeingProcessed( int id ) throws DebugException;
	public boolean atBreakpoint() throws DebugException;
	public boolean wasInterruptedToPlantBreakpoints() throws DebugException;
	public boolean isRunning() throws DebugException;

	public void breakOnException( boolean isCaught, String fully_qualified_exception_name ) throws DebugException;
	public String[] getBreakOnExceptions() throws DebugException;

	/**
	 * These two methods have the same signatures as IDatabaseConnection's getProcedureInfo and
	 * getClassInfo.
	 */
	public ProcedureInfo[] getProcedureInfo() throws DebugException;
	public ClassInfo[] getClassInfo() throws DebugException;

	/**
	 * Returns an IBaseDebug even though IProcDebug itself extends IBaseDebug, so the result need
	 * not be this object.
	 */
	public IBaseDebug getBaseDebug();
}
