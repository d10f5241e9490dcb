/*
 * Package-private database-side connection contract. Server connection ids are plain ints that the
 * name, release, attach and internal-check calls take. Procedure and class metadata and procedure
 * source are looked up by long id or by name, and every method declares DebugException.
 */
package com.sybase.asa.debugger;

interface IDatabaseConnection {
    public void abort() throws DebugException;
    public void disconnect() throws DebugException;
    
    public void close() throws DebugException;
    
    // returns the connection id of the server connection    
    public int waitForConnection() throws DebugException;

    public String getConnectionName( int conn_id ) throws DebugException;
    public void releaseConnection( int conn_id ) throws DebugException;
    public boolean attachToConnection( int conn_id ) throws DebugException;
    public boolean isInternalConnection( int conn_id ) throws DebugException;
    
    public boolean isJavaProcId( long proc_id ) throws DebugException;
    
    public ProcedureInfo[] getProcedureInfo() throws DebugException;
    
    public ClassInfo[] getClassInfo() throws DebugException;
    public String getProcedureName( long procId ) throws DebugException;
    public long getProcedureId( String name ) throws DebugException;
    public String[] getProcedureSource( long procId ) throws DebugException;
    /**
     * Takes the request as a byte array plus a separate length and returns a byte array, the same
     * shape as IDebugConnection.Command.
     */
    public byte[] command( byte[] request, int length ) throws DebugException;
    public void refresh() throws DebugException;
}
