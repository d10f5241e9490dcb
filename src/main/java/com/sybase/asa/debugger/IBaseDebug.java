/*
 * Common debugging operations that IProcDebug and IJavaDebug both extend. Callers resume or step
 * execution, query the stopped position and its procedure, manage breakpoints addressed by
 * DebugPosition, move among stack frames and evaluate expressions. Every method except destroy
 * declares DebugException. The int constants are status codes, with OK being zero.
 */
package com.sybase.asa.debugger;

public interface IBaseDebug {
	public static final int OK = 0;
	public static final int ErrBreakNotSet = 1;
	public static final int ErrProcNotFound = 2;
	public static final int ErrNoCode = 3;

	//
	// actions
	//
	public void go() throws DebugException;
	public void stepOver() throws DebugException;
	public void stepInto() throws DebugException;
	public void stepOut() throws DebugException;
	public void interrupt( boolean isStartup ) throws DebugException;

	//
	// stack queries
	//
	public DebugPosition getDebugPosition() throws DebugException;
	public String getCurrentProcedureName() throws DebugException;
	/**
	 * getProcedureName and getProcedureId convert between a procedure's name and its long id. That
	 * long id is what getProcedureLineNumbers and getSource accept.
	 */
	public String getProcedureName( long id ) throws DebugException;
	public long getProcedureId( String name ) throws DebugException;
	public int[] getProcedureLineNumbers( long proc_id ) throws DebugException;
	public String[] getSource( long id ) throws DebugException;

	//
	// breakpoints
	//
	public void setBreakpoint( DebugPosition addr, String condition, int passCount, boolean isEnabled) throws DebugException;
	public void setTemporaryBreakpoint( DebugPosition addr ) throws DebugException;
	public void clearBreakpoint( DebugPosition addr ) throws DebugException;
	public DebugPosition[] getBreakpoints() throws DebugException;
	public boolean hasBreakpointAt( DebugPosition addr ) throws DebugException;
	public void clearAllBreakpoints() throws DebugException;
	/**
	 * Builds from text the DebugPosition that setBreakpoint, clearBreakpoint and hasBreakpointAt
	 * take.
	 */
	public DebugPosition parseAddress( String buf ) throws DebugException;
	public void updateBreak( Break b ) throws DebugException;
	public boolean checkBreakpointCondition( DebugPosition breakpoint ) throws DebugException;

	//
	// stack frame positioning
	//
	public int getCurrentStackSize() throws DebugException;
	public int getCurrentStackPosition() throws DebugException;
	public boolean setStackPosition( int loc ) throws DebugException;

	//
	// source file
	//
	public String getCurrentLine() throws DebugException;
	public String calledByForeignFrameString() throws DebugException;

	//
	// if/when clause
	//
	public String evaluateExpression( String s ) throws DebugException;

	//
	// cleanup
	//
	public void destroy();
}
