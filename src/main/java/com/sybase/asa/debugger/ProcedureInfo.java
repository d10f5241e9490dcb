package com.sybase.asa.debugger;

/**
 * One debuggable object, plus static helpers for the packed long key. A key below 0 is a Java
 * class. A key whose high word is 0 is a stored procedure. A high word of 0x7fffffff is an event,
 * and any other high word is a trigger on that table id.
 */
public class ProcedureInfo {

    public long procedureKeyId;
    public String procedureKeyName;
    public String name;
    public String owner;
    private String _tableName;

    ProcedureInfo(long procedureKeyId, String procedureKeyName, String name,
	    String owner, String tableName) {
	this.procedureKeyId = procedureKeyId;
	this.procedureKeyName = procedureKeyName;
	this.name = name;
	this.owner = owner;
	this._tableName = tableName;
    }

    /**
     * Gets the name of the table for a trigger procedure key id.
     * 
     * @return table name
     * @throws IllegalStateException
     *                 if the key id is not for a trigger.
     */
    public String getTableName() throws IllegalStateException {
	if (isTrigger(procedureKeyId)) {
	    return _tableName;
	} else {
	    throw new IllegalStateException("Not a trigger.");
	}
    }

    public String toString() {
	return "procedure key id: " + procedureKeyId
		+ "   procedure key name: " + procedureKeyName;
    }

    /**
     * Returns true if the procedure key id is for a stored procedure.
     */
    public static boolean isStoredProcedure(long procedureKeyId) {
	if (procedureKeyId < 0) {
	    return false;
	} else {
	    return ((procedureKeyId >> 32) == 0);
	}
    }

    /**
     * Returns true if the procedure key id is for a trigger.
     */
    public static boolean isTrigger(long procedureKeyId) {
	if (procedureKeyId < 0) {
	    return false;
	} else {
	    return (procedureKeyId >> 32) != 0
		    && (procedureKeyId >> 32) != ProcDebugConst.PDBProcIDEvent;
	}
    }

    /**
     * Returns true if the procedure key id is for an event.
     */
    public static boolean isEvent(long procedureKeyId) {
	if (procedureKeyId < 0) {
	    return false;
	} else {
	    return (procedureKeyId >> 32) == ProcDebugConst.PDBProcIDEvent;
	}
    }

    /**
     * Returns true if the key id is for a java class.
     */
    public static boolean isJavaClass(long procedureKeyId) {
	return procedureKeyId < 0;
    }

    /**
     * Gets the stored procedure id for a procedure key id.
     * 
     * @param procedureKeyId
     *                procedure key id of a stored procedure
     * @return stored procedure id
     * @exception IllegalStateException
     *                    if the procedure key id is not for a stored procedure.
     */
    public static long getStoredProcedureIdForProcedureKeyId(
	    long procedureKeyId) throws IllegalStateException {
	if (!isStoredProcedure(procedureKeyId)) {
	    throw new IllegalStateException("Not a stored procedure.");
	} else {
	    return procedureKeyId;
	}
    }

    /**
     * Gets the trigger id for the procedure key id.
     * 
     * @param procedureKeyId
     *                procedure key id of a trigger
     * @return trigger id
     * @exception IllegalStateException
     *                    if the procedure key id is not for a trigger.
     */
    public static long getTriggerIdForProcedureKeyId(long procedureKeyId)
	    throws IllegalStateException {
	if (!isTrigger(procedureKeyId)) {
	    throw new IllegalStateException("Not a trigger.");
	} else {
	    // The trigger id is the low 32 bits, read as unsigned.
	    return ((0xFFFFFFFFL) & procedureKeyId);
	}
    }

    /**
     * Gets the table id for a procedure key id.
     * 
     * @param procedureKeyId
     *                procedure key id of a trigger
     * @return table id
     * @exception IllegalStateException
     *                    if the procedure key id is not for a trigger.
     */
    public static long getTableIdForProcedureKeyId(long procedureKeyId)
	    throws IllegalStateException {
	if (!isTrigger(procedureKeyId)) {
	    throw new IllegalStateException("Not a trigger.");
	} else {
	    return procedureKeyId >> 32;
	}
    }

    /**
     * Gets the event id for a procedure key id.
     * 
     * @param procedureKeyId
     *                procedure key id of an event
     * @return event id
     * @exception IllegalStateException
     *                    if the procedure key id is not for an event.
     */
    public static long getEventIdForProcedureKeyId(long procedureKeyId)
	    throws IllegalStateException {
	if (!isEvent(procedureKeyId)) {
	    throw new IllegalStateException("Not an event.");
	} else {
	    return ((0xFFFFFFFFL) & procedureKeyId);
	}
    }

    /**
     * Gets the procedure key id for a stored procedure.
     */
    public static long getProcedureKeyIdForStoredProcedureId(long id) {
	return id;
    }

    /**
     * Gets the procedure key id for a java class.
     */
    public static long getProcedureKeyIdForJavaClassId(long id) {
	// Java class ids are stored negated, so for a class id above 0 the key is below 0 and
	// isJavaClass returns true.
	return -id;
    }

    /**
     * Gets the procedure key id for a trigger.
     */
    public static long getProcedureKeyIdForTriggerIdAndTableId(int triggerId,
	    long tableId) {
	// A negative triggerId would borrow from the table part. For example, table 1 and trigger -1
	// give 0xFFFFFFFF, which has a high word of 0 and reads as a procedure.
	return (tableId << 32) + triggerId;
    }

    /**
     * Gets the procedure key id for an event.
     */
    public static long getProcedureKeyIdForEventId(long eventId) {
	final long PDBProcIDEvent = 0x7FFFFFFFL;
	return (PDBProcIDEvent << 32) + eventId;
    }
}
