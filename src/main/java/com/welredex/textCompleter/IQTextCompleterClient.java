/*
 * Supplies an IQ-specific list of SQL statement templates to the completion client inherited from
 * SATextCompleterClient. The constructor passes the JDBC connection straight to the parent. The
 * single override, getSQLStatementMetaData, returns a static table of SQLStatementMetaData entries
 * instead of whatever the parent would return. Each entry holds a display name, variant 0 and one
 * or more syntax lines. Calling getSQL on an entry joins those lines with newlines, strips italic
 * markup and appends one space. No instance state is added, so every instance shares the same
 * table whatever its connection.
 */
package com.welredex.textCompleter;

import java.sql.Connection;

/**
 * An implementation of TextCompleterClient for IQ
 */
public class IQTextCompleterClient extends SATextCompleterClient {
	
    /**
     * The connection is passed up unchanged and not stored here. The statement table does not
     * depend on it, so clients built for different connections differ only in what the parent does
     * with the connection.
     */
    public IQTextCompleterClient(Connection connection) {
    	
        super(connection);
        
    }
    
    /**
     * Returns the whole table with no filtering by prefix or name, so any matching against typed
     * text has to happen in the caller of this hook.
     */
    protected SQLStatementMetaData[] getSQLStatementMetaData() {
    	
        // The shared static array itself is returned, not a copy. All instances therefore hand out
        // the same SQLStatementMetaData objects, and changing an element through one client
        // changes it for every client.
        return IQ16_Statements;
        
    }
    
    /**
     * Static, so it is built once when the class is initialised and shared by all instances. A
     * single-argument entry uses its name as its only syntax line, so LOAD TABLE yields LOAD TABLE
     * plus a trailing space. An entry given a String array yields a block whose text differs from
     * its name: BEGIN...END yields BEGIN, a newline, four spaces and ..., a newline, then END and
     * a space. Some names extend others, such as SELECT, SELECT * FROM and SELECT COUNT(*) FROM,
     * and each is its own row. No entry sets a variant, so every entry reports 0.
     */
    private static SQLStatementMetaData[] IQ16_Statements = {
    	new SQLStatementMetaData("ALTER DATABASE")
    ,	new SQLStatementMetaData("ALTER DBSPACE")
    ,	new SQLStatementMetaData("ALTER DOMAIN")
    ,	new SQLStatementMetaData("ALTER EVENT")
    ,	new SQLStatementMetaData("ALTER FUNCTION")
    ,	new SQLStatementMetaData("ALTER INDEX")
    ,	new SQLStatementMetaData("ALTER LDAP SERVER")
    ,	new SQLStatementMetaData("ALTER LOGICAL SERVER")
    ,	new SQLStatementMetaData("ALTER LOGIN POLICY")
    ,	new SQLStatementMetaData("ALTER LS POLICY")
    ,	new SQLStatementMetaData("ALTER MULTIPLEX RENAME")
    ,	new SQLStatementMetaData("ALTER MULTIPLEX SERVER")
    ,	new SQLStatementMetaData("ALTER PROCEDURE")
    ,	new SQLStatementMetaData("ALTER ROLE")
    ,	new SQLStatementMetaData("ALTER SEQUENCE")
    ,	new SQLStatementMetaData("ALTER SERVER")
    ,	new SQLStatementMetaData("ALTER SERVICE")
    ,	new SQLStatementMetaData("ALTER SPATIAL REFERENCE SYSTEM")
    ,	new SQLStatementMetaData("ALTER TABLE")
    ,	new SQLStatementMetaData("ALTER TEXT INDEX")
    ,	new SQLStatementMetaData("ALTER TEXT CONFIGURATION")
    ,	new SQLStatementMetaData("ALTER TRIGGER")
    ,	new SQLStatementMetaData("ALTER USER")
    ,	new SQLStatementMetaData("ALTER VIEW")
    ,	new SQLStatementMetaData("BACKUP DATABASE")
    ,	new SQLStatementMetaData("BEGIN")
    ,	new SQLStatementMetaData("BEGIN...END", new String[] {"BEGIN", "    ...", "END"})
    ,	new SQLStatementMetaData("BEGIN PARALLEL IQ...END PARALLEL IQ", new String[] {"BEGIN PARALLEL IQ", "    ...", "END PARALLEL IQ"})
    ,	new SQLStatementMetaData("BEGIN TRANSACTION")
    ,	new SQLStatementMetaData("CALL")
    ,	new SQLStatementMetaData("CASE...WHEN...END CASE", new String[] {"CASE expression", "    WHEN ... THEN ...", "END CASE"})
    ,	new SQLStatementMetaData("CHECKPOINT")
    ,	new SQLStatementMetaData("CLOSE")
    ,	new SQLStatementMetaData("COMMENT")
    ,	new SQLStatementMetaData("COMMIT")
    ,	new SQLStatementMetaData("CREATE DATABASE")
    ,	new SQLStatementMetaData("CREATE DBSPACE")
    ,	new SQLStatementMetaData("CREATE DOMAIN")
    ,	new SQLStatementMetaData("CREATE EVENT")
    ,	new SQLStatementMetaData("CREATE EXISTING TABLE")
    ,	new SQLStatementMetaData("CREATE EXTERN LOGIN")
    ,	new SQLStatementMetaData("CREATE FUNCTION")
    ,	new SQLStatementMetaData("CREATE INDEX")
    ,	new SQLStatementMetaData("CREATE LDAP SERVER")
    ,	new SQLStatementMetaData("CREATE LOGICAL SERVER")
    ,	new SQLStatementMetaData("CREATE LOGIN POLICY")
    ,	new SQLStatementMetaData("CREATE LS POLICY")
    ,	new SQLStatementMetaData("CREATE MESSAGE")
    ,	new SQLStatementMetaData("CREATE MULTIPLEX SERVER")
    ,	new SQLStatementMetaData("CREATE PROCEDURE")
    ,	new SQLStatementMetaData("CREATE ROLE")
    ,	new SQLStatementMetaData("CREATE SCHEMA")
    ,	new SQLStatementMetaData("CREATE SEQUENCE")
    ,	new SQLStatementMetaData("CREATE SERVER")
    ,	new SQLStatementMetaData("CREATE SERVICE")
    ,	new SQLStatementMetaData("CREATE SPATIAL REFERENCE SYSTEM")
    ,	new SQLStatementMetaData("CREATE SPATIAL UNIT OF MEASURE")
    ,	new SQLStatementMetaData("CREATE TABLE")
    ,	new SQLStatementMetaData("CREATE TEXT CONFIGURATION")
    ,	new SQLStatementMetaData("CREATE TEXT INDEX")
    ,	new SQLStatementMetaData("CREATE TRIGGER")
    ,	new SQLStatementMetaData("CREATE USER")
    ,	new SQLStatementMetaData("CREATE VARIABLE")
    ,	new SQLStatementMetaData("CREATE VIEW")
    ,	new SQLStatementMetaData("DECLARE")
    ,	new SQLStatementMetaData("DECLARE CURSOR")
    ,	new SQLStatementMetaData("DECLARE LOCAL TEMPORARY TABLE")
    ,	new SQLStatementMetaData("DELETE")
    ,	new SQLStatementMetaData("DROP")
    ,	new SQLStatementMetaData("DROP CONNECTION")
    ,	new SQLStatementMetaData("DROP DATABASE")
    ,	new SQLStatementMetaData("DROP EXTERNLOGIN")
    ,	new SQLStatementMetaData("DROP LDAP SERVER")
    ,	new SQLStatementMetaData("DROP LOGICAL SERVER")
    ,	new SQLStatementMetaData("DROP LS POLICY")
    ,	new SQLStatementMetaData("DROP MULTIPLEX SERVER")
    ,	new SQLStatementMetaData("DROP ROLE")
    ,	new SQLStatementMetaData("DROP SEQUENCE")
    ,	new SQLStatementMetaData("DROP SERVER")
    ,	new SQLStatementMetaData("DROP SERVICE")
    ,	new SQLStatementMetaData("DROP SPATIAL REFERENCE SYSTEM")
    ,	new SQLStatementMetaData("DROP SPATIAL UNIT OF MEASURE")
    ,	new SQLStatementMetaData("DROP TEXT CONFIGURATION")
    ,	new SQLStatementMetaData("DROP TEXT INDEX")
    ,	new SQLStatementMetaData("DROP TRIGGER")
    ,	new SQLStatementMetaData("DROP USER")
    ,	new SQLStatementMetaData("DROP VARIABLE")
    ,	new SQLStatementMetaData("EXECUTE")
    ,	new SQLStatementMetaData("EXECUTE IMMEDIATE")
    ,	new SQLStatementMetaData("FETCH")
    ,	new SQLStatementMetaData("FOR")
    ,	new SQLStatementMetaData("FOR JSON")
    ,	new SQLStatementMetaData("FORWARD TO")
    ,	new SQLStatementMetaData("GOTO")
    ,	new SQLStatementMetaData("GRANT")
    ,	new SQLStatementMetaData("GRANT CHANGE PASSWORD")
    ,	new SQLStatementMetaData("GRANT CONNECT")
    ,	new SQLStatementMetaData("GRANT CREATE")
    ,	new SQLStatementMetaData("GRANT EXECUTE")
    ,	new SQLStatementMetaData("GRANT INTEGRATED LOGIN")
    ,	new SQLStatementMetaData("GRANT KERBEROS LOGIN")
    ,	new SQLStatementMetaData("GRANT ROLE")
    ,	new SQLStatementMetaData("GRANT SET USER")
    ,	new SQLStatementMetaData("GRANT USAGE ON SEQUENCE")
    ,	new SQLStatementMetaData("IF")
    ,	new SQLStatementMetaData("INSERT")
    ,	new SQLStatementMetaData("INSTALL JAVA")
    ,	new SQLStatementMetaData("IQ UTILITIES")
    ,	new SQLStatementMetaData("LEAVE")
    ,	new SQLStatementMetaData("LOAD TABLE")
    ,	new SQLStatementMetaData("LOCK TABLE")
    ,	new SQLStatementMetaData("LOOP")
    ,	new SQLStatementMetaData("MESSAGE")
    ,	new SQLStatementMetaData("OPEN")
    ,	new SQLStatementMetaData("PRINT")
    ,	new SQLStatementMetaData("RAISERROR")
    ,	new SQLStatementMetaData("REFRESH TEXT INDEX")
    ,	new SQLStatementMetaData("RELEASE SAVEPOINT")
    ,	new SQLStatementMetaData("REMOVE")
    ,	new SQLStatementMetaData("RESIGNAL")
    ,	new SQLStatementMetaData("RESTORE DATABASE")
    ,	new SQLStatementMetaData("RESUME")
    ,	new SQLStatementMetaData("RETURN")
    ,	new SQLStatementMetaData("REVOKE")
    ,	new SQLStatementMetaData("REVOKE CHANGE PASSWORD")
    ,	new SQLStatementMetaData("REVOKE CONNECT")
    ,	new SQLStatementMetaData("REVOKE CREATE")
    ,	new SQLStatementMetaData("REVOKE EXECUTE")
    ,	new SQLStatementMetaData("REVOKE INTEGRATED LOGIN")
    ,	new SQLStatementMetaData("REVOKE KERBEROS LOGIN")
    ,	new SQLStatementMetaData("REVOKE ROLE")
    ,	new SQLStatementMetaData("REVOKE SET USER")
    ,	new SQLStatementMetaData("REVOKE USAGE ON SEQUENCE")
    ,	new SQLStatementMetaData("ROLLBACK")
    ,	new SQLStatementMetaData("ROLLBACK TO SAVEPOINT")
    ,	new SQLStatementMetaData("ROLLBACK TRANSACTION")
    ,	new SQLStatementMetaData("SAVEPOINT")
    ,	new SQLStatementMetaData("SELECT")
    ,	new SQLStatementMetaData("SELECT * FROM")
    ,	new SQLStatementMetaData("SELECT COUNT(*) FROM")   	
    ,	new SQLStatementMetaData("SET")
    ,	new SQLStatementMetaData("SET OPTION")
    ,	new SQLStatementMetaData("SETUSER")
    ,	new SQLStatementMetaData("SIGNAL")
    ,	new SQLStatementMetaData("START JAVA")
    ,	new SQLStatementMetaData("STOP JAVA")
    ,	new SQLStatementMetaData("TRIGGER EVENT")
    ,	new SQLStatementMetaData("TRUNCATE")
    ,	new SQLStatementMetaData("TRUNCATE TEXT INDEX")
    ,	new SQLStatementMetaData("UNION")
    ,	new SQLStatementMetaData("UPDATE")
    ,	new SQLStatementMetaData("VALIDATE")
    ,	new SQLStatementMetaData("VALIDATE LDAP SERVER")
    ,	new SQLStatementMetaData("WAITFOR")
    ,	new SQLStatementMetaData("WHILE")
    };

}
