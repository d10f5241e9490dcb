/*
 * Formats a user's name, numeric id and authentication policy into a localized template and shows
 * them in an information message. A localized placeholder stands in when the user has no policy,
 * and the title carries the user's name.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.User;
import com.sybase.sqlanywhere.util.MessageText;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Shows the properties of a synchronization user.
 */
class UserProperties
{
    static void showDialog(JFrame frame, UserBO userBO)
    {
        User user = userBO.getUser();
        String policy = user.getAuthenticationPolicy();
        JOptionPane.showMessageDialog(frame, MessageText.format(Support.getString("USER_PROP_SENT_PROPERTIES"), new Object[]
        {
            user.getName(), String.valueOf(user.getId()), policy == null ? Support.getString("USER_CTXT_MENU_NO_AUTH_POLICY") : policy
        }), MessageText.format(Support.getString("USER_PROP_WINT"), new Object[] { user.getName() }),
                                      JOptionPane.INFORMATION_MESSAGE);
    }
}
