/*
 * Ties a debugger API object to a procedure id and a line, and turns that into a
 * DebugPositionInfo. Copying shares the same API reference rather than duplicating it.
 * createDebugPositionInfo takes the connection id from an IProcDebug API. It falls back to
 * connection id 0 when the API is of another type or the lookup throws.
 */
package com.sybase.asa.debugger;

/////////////////////////////////////////////////////////////////
//--- DebugPosition
////////////////////////////////////////////////////////////////

/**
 *  A line in a file or a position within a procedure.
 */
class DebugPosition {
    IBaseDebug  api;
    long procId;
    int  line;

    public DebugPosition(IBaseDebug api, long procId, int line) {
        this.api = api;
        setPosition(procId, line);
    }
    /**
     * The copy holds the same API object as pos, so it compares equal to pos until either one is
     * changed.
     */
    public DebugPosition(DebugPosition pos) {
        Copy(pos);
    }

    public IBaseDebug GetAPI() {
        return api;
    }

    public void setAPI(IBaseDebug api) {
        this.api = api;
    }
    public int GetLine() { return line; }

    public long GetProcId() { return procId; }

    public void SetLine(int line) {
        this.line = line;
    }

    public void setPosition(long procId, int line) {
        this.procId  = procId;
        SetLine(line);
    }

    public void Copy(DebugPosition src) {
        api   = src.api;
        procId = src.procId;
        line   = src.line;
    }

    public boolean equals(Object other) {
        DebugPosition position = null;
        boolean      rc        = false;

        if (other instanceof DebugPosition) {
            position = (DebugPosition) other;

            // The API is compared by identity, so equal ids and lines on distinct API objects
            // still count as different positions.
            rc =    (position.api  == api)
                && (position.procId == procId)
                && (position.line   == line);
        }

        return rc;
    }

    public static DebugPositionInfo createDebugPositionInfo(DebugPosition position) {
        if(position == null) return null;
        if (position.GetAPI() instanceof IProcDebug) {
            try {
                return new DebugPositionInfo(
                        ((IProcDebug) position.GetAPI()).getConnectionId(), position.GetProcId(),
                    position.GetLine());
            } catch (DebugException e) {
            }
        }
        return new DebugPositionInfo(0, position.GetProcId(), position.GetLine());
    }

    public String toString() {
        return "procedure id: " + procId + "  line: " + line;
    }

    /**
     * After this call, createDebugPositionInfo gives connection id 0 for this position, because a
     * null API fails the instanceof check.
     */
    public void destroy() {
        api = null;
    }
}
