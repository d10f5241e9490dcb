/*
 * Wraps the JDBC DatabaseMetaData of one Connection and hands out one shared helper per connection
 * through a weakly keyed cache. Scalar metadata such as the product name, versions, function lists
 * and keywords is cached lazily in fields. The pattern lookups getTables, getProcedures,
 * getProcedureColumns and getColumns pass their name patterns through preparePattern. That method
 * probes the server once for case-sensitive string comparison and bracket support in LIKE, then
 * rewrites patterns so they match regardless of case. The getTable, getColumn and getProcedure
 * variants instead escape LIKE wildcards so that names match literally.
 */
package com.welredex.textCompleter;

import com.sybase.logon.DatabaseTypes;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class DatabaseMetaDataHelper
{
  /**
   * The map holds its Connection keys weakly and its values are WeakReferences, so the cache keeps
   * neither an unreferenced connection nor an unreferenced helper alive. A cleared reference only
   * means getHelper builds a new helper.
   */
  static private WeakHashMap<Connection,WeakReference<DatabaseMetaDataHelper>> _cache = 
    new WeakHashMap<Connection,WeakReference<DatabaseMetaDataHelper>>();

  /**
   * Returns null for a null connection or when getMetaData throws. Otherwise it returns the cached
   * helper, building and storing a new one when there is no entry or the weak reference was
   * cleared.
   */
  static public DatabaseMetaDataHelper getHelper( Connection conn )
  {
    DatabaseMetaDataHelper helper = null;
    if( conn != null )
    {
      WeakReference<DatabaseMetaDataHelper> ref = _cache.get(conn);
      helper = ( ref != null ) ? ref.get() : null;
      if( helper == null )
      {
        try
        {
          helper = new DatabaseMetaDataHelper(conn);
          _cache.put( conn, new WeakReference<DatabaseMetaDataHelper>(helper) );
        } catch (SQLException e)
        {
          helper = null;
        }
      }
    }
    return helper;
  }

  private Connection         _connection;
  private DatabaseMetaData   _md;
  /**
   * In these Boolean, Integer, String and array fields, null means the value has not been fetched
   * yet. Each getter fills its field on first success and reuses it afterwards, and a call that
   * throws stores nothing, so the next call retries.
   */
  private Boolean            _stringsAreCaseSensitive;
  /**
   * Filled by the LIKE probe. getColumns also overwrites it briefly and restores it around its own
   * preparePattern calls.
   */
  private Boolean            _supportsBracketsInLIKE;
  private String []          _tableTypes;
  private String             _databaseProductName;
  private String             _databaseProductVersion;
  private Integer            _databaseMajorVersion;
  private Integer            _databaseMinorVersion;
  private String             _stringFunctions;
  private String             _numericFunctions;
  private String             _systemFunctions;
  private String             _timeDateFunctions;
  private String             _userName;
  private String []          _sqlKeywords;

  /**
   * Private, so instances come only from getHelper, which turns a failing getMetaData into a null
   * result.
   */
  private DatabaseMetaDataHelper( Connection conn ) throws SQLException
  {
    _connection = conn;
    _md = conn.getMetaData();
  }

  public ResultSet getTables( String catalog,
                              String schemaPattern,
                              String tableNamePattern,
                              String [] types )
    throws SQLException
  {
    // A null schema pattern stays null, so the schema does not narrow the search, while a null
    // table pattern becomes "%" and matches every table.
    if( schemaPattern != null )
      schemaPattern = preparePattern( schemaPattern );

    if( tableNamePattern != null )
      tableNamePattern = preparePattern( tableNamePattern );
    else
      tableNamePattern = "%";

    return _md.getTables( catalog, schemaPattern, tableNamePattern, types );
  }

  public ResultSet getProcedures( String catalog,
                                  String schemaPattern,
                                  String procedureNamePattern )
    throws SQLException
  {
    if( schemaPattern != null )
      schemaPattern = preparePattern( schemaPattern );

    if( procedureNamePattern != null )
      procedureNamePattern = preparePattern( procedureNamePattern );

    return _md.getProcedures( catalog, schemaPattern, procedureNamePattern );
  }

  public ResultSet getProcedureColumns( String catalog,
                                        String schemaPattern, 
                                        String procedureNamePattern,                                      
                                        String columnNamePattern )
    throws SQLException
  {
    // A non-empty catalog is replaced by null when the driver reports that catalogs cannot be used
    // in procedure calls, so the search is then not narrowed by catalog.
    if( catalog != null && !catalog.isEmpty() )
    {
      if( !_md.supportsCatalogsInProcedureCalls() )
        catalog = null;
    }

    if( schemaPattern != null )
      schemaPattern = preparePattern( schemaPattern );

    // Null procedure and column patterns both become "%", so leaving one out lists everything at
    // that level.
    if( procedureNamePattern != null )
      procedureNamePattern = preparePattern( procedureNamePattern );
    else
      procedureNamePattern = "%";

    if( columnNamePattern != null )
      columnNamePattern = preparePattern( columnNamePattern );
    else
      columnNamePattern = "%";
    
    return _md.getProcedureColumns( catalog,
                                    schemaPattern,
                                    procedureNamePattern,
                                    columnNamePattern );
  }

  public ResultSet getColumns( String catalog,
                               String schemaPattern,
                               String tableNamePattern,
                               String columnNamePattern )
    throws SQLException
  {
    // Becomes true only when strings compare case-sensitively and DatabaseTypes.kindOf gives kind
    // 2. In that case both the table and column patterns skip the bracket rewrite.
    boolean firstCharOfTableNameWasABracket = false;
    if( stringsCaseSensitive() )
    {
      int prodName = DatabaseTypes.kindOf(getDatabaseProductName());
      if( prodName == 2 )
      {
        // For this database kind the table and column name patterns are
        // prepared without the bracket trick.
        firstCharOfTableNameWasABracket = true;
      }
    }

    if( schemaPattern != null )
      schemaPattern = preparePattern( schemaPattern );

    if( tableNamePattern != null )
    {
      if( firstCharOfTableNameWasABracket )
      {
        // Turn off use of bracket trick so tableNamePattern isn't garbled by
        // preparePattern method.
        Boolean savedBracketFlag = _supportsBracketsInLIKE;
        _supportsBracketsInLIKE = false; 
        tableNamePattern = preparePattern( tableNamePattern );
        _supportsBracketsInLIKE = savedBracketFlag;
      }
      else
      {
        tableNamePattern = preparePattern( tableNamePattern );
      }
    }
    else
      tableNamePattern = "%";

    if( columnNamePattern != null )
    {
      if( firstCharOfTableNameWasABracket )
      {
        // Turn off use of bracket trick so columnNamePattern isn't garbled by
        // preparePattern method.
        Boolean savedBracketFlag = _supportsBracketsInLIKE;
        _supportsBracketsInLIKE = false;
        columnNamePattern = preparePattern( columnNamePattern );
        _supportsBracketsInLIKE = savedBracketFlag;
      }
      else
      {
        columnNamePattern = preparePattern( columnNamePattern );
      }
    }
    else
      columnNamePattern = "%";
                                        
    return _md.getColumns( catalog,
                           schemaPattern,
                           tableNamePattern,
                           columnNamePattern );
  }

  public String [] getTableTypes()
  {
    ResultSet rs = null;

    // The list is built once. If reading it fails, an empty array is cached, so later calls return
    // empty without asking the driver again.
    if( _tableTypes == null )
    {
      try
      {
        ArrayList<String> tt = new ArrayList<String>();
        rs = _md.getTableTypes();
        while( rs.next() )
        {
          // Each type name is trimmed of surrounding whitespace before it is stored.
          tt.add( rs.getString(1).trim() );
        }
        _tableTypes = new String[tt.size()];
        tt.toArray(_tableTypes);
      } catch (SQLException e)
      {
        _tableTypes = new String[0];
      } finally
      {
        if( rs != null )
        {
          try
          {
            rs.close();
          } catch (SQLException e) { }
        }
      }
    }
    return _tableTypes;
  }

  public String [] getSQLKeywords() throws SQLException
  {
    if( _sqlKeywords == null )
    {
      // The driver's comma-separated list is split as it is, and the entries are not trimmed.
      _sqlKeywords = _md.getSQLKeywords().split(",");
    }
    return _sqlKeywords;
  }

  public boolean supportsStoredProcedures() throws SQLException
  {
    return _md.supportsStoredProcedures();
  }

  public String getDatabaseProductName() throws SQLException
  {
    // getColumns and addDummyTableName read this value to classify the server through
    // DatabaseTypes.kindOf.
    if( _databaseProductName == null )
      _databaseProductName = _md.getDatabaseProductName();
    return _databaseProductName;
  }

  public String getDatabaseProductVersion() throws SQLException
  {
    if( _databaseProductVersion == null )
      _databaseProductVersion = _md.getDatabaseProductVersion();
    return _databaseProductVersion;
  }

  public int getDatabaseMajorVersion() throws SQLException
  {
    // The value is held as an Integer so that a major version of 0 can still be cached, since
    // null, not 0, marks an unfetched value.
    if( _databaseMajorVersion == null )
      _databaseMajorVersion = _md.getDatabaseMajorVersion();
    return _databaseMajorVersion.intValue();
  }

  public int getDatabaseMinorVersion() throws SQLException
  {
    if( _databaseMinorVersion == null )
      _databaseMinorVersion = _md.getDatabaseMinorVersion();
    return _databaseMinorVersion.intValue();
  }

  public String getStringFunctions() throws SQLException
  {
    if( _stringFunctions == null )
      _stringFunctions = _md.getStringFunctions();
    return _stringFunctions;
  }

  public String getNumericFunctions() throws SQLException
  {
    if( _numericFunctions == null )
      _numericFunctions = _md.getNumericFunctions();
    return _numericFunctions;
  }

  public String getSystemFunctions() throws SQLException
  {
    if( _systemFunctions == null )
      _systemFunctions = _md.getSystemFunctions();
    return _systemFunctions;
  }

  public String getTimeDateFunctions() throws SQLException
  {
    if( _timeDateFunctions == null )
      _timeDateFunctions = _md.getTimeDateFunctions();
    return _timeDateFunctions;
  }

  public String getUserName() throws SQLException
  {
    if( _userName == null )
      _userName = _md.getUserName();
    return _userName;
  }

  //
  // The following metadata method wrappers pass their string parameters,
  // which commonly represent an owner or table, through unchanged.
  //

  public ResultSet getSchemas() throws SQLException
  {
    return _md.getSchemas();
  }

  public ResultSet getCatalogs() throws SQLException
  {
    return _md.getCatalogs();
  }

  public ResultSet getPrimaryKeys( String catalog, String schema, String table ) 
    throws SQLException
  {
    return _md.getPrimaryKeys(catalog, schema, table);
  }

  public ResultSet getImportedKeys( String catalog, String schema, String table ) 
    throws SQLException
  {
    return _md.getImportedKeys(catalog, schema, table);
  }

  public ResultSet getExportedKeys( String catalog, String schema, String table ) 
    throws SQLException
  {
    return _md.getExportedKeys(catalog, schema, table);
  }

  public ResultSet getIndexInfo( String catalog, String schema, 
                                 String table, boolean unique, boolean approximate ) 
    throws SQLException
  {
    return _md.getIndexInfo(catalog, schema, table, unique, approximate);
  }

  public ResultSet getTypeInfo() throws SQLException
  {
    return _md.getTypeInfo();
  }

  /**
   * Appends " from dummy" only when DatabaseTypes.kindOf gives kind 3. For example, "select 'A' as
   * A" becomes "select 'A' as A from dummy". If the product name can't be read, the statement is
   * returned unchanged.
   */
  public String addDummyTableName( String sqlStatement )
  {
    try
    {
      int prodName = DatabaseTypes.kindOf(getDatabaseProductName());
      if( prodName == 3 )
        sqlStatement += " from dummy";
    } catch (SQLException e)
    {
      // Leave the statement unchanged if the product name can't be read.
      ;
    }
    return sqlStatement;
  }

  private boolean stringsCaseSensitive()
  {
    Statement stmt = null;
    ResultSet results = null;
    // The query returns 0 when 'A' and 'a' compare equal and 1 otherwise, so 1 means comparison is
    // case sensitive. An empty result or any SQLException caches false, and the answer then holds
    // for the helper's lifetime.
    if( _stringsAreCaseSensitive == null )
    {
      try
      {
        stmt = _connection.createStatement();
        String sql = "select case 'A' when 'a' then 0 else 1 end";
        // The product-specific FROM clause is added before the query runs.
        sql = addDummyTableName(sql);
        results = stmt.executeQuery( sql );
        if( results.next() )
          _stringsAreCaseSensitive = results.getInt(1) == 1;
        else
          _stringsAreCaseSensitive = false;
      } catch (SQLException e)
      {
        _stringsAreCaseSensitive = false;
      } finally
      {
        if( results != null )
        {
          try
          {
            results.close();
            results = null;
          } catch (SQLException e) { }        
        }
        if( stmt != null )
        {
          try
          {
            stmt.close();
          } catch (SQLException e) { }
        }
      }
    }
    return _stringsAreCaseSensitive;
  }

  private boolean supportsBracketsInLIKE()
  {
    Statement stmt = null;
    ResultSet results = null;
    // The query serves only as a syntax check. Any successful execution caches true, whether or
    // not a row matched, and any SQLException caches false.
    if( _supportsBracketsInLIKE == null )
    {
      try
      {
        String sql = "select 'A' as A";
        sql = addDummyTableName(sql);
        // The WHERE clause is appended after addDummyTableName, so the statement reads "... from
        // dummy where ..." on servers that need the FROM clause.
        sql += " where A like '[A]'";
        stmt = _connection.createStatement();
        results = stmt.executeQuery( sql );
        _supportsBracketsInLIKE = true;
      } catch (SQLException e)
      {
        _supportsBracketsInLIKE = false;
      } finally
      {
        if( results != null )
        {
          try
          {
            results.close();
            results = null;
          } catch (SQLException e) { }        
        }
        if( stmt != null )
        {
          try
          {
            stmt.close();
          } catch (SQLException e) { }
        }
      }
    }
    return _supportsBracketsInLIKE;
  }

  // When identifiers are not stored in mixed case but string comparison is
  // case sensitive, each character of the pattern is turned into a bracket
  // class holding its upper and lower case form, if the server supports
  // brackets in LIKE. Otherwise the pattern is folded to the case the
  // server stores identifiers in.
  private String preparePattern( String pattern )
  {
    try
    {
      // storesUpper holds supportsMixedCaseIdentifiers(). The pattern is rewritten only when that
      // is false and strings compare case-sensitively; otherwise it is returned unchanged. If
      // reading the capability flags throws a SQLException, the pattern is also returned
      // unchanged.
      boolean storesUpper = _md.supportsMixedCaseIdentifiers();
      boolean stringsEqualCase = stringsCaseSensitive();
      if( !storesUpper && stringsEqualCase )
      {
        if( supportsBracketsInLIKE() )
        {
          // Use the driver's search string escape, or a tilde if it
          // reports none.
          String search_str_escape = null;
          try
          {
            search_str_escape = _md.getSearchStringEscape();
          } catch (SQLException e)
          {
            search_str_escape = null;
          }
          char escapeChar;
          if( search_str_escape != null && !search_str_escape.isEmpty() )
            escapeChar = search_str_escape.charAt(0);
          else
            escapeChar = '~';
  
          // Worked example with escape '\': "ab_%" becomes "[Aa][Bb]_%", and "a\_b" becomes
          // "[Aa]\_[Bb]", because the escape and the character after it are copied without
          // brackets.
          StringBuilder sb = new StringBuilder();
          String upPattern = pattern.toUpperCase();
          String lowPattern = pattern.toLowerCase();
          for( int i = 0; i < pattern.length(); ++i )
          {
            char c = pattern.charAt(i);
            if( c == escapeChar )
            {
              // Copy the escape and the escaped character as they are
              sb.append(c);
              // A trailing escape with nothing after it is copied on its own.
              if( i < pattern.length()-1 )
              {
                sb.append( pattern.charAt(i+1) );
                ++i;
              }            
            }
            else if( c == '%' || c == '_' )
            {
              // Wildcards are kept as they are
              sb.append(c);
            }
            else
            {
              sb.append('[');
              sb.append(upPattern.charAt(i));
              sb.append(lowPattern.charAt(i));
              sb.append(']');
            }
          }
          pattern = sb.toString();
        }
        else
        {
          try
          {
            // In this branch the pattern is folded to the case the driver reports for stored
            // identifiers. If the driver reports neither case, or the check throws, the pattern
            // stays as given.
            if( _md.storesLowerCaseIdentifiers() )
              pattern = pattern.toLowerCase();
            else if( _md.storesUpperCaseIdentifiers() )
              pattern = pattern.toUpperCase();
          } catch( Exception e) { }
        }
      }
    } catch( SQLException e) { }
    return pattern;
  }

  /**
   * Escape the LIKE wildcards and the escape character itself with the
   * driver's search string escape.
   * @param str string to escape
   * @return possibly escaped string
   */
  public String escapeSearchCharacters( String str )
  {    
    // Null and empty input are returned as they are. Each '%' and '_' gets the whole escape string
    // placed in front of it. The escape character itself is doubled only when the escape string is
    // one character long. For example, with escape '\', "my_tab%" becomes "my\_tab\%". When the
    // driver reports no escape, or reading it fails, the string is returned unchanged.
    if( str != null && !str.isEmpty() )
    {
      try
      {
        String search_str_escape = _md.getSearchStringEscape();
        if( search_str_escape != null && !search_str_escape.isEmpty() )
        {
          StringBuilder sb = new StringBuilder();
          for( int i = 0; i < str.length(); ++i )
          {
            char c = str.charAt(i);
            if( c == '%' || c == '_' ||
                search_str_escape.length() == 1 && c == search_str_escape.charAt(0) )
            {
              sb.append(search_str_escape);
            }
            sb.append(c);
          }
          str = sb.toString();
        }
      } catch (SQLException e) { }        
    }
    return str;
  }

  // Wrappers for metadata methods that escape search characters in their
  // name arguments.

  public ResultSet getTable( String catalog,
                             String schemaPattern,
                             String tableNamePattern,
                             String [] types )
    throws SQLException
  {
    // Unlike getTables, null patterns stay null here and no case rewrite is applied. Only the
    // wildcard and escape characters are escaped, so they match literally.
    schemaPattern = escapeSearchCharacters(schemaPattern);
    tableNamePattern = escapeSearchCharacters(tableNamePattern);
    return _md.getTables( catalog, schemaPattern, tableNamePattern, types );
  }

  public ResultSet getColumn( String catalog,
                              String schemaPattern,
                              String tableNamePattern,
                              String columnNamePattern )
    throws SQLException
  {
    schemaPattern = escapeSearchCharacters(schemaPattern);
    tableNamePattern = escapeSearchCharacters(tableNamePattern);
    columnNamePattern = escapeSearchCharacters(columnNamePattern);
    return _md.getColumns( catalog, schemaPattern, tableNamePattern, columnNamePattern );
  }

  public ResultSet getProcedure( String catalog,
                                 String schemaPattern,
                                 String procedureNamePattern )
    throws SQLException
  {
    schemaPattern = escapeSearchCharacters(schemaPattern);
    procedureNamePattern = escapeSearchCharacters(procedureNamePattern);
    return _md.getProcedures( catalog, schemaPattern, procedureNamePattern );
  }

  /**
   * Returns the result of getSchemas with the given catalog and the escaped schema pattern.
   */
  public ResultSet getProcedure( String catalog,
                                 String schemaPattern )
    throws SQLException
  {
    schemaPattern = escapeSearchCharacters(schemaPattern);
    return _md.getSchemas( catalog, schemaPattern );
  }

  /**
   * Check whether an identifier needs a quote character to protect
   * it from a server.
   * 
   * @param identifier name to check
   * @return true if it holds characters other than letters, digits,
   *         '_', '@', '#' or '$'
   */
  public static boolean identifierNeedsQuoting( String identifier )
  {
    // Any character other than a letter, a digit or one of _ @ # $ makes the result true.
    // Character.isLetter and isDigit also accept non-ASCII letters and digits, so "Größe" returns
    // false while "order id" returns true because of the space. An empty identifier returns false.
    char [] chars = identifier.toCharArray();
    for( int i = 0; i < chars.length; ++i )
    {
      if( !Character.isLetter( chars[i] ) &&
          !Character.isDigit( chars[i] ) &&
           chars[i] != '_' &&
           chars[i] != '@' &&
           chars[i] != '#' &&
           chars[i] != '$' )
      {
        return true;
      }
    }
    return false;
  }
}
