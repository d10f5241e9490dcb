package com.sybase.central;

public class DefaultSCItem3 extends DefaultSCItem2 implements SCItem3 {
	/**
	 * This is separate from _parent; neither, either or both may be set.
	 */
	protected SCDetailsContainer _detailsContainerParent = null;

	public DefaultSCItem3() {
		super();
	}

	public DefaultSCItem3(String name) {
		super(name);
	}

	public DefaultSCItem3(String name, SCContainer parent) {
		super(name, parent);
	}

	public DefaultSCItem3(String name, SCDetailsContainer detailsContainerParent) {
		// Sets only the details container parent; getParent() stays null.
		super(name);
		_detailsContainerParent = detailsContainerParent;
	}

	/**
	 * Sets the details container parent for this SCItem.
	 *
	 * @param  new_detailsContainerParent	The new details container parent for this SCItem.
	 */
	public void setDetailsContainerParent(SCDetailsContainer new_detailsContainerParent) {
		_detailsContainerParent = new_detailsContainerParent;
	}

	public SCDetailsContainer getDetailsContainerParent() {
		return _detailsContainerParent;
	}

	// set enabled context commands
	public int[] getEnabledContextCmdIds() {
		return null;
	}
}
