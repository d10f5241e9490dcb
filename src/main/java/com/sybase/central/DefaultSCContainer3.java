package com.sybase.central;

/**
 * The base implementation of SCContainer3 that avoid having to
 * implement many interface methods by providing default
 * implementation for us.<p>
 *
 * This class should be used in place of DefaultSCContainer, and anyone
 * implementing SCContainer3 should also use this instead of implementing it
 * directly.
***/
public class DefaultSCContainer3 extends DefaultSCContainer2
	implements SCContainer3 {

	/**
	 * The constructors only delegate to DefaultSCContainer2.
	 */
	public DefaultSCContainer3() {
		super();
	}

	public DefaultSCContainer3(String name) {
		super(name);
	}

	public DefaultSCContainer3(String name, boolean attribs) {
		super(name,attribs);
	}

	public DefaultSCContainer3(String name, boolean attribs, SCContainer parent) {
		super(name, attribs, parent);
	}

	// set enabled context commands
	public int[] getEnabledContextCmdIds() {
		return null;
	}

	// returns an array of SCToolBarButton.
	// this is an optional function: null can be returned.
	//
	public SCToolBarButton[] getCreationToolBarButtons() {
		return null;
	}

	// returns an array of SCMenu.
	// this is an optional function: null can be returned.
	//
	public SCMenu[] getContextMenuBarMenus() {
		return null;
	}

	// returns an array of SCToolBarButton.
	public SCToolBarButton[] getContextToolBarButtons() {
		return null;
	}

	// resets the visible columns
	public void setVisibleColumns(int [] columns)
	{
	}

	// returns a 0 based index of the sorted column.
	public int getSortedColumn()
	{
		// Always reports the first column as sorted. setVisibleColumns() ignores its argument, so
		// this never changes.
		return 0;
	}

	// Returns the indices of all columns when there are two or more
	// headings, otherwise null.
	public int[] getVisibleColumns() {
		// With three headings the result is {0, 1, 2}. With the single heading from the default
		// getHeadingInfo() the result is null.
		SCHeader x[] = getHeadingInfo();
		int[] y = null;
		// A null array or a single heading gives null rather than {0}.
		if(x != null && x.length>1) {
			y = new int[x.length];
			for(int i=0;i<y.length;i++)
				y[i] = i;
		}
		return y;
	}
}
