package com.sybase.central;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Sub Menu Object.
 *
 * Create an instance of this class if the menu contains subitems.
 */
public class DefaultSCMenu extends DefaultSCMenuItem implements SCMenu {
	/**
	 * 30 is only the initial capacity; more items can be added.
	 */
	private Vector /*<SCMenuItem>*/ _menuItems = new Vector(30);

	public DefaultSCMenu() {
		_name = "";
	}

	public DefaultSCMenu(String name) {
		_name = name;
	}

	/**
	 * Add a subitem to this menu.
	 *
	 * @param menuItem SCMenuItem to be added.
	 */
	public void addItem(SCMenuItem menuItem) {
		_menuItems.addElement(menuItem);
	}

	/**
	 * Return the menu subItems as as SCMenuItem[] array.
	 *
	 * @return SCMenuItem [] array containing this menu's items.
	 */
	public SCMenuItem[] getMenuItems() {
		SCMenuItem[] items = new SCMenuItem[_menuItems.size()];
		// A new array is built on each call, so changing it does not change the menu.
		_menuItems.copyInto(items);
		return items;
	}

	/**
	 * Return the JMenuItem that represents this menu.
	 *
	 * @return  The JMenuItem associated with this menus.
	 */
	public JMenuItem getJMenuItem() {
		// The JMenu is returned with no children. Subitems are available only through
		// getMenuItems().
		JMenu m = new JMenu(this._name);
		// 0 means no mnemonic was set.
		if (getMnemonic() != 0) {
			m.setMnemonic(this.getMnemonic());
		}
		m.setEnabled(_enabled);
		return m;
	}
}
