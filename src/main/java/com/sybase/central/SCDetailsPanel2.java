/*
 * Adds access to the panel's Swing component and to per-item add, delete and redisplay updates.
 */
package com.sybase.central;

import javax.swing.JComponent;

public interface SCDetailsPanel2 extends SCDetailsPanel {
    JComponent getJComponent();

    void redisplayItem(SCItem item);

    void addItem(SCItem item);

    void deleteItem(SCItem item);
}
