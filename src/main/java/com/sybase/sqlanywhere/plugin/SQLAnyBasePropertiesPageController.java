package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;

import javax.swing.JButton;

/**
 * Base of a tab of a properties dialog. OK and Apply write the tab only when it was modified; Apply
 * is enabled while any tab is.
 */
public class SQLAnyBasePropertiesPageController extends SQLAnyBasePageController {

    public SQLAnyBasePropertiesPageController(SCDialogSupport dialogSupport, String title) {
        super(dialogSupport, title);
    }

    @Override
    public void setModified(boolean isModified) {
        super.setModified(isModified);
        JButton button = _dialogSupport.getStandardButtonById(SCDialogSupport.APPLY_BUTTON);
        if (button != null) {
            // The button follows the whole dialog's modified state, not this tab's. Clearing one
            // tab leaves Apply enabled while another tab is still modified.
            button.setEnabled(_dialogSupport.isModified());
        }
    }

    @Override
    public boolean onOk() {
        if (!isModified()) {
            return true;
        }
        if (!deploy()) {
            return false;
        }
        // The flag is cleared only after a successful deploy(), so a tab that failed is written
        // again on the next OK or Apply.
        setModified(false);
        return true;
    }
}
