package com.sybase.asa.debugger;

/**
 * Utility class for storing and retrieving
 * debugger position information.
 */
public class DebugPositionInfo {
    /**
     * A sentinel line just below the int maximum, so it cannot clash with a real line number or
     * with Integer.MAX_VALUE. It is not final, so any code can reassign it.
     */
    public static int RETURNING_LINE_POSITION = Integer.MAX_VALUE - 1;
    private int  _connId;
    private long _procedureKeyId;
    private int  _line;

    public DebugPositionInfo(int connId, long procedureKeyId, int line) {
        _connId = connId;
        setPosition(procedureKeyId, line);
    }

    /**
     * Returns the connection ID of the position.
     */
    public int getConnectionId() { return _connId; }

    /**
     * Sets the connection ID of the position.
     */
    public void setConnectionId(int connId) { _connId = connId; }

    /**
     * Returns the key ID of the procedure of the position.
     */
    public long getProcedureKeyId() { return _procedureKeyId; }

    /**
     * Sets the key ID of the procedure of the position.
     */
    public void setProcedureKeyId(long procedureKeyId) { _procedureKeyId = procedureKeyId; }

    /**
     * Returns the line of the position.
     */
    public int getLine() { return _line; }
    
    /**
     * Sets the line of the position.
     */
    public void setLine(int line) {
        _line = line;
    }
    
    /**
     * Sets the procedure key Id and line of the position.
     */
    public void setPosition(long procedureKeyId, int line) {
        _procedureKeyId = procedureKeyId;
        _line = line;
    }

    /**
     * All three fields must match. hashCode is not overridden, so these objects do not work as
     * keys in hash-based collections.
     */
    public boolean equals(Object other) {
        if(!(other instanceof DebugPositionInfo)) {
            return false;
        }

        DebugPositionInfo pos = (DebugPositionInfo)other;

        return pos.getConnectionId() == _connId &&
               pos.getProcedureKeyId() == _procedureKeyId &&
               pos.getLine() == _line;
    }

    public String toString() {
        return "connection id: " + getConnectionId()
                + "  procedure key id: " + getProcedureKeyId()
                + "  line: " + getLine();
    }
}
