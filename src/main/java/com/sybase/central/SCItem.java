/*
 * Contract for any object shown in the viewer. It has a key, a per-column display name, an open or
 * closed icon, attribute bits and a context menu, and it handles commands on a set of items. It
 * also answers drop queries for data flavors, reports enabled toolbar buttons, exposes a property
 * hashtable and an item script, and says whether a command may be batched.
 */
package com.sybase.central;

import java.awt.datatransfer.DataFlavor;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JFrame;

public interface SCItem {
    public static final int OPEN = 100;
    public static final int CUT = 101;
    public static final int COPY = 102;
    public static final int PASTE = 103;
    public static final int PASTE_MOVE = 104;
    public static final int PASTE_LINK = 105;
    public static final int DELETE = 106;
    public static final int PROPERTIES = 107;
    public static final int USER_CMD = 3000;
    /**
     * Attribute constants are distinct bits combined in the value from getAttributes; for example,
     * an item that holds containers and opens expanded returns 1 | 4 = 5.
     */
    public static final int ATTR_CONTAINS_CONTAINERS = 1;
    public static final int ATTR_DO_NOT_CACHE_CHILDREN = 2;
    public static final int ATTR_OPEN_EXPANDED = 4;
    public static final int DISP_NAME = 0;
    public static final int TOOLBAR_CUT_BUTTON = 4;
    public static final int TOOLBAR_COPY_BUTTON = 8;
    public static final int TOOLBAR_PASTE_BUTTON = 16;
    public static final int TOOLBAR_DELETE_BUTTON = 32;
    public static final int TOOLBAR_PROPERTIES_BUTTON = 64;
    public static final int TOOLBAR_PASTE_SHORTCUT_BUTTON = 512;

    void onCommand(JFrame frame, int commandId, Enumeration items, int flags);

    String getKey();

    SCMenu getContextMenu();

    String getDisplayName(int column);

    Icon getImage(boolean open);

    int getAttributes();

    int queryDropItems(int operation, DataFlavor[] flavors);

    int getEnabledViewerToolBarButtons(Enumeration items);

    void releaseResources();

    Hashtable getPropertyHashtable();

    String getItemScript();

    boolean isOkToBatch(int commandId);
}
