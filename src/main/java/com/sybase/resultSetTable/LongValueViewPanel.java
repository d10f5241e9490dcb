package com.sybase.resultSetTable;

import javax.swing.JPanel;

/**
 * One tab of the LongValueDialog: a view of the dialog's value. Each subclass has a constructor
 * taking the dialog, through which LongValueViewPanelFactory creates it.
 */
abstract class LongValueViewPanel extends JPanel {

    /** The dialog that shows this view. */
    protected final LongValueDialog dialog;

    LongValueViewPanel(LongValueDialog owner) {
        dialog = owner;
    }

    /** The name shown on the view's tab. */
    abstract String getViewName();

    /** Called when the view's tab is left. */
    abstract void hidePanel();

    /** Shows the dialog's current value. */
    protected abstract void update();

    /** Called when the view's tab is chosen: shows the value. */
    void showPanel() {
        // The value is reloaded each time the tab is chosen.
        update();
    }

    void destroy() {
        // Called for each panel when the dialog closes; it removes the panel's components.
        removeAll();
    }
}
