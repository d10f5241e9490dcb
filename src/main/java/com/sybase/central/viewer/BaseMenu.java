package com.sybase.central.viewer;

import com.sybase.central.SCMenu;
import com.sybase.central.SCMenuItem;

import javax.swing.Icon;
import javax.swing.JMenu;

/**
 * Base class for handling SCMenu as well as a top-level menu.
 */
class BaseMenu extends BaseMenuItem implements SCMenu {
    // the contained menu
    private JMenu _jMenu;
    /**
     * Mirrors the JMenu children in the same order, separators included. A null array means the
     * menu has never received an item.
     */
    private BaseMenuItem _items[];

    /**
     * Creates a basic menu item entity and assigns the mnemonic.
     * 
     * @param baseMenu The contained menu reference.
     * @param mnemonic The affiliated key mnemonic.
     */
    BaseMenu(JMenu baseMenu, String mnemonic) {
        // The superclass keeps the JMenu as its _jItem, so this menu is never treated as a
        // separator.
        super(baseMenu, mnemonic);
        _jMenu = baseMenu;
    }
    
    /**
     * Creates a basic menu item entity, assigns the mnemonic and sets the
     * icon of this menu.
     * 
     * @param baseMenu The contained menu reference.
     * @param mnemonic The affiliated key mnemonic.
     * @param rollIcon The icon of this menu.
     */
    BaseMenu(JMenu baseMenu, String mnemonic, Icon rollIcon) {
        this(baseMenu, mnemonic);
        // The icon is set after the mnemonic so that both constructors share the same setup path.
        baseMenu.setIcon(rollIcon);
    }

    /**
     * Appends a menu item to the end of this menu.
     * 
     * @param menuItem The menu item entity to be added to this menu.
     */
    void addMenuItem(BaseMenuItem menuItem) {
        // Appending is an insert at the current size; for example, 3 existing items means position
        // 3.
        insertMenuItem(menuItem, _items == null ? 0 : _items.length);
    }

    /**
     * Inserts an ordered menu item into this context sensitive menu.
     * 
     * @param menuItem The menu item entity to be added to this menu.
     * @param insertAt The location in the menu to put the menu item.
     */
    void insertMenuItem(BaseMenuItem menuItem, int insertAt) {
        // save the old menu items and guarantee valid entity reference
        BaseMenuItem oldItems[] = _items;
        // insertAt must lie between 0 and the current item count. The JMenu and _items stay
        // index-aligned only if every insertion goes through this method.
        assert _jMenu != null : "JMenu is not properly initialized";

        // lets add a separator or a menu item here!
        if (menuItem.isSeparator()) {
            // The separator is inserted into the JMenu at the same index it takes in _items, so
            // index-based lookups match on both sides.
            _jMenu.insertSeparator(insertAt);
        } else {
            _jMenu.insert(menuItem.getJMenuItem(), insertAt);
        }

        // lets reallocate the menu item array to 1 element larger
        int len = 0;
        if (_items != null) {
            len = _items.length;
        }
        // The array grows by exactly one each call, so building a menu of n items copies the array
        // n times.
        _items = new BaseMenuItem[len + 1];

        // lets copy old pointers into new structure
        for (int i = 0; i < insertAt; i++) {
            // Items before insertAt keep their slots, and items from insertAt onward move up by
            // one. For example, inserting at 1 into [A,B] gives [A,new,B].
            _items[i] = oldItems[i];
        }

        // lets assign new menu item into array
        _items[insertAt] = menuItem;

        // lets copy old pointers into new structure
        for (int i = insertAt; i < len; i++) {
            _items[i + 1] = oldItems[i];
        }
    }

    /**
     * Searches for the matching command id menu item
     * 
     * @param cmdId The command id to search for within the local menu items
     * @return The resulting found menu item entity.
     */
    BaseMenuItem getBaseMenuItemByCommandId(int cmdId) {
        BaseMenuItem retItem = null;

        // lets search for the menu item within the tree
        if (_items == null) {
            // A menu with no items only logs the lookup and returns null.
            DbgScj.printlnEx("Null MenuItems");
        } else {
            // The search recurses into submenus depth-first and returns the first match, so a
            // duplicate command id deeper in the tree than an earlier match is never found.
            retItem = getBaseMenuItemByCommandId(this, cmdId);
        }

        return retItem;
    }

    /**
     * Internal helper method for locating the command's menu item
     * 
     * @param basePopupMenu The contained popup menu reference.
     * @param cmdId The command id to search for within the local menu items
     * @return The resulting found menu item entity.
     */
    private BaseMenuItem getBaseMenuItemByCommandId(BaseMenu basePopupMenu,
                                                    int cmdId) {
        BaseMenuItem forItem = null;

        // store off the list of the menu items from the menu popup
        int forLen = 0;
        SCMenuItem forArr[] = basePopupMenu.getMenuItems();
        if (forArr != null) {
            forLen = forArr.length;
        }

        // lets search through the menu items
        for (int j = 0; j < forLen; j++) {
            // Submenus are searched but never matched on their own command id.
            if (forArr[j] instanceof BaseMenu) {
                forItem = getBaseMenuItemByCommandId((BaseMenu) forArr[j],
                        cmdId);
                if (forItem != null) {
                    break;
                }
            } else if (cmdId == forArr[j].getCommandId()) {
                // Separators have no JMenuItem but keep the default command id 0, so searching for
                // id 0 can return a separator.
                forItem = (BaseMenuItem) forArr[j];
                break;
            }
        }

        return forItem;
    }

    /**
     * Obtains the contained menu.
     * 
     * @return The contained menu reference.
     */
    public JMenu getJMenu() {
        return this._jMenu;
    }

    /**
     * Obtains the list of menu items within this menu
     * 
     * @return the menu items which are children of this menu
     */
    @Override
    public SCMenuItem[] getMenuItems() {
        return this._items;
    }
}
