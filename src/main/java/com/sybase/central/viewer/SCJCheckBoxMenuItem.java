package com.sybase.central.viewer;

import com.sybase.util.SybCheckBoxMenuItem;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A subclass of <code>JCheckBoxMenuItem</code> that provides functionality
 * to Sybase Central. It is used to display the checkbox menu items in
 * Sybase Central plug-ins.
 *
 */
class SCJCheckBoxMenuItem extends SybCheckBoxMenuItem {

    /**
     * Constructs a new <code>SCJCheckBoxMenuItem</code>.
     */
    public SCJCheckBoxMenuItem() {
        // Every constructor only forwards to SybCheckBoxMenuItem, so any Sybase Central behaviour
        // comes from that superclass.
        super();
    }

    /**
     * Constructs a new <code>SCJCheckBoxMenuItem</code>, using
     * the given <code>Action</code>.
     *
     * @param action The <code>Action</code> to use
     */

    public SCJCheckBoxMenuItem(Action action) {
        super(action);
    }

    /**
     * Constructs a new <code>SCJCheckBoxMenuItem</code>, using
     * the given <code>Icon</code>.
     *
     * @param icon The <code>Icon</code> to use
     */

    public SCJCheckBoxMenuItem(Icon icon) {
        super(icon);
    }

    /**
     * Constructs a new <code>SCJCheckBoxMenuItem</code>, using
     * the given text.
     *
     * @param text The text to use
     */

    public SCJCheckBoxMenuItem(String text) {
        super(text);
    }

    /**
     * Constructs a new <code>SCJCheckBoxMenuItem</code>, using
     * the given text and selected state.
     *
     * @param text The text to use
     * @param selected The selected state to use
     */

    public SCJCheckBoxMenuItem(String text, boolean selected) {
        // Sets the initial checked state without firing through an Action.
        super(text, selected);
    }

    /**
     * Constructs a new <code>SCJCheckBoxMenuItem</code>, using
     * the given text and <code>Icon</code>.
     *
     * @param text The text to use
     * @param icon The <code>Icon</code> to use
     */

    public SCJCheckBoxMenuItem(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Constructs a new <code>SCJCheckBoxMenuItem</code>, using
     * the given text and <code>Icon</code> and selected state.
     *
     * @param text The text to use
     * @param icon The <code>Icon</code> to use
     * @param selected The selected state to use
     */

    public SCJCheckBoxMenuItem(String text, Icon icon, boolean selected) {
        // The text, icon and initial state are all set at construction time.
        super(text, icon, selected);
    }
}
