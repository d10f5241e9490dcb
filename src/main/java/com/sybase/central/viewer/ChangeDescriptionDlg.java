package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.lang.ScjResourceConstants;

import java.awt.Dimension;

/**
 * Change Description SCPageController - used to edit the description of a connection profile.
 */
class ChangeDescriptionDlg extends DefaultSCPageController implements IConstants,
        ScjResourceConstants {

    //************************************************************************
    //* P R I V A T E   A T T R I B U T E S
    //************************************************************************

    private ScjSession _session; // ScjSession reference

    /**
     * The dialog edits this profile in place; the change is applied only in onOk.
     */
    private ConnectionProfile _connectionProfile; // the connection's info

    private ChangeDescriptionDlgJPanel _panel = null; // the 'panel' base of
                                                      // dialog.

    ChangeDescriptionDlg(SCDialogSupport support,
                         final ScjSession session,
                         final ConnectionProfile connectionInfo) {
        // The panel is created by the superclass call and read back with getJPanel, so the cast
        // relies on that same instance.
        super(support, new ChangeDescriptionDlgJPanel());

        // Save a copy of the session (need for string resource lookups)
        _session = session;

        // Keep a reference to the connection information
        _connectionProfile = connectionInfo;

        // Get the panel reference
        _panel = (ChangeDescriptionDlgJPanel) getJPanel();

        // Initialize the static UI components
        _panel.jlabel_nameLabel.setText(ScjSession.getString("STR_CHANGE_NAME_LABEL")
                + _connectionProfile.getName());

        // Links the label to the text area so that the label's mnemonic and accessibility point to
        // the field.
        _panel.jlabel_descLabel.setLabelFor(_panel.jtexta_description);
        _panel.jlabel_descLabel.setText(ScjSession.getString("STR_CHANGE_DESC_LABEL"));

        _panel.jtexta_description.setText(_connectionProfile.getDescription());

        // The size is set on the scroll pane rather than the text area, so wrapped text scrolls
        // inside a fixed 300x80 starting size.
        _panel.jsp_scrollPane.setPreferredSize(new Dimension(300, 80));
    } // Change Description SCPageController constructor

    /*******************************************************************************
     * <b>onInitDialog</b> initializes our dialog prior to it being displayed
     ******************************************************************************/
    @Override
    public void onInitDialog() {
        // Focus is requested here instead of in the constructor because the window is not showing
        // until this point.
        _panel.jtexta_description.requestFocusInWindow();
    } // onInitDialog

    /*************************************************************************
     * <b>onOk</b> stores the edited description in the connection profile.
     ************************************************************************/
    @Override
    public boolean onOk() {
        // The text is stored exactly as entered; an empty box gives an empty description.
        _connectionProfile.setDescription(_panel.jtexta_description.getText());
        return true;
    } // onOk

    /**
     * Releases the references held by this dialog controller.
     */
    @Override
    public void releaseResources() {
        // This runs after use, so nothing in this controller may touch these fields afterwards.
        _session = null;
        _connectionProfile = null;
        _panel = null;
        super.releaseResources();
    } // releaseResources
} // Change Description SCPageController
