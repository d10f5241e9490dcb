/*
 * Lets the user create a connection profile, either new for a chosen provider or copied from an
 * existing profile. The constructor takes the widgets from a CreateProfileDlgJPanel, sets their
 * texts and registers this object as their listener. onInitDialog fills the provider combo and the
 * profile list, then calls enableButtons. Every name edit, radio or checkbox change and list
 * selection runs enableButtons again. onOk checks the name, resolves the provider, creates a user
 * or system profile and opens the provider's editConnection. If editConnection returns false, the
 * profile is removed again; otherwise the name is written back to the caller's array.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCProvider;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.SybComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance listens to its own text field, radio buttons, checkbox and list, so every control
 * change leads back to the shared enableButtons logic.
 */
class CreateProfileDlg extends DefaultSCPageController
                        implements ScjResourceConstants, ItemListener, DocumentListener, ListSelectionListener, IConstants, IHelpConstants {
    
    
    private ScjSession _session;
    private ScjViewerSupport _viewerSupport;
    /**
     * Taken from the viewer support once in the constructor. fillProviderCombo uses it to fill the
     * combo, and onOk uses it to find the provider of a copied profile.
     */
    private Providers _providers;
    
    private  JLabel _jlabel_name;
    private SCTextField _jtextf_name;
    private JLabel _jlabel_description;
    private SCTextArea _jtexta_description;
    private JRadioButton _jradiob_newProfile;
    private JLabel _jlabel_provider;
    private SybComboBox<Object> _jcombo_provider;
    private JRadioButton _jradiob_copyProfile;
    private JLabel _jlabel_list;
    private SCMultiList _scmultil_list;
    private JCheckBox _jcheckb_allUsers;
    private JCheckBox _jcheckb_firstTimeStart;
    
    //An array to set the new Profile name;
    private String[] _newProfileName;
    
    
    /**
     * @param dialogSupport :          a DialogSupport object
     * @param session   :           the current session of SCJ
     * @param viewerSupport  :    separate object providing SCjViewer functionality
     * @param newProfileName :   receives the name of the created profile in its first element
     */
    CreateProfileDlg( final SCDialogSupport dialogSupport, final ScjSession session, 
                        final ScjViewerSupport viewerSupport, final String[] newProfileName ) {
        // The panel is created here and handed to the superclass. The fields below are then read
        // back from getJPanel, so they share the same component instances.
        super(dialogSupport, new CreateProfileDlgJPanel() );
        _session = session;
        _viewerSupport = viewerSupport;
        _providers = _viewerSupport.getProviders();
        _newProfileName = newProfileName;
        
        final CreateProfileDlgJPanel jpanel = (CreateProfileDlgJPanel)getJPanel();
        _jlabel_name = jpanel.jlabel_name;
        _jtextf_name = jpanel.jtextf_name;
        _jlabel_description = jpanel.jlabel_description;
        _jtexta_description = jpanel.jtexta_description;
        // The description area gets the label's font, so the typed text matches the dialog's label
        // style.
        _jtexta_description.setFont(_jlabel_description.getFont());
        _jradiob_newProfile = jpanel.jradiob_newProfile;
        _jlabel_provider = jpanel.jlabel_provider;
        _jcombo_provider = jpanel.jcombo_provider;
        _jradiob_copyProfile = jpanel.jradiob_copyProfile;
        _jlabel_list = jpanel.jlabel_list;
        _scmultil_list = jpanel.scmultil_list;
        _jcheckb_allUsers = jpanel.jcheckb_allUsers;
        _jcheckb_firstTimeStart = jpanel.jcheckb_firstTimeStart;

        // Set labels using text from the resource file.
        _jlabel_name.setText(_session.getString("STR_CREATE_PROF_NAME"));
        _jlabel_name.setLabelFor(_jtextf_name);
        _jlabel_description.setText(_session.getString("STR_CREATE_PROF_DESC"));
        _jlabel_description.setLabelFor(_jtexta_description);
        _jlabel_provider.setText(_session.getString("STR_CREATE_PROF_PLUGIN"));
        _jlabel_provider.setLabelFor(_jcombo_provider);
        _jradiob_newProfile.setText(_session.getString("STR_CREATE_PROF_NEW_BTN"));
        _jradiob_copyProfile.setText(_session.getString("STR_CREATE_PROF_CPY_BTN"));
        _jlabel_list.setText(_session.getString("STR_CREATE_PROF_EXIST_LBL"));
        _jlabel_list.setLabelFor(_scmultil_list);
   
        // Single selection keeps the list to at most one chosen row. onOk turns that row into
        // exactly one profile to copy.
        _scmultil_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _scmultil_list.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        // Builds the comma-separated column headings. Their order (name, plugin, access,
        // description) must match the four values that fillProfileList adds to each row.
        final StringBuffer strBuf = new StringBuffer(  
            _session.getString("STR_CONNPROF_CONNPROF"));
        strBuf.append(", ");
        strBuf.append(_session.getString("STR_CONNPROF_PLUGIN"));
        strBuf.append(", ");
        strBuf.append(_session.getString("STR_CONNPROF_ACCESS"));
        strBuf.append(", ");
        strBuf.append(_session.getString("STR_CONNPROF_DESCRIPTION"));
        _scmultil_list.setColumnHeadings(strBuf.toString());
        
        //Set all the columns to a certain width, so that longer text does not look so bad;
        _scmultil_list.setColumnWidths("150, 180, 100, 200");
        // Column 0 shows an icon next to its text. This matches the addRowWithIcon call, which
        // puts the profile icon beside the name.
        _scmultil_list.setColumnHasIconTextData(0,	true);
        _scmultil_list.getScrollPane().setPreferredSize(new Dimension(300, 100));
        
        _jcheckb_allUsers.setText(_session.getString("STR_CREATE_PROF_ALL_USERS"));
        // Creating a profile for all users needs a writable repository. onOk checks the same
        // condition again before it creates a system profile.
        _jcheckb_allUsers.setEnabled(_session.isSCRepositoryWriteable());
        _jcheckb_firstTimeStart.setText(_session.getString("STR_CREATE_PROF_FIRST_TIME"));
        // Starts disabled. enableButtons enables it only while the all-users checkbox is selected.
        _jcheckb_firstTimeStart.setEnabled(false);

        _jcombo_provider.setRenderer(new DropDownRenderer());
        
        // The document listener catches each keystroke in the name field, so the OK button follows
        // the name as it is typed.
        _jtextf_name.getDocument().addDocumentListener(this);
        _jcheckb_allUsers.addItemListener(this);
        _jradiob_newProfile.addItemListener(this);
        _jradiob_copyProfile.addItemListener(this);
        _scmultil_list.addListSelectionListener(this);
        
    }

    /**
     * Fills the provider combo and the profile list and sets the initial button state.
     */
    public void onInitDialog() {
        
        // Both fill calls must come before enableButtons, because enableButtons reads the list's
        // row count and the current selection.
        fillProviderCombo();
        fillProfileList();
        enableButtons();
        
        _jtextf_name.requestFocusInWindow();
    }
    
    /* (non-Javadoc)
     * @see com.sybase.central.DefaultSCPageController#onHelp()
     */
    public void onHelp() {
        _session.showHelpIndex("HELP_CREATEPROFILEDLG_INDEX", _dialogSupport);
        
    }

    private void fillProfileList(){

        Vector dataVect = null;
        Enumeration connProfList = null;
        ConnectionProfile connProf = null;
        String userAccess = null;

        _scmultil_list.clear();
        // Each enumerated profile becomes one row. onOk walks this same enumeration again to find
        // the profile behind the selected row.
        connProfList =  _session.getConnectionProfilesKey().getConnectionProfiles();
        while (connProfList.hasMoreElements()) {

            connProf = (ConnectionProfile) connProfList.nextElement();

            // Determine if this connection profile applies to just this user
            // or all users.
            userAccess = _session.getString("STR_CONNPROF_THIS_USER");
            // The access column defaults to "this user" and switches to "all users" only for
            // system profiles.
            if (connProf.isSystemProfile()) {
                userAccess = _session.getString("STR_CONNPROF_ALL_USERS");
            }

            // Add the connection profile
            dataVect = new Vector();
            dataVect.addElement(connProf.getName());
            dataVect.addElement(connProf.getProviderName());
            dataVect.addElement(userAccess);
            dataVect.addElement(connProf.getDescription());
            _scmultil_list.addRowWithIcon(JCOMP_CONN_PROFILE_ICON, dataVect);
        }

        // Sorting changes only the displayed order. onOk asks for the selected model index and
        // counts along the enumeration to that position, so the model order must follow the
        // enumeration order.
        _scmultil_list.sort();
        
        //  select the first one in the list
        if (_scmultil_list.getRowCount() > 0) {
            // Selects the first row when there is one, so copy mode starts with a selection and OK
            // can be enabled straight away.
            _scmultil_list.setRowSelectionInterval(0, 0);
        }

    }

    private void fillProviderCombo() {
        ProviderEntry pEntry = null;
        Enumeration providerEnu = _providers.getProviderList();
        while (providerEnu.hasMoreElements()) {

            pEntry = (ProviderEntry) providerEnu.nextElement();
            // Only providers that are loaded and support connection profiles are offered. An
            // unloaded provider never appears in the combo.
            if (pEntry.isLoaded() && pEntry.getProvider().supportsConnectionProfiles())
                _jcombo_provider.addItem(pEntry);
        }
    }

    private void enableButtons() {
        
        // With no profiles to copy, the copy radio button is disabled.
        if (_scmultil_list.getRowCount() < 1 ) {
            _jradiob_copyProfile.setEnabled(false);
            _jlabel_list.setEnabled(false);
            _scmultil_list.setEnabled(false);
        }
        
        _jcheckb_firstTimeStart.setEnabled(_jcheckb_allUsers.isSelected());
        
        // The provider controls are active only in new-profile mode, and the list controls only in
        // copy mode.
        _jlabel_provider.setEnabled(_jradiob_newProfile.isSelected());
        _jcombo_provider.setEnabled(_jradiob_newProfile.isSelected());
        _jlabel_list.setEnabled(_jradiob_copyProfile.isSelected());
        _scmultil_list.setEnabled(_jradiob_copyProfile.isSelected());
        
        // OK is allowed only with a non-blank name, plus either new-profile mode or copy mode with
        // a selected row. The first button code is passed when these hold, the second otherwise.
        if ((_jtextf_name.getText().trim().length() > 0)
            && ((_jradiob_newProfile.isSelected())
                || (_jradiob_copyProfile.isSelected() && _scmultil_list.getSelectedRow() >= 0))) {
            
                _dialogSupport.setEnabledStandardButtons(11);
            
        } else {
            
             _dialogSupport.setEnabledStandardButtons(10);
        }
            
    }

    /**
     * @return: if the profile was created successfully return true;
     * 
     * @see com.sybase.central.DefaultSCPageController#onOk()
     */
    public boolean onOk() {
        
        ConnectionProfilesKey connProfKey = null;

        // Get the name for the new connection profile from the user, check
        // if for duplicate name
        final String name = _jtextf_name.getText().trim();
        
        // Get the description for the new connection profile and
        // truncate it if it exceeds the maximum length
        String description = _jtexta_description.getText().trim();

        // A description of 256 characters is kept whole. Longer ones are cut to their first 255
        // characters; for example, 300 characters become 255.
        if ((description != null) && (description.length() > 256)) {
            description = description.substring(0, 255);
        }
 
        connProfKey = _session.getConnectionProfilesKey();
        // A name that is already in use shows an error and returns false before any profile is
        // created.
        if (connProfKey.hasConnectionProfile(name)) {
            _viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
                _session.getString("ERR_NEWCONN_DUPLICATE_PROFILE"),
                JOptionPane.ERROR_MESSAGE);
            return false;

        }

        // Get the provider, provider id, and ConnectionProfile
        ConnectionProfile copyProfDat = null;
        SCProvider provider = null;
        String providerName = null;
        String providerId = null; 

        // Get the provider and provider name
        if (!_jradiob_newProfile.isSelected()) {

            // OK button is disabled if no copy provider profile has been selected
            Enumeration connProfList;
            int count = 0;
            // Counts along the profile enumeration until the position equals the selected model
            // index. The enumeration is restarted from the session so that it matches the order
            // fillProfileList used.
            final int selectedRow = _scmultil_list.getSelectedModelIndex();
            connProfList = _session.getConnectionProfilesKey().getConnectionProfiles();
            while (connProfList.hasMoreElements()) {

                copyProfDat = (ConnectionProfile) connProfList.nextElement();
                if (count == selectedRow)
                break;
                count++;
            }

            ProviderEntry pEntry = null;
            if (copyProfDat != null) {
                providerName = copyProfDat.getProviderName();
                // Finds the provider by comparing each entry's name with the provider name stored
                // in the copied profile. If nothing matches, provider stays null and the error
                // below is shown.
                Enumeration providerList = _providers.getProviderList();
                while (providerList.hasMoreElements()) {
                    pEntry = (ProviderEntry) providerList.nextElement();
                    final String name2 = pEntry.getName();
                    if (name2.equals(providerName)) {
                        provider = pEntry.getProvider();
                        providerId = pEntry.getProviderId();

                        break;
                    }
                }
            }

        } else {

            // In new-profile mode, the provider, its display name and its id all come from the
            // entry selected in the combo.
            provider = ((ProviderEntry) _jcombo_provider.getSelectedItem()).getProvider();
            providerName = provider.getDisplayName();
            providerId = ((ProviderEntry) _jcombo_provider.getSelectedItem()).getProviderId();
        }

        // If a provider wasn't chosen display the error and return false.
        if (provider == null) {

            _viewerSupport.messageBoxString(
                _dialogSupport.getJDialog(),
                 _session.getString("ERR_CONNPROF_PLUGIN_NOT_LOADED"),
                JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Create the ConnectionProfile
        ConnectionProfile connProfDat = null;

        boolean openProp = true;
        JFrame parent = null;

        if (_jcheckb_allUsers.isSelected()) {
            // Checked again because the checkbox state alone does not prove that the repository is
            // writable. In that case onOk returns false without a message.
            if (!_session.isSCRepositoryWriteable()) return false;

            // Only a system profile receives the first-time-start flag. A user profile is created
            // without it.
            connProfDat = connProfKey.createSystemConnectionProfile(
                name, description, false, providerName,
                providerId, copyProfDat, _jcheckb_firstTimeStart.isSelected());

        } else {
            connProfDat = connProfKey.createUserConnectionProfile(
                name, description, false, providerName,
                providerId, copyProfDat);

        }

        // Use the nearest JFrame above the dialog, if any, as the parent
        // for the editConnection call below.
        parent = findParentJFrame();

        // open the connection profile property dialog
        openProp = provider.editConnection( parent, connProfDat.getDataProfilesKey() );

        // remove the connection profile if we were unable to open the
        // property dialog
        if (!openProp) {

            // If editConnection returns false, the profile just created is removed, so no profile
            // without edited properties is left behind.
            connProfKey.removeConnectionProfile(connProfDat);
            return false;
        }

        // The caller's array receives the name in element 0, and only on this success path.
        _newProfileName[0] = name;

        return true;
    }

    private JFrame findParentJFrame() {
        // Walks up the parent chain until it reaches a JFrame. It returns null when there is none,
        // and that null is then passed on to editConnection.
        Container parent = _dialogSupport.getJDialog().getParent();
        while (parent != null && !(parent instanceof JFrame)) {
            //loop till the top
            parent = parent.getParent();
        }
   
        return (JFrame)parent;
    }

    public void releaseResources() {
        
        // Listeners are removed before the fields are set to null. This stops a late event from
        // calling enableButtons on released components.
        _jcheckb_allUsers.removeItemListener(this);
        _jtextf_name.getDocument().removeDocumentListener(this);
        _jradiob_newProfile.removeItemListener(this);
        _jradiob_copyProfile.removeItemListener(this);
        _scmultil_list.removeListSelectionListener(this);
        
        _session = null;
        _viewerSupport = null;
        _jlabel_name = null;
        _jtextf_name = null;
        _jlabel_description = null;
        _jtexta_description = null;
        _jradiob_newProfile = null;
        _jlabel_provider = null;
        _jcombo_provider = null;
        _jradiob_copyProfile = null;
        _jlabel_list = null;

        // The list releases its own resources before the reference is dropped.
        _scmultil_list.releaseResources();
        _scmultil_list = null;
        _jcheckb_allUsers = null;
        _providers = null;
        _newProfileName = null;
        
        super.releaseResources();
    }

    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    public void changedUpdate(DocumentEvent documentEvent) {
        enableButtons();
    }

    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    public void insertUpdate(DocumentEvent documentEvent) {
        // Insertions and removals both go to changedUpdate, so any change to the name text
        // re-evaluates the buttons.
        changedUpdate(documentEvent);
    }

    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
     */
    public void removeUpdate(DocumentEvent documentEvent) {
        changedUpdate(documentEvent);

    }

    /* (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent itemEvent) {
        // Refreshes the enabled states first, then moves focus to the control that matches the
        // selected radio button.
        enableButtons();
     // set the focus - now that the state of buttons has changed
        
        if (_jradiob_newProfile.isSelected()) {
            _jcombo_provider.requestFocusInWindow();
            
        } else if (_jradiob_copyProfile.isSelected()) {
            
            _scmultil_list.requestFocusInWindow();
        }

        // Focus is requested for the all-users checkbox last. When that checkbox caused the event,
        // it therefore keeps the focus instead of the radio-dependent control.
        if (itemEvent.getSource() == _jcheckb_allUsers) {
            _jcheckb_allUsers.requestFocusInWindow();
        }
        
        
    }

    /* (non-Javadoc)
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent listSelectedEvent) {
      // Only events from the list's own selection model re-evaluate the buttons.
      if (listSelectedEvent.getSource() == _scmultil_list.getSelectionModel()) {
     
        enableButtons();
     }
    }
    
    
 /**
  * A separate Renderer class is needed to get the correct layout for combo box items.
  *
  */
    static class DropDownRenderer extends DefaultListCellRenderer {
    
    /**
     * The superclass call sets the selection colors and the default text. The text is then
     * replaced by the provider's display name and the plugin icon is added. A null value, as when
     * the combo is empty, keeps the defaults.
     */
    public Component getListCellRendererComponent( final JList jlist, final Object object, final int index, final boolean isSelected,
            final boolean cellHasFocus ) {
        
        super.getListCellRendererComponent( jlist, object, index, isSelected, cellHasFocus );
      
        if ( object != null ) {
            final ProviderEntry entry = ( ProviderEntry ) object;
            setText( entry.getProvider().getDisplayName() );
            setIcon( SCImageLoader.getImageIcon( "plugin16", 1006 ) );
        }
        
        return this;
    }
  } //end of DropDownRenderer

}
/**
 * end of CreateProfileDlg.class
 */
