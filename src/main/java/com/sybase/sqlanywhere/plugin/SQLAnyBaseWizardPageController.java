package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCDialogSupport2;
import com.sybase.central.SCPageController2;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Base of a wizard page, with its icon, title and description shown above the page.
 */
public class SQLAnyBaseWizardPageController extends SQLAnyBasePageController implements SCPageController2 {

    private Icon _icon;
    private String _description;
    private int _enabledButtons;

    /**
     * @param enabledButtons the page's Next and Finish buttons (SCDialogSupport's ids); Cancel and
     *                       Help are enabled on every page, Back on all but the first
     */
    public SQLAnyBaseWizardPageController(SCDialogSupport dialogSupport, Icon icon, String title,
                                          String description, int enabledButtons) {
        super(dialogSupport, title);
        _icon = icon;
        _description = description;
        _enabledButtons = enabledButtons;
    }

    /**
     * Enables or disables the page's Next and Finish buttons (those it has).
     */
    public void setProceedButtonsEnabled(boolean isEnabled) {
        for (int id : new int[] { SCDialogSupport.NEXT_BUTTON, SCDialogSupport.FINISH_BUTTON }) {
            // Only the buttons this page was given are touched, so a page without Finish never has
            // Finish enabled by this.
            if ((_enabledButtons & id) == id) {
                JButton button = _dialogSupport.getStandardButtonById(id);
                if (button != null) {
                    button.setEnabled(isEnabled);
                }
            }
        }
    }

    @Override
    public int getEnabledStandardButtons() {
        // Cancel and Help are added to every page's buttons, whatever the caller passed.
        int buttons = _enabledButtons | SCDialogSupport.CANCEL_BUTTON | SCDialogSupport.HELP_BUTTON;
        // Back is left off only for the page that is first in the dialog's controllers, compared
        // by identity. The cast requires the dialog support to be an SCDialogSupport2.
        if (((SCDialogSupport2) _dialogSupport).getDialogController().getPageControllers()[0] != this) {
            buttons |= SCDialogSupport.BACK_BUTTON;
        }
        return buttons;
    }

    public Icon getQuickWizardPageIcon() {
        return _icon;
    }

    public String getQuickWizardPageTitleToolTip() {
        return getPageTitle();
    }

    public String getQuickWizardPageName() {
        return getPageTitle();
    }

    public String getQuickWizardPageDescription() {
        return _description;
    }

    public boolean canQuickWizardPageBeShown() {
        return true;
    }

    public boolean doesQuickWizardPageContainManditoryInformation() {
        return false;
    }
}
