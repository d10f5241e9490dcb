package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

/**
 * Base of a properties dialog: its tabs, OK, Cancel and Apply.
 */
public class SQLAnyBasePropertiesDialogController extends SQLAnyBaseDialogController {

    public SQLAnyBasePropertiesDialogController(SCDialogSupport dialogSupport, SCPageController[] pageControllers) {
        super(dialogSupport, pageControllers, SCDialogSupport.PROPERTIES_DIALOG);
    }

    /**
     * Apply writes the dialog's values once the tabs have (their onOk ran first).
     */
    @Override
    public void onApply() {
        // onApply returns nothing, so a false return from deploy() is dropped here.
        deploy();
    }
}
