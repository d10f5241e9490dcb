/*
 * Adds a getter for an associated SCItem2 to the dialog controller.
 */
package com.sybase.central;

public interface SCDialogController2 extends SCDialogController {
    SCItem2 getSCItem2();
}
