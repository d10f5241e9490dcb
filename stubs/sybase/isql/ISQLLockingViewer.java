/*
 * Stand-in for the query tool host's locking viewer interface (the host program is not in the tree).
 */
package sybase.isql;

import javax.swing.JComponent;

/**
 * A plug-in's view of the locks a connection holds, which the host places in a window.
 */
public interface ISQLLockingViewer
{
    JComponent getComponent();

    void refresh();

    void destroy();
}
