/*
 * Builds and keeps current the menu bar of one viewer window. The constructor adds six top-level
 * menus in a fixed order: File, Edit, View, Tools, Connections and Help. It records that count so
 * plug-in menus set later by setProviderMenus can be put in just before Help and taken out again.
 * The instance listens to the File, View, Connections and Help menus, and menuSelected rebuilds
 * their changing content each time one opens. Each item is wired through BaseMenuItem to a numeric
 * command id for the viewer manager; plug-in help items get ids from 1500 up, which
 * getProviderMenuItem maps back to the plug-in.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCDetailsPanel;
import com.sybase.central.SCDetailsPanel7;
import com.sybase.central.SCItem3;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCMenuItem;
import com.sybase.central.SCProvider;
import com.sybase.central.SCProvider4;
import com.sybase.util.SybMessageFormat;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Builds the menu bar of one viewer window from the bundle's menu strings. The Connections,
 * Help, Sort, File and bottom component items change with the loaded plug-ins and the selection,
 * so they are filled again each time their menu opens.
 */
class MenuManager implements MenuListener {

    private ViewerManager _viewerManager;
    private JMenuBar _menuBar = new JMenuBar();
    private JMenu _fileMenu;
    private JMenu _viewMenu;
    private JMenu _sortMenu;
    private JMenu _connectionsMenu;
    private JMenu _helpMenu;
    /**
     * Number of menus on the bar once the viewer's own menus are added. Help sits at index
     * _fixedMenuCount - 1 whenever no plug-in menus are present.
     */
    private int _fixedMenuCount;
    /**
     * View menu check item for the active plug-in's bottom component. It stays hidden until
     * updateViewMenu receives a non-null name.
     */
    private SCJCheckBoxMenuItem _bottomItem;
    /** The Folders, Tasks and Search check items of the View menu. */
    private JMenuItem[] _paneItems = new JMenuItem[3];

    /** Plug-in menu items shown in the menus, indexed by (command id - 1500). */
    private ArrayList<ProviderMenuItem> _providerMenuItems = new ArrayList<ProviderMenuItem>();

    MenuManager(ViewerManager viewerManager) {
        _viewerManager = viewerManager;
        UserPrefRepositoryInfo prefs = _viewerManager.getSession().getUserPrefRepositoryInfo();

        _fileMenu = addMenu("STR_FILE_MENU");
        _fileMenu.addMenuListener(this);
        fillFileMenu();

        JMenu edit = addMenu("STR_EDIT_MENU");
        addItem(edit, "STR_EDIT_UNDO", "STR_EDIT_UNDO_HINT", SCItem3.UNDO);
        addItem(edit, "STR_EDIT_REDO", "STR_EDIT_REDO_HINT", SCItem3.REDO);
        edit.addSeparator();
        addItem(edit, "STR_EDIT_CUT", "STR_EDIT_CUT_HINT", SCItem.CUT);
        addItem(edit, "STR_EDIT_COPY", "STR_EDIT_COPY_HINT", SCItem.COPY);
        addItem(edit, "STR_EDIT_PASTE", "STR_EDIT_PASTE_HINT", SCItem.PASTE);
        addItem(edit, "STR_EDIT_PASTE_SHORTCUT", "STR_EDIT_PASTE_SHORTCUT_HINT", SCItem.PASTE_LINK);
        addItem(edit, "STR_EDIT_DELETE", "STR_EDIT_DELETE_HINT", SCItem.DELETE);
        edit.addSeparator();
        addItem(edit, "STR_EDIT_SELECT_ALL", "STR_EDIT_SELECT_ALL_HINT", 1023);
        addItem(edit, "STR_EDIT_INVERT_SEL", "STR_EDIT_INVERT_SEL_HINT", 1024);

        _viewMenu = addMenu("STR_VIEW_MENU");
        _viewMenu.addMenuListener(this);
        // setProviderMenus is not involved here: setSelectedPane matches this stored name against
        // "folders", "tasks" and "search", and any other value leaves all three items unchecked.
        String pane = prefs.getVisiblePane();
        _paneItems[0] = addCheck(_viewMenu, "STR_VIEW_FOLDER_PANE", "STR_VIEW_FOLDER_PANE_HINT", 1017, false);
        _paneItems[1] = addCheck(_viewMenu, "STR_VIEW_TASK_PANE", "STR_VIEW_TASK_PANE_HINT", 1016, false);
        _paneItems[2] = addCheck(_viewMenu, "STR_VIEW_SEARCH_PANE", "STR_VIEW_SEARCH_PANE_HINT", 1015, false);
        // Must come after the three addCheck calls above, because setSelectedPane writes through
        // _paneItems.
        setSelectedPane(pane);
        _viewMenu.addSeparator();
        JMenu toolbars = new SCJMenu(ScjSession.getString("STR_VIEW_TOOLBARS_MENU"));
        _viewMenu.add(toolbars);
        addCheck(toolbars, "STR_VIEW_STANDARD_TOOLBARS", "STR_VIEW_STANDARD_TOOLBARS_HINT", 1001, prefs.isToolBarVisible());
        addCheck(toolbars, "STR_VIEW_CONTEXT_COMBOBOX", "STR_VIEW_CONTEXT_COMBOBOX_HINT", 1002, prefs.isContextComboBoxVisible());
        addCheck(toolbars, "STR_VIEW_CONTEXT_TITLE", "STR_VIEW_CONTEXT_TITLE_HINT", 1003, prefs.isContextLabelVisible());
        addCheck(_viewMenu, "STR_VIEW_STATUSBAR", "STR_VIEW_STATUSBAR_HINT", 1004, prefs.isStatusBarVisible());
        // Created with single-space text and no hint; updateViewMenu supplies the real text when a
        // plug-in names its component.
        _bottomItem = new SCJCheckBoxMenuItem(" ");
        new BaseMenuItem(_bottomItem, (String) null, null, 1005, _viewerManager);
        _bottomItem.setVisible(false);
        _viewMenu.add(_bottomItem);
        _viewMenu.addSeparator();
        JMenu goTo = new SCJMenu(ScjSession.getString("STR_VIEW_GOTO_MENU"));
        _viewMenu.add(goTo);
        addItem(goTo, "STR_VIEW_GOTO_BACK", "STR_VIEW_GOTO_BACK_HINT", 1012);
        addItem(goTo, "STR_VIEW_GOTO_FORWARD", "STR_VIEW_GOTO_FORWARD_HINT", 1013);
        addItem(goTo, "STR_VIEW_GOTO_UP", "STR_VIEW_GOTO_UP_HINT", 1014);
        _viewMenu.addSeparator();
        addItem(_viewMenu, "STR_VIEW_CHOOSE_COLUMNS", "STR_VIEW_CHOOSE_COLUMNS_HINT", 1025);
        // Left empty here; fillSortMenu fills it from the current details panel each time View
        // opens.
        _sortMenu = new SCJMenu(ScjSession.getString("STR_VIEW_SORT_MENU"));
        _viewMenu.add(_sortMenu);
        _viewMenu.addSeparator();
        addItem(_viewMenu, "STR_VIEW_REFRESH", "STR_VIEW_REFRESH_HINT", 1006);
        addItem(_viewMenu, "STR_VIEW_REFRESH_ALL", "STR_VIEW_REFRESH_ALL_HINT", 1007);

        JMenu tools = addMenu("STR_TOOLS_MENU");
        addItem(tools, "STR_TOOLS_PLUGIN", "STR_TOOLS_PLUGIN_HINT", 1022);
        addItem(tools, "STR_TOOLS_OPTIONS", "STR_TOOLS_OPTIONS_HINT", 1018);

        _connectionsMenu = addMenu("STR_CONNECTIONS_MENU");
        _connectionsMenu.addMenuListener(this);

        _helpMenu = addMenu("STR_HELP_MENU");
        _helpMenu.addMenuListener(this);

        // With File, Edit, View, Tools, Connections and Help added this is 6. It must be read
        // before anything inserts plug-in menus, since setProviderMenus counts from it.
        _fixedMenuCount = _menuBar.getMenuCount();
        // Connections and Help are filled once now so they are not empty before their first
        // opening. File was already filled above.
        fillConnectionsMenu();
        fillHelpMenu();
    }

    JMenuBar getJMenuBar() {
        return _menuBar;
    }

    /** The provider menu item behind a command id of 1500 and up, or null. */
    ProviderMenuItem getProviderMenuItem(int commandId) {
        // Example: command 1502 gives index 2, the third item toJMenuItem registered. Ids below
        // 1500 or past the list give null. The list restarts whenever fillHelpMenu runs, so an id
        // only refers to the Help menu built last.
        int index = commandId - 1500;
        return index >= 0 && index < _providerMenuItems.size() ? _providerMenuItems.get(index) : null;
    }

    /** Shows (with a name) or hides the View menu item of the plug-in's bottom component. */
    void updateViewMenu(String name, String hint, boolean visible) {
        // A null name hides the item and leaves its old text and check state untouched.
        _bottomItem.setVisible(name != null);
        if (name != null) {
            _bottomItem.setText(name);
            _bottomItem.setSelected(visible);
        }
    }

    /** Puts the plug-in's own top-level menus between Connections and Help. */
    void setProviderMenus(JMenu[] menus) {
        // Plug-in menus always sit from index _fixedMenuCount - 1 onward, ahead of Help, so
        // removing that index repeatedly takes them out. Example: with six fixed menus and two
        // plug-in menus the bar holds 8; index 5 is removed twice, and Help is back at index 5.
        while (_menuBar.getMenuCount() > _fixedMenuCount) {
            _menuBar.remove(_fixedMenuCount - 1);
        }
        if (menus != null) {
            for (int i = 0; i < menus.length; i++) {
                // Menu i goes to index 5 + i (with six fixed menus), which keeps the plug-in menus
                // in array order and leaves Help last. A null array only clears the old ones.
                _menuBar.add(menus[i], _fixedMenuCount - 1 + i);
            }
        }
        // Menus added to or removed from a showing bar need a new layout and paint to appear.
        _menuBar.revalidate();
        _menuBar.repaint();
    }

    /** Marks the pane check items of the View menu after a pane was shown or hidden. */
    void setSelectedPane(String pane) {
        // Index i here matches index i of _paneItems, so at most one item ends up checked; a null
        // pane unchecks all three.
        String[] names = { "folders", "tasks", "search" };
        for (int i = 0; i < names.length; i++) {
            _paneItems[i].setSelected(names[i].equals(pane));
        }
    }

    private JMenu addMenu(String key) {
        JMenu menu = new SCJMenu(ScjSession.getString(key));
        _menuBar.add(menu);
        return menu;
    }

    private void addItem(JMenu menu, String key, String hintKey, int commandId) {
        JMenuItem item = new SCJMenuItem(ScjSession.getString(key));
        // A null hint key gives the item no hint text instead of looking one up.
        new BaseMenuItem(item, (String) null, hintKey == null ? null
                : ScjSession.getString(hintKey), commandId, _viewerManager);
        menu.add(item);
    }

    private JMenuItem addCheck(JMenu menu, String key, String hintKey, int commandId, boolean selected) {
        JMenuItem item = new SCJCheckBoxMenuItem(ScjSession.getString(key), selected);
        new BaseMenuItem(item, (String) null, ScjSession.getString(hintKey),
                commandId, _viewerManager);
        menu.add(item);
        return item;
    }

    /** The text of a bundle string without its '&' mnemonic marker (for window titles). */
    static String text(String key) {
        // Example: a bundle string "&File" becomes "File". Every '&' is removed, not only the
        // first.
        return ScjSession.getString(key).replace("&", "");
    }

    /** New, the selection's main context menu ("(None)" where it has none), Exit. */
    private void fillFileMenu() {
        // Emptied first because this runs on every opening of File and would otherwise pile up
        // items.
        _fileMenu.removeAll();
        addItem(_fileMenu, "STR_FILE_NEW_ITEM", null, 1008);
        _fileMenu.addSeparator();
        // A null array means the selection has no main context menu, so the disabled "(None)" item
        // is shown in its place.
        JMenuItem[] items = _viewerManager.buildContextMenuItems(false);
        if (items == null) {
            JMenuItem none = new SCJMenuItem(ScjSession.getString("STR_FILE_NONE_ITEM"));
            none.setEnabled(false);
            _fileMenu.add(none);
        }
        for (int i = 0; items != null && i < items.length; i++) {
            // Null entries in the array mark where separators go.
            if (items[i] == null) {
                _fileMenu.addSeparator();
            } else {
                _fileMenu.add(items[i]);
            }
        }
        _fileMenu.addSeparator();
        addItem(_fileMenu, "STR_FILE_EXIT_ITEM", "STR_FILE_EXIT_HINT", 1000);
    }

    /** Connect items of the loaded plug-ins (1305 and up), profiles, disconnect, recent profiles. */
    private void fillConnectionsMenu() {
        // Rebuilt on every opening so plug-ins loaded or unloaded since last time show up.
        _connectionsMenu.removeAll();
        // Counts only items actually added, so connect commands are numbered 1305, 1306, and so on
        // with no gaps for skipped plug-ins.
        int index = 0;
        Enumeration e = _viewerManager.getViewerSupport().getProviders().getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            SCProvider provider = entry.getProvider();
            // A loaded plug-in is listed unless it is an SCProvider4 that reports it does not
            // support connecting; plug-ins that are not SCProvider4 are always listed.
            if (entry.isLoaded() && (!(provider instanceof SCProvider4)
                    || ((SCProvider4) provider).supportsConnecting())) {
                // SCProvider4 plug-ins supply their own item text; the others give their display
                // name. Either way the text is inserted into the "connect to" format string.
                String name = provider instanceof SCProvider4
                        ? ((SCProvider4) provider).getProviderConnectionsMenuItemText()
                        : provider.getDisplayName();
                JMenuItem item = new SCJMenuItem(SybMessageFormat.format(
                        ScjSession.getString("STR_CONNECTIONS_CONNECT_TO"), new Object[] { name }));
                new BaseMenuItem(item, (String) null, null, 1305 + index++, _viewerManager);
                _connectionsMenu.add(item);
            }
        }
        addItem(_connectionsMenu, "STR_CONNECTIONS_CONNPROF", "STR_CONNECTIONS_CONNPROF_HINT", 1021);
        addItem(_connectionsMenu, "STR_CONNECTIONS_DISCONNECT_MANY", "STR_CONNECTIONS_DISCONNECT_HINT", 1020);
        // Holds pairs of entries, the profile name at an even index followed by its provider's
        // display name, as restoreConnection writes them.
        ArrayList<String> mru = _viewerManager.getSession().getConnectionProfileMRUList(
                _viewerManager.getViewerSupport());
        if (mru.size() > 0) {
            _connectionsMenu.addSeparator();
        }
        // Example: 14 entries make 7 pairs, but only the first 5 are listed, as "&1 name" to "&5
        // name" with commands 1300 to 1304. A stray odd last entry is dropped by the division.
        for (int i = 0; i < mru.size() / 2 && i < 5; i++) {
            JMenuItem item = new SCJMenuItem("&" + (i + 1) + " " + mru.get(i * 2));
            new BaseMenuItem(item, (String) null, null, 1300 + i, _viewerManager);
            _connectionsMenu.add(item);
        }
    }

    /** The viewer's help, each loaded plug-in's help menu (1500 and up), tip and about. */
    private void fillHelpMenu() {
        _helpMenu.removeAll();
        // Cleared together with the menu because toJMenuItem numbers plug-in items again from 1500
        // as it rebuilds them.
        _providerMenuItems.clear();
        addItem(_helpMenu, "STR_SCJ_HELP_ITEM", "STR_SCJ_HELP_HINT", 1010);
        Enumeration e = _viewerManager.getViewerSupport().getProviders().getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            // Plug-ins that are not loaded, or that have no help menu, add nothing.
            if (entry.isLoaded() && entry.getProvider().getHelpMenu() != null) {
                _helpMenu.add(toJMenuItem(entry, entry.getProvider().getHelpMenu()));
            }
        }
        _helpMenu.addSeparator();
        addItem(_helpMenu, "STR_SCJ_HELP_TIP_OF_THE_DAY_ITEM", "STR_SCJ_HELP_TIP_OF_THE_DAY_HINT", 1027);
        addItem(_helpMenu, "STR_SCJ_HELP_ABOUT_ITEM", "STR_SCJ_HELP_ABOUT_HINT", 1011);
    }

    /** A plug-in help menu as menu items whose commands go back to the plug-in. */
    private JMenuItem toJMenuItem(ProviderEntry entry, SCMenuItem scItem) {
        JMenuItem item = scItem.getJMenuItem();
        // A submenu is walked recursively, and only leaf items get command ids. A child whose
        // Swing item is null becomes a separator.
        if (scItem instanceof SCMenu && item instanceof JMenu) {
            SCMenuItem[] children = ((SCMenu) scItem).getMenuItems();
            for (int i = 0; children != null && i < children.length; i++) {
                JMenuItem child = toJMenuItem(entry, children[i]);
                if (child == null) {
                    ((JMenu) item).addSeparator();
                } else {
                    item.add(child);
                }
            }
        } else if (item != null) {
            // The entry and the plug-in's own command id are kept so a click on this item can be
            // passed back to that plug-in.
            ProviderMenuItem pmi = new ProviderMenuItem();
            pmi.providerEntry = entry;
            pmi.providerMenuCmdId = scItem.getCommandId();
            _providerMenuItems.add(pmi);
            // The item's list index fixes its id. Example: after the third add the size is 3,
            // giving command 1502.
            new BaseMenuItem(item, (String) null, scItem.getHintText(),
                    1500 + _providerMenuItems.size() - 1, _viewerManager);
        }
        // Null when the plug-in gives no Swing item for a leaf; a recursive caller turns that into
        // a separator.
        return item;
    }

    /** The Sort menu: one item per column of the current details panel (1026 with its index). */
    private void fillSortMenu() {
        _sortMenu.removeAll();
        // Only SCDetailsPanel7 panels expose columns. Any other panel, or none, leaves the menu
        // empty and therefore disabled.
        SCDetailsPanel panel = _viewerManager.getContentPane().getCurrentDetailsPanel();
        if (panel instanceof SCDetailsPanel7) {
            String[] names = ((SCDetailsPanel7) panel).getColumnNames();
            String[] hints = ((SCDetailsPanel7) panel).getColumnNameHints();
            int sorted = ((SCDetailsPanel7) panel).getSortedColumn();
            for (int i = 0; names != null && i < names.length; i++) {
                // One radio item per column, checked where the index equals the sorted column. A
                // sorted value outside the column range checks none.
                JMenuItem item = new SCJRadioButtonMenuItem(names[i], i == sorted);
                // All items share command 1026 and differ only in the column index passed with it.
                new BaseMenuItem(item, (char) 0, hints == null ? null : hints[i], 1026,
                        _viewerManager, i);
                _sortMenu.add(item);
            }
        }
        _sortMenu.setEnabled(_sortMenu.getItemCount() > 0);
    }

    /**
     * Runs as a menu opens, so its content is built from the current state just before it shows.
     * Opening View refreshes only its Sort submenu.
     */
    public void menuSelected(MenuEvent e) {
        if (e.getSource() == _fileMenu) {
            fillFileMenu();
        } else if (e.getSource() == _connectionsMenu) {
            fillConnectionsMenu();
        } else if (e.getSource() == _helpMenu) {
            fillHelpMenu();
        } else if (e.getSource() == _viewMenu) {
            fillSortMenu();
        }
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }

    /**
     * Detaches this listener from the four menus it registered on, then drops the plug-in item
     * list and the viewer manager.
     */
    void releaseResources() {
        _fileMenu.removeMenuListener(this);
        _viewMenu.removeMenuListener(this);
        _connectionsMenu.removeMenuListener(this);
        _helpMenu.removeMenuListener(this);
        _providerMenuItems.clear();
        _viewerManager = null;
    }
}
