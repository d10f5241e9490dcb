package com.sybase.central.viewer;

import java.awt.Color;

import javax.swing.Icon;

/**
 * This class exists solely so that strings, icons, and strings and icons can all be
 * objects that can be placed in a JComboBox.
 *
 * This is a very simple implementation of encapsulating an icon and text into a 
 * an object that can be added to a JComboBox using the addItem() method. It's possible
 * to provide a better implementation, but this should work fine for our purposes since
 * all of the variables are accessible within the package.
 * 
 */
class SCIconTextData {

    /**
     * Fields are package-visible and read directly by the renderers, not through getters.
     */
    Icon icon = null;
    String text = null;
    String toolTipText = null;
    Color foreground = null;
    Color background = null;

    /**
     * Default constructor.
     */
    SCIconTextData() {
        // do nothing here
    }

    /**
     * Constructor that takes in an icon.
     */
    SCIconTextData( Icon newIcon ) {
        icon = newIcon;
    } // SCIconTextData( Icon )

    /**
     * Constructor that takes in a String.
     */
    SCIconTextData( String newText ) {
        text = newText;
    } // SCIconTextData( String )

    /**
     * Constructor that takes in an icon and a String.
     */
    SCIconTextData( Icon newIcon, String newText ) {
        icon = newIcon;
        text = newText;
    } // SCIconTextData( Icon, String )

    /**
     * Constructor that takes in an icon, a String and tooltip text.
     */
    SCIconTextData( Icon newIcon, String newText, String newToolTipText ) {
        icon = newIcon;
        text = newText;
        toolTipText = newToolTipText;
    } // SCIconTextData( Icon, String, String )

    /**
     * Constructor that takes in an icon, a String and colors.
     */
    SCIconTextData( Icon newIcon, String newText, Color foreground, Color background ) {
        icon = newIcon;
        text = newText;
        this.foreground = foreground;
        this.background = background;
    } // SCIconTextData( Icon, String, Color, Color )

    /**
     * Overrides the String representation of this object
     * so that only the text is displayed.
     */
    public String toString() {
        // Combo boxes and the default renderers show this text, so an icon-only item shows as an
        // empty string.
        return text;
    } // toString()

} // SCIconTextData
