/*
 * Variable tree node whose GetState returns one of the four state constants; type, value and
 * Modify each need an IJavaDebug passed in.
 */
package com.sybase.asa.debugger;

public interface IVarTreeNode {
	static final int Simple    = 0;
	static final int Expanded  = 1;
	static final int Collapsed = 2;
	static final int Evaluated = 3;

	String GetShortName();
	String GetFullName();
	int GetDepth();
	boolean Expandable();
	boolean Modify( IJavaDebug api, String input ) throws DebugException;
	String GetType( IJavaDebug api ) throws DebugException;
	String GetValue( IJavaDebug api ) throws DebugException;
	IDebugAddress GetAddress();
	int GetState();
}
