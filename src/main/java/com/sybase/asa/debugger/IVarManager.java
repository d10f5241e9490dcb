/*
 * Variable tree manager: refreshes from a list, JNI handles or locals, toggles expansion and
 * returns nodes by position.
 */
package com.sybase.asa.debugger;

import java.util.Vector;

public interface IVarManager {
	boolean IsExpanded();
	boolean ExpandOrCollapse();
	void UpdateUsingList( Vector list ) throws DebugException;
	void UpdateUsingJNIHandles( Vector expressions, Vector jni_handles );
	void UpdateUsingLocals() throws DebugException;
	void StartUpdate();
	void EndUpdate();

	String GetSelectedName();
	IVarTreeNode NodeAt( int pos );
}
