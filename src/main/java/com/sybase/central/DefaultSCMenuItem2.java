/*
 * Adds constructors that store a mnemonic and, optionally, an accelerator keystroke into the
 * inherited fields after the base constructor runs; these are set for any item type, though a
 * separator still yields no Swing item.
 */
package com.sybase.central;

import javax.swing.KeyStroke;

/**
 * Menu item with mnemonic and accelerator constructors.
 */
public class DefaultSCMenuItem2 extends DefaultSCMenuItem {
	public DefaultSCMenuItem2() {}

	public DefaultSCMenuItem2(int itemType, String name, String hintText, int commandID) {
		super(itemType, name, hintText, commandID);
	}

	public DefaultSCMenuItem2(int itemType,
	                         String name,
	                         String hintText,
	                         int commandID,
	                         boolean selected) {
		super(itemType, name, hintText, commandID, selected);
	}

	/**
	 * An int fifth argument selects this overload over the boolean one; for example passing 'O'
	 * widens to 79 and becomes the mnemonic.
	 */
	public DefaultSCMenuItem2(int itemType, String name, String hintText, int commandID, int mnemonic) {
		super(itemType, name, hintText, commandID);
		_mnemonic = mnemonic;
	}

	public DefaultSCMenuItem2(int itemType,
							  String name,
							  String hintText,
							  int commandID,
							  int mnemonic,
							  KeyStroke keyStroke) {
		// Chains to the int-mnemonic constructor, then adds the accelerator.
		this(itemType, name, hintText, commandID, mnemonic);
		_accelerator = keyStroke;
	}

	public DefaultSCMenuItem2(int itemType,
							  String name,
							  String hintText,
							  int commandID,
							  boolean selected,
							  int mnemonic) {
		super(itemType, name, hintText, commandID, selected);
		_mnemonic = mnemonic;
	}

	public DefaultSCMenuItem2(int itemType,
								  String name,
								  String hintText,
								  int commandID,
								  boolean selected,
								  int mnemonic,
								  KeyStroke keyStroke) {
		this(itemType, name, hintText, commandID, selected, mnemonic);
		_accelerator = keyStroke;
	}
}
