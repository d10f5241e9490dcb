/*
 * Builds a one-column form of three text fields and shows it in a confirm dialog. On OK with a
 * non-blank name, it creates the server from the trimmed values and refreshes the server folder so
 * the new server appears.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.Database;
import com.sybase.mobilink.LDAPServer;
import com.sybase.mobilink.MLException;
import com.sybase.sqlanywhere.util.SQLAnyLabel;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the name and URLs of a new LDAP server and adds it to the database.
 */
class MlLDAPServerWizard
{
    /**
     * Returns true when the server was created.
     */
    static boolean showDialog(JFrame frame, Database database, LDAPServerSetBO serverSetBO)
    {
        JTextField name = new JTextField(30);
        JTextField searchURL = new JTextField(30);
        JTextField authURL = new JTextField(30);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(new SQLAnyLabel(Support.getString("LDAP_WIZ_LBCM_NAME")));
        panel.add(name);
        panel.add(new SQLAnyLabel(Support.getString("LDAP_WIZ_LBCM_SEARCH_URL")));
        panel.add(searchURL);
        panel.add(new SQLAnyLabel(Support.getString("LDAP_WIZ_LBCM_AUTH_URL")));
        panel.add(authURL);
        // Cancel, closing the dialog, or a name that is blank after trimming all end without
        // creating anything; the URLs may be left empty.
        if (JOptionPane.showConfirmDialog(frame, panel, Support.getString("LDAP_WIZ_WINT"), JOptionPane.OK_CANCEL_OPTION,
                                          JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION
            || name.getText().trim().length() == 0)
        {
            return false;
        }
        try
        {
            LDAPServer.create(database, name.getText().trim(), searchURL.getText().trim(), authURL.getText().trim());
        }
        catch (MLException exc)
        {
            // A creation failure is shown to the user and reported as false, and the folder is not
            // refreshed.
            Support.showMLException(frame, exc, Support.getString("LDAP_ERRM_CREATE_FAILED"));
            return false;
        }
        serverSetBO.refresh();
        return true;
    }
}
