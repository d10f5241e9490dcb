/*
 * A modal dialog whose controls start from the current PlanViewProperties values. OK writes all
 * four settings back and calls PlanViewProperties.store, while Cancel only hides the dialog. One
 * listener handles both buttons. Since the dialog is only hidden, the caller can show it again and
 * calls destroy to detach the listeners and dispose it.
 */
package com.sybase.asa.planview;

import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog for the plan view's display options: short names and their length, the percent
 * cost and the branch line thickness. OK stores them.
 */
final class CustomizeDialog extends JDialog implements ActionListener {

    /**
     * Checked means short names, the inverse of the stored long-names setting.
     */
    private SybCheckBox _shortNames;
    private JSpinner _truncatedLength;
    private SybCheckBox _showCost;
    private JSpinner _lineThickness;
    private SybButton _ok;
    private SybButton _cancel;

    CustomizeDialog(Frame owner) {
        super(owner, AccessPlanViewer.getI18NMessage("customize.title"), true);
        _shortNames = new SybCheckBox(AccessPlanViewer.getI18NMessage("customize.show_short_names"));
        _shortNames.setSelected(!PlanViewProperties.getShowLongNames());
        // The stored length must lie within 1 to 200, because SpinnerNumberModel rejects an
        // initial value outside its bounds.
        _truncatedLength = new JSpinner(new SpinnerNumberModel(PlanViewProperties.getTruncatedLength(), 1, 200, 1));
        _showCost = new SybCheckBox(AccessPlanViewer.getI18NMessage("customize.performance_show"));
        _showCost.setSelected(PlanViewProperties.getShowKeyPerformance());
        // For the same reason, the stored maximum thickness must lie between 1 and 50.
        _lineThickness = new JSpinner(new SpinnerNumberModel(PlanViewProperties.getMaxLineThickness(), 1, 50, 1));

        JPanel content = new JPanel(new GridBagLayout());
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        Insets gap = new Insets(2, 2, 2, 2);
        // Check boxes span both columns; labels sit in column 0, and spinners in column 1, which
        // alone takes spare width.
        content.add(_shortNames, new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        SybLabel label = new SybLabel(AccessPlanViewer.getI18NMessage("customize.truncated_length"));
        label.setLabelFor(_truncatedLength);
        content.add(label, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        content.add(_truncatedLength, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        content.add(_showCost, new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        label = new SybLabel(AccessPlanViewer.getI18NMessage("customize.performance_line"));
        label.setLabelFor(_lineThickness);
        content.add(label, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        content.add(_lineThickness, new GridBagConstraints(1, 3, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        _ok = new SybButton(AccessPlanViewer.getI18NMessage("ok"));
        _cancel = new SybButton(AccessPlanViewer.getI18NMessage("cancel"));
        _ok.addActionListener(this);
        _cancel.addActionListener(this);
        buttons.add(_ok);
        buttons.add(_cancel);
        // The button row has the only vertical weight, so extra height collects around it and the
        // buttons stay at the bottom right.
        content.add(buttons, new GridBagConstraints(0, 4, 2, 1, 1, 1, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, gap, 0, 0));
        // Pressing Enter in the dialog acts as OK.
        getRootPane().setDefaultButton(_ok);
        setContentPane(content);
        // The dialog is sized to its content before being centred on the owner.
        pack();
        setLocationRelativeTo(owner);
    }

    public void actionPerformed(ActionEvent e) {
        // Spinner values are read as Number and narrowed to int, and all four settings are set
        // before a single store saves them together.
        if (e.getSource() == _ok) {
            PlanViewProperties.setShowLongNames(!_shortNames.isSelected());
            PlanViewProperties.setTruncatedLength(((Number) _truncatedLength.getValue()).intValue());
            PlanViewProperties.setShowKeyPerformance(_showCost.isSelected());
            PlanViewProperties.setMaxLineThickness(((Number) _lineThickness.getValue()).intValue());
            PlanViewProperties.store();
        }
        // Both buttons end here, and the dialog is only hidden, not disposed.
        setVisible(false);
    }

    /**
     * The listeners are removed before the dialog is disposed.
     */
    void destroy() {
        _ok.removeActionListener(this);
        _cancel.removeActionListener(this);
        dispose();
    }
}
