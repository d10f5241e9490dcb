/*
 * Records one span during which a connection waited for a lock held by another connection, and
 * writes or reads its fields in a fixed binary order. endTime stays 0 while the wait is still
 * open.
 */
package com.pribera.logging;

import java.io.IOException;

class BlockingInterval {
    /**
     * Lock type codes kept in lockType; BlockingProcessor maps T, R and M to object types and
     * treats any other code as a semaphore.
     */
    static final char ROW_LOCK = 'R';
    static final char TABLE_LOCK = 'T';
    static final char MUTEX_LOCK = 'M';
    static final char SEMAPHORE_LOCK = 'S';

    final long startTime;
    long endTime; // 0 until the blocking has ended
    final int blockingConnection;   // this connection is blocking (holding the lock on) the object that the current connection wants to lock
    final char lockType;
    /**
     * BlockingProcessor also reads this field as the mutex or semaphore ID for those lock types.
     */
    final int tableID;
    final long rowID;

    BlockingInterval(long startTime, int blockingConnection, char lockType, int tableID, long rowID) {
        this.startTime = startTime;
        this.blockingConnection = blockingConnection;
        this.lockType = lockType;
        this.tableID = tableID;
        this.rowID = rowID;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The reading constructor below consumes the fields in exactly this order, so both must change
     * together.
     */
    void serialize(ObjectWriter writer) throws IOException {
        writer.writeLong(startTime);
        writer.writeLong(endTime);
        writer.writeInt(blockingConnection);
        writer.writeChar(lockType);
        writer.writeInt(tableID);
        writer.writeLong(rowID);
    }

    BlockingInterval(ObjectReader reader) throws IOException {
        startTime = reader.readLong();
        endTime = reader.readLong();
        blockingConnection = reader.readInt();
        lockType = (char)reader.readChar();
        tableID = reader.readInt();
        rowID = reader.readLong();
    }
}
