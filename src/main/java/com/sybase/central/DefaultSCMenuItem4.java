/*
 * Adds an optional icon to the menu item chain; every constructor passes its arguments through to
 * DefaultSCMenuItem3 unchanged and only the eight-argument one also stores an icon. getJMenuItem
 * lets the parent build and configure the Swing item, then applies the icon, and DefaultSCMenu3
 * reads the same field for submenus.
 */
package com.sybase.central;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Menu item with an icon.
 */
public class DefaultSCMenuItem4 extends DefaultSCMenuItem3 {
	/**
	 * Null means no icon; it is passed to Swing as is.
	 */
	protected Icon _icon = null;

	public DefaultSCMenuItem4() {}

	public DefaultSCMenuItem4(int itemType, String name, String hintText, int commandID) {
		super(itemType, name, hintText, commandID);
	}

	public DefaultSCMenuItem4(int itemType,
	                         String name,
	                         String hintText,
	                         int commandID,
	                         boolean selected) {
		super(itemType, name, hintText, commandID, selected);
	}

	/**
	 * As in the parent, this int is the displayed mnemonic index, not a mnemonic key.
	 */
	public DefaultSCMenuItem4(int itemType, String name, String hintText, int commandID, int mnemonicIndex) {
		super(itemType, name, hintText, commandID, mnemonicIndex);
	}

	public DefaultSCMenuItem4(int itemType,
							  String name,
							  String hintText,
							  int commandID,
							  KeyStroke keyStroke,
							  int mnemonicIndex) {
		super(itemType, name, hintText, commandID, keyStroke, mnemonicIndex);
	}

	public DefaultSCMenuItem4(int itemType,
							  String name,
							  String hintText,
							  int commandID,
							  boolean selected,
							  int mnemonicIndex) {
		super(itemType, name, hintText, commandID, selected, mnemonicIndex);
	}

	public DefaultSCMenuItem4(int itemType,
								  String name,
								  String hintText,
								  int commandID,
								  boolean selected,
                                  KeyStroke keyStroke,
								  int mnemonicIndex) {
		super(itemType, name, hintText, commandID, selected, keyStroke, mnemonicIndex);
	}

	public DefaultSCMenuItem4(int itemType,
							  String name,
							  String hintText,
							  int commandID,
							  boolean selected,
							  KeyStroke keyStroke,
							  int mnemonicIndex,
					   		  Icon icon) {
		super(itemType, name, hintText, commandID, selected, keyStroke, mnemonicIndex);
		_icon = icon;
	}

	/**
	 * Return the JMenuItem that represents this menu item.
	 *
	 * @return  The JMenuItem associated with this menu item.
	 */
	public JMenuItem getJMenuItem() {
		JMenuItem result = super.getJMenuItem();

		// Separators come back null from the parent and get no icon.
		if (result != null) {
			result.setIcon(_icon);
		}

		return result;
	}

	/**
	 * Each getJMenuItem call builds a new Swing item, so a changed icon shows only on items built
	 * afterwards.
	 */
	public void setIcon(Icon icon) {
		_icon = icon;
	}

	public Icon getIcon() {
		return _icon;
	}
}
