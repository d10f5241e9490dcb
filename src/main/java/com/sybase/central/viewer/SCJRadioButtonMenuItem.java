package com.sybase.central.viewer;

import com.sybase.util.SybRadioButtonMenuItem;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A subclass of <code>JRadioButtonMenuItem</code> that provides functionality
 * to Sybase Central. It is used to display the radio button menu items in
 * Sybase Central Java (SCJ) plug-ins.
 *
 */
class SCJRadioButtonMenuItem extends SybRadioButtonMenuItem {

    /**
     * Constructs a new <code>SCJRadioButtonMenuItem</code>.
     */
    public SCJRadioButtonMenuItem() {
        // Each constructor only forwards to SybRadioButtonMenuItem, so all behaviour comes from
        // that superclass.
        super();
    }

    /**
     * Constructs a new <code>SCJRadioButtonMenuItem</code>, using
     * the given <code>Action</code>.
     *
     * @param action The <code>Action</code> to use
     */

    public SCJRadioButtonMenuItem(Action action) {
        // Properties are taken from the Action rather than set separately.
        super(action);
    }

    /**
     * Constructs a new <code>SCJRadioButtonMenuItem</code>, using
     * the given <code>Icon</code>.
     *
     * @param icon The <code>Icon</code> to use
     */

    public SCJRadioButtonMenuItem(Icon icon) {
        super(icon);
    }

    /**
     * Constructs a new <code>SCJRadioButtonMenuItem</code>, using
     * the given <code>Icon</code> and selected state.
     *
     * @param icon The <code>Icon</code> to use
     * @param selected The selected state to use
     */

    public SCJRadioButtonMenuItem(Icon icon, boolean selected) {
        // The initial selection is set here and does not deselect other items; grouping is left to
        // the caller.
        super(icon, selected);
    }

    /**
     * Constructs a new <code>SCJRadioButtonMenuItem</code>, using
     * the given text.
     *
     * @param text The text to use
     */

    public SCJRadioButtonMenuItem(String text) {
        super(text);
    }

    /**
     * Constructs a new <code>SCJRadioButtonMenuItem</code>, using
     * the given text and selected state.
     *
     * @param text The text to use
     * @param selected The selected state to use
     */

    public SCJRadioButtonMenuItem(String text, boolean selected) {
        super(text, selected);
    }

    /**
     * Constructs a new <code>SCJRadioButtonMenuItem</code>, using
     * the given text and <code>Icon</code>.
     *
     * @param text The text to use
     * @param icon The <code>Icon</code> to use
     */

    public SCJRadioButtonMenuItem(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Constructs a new <code>SCJRadioButtonMenuItem</code>, using
     * the given text and <code>Icon</code> and selected state.
     *
     * @param text The text to use
     * @param icon The <code>Icon</code> to use
     * @param selected The selected state to use
     */

    public SCJRadioButtonMenuItem(String text, Icon icon, boolean selected) {
        // The text, icon and initial selection are all set at construction time.
        super(text, icon, selected);
    }
}
