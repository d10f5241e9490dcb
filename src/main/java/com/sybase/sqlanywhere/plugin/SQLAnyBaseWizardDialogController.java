package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

/**
 * Base of a wizard; Finish deploys the pages and then the wizard.
 */
public class SQLAnyBaseWizardDialogController extends SQLAnyBaseDialogController {

    public SQLAnyBaseWizardDialogController(SCDialogSupport dialogSupport, SCPageController[] pageControllers) {
        // The inherited onWizardFinish() writes the wizard's values through deploy() and keeps the
        // wizard open when deploy() returns false.
        super(dialogSupport, pageControllers, SCDialogSupport.WIZARD_DIALOG);
    }
}
