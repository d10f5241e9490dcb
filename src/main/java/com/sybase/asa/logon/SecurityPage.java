/*
 * Provides a Swing form that edits an encryption connection parameter through a checkbox, an
 * encryption type choice and TLS certificate fields. setInitialValue parses a value such as
 * "TLS(fips=y;trusted_certificates=c.crt)" into the controls. getEncryptionParameterValue rebuilds
 * the value from them in a fixed order. enableControls recomputes which controls are enabled after
 * each load and after each change reported to actionPerformed. configureForHANADataLake has to be
 * called before setInitialValue for its forced TLS settings to be applied, and destroy detaches
 * the listeners at the end.
 */
package com.sybase.asa.logon;

import com.sybase.mobilink.plugin.Preferences;
import com.sybase.util.Fortify;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.UserDataComboBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * This class supports the form that manages details of the encryption connection parameter.
 *
 */
class SecurityPage extends JPanel implements ActionListener {

    //
    // Controls
    //
    private SybCheckBox _enableEncryption;
    private JPanel _encryptionPanel;
    private Object _enablingCookie;
    private SybLabel _encryptionTypeLabel;
    private UserDataComboBox _encryptionType;
    private SybLabel _acceptCertificateLabel;
    private SybLabel _certificateLocationLabel;
    private UserDataComboBox _certificateLocation;
    private SybLabel _certificateFileLabel;
    private JTextField _certificateFile;
    private SybButton _browse;
    private SybLabel _certificateCompanyLabel;
    private JTextField _certificateCompany;
    private SybLabel _certificateUnitLabel;
    private JTextField _certificateUnit;
    private SybLabel _certificateNameLabel;
    private JTextField _certificateName;
    private SybCheckBox _useFIPS;
    private JTextField _other;
    private SybLabel _otherLabel;

    //Set when used with a HANA data lake dialog
    private boolean _isForHDL = false;

    //
    // Preferences
    //
    private final static String SAVE_PREFIX = "SQLA_SECURITY";
    /**
     * Preference key, read and written under SAVE_PREFIX, that stores the folder of the last
     * certificate chosen with the browse button, so the next browse opens there.
     */
    private final static String SAVE_LAST_CERTIFICATE_FOLDER = "lastCertificateFolder";

    SecurityPage(final String id) {
        super(new GridBagLayout());
        setName(id);
        final LogonResourcesBase res = LogonResourcesBase.getBundle();

        // Main layout starts
        //
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        _enableEncryption = new SybCheckBox(res.get("SQLA_SECURITY_ENABLE_ENCRYPTION_CB"));
        _enableEncryption.addActionListener(this);
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the checkbox spans the whole
        // first row, and the same holds for every later constraint with width 0.
        this.add(_enableEncryption, new GridBagConstraints(0, 0, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

        _encryptionPanel = new JPanel(new GridBagLayout());
        this.add(_encryptionPanel, new GridBagConstraints(0, 1, 0, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 0));
        
        _encryptionTypeLabel = new SybLabel(res.get("SQLA_SECURITY_ENCRYPTION_TYPE_LABEL"));
        // The visible strings are localized, but enableControls, setInitialValue and
        // getEncryptionParameterValue select and test by the fixed user-data keys, so the logic
        // does not depend on the display language.
        _encryptionType = new UserDataComboBox(new String[]{res.get("SQLA_SECURITY_SIMPLE"), res.get("SQLA_SECURITY_TLS")},
        		new Object[]{"SQLA_SECURITY_SIMPLE", "SQLA_SECURITY_TLS"});
        _encryptionType.addActionListener(this);
        _encryptionTypeLabel.setLabelFor(_encryptionType);

        _encryptionPanel.add(_encryptionTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 10, 5), 
                0, 0));
        _encryptionPanel.add(_encryptionType, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 
                0, 0));

        _certificateLocation = new UserDataComboBox(new String[]{
                res.get("SQLA_SECURITY_USE_CERTIFICATES_IN_OS_STORE"),
                res.get("SQLA_SECURITY_USE_CERTIFICATES_IN_FILE")},
                new Object[]{ "SQLA_SECURITY_USE_CERTIFICATES_IN_OS_STORE", "SQLA_SECURITY_USE_CERTIFICATES_IN_FILE"});
        _certificateLocation.addActionListener(this);

        _certificateLocationLabel = new SybLabel(res.get("SQLA_SECURITY_CERTIFICATE_LABEL"));
        _certificateLocationLabel.setLabelFor(_certificateLocation);
        _encryptionPanel.add(_certificateLocationLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 
                0, 0));

        _encryptionPanel.add(_certificateLocation, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 
                0, 0));

        _certificateFileLabel = new SybLabel(res.get("SQLA_SECURITY_FILE_LABEL"));
        _certificateFile = new JTextField();
        _certificateFileLabel.setLabelFor(_certificateFile);

        _browse = new SybButton(res.get("SQLA_SECURITY_BROWSE_BUTTON"));
        _browse.addActionListener(this);

        final JPanel certificateFilePanel = new JPanel(new GridBagLayout());
        certificateFilePanel.add(_certificateFileLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 20, 0, 5), 0, 
                0));

        certificateFilePanel.add(_certificateFile, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 
                0, 0));
        certificateFilePanel.add(_browse, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 
                0, 0));
        // The file label, text field and browse button share one nested row so the field can
        // stretch between them. Grid row 3 is left unused, so the accept-certificate label follows
        // in row 4.
        _encryptionPanel.add(certificateFilePanel, new GridBagConstraints(0, 2, 0, 1, 1.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 
                0, 0));

        _acceptCertificateLabel = new SybLabel(res.get("SQLA_SECURITY_ACCEPT_CERTIFICATE_LABEL"));
        _encryptionPanel.add(_acceptCertificateLabel, new GridBagConstraints(0, 4, 0, 1, 1.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 0), 
                0, 0));

        _certificateCompany = new JTextField();
        _certificateCompanyLabel = new SybLabel(res.get("SQLA_SECURITY_CERTIFICATE_COMPANY"));
        _certificateCompanyLabel.setLabelFor(_certificateCompany);
        _encryptionPanel.add(_certificateCompanyLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

        _encryptionPanel.add(_certificateCompany, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 
                0, 0));

        _certificateUnit = new JTextField();
        _certificateUnitLabel = new SybLabel(res.get("SQLA_SECURITY_CERTIFICATE_UNIT"));
        _certificateUnitLabel.setLabelFor(_certificateUnit);
        _encryptionPanel.add(_certificateUnitLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

        _encryptionPanel.add(_certificateUnit, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 
                0, 0));

        _certificateName = new JTextField();
        _certificateNameLabel = new SybLabel(res.get("SQLA_SECURITY_CERTIFICATE_NAME"));
        _certificateNameLabel.setLabelFor(_certificateName);
        _encryptionPanel.add(_certificateNameLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

        _encryptionPanel.add(_certificateName, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 
                0, 0));

        _useFIPS = new SybCheckBox(res.get("SQLA_SECURITY_USE_FIPS_CB"));
        _encryptionPanel.add(_useFIPS, new GridBagConstraints(0, 8, 0, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 
                0, 0));

        _other = new JTextField();
        _otherLabel = new SybLabel(res.get("SQLA_SECURITY_OTHER_LABEL"));
        _otherLabel.setLabelFor(_other);
        _encryptionPanel.add(_otherLabel, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(15, 0, 0, 5), 0, 0));

        _encryptionPanel.add(_other, new GridBagConstraints(1, 9, 0, 1, 1.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 0, 0), 
                0, 0));

        //This will push all 'real' content up to the top
        _encryptionPanel.add(Box.createVerticalGlue(), new GridBagConstraints(0, 99, 0, 1, 0.0, 1.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 
                0, 0));

        // The checkbox starts unselected, so this first call leaves everything except the checkbox
        // disabled until a value is loaded or the user ticks it.
        enableControls();
    }

    /**
     * Enabling cascades in three levels: the checkbox gates the type choice, TLS gates the
     * certificate controls, and the file location gates the file field and browse button. For
     * example, checked with TLS and the OS store enables the company, unit and name fields but
     * keeps the file field and browse button disabled. Controls are only enabled or disabled here
     * and their contents are never cleared.
     */
    private void enableControls() {
        final boolean enabled = _enableEncryption.isSelected();
        _encryptionTypeLabel.setEnabled(enabled);
        /*
         * For HDL dialog, make this read only
         */
        _encryptionType.setEnabled(enabled && (!_isForHDL));
        // The non-short-circuit & still gives the right boolean. The right side compares the
        // selected user data with the same key literal that was passed to the combo box.
        final boolean tlsEnabled = enabled & _encryptionType.getSelectedUserData() == "SQLA_SECURITY_TLS";
        _certificateLocationLabel.setEnabled(tlsEnabled);
        _certificateLocation.setEnabled(tlsEnabled);
        _acceptCertificateLabel.setEnabled(tlsEnabled);
        _certificateCompanyLabel.setEnabled(tlsEnabled);
        _certificateCompany.setEnabled(tlsEnabled);
        _certificateUnitLabel.setEnabled(tlsEnabled);
        _certificateUnit.setEnabled(tlsEnabled);
        _certificateNameLabel.setEnabled(tlsEnabled);
        _certificateName.setEnabled(tlsEnabled);
        // FIPS applies only to TLS, so it follows tlsEnabled rather than the plain checkbox state.
        _useFIPS.setEnabled(tlsEnabled);
        /*
         * For HDL dialog, make this read only
         */
        _other.setEnabled(tlsEnabled && (!_isForHDL));
        _otherLabel.setEnabled(tlsEnabled);
        // Example: TLS selected with the "in file" location gives true. Switching to the OS store
        // turns this false, and the typed path stays in the disabled field.
        final boolean fileEnabled = tlsEnabled & _certificateLocation.getSelectedUserData() == "SQLA_SECURITY_USE_CERTIFICATES_IN_FILE";
        _certificateFileLabel.setEnabled(fileEnabled);
        _certificateFile.setEnabled(fileEnabled);
        _browse.setEnabled(fileEnabled);
    }

    /**
     * Called by parent dialog to initialise use for HANA data lake
     */
    void configureForHANADataLake() {
        /*
         * Set as being for HANA data lake. TLS is the only option.
         */
        _isForHDL = true;
    }
    
    /**
     * Maps the parameter text onto the controls. Null, empty or NONE (any case) clears the
     * checkbox. SIMPLE selects simple encryption, and any other text is treated as TLS with
     * optional name=value pairs inside the outermost parentheses. A missing '(' or ')', or empty
     * "()", leaves TLS selected with no fields filled. The labeled block lets those cases break
     * out and still reach the HANA data lake override and enableControls below.
     */
    void setInitialValue(String value) {
        parse: if (value == null || value.isEmpty() || value.equalsIgnoreCase("NONE")) {
            _enableEncryption.setSelected(false);
        } else {
            _enableEncryption.setSelected(true);
            if (value.equalsIgnoreCase("SIMPLE")) {
                _encryptionType.setSelectedByUserData("SQLA_SECURITY_SIMPLE");
            } else {
                _encryptionType.setSelectedByUserData("SQLA_SECURITY_TLS");

                int start = value.indexOf('(');
                if (start == -1) {
                    break parse;
                }

                int end = value.lastIndexOf(')');
                if (end == -1) {
                    break parse;
                }

                // Catches "TLS()", where the parentheses are adjacent and there are no pairs to
                // parse.
                if ((start + 1) == end) {
                    break parse;
                }

                //Pick out name value pairs
                String[] allParms = value.substring((start + 1), end).split(";");
                for (String parm : allParms) {
                    // Pieces without '=' are dropped silently. Only the first '=' splits, so
                    // "a=b=c" gives the name "a" and the value "b=c".
                    int nvSep = parm.indexOf('=');
                    if (nvSep == -1) {
                        continue;
                    } 
                    String parmName = parm.substring(0, nvSep);
                    String parmValue = parm.substring(nvSep + 1);
                    //Unpack into fields as appropriate
                    if (parmName.equalsIgnoreCase("FIPS")) {
                        // Only "Y" in any case ticks FIPS; any other value, such as "yes" or "1",
                        // clears it.
                        _useFIPS.setSelected(parmValue.equalsIgnoreCase("Y") ? true : false);
                    } else if (parmName.equalsIgnoreCase("TRUSTED_CERTIFICATE") || 
                                parmName.equalsIgnoreCase("TRUSTED_CERTIFICATES")) {
                        // Both the singular and the plural key are accepted. An empty value or "*"
                        // means the OS certificate store, and anything else is kept as a file
                        // path, e.g. "trusted_certificates=c:\certs\ca.crt" selects the file
                        // location and fills the field.
                        if ((parmValue.isEmpty()) || parmValue.equals("*")) {
                            _certificateLocation.setSelectedByUserData("SQLA_SECURITY_USE_CERTIFICATES_IN_OS_STORE");
                        } else {
                            _certificateLocation.setSelectedByUserData("SQLA_SECURITY_USE_CERTIFICATES_IN_FILE");
                            _certificateFile.setText(parmValue);
                        }
                    } else if (parmName.equalsIgnoreCase("CERTIFICATE_COMPANY")) {
                        _certificateCompany.setText(parmValue);
                    } else if (parmName.equalsIgnoreCase("CERTIFICATE_NAME")) {
                        _certificateName.setText(parmValue);
                    } else if (parmName.equalsIgnoreCase("CERTIFICATE_UNIT")) {
                        _certificateUnit.setText(parmValue);
                    } else {
                        // Pairs with unrecognized names are kept verbatim in the "other" field and
                        // joined with ';'. They are appended to whatever the field already holds,
                        // e.g. "tls_type=rsa" then "direct=yes" gives "tls_type=rsa;direct=yes".
                        String otherText = _other.getText();
                        if (!otherText.isEmpty()) {
                            otherText = otherText  + ";";
                        } 
                        otherText = otherText + parmName + "=" + parmValue;
                        _other.setText(otherText);
                    }
                }
            }
        }
        // Runs after parsing, so in HANA data lake mode it overrides whatever the value held. The
        // checkbox is forced on and locked, TLS is fixed, and the parsed "other" text is replaced
        // by a fixed one.
        if (_isForHDL) {
            //Encryption cannot be switched off on HANA DL
            _enableEncryption.setEnabled(false);
            //Set enabled and TLS as required for HANA DL dialog
            _enableEncryption.setSelected(true);
            _encryptionType.setSelectedByUserData("SQLA_SECURITY_TLS");
            _encryptionType.setEnabled(false);
            _other.setText("tls_type=rsa;direct=yes");
            _other.setEnabled(false);
        }
        // Needed after every load, because setSelected and setSelectedByUserData calls made from
        // code here do not pass through the enable logic before this point.
        enableControls();
    }

    /**
     * Builds the parameter text from the current controls and is the counterpart of
     * setInitialValue. It returns null when encryption is off and "SIMPLE" for simple encryption.
     * Otherwise it emits "TLS(...)" with non-blank entries in the fixed order fips,
     * trusted_certificates, company, name, unit and other, joined by ';'. Example: FIPS ticked and
     * company "X" gives "TLS(fips=y;certificate_company=X)", and TLS with all fields blank gives
     * "TLS()".
     */
    String getEncryptionParameterValue() {
        ArrayList<String> nvpairs = new ArrayList<String>();
        if (!_enableEncryption.isSelected()) {
            return null;
        }
        if (_encryptionType.getSelectedUserData() == "SQLA_SECURITY_SIMPLE") {
            return "SIMPLE";
        }

        StringBuilder value = new StringBuilder();
        value.append("TLS(");
        if (_useFIPS.isSelected()) {
            nvpairs.add("fips=y");
        }
        // The file path is written only when the file location is selected. With the OS store the
        // file field is disabled but its text is not cleared.
        String txt = _certificateFile.getText().trim();
        if (!txt.isEmpty() && _certificateLocation.getSelectedUserData() == "SQLA_SECURITY_USE_CERTIFICATES_IN_FILE") {
            nvpairs.add("trusted_certificates=" + txt);
        }
        // Company, name and unit are written from their text even when TLS options are disabled,
        // since only their contents, not their enabled state, are checked.
        txt = _certificateCompany.getText().trim();
        if (!txt.isEmpty()) {
            nvpairs.add("certificate_company=" + txt);
        }
        txt = _certificateName.getText().trim();
        if (!txt.isEmpty()) {
            nvpairs.add("certificate_name=" + txt);
        }
        txt = _certificateUnit.getText().trim();
        if (!txt.isEmpty()) {
            nvpairs.add("certificate_unit=" + txt);
        }
        txt = _other.getText().trim();
        if (!txt.isEmpty()) {
            // The "other" text is appended as one entry without checking its contents, so its own
            // ';'-separated pairs pass straight into the result.
            nvpairs.add(txt);
        }
        for (int i = 0; i < nvpairs.size(); i++) {
            if (i > 0) {
                value.append(';');
            }
            value.append(nvpairs.get(i));
        }
        value.append(')');
        return value.toString();
    }

    /**
     * Detaches this page from the controls it listens to and drops references. enableControls and
     * the value methods dereference these fields, so the page cannot be used after this call.
     */
    void destroy() {
        if (_enableEncryption != null) {
            _enableEncryption.removeActionListener(this);
            _enableEncryption = null;
        }
        _encryptionPanel = null;
        _enablingCookie = null;
        if (_encryptionType != null) {
            _encryptionType.removeActionListener(this);
            _encryptionType = null;
        }
        if (_certificateLocation != null) {
            _certificateLocation.removeActionListener(this);
            _certificateLocation = null;
        }
        if (_browse != null) {
            _browse.removeActionListener(this);
            _browse = null;
        }
    }

    /**
     * Every source except the browse button only changes which controls apply, so those events
     * just rerun enableControls.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        final Object src = event.getSource();
        if (src == _enableEncryption) {
            enableControls();
        } else if (src == _encryptionType) {
            enableControls();
        } else if (src == _browse) {
            browseForCertificateFile();
        } else if (src == _certificateLocation) {
            enableControls();
        }
    }

    /**
     * Opens a file chooser with a certificate filter and an all-files filter. It starts in the
     * folder saved in preferences, or the JVM working directory the first time, and preselects the
     * file currently typed in the field, if any. When the dialog is accepted, the absolute path
     * goes into the field and the file's parent folder is saved for the next browse. A cancelled
     * dialog changes nothing.
     */
    private void browseForCertificateFile() {
        final LogonResourcesBase res = LogonResourcesBase.getBundle();
        final SybFileChooser dlg = new SybFileChooser(17);
        SybFileFilter[] filters = new SybFileFilter[]{new SybFileFilter("crt", res.get("SQLA_SECURITY_CERTIFICATE_FILE_DESCRIPTION")),
                new SybFileFilter("*", res.get("ALL_FILE_DESCRIPTION"))
        };
        dlg.setFilters(filters, 0);
        String fileName = Preferences.load(SAVE_PREFIX, SAVE_LAST_CERTIFICATE_FOLDER);
        if (fileName == null) {
            fileName = System.getProperty("user.dir");
        }
        fileName = Fortify.cleanse(fileName);
        final File defaultDirectory = new File(fileName);
        final String filePath = _certificateFile.getText();
        final File defaultFile = filePath.isEmpty() ? null : new File(filePath);
        dlg.setTitle(res.get("SQLA_SECURITY_BROWSE_CERTIFICATE_FILE_TITLE"));
        // The enclosing Window is looked up from this panel so the chooser is owned by the dialog
        // that contains the page.
        if (dlg.showDialog((Window) SwingUtilities.getAncestorOfClass(Window.class, SecurityPage.this), defaultDirectory,
                        defaultFile)) {
            final File selectedFile = dlg.getSelectedFile();
            _certificateFile.setText(selectedFile.getAbsolutePath());
            Preferences.save(SAVE_PREFIX, SAVE_LAST_CERTIFICATE_FOLDER, selectedFile.getParent());
        }
    }
}
