package com.sybase.central;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This class does not extend DefaultSCItem. It repeats the container logic of DefaultSCContainer
 * with its own name and parent fields.
 */
public class DefaultSCDetailsContainer  implements SCDetailsContainer {
	protected String _name;

	protected SCContainer _parent = null;
	// Vector of SCContainerListeners
	protected Vector /*<SCContainerListener>*/ _containerListeners;

	// Has open() been called?
	protected boolean _isOpened = false;

	// Vector of all the SCItems under this SCContainerItem.
	protected Vector /*<SCItem>*/ _elements;

	public DefaultSCDetailsContainer(String name, SCContainer parent) {
		_elements           = new Vector();
		_containerListeners = new Vector();
		_name = name;
		// The parent may be null; nothing here checks it.
		_parent = parent;
	}

	/**
	 * Sets the SCContainer that is this items parent.
	 *
	 * @param  new_parent	The new parent container for this SCItem.
	 */
	public void setParent(SCContainer new_parent) {
		_parent = new_parent;
	}

	/**
	 * Returns the SCContainer that is this item's parent.
	 *
	 * @return  SCContainer that is the parent of this SCItem
	 */
	public SCContainer getParent() {
		return _parent;
	}

	public String getDisplayName(){
		return _name;
	}

	public void addContainerListener(SCContainerListener container_listener) {
		_containerListeners.addElement(container_listener);
	}

	public void removeContainerListener(SCContainerListener container_listener) {
		_containerListeners.removeElement(container_listener);
	}

	public void open (int mode){
		_isOpened = true;
	}

	public void close() {
		Enumeration e;
		// The null check matters because releaseResources() sets _elements to null. Children are
		// released before the Vector is emptied.
		if (_elements != null) {
			e = _elements.elements();
			while(e.hasMoreElements())
				((SCItem)e.nextElement()).releaseResources();
			_elements.removeAllElements();
		}

		_isOpened = false;
	}

	public void onCommand (JFrame mainframe, int command_id, Enumeration items, int data){
	}

	public boolean onNotify(JFrame mainframe, int command_id, int data){
		// Always returns true and ignores its arguments.
		return true;
	}

	public SCMenu getContextMenu()
	{
		return null;
	}

	public SCMenu getCreationMenu()
	{
		return null;
	}

	public SCHeader []getHeadingInfo()
	{
		// A new one-heading array is built on each call, so getVisibleColumns() returns null
		// unless this is overridden.
		return new SCHeader[] { new SCHeader("", 1, 200) };
	}

	public Enumeration getItems()
	{
		return _elements.elements();
	}

	public void columnWidthsChanged(int [] widths)
	{
	}

	// returns an array of SCToolBarButton.
	// this is an optional function: null can be returned.
	//
	public SCToolBarButton[] getCreationToolBarButtons(){
		return null;
	}

	// returns an array of SCMenu.
	// this is an optional function: null can be returned.
	//
	public SCMenu[] getContextMenuBarMenus(){
		return null;
	}

	// returns an array of SCToolBarButton.
	public SCToolBarButton[] getContextToolBarButtons(){
		return null;
	}

	// set enabled context commands
	public int[] getEnabledContextCmdIds()
	{
		return null;
	}

	// Returns the indices of all columns when there are two or more
	// headings, otherwise null.
	public int[] getVisibleColumns(){
		// With three headings the result is {0, 1, 2}. With a single heading the result is null.
		SCHeader x[] = getHeadingInfo();
		int[] y = null;
		if(x != null && x.length>1) {
			y = new int[x.length];
			for(int i=0;i<y.length;i++)
				y[i] = i;
		}
		return y;
	}

	// resets the visible columns
	public void setVisibleColumns(int [] columns)
	{
	}

	// returns a 0 based index of the sorted column.
	public int getSortedColumn()
	{
		return 0;
	}

	/**
	 * Unlike close(), this does not call the children's releaseResources(); they are only dropped.
	 * Call it at most once. Afterwards getItems() and the listener methods reach null fields, and
	 * a second call reaches clear() on null.
	 */
	public void releaseResources() {
		_name				= null;
		_parent				= null;

		_elements.clear();
		_elements			= null;
		_containerListeners.clear();
		_containerListeners = null;
	}

}
