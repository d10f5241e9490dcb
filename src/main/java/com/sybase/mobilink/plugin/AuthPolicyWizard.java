/*
 * Runs a modal two-page wizard that builds a new authentication policy and adds it to a policy
 * set. showDialog first makes sure at least one LDAP server exists, offering to create one, and
 * then shows the dialog. The name page and the servers page each copy their fields into the shared
 * _policy in their own deploy. The outer deploy then creates the policy in the database, wraps it
 * in an AuthenticationPolicyBO, adds it to _policySetBO and stores it in _newItem so showDialog
 * can select it. The name and server values therefore have to be set on _policy before the outer
 * deploy calls create().
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.mobilink.AuthenticationPolicy;
import com.sybase.mobilink.Database;
import com.sybase.mobilink.MLException;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardPageController;
import com.sybase.sqlanywhere.util.ObjectRef;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyIntegerTextField;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyMultiLineLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.SybComboBox;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JSeparator;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class AuthPolicyWizard extends SQLAnyBaseWizardDialogController {

    /**
     * The set the new policy is checked against for duplicate names and added to; the pages also
     * reach the database and its LDAP server list through it.
     */
    private AuthenticationPolicySetBO _policySetBO;
    /**
     * Starts empty in the constructor, is filled in by the two pages and is only written to the
     * database in the outer deploy.
     */
    private AuthenticationPolicy      _policy;
    /**
     * The same holder that showDialog created; it stays empty unless deploy succeeds.
     */
    private ObjectRef                 _newItem;


    /**
     * Returns false without opening the wizard if no LDAP server exists and the user declines to
     * create one or that creation fails; otherwise returns the dialog's render result.
     */
    static boolean showDialog(JFrame parent, AuthenticationPolicySetBO policySetBO) {
        SCDialogSupport ds = Support.createDialogSupport(parent);
        ObjectRef newItem = new ObjectRef();
        DatabaseBO databaseBO = policySetBO.getDatabaseBO();
        try {
            //
            // at least one LDAP server must exist in order to create the policy
            //
            LDAPServerSetBO servers = databaseBO.getLDAPServerSetBO();
            if (servers.getItemCount() == 0) {
                // A result of 0 is taken as yes, so any other answer ends the method with false.
                int result = Support.showQuestionYesNo(Support.getString("AUTH_POLICY_WIZ_QUES_CREATE_LDAP_SERVER"));
                if (result != 0) {
                    return false;
                }
                if (databaseBO.getLDAPServerSetBO().createLDAPServer(parent) == false) {
                    return false;
                }
            }
        } catch (SQLAnyException ex) {
            // A failure while checking the server count is only reported, and the wizard still
            // opens afterwards.
            Support.showSQLAnyException(ex);
        }
        ds.setDialogController(new AuthPolicyWizard(ds, policySetBO, newItem));
        ds.setTitle(Support.getString("AUTH_POLICY_WIZ_WINT"));
        ds.setResizable(true);
        ds.setStandardButtons(true);
        ds.setHelpButton(false);
        ds.setModal(true);
        boolean result = ds.render();
        // newItem.object is set only by a successful deploy, so a cancelled wizard or a failed
        // create selects nothing.
        if (result && newItem.object != null) {
            ((SQLAnyBaseItem) newItem.object).select((byte) 2);
        }
        return result;
    }


    private AuthPolicyWizard(SCDialogSupport ds, AuthenticationPolicySetBO policySetBO, ObjectRef newItem) {
        // The two-slot array is filled below with the name page first and the servers page second.
        super(ds, new SCPageController[2]);
        _policySetBO = policySetBO;
        _newItem = newItem;
        Database db = policySetBO.getDatabaseBO().getDatabase();
        // The policy is bound to the set's database here but does not exist there until deploy
        // calls create().
        _policy = new AuthenticationPolicy(db);
        _pageControllers[0] = new AuthPolicyWizNamePage(ds);
        _pageControllers[1] = new AuthPolicyWizServersPage(ds);
    }

    /**
     * On an MLException from create() the error is shown and false is returned, and nothing is
     * added to the set or stored in _newItem.
     */
    public boolean deploy() {
        try {
            _policy.create();
            AuthenticationPolicyBO newPolicy = new AuthenticationPolicyBO(_policySetBO, _policy);
            _policySetBO.addItem(newPolicy, true);
            _newItem.object = newPolicy;
            return true;
        } catch (MLException e) {
            Support.showMLException(getJDialog(), e, Support.getString("AUTH_POLICY_ERRM_CREATE_FAILED"));
            return false;
        }
    }

    /**
     * Drops the shared references before the base class releases its own resources.
     */
    public void releaseResources() {
        _policySetBO = null;
        _policy = null;
        _newItem = null;
        super.releaseResources();
    }


    //
    // inner classes
    //

    private class AuthPolicyWizNamePage extends SQLAnyBaseWizardPageController implements DocumentListener {

        private SQLAnyLabel     _policyNameTextLabel;
        /**
         * Created with the field declaration so the constructor can size it and attach the label
         * to it before the layout is built.
         */
        private SQLAnyTextField _policyNameTextField = new SQLAnyTextField();


        private AuthPolicyWizNamePage(SCDialogSupport ds) {
            super(ds, MLPluginImageConstants.ICON_AUTH_POLICY_WIZ, Support.getString("AUTH_POLICY_WIZ_WIZT_NAME"), Support.getString("AUTH_POLICY_WIZ_WIZD_NAME"), 32);

            _policyNameTextField.setPreferredWidth(600);

            //
            // policy name
            //
            _policyNameTextLabel = new SQLAnyLabel(Support.getString("AUTH_POLICY_WIZ_QUEM_NAME"));
            _policyNameTextLabel.setLabelFor(_policyNameTextField);
            _panel.add(_policyNameTextLabel, 1, 2, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
            _panel.add(_policyNameTextField, 1, 3, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS, 0, 0);
            _panel.add(Box.createGlue(), 1, 4, GridBagConstraints.REMAINDER, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS_NONE, 0, 0);

            // Registers this page as the document listener, so every edit to the name re-runs
            // enableComponents.
            _init();
        }

        private void _init() {
            _policyNameTextField.getDocument().addDocumentListener(this);
        }

        public void enableComponents() {
            // Proceed buttons are enabled only when the trimmed name is non-empty, so a name of "
            // " keeps them disabled.
            setProceedButtonsEnabled(_policyNameTextField.getText().trim().length() > 0);
        }

        /**
         * Accepts the name only when the set has no item with the trimmed name. A match shows an
         * error and returns focus to the field, and a lookup failure also blocks the page.
         */
        public boolean verify() {
            String s = _policyNameTextField.getText().trim();
            try {
                if (_policySetBO.getItem(s) == null) {
                    return true;
                }
                Support.showError(getJDialog(), Support.getString("AUTH_POLICY_ERRM_NAME_EXISTS"));
                _policyNameTextField.requestFocusInWindow();
                return false;
            } catch (SQLAnyException e) {
                Support.showSQLAnyException(getJDialog(), e);
                return false;
            }
        }

        public boolean deploy() {
            // Stores the same trimmed text that verify checked, so the name saved matches the name
            // that was checked.
            _policy.setName(_policyNameTextField.getText().trim());
            return true;
        }

        public void releaseResources() {
            // The listener is removed while the field reference is still available, before the
            // field is cleared.
            _policyNameTextField.getDocument().removeDocumentListener(this);
            _policyNameTextLabel = null;
            _policyNameTextField = null;
            super.releaseResources();
        }

        public void changedUpdate(DocumentEvent e) {
            enableComponents();
        }

        public void insertUpdate(DocumentEvent e) {
            enableComponents();
        }

        public void removeUpdate(DocumentEvent e) {
            enableComponents();
        }

    }


    private class AuthPolicyWizServersPage extends SQLAnyBaseWizardPageController {

        private SQLAnyComboBox<String> _primaryCombo;
        private SQLAnyComboBox<String> _secondaryCombo;
        private SQLAnyIntegerTextField _failbackTextField;
        private SybComboBox            _standardAuthCombo;


        private AuthPolicyWizServersPage(SCDialogSupport ds) {
            // This page carries the finish button, so its deploy is the last step before the outer
            // deploy.
            super(ds, MLPluginImageConstants.ICON_AUTH_POLICY_WIZ, Support.getString("AUTH_POLICY_WIZ_WIZT_SERVERS"), Support.getString("AUTH_POLICY_WIZ_WIZD_SERVERS"), SCDialogSupport.FINISH_BUTTON);

            Insets insets = new Insets(0, 0, 0, 0);

            //
            // Primary server
            //
            SQLAnyLabel primaryLabel = new SQLAnyLabel(Support.getString("AUTH_POLICY_WIZ_LBCM_PRIMARY_SERVER"));
            _panel.add(primaryLabel, 1, 20, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
            // Both combos are filled from the LDAP server set of the policy set's database.
            Vector<String> serverNames = _policySetBO.getDatabaseBO().getLDAPServerSetBO().getLDAPServerNames();
            _primaryCombo = new SQLAnyComboBox<String>(serverNames);
            _panel.add(_primaryCombo, 2, 20, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS, 0, 0);
            primaryLabel.setLabelFor(_primaryCombo);

            //
            // Secondary server
            //
            SQLAnyLabel secondaryLabel = new SQLAnyLabel(Support.getString("AUTH_POLICY_WIZ_LBCM_SECONDARY_SERVER"));
            _panel.add(secondaryLabel, 1, 40, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
            Vector<String> serverNames2 = _policySetBO.getDatabaseBO().getLDAPServerSetBO().getLDAPServerNames();
            // The blank entry at index 0 stands for "no secondary server"; deploy turns it into
            // null.
            serverNames2.add(0, " ");
            _secondaryCombo = new SQLAnyComboBox<String>(serverNames2);
            _panel.add(_secondaryCombo, 2, 40, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS, 0, 0);
            secondaryLabel.setLabelFor(_secondaryCombo);

            //
            // call auth scripts
            //
            SQLAnyLabel callAuthScriptsLabel = new SQLAnyLabel(Support.getString("AUTH_POLICY_WIZ_LBCM_CALL_AUTH_SCRIPTS"));
            _panel.add(callAuthScriptsLabel, 1, 50, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS, 0, 0);
            // The order of these options matters because the selected index is stored directly as
            // the failover-to-standard value. The display code maps 0 to never, 1 to LDAP
            // unavailable and anything else to always, matching this order.
            String[] standardAuthOptions = { Support.getString("AUTH_POLICY_WIZ_CMBO_NEVER"), Support.getString("AUTH_POLICY_WIZ_CMBO_LDAP_UNAVAILABLE"), Support.getString("AUTH_POLICY_WIZ_CMBO_ALWAYS") };
            _standardAuthCombo = new SQLAnyComboBox<String>(standardAuthOptions);
            callAuthScriptsLabel.setLabelFor(_standardAuthCombo);
            _panel.add(_standardAuthCombo, 2, 50, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS, 0, 0);

            JSeparator sep = new JSeparator();
            _panel.add(sep, 1, 70, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS, 0, 0);

            //
            // failback
            //
            SQLAnyMultiLineLabel failbackLabel = new SQLAnyMultiLineLabel(Support.getString("AUTH_POLICY_WIZ_SENT_FAILBACK"));
            _panel.add(failbackLabel, 1, 80, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS, 0, 0);
            SQLAnyGridBagPanel _failbackPanel = new SQLAnyGridBagPanel();
            SQLAnyLabel failbackTextLabel = new SQLAnyLabel(Support.getString("AUTH_POLICY_WIZ_LBCM_FAILBACK"));
            _failbackPanel.add(failbackTextLabel, 1, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_NONE, 0, 0);
            _failbackTextField = new SQLAnyIntegerTextField(4);
            _failbackPanel.add(_failbackTextField, 2, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
            failbackTextLabel.setLabelFor(_failbackTextField);
            _failbackPanel.add(new SQLAnyLabel(Support.getString("AUTH_POLICY_WIZ_LABL_SECONDS")), 3, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
            _panel.add(_failbackPanel, 1, 90, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0);

            _init();
        }

        private void _init() {
            // The failback period starts at 900, shown next to a seconds label.
            _failbackTextField.setText("900");
        }

        public boolean verify() {
            // Rejects the same server chosen twice by comparing the selected names as strings; for
            // example, "ldap1" chosen for both combos shows an error and keeps the page open.
            if (_primaryCombo.getSelectedItem().toString().compareTo(_secondaryCombo.getSelectedItem().toString()) == 0) {
                Support.showError(getJDialog(), Support.getString("ERRM_PRIMARY_AND_SECONDARY_SERVERS_ARE_SAME"));
                return false;
            }
            return true;
        }

        public boolean deploy() {
            //
            // primary
            //
            String primary = _primaryCombo.getSelectedItem().toString();
            _policy.setPrimaryServer(primary);

            //
            // secondary
            //
            if (_secondaryCombo.getSelectedIndex() == 0) {
                _policy.setSecondaryServer(null);
            } else {
                String secondary = _secondaryCombo.getSelectedItem().toString();
                _policy.setSecondaryServer(secondary);
            }

            //
            // failback
            //
            _policy.setFailbackPeriod(_failbackTextField.getValue());

            //
            // call auth scripts
            //
            _policy.setFailoverToStd(_standardAuthCombo.getSelectedIndex());
            return true;
        }

        /**
         * Clears the component references before the base class releases its own resources.
         */
        public void releaseResources() {
            _primaryCombo = null;
            _secondaryCombo = null;
            _failbackTextField = null;
            _standardAuthCombo = null;
            super.releaseResources();
        }

    }

}
