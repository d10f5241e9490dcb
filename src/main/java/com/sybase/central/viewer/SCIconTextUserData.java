package com.sybase.central.viewer;

import javax.swing.Icon;

/**
 * A class that represents the <code>SCIconTextData</code> and
 * <code>SCUserData</code> interfaces.
 *
 * @see SCList
 * @see SCTable
 */
class SCIconTextUserData extends SCIconTextData implements SCUserData {

    /**
     * A reference to the Object that represents the user data.
     */
    public Object userData;

    /**
     * A reference to the Comparable that represents the custom object
     * for use in comparisons.
     */
    public Comparable comparable;

    /**
     * Constructs a <code>SCIconTextUserData</code>.
     */
    SCIconTextUserData() {
        // The no-argument form is the only constructor that clears both fields explicitly;
        // comparable is never set by any constructor here, so it stays null until assigned
        // directly.
        userData = null;
        comparable = null;
    }

    /**
     * Constructs a <code>SCIconTextUserData</code> with the given icon.
     *
     * @param icon The icon to use
     */
    SCIconTextUserData(Icon icon) {
        // Icon-only and text-only items start with no user data, so getUserData returns null until
        // setUserData is called.
        super(icon);
    }

    /**
     * Constructs a <code>SCIconTextUserData</code> with the given text.
     *
     * @param text The text to use
     */
    SCIconTextUserData(String text) {
        super(text);
    }

    /**
     * Constructs a <code>SCIconTextUserData</code> with the given icon
     * and text.
     *
     * @param icon The icon to use
     * @param text The text to use
     */
    SCIconTextUserData(Icon icon, String text) {
        super(icon, text);
    }

    /**
     * Constructs a <code>SCIconTextUserData</code> with the given icon,
     * text and user data.
     *
     * @param icon The icon to use
     * @param text The text to use
     * @param userData The user data to use
     */
    SCIconTextUserData(Icon icon, String text, Object userData) {
        super(icon, text);

        // Stores the reference itself; later changes to that object show through getUserData.
        this.userData = userData;
    }

    /**
     * Constructs a <code>SCIconTextUserData</code> with the given icon,
     * text, tooltip and user data.
     *
     * @param icon The icon to use
     * @param text The text to use
     * @param tipText The tooltip text to use
     * @param userData The user data to use
     */
    SCIconTextUserData(Icon icon, String text, String tipText, Object userData) {
        super(icon, text, tipText);

        // The tooltip goes to the superclass; only the user data is held here.
        this.userData = userData;
    }

    /**
     * Obtains a reference to the Object that represents the user data.
     *
     * @return The user data
     */
    public Object getUserData() {
        return userData;
    }

    /**
     * Sets a reference to the Object that represents the user data.
     *
     * @param userData The user data to use
     */
    public void setUserData(Object userData) {
        // Replaces the reference; passing null clears the user data.
        this.userData = userData;
    }
}
