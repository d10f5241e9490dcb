package com.sybase.sqlanywhere.plugin;

/**
 * Told of the progress of a SQLAnyBaseTask.
 */
public interface SQLAnyBaseTaskStatusListener {

    /**
     * This is called once for each fireMessage(), on every listener.
     */
    public void addMessage(String msg);

    /**
     * @param value the part done, from 0.0 to 1.0
     */
    public void setProgress(double value);

    /**
     * This is called for each fireStatus().
     */
    public void setStatus(String status);
}
