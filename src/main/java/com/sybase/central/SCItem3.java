/*
 * Adds undo and redo command ids, their toolbar bits 128 and 256, and the enabled context command
 * ids.
 */
package com.sybase.central;

public interface SCItem3 extends SCItem2 {
    public static final int REDO = 108;
    public static final int UNDO = 109;
    public static final int TOOLBAR_UNDO_BUTTON = 128;
    public static final int TOOLBAR_REDO_BUTTON = 256;

    int[] getEnabledContextCmdIds();
}
