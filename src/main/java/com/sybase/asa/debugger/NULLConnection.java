/*
 * Default IDatabaseConnection that talks to no server: lookups return empty arrays, empty strings,
 * 0 or null, attaching always reports success, and the lifecycle methods do nothing.
 * JDBCConnection extends it and overrides most of these methods with server calls.
 */
package com.sybase.asa.debugger;

import java.util.Properties;

abstract class NULLConnection implements IDatabaseConnection {

    public boolean isJavaProcId(long key) throws DebugException {
	return false;
    }

    public void close() throws DebugException {
    }

    /**
     * Returns null; JDBCConnection inherits this unchanged.
     */
    public String connect(Properties prop) throws DebugException {
	return null;
    }

    public void disconnect() throws DebugException {
	_waitedAlready = false;
    }

    public void abort() throws DebugException {
    }

    public byte[] command(byte[] v, int len) throws DebugException {
	return null;
    }

    /**
     * Hands out connection id 1 once, then returns 0 on every later call until disconnect clears
     * the flag.
     */
    public int waitForConnection() throws DebugException {
	if (_waitedAlready == false) {
	    _waitedAlready = true;
	    return 1; // Connection ID = 1
	}
	return 0;
    }

    public String getConnectionName(int id) throws DebugException {
	return "";
    }

    public boolean isInternalConnection(int conn_id) throws DebugException {
	return false;
    }

    public void releaseConnection(int id) throws DebugException {
    }

    public boolean attachToConnection(int id) throws DebugException {
	return true;
    }

    public void refresh() throws DebugException {
    }

    public ProcedureInfo[] getProcedureInfo() throws DebugException {
	return new ProcedureInfo[0];
    }

    public ClassInfo[] getClassInfo() throws DebugException {
	return new ClassInfo[0];
    }

    /* Non-null implementations. */

    public String getProcedureName(long id) throws DebugException {
	return "";
    }

    public long getProcedureId(String proc) throws DebugException {
	return 0;
    }

    public String[] getProcedureSource(long id) throws DebugException {
	return new String[0];
    }

    private boolean _waitedAlready;
}
