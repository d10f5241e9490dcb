/*
 * Callback through which a container reports adds, deletes, refreshes and other changes as
 * SCContainerEvent objects.
 */
package com.sybase.central;

public interface SCContainerListener {
    void containerChanged(SCContainerEvent event);
}
