/*
 * Adds a quick wizard dialog type, value 3 after the three types in SCDialogSupport, and a refresh
 * of its page list.
 */
package com.sybase.central;

public interface SCDialogSupport3 extends SCDialogSupport2 {
    public static final int QUICK_WIZARD_DIALOG = 3;

    void refreshQuickWizardPageList();
}
