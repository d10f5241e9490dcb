/*
 * Supplies Sybase ASE behaviour on top of the generic completer: it adds procedures from
 * sybsystemprocs, strips the ";1" suffix from procedure names, offers database or server names
 * after a few statement openings, and picks a statement list by server version. Each query goes
 * through the connection handed to the constructor, which the superclass keeps as _connection.
 * buildListGivenContext reads only the first two tokens and sends "use", "<verb> database" or
 * "connect to" to buildCatalogList or buildServerList, which fill a list through the matching
 * add...ToCompletionList helper. The static block builds the 15.5 and 15.7 statement lists by
 * appending to the 15.0 list when the class loads.
 */
package com.welredex.textCompleter;

import com.sybase.central.editor.Token;
import java.awt.Point;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * Sybase ASE-specific implementation of the TextCompleterClient interface.
 * 
 */
public class ASETextCompleterClient extends GenericTextCompleterClient
{
    
    /**
     * Constructor.
     */
    public ASETextCompleterClient(Connection connection)
    {
        // The superclass stores this connection as _connection, which the procedure, server,
        // catalog and version lookups below all use.
        super(connection);
    }
    
    // add the sybsystemprocs catalog
    @Override
    public void getProcedures(String catalog, String schemaPattern,
            String procedurePattern, TextCompleterClient.SearchType searchType,
            boolean procedureCatalogOptional,
            Vector<String> procedureCatalogs, Vector<String> procedureSchemas, 
            Vector<String> procedureNames)
    {
        // This first call fills the three vectors for the requested catalog, and the
        // sybsystemprocs call below passes the same vectors, so both result sets end up in them.
        super.getProcedures(catalog, schemaPattern, procedurePattern, searchType, 
                procedureCatalogOptional, procedureCatalogs, procedureSchemas, 
                procedureNames);

        // A SQLException from getCatalog is swallowed, so the extra catalog is simply skipped and
        // the suffix loop below still runs.
        try
        {
            // The system procedures are added only when the caller allows results from a catalog
            // other than the one asked for.
            if (procedureCatalogOptional)
            {
                // if we are not currently connected to sybsystemprocs
                // then get precedures from sybsystemprocs
                if(!_connection.getCatalog().equals("sybsystemprocs") )
                {
                    // This is skipped when the connection already sits in sybsystemprocs, because
                    // the first call has then already fetched those procedures.
                    super.getProcedures("sybsystemprocs", schemaPattern, procedurePattern, 
                            searchType, procedureCatalogOptional, 
                            procedureCatalogs, procedureSchemas, procedureNames);
                }
            }
        }
        catch (java.sql.SQLException e)
        {
        }
        
        // Remove the ";1" suffix from procedure names
        for (int i = 0; i < procedureNames.size(); i++)
        {
            // The loop runs over every name, including those added from sybsystemprocs, and
            // rewrites entries in place.
            String nm = procedureNames.get(i);
            // Only an exact ";1" ending is removed: "sp_who;1" becomes "sp_who", while "sp_who;2"
            // is left unchanged.
            if (nm.endsWith(";1"))
                procedureNames.set(i, nm.substring(0, nm.length()-2));
        }
    }
    
    // Procedure names are completed without parentheses
    @Override
    public boolean completeProcedureNamesWithParentheses()
    {
        // Returning false tells the caller to insert procedure names without appending "()".
        return false;
    }
    
    /**
     * build the list based on the context
     * @param parser the TextCompleter
     * @param tokens tokens in the input statement
     * @param continuePoint edit position (line and column)
     * @return an array list object.  See TextCompleterClient for details.
     */
    @Override
    public ArrayList<TextCompletionListItem> buildListGivenContext(
            TextCompleter parser, ArrayList<Token> tokens, Point continuePoint)
    {
        // A null result means no completion list is offered for this context.
        ArrayList<TextCompletionListItem> list = null;
        String token1 = null;
        String token2 = null;
        Token token = null;
        if (tokens.size() >= 1)
        {
            // After this block token1 and token2 hold the first two token images, and token is the
            // last of those two tokens, or the only one.
            token = tokens.get(0);
            token1 = token.image;
            if (tokens.size() >= 2)
            {
                token = tokens.get(1);
                token2 = token.image;
            }
        }

        // If the cursor position is within the last word of the sentence 
        // then we don't do anything
        int eline = continuePoint.y;
        int ecol  = continuePoint.x;
        if (token != null && eline == token.beginLine && ecol == token.endColumn+1)
        {
            return null;
        }

        if (token2 != null)
        {
            // Only the second word is checked against "database", so "drop database" gives a
            // catalog list while "create database" gives none.
            if (token2.equalsIgnoreCase("database"))
            {
                // only offer databases for statements that take a database name
                if (token1.equalsIgnoreCase("alter")   ||
                    token1.equalsIgnoreCase("drop")    || 
                    token1.equalsIgnoreCase("dump")    || 
                    token1.equalsIgnoreCase("load")    ||
                    token1.equalsIgnoreCase("online")  ||
                    token1.equalsIgnoreCase("quiesce"))
                {
                    list =  buildCatalogList(parser, tokens, continuePoint);
                }
            }
            else if (token1.equalsIgnoreCase("connect") && token2.equalsIgnoreCase("to") )
            {
                // "connect to" is the only two-word opening that leads to server names.
                list = buildServerList(parser, tokens, continuePoint);
            }
        }
        else if (token1 != null && token1.equalsIgnoreCase("use"))
        {
            // A bare "use" reaches here only when it is the sole token, because token2 is null
            // only with fewer than two tokens.
            list = buildCatalogList(parser, tokens, continuePoint);
        }

        return list;
    }
    

    /**
     * build a CompletionListItem of servers
     */
    private ArrayList<TextCompletionListItem> buildServerList(TextCompleter parser, 
            ArrayList<Token> tokens, Point continuePoint)
    {
        ArrayList<TextCompletionListItem> list = null;
        // These defaults are always overwritten before use, because the comparison below runs only
        // when a second token exists.
        int eendline = 1;
        int eendcol = 1;

        int eline = continuePoint.y;
        int ecol  = continuePoint.x;

        if (tokens.size() >= 2)
        {
            Token token = tokens.get(1);
            eendline = token.endLine;
            eendcol = token.endColumn;
            if ( eendline < eline ||
                (eendline == eline && eendcol <= ecol))
            {
                // The trimmed editor text becomes the prefix filter; if it is null, every server
                // is kept.
                String sline = parser.getEditorText();
                if (sline != null) sline = sline.trim();
                list = new ArrayList<TextCompletionListItem>();
                addServersToCompletionList(list, sline);
            }
        }
        return list;
    }


    /**
     * Add servers to list that match prefix  
     * @param list ArrayList of items
     * @param prefix prefix to match if any (null=all)
     */
    private void addServersToCompletionList(ArrayList<TextCompletionListItem> list, String prefix)
    {
        Vector<String> servers = new Vector<String>();
        // Joins each server's class number to the spt_values rows of type 'X', drops classes named
        // 'access_server' or 'local', and sorts by server name.
        String query = "select s.srvname " +
                "from master.dbo.sysservers s, master.dbo.spt_values v " +
                "where s.srvclass = v.number and v.type = 'X' " +
                "and v.name not in ('access_server') " +
                "and v.name != 'local' " +
                "order by 1";
        // Try-with-resources closes the result set and the statement; a SQLException is swallowed,
        // so only the servers read before the failure are offered, possibly none.
        try(PreparedStatement stmt = _connection.prepareStatement(query); )
        {
            try(ResultSet results = stmt.executeQuery() )
            {
                while (results.next())
                {
                    String srvname = results.getString(1);
                    servers.add(srvname);
                }
            }
        }
        catch (SQLException e)
        {
        }

        for (String server : servers)
        {
            // regionMatches with true compares case-insensitively and fails if the server name is
            // shorter than the prefix. For example, prefix "srv" matches "SRV_A" but not "SR", and
            // an empty prefix matches every server.
            if (prefix == null || 
                prefix.regionMatches(true, 0, server, 0, prefix.length())) 
            {
                // Server items carry kind code 16, while catalog items below use 15, so the two
                // kinds of entry stay distinct.
                list.add(new TextCompletionListItem(16, server));
            }
        } 
    }

    
    /**
     * Builds a CompletionListItem of catalogs
     *   
     * 'use <dbname>'
     * 'alter database <dbname>'
     */
    private ArrayList<TextCompletionListItem> buildCatalogList(TextCompleter parser, 
            ArrayList<Token> tokens, Point continuePoint)
    {
        ArrayList<TextCompletionListItem> list = null;
        int eendline = 1;
        int eendcol = 1;

        int eline = continuePoint.y;
        int ecol  = continuePoint.x;

        if (tokens.size() >= 1)
        {
            // This uses the second token when there is one, such as "database" in "alter
            // database", and otherwise the lone "use" token.
            Token token = tokens.get(0);
            if (tokens.size() >= 2)
            {
                token = tokens.get(1);
            }
            eendline = token.endLine;
            eendcol = token.endColumn;
            // Same cursor test as for servers. With "use" ending at column 3 on the cursor's line,
            // any cursor column of 3 or more passes, but the check in buildListGivenContext has
            // already rejected column 4.
            if ( eendline < eline ||
                (eendline == eline && eendcol <= ecol))
            {

                // The list is created before the lookup, so it comes back non-null and empty when
                // no catalog matches.
                String sline = parser.getEditorText();
                if (sline != null) sline = sline.trim();
                list = new ArrayList<TextCompletionListItem>();
                addCatalogsToCompletionList(list, sline);
            }
        }
        return list;
    }


    /**
     * Add databases to list that match prefix  
     * @param list ArrayList of items
     * @param prefix prefix to match if any (null=all)
     */
    private void addCatalogsToCompletionList(ArrayList<TextCompletionListItem> list, String prefix)
    {
        // getCatalogs comes from the superclass; a null result leaves the list empty.
        Vector<String> cats = getCatalogs();
        if (cats != null)
        {
            for (String cat : cats) 
            {
                if (prefix == null || prefix.regionMatches(true, 0, cat, 0, prefix.length())) 
                {
                    // Names are filtered case-insensitively by prefix, as for servers, and tagged
                    // with kind code 15.
                    list.add(new TextCompletionListItem(15, cat));
                }
            }
        }
    }
     
    /**
     * Array of SQL statements for Sybase ASE
     */
    private static SQLStatementMetaData [] ASE150_Statements = 
    {
        new SQLStatementMetaData("ALTER DATABASE"),
        new SQLStatementMetaData("ALTER ROLE"),
        new SQLStatementMetaData("ALTER TABLE"),
        new SQLStatementMetaData("BEGIN...END", new String[]{"BEGIN", "    ...", "END"}),           
        new SQLStatementMetaData("BEGIN TRANSACTION"),
        new SQLStatementMetaData("BREAK"),
        new SQLStatementMetaData("CHECKPOINT"),
        new SQLStatementMetaData("CLOSE"),            
        new SQLStatementMetaData("COMMIT"),
        new SQLStatementMetaData("CONNECT TO"),
        new SQLStatementMetaData("CREATE DATABASE"),
        new SQLStatementMetaData("CREATE DEFAULT"),
        new SQLStatementMetaData("CREATE EXISTING TABLE"),
        new SQLStatementMetaData("CREATE FUNCTION"),
        new SQLStatementMetaData("CREATE INDEX"),
        new SQLStatementMetaData("CREATE PLAN"),
        new SQLStatementMetaData("CREATE PROCEDURE"),
        new SQLStatementMetaData("CREATE PROXY_TABLE"),    
        new SQLStatementMetaData("CREATE ROLE"),
        new SQLStatementMetaData("CREATE RULE"),
        new SQLStatementMetaData("CREATE SCHEMA"),
        new SQLStatementMetaData("CREATE TABLE"),
        new SQLStatementMetaData("CREATE TRIGGER"),
        new SQLStatementMetaData("CREATE VIEW"),
        new SQLStatementMetaData("DBCC"),
        new SQLStatementMetaData("DEALLOCATE CURSOR"),
        new SQLStatementMetaData("DECLARE"),
        new SQLStatementMetaData("DECLARE CURSOR"),
        new SQLStatementMetaData("DELETE"),
        new SQLStatementMetaData("DELETE STATISTICS"),
        new SQLStatementMetaData("DISCONNECT"),            
        new SQLStatementMetaData("DISK INIT"),
        new SQLStatementMetaData("DISK MIRROR"),
        new SQLStatementMetaData("DISK REFIT"),
        new SQLStatementMetaData("DISK REINIT"),
        new SQLStatementMetaData("DISK REMIRROR"),
        new SQLStatementMetaData("DISK RESIZE"),
        new SQLStatementMetaData("DISK UNMIRROR"),
        new SQLStatementMetaData("DROP DATABASE"),
        new SQLStatementMetaData("DROP DEFAULT"),
        new SQLStatementMetaData("DROP FUNCTION"),
        new SQLStatementMetaData("DROP INDEX"),
        new SQLStatementMetaData("DROP PROCEDURE"),
        new SQLStatementMetaData("DROP ROLE"),
        new SQLStatementMetaData("DROP RULE"),
        new SQLStatementMetaData("DROP TABLE"),
        new SQLStatementMetaData("DROP TRIGGER"),
        new SQLStatementMetaData("DROP VIEW"),            
        new SQLStatementMetaData("DUMP DATABASE"),
        new SQLStatementMetaData("DUMP TRANSACTION"),
        new SQLStatementMetaData("EXECUTE"),
        new SQLStatementMetaData("FETCH"),
        new SQLStatementMetaData("GOTO LABEL"),
        new SQLStatementMetaData("GRANT"),
        new SQLStatementMetaData("IF...ELSE", new String[]{"IF logical_expression", "    ...", "ELSE", "    ..."}),
        new SQLStatementMetaData("INSERT"),
        new SQLStatementMetaData("KILL"),
        new SQLStatementMetaData("LOAD DATABASE"),
        new SQLStatementMetaData("LOAD TRANSACTION"),
        new SQLStatementMetaData("LOCK TABLE"),            
        new SQLStatementMetaData("MOUNT"),
        new SQLStatementMetaData("ONLINE DATABASE"),            
        new SQLStatementMetaData("OPEN"),
        new SQLStatementMetaData("PREPARE TRANSACTION"),
        new SQLStatementMetaData("PRINT"),
        new SQLStatementMetaData("QUIESCE DATABASE"),            
        new SQLStatementMetaData("RAISERROR"),
        new SQLStatementMetaData("READTEXT"),
        new SQLStatementMetaData("RECONFIGURE"),
        new SQLStatementMetaData("REMOVE JAVA"),
        new SQLStatementMetaData("REORG"),
        new SQLStatementMetaData("RETURN"),
        new SQLStatementMetaData("REVOKE"),
        new SQLStatementMetaData("ROLLBACK"),
        new SQLStatementMetaData("ROLLBACK TRIGGER"),
        new SQLStatementMetaData("SAVE TRANSACTION"),
        new SQLStatementMetaData("SELECT"),            
        new SQLStatementMetaData("SET"),
        new SQLStatementMetaData("SETUSER"),
        new SQLStatementMetaData("SHUTDOWN"),
        new SQLStatementMetaData("TRUNCATE TABLE"),
        new SQLStatementMetaData("UNMOUNT"),            
        new SQLStatementMetaData("UPDATE"),
        new SQLStatementMetaData("UPDATE STATISTICS"),
        new SQLStatementMetaData("UPDATE ALL STATISTICS"),
        new SQLStatementMetaData("UPDATE INDEX STATISTICS"),
        new SQLStatementMetaData("UPDATE TABLE STATISTICS"),            
        new SQLStatementMetaData("USE"),
        new SQLStatementMetaData("WAITFOR"),
        new SQLStatementMetaData("WHILE"),
        new SQLStatementMetaData("WRITETEXT"),
    };
    
    /**
     * Array of SQL statements for Sybase ASE 15.5
     */
        private static SQLStatementMetaData[] ASE155_Statements;


    /**
     * Array of SQL statements for Sybase ASE 15.7
     */
    private static SQLStatementMetaData[] ASE157_Statements;

    /**
     * Returns an array of SQLStatementMetaData objects 
     * to use for the current client
     */
    @Override
    protected SQLStatementMetaData[] getSQLStatementMetaData()
    {
        // Starts with the 15.0 list, which is kept when there is no helper, the major version is
        // below 15, or the version query throws. A server above major 15 uses the 15.7 list, and
        // at major 15 the minor number picks the list.
        SQLStatementMetaData [] statements = ASE150_Statements;
        // When no helper is returned, the 15.0 list is kept.
        DatabaseMetaDataHelper dbm = DatabaseMetaDataHelper.getHelper(_connection);
        try
        {
            if (dbm != null && dbm.getDatabaseMajorVersion() >= 15)
            {
                int minor = dbm.getDatabaseMinorVersion();
                // For example, 15.7 and 16.0 both select the 15.7 list, 15.5 selects the 15.5
                // list, and 15.0 or 15.2 fall through to the 15.0 list.
                if (dbm.getDatabaseMajorVersion() > 15 || minor >= 7)
                {
                    statements = ASE157_Statements;
                }
                else if (minor >= 5)
                {
                    statements = ASE155_Statements;
                }
                else if (minor >= 0)
                {
                    // This branch assigns the same list as the initial value; only a negative
                    // minor version skips all three branches.
                    statements = ASE150_Statements;
                }
            }
        }
        catch (java.sql.SQLException e)
        {
        }

        // The same static array instance is returned to every caller and every client, so changing
        // its elements affects them all.
        return statements;
    }
    
    /**
     * Array of ISQL statements for Sybase ASE.
     */
    private static String [] ISQLStatements =
    {
        "CLEAR",
        "CONFIGURE",
        "CONNECT TO ASE",
        "CONNECT USING",
        "DISCONNECT FROM ASE",
        "DESCRIBE CONNECTION",
        "DESCRIBE INDEX FOR TABLE",
        "DESCRIBE PROCEDURE", 
        "DESCRIBE TABLE",
        "EXIT",
        "HELP",
        "INPUT INTO",
        "INPUT USING",
        "OUTPUT TO",
        "OUTPUT USING",
        "PARAMETERS",
        "READ",
        "SET CONNECTION",
        "START LOGGING",
        "START SERVER",
        "STOP LOGGING",
        "SYSTEM"
    };
    
    /**
     * Returns an array of ISQL statements 
     * to use for the current client
     */
    @Override
    public String[] getISQLStatements()
    {
         // Returns the one shared static array rather than a per-client copy.
         return ISQLStatements;
    }
    
    /**
     * Static initializers run in textual order, so ASE150_Statements is already filled here;
     * moving this block above that field would make the copies below fail on a null array.
     */
    static
    {
        // Initialize the ASE SQL statements for version 15.5 or greater.
        SQLStatementMetaData[] ASE_155_Statements = {
            new SQLStatementMetaData("ALTER ENCRYPTION KEY"),
            new SQLStatementMetaData("CREATE ARCHIVE DATABASE"),
            new SQLStatementMetaData("CREATE ENCRYPTION KEY"),
            new SQLStatementMetaData("CREATE SERVICE"),
            new SQLStatementMetaData("DROP ENCRYPTION KEY"),
            new SQLStatementMetaData("DROP SERVICE"),
            new SQLStatementMetaData("TRANSFER TABLE")
        };
        
        // Arrays.copyOf makes a new array with the 91 entries of the 15.0 list first and 7 null
        // slots after them; it copies references, so both lists share the same metadata objects.
        ASE155_Statements = Arrays.copyOf(ASE150_Statements, 
                ASE150_Statements.length + ASE_155_Statements.length);
        
        // This fills the null tail, giving 98 entries with the 15.5 additions after the 15.0 list.
        System.arraycopy(ASE_155_Statements, 0, ASE155_Statements, 
                ASE150_Statements.length, ASE_155_Statements.length);
        
        // Initialize the ASE SQL statements for version 15.7 or greater.
        SQLStatementMetaData[] ASE_157_Statements = {
            new SQLStatementMetaData("ALTER LOGIN"),
            new SQLStatementMetaData("ALTER LOGIN PROFILE"),
            new SQLStatementMetaData("ALTER THREAD POOL"),
            new SQLStatementMetaData("CREATE LOGIN"),
            new SQLStatementMetaData("CREATE LOGIN PROFILE"),
            new SQLStatementMetaData("CREATE THREAD POOL"),
            new SQLStatementMetaData("DEALLOCATE LOCATOR"),
            new SQLStatementMetaData("DROP LOGIN"),
            new SQLStatementMetaData("DROP LOGIN PROFILE"),
            new SQLStatementMetaData("DROP THREAD POOL"),
            new SQLStatementMetaData("MERGE"),
            new SQLStatementMetaData("TRUNCATE LOB")
        };
        
        // The 15.7 list is copied from the finished 15.5 array, so it holds all 98 earlier
        // entries; this step has to stay after the 15.5 arraycopy.
        ASE157_Statements = Arrays.copyOf(ASE155_Statements,
                ASE155_Statements.length + ASE_157_Statements.length);
        
        // This appends the 12 additions at index 98, giving 110 entries in total.
        System.arraycopy(ASE_157_Statements, 0, ASE157_Statements,
                ASE155_Statements.length, ASE_157_Statements.length); 
    }
}
