/*
 * Package-private Java-side debugger contract that extends IBaseDebug with exception and watch
 * breakpoints, thread listing and selection, class, method and static-field lookup, and variable
 * access through DebugValue objects. Values are reached one step at a time, because arrayIndex and
 * getDotValue each take a DebugValue and return the next one. setAPI hands it an IProcDebug, and
 * newVarManager pairs a caller's IVarList with a new IVarManager.
 */
package com.sybase.asa.debugger;

import java.util.Vector;

interface IJavaDebug extends IBaseDebug {

	public DebugValue arrayIndex( DebugValue value, int index ) throws DebugException;

	public void setAPI( IProcDebug api ) throws DebugException;
	public void setBreakOnException( String fullyQualifiedExceptionName ) throws DebugException;
	public void setBreakOnAllExceptions(boolean isCaught) throws DebugException;
	public void clearAllBreakOnExceptions() throws DebugException;
	public void setWatch( String fullyQualifiedName, Object index, String condition, int count ) throws DebugException;
	public void startDebugging() throws DebugException;

	public DebugClass findDebugClassObject( long method_id ) throws DebugException;
	public DebugPosition findClosestLine( String fullyQualifiedFileName, int line) throws DebugException;
	public Vector getMethodNames( long id ) throws DebugException;
	public String getReason() throws DebugException;
	public Vector getStaticVariableNames( long id ) throws DebugException;
	public int getMethodLine( DebugMethod dm ) throws DebugException;
	public IVarManager newVarManager( IVarList listManager ) throws DebugException;
	public int pollForCompletion() throws DebugException;
	public boolean attachToVM( int id ) throws DebugException;
	public void detachFromVM( int id ) throws DebugException;
	public DebugValue getLocalVariableValue( String name ) throws DebugException;
	/**
	 * getIDebugClass yields the IDebugClass that getStaticFieldValue takes, so reading a static
	 * field by class name takes two calls.
	 */
	public IDebugClass getIDebugClass( String fullyQualifiedClassName ) throws DebugException;
	public DebugValue getStaticFieldValue( IDebugClass idc, String StaticVariableName ) throws DebugException;
	public DebugValue getDotValue( DebugValue cur_value, String name ) throws DebugException;
	public DebugThread[] getThreads() throws DebugException;
	public DebugThread getThread() throws DebugException;
	public void setCurrentThread( DebugThread value ) throws DebugException;
	public String getThreadName( DebugThread thread ) throws DebugException;
	public String getThreadId( DebugThread thread ) throws DebugException;
	public String getTriggeredWatch() throws DebugException;
	public Object evaluateBreakWriteExpression( String expression ) throws DebugException;
	public void setJavaSourcePath( String path ) throws DebugException;
	public String getJavaSourcePath() throws DebugException;
	/**
	 * These event codes equal IDebugConstants' EV_ codes of the same names. DebuggerListener's
	 * JAVA_BREAKPOINT_HIT (1) and JAVA_VM_INTERRUPTED (4) also equal PDBEventJavaBreakpoint and
	 * PDBEventJavaInterrupt.
	 */
	public static final int PDBEventJavaBreakpoint	= 1;
	public static final int PDBEventJavaException	= 2;
	public static final int PDBEventJavaCatch		= 3;
	public static final int PDBEventJavaInterrupt	= 4;
	public static final int PDBEventJavaTerminate	= 5;
	public static final int PDBEventJavaTrace		= 6;
	public static final int PDBEventJavaBreakWrite	= 8;

	public static final int PDBEventJavaNone		= 0;
}
