/*
 * Loads the icons and defines the key strokes used by the viewer's tool bar, menus, lists and
 * dialogs. As interface fields they are public, static and final, and every image is loaded once,
 * when a field of this interface is first used. Several names are aliases that share one ImageIcon
 * instance.
 */
package com.sybase.central.viewer;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Icons and key strokes shared by the viewer's windows, tool bar and dialogs.
 */
interface IConstants {

    // tool bar: navigation, view, connections and edit buttons
    ImageIcon BACK_ICON = SCImageLoader.getImageIcon("back", 1006);
    ImageIcon FORWARD_ICON = SCImageLoader.getImageIcon("forward", 1006);
    ImageIcon UP_ICON = SCImageLoader.getImageIcon("up", 1006);
    ImageIcon TASKS_ICON = SCImageLoader.getImageIcon(SCImageLoader.TASKS, 1006);
    ImageIcon FOLDERS_ICON = SCImageLoader.getImageIcon(SCImageLoader.FOLDERS, 1006);
    ImageIcon SEARCH_ICON = SCImageLoader.getImageIcon("search", 1006);
    ImageIcon CONNECT_ICON = SCImageLoader.getImageIcon("connect", 1006);
    ImageIcon DISCONNECT_ICON = SCImageLoader.getImageIcon("disconnect", 1006);
    ImageIcon CONN_PROFILE_ICON = SCImageLoader.getImageIcon("connprofile", 1006);
    ImageIcon REFRESH_FOLDER_ICON = SCImageLoader.getImageIcon("refresh", 1006);
    ImageIcon CUT_ICON = SCImageLoader.getImageIcon("cut", 1006);
    ImageIcon COPY_ICON = SCImageLoader.getImageIcon("copy", 1006);
    ImageIcon PASTE_ICON = SCImageLoader.getImageIcon("paste", 1006);
    ImageIcon DELETE_ICON = SCImageLoader.getImageIcon("delete", 1006);
    ImageIcon UNDO_ICON = SCImageLoader.getImageIcon("undo", 1006);
    ImageIcon REDO_ICON = SCImageLoader.getImageIcon("redo", 1006);
    ImageIcon PROPERTIES_ICON = SCImageLoader.getImageIcon("properties", 1006);

    // menu and pane header icons
    ImageIcon MENU_SEARCH_ICON = SEARCH_ICON;
    /**
     * These menu icons are the same ImageIcon objects as the tool bar icons, not copies, so a
     * change to one shows in both places.
     */
    ImageIcon MENU_TASKS_ICON = TASKS_ICON;
    ImageIcon MENU_FOLDERS_ICON = FOLDERS_ICON;

    // list icons
    ImageIcon EMPTY_ICON = SCImageLoader.getImageIcon("empty", 1006);
    /**
     * An alias of CONN_PROFILE_ICON, sharing the same instance.
     */
    ImageIcon JCOMP_CONN_PROFILE_ICON = CONN_PROFILE_ICON;
    ImageIcon JCOMP_CONNECTION_ICON = SCImageLoader.getImageIcon(SCImageLoader.CONNECTION_16, 1006);
    ImageIcon QUICK_WIZARD_ICON = SCImageLoader.getImageIcon("quickwizard", 1006);

    // key strokes
    KeyStroke F1_RELEASE = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true);
    /**
     * F11 and DELETE fire on key press, unlike F1_RELEASE, which fires on release.
     */
    KeyStroke F11 = KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0);
    KeyStroke DELETE = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
}
