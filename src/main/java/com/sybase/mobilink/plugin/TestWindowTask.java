package com.sybase.mobilink.plugin;

import javax.swing.SwingWorker;

/**
 * Work of the test window that runs in the background while a TestWindowBusyDlg shows it.
 */
abstract class TestWindowTask<T, V> extends SwingWorker<T, V>
{
    /**
     * Null until setBusyDlg; dismissBusyDlg then does nothing.
     */
    private TestWindowBusyDlg _busyDlg;

    void setBusyDlg(TestWindowBusyDlg busyDlg)
    {
        _busyDlg = busyDlg;
    }

    /**
     * Called when the user cancels from the busy dialog; true when the work was cancelled.
     */
    public boolean cancelAction()
    {
        // The true flag lets SwingWorker interrupt the thread doing the work.
        return cancel(true);
    }

    /**
     * Closes the busy dialog, or keeps it from showing.
     */
    void dismissBusyDlg()
    {
        if (_busyDlg != null)
        {
            _busyDlg.dismiss();
        }
    }
}
