package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCContainer5;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDetailsContainer2;
import com.sybase.central.SCDetailsContainer4;
import com.sybase.central.SCItem;
import com.sybase.central.SCItem5;
import com.sybase.central.SCItem6;
import com.sybase.central.SCMenu;

import java.io.File;
import java.util.Enumeration;

import javax.swing.JFrame;

/**
 * Dispatches calls to the newest interface a plugin object implements, falling back to the base
 * interface so older plugins keep working. Objects whose resources are released are never called.
 */
class NewInterfaceVersionHelper {

	/**
	 * Tells the data source whose methods are provided by this object that
	 * something has occurred in the view using this data source.
	 * 
	 * <p>There are two separate ways in which the view can pass notifications
	 * to the data source. The other notification mechanism is
	 * {@link #doOnNotify(SCContainer, JFrame, int, int)}.
	 * 
	 * @param   mainWindow  the main window of the view that is providing the
	 *			notification
	 * @param   event   an integer that identifies the kind of event that
	 *			occurred
	 * @param   handbackList    a list of one or more SCHandback objects, used 
	 *			to pass information back and forth between various objects 
	 *			in the user interface
	 * @param   position    an integer that indicates the position in the list 
	 *			of attached viewers -- if this data source is attached to 
	 *			only one viewer, then the value of this parameter is always
	 *			SC.FIRSTVIEW
	 * @return  true if the data source acted on the notification, false if it 
	 *			chose to ignore it
	 * @see SCHandback
	 */
	static boolean doOnNotify(SCContainer container, JFrame mainWindow,
		int event, Enumeration handbackList, int position) {
		
		// A container that has released its resources is not notified at all; the caller sees this
		// as an ignored notification.
		if (!isValid(container)) {
			return false;
		}
		
		// Only SCContainer5 can receive the handback list; older containers get the event without
		// it.
		if (container instanceof SCContainer5) {
			return ((SCContainer5) container).onNotify(mainWindow, event,
				handbackList, position);
		}
		
		// The handback list is dropped here because the base interface has no parameter for it.
		return container.onNotify(mainWindow, event, position);
	}

	/**
	 * Tells the data source whose methods are provided by this object that
	 * something has occurred in a view attached to this data source.
	 *
	 * <p>There are two separate ways in which the view can pass notifications
	 * to the data source. The other notification mechanism is
	 * {@link #doOnNotify(SCContainer, JFrame, int, Enumeration, int)}.
	 *
	 * @param   mainWindow  the main window of the view that is providing the
	 *			notification
	 * @param   event   an integer that identifies the kind of event that
	 *			occurred
	 * @param   position    an integer that indicates the position in the list
	 *			of attached viewers -- if this data source is attached to
	 *			only one viewer, then the value of this parameter is always
	 *			SC.FIRSTVIEW
	 * @return  true if the data source acted on the notification, false if it
	 *			chose to ignore it
	 */
	static boolean doOnNotify(SCContainer container, JFrame mainWindow,
		int event, int position) {
		
		if (!isValid(container)) {
			return false;
		}
		
		if (container instanceof SCContainer5) {
			// A null handback list stands in for "no handbacks" on the newer interface, so both
			// overloads reach the same method.
			return ((SCContainer5) container).onNotify(mainWindow, event,
				null, position);
		}
		
		return container.onNotify(mainWindow, event, position);
	}

	/**
	 * Tells the data source whose methods are provided by this object that
	 * something has occurred in the view using this data source.
	 * 
	 * <p>There are two separate ways in which the view can pass notifications 
	 * to the data source. The other notification mechanism is
	 * {@link #doOnNotify(SCDetailsContainer, JFrame, int, int)}.
	 * 
	 * @param   mainWindow  the main window of the view that is providing the
	 *			notification
	 * @param   event   an integer that identifies the kind of event that 
	 *			occurred
	 * @param   handbackList    a list of one or more SCHandback objects, used 
	 *			to pass information back and forth between various objects 
	 *			in the user interface
	 * @param   position    an integer that indicates the position (0 or 1) for
	 *			the notification in case the data source is attached to two
	 *			containers
	 * @return  true if the data source acted on the notification, false if it 
	 *			chose to ignore it
	 * @see SCHandback
	 */
	static boolean doOnNotify(SCDetailsContainer container, JFrame mainWindow,
		int event, Enumeration handbackList, int position) {
		
		if (!isValid(container)) {
			return false;
		}
		
		// Only SCDetailsContainer2 accepts handbacks; earlier details containers fall through to
		// the three-argument call.
		if (container instanceof SCDetailsContainer2) {
			return ((SCDetailsContainer2) container).onNotify(mainWindow,
				event, handbackList, position);
		}
		
		return container.onNotify(mainWindow, event, position);
	}

	/**
	 * Tells the data source whose methods are provided by this object that
	 * something has occurred in the view using this data source.
	 * 
	 * <p>There are two separate ways in which the view can pass notifications 
	 * to the data source. The other notification mechanism is
	 * {@link #doOnNotify(SCDetailsContainer, JFrame, int, Enumeration, int)}.
	 * 
	 * @param   mainWindow  the main window of the view that is providing the
	 *			notification
	 * @param   event   an integer that identifies the kind of event that 
	 *			occurred
	 * @param   position    an integer that indicates the position in the list 
	 *			of attached viewers -- if this data source is attached to 
	 *			only one viewer, then the value of this parameter is always
	 *			SC.FIRSTVIEW
	 * @return  true if the data source acted on the notification, false if it 
	 *			chose to ignore it
	 */
	static boolean doOnNotify(SCDetailsContainer container, JFrame mainWindow,
		int event, int position) {
		
		if (!isValid(container)) {
			return false;
		}
		
		if (container instanceof SCDetailsContainer2) {
			// Passes null handbacks so callers without a list still reach the newer interface.
			return ((SCDetailsContainer2) container).onNotify(mainWindow,
				event, null, position);
		}
		
		return container.onNotify(mainWindow, event, position);
	}

	/**
	 * Gets the context menu for the item.
	 * 
	 * @param   includeExternalItems    true if the menu should include menu 
	 *			items external to the item, false if the menu should not
	 *			include menu items external to the item
	 * @param   handbackList    a list of one or more SCHandback objects, used 
	 *			to pass information back and forth between various objects 
	 *			in the user interface
	 * @return  the object that provides information about the context menu,
	 *			or null if the item's resources have been released
	 */
	static SCMenu getContextMenu(SCItem item, boolean includeExternalItems,
		Enumeration handbackList) {
		
		// A released item yields null rather than a menu, so callers must handle a null result.
		if (!isValid(item)) {
			return null;
		}
		
		if (item instanceof SCItem5) {
			return ((SCItem5) item).getContextMenu(includeExternalItems, handbackList);
		}
		
		// The base interface has no options, so includeExternalItems and the handback list are
		// ignored for older items.
		return item.getContextMenu();
	}

	/**
	 * Gets the context menu for the container.
	 * 
	 * @param   includeExternalItems    true if the menu should include menu 
	 *			items external to the item, false if the menu should not
	 *			include menu items external to the item
	 * @param   handbackList    a list of one or more SCHandback objects, used 
	 *			to pass information back and forth between various objects 
	 *			in the user interface
	 * @return  the object that provides information about the context menu,
	 *			or null if the container's resources have been released
	 */
	static SCMenu getContextMenu(SCDetailsContainer container, boolean includeExternalItems,
		Enumeration handbackList) {
		
		if (!isValid(container)) {
			return null;
		}
		
		if (container instanceof SCDetailsContainer2) {
			return ((SCDetailsContainer2) container).getContextMenu(includeExternalItems,
				handbackList);
		}
		
		// Older details containers ignore includeExternalItems and the handback list.
		return container.getContextMenu();
	}

	/**
	 * Items older than SCItem6 cannot report release, so they are always treated as valid. A null
	 * item is not an SCItem6 and also counts as valid.
	 */
	static boolean isValid(SCItem item) {
		if (item instanceof SCItem6) {
			return !((SCItem6) item).areResourcesReleased();
		}
		
		return true;
	}
	
	/**
	 * Details containers older than SCDetailsContainer4 cannot report release and are always
	 * treated as valid, including null.
	 */
	static boolean isValid(SCDetailsContainer container) {
		if (container instanceof SCDetailsContainer4) {
			return !((SCDetailsContainer4) container).areResourcesReleased();
		}
		
		return true;
	}
	
	/**
	 * Gets the file that is exported to the clipboard or dropped.
	 * 
	 * @return the file that is exported to the clipboard or dropped, or null
	 *			if the item provides none
	 */
	static File getTransferableFile(SCItem item) {
		// Stays null for items older than SCItem6 and for released items, so only SCItem6 items
		// can supply a file.
		File result = null;

		if (item instanceof SCItem6) {
			SCItem6 newItem = (SCItem6) item;

			if (!newItem.areResourcesReleased()) {
				result = newItem.getTransferableFile();
			}
		}

		return result;
	}
}
