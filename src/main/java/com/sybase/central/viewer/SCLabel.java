package com.sybase.central.viewer;

import com.sybase.util.SybLabel;

import javax.swing.Icon;

/**
 * A descendant of <code>JLabel</code>.
 *
 */
class SCLabel extends SybLabel {

    /**
     * Constructs an <code>SCLabel</code> with no <code>Icon</code>
     * and no String
     */
    public SCLabel() {
        // Each constructor only forwards to SybLabel, so all behaviour comes from that superclass.
        super();
    }

    /**
     * Constructs an <code>SCLabel</code> given the <code>Icon</code>.
     *
     * @param icon The Icon to be used
     */
    public SCLabel(Icon icon) {
        super(icon);
    }

    /**
     * Constructs an <code>SCLabel</code> with the specified
     * <code>Icon</code> and horizontal alignment.
     *
     * @param icon The Icon to be used
     * @param horizontalAlignment One of the following
     * constants: <code>LEFT</code>, <code>RIGHT</code>,
     * <code>CENTER</code>, <code>LEADING</code> or
     * <code>TRAILING</code>
     */
    public SCLabel(Icon icon, int horizontalAlignment) {
        // The alignment must be one of the SwingConstants values listed above; checking is left to
        // the superclass.
        super(icon, horizontalAlignment);
    }

    /**
     * Constructs an <code>SCLabel</code> given the text.
     *
     * @param text The text to be used
     */
    public SCLabel(String text) {
        super(text);
    }

    /**
     * Constructs an <code>SCLabel</code> with the specified text,
     * icon and horizontal alignment.
     *
     * @param text The text to be used
     * @param icon The <code>Icon</code> to be used
     * @param horizontalAlignment One of the following
     * constants: <code>LEFT</code>, <code>RIGHT</code>,
     * <code>CENTER</code>, <code>LEADING</code> or
     * <code>TRAILING</code>
     */
    public SCLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    /**
     * Constructs an <code>SCLabel</code> with the specified text
     * and horizontal alignment.
     *
     * @param text The text to be used
     * @param horizontalAlignment One of the following
     * constants: <code>LEFT</code>, <code>RIGHT</code>,
     * <code>CENTER</code>, <code>LEADING</code> or
     * <code>TRAILING</code>
     */
    public SCLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }
}
