package com.sybase.asa.debugger;

/**
 * Represents a thread within the server.
 */
public class DebugThread {
    private DebugAPI _debugger;
    private int      _id;

    DebugThread(DebugAPI debugger, int id) {
        _debugger = debugger;
        _id = id;
    }

    /**
     * Releases the thread id in the debugger when this object is garbage collected. The timing is
     * up to the JVM, and a thread id can be freed even while another DebugThread with the same id
     * is still in use.
     */
    protected void finalize() {
        _debugger.GlobalFree(_id);
    }

    /**
     * Gets the id of the thread.
     */
    public int GetId() {
        return _id;
    }

    /**
     * Retrieves the top stack frame of this thread as a DebugFrame.
     */
    public DebugFrame GetFrame() throws DebugException {
        return _debugger.ThreadFrame(_id);
    }

    /**
     * Retrieves the name of this thread.
     */
    public String GetName() throws DebugException {
        return _debugger.ThreadName(_id);
    }

    /**
     * Resumes the thread.
     */
    public void Resume() throws DebugException {
        _debugger.ThreadResume(_id);
    }

    /**
     * Sets the thread as the current thread for debugging operations.
     */
    public void SetAsCurrent() throws DebugException {
        _debugger.ThreadSet(_id);
    }

    /**
     * Stops the thread.
     */
    public void Stop() throws DebugException {
        _debugger.ThreadStop(_id);
    }

    /**
     * Suspends the thread.
     */
    public void Suspend() throws DebugException {
        _debugger.ThreadSuspend(_id);
    }

    /**
     * Gets a boolean indicating whether this thread is currently suspended.
     */
    public boolean GetIsSuspended() throws DebugException {
        return (_debugger.ThreadSuspended(_id));
    }

    /**
     * Sets the mode indicating how deep to trace.
     */
    public void SetTraceMode(boolean trace, byte traceMode) throws DebugException {
        // The trace flag and mode are passed through unchanged to the debugger for this thread id.
        _debugger.ThreadTrace(_id, trace, traceMode);
    }
}
