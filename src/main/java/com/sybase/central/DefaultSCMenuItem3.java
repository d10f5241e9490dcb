/*
 * Extends the menu item with a displayed mnemonic index, where -1 means unset; getJMenuItem builds
 * the base Swing item and then, when an index is set, tells Swing which character of the name to
 * underline. Unlike DefaultSCMenuItem2, the int argument of these constructors is the index, not
 * the mnemonic key.
 */
package com.sybase.central;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Menu item with a displayed mnemonic index.
 */
public class DefaultSCMenuItem3 extends DefaultSCMenuItem2 {
	protected int _mnemonicIndex = -1;

	public DefaultSCMenuItem3() {}

	public DefaultSCMenuItem3(int itemType, String name, String hintText, int commandID) {
		super(itemType, name, hintText, commandID);
	}

	public DefaultSCMenuItem3(int itemType,
	                         String name,
	                         String hintText,
	                         int commandID,
	                         boolean selected) {
		super(itemType, name, hintText, commandID, selected);
	}

	/**
	 * Calls the four-argument base constructor, so the int lands in _mnemonicIndex and _mnemonic
	 * stays 0.
	 */
	public DefaultSCMenuItem3(int itemType, String name, String hintText, int commandID, int mnemonicIndex) {
		super(itemType, name, hintText, commandID);
		_mnemonicIndex = mnemonicIndex;
	}

	/**
	 * The keystroke comes before the index here, the reverse of the parent class's
	 * mnemonic-then-keystroke order.
	 */
	public DefaultSCMenuItem3(int itemType,
							  String name,
							  String hintText,
							  int commandID,
							  KeyStroke keyStroke,
							  int mnemonicIndex) {
		this(itemType, name, hintText, commandID, mnemonicIndex);
		_accelerator = keyStroke;
	}

	public DefaultSCMenuItem3(int itemType,
							  String name,
							  String hintText,
							  int commandID,
							  boolean selected,
							  int mnemonicIndex) {
		super(itemType, name, hintText, commandID, selected);
		_mnemonicIndex = mnemonicIndex;
	}

	public DefaultSCMenuItem3(int itemType,
								  String name,
								  String hintText,
								  int commandID,
								  boolean selected,
                                  KeyStroke keyStroke,
								  int mnemonicIndex) {
		this(itemType, name, hintText, commandID, selected, mnemonicIndex);
		_accelerator = keyStroke;
	}

	/**
	 * Return the JMenuItem that represents this menu item.
	 *
	 * @return  The JMenuItem associated with this menu item.
	 */
	public JMenuItem getJMenuItem() {
		JMenuItem result = super.getJMenuItem();

		// A null result means a separator or unknown type; for a name "Save As", index 5
		// underlines the 'A'.
		if ((result != null) && (_mnemonicIndex > -1)) {
			result.setDisplayedMnemonicIndex(_mnemonicIndex);
		}

		return result;
	}

	public void setMnemonicIndex(int mnemonicIndex) {
		_mnemonicIndex = mnemonicIndex;
	}

	public int getMnemonicIndex() {
		return _mnemonicIndex;
	}
}
