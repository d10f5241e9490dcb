package com.sybase.asa.debugger;

import java.sql.Connection;

/**
 * A factory for creating SQL Anywhere Debugger objects.
 */
public abstract class DebuggerFactory {
    /**
     * The prefix that a connection that originated from Sybase Central has.
     */
    public static final String SYBASE_CENTRAL_CONNECTION_NAME_PREFIX = "Sybase Central";

    /**
     * A connection value representing all of the connected users in the database.
     */
    static final String ALL_USERS_STRING = "*";
    
    /**
     * Creates a debugger using the given JDBC connection.
     */
    public static Debugger create(Connection conn) throws DebugException{
    	return create(conn, ALL_USERS_STRING);
    }
    
    /**
     * Creates a debugger using the given JDBC connection.
     */
    public static Debugger create(Connection conn, String scope) throws DebugException {
        Util.initResources();
        JDBCConnection dbConn = new JDBCConnection(conn, scope);
        return new API(dbConn);
    }
}
