package com.sybase.central;

/**
 * The base implementation of SCItem2 that provides default functionality.
 * It is strongly advised that plugins should extend this instead of directly
 * implementing SCItem2.
***/
public class DefaultSCItem2 extends DefaultSCItem implements SCItem2 {
	public DefaultSCItem2() {
		super();
	}

	public DefaultSCItem2(String name) {
		super(name);
	}

	public DefaultSCItem2(String name, SCContainer parent) {
		super(name, parent);
	}

	/**
	 * Returns null unless overridden. The constructors only delegate.
	 */
	public String getId() {
		return null;
	}
}
