/*
 * Stand-in for the JDBC-ODBC bridge driver's message handler interface (outside native code).
 */
package welredex.ml.jdbcodbc.jdbc4;

import java.sql.SQLException;

/**
 * Receives the messages the server sends on a connection; returns the message to report, or null.
 */
public interface ASAMessageHandler
{
    SQLException messageHandler( SQLException msg );
}
