/*
 * Adds task lists, a context string and icon, and an onNotify overload that also receives the
 * affected items. Its new notification codes, 208 to 212, cover tab selection, details selection
 * changes, task list expand and collapse, and full refresh.
 */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

public interface SCContainer5 extends SCContainer4, SCItem5 {
    public static final int TAB_SELECTED = 208;
    public static final int DETAILS_SELECTION_CHANGE = 209;
    public static final int TASK_LIST_EXPANDED = 210;
    public static final int TASK_LIST_COLLAPSED = 211;
    public static final int REFRESH_ALL = 212;

    boolean onNotify(JFrame frame, int notification, Enumeration items, int flags);

    SCTaskList[] getSCTaskLists();

    String getContextString();

    Icon getContextIcon();
}
