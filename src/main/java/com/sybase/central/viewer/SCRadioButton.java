/*
 * Subclasses SybRadioButton without adding state or behaviour; each constructor passes its
 * arguments unchanged to the matching superclass constructor, so text, icon, selected state and
 * Action setup all come from SybRadioButton.
 */
package com.sybase.central.viewer;

import com.sybase.util.SybRadioButton;

import javax.swing.Action;
import javax.swing.Icon;

class SCRadioButton extends SybRadioButton {

    /**
     * Relies on the implicit no-argument superclass constructor.
     */
    public SCRadioButton() {
    }

    public SCRadioButton(Action a) {
        super(a);
    }

    public SCRadioButton(Icon icon) {
        super(icon);
    }

    public SCRadioButton(Icon icon, boolean selected) {
        super(icon, selected);
    }

    public SCRadioButton(String text) {
        super(text);
    }

    public SCRadioButton(String text, boolean selected) {
        super(text, selected);
    }

    public SCRadioButton(String text, Icon icon) {
        super(text, icon);
    }

    public SCRadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }

}
