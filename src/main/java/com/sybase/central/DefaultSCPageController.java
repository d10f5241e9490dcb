/*
 * Base page controller that ties a Swing panel to a dialog support object and an optional title,
 * and offers typed lookups of named components on that panel. Each lookup goes through getField,
 * which asks the dialog support for the component by name within this panel and then casts the
 * result. The lifecycle and button callbacks return fixed values: true for the boolean handlers, 0
 * for the int ones, and nothing for the void ones. A page subclass overrides only the callbacks it
 * needs. releaseResources drops all three references.
 */
package com.sybase.central;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DefaultSCPageController implements SCPageController {
    protected SCDialogSupport _dialogSupport;
    protected JPanel _jpanel;
    /**
     * Stays null when the two-argument constructor is used, and getPageTitle then returns null.
     */
    protected String _pageTitle = null;

    public DefaultSCPageController(SCDialogSupport ds, JPanel jpanel) {
        this._dialogSupport = ds;
        this._jpanel = jpanel;
    }

    public DefaultSCPageController(SCDialogSupport ds, JPanel jpanel, String title) {
        this._dialogSupport = ds;
        this._jpanel = jpanel;
        this._pageTitle = title;
    }

    /**
     * Resolves a component by name inside this page's panel through the dialog support, and every
     * typed getter below casts this result. If the name is bound to a component of another class,
     * the cast throws ClassCastException; a null result passes through the cast as null.
     */
    protected Object getField(String name) {
        return this._dialogSupport.getField(this._jpanel, name);
    }

    protected JLabel getLabel(String name) {
        return (JLabel) getField(name);
    }

    protected JTextField getTextField(String name) {
        return (JTextField) getField(name);
    }

    protected JButton getButton(String name) {
        return (JButton) getField(name);
    }

    protected JList getList(String name) {
        return (JList) getField(name);
    }

    protected JComboBox getComboBox(String name) {
        return (JComboBox) getField(name);
    }

    protected JRadioButton getRadioButton(String name) {
        return (JRadioButton) getField(name);
    }

    protected JCheckBox getCheckBox(String name) {
        return (JCheckBox) getField(name);
    }

    protected JPasswordField getPasswordField(String name) {
        return (JPasswordField) getField(name);
    }

    protected JTextArea getTextArea(String name) {
        return (JTextArea) getField(name);
    }

    protected JPanel getPanel(String name) {
        return (JPanel) getField(name);
    }

    @Override // com.sybase.central.SCPageController
    public String getPageTitle() {
        return this._pageTitle;
    }

    @Override // com.sybase.central.SCPageController
    public JPanel getJPanel() {
        return this._jpanel;
    }

    @Override // com.sybase.central.SCPageController
    public int getEnabledStandardButtons() {
        // 0 sets none of the standard button bits defined in SCDialogSupport, where OK_BUTTON is
        // 1, CANCEL_BUTTON is 2, and so on.
        return 0;
    }

    @Override // com.sybase.central.SCPageController
    public boolean isModified() {
        return false;
    }

    @Override // com.sybase.central.SCPageController
    public void onInitDialog() {
    }

    @Override // com.sybase.central.SCPageController
    public boolean onWizardBack() {
        return true;
    }

    @Override // com.sybase.central.SCPageController
    public int onWizardNext() {
        return 0;
    }

    @Override // com.sybase.central.SCPageController
    public boolean onWizardFinish() {
        return true;
    }

    @Override // com.sybase.central.SCPageController
    public boolean onOk() {
        return true;
    }

    @Override // com.sybase.central.SCPageController
    public boolean onCancel() {
        return true;
    }

    @Override // com.sybase.central.SCPageController
    public void onHelp() {
    }

    @Override // com.sybase.central.SCPageController
    public boolean onSetActive() {
        return true;
    }

    @Override // com.sybase.central.SCPageController
    public boolean onKillActive() {
        return true;
    }

    @Override // com.sybase.central.SCPageController
    public void releaseResources() {
        // With the dialog support cleared, getField and every typed getter throw
        // NullPointerException if called afterwards, so this must be the last call on the page.
        this._dialogSupport = null;
        this._jpanel = null;
        this._pageTitle = null;
    }
}
