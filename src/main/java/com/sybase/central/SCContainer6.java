/*
 * Adds notification codes for tab deselection and refresh-in-progress, and joins this line with
 * SCItem6.
 */
package com.sybase.central;

public interface SCContainer6 extends SCContainer5, SCItem6 {
    public static final int TAB_DESELECTED = 213;
    public static final int REFRESHING_ALL = 215;
}
