/*
 * Implements the top-level SCContainer whose items are the containers added through addContainer,
 * announcing each addition or removal to registered SCContainerListener objects. Its name, icon
 * and details panel come from the session and its configuration; the icon and panel array are
 * built on first request and cached. Most SCContainer callbacks are empty or return fixed values.
 * releaseResources releases eligible children and drops the session, child list, listener list and
 * caches.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCContainerEvent;
import com.sybase.central.SCContainerListener;
import com.sybase.central.SCHeader;
import com.sybase.central.SCHeader5;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCViewerDetailsPanel;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

class RootContainer implements SCContainer, IConstants {

  private ScjSession _session;
  /**
   * Child containers in insertion order; getItems enumerates this live list.
   */
  private Vector<SCItem> _children = new Vector<SCItem>(30);
  private Vector<SCContainerListener> _containerListeners = new Vector<SCContainerListener>();
  private ImageIcon _icon = null;
  private SCViewerDetailsPanel _panel[] = null;

  RootContainer(ScjSession session) {
    _session = session;
  }

  public void open(int flags) {
  }

  public void close() {
  }

  public SCMenu getCreationMenu() {
    return null;
  }

  /**
   * Returns one column header whose title, hint, menu text and mnemonic (the first character of
   * STR_NAME_MNEMONIC) come from session strings.
   */
  public SCHeader[] getHeadingInfo() {
    SCHeader headers[] = null;

    headers = new SCHeader[1];

    headers[0] = new SCHeader5(_session.getString("STR_NAME"), 0, 300, null,
        2, false, null, _session.getString(
            "STR_NAME_MNEMONIC").charAt(0), _session.getString("STR_NAME_HINT"),
        _session.getString("STR_MENU_NAME"));
    return headers;
  }

  public Enumeration getItems() {
    return _children.elements();
  }

  public void onCommand(JFrame frame, int id, Enumeration selItems,
      int selCount) {
  }

  public boolean onNotify(JFrame frame, int type, int detailMask) {
    return true;
  }

  public String getKey() {
    return "Root";
  }

  public SCMenu getContextMenu() {
    return null;
  }

  public String getDisplayName(int mode) {
    // A root name set in the configuration wins; STR_APP_NAME is the fallback when it is null.
    String rootName = _session.getConfiguration().getRootName();
    if (rootName == null) {
      rootName = _session.getString("STR_APP_NAME");
    }
    return rootName;
  }

  public Icon getImage(boolean open) {

    // Built once: the configuration's image if it supplies one, else the bundled default icon,
    // then reused on later calls.
    if (_icon == null) {
      Image iconImg = _session.getConfiguration().getIconImage(_session);

      if (iconImg != null) {
        // Use image provided in ScjConfiguration object if any
        _icon = new ImageIcon(iconImg);
      } else {
        // Use default image.
        _icon = SCImageLoader.getImageIcon("scj16", 1006);
      }
    }

    return _icon;
  }

  public int getAttributes() {
    return 1;
  }

  public int queryDropItems(int type, DataFlavor[] flavors) {
    return 0;
  }

  public int getEnabledViewerToolBarButtons(Enumeration selItems) {
    return 0;
  }

  public void releaseResources() {
    SCItem item;
    Enumeration items;

    _session = null;

    // release the children recursively
    items = _children.elements();
    while (items.hasMoreElements()) {
      item = (SCItem) items.nextElement();
      // Only children that NewInterfaceVersionHelper.isValid accepts have releaseResources called
      // on them, but all are removed from the list below.
      if (NewInterfaceVersionHelper.isValid(item)) {
        item.releaseResources();
      }
    }

    _children.removeAllElements();
    _children = null;

    _containerListeners.removeAllElements();
    _containerListeners = null;

    _icon = null;
    _panel = null;
  }

  public void addContainerListener(SCContainerListener l) {
    _containerListeners.addElement(l);
  }

  public void removeContainerListener(SCContainerListener l) {
    // The null check lets removal run after releaseResources has set the listener list to null.
    if (_containerListeners != null) {
      _containerListeners.removeElement(l);
    }
  }

  public Object[] getDetailsPanels() {
    // Built once; the panel name is applied only when the DETAILS_LIST lookup returns a panel, but
    // the one-slot array is cached either way.
    if (_panel == null) {
      _panel = new SCViewerDetailsPanel[] { SCViewerDetailsPanel
          .getViewerDetailsPanel("DETAILS_LIST") };
      if (_panel[0] != null) {
        _panel[0].setPanelName(_session
            .getString("STR_ROOT_DETAILS_LIST_NAME"));
      }
    }
    return _panel;
  }

  public Hashtable getPropertyHashtable() {
    return null;
  }

  public String getItemScript() {
    return _session.getString("STR_APP_NAME");
  }

  public boolean isOkToBatch(int flags) {
    return false;
  }

  void addContainer(SCContainer container, JFrame frame) {
    _children.addElement(container);
    notifyChangeListeners(frame, 1, container);
  }

  void removeContainer(SCContainer container, JFrame frame) {
    _children.removeElement(container);
    notifyChangeListeners(frame, 2, container);
  }

  /**
   * Each listener gets its own SCContainerEvent carrying this root, the type (1 from addContainer,
   * 2 from removeContainer) and the affected container; the frame argument is not used.
   */
  void notifyChangeListeners(JFrame frame, int type, SCContainer container) {
    SCContainerListener l = null;
    SCContainerEvent event = null;

    for (int i = 0; i < _containerListeners.size(); ++i) {
      event = new SCContainerEvent(this, type, container);
      l = _containerListeners.elementAt(i);
      l.containerChanged(event);
    }
  }

}
