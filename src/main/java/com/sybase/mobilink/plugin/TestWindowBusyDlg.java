/*
 * Runs a TestWindowTask behind a document-modal progress dialog that appears only if the task
 * outlasts a delay. The constructor builds the dialog and registers it with the task through
 * setBusyDlg. It then starts the task and after that a one-shot Swing timer. When the timer fires,
 * the dialog is shown unless dismiss has already run. dismiss, reached through the task's
 * dismissBusyDlg, sets the flag the timer checks and disposes the dialog.
 */
package com.sybase.mobilink.plugin;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Starts a task of the test window and, if it is not done after the delay, shows a modal
 * dialog with its message until the task dismisses it. Cancel asks the task to stop.
 */
class TestWindowBusyDlg extends JDialog
{
    /**
     * Set by dismiss and read by the timer, so a task that finishes within the delay never shows
     * the dialog.
     */
    private boolean _isDismissed;

    TestWindowBusyDlg(String caption, String message, Window parent, final TestWindowTask<?, ?> task,
                      boolean cancellable, int delay)
    {
        super(parent, caption, Dialog.ModalityType.DOCUMENT_MODAL);
        // The title bar's close does nothing, so the dialog closes only through dismiss.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JPanel panel = new JPanel(new BorderLayout(10, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(new JLabel(message), BorderLayout.NORTH);
        JProgressBar progress = new JProgressBar();
        progress.setIndeterminate(true);
        panel.add(progress, BorderLayout.CENTER);
        if (cancellable)
        {
            JButton cancel = new JButton(Support.getString("BUTTON_CANCEL"));
            cancel.addActionListener(e -> task.cancelAction());
            JPanel buttons = new JPanel();
            buttons.add(cancel);
            panel.add(buttons, BorderLayout.SOUTH);
        }
        setContentPane(panel);
        pack();
        setLocationRelativeTo(parent);
        // Registered before execute, so the task can reach the dialog even if it finishes at once.
        task.setBusyDlg(this);
        Timer timer = new Timer(delay, e ->
        {
            if (!_isDismissed)
            {
                setVisible(true);
            }
        });
        // One shot: the dialog is shown at most once, delay milliseconds after start.
        timer.setRepeats(false);
        task.execute();
        timer.start();
    }

    void dismiss()
    {
        _isDismissed = true;
        dispose();
    }
}
