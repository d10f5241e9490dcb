/*
 * Runs a two-page wizard that creates a service: the first page takes a name and a service type,
 * the second a startup type and whether to start the service at once. The controller keeps both
 * pages in fields so that deploy can read their components directly when Finish is pressed. Deploy
 * creates the service through the service set, wraps it in a new business object, adds that to the
 * set and selects it in the list. A failure to create it is shown and deploy returns false, while
 * a failure to start it is shown but the new service is kept.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProfile;
import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyCheckBox;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyRadioButton;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.sqlanywhere.util.SQLAnyTextUserData;
import com.sybase.sqlanywhere.util.Service;

import java.awt.GridBagConstraints;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Creates a service: its name and type, then its startup type and whether to start it now.
 */
class ServiceWizard extends SQLAnyBaseWizardDialogController {

    private ServiceSetBO _serviceSetBO;
    private NamePage _namePage;
    private StartupPage _startupPage;

    /**
     * @param type the type of service to create; 0 lets the user choose
     */
    static boolean showDialog(JFrame frame, ServiceSetBO serviceSetBO, SCProfile profile, int type) {
        SCDialogSupport dialogSupport = SQLAnySupport.createDialogSupport(frame);
        dialogSupport.setDialogController(new ServiceWizard(dialogSupport, serviceSetBO, type));
        dialogSupport.setTitle(SQLAnySupport.getString("SERVICE_WIZ_WINT"));
        dialogSupport.setResizable(true);
        dialogSupport.setStandardButtons(true);
        dialogSupport.setModal(true);
        return dialogSupport.render();
    }

    private ServiceWizard(SCDialogSupport dialogSupport, ServiceSetBO serviceSetBO, int type) {
        // The base class gets an empty two-slot page array, which is filled here in page order:
        // name first, then startup.
        super(dialogSupport, new SCPageController[2]);
        _serviceSetBO = serviceSetBO;
        _namePage = new NamePage(dialogSupport, type);
        _startupPage = new StartupPage(dialogSupport);
        _pageControllers[0] = _namePage;
        _pageControllers[1] = _startupPage;
    }

    /**
     * Creates the service, starts it when asked, and lists and selects it in the folder.
     */
    @Override
    public boolean deploy() {
        // The name is trimmed the same way NamePage.enableComponents checks it, so a name with
        // only spaces never gets this far.
        String name = _namePage._nameTextField.getText().trim();
        try {
            // The type combo box holds Integer user data, which getSelectedUserData returns and
            // this cast relies on.
            Service service = _serviceSetBO.getServices().create(name, name,
                (Integer) _namePage._typeComboBox.getSelectedUserData(), _startupPage.getStartupType(), "", "");
            ServiceBO serviceBO = new ServiceBO(_serviceSetBO, service);
            _serviceSetBO.addItem(serviceBO);
            // Starting is attempted only after the service is created and listed; if it fails, the
            // error is shown and deploy still goes on to select the service and return true.
            if (_startupPage._startNowCheckBox.isSelected()) {
                try {
                    service.start();
                } catch (SQLAnyException e) {
                    SQLAnySupport.showSQLAnyException(getJDialog(), e);
                }
            }
            // The new item is selected in the folder's list only after addItem has put it there.
            _serviceSetBO.selectListItem(serviceBO);
            return true;
        } catch (SQLAnyException e) {
            // Creation failed, so nothing was added to the set; the error is shown and false is
            // returned.
            SQLAnySupport.showSQLAnyException(getJDialog(), e);
            return false;
        }
    }

    @Override
    public void releaseResources() {
        // Clears the references to the set and both pages before the base class releases the rest.
        _serviceSetBO = null;
        _namePage = null;
        _startupPage = null;
        super.releaseResources();
    }

    private class NamePage extends SQLAnyBaseWizardPageController implements DocumentListener {

        private SQLAnyTextField _nameTextField = new SQLAnyTextField();
        private SQLAnyComboBox<SQLAnyTextUserData> _typeComboBox = new SQLAnyComboBox<SQLAnyTextUserData>();

        private NamePage(SCDialogSupport dialogSupport, int type) {
            super(dialogSupport, null, SQLAnySupport.getString("SERVICE_WIZ_WIZT_NAME"),
                  SQLAnySupport.getString("SERVICE_WIZ_WIZD_NAME"), SCDialogSupport.NEXT_BUTTON);
            // Types are numbered 1 to TYPE_KEYS.length; 0 adds all of them, a number in that range
            // adds only that type, and any other number leaves the list empty.
            for (int i = 1; i <= ServiceBO.TYPE_KEYS.length; i++) {
                if (type == 0 || type == i) {
                    _typeComboBox.addItem(new SQLAnyTextUserData(ServiceBO.getTypeName(i), Integer.valueOf(i)));
                }
            }
            SQLAnyLabel nameLabel = new SQLAnyLabel(SQLAnySupport.getString("SERVICE_WIZ_QUEM_NAME"));
            nameLabel.setLabelFor(_nameTextField);
            SQLAnyLabel typeLabel = new SQLAnyLabel(SQLAnySupport.getString("SERVICE_WIZ_QUEM_SERVICE_TYPE"));
            typeLabel.setLabelFor(_typeComboBox);
            _panel.add(nameLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                       SQLAnyPanelConstants.INSETS_FIRST);
            _panel.add(_nameTextField, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_LAST);
            _panel.add(typeLabel, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                       SQLAnyPanelConstants.INSETS_FIRST);
            _panel.add(_typeComboBox, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_LAST);
            _panel.add(Box.createVerticalGlue(), 0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
                       GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS_NONE);
            // Every edit of the name re-checks whether Next may be enabled.
            _nameTextField.getDocument().addDocumentListener(this);
        }

        /**
         * Next is enabled once a name is typed.
         */
        @Override
        public void enableComponents() {
            // For example, "  " trims to length 0 and keeps Next disabled, while " a " trims to
            // "a" and enables it.
            setProceedButtonsEnabled(_nameTextField.getText().trim().length() > 0);
        }

        public void insertUpdate(DocumentEvent e) {
            enableComponents();
        }

        public void removeUpdate(DocumentEvent e) {
            enableComponents();
        }

        public void changedUpdate(DocumentEvent e) {
            enableComponents();
        }
    }

    private class StartupPage extends SQLAnyBaseWizardPageController {

        private SQLAnyRadioButton _automaticRadioButton =
            new SQLAnyRadioButton(SQLAnySupport.getString("SERVICE_WIZ_RADB_AUTOMATIC"));
        private SQLAnyRadioButton _manualRadioButton =
            new SQLAnyRadioButton(SQLAnySupport.getString("SERVICE_WIZ_RADB_MANUAL"));
        private SQLAnyRadioButton _disabledRadioButton =
            new SQLAnyRadioButton(SQLAnySupport.getString("SERVICE_WIZ_RADB_DISABLED"));
        private SQLAnyCheckBox _startNowCheckBox =
            new SQLAnyCheckBox(SQLAnySupport.getString("SERVICE_WIZ_CHKB_START_NOW"));

        private StartupPage(SCDialogSupport dialogSupport) {
            super(dialogSupport, null, SQLAnySupport.getString("SERVICE_WIZ_WIZT_STARTUP_TYPE"),
                  SQLAnySupport.getString("SERVICE_WIZ_WIZD_STARTUP_TYPE"), SCDialogSupport.FINISH_BUTTON);
            SQLAnyButtonGroup.createButtonGroup(
                new SQLAnyRadioButton[] { _automaticRadioButton, _manualRadioButton, _disabledRadioButton });
            // Manual is the preselected startup type.
            _manualRadioButton.setSelected(true);
            _panel.add(new SQLAnyLabel(SQLAnySupport.getString("SERVICE_WIZ_QUES_STARTUP_TYPE")), 0, 0, 1, 1,
                       1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);
            _panel.add(_automaticRadioButton, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_MIDDLE);
            _panel.add(_manualRadioButton, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_MIDDLE);
            _panel.add(_disabledRadioButton, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_LAST);
            _panel.add(_startNowCheckBox, 0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
            _panel.add(Box.createVerticalGlue(), 0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
                       GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS_NONE);
        }

        int getStartupType() {
            // Automatic and disabled are checked in turn; anything else, including no selection,
            // yields the manual type.
            return _automaticRadioButton.isSelected() ? Service.STARTUP_AUTOMATIC
                 : _disabledRadioButton.isSelected() ? Service.STARTUP_DISABLED : Service.STARTUP_MANUAL;
        }
    }
}
