package com.sybase.central;

import java.awt.datatransfer.DataFlavor;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * The base implementation of SCItem that provides default functionality.
 * It is strongly advised that plugins should extend this instead of directly
 * implementing SCItem.
 */

public class DefaultSCItem implements SCItem {
	/**
	 * Joins the class name and _name in getKey(). The id examples in DefaultSCContainer2 use the
	 * same character between segments.
	 */
	public final static String DELIMITER				= "!";

	/**
	 * The name used to describe this SCItem
	 */
	protected String _name;

	/**
	 * The attributes mask for this SCItem
	 */
	protected int _attribs = 0;

	/**
	 * The SCContainer that owns this SCItem.
	 */
	protected SCContainer _parent = null;


	/**
	 * Constructor.  Sets _name to the empty string "".
	 *
	 */
	public DefaultSCItem() {
		_name = "";
	}

	/**
	 * Constructor.  Sets _name to the given arg.
	 *
	 * @param  name  The name of this item.
	 */
	public DefaultSCItem(String name) {
		// A null name is stored as is. getKey() then ends in "!null", because StringBuffer appends
		// null as "null".
		_name = name;
	}

	/**
	 * Constructor.  Sets _name and _parent to the given args.
	 *
	 * @param  name  The name of this item.
	 * @param  parent  The SCContainer that owns this item.
	 */
	public DefaultSCItem(String name, SCContainer parent) {
		_name   = name;
		// The parent may be null. The one-argument constructor leaves it null until setParent().
		_parent = parent;
	}

	/**
	 * Arbitrarily sets the user visible name associated with this SCItem.
	 * When displaying the name of an item, the application will use 
	 * getDisplayName() so if that is overridden, this method setName() 
	 * may not reflect the actual name that the user sees.
	 *
	 * @param new_name  The name of this item.
	 */

	public void setName(String new_name) {
		// This also changes getKey(), which is built from _name.
		_name = new_name;
	}

	/**
	 * Returns the user visible name of this item (for default
	 * implementation).
	 *
	 * @return  user visible name of this item.
	 */
	public String getName() {
		return _name;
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

	/**
	 * What to do when the SCMenu buttons are pressed for this item.
	 * The default implementation does nothing.
	 *
	 * @param  mainframe	A JFrame that is the application to which this item belongs.
	 * @param  command_id   The command id that is sent
	 * @param  items        The items the command applies to.
	 * @param  data         The data value associated with this command.
	 */
	public void onCommand(JFrame mainframe, int command_id, Enumeration items, int data) {
	}

	/**
	 * Returns this an unique (within a project space) key for this SCItem.
	 * The default implementation returns the item class name plus
	 * DELIMITER plus _name, for example "com.sybase.central.DefaultSCItem!Foo".
	 *
	 * @return  this SCItem's key.
	 */
	public String getKey() {
		Class c = getClass();
		// For class a.b.Foo with name "Bar" the key is "a.b.Foo!Bar". getClass() gives each
		// subclass its own prefix. Two items of the same class and name share a key.
		return new StringBuffer(c.getName()).append(DELIMITER).append(_name).toString();
	}

	/**
	 * Returns the SCMenu object that is specific to this item (for default
	 * implementation).
	 *
	 * @return  SCMenu object.  This is always null for DefaultSCItem.
	 */
	public SCMenu getContextMenu() {
		return null;
	}

	/**
	 * Returns the user visible name associated with this SCItem (for default
	 * implementation).
	 *
	 * @return  user visible name of this item.
	 */
	public String getDisplayName(int size) {
		// The size argument is ignored, so the same name comes back for every size.
		return _name;
	}

	
	/**
	 * Returns the Image object that is this item's image (for default
	 * implementation).
	 *
	 * @param select_image  true if the SCItem is selected in the browser
	 * @return always returns null for DefaultSCItem.
	 */
	public Icon getImage(boolean select_image) {
		return null;
	}

	/**
	 * Returns the item's current attributes mask (for default
	 * implementation).
	 *
	 * @return  The integer mask containing the current attributes for
	 *          this item
	 */
	public int getAttributes() {
		// This is 0 unless a container constructor was given attribs true, which sets it to 1.
		return _attribs;
	}

	/**
	 * Called when items are dragged over this SCItem.  Applications should
	 * filter the data flavors and check the actions passed to this call
	 * to determine if a drop is allowed.  Return a value referring to the
	 * action that is accepted, or 0 if no valid data flavors or actions
	 * are supported.
	 *
	 * @param sourceActions bitwise-ORed set of the actions allowed by the DragSource
	 * @param flavors array of DataFlavor objects that indicates the supported data flavors
	 * @return one of ACTION_COPY, ACTION_LINK, ACTION_MOVE or 0 if neither are
	 *     appropriate.
	 */
	public int queryDropItems(int sourceActions, DataFlavor []flavors) {
		// 0 means no drop is accepted, whatever actions or flavors are offered.
		return 0;
	}

	/**
	 * Returns an integer mask representing the Viewer toolbar buttons that are
	 * available for this SCItem.
	 *
	 * @return  ints denoting which SCViewerToolbarbuttons are available.
	 */
	public int getEnabledViewerToolBarButtons(Enumeration selected_items) {
		// An empty mask regardless of the selection, so no viewer toolbar buttons are enabled.
		return 0;
	}

	/**
	 * Directs this SCItem to release any internal resources.  The amount of
	 * information and number of resources tied up by an object can be
	 * large. The resources should be set to null until they are needed again.
	 * The default implementation does nothing.
	 */
	public void releaseResources() {
	}

	/**
	 * Returns a Hashtable of help topic IDs associated with various property
	 * sheets for this SCItem. The default implementation returns null.
	 *
	 * @return Returns a Hashtable containing the help topic IDs associated with this SCItem.
	 */
	public Hashtable getPropertyHashtable() {
		return null;
	}

	/**
	 * Returns a script for recreating this SCItem, used when commands are
	 * executed in batch mode. The default implementation returns null.
	 *
	 * @return Returns a String containing the information necessary to recreate
	 * 		   this SCItem
	 */
	public String getItemScript() {
		return null;
	}

	/**
	 * Returns a boolean that indicates if this SCItem can handle this command when
	 * it is executed in batch mode.
	 *
	 * @return Returns a boolean that indicates if this SCItem can handle this
			   command when it is executed in batch mode
	 */
	public boolean isOkToBatch( int command ) {
	    // By default no command can run in batch mode.
	    return false;
	}
}
