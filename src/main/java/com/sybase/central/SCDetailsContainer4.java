/*
 * Adds resource release with a query for it, plus the tab-deselected and opening notification
 * codes.
 */
package com.sybase.central;

public interface SCDetailsContainer4 extends SCDetailsContainer3 {
    public static final int TAB_DESELECTED = 214;
    public static final int OPENING = 216;

    void releaseResources();

    boolean areResourcesReleased();
}
