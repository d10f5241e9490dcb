package com.sybase.central;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * The base implementation of SCContainer that provides default functionality.
 * It is strongly advised that plugins should extend this instead of directly
 * implementing SCContainer.
 */

public class DefaultSCContainer extends DefaultSCItem
	implements SCContainer {

	// Vector of SCContainerListeners
	protected Vector /*<SCContainerListener>*/ _containerListeners;

	// Has open() been called?
	protected boolean _isOpened = false;

	// Vector of all the SCItems under this SCContainerItem.
	protected Vector /*<SCItem>*/ _elements;

	//
	// constructors
	//

	public DefaultSCContainer () {
		// Every constructor creates both Vectors. close(), getItems() and the notify loop rely on
		// them existing.
		_elements           = new Vector();
		_containerListeners = new Vector();
	}

	public DefaultSCContainer(String name) {
		super(name);
		_elements           = new Vector();
		_containerListeners = new Vector();
	}

	public DefaultSCContainer(String name, boolean attribs){
		super(name);
		_elements           = new Vector();
		_containerListeners = new Vector();
		// A true attribs sets the attributes mask to 1. A false one keeps the default 0 from
		// DefaultSCItem.
		if (attribs) {
			_attribs = 1;
		}
	}

	public DefaultSCContainer(String name, boolean attribs, SCContainer parent) {
		super(name, parent);
		_elements           = new Vector();
		_containerListeners = new Vector();
		if (attribs) {
			_attribs = 1;
		}
	}

	//
	// SCContainer interface methods
	//

	/**
	 * Adds the SCitem specified by the argument to this SCContainer.
	 *
	 * @param  p_item    The SCItem object to be added to the tree.
	 */
	public void addItem(SCItem p_item) {
		// Duplicates are kept. Unlike removeItem(), no listener is notified here.
		_elements.addElement(p_item);
	}

	/**
	 * Removes the SCItem specified by the argument from this SCContainer. Notifies
	 * the change listeners (event type 2) after removing the SCItem from the
	 * Vector.
	 *
	 * @param  p_item    The SCItem object to be removed from the tree.
	 */
	public void removeItem(SCItem p_item) {
		// Only the first equal occurrence is removed. Listeners get event type 2 even when the
		// item was not present.
		_elements.removeElement(p_item);
		notifyChangeListeners(2, p_item);
	}

	/**
	 * Called by items contained by this SCContainer when propety changes
	 * (such as icon or tree node label) that will cause the item be drawn
	 * differently.
	 *
	 * Notifies the change listeners (event type 6) with the item.
	 *
	 * @param  item    The SCItem object that's just changed and needs redisplay.
	 */
	public void redisplay(SCItem item) {
		notifyChangeListeners(6, item);
	}

	/**
	 * The <code>refresh</code> method is called when changes are to be made to
	 * the SCItem's (this SCContainer) that may cause some of its children be refreshed.
	 *
	 * Notifies the change listeners (event type 3) with this container.
	 */
	public void refresh() {
		notifyChangeListeners(3,this);
	}

	/**
	 * Notifies the change listeners (event type 4) with this container.
	 */
	public void expand() {
		notifyChangeListeners(4,this);
	}

	/**
	 * Notifies the change listeners (event type 5) with this container.
	 */
	public void collapse() {
		notifyChangeListeners(5,this);
	}

	/**
	 * Calls the containerChanged() method of all SCContainerListeners
	 * registerted via addContainerListener().
	 *
	 * @param  event_type  The type of notification.
	 */
	protected void notifyChangeListeners(int event_type, SCItem p_item) {
		// Each listener gets its own new SCContainerEvent. The loop indexes the live Vector, so a
		// listener that removes itself during the callback shifts the rest, and the next one is
		// not called.
		for(int i=0; i < _containerListeners.size(); i++) {
			SCContainerListener x = (SCContainerListener)_containerListeners.elementAt(i);
			x.containerChanged(new SCContainerEvent(this, event_type, p_item));
		}
	}

	/**
	 * Always returns true and ignores its arguments.
	 */
	public boolean onNotify(JFrame mainframe, int event_type, int count) {
		return true;
	}

	/**
	 * Sets the isOpened flag to <i>true</i>. If extended Class uses this
	 * flag, it must override this method and make sure it calls super();
	 *
	 * @param   mode    int flag indicating the Sybase Central mode
	 */
	public void open(int mode) {
		_isOpened = true;
	}

	/**
	 * Removes all elements from the tree and sets the _isOpened flag to
	 * <i>false</i>. Calls releaseResources method of all SCItem objects that are
	 * stored in the _elements Vector. If extended Class uses this mode, it
	 * must override this method and make sure it call super();
	 */
	public void close() {
		Enumeration e;
		// Each child is released before the Vector is emptied, because after removeAllElements()
		// the items can no longer be reached from here. Listeners are not notified.
		if (_elements != null) {
			e = _elements.elements();
			while(e.hasMoreElements()) {
				((SCItem)e.nextElement()).releaseResources();
			}
			_elements.removeAllElements();
		}

		_isOpened = false;
	}

	public SCMenu getCreationMenu() {
		return null;
	}

	public SCHeader []getHeadingInfo() {
		// A new one-heading array is built on each call. With this default, getVisibleColumns() in
		// the subclasses returns null.
		return new SCHeader[] { new SCHeader("", 1, 200) };
	}

	/**
	 * Returns an Enumeration for the Vector of SCItem's stored in the
	 * _elements Vector.
	 *
	 * @return Enumeration of SCItem objects.
     */
	public Enumeration getItems() {
		// The Enumeration walks the live Vector, not a copy, so it sees changes made while
		// enumerating.
		return _elements.elements();
	}

	public void addContainerListener(SCContainerListener container_listener) {
		// A listener added twice is notified twice.
		_containerListeners.addElement(container_listener);
	}

	public void removeContainerListener(SCContainerListener container_listener) {
		// Removes only one registration of the listener.
		_containerListeners.removeElement(container_listener);
	}

	/**
	 * Returns the details tab panels of this container, or null.
	 * The default implementation returns null.
	 */
	public Object [] getDetailsPanels() {
		return null;
	}

}
