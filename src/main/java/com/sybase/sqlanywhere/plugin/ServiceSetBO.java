/*
 * Details container that lists the services of one ServiceSet type as ServiceBO items in a
 * five-column table and keeps their states current. populate loads the items once. While the tab
 * is open or selected and the profile enables polling, a Swing Timer fires actionPerformed, which
 * matches the listed items against a fresh read of the set. The creation command opens
 * ServiceWizard, and other commands go to the provider container.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDetailsContainer4;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCToolBarButton;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.Service;
import com.sybase.sqlanywhere.util.ServiceSet;
import com.sybase.util.ImageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.Timer;

public class ServiceSetBO extends SQLAnyBaseDetailsContainer implements ActionListener {

  /**
   * Column ids passed to SQLAnyHeader; the second array given to setHeadingInfo names four of them
   * and leaves out COL_SERVICE_NAME.
   */
  static final int COL_NAME            = 1;
  static final int COL_SERVICE_NAME    = 2;
  static final int COL_TYPE            = 3;
  static final int COL_STATUS          = 4;
  static final int COL_STARTUP         = 5;

  static final ImageIcon ICON_NEW_SERVICE =
      ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("service", 1000));

  private SQLAnyBaseContainer _providerBO;
  private SCProfile _profile;
  private int _type;
  private ServiceSet _serviceSet;
  private Timer _pollTimer;

  public ServiceSetBO(SQLAnyBaseContainer providerBO, SCProfile profile, int type) {
    super(SQLAnySupport.getString("TABP_SERVICES"), providerBO);
    _providerBO = providerBO;
    _profile = profile;
    _type = type;
    _serviceSet = new ServiceSet(type);
    setHeadingInfo(new SQLAnyHeader[] {
      SQLAnyHeader.getInstance(
        SQLAnySupport.getString("SERVICE_TABP_SORT_MENU_NAME"),
        SQLAnySupport.getString("SERVICE_TABP_TBLH_ABRV_NAME"), COL_NAME, 150),
      SQLAnyHeader.getInstance(
        SQLAnySupport.getString("SERVICE_TABP_SORT_MENU_SERVICE_NAME"),
        SQLAnySupport.getString("SERVICE_TABP_TBLH_ABRV_SERVICE_NAME"), COL_SERVICE_NAME, 150),
      SQLAnyHeader.getInstance(
        SQLAnySupport.getString("SERVICE_TABP_SORT_MENU_TYPE"),
        SQLAnySupport.getString("SERVICE_TABP_TBLH_ABRV_TYPE"), COL_TYPE, 200),
      SQLAnyHeader.getInstance(
        SQLAnySupport.getString("SERVICE_TABP_SORT_MENU_STATUS"),
        SQLAnySupport.getString("SERVICE_TABP_TBLH_ABRV_STATUS"), COL_STATUS, 100),
      SQLAnyHeader.getInstance(
        SQLAnySupport.getString("SERVICE_TABP_SORT_MENU_STARTUP"),
        SQLAnySupport.getString("SERVICE_TABP_TBLH_ABRV_STARTUP"), COL_STARTUP, 100)
    }, new int[] { COL_NAME, COL_TYPE, COL_STATUS, COL_STARTUP }, 1);
    // The timer is created stopped, uses the profile's polling interval and calls actionPerformed
    // on this object; onNotify starts and stops it.
    _pollTimer = new Timer(SQLAnySupport.getPollingInterval(_profile), this);
  }

  SQLAnyBaseContainer getProviderBO() {
    return _providerBO;
  }

  ServiceSet getServices() {
    return _serviceSet;
  }

  public boolean isPolling() {
    return _pollTimer.isRunning();
  }

  public void setPolling(boolean isPolling) {
    // The timer is started or stopped only when the requested state differs from the current one.
    if (isPolling != _pollTimer.isRunning()) {
      if (isPolling) {
        _pollTimer.start();
      }
      else {
        _pollTimer.stop();
      }
    }
  }

  public boolean onNotify(JFrame frame, int id, Enumeration objects, int extra) {
    switch (id) {
      // Closing or leaving the tab always stops polling; opening or selecting it restarts polling
      // only when the profile enables it. The superclass still handles every notification.
      case SCDetailsContainer.CLOSE:
      case SCDetailsContainer4.TAB_DESELECTED:
        setPolling(false);
        break;
      case SCDetailsContainer.OPEN:
      case SCDetailsContainer.TAB_SELECTED:
        if (SQLAnySupport.isPollingEnabled(_profile)) {
          setPolling(true);
        }
        break;
    }

    return super.onNotify(frame, id, objects, extra);
  }

  public boolean open() {
    // Once opened, this returns true without reloading; a load error is shown to the user and
    // reported as false.
    if (isOpened()) {
      return true;
    }

    try {
      populate();
    }
    catch (SQLAnyException e) {
      SQLAnySupport.showDetailsError(e, SQLAnySupport.getString("ERRM_UNKNOWN_ERROR"));
      return false;
    }

    return true;
  }

  public void populate() throws SQLAnyException {
    if (isOpened()) {
      return;
    }

    Enumeration services;
    Service service;

    // Existing items are cleared before loading, and setOpened(true) runs only if the whole
    // enumeration succeeds; an exception leaves the container not opened, so a later open tries
    // again.
    clearItems();
    services = _serviceSet.open();

    while (services.hasMoreElements()) {
      service = (Service)services.nextElement();

      // Services whose type is 18 are not listed.
      if (service.getServiceType() == 18) {
        continue;
      }

      addItem(new ServiceBO(this, service));
    }

    setOpened(true);
  }

  public SCProfile getSCProfile() {
    return _profile;
  }

  public SCMenu getCreationMenu() {
    // The menu and the toolbar are built on first request and then reused; both carry command
    // 3001, which onCommand maps to ServiceWizard.
    if (_creationMenu != null) {
      return _creationMenu;
    }

    _creationMenu = new SQLAnyMenu();
    _creationMenu.addItem(new SQLAnyMenuItem(
      3001,
      ICON_NEW_SERVICE,
      SQLAnySupport.getString("SERVICE_TABP_CREA_MENE_SERVICE"),
      SQLAnySupport.getString("CREA_MHNT_NEW_SERVICE")));
    return _creationMenu;
  }

  @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI_EXPOSE_REP")
  public SCToolBarButton[] getCreationToolBarButtons() {
    if (_creationToolBar != null) {
      return _creationToolBar;
    }

    _creationToolBar =
      new SQLAnyToolBarButton[] {
        new SQLAnyToolBarButton(3001, ICON_NEW_SERVICE,
                                SQLAnySupport.getString("CREA_TTIP_NEW_SERVICE"))
      };

    return _creationToolBar;
  }

  public void onCommand(JFrame frame, int id, Enumeration objs, int extra) {
    switch (id) {
      case 3001:
        ServiceWizard.showDialog(frame, this, _profile, _type);
        break;
      default:
        // Any other command id is passed to the provider container unchanged.
        _providerBO.onCommand(frame, id, objs, extra);
        break;
    }
  }

  public void releaseResources() {
    _providerBO = null;
    _profile = null;
    _serviceSet = null;
    // The timer is stopped before its reference is cleared. After release, actionPerformed's source
    // check fails, so it does nothing.
    if (_pollTimer != null) {
      _pollTimer.stop();
    }
    _pollTimer = null;
    super.releaseResources();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == _pollTimer) {
      try {
        SQLAnySupport.setStatusBarMessage(SQLAnySupport.getString("SERVICE_INFO_REFRESHING_STATES"));
        _updateDynamicValues();
      }
      finally {
        SQLAnySupport.clearStatusBarMessage();
      }
    }
  }

  /**
   * Items are matched to services by display name. With listed items A, B and C and a fresh read
   * returning A, C and D, A and C get the new Service object and are redisplayed, B is removed,
   * and D is not added, because new items come only from populate.
   */
  protected void _updateDynamicValues() {
    Map<String,ServiceBO> serviceBOMap;
    Enumeration services, items;
    Service service;
    ServiceBO serviceBO;

    serviceBOMap = new HashMap<String,ServiceBO>();
    items = getItems();

    while (items.hasMoreElements()) {
      serviceBO = (ServiceBO)items.nextElement();
      // If two items share a display name, the later one replaces the earlier in the map, so the
      // earlier one is neither updated nor removed.
      serviceBOMap.put(serviceBO.getDisplayName(), serviceBO);
    }

    services = _serviceSet.open();

    while (services.hasMoreElements()) {
      service = (Service)services.nextElement();
      // remove takes each matched entry out of the map, which leaves only items with no current
      // service for the loop below.
      serviceBO = serviceBOMap.remove(ServiceBO.getDisplayName(service));

      if (serviceBO != null) {
        serviceBO.setService(service);
        serviceBO.redisplay();
      }
    }

    for (ServiceBO existingServiceBO : serviceBOMap.values()) {
      existingServiceBO.remove();
    }
  }
}
