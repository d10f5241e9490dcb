package com.sybase.sqlanywhere.util;

import javax.swing.JPasswordField;

/**
 * Password field of the plug-in's panels.
 */
public class SQLAnyPasswordField extends JPasswordField {

    public SQLAnyPasswordField() {
        super();
    }

    /**
     * @return the password typed, as a string
     */
    public String getPasswordString() {
        // Empty when nothing is typed.
        return new String(getPassword());
    }
}
