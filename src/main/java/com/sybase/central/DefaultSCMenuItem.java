package com.sybase.central;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * Implementation of Sybase Central's SCMenuItem.
 */
public class DefaultSCMenuItem implements SCMenuItem {
	/**
	 * Item types. Any other value is kept, but getJMenuItem() then returns null, as it does for a
	 * separator.
	 */
	public final static int SEPARATOR_ITEM   = 1;
	public final static int MENU_ITEM        = 2;
	public final static int RADIOBUTTON_ITEM = 3;
	public final static int CHECKBOX_ITEM    = 4;

	/**
	 * The no-argument constructor gives a separator with a null name and hint and command ID 0.
	 */
	private int    _itemType  = SEPARATOR_ITEM;
	/**
	 * Package-private so the menu classes in this package can set it directly.
	 */
	String         _name      = null;
	private String _hintText  = null;
	private int    _commandID = 0;
	private boolean _selected = false;

	protected boolean _enabled = true;
	protected int _mnemonic = 0;
	protected KeyStroke _accelerator = null;

	/**
	 * Construct a blank SCMenuItem.
	 * This will create a separator.
	 */
	public DefaultSCMenuItem() {}

	/**
	 * Construct a basic SCMenuItem.
	 *
	 * @param itemType  The type of menu item to be created.
	 *                  The supported types of menu items are:
	 *                      separator, menu, radiobutton and checkbox menu.
	 *
	 * @param name      The name of the menu item.
	 *
	 * @param hintText  The hint text that appears on the status bar when
	 *                  the mouse is over this menu item.
	 *
	 * @param commandID The command ID for this menu item.
	 *
	 */
	public DefaultSCMenuItem(int itemType, String name, String hintText, int commandID) {
		_itemType = itemType;

		// A separator drops its name, hint text and command ID, so getName() returns null and
		// getCommandId() returns 0.
		if (_itemType != SEPARATOR_ITEM) {
			_name      = name;
			_hintText  = hintText;
			_commandID = commandID;
		}
	}

	/**
	 * Construct a Selectable SCMenuItem.
	 *
	 * @param itemType  The type of menu item to be created.
	 *                  The supported types of menu items are:
	 *                      separator, menu, radiobutton and checkbox menu.
	 *
	 * @param name      The name of the menu item.
	 *
	 * @param hintText  The hint text that appears on the status bar when
	 *                  the mouse is over this menu item.
	 *
	 * @param commandID The command ID for this menu item.
	 *
	 * @param selected  whether this item is drawn as selected; only applies
	 *                  to check boxes and radio buttons.
	 */
	public DefaultSCMenuItem(int itemType,
	                         String name,
	                         String hintText,
	                         int commandID,
	                         boolean selected) {
		_itemType = itemType;

		if (_itemType != SEPARATOR_ITEM) {
			_name      = name;
			_hintText  = hintText;
			_commandID = commandID;
			_selected  = selected;
		}
	}

	/**
	 * Set the mnenonic letter for this item.  The character must be a valid Unicode Char.
	 *
	 * @param mnemonic char representing the mnemonic.
	 */
	public void setMnemonic(int mnemonic) {
		// 0 means none; getJMenuItem() skips setMnemonic() for 0.
		this._mnemonic = mnemonic;
	}

	/**
	 * Get the mnenonic letter for this item.  The character must be a valid Unicode Char.
	 *
	 * @return mnemonc. Maybe 0 if not set.
	 */
	public int getMnemonic() {
		return _mnemonic;
	}


	public void setAccelerator(KeyStroke keyStroke) {
		this._accelerator = keyStroke;
	}

	public KeyStroke getAccelerator() {
		return _accelerator;
	}


	public void setSelected(boolean selected) {
		this._selected = selected;
	}


	public void setEnabled(boolean enabled) {
		this._enabled = enabled;
	}

	/**
	 * Return the name associated with this SCMenuItem.
	 *
	 * @return the displayed text of this menu item.
	 */
	public String getName () {
		return this._name;
	}

	/**
	 * Return the JMenuItem that represents this menu item.
	 *
	 * @return  The JMenuItem associated with this menu item, or null for a separator.
	 */
	public JMenuItem getJMenuItem() {
		// Builds a new Swing item on each call. Later setSelected() or setEnabled() calls do not
		// reach items built earlier.
		JMenuItem item = null;

		if (_itemType == MENU_ITEM) {
			item = new JMenuItem(_name);
		} else if (_itemType == RADIOBUTTON_ITEM) {
			item = new JRadioButtonMenuItem(_name);
		} else if (_itemType == CHECKBOX_ITEM) {
			item = new JCheckBoxMenuItem(_name);
		} else {
			// Separators and unknown types give no Swing item, so callers must handle null.
			return null;
		}

		item.setSelected(_selected);
		item.setEnabled(_enabled);

		if (this._mnemonic != 0) {
			item.setMnemonic(_mnemonic);
		}

		if (this._accelerator != null) {
			item.setAccelerator(_accelerator);
		}

		return item;
	}

	/**
	 * Return the hintText string associated with this SCMenuItem.
	 *
	 * @return  the hintText associated with this action.
	 */
	public String getHintText () {
		return this._hintText;
	}

	/**
	 * Return the commandID associated with this SCMenuItem.
	 *
	 * @return  the commandID associated with this action.
	 */
	public int getCommandId () {
		return this._commandID;
	}

}
