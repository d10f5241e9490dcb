/*
 * Stand-in for the JDBC-ODBC bridge driver's connection interface (outside native code).
 */
package welredex.ml.jdbcodbc.jdbc4;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A bridge connection: a JDBC connection that also takes a message handler and a file transfer
 * check.
 */
public interface IConnection extends Connection
{
    void setASAMessageHandler( ASAMessageHandler handler ) throws SQLException;

    void setSAValidateFileTransferCallback( SAValidateFileTransferCallback callback ) throws SQLException;
}
