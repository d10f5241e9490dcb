/*
 * Shows an application-modal error message: an icon and a wrapped summary on top, then OK, Details
 * and an optional Help button, and a scrolling read-only text area below that Details shows or
 * hides. The static showDialog methods find the owner window, build the dialog and block in
 * setVisible until it is disposed. One actionPerformed handles all three buttons and the Escape
 * key, telling them apart by the event source.
 */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Modal error message with a summary and details that the Details button shows or hides, and a
 * Help button when a help listener is given.
 */
public class DetailsErrorDialog extends JDialog implements ActionListener
{
    private final SybButton _okButton;
    private final SybButton _detailsButton;
    private final SybButton _helpButton;
    private final JScrollPane _detailsPane;
    private final DetailsDialogHelpListener _helpListener;

    /**
     * Builds the whole layout and sizes it with the details hidden, so the first pack fits only
     * the summary and buttons.
     */
    private DetailsErrorDialog(Window owner, String title, Icon icon, String summary, String details,
            DetailsDialogHelpListener helpListener)
    {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        _helpListener = helpListener;
        MiscResourcesBase res = MiscResourcesBase.getBundle();

        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // A null icon falls back to the look and feel's standard error icon.
        content.add(new JLabel(icon != null ? icon : UIManager.getIcon("OptionPane.errorIcon")), BorderLayout.LINE_START);
        SybMultiLineLabel summaryLabel = new SybMultiLineLabel(summary, 50);
        content.add(summaryLabel, BorderLayout.CENTER);

        SybTextArea detailsArea = new SybTextArea(details, 10, 50);
        detailsArea.setEditable(false);
        // Puts the caret at the start so the scroll pane shows the first lines of the details
        // rather than the end.
        detailsArea.setCaretPosition(0);
        _detailsPane = new JScrollPane(detailsArea);
        // Hidden until Details is pressed; it stays in the layout so toggling visibility and
        // packing again is enough to show it.
        _detailsPane.setVisible(false);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
        _okButton = new SybButton(UIManager.getString("OptionPane.okButtonText"));
        _detailsButton = new SybButton(res.get("DETAILS_DIALOG_DETAILS_BUTTON"));
        _helpButton = new SybButton(res.get("DETAILS_DIALOG_HELP_BUTTON"));
        buttons.add(_okButton);
        buttons.add(_detailsButton);
        // The Help button is always created and listened to but is only added with a listener, so
        // it can only fire when _helpListener is non-null.
        if (helpListener != null)
            buttons.add(_helpButton);
        // The width is computed over all three buttons, so OK and Details get the Help button's
        // width even when Help is not shown.
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _okButton, _detailsButton, _helpButton });
        _okButton.addActionListener(this);
        _detailsButton.addActionListener(this);
        _helpButton.addActionListener(this);
        // Null or empty details leave nothing to show, so the Details button starts disabled.
        _detailsButton.setEnabled(details != null && details.length() > 0);

        JPanel south = new JPanel(new BorderLayout(0, 10));
        south.add(buttons, BorderLayout.NORTH);
        south.add(_detailsPane, BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        getRootPane().setDefaultButton(_okButton);
        // Escape sends an event whose source is the root pane; it matches neither button, so it
        // falls to the dispose branch, like OK.
        getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        // With a null owner the dialog is centred on the screen.
        setLocationRelativeTo(owner);
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // Toggles the details, then packs again but keeps any larger width. For example, if the
        // user widened the dialog to 600 and pack gives 450, the width stays 600, while the height
        // always follows pack.
        if (source == _detailsButton) {
            _detailsPane.setVisible(!_detailsPane.isVisible());
            Dimension size = getSize();
            pack();
            setSize(Math.max(size.width, getWidth()), getHeight());
        } else if (source == _helpButton) {
            // Reached only when a listener was given, because only then is the Help button in the
            // dialog.
            _helpListener.helpButtonPressed();
        } else {
            // OK, and Escape through the root pane, close the dialog, which ends the wait in
            // setVisible.
            dispose();
        }
    }

    /**
     * Shows the dialog and waits until it is closed.
     * @param parent a component of the owner window, or null
     * @param details the text the Details button shows
     * @param helpListener told about the Help button; null shows no Help button
     */
    public static void showDialog(Component parent, String title, String summary, String details,
            DetailsDialogHelpListener helpListener)
    {
        showDialog(parent, title, null, summary, details, helpListener);
    }

    /**
     * @param icon the icon shown next to the summary; null for the error icon
     */
    public static void showDialog(Component parent, String title, Icon icon, String summary, String details,
            DetailsDialogHelpListener helpListener)
    {
        // A window is used as the owner itself; any other component gives its enclosing window,
        // which is null for a component not yet in a window.
        Window owner = parent == null ? null
                : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        new DetailsErrorDialog(owner, title, icon, summary, details, helpListener).setVisible(true);
    }

    public static void showDetailsErrorDialog(Component parent, String title, String summary, String details,
            DetailsDialogHelpListener helpListener)
    {
        showDialog(parent, title, null, summary, details, helpListener);
    }

    /**
     * Shows the stack trace of the throwable as the details.
     */
    public static void showDetailsErrorDialog(Component parent, String title, String summary, Throwable t,
            DetailsDialogHelpListener helpListener)
    {
        StringWriter trace = new StringWriter();
        // A null throwable leaves the trace empty, so the Details button is disabled.
        if (t != null)
            t.printStackTrace(new PrintWriter(trace));
        showDialog(parent, title, null, summary, trace.toString(), helpListener);
    }
}
