/*
 * Controls the two-page plugin property dialog. On Apply, if the dialog reports changes and the
 * plugin is already loaded, it shows a message box, then clears the modified state on both pages.
 * OK runs the Apply steps before the base class's OK handling. The constructor casts
 * pageControllers[0] to PluginPropertyPage1 and pageControllers[1] to PluginPropertyPage2, so
 * callers must pass the pages in that order or get a ClassCastException.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.lang.ScjResourceConstants;

class PluginPropertyDialogController
    extends DefaultSCDialogController
    implements ScjResourceConstants {

    public PluginPropertyDialogController(SCViewerSupport viewerSupport,
        SCDialogSupport dialogSupport, ScjSession session,
        SCPageController[] pageControllers, ProviderEntry entry) {
        super(dialogSupport, pageControllers, 2);

        _viewerSupport = viewerSupport;
        _session = session;
        _page1 = (PluginPropertyPage1)pageControllers[0];
        _page2 = (PluginPropertyPage2)pageControllers[1];
        _providerEntry = entry;
    }

    public void onApply() {
        // The reload message appears only when something changed and the provider entry is already
        // loaded; an unloaded plugin needs no warning.
        if (_dialogSupport.isModified() && _providerEntry.isLoaded()) {
            _viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
                _session.getString("STR_PLUGIN_RELOAD"), 1);
        }

        // Page 1 keeps separate flags for the startup check box and the classpath, so both are
        // cleared. Each call also resets that page's standard button state.
        _page1.setModified(false, true);
        _page1.setModified(false, false);
        _page2.setModified(false);
    }

    /**
     * Always runs the Apply steps, then returns whatever the base class's OK handling returns.
     */
    public boolean onOk() {
        onApply();
        return super.onOk();
    }

    /**
     * Drops every reference this controller holds before the base class releases its own
     * resources.
     */
    public void releaseResources() {
        _viewerSupport = null;
        _session = null;
        _page1 = null;
        _page2 = null;
        _providerEntry = null;

        super.releaseResources();
    }

    private SCViewerSupport _viewerSupport;
    private ScjSession _session;
    private ProviderEntry _providerEntry;
    private PluginPropertyPage1 _page1;
    private PluginPropertyPage2 _page2;
}
