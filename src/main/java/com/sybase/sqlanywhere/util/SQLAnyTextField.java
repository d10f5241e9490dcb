package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePageController;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text field of the plug-in's panels.
 */
public class SQLAnyTextField extends JTextField {

    public SQLAnyTextField() {
        super();
    }

    public SQLAnyTextField(int columns) {
        super(columns);
    }

    /**
     * @param readOnly true for a field that shows a value the user cannot edit
     */
    public SQLAnyTextField(boolean readOnly) {
        super();
        // A read-only field still shows its value, and it can still be selected.
        setEditable(!readOnly);
    }

    /**
     * A field on a dialog page: editing it marks the page modified.
     */
    public SQLAnyTextField(final SQLAnyBasePageController page, int columns) {
        // The listener is in place from construction, so text set by code later also marks the
        // page modified.
        super(columns);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                page.setModified(true);
            }

            public void removeUpdate(DocumentEvent e) {
                page.setModified(true);
            }

            public void changedUpdate(DocumentEvent e) {
                page.setModified(true);
            }
        });
    }

    /**
     * Sets the preferred width in pixels, keeping the preferred height.
     */
    public void setPreferredWidth(int width) {
        // Width 200, for example, gives 200 by whatever height the field prefers now.
        setPreferredSize(new Dimension(width, getPreferredSize().height));
    }
}
