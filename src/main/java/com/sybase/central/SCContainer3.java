/*
 * Adds toolbar buttons, context menus, column visibility and sort queries, plus a refresh code
 * numbered right after SORT (205).
 */
package com.sybase.central;

public interface SCContainer3 extends SCContainer2, SCItem3 {
    public static final int REFRESH_FOLDER = 206;

    SCToolBarButton[] getCreationToolBarButtons();

    SCMenu[] getContextMenuBarMenus();

    SCToolBarButton[] getContextToolBarButtons();

    int[] getVisibleColumns();

    void setVisibleColumns(int[] columns);

    int getSortedColumn();
}
