/*
 * Receives IVarTreeNode entries through Add; Selected returns an int row.
 */
package com.sybase.asa.debugger;

public interface IVarList {
	int Selected();

	void Add( IVarTreeNode m ) throws DebugException;
	void StartUpdate();
	void EndUpdate();
	void CurrentlyUpdating( int row );
}
