/*
 * Options page for command behaviour, built on BasePage: the constructor loads the stored flags
 * into the _opt_ fields, then builds check boxes whose starting state comes from those fields, and
 * acceptChanges copies the boxes back into plugin preferences. The auto-commit and commit-on-exit
 * boxes appear for any plugin. When the plugin is an SAISQLPlugin, the page also shows the
 * open-transaction warning and progress-message boxes, and commit-on-exit enables or disables the
 * warning. readSettings must run before createUI, and destroy detaches the listener before the
 * boxes are dropped.
 */
package com.sybase.saisqlplugin;

import com.sybase.util.SybCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPreference;

/* package */ class CommandsCustomizerPage extends BasePage implements ActionListener {
    /**
     * True only for an SAISQLPlugin; it gates the two extra boxes, the commit-on-exit listener and
     * the server call in acceptChanges, so those fields stay null or false otherwise.
     */
    private boolean _isSQLA;
    private boolean _opt_autoCommit;
    private boolean _opt_commitOnExit;
    private boolean _opt_showProgressMsgs;
    private boolean _opt_showOpenTransactionOnExitWarning;

    private SybCheckBox _commitOnExit = null;
    private SybCheckBox _autoCommit = null;
    private SybCheckBox _showOpenTransactionOnExitWarning;
    private SybCheckBox _showProgressMsgs = null;
    
    /* package */ CommandsCustomizerPage(BasePlugin plugin, ISQLConnection connection) {
        super(plugin, connection);
        _isSQLA = _plugin instanceof SAISQLPlugin;
        // Settings are read first because createUI and createCommitPanel set each box from the
        // _opt_ values.
        readSettings();
        createUI();
    }

    private void readSettings() {
        ISQLPreference[] preferences = _plugin.getPreferences(null);
        _opt_autoCommit = readBooleanPreference(preferences, "autoCommit", true);
        _opt_commitOnExit = readBooleanPreference(preferences, "commitOnExit", true);

        // For other plugins these two flags keep their default false and are never shown.
        if (_isSQLA) {
            _opt_showOpenTransactionOnExitWarning = readBooleanPreference(preferences, "showOpenTransactionOnExitWarning", true);
            _opt_showProgressMsgs = readBooleanPreference(preferences, "showProgressMessages", true);
        }
    }
    
    private void createUI() {
        Insets padding = new Insets(0, 0, 0, 0);

        // The commit panel sits in row 0 of the page's grid and the progress box in row 1.
        add(createCommitPanel(),
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, padding, 0, 0));

        if (_isSQLA) {
            _showProgressMsgs = new SybCheckBox(_bundle.getString("SHOW_PROGRESS_MESSAGES"));
            if (_opt_showProgressMsgs) {
                _showProgressMsgs.setSelected(true);
            }
            add(_showProgressMsgs,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, padding, 0, 0));
        }

        // Glue in row 99 with weight 1.0 in both directions takes all spare space, so the rows
        // above keep their preferred sizes and stay at the top left.
        add(Box.createVerticalGlue(),
            new GridBagConstraints(1, 99, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, padding, 0, 0));
    }

    private JPanel createCommitPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        Insets padding = new Insets(0, 0, 0, 0);
        _autoCommit = new SybCheckBox(_bundle.getString("AUTO_COMMIT"));
        if (_opt_autoCommit) {
            _autoCommit.setSelected(true);
        }

        // A locked preference still shows its stored value, but its box is disabled so it cannot
        // be changed here.
        if (_plugin.isPreferenceLocked(null, "autoCommit"))
        {
            _autoCommit.setEnabled(false);
        }

        _commitOnExit = new SybCheckBox(_bundle.getString("COMMIT_ON_EXIT"));
        if (_opt_commitOnExit) {
            _commitOnExit.setSelected(true);
        }

        if (_plugin.isPreferenceLocked(null, "commitOnExit"))
        {
            _commitOnExit.setEnabled(false);
        }

        panel.add(_autoCommit,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, padding, 0, 0));
        panel.add(_commitOnExit,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, padding, 0, 0));

        if (_isSQLA) {
            // The listener is added only in this branch, which is why destroy removes it under the
            // same test.
            _commitOnExit.addActionListener(this);
            _showOpenTransactionOnExitWarning = new SybCheckBox(_bundle.getString("SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING"));
            if (_opt_showOpenTransactionOnExitWarning) {
                _showOpenTransactionOnExitWarning.setSelected(true);
            }
            // The warning box is usable only while commit-on-exit is cleared; this sets the
            // starting state and actionPerformed keeps it in step afterwards.
            _showOpenTransactionOnExitWarning.setEnabled(!_opt_commitOnExit);
            panel.add(_showOpenTransactionOnExitWarning,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, padding, 0, 0));
        }

        return panel;
    }

    /**
     * Only reached for an SAISQLPlugin, since only then is the listener registered and the warning
     * box created.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        _showOpenTransactionOnExitWarning.setEnabled(!_commitOnExit.isSelected());
    }

    /**
     * Removes the listener before clearing the references; acceptChanges would fail after this
     * because the boxes are null.
     */
    public void destroy() {
        if (_isSQLA) {
            _commitOnExit.removeActionListener(this);
        }
        _commitOnExit = null;
        _autoCommit = null;
        _showProgressMsgs = null;
        _showOpenTransactionOnExitWarning = null;
        super.destroy();
    }

    public void acceptChanges() {
        _opt_autoCommit = _autoCommit.isSelected();
        _opt_commitOnExit = _commitOnExit.isSelected();

        // Both commit flags are written on every accept, even when a box was disabled because its
        // preference is locked.
        _plugin.setBooleanPreference("autoCommit", _opt_autoCommit);
        _plugin.setBooleanPreference("commitOnExit", _opt_commitOnExit);

        if (_isSQLA) {
            _opt_showOpenTransactionOnExitWarning = _showOpenTransactionOnExitWarning.isSelected();
            _plugin.setBooleanPreference("showOpenTransactionOnExitWarning", _opt_showOpenTransactionOnExitWarning);

            boolean showProgressMessages = _showProgressMsgs.isSelected();
            // The progress preference is written and sent to the server only when it differs from
            // the value read at start, so an unchanged box runs no SQL. Example: stored true and
            // box cleared gives a write of false and the option set to off.
            if (_opt_showProgressMsgs != showProgressMessages) {
                _opt_showProgressMsgs = showProgressMessages;
                _plugin.setBooleanPreference("showProgressMessages", _opt_showProgressMsgs);
                setProgressMessagesOption(_opt_showProgressMsgs);
            }
        }
    }

    /**
     * Builds "set temporary option Progress_messages=" followed by 'formatted' for true or 'off'
     * for false, and runs it on this page's JDBC connection; nothing runs when that connection is
     * null.
     */
    private void setProgressMessagesOption (boolean showProgressMessages) {
        final StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("set temporary option Progress_messages=");
        if (showProgressMessages) {
            strBuilder.append("'formatted'");
        } else {
            strBuilder.append("'off'");
        }
        final String cmdSet = strBuilder.toString();

        Statement stmt = null;
        // SQL errors are swallowed, so the preference saved by acceptChanges stands even if the
        // server rejects the statement.
        try {
            Connection conn = _connection.getJDBCConnection();
            if (conn != null) {
                stmt = conn.createStatement();
                stmt.execute(cmdSet);
            }
        } catch (SQLException sqle) {
            // Ignore any exception
        } finally {
            // The statement is closed in finally whether or not execute succeeded, and a close
            // failure is also ignored.
            if (stmt != null) {
                try {
                    stmt.close();
                    stmt = null;
                } catch (SQLException sqle) {
                    // Ignore any exception
                }
            }
        }
    }
    
    public String getTitle() {
        return _bundle.getString("COMMANDS_OPTIONS_PAGE_TITLE");
    }
    
    public void showHelp() {
        // The window that encloses this panel becomes the parent of the help display.
        Window window = SwingUtilities.getWindowAncestor(this);
        _plugin.showHelp(window, "HELP_ISQL_OPTIONS_COMMANDS");
    }
}
