/*
 * Contract for an item that holds other items and can be opened, closed and notified of tree and
 * view events. Callers get its children through getItems and its column headings through
 * getHeadingInfo, and they learn of changes through registered SCContainerListener instances. The
 * constants give the notification codes passed to onNotify and two viewer flag bits.
 */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

public interface SCContainer extends SCItem {
    public static final int CLOSE = 200;
    public static final int TREE_EXPAND = 201;
    public static final int TREE_COLLAPSE = 202;
    public static final int TREE_SELECT = 203;
    public static final int TREE_DESELECT = 204;
    public static final int SORT = 205;
    public static final int FLAGS_VIEWER_SEARCH = 1;
    public static final int FLAGS_VIEWER_SHOW_RESULT = 2;

    void open(int flags);

    void close();

    boolean onNotify(JFrame frame, int notification, int flags);

    SCMenu getCreationMenu();

    SCHeader[] getHeadingInfo();

    Enumeration getItems();

    void addContainerListener(SCContainerListener listener);

    void removeContainerListener(SCContainerListener listener);

    Object[] getDetailsPanels();
}
