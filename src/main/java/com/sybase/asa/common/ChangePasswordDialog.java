package com.sybase.asa.common;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Modal dialog that asks for the current password and a new one, typed twice,
 * for example when the server reports that the password has expired.
 */
public class ChangePasswordDialog extends JDialog {

    private final ResourceBundle _bundle = ResourceBundle.getBundle(CommonResourceBundle.class.getName());
    private final int _minLength;
    private final JPasswordField _oldPassword = new JPasswordField(20);
    private final JPasswordField _newPassword = new JPasswordField(20);
    private final JPasswordField _confirmPassword = new JPasswordField(20);
    private boolean _accepted = false;

    /**
     * @param owner the owner frame
     * @param title the dialog title
     * @param minLength the least number of characters of the new password, 0 for any
     * @param message the text shown above the fields, for example why the password must change
     * @param userid the user whose password is changed
     */
    public ChangePasswordDialog(Frame owner, String title, int minLength, String message, String userid) {
        // The dialog is modal, so the setVisible call in open blocks until the dialog is hidden.
        super(owner, title, true);
        _minLength = minLength;
        init(owner, message, userid);
    }

    public ChangePasswordDialog(Dialog owner, String title, int minLength, String message, String userid) {
        super(owner, title, true);
        _minLength = minLength;
        init(owner, message, userid);
    }

    private void init(Window owner, String message, String userid) {
        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        int row = 0;
        if (message != null) {
            // The message spans both columns, above the label and field rows.
            fields.add(new JLabel(message), new GridBagConstraints(0, row++, 2, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        }
        addRow(fields, row++, _bundle.getString("CHANGE_PASSWORD_USER"), new JLabel(userid));
        addRow(fields, row++, _bundle.getString("CHANGE_PASSWORD_OLD"), _oldPassword);
        addRow(fields, row++, _bundle.getString("CHANGE_PASSWORD_NEW"), _newPassword);
        addRow(fields, row, _bundle.getString("CHANGE_PASSWORD_CONFIRM"), _confirmPassword);

        JButton ok = new JButton(_bundle.getString("OK"));
        JButton cancel = new JButton(_bundle.getString("CANCEL"));
        // Cancel and closing the window only hide the dialog, which leaves _accepted false.
        ok.addActionListener(e -> onOK());
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter in any field acts as OK.
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    private static void addRow(JPanel panel, int row, String label, java.awt.Component field) {
        panel.add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0, 0,
            GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(2, 0, 2, 5), 0, 0));
        panel.add(field, new GridBagConstraints(1, row, 1, 1, 1, 0,
            GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
    }

    /**
     * The new password must match its confirmation and be long enough; otherwise
     * the dialog says so and stays open.
     */
    private void onOK() {
        char[] newPassword = _newPassword.getPassword();
        char[] confirm = _confirmPassword.getPassword();
        String error = null;
        // A mismatch is reported before the length, so only one error shows at a time. With a
        // minimum of 0 the length test never fails.
        if (!Arrays.equals(newPassword, confirm)) {
            error = _bundle.getString("CHANGE_PASSWORD_MISMATCH");
        } else if (newPassword.length < _minLength) {
            // MessageFormat puts the minimum into {0}; for example, 8 gives "at least 8
            // characters".
            error = MessageFormat.format(_bundle.getString("CHANGE_PASSWORD_TOO_SHORT"), _minLength);
        }
        // getPassword returns copies. Blanking them keeps the typed characters from lingering in
        // these arrays after the check.
        Arrays.fill(confirm, ' ');
        Arrays.fill(newPassword, ' ');
        if (error != null) {
            JOptionPane.showMessageDialog(this, error, getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        _accepted = true;
        setVisible(false);
    }

    /**
     * Shows the dialog and waits until it is closed.
     *
     * @return true if the user accepted a new password
     */
    public boolean open() {
        // Reset so that an earlier acceptance does not carry over when the dialog is reopened.
        _accepted = false;
        setVisible(true);
        return _accepted;
    }

    public char[] getOldPassword() {
        // Each call returns a fresh array, which the caller may blank after use.
        return _oldPassword.getPassword();
    }

    public String getNewPassword() {
        return new String(_newPassword.getPassword());
    }
}
