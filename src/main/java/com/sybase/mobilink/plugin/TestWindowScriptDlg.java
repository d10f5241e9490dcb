package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.SQLAnyLabel;

import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the SQL files to run against the consolidated and the remote database of a test.
 */
class TestWindowScriptDlg
{
    private final JTextField _consolidatedFile = new JTextField(40);

    private final JTextField _remoteFile = new JTextField(40);

    /**
     * True when the user accepted, with at least one file named.
     */
    boolean showDlg(JDialog parent)
    {
        // The panel is rebuilt on each call, but the text fields are kept, so earlier entries show
        // again.
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(new SQLAnyLabel(Support.getString("TESTWINDOW_SCRIPT_DLG_LABL_CONS_FILE")));
        panel.add(_consolidatedFile);
        panel.add(new SQLAnyLabel(Support.getString("TESTWINDOW_SCRIPT_DLG_LABL_REMOTE_FILE")));
        panel.add(_remoteFile);
        // OK with both fields blank gives false, the same as cancel.
        return JOptionPane.showConfirmDialog(parent, panel, Support.getString("TESTWINDOW_SCRIPT_DLG_WINT"),
                                             JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION
               && (getConsolidatedFile() != null || getRemoteFile() != null);
    }

    /**
     * Null when none was named.
     */
    String getConsolidatedFile()
    {
        // Text of only spaces counts as none; a name is returned trimmed.
        String file = _consolidatedFile.getText().trim();
        return file.isEmpty() ? null : file;
    }

    String getRemoteFile()
    {
        String file = _remoteFile.getText().trim();
        return file.isEmpty() ? null : file;
    }
}
