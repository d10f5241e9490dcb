/*
 * Listens to an Operations collection and builds three derived lists: blocking objects keyed by
 * type and ID, blocked connections keyed by connection ID, and deadlock snapshots. When an
 * operation is added, or updated with an end time, and has nonzero blocked time, its index is
 * filed under its connection and under each object named in its blocking intervals. User trace
 * operations with the deadlock-info name are parsed into deadlock records instead. Listeners get
 * an added or updated event with the list position after each change, and a cleared event when all
 * operations are removed. Entries store operation indexes, and blocked-time totals are recomputed
 * lazily through _operations.
 */
package com.pribera.logging;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

class BlockingProcessor implements Operations.Listener {
    private Operations _operations;

    private ArrayList<BlockingObject> _blockingObjects = new ArrayList<BlockingObject>(); // objects (tables, rows by table id, mutexes, semaphores) that block
    private ArrayList<BlockedConnection> _blockedConnections = new ArrayList<BlockedConnection>(); // connections that own operations that were blocked
    private ArrayList<Deadlock> _deadlocks = new ArrayList<Deadlock>(); // deadlocks

    private ArrayList<Listener> _listeners = new ArrayList<Listener>();

    /**
     * Object kinds derived from BlockingInterval lock codes: T to TABLE, R to ROW, M to MUTEX,
     * anything else to SEMAPHORE.
     */
    enum ObjectType {ROW, TABLE, MUTEX, SEMAPHORE};

    /**
     * One lockable object and the indexes of operations that waited on it; for every type objectID
     * is the interval's tableID, so ROW entries group all rows of one table.
     */
    class BlockingObject {
        final ObjectType objectType;
        final int objectID; // table or mutex or semaphore ID
        final ArrayList<Integer> operationIndexes = new ArrayList<Integer>();

        /**
         * Cached sum returned by getTotalBlockedTime; the flag below says whether it must be
         * rebuilt on the next call.
         */
        private long _totalBlockedTime = 0L;
        private boolean _recalculateTotalBlockedTime = true;

        BlockingObject(ObjectType objectType, int objectID) {
            this.objectType = objectType;
            this.objectID = objectID;
        }

        /**
         * Sums each listed operation's wait on this object and caches the result. If any
         * operation's last interval is still open, the flag stays set so the next call recomputes
         * with the current time. Example: two closed waits of 300 ms and 200 ms plus an open one
         * begun 1000 ms ago give 1500, and the next call computes again.
         */
        long getTotalBlockedTime() {
            if (operationIndexes.isEmpty())
                return 0L;

            if (_recalculateTotalBlockedTime) {
                _recalculateTotalBlockedTime = false;
                _totalBlockedTime = 0L;
                for (Integer operationIndex : operationIndexes) {
                    Operation operation = _operations.getOperation(operationIndex);
                    // Indexes that no longer resolve to an operation are skipped rather than
                    // counted.
                    if (operation == null)
                        continue;

                    _totalBlockedTime += getBlockingTime(operation);

                    ArrayList<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();
                    if (blockingIntervals != null && !blockingIntervals.isEmpty()) {
                        BlockingInterval lastInterval = blockingIntervals.get(blockingIntervals.size() - 1);
                        if (lastInterval.endTime == 0)        /* not completed */
                            _recalculateTotalBlockedTime = true;
                    }
                }
            }

            return _totalBlockedTime;
        }

        void resetTotalBlockedTime() {
            _recalculateTotalBlockedTime = true;
        }

        /**
         * Returns the duration of the first interval matching this object's type and ID only;
         * later matching intervals of the same operation are not added.
         */
        long getBlockingTime(Operation operation) {
            ArrayList<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();
            if (blockingIntervals != null) {
                for (BlockingInterval blockingInterval : blockingIntervals) {
                    if ((objectType == ObjectType.TABLE && blockingInterval.lockType == BlockingInterval.TABLE_LOCK
                            || objectType == ObjectType.ROW && blockingInterval.lockType == BlockingInterval.ROW_LOCK) && blockingInterval.tableID == objectID)
                        return getBlockingTime(blockingInterval);
                    else if (objectType == ObjectType.MUTEX && blockingInterval.lockType == BlockingInterval.MUTEX_LOCK && blockingInterval.tableID == objectID)
                        return getBlockingTime(blockingInterval);
                    else if (objectType == ObjectType.SEMAPHORE && blockingInterval.lockType == BlockingInterval.SEMAPHORE_LOCK && blockingInterval.tableID == objectID)
                        return getBlockingTime(blockingInterval);
                }
            }

            return 0L;
        }

        /**
         * A closed interval gives end minus start; an open one is measured up to the current
         * wall-clock time.
         */
        private long getBlockingTime(BlockingInterval blockingInterval) {
            if (blockingInterval.endTime != 0)
                return blockingInterval.endTime - blockingInterval.startTime;

            // blocking wasn't ended by other event so use current time to calculate duration
            return System.currentTimeMillis() - blockingInterval.startTime;
        }

    }

    /**
     * One connection and the indexes of its operations that were blocked; its total uses each
     * operation's own blocked time across all objects, with the same caching and open-interval
     * rule as BlockingObject.
     */
    class BlockedConnection {
        final int connectionID;
        final ArrayList<Integer> operationIndexes = new ArrayList<Integer>();

        private long _totalBlockedTime = 0L;
        private boolean _recalculateTotalBlockedTime = true;

        BlockedConnection(int connectionID) {
            this.connectionID = connectionID;
        }

        long getTotalBlockedTime() {
            if (operationIndexes.isEmpty())
                return 0L;

            if (_recalculateTotalBlockedTime) {
                _recalculateTotalBlockedTime = false;
                _totalBlockedTime = 0L;
                for (Integer operationIndex : operationIndexes) {
                    Operation operation = _operations.getOperation(operationIndex);
                    if (operation == null)
                        continue;

                    _totalBlockedTime += operation.getTotalBlockedTime();

                    ArrayList<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();
                    if (blockingIntervals != null && !blockingIntervals.isEmpty()) {
                        BlockingInterval lastInterval = blockingIntervals.get(blockingIntervals.size() - 1);
                        if (lastInterval.endTime == 0)        /* not completed */
                            _recalculateTotalBlockedTime = true;
                    }
                }
            }

            return _totalBlockedTime;
        }

        void resetTotalBlockedTime() {
            _recalculateTotalBlockedTime = true;
        }
    }

    /**
     * One waiter entry in a deadlock snapshot: the waiting connection, the owner it waits on, the
     * object, table and row involved, and whether it was chosen as victim.
     */
    static class DeadlockedConnection {
        final int connectionID;
        final int blockingConnectionID;
        final int objectID;
        final int tableID;
        final long rowID;
        final boolean isVictim;
        final String sql;

        DeadlockedConnection(int connectionID, int blockingConnectionID, int objectID, int tableID, long rowID, boolean isVictim, String sql) {
            this.connectionID = connectionID;
            this.blockingConnectionID = blockingConnectionID;
            this.objectID = objectID;
            this.tableID = tableID;
            this.rowID = rowID;
            this.isVictim = isVictim;
            this.sql = sql;
        }
    }

    /**
     * One deadlock snapshot, identified by its snapshot ID; connections are appended as further
     * trace rows with the same ID arrive, and the timestamp is the one from the first row.
     */
    static class Deadlock {
        final long deadlockID;
        final Date timestamp;
        final ArrayList<DeadlockedConnection> deadlockedConnections = new ArrayList<DeadlockedConnection>();

        Deadlock(long deadlockID, Date timestamp) {
            this.deadlockID = deadlockID;
            this.timestamp = timestamp;
        }
    }

    /**
     * Indexes passed to these callbacks are positions in the processor's lists. Those lists only
     * grow until blockingInfoCleared, so a position stays valid until then.
     */
    interface Listener {
        void deadlockAdded(int deadlockIndex, Deadlock deadlock);
        void deadlockUpdated(int deadlockIndex, Deadlock deadlock);

        void blockingObjectAdded(int objectIndex, BlockingObject blockingObject);
        void blockingObjectUpdated(int objectIndex, BlockingObject blockingObject);

        void blockedConnectionAdded(int connectionIndex, BlockedConnection blockedConnection);
        void blockedConnectionUpdated(int connectionIndex, BlockedConnection blockedConnection);

        void blockingInfoCleared();
    }

    /**
     * The processor registers itself with operations here, and only destroy unregisters it.
     */
    BlockingProcessor(Operations operations) {
        _operations = operations;
        operations.addListener(this);
    }

    void addListener(Listener listener) {
        _listeners.add(listener);
    }

    void removeListener(Listener listener) {
        _listeners.remove(listener);
    }

    int getBlockingObjectsCount() {
        return _blockingObjects.size();
    }

    /**
     * Index must be below getBlockingObjectsCount, or ArrayList throws IndexOutOfBoundsException.
     */
    BlockingObject getBlockingObject(int objectIndex) {
        return _blockingObjects.get(objectIndex);
    }

    int getBlockedConnectionsCount() {
        return _blockedConnections.size();
    }

    BlockedConnection getBlockedConnection(int connectionIndex) {
        return _blockedConnections.get(connectionIndex);
    }

    // deadlock
    int getDeadlocksCount() {
        return _deadlocks.size();
    }

    Deadlock getDeadlock(int deadlockIndex) {
        return _deadlocks.get(deadlockIndex);
    }

    /**
     * After destroy both _listeners and _operations are null, so no further events or calls may
     * reach this instance.
     */
    void destroy() {
        clear();
        _listeners.clear();
        _listeners = null;

        _operations.removeListener(this);
        _operations = null;
    }

    /**
     * Empties the three lists without notifying listeners; allOperationsRemoved adds the
     * notification.
     */
    private void clear() {
        _blockingObjects.clear();
        _blockedConnections.clear();
        _deadlocks.clear();
    }

    public void allOperationsRemoved() {
        clear();

        for (Listener listener : _listeners)
            listener.blockingInfoCleared();
    }

    public void connectionAdded(int connectionID) {
    }

    /**
     * The range is inclusive at both ends. Null operations are skipped, and internal operations
     * are left out of blocking figures.
     */
    public void operationsAdded(int startOperationIndex, int endOperationIndex) {
        for (int operationIndex = startOperationIndex; operationIndex <= endOperationIndex; operationIndex++) {
            Operation operation = _operations.getOperation(operationIndex);
            if (operation == null)
                continue;

            if (operation instanceof UserTraceOperation) {
                if (((UserTraceOperation)operation).getName().equals("SQLAProfiler_DeadlockInfo"))
                    extractDeadlockInfo(operationIndex, (UserTraceOperation)operation);
            } else {
                if (!ETDProcessor.isInternalOperation(operation)) // don't consider internal operations for blocking calculation
                    extractBlockingInfo(operationIndex, operation);
            }
        }
    }

    /**
     * Only operations that have an end time are processed here; duplicate index checks in
     * extractBlockingInfo cover an operation that was already processed when it was added.
     */
    public void operationUpdated(int operationIndex, Operation operation) {
        // now we can calculate blocking information because operation is completed
        if (operation.getEndTime() != 0L)
            extractBlockingInfo(operationIndex, operation);
    }

    /**
     * Operations with zero total blocked time leave no trace. One-element arrays carry the list
     * position back from the lookup and create helpers.
     */
    private void extractBlockingInfo(int operationIndex, Operation operation) {
        if (operation.getTotalBlockedTime() == 0L)
            return;

        int[] connectionIndex = new int[1];
        int connectionID = operation.getConnectionID();
        BlockingProcessor.BlockedConnection blockedConnection = getBlockedConnection(connectionID, connectionIndex);

        boolean updateUIConnection;
        if (blockedConnection != null) {
            updateUIConnection = true;

            // update existing connection

            if (!blockedConnection.operationIndexes.contains(operationIndex)) // operation could be updated multiple times so check for duplicate operation index
                blockedConnection.operationIndexes.add(operationIndex);
        } else {
            updateUIConnection = false;

            // create new connection

            blockedConnection= createBlockedConnection(connectionID, connectionIndex);
            blockedConnection.operationIndexes.add(operationIndex);
        }
        // Marks the cached total stale so the next read includes this operation's new data.
        blockedConnection.resetTotalBlockedTime();

        for (Listener listener : _listeners) {
            if (updateUIConnection)
                listener.blockedConnectionUpdated(connectionIndex[0], blockedConnection);
            else
                listener.blockedConnectionAdded(connectionIndex[0], blockedConnection);
        }

        if (operation.getBlockingIntervals() != null) {
            int[] objectIndex = new int[1];

            for (BlockingInterval blockingInterval : operation.getBlockingIntervals()) {
                // for live capture skip blocking intervals that are already completed (endTime != 0)
                // for batch analysis every interval is processed; BlockingObject.getTotalBlockedTime()
                // handles intervals that are not completed (endTime == 0)
                if (_operations.isConnected() && blockingInterval.endTime != 0) // blocking interval completed already, skip it because it was processed already when operation was added
                    continue;

                ObjectType objectType;
                int objectID;
                if (blockingInterval.lockType == BlockingInterval.TABLE_LOCK) {
                    objectType = ObjectType.TABLE;
                    objectID = blockingInterval.tableID;
                } else if (blockingInterval.lockType == BlockingInterval.ROW_LOCK) {
                    objectType = ObjectType.ROW;
                    objectID = blockingInterval.tableID;
                } else if (blockingInterval.lockType == BlockingInterval.MUTEX_LOCK) {
                    objectType = ObjectType.MUTEX;
                    objectID = blockingInterval.tableID;
                } else {
                    objectType = ObjectType.SEMAPHORE;
                    objectID = blockingInterval.tableID;
                }

                boolean updateUIObject;
                BlockingProcessor.BlockingObject blockingObject = getBlockingObject(objectType, objectID, objectIndex);
                if (blockingObject != null) {
                    updateUIObject = true;

                    // update existing blocking object

                    if (!blockingObject.operationIndexes.contains(operationIndex)) // operation could be updated multiple times so check for duplicate operation index
                        blockingObject.operationIndexes.add(operationIndex);
                } else {
                    updateUIObject = false;

                    // create new blocking object

                    blockingObject= createBlockingObject(objectType, objectID, objectIndex);
                    blockingObject.operationIndexes.add(operationIndex);
                }
                // The cached total is marked stale before listeners are told, so a listener
                // reading the total gets a fresh value.
                blockingObject.resetTotalBlockedTime();

                for (BlockingProcessor.Listener listener : _listeners) {
                    if (updateUIObject)
                        listener.blockingObjectUpdated(objectIndex[0], blockingObject);
                    else
                        listener.blockingObjectAdded(objectIndex[0], blockingObject);
                }
            }
        }
    }

    /**
     * Searches from the newest entry backwards; on a miss it returns null and leaves objectIndex
     * unchanged.
     */
    private BlockingObject getBlockingObject(ObjectType objectType, int objectID, int[] objectIndex) {
        for (int i = _blockingObjects.size() - 1; i >= 0; i--) {
            BlockingObject blockingObject = _blockingObjects.get(i);
            if (blockingObject.objectType == objectType && blockingObject.objectID == objectID) {
                objectIndex[0] = i;
                return blockingObject;
            }
        }

        return null;
    }

    private BlockingObject createBlockingObject(ObjectType objectType, int objectID, int[] objectIndex) {
        objectIndex[0] = _blockingObjects.size();
        BlockingObject blockingObject = new BlockingObject(objectType, objectID);
        _blockingObjects.add(blockingObject);
        return blockingObject;
    }

    private BlockedConnection getBlockedConnection(int connectionID, int[] connectionIndex) {
        for (int i = _blockedConnections.size() - 1; i >= 0; i--) {
            BlockedConnection blockedConnection = _blockedConnections.get(i);
            if (blockedConnection.connectionID == connectionID) {
                connectionIndex[0] = i;
                return blockedConnection;
            }
        }

        return null;
    }

    /**
     * The new connection's position is the last index after the add.
     */
    private BlockedConnection createBlockedConnection(int connectionID, int[] connectionIndex) {
        BlockedConnection blockedConnection = new BlockedConnection(connectionID);
        _blockedConnections.add(blockedConnection);
        connectionIndex[0] = _blockedConnections.size() - 1;
        return blockedConnection;
    }

    /**
     * Each deadlock trace row contributes one waiter to the snapshot named by its snapshotId.
     * Unknown attribute names are ignored, and a number that fails to parse drops the whole row.
     */
    private void extractDeadlockInfo(int operationIndex, UserTraceOperation operation) {
        long deadlockID = -1;
        Date timestamp = null;
        int waiterConnectionID = -1;
        int table_id = -1;
        String object_name = null;
        int object_id = -1;
        long row_id = -1;
        int ownerConnectionID = -1;
        boolean isVictim = false;

        for (OperationAttributeAndValue operationAttributeAndValue : operation.getOperationAttributesAndValues()) {
            try {
                switch (operationAttributeAndValue.name) {
                    case "snapshotId":
                        deadlockID = Long.parseLong(operationAttributeAndValue.value);
                        break;

                    case "snapshotAt":
                        // A timestamp that fails to parse stays null, and the row is rejected by
                        // the check below.
                        timestamp = parseTimestamp(operationAttributeAndValue.value); /* yyyy-MM-dd HH:mm:ss.SSS */
                        break;

                    case "waiter": /* waiter connection ID */
                        waiterConnectionID = Integer.parseInt(operationAttributeAndValue.value);
                        break;

                    case "table_id": /* table ID */
                        table_id = Integer.parseInt(operationAttributeAndValue.value);
                        break;

                    case "what": /* object name */
                        object_name = operationAttributeAndValue.value;
                        break;

                    case "object_id": /* object ID */
                        object_id = Integer.parseInt(operationAttributeAndValue.value);
                        break;

                    case "record_id": /* waiting for row */
                        row_id = Long.parseLong(operationAttributeAndValue.value);
                        break;

                    case "owner": /* owner connection ID */
                        ownerConnectionID = Integer.parseInt(operationAttributeAndValue.value);
                        break;

                    case "is_victim": /* victim of deadlock */
                        // Only the exact value "1" marks the victim; any other text means not a
                        // victim.
                        isVictim = operationAttributeAndValue.value.equals("1");
                        break;
                }
            } catch (NumberFormatException e1) {
                // ignore the whole operation
                return;
            }
        }

        // A row needs a snapshot ID, waiter, owner and timestamp, plus at least an object ID or a
        // table ID. Because -1 is the unset marker, a real value of -1 counts as missing.
        if (deadlockID == -1 || waiterConnectionID == -1 || ownerConnectionID == -1 || timestamp == null ||
            object_id == -1 && table_id == -1) {
                return;
        }

        int[] deadlockIndex = new int[1];
        boolean updateUIDeadlock;
        // An existing snapshot keeps its first timestamp; otherwise a new one is appended with
        // this row's timestamp.
        Deadlock _deadlock = getDeadlock(deadlockID, deadlockIndex);
        if (_deadlock != null) {
            updateUIDeadlock = true;
        } else {
            updateUIDeadlock = false;
            _deadlock = createDeadlock(deadlockID, timestamp, deadlockIndex);
        }

        // The object name from the "what" attribute is stored in the entry's sql field.
        DeadlockedConnection deadlockedConnection = new DeadlockedConnection(waiterConnectionID, ownerConnectionID, object_id, table_id, row_id, isVictim, object_name);
        _deadlock.deadlockedConnections.add(deadlockedConnection);

        for (Listener listener : _listeners) {
            if (updateUIDeadlock)
                listener.deadlockUpdated(deadlockIndex[0], _deadlock);
            else
                listener.deadlockAdded(deadlockIndex[0], _deadlock);
        }
    }

    /**
     * DateFormat.parse reads from the start of the text and ignores anything after a complete
     * match; any failure returns null.
     */
    private Date parseTimestamp(String timestamp) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            return dateFormat.parse(timestamp);
        } catch (ParseException e) {
            // leave date null
        }
        return null;
    }

    private Deadlock getDeadlock(long deadlockID, int[] deadlockIndex) {
        for (int i = _deadlocks.size() - 1; i >= 0; i--) {
            Deadlock deadlock = _deadlocks.get(i);
            if (deadlock.deadlockID == deadlockID) {
                deadlockIndex[0] = i;
                return deadlock;
            }
        }

        return null;
    }

    private Deadlock createDeadlock(long deadlockID, Date timestamp, int[] deadlockIndex) {
        deadlockIndex[0] = _deadlocks.size();
        Deadlock deadlock = new Deadlock(deadlockID, timestamp);
        _deadlocks.add(deadlock);
        return deadlock;
    }

    /**
     * Profiling and I/O events carry no blocking data, so these callbacks do nothing.
     */
    public void profilingDataUpdated(Vector <ProfilingSummaryData> profilingSummaries, Vector <ProfilingLineData> profilingLineDatas, com.pribera.logging.ProfilingSource sourceInfo, boolean connected) {
    }

    public void handleIOException(String filename, IOException exception) {
    }
}
