/*
 * Adds getters for the parent window and the dialog controller.
 */
package com.sybase.central;

import java.awt.Window;

public interface SCDialogSupport2 extends SCDialogSupport {
    Window getParentWindow();

    SCDialogController getDialogController();
}
