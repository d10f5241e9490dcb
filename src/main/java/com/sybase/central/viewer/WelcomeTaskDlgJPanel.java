/*
 * Builds the content of the welcome dialog with a GridBagLayout in four rows. Row 0 is a header
 * panel with a large title, a subtitle and an icon on the right. Row 1 is a separator. Row 2 is a
 * scroll pane that takes all spare height and holds each provider name followed by that provider's
 * task buttons. Row 3 holds the "do not show" checkbox and the Close button, which are exposed as
 * fields for WelcomeTaskDlg.
 */
package com.sybase.central.viewer;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

class WelcomeTaskDlgJPanel
        extends JPanel {

    /**
     * providerNames[j] is paired with hbListeners.get(j), so hbListeners needs at least as many
     * entries as providerNames, or get throws IndexOutOfBoundsException.
     */
    WelcomeTaskDlgJPanel(ScjSession session, String providerNames[], ArrayList<HypertextButtonListener[]> hbListeners) {
        int row = 0;
        Insets insets = new Insets(0, 0, 0, 0);
        // insets1 pads 5 on the left, right and bottom; insets2 and insets3 indent 10 on the left,
        // and insets3 adds 5 below to close a provider's group.
        Insets insets1 = new Insets(0, 5, 5, 5);
        Insets insets2 = new Insets(0, 10, 0, 5);
        Insets insets3 = new Insets(0, 10, 5, 5);
        Insets insets4 = new Insets(5, 5, 5, 5);
        setLayout(new GridBagLayout());
        JPanel jpanel = new JPanel();
        jpanel.setBackground(SystemColor.window);
        jpanel.setLayout(new GridBagLayout());
        JPanel jpanel1 = new JPanel();
        jpanel1.setBackground(SystemColor.window);
        jpanel1.setLayout(new GridBagLayout());
        SCLabel sclabel = new SCLabel(ScjSession.getString("STR_WELCOME_TASK_SC"));
        // The look and feel may not define this key; the fallback then uses the label's own font 4
        // points larger, e.g. 12 pt becomes 16 pt.
        Font font = UIManager.getDefaults().getFont("InternalFrame.titleFont");
        if (font == null) {
            Font font1 = sclabel.getFont();
            font = font1.deriveFont(font1.getStyle(), font1.getSize() + 4);
        }
        sclabel.setFont(font);
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        // In GridBagConstraints, anchor 18 is NORTHWEST and fill 0 is NONE.
        gridbagconstraints.anchor = 18;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = insets1;
        gridbagconstraints.fill = 0;
        jpanel1.add(sclabel, gridbagconstraints);
        sclabel = new SCLabel(ScjSession.getString("STR_WELCOME_TASK_WHAT"));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.insets = insets2;
        jpanel1.add(sclabel, gridbagconstraints);
        // One constraints object is reused for every add, so each field that matters is set again;
        // leftover values would carry into the next component.
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = insets;
        // fill 2 (HORIZONTAL) with weightx 1 lets the text column take the extra width.
        gridbagconstraints.fill = 2;
        jpanel.add(jpanel1, gridbagconstraints);
        sclabel = new SCLabel(SCImageLoader.getImageIcon("scj32", 1006));
        // anchor 13 (EAST) and weightx 0 keep the icon at its natural size on the right.
        gridbagconstraints.anchor = 13;
        gridbagconstraints.gridx = 1;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = insets1;
        gridbagconstraints.fill = 0;
        jpanel.add(sclabel, gridbagconstraints);
        gridbagconstraints.anchor = 18;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.gridheight = 1;
        // gridwidth 0 is REMAINDER, so the header spans the full row.
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = insets;
        gridbagconstraints.fill = 2;
        add(jpanel, gridbagconstraints);
        JSeparator jseparator = new JSeparator();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = insets;
        gridbagconstraints.fill = 2;
        add(jseparator, gridbagconstraints);
        SCScrollPane scscrollpane = new SCScrollPane();
        scscrollpane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        scscrollpane.getViewport().setBackground(getBackground());
        JPanel jpanel2 = new JPanel();
        jpanel2.setLayout(new GridBagLayout());
        // Each provider takes one row for its name and one per task; with A having 2 tasks and B
        // having 1, A sits in row 0, its tasks in rows 1–2, B in row 3, its task in row 4, and the
        // glue in row 5.
        for (int j = 0; providerNames != null && j < providerNames.length; j++) {
            gridbagconstraints.anchor = 18;
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = row;
            gridbagconstraints.gridheight = 1;
            gridbagconstraints.gridwidth = 1;
            gridbagconstraints.weightx = 0.0D;
            gridbagconstraints.weighty = 0.0D;
            gridbagconstraints.insets = insets4;
            gridbagconstraints.fill = 0;
            // The provider name gets the same title font and fallback as the header, with insets4
            // around it.
            SCLabel sclabel1 = new SCLabel(providerNames[j]);
            Font font2 = UIManager.getDefaults().getFont("InternalFrame.titleFont");
            if (font2 == null) {
                Font font3 = sclabel1.getFont();
                font2 = font3.deriveFont(font3.getStyle(), font3.getSize() + 4);
            }
            sclabel1.setFont(font2);
            jpanel2.add(sclabel1, gridbagconstraints);
            row++;
            HypertextButtonListener taskListeners[] = hbListeners.get(j);
            // The anchor, gridx and fill set for the name carry over to the buttons; only gridy
            // and insets change per task.
            for (int k = 0; taskListeners != null && k < taskListeners.length; k++) {
                gridbagconstraints.gridy = row;
                // Only the last task of a group gets insets3 and its 5-pixel bottom gap.
                if (k + 1 < taskListeners.length)
                    gridbagconstraints.insets = insets2;
                else
                    gridbagconstraints.insets = insets3;
                jpanel2.add(taskListeners[k].getButton(), gridbagconstraints);
                row++;
            }
        }

        // The glue takes all leftover space (weights 1, fill 1 is BOTH, REMAINDER in both
        // directions), which keeps the rows pressed to the top-left.
        gridbagconstraints.anchor = 18;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = row;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.gridheight = 0;
        gridbagconstraints.fill = 1;
        gridbagconstraints.insets = insets;
        jpanel2.add(Box.createGlue(), gridbagconstraints);
        scscrollpane.getViewport().setView(jpanel2);
        gridbagconstraints.gridx = 0;
        // weighty 1 makes the scroll pane the only main row that grows when the dialog is resized.
        gridbagconstraints.gridy = 2;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        gridbagconstraints.insets = new Insets(0, 0, 5, 0);
        gridbagconstraints.fill = 1;
        add(scscrollpane, gridbagconstraints);
        // gridheight 0 (REMAINDER) marks the checkbox row as the last one.
        doNotShowBtn = new SCCheckBox(ScjSession.getString("STR_WELCOME_TASK_DO_NOT"));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 3;
        gridbagconstraints.gridheight = 0;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = insets1;
        gridbagconstraints.fill = 2;
        add(doNotShowBtn, gridbagconstraints);
        closeBtn = new SCButton(ScjSession.getString("STR_DLG_CLOSE_BUTTON"));
        // anchor 12 (NORTHEAST) keeps Close in the right-hand column of the last row.
        gridbagconstraints.anchor = 12;
        gridbagconstraints.gridx = 1;
        gridbagconstraints.gridy = 3;
        gridbagconstraints.gridheight = 0;
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.insets = insets1;
        gridbagconstraints.fill = 0;
        add(closeBtn, gridbagconstraints);
    }

    /**
     * Read by WelcomeTaskDlg's constructor to attach its listener and to read the checkbox after
     * the dialog closes.
     */
    SCButton closeBtn;
    SCCheckBox doNotShowBtn;
}
