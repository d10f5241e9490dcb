package com.sybase.saisqlplugin;

import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.asa.logon.UltraLiteDatabaseSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.FeatureTracker;
import com.sybase.util.Fortify;
import com.sybase.util.SQLUtils;

import java.awt.Image;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLLockingViewer;
import sybase.isql.ISQLPlanViewer;
import sybase.isql.ISQLPlugin;

/**
 * Plugin for UltraLite connections in dbisql. The last constructed instance is published through a
 * static so helpers such as ULPlanViewer can reach its preferences.
 */
public class ULISQLPlugin extends BasePlugin
{
    static final String PLUGINID = "Ultralite";

    //
    // ID values for command line options.
    //
    private static final int CONNECTION_STRING      = 0;
    /**
     * The IDs must stay distinct, because processCommandLineOptions and
     * getConnectionInfoFromCommandLineOptions switch on them. UNKNOWN_OPTION is also passed as the
     * argument count of the catch-all entry.
     */
    private static final int COMMAND_DELIMITER      = 1;
    private static final int HOST                   = 2;
    private static final int PORT                   = 3;
    private static final int DATASOURCE             = 4;
    private static final int DEFAULT_TO_UL          = 5;
    private static final int UNKNOWN_OPTION         = 6;
    private static final int TEST_NO_AUTHENTICATION = 7;
    private static final int ULSQLCONNECT           = 8; 
    
    /**
     * Each new ULISQLPlugin overwrites this, so getPlugin returns whichever instance was built
     * last.
     */
    private static ULISQLPlugin _this = null;
    /**
     * Holds the value of -ulsqlconnect from the most recent processCommandLineOptions call.
     * getConnectionInfo merges it into every new UltraLite connection info.
     */
    private static String _ulsqlConnect = null;

    //
    // Preference names and their default values for UltraLite connections.
    //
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
        "messages", Preference.ISQL_MESSAGES_DEFAULT,
    }
/**
 * The entries are name/value pairs read two at a time, so the array length must stay even.
 */
;

    public ULISQLPlugin()
    {
        super();

        _this = this;
        updatePreferenceDefaults(PreferenceNamesAndDefaults);
    } // ULISQLPlugin()

    /**
     * Returns this plugin.
     *
     * @return This plugin.
     */

    static ULISQLPlugin getPlugin()
    {
        return _this;
    } // getPlugin()

    /**
     * Returns the string that identifies this plugin.
     *
     * @return A string that identifies this plugin.
     */

    public String getPluginID()
    {
        return PLUGINID;
    } // getPluginID()

    /*-----------------------------------------------------------------+
    | MISCELLANEOUS PRIVATE ROUTINES                                   |
    +-----------------------------------------------------------------*/

    /**
     * Return an array of CommandLineOptionMetaData objects, one for each
     * Ultralite-specific command line option for instances of dbisql.
     *
     * @return An array of CommandLineOptionMetaData objects.
     */

    private CommandLineOptionMetaData[] getCommandLineOptionMetaData()
    {
        // The parser matches options by name, and the empty-named entry catches anything else. It
        // has to stay last, or it would swallow options listed after it.
        return new CommandLineOptionMetaData[] {
            new CommandLineOptionMetaData("c",		1, CONNECTION_STRING),
            new CommandLineOptionMetaData("d",		1, COMMAND_DELIMITER),
            new CommandLineOptionMetaData("datasource",	1, DATASOURCE),
            new CommandLineOptionMetaData("host",	1, HOST),
            new CommandLineOptionMetaData("port",	2, PORT),
            new CommandLineOptionMetaData("ul",		0, DEFAULT_TO_UL),
            new CommandLineOptionMetaData("ulsqlconnect", 1, ULSQLCONNECT),
            // catch-all (must be the last one)
            new CommandLineOptionMetaData("",		UNKNOWN_OPTION, UNKNOWN_OPTION),
        };
    } // getCommandLineOptionMetaData()

    /*-----------------------------------------------------------------+
    | NON-JDBC-RELATED ISQL PLUGIN OVERRIDES                           |
    +-----------------------------------------------------------------*/

    /**
     * Process command line options that are relevant to this plugin and return
     * an array of options that are not relevant to this plugin.
     *
     * @param  args Command line options from the user.
     * @return An array of options that are not relevant to this plugin.
     */

    public String[] processCommandLineOptions(String[] args)
    {
	ArrayList<String> extra = new ArrayList<String>();
	boolean defaultToUl = false;

	try {
	    // A malformed command line makes the parser throw IllegalArgumentException. It is
	    // swallowed, so whatever was collected before the throw is still returned.
	    CommandLineOption[] options = CommandLineParser.parse("dbisql", args, getCommandLineOptionMetaData());

	    if (options != null) {
		for (int i=0; i < options.length; ++i)
		    switch (options[i].getID()) {
			// Here we set UL-specific options.

			case COMMAND_DELIMITER:
			    // -d changes the command delimiter for the whole session.
			    Preference.setCommandDelimiterOverride(options[i].getValue());
			    break;

			case DEFAULT_TO_UL:
			    defaultToUl = true;
			    break;

			case ULSQLCONNECT:
			    // A repeated -ulsqlconnect keeps only the last value.
			    _ulsqlConnect = options[i].getValue();
			    break;
			    
			// Here we copy options that are not necessarily specific
			// to Ultralite so that other plugins might be able to
			// process them.

			case DATASOURCE:
			    extra.add("-datasource");
			    extra.add(options[i].getValue());
			    break;

			case CONNECTION_STRING:
			    extra.add("-c");
			    extra.add(options[i].getValue());
			    break;

			case HOST:
			    extra.add("-host");
			    extra.add(options[i].getValue());
			    break;

			case PORT:
			    extra.add("-port");
			    // The port goes back as text built from the parsed integer, so a value like
			    // "02638" is passed on as "2638".
			    extra.add(Integer.toString(options[i].getIntValue()));
			    break;

			case UNKNOWN_OPTION:
			    extra.add(options[i].getValue());
			    break;
		    }
	    }
	}
	catch (IllegalArgumentException e) {
	}

	// If there are no extraneous options, then just return what was passed in.
	if (extra.size() == 0 && !defaultToUl) {
	    // This returns the caller's own array, not a copy. When -ul is present the filtered list
	    // is returned even if it is empty, so -ul itself is dropped.
	    return args;
	}
	String[] extraArray = new String[extra.size()];
	extra.toArray(extraArray);
	return extraArray;
    } // processCommandLineOptions()


    /**
     * Gets a connection info object from command line options.
     *
     * @param  args The command line options.
     * @param  caller Who is calling, in relation to other plugins.
     * @return A connection info object as directed by the command line options,
     * or null if this plugin shouldn't handle the connection.
     */
    public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(String[] args, ISQLPlugin.CommandLineOptionAffinity caller)
    {
	UltraLiteConnectionInfo ci = null;

	try {
	    CommandLineOption[] options = CommandLineParser.parse("dbisql", args, getCommandLineOptionMetaData());

	    if (options != null) {
		// With NONE affinity this plugin always claims the connection. Otherwise it claims it only
		// for -ul, or for -ulsqlconnect when the affinity is WEAK.
		boolean useUltraLitePlugin = true;
		// Without an affinity this plugin always handles the connection.
		if (caller != ISQLPlugin.CommandLineOptionAffinity.NONE) {
		    useUltraLitePlugin = false;
		    for (int i=0; i < options.length; ++i) {
			// Use UltraLite if explicitly requested, or if the affinity is weak and an UltraLite connection string was given.
			if (options[i].getID() == DEFAULT_TO_UL) {
			    useUltraLitePlugin = true;
			    break;
			} else if (caller == ISQLPlugin.CommandLineOptionAffinity.WEAK &&
				   options[i].getID() == ULSQLCONNECT) {
			    useUltraLitePlugin = true;
			    break;
			}
		    }
		}
			
		if ( useUltraLitePlugin ) {
		    ci = new UltraLiteConnectionInfo();
		    for (int i=0; i < options.length; ++i) {
			switch (options[i].getID()) {
			case DATASOURCE:
			    ci.setParameter("DSN", options[i].getValue());
			    break;
		
			case ULSQLCONNECT:
			case CONNECTION_STRING:
			    // The strings are merged in command-line order, so on a conflict the later -c or
			    // -ulsqlconnect presumably wins. The DSN from -datasource is set as its own
			    // parameter.
			    ci.mergeConnectionString(options[i].getValue());
			    break;
			}
		    }
		}
	    }
	}
	catch (IllegalArgumentException e) {
	}

	// Returns null when parsing fails, when this plugin does not claim the connection, or when the
	// parser returns null.
	return ci;
    }

    /**
     * Returns a connection info object based on the environment in which this
     * plugin is executing.
     *
     * @return A connection info object for this instance of dbisql.
     */

    public AbstractConnectionInfo getConnectionInfo()
    {
	UltraLiteConnectionInfo ci = new UltraLiteConnectionInfo();

	if (_ulsqlConnect != null) {
	    ci.mergeConnectionString(_ulsqlConnect);
	}
	    
	return ci;
    } // getConnectionInfo()

    /**
     * Determines whether a caller can connect to a data source via an
     * ODBC data source name.
     *
     * @param  dsn The caller's ODBC data source name.
     * @return Always false.
     */ 
    public boolean supportsODBCDSN(String dsn)
    {
	return false;
    } // supportsODBCDSN()

    /**
     * Determines whether a caller can connect to a data source via ODBC driver
     * (without a dsn)
     *
     * @param  dsn The ODBC driver name.
     * @return true if the driver name starts with "UltraLite ", false otherwise.
     */ 
    public boolean supportsODBCDriver(String dsn)
    {
	final String prefix = "UltraLite ";
	// The name must be strictly longer than the prefix, so "UltraLite " alone is rejected. The
	// prefix match ignores case, so "ultralite x" is accepted. A null name throws.
	return dsn.length() > prefix.length() &&
	    dsn.regionMatches(true, 0, prefix, 0, prefix.length());
    } // supportsODBCDriver()

    
    /**
     * Returns the name of this plugin in language-specific form.
     *
     * @return The name of this plugin in language-specific form.
     */

    public String getPluginName()
    {
        return SABundleBase.getBundle().getString("UL_PLUGIN_NAME");
    } // getPluginName()

    /**
     * Returns the plugin-specific image. The same image is returned for
     * every image type.
     *
     * @param  imageType Indicates the image type.
     * @return The UltraLite image.
     */

    public Image getPluginImage(int imageType)
    {
        return LogonImages.getImage("ultralite");
    } // getPluginImage()

    /*-----------------------------------------------------------------+
    | OTHER PLUGIN OVERRIDES                                           |
    +-----------------------------------------------------------------*/

    /**
     * Provides the dbisql user with an Object that can be used to control plugin
     * specific behaviors.
     *
     * @param conn The dbisql connection to be acted upon.
     * @return The Customizable object that will be used for controlling plugin specific
     * behaviors.
     */ 
    public Customizable getCustomizableObject(ISQLConnection conn)
    {
	return new ULCustomizable(conn);
    } // getCustomizableObject()


    /**
     * Returns the logon source specific to Ultralite.
     *
     * @return The logon source specific to Ultralite.
     */

    public LogonSource getLogonSource()
    {
        LogonSource ls = new UltraLiteDatabaseSource(0);
        ls.setClassLoader(getClass().getClassLoader());
        return ls;
    } // getLogonSource()

    /**
     * Locking information is not supported by Ultralite.
     *
     * @param  con The JDBC connection.
     * @throws UnsupportedOperationException Always.
     */

    public ISQLLockingViewer getLockingViewer(Connection con)
    {
	throw new UnsupportedOperationException();
    } // getLockingViewer()

    /**
     * Locking information is not supported by Ultralite.
     *
     * @param  con The JDBC connection.
     * @throws UnsupportedOperationException Always.
     */

    public int getLockedTableCount(Connection con)
    {
	throw new UnsupportedOperationException();
    } // getLockedTableCount()

    /**
     * Returns the preferences associated with Ultralite.
     *
     * @return A set of preferences.
     */

    Hashtable<String, Preference> createPreferenceSet()
    {
	return createPreferenceSet(PreferenceNamesAndDefaults);
    }

    /**
     * Returns an object that handles query plans.
     *
     * @param  conn The dbisql connection.
     * @return An object that handles query plans.
     */

    public ISQLPlanViewer getPlanViewer(ISQLConnection conn)
    {
	return new ULPlanViewer(conn);
    } // getPlanViewer()

    /**
     * Returns the extension for plan files.
     *
     * @return The plan file extension. ("ulplan")
     */

    public String getPlanFileExtension()
    {
	return "ulplan";
    } // getPlanFileExtension()

    /**
     * Returns the SQL text for a 'select' query that returns the values
     * for each of the 'ConnectionPropertyID's provided.
     *
     * @param  conn The dbisql connection.
     * @param  properties An array of enums specifying which properties to select.
     * @return The SQL text: select <ConnectionPropertyID>, ...
     */

    protected String composeSQLForGetConnectionProperties(ISQLConnection conn, ISQLPlugin.ConnectionPropertyID[] properties)
    {
        StringBuilder sb = new StringBuilder();
 	// Each property adds ",expr" in the order requested. Properties UltraLite cannot answer select
 	// null, which keeps the column positions aligned with the array.
 	for (int i = 0; i < properties.length; i++) {
	    switch (properties[i]) {
	        case CONNECTION_STRING:
		    sb.append(",");
		    sb.append(SQLUtils.toSQLString(formatConnectionString(conn)));
		    break;

		case DATABASE_NAME:
		    sb.append(',');
		    sb.append("db_property('name')");
		    break;

		case HOST_NAME:
		    sb.append(",'localhost'");
		    break;

		case HOST_OPERATING_SYSTEM:
		    sb.append(",'");
		    // OS name and version are escaped, then joined by a space inside one quoted literal,
		    // for example 'Linux 5.4'.
		    sb.append(SQLUtils.escapeForSQLString(System.getProperty("os.name")));
		    sb.append(' ');
		    sb.append(SQLUtils.escapeForSQLString(System.getProperty("os.version")));
		    sb.append('\'');
		    break;

	        case DATABASE_CHARSET:
	    	    sb.append(',');
		    sb.append("db_property('charset')");
		    break;

	        default:
		    sb.append(",null");
		    break;
	    }
	}
	// Drops the leading comma and adds "select ". An empty properties array returns an empty
	// string, not a query.
	if (sb.length() > 0) {
	    sb.deleteCharAt(0);
	    sb.insert(0, "select ");
	}

	return Fortify.cleanse(sb.toString());
    }

   /**
     * Initializes a connection.
     * This is called after a new connection has been made to initialize anything
     * the plugin needs in regards to the connection.
     *
     * @param conn The dbisql connection.
     * @param jdbcConn The underlying JDBC connection.
     */

    protected void initializeConnection(ISQLConnection conn, Connection jdbcConn)
    {
	// Registers per-connection data with a fresh preference set. The plugin looks settings up by
	// connection through this table.
	ConnectionData data = new ConnectionData(conn, jdbcConn, createPreferenceSet(), false);

	_connectionDataTable.put(conn, data);

	FeatureTracker.increment(new String[] { "isql", getPluginID(), "connect" });
    } // initializeConnection()

    /**
     * Notifies the plugin that dbisql is about to execute
     * a SQL statement.
     *
     * @param conn      The dbisql connection.
     * @param stmt      The SQL execution statement.
     * @param sqlText   The SQL text that is about to be executed.
     */
    public void statementExecuting(ISQLConnection conn, Statement stmt, String sqlText)
    {
    } // statementExecuting()

    /**
     * Notifies the plugin that dbisql has executed a SQL statement.
     *
     * @param conn      The dbisql connection.
     * @param stmt      The SQL execution statement.
     * @param sqlText   The SQL text that was executed.
     */
    public void statementExecuted(ISQLConnection conn, Statement stmt, String sqlText)
    {
    } // statementExecuted()

    public boolean supportsStoredProcedures() 
    {
	return false;
    }
    
    /**
     * Determines whether or not locking information is supported.
     *
     * @return false Locking information is not supported.
     */

    public boolean supportsLocking()
    {
	return false;
    } // supportsLocking()

    /**
     * Determines the line number from the SQL error
     * @param err The SQLException to examine for line number
     * @param sqlText The SQL text that caused the error
     * @return The line number of the error or 0 if linenumber is not known
     */
    public int getLineNumberFromError(SQLException err, String sqlText) {
    	String errString = err.getLocalizedMessage();
    	int errStringLen = errString.length();
    	// Only messages ending in "[...]" carry a position. For "Syntax error [near 12]", "near
    	// 12" is scanned and the last space-separated number is taken. An empty message throws
    	// here.
    	if( errString.charAt(errStringLen - 1) != ']') {
    		return 0;
    	}
    	int boxStartPos = errString.lastIndexOf('[');
    	if( boxStartPos == -1) { // there were no left bracket in the error
    		return 0;
    	}
    	String lastErrComp = errString.substring(boxStartPos + 1, errStringLen - 1);
    	// The digits must be the whole token or be set off by whitespace, so "[x12y]" does not
    	// match and gives 0.
    	Pattern pattern = Pattern.compile("(?:.*\\s)?([\\d]+)(?:\\s.*)?");
    	Matcher matcher = pattern.matcher(lastErrComp);
    	if( matcher.matches() ) {
    		String errCol = matcher.group(1);
    		if( errCol == null || errCol.isEmpty()) {	// there was no position in the error string
    			return 0;
    		}
    		int pos = Integer.MIN_VALUE;
    		try {
    			// A number too large for an int gives 0 instead of an exception.
    			pos = Integer.parseInt( errCol );
    		} catch( NumberFormatException nfe) {
    			return 0;
    		}

    		int lineNumber = 1;
    		int i = 0;
    		// Counts the newlines before the reported character offset. For example, offset 12 in
    		// "a\nb\nselect..." gives line 3. An offset past the end of the text gives the last
    		// line.
    		for( ; i < sqlText.length() && i < pos; i++ ) {
    			if( sqlText.charAt(i) == '\n') {
    				lineNumber++;
    			}
    		}
    		return lineNumber;
    	}
    	return 0;
    }

} // class ULISQLPlugin
