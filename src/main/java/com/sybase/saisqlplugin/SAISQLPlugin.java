/*
 * Connects the interactive SQL host to one database dialect. It reads command-line options into
 * connection info, decides whether an ODBC driver or DSN belongs to this plugin, and prepares each
 * new connection. The same option table is parsed twice. processCommandLineOptions consumes the
 * flags that only concern this plugin and hands the connection flags back, and
 * getConnectionInfoFromCommandLineOptions later builds an ASAConnectionInfo from them. The static
 * _sqlConnect, filled by -sqlconnect in the first pass, is merged into every later
 * getConnectionInfo result. initializeConnection installs driver handlers, records ConnectionData
 * and sends one batch of temporary option settings; other methods build property queries, check
 * for an open transaction on exit and count locked tables.
 */
package com.sybase.saisqlplugin;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.Dbg;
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
import com.sybase.util.SybCheckBox;

import welredex.ml.jdbcodbc.jdbc4.IConnection;

import java.awt.Image;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLLockingViewer;
import sybase.isql.ISQLPlanViewer;
import sybase.isql.ISQLPlugin;
import sybase.isql.ISQLPreference;

/**
 * Plugin for one database type that feeds connection info, per-connection preferences, session
 * options and locking and plan viewers to the host through the base class hooks.
 */
public class SAISQLPlugin extends BasePlugin
{
    // option ids
    protected static final int OPT_CONNECTION_STRING = 0;
    protected static final int OPT_COMMAND_DELIMITER = 1;
    protected static final int OPT_HOST = 2;
    protected static final int OPT_PORT = 3;
    protected static final int OPT_DATASOURCE = 4;
    protected static final int OPT_DEFAULT_TO_THIS_PLUGIN = 5;
    /**
     * The empty-named metadata entry maps to this id, and processCommandLineOptions copies its
     * value back unchanged into the arguments it returns.
     */
    protected static final int OPT_UNKNOWN_OPTION = 6;
    protected static final int OPT_TEST_NO_AUTHENTICATION = 7;
    protected static final int OPT_SQLCONNECT = 8;

    /**
     * Shared instance returned by getPlugin; it is set by the first constructor call on exactly
     * this class and stays null until then.
     */
    private static SAISQLPlugin _this;

    // connection string defined from command line with -sqlconnect
    protected static String _sqlConnect = null;

    /*
     * NOTE: The following Array should be in the format Preference1_Name,
     * Preference1_Default_Value, Preference2_Name, Preference2_Default_Value,
     * ...
     */
    private String[] PreferenceNamesAndDefaults =
    {
            "autoRefetch", "1",
            "nulls", "(NULL)",
            "maximumDisplayedRows", "500",
            "truncationLength", "256",
            "showResultsWithGrids", "1",
            "disableResultsEditing", "0",
            "autoReleaseLocks", "0",
            "showResultsRowNumber", "1",
            "resultSetFont", "(SYSTEM)",
            "allowReadClientFile", "Prompt",
            "allowWriteClientFile", "Prompt",
            "autoCommit", "0",
            "commandDelimiter", ";",
            "commitOnExit", "1",
            "messages", Preference.ISQL_MESSAGES_DEFAULT,
            "planType", "graphicalOptimizer",
            "planCursorSensitivity", "asensitive",
            "planCursorWritability", "readWrite",
            "showProgressMessages", "1",
            "dateTimeFormatSource", "dbisql",
            "showOpenTransactionOnExitWarning", "1"
    };

    /**
     * Only a plain SAISQLPlugin can become _this, because getClass() must equal
     * SAISQLPlugin.class, so a subclass instance never replaces or claims the singleton; every
     * instance still registers the preference defaults.
     */
    public SAISQLPlugin()
    {
        if( _this == null && getClass() == SAISQLPlugin.class )
        {
            _this = this;
        }

        updatePreferenceDefaults( PreferenceNamesAndDefaults );
    }

    /**
     * Option table shared by both parsing passes: each entry holds the flag name, a code handed to
     * CommandLineParser, and the id the switch statements dispatch on; -port has its own code and
     * is the only option read with getIntValue.
     */
    protected CommandLineOptionMetaData[] getCommandLineOptionMetaData()
    {
        return new CommandLineOptionMetaData[]
                {
                        new CommandLineOptionMetaData( "d",
                                1,
                                OPT_COMMAND_DELIMITER ),
                        new CommandLineOptionMetaData( "c",
                                1,
                                OPT_CONNECTION_STRING ),
                        new CommandLineOptionMetaData( "sa",
                                0,
                                OPT_DEFAULT_TO_THIS_PLUGIN ),
                        new CommandLineOptionMetaData( "datasource",
                                1,
                                OPT_DATASOURCE ),
                        new CommandLineOptionMetaData( "host",
                                1,
                                OPT_HOST ),
                        new CommandLineOptionMetaData( "port",
                                2,
                                OPT_PORT ),
                        new CommandLineOptionMetaData( "sqlconnect",
                                1,
                                OPT_SQLCONNECT ),
                        new CommandLineOptionMetaData(
                                "Test_NoAuthentication",
                                0,
                                OPT_TEST_NO_AUTHENTICATION ),
                        new CommandLineOptionMetaData( "",
                                6,
                                OPT_UNKNOWN_OPTION ) };
    }

    /**
     * First pass over the arguments. It applies the options that concern only this plugin
     * (delimiter override, -sqlconnect, the no-authentication test flag) and returns a smaller
     * array holding -c, -datasource, -host and -port with their values, plus unmatched entries,
     * for the later pass; -sa is dropped here. If parse throws IllegalArgumentException the
     * exception is swallowed and an empty array is returned. Example: {"-d","go","-c","uid=a"}
     * sets the delimiter override and returns {"-c","uid=a"}.
     */
    public String[] processCommandLineOptions( String[] args )
    {
        ArrayList<String> unprocessedArgsList = new ArrayList<String>();
        CommandLineOption[] options = null;

        try
        {
            options = CommandLineParser.parse( "dbisql", args,
                    getCommandLineOptionMetaData() );

            if( options != null )
            {
                for( int i = 0; i < options.length; i++ )
                {
                    String optionValue;
                    switch( options[i].getID() )
                    {
                    case OPT_COMMAND_DELIMITER:
                        optionValue = options[i].getValue();
                        Preference.setCommandDelimiterOverride( optionValue );
                        break;

                    case OPT_CONNECTION_STRING:
                        unprocessedArgsList.add( "-c" );
                        optionValue = options[i].getValue();
                        unprocessedArgsList.add( optionValue );
                        break;

                    case OPT_DATASOURCE:
                        unprocessedArgsList.add( "-datasource" );
                        optionValue = options[i].getValue();
                        unprocessedArgsList.add( optionValue );
                        break;

                    case OPT_HOST:
                        unprocessedArgsList.add( "-host" );
                        optionValue = options[i].getValue();
                        unprocessedArgsList.add( optionValue );
                        break;

                    case OPT_PORT:
                        unprocessedArgsList.add( "-port" );
                        // The port is re-emitted from its parsed int, so the value passed on is
                        // plain decimal text, e.g. 5000 becomes "5000".
                        optionValue = Integer.toString( options[i]
                                .getIntValue() );
                        unprocessedArgsList.add( optionValue );
                        break;

                    case OPT_SQLCONNECT:
                        // The value is kept in the static field instead of being passed on;
                        // getConnectionInfo merges it into each new connection info.
                        _sqlConnect = options[i].getValue();
                        break;

                    case OPT_UNKNOWN_OPTION:
                        unprocessedArgsList.add( options[i].getValue() );
                        break;

                    case OPT_TEST_NO_AUTHENTICATION:
                        // Turns off sending the authentication string through Dbg for the rest of
                        // the process; nothing in this class turns it back on.
                        Dbg.enableSendingAuthenticationString( false );
                        break;

                    default:
                        break;
                    }
                }
            }
        }
        catch( IllegalArgumentException iae )
        {
        }

        // toArray with a presized array fills it in list order, so each flag stays next to its
        // value.
        String[] unprocessedArgs = new String[unprocessedArgsList.size()];
        unprocessedArgsList.toArray( unprocessedArgs );
        return unprocessedArgs;
    }

    /**
     * Second pass. The result starts as getConnectionInfo(), so a -sqlconnect string is already
     * merged in. -c and -sqlconnect strings are then merged in argument order, and -datasource,
     * -host and -port overwrite single fields. The plugin claims the info if -sa was given, if
     * -sqlconnect appears under WEAK or NONE affinity, or if the DSN's driver type names one of
     * the two supported families. Otherwise null is returned unless affinity is NONE. If parse
     * throws or returns null, the result is null.
     */
    public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(
            String[] args, ISQLPlugin.CommandLineOptionAffinity affinity )
    {
        AbstractConnectionInfo retVal = null;

        try
        {
            CommandLineOption[] options = CommandLineParser.parse( "dbisql",
                    args, getCommandLineOptionMetaData() );

            if( options != null )
            {
                boolean isASAConnectInfo = false;
                // retVal is set right away, so with NONE affinity the info of getConnectionInfo
                // (seeded from -sqlconnect) is returned even when no other option was given.
                ASAConnectionInfo connInfo = ( ASAConnectionInfo )( retVal = getConnectionInfo() );
                for( int i = 0; i < options.length; i++ )
                {
                    switch( options[i].getID() )
                    {
                    case OPT_DEFAULT_TO_THIS_PLUGIN:
                        isASAConnectInfo = true;
                        break;

                    case OPT_SQLCONNECT:
                        // Under any other affinity the -sqlconnect string is still merged below,
                        // but the claim must then come from -sa or from the DSN check.
                        if( affinity == ISQLPlugin.CommandLineOptionAffinity.WEAK
                                || affinity == ISQLPlugin.CommandLineOptionAffinity.NONE )
                        {
                            isASAConnectInfo = true;
                        }
                        // fall through
                    case OPT_CONNECTION_STRING:
                        // Strings are merged one after another in argument order;
                        // mergeConnectionString decides which value wins when two strings set the
                        // same key.
                        connInfo.mergeConnectionString( options[i].getValue() );
                        break;

                    case OPT_DATASOURCE:
                        connInfo.dsn = options[i].getValue();
                        break;

                    case OPT_HOST:
                        connInfo.host = options[i].getValue();
                        break;

                    case OPT_PORT:
                        connInfo.port = options[i].getIntValue();
                        break;

                    default:
                        // do nothing
                    }
                }

                // If the DSN uses a SQL Anywhere driver,
                // give it connection info too.
                if( !isASAConnectInfo && connInfo.dsn != null )
                {
                    // The ODBC lookup runs only when nothing has claimed the info yet and a DSN is
                    // set; a null type leaves the info unclaimed.
                    String dsnType = ODBCUtils.getDSNType( connInfo.dsn );

                    if( dsnType != null
                            && ( dsnType.contains( "SQL Anywhere" ) || dsnType
                                    .contains( "Adaptive Server Anywhere" ) ) )
                    {
                        isASAConnectInfo = true;
                    }
                }

                // Unless this plugin was chosen, give no connection info
                // (except when there is no affinity at all).
                if( !isASAConnectInfo && affinity != ISQLPlugin.CommandLineOptionAffinity.NONE )
                {
                    // Example: {"-datasource","X"}, where X's driver type names neither family,
                    // with any affinity other than NONE gives isASAConnectInfo false, so null is
                    // returned; with NONE the same connInfo is returned.
                    retVal = null;
                }
            }
        }
        catch( IllegalArgumentException iae )
        {
        }

        return retVal;
    }

    /**
     * Returns a new ASAConnectionInfo on every call, so callers can change it without affecting
     * each other; when -sqlconnect was seen its string is merged in first.
     */
    public AbstractConnectionInfo getConnectionInfo()
    {
        ASAConnectionInfo retVal = new ASAConnectionInfo();
        if( _sqlConnect != null )
        {
            retVal.mergeConnectionString( _sqlConnect );
        }
        return retVal;
    }

    /**
     * Compares case-insensitively against each prefix, trailing space included, and the name must
     * be strictly longer than the prefix. For a prefix "P ", "p 17" matches, while "P " alone and
     * "Px" do not. driverName must be non-null, because length() is called on it.
     */
    public boolean supportsODBCDriver( String driverName )
    {
        boolean retVal = false;

        String[] supportedDrivers =
        { "SQL Anywhere ", "Adaptive Server Anywhere " };
        for( int i = 0; i < supportedDrivers.length; i++ )
        {
            // The length test rejects a name equal to the prefix; regionMatches(true, …) then
            // compares only the prefix's length, ignoring case.
            retVal = ( driverName.length() > supportedDrivers[i].length() && driverName
                    .regionMatches( true, 0, supportedDrivers[i], 0,
                            supportedDrivers[i].length() ) );
            if( retVal ) break;
        }

        return retVal;
    }

    /**
     * User DSNs are searched before system DSNs, so a user DSN hides a system DSN of the same
     * name; an unknown name, or one whose driver is unsupported, gives false.
     */
    public boolean supportsODBCDSN( String dsnName )
    {
        boolean retVal = false;

        ODBCDataSource ds = ODBCDataSource.getDataSource(
                ODBCDataSource.Type.USER_DSN, dsnName );
        if( ds == null )
        {
            ds = ODBCDataSource.getDataSource( ODBCDataSource.Type.SYSTEM_DSN,
                    dsnName );
        }

        if( ds != null )
        {
            retVal = supportsODBCDriver( ds.getDriverName() );
        }

        return retVal;
    }

    /**
     * Runs once per new connection, in this order: install the driver handler, register
     * ConnectionData, apply session options, warn if the database is read-only, then record the
     * server version with FeatureTracker, e.g. "12.0.1" for major 12, minor 0, patch 1.
     */
    @Override
    void initializeConnection( ISQLConnection isqlConn, Connection conn )
    {
        // Catching ClassCastException lets connections from other drivers skip the handler
        // installation and still go through the rest of the setup; a SQLException from either
        // setter is likewise ignored.
        try
        {
            // Install message handler to provide SQL Anywhere specific
            // localization for messages coming from driver
            WelreDexDriverMessageHandler handler = new WelreDexDriverMessageHandler(
                    this, isqlConn );
            ( ( IConnection )conn ).setASAMessageHandler( handler );
            // Install callback handler for path validation before
            // executing
            // file read/write statements
            ( ( IConnection )conn ).setSAValidateFileTransferCallback( handler );
        }
        catch( ClassCastException cce )
        {
        }
        catch( SQLException cc )
        {
        }

        // Each connection gets its own preference set built from PreferenceNamesAndDefaults, and
        // connData is passed straight to setOptions for the version checks.
        ConnectionData connData = new ConnectionData( isqlConn, conn,
                createPreferenceSet(), true );
        _connectionDataTable.put( isqlConn, connData );
        // setOptions runs only when the info is an ASAConnectionInfo whose databaseName is null or
        // anything other than utility_db (compared case-insensitively); any other info type gets
        // no options.
        AbstractConnectionInfo connInfo = isqlConn.getConnectionInfo();
        // options are not set on utility_db
        if( connInfo != null && connInfo instanceof ASAConnectionInfo
                && ( ( ( ASAConnectionInfo )connInfo ).databaseName == null
                || !( ( ASAConnectionInfo )connInfo ).databaseName
                        .equalsIgnoreCase( "utility_db" ) ) )
        {
            setOptions( isqlConn, conn, connData );
        }
        // If the connection is readonly, display a message to the user
        // in the session window.
        if( _isqlHost != null && connData.isReadOnly() )
        {
            // Shown only when a host is attached; without _isqlHost the read-only state is not
            // reported.
            _isqlHost.getIO( isqlConn ).writeln(
                    SABundleBase.getBundle().getString(
                            "WARN_READONLY_DATABASE" ),
                    4 );
        }
        // Track statistics, namely the version that the user connected to
        FeatureTracker.increment( new String[]
        { "isql", getPluginID(), "connect",
                Integer.toString( connData.getMajorVersion() ) + "." + Integer.toString( connData.getMinorVersion() ) + "."
                        + Integer.toString( connData.getPatchVersion() ) } );
    }

    /**
     * Builds one SQL string with one guarded block per option and sends it in a single execute.
     * Each block is "if( connection_property('Name') is not null ) then set temporary option
     * Name=<quoted value>;end if;", or ends in "Name=" when the value is empty. Hashtable key
     * order is unspecified, so block order can vary between runs. Any SQLException is swallowed,
     * and the statement is closed in finally whether or not execution succeeded.
     */
    private void setOptions( ISQLConnection isqlConn, Connection conn,
            ConnectionData connData )
    {
        Statement stmt = null;

        try
        {
            // The following Hashtable defines the values for the
            // options that we set. An empty string resets the option
            // to its default.
            Hashtable<String, String> optionAndDefaultTable = new Hashtable<String, String>();
            StringBuilder sb = new StringBuilder( 512 );

            optionAndDefaultTable.put( "Date_format", "" );

            optionAndDefaultTable.put( "Date_order", "" );
            optionAndDefaultTable.put( "Time_format", "" );
            optionAndDefaultTable.put( "Timestamp_format", "" );

            // Default to dbisql date format
            String datetime_format = "dbisql";
            // The format source comes from the global preferences (getPreferences(null)), not from
            // this connection's set; if no such preference exists, "dbisql" is kept.
            ISQLPreference legacyPrefs[] = getPreferences( null );
            for( ISQLPreference p : legacyPrefs )
            {
                if( p.getName().equals( "dateTimeFormatSource" ) )
                {
                    datetime_format = p.getValue();
                    break;
                }
            }
            // Only the value "sqlAnywhere" turns return_date_time_as_string on; "dbisql" or any
            // other value turns it off.
            optionAndDefaultTable.put(
                    "return_date_time_as_string",
                    datetime_format
                            .equals( "sqlAnywhere" ) ? "on"
                            : "off" );

            // Version gates: 12 and up add Progress_messages and Timestamp_with_time_zone_format,
            // below 10 adds Return_java_as_string, and 8 and up adds Time_zone_adjustment. A
            // version 9 server therefore gets the last two, and a version 12 server gets the first
            // and third.
            if( connData.getMajorVersion() >= 12 )
            {
                String[] prefKeys =
                { "showProgressMessages" };
                // This read uses the per-connection value; null or anything other than "1" sets
                // Progress_messages to off.
                String[] values = getPreferenceValues( isqlConn, prefKeys );
                if( values[0] != null
                        && values[0].equals( "1" ) )
                {
                    optionAndDefaultTable.put( "Progress_messages",
                            "formatted" );
                }
                else
                {
                    optionAndDefaultTable.put( "Progress_messages", "off" );
                }
                optionAndDefaultTable.put( "Timestamp_with_time_zone_format",
                        "" );
            }
            if( connData.getMajorVersion() < 10 )
            {
                optionAndDefaultTable.put( "Return_java_as_string", "on" );
            }
            if( connData.getMajorVersion() >= 8 )
            {
                Calendar calendar = Calendar.getInstance();
                // Current UTC offset in minutes, daylight saving included, derived from
                // milliseconds. Example: ZONE_OFFSET -18000000 plus DST_OFFSET 3600000 is
                // -14400000, /60 gives -240000, /1000 gives -240. Integer division truncates
                // toward zero, and the value is fixed at connect time.
                String tzOffset = "" + ( ( ( calendar.get( Calendar.ZONE_OFFSET ) + calendar
                        .get( Calendar.DST_OFFSET ) ) / 60 ) / 1000 );

                optionAndDefaultTable.put( "Time_zone_adjustment", tzOffset );
            }

            {
                Enumeration<String> optionNames = optionAndDefaultTable
                        .keys();
                while( optionNames.hasMoreElements() )
                {
                    String optionName = optionNames.nextElement();
                    String defaultValue = optionAndDefaultTable
                            .get( optionName );

                    // Only set options the server knows about
                    sb.append( "if( connection_property('" );
                    sb.append( optionName );
                    sb.append( "') is not null ) then " );
                    sb.append( "set temporary option " );
                    sb.append( optionName );
                    sb.append( "=" );
                    if( defaultValue.length() > 0 )
                    {
                        sb.append( SQLUtils.toSQLString( defaultValue ) );
                    }
                    sb.append( ";end if;" );
                }
            }

            stmt = conn.createStatement();
            Fortify.checkedExecute( stmt, sb.toString() );
        }
        catch( SQLException e )
        {
            // Failures while setting options are ignored.
        }
        finally
        {
            if( stmt != null )
            {
                try
                {
                    stmt.close();
                }
                catch( SQLException e )
                {
                }
                stmt = null;
            }
        }
    }

    /**
     * Returns null until a plain SAISQLPlugin has been constructed.
     */
    static SAISQLPlugin getPlugin()
    {
        return _this;
    }

    /**
     * Parses in base 10 and falls back to 0 on NumberFormatException, which Integer.parseInt also
     * throws for null. Example: "500" gives 500; "abc" or a missing value gives 0.
     */
    int getIntPreference( ISQLConnection isqlConn, String name )
    {
        int retval;
        String prefVal = getStringPreference( isqlConn, name );
        try
        {
            retval = Integer.parseInt( prefVal, 10 );
        }
        catch( NumberFormatException e )
        {
            retval = 0;
        }

        return retval;
    }

    @Override
    public String getPluginID()
    {
        // Fixed id; initializeConnection also uses it as a FeatureTracker key.
        return "SQLAnywhere";
    }

    public String getPluginName()
    {
        return SABundleBase.getBundle().getString( "SA_PLUGIN_NAME" );
    }

    /**
     * The size argument is not used, so the same image comes back for any size.
     */
    public Image getPluginImage( int size )
    {
        return ASAComponentsImageLoader.getImageIcon( "asa", 1001 )
                .getImage();
    }

    public LogonSource getLogonSource()
    {
        // A new logon source on each call, set to load through this plugin's class loader.
        LogonSource retVal = new ASADatabaseSource();
        retVal.setClassLoader( getClass().getClassLoader() );
        return retVal;
    }

    public ISQLPlanViewer getPlanViewer( ISQLConnection isqlConn )
    {
        return new SAPlanViewer( this, isqlConn );
    }

    public String getPlanFileExtension()
    {
        return "saplan";
    }

    public Customizable getCustomizableObject( ISQLConnection isqlConn )
    {
        return new SACustomizable( isqlConn );
    }

    /**
     * Builds a new set on every call from the same array the constructor registered as defaults.
     */
    @Override
    Hashtable<String, Preference> createPreferenceSet()
    {
        return createPreferenceSet( PreferenceNamesAndDefaults );
    }

    /**
     * Builds one select whose columns follow propertyIDs in order, so column i+1 holds
     * propertyIDs[i]. HOST_TCPIP_ADDRESS and unknown ids emit a null column so later positions
     * stay aligned. Example: {SERVER_NAME, DATABASE_NAME} gives "select
     * property('ServerName'),db_property('name')". An empty array gives an empty string.
     */
    @Override
    protected String composeSQLForGetConnectionProperties(
            ISQLConnection isqlConn, ISQLPlugin.ConnectionPropertyID[] propertyIDs )
    {
        StringBuilder sb = new StringBuilder();

        for( int i = 0; i < propertyIDs.length; i++ )
        {
            switch( propertyIDs[i] )
            {
            case HOST_NAME:
                sb.append( ",property('machineName')" );
                break;
            case HOST_OPERATING_SYSTEM:
                sb.append( ",property('platformVer')" );
                break;
            case HOST_TCPIP_ADDRESS:
                sb.append( ",null" );
                break;
            case SERVER_NAME:
                sb.append( ",property('ServerName')" );
                break;
            case SERVER_TCPIP_PORT:
                sb.append( ",connection_property('serverPort')" );
                break;
            case DATABASE_NAME:
                sb.append( ",db_property('name')" );
                break;
            case DATABASE_CHARSET:
                sb.append( ",db_property('charset')" );
                break;
            case CONNECTION_STRING:
                sb.append( "," );
                // Embeds the string from formatConnectionString, with the password and key shown
                // as ***, as a quoted SQL literal column.
                sb.append( SQLUtils.toSQLString( formatConnectionString( isqlConn ) ) );
                break;
            case CONNECTION_CHARSET:
                sb.append( ",connection_property('charset')" );
                break;
            default: // unknown property
                sb.append( ",null" );
                break;
            }
        }

        if( sb.length() > 0 )
        {
            // Every fragment starts with a comma, so dropping the first one leaves a plain column
            // list.
            sb.deleteCharAt( 0 ); // remove first ,
            sb.insert( 0, "select " );
        }

        return sb.toString();
    }

    /**
     * Returns the connection string with any set password and encryption key shown as ***. It
     * overwrites them on the connection's own info object, reads the string, then puts the saved
     * values back. Values that were not set are left untouched, and info types other than
     * ASAConnectionInfo fall back to the base class.
     */
    @Override
    protected String formatConnectionString( ISQLConnection isqlConn )
    {
        String retVal = null;

        AbstractConnectionInfo connInfo = isqlConn.getConnectionInfo();
        if( connInfo instanceof ASAConnectionInfo )
        {
            ASAConnectionInfo saConnInfo = ( ASAConnectionInfo )connInfo;
            String pwd = null;
            if( saConnInfo.isPasswordSet() )
            {
                pwd = saConnInfo.getPassword();
                saConnInfo.setPassword( "***" );
            }

            String key = null;
            if( saConnInfo.isDatabaseEncryptionKeySet() )
            {
                key = saConnInfo.getDatabaseEncryptionKey();
                saConnInfo.setDatabaseEncryptionKey( "***" );
            }

            // The masked values are in place only around this read.
            retVal = escapeForSQL( connInfo.getConnectionString() );

            // reset password back to the old value
            if( pwd != null )
            {
                saConnInfo.setPassword( pwd );
            }

            // reset key back to the old value
            if( key != null )
            {
                saConnInfo.setDatabaseEncryptionKey( key );
            }
        }
        else
        {
            // use default implementation if it is not ASAConnectionInfo
            retVal = super.formatConnectionString( isqlConn );
        }

        return retVal;
    }

    /**
     * Only when not committing does it look for an open transaction through TransactionStartTime.
     * If one is open, an interactive host asks Yes/No, with a don't-show-again box when it has a
     * window and a console prompt otherwise, and Yes switches doCommit to true. A non-interactive
     * host only prints that the changes were lost. Closed or auto-commit connections skip the
     * check, SQL errors leave doCommit as it was, and the final decision always goes to the base
     * class.
     */
    @Override
    protected boolean handleCommitOnExit( Connection conn, boolean doCommit )
    {
        Statement stmt = null;
        if( !doCommit )
        {
            try
            {
                if( conn.isClosed() || conn.getAutoCommit() )
                {
                    // Connection already closed and/or auto-commit,
                    // can't ask for Transaction Start Time.
                }
                else
                {
                    // Check whether a transaction is open.
                    stmt = conn.createStatement();
                    ResultSet result = stmt
                            .executeQuery( "select connection_property('TransactionStartTime')" );
                    result.next();
                    String serverTime = result.getString( 1 );
                    // A null or empty start time means no transaction is open, so nothing is
                    // shown.
                    if( serverTime != null && !serverTime.isEmpty() )
                    {
                        // Open Transaction, and we are not committing.
                        // Warn the user if isql host is interactive.
                        // If not, output to output.
                        if( _isqlHost.isInteractive() )
                        {
                            int userOption = -1;
                            if( _isqlHost.hasWindow() )
                            {
                                SybCheckBox dontShowAgainCheck = new SybCheckBox(
                                        SABundle.getBundle().getString(
                                                "DONT_SHOW_THIS_MESSAGE_AGAIN" ) );
                                // Indents the checkbox by 35 pixels on the left by wrapping its
                                // existing border inside an empty border.
                                dontShowAgainCheck
                                        .setBorder( BorderFactory
                                                .createCompoundBorder(
                                                        BorderFactory
                                                                .createEmptyBorder(
                                                                        0, 35,
                                                                        0, 0 ),
                                                        dontShowAgainCheck
                                                                .getBorder() ) );
                                userOption = _isqlHost
                                        .getDefaultIO()
                                        .promptForOptionWithAccessory(
                                                1,
                                                null,
                                                SABundle
                                                        .getBundle()
                                                        .getString(
                                                                "WARN_SAVE_UNCOMITTED_CHANGES" ),
                                                new String[]
                                                { SABundle
                                                        .getBundle()
                                                        .getString( "YES" ),
                                                        SABundle
                                                                .getBundle()
                                                                .getString( "NO" ) },
                                                1,
                                                1,
                                                dontShowAgainCheck, null );
                                // Ticking the box stores "0" for showOpenTransactionOnExitWarning
                                // and reports the change to the host.
                                if( dontShowAgainCheck.isSelected() )
                                {
                                    setStringPreference(
                                            "showOpenTransactionOnExitWarning",
                                            "0" );
                                    _isqlHost
                                            .notifyPreferenceChange(
                                                    SAISQLPlugin.this,
                                                    "showOpenTransactionOnExitWarning",
                                                    "0",
                                                    null );
                                }
                            }
                            else
                            {
                                // This is the cmd line utility
                                userOption = _isqlHost.getDefaultIO()
                                        .promptForOption( 1,
                                                null,
                                                SABundle.getBundle().getString(
                                                        "WARN_SAVE_UNCOMITTED_CHANGES" ),
                                                new String[]
                                                { SABundle.getBundle().getString( "YES" ),
                                                        SABundle.getBundle().getString( "NO" ) },
                                                1, 0 );
                            }
                            // Only 0, the index of the YES button, turns on the commit; any other
                            // return, including the initial -1, leaves doCommit false.
                            if( userOption == 0 )
                            {
                                doCommit = true;
                            }
                        }
                        else
                        {
                            _isqlHost.getDefaultIO()
                                    .writeln(
                                            SABundle.getBundle()
                                                    .getString(
                                                            "WARN_UNCOMITTED_CHANGES_WERE_LOST" ),
                                            0 );
                        }
                    }
                }
            }
            catch( SQLException e )
            {
                // Don't bother with exception for this.
            }
            finally
            {
                if( stmt != null )
                {
                    try
                    {
                        stmt.close();
                    }
                    catch( SQLException e )
                    {
                    }
                    stmt = null;
                }
            }
        }
        return super.handleCommitOnExit( conn, doCommit );
    }

    /**
     * Does nothing before a statement runs.
     */
    public void statementExecuting( ISQLConnection isqlConn, Statement st,
            String sql )
    {
    }

    /**
     * Does nothing after a statement runs.
     */
    public void statementExecuted( ISQLConnection isqlConn, Statement st,
            String sql )
    {
    }

    public boolean supportsLocking()
    {
        return true;
    }

    /**
     * Counts the distinct creator.table_name pairs that sa_locks reports for this connection's
     * number, leaving out rows whose table_name is EXCLUDEOBJECT. Two locks on the same table
     * therefore count once. It returns -1 if the query gives no row. The result set and statement
     * are closed in finally blocks, and SQLExceptions reach the caller.
     */
    public int getLockedTableCount( Connection connection ) throws SQLException
    {
        int retVal = 0;

        Statement stmt = connection.createStatement();

        try
        {
            String query = "select count( distinct( creator || '.' || table_name ) ) from sa_locks( connection_property('number') ) where table_name <> 'EXCLUDEOBJECT'";
            ResultSet rs = stmt.executeQuery( query );
            try
            {
                if( rs.next() )
                {
                    retVal = rs.getInt( 1 );
                }
                else
                {
                    retVal = -1;
                }
            }
            finally
            {
                if( rs != null )
                {
                    rs.close();
                    rs = null;
                }
            }

        }
        finally
        {
            if( stmt != null )
            {
                stmt.close();
                stmt = null;
            }
        }

        return retVal;
    }

    public ISQLLockingViewer getLockingViewer( Connection conn )
            throws SQLException
    {
        return new SQLALockingViewer( conn );
    }

    public int getLineNumberFromError( SQLException sqle, String sqlText )
    {
        int retval = 0;
        int errCode = sqle.getErrorCode();
        if( errCode == -1710 || errCode == -1709 || errCode == -627 
                || errCode == -131 )
        {
            // Find first ' and last '
            String msg = sqle.getLocalizedMessage();
            int firstIndex = msg.indexOf( '\'' );
            int lastIndex = msg.lastIndexOf( '\'' );
            if( firstIndex != -1 && lastIndex != -1 && firstIndex != lastIndex  )
            {
                String msgToAnalyze = msg.substring( 0, firstIndex );
                if( lastIndex != msg.length() - 1 )
                {
                    msgToAnalyze += msg.substring( lastIndex + 1 );
                }
                Pattern pattern = Pattern.compile( "(?:.*\\s)?([\\d]+)(?:\\s.*)?" );
                Matcher matcher = pattern.matcher( msgToAnalyze );
                if( matcher.matches() )
                {
                    String lineNumberStr = matcher.group( 1 );
                    if( lineNumberStr != null && !lineNumberStr.isEmpty() )
                    {
                        try
                        {
                            // A digit run too long for an int throws NumberFormatException and
                            // falls back to 0.
                            retval = Integer.parseInt( lineNumberStr );
                        }
                        catch( NumberFormatException e )
                        {
                            retval = 0;
                        }
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Always returns false.
     */
    private static boolean dbgEnabled()
    {
        return false;
    }
}
