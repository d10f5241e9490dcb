package com.sybase.saisqlplugin;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.logon.HANAConnectionInfo;
import com.sybase.asa.logon.HANADatabaseSource;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.ODBCDataSource;
import com.sybase.asa.logon.ODBCUtils;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.FeatureTracker;
import com.sybase.util.Fortify;
import com.sybase.util.SQLUtils;

import java.awt.Image;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLHost;
import sybase.isql.ISQLLockingViewer;
import sybase.isql.ISQLPlanViewer;
import sybase.isql.ISQLPlugin;
import sybase.isql.ISQLPluginException;

/**
 * Plugin for SAP HANA connections. It supplies preferences, command-line handling, connecting and
 * disconnecting, and the plan viewer.
 */
public class HANAPlugin extends BasePlugin {
	
	private static final int HANA = 1;
	private static final int CONNECTION_STRING = 2;
	private static final int DATASOURCE = 3;
	private static final int UNKNOWN_OPTION = 4;

	private ISQLHost _host = null;
	/**
	 * The most recently created plugin instance.
	 */
	private static HANAPlugin _this = null;	

	/**
	 * This contains the names of the preference and their default values 
	 * used when creating the set of preferences for the plugin.
	 */
	private String[] PreferenceNamesAndDefaults = { 
			"autoRefetch", "1",
			"autoReleaseLocks", "0",
			"nulls", "(NULL)",
			"maximumDisplayedRows", "500",
			"truncationLength", "256",
			"showResultsWithGrids", "1",
			"disableResultsEditing", "0",
			"showResultsRowNumber", "1",
			"resultSetFont", "(SYSTEM)",
			"autoCommit", "0",
			"commandDelimiter", ";",
			"commitOnExit", "1",
            "messages",Preference.ISQL_MESSAGES_DEFAULT
			// Note, no autoconnect, autolisten, autostop
	};
	
	
	public HANAPlugin() {
		super();
		
		// Every construction replaces the instance returned by getPlugin().
		_this = this;
		
		/**
		 * apply the default values from the preference array
		 */
		updatePreferenceDefaults(PreferenceNamesAndDefaults);
	}
	
	/**
	 * This creates the defaults for the plugin-derived classes
	 */
	Hashtable<String,Preference> createPreferenceSet() {
		return createPreferenceSet(PreferenceNamesAndDefaults);
	}	
	
	/**
	 * Returns the command line arguments that are not options known to this plugin.
	 */
	public String[] processCommandLineOptions(String[] args) {
		ArrayList aList = new ArrayList();
		CommandLineOptionMetaData[] optionMetaData = {
                    new CommandLineOptionMetaData("hana", 0, HANA),
                    new CommandLineOptionMetaData("", 6, UNKNOWN_OPTION)
                };
        try {
            CommandLineOption[] options = CommandLineParser.parse("dbisql", args, optionMetaData);
            if(options != null)
            {
                for(int i = 0; i < options.length; i++)
                    switch(options[i].getID())
                    {
                    case UNKNOWN_OPTION:
                        aList.add(options[i].getValue());
                        break;
                    }
            }
        }
        catch(IllegalArgumentException illegalargumentexception) {

        }
        String[] returnValue = new String[aList.size()];
        aList.toArray(returnValue);
        return returnValue;
	}
	
	/**
	 * Returns null when -datasource names a DSN whose driver type is known and is not HDBODBC. It
	 * also returns null when STRONG or WEAK affinity is requested but neither -hana nor a suitable
	 * -datasource was given. A -c string alone never sets asaOptionFound.
	 */
	public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(String[] args, CommandLineOptionAffinity affinity) {
		boolean asaOptionFound = false;
        HANAConnectionInfo connectionInforeturnValue = new HANAConnectionInfo();
        CommandLineOptionMetaData[] optionMetaData = {
                    new CommandLineOptionMetaData("hana", 0, HANA),
                    new CommandLineOptionMetaData("c", 1, CONNECTION_STRING),
                    new CommandLineOptionMetaData("datasource", 1, DATASOURCE),
                    new CommandLineOptionMetaData("", 6, UNKNOWN_OPTION)
                };
        try {
            CommandLineOption[] options = CommandLineParser.parse("dbisql", args, optionMetaData);
            if(options != null)
            {
                for(int i = 0; i < options.length; i++)
                    switch(options[i].getID())
                    {
                    case HANA:
                        asaOptionFound = true;
                        break;

                    case CONNECTION_STRING:
                        connectionInforeturnValue.mergeConnectionString(options[i].getValue());
                        break;

                    case DATASOURCE:
                        String dsn = options[i].getValue();
                        String dsnType = ODBCUtils.getDSNType(dsn);
                        // A DSN whose type can't be determined (null) is still accepted as a HANA
                        // DSN.
                        if(dsnType != null && !dsnType.equals("HDBODBC")) {
                            return null;
                        } else {
                            connectionInforeturnValue.setDSN(dsn);
                            asaOptionFound = true;
                        }
                        break;
                    }
            }
        }
        catch(IllegalArgumentException illegalargumentexception) { }
        if(!asaOptionFound && (affinity == CommandLineOptionAffinity.STRONG || affinity == CommandLineOptionAffinity.WEAK))
            connectionInforeturnValue = null;
        
        return connectionInforeturnValue;	
	}
	/**
	 * Simply returns a "unique" id.
	 */
    public String getPluginID() {
        return "HANA";
    }
    
    public String getPluginName() {
    	return "SAP HANA";
    }

    
    public Image getPluginImage(int size) {
        int imageNumber;
        // Sizes of 32 and up use the large icon; anything smaller uses the small one.
        if (size >= 32)
            imageNumber = 1002;
        else
            imageNumber = 1001;
        return ASAComponentsImageLoader.getImage("hana", imageNumber);
    } 
       
	public LogonSource getLogonSource() {
    	LogonSource logonSource = new HANADatabaseSource(0);
    	// Set the class loader for the plugin to the current class loader.
    	// By setting a specific class loader here, we make sure that any resources
    	// are loaded using the class loader for the plugin. For example, images
    	// are loaded using the class loader for the logon source.
    	logonSource.setClassLoader(this.getClass().getClassLoader());

    	return logonSource;    	
	}
	
	/**
	 * this returns true if the plugin supports a plan viewer.
	 */
	public boolean supportsPlanViewer() {
		return true;
	}
	
	public ISQLPlanViewer getPlanViewer(ISQLConnection sqlConnection) {
		return new HANAPlanViewer(this, sqlConnection);
	}


	public AbstractConnectionInfo getConnectionInfo() {
		return new HANAConnectionInfo();
	}

	public boolean supportsODBCDriver(String driverName) {
		return ((driverName != null) && !driverName.isEmpty()) &&
				(driverName.equalsIgnoreCase("HDBODBC") ||
						driverName.equalsIgnoreCase("HDBODBC32"));
	}

	
	/**
	 * User DSNs are checked before system DSNs, so a user DSN with the same name wins. An unknown
	 * DSN returns false.
	 */
	public boolean supportsODBCDSN(String dsn) {
		boolean retVal = false;
		ODBCDataSource odbcDataSource = null;
	
		/**
		 * First try the USER_DSNs
		 */
		odbcDataSource = ODBCDataSource.getDataSource(ODBCDataSource.Type.USER_DSN, dsn);
		if (odbcDataSource == null) {
			/** Well that wasn't successful, so try SYSTEM_DSNs */
			odbcDataSource = ODBCDataSource.getDataSource(ODBCDataSource.Type.SYSTEM_DSN, dsn);
		}
		if (odbcDataSource != null) {
			retVal = this.supportsODBCDriver(odbcDataSource.getDriverName());
		}
		
		return retVal;
	}

    protected void initializeConnection(ISQLConnection connection, Connection connection1) {

    }

	public Connection connect(ISQLConnection connection, AbstractConnectionInfo connectionInfo) 
			throws ISQLPluginException {
		if(!(connectionInfo instanceof HANAConnectionInfo))		
        	throw new IllegalArgumentException("Expected HANAConnectionInfo, got " + connectionInfo.getClass().getName());
        
        try {
        	// Setting the class loader on the connectionInfo to the same as the one for the plugin.
        	// See the corresponding code in getLogonSource for a better discussion.
        	connectionInfo.setClassLoader(this.getClass().getClassLoader());
        	Connection connect= ((HANAConnectionInfo) connectionInfo).getConnection();
        	String databaseProductName = null;
            String databaseProductVer = null;
            // Missing metadata does not fail the connect; placeholder names are used for feature
            // tracking instead.
            try {
            	DatabaseMetaData md = connect.getMetaData();
            	databaseProductName = md.getDatabaseProductName();
                databaseProductVer = md.getDatabaseProductVersion();
            } catch (SQLException ex) {
            	
            }
            if (databaseProductName == null) {
            	databaseProductName = "UnknownProduct";
            }
            if (databaseProductVer == null) {
            	databaseProductVer = "UnknownVersion";
            }
            FeatureTracker.increment(new String[] {"isql", getPluginID(), "connect", databaseProductName, databaseProductVer});
        	
            return connect;
        } catch (SQLException e) {
        	throw new ISQLPluginException(e.getLocalizedMessage(), e);
        }
		
	}

	public void disconnect(ISQLConnection connection) throws ISQLPluginException {
		 boolean commitFailed = false;
		 Connection connectionToClose = connection.getJDBCConnection();
		 // The connection is closed even when the commit on exit fails. A close error is reported
		 // only if the commit also failed; otherwise it is ignored.
		 if (!handleCommitOnExit(connectionToClose, "1".equals(getStringPreference(connection, "commitOnExit"))))
			 commitFailed = true;
		 try {
			 if (!(connectionToClose.isClosed()))
				 connectionToClose.close();
		 } catch (SQLException e) {
			 if (commitFailed){
				 throw new ISQLPluginException(SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_DISCONNECT", e.getLocalizedMessage()),e);
			 }
		 }		
	}

	public String getPlanFileExtension() {
		// presently the plugin does not support Open or Save of plan files
		// so this value really isn't used.
		return "hanaplan";
	}

	public Customizable getCustomizableObject(ISQLConnection connection) {
		return new HANACustomizable(connection);
	}

	/**
	 * Returns the major and minor database version followed by 0,
	 * or null on error.
	 */
	public int[] getDatabaseVersion(ISQLConnection connection) {
        int ret[] = null;
        try {
            DatabaseMetaData md = connection.getJDBCConnection().getMetaData();
            ret = new int[] {
                md.getDatabaseMajorVersion(), md.getDatabaseMinorVersion(), 0
            };
        }
        catch(SQLException ex) {
            ret = null;
        }
        return ret;
	}

	
    /**
     * Builds one select over m_database with one column per requested property, in the same order.
     * Unsupported properties become null columns. If nothing is requested, an empty string is
     * returned.
     */
    protected String composeSQLForGetConnectionProperties(ISQLConnection connection, ISQLPlugin.ConnectionPropertyID connectionProperties[]) 
    {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < connectionProperties.length; i++) {
            switch(connectionProperties[i]) {
	            case HOST_NAME:
	                sb.append(",host");
	                break;
	            case HOST_OPERATING_SYSTEM:
	                sb.append(",null");
	                break;
	            case DATABASE_NAME:
	                sb.append(",database_name");
	                break;
	            case DATABASE_CHARSET:
	                sb.append(",null");
	                break;
	            case CONNECTION_STRING:
	                sb.append(",");
	                sb.append(SQLUtils.toSQLString(formatConnectionString(connection)));
	                break;
	            default:
	                sb.append(",null");
	                break;
            }
        }
        // Removes the leading comma. For example, HOST_NAME and DATABASE_NAME give "select
        // host,database_name from m_database".
        if(sb.length() > 0) {
            sb.deleteCharAt(0);
            sb.insert(0, "select ");
            sb.append(" from m_database");
        }
        return Fortify.cleanse(sb.toString());
    }
    
    
    /**
     * Returns the help ID for an error code. No help IDs are mapped,
     * so this always returns null.
     */
	public String getHelpIDForError(int sqlcode) {
		return null;
	}
	
	
	
	/**
     * Returns help IDs for the SQL. No help IDs are mapped,
     * so this always returns null.
	 */
	public String[] getHelpIDForSQL(String sql) {
		return null;
	}

	
	/**
	 * Returns true if this plug-in supports stored procedures.
	 * This is used to determine whether the "Find in stored procedure" item should appear in the
	 * direct sql script context menu.
	 */
	public boolean supportsStoredProcedures() {
		return true;
	}

	/**
	 * Not supported by this plugin.
	 */
	public String getProcedureSignature(ISQLConnection connection,
			String arg1, String arg2, String arg3) throws SQLException {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * Construct the HANA select statement to get the source of a procedure.
	 * The text arguments are passed in for quoting.
	 */
	protected String getSQLToGetProcedureSource(String schemaName, String procedureName) 
	{
        // Both names are passed through SQLUtils.toSQLString before being placed into the query.
        StringBuilder sb = new StringBuilder("select definition");
        sb.append(" from procedures");
        sb.append(" where procedure_name=");
        sb.append(SQLUtils.toSQLString(procedureName));
        sb.append(" and schema_name=");
        sb.append(SQLUtils.toSQLString(schemaName));
        return sb.toString();
	}

	/**
	 * statementExecuting
     *
     * This method is called just prior to each direct sql statement
     * being executed.
     *
     * @param connection the Connection to be used.
     * @param statement the Statement that is about to execute.
     * @param sql the SQL statement about to be executed.
     *
	 * left blank
	 */
	public void statementExecuting(ISQLConnection arg0, Statement arg1, String arg2) {
		
	}

	/**
	 * statementExecuted
     *
     * This method is called just after each direct sql statement
     * has executed.
     *
     * @param connection the Connection to be used.
     * @param statement the Statement that has executed.
     * @param sql the SQL statement that has completed executing.
	 * left blank
	 */
	public void statementExecuted(ISQLConnection arg0, Statement arg1, String arg2) {
		
	}


	static HANAPlugin getPlugin() {
		return _this;
	}

	
	/****
	 * Locking viewer methods; locking is not supported.
	 */
	public boolean supportsLocking()
	{
		return false;
	}

	/**
	 * Likely unused given that supportsLocking returns false.
	 */
    public int getLockedTableCount(Connection arg0) {
    	throw new UnsupportedOperationException();
    }

    
    /**
     * Likely unused given that supportsLocking returns false.
     */
    public ISQLLockingViewer getLockingViewer(Connection arg0) {
    	throw new UnsupportedOperationException();
    }

    
    /**
     * getLineNumberFromError
     *
     * This function is called just after a direct sql statement fails, so that
     * the script interpreter has the line number available. The line number is
     * taken from the "line N col M (at pos P)" part of the error message.
     * 
     * @param exception the exception caught.
     * @param sql the SQL statement that was executing.
     * @return the line number from the error message, or 0 if none can be found.
     */
	public int getLineNumberFromError(SQLException e, String sql) {
    	int stmtLine = 0;
		int errorCode = e.getErrorCode();
		String errorMessage = null;
		
		errorMessage = e.getLocalizedMessage();
		
		// The whole message must match the pattern, because matches() is used rather than find().
		// Example: "...: line 3 col 5 (at pos 20)" yields 3.
		final Pattern pattern = Pattern.compile("(?:.*): line ([\\d]+) col (?:[\\d]+) \\(at pos (?:[\\d]+)\\)");

		// getLocalizedMessage may return null, in which case matcher() throws.
		Matcher errMsgMatcher = pattern.matcher(errorMessage);
		if (errMsgMatcher.matches()) {
			String matchedLineNum = errMsgMatcher.group(1);
			if ((matchedLineNum == null) || (matchedLineNum.isEmpty()))
				stmtLine = 0;
			else {
				try {
					stmtLine = Integer.parseInt(matchedLineNum);
				} catch (NumberFormatException nfe) {
					stmtLine = 0;
				}
			}
		}

		return stmtLine;
	}

    private static boolean dbgEnabled() {
        return false;
    }


}
