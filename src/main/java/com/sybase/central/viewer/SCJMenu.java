package com.sybase.central.viewer;

import com.sybase.util.SybMenu;

import javax.swing.Action;

/**
 * A subclass of <code>JMenu</code> that provides functionality to
 * Sybase Central. It is used to display the menus in Sybase Central
 * Java (SCJ) plug-ins.
 *
 */
class SCJMenu extends SybMenu {

    /**
     * Constructs a new <code>SCJMenu</code>.
     */
    public SCJMenu() {
        // Each constructor only forwards to SybMenu, so all menu behaviour comes from that
        // superclass.
        super();
    }

    /**
     * Constructs a new <code>SCJMenu</code>, taking the text
     * and mnemonic for the menu's label from the supplied Action.
     *
     * @param action The Action to use
     */
    public SCJMenu(Action action) {
        super(action);
    }

    /**
     * Constructs a new <code>SCJMenu</code>, using the supplied text
     * as its label.
     *
     * @param text The menu label to use
     */
    public SCJMenu(String text) {
        super(text);
    }

    /**
     * Constructs a new <code>SCJMenu</code>, using the supplied text
     * as its label. This menu is a tear-off if the supplied boolean is
     * <code>true</code>.
     *
     * @param text The menu label to use
     * @param tearOff true, if this menu is a tear-off; otherwise false
     */
    public SCJMenu(String text, boolean tearOff) {
        // The tear-off flag is handed to the superclass unchanged.
        super(text, tearOff);
    }
}
