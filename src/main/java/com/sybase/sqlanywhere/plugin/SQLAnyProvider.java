/*
 * Acts as the entry point the viewer loads and holds the plug-in's single top-level folder. Calls
 * must come in order: initialize stores the viewer support here and in SQLAnySupport's static
 * state; startup builds the ProviderBO from the profile and registers it; shutdown unregisters and
 * releases it. ProviderBO owns the services folder (ServiceSetBO) and shows it as its only details
 * tab. It routes the create-service task and pastes to that folder, and searches it by name.
 * Copied services come back through pasteItem, which creates a new Service from the source's
 * settings and lists it in the folder.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCItem2;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProfile;
import com.sybase.central.SCProvider4;
import com.sybase.central.SCProviderLoader;
import com.sybase.central.SCSearch2;
import com.sybase.central.SCSearchHit;
import com.sybase.central.SCSearchOption;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCViewerDetailsPanel2;
import com.sybase.central.SCContainer;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.SCViewerSupport7;
import com.sybase.sqlanywhere.util.ObjectRef;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.Service;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * The plug-in the viewer loads: one top-level folder whose Services tab is the services folder.
 */
public class SQLAnyProvider implements SCProvider4 {

    /**
     * Returned by getId; the viewer uses it to identify the plug-in.
     */
    static final String ID = "SQLAnyServices";

    /**
     * Set by initialize; startup, shutdown and the search (through SQLAnySupport) rely on it, so
     * initialize must run first.
     */
    private SCViewerSupport7 _viewerSupport;
    /**
     * Null before startup and after shutdown; onCommand and shutdown dereference it, so they
     * assume a started provider.
     */
    private ProviderBO _providerBO;

    public String getDisplayVersion() {
        return SQLAnySupport.getString("PLUGIN_VERSION");
    }

    public String getDisplayName() {
        return SQLAnySupport.getString("PLUGIN_NAME");
    }

    public String getId() {
        return ID;
    }

    public boolean initialize(JFrame frame, SCViewerSupport viewerSupport) {
        // Any viewer support that is not an SCViewerSupport7 fails this cast with a
        // ClassCastException.
        _viewerSupport = (SCViewerSupport7) viewerSupport;
        // SQLAnySupport's dialog, error, status bar and search-hit helpers all go through this
        // viewer support.
        SQLAnySupport.initialize(_viewerSupport);
        return true;
    }

    public boolean startup(JFrame frame, SCProfile profile, SCProviderLoader loader) {
        _providerBO = new ProviderBO(profile);
        // Uses the viewer support stored by initialize, so startup depends on initialize having
        // run.
        _viewerSupport.registerTopLevelContainer(_providerBO, this);
        return true;
    }

    ProviderBO getProviderBO() {
        return _providerBO;
    }

    public boolean isOkToShutdown(JFrame frame) {
        return true;
    }

    public void shutdown() {
        // Unregisters while the folder is still intact, then releases it and drops it, which
        // returns the provider to its state before startup.
        _viewerSupport.unregisterTopLevelContainer(_providerBO, this);
        _providerBO.releaseResources();
        _providerBO = null;
    }

    public void connect(JFrame parentFrame) {
    }

    public void disconnect(JFrame parentFrame, Object server) {
    }

    public boolean supportsConnectionProfiles() {
        return false;
    }

    public boolean editConnection(JFrame parentFrame, SCProfile profile) {
        return false;
    }

    public boolean restoreConnection(JFrame parentFrame, SCProfile profile) {
        return false;
    }

    public SCMenu getHelpMenu() {
        return null;
    }

    public void onHelpCommand(JFrame viewerFrame, int commandId) {
    }

    public SCMenu getContextExtensionMenu(String[] targetId) {
        return null;
    }

    /**
     * Commands of the plug-in's tasks go to its folder.
     */
    public void onCommand(JFrame viewerFrame, int commandId, Enumeration selectedItems, Object selectedItemCount) {
        // The viewer's item count is not forwarded; the folder gets 0 as its command attributes.
        _providerBO.onCommand(viewerFrame, commandId, selectedItems, 0);
    }

    public SCPageController[] getPropertyExtensionPages(SCItem2 item, SCDialogSupport dialog) {
        return null;
    }

    public String getCopyrightMessage() {
        return null;
    }

    public Icon getProviderIcon() {
        // The provider shares the service icon with its folder and each service.
        return ServiceBO.ICON_SERVICE;
    }

    public boolean supportsConnecting() {
        return false;
    }

    public void bottomJComponentVisibilityChanged(boolean hidden) {
    }

    public boolean startupCompleted(String[] commandLineArgs) {
        return true;
    }

    public String getProviderConnectionsMenuItemText() {
        return null;
    }

    /**
     * The plug-in's top-level folder: its tasks, its Services tab, and the search of its services.
     */
    static class ProviderBO extends SQLAnyBaseContainer implements SCSearch2 {

        /** Services are pasted as the items copied in the services folder. */
        static final String[] PASTABLE_FLAVOR_NAMES = { ServiceBO.class.getName() };

        private SCProfile _profile;
        /**
         * Created in the constructor and released and cleared by releaseResources.
         */
        private ServiceSetBO _serviceSetBO;

        ProviderBO(SCProfile profile) {
            super(SQLAnySupport.getString("PLUGIN_NAME"), false, null);
            _profile = profile;
            // The services folder gets this folder as its parent and the same profile.
            _serviceSetBO = new ServiceSetBO(this, profile, 0);
            // The single-element panel array makes the services list, titled from TABP_SERVICES,
            // this folder's only details tab.
            SCViewerDetailsPanel2 panel = SCViewerDetailsPanel2.getViewerDetailsPanel("DETAILS_LIST", _serviceSetBO);
            panel.setPanelName(SQLAnySupport.getString("TABP_SERVICES"));
            _detailsPanels = new Object[] { panel };
        }

        ServiceSetBO getServiceSetBO() {
            return _serviceSetBO;
        }

        @Override
        public SCProfile getSCProfile() {
            return _profile;
        }

        @Override
        public Icon getImage(boolean largeIcon) {
            return ServiceBO.ICON_SERVICE;
        }

        @Override
        public int getEnabledViewerToolBarButtons(Enumeration selectedObjects) {
            return 0;
        }

        @Override
        public SCTaskList[] getSCTaskLists() {
            // The task's command id 3001 must match the check in onCommand, which forwards it to
            // the services folder.
            return new SCTaskList[] {
                new SQLAnyTaskList(SQLAnySupport.getString("TASK_LIST_SERVICES"),
                    new SQLAnyTaskItem(3001, SQLAnySupport.getString("TASK_CREATE_SERVICE"),
                                       ServiceSetBO.ICON_NEW_SERVICE, SQLAnySupport.getString("CREA_MHNT_NEW_SERVICE")))
            };
        }

        /**
         * Runs the create service task, and pastes copied services into the services folder.
         */
        @Override
        public void onCommand(JFrame frame, int cmdId, Enumeration enumeration, int cmdAttribs) {
            // The command is handed on unchanged, so the services folder sees the same id, items
            // and attributes.
            if (cmdId == 3001) {
                _serviceSetBO.onCommand(frame, cmdId, enumeration, cmdAttribs);
            } else if (cmdId == SCItem.PASTE) {
                try {
                    // pasteItem casts each pasted value to ServiceBO, so only that class's flavor
                    // name is offered.
                    pasteItems(frame, enumeration, PASTABLE_FLAVOR_NAMES);
                } catch (SQLAnyException e) {
                    SQLAnySupport.showSQLAnyException(frame, e);
                }
            }
        }

        /**
         * Creates a copy of the pasted service, named "Copy of" the original (numbered when that
         * name is taken), and lists it in the services folder.
         */
        @Override
        public boolean pasteItem(JFrame frame, Object value, ObjectRef targetHolder) {
            // The pasted value must be a ServiceBO; any other type fails this cast.
            Service source = ((ServiceBO) value).getService();
            try {
                String name = _serviceSetBO.generateCopyName(0, source.getName(),
                                                             SQLAnySupport.getString("SERVICE_COPY_PREFIX"));
                // The generated name is passed for both name arguments; type, startup type,
                // executable and parameters come from the source.
                Service copy = _serviceSetBO.getServices().create(name, name, source.getServiceType(),
                    source.getStartupType(), source.getExecutable(), source.getParameters());
                // Dependencies and group dependencies are set after creation because create takes
                // none of them.
                copy.setDependencies(source.getDependencies());
                copy.setGroupDependencies(source.getGroupDependencies());
                ServiceBO copyBO = new ServiceBO(_serviceSetBO, copy);
                _serviceSetBO.addItem(copyBO);
                // The new item goes back to the caller through the holder.
                targetHolder.object = copyBO;
                return true;
            } catch (SQLAnyException e) {
                SQLAnySupport.showSQLAnyException(frame, e);
                return false;
            }
        }

        public SCSearchOption[] getSCSearchOptions() {
            return null;
        }

        public void searchOptionChange(int[] searchOptions) {
        }

        public boolean search(String text, int[] searchOptions, String[] filters) {
            // Passes a null working container; the four-argument form never reads it.
            return search(text, searchOptions, filters, null);
        }

        /**
         * Hands the viewer a hit for every service whose name matches, then tells it the search
         * is complete.
         */
        public boolean search(String text, int[] searchOptions, String[] filters, SCContainer workingContainer) {
            // The text and options become a regular expression built by SQLAnySearchHit.
            Pattern pattern = SQLAnySearchHit.getPattern(text, searchOptions);
            ArrayList<SCSearchHit> hits = new ArrayList<SCSearchHit>();
            // Computed once; every hit uses this same path for both of its path arguments.
            String[] path = getFullDisplayNameAsStringArray();
            try {
                for (Object item : _serviceSetBO.getItemsVector(LIST)) {
                    ServiceBO serviceBO = (ServiceBO) item;
                    // find() matches anywhere in the name. For example, the text "eng" would hit a
                    // service named "MyEngine" if the pattern ignores case.
                    if (pattern.matcher(serviceBO.getDisplayName()).find()) {
                        hits.add(new SQLAnySearchHit(serviceBO.getImage(false), serviceBO.getDisplayName(),
                                                     SQLAnySupport.getString("SERVICE_SEARCH_TYPE"), path, this, path,
                                                     _serviceSetBO.getDisplayName(), true));
                    }
                }
            } catch (SQLAnyException e) {
                // The search has no frame of its own, so errors appear over the viewer's frame;
                // hits found before the failure are still reported.
                SQLAnySupport.showSQLAnyException(SQLAnySupport.getViewerSupport().getViewerFrame(), e);
            }
            // All hits go to the viewer in one batch. searchComplete follows even after an error,
            // so the viewer never waits on this search.
            SQLAnySupport.getViewerSupport().addSearchHits(hits.toArray(new SCSearchHit[hits.size()]));
            SQLAnySupport.getViewerSupport().searchComplete(this);
            return true;
        }

        public void stopSearch() {
        }

        @Override
        public void releaseResources() {
            // The null check lets releaseResources run twice without failing, since the second
            // call finds the folder already cleared.
            if (_serviceSetBO != null) {
                _serviceSetBO.releaseResources();
            }
            _serviceSetBO = null;
            _profile = null;
            // The base class is released last, after this folder's own references are dropped.
            super.releaseResources();
        }
    }
}
