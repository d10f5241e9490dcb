/*
 * Sets up server-side tracing on a database and turns the trace output into Operation objects for
 * the rest of the logger. The constructor reads connection and version details and detects a trace
 * session that is already started. start() then either installs the trace session, database
 * events, helper tables and stored procedure profiling, or joins the running session, and then
 * launches a worker thread that runs run(). That thread lists the server directory of ETD files at
 * intervals of POLLING_INTERVAL_MS, reads new records through processOneFile, and processData
 * pairs request and response records per connection through _etdRecordCache before handing
 * operations to _operations. Between scans the same thread serves flags that other threads set
 * under this object's monitor (pause, shutdown, file deletion, SPS refresh, profiling reset and
 * refresh); stop() must run off the event dispatch thread, waits for the worker, which can remove
 * the installed objects, and then closes the connection.
 */
package com.pribera.logging;

import com.sybase.asa.common.DatabaseVersion;
import com.sybase.util.Dbg;
import com.sybase.util.SQLUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * This class is responsible for installing monitoring code in the server and processing its output.
 */

class ETDProcessor implements Runnable
{
    /**
     * Localized text lookup shared by all instances; used for exception messages and for the
     * placeholder SQL shown for unknown statement handles.
     */
    private static LoggingBundleBase _bundle = LoggingBundle.getBundle();
    
    /**
     * Minimum spacing between the starts of two directory scans in run(). When a scan and the
     * request handling after it finish early, the worker sleeps for the rest of this interval.
     */
    private final static int POLLING_INTERVAL_MS = 2000;

    // The prefix used for the ETD files
    
    private final static String ETD_FILE_PREFIX = "log";
    
    private final static int MAX_FILES_PER_POLLING_INTERVAL = 2;
    
    // The owner of database objects created by this feature

    private final static String DATABASE_OBJECT_OWNER = "dbo";

    // The prefix to use for the names of all trace objects
    
    private final static String LOGGING_NAME_PREFIX = "SQLAProfiler";
    
    // The prefix to use for the names of all trace events
    
    final static String TRACE_EVENT_NAME_PREFIX = LOGGING_NAME_PREFIX + "_";
    
    // The name of the trace event session object
    
    private final static String TRACE_EVENT_SESSION_NAME = LOGGING_NAME_PREFIX;

    // The name of the directory where the ETD files are stored
    
    private final static String ETD_DIRECTORY_NAME = LOGGING_NAME_PREFIX;

    // The name of the table holding the connection IDs for connections made by this logger
    
    private final String CONNECTION_ID_TABLE_NAME = TRACE_EVENT_NAME_PREFIX + "connIDs";
    
    // The name of the trace event used to record all of the logging options
    
    final static String LOGGING_OPTIONS_TRACE_EVENT_NAME = TRACE_EVENT_NAME_PREFIX + "LoggingOptions";
    
    // The names of the trace event and database event that record basic database stats
    
    final static String BASIC_STATS_TRACE_EVENT_NAME = TRACE_EVENT_NAME_PREFIX + "BasicStats";
    
    private final static String BASIC_STATS_EVENT_NAME = TRACE_EVENT_NAME_PREFIX + "BasicStats";
    /**
     * Owner-qualified name of the shared global temporary table in which the basic stats database
     * event keeps its previous sample between runs, so the next run can compute rates from the
     * difference.
     */
    private final static String BASIC_STATS_TABLE_NAME = DATABASE_OBJECT_OWNER + "." + TRACE_EVENT_NAME_PREFIX + "BasicStats";

    // The names of the trace event and database event that record connection options
    
    final static String CONNECTION_OPTIONS_TRACE_EVENT_NAME = TRACE_EVENT_NAME_PREFIX + "ConnectionOptions";
    /**
     * Name of the connect-type database event created by install(); isInternalDatabaseEvent
     * compares event handler names against it so its handler records are treated as this code's
     * own activity.
     */
    private final static String CONNECTION_OPTIONS_EVENT_NAME = TRACE_EVENT_NAME_PREFIX + "ConnectionOptions";
    
    // The name of the trace event and database event that monitors deadlock info
    
    final static String DEADLOCK_INFO_TRACE_EVENT_NAME = TRACE_EVENT_NAME_PREFIX + "DeadlockInfo";
    private final static String DEADLOCK_INFO_EVENT_NAME = TRACE_EVENT_NAME_PREFIX + "DeadlockInfo";
    /**
     * Owner-qualified table that holds the deadlock snapshot ID last sent to the trace, so each
     * run of the deadlock event reports only snapshots newer than that ID.
     */
    private final static String DEADLOCK_INFO_LAST_ID_TABLE = DATABASE_OBJECT_OWNER + "." + TRACE_EVENT_NAME_PREFIX + "DeadlockInfo";
    
    // The delay before profiling data is refreshed
    
    private final static int PROFILING_DATA_DELAY = 2000;

    // If profiling data hasn't been refreshed for longer than this many
    // milliseconds, refresh it right away instead of restarting the timer.
    
    private final static int LONGEST_PROFILING_REFRESH_DELAY = 2000;

    // The names of the system (built in) trace events that we're interested in
    
    private final static String SYS_ConsoleLog_Error = "SYS_ConsoleLog_Error";
    private final static String SYS_ConsoleLog_Information = "SYS_ConsoleLog_Information";
    private final static String SYS_ConsoleLog_Warning = "SYS_ConsoleLog_Warning";
    private final static String SYS_HTTP_Log = "SYS_HTTP_Log";
    private final static String SYS_RLL_ConnectionError = "SYS_RLL_ConnectionError";
    
    /**
     * Request/response pairs: processData caches each Req record in _etdRecordCache for its
     * connection and matches it with the later Res record from the same connection.
     */
    private final static String SYS_RLL_ReqConnect = "SYS_RLL_ReqConnect";
    private final static String SYS_RLL_ResConnect = "SYS_RLL_ResConnect";
    private final static String SYS_RLL_Connect = "SYS_RLL_Connect";
    private final static String SYS_RLL_Disconnect = "SYS_RLL_Disconnect";
    
    private final static String SYS_RLL_ReqStatementExecute = "SYS_RLL_ReqStatementExecute";
    private final static String SYS_RLL_ResStatementExecute = "SYS_RLL_ResStatementExecute";
    private final static String SYS_RLL_ReqStatementDrop = "SYS_RLL_ReqStatementDrop";
    private final static String SYS_RLL_ResStatementDrop = "SYS_RLL_ResStatementDrop";
    
    private final static String SYS_RLL_ReqPrepare = "SYS_RLL_ReqPrepare";
    private final static String SYS_RLL_ResPrepare = "SYS_RLL_ResPrepare";
    
    private final static String SYS_RLL_ReqCachedDropStatement = "SYS_RLL_ReqCachedDropStatement";
    private final static String SYS_RLL_ResCachedDropStatement = "SYS_RLL_ResCachedDropStatement";
    
    private final static String SYS_RLL_ReqStatementValidate = "SYS_RLL_ReqStatementValidate";
    private final static String SYS_RLL_ResStatementValidate = "SYS_RLL_ResStatementValidate";
    
    private final static String SYS_RLL_ReqCursorFetch = "SYS_RLL_ReqCursorFetch";
    private final static String SYS_RLL_ResCursorFetch = "SYS_RLL_ResCursorFetch";
    private final static String SYS_RLL_ReqCursorOpen = "SYS_RLL_ReqCursorOpen";
    private final static String SYS_RLL_ResCursorOpen = "SYS_RLL_ResCursorOpen";
    private final static String SYS_RLL_ReqCursorClose = "SYS_RLL_ReqCursorClose";
    private final static String SYS_RLL_ResCursorClose = "SYS_RLL_ResCursorClose";
    private final static String SYS_RLL_ResCursorCloseByName = "SYS_RLL_ResCursorCloseByName";
    private final static String SYS_RLL_DBCursorPlan = "SYS_RLL_DBCursorPlan";
    private final static String SYS_RLL_HostVariable = "SYS_RLL_HostVariable";
    
    private final static String SYS_RLL_StartProcedure = "SYS_RLL_StartProcedure";
    private final static String SYS_RLL_StopProcedure = "SYS_RLL_StopProcedure";
    private final static String SYS_RLL_EventHandlerBegin = "SYS_RLL_EventHandlerBegin";
    private final static String SYS_RLL_EventHandlerEnd = "SYS_RLL_EventHandlerEnd";
    
    private final static String SYS_RLL_StartEventHandler = "SYS_RLL_StartEventHandler";
    private final static String SYS_RLL_StopEventHandler = "SYS_RLL_StopEventHandler";
    
    /**
     * Package-visible so other logger classes can refer to the task event names; processData turns
     * each Begin/End pair into one InternalServerOperation whose end time is set by the End
     * record.
     */
    final static String SYS_Task_CheckpointBegin = "SYS_Task_CheckpointBegin";
    final static String SYS_Task_CheckpointEnd = "SYS_Task_CheckpointEnd";
    final static String SYS_Task_DBCleanerBegin = "SYS_Task_DBCleanerBegin";
    final static String SYS_Task_DBCleanerEnd = "SYS_Task_DBCleanerEnd";
    final static String SYS_Task_BackupBegin = "SYS_Task_BackupBegin";
    final static String SYS_Task_BackupEnd = "SYS_Task_BackupEnd";
    final static String SYS_Task_CacheResizeBegin = "SYS_Task_CacheResizeBegin";
    final static String SYS_Task_CacheResizeEnd = "SYS_Task_CacheResizeEnd";
    final static String SYS_Task_CalibrateBegin = "SYS_Task_CalibrateBegin";
    final static String SYS_Task_CalibrateEnd = "SYS_Task_CalibrateEnd";
    final static String SYS_Task_SetMultiprogrammingLevelBegin = "SYS_Task_SetMultiprogrammingLevelBegin";
    final static String SYS_Task_SetMultiprogrammingLevelEnd = "SYS_Task_SetMultiprogrammingLevelEnd";
    final static String SYS_Task_ReorganizeTableBegin = "SYS_Task_ReorganizeTableBegin";
    final static String SYS_Task_ReorganizeTableEnd = "SYS_Task_ReorganizeTableEnd";
    
    private final static String SYS_RLL_ConnectionBlock = "SYS_RLL_ConnectionBlock";
    private final static String SYS_RLL_ConnectionUnBlock = "SYS_RLL_ConnectionUnBlock";
    private final static String SYS_RLL_StartTrigger = "SYS_RLL_StartTrigger";
    private final static String SYS_RLL_StopTrigger = "SYS_RLL_StopTrigger";
    private final static String SYS_RLL_ReqExecuteImmediate = "SYS_RLL_ReqExecuteImmediate";
    private final static String SYS_RLL_ResExecuteImmediate = "SYS_RLL_ResExecuteImmediate";
    private final static String SYS_RLL_ResRollback = "SYS_RLL_ResRollback";
    private final static String SYS_RLL_ReqRollback = "SYS_RLL_ReqRollback";
    private final static String SYS_RLL_ReqCommit = "SYS_RLL_ReqCommit";
    private final static String SYS_RLL_ResCommit = "SYS_RLL_ResCommit";
    
    /**
     * Only one of these three is added to the session, chosen by expensiveStatementPlanType in
     * install(); getDatabaseInfo maps whichever one a running session uses back to a plan type.
     */
    final static String SYS_RLL_ExpensiveStatement = "SYS_RLL_ExpensiveStatement";
    final static String SYS_RLL_ExpensiveStatementPlan = "SYS_RLL_ExpensiveStatementPlan";
    final static String SYS_RLL_ExpensiveStatementGraphicalPlan = "SYS_RLL_ExpensiveStatementGraphicalPlan";
    
    // The system trace events (and their severities) that are logged when all operations are logged
    
    private final static TraceEvent[] AllSystemTraceEvents = {
        new TraceEvent( SYS_ConsoleLog_Error, 100 ),
        new TraceEvent( SYS_ConsoleLog_Information, 200 ),
        new TraceEvent( SYS_ConsoleLog_Warning, 150 ),
        new TraceEvent( SYS_HTTP_Log, 250 ),
        new TraceEvent( SYS_RLL_ReqConnect, 200 ),
        new TraceEvent( SYS_RLL_ResConnect, 200 ),
        new TraceEvent( SYS_RLL_ReqPrepare, 200 ),
        new TraceEvent( SYS_RLL_ResPrepare, 200 ),
        new TraceEvent( SYS_RLL_ReqStatementDrop, 200 ),
        new TraceEvent( SYS_RLL_ResStatementDrop, 200 ),
        new TraceEvent( SYS_RLL_ReqStatementExecute, 200 ),
        new TraceEvent( SYS_RLL_ResStatementExecute, 200 ),
        new TraceEvent( SYS_RLL_ReqCursorOpen, 200 ),
        new TraceEvent( SYS_RLL_ResCursorOpen, 200 ),
        new TraceEvent( SYS_RLL_ReqCursorClose, 200 ),
        new TraceEvent( SYS_RLL_ResCursorClose, 200 ),
        new TraceEvent( SYS_RLL_ReqCursorFetch, 200 ),
        new TraceEvent( SYS_RLL_ResCursorFetch, 200 ),
        new TraceEvent( SYS_RLL_ReqCommit, 200 ),
        new TraceEvent( SYS_RLL_ResCommit, 200 ),
        new TraceEvent( SYS_RLL_ReqRollback, 200 ),
        new TraceEvent( SYS_RLL_ResRollback, 200 ),
        new TraceEvent( SYS_RLL_ReqExecuteImmediate, 200 ),
        new TraceEvent( SYS_RLL_ResExecuteImmediate, 200 ),
        new TraceEvent( SYS_RLL_DBCursorPlan, 200 ),
        new TraceEvent( SYS_RLL_ConnectionError, 100 ),
        new TraceEvent( SYS_RLL_Connect, 200 ),
        new TraceEvent( SYS_RLL_Disconnect, 200 ),
        new TraceEvent( SYS_RLL_ConnectionBlock, 200 ),
        new TraceEvent( SYS_RLL_ConnectionUnBlock, 200 ),
        new TraceEvent( SYS_RLL_StartProcedure, 200 ),
        new TraceEvent( SYS_RLL_StopProcedure, 200 ),
        new TraceEvent( SYS_RLL_StartTrigger, 200 ),
        new TraceEvent( SYS_RLL_StopTrigger, 200 ),
        new TraceEvent( SYS_RLL_HostVariable, 200 ),
        new TraceEvent( SYS_RLL_ResCursorCloseByName, 200 ),
        new TraceEvent( SYS_RLL_StartEventHandler, 200 ),
        new TraceEvent( SYS_RLL_StopEventHandler, 200 ),
        new TraceEvent( SYS_RLL_EventHandlerBegin, 200 ),
        new TraceEvent( SYS_RLL_EventHandlerEnd, 200 ),
        new TraceEvent( SYS_RLL_ReqCachedDropStatement, 200 ),
        new TraceEvent( SYS_RLL_ResCachedDropStatement, 200 ),
        new TraceEvent( SYS_RLL_ReqStatementValidate, 200 ),
        new TraceEvent( SYS_RLL_ResStatementValidate, 200 ),
        new TraceEvent( SYS_Task_CheckpointBegin, 200 ),
        new TraceEvent( SYS_Task_CheckpointEnd, 200 ),
        new TraceEvent( SYS_Task_DBCleanerBegin, 200 ),
        new TraceEvent( SYS_Task_DBCleanerEnd, 200 ),
        new TraceEvent( SYS_Task_BackupBegin, 200 ),
        new TraceEvent( SYS_Task_BackupEnd, 200 ),
        new TraceEvent( SYS_Task_CacheResizeBegin, 200 ),
        new TraceEvent( SYS_Task_CacheResizeEnd, 200 ),
        new TraceEvent( SYS_Task_CalibrateBegin, 200 ),
        new TraceEvent( SYS_Task_CalibrateEnd, 200 ),
        new TraceEvent( SYS_Task_SetMultiprogrammingLevelBegin, 200 ),
        new TraceEvent( SYS_Task_SetMultiprogrammingLevelEnd, 200 ),
        new TraceEvent( SYS_Task_ReorganizeTableBegin, 200 ),
        new TraceEvent( SYS_Task_ReorganizeTableEnd, 200 )
    };
    
    // The constructor arguments and the logging options

    private Connection _connection;
    /**
     * Sink for the operations built from trace records and for the server info, SPS data and
     * profiling data gathered by this class; the worker thread writes to it while the UI reads it.
     */
    private Operations _operations;
    /**
     * Logging options. When installing, start() and install() read them, so setOptions must come
     * first; when joining a running session, getDatabaseInfo fills in fields of this object from
     * that session.
     */
    private ETDProcessorOptions _options;
 
    // The ID of the connection we're using
    
    private int _myConnectionID;
    
    // Connection IDs used by profilers - their operations are ignored
    
    private HashSet<Integer> _profilerConnectionIDs = new HashSet<Integer>();
    
    // The user id used for the above connection
    
    private String _myUserID;
 
    // Server version information
    
    private String _serverVersion;
    
    // This is true if an existing session was found that we could use
    
    private boolean _loggingSessionExists;
    
    // The name of the directory in the file system where the ETD files are stored
    
    private String _etdDir;
    
    // ETD Processor state and other variables
    
    private ArrayList<ETDProcessorListener> _listeners = new ArrayList<ETDProcessorListener>();

    private boolean _printOperations = false;
    
    /**
     * Wall-clock time at which the latest unpaused scan began; guarded by the object's monitor
     * because getLastScanTime reads it from another thread.
     */
    private long _lastScanTime;
    
    /**
     * Non-null from start() until stop() ends the worker; start() throws while it is set.
     */
    private Thread _workerThread;

    // Requests made to the worker thread
    
    private boolean _paused = false;
    /**
     * Set by deleteETDFiles and cleared by the worker in the same synchronized block in which it
     * reads the request.
     */
    private boolean _deleteFilesRequested = false;
    /**
     * Set by stop(); the worker reads it after each processed file and after each unpaused scan.
     */
    private boolean _shutdownRequested = false;
    
    // This is true if the monitoring objects should be removed when stopping
    
    private boolean _uninstallRequested = false;
    /**
     * Set by start() and requestSPSRefresh; the worker clears it and captures the SPS data when
     * _dbSupportsSPS is true, otherwise the request is simply consumed.
     */
    private boolean _refreshSPSRequested = false;
    
    // True if the database supports Statement Performance Summary
    
    private boolean _dbSupportsSPS;
    
    // Variables used to schedule refreshes of profiling data
    
    private Timer _profilingTimer;
    /**
     * Time at which fetchProfilingData last finished reading; scheduleProfilingDataUpdate compares
     * it with LONGEST_PROFILING_REFRESH_DELAY to decide between an immediate refresh and
     * restarting the timer.
     */
    private long _profilingLastRefreshTime;
    /**
     * Set by the profiling timer, by scheduleProfilingDataUpdate or by resetProfilingData; the
     * worker clears it and calls fetchProfilingData.
     */
    private boolean _profilingRefreshRequested;
    /**
     * Set by requestResetProfilingData; the worker clears it and resets the server's procedure
     * profiling counters before any refresh in the same pass.
     */
    private boolean _profilingResetRequested;
    
    // Convenient date formatter
    
    private DateFormat _canonicalDateFormatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS" );
    
    // The last ETD file and record that have been processed
    
    private int _lastETDFileNumber = -1;
    /**
     * Modification time of file _lastETDFileNumber when it was last listed; if a later listing
     * shows the same time, run() does not read that file again.
     */
    private java.util.Date _lastETDFileModifiedTime = null;
    /**
     * Number of the last record processed in the current file, or -1 to start at its first record;
     * processOneFile skips past it when the same file is read again.
     */
    private int _lastETDRecordNumber = -1;
    
    // This is a prepared statement that is used to read ETD files
    
    private PreparedStatement _getETDRecordsStatement;

    // The constructor - get basic information from the database
    
    ETDProcessor( Connection connection, Operations operations ) throws SQLException
    {
        _connection = connection;
        // Prepared lazily by processOneFile on first use, on the same connection.
        _getETDRecordsStatement = null; // Initialize this later
        _operations = operations;
 
        // Default options; getDatabaseInfo writes into this object when a started session is
        // found, and setOptions can replace it before start().
        _options = new ETDProcessorOptions();
        
        // Set the timestamp format for this connection

        try( Statement s = connection.createStatement() ) {
            // Sets a temporary option on this connection so timestamp-with-time-zone values come
            // back in one fixed text layout.
            s.execute( "set temporary option timestamp_with_time_zone_format='YYYY-MM-DD HH:NN:SS.SSS +HHNN'" );
        }

        // Gather some basic information and check whether another profiler
        // already has a logging session running on this database
        
        getDatabaseInfo();
    }
    
    /**
     * True when the constructor found a started trace session; start() then joins that session
     * instead of installing a new one.
     */
    boolean hasExistingSession()
    {
        return _loggingSessionExists;
    }
    
    // Return 'true' if the operation was done by this code when doing
    // database housekeeping.
    
    static boolean isInternalOperation( Operation op )
    {
        // Operations raised by trace events whose names carry TRACE_EVENT_NAME_PREFIX, such as the
        // logging options, basic stats and deadlock events, are recognised as coming from this
        // code.
        if( ( op instanceof UserTraceOperation )
            && ( ( (UserTraceOperation)op ).getName().startsWith( TRACE_EVENT_NAME_PREFIX ) ) ) {

            return true;
        }
        return false;
    }
    
    // Return 'true' if the database event is something that this code created
    // as part of maintaining the database.

    private boolean isInternalDatabaseEvent( String eventName )
    {
        // Each check asks whether one of the three database event name constants ends with the
        // given name, so the full prefixed name, or a trailing part of it, is accepted.
        if( CONNECTION_OPTIONS_EVENT_NAME.endsWith( eventName ) ) {
            return true;
        }
        if( BASIC_STATS_EVENT_NAME.endsWith( eventName ) ) {
            return true;
        }
        if( DEADLOCK_INFO_EVENT_NAME.endsWith( eventName ) ) {
            return true;
        }
        return false;
    }
    
    /**
     * The new object replaces the current one outright; start() and install() read whatever is set
     * at the time they run.
     */
    void setOptions( ETDProcessorOptions options )
    {
        _options = options;
    }

    ETDProcessorOptions getOptions()
    {
        return _options;
    }

    // Add the contents of the CONNECTION_ID_TABLE_NAME table to '_profilerConnectionIDs'.
    
    private void refreshProfilerConnectionIDs( Statement statement ) throws SQLException
    {
        // Uses the caller's statement when one is given; otherwise creates one and closes it in
        // the finally block. processData passes null because it holds no statement.
        boolean close = false;
        
        if( statement == null ) {
            close = true;
            statement = _connection.createStatement();
        }
        
        // IDs are only added, never removed here; IDs already present stay, and duplicates
        // collapse in the HashSet.
        try( ResultSet r = statement.executeQuery( "select * from [" + DATABASE_OBJECT_OWNER + "].[" + CONNECTION_ID_TABLE_NAME + "]" )) {

            while( r.next() ) {
                
                int connID = r.getInt( 1 );
                
                _profilerConnectionIDs.add( connID );
            }
        }
        finally {
            if( close ) {
                try {
                    statement.close();
                } catch (SQLException e) {
                }
                statement = null;
            }
        }
    }

    // Start the thread that monitors the database
    
    void start() throws ETDProcessorException
    {
        // A processor can be started once while its worker exists; a second call throws
        // IllegalStateException.
        if( _workerThread != null ) {
            throw new IllegalStateException( "You can't start a processor that is already started" );
        }
        try( Statement statement = _connection.createStatement() ) {
            
            // A new install first sets procedure profiling on or off per logAllOperations, then
            // creates the trace objects and the ETD directory in install().
            if( !_loggingSessionExists ) {
                setupStoredProcedureProfiling( statement );
                install();
            }
            else {

                // Record this connection as a profiler connection
                
                statement.execute(  "insert into [" + DATABASE_OBJECT_OWNER + "].[" + CONNECTION_ID_TABLE_NAME + "] values(" + _myConnectionID + ")" );
                // Committed at once so the new row in the connection ID table is visible to other
                // connections that read it.
                _connection.commit();
                
                // If we're recording stored procedure statistics, set that up now
                
                if( _options.logAllOperations ) {
                    // The temporary procedure and local # tables that fetchProfilingData reads are
                    // created on this connection, so a processor joining a running session makes
                    // its own.
                    setupStoredProcedureProfiling( statement );
                }
            }

            // Get some basic server information
            
            captureServerInfo( statement );
            
            // Asks the worker to capture SPS data on its first pass through the request section of
            // its loop.
            synchronized( this ) {
                _refreshSPSRequested = true;
            }
            
            // Loads the profiler connection IDs, including the one just inserted or created by
            // install(), so processData drops records from those connections.
            refreshProfilerConnectionIDs( statement );
            
            // The worker runs this object's run(); from here on it shares _connection with the
            // calling thread.
            _workerThread = new Thread( this, "ETDProcessor" );
            // The worker runs one step below normal thread priority.
            _workerThread.setPriority( Thread.NORM_PRIORITY - 1 );
            _workerThread.start();
        }
        catch( SQLException ex ) {
            // SQL failures during setup become one localized ETDProcessorException; install()
            // throws its own ETDProcessorException for its individual steps.
            throw new ETDProcessorException( _bundle.get( "ETD_PROCESSOR_COULD_NOT_START_PROFILING" ), ex );
        }
    }
    
    // Temporarily hold off retrieving information
    
    void pause()
    {
        // Meant for the event dispatch thread. While the flag is set, the worker skips the
        // directory scan but still handles the other requests in its loop.
        assert( SwingUtilities.isEventDispatchThread() );
        
        synchronized( this ) {
            if( !_paused ) {
                _paused = true;
            }
        }
    }

    // Allow information retrieval to resume
    
    void resume()
    {
        // Meant for the event dispatch thread; clearing the flag lets the next loop of the worker
        // scan again.
        assert( SwingUtilities.isEventDispatchThread() );
        
        synchronized( this ) {
            if( _paused ) {
                _paused = false;
                // notify() needs the monitor of the object it is called on, hence the nested lock
                // on the Thread object.
                synchronized( _workerThread ) {
                    _workerThread.notify();
                }
            }
        }
    }

    // Stop the worker thread and optionally revert to the state prior to when monitoring started
    
    void stop( boolean uninstall )
    {
        // stop() blocks until the worker exits, so it must not run on the event dispatch thread,
        // where the worker's invokeLater callbacks are executed.
        assert( !SwingUtilities.isEventDispatchThread() );
        
        if( _workerThread != null && _workerThread.isAlive() ) {

            // Request shutdown and wait for it...
            
            synchronized( this ) {
                // Both flags are written in one synchronized block, so the worker sees the
                // uninstall choice together with the shutdown request.
                _uninstallRequested = uninstall;
                _shutdownRequested = true;
            }
            
            // Wait for the thread to exit
            
            while( ( _workerThread != null ) && _workerThread.isAlive() ) {
                try {
                    // Waits in 200 ms slices; an interrupt only restarts the wait, it does not
                    // abandon it.
                    _workerThread.join(200);
                }
                catch( java.lang.InterruptedException e ) {
                    continue;
                }
            }
            
            _workerThread = null;
        }
        // The connection is closed even when no worker was running, for example after start()
        // failed.
        disconnect();
    }

    // Add a listener that's notified of major events
    
    void addListener( ETDProcessorListener listener )
    {
        // The fire methods copy this list on the event dispatch thread before notifying, so a
        // listener can remove itself during a callback.
        _listeners.add( listener );
    }

    // Remove a listener
    
    void removeListener( ETDProcessorListener listener )
    {
        _listeners.remove( listener );
    }

    // Return the server version
    
    String getServerVersion()
    {
        // Product version text read by the constructor from the ProductVersion property.
        return _serverVersion;
    }
    
    // Stuff that should be captured at the start

    private void getDatabaseInfo() throws SQLException
    {
        // Get some basic information about the current connection
        
        try( Statement s = _connection.createStatement( ResultSet.TYPE_FORWARD_ONLY,
                                                        ResultSet.CONCUR_READ_ONLY ) )
        {
            // Put everything into one query
            
            try( ResultSet r = s.executeQuery( "select connection_property('number')"
                    + ",current user"
                    + ",property('ProductVersion')"
                    + ",( select count(*) from sys.SYSTABLE where creator=0 and table_name = 'GTSYSPERFCACHEPLAN' )" )) {
                // Assumes one row with four columns: connection number, current user, product
                // version and a count of system tables named GTSYSPERFCACHEPLAN created by user 0.
                r.next();

                _myConnectionID = r.getInt(1);
                _myUserID = r.getString(2);
                _serverVersion = r.getString(3);
                // The SPS capture copies from that system table, so its presence decides
                // _dbSupportsSPS; a count of 1 means supported.
                _dbSupportsSPS = r.getInt(4) == 1; 
            }

            // See if the 'SQLAProfiler' trace event session already exists. A session
            // that isn't started is dropped.
            
            _loggingSessionExists = false;

            // A session that exists and is started is reused; one that exists but isn't started is
            // dropped so install() can create it again.
            try( ResultSet r = s.executeQuery( "select started from sp_trace_event_sessions('SQLAProfiler')" )) {
                if( r.next() ) {
                    boolean started = r.getInt(1) > 0;

                    if( started ) {
                        _loggingSessionExists = true;
                    }
                    else {
                        s.execute( "drop trace event session if exists SQLAProfiler unconditionally" );
                    }
                }
            }

            // If there is an existing logging session, collect information about what it's doing.
            
            if( _loggingSessionExists ) {
                
                // First, figure out if we're logging everything or just expensive statements.
                
                _options.logAllOperations = true;
                // Defaults for a joined session before its event list is inspected;
                // loggedUserTraceEvents is replaced by a fresh list that is filled further down.
                _options.logExpensiveStatements = false;
                
                ArrayList<TraceEvent> loggedEvents = new ArrayList<TraceEvent>();
                
                _options.loggedUserTraceEvents = loggedEvents;

                // Only the first row returned is inspected. SYS_RLL_Connect means every operation
                // is logged; any of the other three names means expensive statements are logged,
                // and the name tells which plan type.
                String getEventsQuery = "select event_name from sp_trace_event_session_events('SQLAProfiler') where event_name in ('SYS_RLL_Connect','SYS_RLL_ExpensiveStatementGraphicalPlan','SYS_RLL_ExpensiveStatementPlan','SYS_RLL_ExpensiveStatement')";

                try( ResultSet r = s.executeQuery( getEventsQuery ) ) {
                    if( r.next() ) {
                        String eventName = r.getString( 1 );

                        if( eventName.equalsIgnoreCase( "SYS_RLL_Connect" ) ) {
                            _options.logAllOperations = true;
                            _options.logExpensiveStatements = false;
                        }
                        else {
                            _options.logAllOperations = false;
                            _options.logExpensiveStatements = true;
                            
                            if( eventName.equalsIgnoreCase( SYS_RLL_ExpensiveStatement ) ) {
                                // Mapping matches install(): plain event gives 2, text plan event
                                // gives 1, graphical plan event gives 0.
                                _options.expensiveStatementPlanType = 2;
                            }
                            else if( eventName.equalsIgnoreCase( SYS_RLL_ExpensiveStatementPlan ) ) {
                                _options.expensiveStatementPlanType = 1;
                            }
                            else {
                                _options.expensiveStatementPlanType = 0;
                            }
                        }
                    }
                    else {
                        // No matching event means neither mode is on, and the user trace event
                        // list stays empty.
                        _options.logAllOperations = false;
                        _options.logExpensiveStatements = false;
                    }
                }
                catch( SQLException ex ) {
                    throw ex;
                }
                
                // Now, if we're doing everything, get the user-defined trace events that we're monitoring,
                // along with their severity levels.
                
                if( _options.logAllOperations ) {

                    // Lists the session's user trace events with their severities, leaving out
                    // names that match the system and internal patterns, sorted by name.
                    String getSeveritiesQuery = "select SE.event_name,TE.severity from sp_trace_event_session_events('SQLAProfiler') SE join sp_trace_events() TE on SE.event_name=TE.event_name where SE.event_name not like 'SYS_%' and SE.event_name not like 'SQLAProfiler_%' order by SE.event_name";

                    try( ResultSet r = s.executeQuery( getSeveritiesQuery ) ) {
                        while( r.next() ) {
                            loggedEvents.add( new TraceEvent( r.getString(1), r.getInt(2) ) );
                        }
                    }
                    catch( SQLException ex ) {
                        throw ex;
                    }
                    
                } // end if collecting each user-specified trace event

                if( _options.logExpensiveStatements ) {
                    // TBD: Get thresholds
                }

                // Now get the disk space limits and the ETD directory from the options of the
                // file target.

                String getTargetOptionsQuery = "select option_name,option_value from sp_trace_event_session_target_options('SQLAProfiler')";

                // -1 marks the disk space limit as unknown; it stays -1 unless both max_size and
                // num_files are positive.
                _options.maxETDDiskSpace = -1;
                
                try( ResultSet r = s.executeQuery( getTargetOptionsQuery ) ) {

                    long maxFileSize = 0;
                    long maxFileCount = 0;
                    
                    // If a value fails to parse, the NumberFormatException handler below ends this
                    // loop and skips the size calculation, leaving maxETDDiskSpace at -1, while a
                    // directory already read stays set.
                    while( r.next() ) {
                        String optionName = r.getString( 1 );
                        String optionValue = r.getString( 2 );

                        if( optionName.equalsIgnoreCase( "max_size" ) ) {
                            maxFileSize = Long.parseLong( optionValue );
                        }
                        else if( optionName.equalsIgnoreCase( "num_files" ) ) {
                            maxFileCount = Long.parseLong( optionValue );
                        }
                        else if( optionName.equalsIgnoreCase( "filename_prefix" ) ) {
                            // Get the directory name by stripping off the file prefix
                            if( optionValue.length() > 4 ) {
                                // The prefix option is the ETD directory plus a separator and
                                // "log", four characters in all, so dropping four characters
                                // recovers the directory; "/tmp/d/log" gives "/tmp/d".
                                _etdDir = optionValue.substring( 0, optionValue.length() - 4 );
                            }
                        }
                    }

                    if( ( maxFileSize > 0 ) && ( maxFileCount > 0 ) ) {
                        // Converts bytes per file to whole megabytes, rounded, and multiplies by
                        // the file count; max_size 2097152 and num_files 10 give 2 × 10 = 20.
                        _options.maxETDDiskSpace = (int)(Math.round( maxFileSize / 1048576.0 ));
                        _options.maxETDDiskSpace *= maxFileCount;
                    }
                }
                catch( NumberFormatException ex ) {
                    // Ignore option values that can't be parsed
                }
                catch( SQLException ex ) {
                    throw ex;
                }

            } // end if logging session exists
        }
    }

    /**
     * Closes and forgets the connection; afterwards getTotalETDFileSize returns 0 and uninstall
     * returns without doing anything.
     */
    private void disconnect()
    {
        if( _connection != null ) {
            try {
                if( !_connection.isClosed() ) {
                    _connection.close();
                }
            } catch (SQLException e) {
                // There's nothing to do here
            }
            finally {
                _connection = null;
            }
        }
    }

    /**
     * Replaces each character that isn't a letter or digit with '_', so "my server-1" becomes
     * "my_server_1"; used for the server and database parts of the ETD directory name.
     */
    private String removeNonFileSystemCharacters( String str )
    {
        StringBuilder sb = new StringBuilder();

        for( int i = 0; i < str.length(); i++ ) {
            char ch = str.charAt(i);
            if( !Character.isLetter( ch ) && ! Character.isDigit( ch ) ) {
                ch = '_';
            }
            sb.append( ch );
        }

        return sb.toString();
    }

    /**
     * Builds the server-side objects in several batches on one statement: connection ID table and
     * connection options event, basic stats event, deadlock event, server options, the ETD
     * directory, then the trace session with its file target, and finally a trigger of the
     * connection options event for other connections. Any SQL failure becomes an
     * ETDProcessorException.
     */
    private void install() throws ETDProcessorException
    {
        // Get a list of every trace event that we're interested in

        ArrayList<String> interestingTraceEvents = new ArrayList<String>();

        // System trace events join the session only when every operation is logged; the user trace
        // events below are added in either mode.
        if( _options.logAllOperations ) {
            for( TraceEvent e : AllSystemTraceEvents ) {
                interestingTraceEvents.add( e.eventName );
            }
        }

        // Get the trace events supplied by the user

        for( TraceEvent evt : _options.loggedUserTraceEvents ) {
            // loggedUserTraceEvents is iterated without a null check, so the options must carry a
            // list, even an empty one.
            interestingTraceEvents.add( evt.eventName );
        }
        
        // Get a little information about the current connection and then drop any
        // existing logging data
        
        try( Statement s = _connection.createStatement( ResultSet.TYPE_FORWARD_ONLY,
                                                        ResultSet.CONCUR_READ_ONLY ) )
        {

            // Get some basic information about the current connection
            String getConnectionInformation =  "select connection_property('number')"
                    + ",current user,property('TempDir')"
                    + ",property('Platform')"
                    + ",property('ServerName')"
                    + ",current database";
            String tempDir;
            String platform;
            String serverName;
            String databaseName;
            
            try( ResultSet r = s.executeQuery( getConnectionInformation )) {
                r.next();

                // Re-reads the connection number and user and also reads the server's temp
                // directory, platform, server name and database name, which decide where the ETD
                // files go.
                _myConnectionID = r.getInt(1);
                _myUserID = r.getString(2);
                tempDir = r.getString(3);
                platform = r.getString(4);
                serverName = r.getString(5);
                databaseName = r.getString(6);
            }

            StringBuilder sb = new StringBuilder();
            
            // Create a table that is used to hold the connection IDs being used for profiling
            
            sb.append( "drop table if exists [" + DATABASE_OBJECT_OWNER + "].[" + CONNECTION_ID_TABLE_NAME + "];\n" );
            // The table is dropped and created again, so any earlier IDs are lost; only this
            // connection's ID is present until joining processors insert theirs in start().
            sb.append( "create table [" + DATABASE_OBJECT_OWNER + "].[" + CONNECTION_ID_TABLE_NAME + "] ( conn_id int );\n" );
            sb.append( "insert into [" + DATABASE_OBJECT_OWNER + "].[" + CONNECTION_ID_TABLE_NAME + "] values(" + _myConnectionID + ");\n" );

            // Create the trace event that holds logging options and a database event to hold connection information
            
            sb.append( "create or replace temporary trace event " + LOGGING_OPTIONS_TRACE_EVENT_NAME + "(loggingOptions long varchar);\n" );

            // This list decides which connection properties the connect event reports, plus
            // AppInfo, Name and UserID appended after the loop.
            ArrayList<SAConnectionProperties.SAConnectionProperty> parms = SAConnectionProperties.getControlProperties();

            sb.append( "drop event if exists " + CONNECTION_OPTIONS_EVENT_NAME + ";\n" );
            sb.append( "create or replace temporary trace event " + CONNECTION_OPTIONS_TRACE_EVENT_NAME + "(connectionID int, parms long varchar,statementInfo long varchar);\n" );
            // A connect-type database event whose handler reports the new connection's properties
            // and, if it is blocked, what it waits on, through the connection options trace event.
            sb.append( "create event " + DATABASE_OBJECT_OWNER + "." + CONNECTION_OPTIONS_EVENT_NAME + " type connect\n" );
            sb.append( "handler begin\n" );
            sb.append( "begin try\n" );
            
            sb.append( "declare PropertyCursor cursor for select PropName,Value from sa_conn_properties(connectionID)" );
            sb.append( " where PropName in (" );
            
            boolean first = true;
            
            for( SAConnectionProperties.SAConnectionProperty p :  parms ) {
                if( !first ) {
                    sb.append( ',' );
                }
                else {
                    first = false;
                }
                
                sb.append( '\'' );
                sb.append( p.name);
                sb.append( '\'' );
            }

            // Closes the IN list with the three extra property names; the cursor returns rows
            // ordered by property name.
            sb.append( ",'AppInfo','Name','UserID') order by PropName;\n" );

            sb.append( "declare StatementCursor cursor for\n" );
            sb.append( "select PropName,Value from sa_conn_properties(connectionID)" );
            sb.append( " where PropName in ('BlockedOn','LockedRowID');\n" );
            
            sb.append( "declare connectionID int;\n" );
            sb.append( "declare propName long varchar;\n" );
            sb.append( "declare propValue long varchar;\n" );
            sb.append( "declare parms long varchar = '';\n" );
            sb.append( "declare addSeparator bit=0;\n" );
            sb.append( "declare separator char=',';\n" );
            sb.append( "declare escapeChar char='\\';\n" );
            sb.append( "declare statementInfo long varchar='';\n" );
            sb.append( "declare objectType varchar(20);\n" );
            sb.append( "declare objectID unsigned bigint;\n" );
            sb.append( "declare mutexSemID unsigned int;\n" );
            sb.append( "declare tableID int;\n" );
            // The handler takes the connection to report on from the event's ConnectionID
            // parameter, which is also how install() triggers it for existing connections.
            sb.append( "select event_parameter('ConnectionID') into connectionID;\n" );

            // Get all of the connection properties

            sb.append( "open PropertyCursor;\n" );
            sb.append( "lp: LOOP\n" );
            sb.append( "fetch next PropertyCursor into propName,propValue;\n" );
            sb.append( "if sqlcode<>0 then leave lp end if;\n" );
            // A separator goes before each pair except the first, producing name,value,name,value.
            sb.append( "if addSeparator=1 then set parms=string(parms,separator) else set addSeparator=1 end if;\n" );
            // Backslashes are doubled before commas are escaped; in the other order the backslash
            // added before a comma would be doubled too. a,b\c becomes a,b\\c and then a\,b\\c,
            // which createTokensFromCommaList reads back as a,b\c.
            sb.append( "set propValue=replace(propValue,escapeChar,escapeChar||escapeChar);\n" );
            sb.append( "set propValue=replace(propValue,separator,escapeChar||separator);\n" );
            sb.append( "set parms=string(parms,propName,separator,propValue);\n" );
            sb.append( "end loop;\n" );
            sb.append( "close PropertyCursor;\n" );

            sb.append( "select current database into propValue;\n" );
            sb.append( "set propValue=replace(propValue,escapeChar,escapeChar||escapeChar);\n" );
            sb.append( "set propValue=replace(propValue,separator,escapeChar||separator);\n" );
            // The database name is appended as one more name/value pair after the loop, escaped
            // the same way.
            sb.append( "set parms=string(parms,separator,'Database',separator,propValue);\n" );

            // See if the connection is blocked - if so, get the information about the blocking statement
            
            sb.append( "set addSeparator=0;\n" );
            sb.append( "open StatementCursor;\n" );
            sb.append( "StatementLP: LOOP\n" );
            sb.append( "fetch next StatementCursor into propName,propValue;\n" );
            sb.append( "if sqlcode<>0 then leave StatementLP end if;\n" );
            sb.append( "if addSeparator=1 then set statementInfo=string(statementInfo,separator) else set addSeparator=1 end if;\n" );
            sb.append( "set propValue=replace(propValue,escapeChar,escapeChar||escapeChar);\n" );
            sb.append( "set propValue=replace(propValue,separator,escapeChar||separator);\n" );
            sb.append( "set statementInfo=string(statementInfo,propName,separator,propValue);\n" );
            sb.append( "end loop;\n" );
            sb.append( "close StatementCursor;\n" );

            sb.append( "select Value into objectType from sa_conn_properties(connectionID) where propName='LockObjectType';\n" );
            // Turns the lock object type into its text form; the value left in propValue is
            // compared below to choose between a table ID and a mutex semaphore ID.
            sb.append( "select property('ObjectType',objectType) into propValue;\n" );
            sb.append( "set propValue=replace(propValue,escapeChar,escapeChar||escapeChar);\n" );
            sb.append( "set propValue=replace(propValue,separator,escapeChar||separator);\n" );
            sb.append( "set statementInfo=string(statementInfo,separator,'LockObjectType',separator,propValue);\n" );
            
            sb.append( "select Value into objectID from sa_conn_properties(connectionID) where propName='LockObjectOID';\n" );
            // A non-zero lock object ID is resolved through the system tables to a table ID or a
            // mutex semaphore ID, depending on the lock object type text.
            sb.append( "if( objectID <> 0 ) then\n" );
            sb.append( "if( propValue = 'TABLE' ) then\n" );       
            sb.append( "select table_id into tableID from SYS.SYSTABLE where object_id=objectID;\n" );
            sb.append( "set statementInfo=string(statementInfo,separator,'TableID',separator,tableID);\n" );
            sb.append( "elseif( propValue = 'MUTEX SEMAPHORE' ) then\n" );
            sb.append( "select mutex_semaphore_id into mutexSemID from SYS.SYSMUTEXSEMAPHORE where object_id=objectID;\n" );
            sb.append( "set statementInfo=string(statementInfo,separator,'MutexSemaphoreID',separator,mutexSemID);\n" );
            sb.append( "end if;\n" );
            sb.append( "end if;\n" );

            sb.append( "set propValue='';\n" );
            // The SQL text comes from the stack trace row with a null StackLevel; propValue is
            // cleared first so an earlier value is not reported as the SQL.
            sb.append( "select SQLStatement into propValue from sa_stack_trace('caller+procedure','sql+stack',connectionID) where StackLevel is null;\n" );
            sb.append( "set propValue=replace(propValue,escapeChar,escapeChar||escapeChar);\n" );
            sb.append( "set propValue=replace(propValue,separator,escapeChar||separator);\n" );
            sb.append( "set statementInfo=string(statementInfo,separator,'SQL',separator,propValue);\n" );

            // Send the connection options and statement information to the trace event
            
            sb.append( "notify trace event " + CONNECTION_OPTIONS_TRACE_EVENT_NAME + "(connectionID,parms,statementInfo);\n" );

            // Error -1633 is described as an invalid trace event; the handler then disables its
            // own database event. Other errors become a server warning message.
            sb.append( "end try begin catch\n"
                     + "    if( error_sqlcode() = -1633 ) then -- Trace event is not valid\n"
                     + "        alter event " + DATABASE_OBJECT_OWNER + "." + CONNECTION_OPTIONS_EVENT_NAME + " DISABLE;\n"
                     + "    else \n"
                     + "        message 'SQLA Profiler Internal Error! ' || error_procedure() || ', line' || error_line() || ': (' || error_sqlcode() || ')' || error_message() TYPE WARNING;\n"
                     + "    end if; \n"
                     + "end catch\n" );
            sb.append( "end;\n" );

            // Runs the table, the two trace events and the connect event as one batch.
            s.execute( sb.toString() );

            // Create the trace event that records basic database stats and a database event that fires every
            // five seconds to update the data.
            
            sb = new StringBuilder();
            
            // Drops the previous stats event, then creates a shared global temporary table for the
            // last sample, the stats trace event, and a database event scheduled every 5 seconds
            // through the day.
            sb.append( "drop event if exists " + BASIC_STATS_EVENT_NAME + ";" );
            sb.append( "create or replace global temporary table " + BASIC_STATS_TABLE_NAME + "(" +
                       " lastSampleTimestamp Timestamp," +
                       " lastCPUValue int," +
                       " lastDiskIOValue bigint," +
                       " lastNetworkIOValue bigint" +
                       " ) on commit preserve rows share by all;" );
            sb.append( "create or replace temporary trace event " + BASIC_STATS_TRACE_EVENT_NAME + "(" +
                       " cpu int," +
                       " diskIO bigint," +
                       " networkIO bigint," +
                       " activeReq int," +
                       " unschReq int," + 
                       " cacheSize int," +
                       " peakCacheSize int );" );
            sb.append( "create event " + DATABASE_OBJECT_OWNER + "." + BASIC_STATS_EVENT_NAME
                     + " schedule between '00:00:00' and '23:59:59' every 5 seconds"
                     + " handler begin"
                     + " begin try\n" );
            // The handler compares the current sample with the stored one; on the first run no row
            // is stored, so nothing is reported and only the sample is saved. CPU is seconds used
            // per elapsed second per core, times 100: 2.5 s over 5000 ms on 1 core gives
            // 2.5*1000/5000/1 = 0.5, reported as 50. Disk and network deltas become MB per second:
            // 10485760 bytes over 5000 ms give 2.
            sb.append( "    declare timeInterval bigint;"
                    + "     declare cpuUsage float;"
                    + "      declare lastCPUValue float;"
                    + "     declare currentCPUValue float;"
                    + "      declare lastDiskIOValue bigint;"
                    + "     declare currentDiskIOValue bigint;"
                    + "      declare lastNetworkIOValue bigint;"
                    + "     declare currentNetworkIOValue bigint;"
                    + "      declare lastSampleTimestamp timestamp;"
                    + "     declare currentSampleTimestamp timestamp;"
                    + "      declare activeReq int;"
                    + "     declare unschReq int;"
                    + "      declare cacheSize int;"
                    + "     declare peakCacheSize int;"
                    + "      declare numCores int;"
                    + "     select property('NumLogicalProcessorsUsed') into numCores;"
                    + "     select lastSampleTimestamp, lastCPUValue, lastDiskIOValue, lastNetworkIOValue"
                    + "          into lastSampleTimestamp, lastCPUValue, lastDiskIOValue, lastNetworkIOValue"
                    + "         from " + BASIC_STATS_TABLE_NAME + "\n"
                    + ";      select current timestamp,"
                    + "          cast( property( 'ProcessCPU') as float ),"
                    + "         ( cast( db_property( 'diskRead' ) as bigint ) + cast( db_property( 'diskWrite' ) as bigint ) ) * cast( db_property( 'PageSize') as bigint ),"
                    + "         cast( property( 'BytesSent' ) as bigint ) + cast( property( 'BytesReceived') as bigint ),"
                    + "         cast( property('ActiveReq') as int ),"
                    + "        cast( property('UnschReq') as int ),"
                    + "        cast( property('CurrentCacheSize') as int ),"
                    + "        cast( property('PeakCacheSize') as int )"
                    + "        into currentSampleTimestamp, currentCPUValue, currentDiskIOValue, currentNetworkIOValue,"
                    + "             activeReq, unschReq,cacheSize,peakCacheSize;\n" 
                    + "     if lastSampleTimestamp is not null then"
                    + "         set timeInterval = datediff( millisecond, lastSampleTimestamp, currentSampleTimestamp );"
                    + "         set cpuUsage = ( ( currentCPUValue - lastCPUValue ) * 1000 / timeInterval / numCores );"
                    + "          notify trace event " + BASIC_STATS_TRACE_EVENT_NAME + "("
                    + "              cast( cpuUsage * 100 as int ),"
                    + "             ( currentDiskIOValue - lastDiskIOValue ) * 1000 / ( timeInterval * 1048576 ),"
                    + "             ( currentNetworkIOValue - lastNetworkIOValue ) * 1000 / ( timeInterval * 1048576 ),"
                    + "             activeReq, unschReq, cacheSize, peakCacheSize );"
                    + "     end if;"
                    + "      delete from " + BASIC_STATS_TABLE_NAME + ";"
                    + "     insert into " + BASIC_STATS_TABLE_NAME + "( lastSampleTimestamp, lastCPUValue, lastDiskIOValue, lastNetworkIOValue  )"
                    + "          values( currentSampleTimestamp, currentCPUValue, currentDiskIOValue, currentNetworkIOValue );"
                    + " \n"
                    + "end try begin catch\n" );
            // Same error handling as the connect event: -1633 disables this event, other errors
            // become a warning message.
            sb.append( "    if( error_sqlcode() = -1633 ) then -- Trace event is not valid\n"
                     + "        alter event " + DATABASE_OBJECT_OWNER + "." + BASIC_STATS_EVENT_NAME + " DISABLE;\n"
                     + "    else \n"
                     + "        message 'SQLA Profiler Internal Error! ' || error_procedure() || ', line' || error_line() || ': (' || error_sqlcode() || ')' || error_message() TYPE WARNING;\n"
                     + "    end if; \n" 
                     + "end catch\n" );
            sb.append( "end;" );
            
            // Runs the table, trace event and scheduled event creation as one batch.
            s.execute( sb.toString() );
            
            // Create the table and database event that captures deadlock data. Note that each deadlock is output to the ETD only once.
            
            sb = new StringBuilder();
            
            // A not transactional table shared by all connections, seeded with 0, so the first
            // deadlock event reports each snapshot with a higher ID.
            sb.append( "create or replace global temporary table " + DEADLOCK_INFO_LAST_ID_TABLE + "( last_snapshot_id bigint ) not transactional share by all ;\n" );
            sb.append( "insert into " + DEADLOCK_INFO_LAST_ID_TABLE + "(last_snapshot_id) values( 0 );\n" );
            sb.append( "create or replace temporary trace event " + DEADLOCK_INFO_TRACE_EVENT_NAME + "("
                     + "snapshotId BIGINT,"
                     + "snapshotAt VARCHAR(30),"
                     + "waiter INTEGER,"
                     + "who VARCHAR(128),"
                     + "what LONG VARCHAR,"
                     + "object_id UNSIGNED BIGINT,"
                     + "record_id BIGINT,"
                     + "\"owner\" INTEGER,"
                     + "is_victim BIT,"
                     + "table_id UNSIGNED BIGINT"
                     + ");\n" );
            
            sb.append( "drop event if exists " + DEADLOCK_INFO_EVENT_NAME + ";\n" );
            sb.append( "create event " + DATABASE_OBJECT_OWNER + "." + DEADLOCK_INFO_EVENT_NAME + " type deadlock\n" );
            sb.append( "handler begin\n" );
            sb.append( "begin try\n" );
            // snapshotId starts at 0 and holds the last fetched value after the loop; if no row
            // was fetched it is still 0 and the stored ID is left alone.
            sb.append( "declare snapshotId BIGINT = 0;\n" );
            sb.append( "declare snapshotAt VARCHAR(30);\n" );
            sb.append( "declare waiter INTEGER;\n" );
            sb.append( "declare who VARCHAR(128);\n" );
            sb.append( "declare what LONG VARCHAR;\n" );
            sb.append( "declare object_id  UNSIGNED BIGINT;\n" );
            sb.append( "declare record_id BIGINT;\n" );
            sb.append( "declare \"owner\" INTEGER;\n" );
            sb.append( "declare is_victim BIT;\n" );
            sb.append( "declare table_id  UNSIGNED BIGINT;\n" );
            sb.append( "declare DeadlockInfo cursor for\n" );
            sb.append( "select snapshotId,cast(snapshotAt as VARCHAR(30)),waiter,who,what,object_id,record_id,\"owner\",is_victim,table_id\n" );
            sb.append( "from sa_report_deadlocks()\n" );
            // Rows with IDs at or below the stored one were sent by earlier runs and are skipped.
            sb.append( "where snapshotId > ( select last_snapshot_id from " + DEADLOCK_INFO_LAST_ID_TABLE + ");\n");
            sb.append( "open DeadlockInfo;\n" );
            sb.append( "lp: loop\n" );
            sb.append( "fetch next DeadlockInfo into snapshotId,snapshotAt,waiter,who,what,object_id,record_id,\"owner\",is_victim,table_id;\n" );
            sb.append( "if sqlcode<>0 then leave lp end if;\n" );
            sb.append( "notify trace event " + DEADLOCK_INFO_TRACE_EVENT_NAME + "(snapshotId,snapshotAt,waiter,who,what,object_id,record_id,\"owner\",is_victim,table_id);\n" );
            sb.append( "end loop;\n" );
            // Only when rows were read is the table's row replaced with the last fetched snapshot
            // ID.
            sb.append( "if( snapshotId <> 0 ) then\n" );
            sb.append( "truncate table " + DEADLOCK_INFO_LAST_ID_TABLE + ";\n" );
            sb.append( "insert into " + DEADLOCK_INFO_LAST_ID_TABLE + "(last_snapshot_id) values( snapshotId );\n" );
            sb.append( "end if;\n" );
            sb.append( "end try begin catch\n" );
            sb.append( "    if( error_sqlcode() = -1633 ) then -- Trace event is not valid\n"
                     + "        alter event " + DATABASE_OBJECT_OWNER + "." + DEADLOCK_INFO_EVENT_NAME + " DISABLE;\n"
                     + "    else \n"
                     + "        message 'SQLA Profiler Internal Error! ' || error_procedure() || ', line' || error_line() || ': (' || error_sqlcode() || ')' || error_message() TYPE WARNING;\n"
                     + "    end if; \n" 
                     + "end catch\n" );
            sb.append( "end;\n" );
                                    
            try {
                // This batch gets its own error message so a failure here can be told apart from
                // the generic start failure.
                s.execute( sb.toString() );
            }
            catch( SQLException ex ) {
                throw new ETDProcessorException( _bundle.get( "ETD_PROCESSOR_COULD_NOT_INSTALL_DEADLOCK_OBJECTS" ), ex );
            }
            
            // Turn deadlock logging and remembering of the last statement on or off

            sb = new StringBuilder();
            
            // Deadlock logging (set for PUBLIC) and the server option to remember the last
            // statement follow logAllOperations.
            if( _options.logAllOperations ) {
                sb.append( "set option PUBLIC.log_deadlocks='On';\n" );
                sb.append( "call sa_server_option('RememberLastStatement','On')" );
            }
            else {
                sb.append( "set option PUBLIC.log_deadlocks='Off';\n" );
                sb.append( "call sa_server_option('RememberLastStatement','Off')" );
            }
            
            s.execute( sb.toString() );

            // Get the path separator and the directory to use when creating the ETD files
            
            String pathSeparator;
            
            // The server's platform decides the separator because the files live on the server's
            // file system.
            if( platform.startsWith( "Windows" ) ) {
                pathSeparator = "\\";
            }
            else {
                pathSeparator = "/";
            }

            // If the directory exists, delete it and everything in it...

            _etdDir = tempDir + pathSeparator + ETD_DIRECTORY_NAME + "-" + removeNonFileSystemCharacters( serverName ) + "-" + removeNonFileSystemCharacters( databaseName );

            // The directory is <TempDir><sep>SQLAProfiler-<server>-<db>, cut to 250 characters;
            // server "my srv" and database "demo" give ...SQLAProfiler-my_srv-demo.
            if( _etdDir.length() > 250 ) {
                _etdDir = _etdDir.substring( 0, 250 );
            }
            
            try {
                // Removes leftovers from an earlier run. Error -1659 is tolerated; any other
                // failure stops the install.
                s.execute( "call sp_delete_directory(" + SQLUtils.toSQLString( _etdDir ) + ")");
            }
            catch( SQLException ex ) {
                if( ex.getErrorCode() != -1659 ) {
                    throw new ETDProcessorException( _bundle.get( "ETD_PROCESSOR_COULD_NOT_DELETE_TEMP_DIR_ON_SERVER" ), ex );
                }
            }

            // Now create the directory that holds the ETD files
            
            try {
                // Failure to create the directory stops the install with its own message.
                s.execute( "call sp_create_directory(" + SQLUtils.toSQLString( _etdDir ) + ")");
            }
            catch( SQLException ex ) {
                throw new ETDProcessorException( _bundle.get( "ETD_PROCESSOR_COULD_NOT_CREATE_TEMP_DIR_ON_SERVER" ), ex );
            }
            
            // Now create the trace event session that logs everything we care about

            sb = new StringBuilder();

            // Any existing session of that name is dropped unconditionally first, so the new one
            // starts with only the events listed here.
            sb.append( "drop trace event session if exists " + TRACE_EVENT_SESSION_NAME + " unconditionally;\n" );
            sb.append( "create or replace temporary trace event session " + TRACE_EVENT_SESSION_NAME + "\n" );
            
            // Add every trace event to the session

            for( String traceEventName :  interestingTraceEvents ) {
                // Each name is followed by a comma because the internal trace events are added
                // after this loop in every case.
                sb.append( " add trace event " + traceEventName );
                sb.append( ",\n" );
            }
            
            sb.append( "add trace event " + BASIC_STATS_TRACE_EVENT_NAME );
            sb.append( ",\n" );

            sb.append( "add trace event " + CONNECTION_OPTIONS_TRACE_EVENT_NAME );
            sb.append( ",\n" );
            
            sb.append( "add trace event " + LOGGING_OPTIONS_TRACE_EVENT_NAME );
            sb.append( ",\n" );
            
            // No trailing comma here; the optional expensive statement event writes its own
            // leading comma.
            sb.append( "add trace event " + DEADLOCK_INFO_TRACE_EVENT_NAME  );
            
            if( _options.logExpensiveStatements ) {
            
                String traceEventName;
                
                // Plan type 0 picks the graphical plan event, 1 the text plan event, and 2 or any
                // other value the plain event.
                switch( _options.expensiveStatementPlanType ) {
                    case 0: traceEventName = SYS_RLL_ExpensiveStatementGraphicalPlan; break;
                    case 1: traceEventName = SYS_RLL_ExpensiveStatementPlan; break;
                    default:
                    case 2: traceEventName = SYS_RLL_ExpensiveStatement; break;
                }
                
                sb.append( ",\n" );
                
                sb.append( "add trace event " + traceEventName );
                
                // -1 thresholds and null criteria mean unset; a where clause is added only when at
                // least one of the three is set.
                if( ( _options.expensiveStatementMinActiveTime != -1 ) ||
                    ( _options.expensiveStatementMinBlockedTime != -1 ) ||
                    ( _options.expensiveStatementCriteria != null ) ) {
                    
                    // needAnd turns false after the first condition is written, and a false value
                    // makes the next condition get " and " in front of it.
                    boolean needAnd = true;
                    
                    sb.append( "(where " );
                    
                    if( _options.expensiveStatementMinActiveTime != -1 ) {
                        // Thresholds are kept in milliseconds and written as seconds: 1500 ms
                        // becomes active_time>=1.5.
                        sb.append( "active_time>=" );

                        // Have to convert milliseconds to seconds...
                        
                        sb.append( Float.toString( _options.expensiveStatementMinActiveTime / 1000.0f ) );

                        needAnd = false;
                    }
                    
                    if( _options.expensiveStatementMinBlockedTime != -1 ) {
                        if( !needAnd ) {
                            sb.append( " and " );
                        }
                        
                        // Blocked time is the sum of I/O, lock and contention blocking times,
                        // compared with the threshold in seconds.
                        sb.append( "(blocked_io_time+blocked_lock_time+blocked_contention_time)>=" );

                        // Have to convert milliseconds to seconds...
                        
                        sb.append( Float.toString( _options.expensiveStatementMinBlockedTime / 1000.0f ) );

                        needAnd = false;
                    }
                    
                    if( _options.expensiveStatementCriteria != null ) {
                        if( !needAnd ) {
                            sb.append( " and " );
                        }
                        
                        // The criteria text is appended as given, so it has to be a valid
                        // condition for the trace event where clause.
                        sb.append( _options.expensiveStatementCriteria );
                        
                        needAnd = false;
                    }
                    
                    sb.append( ')');
                }
            }
            
            // Now write it to files of 2 MB each
            
            sb.append( " add target file( set filename_prefix="
                       + SQLUtils.toSQLString( _etdDir + pathSeparator + ETD_FILE_PREFIX ) );

            sb.append( '\n' );
            
            // Each file holds at most 2097152 bytes (2 MB).
            sb.append( ",max_size=2097152" );

            // The file count is set only when at least 4 MB are allowed, as megabytes divided by 2
            // per file: 20 MB gives 10 files and 5 MB gives 2. Smaller or unknown limits leave the
            // count to the server.
            if( _options.maxETDDiskSpace >= 4 ) {
                sb.append( ",num_files=" +  ( _options.maxETDDiskSpace / 2 ) );
            }

            // Records are flushed as they are written, which is what lets the worker read a file
            // while it still grows.
            sb.append( ",flush_on_write='yes'" );
            sb.append( ");\n" );
            
            // The session starts in the same batch, and the serialized options are sent to the
            // logging options trace event, with single quotes doubled to fit inside the SQL
            // literal.
            sb.append( "alter trace event session " + TRACE_EVENT_SESSION_NAME + " state=start;\n" );

            // Send the current options to the logging option trace event

            sb.append( "notify trace event " + LOGGING_OPTIONS_TRACE_EVENT_NAME + "('"
                    + _options.serialize().replace( "'", "''" ) + "');\n" );
            
            // Runs the session creation, start and options record as one batch.
            s.execute( sb.toString() );
            
            // Trigger the connection options event for every other connection so that
            // the current state of each connection is logged.
            
            sb = new StringBuilder();
            
            // Triggers the connect event for each connection other than this one, so connections
            // opened before profiling also get their options and current statement logged;
            // createInitialOperation later turns that statement into an operation.
            sb.append( "begin\n" );
            sb.append( "    declare @id int;\n" );
            sb.append( "    declare allConnectIDs cursor for select Number from " + DATABASE_OBJECT_OWNER + ".sa_conn_list(null,-1);\n" );
            sb.append( "    open allConnectIDs;\n" );
            sb.append( "    allConnectIDs: loop\n" );
            sb.append( "        fetch allConnectIDs into @id;\n" );
            sb.append( "        if SQLCODE <> 0 then leave allConnectIDs end if;\n" );
            sb.append( "        if( @id <> " + _myConnectionID + " ) then\n" );
            sb.append( "            trigger event " + CONNECTION_OPTIONS_EVENT_NAME + "(\"ConnectionID\"=@id);\n" );
            sb.append( "        end if;\n" );
            sb.append( "    end loop;\n" );
            sb.append( "end" );
            
            s.execute( sb.toString() );
        }
        catch( SQLException ex ) {
            throw new ETDProcessorException( _bundle.get( "ETD_PROCESSOR_COULD_NOT_START_PROFILING" ), ex );
        }
    }

    // Retrieve information about the server and its databases
    
    private void captureServerInfo( Statement statement ) throws SQLException
    {
        // One batch returning two result sets: a single row of 32 server and database properties,
        // then the rows of sa_db_info().
        String query = "begin\n"
             + "select\n"
             + "property('AutoMultiProgrammingLevel'),\n"
             + "property('CommandLine'),\n"
             + "property('CurrentMultiProgrammingLevel'),\n"
             + "property('IsNetworkServer'),\n"
             + "property('Language'),\n"
             + "property('MachineName'),\n"
             + "property('MaxMultiProgrammingLevel'),\n"
             + "property('MinMultiProgrammingLevel'),\n"
             + "property('NativeProcessorArchitecture'),\n"
             + "property('NumLogicalProcessors'),\n"
             + "property('NumLogicalProcessorsUsed'),\n"
             + "property('NumPhysicalProcessors'),\n"
             + "property('NumPhysicalProcessorsUsed'),\n"
             + "property('PlatformVer'),\n"
             + "property('ProcessorArchitecture'),\n"
             + "property('ProductVersion'),\n"
             + "property('ServerEdition'),\n"
             + "property('ServerName'),\n"
             + "property('StartTime'),\n"
             + "property('TempDir'),\n"
             + "db_property('AccentSensitive'),\n"
             + "db_property('CaseSensitive'),\n"
             + "db_property('CharSet'),\n"
             + "db_property('DriveBus'),\n"
             + "db_property('DriveModel'),\n"
             + "db_property('DriveType'),\n"
             + "db_property('File'),\n"
             + "db_property('FileSize'),\n"
             + "db_property('LogName'),\n"
             + "db_property('Name'),\n"
             + "db_property('NCHARCharSet'),\n"
             + "db_property('PageSize');\n"
             + "select * from sa_db_info();\n"
             + "end";
        
        // Filled from the batch and handed to _operations; fields for which no row is read keep
        // their defaults.
        ServerInfo serverInfo = new ServerInfo();
        
        if( statement.execute( query ) ) {
            ResultSet r = statement.getResultSet();

            if( r.next() ) {
                // col advances with each read, so the assignments must stay in the same order as
                // the select list.
                int col = 1;
                
                serverInfo.autoMultiprogrammingLevel = r.getString( col++ );
                serverInfo.commandLine = r.getString( col++ );
                serverInfo.currentMultiprogrammingLevel = r.getString( col++ );
                serverInfo.isNetworkServer = r.getString( col++ );
                serverInfo.serverLanguage = r.getString( col++ );
                serverInfo.machineName = r.getString( col++ );
                serverInfo.maxMultiprogrammingLevel = r.getString( col++ );
                serverInfo.minMultiprogrammingLevel = r.getString( col++ );
                serverInfo.cpuArchitecture = r.getString( col++ );
                serverInfo.numLogicalProcessors = r.getString( col++ );
                serverInfo.numLogicalProcessorsUsed = r.getString( col++ );
                serverInfo.numPhysicalProcessors = r.getString( col++ );
                serverInfo.numPhysicalProcessorsUsed = r.getString( col++ );
                serverInfo.operatingSystem = r.getString( col++ );
                serverInfo.softwareArchitecture = r.getString( col++ );
                serverInfo.serverVersion = r.getString( col++ );
                serverInfo.serverEdition = r.getString( col++ );
                serverInfo.serverName = r.getString( col++ );
                serverInfo.startTime = r.getString( col++ );
                serverInfo.tempDir = r.getString( col++ );
                serverInfo.accentSensitive = r.getString( col++ );
                serverInfo.caseSensitive = r.getString( col++ );
                serverInfo.charCharset = r.getString( col++ );
                serverInfo.driveBus = r.getString( col++ );
                serverInfo.driveModel = r.getString( col++ );
                serverInfo.driveType = r.getString( col++ );
                serverInfo.dbFileName = r.getString( col++ );
                serverInfo.dbFileSize = r.getLong( col++ );
                serverInfo.logFileName = r.getString( col++ );
                serverInfo.dbName = r.getString( col++ );
                serverInfo.ncharCharset = r.getString( col++ );
                // The page size is read last; the file size, reported in pages, is then multiplied
                // by it, so 1000 pages of 4096 bytes give 4096000.
                serverInfo.pageSize = r.getInt( col++ );

                // The file size is reported in pages - convert it to bytes

                serverInfo.dbFileSize *= serverInfo.pageSize;
            }
            
            // Now read the database information
            
            if( statement.getMoreResults() ) {
                
                ResultSet rs = statement.getResultSet();
                
                while( rs.next() ) {

                    // Columns 2, 3, 6 and 5 of sa_db_info() are passed in that order.
                    ServerInfo.DatabaseInfo ds = new ServerInfo.DatabaseInfo( rs.getString( 2 ),
                                                                              rs.getString( 3 ),
                                                                              rs.getString( 6 ),
                                                                              rs.getInt( 5 ) );

                    serverInfo.databases.add( ds );
                }
            }
            // Server info is handed over only when the batch produced a first result set.
            _operations.setServerInfo( serverInfo );
        }
    }
    
    // Setup stored procedure (server-side) profiling
    
    void setupStoredProcedureProfiling( Statement statement ) throws SQLException
    {
        // With every operation logged, server procedure profiling is switched on and the objects
        // used to read it are created; otherwise profiling is switched off.
        if( _options.logAllOperations ) {
            String query = "call sa_server_option('ProcedureProfiling','On')";
            
            statement.execute( query );

            // The profiling statistics are copied into local temporary tables by a
            // temporary stored procedure, and read from those tables.

            String query2 = "drop table if exists #SQLAProfiler_profiling";
            // Dropping first lets the tables be created again when this runs a second time on the
            // same connection.
            String query3 = "drop table if exists #SQLAProfiler_profiling_summary";
            
            statement.execute( query2);
            statement.execute( query3 );
            
            // Note that the tables start with '#' so that they're local temporary tables.
            
            query2 = "create table #SQLAProfiler_profiling_summary(" +
                    "     object_type char(1), object_name char(128), owner_name char(128), table_name char(128)," +
                    "     executions unsigned integer, millisecs unsigned integer," +
                    "    foreign_owner char(128), foreign_table char(128)," +
                    "    source_hash varchar(40), src long varchar )";
            query3 = "create table #SQLAProfiler_profiling(" +
                    "     object_type char(1), object_name char(128), owner_name char(128), table_name char(128)," +
                    "     line_num unsigned integer, executions unsigned integer, millisecs unsigned integer," +
                    "    percentage double," + 
                    "    foreign_owner char(128), foreign_table char(128) )";
            
            // Both tables are created on this connection; the procedure and fetchProfilingData use
            // them through the same connection.
            statement.execute( query2 );
            statement.execute( query3 );
            
            String querya = "drop procedure SQLAProfiler_update_profiling_tables";
                    
            try {
                // The procedure is dropped so the create below does not fail when it already
                // exists.
                statement.execute( querya  );
            }
            catch( SQLException ex ) {
                if( ex.getErrorCode() != -265 ) { // The procedure doesn't exist yet
                    throw ex;
                }
            }
            
            // The procedure copies the profile summary, leaving out objects owned by dbo, and
            // carries each object's stored source hash over. It then hashes the current source of
            // each procedure, function, event or trigger and fills src only when the hash is new
            // or changed, so src is non-null just for objects whose source must be sent again.
            // Per-line data are copied as well and the work is committed.
            query = "create temporary procedure SQLAProfiler_update_profiling_tables()\n" +
                    "begin\n" +
                    "    declare @object_type char(1);\n" +
                    "    declare @object_name char(128);\n" +
                    " \n" + 
                    "    declare @owner_name char(128);\n" +
                    "    declare @trigger_table_name char(128);\n" +
                    "    declare @source_hash varchar( 40 );\n" +
                    "    declare @old_source_hash varchar( 40 );\n" +
                    "    declare @src long varchar;\n" +
                    "    declare @foreign_owner char(128);\n" +
                    "    declare @foreign_table char(128);\n" +
                    "\n" +
                    "    declare local temporary table newSummary(\n" +
                    "        object_type char(1), object_name char(128), owner_name char(128), table_name char(128), \n" +
                    "        executions unsigned integer, millisecs unsigned integer,\n" +
                    "        foreign_owner char(128), foreign_table char(128),\n" +
                    "        source_hash varchar( 40 ), src long varchar \n" +
                    "        ) not transactional;\n" +
                    "\n" +
                    "    declare nsc cursor for select object_type, object_name, owner_name, table_name, source_hash,\n" +
                    "        foreign_owner, foreign_table from newSummary;\n" +
                    "\n" +
                    "    insert into newSummary with auto name \n" +
                    "        select * from sa_procedure_profile_summary() where owner_name <> 'dbo';\n" +
                    "\n" +
                    "    --  Copy the source hashes over from the existing table\n" +
                    "    update newSummary NS \n" +
                    "        set NS.source_hash = OS.source_hash\n" +
                    "        from #SQLAProfiler_profiling_summary OS\n" +
                    "        where OS.object_type = NS.object_type and\n" +
                    "              OS.object_name = NS.object_name and\n" +
                    "              OS.owner_name = NS.owner_name and \n" +
                    "              OS.table_name = NS.table_name;\n" +
                    "\n" +
                    "    --  For all of the procedures, compute a hash of their source\n" +
                    "    \n" +
                    "    open nsc;\n" +
                    "    AllProcedures: loop\n" +
                    "        fetch nsc into @object_type, @object_name, @owner_name, @trigger_table_name, @old_source_hash,\n" +
                    "            @foreign_owner, @foreign_table;\n" +
                    "        if SQLCODE <> 0 then leave AllProcedures end if;\n" +
                    "\n" +
                    "        --  Don't worry about the source of anything owned by dbo\n" +
                    "        if( @owner_name = 'dbo' ) then\n" +
                    "            continue AllProcedures;\n" +
                    "        end if;\n" +
                    "\n" +
                    "        --  Compute a hash of the procedure/event/trigger source\n" +
                    "        if( @object_type = 'P' or @object_type = 'F' ) then\n" +
                    "            select hash(proc_defn, 'sha1'), proc_defn into @source_hash, @src\n" +
                    "                from SYS.SYSPROCEDURE SP, SYS.SYSUSER U\n" +
                    "                where SP.proc_name = @object_name and SP.creator = U.user_id and U.user_name = @owner_name;\n" +
                    "        elseif( @object_type = 'E' ) then\n" +
                    "            select hash(action,'sha1'),action into @source_hash,@src\n" +
                    "                from SYS.SYSEVENT SE, SYS.SYSUSER U\n" +
                    "                where SE.event_name=@object_name and SE.creator=U.user_id and U.user_name=@owner_name;\n" +
                    "        elseif( @object_type = 'T' ) then\n" +
                    "            select hash(trigger_defn,'sha1'),ST.trigger_defn into @source_hash,@src\n" +
                    "                from SYS.SYSTRIGGER ST, SYS.SYSTABLE T\n" +
                    "                where ST.trigger_name=@object_name and ST.table_id=T.table_id and T.table_name=@trigger_table_name;\n" +
                    "        else\n" +
                    "            SELECT hash(G.trigger_defn,'sha1'),G.trigger_defn into @source_hash,@src\n" +
                    "                FROM SYS.SYSTRIGGER G\n" +
                    "                JOIN SYS.SYSIDX I ON I.table_id = G.foreign_table_id AND I.index_id = G.foreign_key_id\n" +
                    "                JOIN SYS.SYSCONSTRAINT C ON C.ref_object_id = I.object_id\n" +
                    "\t             JOIN SYS.SYSTAB T ON T.table_id = G.foreign_table_id\n" +
                    "                JOIN SYS.SYSUSER U ON U.user_id = T.creator\n" +
                    "\t\t     WHERE C.constraint_name = @object_name\n" +
                    "                    AND T.table_name = @foreign_table AND U.user_name = @foreign_owner\n" +
                    "                    AND G.\"event\" = @object_type;\n" +
                    "        end if;\n" +
                    "\n" +
                    "        --  If the hash doesn't match the old hash, set the source\n" +
                    "        --  column with the object's source and update the saved\n" +
                    "        --  hash code.\n" +
                    "        if( @old_source_hash is null or\n" +
                    "            @source_hash <> @old_source_hash ) then\n" +
                    "\n" +
                    "            update newSummary \n" +
                    "                set source_hash = @source_hash,\n" +
                    "                    src = @src\n" +
                    "                where current of nsc;\n" +
                    "        end if;\n" +
                    "    end loop;\n" +
                    "    close nsc;\n" +
                    "   \n" +
                    "    --  Save the local summary to the persistent summary\n" +
                    "    truncate table #SQLAProfiler_profiling_summary;\n" +
                    "    insert into #SQLAProfiler_profiling_summary with auto name\n" +
                    "        select * from newSummary;\n" +
                    "\n" +
                    "    truncate table #SQLAProfiler_profiling;\n" +
                    "    insert into #SQLAProfiler_profiling with auto name\n" +
                    "        select * from sa_procedure_profile() where owner_name <> 'dbo';\n" +
                    "\n" +
                    "    commit;\n" +
                    "\n" +
                    "end";
            
            // Creates the procedure; it runs later when fetchProfilingData calls it.
            statement.execute( query );
        }
        else {
            // Turns server procedure profiling off; the # tables and procedure from an earlier
            // call are left as they are.
            String query = "call sa_server_option('ProcedureProfiling','Off')";
            
            statement.execute( query );
        }
    }
    
    // Get the statistics, statement text and plans of the 100 slowest cached statements.
    //
    // The slowest statements are those with the highest average execution time. The batch
    // returns three result sets: the statistics for each statement/plan pair, the text of
    // each statement and the text of each plan.
    
    private void captureStatementPerformanceSummary( Statement s ) throws SQLException
    {
        // Distinct statements are taken from topK by average time, total_exec divided by num_exec,
        // into slowestStatements until 100 are held; a statement with several plans counts once
        // because duplicates are skipped. Plans, statements and topK rows not tied to those
        // statements are deleted, and the three tables are returned in turn. Errors inside the
        // batch become a server warning message.
        String query = "begin try\n"
             + "    declare local temporary table topK( \n"
             + "        stmt_hash unsigned bigint,\n"
             + "        plan_hash unsigned bigint,\n"
             + "\n"
             + "        total_exec double,\n"
             + "        total_squared_exec double,\n"
             + "        max_exec double,\n"
             + "        max_exec_updated_utc timestamp,\n"
             + "        \n"
             + "        total_blocking_time double,\n"
             + "        max_blocking_time double,\n"
             + "\n"
             + "        num_exec unsigned bigint,    \n"
             + "        total_num_rows unsigned bigint,\n"
             + "        last_updated_utc timestamp\n"
             + "    );\n"
             + "    declare local temporary table slowestStatements(\n"
             + "        stmt_hash unsigned bigint primary key,       \n"
             + "    );\n"
             + "    declare local temporary table cachedPlans like GTSYSPERFCACHEPLAN;\n"
             + "    declare local temporary table cachedStmts like GTSYSPERFCACHESTMT;\n"
             + "\n"
             + "    declare allStmts cursor for select stmt_hash from topK order by ( total_exec / num_exec ) desc;\n"
             + "    declare allPlanStmtPairs cursor for select * from topK;\n"
             + "\n"
             + "    declare @stmtCount int;\n"
             + "    declare @stmt_hash unsigned bigint;\n"
             + "\n"
             + "    insert into cachedPlans with auto name select * from SYS.GTSYSPERFCACHEPLAN;\n"
             + "\n"
             + "    insert into cachedStmts with auto name\n"
             + "        select * from SYS.GTSYSPERFCACHESTMT\n"
             + "        where stmt_text is not null and stmt_text <> 'The statement text is not available';\n"
             + "\n"
             + "    insert into topK( stmt_hash, plan_hash,\n"
             + "                      total_exec, total_squared_exec, max_exec, max_exec_updated_utc,\n"
             + "                      total_blocking_time, max_blocking_time,\n"
             + "                      num_exec, total_num_rows, last_updated_utc )\n"
             + "        select stmt_hash, plan_hash, \n"
             + "               sum_runtime, sum_square_runtime, max_seconds, last_max_time_utc,\n"
             + "               sum_blocking_time, max_blocking_time,\n"
             + "               num_exec, total_num_rows, last_time_utc \n"
             + "            from sp_find_top_statements() K\n"
             + "            where stmt_hash in ( select stmt_hash from cachedStmts );\n"
             + "\n"
             + "\n"
             + "    --  Make a list of the slowest 100 statements. \n"
             + "    --  Note that a statement may appear in the topK table more than once if it\n"
             + "    --  was executed with multiple plans.\n"
             + "    --\n"
             + "    set @stmtCount = 0;\n"
             + "    open allStmts;\n"
             + "    AllStatements: loop\n"
             + "        fetch allStmts into @stmt_hash;\n"
             + "        if SQLCODE <> 0 then leave AllStatements end if;\n"
             + "        insert into slowestStatements( stmt_hash ) on existing skip values ( @stmt_hash );\n"
             + "        select count(*) into @stmtCount from slowestStatements;\n"
             + "        if @stmtCount = 100 then leave AllStatements end if;\n"
             + "    end loop;\n"
             + "    close allStmts;\n"
             + "    message 'Found the ' || @stmtCount || ' slowest statements' to client;\n"
             + "    \n"
             + "    --  Discard those cached plans that are not associated with a slow statement\n"
             + "    --\n"
             + "    delete from cachedPlans where stmt_hash not in ( select stmt_hash from slowestStatements );\n"
             + "\n"
             + "    --  Discard those cached statements that are not in the list of slow statements\n"
             + "    --\n"
             + "    delete from cachedStmts where stmt_hash not in ( select stmt_hash from slowestStatements );\n"
             + "\n"
             + "    --  Discard the topK rows that are not associated with a slow statement\n"
             + "    --\n"
             + "    delete from topK where stmt_hash not in ( select stmt_hash from slowestStatements );\n"
             + "\n"
             + "   select K.stmt_hash, K.plan_hash, K.total_exec, K.total_squared_exec, K.max_exec,\n"
             + "          K.max_exec_updated_utc, K.total_blocking_time, K.max_blocking_time,\n"
             + "          K.num_exec, K.total_num_rows, K.last_updated_utc \n"
             + "       from topK K;\n"
             + "\n"
             + "   select S.stmt_hash, S.stmt_text from cachedStmts S;\n"
             + "\n"
             + "   select P.plan_hash, P.stmt_hash, P.plan_text from cachedPlans P;\n"
             + "\n"
             + "end try\n"
             + "begin catch\n"
             + "    message 'SQLA Profiler Internal Error! ' || error_procedure() || ', line ' || error_line() || ': (' || error_sqlcode() || ') ' || error_message() \n"
             + "        TYPE WARNING;\n"
             + "end catch;\n";

        ResultSet r = null;
        // The summary processor receives the rows; a failed capture clears it so partial data is
        // not left behind.
        StmtPerfSummaryProcessor summary = _operations.getStatementPerformanceSummaryProcessor();

        try {
            // execute returns false when the first result is not a result set; the summary is then
            // cleared.
            if( s.execute( query ) ) {

                r = s.getResultSet();            

                // First, the statistics for each statement and plan
        
                while( r.next() ) {
                    // columnNumber is 1, so the offsets 0 to 10 read columns 1 to 11 of the first
                    // select list.
                    final int columnNumber = 1;
                    
                    long plan_hash = r.getLong( columnNumber + 1 );
                    long stmt_hash = r.getLong( columnNumber + 0 );
                    double total_exec = r.getDouble( columnNumber + 2 );
                    double total_squared_exec = r.getDouble( columnNumber + 3 );
                    double max_exec = r.getDouble( columnNumber + 4 );
                    Timestamp max_exec_updated_utc = r.getTimestamp( columnNumber + 5 );
                    double total_blocking_time = r.getDouble( columnNumber + 6 );
                    double max_blocking_time = r.getDouble( columnNumber + 7 );
                    long num_exec = r.getLong( columnNumber + 8 );
                    long total_num_rows = r.getLong( columnNumber + 9 );
                    Timestamp last_updated_utc = r.getTimestamp( columnNumber + 10 );
                    
                    summary.addOrUpdateTopKData( stmt_hash,
                                                 plan_hash,
                                                 total_exec,
                                                 total_squared_exec,
                                                 max_exec,
                                                 max_exec_updated_utc,
                                                 total_blocking_time,
                                                 max_blocking_time,
                                                 num_exec,
                                                 total_num_rows,
                                                 last_updated_utc );
                }
                
                // Now read the text of each statement
            
                if( s.getMoreResults() ) {
                    // The second result set holds statement hash and text pairs.
                    r = s.getResultSet();
                    
                    while( r.next() ) {
                        final int columnNumber = 1;
                        long stmt_hash = r.getLong( columnNumber + 0 );
                        String stmt_text = r.getString( columnNumber + 1 );

                        summary.addStatement( stmt_hash, stmt_text );
                    }
                    
                }

                // And the text of each plan

                if( s.getMoreResults() ) {
                    // The third result set holds plan hash, statement hash and plan text.
                    r = s.getResultSet();
                    while( r.next() ) {
                        final int columnNumber = 1;
                        long plan_hash = r.getLong( columnNumber + 0 );
                        long stmt_hash = r.getLong( columnNumber + 1 );
                        String plan_text = r.getString( columnNumber + 2 );

                        summary.addPlan( plan_hash, stmt_hash, plan_text );
                    }
                }
                
                // Close the result set and let the GUI know that the refresh is complete

                r.close();
                // Nulled so the catch block does not close it a second time.
                r = null;
                
                // Listeners are told only after all three result sets have been read.
                summary.notifyUpdateCompleted();
            }
            else {
                summary.clear();
            }
        }
        catch( SQLException ex ) {
            // Delete anything that may have been copied...
            
            summary.clear();
            
            // The error is not rethrown after clearing the summary, so the worker loop goes on.
            if( r != null ) {
                try {
                    r.close();
                }
                catch( SQLException ex2 ) {
                }
            }
        }
    }

    // Disable and drop a database event owned by dbo. The drop is retried every
    // second while it fails with error -835.
    
    private void dropDatabaseEventIfExists( Statement statement, String eventName ) throws SQLException
    {
        // Acts only when exactly one event of that name is owned by dbo. The event is disabled
        // first, then the drop is retried once a second while it fails with -835; any other error
        // leaves the retry loop inside the batch without reaching the caller.
        String query = "if( ( select count(*) from SYS.SYSEVENT E join SYS.SYSUSER U on E.creator=U.user_id\n"
             + "      where E.event_name=" + SQLUtils.toSQLString( eventName ) + " and U.user_name=" + SQLUtils.toSQLString( DATABASE_OBJECT_OWNER ) + ") = 1 ) then\n"
             + "    alter event [" + DATABASE_OBJECT_OWNER + "].[" + eventName + "] disable;\n"
             + "    loop\n"
             + "        begin try\n"    
             + "            drop event [" + DATABASE_OBJECT_OWNER + "].[" + eventName + "];\n"
             + "        end try\n"
             + "        begin catch\n"
             + "            if( ERROR_SQLCODE() = -835 ) then\n"
             + "                waitfor delay '00:00:01';\n"
             + "                continue;\n"
             + "            end if;\n"
             + "        end catch;\n"
             + "        break;\n"
             + "    end loop;\n"
             + "end if";

        try {
            statement.execute( query );
        }
        catch( SQLException ex ) {
            throw ex;
        }
    }

    /**
     * Reverses install(): stops the session, drops the three database events, the trace session
     * and four trace events, the stats and deadlock tables and the connection ID table, then
     * deletes the ETD directory.
     */
    private void uninstall( Statement s ) throws SQLException
    {
        // Each failure replaces the one kept before, and cleanup goes on; the kept exception is
        // thrown at the end, wrapped in a localized message.
        SQLException firstExceptionEncountered = null; // Remember the most recent cleanup error and keep going
        
        if( _connection == null ) {
            return;
        }
        
        try {
            String query = "alter trace event session " + TRACE_EVENT_SESSION_NAME + " STATE=STOP";

            // Failing to stop the session aborts the uninstall at once with its own message.
            s.execute( query );
        }
        catch( SQLException ex ) {
            throw new SQLException( _bundle.get( "ERR_CANT_STOP_PROFILING_DB_ERROR" ), ex );
        }
        

        // Bail right away if this thread is being shut down...
        
        if( Thread.currentThread().isInterrupted() ) {
            // Between steps, an interrupted thread returns at once without throwing any error
            // gathered so far.
            return;
        }
        
        try {
            dropDatabaseEventIfExists( s, BASIC_STATS_EVENT_NAME );
        }
        catch( SQLException ex ) {
            firstExceptionEncountered = ex;
        }

        if( Thread.currentThread().isInterrupted() ) {
            return;
        }
        
        try {
            dropDatabaseEventIfExists( s, CONNECTION_OPTIONS_EVENT_NAME );
        }
        catch( SQLException ex ) {
            firstExceptionEncountered = ex;
        }
        
        if( Thread.currentThread().isInterrupted() ) {
            return;
        }
        
        try {
            dropDatabaseEventIfExists( s, DEADLOCK_INFO_EVENT_NAME );
        }
        catch( SQLException ex ) {
            firstExceptionEncountered = ex;
        }
        
        if( Thread.currentThread().isInterrupted() ) {
            return;
        }
        
        try {
            String query = "drop trace event session if exists " + TRACE_EVENT_SESSION_NAME + " unconditionally;\n"
                    + "drop trace event if exists " + BASIC_STATS_TRACE_EVENT_NAME + ";\n"
             + "drop trace event if exists " + CONNECTION_OPTIONS_TRACE_EVENT_NAME + ";\n"
             + "drop trace event if exists " + LOGGING_OPTIONS_TRACE_EVENT_NAME + ";\n"
             + "drop trace event if exists " + DEADLOCK_INFO_TRACE_EVENT_NAME
             ;

            s.execute( query );
        }
        catch( SQLException ex ) {
            firstExceptionEncountered = ex;
        }

        if( Thread.currentThread().isInterrupted() ) {
            return;
        }
        
        try {
            String query = "drop table if exists " + BASIC_STATS_TABLE_NAME;

            s.execute( query );
        }
        catch( SQLException ex ) {
            firstExceptionEncountered = ex;
        }

        if( Thread.currentThread().isInterrupted() ) {
            return;
        }
        
        try {
            String query = "drop table if exists " + DEADLOCK_INFO_LAST_ID_TABLE;

            s.execute( query );
         }
        catch( SQLException ex ) {
            firstExceptionEncountered = ex;
        }
        
        if( Thread.currentThread().isInterrupted() ) {
            return;
        }
        
        try {
            String query = "drop table if exists [" + DATABASE_OBJECT_OWNER + "].[" + CONNECTION_ID_TABLE_NAME + "]";

            s.execute( query );
        }
        catch( SQLException ex ) {
            firstExceptionEncountered = ex;
        }

        if( Thread.currentThread().isInterrupted() ) {
            return;
        }
        
        try {
            // Deletes the directory built by install() or read from the running session by
            // getDatabaseInfo.
            String query = "call sp_delete_directory(" + SQLUtils.toSQLString( _etdDir ) + ")";

            s.execute( query );
        }
        catch( SQLException ex ) {
            firstExceptionEncountered = ex;
        }

        if( firstExceptionEncountered != null ) {
            throw new SQLException( _bundle.get( "ERR_PROFILING_OFF_CLEANUP_FAILED" ), firstExceptionEncountered );
        }
    }
    
    // Calculate the total size of the ETD files.
    
    long getTotalETDFileSize()
    {
        // Returns 0 without a connection or directory, -1 on a SQL error, otherwise the total size
        // in bytes of the matching ETD files.
        if( _connection == null ) {
            return 0;
        }
        
        if( _etdDir == null ) {
            return 0;
        }
        
        long totalFileSize = -1;
        
        try( Statement statement = _connection.createStatement() )
        {
            // In the LIKE pattern the "_" between directory and prefix is the single-character
            // wildcard, so it matches either path separator; /tmp/d with prefix log matches
            // /tmp/d/log12.etd. When no file matches, the SQL sum is null and getLong returns 0.
            String query = "select sum(file_size) from sp_list_directory(" + SQLUtils.toSQLString( _etdDir ) + ",1) WHERE file_type='F' and file_path like '" + SQLUtils.escapeForSQLString( _etdDir ) + "_" + ETD_FILE_PREFIX + "%.etd'";
            
            try( ResultSet r = statement.executeQuery( query ) ) {
                
                if( r.next() ) {
                    totalFileSize = r.getLong( 1 );
                }

            }
        }
        catch( SQLException ex ) {
            totalFileSize = -1;
        }
        
        return totalFileSize;
    }
    
    // Ask the worker thread to delete the ETD files and wait until it has done so
    
    void deleteETDFiles()
    {
        // Sets the request flag, then polls every 200 ms until the worker clears it. The worker
        // clears the flag when it takes the request, before deleting, so this returns once the
        // request is taken; called on the worker thread itself it would not return.
        synchronized( this ) {
            _deleteFilesRequested = true;
        }
        for( ;; ) {
            synchronized( this ) {
                if( !_deleteFilesRequested ) {
                    break;
                }
            }
            try {
                Thread.sleep( 200 );
            } catch( InterruptedException ex ) {
                continue;
            }
        }
    }
    
    // Notify the listeners on the event dispatch thread that a database error has been encountered
    
    private void fireSQLFailed( SQLException ex )
    {
        // Off the event dispatch thread it posts itself with invokeLater, so listeners are always
        // called on that thread; the listener array is a copy so a listener can remove itself
        // during the callback.
        if( SwingUtilities.isEventDispatchThread() ) {
            ETDProcessorListener[] listeners = new ETDProcessorListener[ _listeners.size() ];
            _listeners.toArray( listeners );

            for( ETDProcessorListener l : listeners ) 
            {
                l.sqlFailed(ex);
            }
        }
        else {
            SwingUtilities.invokeLater( new Runnable() {

                @Override
                public void run() {
                    fireSQLFailed( ex );
                }

            });
        }
    }
    
    // Fire an event to report progress through ETD files that haven't been processed yet
    
    private void fireReadingETDBacklogEvent( final int currentFile, final int fileCount )
    {
        // Posted to the event dispatch thread. run() sends currentFile 0 when the first scan ends
        // or a shutdown interrupts it, marking the backlog as done.
        SwingUtilities.invokeLater( new Runnable() {

            @Override
            public void run() {
                if( !_listeners.isEmpty() ) {
                    ETDProcessorListener[] listeners = new ETDProcessorListener[ _listeners.size() ];
                    _listeners.toArray( listeners );

                    for( ETDProcessorListener l : listeners ) {
                        l.readingETDBacklog( currentFile, fileCount);
                    }
                }
            }

        });
    }
    
    // Fire an event to indicate that the ETD file processor is not keeping up - it's falling behind...

    private void fireETDProcessorFallingBehindEvent()
    {
        // Posted to the event dispatch thread; run() sends it when too few loops had time to
        // sleep.
        SwingUtilities.invokeLater( new Runnable() {

            @Override
            public void run() {
                if( !_listeners.isEmpty() ) {
                    ETDProcessorListener[] listeners = new ETDProcessorListener[ _listeners.size() ];
                    _listeners.toArray( listeners );

                    for( ETDProcessorListener l : listeners ) {
                        l.etdProcessorIsFallingBehind();
                    }
                }
            }

        });
    }
    
    // A simple container class used to store information about ETD files
    
    private static class ETDFile
    {
        /**
         * Full server path as listed by the query in run(), passed to processOneFile.
         */
        final String fileName;
        final java.util.Date timestamp;
        /**
         * The number between the last '_' and the last '.' of the file path, computed by the
         * listing query; used to order files and to resume from the last one read.
         */
        final int fileNumber;
        
        ETDFile( String fileName, java.util.Date timestamp, int fileNumber ) {
            this.fileName = fileName;
            this.timestamp = timestamp;
            this.fileNumber = fileNumber;
        }
    }
    
    // Read and process operations from the ETD files - this is the core of the program

    @Override
    public void run() {

        // Counters for the falling-behind check at the bottom of the loop.
        long totalLoopCount = 0;
        long totalSleepCount = 0;
        boolean isFirstScan = true;
        ArrayList<ETDFile> etdFiles = new ArrayList<ETDFile>();

        String query;
        // One batch: calls xp_read_file on the highest-numbered .etd file, then lists the .etd
        // files numbered at or above the parameter, in ascending order, with their modification
        // times. The number is the text between the last '_' and the last '.', so name_12.etd
        // gives 12.
        query = "begin\n"
                + "declare currentETDFile long nvarchar;\n"
                + "SELECT TOP 1 file_path into currentETDFile\n"
                + "FROM sp_list_directory(" + SQLUtils.toSQLString( _etdDir ) + ",1)\n"
                + "WHERE file_type='F' AND RIGHT(file_path,4)='.etd'\n"
                + "ORDER BY CAST(SUBSTRING(file_path,LOCATE(file_path,'_',-1)+1,LOCATE(file_path,'.',-1)-LOCATE(file_path,'_',-1)-1) AS INT ) DESC;\n"
                + "call xp_read_file(currentETDFile,1);\n"
                + "SELECT CAST( file_path AS NVARCHAR(1024) ),CAST(modified_date_time as TIMESTAMP),CAST(SUBSTRING(file_path,LOCATE(file_path,'_',-1)+1,LOCATE(file_path,'.',-1)-LOCATE(file_path,'_',-1)-1) AS INT ) AS FileNumber\n"
                + "FROM sp_list_directory(" + SQLUtils.toSQLString( _etdDir ) + ",1)\n"
                + "WHERE file_type='F' AND RIGHT(file_path,4)='.etd' AND FileNumber>=? ORDER BY FileNumber;\n"
                + "end\n"
                ;
        
        // Both statements live as long as the worker loop; s2 serves the SPS capture, object ID
        // lookups, profiling work and uninstall.
        try(
             PreparedStatement fileListStatement = _connection.prepareStatement( query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
             Statement s2 = _connection.createStatement( ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY ); )
        {
            // Ends any transaction left open by setup before the loop starts.
            _connection.commit();
            boolean paused;
            
            for( ;; ) {

                // Check whether processing is paused

                synchronized( this ) {
                    paused = _paused;
                }
                
                if( !paused ) {
                    // Save the scan timestamp; it's used to schedule the next scan
                    synchronized( this ) {
                        // Stamped before the listing so the sleep below is measured from the start
                        // of this scan.
                        _lastScanTime = System.currentTimeMillis();
                    }
                    
                    // First look for all of the ETD files in the directory, starting with the last one processed

                    etdFiles.clear();
      
                    // Listing from the last processed number keeps that file in the list so
                    // records appended to it can be read; the initial -1 lists files from the
                    // lowest number on.
                    fileListStatement.setInt( 1, _lastETDFileNumber );
                    
                    query = "(FileListQuery)";
                    
                    try( ResultSet r = fileListStatement.executeQuery() ) {
                        while( r.next() ) {

                            java.util.Date timestamp = r.getTimestamp( 2 );

                            // Stop at the first file that has no modification time
                            
                            if( timestamp == null )
                            {
                                // Files after one without a modification time are left for a later
                                // scan.
                                break;
                            }
                            
                            etdFiles.add( new ETDFile( r.getString( 1 ), timestamp, r.getInt( 3 ) ) );
                        }
                    }
                    
                    // Process each ETD file:
                    
                    if( !etdFiles.isEmpty() ) {
                        
                        for( int i = 0; i < etdFiles.size(); i++ ) {

                            // If the first scan is being done, show the user how many ETD files need to be processed
                            
                            if( isFirstScan ) {
                                // Progress is reported per file only during the first scan.
                                fireReadingETDBacklogEvent( i + 1, etdFiles.size() );
                            }

                            ETDFile file = etdFiles.get( i );

                            // The last processed file is read again only if its modification time
                            // changed; any other file starts from its first record. With file 7
                            // done up to record 41, a listing of 7 and 8 with 7 modified skips 42
                            // records of 7, then reads all of 8.
                            if( file.fileNumber == _lastETDFileNumber ) {

                                // Skip the last processed file if it hasn't changed since then
        
                                if( file.timestamp.equals( _lastETDFileModifiedTime ) ) {
                                    continue;
                                }
                            }
                            else {
                                // A new file is read from its first record
                                
                                _lastETDRecordNumber = -1;
                            }
                            
                            // processOneFile updates _lastETDRecordNumber as it goes.
                            processOneFile( file.fileName );
                            
                            boolean shutdownRequested = false;
                            
                            synchronized( this ) {
                                shutdownRequested = _shutdownRequested;
                            }
                
                            if( shutdownRequested ) {
                                // A shutdown between files still sends the backlog-finished event
                                // before leaving the file loop.
                                fireReadingETDBacklogEvent( 0, etdFiles.size() );
                                break;
                            }
                        }
                        
                        if( isFirstScan ) {
                            // Marks the initial backlog as read, so a progress display can close.
                            fireReadingETDBacklogEvent( 0, etdFiles.size() );
                        }
                        
                        // Remember the last file in the list
                        
                        ETDFile lastFile = etdFiles.get( etdFiles.size() - 1 );
                        
                        // The last listed file and its modification time become the starting point
                        // of the next scan.
                        _lastETDFileNumber = lastFile.fileNumber;
                        _lastETDFileModifiedTime = lastFile.timestamp;
                    }
      
                    isFirstScan = false;

                    boolean shutdownRequested = false;
                    
                    synchronized( this ) {
                        shutdownRequested = _shutdownRequested;
                    }
        
                    if( shutdownRequested ) {
                        // Leaving here skips the request handling below and goes straight to the
                        // uninstall step.
                        break;
                    }
                }

                // Now perform requests that come in from other threads:

                // Delete the ETD files if requested

                boolean deleteETDFiles = false;
                
                synchronized( this ) {
                    deleteETDFiles = _deleteFilesRequested;
                    // Cleared in the same block as it is read, so deleteETDFiles returns once the
                    // request is taken.
                    _deleteFilesRequested = false;
                }
                
                if( deleteETDFiles ) {
                    // After deletion the position is reset, so the next scan starts at the
                    // lowest-numbered file present.
                    deleteETDFiles2();
                    _lastETDFileNumber = -1;
                    _lastETDFileModifiedTime = null;
                    _lastETDRecordNumber = -1; 
                }

                // See if the statement performance summary needs to be refreshed
                
                boolean refreshSPS = false;
                
                synchronized( this ) {
                    refreshSPS = _refreshSPSRequested;
                    _refreshSPSRequested = false;
                }
                
                // SPS capture needs the performance cache tables; without them the request is
                // dropped.
                if( refreshSPS && _dbSupportsSPS ) {
                    
                    captureStatementPerformanceSummary( s2 );
                }

                // Update the object table with all of the objects that we haven't found yet

                _operations.lookupObjectIDs( s2 );
                
                // Reset and retrieve the profiling information if requested
                
                boolean resetProfilingData = false;
                
                // Reset is handled before refresh; resetProfilingData sets the refresh flag, so
                // the refresh below follows in the same pass.
                synchronized( this ) {
                    if( _profilingResetRequested ) {
                        resetProfilingData = true;
                        _profilingResetRequested = false;
                    }
                }
                
                if( resetProfilingData ) {
                    resetProfilingData( s2 );
                }

                boolean refreshProfilingData = false;

                synchronized( this ) {
                    if( _profilingRefreshRequested ) {
                        refreshProfilingData = true;
                        _profilingRefreshRequested = false;
                    }
                }
                
                if( refreshProfilingData ) {
                    fetchProfilingData( s2 );
                }

                // Now that all other work has been completed, wait until the
                // polling interval since the last scan has passed.
                
                long currentTime = System.currentTimeMillis();
                long localLastScanTime;
                
                synchronized( this ) {
                    localLastScanTime = _lastScanTime;
                }
                
                // Sleeps for the rest of the polling interval counted from the start of the last
                // scan: a scan that started at 10000 ms with work ending at 10700 ms gives a 1300
                // ms sleep. When the interval has already passed there is no sleep.
                if( ( localLastScanTime + POLLING_INTERVAL_MS ) > currentTime ) {
                    try {
                        long sleepTime = ( localLastScanTime + POLLING_INTERVAL_MS ) - currentTime;
                        
                        ++totalSleepCount;
                        
                        Thread.sleep( sleepTime ); 
                    }
                    catch( InterruptedException ex ) {
                        // An interrupt leaves the loop, which still reaches the uninstall step if
                        // one was requested.
                        break;
                    }
                }
                
                // Count the loops made while not paused

                boolean paused2;
                
                synchronized( this ) {
                    paused2 = _paused;
                }
                
                // Loops are counted only when not paused, while sleeps are counted either way.
                if( !paused2 ) {
                    ++totalLoopCount;                    
                }

                // If we've looped a few times and haven't had time to sleep in
                // 3/4 of the loops, notify the listener
                
                if( totalLoopCount >= 4 ) {
                    
                    // With at least 4 counted loops and fewer than three quarters of them having
                    // slept, listeners are told processing is falling behind and both counts
                    // restart; 4 loops with 2 sleeps give 0.5.
                    if( (double)totalSleepCount / totalLoopCount < 0.75 ) {
                        totalSleepCount = 0;
                        totalLoopCount = 0;
                        fireETDProcessorFallingBehindEvent();
                    }
                }
            } // end for( ;; )

            // Remove the monitoring objects if requested
            
            boolean uninstallRequested;
            
            synchronized( this ) {
                uninstallRequested = _uninstallRequested;
            }

            // Uninstall runs on the worker after the loop, using s2, before the statements are
            // closed.
            if( uninstallRequested ) {
                uninstall( s2 );
            }
        }
        catch( SQLException ex ) {
            // A SQL error anywhere in the loop ends the worker and is reported to listeners on the
            // event dispatch thread.
            fireSQLFailed( ex );
        }
    }
    
    // Delete all of the ETD files, stopping the trace event session while doing so
    
    private void deleteETDFiles2()
    {
        // One server batch stops the session, deletes the matching .etd files one by one, then
        // starts the session again; errors go to listeners instead of being thrown.
        try( Statement s2 = _connection.createStatement();
           ) {
            String query = "begin\n"
                 + "declare filePath long nvarchar;\n"
                 + "declare FileCursor cursor for \n"
                 + "select file_path from sp_list_directory(" + SQLUtils.toSQLString( _etdDir ) + ",1) WHERE file_type='F' and file_path like '" + SQLUtils.escapeForSQLString( _etdDir ) + "_" + ETD_FILE_PREFIX + "%.etd';"
                 + "alter trace event session " + TRACE_EVENT_SESSION_NAME + " STATE=STOP;\n"
                 + "open FileCursor;\n"
                 + "lp: LOOP\n"
                 + "fetch next FileCursor into filePath;\n"
                 + "if sqlcode<>0 then leave lp end if;\n"
                 + "call sp_delete_file( filePath );\n"
                 + "end loop;\n"
                 + "close FileCursor;\n"
                 + "alter trace event session " + TRACE_EVENT_SESSION_NAME + " STATE=START;\n"
                 + "end"
                 ;
            
            s2.execute( query );
        }
        catch( SQLException ex ) {
            fireSQLFailed( ex );
        }
    }

    // Read a single ETD file and process the records that haven't been processed yet
    
    private void processOneFile( String etdFileName ) throws SQLException
    {
        // Reads the whole file on the server, gzip-compresses it there and decompresses it here
        // through a 32 KB buffer, feeding the records to processData in order.
        byte ETDBytes[] = null;
        String query;
        int lastRecordNumber = -1;
        
        try {
            // Prepared once on first use and reused for later files.
            if( _getETDRecordsStatement == null ) {
                query = "select compress( xp_read_file(?), 'gzip' )";

                _getETDRecordsStatement = _connection.prepareStatement( query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
            }

            // Read the compressed file into a binary array
            
            ETDBytes = null;
            
            _getETDRecordsStatement.setString( 1, etdFileName );
            
            try( ResultSet r = _getETDRecordsStatement.executeQuery() ) {
                if( r.next() ) {
                    ETDBytes = r.getBytes( 1 );
                }
            }
            
            // No row or a null value leaves the file for a later scan without changing the record
            // position.
            if( ETDBytes == null )
                return;
            
        }
        catch( SQLException ex ) {
            throw ex;
        }

        try( ETDReader etdReader= new ETDReader( new GZIPInputStream( new ByteArrayInputStream( ETDBytes ), 32768 ) ) ) {

            // Read the records and process them

            ETDReader.Record readRecord = null;
            
            // On a second read of a file, the records up to and including _lastETDRecordNumber are
            // skipped; with record 41 processed, 42 records are skipped.
            if( _lastETDRecordNumber != -1 ) {

                // Skip the records that have already been processed
                
                etdReader.skipRecords( _lastETDRecordNumber + 1 );
            }
         
            for( ;; ) {
                
                readRecord = etdReader.getNextRecord();
                if( readRecord == null ) {
                    break;
                }

                // The record's own timestamp and event name drive processData.
                processData( readRecord, readRecord.timestamp, readRecord.eventName );

                // Kept locally and saved only after the loop, so a read error still keeps the
                // position of the last record handled.
                lastRecordNumber = (int)readRecord.recordNumber;
            }
        }
        catch( ETDReader.ETDReaderException | IOException ex ) {
            // Keep the records that were read before the error
        }

        // A read error ends the file early; the position still moves to the last record processed,
        // so the next read resumes after it. If no record was read, the old position stays.
        if( lastRecordNumber != -1 ) {
            _lastETDRecordNumber = lastRecordNumber;
        }
    }

    // Process a single ETD record

    private void processData( ETDReader.Record ETDRecord, long timestamp, String eventName ) {

        // Records are dispatched by event name: console and HTTP messages go under connection -1,
        // system records carry a conn_id and are dropped for profiler connections, and request
        // records are cached in _etdRecordCache until their response record arrives.
        Operation operation;
        
        // Console and web server messages don't belong to a connection

        switch( eventName ) {

            case SYS_ConsoleLog_Information: {
                String message = ETDRecord.getStringField( "message" );
                
                operation = new ConsoleMessageOperation( _operations, timestamp,
                        ConsoleMessageOperation.Type.INFORMATION, message );

                // Console messages have no connection, so they are filed under -1.
                _operations.addOperation( -1, operation );
                return;
            }

            case SYS_ConsoleLog_Warning: {
                String message = ETDRecord.getStringField( "message" );
                
                operation = new ConsoleMessageOperation( _operations, timestamp,
                        ConsoleMessageOperation.Type.WARNING, message );

                _operations.addOperation( -1, operation );
                return;
            }

            case SYS_ConsoleLog_Error: {
                String message = ETDRecord.getStringField( "message" );
                
                operation = new ConsoleMessageOperation( _operations, timestamp,
                        ConsoleMessageOperation.Type.ERROR, message );

                _operations.addOperation( -1, operation );
                return;
            }
            
            case SYS_HTTP_Log: {
                String message = ETDRecord.getStringField( "message" );
                
                // Web server messages are filed under -1 like console messages.
                operation = new WebServerMessageOperation( _operations, timestamp, message );
                _operations.addOperation( -1, operation );
                return;
            }            
        }
        
        // All of the remaining system records have a connection ID...

        int connectionID;

        // Only system events have a conn_id field; user trace events use -1 unless changed further
        // down.
        if( eventName.startsWith( "SYS_" ) ) {
            connectionID = (int)ETDRecord.getLongField( "conn_id" );
        }
        else {
            connectionID = -1;
        }
        
        // Don't process this operation if it's for a profiling connection

        if( _profilerConnectionIDs.contains( connectionID ) ) {
            // Records from profiler connections, including this one and connections running this
            // code's database event handlers, stop here.
            return;
        }
        
        switch( eventName ) {
            
            case SYS_RLL_ReqConnect: {
                // Starts a connect operation that the later Connect and ResConnect records
                // complete.
                operation = new ConnectOperation( _operations, timestamp );

                _operations.addOperation( connectionID, operation );
                break;
            }
            
            case SYS_RLL_Connect: {
                
                // Reuses the ConnectOperation started by ReqConnect when it is the connection's
                // last operation; otherwise one is created so the user and database name still
                // have a place.
                operation = _operations.getLastOperation( connectionID );
                
                if( ( operation == null ) || !( operation instanceof ConnectOperation ) ) {
                    operation = new ConnectOperation( _operations, timestamp );
                    _operations.addOperation( connectionID, operation );
                }
                
                ((ConnectOperation)operation).setUser( ETDRecord.getStringField( "user" ) );
                ((ConnectOperation)operation).setDBName( ETDRecord.getStringField( "dbn" ) );
                
                break;
            }
            
            case SYS_RLL_ResConnect: {

                operation = _operations.getLastOperation( connectionID );
                
                if( ( operation == null ) || !( operation instanceof ConnectOperation ) ) {
                    operation = new ConnectOperation( _operations, timestamp );
                    _operations.addOperation( connectionID, operation );
                }
                
                // The connect ends at the response time, creating the operation first if no
                // ReqConnect was seen.
                _operations.setEndTime( connectionID, operation, timestamp );
                
                try {
                    // Re-reads the connection ID table so profilers that registered since start()
                    // are filtered out; a failure leaves the set as it was.
                    refreshProfilerConnectionIDs( null );
                }
                catch( SQLException ex ) {
                    // Ignore failures to refresh the profiler connection IDs
                }
                break;
            }
            
            case SYS_RLL_Disconnect: {
                operation = new DisconnectOperation( _operations, timestamp,
                                                     ETDRecord.getStringField( "user" ),
                                                     ETDRecord.getStringField( "db" ) );

                _operations.addOperation( connectionID, operation ); 
                break;
            }

            case SYS_RLL_ReqCommit: {
                // Commits are shown as statement executions with the text "commit".
                operation = new ExecuteStatementOperation( _operations, timestamp, "commit" );

                _operations.addOperation( connectionID, operation );
                break;
            }
            
            case SYS_RLL_ResCommit: {
                operation = _operations.getLastOperation( connectionID );

                // The response closes the commit only when the connection's last operation is an
                // ExecuteStatementOperation; otherwise a debug message with time and connection is
                // printed.
                if( operation instanceof ExecuteStatementOperation ) {
                    _operations.setEndTime( connectionID, operation, timestamp );
                }
                else {
                    Dbg.printlnEx( "SYS_RLL_ResCommit has no SYS_RLL_ReqCommit\n"
                                 + "Timestamp=" + _canonicalDateFormatter.format( new java.util.Date( timestamp ) ) + "\n"
                                 + "ConnectionID=" + connectionID
                                 + "\n"
                    );
                }
                break;
            }

            case SYS_RLL_ReqRollback: {
                operation = new ExecuteStatementOperation( _operations, timestamp, "rollback" );

                _operations.addOperation( connectionID, operation );
                break;
            }
            
            case SYS_RLL_ResRollback: {
                operation = _operations.getLastOperation( connectionID );

                // Same pairing as commit: the response ends the connection's last operation when
                // it is an ExecuteStatementOperation.
                if( operation instanceof ExecuteStatementOperation ) {
                    _operations.setEndTime( connectionID, operation, timestamp );
                }
                else {
                    Dbg.printlnEx( "SYS_RLL_ResRollback has no SYS_RLL_ReqRollback\n"
                                 + "Timestamp=" + _canonicalDateFormatter.format( new java.util.Date( timestamp ) ) + "\n"
                                 + "ConnectionID=" + connectionID
                                 + "\n"
                    );
                }
                break;
            }
            
            case SYS_RLL_ReqPrepare: {
                
                // The SQL text decides below whether this is a prepare or a direct execution.
                String sql = ETDRecord.getStringField( "sql_string" );

                // Statements without text or with ':?' host variable markers are treated as
                // prepared statements; anything else is treated as a statement execution.

                if( ( sql == null ) || ( sql.indexOf( ":?" ) != -1 ) ) {
                    operation = new PrepareStatementOperation( _operations, timestamp, sql );
                }
                else {
                    // Preparation start is recorded so the execution carries both its prepare and
                    // execute phases.
                    operation = new ExecuteStatementOperation( _operations, timestamp, sql );
                    ((StatementExecution)operation).setStatementPreparationStart( timestamp );
                }
                
                _operations.addOperation( connectionID, operation );

                // The request record is cached with its operation for ResPrepare to find.
                addETDRecord( connectionID, ETDRecord, operation );
                break;
            }
            
            case SYS_RLL_ResPrepare: {
                
                // The matching request is the newest cached ReqPrepare; it and any later cached
                // records of the connection are removed.
                ETDReader.Record nextRecord = findLastETDRecord( connectionID, SYS_RLL_ReqPrepare );
                
                if( nextRecord != null ) {
                    removeETDRecords( connectionID, SYS_RLL_ReqPrepare );

                    operation = nextRecord.operation;
                    long stmtHandle = ETDRecord.getLongField( "stmt_handle" );

                    if( operation instanceof PrepareStatementOperation ) {

                        // A handle of 0 or less is not recorded, but the prepare still ends.
                        if( stmtHandle > 0 ) {
                            ((PrepareStatementOperation)operation).setStatementHandle( stmtHandle );
                            _operations.notifyOperationStatementHandleSet( operation, stmtHandle );
                        }
                        
                        _operations.setEndTime( connectionID, operation, timestamp );
                    }
                    else if (operation instanceof ExecuteStatementOperation ) {
                        // A direct execution stays open; only the handle and preparation end are
                        // set, and only when the handle is positive.
                        if( stmtHandle > 0 ) {
                            ((StatementExecution)operation).setStatementHandle( stmtHandle );
                            _operations.notifyOperationStatementHandleSet( operation, stmtHandle );
                            ((StatementExecution)operation).setStatementPreparationEnd( timestamp );
                            
                        }
                    }
                }
                
                break;
            }
            
            case SYS_RLL_ReqCursorOpen: {
                long statementHandle = ETDRecord.getLongField( "stmt_handle" );
                // The statement handle links the open to its prepare or an earlier execution of
                // that statement.
                operation = _operations.getLastOperationForStatementHandle( connectionID, statementHandle );
                
                if( operation != null ) {
                    
                    // A prepared statement gets a new execution operation each time it is opened.
                    if( operation instanceof PrepareStatementOperation ) {
                        // Create an operation to handle the prepared statement
                        operation = new ExecutePreparedStatementOperation( _operations, timestamp, statementHandle, (PrepareStatementOperation)operation );
                        _operations.addOperation( connectionID, operation );
                    }
                    else if( operation.getEndTime() != 0 ) {
                        // The statement has already finished - clone it into a new operation
                        
                        String sql = ( (ExecuteStatementOperation) operation ).getSQL();
                        
                        // A finished execution is copied into a new operation with the same SQL
                        // and handle, so the earlier run keeps its timing.
                        ExecuteStatementOperation clonedExecute = new ExecuteStatementOperation( _operations, timestamp, sql );
                        clonedExecute.setStatementHandle( statementHandle );
                        _operations.addOperation( connectionID, clonedExecute );
                        operation = clonedExecute;
                    }
                    
                    addETDRecord( connectionID, ETDRecord, operation );

                    ((StatementExecution)operation).setStatementExecutionStart( timestamp );
                }
                
                // An open for an unknown handle is ignored.
                break;
            }

            case SYS_RLL_ResCursorOpen: {
                
                // Matched with the newest cached ReqCursorOpen, which is removed together with any
                // later cached records.
                ETDReader.Record nextRecord = findLastETDRecord( connectionID, SYS_RLL_ReqCursorOpen );
                
                if( nextRecord != null ) {
                    removeETDRecords( connectionID, SYS_RLL_ReqCursorOpen );

                    long cursorHandle = ETDRecord.getLongField( "cursor_handle" );
                    
                    // Positive cursor handles are attached so later fetch and close records can
                    // find the operation through getOperationForCursor.
                    if( cursorHandle > 0 ) {
                        ((StatementExecution)nextRecord.operation).addCursorHandle( cursorHandle );
                        _operations.notifyCursorHandleSet( nextRecord.operation, cursorHandle );
                    }
                    
                    ((StatementExecution)nextRecord.operation).setStatementExecutionEnd( timestamp );
                }
                
                break;
            }
            
            case SYS_RLL_ReqCursorClose: {
                long cursorHandle = ETDRecord.getLongField( "cursor_handle" );

                // The close request is cached against the operation that owns the cursor, or
                // ignored when no operation is found.
                StatementExecution se = _operations.getOperationForCursor( connectionID, cursorHandle );
                if( se != null ) {
                    addETDRecord( connectionID, ETDRecord, se );
                }
                break;
            }

            case SYS_RLL_ResCursorClose: {

                // The handle checked is the one from the cached close request, not from this
                // response record.
                ETDReader.Record lastORC = findLastETDRecord( connectionID, SYS_RLL_ReqCursorClose );

                if( lastORC != null ) {
                    removeETDRecords( connectionID, SYS_RLL_ReqCursorClose );
                    
                    long cursorHandle = lastORC.getLongField( "cursor_handle" );
                    
                    if( cursorHandle > 0 ) {
                        _operations.setEndTime( connectionID, (StatementExecution)lastORC.operation, timestamp );
                    }
                }
                break;
            }

            case SYS_RLL_ResCursorCloseByName: {

                // Closing by name ends the cursor's operation directly, without a cached request.
                long cursorHandle = ETDRecord.getLongField( "cursor_handle" );

                if( cursorHandle > 0 ) {
                    StatementExecution se = _operations.getOperationForCursor( connectionID, cursorHandle );
                
                    if( se != null ) {
                        _operations.setEndTime( connectionID, se, timestamp );
                    }
                }
                break;
            }
            
            case SYS_RLL_ReqStatementExecute: {
                // Execute request records name their handle field "handle" rather than
                // "stmt_handle".
                long statementHandle = ETDRecord.getLongField( "handle" );
                operation = _operations.getLastOperationForStatementHandle( connectionID, statementHandle );
                
                if( operation != null ) {

                    if( operation instanceof PrepareStatementOperation ) {
                        // The new execution uses the handle stored on the prepare operation.
                        long stmt_handle = ( (PrepareStatementOperation) operation ).getStatementHandle();
                        
                        // Create an operation to handle the prepared statement
                        operation = new ExecutePreparedStatementOperation( _operations, timestamp, stmt_handle, (PrepareStatementOperation)operation );
                        _operations.addOperation( connectionID, operation );
                    }
                    else if( operation.getEndTime() != 0 ) {
                        // The statement has already finished - clone it into a new operation
                        
                        String sql = ( (ExecuteStatementOperation) operation ).getSQL();
                        
                        ExecuteStatementOperation clonedOperation = new ExecuteStatementOperation( _operations, timestamp, sql );
                        clonedOperation.setStatementHandle( statementHandle );
                        _operations.addOperation( connectionID, clonedOperation );
                        operation = clonedOperation;
                    }
                }
                else {
                    // The statement for this handle isn't known
                    
                    operation = new ExecuteStatementOperation( _operations, timestamp,
                            _bundle.get( "ETD_PROCESSOR_UNKNOWN_SQL", Long.toString( statementHandle ) ) );
                    
                    ((ExecuteStatementOperation)operation).setStatementHandle( statementHandle );
                    // An unknown handle still gets an operation, with placeholder SQL naming the
                    // handle, so its timing is not lost.
                    _operations.addOperation( connectionID, operation );
                }

                addETDRecord( connectionID, ETDRecord, operation );
                
                // The execution start is set on any StatementExecution, whichever branch produced
                // the operation.
                if( operation instanceof StatementExecution ) {
                    ((StatementExecution)operation).setStatementExecutionStart( timestamp );
                }
                
                break;
            }

            case SYS_RLL_ResStatementExecute: {

                ETDReader.Record nextRecord = findLastETDRecord( connectionID, SYS_RLL_ReqStatementExecute );

                if( nextRecord != null ) {
                    removeETDRecords( connectionID, SYS_RLL_ReqStatementExecute );

                    // Execution end is set on any StatementExecution; only prepared-statement
                    // executions also get their end time here, while other executions are ended by
                    // later records such as a cursor close or statement drop.
                    if( nextRecord.operation instanceof StatementExecution ) {
                        ((StatementExecution)nextRecord.operation).setStatementExecutionEnd( timestamp );
                    }

                    // Executions of prepared statements end here
                    
                    if( nextRecord.operation instanceof ExecutePreparedStatementOperation ) {
                        _operations.setEndTime( connectionID, nextRecord.operation, timestamp );
                    }
                }
                else {
                    // Otherwise, finish a statement that was already running when profiling started
                    
                    IncompleteExecuteStatementOperation operation2 = _operations.getIncompleteExecuteStatementOperation( connectionID );
                    
                    if( operation2 != null ) {
                        _operations.setEndTime( connectionID, operation2, timestamp );
                    }
                }
                break;
            }

            case SYS_RLL_ReqCursorFetch: {
                long cursorHandle = ETDRecord.getLongField( "cursor_handle" );

                // Fetches on unknown cursors or non-positive handles are ignored.
                if( cursorHandle > 0 ) {
                    StatementExecution se = _operations.getOperationForCursor( connectionID, cursorHandle );
                
                    if( se != null ) {
                        se.setStatementFetchStart( timestamp );
                        addETDRecord( connectionID, ETDRecord, se );
                    }
                }
                break;
            }
            
            case SYS_RLL_ResCursorFetch: {
                ETDReader.Record fetchRecord = findLastETDRecord( connectionID, SYS_RLL_ReqCursorFetch );
                
                if( fetchRecord != null ) {
                    // Only this fetch record is removed, so later cached records of the connection
                    // stay in place.
                    removeETDRecord( connectionID, fetchRecord );
                    ((StatementExecution)fetchRecord.operation).setStatementFetchEnd( timestamp );
                }
                
                break;
            }

            case SYS_RLL_DBCursorPlan: {

                // The plan is attached to the connection's current operation when that is a
                // StatementExecution; empty plans are ignored.
                operation = _operations.getCurrentOperation(  connectionID );
                
                if( operation != null ) {

                    String plan = ETDRecord.getStringField( "plan" );

                    if( ( plan != null ) && !plan.isEmpty() ) {
                        if( operation instanceof StatementExecution ) {
                            ((StatementExecution)operation).setTextPlan( plan );
                        }
                    }
                }
                break;
            }

            case SYS_RLL_HostVariable: {
                operation = _operations.getCurrentOperation(  connectionID );
                
                if( ( operation != null ) && ( operation instanceof ExecutePreparedStatementOperation ) ) {
                    // Host variable values are stored by their order number on the current
                    // prepared-statement execution.
                    int order = (int)ETDRecord.getLongField( "order" );
                    String paramValue = ETDRecord.getStringField( "host_variable_value" );
                    
                    ((ExecutePreparedStatementOperation)operation).setParameter( order, paramValue );
                }
                break;
            }
            
            case SYS_RLL_ReqStatementDrop: {
                long statementHandle = ETDRecord.getLongField( "stmt_handle" );
                operation = _operations.getLastOperationForStatementHandle( connectionID, statementHandle );
                
                if( operation != null ) {
                    // Dropping a prepared statement becomes a DropPreparedStatementOperation; for
                    // other operations the request is cached against the existing operation.
                    if( operation instanceof PrepareStatementOperation ) {
                        operation = new DropPreparedStatementOperation( _operations, timestamp, statementHandle, (PrepareStatementOperation)operation );
                        _operations.addOperation( connectionID, operation );
                    }
                    
                    addETDRecord( connectionID, ETDRecord, operation );
                }
                break;
            }
            
            case SYS_RLL_ResStatementDrop: {
                // The operation is ended at the response time and, for executions with a positive
                // handle, the handle is reported as dropped; then each cached record of that
                // operation is removed, not just the request.
                ETDReader.Record nextRecord = findLastETDRecord( connectionID, SYS_RLL_ReqStatementDrop );
                
                if( nextRecord != null ) {
                    _operations.setEndTime( connectionID, nextRecord.operation, timestamp );
                    
                    if( nextRecord.operation instanceof StatementExecution ) {
                        long statementHandle = ((StatementExecution)nextRecord.operation).getStatementHandle();
                        
                        if( statementHandle > 0 ) {
                            _operations.notifyOperationStatementHandleDropped( connectionID, statementHandle );
                        }
                    }
                    
                    deleteETDRecordsForOperation( connectionID, nextRecord.operation );
                }
                break;
            }
            
            case SYS_RLL_ReqCachedDropStatement: {
                long statementHandle = ETDRecord.getLongField( "stmt_handle" );
                // A cached drop ends the last operation for that handle at this record's time.
                operation = _operations.getLastOperationForStatementHandle( connectionID, statementHandle );
                
                if( operation != null ) {
                    _operations.setEndTime( connectionID, operation, timestamp );
                }
                else if( false & dbgEnabled() ) {
                    Dbg.printlnEx( "SYS_RLL_ReqCachedDropStatment with handle " + statementHandle
                                 + " has no corresponding source operation." );
                }
                break;
            }
            
            case SYS_RLL_ReqExecuteImmediate: {
                String sql = ETDRecord.getStringField( "sql_string" );
                
                // Execute immediate has no handle; the request record holds the SQL and is matched
                // by ResExecuteImmediate.
                ExecuteStatementOperation executeOperation = new ExecuteStatementOperation( _operations, timestamp, sql );
                _operations.addOperation( connectionID, executeOperation );
                addETDRecord( connectionID, ETDRecord, executeOperation );
                ((StatementExecution)executeOperation).setStatementExecutionStart( timestamp );
                break;
            }
            
            case SYS_RLL_ResExecuteImmediate: {
                ETDReader.Record nextRecord = findLastETDRecord( connectionID, SYS_RLL_ReqExecuteImmediate );
                
                if( nextRecord != null ) {
                    removeETDRecords( connectionID, SYS_RLL_ReqExecuteImmediate );
                    
                    // Both the execution phase and the operation end at the response time.
                    operation = nextRecord.operation;
                    ((StatementExecution)operation).setStatementExecutionEnd( timestamp );
                    _operations.setEndTime( connectionID, operation, timestamp );
                }
                break;
            }
            
            case SYS_RLL_StartProcedure: {
                // Procedure statements are tracked only inside a direct statement execution.
                operation = _operations.getCurrentOperation( connectionID );
                
                if( operation instanceof ExecuteStatementOperation ) {
                    addETDRecord( connectionID, ETDRecord, operation );
                }
                
                break;
            }
            
            case SYS_RLL_StopProcedure: {
                // Line number, SQL and procedure name come from the start record, and the
                // statement spans from the start record's time to this one; a procedure name of
                // *batch* is passed as null.
                ETDReader.Record nextRecord = findLastETDRecord( connectionID, SYS_RLL_StartProcedure );
                
                if( nextRecord != null ) {
                    removeETDRecords( connectionID, SYS_RLL_StartProcedure );
                    int lineNumber = (int)nextRecord.getLongField( "line_number" );
                    String sql = nextRecord.getStringField( "sql_string" );                    
                    String stored_procedure_name = nextRecord.getStringField( "procedure_name" );
                    
                    if( stored_procedure_name.equals( "*batch*" ) ) {
                        stored_procedure_name = null;
                    }
                    
                    if( nextRecord.operation instanceof StatementExecution ) {
                        
                        ((StatementExecution)nextRecord.operation).addStoredProcedureStatement( nextRecord.timestamp, timestamp, stored_procedure_name, lineNumber, sql );
                        
                        // New procedure activity schedules a profiling refresh when every
                        // operation is logged, which is when procedure profiling was switched on.
                        if( _options.logAllOperations ) {
                            scheduleProfilingDataUpdate();
                        }
                    }
                }
                break;
            }

            case SYS_RLL_EventHandlerBegin:
            {
                // Handlers of this code's own database events mark their connection as a profiler
                // connection, so the check near the top drops that connection's later records.
                String databaseEventName = ETDRecord.getStringField( "procedure_name" );
                
                // Events created by this code mark their connection as a profiler connection
                
                if( isInternalDatabaseEvent( databaseEventName ) ) {
                    _profilerConnectionIDs.add( connectionID );
                    break;
                }
                
                // Other database event handlers become their own operation on the handler's
                // connection.
                operation = new DatabaseEventOperation( _operations, databaseEventName, timestamp );
                _operations.addOperation( connectionID, operation );

                break;
            }
            
            case SYS_RLL_EventHandlerEnd:
            {
                String databaseEventName = ETDRecord.getStringField( "procedure_name" );
                
                if( isInternalDatabaseEvent( databaseEventName ) ) {
                    // The end of an internal handler takes the connection out of the profiler set.
                    _profilerConnectionIDs.remove( connectionID );
                    break;
                }
                
                operation = _operations.getLastOperation( connectionID );
                
                // The end closes the connection's last operation if it is a database event, and
                // schedules a profiling refresh when every operation is logged.
                if( ( operation != null ) && ( operation instanceof DatabaseEventOperation ) ) {
                    _operations.setEndTime( connectionID, operation, timestamp );
                    
                    if( _options.logAllOperations ) {
                        scheduleProfilingDataUpdate();
                    }
                }
                break;
            }

            case SYS_RLL_StartEventHandler:
            case SYS_RLL_StopEventHandler:
            {
                String procedureName = ETDRecord.getStringField( "procedure_name" );
                
                if( isInternalDatabaseEvent( procedureName ) ) {
                    break;
                }
                
                operation = _operations.getLastOperation( connectionID );

                if( ( operation != null ) && ( operation instanceof DatabaseEventOperation ) ) {
                    // A start record adds a statement with its line number and SQL; a stop record
                    // sets the time of the last statement.
                    if( eventName.equals( SYS_RLL_StartEventHandler ) ) {
                        String sql = ETDRecord.getStringField( "sql_string" );
                        int lineNumber = (int)ETDRecord.getLongField( "line_number" );
                        
                        ((DatabaseEventOperation)operation).addStatement( timestamp, lineNumber, sql );
                    }
                    else { // Stop Event Handler
                        ((DatabaseEventOperation)operation).setLastStatementTime( timestamp );
                    }
                }
                
                break;
            }

            case SYS_RLL_StartTrigger: {
                operation = _operations.getCurrentOperation( connectionID );
                
                // Trigger statements are tracked only inside a direct statement execution, as with
                // procedures.
                if( operation instanceof ExecuteStatementOperation ) {
                    addETDRecord( connectionID, ETDRecord, operation );
                }
                
                break;
            }

            case SYS_RLL_StopTrigger: {
                // Same pairing as procedures, but the name is kept as given and the statement is
                // added as a trigger statement.
                ETDReader.Record nextRecord = findLastETDRecord( connectionID, SYS_RLL_StartTrigger );
                
                if( nextRecord != null ) {
                    removeETDRecords( connectionID, SYS_RLL_StartTrigger );
                    int lineNumber = (int)nextRecord.getLongField( "line_number" );
                    String sql = nextRecord.getStringField( "sql_string" );                    
                    String stored_procedure_name = nextRecord.getStringField( "procedure_name" );
                    
                    if( nextRecord.operation instanceof StatementExecution ) {

                        ((StatementExecution)nextRecord.operation).addTriggerStatement( nextRecord.timestamp, timestamp, stored_procedure_name, lineNumber, sql );
                        
                        if( _options.logAllOperations ) {
                            scheduleProfilingDataUpdate();
                        }
                    }
                }
                break;
            }

            case SYS_RLL_ConnectionBlock:
            {
                operation = _operations.getCurrentOperation( connectionID );
                
                if( operation != null ) {
                    
                    // Blocking data come from the record: the connection blocked on, the lock type
                    // as a char, the table ID and the row ID narrowed from BigInteger to long.
                    operation.addBlockingInterval( timestamp,
                                                   (int)ETDRecord.getLongField( "blocked_on_conn" ),
                                                   (char)ETDRecord.getIntField( "lock_type" ),
                                                   (int)ETDRecord.getLongField( "lock_table_id" ),
                                                   ETDRecord.getBigIntegerField( "lock_row_id" ).longValue() );

                    _operations.fireOperationUpdatedEvent( operation );
                }

                break;
            }
            
            case SYS_RLL_ConnectionUnBlock:
            {
                operation = _operations.getCurrentOperation( connectionID );
                
                if( operation != null ) {

                    BlockingInterval interval = operation.getCurrentBlockingInterval();
                    
                    // Only an open interval (end time 0) is closed, so a repeated unblock changes
                    // nothing.
                    if( ( interval != null ) && ( interval.endTime == 0 ) ) {
                        interval.endTime = timestamp;
                        
                        _operations.fireOperationUpdatedEvent( operation );
                    }
                }
                break;
            }
            
            case SYS_RLL_ConnectionError:
            {
                operation = _operations.getLastOperation( connectionID );

                // The error goes to the connection's last operation if it is still running; a
                // negative code ends it at this record's time, a positive code leaves it open.
                if( ( operation != null ) && ( operation.getEndTime() == 0 ) ) {
                    
                    operation.setError( ETDRecord.getIntField( "sqlcode" ), ETDRecord.getStringField( "message" ) );
                    
                    // Negative SQL codes end the operation
                    
                    if( operation.getErrorCode() < 0 ) {
                        _operations.setEndTime( connectionID, operation, timestamp );
                    }
                }
                break;
            }
            
            // Server maintenance tasks
            
            case SYS_Task_CheckpointBegin: 
            case SYS_Task_DBCleanerBegin: 
            case SYS_Task_BackupBegin: 
            case SYS_Task_CacheResizeBegin:
            case SYS_Task_CalibrateBegin: 
            case SYS_Task_SetMultiprogrammingLevelBegin:
            case SYS_Task_ReorganizeTableBegin:
            {
                // The record's fields become the operation's parameters.
                operation = new InternalServerOperation( _operations, timestamp, eventName, getAllEventParameters( ETDRecord ) );
                _operations.addOperation( connectionID, operation );
                
                // Keep the record until the matching 'End' event arrives
                
                addETDRecord( connectionID, ETDRecord, operation );
                break;
            }

            case SYS_Task_CheckpointEnd: 
            case SYS_Task_DBCleanerEnd: 
            case SYS_Task_BackupEnd: 
            case SYS_Task_CacheResizeEnd: 
            case SYS_Task_CalibrateEnd: 
            case SYS_Task_SetMultiprogrammingLevelEnd:
            case SYS_Task_ReorganizeTableEnd:
            {
                // Find the matching 'Begin' record
                
                String beginEventName = eventName.substring( 0, eventName.length() - 3 ) + "Begin";
                
                // The Begin name is built by replacing the trailing "End": SYS_Task_CheckpointEnd
                // gives SYS_Task_CheckpointBegin.
                ETDReader.Record nextRecord = findLastETDRecord( connectionID, beginEventName );

                if( nextRecord != null ) {
                    operation = nextRecord.operation;
                    
                    _operations.setEndTime( connectionID, operation, timestamp );

                    // Only this Begin record is removed, leaving later cached records in place.
                    removeETDRecord( connectionID, nextRecord );
                }
  
                break;
            }
            
            case SYS_RLL_ExpensiveStatement:
            case SYS_RLL_ExpensiveStatementPlan:
            case SYS_RLL_ExpensiveStatementGraphicalPlan:
                try {
                    // Expensive statement records are handed over whole; IOExceptions from that
                    // processing are ignored.
                    _operations.processExpensiveStatementRecord( ETDRecord );
                } catch (IOException e) {
                    // Ignore records that can't be processed
                }
                break;
                
            default: {
                
                // Anything that isn't prefixed by "SYS_" is a user trace event
                
                if( !eventName.startsWith( "SYS_" ) ) {
                    
                    // Find the severity level for the trace event

                    int severity = 200;

                    // Severity defaults to 200; events with this code's prefix keep it, while
                    // other events take the severity listed in loggedUserTraceEvents when their
                    // name is found.
                    if( !eventName.startsWith( TRACE_EVENT_NAME_PREFIX ) ) {
                        for( TraceEvent p : _options.loggedUserTraceEvents ) {
                            if( p.eventName.equals( eventName ) ) {
                                severity = p.severity;
                                break;
                            }
                        }
                    }
                    UserTraceOperation t = new UserTraceOperation( _operations, timestamp, eventName, getAllEventParameters( ETDRecord ), severity );
                    
                    // The connection options event reports on another connection; when it carries
                    // statement info, the record's connectionID replaces -1, so both the initial
                    // operation and this trace operation are filed under that connection.
                    if( eventName.equals( CONNECTION_OPTIONS_TRACE_EVENT_NAME ) ) {
                    
                        // Create an operation for the statement the connection is running
                        String statementInfo = ETDRecord.getStringField( "statementInfo" );
                        
                        if( ( statementInfo != null ) && !statementInfo.isEmpty() ) {
                            connectionID = ETDRecord.getIntField( "connectionID" );
                            createInitialOperation( connectionID, timestamp, statementInfo );
                        }
                    }
                    
                     // User trace operations without statement info are filed under connection -1.
                     _operations.addOperation( connectionID, t );
                }
                break;
            }
        }
    }
    
    // Split a comma separated list into tokens. A backslash escapes a following
    // comma or backslash.
    
    static ArrayList<String> createTokensFromCommaList( String s )
    {
        // Splits on unescaped commas; a backslash before a comma or backslash yields that
        // character, and any other backslash is kept. a\,b,c\\d gives the tokens "a,b" and "c\d";
        // x\y stays x\y; an empty string gives one empty token.
        ArrayList<String> retval = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        
        for( int i = 0, l = s.length(); i < l; i++ ) {
            char ch = s.charAt( i );
            if( ch == ',' ) {
                retval.add( sb.toString() );
                sb.setLength( 0 );
                continue;
            }
            
            if( ch == '\\' ) {
                // A trailing backslash has nothing after it and is kept as it is.
                if( i < ( l - 1 ) ) {
                    ch = s.charAt( i + 1 );
                    if( ( ch != '\\' ) && ( ch != ',' ) ) {
                        ch = '\\';
                    }
                    else {
                        ++i;
                    }
                }
            }
            
            sb.append( ch );            
        }

        // Add the last token
        
        retval.add( sb.toString() );
        
        return retval;
    }

    // Create an operation for the statement that a connection was running when profiling
    // started, from the name/value list reported by the connection options event.
    
    private void createInitialOperation( int connectionID, long timestamp, String statementInfo ) {
        // -1 means not reported. blockingType stays 0 unless the lock object type is TABLE ('T')
        // or MUTEX SEMAPHORE ('M').
        String sql = null;
        int blockedOn = -1, tableID = -1, mutexSemaphoreID = -1;
        int blockingType = 0;
        long rowID = -1;
        
        ArrayList<String> names = createTokensFromCommaList( statementInfo );
        
        // Save data from the list into local variables

        for( int i = 0; i < names.size(); i+=2 ) {
            // Tokens are read as name/value pairs; an empty name ends the parse without creating
            // an operation.
            String name = names.get( i + 0 );
            
            if( name.isEmpty() ) {
                return;
            }
            
            String value = names.get( i + 1 );

            if( name.equals( "BlockedOn" ) ) {
                try {
                    if( value != null ) {
                        if( !value.isEmpty() ) {
                            // A value that doesn't parse abandons the whole list, so no operation
                            // is created.
                            blockedOn = Integer.parseInt( value );
                        }
                    }
                } catch( NumberFormatException ex )  {
                    return;
                }
            }
            else if( name.equals( "LockRowID" ) ) {
                try {
                    if( value != null ) {
                        if( !value.isEmpty() ) {
                            rowID = Long.parseLong( value );
                        }
                    }
                } catch( NumberFormatException ex )  {
                    return;
                }
            }
            else if( name.equals( "TableID" ) ) {
                try {
                    if( value != null ) {
                        if( !value.isEmpty() ) {
                            tableID = Integer.parseInt( value );
                        }
                    }
                } catch( NumberFormatException ex )  {
                    return;
                }
            }
            else if( name.equals( "MutexSemaphoreID" ) ) {
                try {
                    if( value != null ) {
                        if( !value.isEmpty() ) {
                            mutexSemaphoreID = Integer.parseInt( value );
                        }
                    }
                } catch( NumberFormatException ex )  {
                    return;
                }
            }
            else if( name.equals( "LockObjectType" ) ) {
                if( "TABLE".equals( value ) ) {
                    blockingType = 'T';
                }
                if( "MUTEX SEMAPHORE".equals( value ) ) {
                    blockingType = 'M';                    
                }
            }
            else if( name.equals( "SQL" ) ) {
                // Without SQL text there is nothing to show, so the method returns.
                if( ( value == null ) || value.isEmpty() ) {
                    return;
                }
                
                sql = value;
            }
        }

        if( sql != null ) {

            Operation operation;
            
            // This incomplete operation is ended later by a ResStatementExecute that has no cached
            // request.
            operation = new IncompleteExecuteStatementOperation( _operations, timestamp, sql );
            _operations.addOperation( connectionID, operation );

            // A positive BlockedOn adds an interval from the event time, passing the table ID for
            // table locks and the mutex semaphore ID otherwise.
            if( blockedOn > 0 ) {
                operation.addBlockingInterval( timestamp,
                                               blockedOn,
                                               (char)blockingType,
                                               ( blockingType == 'T' ) ? tableID : mutexSemaphoreID,
                                               rowID );
            }
        }
    }
 
    // Return all of the name/value pairs for the current event
    
    private static Properties getAllEventParameters( ETDReader.Record ETDRecord ) {
        // Returns the record's field set as ETDReader.Record provides it; nothing is copied in
        // this method.
        Properties retval = ETDRecord.getAllFields();
        
        return retval;
    }
    
    // Records of 'begin' events are kept per connection until the matching 'end' event
    // is processed, so that the two can be connected together - for example, a
    // SYS_RLL_ReqPrepare with a later SYS_RLL_ResPrepare. Each kept record refers to the
    // operation that was created for it.

    private HashMap<Integer, ArrayList<ETDReader.Record>> _etdRecordCache = new HashMap<Integer, ArrayList<ETDReader.Record>>();
    
    private ArrayList<ETDReader.Record> getETDRecordList( int connectionID, boolean createIfMissing )
    {
        // Lists are created only for adds; the lookups pass false and treat a missing list as
        // empty.
        ArrayList<ETDReader.Record> retval = _etdRecordCache.get( connectionID );
        
        if( ( retval == null ) && createIfMissing ) {
            retval = new ArrayList<ETDReader.Record>();
            _etdRecordCache.put( connectionID, retval );
        }
        
        return retval;
    }

    private void addETDRecord( int connectionID, ETDReader.Record ETDRecord, Operation op ) {
        ArrayList<ETDReader.Record> list = getETDRecordList( connectionID, true );
        
        // The record itself is cached, with its operation field set so the response handler can
        // reach the operation.
        ETDRecord.operation = op;
        list.add( ETDRecord );
    }
    
    private void deleteETDRecordsForOperation( int connectionID, Operation op ) {
        ArrayList<ETDReader.Record> list = getETDRecordList( connectionID, false );
        
        if( list == null ) {
            return;
        }
        
        // Walks backwards so removing by index does not skip entries.
        for( int i = list.size() - 1; i >= 0; --i ) {
            ETDReader.Record m = list.get( i );
            if( m.operation == op ) {
                list.remove( i );
            }
        }
    }

    private ETDReader.Record findLastETDRecord( int connectionID, String eventName )
    {
        ArrayList<ETDReader.Record> list = getETDRecordList( connectionID, false );
        
        if( list == null ) {
            return null;
        }
        
        // The newest match wins because the search runs from the end of the list.
        for( int i = list.size() - 1; i >= 0; --i ) {
            ETDReader.Record m = list.get( i );
            if( m.eventName.equals( eventName ) ) {
                return m;
            }
        }
        
        return null;
    }

    private void removeETDRecord( int connectionID, ETDReader.Record record ) {
        ArrayList<ETDReader.Record> list = getETDRecordList( connectionID, false );
        
        if( list != null ) {
            // Removes just this record, leaving later ones in place.
            list.remove( record );
        }
    }
 
    // Remove records from the end of the list up to and including the last one for the event
    
    private void removeETDRecords( int connectionID, String eventName )
    {
        ArrayList<ETDReader.Record> list = getETDRecordList( connectionID, false );
        
        if( list == null ) {
            return;
        }
        
        // Removes from the end back to and including the newest record with that name: with
        // [ReqCursorOpen A, ReqPrepare B, ReqCursorFetch C], removing ReqPrepare drops C and B and
        // keeps A. With no match the whole list is emptied.
        for( int i = list.size() - 1; i >= 0; --i ) {
            ETDReader.Record m = list.get( i );
            list.remove( i );
            if( m.eventName.equals( eventName ) ) {
                break;
            }
        }
    }
 
    // Schedule a refresh of the profiling data.
    //
    // A timer is (re)started each time this is called, so the refresh happens once the
    // activity has settled down. If the data hasn't been refreshed for too long, the
    // refresh is requested right away instead.
    
    private void scheduleProfilingDataUpdate() {
        synchronized( this ) {
            // Nothing is done while a refresh is already requested; the worker clears the flag
            // when it fetches.
            if( !_profilingRefreshRequested ) {
                long currentTime = System.currentTimeMillis();
                
                if( _profilingTimer == null ) {
                    // Created on first use with a 2000 ms delay; the Swing timer fires on the
                    // event dispatch thread, where the listener requests a refresh and stops the
                    // timer.
                    _profilingTimer = new Timer( PROFILING_DATA_DELAY, new ActionListener() {

                        @Override
                        public void actionPerformed( ActionEvent ev ) {
                            synchronized( ETDProcessor.this ) {
                                _profilingRefreshRequested = true;
                                _profilingTimer.stop();
                            }
                        }

                    });
                    
                    _profilingTimer.start();
                }
                else if( ( currentTime - _profilingLastRefreshTime ) > LONGEST_PROFILING_REFRESH_DELAY ) {
                    _profilingRefreshRequested = true;
                    _profilingTimer.stop();
                }
                else {
                    // Otherwise the delay starts over, so steady procedure activity keeps pushing
                    // the refresh back until the 2000 ms limit above is passed.
                    _profilingTimer.restart();
                }
            }
        }
    }

    /**
     * Runs the temporary procedure to refresh the # tables, reads the per-line rows, the summary
     * rows and the rows carrying new source, and hands all three to _operations on the event
     * dispatch thread.
     */
    private void fetchProfilingData( Statement s ) throws SQLException
    {
        String query;
        
        // Fill in these vectors:
        Vector<ProfilingLineData> lineData = new Vector<ProfilingLineData>();
        Vector<ProfilingSummaryData> summaryData = new Vector<ProfilingSummaryData>();
        ProfilingSource profilingSource = new ProfilingSource();
        
        try {
            // Copy the current statistics into the local temporary tables
            
            query = "call SQLAProfiler_update_profiling_tables()";
            
            // Must run before the reads below, which only see what the procedure copied into the #
            // tables.
            s.execute( query );
            
            // Read the per-line data

            query = "select object_type,object_name,owner_name,line_num,executions,millisecs,percentage,table_name,foreign_table,foreign_owner from #SQLAProfiler_profiling";
            
            ResultSet r = s.executeQuery( query );

            while( r.next() ) {
                
                String object_type = r.getString( 1 );
                // Rows whose object type isn't a single recognised character are skipped; the same
                // rule applies to the other two reads.
                if( object_type.length() != 1 ) {
                    continue;
                }
                
                ProfilingLineData.Type ty = ProfilingLineData.getTypeFromChar( object_type.charAt( 0 ) );
                
                if( ty == null ) {
                    continue;
                }

                String object_name = r.getString( 2 );
                String owner_name = r.getString( 3 );

                long line_num = r.getLong( 4 );
                long executions = r.getLong( 5 );
                long millisecs = r.getLong( 6 );
                // The percentage column is read as a short.
                short percentage = r.getShort( 7 );
                String table_name = r.getString( 8 );
                String foreign_table_name = r.getString( 9 );
                String foreign_owner_name = r.getString( 10 );
                
                lineData.add( new ProfilingLineData( ty, object_name, owner_name, line_num, executions, millisecs, percentage,
                                                             table_name, foreign_table_name, foreign_owner_name )
                );
                
            }
            
            r.close();
            
            // Now get the summary information

            query = "select object_type,object_name,owner_name,executions,millisecs,table_name,foreign_table,foreign_owner from #SQLAProfiler_profiling_summary";
            
            r = s.executeQuery( query );

            while( r.next() ) {
                
                String object_type = r.getString( 1 );
                if( object_type.length() != 1 ) {
                    continue;
                }
                
                ProfilingLineData.Type ty = ProfilingLineData.getTypeFromChar( object_type.charAt( 0 ) );
                
                if( ty == null ) {
                    continue;
                }

                String object_name = r.getString( 2 );
                String owner_name = r.getString( 3 );

                long executions = r.getLong( 4 );
                long millisecs = r.getLong( 5 );
                String table_name = r.getString( 6 );
                String foreign_table_name = r.getString( 7 );
                String foreign_owner_name = r.getString( 8 );
                
                summaryData.add( new ProfilingSummaryData( ty, 
                                                           object_name, owner_name, executions, millisecs, 
                                                           table_name, foreign_table_name, foreign_owner_name ) 
                );
            }
            
            r.close();
            
            // Now get any new source information

            query = "select object_type,object_name,owner_name,table_name,src from #SQLAProfiler_profiling_summary where src is not null";
            
            // Only rows with non-null src are read; the procedure fills src only when an object's
            // source hash is new or has changed.
            r = s.executeQuery( query );

            while( r.next() ) {
                
                String object_type = r.getString( 1 );
                if( object_type.length() != 1 ) {
                    continue;
                }
                
                ProfilingLineData.Type ty = ProfilingLineData.getTypeFromChar( object_type.charAt( 0 ) );
                
                if( ty == null ) {
                    continue;
                }

                String object_name = r.getString( 2 );
                String owner_name = r.getString( 3 );
                String table_name = r.getString( 4 );
                String source = r.getString( 5 );

                profilingSource.addSource( ty, object_name, owner_name, table_name, source );
            }
            
            r.close();
            
            // Update the timestamp

            synchronized( this ) {
                // Records the refresh time used by scheduleProfilingDataUpdate.
                _profilingLastRefreshTime = System.currentTimeMillis();
            }
            
            // The collections are built on the worker and only read afterwards, inside the posted
            // runnable.
            SwingUtilities.invokeLater( new Runnable() {
                @Override
                public void run() {
                    // Hand the data to the operations on the UI thread
                    _operations.updateProfilingData( summaryData, lineData, profilingSource );
                }
            });
        }
        catch( SQLException ex ) {
            throw ex;
        }
    }

    void requestResetProfilingData() {
        synchronized( this ) {
            // The worker performs the reset on its next pass and then refreshes.
            _profilingResetRequested = true;
        }
    }

    void requestSPSRefresh() {
        synchronized( this ) {
            // The worker captures the SPS data on its next pass if the database supports it.
            _refreshSPSRequested = true;
        }
    }

    // Reset profiling data and request a refresh
    
    private void resetProfilingData( Statement s ) throws SQLException
    {
        String query;
        
        try {
            // RESET clears the server's procedure profiling counters; a refresh is then requested
            // so the cleared values are fetched.
            query = "call sa_server_option('ProcedureProfiling','RESET')";
            
            s.execute( query );
            synchronized( this ) {
                _profilingRefreshRequested = true;
            }
        }
        catch( SQLException ex ) {
            throw ex;
        }
    }
  
    /**
     * Read under the monitor because the worker writes it.
     */
    long getLastScanTime() {
        synchronized( this ) {
            return _lastScanTime;
        }
    }

    // Return an error message if the server or database can't be used for profiling, otherwise null
    
    static String checkDatabaseVersion( Connection conn ) {
        // Returns null when the server and database can be used, otherwise a localized message: a
        // missing or unparsable version or a major version below 17 gives the version error, a
        // missing sp_read_etd procedure asks for a database upgrade, and a SQL error gives its
        // message and code.
        String retval = null;
        LoggingBundleBase bundle = LoggingBundle.getBundle();
        
        try( Statement s = conn.createStatement(); ResultSet r = s.executeQuery( "select @@version, count(*) from SYS.SYSPROCEDURE P where P.proc_name='sp_read_etd'" ); ) {
            r.next();

            String sqlaVersion = r.getString(1);

            if( ( sqlaVersion == null ) || sqlaVersion.isEmpty() ) {
                retval = bundle.get( "ERR_SERVER_IS_NOT_17_OR_LATER", "?" );
            }
            else {
                
                try {
                    final int naturalMajorVersion = 17;
                    
                    // DatabaseVersion parses the @@version text; a parse failure is caught below
                    // as NumberFormatException.
                    if( DatabaseVersion.getDatabaseVersion( sqlaVersion ).getMajorVersion() < naturalMajorVersion ) {
                        retval = bundle.get( "ERR_SERVER_IS_NOT_17_OR_LATER", sqlaVersion );
                    }
                }
                catch( NumberFormatException ex ) {
                    retval = bundle.get( "ERR_SERVER_IS_NOT_17_OR_LATER", sqlaVersion );
                }
                
                if( retval == null ) {
                    // The procedure check runs only when the version check passed.
                    if( r.getInt(2) == 0 ) {
                        retval = bundle.get( "ERR_DATABASE_NEEDS_UPGRADE" );
                    }
                }
            }

            
        } catch( SQLException ex ) {
            retval = bundle.get( "ERR_COULD_NOT_CHECK_DATABASE_VERSION", ex.getLocalizedMessage(), ex.getErrorCode());
        }
        
        return retval;
    }

    // True if the database supports Statement Performance Summary (SPS)
    
    boolean dbSupportsSPS() {
        // Set by the constructor from the presence of the performance cache table.
        return _dbSupportsSPS;
    }
    
    /**
     * Debug switch; returns false.
     */
    private boolean dbgEnabled() {
        return false;
    }
    
    private boolean dbgTiming() {
        return false;
    }

    private boolean dbgStatements() {
        return false;
    }
    
    private boolean dbgPreparedStatements() {
        return false;
    }

    private boolean dbgStoredProcedures() {
        return false;
    }
}
