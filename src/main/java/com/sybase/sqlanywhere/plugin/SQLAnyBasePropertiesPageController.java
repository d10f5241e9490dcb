package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;

/**
 * Base of a tab of a properties dialog. OK and Apply write the tab only when it was modified.
 */
public class SQLAnyBasePropertiesPageController extends SQLAnyBasePageController {

    public SQLAnyBasePropertiesPageController(SCDialogSupport dialogSupport, String title) {
        super(dialogSupport, title);
    }

    @Override
    public boolean onOk() {
        if (!isModified()) {
            return true;
        }
        if (!deploy()) {
            return false;
        }
        setModified(false);
        return true;
    }
}
