/*
 * Lets a user import connection profiles from a .cpr file, either into their own profiles or, when
 * the repository allows it, into the shared profiles. The file is chosen by text or with Browse.
 * On OK, importProfiles loads the file into its own BaseRepository and checks every profile before
 * creating any. Errors keep the dialog open with a message. Preferences are saved only after a
 * successful import.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybMessageFormat;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The page of the Import dialog of the connection profiles: reads the profiles of a .cpr file
 * (as the Export button writes them) into the user's profiles or, shared, into the profiles of
 * all users.
 */
class ImportConnectionProfileDlg extends DefaultSCPageController implements ActionListener {

    private ScjSession _session;
    private ScjViewerSupport _viewerSupport;
    /**
     * Package-visible, so code outside the page can fill the file name and the check boxes.
     */
    JTextField _fileName = new JTextField(30);
    private SCButton _browse = new SCButton(ScjSession.getString("STR_IMPORT_BROWSE_BTN"));
    SCCheckBox _allUsers = new SCCheckBox(ScjSession.getString("STR_IMPORT_ALL_USERS"));
    SCCheckBox _firstTime = new SCCheckBox(ScjSession.getString("STR_IMPORT_FIRST_TIME"));

    ImportConnectionProfileDlg(SCDialogSupport dialogSupport, ScjSession session,
            ScjViewerSupport viewerSupport) {
        super(dialogSupport, new JPanel(new GridBagLayout()));
        _session = session;
        _viewerSupport = viewerSupport;
        JPanel panel = getJPanel();
        GridBagConstraints c = new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 8, 4, 8), 0, 0);
        SCLabel label = new SCLabel(ScjSession.getString("STR_IMPORT_FILENAME_LABEL"));
        label.setLabelFor(_fileName);
        panel.add(label, c);
        c.gridy = 1;
        c.gridwidth = 1;
        panel.add(_fileName, c);
        c.gridx = 1;
        c.weightx = 0;
        panel.add(_browse, c);
        c.gridx = 0;
        c.gridwidth = 2;
        c.gridy = 2;
        panel.add(_allUsers, c);
        c.gridy = 3;
        panel.add(_firstTime, c);
        // The all-users option is available only when the shared repository is writeable.
        _allUsers.setEnabled(_session.isSCRepositoryWriteable());
        // Enabled only while the all-users box is checked, as actionPerformed sets it. It is used
        // only for all-users imports.
        _firstTime.setEnabled(false);
        _allUsers.addActionListener(this);
        _browse.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _allUsers) {
            _firstTime.setEnabled(_allUsers.isSelected());
        } else if (e.getSource() == _browse) {
            // Offers a single filter, for .cpr files.
            SybFileFilter[] filters = { new SybFileFilter("cpr", _session.getString("STR_CPR_FILTER")) };
            File f = Utilities.showFileChooser(_dialogSupport.getJDialog(),
                    _session.getUserPrefRepositoryInfo().getLastBrowseDir(), filters, false);
            if (f != null) {
                // Remembers the chosen file's folder, so the next Browse starts there.
                _session.getUserPrefRepositoryInfo().setLastBrowseDir(f.getParent());
                _fileName.setText(f.getPath());
            }
        }
    }

    @Override
    public boolean onOk() {
        // The file name is trimmed. The first-time value is passed even when its box is disabled
        // but still checked, and importProfiles uses it only when allUsers is true.
        String error = importProfiles(new File(_fileName.getText().trim()), _allUsers.isSelected(),
                _firstTime.isSelected());
        if (error != null) {
            _viewerSupport.messageBoxString(_dialogSupport.getJDialog(), error, JOptionPane.ERROR_MESSAGE);
            // Returning false keeps the dialog open after the error message.
            return false;
        }
        // User preferences are always saved; the shared preferences are saved only for an
        // all-users import.
        ScjSession.saveUserPreferences();
        if (_allUsers.isSelected()) {
            _session.saveSCPreferences();
        }
        return super.onOk();
    }

    /**
     * Adds the profiles of the file; returns the error text, or null when all were added. No
     * profile is added when one of them has the name of an existing profile.
     */
    String importProfiles(File file, boolean allUsers, boolean firstTimeStart) {
        BaseRepository rep = new BaseRepository(false);
        rep.setFileName(file.getPath());
        try {
            // A missing file, or any path that is not a regular file, gets the same format error
            // as a failed load. Only an IOException gets the general import error.
            if (!file.isFile() || !rep.load(false)) {
                return _session.getString("ERR_CONN_PROF_IMPORT_FORMAT");
            }
        } catch (IOException ex) {
            return _session.getString("ERR_CONN_PROF_IMPORT");
        }
        RepositoryKey profilesKey = rep.openKey("ConnectionProfiles", true);
        ArrayList<ConnectionProfile> read = new ArrayList<ConnectionProfile>();
        // With no ConnectionProfiles key there are no names, so read stays empty and the format
        // error is returned below.
        Enumeration names = profilesKey == null ? null : profilesKey.getKeyNames();
        while (names != null && names.hasMoreElements()) {
            ConnectionProfile cp = new ConnectionProfile(profilesKey, (String) names.nextElement(), false);
            // Every profile is checked before any is created, so a bad or clashing profile leaves
            // the existing profiles unchanged.
            if (cp.getName() == null || cp.getProviderName() == null) {
                return _session.getString("ERR_CONN_PROF_IMPORT_FORMAT");
            }
            // Any profile whose name already exists stops the whole import, and the error names
            // that profile.
            if (_session.getConnectionProfilesKey().hasConnectionProfile(cp.getName())) {
                return SybMessageFormat.format(_session.getString("ERR_CONN_PROF_IMPORT_EXISTS"),
                        new Object[] { cp.getName() });
            }
            read.add(cp);
        }
        if (read.isEmpty()) {
            return _session.getString("ERR_CONN_PROF_IMPORT_FORMAT");
        }
        // Only runs when every profile passed the checks above.
        for (ConnectionProfile cp : read) {
            if (allUsers) {
                _session.getConnectionProfilesKey().createSystemConnectionProfile(cp.getName(),
                        cp.getDescription(), false, cp.getProviderName(), cp.getProviderId(), cp,
                        firstTimeStart);
            } else {
                _session.getConnectionProfilesKey().createUserConnectionProfile(cp.getName(),
                        cp.getDescription(), false, cp.getProviderName(), cp.getProviderId(), cp);
            }
        }
        return null;
    }

    @Override
    public void releaseResources() {
        // Listeners are removed and references dropped before the superclass releases its own
        // resources.
        _allUsers.removeActionListener(this);
        _browse.removeActionListener(this);
        _session = null;
        _viewerSupport = null;
        super.releaseResources();
    }
}
