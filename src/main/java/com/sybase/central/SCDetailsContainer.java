/*
 * Contract for the object behind a details view. It names itself, opens and closes, runs commands
 * on a set of items, answers notifications, and supplies the menus, toolbar buttons, headings,
 * items and column settings the view shows. Most of its constants repeat the values of the
 * same-named ones in SCItem and SCContainer: 100 to 107 for commands, 3000 for USER_CMD, the
 * toolbar bits, CLOSE 200 and SORT 205.
 */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

public interface SCDetailsContainer {
    public static final int OPEN = 100;
    public static final int CUT = 101;
    public static final int COPY = 102;
    public static final int PASTE = 103;
    public static final int PASTE_MOVE = 104;
    public static final int PASTE_LINK = 105;
    public static final int DELETE = 106;
    public static final int PROPERTIES = 107;
    public static final int USER_CMD = 3000;
    public static final int DISP_NAME = 0;
    /**
     * Each toolbar constant is a single bit, so several can be OR-ed into one int; for example,
     * cut plus delete is 4 | 32 = 36.
     */
    public static final int TOOLBAR_CUT_BUTTON = 4;
    public static final int TOOLBAR_COPY_BUTTON = 8;
    public static final int TOOLBAR_PASTE_BUTTON = 16;
    public static final int TOOLBAR_DELETE_BUTTON = 32;
    public static final int TOOLBAR_PROPERTIES_BUTTON = 64;
    public static final int TOOLBAR_PASTE_SHORTCUT_BUTTON = 512;
    public static final int CLOSE = 200;
    public static final int SORT = 205;
    public static final int TAB_SELECTED = 207;

    String getDisplayName();

    void addContainerListener(SCContainerListener listener);

    void removeContainerListener(SCContainerListener listener);

    void open(int flags);

    void close();

    void onCommand(JFrame frame, int commandId, Enumeration items, int flags);

    boolean onNotify(JFrame frame, int notification, int flags);

    SCMenu getContextMenu();

    SCMenu getCreationMenu();

    SCHeader[] getHeadingInfo();

    Enumeration getItems();

    void columnWidthsChanged(int[] widths);

    SCToolBarButton[] getCreationToolBarButtons();

    SCMenu[] getContextMenuBarMenus();

    SCToolBarButton[] getContextToolBarButtons();

    int[] getEnabledContextCmdIds();

    int[] getVisibleColumns();

    void setVisibleColumns(int[] columns);

    int getSortedColumn();
}
