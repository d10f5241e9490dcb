/*
 * Modal dialog that lets the user pick one or more services, or service groups, as dependencies.
 * showDialog builds the dialog support and controller, and the single page fills a one-column
 * table from ServiceUtils according to the isServices flag. When the user confirms with OK or a
 * double-click, deploy appends each selected row's string array to the caller's list, which is how
 * the results are returned, and render's boolean reports the outcome.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.sqlanywhere.util.SQLAnyIconTextUserData;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTable;
import com.sybase.sqlanywhere.util.ServiceUtils;
import com.sybase.util.SybLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ServiceAddDependenciesDialog extends SQLAnyBaseDialogController {

  private boolean _isServices;
  private ArrayList<String[]> _selectedDependencies;

  /**
   * selectedDependencies is an output list that is appended to, not cleared, so any entries
   * already in it stay.
   */
  static boolean showDialog(Window parentWindow, boolean isServices,
                            ArrayList<String[]> selectedDependencies) {

    SCDialogSupport dlgSupport = SQLAnySupport.createDialogSupport(parentWindow);

    dlgSupport.setDialogController(
      new ServiceAddDependenciesDialog(dlgSupport, isServices, selectedDependencies));

    dlgSupport.setTitle(
      (isServices
       ? SQLAnySupport.getString("SERVICE_ADD_DEPENDENCIES_DLG_WINT_SERVICES")
       : SQLAnySupport.getString("SERVICE_ADD_DEPENDENCIES_DLG_WINT_SERVICE_GROUPS")));

    dlgSupport.setResizable(true);
    dlgSupport.setStandardButtons(true);
    dlgSupport.setModal(true);

    return dlgSupport.render();
  }

  private ServiceAddDependenciesDialog(SCDialogSupport dialogSupport,
                                       boolean isServices,
                                       ArrayList<String[]> selectedDependencies) {
    // The page-controller array is created empty, and its only slot is filled below.
    super(dialogSupport, new SCPageController[1]);
    // The flag must be set before the page is built, because the page's constructor calls _init,
    // which reads _isServices.
    _isServices = isServices;
    _selectedDependencies = selectedDependencies;
    _pageControllers[0] = new ServiceAddDependenciesDialogPage(dialogSupport);
  }

  @Override
  public void releaseResources() {
    _selectedDependencies = null;
    super.releaseResources();
  }

  private class ServiceAddDependenciesDialogPage extends SQLAnyBasePageController implements ListSelectionListener, MouseListener {

    private SybLabel _dependenciesTextLabel;
    private SQLAnyTable _dependenciesTable;

    private ServiceAddDependenciesDialogPage(SCDialogSupport dialogSupport) {
      super(dialogSupport);
      // One column with a null heading and no header row; each cell holds an icon, a label and a
      // String[] as user data.
      _dependenciesTable = new SQLAnyTable(new String[] { null });
      _dependenciesTable.setTableHeader(null);
      _dependenciesTable.getScrollPane().setPreferredSize(new Dimension(250, 250));
      _dependenciesTextLabel = new SybLabel();
      _dependenciesTextLabel.setLabelFor(_dependenciesTable);
      _panel.add(_dependenciesTextLabel, 0, 0, 0, 1,
        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        SQLAnyPanelConstants.INSETS, 0, 0);
      _panel.add(_dependenciesTable.getScrollPane(), 0, 1, 0, 1,
        1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
        SQLAnyPanelConstants.INSETS, 0, 0);
      _init();
    }

    private void _init() {
      Vector<String> groupNames;
      String groupName;

      if (_isServices) {
        _dependenciesTextLabel.setText(
          SQLAnySupport.getString("SERVICE_ADD_DEPENDENCIES_DLG_SNCM_SERVICES"));
        Vector<String[]> services = ServiceUtils.getAllServices();

        if (services != null) {
          for (String[] service : services) {
            // The service's whole array is stored as user data, and its element 0 becomes the
            // label.
            _dependenciesTable.addRow(new Object[] {
              new SQLAnyIconTextUserData(ServiceBO.ICON_SERVICE, service[0], service) });
          }
        }
      }
      else {
        _dependenciesTextLabel.setText(
          SQLAnySupport.getString("SERVICE_ADD_DEPENDENCIES_DLG_SNCM_SERVICE_GROUPS"));
        groupNames = ServiceUtils.getAllGroups();

        if (groupNames != null) {
          for (String group : groupNames) {
            groupName = group;
            // Groups get a two-element array with null in the second slot, so both kinds of row
            // hand the caller a String[] whose element 0 is the name.
            _dependenciesTable.addRow(new Object[] {
              new SQLAnyIconTextUserData(ServiceBO.ICON_SERVICE_GROUP,
                                         groupName, new String[] { groupName, null }) });
          }
        }
      }

      _dependenciesTable.setSortColumn(0);
      _dependenciesTable.addListSelectionListener(this);
      _dependenciesTable.addMouseListener(this);
    }

    public void enableComponents() {
      // OK is enabled only while at least one row is selected; this runs on every selection
      // change.
      setOkButtonEnabled(_dependenciesTable.getSelectedRowCount() > 0);
    }

    public boolean deploy() {
      for (int selectedRow : _dependenciesTable.getSelectedRows()) {
        // Each selected row adds one entry, in the order getSelectedRows returns the rows.
        _selectedDependencies.add((String[])_dependenciesTable.getUserDataAt(selectedRow, 0));
      }

      return true;
    }

    public void showHelp() {
      SQLAnySupport.showHelpIndex(
        (_isServices
         ? "HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICES"
         : "HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICE_GROUPS"), _dialogSupport);
    }

    public void releaseResources() {
      // Listeners are removed before the table is destroyed and its field is set to null, so this
      // page's handlers stop receiving the table's events first.
      _dependenciesTable.removeListSelectionListener(this);
      _dependenciesTable.removeMouseListener(this);
      _dependenciesTable.destroy();
      _dependenciesTextLabel = null;
      _dependenciesTable = null;
      super.releaseResources();
    }

    public void valueChanged(ListSelectionEvent e) {
      enableComponents();
    }

    public void mouseClicked(MouseEvent e) {
      // A double-click with a selection acts like OK: deploy fills the result list, the dialog
      // closes with true and its support is released. A double-click with no selected row does
      // nothing.
      if (e.getClickCount() > 1 && _dependenciesTable.getSelectedRowCount() > 0) {
        deploy();
        _dialogSupport.closeDialog(true);
        _dialogSupport.releaseResources();
      }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
  }
}
