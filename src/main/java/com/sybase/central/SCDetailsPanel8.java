/*
 * Adds status bar text and counts of all objects and of selected objects.
 */
package com.sybase.central;

public interface SCDetailsPanel8 extends SCDetailsPanel7 {
    String getStatusBarText();

    int getNumberOfObjects();

    int getNumberOfSelectedObjects();
}
