/*
 * Keeps the list of logged server operations for one session, backed by a random-access file of
 * length-prefixed records and an in-memory list of soft references that are reread from that file
 * when the garbage collector clears them. Operations arrive live through addOperation and
 * setEndTime, from a saved file through open, or from expensive-statement trace records through
 * openETDFile; each path feeds per-connection indexes, workload counters and performance
 * intervals. Changes reach registered listeners on the Swing event thread through a notifier that
 * batches them on a one-shot timer. Most members synchronize on this object, and file access also
 * synchronizes on the RandomAccessFile.
 */
package com.pribera.logging;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Holds all operations from the server
 */
class Operations
{
    /**
     * Supplies the localized messages passed with I/O error events from getOperation and
     * writeOperationToDisk.
     */
    private static LoggingBundleBase _bundle = LoggingBundle.getBundle();
    /**
     * Written by writeUTF at the start of an empty file and compared by open and extractExtraData;
     * any mismatch makes them throw InvalidFileException with a null creator version.
     */
    private static final String SIGNATURE = "SQLAServerLog";
    /**
     * Written into new files; open and extractExtraData refuse files whose version is greater than
     * this and accept equal or lower ones.
     */
    private static final int FILE_FORMAT_VERSION = 2;

    /**
     * The UserTraceOperation that contains the object ID to object name map.
     */
    private static final String OBJECT_ID_TO_NAME_MAP_TRACE_EVENT_NAME = "SQLAProfiler_ObjectIDToNameMap";

    /**
     * The UserTraceOperation that contains the profiling data.
     */
    private static final String PROFILING_DATA_TRACE_EVENT_NAME = "SQLAProfiler_ProfilingData";

    /**
     * The UserTraceOperation that contains the server information.
     */
    private static final String SERVER_INFO_TRACE_EVENT_NAME = "SQLAProfiler_ServerInfo";

    /**
     * The UserTraceOperation that contains statement performance summary information.
     */
    private static final String STATEMENT_PERFORMANCE_SUMMARY_TRACE_EVENT_NAME = "SQLAProfiler_StmtPerfSummary";

    /**
     * The UserTraceOperation that contains any data that was extracted from an ETD file into an external file.
     */
    static final String EXTRA_DATA_TRACE_EVENT_NAME = "SQLAProfiler_ExtraData";

    /**
     * Data for a single operation
     */
    private static class CacheElement
    {
        SoftReference<Operation> reference; // may be null or cleared; the operation is then reread from disk
        long                     offset;    // The offset in the file of the operation.  -1 if the operation has not been written.

        CacheElement(SoftReference<Operation> reference, long offset)
        {
            this.reference = reference;
            this.offset = offset;
        }
    }

    /**
     * The current cache of all operations
     */
    private ArrayList<CacheElement> _cache;

    /**
     * Information about a single connection
     */
    private class ConnectionData
    {
        /**
         * Fixed at construction and reported to listeners through connectionAdded.
         */
        private final int _connectionID;

        /**
         * Contains the index of every operation executed by this connection.
         */
        private OperationIndexArray _operationIndexes = new OperationIndexArray();

        /**
         * Filled only by parseConnectionProperties from the parms attribute of a connection
         * options trace; it stays null until a list with an even number of tokens is parsed.
         */
        private Properties _properties;

        private boolean _lookedForConnectOperation;

        private String _user; // taken from the connect operation, or from the connection options

        private String _database; // as above

        /**
         * Maps statement handles to operations.
         */
        private Hashtable<Long, Operation> _statementToFirstOperationLookup = new Hashtable<Long, Operation>();

        /**
         * Maps statement handles to operations.
         */
        private Hashtable<Long, Operation> _statementToLastOperationLookup = new Hashtable<Long, Operation>();

        /**
         * Maps cursors to operations.
         */
        private Hashtable<Long, Operation> _cursorToOperationLookup = new Hashtable<Long, Operation>();

        /**
         * Used for determining which operation may be in progress.  The last operation is the most recently started incomplete operation.
         */
        private ArrayList<Operation> _incompleteOperations = new ArrayList<Operation>();

        /**
         * The number of SQL statements executed on this connection.
         */
        private long _statementsExecuted;

        ConnectionData(int connectionID)
        {
            _connectionID = connectionID;
        }

        /**
         * Empties and drops every collection; clearAllConnectionData calls it before discarding
         * the map, and any later call that touches these collections throws NullPointerException.
         */
        void destroy()
        {
            if (_operationIndexes != null)
            {
                _operationIndexes.clear();
                _operationIndexes = null;
            }
            if (_properties != null)
            {
                _properties.clear();
                _properties = null;
            }
            if (_statementToFirstOperationLookup != null)
            {
                _statementToFirstOperationLookup.clear();
                _statementToFirstOperationLookup = null;
            }
            if (_statementToLastOperationLookup != null)
            {
                _statementToLastOperationLookup.clear();
                _statementToLastOperationLookup = null;
            }
            if (_cursorToOperationLookup != null)
            {
                _cursorToOperationLookup.clear();
                _cursorToOperationLookup = null;
            }
            if (_incompleteOperations != null)
            {
                _incompleteOperations.clear();
                _incompleteOperations = null;
            }
        }

        int     getConnectionID()
        {
            return _connectionID;
        }

        /**
         * Rewrites one stored cache position after readOperationOffsets shifts operations up to
         * make room for an insert; an old position not in the list is ignored. Example: with
         * positions 1 and 3 and an insert at 2, the call (3, 4) leaves 1 and 4.
         */
        void resetOperationIndex(int oldIndex, int newIndex)
        {
            int index = _operationIndexes.search(oldIndex);
            if (index != -1)
            {
                _operationIndexes.set(index, newIndex);
            }
        }

        /**
         * Uses the start time of the connection's first listed operation; an empty list, or a
         * first operation that cannot be read back from disk, raises IOException.
         */
        long getConnectTime() throws IOException
        {
            if (_operationIndexes.isEmpty())
            {
                throw new IOException(); // this will be a CorruptFileException - the file is bad
            }
            int operationIndex = _operationIndexes.get(0);
            Operation operation = Operations.this.getOperation(operationIndex);
            if (operation == null)
            {
                throw new IOException(); // this will be a CorruptFileException - the file is bad
            }
            return operation.getStartTime();
        }

        /**
         * Looks only at the last operation: its end time is returned when it is a disconnect, a
         * database event, an internal server operation or a connect with a nonzero error code, and
         * any other last operation gives 0. Example: a connection ending with an execute yields 0,
         * one ending with a disconnect that finished at 9000 yields 9000.
         */
        long getDisconnectTime() throws IOException
        {
            if (_operationIndexes.isEmpty())
            {
                throw new IOException(); // this will be a CorruptFileException - the file is bad
            }
            int operationIndex = _operationIndexes.get(_operationIndexes.size() - 1);
            Operation operation = Operations.this.getOperation(operationIndex);
            if (operation == null)
            {
                throw new IOException(); // this will be a CorruptFileException - the file is bad
            }
            if ( (operation instanceof DisconnectOperation) || (operation instanceof DatabaseEventOperation) || (operation instanceof InternalServerOperation) ||
                 ((operation instanceof ConnectOperation) && (operation.getErrorCode() != 0)))
            {
                return operation.getEndTime();
            }
            return 0;
        }

        /**
         * Checks if the connection already existed when profiling was started.
         * Internal operations are skipped when looking for the first operation of the connection.
         * @return true if the first non-internal operation is not a connect, database event or internal server operation
         * @throws IOException if the file is corrupt
         */
        boolean wasConnectedWhenProfilingStarted() throws IOException
        {
            if (_operationIndexes.isEmpty())
            {
                throw new IOException(); // this will be a CorruptFileException - the file is bad
            }

            for (int i = 0;i < _operationIndexes.size();i++)
            {
                int operationIndex = _operationIndexes.get(i);
                Operation operation = Operations.this.getOperation(operationIndex);
                if (operation == null)
                {
                    throw new IOException(); // this will be a CorruptFileException - the file is bad
                }
                // The first non-internal operation decides; if every operation is internal the
                // loop ends and the result is true. Example: a first execute gives true, a first
                // connect gives false.
                if (!ETDProcessor.isInternalOperation(operation))
                {
                    return !((operation instanceof ConnectOperation) || (operation instanceof DatabaseEventOperation) || (operation instanceof InternalServerOperation));
                }
            }
            return true;
        }

        /**
         * checks if the connection that was used when profiling was stopped is still alive
         */
        boolean wasConnectedWhenProfilingStopped() throws IOException
        {
            if (_operationIndexes.isEmpty())
            {
                throw new IOException(); // this will be a CorruptFileException - the file is bad
            }

            for (int i = _operationIndexes.size() - 1; i >= 0; i--)
            {
                int operationIndex = _operationIndexes.get(i);
                Operation operation = Operations.this.getOperation(operationIndex);
                if (operation == null)
                {
                    throw new IOException(); // this will be a CorruptFileException - the file is bad
                }
                // Scanning from the end, the newest non-internal operation decides: a disconnect,
                // database event or internal server operation means the connection ended, unless
                // its end time is still 0, in which case it counts as live. Example: a finished
                // disconnect gives false, an unfinished one true, an execute true.
                if (!ETDProcessor.isInternalOperation(operation))
                {
                    return !((operation instanceof DisconnectOperation) || (operation instanceof DatabaseEventOperation) || (operation instanceof InternalServerOperation)) || (operation.getEndTime() == 0);
                }
            }
            return true;
        }

        /**
         * Gets the first operation that used the specified statement handle.
         *
         * @return <code>null</code> if the statement handle is unknown or was dropped.
         */
        Operation getFirstOperationForStatementHandle(long statementHandle)
        {
            Object key = Long.valueOf(statementHandle);
            // The key is boxed to Long so it matches the keys put by
            // notifyOperationStatementHandleSet.
            return _statementToFirstOperationLookup.get(key);
        }

        /**
         * Gets the most recent operation that used the specified statement handle.
         *
         * @return <code>null</code> if no operation used the statement handle as an input parameter.
         */
        Operation getLastOperationForStatementHandle(long statementHandle)
        {
            Object key = Long.valueOf(statementHandle);
            return _statementToLastOperationLookup.get(key);
        }

        /**
         * Gets the operation that created the specified cursor.
         * @return <code>null</code> if the cursor is unknown.
         */
        Operation getOperationForCursor(long cursorHandle)
        {
            Object key = Long.valueOf(cursorHandle);
            return _cursorToOperationLookup.get(key);
        }

        /**
         * Reads the Name key of the parsed connection options; the result is null when no options
         * were parsed.
         */
        synchronized String getConnectionName()
        {
            return getConnectionProperty("Name");
        }

        String getConnectionProperty(String property)
        {
            if (_properties != null)
            {
                return _properties.getProperty(property);
            }
            return null;
        }

        String getUser()
        {
            return _user;
        }

        String getDatabase()
        {
            return _database;
        }

        /**
         * Appends the cache position at the end of this connection's list, then records whether
         * the operation is still running, counts executed statements, registers statement handles
         * and takes the user and database names.
         */
        void addOperation(Operation operation, int index)
        {
            _operationIndexes.add(index);

            // An end time of 0 marks an operation still running; it stays in the incomplete list
            // until notifyOperationCompleted removes it, which makes it the candidate for
            // getCurrentOperation.
            if (operation.getEndTime() == 0)
            {
                _incompleteOperations.add(operation);
            }

            // Only these three execution kinds add to the per-connection count that
            // getStatementCount reports.
            if ( (operation instanceof ExecuteStatementOperation) ||
                 (operation instanceof ExecutePreparedStatementOperation) || (operation instanceof ExpensiveStatementOperation))
            {
                _statementsExecuted++;
            }

            // A handle of 0 means none, so only execute and prepare operations with a nonzero
            // handle reach the handle lookups.
            long statementHandle = 0;
            if (operation instanceof ExecuteStatementOperation)
            {
                statementHandle = ((ExecuteStatementOperation)operation).getStatementHandle();
            }
            else if (operation instanceof PrepareStatementOperation)
            {
                statementHandle = ((PrepareStatementOperation)operation).getStatementHandle();
            }

            if (statementHandle != 0)
            {
                notifyOperationStatementHandleSet(operation, statementHandle);
            }

            if (operation instanceof ExecutePreparedStatementOperation)
            {
                ((ExecutePreparedStatementOperation)operation).getPrepareStatementOperation();
            }
            else if (operation instanceof DropPreparedStatementOperation)
            {
                ((DropPreparedStatementOperation)operation).getPrepareStatementOperation();
            }

            // A connect operation always overwrites the user and database, while connection
            // options below only fill them while they are still null.
            if (operation instanceof ConnectOperation)
            {
                _user = ((ConnectOperation) operation).getUser();
                _database = ((ConnectOperation) operation).getDBName();
            }

            if (operation instanceof UserTraceOperation)
            {
                UserTraceOperation uto = (UserTraceOperation)operation;
                // Only the trace named SQLAProfiler_ConnectionOptions is parsed, and within it
                // only the first attribute named parms; the break ends the search at that
                // attribute.
                if (uto.getName().equals("SQLAProfiler_ConnectionOptions"))
                {
                    OperationAttributeAndValue[] attributesAndValues = uto.getOperationAttributesAndValues();
                    if (attributesAndValues != null)
                    {
                        for (OperationAttributeAndValue attributeAndValue : attributesAndValues)
                        {
                            if (attributeAndValue.name.equals("parms"))
                            {
                                parseConnectionProperties(attributeAndValue.value);
                                // With an odd token count parseConnectionProperties leaves
                                // _properties unchanged, possibly null; the getter reads null then.
                                if (_user == null)
                                {
                                    _user = getConnectionProperty("UserID");
                                }
                                if (_database == null)
                                {
                                    _database = getConnectionProperty("Database");
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Removes the operation by equals from the incomplete list; an operation not in the list
         * leaves the list unchanged.
         */
        void notifyOperationCompleted(Operation operation)
        {
            _incompleteOperations.remove(operation);
        }

        /**
         * Gets the most recently added operation that has not completed, or null if there is none.
         */
        Operation getCurrentOperation()
        {
            // Example: operations A then B started and A completed gives B; with both completed
            // the list is empty and the result is null.
            int count = _incompleteOperations.size();
            if (count == 0)
            {
                return null;
            }
            return _incompleteOperations.get(count - 1);
        }

        /**
         * The first lookup keeps the earliest operation for a handle and the second the newest.
         * Example: handle 7 prepared by operation P and then executed by E gives first P and last
         * E.
         */
        void notifyOperationStatementHandleSet(Operation operation, long statementHandle)
        {
            assert(statementHandle > 0) : "Invalid statement handle: " + statementHandle;

            Long key = Long.valueOf(statementHandle);
            if (!_statementToFirstOperationLookup.containsKey(key))
            {
                _statementToFirstOperationLookup.put(key, operation);
            }
            _statementToLastOperationLookup.put(key, operation);
        }

        /**
         * Removing both entries means a later reuse of the same handle number starts a fresh first
         * and last pair.
         */
        void notifyOperationStatementHandleDropped(long statementHandle)
        {
            assert(statementHandle > 0) : "Invalid statement handle: " + statementHandle;

            Object key = Long.valueOf(statementHandle);
            _statementToFirstOperationLookup.remove(key);
            _statementToLastOperationLookup.remove(key);
        }

        /**
         * The map keeps only the latest operation per cursor handle; a new operation with the same
         * handle replaces the earlier one.
         */
        void notifyCursorHandleSet(Operation operation, long cursorHandle)
        {
            assert(cursorHandle > 0);
            Long key = Long.valueOf(cursorHandle);
            _cursorToOperationLookup.put(key, operation);
        }

        int getOperationCount()
        {
            return _operationIndexes.size();
        }

        /**
         * The argument is a position in this connection's list, and the result is a position in
         * the shared cache that getOperation accepts.
         */
        int getOperationIndex(int index)
        {
            return _operationIndexes.get(index);
        }

        /**
         * Parses a comma list of the following format:
         * name1 comma value1 comma name2 comma value2 comma name3 comma value3 ...
         * into a properties structure
         */
        private void parseConnectionProperties(String commaList)
        {
            // Tokens pair up as name then value. Example: a,1,b,2 gives a=1 and b=2, while a,1,b
            // has three tokens and leaves the existing properties as they were; a later even list
            // replaces the whole set instead of merging.
            ArrayList<String> commaTokens = ETDProcessor.createTokensFromCommaList(commaList);
            if ((commaTokens.size() % 2) ==  1)
            {
                return;
            }
            _properties = new Properties();
            for (int index = 0;index < commaTokens.size();index += 2)
            {
                _properties.put(commaTokens.get(index), commaTokens.get(index + 1));
            }
        }

        /**
         * Checks if the first connection operation failed.
         */
        boolean didConnectFail()
        {
            // An empty connection counts as not failed, and a first operation that cannot be read
            // gives null and also false.
            if (_operationIndexes.isEmpty())
            {
                return false;
            }

            Operation firstOperation = Operations.this.getOperation(_operationIndexes.get(0));
            if ( (firstOperation instanceof ConnectOperation) && (firstOperation.getErrorCode() != 0) )
            {
                return true;
            }

            return false;
        }
    }

    /**
     * All connections per connectionID.
     * Use getConnectionData() to get an entry, which creates it if necessary.
     */
    private Map<Integer, ConnectionData> _connectionIDToConnectionDataMap = new HashMap<Integer, ConnectionData>();

    /**
     * The most recent operation of type UserTraceOperation with a name equal to SQLAProfiler_LoggingOptions, or -1.
     */
    private int _loggingOptionsOperationIndex = -1;

    private boolean _isConnected; // is the program connected to a server?

    /**
     * The file that contains serialized operations.  May be null.
     */
    private File _operationsFile;

    /**
     * If a file is open, the RandomAccessFile used for the operations.
     * The file is synchronized against before reading or writing.
     */
    private RandomAccessFile _raf;

    /**
     * true while operations are being read from a file.
     * No notification timer is started while this is set.
     */
    private boolean _isLoading;

    /**
     * Maps IDs to names for all entities.
     */
    private ObjectIDToNameMap _objectIDToNameMap = new ObjectIDToNameMap();

    private ServerInfo _serverInfo = new ServerInfo();
    /**
     * Current profiling results, replaced by updateProfilingData or by a profiling data trace
     * found while loading a file.
     */
    private Vector<ProfilingSummaryData> _profilingSummaryData;
    private Vector<ProfilingLineData> _profilingLineData;
    private ProfilingSource _profilingSource;
    /**
     * Set by setAsBaseline and cleared by removeBaseline; while non-null, updateProfilingData
     * computes deltas and listeners are told a baseline exists.
     */
    private Vector<ProfilingSummaryData> _profilingBaselineSummaryData;
    private Vector<ProfilingLineData> _profilingBaselineLineData;

    /**
     * Counters over the operations seen, changed by updateWorkloadStats and
     * updateErrorWarningWorkloadStats; the copy constructor lets getWorkloadStats hand out a
     * snapshot that later counting does not change.
     */
    static class WorkloadStats
    {
        int statementCount;
        int statementsWithWarnings;
        int statementsWithErrors;
        int connectionsOpened;
        int connectionsClosed;
        int failedConnections;
        int consoleWarnings;
        int consoleErrors;

        WorkloadStats()
        {
            // no explicit initialization
        }

        WorkloadStats(WorkloadStats orig)
        {
            statementCount = orig.statementCount;
            statementsWithWarnings = orig.statementsWithWarnings;
            statementsWithErrors = orig.statementsWithErrors;
            connectionsOpened = orig.connectionsOpened;
            connectionsClosed = orig.connectionsClosed;
            failedConnections = orig.failedConnections;
            consoleWarnings = orig.consoleWarnings;
            consoleErrors = orig.consoleErrors;
        }
    }

    private WorkloadStats _workloadStats = new WorkloadStats();
    /**
     * Replaced when a saved statement performance summary trace is read back, and serialized into
     * such a trace by prepareForCopying when it is not empty.
     */
    private StmtPerfSummaryProcessor _spsProcessor = new StmtPerfSummaryProcessor();

    /**
     * Registered listeners; null until the first listener is added.
     */
    private ArrayList<Listener> _listeners;

    /**
     * Thrown if the selected file format is not the version expected by this tool.
     */
    class InvalidFileException extends IOException
    {
        /**
         * Null when the signature did not match; otherwise the four creator numbers from the
         * header joined with dots, such as 1.2.3.4.
         */
        private String _creatorVersionString;

        InvalidFileException(String creatorVersionString)
        {
            _creatorVersionString = creatorVersionString;
        }

        String getCreatorVersionString()
        {
            return _creatorVersionString;
        }
    }

    /**
     * Thrown if the selected file is corrupt.
     */
    class CorruptFileException extends IOException
    {
        /**
         * The value is the file position of the bad record, except from
         * processExpensiveStatementRecord, which passes the ETD record number.
         */
        CorruptFileException(long offset)
        {
            super("The file could not be read because it contained invalid data in the logged operation at offset " + offset);
        }
    }

    /**
     * The connected flag is only stored and reported back; no file is open yet, so addOperation
     * throws until open, openETDFile or extractExtraData sets _raf.
     */
    Operations(boolean isConnected)
    {
        _isConnected = isConnected;
        _cache = new ArrayList<CacheElement>();
    }

    /**
     * Opens a file and populates this class with all operations.
     * This can be slow.
     * @param filename the file to open
     * @param callback notified of the progress; may be null
     */
    synchronized void open(File filename, OpenFileProgressCallback callback) throws IOException, InvalidFileException
    {
        int operationCount = 0;
        long startTime;

        // Clearing first drops any previous operations and connection data and queues an
        // all-removed event before the new file is read.
        clearCache();
        try
        {
            _operationsFile = filename;
            // Mode rw opens the file for reading and writing and creates it when it does not
            // exist, so a new file starts as an empty log; later live additions append to this
            // same file.
            _raf = new RandomAccessFile(filename, "rw");

            if (_raf.length() > 0)
            {
                // Header layout, as writeOperationToDisk writes it: a writeUTF signature, the
                // format version, then four ints used here only to build the creator version
                // string.
                String signature = _raf.readUTF();
                if (!SIGNATURE.equals(signature))
                {
                    throw new InvalidFileException(null);
                }
                int version = _raf.readInt();

                int maj = _raf.readInt();
                int min = _raf.readInt();
                int rev = _raf.readInt();
                int build = _raf.readInt();
                // Only newer formats are refused. Example: version 3 with the numbers 5, 0, 1, 99
                // throws InvalidFileException carrying 5.0.1.99.
                if (version > FILE_FORMAT_VERSION)
                {
                    throw new InvalidFileException(maj + "." + min + "." + rev + "." + build);
                }

                // Records start right after the header; readOperationOffsets consumes them from
                // here to the end of the file.
                long startOffset = _raf.getFilePointer();

                startTime = System.currentTimeMillis();

                try
                {
                    // While _isLoading is set the notifier queues additions without starting its
                    // timer, so listeners get one batched operationsAdded for the whole file
                    // afterwards rather than events during the load.
                    _isLoading = true;
                    readOperationOffsets(startOffset, callback);
                }
                finally
                {
                    _isLoading = false;
                }

                long endTime = System.currentTimeMillis();

                // Reported as one range from 0 to size-1 because inserts during loading land at
                // sorted positions anywhere in the list.
                if (!_cache.isEmpty())
                {
                    fireOperationsAddedEvent(0, _cache.size() - 1);
                }
            }
            else if (callback != null)
            {
                // An empty file has nothing to read.
                callback.notifyDone();
            }
        }
        catch (IOException ioex)
        {
            // On any failure the file is closed and forgotten, the callback still gets notifyDone
            // so a progress display can end, and the exception is rethrown to the caller.
            if (_raf != null)
            {
                _raf.close();
                _raf = null;
            }
            _operationsFile = null;

            if (callback != null)
            {
                callback.notifyDone();
            }

            throw ioex;
        }
    }

    /**
     * Processes an ETD file and populates this class with all operations.
     * This can be slow.
     * @param operationsFile the file in which the operations are stored
     * @param etdFile the ETD file to read
     * @param callback notified when done; may be null
     */
    synchronized void openETDFile(File operationsFile, File etdFile, OpenFileProgressCallback callback) throws IOException
    {
        int recordNumber = 1;

        // The converted operations are stored in this operations file: addOperation writes
        // completed ones through _raf, which is opened here before the ETD file.
        _operationsFile = operationsFile;
        _raf = new RandomAccessFile(operationsFile, "rw");
        try
        {
            try (
                FileInputStream fis = new FileInputStream(etdFile);
                ETDReader reader = new ETDReader(fis);
                )
            {
                // Cleared only after both streams are open, so a missing ETD file leaves the
                // cached operations untouched.
                clearCache();

                for (;;recordNumber++)
                {
                    ETDReader.Record record = reader.getNextRecord();
                    // A null record marks the end of the ETD stream; all converted operations are
                    // then announced as one range.
                    if (record == null)
                    {
                        if (!_cache.isEmpty())
                        {
                            fireOperationsAddedEvent(0, _cache.size() - 1);
                        }
                        break;
                    }
                    // Only the three expensive-statement events are converted; every other record
                    // is read and skipped.
                    if ( record.eventName.equals("SYS_RLL_ExpensiveStatement") ||
                         record.eventName.equals("SYS_RLL_ExpensiveStatementPlan") ||
                         record.eventName.equals("SYS_RLL_ExpensiveStatementGraphicalPlan") )
                    {
                        processExpensiveStatementRecord(record);
                    }
                }
            }
        }
        catch (FileNotFoundException fnfex)
        {
            _operationsFile = null;
            throw fnfex;
        }
        catch (ETDReader.ETDReaderException | IOException ex)
        {
            // reading stops at the first unreadable record; the operations read so far are kept
            return;
        }
        finally
        {
            // Runs on success, on the quiet stop after a read error and on a missing ETD file
            // alike, so the callback hears notifyDone in every case.
            if (callback != null)
            {
                callback.notifyDone();
            }
        }
    }

    synchronized void processExpensiveStatementRecord(ETDReader.Record record) throws IOException
    {
        // Fields arrive as strings; state and conn_id must be present and non-empty, and state
        // must be exactly 0, 1 or 2, otherwise a CorruptFileException carrying the record number
        // is thrown.
        Properties p = record.getAllFields();

        String stateString = p.getProperty("state");
        if ((stateString == null) || (stateString.isEmpty()))
        {
            throw new CorruptFileException(record.recordNumber);
        }
        int state;
        if (stateString.equals("0"))
        {
            state = 0;
        }
        else if (stateString.equals("1"))
        {
            state = 1;
        }
        else if (stateString.equals("2"))
        {
            state = 2;
        }
        else
        {
            throw new CorruptFileException(record.recordNumber);
        }

        // Begin and in-progress records with a stmt_handle of 0 are dropped, while a finish record
        // is kept even without a handle.
        if (((state == 0) || (state == 1)) && (record.getLongField("stmt_handle") == 0))
        {
            return;
        }

        // The event name selects the operationType passed to ExpensiveStatementOperation: 2 for
        // the plain event, 1 for the plan event and 0 for any other name, which from openETDFile
        // is the graphical plan event.
        int operationType;
        if (record.eventName.equals("SYS_RLL_ExpensiveStatement"))
        {
            operationType = 2;
        }
        else if (record.eventName.equals("SYS_RLL_ExpensiveStatementPlan"))
        {
            operationType = 1;
        }
        else
        {
            operationType = 0;
        }

        // conn_id is checked as text for presence before being read as a number and narrowed to
        // int.
        String connectionIDString = p.getProperty("conn_id");
        if ((connectionIDString == null) || (connectionIDString.isEmpty()))
        {
            throw new CorruptFileException(record.recordNumber);
        }

        int connectionID = (int)record.getLongField("conn_id");

        // State 0 starts an operation timed at the record timestamp and adds it through
        // addOperation, which writes it to disk only if its end time is already set.
        if (state == 0) // beginning
        {
            Operation expensiveStatementOperation = new ExpensiveStatementOperation(this, record.timestamp, operationType, p);
            addOperation(connectionID, expensiveStatementOperation);
        }
        else if (state == 1) // in progress
        {
            ConnectionData connectionData = getConnectionData(connectionID);
            if (connectionData != null)
            {
                // An in-progress record creates an operation only when nothing is running on the
                // connection; its start is moved back by the elapsed time. Example: timestamp
                // 50000 and elapsed_time 1.5 give a start of 50000 - 1500 = 48500.
                Operation operation = connectionData.getCurrentOperation();
                if (operation == null) // if no operation is executing currently
                {
                    long startTime = record.timestamp;
                    double elapsedTime  = record.getDoubleField("elapsed_time");
                    if (elapsedTime != 0)
                    {
                        startTime = record.timestamp - (long)(elapsedTime * 1000);
                    }

                    Operation expensiveStatementOperation = new ExpensiveStatementOperation(this, startTime, operationType, p);
                    addOperation(connectionID, expensiveStatementOperation);
                }
            }
        }
        else if (state == 2) // finished
        {
            Operation operation = null;
            ConnectionData connectionData = getConnectionData(connectionID);
            if (connectionData != null)
            {
                // A finish record closes the running operation when it is an expensive statement;
                // otherwise a backdated operation is created as for state 1 and closed at once, so
                // a statement seen only at its end still appears.
                Operation currentOperation = connectionData.getCurrentOperation();
                if ((currentOperation != null) && (currentOperation instanceof ExpensiveStatementOperation))
                {
                    operation = (ExpensiveStatementOperation)currentOperation;
                }
                else
                {
                    long startTime = record.timestamp;
                    double elapsedTime  = record.getDoubleField("elapsed_time");
                    if (elapsedTime != 0)
                    {
                        startTime = record.timestamp - (long)(elapsedTime * 1000);
                    }

                    operation = new ExpensiveStatementOperation(this, startTime, operationType, p);
                    addOperation(connectionID, operation);
                }
            }
            if (operation != null)
            {
                // setEndTime ignores operations that already have an end time; for the others it
                // appends the completed operation to the file and queues an update event.
                setEndTime(connectionID, operation, record.timestamp);
            }
        }
    }

    /**
     * close any open file
     */
    synchronized void close()
    {
        // With no file open nothing happens, including the reset of the logging options index.
        if (_raf != null)
        {
            clearCache();

            // Closing under the file's lock waits for any reader or writer inside a synchronized
            // (_raf) block; a close error is swallowed and the handle is dropped regardless.
            synchronized (_raf)
            {
                try
                {
                    _raf.close();
                }
                catch (IOException ioex)
                {
                }
                _raf = null;
            }

            _operationsFile = null;
            _loggingOptionsOperationIndex = -1;
        }
    }

    /**
     * Read all operations from disk and create the offsets.
     * Must not be called if the cache is already populated.
     */
    private void readOperationOffsets(long startOffset, OpenFileProgressCallback callback) throws IOException
    {
        Operation operation;
        CacheElement cacheElement;

        // The sorted insert and index shifting below assume they start from an empty list.
        assert(_cache.size() == 0);

        int lastPercentage = 0;
        // The whole file is mapped read-only and consumed in sequence; filePointer tracks the same
        // position in file terms for progress, stored offsets and error messages.
        long length = _raf.length();
        long filePointer = _raf.getFilePointer();
        ByteBuffer mappedBuffer = _raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, length);
        mappedBuffer.position((int)filePointer);

        while (filePointer < length)
        {
            if (callback != null)
            {
                // Progress is the integer percentage of bytes consumed, reported only when it
                // changes. Example: at offset 2500 of 10000 it reports 25 once.
                int percentage = (int)((filePointer * 100) / length);
                if (percentage != lastPercentage)
                {
                    callback.notifyProgress(percentage);
                    lastPercentage = percentage;
                }
            }
            // Each record is an int connection ID, where -1 means none, an int payload size and
            // then that many payload bytes, as writeOperationToDisk lays them out.
            int connectionID = mappedBuffer.getInt();
            int operationSize = mappedBuffer.getInt();
            if ((operationSize < 0) || (filePointer + operationSize > length))
            {
                throw new CorruptFileException(filePointer);
            }

            byte[] buffer = new byte[operationSize];
            try
            {
                // A payload that runs past the mapped data surfaces as EOFException instead of the
                // unchecked BufferUnderflowException.
                mappedBuffer.get(buffer);
            }
            catch (BufferUnderflowException e)
            {
                throw new EOFException();
            }
            operation = Operation.deserialize(this, buffer);

            if (operation instanceof UserTraceOperation)
            {
                String eventName = ((UserTraceOperation)operation).getName();
                if (eventName.equals(OBJECT_ID_TO_NAME_MAP_TRACE_EVENT_NAME) || eventName.equals(PROFILING_DATA_TRACE_EVENT_NAME))
                {
                    // give these the start time of the previous operation so that they sort right after it
                    int count = _cache.size();
                    // Only applies when something is cached; the previous operation here is the
                    // last one in sorted order, not necessarily the previous record in the file.
                    if (count > 0)
                    {
                        Operation prevOperation = getOperation(count - 1);
                        if (prevOperation != null)
                        {
                            operation.setStartTime(prevOperation.getStartTime());
                        }
                    }
                }
            }

            int traceEventListIndex = 0;
            if (!_cache.isEmpty())
            {
                // Insert in sort order, searching backwards from the end of the list
                // since most new operations belong near the end.

                for (traceEventListIndex = _cache.size() - 1;traceEventListIndex >= 0;traceEventListIndex--)
                {
                    // Example: cached start times 10, 20, 30 and a new 25: the 30 does not compare
                    // as -1, the 20 does, so the position becomes 2 and the list reads 10, 20, 25,
                    // 30. Operations that cannot be read are skipped, and a scan that ends at -1
                    // inserts at the front.
                    Operation operation2 = getOperation(traceEventListIndex);
                    if (operation2 == null)
                    {
                        continue;
                    }
                    if (operation2.compareTo(operation) == -1)
                    {
                        traceEventListIndex++;
                        break;
                    }
                }
                if (traceEventListIndex == -1)
                {
                    traceEventListIndex = 0;
                }
            }

            // The offset is the record start, used by readOperationFromDisk to reread the
            // operation after its soft reference is cleared.
            cacheElement = new CacheElement(new SoftReference<Operation>(operation), filePointer);
            _cache.add(traceEventListIndex, cacheElement);

            updateWorkloadStats(operation);

            // update the operation indexes for all existing connection datas
            for (int i = _cache.size() - 1;i >= traceEventListIndex + 1;i--)
            {
                Operation op = getOperation(i);
                if (op == null)
                {
                    continue;
                }
                // Walking from the top down moves each shifted position i-1 to i before the next
                // lower entry moves into i-1, so no entry is shifted twice; the new operation is
                // registered only after this loop, so its own index is not shifted. Example:
                // inserting at 2 into four entries moves 3 to 4 and then 2 to 3.
                ConnectionData connectionData = _connectionIDToConnectionDataMap.get(op.getConnectionID());
                if (connectionData != null)
                {
                    connectionData.resetOperationIndex(i - 1, i);
                }
            }

            // The logging options position moves up by one when the insert lands at or before it.
            // Example: options at 5 and an insert at 5 move it to 6.
            if ((_loggingOptionsOperationIndex != -1) && (traceEventListIndex <= _loggingOptionsOperationIndex))
            {
                _loggingOptionsOperationIndex++;
            }

            // Operations stored with connection -1 get no ConnectionData and stay out of every
            // connection's list.
            if (connectionID != -1)
            {
                ConnectionData connectionData = getConnectionData(connectionID);
                operation.setConnectionID(connectionID);
                connectionData.addOperation(operation, traceEventListIndex);
            }

            // While loading, only completed internal server operations feed the performance
            // intervals.
            if ((operation instanceof InternalServerOperation) && (operation.getEndTime() != 0))
            {
                buildSuboptimalPerformanceIntervals((InternalServerOperation)operation);
            }
            else if (operation instanceof UserTraceOperation)
            {
                String userTraceName = ((UserTraceOperation)operation).getName();
                if (userTraceName.equals("SQLAProfiler_LoggingOptions"))
                {
                    _loggingOptionsOperationIndex = traceEventListIndex;
                }
                else if (userTraceName.equals(OBJECT_ID_TO_NAME_MAP_TRACE_EVENT_NAME))
                {
                    OperationAttributeAndValue[] attributesAndValues = operation.getAttributesAndValues();
                    // The map and the server info are replaced only when the trace has exactly one
                    // attribute named value; otherwise the previous state stays.
                    if ((attributesAndValues != null) && (attributesAndValues.length == 1) && (attributesAndValues[0].name.equals("value")))
                    {
                        _objectIDToNameMap = new ObjectIDToNameMap(attributesAndValues[0].value);
                    }
                }
                else if (userTraceName.equals(SERVER_INFO_TRACE_EVENT_NAME))
                {
                    OperationAttributeAndValue[] attributesAndValues = operation.getAttributesAndValues();
                    if ((attributesAndValues != null) && (attributesAndValues.length == 1) && (attributesAndValues[0].name.equals("value")))
                    {
                        _serverInfo = new ServerInfo(attributesAndValues[0].value);
                    }
                }
                else if (userTraceName.equals(PROFILING_DATA_TRACE_EVENT_NAME))
                {
                    OperationAttributeAndValue[] attributesAndValues = operation.getAttributesAndValues();
                    // The profiling trace must carry exactly four attributes, and summaryData,
                    // lineData and source must all be present before the stored profiling data is
                    // replaced; hasBaseline counts as true only when its value is 1.
                    if ((attributesAndValues != null) && (attributesAndValues.length == 4))
                    {
                        String summaryData = null;
                        String lineData = null;
                        String source = null;
                        boolean fHasBaseline = false;
                        for (OperationAttributeAndValue attributeAndValue : attributesAndValues)
                        {
                            if (attributeAndValue.name.equals("summaryData"))
                            {
                                summaryData = attributeAndValue.value;
                            }
                            else if (attributeAndValue.name.equals("lineData"))
                            {
                                lineData = attributeAndValue.value;
                            }
                            else if (attributeAndValue.name.equals("source"))
                            {
                                source = attributeAndValue.value;
                            }
                            else if (attributeAndValue.name.equals("hasBaseline"))
                            {
                                if (attributeAndValue.value.equals("1"))
                                {
                                    fHasBaseline = true;
                                }
                            }
                        }
                        if ((summaryData != null) && (lineData != null) && (source != null))
                        {
                            _profilingSummaryData = deserializeProfilingSummaryData(summaryData);
                            _profilingLineData = deserializeProfilingLineData(lineData);
                            _profilingSource = new ProfilingSource(source);

                            if (_listeners != null)
                            {
                                // The listener array is copied now and the listeners are called
                                // later on the event thread, so listeners added or removed after
                                // this point do not change this delivery.
                                final boolean fHasBaseline1 = fHasBaseline;
                                final Listener[] listeners = new Listener[_listeners.size()];
                                _listeners.toArray(listeners);
                                SwingUtilities.invokeLater(new Runnable()
                                {
                                    public void run()
                                    {
                                        for (Listener listener : listeners)
                                        {
                                            listener.profilingDataUpdated(_profilingSummaryData, _profilingLineData, _profilingSource, fHasBaseline1);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                else if (userTraceName.equals(STATEMENT_PERFORMANCE_SUMMARY_TRACE_EVENT_NAME))
                {
                    OperationAttributeAndValue[] attributesAndValues = operation.getAttributesAndValues();
                    // Exactly one attribute named data is expected, holding Base64 text of
                    // gzip-compressed serialized summary data, the reverse of prepareForCopying;
                    // after an I/O error the previous processor stays in place.
                    if ((attributesAndValues != null) && (attributesAndValues.length == 1) && (attributesAndValues[0].name.equals("data")))
                    {
                        try
                        {
                            // decode the Base64 and decompress the byte buffer
                            byte[] bytes = Base64.getDecoder().decode(attributesAndValues[0].value);
                            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

                            try (GZIPInputStream gzis = new GZIPInputStream(bais))
                            {
                                ObjectReader reader = new ObjectReader(gzis);
                                _spsProcessor = new StmtPerfSummaryProcessor(reader);
                            }
                        }
                        catch (IOException ex)
                        {
                            // ignore errors
                        }
                    }
                }
            }

            // Advances past the eight header bytes and the payload. Example: a record at offset 40
            // with size 100 puts the next record at 148.
            filePointer += 8 + operationSize;
        }

        if (callback != null)
        {
            callback.notifyDone();
        }

        // release the last operation before collecting garbage
        operation = null;

        System.gc();
    }

    synchronized int getLoggingOptionsOperationIndex()
    {
        return _loggingOptionsOperationIndex;
    }

    /**
     * get the number of operations currently in the list
     */
    synchronized int getOperationCount()
    {
        return _cache == null ? 0 : _cache.size();
    }

    /**
     * Gets the specified operation.
     * If the operation is no longer present in memory, it is lazy loaded from disk.
     * Listeners are notified if the operation cannot be loaded from disk.
     */
    synchronized Operation getOperation(int index)
    {
        assert(index >= 0);

        Operation operation;
        // index must be a valid cache position; an out-of-range index throws from the list instead
        // of returning null.
        CacheElement cacheElement = _cache.get(index);
        SoftReference<Operation> softRef = cacheElement.reference;

        try
        {
            // Both a missing and a cleared reference are served by rereading the record at the
            // element's stored offset.
            if (softRef == null)
            {
                operation = readOperationFromDisk(index);
            }
            else
            {
                operation = softRef.get();
                if (operation == null)
                {
                    operation = readOperationFromDisk(index);
                }
            }
        }
        catch (IOException ioex1)
        {
            // Read failures do not propagate: listeners get handleIOException on the event thread
            // and the caller gets null, so callers have to handle a null result.
            fireIOExceptionEvent(_bundle.get("OPERATIONS_ERR_READING_OPERATION"), ioex1);
            operation = null;
        }

        return operation;
    }

    /**
     * Gets the specified operation from disk.
     */
    private Operation readOperationFromDisk(int index) throws IOException
    {
        CacheElement cacheElement;
        long offset;
        Operation operation;
        int connectionID;

        // Seek and read run under the file's lock, so a concurrent writeOperationToDisk cannot
        // move the file pointer in the middle of a record.
        synchronized (_raf)
        {
            cacheElement = _cache.get(index);
            offset = cacheElement.offset;

            _raf.seek(offset);
            connectionID = _raf.readInt();
            int operationSize = _raf.readInt();
            // A connection ID below -1, a negative size or a size past the end of the file counts
            // as corruption, and a short read raises EOFException.
            if ((connectionID < -1) || (operationSize < 0) || (offset + operationSize > _raf.length()))
            {
                throw new CorruptFileException(offset);
            }

            byte[] ba = new byte[operationSize];
            if (_raf.read(ba) != operationSize)
            {
                throw new EOFException();
            }
            operation = Operation.deserialize(this, ba);
        }

        // The connection ID from the record header is set on the freshly deserialized operation.
        operation.setConnectionID(connectionID);

        // The new soft reference replaces the old one, so later calls return this same object
        // until it is collected again.
        SoftReference<Operation> newSoftRef = new SoftReference<Operation>(operation);
        cacheElement.reference = newSoftRef;
        return operation;
    }

    /**
     * Adds the specified operation.
     * @param connectionID the connection of this operation.  May be -1 if the connection is unknown.
     * @param operation the operation to add.
     * @return the index of the operation in the list.
     */
    synchronized int addOperation(int connectionID, Operation operation)
    {
        if (operation == null)
        {
            throw new IllegalArgumentException("Operation cannot be null");
        }
        if (_raf == null)
        {
            throw new IllegalStateException("No file has been opened");
        }
        // Only completed operations are written now; a running one keeps offset -1 until
        // setEndTime writes it and stores its real offset.
        long offset = -1;
        if (operation.getEndTime() != 0)
        {
            offset = writeOperationToDisk(connectionID, operation);
        }
        CacheElement cacheElement = new CacheElement(new SoftReference<Operation>(operation), offset);
        _cache.add(cacheElement);

        updateWorkloadStats(operation);

        // Live additions append, so the new operation takes the last position even if its start
        // time would sort earlier, unlike the sorted inserts of readOperationOffsets.
        int index = _cache.size() - 1;

        if (connectionID != -1)
        {
            ConnectionData connectionData = getConnectionData(connectionID);
            operation.setConnectionID(connectionID);
            connectionData.addOperation(operation, index);
        }

        // Here internal server operations feed the intervals whether complete or not, and
        // setEndTime feeds them again when they complete.
        if (operation instanceof InternalServerOperation)
        {
            buildSuboptimalPerformanceIntervals((InternalServerOperation)operation);
        }

        if (operation instanceof UserTraceOperation)
        {
            String etdName = ((UserTraceOperation)operation).getName();
            // Tracks the newest logging options trace; getProfilingOptions reads the operation at
            // this position.
            if (etdName.equals("SQLAProfiler_LoggingOptions"))
            {
                _loggingOptionsOperationIndex = index;
            }
        }

        // Queued through the notifier, which merges it with other additions into one range per
        // delivery.
        fireOperationsAddedEvent(index, index);

        return index;
    }

    private synchronized void updateWorkloadStats(Operation operation)
    {
        // Positive error codes count as warnings, negative ones as errors and 0 as neither.
        // Example: statements with codes 0, 5 and -7 give a count of three, one warning and one
        // error.
        if (operation instanceof StatementExecution)
        {
            _workloadStats.statementCount++;

            int errorCode = operation.getErrorCode();
            if (errorCode > 0)
            {
                // warning
                _workloadStats.statementsWithWarnings++;
            }
            else if (errorCode < 0)
            {
                // error
                _workloadStats.statementsWithErrors++;
            }
        }
        else if (operation instanceof ConnectOperation)
        {
            // A connect with a positive code still counts as opened; only negative codes count as
            // failed.
            if (operation.getErrorCode() < 0)
            {
                _workloadStats.failedConnections++;
            }
            else
            {
                _workloadStats.connectionsOpened++;
            }
        }
        else if (operation instanceof DisconnectOperation)
        {
            _workloadStats.connectionsClosed++;
        }
        else if (operation instanceof ConsoleMessageOperation)
        {
            // Console messages with any severity other than these two values leave the counters
            // unchanged.
            int severity = operation.getSeverity();
            if (severity == 100)
            {
                // error message
                _workloadStats.consoleErrors++;
            }
            if (severity == 150)
            {
                // warning message
                _workloadStats.consoleWarnings++;
            }
        }
    }

    /**
     * The statement count is not incremented here; only the warning or error counter changes,
     * using the same sign rule as updateWorkloadStats.
     */
    synchronized void updateErrorWarningWorkloadStats(int errorCode)
    {
        if (errorCode > 0)
        {
            // warning
            _workloadStats.statementsWithWarnings++;
        }
        else if (errorCode < 0)
        {
            // error
            _workloadStats.statementsWithErrors++;
        }

        // don't fire any events for workload changes
    }

    synchronized WorkloadStats getWorkloadStats()
    {
        // Returns a copy, so the caller's figures stay fixed while counting continues.
        return new WorkloadStats(_workloadStats);
    }

    /**
     * Kept in build order; each internal server operation passed to
     * buildSuboptimalPerformanceIntervals either extends the last interval or starts a new one.
     */
    private Vector<SuboptimalPerformanceInterval> _suboptimalPerformanceIntervals = new Vector<SuboptimalPerformanceInterval>();

    private void buildSuboptimalPerformanceIntervals(InternalServerOperation operation)
    {
        // If the last interval refuses the operation, it is discarded when shouldDisplay returns
        // false and a new interval starts with this operation; earlier intervals are not revisited
        // here.
        if (_suboptimalPerformanceIntervals.isEmpty())
        {
            _suboptimalPerformanceIntervals.add(new SuboptimalPerformanceInterval(operation));
        }
        else
        {
            SuboptimalPerformanceInterval lastInterval = _suboptimalPerformanceIntervals.lastElement();
            if (!lastInterval.add(operation))
            {
                if (!lastInterval.shouldDisplay())
                {
                    _suboptimalPerformanceIntervals.remove(lastInterval);
                }

                SuboptimalPerformanceInterval newInterval = new SuboptimalPerformanceInterval(operation);
                _suboptimalPerformanceIntervals.add(newInterval);
            }
        }
    }

    synchronized SuboptimalPerformanceInterval[] getSuboptimalPerformanceIntervals(long startTime, long endTime)
    {
        // A start or end of 0 returns every interval; in both branches null stands for no
        // intervals.
        if ((startTime == 0) || (endTime == 0))
        {
            if (_suboptimalPerformanceIntervals.size() == 0)
            {
                return null;
            }
            SuboptimalPerformanceInterval[] performanceIntervals = new SuboptimalPerformanceInterval[_suboptimalPerformanceIntervals.size()];
            _suboptimalPerformanceIntervals.toArray(performanceIntervals);
            return performanceIntervals;
        }

        int startIndex = -1;
        int endIndex = -1;
        // Collects the first contiguous run of overlapping intervals: the scan stops at the first
        // non-overlap after a match. Example: overlap flags F, T, T, F, T return the intervals at
        // 1 and 2 only.
        for (int index = 0;index < _suboptimalPerformanceIntervals.size();index++)
        {
            SuboptimalPerformanceInterval suboptimalPerformanceInterval = _suboptimalPerformanceIntervals.get(index);
            boolean overlaps = suboptimalPerformanceInterval.overlaps(startTime, endTime);
            if ((startIndex == -1) && overlaps)
            {
                startIndex = index;
                endIndex = index;
            }
            else if (overlaps)
            {
                endIndex = index;
            }
            else
            {
                if (startIndex != -1)
                {
                    break;
                }
            }
        }
        if (startIndex == -1)
        {
            return null;
        }

        SuboptimalPerformanceInterval[] performanceIntervals = new SuboptimalPerformanceInterval[endIndex - startIndex + 1];
        for (int index = startIndex;index <= endIndex;index++)
        {
            performanceIntervals[index - startIndex] = _suboptimalPerformanceIntervals.get(index);
        }
        return performanceIntervals;
    }

    synchronized int getOperationIndex(Operation operation)
    {
        // The first pass compares identity against live references only and loads nothing from
        // disk.
        for (int index = _cache.size() - 1;index >= 0;index--)
        {
            CacheElement cacheElement = _cache.get(index);
            SoftReference<Operation> softRef = cacheElement.reference;
            if (softRef == null)
            {
                // do nothing
            }
            else
            {
                Operation obj = softRef.get();
                if (obj == operation)
                {
                    return index;
                }
            }
        }

        // The fallback loads each operation, possibly from disk, and matches on compareTo
        // returning 0, so a different object that compares equal can be returned; -1 means no
        // match.
        for (int index = _cache.size() - 1;index >= 0;index--)
        {
            Operation op = getOperation(index);
            if (op == null)
            {
                continue;
            }
            if (op.compareTo(operation) == 0)
            {
                return index;
            }
        }

        return -1;
    }

    /**
     * sets the end time of an operation executed by a connection.
     * This is used to notify the application that a statement that is currently executing is no longer executing.
     */
    synchronized void setEndTime(int connectionID, Operation operation, long endTime)
    {
        long offset;

        // Only the first end time counts; a later call for an operation that already has one does
        // nothing.
        if (operation.getEndTime() == 0)
        {
            operation.setEndTime(endTime);
            // getConnectionData creates an entry for an unknown connection ID instead of failing.
            ConnectionData connectionData = getConnectionData(connectionID);
            connectionData.notifyOperationCompleted(operation);
            if (operation instanceof InternalServerOperation)
            {
                buildSuboptimalPerformanceIntervals((InternalServerOperation)operation);
            }

            // The operation is appended to the file in its completed form and the cache element is
            // pointed at that record, so a later reread sees the end time.
            int index = getOperationIndex(operation);
            if (index != -1) // if the operation is still in the list
            {
                offset = writeOperationToDisk(connectionID, operation);
                CacheElement cacheElement = _cache.get(index);
                cacheElement.offset = offset;
                fireOperationUpdatedEvent(index, operation);
            }
        }
    }

    /**
     * Writes the specified operation to to disk and returns the location of the operation on the disk.
     * @param connectionID the connection with which the operation is associated
     * @return the offset of the operation, or -1 if an error occurred
     */
    private long writeOperationToDisk(int connectionID, Operation operation)
    {
        synchronized (_raf)
        {
            try
            {
                // Records are always appended at the current end of the file; an empty file first
                // gets the header that open checks.
                long offset = _raf.length();
                if (offset == 0)
                {
                    _raf.writeUTF(SIGNATURE);
                    _raf.writeInt(FILE_FORMAT_VERSION);
                    // These four ints are what open reads back as the creator version when it
                    // refuses a newer format.
                    _raf.writeInt(17);
                    _raf.writeInt(0);
                    _raf.writeInt(11);
                    _raf.writeInt(7458);
                    offset = _raf.length();
                }

                ObjectWriter writer = new ObjectWriter();
                writer.writeInt(connectionID);
                // The 0 reserves the size field, which is only known after serialization and is
                // patched in below.
                writer.writeInt(0);
                operation.serialize(writer);
                byte[] data = writer.getByteArray();

                _raf.seek(offset);
                try
                {
                    // patch the operation size into the header that follows the connection ID
                    int operationSize = data.length - 8;
                    // Written big-endian, the order readInt and the default ByteBuffer order read
                    // back; the size excludes the eight header bytes. Example: size 300 (0x12C)
                    // gives the bytes 0, 0, 0x01, 0x2C.
                    data[4] = (byte)((operationSize >>> 24) & 0xFF);
                    data[5] = (byte)((operationSize >>> 16) & 0xFF);
                    data[6] = (byte)((operationSize >>> 8) & 0xFF);
                    data[7] = (byte)((operationSize >>> 0) & 0xFF);

                    _raf.write(data);
                    return offset;
                }
                catch (IOException ioex)
                {
                    // After a failed write the file is truncated back to the old end so no partial
                    // record remains; if truncation also fails the error is reported and -1
                    // returned, otherwise the exception is rethrown to the outer handler, which
                    // reports it and also returns -1.
                    try
                    {
                        // roll back the writing
                        _raf.setLength(offset);
                    }
                    catch (IOException ioex1)
                    {
                        fireIOExceptionEvent(_bundle.get("OPERATIONS_ERR_WRITING"), ioex);
                        return -1;
                    }
                    throw ioex;
                }
            }
            catch (IOException ioex)
            {
                fireIOExceptionEvent(_bundle.get("OPERATIONS_ERR_WRITING"), ioex);
                return -1;
            }
        }
    }

    /**
     * get the operations file opened by the operations class
     * returns null if no file is open
     */
    synchronized File getOperationsFile()
    {
        return _operationsFile;
    }

    synchronized Operation getCurrentOperation(int connectionID)
    {
        // Creates a ConnectionData for an unknown ID, which also announces a new connection to
        // listeners.
        ConnectionData connectionData = getConnectionData(connectionID);
        return connectionData.getCurrentOperation();
    }

    /**
     * Gets the first operation that used the specified statement handle.
     *
     * @return <code>null</code> if the connection or the statement handle is unknown.
     */
    synchronized Operation getFirstOperationForStatementHandle(int connectionID, long statementHandle)
    {
        // Reads the map directly, so an unknown ID returns null instead of creating connection
        // data.
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.getFirstOperationForStatementHandle(statementHandle);
        }
        return null;
    }

    synchronized IncompleteExecuteStatementOperation getIncompleteExecuteStatementOperation(int connectionID)
    {
        ConnectionData connectionData = getConnectionData(connectionID);
        // Recognizes a connection whose only entries are a running
        // IncompleteExecuteStatementOperation followed by its connection options trace; any other
        // count or shape returns null.
        if (connectionData.getOperationCount() == 2)
        {
            Operation op1 = getOperation(connectionData.getOperationIndex(0));
            if ((op1 == null) || !(op1 instanceof IncompleteExecuteStatementOperation))
            {
                // There hasn't been one executing
                return null;
            }
            if (op1.getEndTime() != 0)
            {
                // It's already been completed
                return null;
            }

            Operation op2 = getOperation(connectionData.getOperationIndex(1));
            if ((op2 == null) || !(op2 instanceof UserTraceOperation) || !"SQLAProfiler_ConnectionOptions".equals(((UserTraceOperation)op2).getName()))
            {
                // There hasn't been one executing
                return null;
            }

            // yes, the connection is executing
            return (IncompleteExecuteStatementOperation)op1;
        }
        return null;
    }

    /**
     * Gets the most recent operation that used the specified statement handle.
     *
     * @return <code>null</code> if no operation used the statement handle as an input parameter.
     */
    synchronized Operation getLastOperationForStatementHandle(int connectionID, long statementHandle)
    {
        // getConnectionData creates an entry for an unknown ID, so the result is null rather than
        // an exception.
        ConnectionData connectionData = getConnectionData(connectionID);
        return connectionData.getLastOperationForStatementHandle(statementHandle);
    }

    synchronized StatementExecution getOperationForCursor(int connectionID, long cursorHandle)
    {
        ConnectionData connectionData = getConnectionData(connectionID);
        int operationCount = connectionData.getOperationCount();
        // The stored operation is cast to StatementExecution; an unknown cursor gives null.
        return (StatementExecution)connectionData.getOperationForCursor(cursorHandle);
    }

    /**
     * Clears all cached operations, connection data and performance intervals,
     * and notifies listeners that all operations were removed.
     */
    synchronized void clearCache()
    {
        // An already empty cache returns at once, so connection data, intervals and the removal
        // event are left as they are.
        if (_cache.isEmpty())
        {
            return;
        }

        for (CacheElement cacheElement : _cache)
        {
            SoftReference<Operation> softRef = cacheElement.reference;
            // Each reference is cleared and detached so no element keeps its operation reachable
            // before the list is emptied.
            softRef.clear();
            cacheElement.reference = null;
        }
        _cache.clear();

        // Connection data stores cache positions, so it goes with the cache; kept, its indexes
        // would point at unrelated new operations.
        clearAllConnectionData();

        _suboptimalPerformanceIntervals.clear();

        fireAllOperationsRemovedEvent();
    }

    /**
     * Appends hidden operations holding the object ID map, the server info,
     * the profiling data and the statement performance summary.
     */
    synchronized void prepareForCopying()
    {
        // Needs an open file, since addOperation throws without one.
        if (_raf == null)
        {
            return;
        }
        // All hidden traces share one timestamp, the start of the last operation, so they sort at
        // the end; on reload readOperationOffsets retimes the map and profiling traces to their
        // predecessor.
        long timestamp = generateTimestamp();

        String objectIDToNameMapString = _objectIDToNameMap.serialize();
        Properties properties = new Properties();
        properties.setProperty("value", objectIDToNameMapString);
        Operation operation = new UserTraceOperation(this, timestamp, OBJECT_ID_TO_NAME_MAP_TRACE_EVENT_NAME, properties);
        // Connection -1 keeps these traces out of every connection's operation list.
        addOperation(-1, operation);

        String serverInfoString = _serverInfo.serialize();
        properties = new Properties();
        properties.setProperty("value", serverInfoString);
        operation = new UserTraceOperation(this, timestamp, SERVER_INFO_TRACE_EVENT_NAME, properties);
        addOperation(-1, operation);

        if (_profilingSummaryData != null)
        {
            try
            {
                properties = new Properties();
                properties.setProperty("summaryData", serializeProfilingSummaryData(_profilingSummaryData));
                properties.setProperty("lineData", serializeProfilingLineData(_profilingLineData));
                properties.setProperty("source", _profilingSource.serialize());
                // Written as 1 or 0; readOperationOffsets treats only 1 as a baseline.
                properties.setProperty("hasBaseline", _profilingBaselineSummaryData == null ? "0" : "1");
                operation = new UserTraceOperation(this, timestamp, PROFILING_DATA_TRACE_EVENT_NAME, properties);
                addOperation(-1, operation);
            }
            catch (IOException ioe)
            {
            }
        }

        // The summary is serialized, gzip-compressed and Base64-encoded so the binary data fits a
        // text property; readOperationOffsets reverses these steps.
        if ( !_spsProcessor.isEmpty())
        {
            try
            {
                // serialize the data
                ObjectWriter writer = new ObjectWriter();
                _spsProcessor.serialize(writer);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gzos = new GZIPOutputStream(baos);
                gzos.write(writer.getByteArray());
                // finish writes the gzip trailer before the bytes are taken; without it the reader
                // would see a truncated stream.
                gzos.finish();
                gzos.flush();
                byte[] bytes = baos.toByteArray();
                String statementPerformanceSummaryString = Base64.getEncoder().encodeToString(bytes);

                properties = new Properties();
                properties.setProperty("data", statementPerformanceSummaryString);
                operation = new UserTraceOperation(this, timestamp, STATEMENT_PERFORMANCE_SUMMARY_TRACE_EVENT_NAME, properties);
                addOperation(-1, operation);
            }
            catch (IOException ioe)
            {
            }
        }
    }

    /**
     * Generate a timestamp for any generated records
     */
    synchronized long generateTimestamp()
    {
        // Example: with the last operation started at 7000 the result is 7000; with no operations,
        // or an unreadable or zero start time, it is the current time.
        long timestamp = 0;
        int count = getOperationCount();
        if (count > 0)
        {
            Operation operation = getOperation(count - 1);
            if (operation != null)
            {
                timestamp = operation.getStartTime();
            }
        }
        if (timestamp == 0)
        {
            timestamp = System.currentTimeMillis();
        }

        return timestamp;
    }

    private String serializeProfilingSummaryData(Vector<ProfilingSummaryData> profilingData) throws IOException
    {
        ObjectWriter writer = new ObjectWriter();
        // Layout is an item count followed by each item, then escaped to text with
        // convertBinaryToText so it can be stored as a property.
        writer.writeInt(profilingData.size());
        for (ProfilingSummaryData data : profilingData)
        {
            data.serialize(writer);
        }
        return convertBinaryToText(writer.getByteArray());
    }

    private Vector<ProfilingSummaryData> deserializeProfilingSummaryData(String text) throws IOException
    {
        byte[] bytes = convertTextToBinary(text);

        ObjectReader reader = new ObjectReader(bytes);
        Vector<ProfilingSummaryData> profilingDataVector = new Vector<ProfilingSummaryData>();

        // The count is read outside the try, so a failure there propagates; a failure while
        // reading items yields an empty vector instead of a partial one.
        int itemCount = reader.readInt();
        try
        {
            for (int index = 0;index < itemCount;index++)
            {
                profilingDataVector.add(new ProfilingSummaryData(reader));
            }
        }
        catch (IOException ioe)
        {
            profilingDataVector.clear();
        }

        return profilingDataVector;
    }

    private String serializeProfilingLineData(Vector<ProfilingLineData> profilingData) throws IOException
    {
        ObjectWriter writer = new ObjectWriter();
        writer.writeInt(profilingData.size());
        for (ProfilingLineData data : profilingData)
        {
            data.serialize(writer);
        }
        return convertBinaryToText(writer.getByteArray());
    }

    private Vector<ProfilingLineData> deserializeProfilingLineData(String text) throws IOException
    {
        byte[] bytes = convertTextToBinary(text);

        ObjectReader reader = new ObjectReader(bytes);
        Vector<ProfilingLineData> profilingDataVector = new Vector<ProfilingLineData>();

        // Same layout and failure handling as deserializeProfilingSummaryData.
        int count = reader.readInt();
        try
        {
            for (int index = 0;index < count;index++)
            {
                profilingDataVector.add(new ProfilingLineData(reader));
            }
        }
        catch (IOException ioe)
        {
            profilingDataVector.clear();
        }

        return profilingDataVector;
    }

    static byte[] convertTextToBinary(String str)
    {
        // Reverses convertBinaryToText: a doubled backslash gives one backslash byte, a backslash
        // and two lowercase hex digits give one byte, and any other character is written as its
        // low byte.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        for (int index = 0; index < str.length();index++)
        {
            char ch = str.charAt(index);

            if ((ch == '\\') && (index < str.length() - 1))
            {
                char ch2 = str.charAt(index + 1);
                if (ch2 == '\\')
                {
                    baos.write('\\');
                    index++;
                    continue;
                }

                // A backslash with fewer than two characters after it returns null, while a lone
                // backslash as the very last character is written as is. Example: text ending in a
                // backslash and 4 returns null.
                if (index >= str.length() - 2)
                {
                    // incomplete escape sequence
                    return null;
                }
                ch2 = str.charAt(index + 1);
                char ch3 = str.charAt(index + 2);

                // Example: a backslash followed by 4 and f gives 4 * 16 + 15 = 79.
                baos.write(convertHexToInt(ch2) * 16 + convertHexToInt(ch3));
                index += 2;
            }
            else
            {
                baos.write(ch);
            }
        }

        return baos.toByteArray();
    }

    /**
     * Accepts only 0 to 9 and lowercase a to f, the digits convertBinaryToText emits; uppercase or
     * other characters throw IllegalArgumentException.
     */
    private static int convertHexToInt(char ch)
    {
        if ((ch >= '0') && (ch <= '9'))
        {
            return ch - '0';
        }
        if ((ch >= 'a') && (ch <= 'f'))
        {
            return (ch - 'a') + 10;
        }

        throw new IllegalArgumentException(Character.toString(ch));
    }

    /**
     * Lowercase digits, which convertHexToInt requires when the text is read back.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Delay in milliseconds of the one-shot Swing timer that batches listener notifications.
     */
    private static final int MAX_NOTIFICATION_DELAY = 1000;

    /**
     * Converts a byte array to a text string.
     * <strong>The behavior of this method must not be changed since saved profiling data depends on it.</strong>
     * @param data the byte array
     * @return the string
     */
    static String convertBinaryToText(byte[] data)
    {
        StringBuilder sb = new StringBuilder();

        for (int index = 0;index < data.length;index++)
        {
            // Java bytes are signed, so negatives are moved into 0 to 255. Example: -1 becomes 255
            // and is written as a backslash followed by ff.
            int value = data[index];
            if (value < 0)
            {
                value += 256;
            }

            // A backslash is doubled, printable ASCII 33 to 126 is copied, and everything else,
            // including space (32), becomes a backslash plus two hex digits. Example: 10 gives a
            // backslash and 0a, 65 gives A.
            if (value == '\\')
            {
                sb.append((char)value);
                sb.append((char)value);
            }
            else if ((value > 32) && (value < 127))
            {
                sb.append((char)value);
            }
            else
            {
                sb.append('\\');
                sb.append(HEX_DIGITS[(value >> 4) & 0x0F]);
                sb.append(HEX_DIGITS[value & 0x0F]);
            }
        }

        return sb.toString();
    }

    synchronized void lookupObjectIDs(Statement statement)
    {
        _objectIDToNameMap.lookupObjectIDs(statement);
    }

    synchronized void scheduleTableIDLookup(int tableID)
    {
        _objectIDToNameMap.addTableID(tableID);
    }

    synchronized void scheduleMutexSemaphoreIDLookup(int objectID)
    {
        _objectIDToNameMap.addMutexSemaphoreID(objectID);
    }

    synchronized ObjectIDToNameMap.TableInfo lookupTableFromID(int id)
    {
        return _objectIDToNameMap.lookupTable(id);
    }

    synchronized ObjectIDToNameMap.MutexSemaphoreInfo lookupMutexSemaphoreFromID(int id)
    {
        return _objectIDToNameMap.lookupMutexSemaphore(id);
    }

    synchronized void addListener(Listener listener)
    {
        // The list is created lazily, so code that walks the listeners checks for null first.
        if (_listeners == null)
        {
            _listeners = new ArrayList<Listener>();
        }
        _listeners.add(listener);
    }

    synchronized void removeListener(Listener listener)
    {
        if (_listeners != null)
        {
            _listeners.remove(listener);
        }
    }

    /*
     * Notifier Support
     */
    private OperationsNotifier _operationsNotifier = new OperationsNotifier();
    /**
     * Read by the notifier under this object's lock; while false, timer ticks restart the timer
     * and updates are not queued.
     */
    private boolean _notifierEnabled = true;

    /**
     * Enables or disables the notifications to listeners.
     * While disabled, pending notifications are postponed.
     */
    synchronized void enableUINotifier(boolean enable)
    {
        _notifierEnabled = enable;
    }

    /**
     * A helper class to manage operation update events.
     * The events are collected and delivered in the UI thread via a timer, at most once per timer period.
     * Notifications are postponed while {@link Operations#enableUINotifier(boolean)} has disabled them.
     */
    private class OperationsNotifier implements ActionListener
    {
        /**
         * -1 in both means no pending addition; otherwise the pending range runs from the first
         * queued first index to the largest queued last index.
         */
        private int _operationsAddedFirstIndex = -1;
        private int _operationsAddedLastIndex = -1;
        private ArrayList<ConnectionData> _addedConnectionData = new ArrayList<ConnectionData>();
        private ArrayList<Integer> _updatedOperationIndexes = new ArrayList<Integer>();
        private ArrayList<Operation> _updatedOperationObjects = new ArrayList<Operation>();
        /**
         * Set by notifyCacheCleared so the next delivery sends allOperationsRemoved before any
         * other event.
         */
        private boolean _cacheWasCleared;

        /**
         * Used to determine whether to run a notification immediately or to wait.
         * This timer does not repeat; it is stopped when the cache is cleared on the UI thread.
         */
        private Timer _timer = new Timer(MAX_NOTIFICATION_DELAY, this);
        /**
         * True from scheduling a tick until actionPerformed takes its snapshot; it keeps repeated
         * notifications from starting the timer again.
         */
        private boolean _timerIsStarted;

        OperationsNotifier()
        {
            // One-shot: a burst of notifications gets a single delivery, and the next notification
            // after it schedules another.
            _timer.setRepeats(false);
        }

        void notifyOperationsAdded(int firstIndex, int lastIndex)
        {
            synchronized (this)
            {
                // Example: additions (5,5), (6,6) and (7,7) before a tick give one range from 5 to
                // 7.
                if (_operationsAddedFirstIndex == -1)
                {
                    _operationsAddedFirstIndex = firstIndex;
                }
                if (_operationsAddedLastIndex < lastIndex)
                {
                    _operationsAddedLastIndex = lastIndex;
                }
                startTimerIfRequired();
            }
        }

        void notifyOperationUpdated(int index, Operation operation)
        {
            synchronized (this)
            {
                // While notifications are disabled an update is dropped rather than postponed; an
                // operation already queued is not queued again and keeps its first index.
                if (!_notifierEnabled)
                {
                    return;
                }
                if (!_updatedOperationObjects.contains(operation))
                {
                    _updatedOperationObjects.add(operation);
                    _updatedOperationIndexes.add(index);
                }
                startTimerIfRequired();
            }
        }

        void notifyConnectionDataAdded(ConnectionData connectionData)
        {
            synchronized (this)
            {
                // Each new connection is announced once per delivery.
                if (!_addedConnectionData.contains(connectionData))
                {
                    _addedConnectionData.add(connectionData);
                }
                startTimerIfRequired();
            }
        }

        void notifyCacheCleared()
        {
            synchronized (this)
            {
                // Pending additions, updates and connections are discarded because they refer to
                // positions in the cleared list.
                _cacheWasCleared = true;
                _operationsAddedFirstIndex = -1;
                _operationsAddedLastIndex = -1;
                _updatedOperationIndexes.clear();
                _updatedOperationObjects.clear();
                _addedConnectionData.clear();

                // Off the event thread a normal tick is scheduled; on it, the pending timer is
                // stopped below and delivery happens at once, so listeners see the removal before
                // anything queued later.
                if (!SwingUtilities.isEventDispatchThread())
                {
                    startTimerIfRequired();
                }
            }

            if (SwingUtilities.isEventDispatchThread())
            {
                _timer.stop();
                actionPerformed(null);
            }
        }

        private void startTimerIfRequired()
        {
            // While a file loads no timer starts; queued events wait for the next notification
            // after loading, which open sends as one added range.
            if (_isLoading)
            {
                return;
            }

            if (!_timerIsStarted)
            {
                _timerIsStarted = true;
                // The timer is started on the event thread; the queued task rechecks the flag
                // because an immediate delivery may already have taken the snapshot and reset it.
                if (!SwingUtilities.isEventDispatchThread())
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            synchronized (OperationsNotifier.this)
                            {
                                if (!_timerIsStarted)
                                {
                                    return;
                                }
                            }
                            _timer.start();
                        }
                    });
                }
                else
                {
                    _timer.start();
                }
            }
        }

        @Override
        public void actionPerformed(ActionEvent ignore)
        {
            // Disabled notifications postpone the whole delivery by restarting the one-shot timer;
            // nothing is taken from the queues.
            synchronized (Operations.this)
            {
                if (!_notifierEnabled)
                {
                    _timer.restart();
                    return;
                }
            }

            int operationsAddedFirstIndex;
            int operationsAddedLastIndex;
            Operation[] updatedOperationObjects;
            Integer[] updatedOperationIndexes;
            ConnectionData[] addedConnectionData;
            boolean cacheWasCleared;

            // The pending state is copied and reset under the notifier lock, and listeners are
            // then called outside it, so new notifications can queue meanwhile.
            synchronized (this)
            {
                operationsAddedFirstIndex = _operationsAddedFirstIndex;
                operationsAddedLastIndex = _operationsAddedLastIndex;
                _operationsAddedFirstIndex = -1;
                _operationsAddedLastIndex = -1;
                if (!_updatedOperationObjects.isEmpty())
                {
                    updatedOperationObjects = new Operation[_updatedOperationObjects.size()];
                    _updatedOperationObjects.toArray(updatedOperationObjects);
                    updatedOperationIndexes = new Integer[_updatedOperationObjects.size()];
                    _updatedOperationIndexes.toArray(updatedOperationIndexes);
                    _updatedOperationObjects.clear();
                    _updatedOperationIndexes.clear();
                }
                else
                {
                    updatedOperationObjects = null;
                    updatedOperationIndexes = null;
                }

                if (_addedConnectionData.isEmpty())
                {
                    addedConnectionData = null;
                }
                else
                {
                    addedConnectionData = new ConnectionData[_addedConnectionData.size()];
                    _addedConnectionData.toArray(addedConnectionData);
                    _addedConnectionData.clear();
                }

                cacheWasCleared = _cacheWasCleared;
                _cacheWasCleared = false;

                _timerIsStarted = false;
            }

            // Nothing is delivered when the cache is empty unless a clear is pending.
            if (_cache.isEmpty() && !cacheWasCleared)
            {
                return;
            }

            if ((operationsAddedFirstIndex == -1) && (updatedOperationObjects == null) && !cacheWasCleared)
            {
                return;
            }

            if (_listeners == null)
            {
                return;
            }

            long startTime = System.currentTimeMillis();

            Listener[] listeners;
            synchronized (Operations.this)
            {
                listeners = new Listener[_listeners.size()];
                _listeners.toArray(listeners);
            }

            // be careful about the order of the update events
            // a clear event has to be sent before any additions

            if (cacheWasCleared)
            {
                // Listeners are called from last to first for every event kind.
                for (int i = listeners.length - 1;i >= 0;i--)
                {
                    listeners[i].allOperationsRemoved();
                }
            }

            if (addedConnectionData != null)
            {
                for (int i = listeners.length - 1;i >= 0;i--)
                {
                    for (ConnectionData connectionData : addedConnectionData)
                    {
                        listeners[i].connectionAdded(connectionData.getConnectionID());
                    }
                }
            }

            if (operationsAddedFirstIndex != -1)
            {
                for (int i = listeners.length - 1;i >= 0;i--)
                {
                    listeners[i].operationsAdded(operationsAddedFirstIndex, operationsAddedLastIndex);
                }
            }

            if (updatedOperationObjects != null)
            {
                for (int indexOp = 0;indexOp < updatedOperationObjects.length;indexOp++)
                {
                    // Example: with an added range of 10 to 12, an update at 11 is skipped and one
                    // at 4 is delivered.
                    int updatedOperationIndex = updatedOperationIndexes[indexOp].intValue();

                    // operations that were just added are already covered by operationsAdded
                    if ((updatedOperationIndex >= operationsAddedFirstIndex) && (updatedOperationIndex <= operationsAddedLastIndex))
                    {
                        continue;
                    }

                    Operation updatedOperationObject = updatedOperationObjects[indexOp];
                    for (int i = listeners.length - 1;i >= 0;i--)
                    {
                        listeners[i].operationUpdated(updatedOperationIndex, updatedOperationObject);
                    }
                }
            }

            long endTime = System.currentTimeMillis();
        }
    }

    /**
     * Notifies listeners that operations were added.
     */
    private void fireOperationsAddedEvent(int firstIndex, int lastIndex)
    {
        _operationsNotifier.notifyOperationsAdded(firstIndex, lastIndex);
    }

    synchronized void fireOperationUpdatedEvent(Operation operation)
    {
        // Looks up the position first, possibly loading operations from disk; an operation no
        // longer cached produces no event.
        int index = getOperationIndex(operation);
        if (index != -1)
        {
            _operationsNotifier.notifyOperationUpdated(index, operation);
        }
    }

    /**
     * Notifies listeners that an operation was updated.
     */
    private void fireOperationUpdatedEvent(int index, Operation operation)
    {
        _operationsNotifier.notifyOperationUpdated(index, operation);
    }

    /**
     * Notifies listeners that all operations were removed.
     */
    private void fireAllOperationsRemovedEvent()
    {
        _operationsNotifier.notifyCacheCleared();
    }

    /**
     * Notifies listeners of an I/O error on the event dispatch thread.
     */
    private void fireIOExceptionEvent(final String message, final IOException ioex)
    {
        // Re-posts itself onto the event thread, so listeners handle I/O errors there whichever
        // thread read or wrote.
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    fireIOExceptionEvent(message, ioex);
                }
            });
        }
        else if (_listeners != null)
        {
            Listener[] listeners = new Listener[_listeners.size()];
            _listeners.toArray(listeners);
            for (int i = listeners.length - 1; i >= 0; i--)
            {
                listeners[i].handleIOException(message, ioex);
            }
        }
    }

    synchronized void updateProfilingData(final Vector<ProfilingSummaryData> profilingSummaryData, final Vector<ProfilingLineData> profilingLineData, final ProfilingSource source)
    {
        // Must run on the event thread; the assertion checks this only when assertions are
        // enabled.
        assert(SwingUtilities.isEventDispatchThread());

        _profilingSummaryData = profilingSummaryData;
        _profilingLineData = profilingLineData;

        // check for deltas
        if (_profilingBaselineSummaryData != null)
        {
            // compute the differences from the baseline
            for (ProfilingSummaryData summaryData : _profilingSummaryData)
            {
                // Each current entry takes its delta from the first baseline entry for the same
                // database object; entries without a match keep their previous deltas. Example: 12
                // executions now and 9 in the baseline give deltaCount 3.
                for (ProfilingSummaryData baselineSummaryData : _profilingBaselineSummaryData)
                {
                    if (summaryData.dbObjectMatches(baselineSummaryData))
                    {
                        summaryData.deltaCount = summaryData.executionCount - baselineSummaryData.executionCount;
                        summaryData.deltaTime = summaryData.executionTime - baselineSummaryData.executionTime;
                        break;
                    }
                }
            }

            for (ProfilingLineData lineData : _profilingLineData)
            {
                for (ProfilingLineData baselineLineData : _profilingBaselineLineData)
                {
                    if (lineData.dbObjectMatches(baselineLineData))
                    {
                        lineData.deltaCount = lineData.executionCount - baselineLineData.executionCount;
                        lineData.deltaTime = lineData.executionTime - baselineLineData.executionTime;
                        // The percentage difference is narrowed to short.
                        lineData.deltaPercentage = (short)(lineData.percentage - baselineLineData.percentage);
                        break;
                    }
                }
            }
        }

        // The first source is stored as is; later ones are merged into it.
        if (_profilingSource == null)
        {
            _profilingSource = source;
        }
        else
        {
            _profilingSource.merge(source);
        }

        notifyProfilingDataListeners();
    }

    void notifyProfilingDataListeners()
    {
        // Needs all three pieces of data; the flag passed tells listeners whether a baseline is
        // set.
        if ((_profilingSummaryData != null) && (_profilingLineData != null) && (_profilingSource != null))
        {
            for (Listener l : _listeners)
            {
                l.profilingDataUpdated(_profilingSummaryData, _profilingLineData, _profilingSource, _profilingBaselineSummaryData != null);
            }
        }
    }

    synchronized void setAsBaseline()
    {
        // The baseline vectors copy the current element lists, so replacing the current vectors
        // later leaves the baseline as it was; the element objects themselves are shared.
        if (_profilingBaselineSummaryData == null)
        {
            _profilingBaselineSummaryData = new Vector<ProfilingSummaryData>(_profilingSummaryData);
        }
        else
        {
            _profilingBaselineSummaryData.clear();
            _profilingBaselineSummaryData.addAll(_profilingSummaryData);
        }

        if (_profilingBaselineLineData == null)
        {
            _profilingBaselineLineData = new Vector<ProfilingLineData>(_profilingLineData);
        }
        else
        {
            _profilingBaselineLineData.clear();
            _profilingBaselineLineData.addAll(_profilingLineData);
        }

        // set all deltas to 0
        if (_profilingSummaryData != null)
        {
            // Deltas are reset because the current data has just become the baseline, so each
            // difference is 0.
            for (ProfilingSummaryData summaryData : _profilingSummaryData)
            {
                summaryData.deltaCount = 0L;
                summaryData.deltaTime = 0L;
            }
        }
        if (_profilingLineData != null)
        {
            for (ProfilingLineData lineData : _profilingLineData)
            {
                lineData.deltaCount = 0L;
                lineData.deltaTime = 0L;
                lineData.deltaPercentage = 0;
            }
        }

        if (_listeners != null)
        {
            for (Listener l : _listeners)
            {
                l.profilingDataUpdated(_profilingSummaryData, _profilingLineData, _profilingSource, true);
            }
        }
    }

    synchronized void removeBaseline()
    {
        // Existing delta values stay on the current data; listeners are told there is no baseline.
        _profilingBaselineSummaryData = null;
        _profilingBaselineLineData = null;

        if (_listeners != null)
        {
            for (Listener l : _listeners)
            {
                l.profilingDataUpdated(_profilingSummaryData, _profilingLineData, _profilingSource, false);
            }
        }
    }

    synchronized void setConnected(boolean isConnected)
    {
        _isConnected = isConnected;
    }

    synchronized boolean isConnected()
    {
        return _isConnected;
    }

    /**
     * Gets the ConnectionData for the specified connectionID, creating a new object if necessary.
     */
    private ConnectionData getConnectionData(int connectionID)
    {
        // Every lookup through here creates and announces a missing connection; the accessors that
        // read the map directly instead return null or throw IllegalArgumentException.
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData == null)
        {
            connectionData = new ConnectionData(connectionID);
            _connectionIDToConnectionDataMap.put(connectionID, connectionData);
            _operationsNotifier.notifyConnectionDataAdded(connectionData);
        }

        return connectionData;
    }

    private void clearAllConnectionData()
    {
        // destroy empties each entry's collections before the map itself is cleared.
        for (ConnectionData connectionData : _connectionIDToConnectionDataMap.values())
        {
            connectionData.destroy();
        }

        _connectionIDToConnectionDataMap.clear();
    }

    synchronized String getUser(int connectionID)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.getUser();
        }

        return null;
    }

    synchronized ArrayList<String> getAllUsers()
    {
        // Null and empty names are skipped and exact duplicates merged by the set; the loop then
        // removes an entry equal to its neighbour ignoring case and stays on the same index to
        // compare with the next one. Example: bob, Bob, ann in that order gives bob, ann.
        HashSet<String> hs = new HashSet<String>();
        ArrayList<String> users = new ArrayList<String>();
        for (ConnectionData connectionData : _connectionIDToConnectionDataMap.values())
        {
            String user = connectionData.getUser();
            if (user != null && !user.isEmpty())
            {
                hs.add(user);
            }
        }
        users.addAll(hs);

        for (int idx = 0;idx < users.size() - 1;)
        {
            if ((users.get(idx)).equalsIgnoreCase(users.get(idx + 1)))
            {
                users.remove(idx + 1);
            }
            else
            {
                // advance only when the adjacent entries differ
                idx++;
            }
        }
        return users;
    }

    synchronized ArrayList<Integer> getAllConnectionIDs()
    {
        ArrayList<Integer> connectionIDs = new ArrayList<Integer>();
        for (ConnectionData connectionData : _connectionIDToConnectionDataMap.values())
        {
            connectionIDs.add(connectionData.getConnectionID());
        }

        return connectionIDs;
    }

    /**
     * Checks if the specified connection contains only internal operations that completed instantly.
     * @param connectionID the ID of the connection to verify
     * @return true if only such operations were performed on this connection
     * @throws IllegalArgumentException if connectionID is unknown
     */
    synchronized boolean connectionHasOnlyTrivialInternalOperations(int connectionID)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData == null)
        {
            throw new IllegalArgumentException("Unknown connection " + connectionID);
        }

        boolean allInternalOperations = true;
        int operationCount = connectionData.getOperationCount();
        for (int i = 0;i < operationCount;i++)
        {
            Operation operation = getOperation(connectionData.getOperationIndex(i));
            if (operation == null)
            {
                break;
            }
            // With Java precedence the test reads: neither an internal server operation nor
            // internal by ETDProcessor, or not finished, or finished at a time other than its
            // start. Example: an internal operation starting and ending at 500 passes; one ending
            // at 501 does not.
            if ( (!(operation instanceof InternalServerOperation)) &&
                 (!ETDProcessor.isInternalOperation(operation)) ||
                 (operation.getEndTime() == 0) || (operation.getEndTime() != operation.getStartTime()))
            {
                allInternalOperations = false;
                break;
            }
        }

        return allInternalOperations;
    }

    synchronized String getConnectionName(int connectionID)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.getConnectionName();
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized String getConnectionProperty(int connectionID, String propertyName)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.getConnectionProperty(propertyName);
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized Properties getConnectionProperties(int connectionID)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            // Returns the live Properties object held by the connection, or null if no options
            // were parsed.
            return connectionData._properties;
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized String getDatabase(int connectionID)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.getDatabase();
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized long getConnectTime(int connectionID) throws IOException
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.getConnectTime();
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized long getDisconnectTime(int connectionID) throws IOException
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.getDisconnectTime();
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized boolean wasConnectedWhenProfilingStarted(int connectionID) throws IOException
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.wasConnectedWhenProfilingStarted();
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized boolean wasConnectedWhenProfilingStopped(int connectionID) throws IOException
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.wasConnectedWhenProfilingStopped();
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized Operation getLastOperation(int connectionID)
    {
        Operation operation = null;

        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            // Returns null for an unknown connection, for one with no operations, or when the last
            // operation cannot be read.
            int operationCount = connectionData.getOperationCount();
            if (operationCount > 0)
            {
                operation = getOperation(connectionData.getOperationIndex(operationCount - 1));
            }
        }

        return operation;
    }

    synchronized void notifyOperationStatementHandleSet(Operation operation, long statementHandle)
    {
        // The connection comes from the operation itself, so the operation must already have been
        // added with a connection ID.
        int connectionID = operation.getConnectionID();
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            connectionData.notifyOperationStatementHandleSet(operation, statementHandle);
            return;
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized void notifyOperationStatementHandleDropped(int connectionID, long statementHandle)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            connectionData.notifyOperationStatementHandleDropped(statementHandle);
            return;
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized void notifyCursorHandleSet(Operation operation, long cursorHandle)
    {
        int connectionID = operation.getConnectionID();
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            connectionData.notifyCursorHandleSet(operation, cursorHandle);
            return;
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    /**
     * Checks if the first connection operation failed.
     */
    synchronized boolean didConnectFail(int connectionID)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData.didConnectFail();
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized void setServerInfo(ServerInfo serverInfo)
    {
        _serverInfo = serverInfo;
    }

    synchronized ServerInfo getServerInfo()
    {
        return _serverInfo;
    }

    synchronized long getStatementCount(int connectionID)
    {
        ConnectionData connectionData = _connectionIDToConnectionDataMap.get(connectionID);
        if (connectionData != null)
        {
            return connectionData._statementsExecuted;
        }

        throw new IllegalArgumentException("Unknown connection " + connectionID);
    }

    synchronized ETDProcessorOptions getProfilingOptions()
    {
        ETDProcessorOptions options = null;

        // Reads the newest logging options trace; its single attribute holds the options text, and
        // empty text gives null.
        if (_loggingOptionsOperationIndex != -1)
        {
            UserTraceOperation userTraceOperation = (UserTraceOperation)getOperation(_loggingOptionsOperationIndex);
            OperationAttributeAndValue[] operationAttributeAndValues = userTraceOperation.getOperationAttributesAndValues();
            if ((operationAttributeAndValues != null) && (operationAttributeAndValues.length == 1))
            {
                String optionsString= operationAttributeAndValues[0].value;
                if (!optionsString.isEmpty())
                {
                    options = new ETDProcessorOptions(optionsString);
                }
            }
        }

        return options;
    }

    StmtPerfSummaryProcessor getStatementPerformanceSummaryProcessor()
    {
        return _spsProcessor;
    }

    synchronized void extractExtraData(File operationsFile, File extraDataFile) throws IOException
    {
        int operationCount = 0;

        // Opens the operations file as open does, but only scans it for the first extra data trace
        // and writes its content to extraDataFile; no operations are cached.
        _operationsFile = operationsFile;
        _raf = new RandomAccessFile(operationsFile, "rw");

        if (_raf.length() > 0)
        {
            String signature = _raf.readUTF();
            if (!SIGNATURE.equals(signature))
            {
                throw new InvalidFileException(null);
            }
            int version = _raf.readInt();

            int maj = _raf.readInt();
            int min = _raf.readInt();
            int rev = _raf.readInt();
            int build = _raf.readInt();
            if (version > FILE_FORMAT_VERSION)
            {
                throw new InvalidFileException(maj + "." + min + "." + rev + "." + build);
            }

            long startOffset = _raf.getFilePointer();

            try
            {
                _isLoading = true;
                long length = _raf.length();
                long filePointer = _raf.getFilePointer();
                ByteBuffer mappedBuffer = _raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, length);
                mappedBuffer.position((int)filePointer);

                while (filePointer < length)
                {
                    mappedBuffer.getInt(); // connection ID
                    int operationSize = mappedBuffer.getInt();
                    if ((operationSize < 0) || (filePointer + operationSize > length))
                    {
                        throw new CorruptFileException(filePointer);
                    }

                    byte[] buffer = new byte[operationSize];
                    try
                    {
                        mappedBuffer.get(buffer);
                    }
                    catch (BufferUnderflowException e)
                    {
                        throw new EOFException();
                    }

                    Operation operation = Operation.deserialize(this, buffer);

                    // The scan stops at the first extra data trace even when its attributes are
                    // not in the expected form.
                    if ((operation instanceof UserTraceOperation) && (operation.getName().equals(EXTRA_DATA_TRACE_EVENT_NAME)))
                    {
                        OperationAttributeAndValue[] operationAttributeAndValues = operation.getAttributesAndValues();
                        if ((operationAttributeAndValues != null) && (operationAttributeAndValues.length == 1) && (operationAttributeAndValues[0].name.equals("data")))
                        {
                            try
                            {
                                // decode the Base64 and decompress the byte buffer
                                byte[] bytes = Base64.getDecoder().decode(operationAttributeAndValues[0].value);
                                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

                                try (GZIPInputStream gzis = new GZIPInputStream(bais))
                                {
                                    ExtraData.deserializeExtraData(new ObjectReader(gzis), extraDataFile);
                                }
                            }
                            catch (IOException ioex)
                            {
                                // Decoding failures become an IOException with a fixed message and
                                // pass through the handler below, which closes the file.
                                throw new IOException("Could not decompress the extra data", ioex);
                            }
                        }

                        // only the first extra data operation is used
                        break;
                    }

                    filePointer += 8 + operationSize;
                }
            }
            catch (IOException ioex1)
            {
                // On failure the file is closed and forgotten before rethrowing; on success _raf
                // stays open.
                if (_raf != null)
                {
                    _raf.close();
                    _raf = null;
                }
                _operationsFile = null;
                throw ioex1;
            }
        }
    }

    private boolean dbgEnabled()
    {
        return false;
    }

    private boolean dbgTiming()
    {
        return false;
    }

    /**
     * Progress arrives as an integer percentage that changes in steps; notifyDone is called on
     * success and on failure.
     */
    interface OpenFileProgressCallback
    {
        void notifyProgress(int percentage);

        void notifyDone();
    }

    /**
     * The notifier and fireIOExceptionEvent call these on the Swing event thread;
     * profilingDataUpdated is also called directly from the calling thread by setAsBaseline,
     * removeBaseline and notifyProfilingDataListeners.
     */
    interface Listener
    {
        void allOperationsRemoved();

        /**
         * Both bounds are inclusive positions in the operation list.
         */
        void operationsAdded(int firstIndex, int lastIndex);

        void operationUpdated(int index, Operation operation);

        /**
         * Called if an exception occurs when reading or writing an operation on disk.
         */
        void handleIOException(String message, IOException ioex);

        void connectionAdded(int connectionID);

        void profilingDataUpdated(Vector<ProfilingSummaryData> profilingSummaryData, Vector<ProfilingLineData> profilingLineData, ProfilingSource source, boolean hasBaseline);
    }
}
