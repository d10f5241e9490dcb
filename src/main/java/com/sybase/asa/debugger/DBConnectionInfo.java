package com.sybase.asa.debugger;

/**
 * One database connection being debugged: its server connection id and name.
 */
public class DBConnectionInfo {
    public int connectionId;
    public String connectionName;

    /**
     * Only classes in this package create these.
     */
    DBConnectionInfo(int connectionId, String connectionName) {
	this.connectionId = connectionId;
	this.connectionName = connectionName;
    }
}
