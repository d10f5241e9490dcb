/*
 * Contract for the logic behind a dialog: it supplies the page controllers, handles OK, cancel,
 * apply and wizard finish, and reports the dialog type and the starting page number.
 */
package com.sybase.central;

public interface SCDialogController {
    SCPageController[] getPageControllers();

    boolean onCancel();

    boolean onOk();

    boolean onWizardFinish();

    void onApply();

    int getDialogType();

    int getInitialPageNumber();

    void releaseResources();
}
