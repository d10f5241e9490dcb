package com.sybase.central.viewer;

import javax.swing.UIManager;

/**
 * Text of several lines shown like a label: a text area that cannot be edited or focused, with
 * the label's font and colours, that wraps its text at words.
 */
class SCMultiLineLabel extends SCTextArea {

    /**
     * The label cannot be focused, so Tab passes over it. It is not opaque, so the parent's
     * background shows through.
     */
    SCMultiLineLabel() {
        super();
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setBorder(null);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }

    SCMultiLineLabel(String text) {
        this();
        setText(text);
    }
}
