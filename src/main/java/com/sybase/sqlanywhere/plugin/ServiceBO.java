/*
 * Wraps one Service as an item of the services folder. It fills the folder's details columns by
 * mapping the service's type, status and startup codes to bundle strings. Its context menu and
 * commands start, stop, delete or open the service. Each column and menu reads the Service when it
 * is built, so they show its state at that moment, and start or stop redisplays the item
 * afterwards. Delete works on the selected items, while paste is passed up to the parent folder.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.Service;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * A service in the services folder: its columns, and start, stop, delete and properties.
 */
class ServiceBO extends SQLAnyBaseItem {

    /**
     * Context-menu command ids, which onCommand checks alongside the viewer's SCItem commands.
     */
    static final int CMD_START = 3002;
    static final int CMD_STOP = 3003;

    /**
     * Loaded once for the class and also used as the icon of the provider and its folder.
     */
    static final ImageIcon ICON_SERVICE = SQLAnyImageLoader.getImageIcon("service", 1000);
    static final ImageIcon ICON_SERVICE_GROUP = SQLAnyImageLoader.getImageIcon("servicegroup", 1000);

    /** Bundle keys of the service types' names; type n is entry n - 1. */
    static final String[] TYPE_KEYS = {
        "SERVICE_TYPE_NAME_SERVER", "SERVICE_TYPE_NAME_ENGINE", "SERVICE_TYPE_NAME_REMOTE",
        "SERVICE_TYPE_NAME_REPLICATION", "SERVICE_TYPE_NAME_SAMPLE", "SERVICE_TYPE_NAME_DBMLSYNC",
        "SERVICE_TYPE_NAME_ML_SERVER", "SERVICE_TYPE_NAME_DBLSN", "SERVICE_TYPE_NAME_DBNS",
        "SERVICE_TYPE_NAME_DBVSS", "SERVICE_TYPE_NAME_RSHOST", "SERVICE_TYPE_NAME_RSOE",
        "SERVICE_TYPE_NAME_MLAGENT", "SERVICE_TYPE_NAME_CLOUDAGENT", "SERVICE_TYPE_NAME_ODATA"
    };

    /**
     * Read on every column, menu and command; it is null after releaseResources.
     */
    private Service _service;

    static String getDisplayName(Service service) {
        return service.getName();
    }

    static String getTypeName(int type) {
        // For example, type 1 maps to TYPE_KEYS[0] (server) and type 15 to the last entry (OData),
        // while 0, negative numbers and 16 or more give the unknown text instead of indexing out
        // of range.
        return (type >= 1 && type <= TYPE_KEYS.length) ? SQLAnySupport.getString(TYPE_KEYS[type - 1])
                                                       : SQLAnySupport.getString("TBLC_UNKNOWN_PARENTHESIZED");
    }

    static String getStartupName(int startupType) {
        // Any startup code other than the three known ones shows the unknown text.
        switch (startupType) {
            case Service.STARTUP_AUTOMATIC:
                return SQLAnySupport.getString("TBLC_AUTOMATIC");
            case Service.STARTUP_MANUAL:
                return SQLAnySupport.getString("TBLC_MANUAL");
            case Service.STARTUP_DISABLED:
                return SQLAnySupport.getString("TBLC_DISABLED");
            default:
                return SQLAnySupport.getString("TBLC_UNKNOWN_PARENTHESIZED");
        }
    }

    static String getStatusName(int status) {
        switch (status) {
            case Service.STATUS_STOPPED:
                return SQLAnySupport.getString("TBLC_STOPPED");
            case Service.STATUS_RUNNING:
                return SQLAnySupport.getString("TBLC_RUNNING");
            case Service.STATUS_PAUSED:
                return SQLAnySupport.getString("TBLC_PAUSED");
            default:
                return SQLAnySupport.getString("TBLC_UNKNOWN_PARENTHESIZED");
        }
    }

    ServiceBO(ServiceSetBO serviceSetBO, Service service) {
        // The base class gets the service's name when the item is built.
        super(getDisplayName(service), serviceSetBO);
        _service = service;
    }

    Service getService() {
        return _service;
    }

    /**
     * setService swaps only the wrapped service; the name given to the base class at construction
     * is not updated.
     */
    void setService(Service service) {
        _service = service;
    }

    ServiceSetBO getServiceSetBO() {
        // The details parent passed to the constructor is a ServiceSetBO, so this cast holds.
        return (ServiceSetBO) getDetailsParent();
    }

    @Override
    public String getDisplayName(int column) {
        // The service-name column shows getServiceName, which can differ from the display name
        // from getName; any other column, including the first, falls back to getDisplayName().
        switch (column) {
            case ServiceSetBO.COL_SERVICE_NAME:
                return _service.getServiceName();
            case ServiceSetBO.COL_TYPE:
                return getTypeName(_service.getServiceType());
            case ServiceSetBO.COL_STATUS:
                return getStatusName(_service.getStatus());
            case ServiceSetBO.COL_STARTUP:
                return getStartupName(_service.getStartupType());
            default:
                return getDisplayName();
        }
    }

    /**
     * Copy, delete and properties.
     */
    @Override
    public int getEnabledViewerToolBarButtons(Enumeration selectedObjects) {
        return TOOLBAR_COPY_BUTTON | TOOLBAR_DELETE_BUTTON | TOOLBAR_PROPERTIES_BUTTON;
    }

    @Override
    public Icon getImage(boolean largeIcon) {
        return ICON_SERVICE;
    }

    /**
     * Start is offered while the service is stopped, Stop while it runs.
     */
    @Override
    public SCMenu getContextMenu(boolean isPopup, Enumeration selectedObjects) {
        SQLAnyMenu menu = new SQLAnyMenu();
        SQLAnyMenuItem start = new SQLAnyMenuItem(CMD_START, SQLAnySupport.getString("SERVICE_CTXT_MENU_START"),
                                                  SQLAnySupport.getString("SERVICE_CTXT_MHNT_START"));
        // Status is read each time the menu is built, so a stopped service enables only Start, a
        // running one only Stop, and a paused or unknown one neither.
        start.setEnabled(_service.getStatus() == Service.STATUS_STOPPED);
        SQLAnyMenuItem stop = new SQLAnyMenuItem(CMD_STOP, SQLAnySupport.getString("SERVICE_CTXT_MENU_STOP"),
                                                 SQLAnySupport.getString("SERVICE_CTXT_MHNT_STOP"));
        stop.setEnabled(_service.getStatus() == Service.STATUS_RUNNING);
        menu.addItem(start);
        menu.addItem(stop);
        // The no-argument item is a separator between start/stop and delete/properties.
        menu.addItem(new SQLAnyMenuItem());
        menu.addItem(new SQLAnyMenuItem(SCItem.DELETE, SQLAnySupport.getString("SERVICE_CTXT_MENU_DELETE"),
                                        SQLAnySupport.getString("MHNT_DELETE")));
        menu.addItem(new SQLAnyMenuItem(SCItem.PROPERTIES, SQLAnySupport.getString("SERVICE_CTXT_MENU_PROPERTIES"),
                                        SQLAnySupport.getString("MHNT_PROPERTIES")));
        // The menu is stored in the base class's field as well, replacing any earlier one.
        _contextMenu = menu;
        return menu;
    }

    @Override
    public void onCommand(JFrame frame, int cmdId, Enumeration enumeration, int cmdAttribs) {
        switch (cmdId) {
            case CMD_START:
            case CMD_STOP:
                try {
                    if (cmdId == CMD_START) {
                        _service.start();
                    } else {
                        _service.stop();
                    }
                } catch (SQLAnyException e) {
                    SQLAnySupport.showSQLAnyException(frame, e);
                }
                // Runs whether start or stop succeeded or failed, so the status column is
                // refreshed either way.
                redisplay();
                break;
            case SCItem.DELETE:
                // Goes through the base class's enumeration form of deleteItems.
                deleteItems(frame, enumeration);
                break;
            case SCItem.OPEN:
            // Opening a service shows its properties dialog, just as Properties does.
            case SCItem.PROPERTIES:
                ServiceProperties.showDialog(frame, this);
                break;
            case SCItem.PASTE:
                // pasting onto a service pastes into its folder
                getServiceSetBO().onCommand(frame, cmdId, enumeration, cmdAttribs);
                break;
        }
    }

    /**
     * Deletes the services of the items (after the user confirms, if asked) and removes their
     * items; the first failure is shown and ends the delete.
     */
    @Override
    public void deleteItems(JFrame frame, ArrayList items, boolean confirm) {
        // With confirm false the dialog is skipped; a false result from the dialog cancels without
        // deleting anything.
        if (confirm && !DeleteObjectsDialog.showDialog(frame, items)) {
            return;
        }
        try {
            for (Object item : items) {
                ServiceBO serviceBO = (ServiceBO) item;
                // Each service is deleted before its item is removed, so a service whose delete
                // fails keeps its item, while the ones before it stay deleted.
                serviceBO.getService().delete();
                serviceBO.remove();
            }
        } catch (SQLAnyException e) {
            SQLAnySupport.showSQLAnyException(frame, e);
        }
    }

    @Override
    public void releaseResources() {
        // Drops the service before the base class releases its own state.
        _service = null;
        super.releaseResources();
    }
}
