/*
 * Modal print setup for a tree graph: the user picks either a percentage scale or a number of
 * pages across and down, and may open the printer and page dialogs. The constructor lays out the
 * controls and ends by calling init, which a caller can call again to reuse the dialog for another
 * tree. On OK the choice goes to the tree's setPrintScale together with the current page format.
 * After the dialog closes, the caller reads isAccepted, getPrinterJob and getPageFormat.
 */
package com.sybase.asa.planview;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Print setup for a plan tree: scale to a percentage of normal size or fit to a number of pages,
 * with the printer and page dialogs. The scale is set on the tree when the dialog is accepted.
 */
final class PrintTreeDialog extends JDialog implements ActionListener {

    private TreeGraph _tree;
    /**
     * Created once in init and kept across showings, so a printer chosen in the printer dialog
     * stays chosen the next time.
     */
    private PrinterJob _job;
    /**
     * Starts as the job's default page and is replaced by whatever the page dialog returns.
     */
    private PageFormat _format;
    /**
     * Reset by init and set only on OK, so Cancel or closing the window leaves it false.
     */
    private boolean _accepted;

    private SybRadioButton _scaleTo;
    private SybRadioButton _fitTo;
    /**
     * Percent from 1 to 1000 in steps of 10, starting at 100 for normal size.
     */
    private JSpinner _percent = new JSpinner(new SpinnerNumberModel(100, 1, 1000, 10));
    private JSpinner _pagesTall = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
    private JSpinner _pagesWide = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
    private SybButton _printer;
    private SybButton _page;
    private SybButton _ok;
    private SybButton _cancel;

    PrintTreeDialog(Frame owner, TreeGraph tree) {
        super(owner, AccessPlanViewer.getI18NMessage("print.title"), true);
        _scaleTo = new SybRadioButton(AccessPlanViewer.getI18NMessage("print.scale_to_0"));
        _fitTo = new SybRadioButton(AccessPlanViewer.getI18NMessage("print.fit_to_0"));
        ButtonGroup group = new ButtonGroup();
        group.add(_scaleTo);
        group.add(_fitTo);
        _scaleTo.setSelected(true);

        JPanel scaling = new JPanel(new GridBagLayout());
        scaling.setBorder(BorderFactory.createTitledBorder(AccessPlanViewer.getI18NMessage("print.scale")));
        Insets gap = new Insets(2, 2, 2, 2);
        scaling.add(_scaleTo, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        scaling.add(_percent, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        // The label spans columns 2 to 4 and takes the extra width, so row 0 lines up with the
        // wider second row and the controls stay at the left.
        scaling.add(new SybLabel(AccessPlanViewer.getI18NMessage("print.scale_to_1")),
                new GridBagConstraints(2, 0, 3, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        scaling.add(_fitTo, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        scaling.add(_pagesTall, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        scaling.add(new SybLabel(AccessPlanViewer.getI18NMessage("print.fit_to_1")),
                new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        scaling.add(_pagesWide, new GridBagConstraints(3, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        scaling.add(new SybLabel(AccessPlanViewer.getI18NMessage("print.fit_to_2")),
                new GridBagConstraints(4, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        _printer = new SybButton(AccessPlanViewer.getI18NMessage("print.printer_setup"));
        _page = new SybButton(AccessPlanViewer.getI18NMessage("print.page_setup"));
        _ok = new SybButton(AccessPlanViewer.getI18NMessage("ok"));
        _cancel = new SybButton(AccessPlanViewer.getI18NMessage("cancel"));
        for (SybButton b : new SybButton[] { _printer, _page, _ok, _cancel }) {
            b.addActionListener(this);
            buttons.add(b);
        }
        // Enter in the dialog presses OK.
        getRootPane().setDefaultButton(_ok);

        JPanel content = new JPanel(new GridBagLayout());
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(scaling, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, gap, 0, 0));
        content.add(buttons, new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, gap, 0, 0));
        setContentPane(content);
        pack();
        setLocationRelativeTo(owner);
        init(tree);
    }

    /** Prepares the dialog for another showing, for the given tree. */
    void init(TreeGraph tree) {
        _tree = tree;
        _accepted = false;
        // Only the first call makes the job; later calls keep the job and format from earlier
        // showings.
        if (_job == null) {
            _job = PrinterJob.getPrinterJob();
            _format = _job.defaultPage();
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _printer) {
            // The result of the printer dialog is not read; the user's choices stay in the job
            // itself.
            _job.printDialog();
        } else if (source == _page) {
            // pageDialog returns a new format when the user accepts and the one passed in when the
            // user cancels, so the field stays non-null here.
            _format = _job.pageDialog(_format);
        } else if (source == _ok) {
            if (_scaleTo.isSelected()) {
                // The percent becomes a factor, e.g. 150 gives 1.5; a fresh two-element int array
                // and the page format are passed with it.
                _tree.setPrintScale(((Number) _percent.getValue()).intValue() / 100.0, new int[2], _format);
            } else {
                // Pages wide is passed first and pages tall second, though the dialog shows the
                // tall spinner first.
                _tree.setPrintScale(((Number) _pagesWide.getValue()).intValue(),
                        ((Number) _pagesTall.getValue()).intValue(), _format);
            }
            _accepted = true;
            // Hiding the modal dialog returns control to the code that showed it, which then
            // checks isAccepted.
            setVisible(false);
        } else if (source == _cancel) {
            setVisible(false);
        }
    }

    boolean isAccepted() {
        return _accepted;
    }

    PrinterJob getPrinterJob() {
        return _job;
    }

    PageFormat getPageFormat() {
        return _format;
    }

    TreeGraph getTreeGraph() {
        return _tree;
    }
}
