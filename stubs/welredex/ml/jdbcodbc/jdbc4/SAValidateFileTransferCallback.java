/*
 * Stand-in for the JDBC-ODBC bridge driver's client file transfer check (outside native code).
 */
package welredex.ml.jdbcodbc.jdbc4;

/**
 * Asked before a statement reads (opcode 0) or writes (opcode 1) a client file; 1 allows it.
 */
public interface SAValidateFileTransferCallback
{
    int callback( String fileName, int opcode );
}
