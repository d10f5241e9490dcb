/*
 * Lets the user edit the command line a BatchSCC runs for each source-control action. The edits
 * live in _commandLines, a copy loaded from the BatchSCC when the dialog is built. The one text
 * field shows the entry at _shown, and each change of selection first writes the field back into
 * that entry. Nothing reaches the BatchSCC until apply. OK applies the lines and saves them.
 * Export applies them only for the export and then puts the earlier lines back. Cancel only hides
 * the dialog.
 */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog that edits the command line of each source-control action of a BatchSCC; the
 * command lines can also be imported from and exported to a file. OK saves them.
 */
class ConfigurationDialog extends JDialog implements ActionListener, ListSelectionListener
{
    /** the command IDs the dialog edits, in list order */
    private static final int COMMANDS = 10;

    private BatchSCC _scc;
    /**
     * Indexed by command ID; a null entry shows as an empty field.
     */
    private final String[] _commandLines = new String[COMMANDS];
    private final JList<String> _actions;
    private final JTextField _commandLine;
    private final SybButton _importButton;
    private final SybButton _exportButton;
    private final SybButton _okButton;
    private final SybButton _cancelButton;
    /**
     * -1 means the field belongs to no action, so keepShownLine writes nothing back.
     */
    private int _shown = -1;

    /**
     * @param optionFlags the option flags of the options command; this dialog sets none
     */
    ConfigurationDialog(Window parent, BatchSCC scc, int[] optionFlags)
    {
        super(parent, SCCResourcesBase.getBundle().get("BSCC01"), ModalityType.APPLICATION_MODAL);
        _scc = scc;
        SCCResourcesBase res = SCCResourcesBase.getBundle();

        String[] names = new String[COMMANDS];
        // Names come from keys CMD0 to CMD9, so list index i is command ID i in both the bundle
        // and the BatchSCC.
        for (int i = 0; i < COMMANDS; i++) {
            names[i] = res.get("CMD" + i);
            _commandLines[i] = scc.getCommandLine(i);
        }
        _actions = new JList<String>(names);
        _actions.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _actions.addListSelectionListener(this);
        _commandLine = new JTextField(40);
        SybLabel actionsLabel = new SybLabel(res.get("BSCC02"));
        actionsLabel.setLabelFor(_actions);
        SybLabel commandLabel = new SybLabel(res.get("BSCC03"));
        commandLabel.setLabelFor(_commandLine);

        _importButton = new SybButton(res.get("BSCC04"));
        _exportButton = new SybButton(res.get("BSCC05"));
        _okButton = new SybButton(res.get("BSCC07"));
        _cancelButton = new SybButton(res.get("BSCC08"));
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _importButton, _exportButton, _okButton, _cancelButton });
        for (SybButton b : new SybButton[] { _importButton, _exportButton, _okButton, _cancelButton })
            b.addActionListener(this);

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        Insets gap = new Insets(0, 0, 5, 0);
        panel.add(actionsLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, gap, 0, 0));
        panel.add(new JScrollPane(_actions), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START,
                GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 0, 0));
        panel.add(commandLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, gap, 0, 0));
        panel.add(_commandLine, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
        JPanel fileButtons = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
        fileButtons.add(_importButton);
        fileButtons.add(_exportButton);
        // The -5 left inset cancels the FlowLayout's leading 5-pixel gap, so the Import button
        // lines up with the list above it.
        panel.add(fileButtons, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, new Insets(0, -5, 10, 0), 0, 0));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
        buttons.add(_okButton);
        buttons.add(_cancelButton);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(_okButton);
        // This fires valueChanged, which fills the field with the first line; _shown is still -1,
        // so the empty field is not written back.
        _actions.setSelectedIndex(0);
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Keeps the edited line of the action shown before and shows the newly selected one.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // This must run before _shown changes. For example, moving from action 2 to action 5
        // stores the field's text in entry 2 and then shows entry 5.
        keepShownLine();
        _shown = _actions.getSelectedIndex();
        _commandLine.setText(_shown == -1 ? "" : _commandLines[_shown] == null ? "" : _commandLines[_shown]);
    }

    private void keepShownLine()
    {
        if (_shown != -1)
            _commandLines[_shown] = _commandLine.getText();
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        SCCResourcesBase res = SCCResourcesBase.getBundle();
        if (source == _importButton) {
            SybFileChooser chooser = new SybFileChooser(0x11);
            chooser.setTitle(res.get("BSCC11"));
            if (chooser.showDialog(this, null, null)) {
                try {
                    Profile imported = new Profile();
                    imported.open(chooser.getSelectedFile().getPath());
                    for (int i = 0; i < COMMANDS; i++)
                        _commandLines[i] = _scc.getCommandLine(imported, i);
                    // Resetting _shown keeps keepShownLine from writing the field's old text over
                    // the imported line. valueChanged(null) then shows the imported line of the
                    // selected action.
                    _shown = -1;
                    valueChanged(null);
                } catch (IOException ex) {
                    SybOptionPane.showMessageDialog(this, SCCResourcesBase.getMessage("BSCC13", ex.getLocalizedMessage()),
                            getTitle(), SybOptionPane.ERROR_MESSAGE);
                }
            }
        } else if (source == _exportButton) {
            SybFileChooser chooser = new SybFileChooser(0x12);
            chooser.setTitle(res.get("BSCC09"));
            if (chooser.showDialog(this, null, null)) {
                File file = chooser.getSelectedFile();
                // The BatchSCC's lines are kept here so the edited lines go to the file without
                // being committed.
                String[] saved = currentLines();
                apply(_commandLines);
                try {
                    _scc.export(file.getPath());
                } catch (IOException ex) {
                    SybOptionPane.showMessageDialog(this, SCCResourcesBase.getMessage("BSCC12", ex.getLocalizedMessage()),
                            getTitle(), SybOptionPane.ERROR_MESSAGE);
                }
                // This runs whether or not the export failed. Its keepShownLine call stores the
                // field again, so the edits stay as they were.
                apply(saved);
            }
        } else if (source == _okButton) {
            // apply first stores the field's text, so a line typed without changing the selection
            // is saved too.
            apply(_commandLines);
            try {
                _scc.save();
            } catch (IOException ex) {
                SybOptionPane.showMessageDialog(this, SCCResourcesBase.getMessage("M5", ex.getLocalizedMessage()),
                        getTitle(), SybOptionPane.ERROR_MESSAGE);
            }
            // The dialog closes even after a failed save has shown its message.
            setVisible(false);
        } else if (source == _cancelButton) {
            // Nothing is handed to the BatchSCC; the edits stay only in this dialog.
            setVisible(false);
        }
    }

    /**
     * @return the command lines the BatchSCC holds now
     */
    private String[] currentLines()
    {
        String[] lines = new String[COMMANDS];
        for (int i = 0; i < COMMANDS; i++)
            lines[i] = _scc.getCommandLine(i);
        return lines;
    }

    /**
     * Hands the command lines (with the one being edited) to the BatchSCC.
     */
    private void apply(String[] lines)
    {
        // Without this, the text typed for the shown action would be missing when lines is
        // _commandLines.
        keepShownLine();
        for (int i = 0; i < COMMANDS; i++)
            _scc.setCommandLine(i, lines[i]);
    }

    /**
     * Releases the dialog's window and its link to the BatchSCC.
     */
    void destroy()
    {
        dispose();
        _scc = null;
    }
}
