package com.sybase.sqlanywhere.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of work that reports its progress to status listeners. run() does the work through
 * execute(); getResult() gives its result or throws what it threw. cancel() asks the work to stop;
 * execute() checks isCancelled() where it can stop.
 */
public abstract class SQLAnyBaseTask<T> implements Runnable {

    private List<SQLAnyBaseTaskStatusListener> _listeners = new ArrayList<SQLAnyBaseTaskStatusListener>();
    /**
     * This is volatile so that a cancel() from another thread is seen by the checks made inside
     * execute().
     */
    private volatile boolean _isCancelled;
    private T _result;
    private Exception _error;

    protected abstract T execute() throws Exception;

    public void run() {
        try {
            // Exceptions are kept rather than thrown, so run() fits Runnable; getResult() throws
            // them later. Errors are not caught.
            _result = execute();
        } catch (Exception e) {
            _error = e;
        }
    }

    /**
     * Before run() has finished, this returns null.
     */
    public T getResult() throws Exception {
        if (_error != null) {
            throw _error;
        }
        return _result;
    }

    public void cancel() {
        _isCancelled = true;
    }

    public boolean isCancelled() {
        return _isCancelled;
    }

    public void addStatusListener(SQLAnyBaseTaskStatusListener listener) {
        _listeners.add(listener);
    }

    protected void fireMessage(String msg) {
        // Listeners are told in the order they were added.
        for (SQLAnyBaseTaskStatusListener listener : _listeners) {
            listener.addMessage(msg);
        }
    }

    protected void fireStatus(String status) {
        for (SQLAnyBaseTaskStatusListener listener : _listeners) {
            listener.setStatus(status);
        }
    }
}
