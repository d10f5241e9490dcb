package com.sybase.mobilink.plugin;

import com.sybase.mobilink.MLException;
import com.sybase.mobilink.User;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Asks for the name of a new synchronization user and adds the user to the folder's database.
 */
class UserWizard
{
    /**
     * @param mode 1 when opened from a user, 2 when opened from the folder
     */
    static boolean showDialog(JFrame frame, UserSetBO userSetBO, byte mode)
    {
        String name = JOptionPane.showInputDialog(frame, Support.getString("USER_WIZ_QUEM_NAME"),
                                                  Support.getString("USER_WIZ_WINT"), JOptionPane.QUESTION_MESSAGE);
        // A cancelled dialog gives null, and a blank name is treated the same way, so no user is
        // created and false is returned.
        if (name == null || name.trim().length() == 0)
        {
            return false;
        }
        try
        {
            User.create(userSetBO.getDatabaseBO().getDatabase(), name.trim());
        }
        catch (MLException exc)
        {
            Support.showMLException(frame, exc, Support.getString("USER_ERRM_CREATE_FAILED"));
            return false;
        }
        // The folder is refreshed only after a successful create, so it lists the new user.
        userSetBO.refresh();
        return true;
    }
}
