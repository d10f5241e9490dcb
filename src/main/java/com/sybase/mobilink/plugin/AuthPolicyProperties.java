/*
 * Builds a message box for one policy from the texts of its five folder columns. The first text,
 * the name column, also goes into the title.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.MessageText;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Shows the properties of an authentication policy, as its folder's columns show them.
 */
class AuthPolicyProperties
{
    static void showDialog(JFrame frame, AuthenticationPolicyBO policyBO)
    {
        Object[] values = new Object[5];
        // Columns are numbered from 1, hence i + 1.
        for (int i = 0; i < values.length; i++)
        {
            values[i] = policyBO.getDisplayName(i + 1);
        }
        JOptionPane.showMessageDialog(frame, MessageText.format(Support.getString("AUTH_PROP_SENT_PROPERTIES"), values),
                                      MessageText.format(Support.getString("AUTH_PROP_WINT"), new Object[] { values[0] }),
                                      JOptionPane.INFORMATION_MESSAGE);
    }
}
