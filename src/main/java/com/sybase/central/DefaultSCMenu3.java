package com.sybase.central;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Sub Menu Object.
 *
 * Create an instance of this class if the menu contains subitems.
 */
public class DefaultSCMenu3 extends DefaultSCMenuItem4 implements SCMenu {
	/**
	 * 30 is only the initial capacity; more items can be added.
	 */
	private Vector /*<SCMenuItem>*/ _menuItems = new Vector(30);

	public DefaultSCMenu3() {
		_name = "";
	}

	public DefaultSCMenu3(String name) {
		_name = name;
	}

	public DefaultSCMenu3(String name, Icon icon) {
		_name = name;
		_icon = icon;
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
		JMenu menu = new JMenu(this._name);

		if (getMnemonic() != 0) {
			menu.setMnemonic(this.getMnemonic());
		}

		// -1 means no displayed mnemonic index. Any other value must lie within the name, or Swing
		// throws IllegalArgumentException.
		if (_mnemonicIndex > -1) {
			menu.setDisplayedMnemonicIndex(_mnemonicIndex);
		}

		// Called even when _icon is null, which leaves the menu without an icon.
		menu.setIcon(_icon);

		return menu;
	}
}
