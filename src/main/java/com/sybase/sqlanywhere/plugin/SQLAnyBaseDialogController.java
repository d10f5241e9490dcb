package com.sybase.sqlanywhere.plugin;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

import javax.swing.JDialog;

/**
 * Base of the plug-in's dialogs. The viewer asks every page for OK (the pages deploy) and then
 * the dialog, which writes what concerns the whole dialog in deploy().
 */
public class SQLAnyBaseDialogController extends DefaultSCDialogController {

    public SQLAnyBaseDialogController(SCDialogSupport dialogSupport, SCPageController[] pageControllers) {
        this(dialogSupport, pageControllers, SCDialogSupport.DIALOG);
    }

    protected SQLAnyBaseDialogController(SCDialogSupport dialogSupport, SCPageController[] pageControllers,
                                         int dialogType) {
        super(dialogSupport, pageControllers, dialogType);
    }

    public JDialog getJDialog() {
        return _dialogSupport.getJDialog();
    }

    /**
     * Writes the dialog's values after the pages have deployed; false keeps the dialog open.
     */
    public boolean deploy() {
        return true;
    }

    @Override
    public boolean onOk() {
        // The dialog's own deploy() runs first. Returning false here skips super.onOk(), so the
        // dialog stays open.
        if (!deploy()) {
            return false;
        }
        return super.onOk();
    }

    @Override
    public boolean onWizardFinish() {
        // This is the same rule as for OK. The inherited Finish handling runs only once the
        // wizard's own values are written.
        if (!deploy()) {
            return false;
        }
        return super.onWizardFinish();
    }
}
