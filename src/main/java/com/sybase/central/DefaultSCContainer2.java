package com.sybase.central;

import javax.swing.JFrame;

/**
 * The base implementation of SCContainer2 that avoid having to
 * implement many interface methods by providing default
 * implementation for us.<p>
 *
 * This class should be used in place of DefaultSCContainer, and anyone
 * implementing SCContainer2 should also use this instead of implementing it
 * directly.
***/
public class DefaultSCContainer2 extends DefaultSCContainer
	implements SCContainer2 {

	/**
	 * The constructors only delegate. All container state lives in DefaultSCContainer.
	 */
	public DefaultSCContainer2() {
		super();
	}

	public DefaultSCContainer2(String name) {
		super(name);
	}

	public DefaultSCContainer2(String name, boolean attribs) {
		super(name,attribs);
	}

	public DefaultSCContainer2(String name, boolean attribs, SCContainer parent) {
		super(name, attribs, parent);
	}

	// returns the string id for this SCContainer2, which is supposed to
	// be unique among all SCContainer2s.
	// the developer is responsible for uniqueness.
	// for example: ASE.server0!Database
	// for example: ASE.server0!Database!user
	public String getId() {
		// Returns null unless overridden. Nothing here checks that ids are unique.
		return null;
	}

	// returns an array of tabs for details view, or null.
	public Object [] getDetailsPanels(JFrame mainFrame) {
		// Ignores mainFrame and, like the no-argument getDetailsPanels(), returns null.
		return null;
	}

	// Called with an array of the current column widths set by the user.
	public void columnWidthsChanged(int [] widths)
	{
	}
}
