package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCProvider;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybMessageFormat;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog of SCViewer for registering/unregistering and loading/unloading of plugins.
 *
 */
class PluginDlg extends DefaultSCPageController
                    implements ScjResourceConstants, IHelpConstants,
                    ActionListener, ListSelectionListener {

    /**  column indexes for list */
    private final int NAME_COL = 0;

    private final int VERSION_COL = 1;

    private final int STATUS_COL = 2;

    private final int STARTUP_COL = 3;

    private final int LOADER_COL = 4;

    private final int CLASSPATH_COL = 5;

    /**  name of Manifest class-attribute which contains provider class name */
    private final String MANIFEST_CLASS = "SybaseCentral-PluginClass";

    /** attributes of dialog */
    private ScjSession _session = null;

    private ScjViewerSupport _viewerSupport = null;

    /** jdialog-components of dialog */
    private SCButton _jcb_load;

    private SCButton _jcb_unload;

    private SCButton _jcb_register;

    private SCButton _jcb_unregister;

    private SCButton _jcb_close;

    private SCButton _jcb_properties;

    private SCButton _jcb_help;

    private SCMultiList _scmultil_list;

    private Providers _providers;

    /** mouse listener for double clicks on the list */
    private MouseListener _mouseListener = null;

    /**
     * Constructor of dialog.
     * 
     * @param scdialogsupport
     *            dialogsupport needed for various operations
     * @param scjsession
     *            global centralsession
     * @param scjviewersupport
     *            viewersupport needed for plugin operations
     */
    PluginDlg(SCDialogSupport scdialogsupport, ScjSession scjsession, ScjViewerSupport scjviewersupport) {
        // The panel is created here and fetched back through getJPanel, so every component
        // reference below comes from that one PluginDlgJPanel instance.
        super(scdialogsupport, new PluginDlgJPanel());

        _session = scjsession;
        _viewerSupport = scjviewersupport;
        _providers = scjviewersupport.getProviders();

        PluginDlgJPanel panel = (PluginDlgJPanel) getJPanel();

        JLabel label = panel.jlabel_label;
        _jcb_load = panel.jcb_load;
        _jcb_unload = panel.jcb_unload;
        _jcb_register = panel.jcb_register;
        _jcb_unregister = panel.jcb_unregister;
        _jcb_close = panel.jcb_close;
        _jcb_properties = panel.jcb_properties;
        _jcb_help = panel.jcb_help;
        _scmultil_list = panel.scmultil_list;

        label.setText(_session.getString("STR_PLUGIN_LABEL"));
        label.setLabelFor(_scmultil_list);

        _jcb_load.setText(_session.getString("STR_PLUGIN_LOAD_BTN"));
        _jcb_unload.setText(_session.getString("STR_PLUGIN_UNLOAD_BTN"));
        _jcb_register.setText(_session.getString("STR_PLUGIN_REG_BTN"));
        _jcb_unregister.setText(_session.getString("STR_PLUGIN_UNREG_BTN"));
        _jcb_close.setText(_session.getString("STR_PLUGIN_CLOSE_BTN"));
        _jcb_properties.setText(_session.getString("STR_PLUGIN_PROP_BTN"));
        _jcb_help.setText(_session.getString("STR_DLG_HELP_BUTTON"));

        // Register and Unregister stay disabled for the whole dialog when the repository is
        // read-only; enableButtons keeps Unregister tied to the same check.
        _jcb_register.setEnabled(_session.isSCRepositoryWriteable());
        _jcb_unregister.setEnabled(_session.isSCRepositoryWriteable());

        // give all buttons the same width
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _jcb_load, _jcb_unload, _jcb_register, _jcb_unregister,
                _jcb_close, _jcb_properties, _jcb_help });

        _scmultil_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _scmultil_list.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The heading order must match the column index constants and the order cells are added in
        // fillPluginList: name, version, status, startup, class loader, classpath.
        _scmultil_list.setColumnHeadings(new StringBuffer(_session.getString("STR_PLUGIN_NAME")).append(", ").append(
                _session.getString("STR_PLUGIN_VERSION")).append(", ").append(_session.getString("STR_PLUGIN_STATUS"))
                .append(", ").append(_session.getString("STR_PLUGIN_STARTUP")).append(", ").append(
                        _session.getString("STR_PLUGIN_CLASSLOADER")).append(", ")
                .append(_session.getString("STR_PLUGIN_CLASSPATH")).toString());
        // Six widths, one per column; the scroll pane below shows only 515 pixels of their 980, so
        // with auto resize off the table scrolls sideways.
        _scmultil_list.setColumnWidths("195, 120, 85, 70, 110, 400");
        _scmultil_list.getScrollPane().setPreferredSize(new Dimension(515, 200));
        // The name column holds icon plus text, which is why loadButtonPressed writes an
        // SCIconTextUserData into it rather than a plain string.
        _scmultil_list.setColumnHasIconTextData(NAME_COL, true);

        _jcb_load.addActionListener(this);
        _jcb_unload.addActionListener(this);
        _jcb_register.addActionListener(this);
        _jcb_unregister.addActionListener(this);
        _jcb_close.addActionListener(this);
        _jcb_properties.addActionListener(this);
        _jcb_help.addActionListener(this);
        _scmultil_list.addListSelectionListener(this);

        initMouseListener();
    }

    /**
     * Initializes the dialog and fills the plugin list.
     */
    @Override
    public void onInitDialog() {
        // fill list with plugins
        fillPluginList();

        // default button for dialog
        _dialogSupport.getJDialog().getRootPane().setDefaultButton(_jcb_register);

        // explicitly set focus to close-button
        _jcb_close.requestFocusInWindow();
    }

    /**
     * Shows help of plugin dialog.
     */
    @Override
    public void onHelp() {
        _session.showHelpIndex("HELP_PLUGINDLG_INDEX", _dialogSupport);
    }

    /**
     * Releases the resources of the dialog.
     */
    @Override
    public void releaseResources() {
        _jcb_load.removeActionListener(this);
        _jcb_unload.removeActionListener(this);
        _jcb_register.removeActionListener(this);
        _jcb_unregister.removeActionListener(this);
        _jcb_close.removeActionListener(this);
        _jcb_properties.removeActionListener(this);
        _jcb_help.removeActionListener(this);

        _scmultil_list.removeMouseListener(_mouseListener);
        _scmultil_list.removeListSelectionListener(this);

        _scmultil_list.releaseResources();

        super.releaseResources();
    }

    /**
     * Fills out the list of plugins.
     */
    private void fillPluginList() {
        // get enumeration of known plugins
        Enumeration enu = _providers.getProviderList();

        // get selected plugin to restore it, if possible
        _scmultil_list.removeListSelectionListener(this);
        // The selection listener is removed before the list is cleared and rebuilt, so the
        // clearing and reselection do not call enableButtons on a half-filled list; it is added
        // back once the list is complete.
        int selectedIndex = _scmultil_list.getSelectedRow();

        // clear list
        _scmultil_list.clear();

        // iterate through plugins and display them
        ProviderEntry provider;
        String name;
        String version;
        String status;
        String classpath;
        String autoload;
        String classloaderUsed;

        while (enu.hasMoreElements()) {
            provider = (ProviderEntry) enu.nextElement();

            name = provider.getName();
            version = provider.getVersion();
            status = provider.isLoaded() ? _session.getString("STR_PLUGIN_LOADED") : _session
                    .getString("STR_PLUGIN_UNLOADED");
            classpath = provider.getClasspath();
            classloaderUsed = provider.isClassloaderUsed() ? _session.getString("STR_SCJ_YES") : _session
                    .getString("STR_SCJ_NO");
            autoload = _session.getUserPrefRepositoryInfo().isProviderAutoload(provider.getProviderId()) ? _session
                    .getString("STR_PLUGIN_AUTOMATIC") : _session.getString("STR_PLUGIN_MANUAL");

            // Cell order here must match the column index constants, because later updates write
            // single cells by those indexes.
            Vector vector = new Vector();
            vector.addElement(name);
            vector.addElement(version);
            vector.addElement(status);
            vector.addElement(autoload);
            vector.addElement(classloaderUsed);
            vector.addElement(classpath);

            _scmultil_list.addRowWithIcon(SCImageLoader.getImageIcon("plugin16", 1006), vector);
        }

        // After sorting, table rows no longer follow provider order, so every lookup from a
        // selected row has to go through getProviderEntryIndexForTableIndex.
        _scmultil_list.sort();

        // restore old selection
        if (selectedIndex >= 0 && selectedIndex < _providers.getProviderCount())
            _scmultil_list.selectRow(selectedIndex);
        else if (_scmultil_list.getRowCount() > 0)
            _scmultil_list.selectRow(0);
        _scmultil_list.addListSelectionListener(this);

        enableButtons();

        ((ViewerManager) _viewerSupport.getViewerManager()).getMainPanel().getTaskPane().updateTasks();
    }

    /**
     * Initializes the mouse listener which is used to detect double clicks on the plugin list.
     */
    private void initMouseListener() {
        _mouseListener = new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent me) {
                // A double click on an empty area below the rows gives rowAtPoint -1 and opens
                // nothing.
                if (me.getClickCount() > 1)
                    if (_scmultil_list.rowAtPoint(new Point(me.getX(), me.getY())) > -1)
                        propertiesButtonPressed();
            }
        };
        _scmultil_list.addMouseListener(_mouseListener);
    }

    /**
     * Enables or disables the different buttons depending on the selected entry in the list.
     */
    private void enableButtons() {
        // With no selection getSelectedRow is negative and getProviderEntryIndexForTableIndex
        // would return -1, so the entry-specific buttons are switched off before any provider
        // lookup.
        if (_scmultil_list.getSelectedRow() < 0) {
            // no selection --> disable entry-specific buttons

            _jcb_load.setEnabled(false);
            _jcb_unload.setEnabled(false);
            _jcb_unregister.setEnabled(false);
            _jcb_properties.setEnabled(false);
        } else if (_scmultil_list.getSelectedRow() >= 0) {
            // something is selected
            int row = getProviderEntryIndexForTableIndex(_scmultil_list.getSelectedRow());
            ProviderEntry provider = _providers.getProviderEntry(row);
            // Unregister follows repository writability, not just the selection, so a read-only
            // repository keeps it disabled.
            _jcb_unregister.setEnabled(_session.isSCRepositoryWriteable());

            _jcb_load.setEnabled(!provider.isLoaded());
            _jcb_unload.setEnabled(provider.isLoaded());

            _jcb_properties.setEnabled(true);
        }

        // update the connection options
        _session.updateConnectionOptions();
    }

    /**
     * Called if properties-button is pressed, displays property-dialog for plugins.
     */
    private void propertiesButtonPressed() {

        // row is the view index used to write cells back; rowIdx is the model index used to find
        // the provider, and the two differ once the list is sorted.
        int row = _scmultil_list.getSelectedRow();
        int rowIdx = getProviderEntryIndexForTableIndex(row);
        ProviderEntry provider = _providers.getProviderEntry(rowIdx);

        PluginPropertyDlg.displayPropertyDialog(_dialogSupport.getJDialog(), _session, _viewerSupport, provider);

        // update list at selected row
        String autoloadString = _session.getUserPrefRepositoryInfo().isProviderAutoload(provider.getProviderId()) ?
                            _session.getString("STR_PLUGIN_AUTOMATIC") : _session.getString("STR_PLUGIN_MANUAL");
        // Only the columns the property dialog can change are rewritten here; name, version and
        // status are left as they are.
        _scmultil_list.setValueAt(autoloadString, row, STARTUP_COL);

        String classloaderUsed = provider.isClassloaderUsed() ? _session.getString("STR_SCJ_YES") : 
                                                                _session.getString("STR_SCJ_NO");
        _scmultil_list.setValueAt(classloaderUsed, row, LOADER_COL);

        String classpath = provider.getClasspath();
        _scmultil_list.setValueAt(classpath, row, CLASSPATH_COL);
    }

    /**
     * Called if "Register..."-button is pressed. Opens wizard for registering plugins and adds the entry to list if
     * registering succeeds.
     */
    private void registerButtonPressed() {
        if (RegisterPlugInWizard.displayWizardDialog(_dialogSupport.getJDialog(), _session, _viewerSupport))
            fillPluginList();
    }

    /**
     * Called if "Unreg"-button is pressed. Displays warning dialog, removes plugin from registry if user wants to.
     */
    private void unregisterButtonPressed() {
        // Nothing is changed unless the user answers Yes in the confirmation box.
        boolean unregisterProvider = _viewerSupport
                .messageBoxString(_dialogSupport.getJDialog(), _session.getString("STR_PLUGIN_UNREGISTER"),
                        0, 3) == JOptionPane.YES_OPTION;

        if (unregisterProvider) {
            int row = _scmultil_list.getSelectedRow();
            int rowIdx = getProviderEntryIndexForTableIndex(row);
            ProviderEntry provider = _providers.getProviderEntry(rowIdx);
            // A loaded provider must be unloaded first; if that is refused or cancelled, the entry
            // stays registered.
            if (provider.isLoaded()) {
                if (!unloadProvider(provider, true))
                    return;
            }

            _providers.removeProviderEntry(provider);
            _session.providerEntryChanged(provider);
            fillPluginList();
        }
    }

    /**
     * Helper function to load a provider.
     * 
     * @param provider
     *            The provider to load.
     * @return True if the provider was successfully loaded and started up, else false.
     */
    private boolean loadProvider(final ProviderEntry provider) {
        SCProvider loadedProvider = null;
        boolean initialized = false;

        try {
            provider.loadProvider();
            loadedProvider = provider.getProvider();

            try {
                // The dialog's parent is cast to JFrame, so this dialog must be owned by a JFrame.
                if (!loadedProvider.initialize((JFrame) _dialogSupport.getJDialog().getParent(), _viewerSupport)) {
                    _viewerSupport
                            .messageBoxString(_dialogSupport.getJDialog(), SybMessageFormat.format(_session
                                    .getString("ERR_PROVIDER_INIT"), new Object[] { provider.getName() }),
                                    0);
                    // Every failure path unloads the provider again, so a failed load never leaves
                    // a provider that is loaded but not started.
                    provider.unloadProvider();
                    return false;
                }

                try {
                    if (loadedProvider.startup((JFrame) _dialogSupport.getJDialog().getParent(), provider
                            .getProviderProfile(), provider.getProviderLoader())) {
                        // Listeners are told about the change only when startup succeeds.
                        _session.providerEntryChanged(provider);
                        return true;
                    } else {
                        provider.unloadProvider();
                        return false;
                    }
                } catch (Exception e) {
                    _viewerSupport.showDetailsErrorDialog(_dialogSupport.getJDialog(), SybMessageFormat.format(_session
                            .getString("ERR_PROVIDER_STARTUP"), new Object[] { provider.getName() }), e);
                    provider.unloadProvider();
                    return false;
                }
            } catch (Exception e) {
                _viewerSupport
                        .showDetailsErrorDialog(_dialogSupport.getJDialog(), SybMessageFormat.format(_session
                                .getString("ERR_PROVIDER_INIT"), new Object[] { provider.getName() }), e);
                provider.unloadProvider();
                return false;
            }
        } catch (final Throwable t) {
            // The outer handler catches any Throwable, including errors from class loading, and
            // unloads whatever was loaded. initialized is never set to true in this method, so
            // shutdown is not called from here.
            if (provider.isLoaded()) {
                if (initialized)
                    provider.getProvider().shutdown();
                provider.unloadProvider();
            }

            _viewerSupport.showDetailsErrorDialog(_dialogSupport.getJDialog(), SybMessageFormat.format(_session
                    .getString("ERR_LOADING_PROVIDER_CLASS"), new Object[] { provider.getName() }), t);
            return false;
        }
    }

    /**
     * Called if Load-button is pressed. Loads plugin and updates list if loading succeeds.
     */
    private void loadButtonPressed() {
        int row = _scmultil_list.getSelectedRow();
        int rowIdx = getProviderEntryIndexForTableIndex(row);
        ProviderEntry provider = _providers.getProviderEntry(rowIdx);

        // Name and version are read from the provider only after it has started, and are written
        // both to the entry and to the visible row.
        if (loadProvider(provider)) {
            // plugin started up successfully, so update list
            provider.setName(provider.getProvider().getDisplayName());
            _scmultil_list.setValueAt(new SCIconTextUserData(SCImageLoader.getImageIcon("plugin16", 1006), provider
                    .getProvider().getDisplayName()), row, NAME_COL);
            provider.setVersion(provider.getProvider().getDisplayVersion());
            _scmultil_list.setValueAt(provider.getProvider().getDisplayVersion(), row, VERSION_COL);
            _scmultil_list.setValueAt(_session.getString("STR_PLUGIN_LOADED"), row, STATUS_COL);

            enableButtons();

            // update the tasks of the main panel
            ((ViewerManager) _viewerSupport.getViewerManager()).getMainPanel().getTaskPane().updateTasks();
        }
    }

    /**
     * Get any other loaded provider entries which use the same class loader.
     * 
     * @param provider
     *            The provider entry to find providers with.
     * @return An array of provider entries or length 0.
     */
    private ProviderEntry[] getLoadedSharedClassloaderProviders(final ProviderEntry provider) {
        final Enumeration enu = _providers.getProviderList();
        String classloaderId = "";

        final ArrayList providers = new ArrayList();

        ProviderEntry entry;
        while (enu.hasMoreElements()) {
            entry = (ProviderEntry) enu.nextElement();

            classloaderId = entry.getClassloaderId();
            // Providers without a class loader id, or with an empty one, never count as sharing;
            // the provider itself and entries that are not loaded are also left out.
            if (classloaderId != null && classloaderId.length() > 0
                    && classloaderId.equals(provider.getClassloaderId()) && entry.isLoaded() && entry != provider) {
                providers.add(entry);
            }
        }

        // The result is never null; an empty array means no other loaded provider shares the class
        // loader.
        return (ProviderEntry[]) providers.toArray(new ProviderEntry[providers.size()]);
    }

    /**
     * called if Unload-button is pressed. Unloads plug-in and updates list if unloading succeeds.
     */
    private void unloadButtonPressed() {
        // get plugin to unload
        int row = _scmultil_list.getSelectedRow();
        int rowIdx = getProviderEntryIndexForTableIndex(row);
        ProviderEntry provider = _providers.getProviderEntry(rowIdx);

        if (unloadProvider(provider, false)) {
            // update list if unload succeeded
            fillPluginList();
        }
    }

    /**
     * Helper function to unload a provider.
     * 
     * @param provider
     *            Provider to be unloaded.
     * @param unregistering
     *            True if unloading because we are unregistering this provider.
     * @return True if the provider was successfully unloaded, else false.
     */
    private boolean unloadProvider(final ProviderEntry provider, final boolean unregistering) {
        SCProvider loadedProvider = null;
        int rsp = JOptionPane.NO_OPTION;

        rsp = 1;
        ProviderEntry[] providersWithSharedClassloaders = null;

        // find other loaded providers sharing the class loader
        providersWithSharedClassloaders = getLoadedSharedClassloaderProviders(provider);

        // When other loaded providers share this class loader, unloading affects them too, so the
        // user is warned and each of them can refuse before anything is shut down.
        if (providersWithSharedClassloaders.length > 0) {
            int loadingRSP = 0;

            if (unregistering) {
                // unregistering
                loadingRSP = _viewerSupport.messageBoxString(_dialogSupport.getJDialog(), _session
                        .getString("STR_PLUGIN_WARN_UNREG"), 0, 3);
            } else {
                // unloading only the current one
                loadingRSP = _viewerSupport.messageBoxString(_dialogSupport.getJDialog(), _session
                        .getString("STR_PLUGIN_WARN_UNLOAD"), 0, 3);
            }

            // if the user declines, no further operation is done
            if (loadingRSP == JOptionPane.NO_OPTION) {
                return false;
            }

            // ask the other providers for their permission to shut down
            ProviderEntry pe = null;

            for (int i = 0; i < providersWithSharedClassloaders.length; i++) {
                pe = providersWithSharedClassloaders[i];

                // if any one does not give OK, we exit
                if (!pe.getProvider().isOkToShutdown((JFrame) _dialogSupport.getJDialog().getParent())) {
                    return false;
                }
            }
        }

        loadedProvider = provider.getProvider();

        // The provider's own consent is asked last, after the shared ones, and still before any
        // shutdown happens.
        if (!loadedProvider.isOkToShutdown((JFrame) _dialogSupport.getJDialog().getParent())) {
            // do nothing
            return false;
        }

        // shut down main first
        loadedProvider.shutdown();

        // shut down the other providers sharing the class loader before unloading
        if (providersWithSharedClassloaders.length > 0) {
            for (int i = 0; i < providersWithSharedClassloaders.length; i++) {
                providersWithSharedClassloaders[i].getProvider().shutdown();
            }
        }

        provider.unloadProvider();
        _session.providerEntryChanged(provider);

        if (providersWithSharedClassloaders.length > 0) {
            for (int i = 0; i < providersWithSharedClassloaders.length; i++) {
                providersWithSharedClassloaders[i].unloadProvider();
                _session.providerEntryChanged(providersWithSharedClassloaders[i]);
            }
        }

        // if shared classloader, re-load/init/startup all of the others
        if (providersWithSharedClassloaders.length > 0) {
            // The other providers are loaded again so that only the selected one ends up unloaded.
            // The result of loadProvider is ignored, so one that fails to restart stays unloaded,
            // and its failure dialog has already been shown.
            for (int i = 0; i < providersWithSharedClassloaders.length; i++) {
                loadProvider(providersWithSharedClassloaders[i]);
                _session.providerEntryChanged(providersWithSharedClassloaders[i]);
            }
        }

        return true;
    }

    /**
     * Called if user presses cancel-button, saves user preferences before giving control to default-implementation.
     * 
     * @see com.sybase.central.DefaultSCPageController#onCancel()
     */
    @Override
    public boolean onCancel() {
        // Preferences are saved on cancel as well as on Close, so startup changes made in the
        // property dialog are kept whichever way the dialog is left.
        _session.saveSCPreferences();
        _session.saveUserPreferences();
        return super.onCancel();
    }

    /**
     * Called if the Close button is pressed.
     */
    private void closeButtonPressed() {
        _session.saveSCPreferences();
        _session.saveUserPreferences();

        // The dialog is closed before its resources are released, so listeners are removed only
        // after it is no longer visible.
        _dialogSupport.closeDialog(true);
        _dialogSupport.releaseResources();
    }

    /**
     * Gets the provider entry index that matches the table index
     */
    private int getProviderEntryIndexForTableIndex(final int tableIndex) {
        // A negative view index means nothing is selected; -1 is passed on to the caller
        // unchanged.
        if (tableIndex < 0) {
            return -1;
        }

        // Changes a view row into a model row, which matches the provider's position in the list,
        // as long as rows were added in provider order.
        return _scmultil_list.convertRowIndexToModel(tableIndex);
    }

    /*
     * ActionListener implementation.
     */
    @Override
    public void actionPerformed(ActionEvent ev) {
        if (ev.getSource() == _jcb_load)
            loadButtonPressed();
        else if (ev.getSource() == _jcb_unload)
            unloadButtonPressed();
        else if (ev.getSource() == _jcb_close)
            closeButtonPressed();
        else if (ev.getSource() == _jcb_register)
            registerButtonPressed();
        else if (ev.getSource() == _jcb_unregister)
            unregisterButtonPressed();
        else if (ev.getSource() == _jcb_properties)
            propertiesButtonPressed();
        else if (ev.getSource() == _jcb_help) {
            onHelp();
        }
    }

    /*
     * ListSelectionListener implementation.
     */
    @Override
    public void valueChanged(ListSelectionEvent lse) {
        // if selection in list changed --> enable/disable buttons
        if (lse.getSource() == _scmultil_list.getSelectionModel()) {
            // The source check ignores selection events that do not come from the list's own
            // selection model.
            enableButtons();
        }
    }
}
