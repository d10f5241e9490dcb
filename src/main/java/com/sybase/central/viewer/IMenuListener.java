package com.sybase.central.viewer;

/**
 * Receives the commands of the viewer's menus and tool bar buttons, and the hints of the menu
 * item under the mouse.
 */
interface IMenuListener {

    /**
     * For commands that have no position in a list.
     */
    void menuItemSelected(int commandId);

    /** A command of a menu item that stands at the given index of a list (MRU, sort, ...). */
    void menuItemSelected(int commandId, int menuItemIndex);

    void toolbarButtonClicked(int commandId);

    /**
     * Paired with mouseExitedMenu, which takes no text.
     */
    void mouseEnteredMenu(String hintText);

    void mouseExitedMenu();
}
