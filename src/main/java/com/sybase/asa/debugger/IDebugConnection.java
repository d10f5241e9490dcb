/*
 * Connection contract with session calls (Init, Fini, Connect, Disconnect, Abort), a byte-array
 * Command, which is the only method declaring DebugException, and int-keyed VM calls.
 */
package com.sybase.asa.debugger;

public interface IDebugConnection {
	public boolean Init();
	public void Fini();
	public void Connect( Object connectionInfo );
	public void Disconnect();
	public void Abort();
	public byte[] Command( byte[] request, int length ) throws DebugException;
   
	public int[] GetExistingVMs();
	public void FreeExistingVMs();
	public int WaitForDebuggableVM();
	public String GetVMName( int vm_id );
	public void ReleaseVM( int vm_id );
	public boolean attachToVM( int id );
	public void detachFromVM( int id );
}
