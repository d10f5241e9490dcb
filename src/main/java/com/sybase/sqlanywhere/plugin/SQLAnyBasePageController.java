package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Base of the plug-in's dialog pages. A page lays out its components on _panel, enables them in
 * enableComponents(), checks its values in verify() (on Next and Finish), writes them in deploy()
 * (called when the user presses OK) and shows its help in showHelp().
 */
public class SQLAnyBasePageController implements SCPageController {

    protected SCDialogSupport _dialogSupport;
    protected SQLAnyGridBagPanel _panel;

    private String _title;
    private boolean _isModified;

    public SQLAnyBasePageController(SCDialogSupport dialogSupport) {
        this(dialogSupport, null);
    }

    public SQLAnyBasePageController(SCDialogSupport dialogSupport, String title) {
        _dialogSupport = dialogSupport;
        _title = title;
        // The panel exists from construction, so getJPanel() gives null only after
        // releaseResources().
        _panel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS);
    }

    public JDialog getJDialog() {
        return _dialogSupport.getJDialog();
    }

    public void setModified(boolean isModified) {
        _isModified = isModified;
    }

    /**
     * Enables or disables the dialog's OK button.
     */
    public void setOkButtonEnabled(boolean isEnabled) {
        // A dialog may have no OK button, as a wizard does; a null button is skipped.
        JButton button = _dialogSupport.getStandardButtonById(SCDialogSupport.OK_BUTTON);
        if (button != null) {
            button.setEnabled(isEnabled);
        }
    }

    /**
     * Enables the page's components for the values they hold. Does nothing by default.
     */
    public void enableComponents() {
    }

    /**
     * Checks the page's values, telling the user what is wrong; false keeps the page shown.
     */
    public boolean verify() {
        return true;
    }

    /**
     * Writes the page's values; false keeps the dialog open.
     */
    public boolean deploy() {
        return true;
    }

    /**
     * Shows the page's help. Does nothing by default.
     */
    public void showHelp() {
    }

    public JPanel getJPanel() {
        return _panel;
    }

    public boolean isModified() {
        return _isModified;
    }

    public void onInitDialog() {
    }

    public boolean onWizardBack() {
        return true;
    }

    /**
     * 0 moves on to the next page; -1 (the page's check failed) stays.
     */
    public int onWizardNext() {
        return verify() ? 0 : -1;
    }

    public boolean onWizardFinish() {
        // deploy() is called only when verify() passes, because && stops at the first false.
        return verify() && deploy();
    }

    public String getPageTitle() {
        return _title;
    }

    public boolean onOk() {
        // OK calls deploy() alone. verify() runs on Next and Finish, not here.
        return deploy();
    }

    public boolean onCancel() {
        return true;
    }

    public void onHelp() {
        showHelp();
    }

    public boolean onSetActive() {
        // This runs each time the page becomes active, so the components follow values changed on
        // other pages.
        enableComponents();
        return true;
    }

    public boolean onKillActive() {
        return true;
    }

    public int getEnabledStandardButtons() {
        // Wizard pages override this with their own set of buttons.
        return 0;
    }

    public void releaseResources() {
        // After this, any method that uses _dialogSupport or _panel throws NullPointerException,
        // so it must be the last call on the page.
        _dialogSupport = null;
        _panel = null;
    }
}
