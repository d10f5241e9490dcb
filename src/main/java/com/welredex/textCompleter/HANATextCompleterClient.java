/*
 * Adapts the generic metadata-driven completer to HANA: table, column, procedure and schema
 * lookups run unchanged through the inherited code on the stored connection. The only override
 * supplies a fixed array of statement names. The inherited getSQLStatements,
 * getSQLStatementToolTipText and getSQLStatementSQL scan that array on every call. Nothing is
 * cached or changed between calls, so this class adds no state beyond the connection the base
 * class holds.
 */
package com.welredex.textCompleter;

import java.sql.Connection;

/**
 * Provide any data for HANA that the getTables/getColumns
 * does not provide out of the box. 
 *
 */
public class HANATextCompleterClient extends GenericTextCompleterClient 
{
	/********************************************************************************
	 *
	 *   C o n s t r u c t o r
	 *
	 ********************************************************************************/
	public HANATextCompleterClient(Connection connection) {
		// The base class keeps this connection in _connection, and each inherited lookup builds
		// its metadata helper from it per call. If no helper can be made, most lookups add nothing
		// to the caller's vectors, and getCurrentUser, getSQLKeywords, getSchemas,
		// getDataTypeNames and getCatalogs return null, rather than throwing. Passing null is
		// accepted here; setConnection can replace the connection later, and destroy clears it.
		super(connection);
	}
	
    /**
     * Get a list of the SQL Statements for HANA.
     */
    @Override
	protected SQLStatementMetaData[] getSQLStatementMetaData() {
		// The same static array comes back on every call, and each statement lookup walks it in
		// order. getSQLStatements keeps an entry when the criteria is a case-insensitive prefix of
		// its name, so "alter table" yields both "ALTER TABLE" and "ALTER TABLE ... ALTER TYPE",
		// and null criteria yields every entry. The tooltip and SQL lookups need an exact,
		// case-sensitive name and an equal variant, and return the first match or null.
		return HANA_Statements;
	}

	/********************************************************************************
	 *
	 *   S t a t i c   M e m b e r s
	 *
	 ********************************************************************************/

    private static SQLStatementMetaData[] HANA_Statements= {
    	new SQLStatementMetaData("ALTER AUDIT POLICY"),
    	new SQLStatementMetaData("ALTER FULLTEXT INDEX"),
    	new SQLStatementMetaData("ALTER INDEX"),
    	new SQLStatementMetaData("ALTER SEQUENCE"),
    	new SQLStatementMetaData("ALTER TABLE"),
    	new SQLStatementMetaData("CREATE AUDIT POLICY"),
    	new SQLStatementMetaData("CREATE FULLTEXT INDEX"),
    	new SQLStatementMetaData("CREATE INDEX"),
    	new SQLStatementMetaData("CREATE SCHEMA"),
    	new SQLStatementMetaData("CREATE SEQUENCE"),
    	new SQLStatementMetaData("CREATE SYNONYM"),
    	new SQLStatementMetaData("CREATE TABLE"),
    	new SQLStatementMetaData("CREATE TRIGGER"),
    	new SQLStatementMetaData("CREATE VIEW"),
    	new SQLStatementMetaData("DROP AUDIT POLICY"),
    	new SQLStatementMetaData("DROP FULLTEXT INDEX"),
    	new SQLStatementMetaData("DROP INDEX"),
    	new SQLStatementMetaData("DROP SCHEMA"),
    	new SQLStatementMetaData("DROP SEQUENCE"),
    	new SQLStatementMetaData("DROP SYNONYM"),
    	new SQLStatementMetaData("DROP TABLE"),
    	new SQLStatementMetaData("DROP TRIGGER"),
    	new SQLStatementMetaData("DROP VIEW"),
    	new SQLStatementMetaData("RENAME COLUMN"),
    	new SQLStatementMetaData("RENAME INDEX"),
    	new SQLStatementMetaData("RENAME TABLE"),
    	new SQLStatementMetaData("ALTER TABLE ... ALTER TYPE"),
    	new SQLStatementMetaData("TRUNCATE TABLE"),
    	new SQLStatementMetaData("DELETE"),
    	new SQLStatementMetaData("EXPLAIN PLAN"),
    	new SQLStatementMetaData("INSERT"),
    	new SQLStatementMetaData("LOAD"),
    	new SQLStatementMetaData("MERGE DELTA"),
    	new SQLStatementMetaData("REPLACE"),
    	new SQLStatementMetaData("UPSERT"),
    	new SQLStatementMetaData("SELECT"),
    	new SQLStatementMetaData("UNLOAD"),
    	new SQLStatementMetaData("UPDATE"),
    	new SQLStatementMetaData("SET SYSTEM LICENSE"),
    	new SQLStatementMetaData("ALTER SYSTEM ALTER CONFIGURATION"),
    	new SQLStatementMetaData("ALTER SYSTEM ALTER SESSION"),
    	new SQLStatementMetaData("ALTER SYSTEM ALTER SESSION UNSET"),
    	new SQLStatementMetaData("ALTER SYSTEM CANCEL WORK IN SESSION"),
    	new SQLStatementMetaData("ALTER SYSTEM CLEAR SQL PLAN CACHE"),
    	new SQLStatementMetaData("ALTER SYSTEM CLEAR TRACES"),
    	new SQLStatementMetaData("ALTER SYSTEM DISCONNECT SESSION"),
    	new SQLStatementMetaData("ALTER SYSTEM LOGGING"),
    	new SQLStatementMetaData("ALTER SYSTEM RECLAIM DATAVOLUME"),
    	new SQLStatementMetaData("ALTER SYSTEM RECLAIM LOG"),
    	new SQLStatementMetaData("ALTER SYSTEM RECLAIM VERSION SPACE"),
    	new SQLStatementMetaData("ALTER SYSTEM RECONFIGURE SERVICE"),
    	new SQLStatementMetaData("ALTER SYSTEM REMOVE TRACES"),
    	new SQLStatementMetaData("ALTER SYSTEM RESET MONITORING VIEW"),
    	new SQLStatementMetaData("ALTER SYSTEM SAVE PERFTRACE"),
    	new SQLStatementMetaData("ALTER SYSTEM SAVEPOINT"),
    	new SQLStatementMetaData("ALTER SYSTEM START PERFTRACE"),
    	new SQLStatementMetaData("ALTER SYSTEM STOP PERFTRACE"),
    	new SQLStatementMetaData("ALTER SYSTEM STOP SERVICE"),
    	new SQLStatementMetaData("UNSET SYSTEM LICENSE ALL"),
    	new SQLStatementMetaData("CONNECT"),
    	new SQLStatementMetaData("SET HISTORY SESSION TO"),
    	new SQLStatementMetaData("SET SCHEMA"),
    	new SQLStatementMetaData("SET SESSION"),
    	new SQLStatementMetaData("UNSET SESSION"),
    	new SQLStatementMetaData("COMMIT"),
    	new SQLStatementMetaData("LOCK TABLE"),
    	new SQLStatementMetaData("ROLLBACK"),
    	new SQLStatementMetaData("SET TRANSACTION"),
    	new SQLStatementMetaData("ALTER SAML PROVIDER"),
    	new SQLStatementMetaData("ALTER USER"),
    	new SQLStatementMetaData("CREATE ROLE"),
    	new SQLStatementMetaData("CREATE SAML PROVIDER"),
    	new SQLStatementMetaData("CREATE USER"),
    	new SQLStatementMetaData("DROP ROLE"),
    	new SQLStatementMetaData("DROP SAML PROVIDER"),
    	new SQLStatementMetaData("DROP USER"),
    	new SQLStatementMetaData("GRANT"),
    	new SQLStatementMetaData("REVOKE"),
    	new SQLStatementMetaData("EXPORT"),
    	new SQLStatementMetaData("IMPORT"),
    	new SQLStatementMetaData("IMPORT FROM")
    };

}
