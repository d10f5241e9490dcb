/*
 * Holds the shared English texts as key/value pairs, which ResourceBundle.getBundle finds under
 * this class's name, as ChangePasswordDialog loads them.
 */
package com.sybase.asa.common;

import java.util.ListResourceBundle;

/**
 * Texts shared by the database tools. This is the English default version.
 */
public class CommonResourceBundle extends ListResourceBundle {

    /**
     * CHANGE_PASSWORD_TOO_SHORT carries a MessageFormat placeholder {0} that is filled with the
     * minimum length, so 8 gives "at least 8 characters".
     */
    static final Object[][] contents = {
        {"FULL_COPYRIGHT", "Copyright \u00a9 the authors. All rights reserved."},
        {"CHANGE_PASSWORD_USER", "User ID:"},
        {"CHANGE_PASSWORD_OLD", "Current password:"},
        {"CHANGE_PASSWORD_NEW", "New password:"},
        {"CHANGE_PASSWORD_CONFIRM", "Confirm new password:"},
        {"CHANGE_PASSWORD_MISMATCH", "The new password and its confirmation do not match."},
        {"CHANGE_PASSWORD_TOO_SHORT", "The new password must have at least {0} characters."},
        {"OK", "OK"},
        {"CANCEL", "Cancel"},
    };

    @Override
    public Object[][] getContents() {
        return contents;
    }
}
