package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProvider;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  The SC ConnProfileDlg class.  SC uses this page controller to perform the
 *  operations on Connection profiles (edit, create, import, export, etc...).
 */
class ConnProfileDlg
    extends DefaultSCPageController
    implements ScjResourceConstants, ActionListener,
    ListSelectionListener, IConstants, IHelpConstants
{

    /** ScjSession object for string resources, I18N, and app settings. */
    private ScjSession _session = null;
    /** ScjViewerSupport object. */
    private ScjViewerSupport _viewerSupport = null;

    /** Close button. */
    private SCButton _jcb_close;
    /** Connect button. */
    private SCButton _jcb_connect;
    /** New button. */
    private SCButton _jcb_new;
    /** Rename button. */
    private SCButton _jcb_rename;
    /** Edit button. */
    private SCButton _jcb_edit;
    /** Change Description button. */
    private SCButton _jcb_changeDescription;
    /** Delete button. */
    private SCButton _jcb_delete;
    /** Export button. */
    private SCButton _jcb_export;
    /** Import button. */
    private SCButton _jcb_import;
    /** Startup (auto-startup) button. */
    private SCButton _jcb_startup;
    /** Help button. */
    private SCButton _jcb_help;

    /** Profile list. */
    private SCMultiList _profList;

    /** Column 0 - Name */
    private final int NAME_COL = 0;
    /** Column 1 - Startup */
    private final int STARTUP_COL = 1;
    /** Column 2 - Plugin/Provider */
    private final int PLUGIN_COL = 2;
    /** Column 3 - Type */
    private final int TYPE_COL = 3;
    /** Column 4 - Description */
    private final int DESCRIPTION_COL = 4;

    /** Providers object used to find the provider of a profile. */
    private Providers _providers;

    /** Mouse listener for double clicks. */
    private MouseListener _mouseListener;

    /**
     * Class constructor for this page controller.  Here we setup the page with
     * its page controller so that the page can be displayed and utilized.
     * Also, the page's controls are setup here, such as their text.
     * Listeners are added for important actions such as button presses.
     * Note, I18N is handled here and resources obtained from the resource
     * files and used accordingly.
     *
     * @param dialogSupport SCDialogSupport to display.
     * @param session ScjSession to obtain string resources and app settings.
     * @param viewerSupport ScjViewerSupport to obtain access to system-level
     * services.
     */
    ConnProfileDlg(SCDialogSupport dialogSupport, ScjSession session,
        ScjViewerSupport viewerSupport)
    {
        super(dialogSupport, new ConnProfileDlgJPanel());

        // set the session object
        _session = session;
        _viewerSupport = viewerSupport;

        // obtain providers so we can get the name of the provider
        _providers = _viewerSupport.getProviders();

        // obtain the top-level JPanel for this page, for ease of coding
        ConnProfileDlgJPanel jpanel = (ConnProfileDlgJPanel) getJPanel();

        // obtain the label
        JLabel jlabel_label = jpanel.jlabel_label;
        // obtain the panel where the list will reside
        JPanel jpanel_panel = jpanel.jpanel_panel;
        // obtain the list on the panel
        _profList = jpanel.scmultil_list;

        // obtain the buttons as well and store them globally
        _jcb_close              = jpanel.jcb_close;
        _jcb_connect            = jpanel.jcb_connect;
        _jcb_new                = jpanel.jcb_new;
        _jcb_rename             = jpanel.jcb_rename;
        _jcb_edit               = jpanel.jcb_edit;
        _jcb_changeDescription  = jpanel.jcb_changeDescription;
        _jcb_delete             = jpanel.jcb_delete;
        _jcb_export             = jpanel.jcb_export;
        _jcb_import             = jpanel.jcb_import;
        _jcb_startup            = jpanel.jcb_startup;
        _jcb_help               = jpanel.jcb_help;

        // set those strings needing I18N from the resource bundle
        jlabel_label.setText(
            _session.getString("STR_CONNPROF_LABEL"));
        // set the label for good measure
        jlabel_label.setLabelFor(_profList);

        // do the same for the buttons
        _jcb_close.setText(_session.getString("STR_CONNPROF_CLOSE_BTN"));
        _jcb_connect.setText(_session.getString("STR_CONNPROF_CONNECT_BTN"));
        _jcb_new.setText(_session.getString("STR_CONNPROF_NEW_BTN"));
        _jcb_rename.setText(_session.getString("STR_CONNPROF_RENAME_BTN"));
        _jcb_edit.setText(_session.getString("STR_CONNPROF_EDIT_BTN"));
        _jcb_changeDescription.setText(
            _session.getString("STR_CONNPROF_CHANGE_DESC_BTN"));
        _jcb_delete.setText(_session.getString("STR_CONNPROF_DELETE_BTN"));
        _jcb_export.setText(_session.getString("STR_CONNPROF_EXPORT_BTN"));
        _jcb_import.setText(_session.getString("STR_CONNPROF_IMPORT_BTN"));
        _jcb_startup.setText(_session.getString("STR_CONNPROF_STARTUP_BTN"));
        _jcb_help.setText(_session.getString("STR_DLG_HELP_BUTTON"));

        // all buttons same width
        DialogUtils.makeComponentsSameWidth(new JComponent[] {
            _jcb_close, _jcb_connect, _jcb_new, _jcb_rename, _jcb_edit,
            _jcb_changeDescription, _jcb_delete, _jcb_export, _jcb_import,
            _jcb_startup, _jcb_help });

        // set the list of profiles with its column headings
        _profList.setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // do not resize columns automatically (let scroll bar on list appear)
        _profList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _profList.setColumnHeadings(
            _session.getString("STR_CONNPROF_CONNPROF") + ", " +
            _session.getString("STR_CONNPROF_STARTUP") + ", " +
            _session.getString("STR_CONNPROF_PLUGIN") + ", " +
            _session.getString("STR_CONNPROF_ACCESS") + ", " +
            _session.getString("STR_CONNPROF_DESCRIPTION"));
        // set the column widths just as user had them during last invocation
        // of the dialog (if they had the dialog open at all).
        _profList.setColumnWidths(
            _session.getUserPrefRepositoryInfo().getConnProfDlgColumnWidths());
        _profList.setColumnHasIconTextData(NAME_COL, true);
        // The scroll pane is given a fixed preferred size of 515 by 200. Column auto-resize is
        // off, so wider content scrolls instead of shrinking the columns.
        _profList.getScrollPane().setPreferredSize(new Dimension(515, 200));
        // add the list to the panel
        jpanel_panel.add("list", _profList.getScrollPane());

        /*
         * Add this page controller as the _actionListener for all of the
         * buttons.
         */
        _jcb_close.addActionListener(this);
        _jcb_new.addActionListener(this);
        _jcb_rename.addActionListener(this);
        _jcb_connect.addActionListener(this);
        _jcb_edit.addActionListener(this);
        _jcb_changeDescription.addActionListener(this);
        _jcb_delete.addActionListener(this);
        _jcb_export.addActionListener(this);
        _jcb_import.addActionListener(this);
        _jcb_startup.addActionListener(this);
        _jcb_help.addActionListener(this);

        // attach a listener to the list so we can enable/disable buttons
        // when the selection changes.
        _profList.addListSelectionListener(this);

        // add the connect-on-double-click feature		
        _mouseListener = new MouseAdapter() {
            public void mouseReleased(MouseEvent me) {
                // A release with a click count above 1 counts as a double click. It connects every
                // selected profile, the same as pressing Connect.
                if (me.getClickCount() > 1) {
                    connectButtonPressed();
                }
            }
        };
        _profList.addMouseListener(_mouseListener);
    }

    /**
     * Method to initialize the page with some of its values, and to perform
     * other initialization checks that need to be done prior to the first
     * display of the page.  Here we place the in-memory connection profiles
     * into the list.
     */
    public void onInitDialog() {

        // fill the profile list so the user sees the profiles
        fillProfileList();

        JDialog dlg = _dialogSupport.getJDialog();

        // the new profile should be the default button in this dialog
        JRootPane jrootpane_root = dlg.getRootPane();
        // New is the default button, so pressing Enter with nothing else handling it creates a
        // profile rather than closing or connecting.
        jrootpane_root.setDefaultButton(_jcb_new);

        // dynamically add a delete action to the list
        ActionListener deleteAL = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (_jcb_delete.isEnabled()) {
                    deleteButtonPressed();
                }
            }
        };
        // DELETE on the list runs a delete only while the Delete button is enabled. This means the
        // keyboard shortcut obeys the same selection and modifiability rules as the button.
        _profList.registerKeyboardAction(deleteAL, null, DELETE, 
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            
        // need to default focus to the list in order to avoid focus
        // being on the close button.  Otherwise, delete keyboard action
        // wouldn't work properly.
        _profList.requestFocusInWindow();
    }

    /**
     * This method is called when switching to this dialog.  Here we size the
     * dialog as stored in the user preferences.
     *
     * @return boolean True if the dialog successfully switched to become
     * active, false otherwise.
     */
    public boolean onSetActive() {
        // set the dialog to the size user preferences has stored
        _dialogSupport.getJDialog().setSize(
            _session.getUserPrefRepositoryInfo().getConnProfDlgSize());

        // execute the default setActive anyway just in case it performs
        // extra functions
        return super.onSetActive();
    }

    /**
     * This method is used during help button to show the Help Index.
     */
    public void onHelp() {
        _session.showHelpIndex("HELP_CONNPROFILEDLG_INDEX", _dialogSupport);
    }

    /**
     * Use this method to fill the profile list with connection profiles.  The
     * data retrieved for the profiles resides in memory (it was read in from
     * the repository earlier in the startup sequence).
     */
    private void fillProfileList() {

        Vector row = null;
        ConnectionProfile profile = null;
        String privateFlag = null;
        String startup = null;
        Enumeration connProfileEnum = null;
        String profileName = null;

        // remember the selected row if there is one
        int selectedRow = _profList.getSelectedRow();
        if (selectedRow > -1) {
            profileName = _profList.getStringAt(selectedRow, NAME_COL);
        }

        // remove the change listener on the list while we modify it
        _profList.removeListSelectionListener(this);

        _profList.clear();

        // add the profiles from memory.
        connProfileEnum = 
            _session.getConnectionProfilesKey().getConnectionProfiles();
        while (connProfileEnum.hasMoreElements()) {
            profile = (ConnectionProfile) connProfileEnum.nextElement();

            // The autostart lookup is passed true as its second argument. The row shows the
            // localized Yes/No text, and startupButtonPressed later compares against that same
            // text to toggle the flag.
            startup = _session.getString("STR_SCJ_NO");
            if (_session.getUserPrefRepositoryInfo().isConnProfAutostart(
                profile.getName(), true))
            {
                startup = _session.getString("STR_SCJ_YES");
            }

            privateFlag = _session.getString("STR_CONNPROF_THIS_USER");
            if (profile.isSystemProfile()) {
                privateFlag = _session.getString("STR_CONNPROF_ALL_USERS");
            }

            row = new Vector();
            row.addElement(profile.getName());
            row.addElement(startup);
            row.addElement(profile.getProviderName());
            row.addElement(privateFlag);
            row.addElement(profile.getDescription());
            _profList.addRowWithIcon(
                JCOMP_CONN_PROFILE_ICON, row);
        }

        // sort the profiles by name
        _profList.sort();
        
        // reselect the row that had been previously selected
        if (_profList.getRowCount() > 0) {
            // Selection is restored by matching the name, not the row index, because the clear,
            // refill and sort can move a profile to another row. If that profile no longer exists,
            // no row is selected. profileName may be null here, and equals(null) is false, so the
            // loop then selects nothing.
            for (int i=0;i<_profList.getRowCount();i++) {
                if (_profList.getStringAt(i, NAME_COL).equals(profileName)) {
                    _profList.selectRow(i);
                    break;
                }
            }
            
            // no previous selection, so select the first one in the list.
            if (profileName == null) {
                _profList.selectRow(0);
            }
        }

        _profList.addListSelectionListener(this);
        enableButtons();
    }

    /**
     * Method that enables/disables buttons, depending on the profile(s) selected.
     */
    private void enableButtons() {

        // these buttons are always enabled
        _jcb_new.setEnabled(true);
        _jcb_import.setEnabled(true);

        // check for no selected profiles in the list.  If there are none, then
        // several buttons cannot be applied until a selection is performed.
        if ((_profList.getRowCount() == 0) ||
            (_profList.getSelectedRowCount() == 0)) {

            // there should be no selections in the list.  
            _jcb_rename.setEnabled(false);
            _jcb_connect.setEnabled(false);
            _jcb_edit.setEnabled(false);
            _jcb_changeDescription.setEnabled(false);
            _jcb_delete.setEnabled(false);
            _jcb_export.setEnabled(false);
            _jcb_startup.setEnabled(false);
        } else {
            _jcb_connect.setEnabled(true);
            _jcb_startup.setEnabled(true);

            // enable only if the selected profile can be modified
            _jcb_rename.setEnabled(isSelectedProfileModifiable());
            _jcb_edit.setEnabled(isSelectedProfileModifiable());
            _jcb_changeDescription.setEnabled(isSelectedProfileModifiable());
            _jcb_delete.setEnabled(isSelectedProfileModifiable());
            _jcb_export.setEnabled(true);
        }
    }

    /**
     * Use this method to create a new connection profile.  This indirectly gets
     * called by pressing the new button.
     */
    private void newButtonPressed() {

        boolean loadedProvider = false;

        // if there is no loaded provider supporting connection profiles,
        // then display an error message informing the user that a profile
        // cannot be created.
        for (Enumeration providerEnum = _providers.getProviderList();
            providerEnum.hasMoreElements();)
        {
            ProviderEntry pe = (ProviderEntry) providerEnum.nextElement();
            if (pe.isLoaded() && pe.getProvider().supportsConnectionProfiles()) {
                loadedProvider = true;
                break;
            }
        }

        // no loaded provider, so show the error and return
        if (!loadedProvider) {
            _viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
                _session.getString("ERR_CONNPROF_NO_LOADED_PLUGINS"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // create the dialog's page controller
        String[] newName = new String[1];

        SCDialogSupport dialogSupport = _viewerSupport.getDialogSupport(
            _dialogSupport.getJDialog());

        CreateProfileDlg createProfDlg = new CreateProfileDlg(dialogSupport,
            _session, _viewerSupport, newName);

        SCPageController[] pageControllers = new SCPageController[1];
        pageControllers[0] = createProfDlg;

        // set the page controller
        dialogSupport.setDialogController(
            new DefaultSCDialogController(dialogSupport,
            pageControllers, 0));

        // set the title of the dialog
        dialogSupport.setTitle(_session.getString("STR_CREATE_PROFILE"));
        dialogSupport.setStandardButtons(true);
        dialogSupport.setResizable(true);
        dialogSupport.setModal(true);

        // render returns false when the user cancels. The list is refilled only after an OK.
        boolean aborted = !dialogSupport.render();

        // if the user pressed ok, then simply add the profile to the list
        if (aborted == false) {
            // refresh the list with the added profile
            fillProfileList();

            // remove the change listener on the list while we modify it
            _profList.removeListSelectionListener(this);

            // highlight the new profile
            for (int i=0;i<_profList.getRowCount();i++) {
                if (_profList.getStringAt(i, 0).equals(newName[0])) {
                    _profList.selectRow(i);
                    break;
                }
            }

            _profList.addListSelectionListener(this);
            enableButtons();
        }
    }
    
    /**
     * Method that handles the 'Rename' button.
     */
    private void renameButtonPressed() {
        
        String newName = null;
        
        // remember which profile was selected
        int selectedRow = _profList.getSelectedRow();
        
        // temporarily remove the selection listener on the list
        _profList.removeListSelectionListener(this);
        
        // highlight the selected profile row
        _profList.selectRow(selectedRow);
        
        // reinstall the selection listener
        _profList.addListSelectionListener(this);
        
        // the new name must not be empty, equal to the current name or
        // the name of another existing profile.
        ConnectionProfilesKey connProfKey = 
            _session.getConnectionProfilesKey();
        ConnectionProfile connProf = 
            _session.getConnectionProfilesKey().
            getConnectionProfileByName(_profList.
            getStringAt(selectedRow, NAME_COL));
        
        do {
            newName = (String) JOptionPane.showInputDialog(
                _dialogSupport.getJDialog(),
                _session.getString("STR_CONNPROF_NEW_NAME"),
                _session.getString("STR_CONNPROF_NEW_NAME_TITLE"),
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                connProf.getName());

            if (newName == null) {
                // The user cancelled the dialog, so return immediately.
                return;
            }
            
            // check to see if new name already exists in the available 
            // connection profiles.
            if ((newName.trim().length() == 0) ||
                newName.trim().equals(connProf.getName()) ||
                connProfKey.hasConnectionProfile(newName.trim()))
            {
                _viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
                    _session.getString("ERR_CONNPROF_NEW_NAME"), 
                    JOptionPane.ERROR_MESSAGE);
            } else {
                break;
            }
        } while (true);
        
        newName = newName.trim();
        
        // simply add a new profile named appropriately with the same root 
        // settings as the 'other' profile.
        if (connProf.isSystemProfile()) {
            connProfKey.createSystemConnectionProfile(newName, 
                connProf.getDescription(), false, // not the default
                connProf.getProviderName(), connProf.getProviderId(),
                connProf, connProf.isFirstTimeStart());
        } else {
            connProfKey.createUserConnectionProfile(newName,
                connProf.getDescription(), false, // not the default
                connProf.getProviderName(), connProf.getProviderId(),
                connProf);
        }
        
        // remove the old profile from the key
        _session.getConnectionProfilesKey().removeConnectionProfile(connProf.getName());
        
        // refresh the list with the renamed profile
        fillProfileList();

        // remove the change listener on the list while we modify it
        _profList.removeListSelectionListener(this);

        // highlight the new profile
        for (int i=0;i<_profList.getRowCount();i++) {
            if (_profList.getStringAt(i, 0).equals(newName)) {
                _profList.selectRow(i);
                break;
            }
        }

        _profList.addListSelectionListener(this);
        enableButtons();
    }

    /**
     * Method implemented from the SCDialogController, this method is called
     * just before the dialog handled by this controller is released.  We
     * remove this controller as the action listener of all the buttons on
     * this dialog.
     */
    public void releaseResources() {

        // The session and viewer support are cleared first, and closeButtonPressed checks for this
        // null to detect that release has already happened.
        _session = null;
        _viewerSupport = null;

        // remove this controller as the action listener for all of the
        // buttons.
        _jcb_close.removeActionListener(this);
        _jcb_new.removeActionListener(this);
        _jcb_rename.removeActionListener(this);
        _jcb_connect.removeActionListener(this);
        _jcb_edit.removeActionListener(this);
        _jcb_changeDescription.removeActionListener(this);
        _jcb_delete.removeActionListener(this);
        _jcb_export.removeActionListener(this);
        _jcb_import.removeActionListener(this);
        _jcb_startup.removeActionListener(this);
        _jcb_help.removeActionListener(this);
        
        // remove the keyboard action for delete on the list as well
        _profList.unregisterKeyboardAction(DELETE);
        _profList.releaseResources();
        
        // remove the listener from the list as well
        _profList.removeListSelectionListener(this);
        _profList.removeMouseListener(_mouseListener);

        // call the super implementation of releaseResources for good
        // measure
        super.releaseResources();
    }

    /**
     * Use this method to handle the cancelling of the dialog.  The dialog does
     * not change the profiles, but it can change the user preferences so we need
     * to preserve those values on a cancel.
     *
     * @return boolean True if the dialog was cancelled successfully, false otherwise.
     */
    public boolean onCancel() {

        // save the new user preferences.  This includes remembering the dialog size
        // and column widths for the next time this dialog is invoked during this
        // session.
        _session.saveSCPreferences();
        // Both the SC preferences and the user preferences are saved when the dialog is cancelled,
        // as when it is closed.
        ScjSession.saveUserPreferences();
        
        // remember the dialog size
        _session.getUserPrefRepositoryInfo().
            setConnProfDlgSize(_dialogSupport.getJDialog().getSize());
        // store the column widths
        _session.getUserPrefRepositoryInfo().
            setConnProfDlgColumnWidths(_profList.getColumnWidths());

        return super.onCancel();
    }

    /**
     * Method that handles the 'Close' button.
     */
    void closeButtonPressed() {

        // _session is nulled in releaseResources, so a close that arrives after release returns
        // here and does nothing.
        if (_session == null) {
            return;
        }

        // save the new user preferences.  This includes remembering the dialog size
        // and column widths for the next time this dialog is invoked during this
        // session.
        _session.saveSCPreferences();
        ScjSession.saveUserPreferences();
        
        // remember the dialog size
        _session.getUserPrefRepositoryInfo().
            setConnProfDlgSize(_dialogSupport.getJDialog().getSize());
        // store the column widths
        _session.getUserPrefRepositoryInfo().
            setConnProfDlgColumnWidths(_profList.getColumnWidths());

        // The dialog is closed before its support object is released, because closeDialog still
        // needs it.
        _dialogSupport.closeDialog(true);

        // release the dialog support
        _dialogSupport.releaseResources();
    }

    /**
     * This method is used to handle pressing the 'Startup' button.  Here we
     * toggle the "autostart" flag for each selected connection profile.
     */
    private void startupButtonPressed() {

        int[] selRows = null;
        boolean isYes = true;
        String value = null;
        ConnectionProfile profile = null;

        selRows = _profList.getSelectedRows();

        // set the value for each entry selected by the user, modifying the
        // list in place.
        for (int i=selRows.length-1;i>=0;i--) {
            isYes = true;
            value = _session.getString("STR_SCJ_YES");
            String current = _profList.getStringAt(selRows[i], STARTUP_COL);
            if (current.equals(_session.getString("STR_SCJ_YES"))) {
                value = _session.getString("STR_SCJ_NO");
                isYes = false;
            }

            _profList.setValueAt(value, selRows[i], STARTUP_COL);

            // The profile is looked up by the name in column 0 (NAME_COL). Only the name from it
            // is used, so the preference is keyed by profile name.
            profile = _session.getConnectionProfilesKey().
                getConnectionProfileByName(_profList.getStringAt(selRows[i],
                0));

            // persist this change in the user preferences repository object
            _session.getUserPrefRepositoryInfo().
                setConnProfAutostart(profile.getName(), isYes);
        }
    }

    /**
     * This method is used to connect to a provider based on the value of the
     * selected connection profile.
     */
    public void connectButtonPressed() {

        ConnectionProfile profile = null;
        String providerName = null;

        int[] selRows = _profList.getSelectedRows();
        if (selRows.length == 0) {
            return;
        }

        // loop through all the selected rows
        for (int i=0;i<selRows.length;i++) {
            // found stays false when no loaded provider has a matching display name. The error
            // then names that profile, and the loop carries on with the remaining selections.
            boolean found = false;

            // look up this connection profile
            profile = _session.getConnectionProfilesKey().
                getConnectionProfileByName(_profList.getStringAt(selRows[i],
                NAME_COL));

            providerName = profile.getProviderName();

            // loop through the provider list looking for the name, then
            // attempt to connect if loaded.
            for (Enumeration providerEnum = _providers.getProviderList();
                providerEnum.hasMoreElements();)
            {
                ProviderEntry pe = (ProviderEntry) providerEnum.nextElement();
                if (!pe.isLoaded()) {
                    continue;
                }

                // must have the name here
                SCProvider provider = pe.getProvider();
                // Providers are matched by display name against the name stored in the profile.
                // Renaming a provider's display name therefore unlinks every existing profile from
                // it.
                if (!provider.getDisplayName().equals(providerName)) {
                    continue;
                }

                JFrame parentFrame = getJFrameParent();

                // show the wait state while connecting
                _dialogSupport.startWait();

                // run the connect later on the event thread.  Only pass this
                // controller if we are connecting to a single profile.
                SwingUtilities.
                    invokeLater(new ConnectThread(parentFrame,
                        _viewerSupport, _dialogSupport, provider,
                        profile, (selRows.length > 1) ? 
                        null : this));

                found = true;
                break;
            }

            // if we did not find the plugin in question, then provide an
            // error
            if (!found) {
                _viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
                    SybMessageFormat.format(
                    _session.getString("ERR_CONNPROF_PLUGIN_NOT_LOADED"),
                    new Object[] {profile.getName()}),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Method that handles the 'Edit' button.
     */
    private void editButtonPressed() {

        ConnectionProfile connProf = null;
        String providerName = null;

        // simply call the plugin's editConnection method, passing in the
        // data key at which the changes need to be made.
        int selectedRow = _profList.getSelectedRow();

        // temporarily remove the selection listener on the list
        _profList.removeListSelectionListener(this);

        // highlight the selected profile row
        _profList.selectRow(selectedRow);

        // reinstall the selection listener
        _profList.addListSelectionListener(this);

        connProf = _session.getConnectionProfilesKey().
            getConnectionProfileByName(_profList.getStringAt(selectedRow,
            NAME_COL));

        providerName = connProf.getProviderName();

        // loop through the providers until we find the matching loaded
        // provider based on the provider's display name
        for (Enumeration providerEnum = _providers.getProviderList();
            providerEnum.hasMoreElements();)
        {
            ProviderEntry pe = (ProviderEntry) providerEnum.nextElement();
            if (!pe.isLoaded()) {
                continue;
            }

            // must have the name here
            SCProvider provider = pe.getProvider();
            if (!provider.getDisplayName().equals(providerName)) {
                continue;
            }

            JFrame parentFrame = getJFrameParent();

            // Editing is handed to the first loaded provider with a matching display name, passing
            // the profile's data key. The error message below is shown only when no such provider
            // exists.
            provider.editConnection(parentFrame,
                connProf.getDataProfilesKey());

            return;
        }

        _viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
            SybMessageFormat.format(
            _session.getString("ERR_CONNPROF_PLUGIN_NOT_LOADED"),
            new Object[] {connProf.getName()}),
            JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Method that handles the 'ChangeDescription' button.
     */
    private void changeDescriptionButtonPressed() {

        ConnectionProfile profile = null;
        SCDialogSupport dialogSupport = null;
        SCPageController pageController = null;

        int selectedRow = _profList.getSelectedRow();

        // temporarily remove the selection listener on the list
        _profList.removeListSelectionListener(this);

        // highlight the selected profile row
        _profList.selectRow(selectedRow);

        // reinstall the selection listener
        _profList.addListSelectionListener(this);

        profile = _session.getConnectionProfilesKey().
            getConnectionProfileByName(_profList.getStringAt(selectedRow,
            NAME_COL));

        // create the dialog's page controller
        dialogSupport = _viewerSupport.getDialogSupport(
            _dialogSupport.getJDialog());

        pageController = new ChangeDescriptionDlg(dialogSupport,
            _session, profile);
        SCPageController[] pageControllers = new SCPageController[1];
        pageControllers[0] = pageController;

        // set the page controller
        dialogSupport.setDialogController(
            new DefaultSCDialogController(dialogSupport,
            pageControllers, 0));

        // set the title of the dialog
        dialogSupport.setTitle(_session.getString("STR_CHANGE_DESC_TITLE"));
        dialogSupport.setStandardButtons(true);
        dialogSupport.setHelpButton(false);
        dialogSupport.setModal(true);
        dialogSupport.setResizable(true);

        // The list is refilled only when the description dialog is confirmed.
        if (dialogSupport.render()) {
            // refresh the list with the changed description
            fillProfileList();
        }
    }

    /**
     * Method that handles the 'Delete' button.
     */
    private void deleteButtonPressed() {

        ConnectionProfile profile = null;
        int[] selectedRows = _profList.getSelectedRows();

        // confirm the deleting of the profiles with the user
        if (_viewerSupport.messageBoxString(_dialogSupport.getJDialog(), 
            _session.getString("STR_CONNPROF_DELETE_PROFILE"),
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0)
        {
            // remove the change listener from the list of profiles
            _profList.removeListSelectionListener(this);

            // Rows are removed from the highest selected index down, so each removal leaves the
            // indexes still to be visited unchanged. The name is read through the view index,
            // while removeRow is given the converted model index, since the two can differ once
            // the list is sorted.
            for (int i=selectedRows.length-1; i>=0; i--) {
                profile = _session.getConnectionProfilesKey().
                    getConnectionProfileByName(_profList.getStringAt(
                    selectedRows[i], NAME_COL));
                _session.getConnectionProfilesKey().
                    removeConnectionProfile(_profList.getStringAt(
                    selectedRows[i], NAME_COL));
                _profList.removeRow(_profList.convertRowIndexToModel(selectedRows[i]));
            }

            // After a delete the first row is selected, or nothing if the list is now empty. The
            // listener is reattached only after this, so the enableButtons call below sets the
            // buttons once for the final selection.
            if (_profList.getRowCount() > 0) {
                _profList.setRowSelectionInterval(0,0);
            }

            _profList.addListSelectionListener(this);
        }

        // reflect any changes in the list and button availability
        enableButtons();
    }

    /**
     * This method is used to handle pressing the 'Export' button.  Here we
     * will export the selected profiles to a .cpr file.
     */
    private void exportButtonPressed() {

        int[] selRows = null;
        PrintWriter fileWriter = null;
        FileOutputStream file = null;

        SybFileFilter[] sff = new SybFileFilter[1];
        sff[0] = new SybFileFilter("cpr", _session.getString("STR_CPR_FILTER"));

        String lastBrowseDir = _session.getUserPrefRepositoryInfo().getLastBrowseDir();

        // show a custom file chooser so we have the same GUI for all OS
        File f = Utilities.showFileChooser(_dialogSupport.getJDialog(), 
            lastBrowseDir, sff, false);
        // The folder of the chosen file is saved as the next browse directory, but only when a
        // file was chosen. A cancel returns before anything is written.
        if (f != null) {
            _session.getUserPrefRepositoryInfo().setLastBrowseDir(f.getParent());
        } else {
            // user cancelled the file dialog
            return;
        }

        // obtain the selected profiles from the list
        selRows = _profList.getSelectedRows();

        try {
            file = new FileOutputStream(f);
            // The profile keys are written as UTF-8 whatever the platform default encoding is.
            // Every key is written under the "ConnectionProfiles/" prefix.
            fileWriter = new PrintWriter(new OutputStreamWriter(file, "UTF-8"));

            // loop through and write the keys to a text file.
            for (int i=0; i<selRows.length; i++) {
                ConnectionProfile profile = 
                    _session.getConnectionProfilesKey().
                    getConnectionProfileByName(_profList.getStringAt(
                    selRows[i], NAME_COL));

                profile.getKey().writeKey("ConnectionProfiles/", fileWriter);
            }
        } catch (IOException ex) {
            // write error to the user
            SybOptionPane.showMessageDialog(
                _dialogSupport.getJDialog(),
                _session.getString("ERR_CONN_PROF_EXPORT"),
                _session.getString("STR_APP_NAME"),
                JOptionPane.ERROR_MESSAGE);
        } finally {
            // The writer is closed first so that its buffered text is flushed to the stream. The
            // stream is then closed again on its own so that it is closed even if the writer was
            // never created. An IOException from that second close is ignored.
            if (fileWriter != null) {
                fileWriter.close();
            }

            try {
                if (file != null) {
                    file.close();
                }
            } catch (IOException ex) { }
        }
    }

    /**
     * This method is used to handle pressing the 'Import' button.  Here we
     * show the Import dialog and refresh the list if the user confirms it.
     */
    private void importButtonPressed() {

        SCDialogSupport dialogSupport = null;
        ImportConnectionProfileDlg pageController = null;

        // create the dialog's page controller
        dialogSupport = _viewerSupport.getDialogSupport(
            _dialogSupport.getJDialog());
        pageController = new ImportConnectionProfileDlg(dialogSupport,
            _session, _viewerSupport);
        SCPageController[] pageControllers = new SCPageController[1];
        pageControllers[0] = pageController;

        // set the page controller
        dialogSupport.setDialogController(
            new DefaultSCDialogController(dialogSupport,
            pageControllers, 0));

        // set the title of the dialog
        dialogSupport.setTitle(_session.getString("STR_IMPORT_TITLE"));
        dialogSupport.setStandardButtons(true);
        dialogSupport.setHelpButton(false);
        dialogSupport.setModal(true);
        dialogSupport.setResizable(true);

        // The list is refilled only when the import is confirmed, so that the imported profiles
        // appear.
        if (dialogSupport.render()) {
            // refresh the list with the imported profiles
            fillProfileList();
        }
    }

    /**
     * Method to detect whether the current connection profile selected can be
     * modified by the current user.
     *
     * @return boolean True if the selected profiles can be modified, false
     * otherwise.
     */
    boolean isSelectedProfileModifiable() {
        // Only the lead selected row is tested, even when several rows are selected. A system
        // profile is modifiable only when the repository can be written, while a user profile
        // always is.
        if (_profList.getRowCount() > 0) {
            int row = _profList.getSelectedRow();
            if (row > -1) {
                ConnectionProfile profile = 
                    _session.getConnectionProfilesKey().
                    getConnectionProfileByName(_profList.getStringAt(row, 0));
                if (profile.isSystemProfile()) {
                    return _session.isSCRepositoryWriteable();
                }

                // not a system profile, so can be modified
                return true;
            }
        }

        return false;
    }

    /**
     * This is a convenience method that obtains the SC frame as the ancestor
     * of the dialog displaying this page.
     */
    private JFrame getJFrameParent() {
        // The dialog's ancestors are walked up to the first JFrame. The result is null when the
        // dialog has no frame ancestor, and that null is what is passed on to connect and edit.
        Container par = _dialogSupport.getJDialog().getParent();
        while (par != null) {
            if (par instanceof JFrame) {
                return (JFrame) par;
            }

            par = par.getParent();
        }

        return null;
    }

    /**
     * Method implemented from the ActionListener interface.  This will handle
     * button presses on the dialog.
     *
     * @param e The ActionEvent that has occurred on a button.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _jcb_close) {
            closeButtonPressed();
        } else if (e.getSource() == _jcb_new) {
            newButtonPressed();
        } else if (e.getSource() == _jcb_rename) {
            renameButtonPressed();
        } else if (e.getSource() == _jcb_connect) {
            connectButtonPressed();
        } else if (e.getSource() == _jcb_edit) {
            editButtonPressed();
        } else if (e.getSource() == _jcb_changeDescription) {
            changeDescriptionButtonPressed();
        } else if (e.getSource() == _jcb_startup) {
            startupButtonPressed();
        } else if (e.getSource() == _jcb_delete) {
            deleteButtonPressed();
        } else if (e.getSource() == _jcb_export) {
            exportButtonPressed();
        } else if (e.getSource() == _jcb_import) {
            importButtonPressed();
        } else if (e.getSource() == _jcb_help) {
            onHelp();
        }
    }

    /**
     * Method implemented from the ListSelectionListener interface.  We
     * will use this method to detect when the selected connection profile
     * in the list changes.
     *
     * @param e The ListSelectionEvent that occurred.
     */
    public void valueChanged(ListSelectionEvent e) {
        // see if the source of the event was the profile list itself
        if (e.getSource() == _profList.getSelectionModel()) {
            enableButtons();
        }
    }
}
