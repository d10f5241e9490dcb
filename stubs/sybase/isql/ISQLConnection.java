/*
 * Stand-in for the query tool host's connection object (the host program is not in the tree).
 */
package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;

/**
 * One host connection: its JDBC connection, the info it was made with, and its worker thread.
 */
public interface ISQLConnection
{
    Connection getJDBCConnection();

    AbstractConnectionInfo getConnectionInfo();

    boolean isConnected();

    boolean isBusy();

    /** Runs r on the connection's worker thread; with wait, returns when it has finished. */
    void executeOnWorkerThread( Runnable r, boolean wait ) throws Exception;
}
