package com.sybase.central.viewer;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

class SCTextField extends JTextField {

    SCTextField() {
        super();

        // remove the Enter key binding
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Removing the binding from the shared keymap means Enter is not consumed by the field and
        // can reach outer bindings such as a default button.
        getKeymap().removeKeyStrokeBinding(keyStroke);
    }

    /**
     * Sets the preferred length (width) of the text field.
     * 
     * This method simply allows one to set the preferred width of the text
     * field without
     * explicitly having to know the height.
     * 
     * Note that the length must include any/all margins, if desired.
     * 
     * @param length The length (width), in pixels.
     */

    public void setPreferredWidth(int length) {
        // insets and borders are not added
        setPreferredWidth(length,
                          false);
    }

    /**
     * Sets the preferred length (width) of the text field, with an
     * option to add the width of the insets and borders around the field.
     * 
     * This method simply allows one to set the preferred width of the text
     * field without
     * explicitly having to know the height.
     * 
     * Note that the length must include any/all margins, if desired.
     * 
     * @param length The length (width), in pixels.
     * @param excludeBorders If true, then add the insets and border widths to
     * the length (otherwise, use the length as is).
     */

    public void setPreferredWidth(int length, boolean excludeBorders) {
        // add insets and borders?
        if (excludeBorders) {
            Insets insets;

            // Despite its name, a true excludeBorders grows the length: with 2-pixel insets each
            // side and a border of 1 each side, 100 becomes 106.
            if ((insets = getInsets()) != null)
                length += insets.left + insets.right;

            Border border;

            if ((border = getBorder()) != null) {
                // add border side measurements
                if ((insets = border.getBorderInsets(this)) != null)
                    length += insets.left + insets.right;
            }
        }

        // Keeps the current preferred height so only the width changes.
        setPreferredSize(new Dimension(length,
                                       getPreferredSize().height));
    }

}
