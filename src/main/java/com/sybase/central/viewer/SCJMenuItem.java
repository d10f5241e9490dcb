package com.sybase.central.viewer;

import com.sybase.util.SybMenuItem;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A subclass of <code>JMenuItem</code> that provides functionality to
 * Sybase Central. It is used to display the menu items in
 * Sybase Central Java (SCJ) plug-ins.
 *
 */
class SCJMenuItem extends SybMenuItem {

    /**
     * Constructs a new <code>SCJMenuItem</code>.
     */
    public SCJMenuItem() {
        // Each constructor only forwards to SybMenuItem, so all behaviour comes from that
        // superclass.
        super();
    }

    /**
     * Constructs a new <code>SCJMenuItem</code> whose properties are
     * taken from the specified Action.
     *
     * @param action The Action to use
     */
    public SCJMenuItem(Action action) {
        // Label, icon and enabled state follow the Action.
        super(action);
    }

    /**
     * Constructs a new <code>SCJMenuItem</code> with the specified icon.
     *
     * @param icon The icon to use
     */
    public SCJMenuItem(Icon icon) {
        super(icon);
    }

    /**
     * Constructs a new <code>SCJMenuItem</code> with the specified text.
     *
     * @param text The text to use
     */
    public SCJMenuItem(String text) {
        super(text);
    }

    /**
     * Constructs a new <code>SCJMenuItem</code> with the specified text
     * and icon.
     *
     * @param text The text to use
     * @param icon The icon to use
     */
    public SCJMenuItem(String text, Icon icon) {
        super(text, icon);
    }
}
