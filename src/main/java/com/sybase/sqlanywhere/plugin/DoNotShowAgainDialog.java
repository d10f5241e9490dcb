/*
 * Shows a warning, optionally with OK and Cancel buttons, together with a do-not-show-again check
 * box. Both methods first read the profile key and skip the dialog when it is set. After the
 * dialog closes, a checked box writes "true" to the key, so later calls with the same key show
 * nothing.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCProfile;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybMultiLineLabel;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * A warning with a "do not show this again" check box; once checked, the profile key keeps the
 * warning from showing again.
 */
public class DoNotShowAgainDialog {

    private DoNotShowAgainDialog() {
    }

    /**
     * parseBoolean gives false for null or any text other than "true" in any case, so a missing
     * key means the warning is shown.
     */
    private static boolean isSuppressed(SCProfile profile, String profileKey) {
        return Boolean.parseBoolean(profile.readString(profileKey));
    }

    public static void showWarningDialog(Component parent, String message, SCProfile profile, String profileKey) {
        if (isSuppressed(profile, profileKey)) {
            return;
        }
        SybCheckBox checkBox = new SybCheckBox(SQLAnySupport.getString("DONT_SHOW_DLG_CHKB_DO_NOT_SHOW_AGAIN"));
        JOptionPane.showMessageDialog(parent, new Object[] { new SybMultiLineLabel(message), checkBox },
            SQLAnySupport.getViewerSupport().getViewerFrame().getTitle(), JOptionPane.WARNING_MESSAGE);
        // The box is read after the dialog closes, however it was closed.
        if (checkBox.isSelected()) {
            profile.writeString(profileKey, "true");
        }
    }

    /**
     * @param isOkDefault true to make OK the default button
     * @return true for OK, and when the warning is no longer shown
     */
    public static boolean showWarningOkCancelDialog(Component parent, String message, SCProfile profile,
                                                    String profileKey, boolean isOkDefault) {
        if (isSuppressed(profile, profileKey)) {
            // A suppressed warning counts as OK.
            return true;
        }
        SybCheckBox checkBox = new SybCheckBox(SQLAnySupport.getString("DONT_SHOW_DLG_CHKB_DO_NOT_SHOW_AGAIN"));
        String ok = SQLAnyMenuItem.stripMnemonic(SQLAnySupport.getString("BTTN_OK"));
        String cancel = SQLAnyMenuItem.stripMnemonic(SQLAnySupport.getString("BTTN_CANCEL"));
        int answer = JOptionPane.showOptionDialog(parent, new Object[] { new SybMultiLineLabel(message), checkBox },
            SQLAnySupport.getViewerSupport().getViewerFrame().getTitle(), JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.WARNING_MESSAGE, null, new Object[] { ok, cancel }, isOkDefault ? ok : cancel);
        // Cancel, or closing the dialog (-1), returns false and ignores the check box, so the
        // warning will show again.
        if (answer != 0) {
            return false;
        }
        if (checkBox.isSelected()) {
            profile.writeString(profileKey, "true");
        }
        return true;
    }
}
