/*
 * Shows a modal properties dialog for one service, with a General page for its startup type and a
 * Dependencies page listing the services and service groups it depends on. Both pages are built
 * from the service held by the enclosing controller's _serviceBO, so that field must be set before
 * either page is created. On OK each page writes its own settings back to the service, and the
 * controller then asks the business object to redisplay. The Dependencies page keeps its rows as a
 * single-column table whose user data tells services and groups apart.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyIconTextUserData;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyMultiLineLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyRadioButton;
import com.sybase.sqlanywhere.util.SQLAnyTable;
import com.sybase.sqlanywhere.util.Service;
import com.sybase.util.SybButton;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JFrame;

/**
 * Properties of a service: its startup type (General tab) and the services and service groups it
 * depends on (Dependencies tab).
 */
class ServiceProperties extends SQLAnyBasePropertiesDialogController {

    /**
     * The service being edited; the pages read it in their constructors and write to it in deploy,
     * and it is cleared in releaseResources.
     */
    private ServiceBO _serviceBO;

    /**
     * Builds the dialog support, installs this controller and renders the dialog, with the
     * service's display name filled into the title text; the result is whatever render reports.
     */
    static boolean showDialog(JFrame frame, ServiceBO serviceBO) {
        SCDialogSupport dialogSupport = SQLAnySupport.createDialogSupport(frame);
        dialogSupport.setDialogController(new ServiceProperties(dialogSupport, serviceBO));
        dialogSupport.setTitle(MessageText.format(SQLAnySupport.getString("SERVICE_PROP_WINT"),
                                                  serviceBO.getDisplayName()));
        dialogSupport.setResizable(true);
        dialogSupport.setStandardButtons(true);
        dialogSupport.setModal(true);
        return dialogSupport.render();
    }

    private ServiceProperties(SCDialogSupport dialogSupport, ServiceBO serviceBO) {
        super(dialogSupport, null);
        // Assigned before the pages are constructed because both page constructors read
        // _serviceBO.getService().
        _serviceBO = serviceBO;
        _pageControllers = new SCPageController[] {
            new GeneralPage(dialogSupport), new DependenciesPage(dialogSupport) };
    }

    @Override
    public boolean deploy() {
        // Runs the business object's redisplay and always reports success.
        _serviceBO.redisplay();
        return true;
    }

    @Override
    public void releaseResources() {
        // Drops the reference to the service before the base class releases its own resources.
        _serviceBO = null;
        super.releaseResources();
    }

    private class GeneralPage extends SQLAnyBasePropertiesPageController implements ActionListener {

        /**
         * Index i of this array and of _startupTypes describe the same choice, so the two must
         * stay in the same order.
         */
        private SQLAnyRadioButton[] _startupButtons;
        private final int[] _startupTypes = { Service.STARTUP_AUTOMATIC, Service.STARTUP_MANUAL, Service.STARTUP_DISABLED };

        private GeneralPage(SCDialogSupport dialogSupport) {
            super(dialogSupport, SQLAnySupport.getString("TABP_GENERAL"));
            Service service = _serviceBO.getService();
            _panel.add(new SQLAnyLabel(ServiceBO.ICON_SERVICE), 0, 0, 1, 1, 0.0, 0.0,
                       GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
            _panel.add(new SQLAnyLabel(_serviceBO.getDisplayName()), 1, 0, 1, 1, 1.0, 0.0,
                       GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
            _panel.add(new SQLAnyLabel(SQLAnySupport.getString("LABC_SERVICE_TYPE")), 0, 1, 1, 1, 0.0, 0.0,
                       GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
            _panel.add(new SQLAnyLabel(ServiceBO.getTypeName(service.getServiceType())), 1, 1, 1, 1, 1.0, 0.0,
                       GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
            _panel.add(new SQLAnyLabel(SQLAnySupport.getString("LABC_STARTUP_TYPE")), 0, 2, 1, 1, 0.0, 0.0,
                       GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);
            _startupButtons = new SQLAnyRadioButton[] {
                new SQLAnyRadioButton(SQLAnySupport.getString("SERVICE_PROP_RADB_AUTOMATIC")),
                new SQLAnyRadioButton(SQLAnySupport.getString("SERVICE_PROP_RADB_MANUAL")),
                new SQLAnyRadioButton(SQLAnySupport.getString("SERVICE_PROP_RADB_DISABLED")) };
            SQLAnyButtonGroup.createButtonGroup(_startupButtons);
            for (int i = 0; i < _startupButtons.length; i++) {
                // Selects only the button whose type equals the service's current startup type; if
                // none matches, no button starts out selected.
                _startupButtons[i].setSelected(service.getStartupType() == _startupTypes[i]);
                // Any click marks the page modified, even one that reselects the current type.
                _startupButtons[i].addActionListener(this);
                _panel.add(_startupButtons[i], 1, 2 + i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                           GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_MIDDLE);
            }
            // Glue in a far-down row with weighty 1.0 takes all spare height, so the rows above
            // stay at the top.
            _panel.add(Box.createVerticalGlue(), 0, 99, 2, 1, 0.0, 1.0, GridBagConstraints.WEST,
                       GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS_NONE);
        }

        @Override
        public boolean deploy() {
            // Writes the type of the selected button; if no button is selected the startup type is
            // left unchanged.
            for (int i = 0; i < _startupButtons.length; i++) {
                if (_startupButtons[i].isSelected()) {
                    _serviceBO.getService().setStartupType(_startupTypes[i]);
                }
            }
            return true;
        }

        @Override
        public void showHelp() {
            SQLAnySupport.showHelpIndex("HELP_SQLANY_SERVICE_PROP_GENERAL", _dialogSupport);
        }

        public void actionPerformed(ActionEvent e) {
            setModified(true);
        }
    }

    private class DependenciesPage extends SQLAnyBasePropertiesPageController implements ActionListener {

        private SQLAnyTable _table;
        private SybButton _addServicesButton;
        private SybButton _addGroupsButton;
        private SybButton _removeButton;

        private DependenciesPage(SCDialogSupport dialogSupport) {
            super(dialogSupport, SQLAnySupport.getString("TABP_DEPENDENCIES"));
            // One unnamed column with no header, so each row shows only the icon and name.
            _table = new SQLAnyTable(new String[] { null });
            _table.setTableHeader(null);
            // Service rows carry user data {name, name} and group rows {group, null}; deploy
            // relies on this second element to tell them apart.
            for (String name : _serviceBO.getService().getDependencies()) {
                _table.addRow(new Object[] { new SQLAnyIconTextUserData(ServiceBO.ICON_SERVICE, name,
                                                                        new String[] { name, name }) });
            }
            for (String group : _serviceBO.getService().getGroupDependencies()) {
                _table.addRow(new Object[] { new SQLAnyIconTextUserData(ServiceBO.ICON_SERVICE_GROUP, group,
                                                                        new String[] { group, null }) });
            }
            _addServicesButton = new SybButton(SQLAnySupport.getString("SERVICE_PROP_BTTE_ADD_SERVICES"));
            _addGroupsButton = new SybButton(SQLAnySupport.getString("SERVICE_PROP_BTTE_ADD_SERVICE_GROUPS"));
            _removeButton = new SybButton(SQLAnySupport.getString("SERVICE_PROP_BTTN_REMOVE"));
            // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the text spans the whole first
            // row.
            _panel.add(new SQLAnyMultiLineLabel(SQLAnySupport.getString("SERVICE_PROP_SENT_DEPENDENCIES")),
                       0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                       SQLAnyPanelConstants.INSETS);
            // The table spans four rows beside the three buttons in rows 1 to 3, and its weights
            // give it the extra width and height.
            _panel.add(_table.getScrollPane(), 0, 1, 1, 4, 1.0, 1.0, GridBagConstraints.WEST,
                       GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);
            AbstractButton[] buttons = { _addServicesButton, _addGroupsButton, _removeButton };
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].addActionListener(this);
                _panel.add(buttons[i], 1, 1 + i, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
                           GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);
            }
            // Selection changes re-evaluate whether Remove can be used.
            _table.addListSelectionListener(e -> enableComponents());
        }

        @Override
        public void enableComponents() {
            // Remove is usable only while at least one row is selected.
            _removeButton.setEnabled(_table.getSelectedRowCount() > 0);
        }

        @Override
        public boolean deploy() {
            ArrayList<String> services = new ArrayList<String>();
            ArrayList<String> groups = new ArrayList<String>();
            // A row goes to the groups list when the second element of its user data is null,
            // otherwise to the services list; the icon plays no part in this.
            for (int row = 0; row < _table.getRowCount(); row++) {
                String[] entry = (String[]) _table.getUserDataAt(row, 0);
                if (entry[1] == null) {
                    groups.add(entry[0]);
                } else {
                    services.add(entry[0]);
                }
            }
            // Both lists are written on every deploy, even when they are empty or nothing changed.
            _serviceBO.getService().setDependencies(services.toArray(new String[services.size()]));
            _serviceBO.getService().setGroupDependencies(groups.toArray(new String[groups.size()]));
            return true;
        }

        @Override
        public void showHelp() {
            SQLAnySupport.showHelpIndex("HELP_SQLANY_SERVICE_PROP_DEPENDENCIES", _dialogSupport);
        }

        /**
         * The add buttons open ServiceAddDependenciesDialog and list what the user chose there.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == _removeButton) {
                int[] rows = _table.getSelectedRows();
                // Rows are removed from the highest selected index down, so earlier removals do
                // not shift the rows still to go; for selected rows 1 and 3, row 3 goes first and
                // row 1 is still row 1.
                for (int i = rows.length - 1; i >= 0; i--) {
                    // Selected rows are view indexes and are converted to model indexes before
                    // removal from the model.
                    _table.getTableModel().removeRow(_table.convertRowIndexToModel(rows[i]));
                }
                setModified(true);
            } else {
                boolean isServices = (e.getSource() == _addServicesButton);
                ArrayList<String[]> chosen = new ArrayList<String[]>();
                // Rows are added only when showDialog returns true; the chosen entries are stored
                // as the row user data as they come.
                if (ServiceAddDependenciesDialog.showDialog(getJDialog(), isServices, chosen)) {
                    for (String[] entry : chosen) {
                        _table.addRow(new Object[] { new SQLAnyIconTextUserData(
                            isServices ? ServiceBO.ICON_SERVICE : ServiceBO.ICON_SERVICE_GROUP, entry[0], entry) });
                    }
                    // Choosing nothing keeps the current modified state instead of clearing it.
                    setModified(!chosen.isEmpty() || isModified());
                }
            }
            // Runs after every button so that Remove is disabled once the selected rows are gone.
            enableComponents();
        }
    }
}
