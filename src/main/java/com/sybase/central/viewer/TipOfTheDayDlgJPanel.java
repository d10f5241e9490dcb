/*
 * Lays out the content of the tip dialog. A shaded column on the left holds an information icon. A
 * white panel beside it holds a heading, a separator, a plug-in name label and a multi-line tip
 * area. Below them runs a row with a show-tips checkbox and three right-aligned buttons. The name
 * and tip labels are left empty and no listeners are attached, so the code that owns this panel
 * fills them through the package-visible fields. One GridBagConstraints object is mutated
 * throughout, so each `add` depends on values left by earlier steps.
 */
package com.sybase.central.viewer;

import com.sybase.util.DialogUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

class TipOfTheDayDlgJPanel extends JPanel {

    /**
     * Created without text; its text must be set by whoever shows the panel.
     */
    SCLabel plugInName = null;

    /**
     * Its preferred size of 300 by 165 sets the size of the dialog body.
     */
    SCMultiLineLabel plugInTip = null;

    /**
     * Created with a localized label; its checked state is not set here.
     */
    SCCheckBox showTipsBtn = null;

    /**
     * The three buttons get localized labels and equal widths, but no actions are attached here.
     */
    SCButton tellMeMoreBtn = null;

    SCButton nextTipBtn = null;

    SCButton closeBtn = null;

    /**
     * The session is used only to look up localized strings.
     */
    TipOfTheDayDlgJPanel(ScjSession session) {
        JPanel topPanel = null;
        JPanel infoPanel = null;
        JPanel buttonPanel = null;
        JPanel bottomPanel = null;
        Insets simpleInsets = new Insets(0, 0, 0, 0);
        // Despite its name, this leaves a 5-pixel gap on all four sides.
        Insets rightInsets = new Insets(5, 5, 5, 5);
        // No right gap here and no left gap in `topRightInsets`, so the icon column and the info
        // panel meet with no space between them.
        Insets topLeftInsets = new Insets(5, 5, 5, 0);
        Insets topRightInsets = new Insets(5, 0, 5, 5);
        JSeparator separator = null;
        SCLabel informationIconLabel = null;
        SCLabel didYouLabel = null;
        Font avenirBoldFont = null;
        Font currentFont = null;

        setLayout(new GridBagLayout());

        // ---------------------------------------------------------------------
        // top panel

        topPanel = new JPanel();
        // The shadow colour sets the icon column apart from the white info panel.
        topPanel.setBackground(SystemColor.controlShadow);

        // add info icon
        topPanel.setLayout(new GridBagLayout());

        GridBagConstraints topConstraints = new GridBagConstraints();

        topConstraints.anchor = GridBagConstraints.NORTHWEST;
        topConstraints.gridx = 0;
        topConstraints.gridy = 0;
        // REMAINDER in both directions with weighty 1.0 gives the icon the whole top panel, pinned
        // to its top-left corner.
        topConstraints.gridheight = GridBagConstraints.REMAINDER;
        topConstraints.gridwidth = GridBagConstraints.REMAINDER;
        topConstraints.weightx = 0.0;
        topConstraints.weighty = 1.0;
        topConstraints.insets = rightInsets;
        topConstraints.fill = GridBagConstraints.NONE;
        informationIconLabel = new SCLabel(UIManager
                .getIcon("OptionPane.informationIcon"));
        topPanel.add(informationIconLabel, topConstraints);

        // ---------------------------------------------------------------------
        // add Did You know? label

        infoPanel = new JPanel();
        infoPanel.setBackground(SystemColor.window);

        infoPanel.setLayout(new GridBagLayout());

        // The reused constraints still carry gridy 0 and `rightInsets` from the icon, so the
        // heading lands in row 0 of the info panel.
        topConstraints.gridx = 0;
        topConstraints.gridheight = 1;
        topConstraints.gridwidth = 1;
        topConstraints.weightx = 0.0;
        topConstraints.weighty = 0.0;

        didYouLabel = new SCLabel(session
                .getString("STR_TIP_OF_DAY_DID"));
        // The heading uses the look and feel's internal-frame title font when one is defined.
        // Otherwise it uses the label's own font in the same style, 4 points larger; for example,
        // 12 points become 16.
        avenirBoldFont = UIManager.getDefaults().getFont(
                "InternalFrame.titleFont");
        if (avenirBoldFont == null) {
            currentFont = didYouLabel.getFont();
            avenirBoldFont = currentFont.deriveFont(currentFont.getStyle(),
                    currentFont.getSize() + 4);
        }
        didYouLabel.setFont(avenirBoldFont);
        infoPanel.add(didYouLabel, topConstraints);

        // ---------------------------------------------------------------------
        // add separator

        separator = new JSeparator();

        // The separator spans the full width with no gap, and weighty is still 0 from the heading.
        topConstraints.gridx = 0;
        topConstraints.gridy = 1;
        topConstraints.gridwidth = GridBagConstraints.REMAINDER;
        topConstraints.weightx = 1.0;
        topConstraints.insets = simpleInsets;
        topConstraints.fill = GridBagConstraints.HORIZONTAL;
        infoPanel.add(separator, topConstraints);

        // info panel: add product name
        topConstraints.gridx = 0;
        // The name label returns to a single cell with 5-pixel gaps and no fill.
        topConstraints.gridy = 2;
        topConstraints.gridwidth = 1;
        topConstraints.weightx = 0.0;
        topConstraints.insets = rightInsets;

        plugInName = new SCLabel();
        topConstraints.fill = GridBagConstraints.NONE;
        infoPanel.add(plugInName, topConstraints);

        // info panel: add plug-in tip panel
        topConstraints.gridx = 0;
        // The tip area takes all extra width and height, so resizing the dialog grows only the tip
        // area inside the info panel.
        topConstraints.gridy = 3;
        topConstraints.gridwidth = GridBagConstraints.REMAINDER;
        topConstraints.weightx = 1.0;
        topConstraints.weighty = 1.0;
        plugInTip = new SCMultiLineLabel();
        plugInTip.setPreferredSize(new Dimension(300, 165));

        topConstraints.fill = GridBagConstraints.BOTH;
        infoPanel.add(plugInTip, topConstraints);

        // Row 0 of this panel: the icon column sits in column 0 and stretches only vertically,
        // while the info panel in column 1 takes the remaining width.
        topConstraints.gridx = 0;
        topConstraints.gridy = 0;
        topConstraints.gridheight = 1;
        topConstraints.gridwidth = 1;
        topConstraints.weightx = 0.0;
        topConstraints.weighty = 1.0;
        topConstraints.insets = topLeftInsets;
        topConstraints.fill = GridBagConstraints.VERTICAL;
        add(topPanel, topConstraints);

        topConstraints.gridx = 1;
        topConstraints.gridy = 0;
        topConstraints.gridheight = 1;
        topConstraints.gridwidth = GridBagConstraints.REMAINDER;
        topConstraints.weightx = 1.0;
        topConstraints.weighty = 1.0;
        topConstraints.insets = topRightInsets;
        topConstraints.fill = GridBagConstraints.BOTH;
        add(infoPanel, topConstraints);

        // ---------------------------------------------------------------------
        // bottom panel

        bottomPanel = new JPanel();

        // the bottom panel reuses the same constraints object as the top panel
        GridBagConstraints bottomConstraints = topConstraints;

        bottomPanel.setLayout(new GridBagLayout());

        // ---------------------------------------------------------------------
        // add show tips check button
        showTipsBtn = new SCCheckBox(session
                .getString("STR_TIP_OF_DAY_SHOW"));

        // Every field the bottom panel relies on is reset here, because the values used to place
        // the info panel are still set.
        bottomConstraints.gridx = 0;
        bottomConstraints.gridy = 0;
        bottomConstraints.gridheight = GridBagConstraints.REMAINDER;
        bottomConstraints.gridwidth = 1;
        bottomConstraints.weightx = 0.0;
        bottomConstraints.weighty = 0.0;
        bottomConstraints.insets = rightInsets;
        bottomConstraints.fill = GridBagConstraints.NONE;
        bottomPanel.add(showTipsBtn, bottomConstraints);

        // ---------------------------------------------------------------------
        // add button panel
        buttonPanel = new JPanel();
        // The buttons line up against the right edge of whatever width their panel receives.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // ---------------------------------------------------------------------
        // add button panel: Tell Me More, Next Tip, Close Buttons
        tellMeMoreBtn = new SCButton(session
                .getString("STR_TIP_OF_DAY_MORE"));
        nextTipBtn = new SCButton(session
                .getString("STR_TIP_OF_DAY_NEXT"));
        closeBtn = new SCButton(session
                .getString("STR_DLG_CLOSE_BUTTON"));

        // The widths are equalised before the buttons are added to the flow layout.
        DialogUtils.makeComponentsSameWidth(new SCButton[] { tellMeMoreBtn,
                nextTipBtn, closeBtn });
        buttonPanel.add(tellMeMoreBtn);
        buttonPanel.add(nextTipBtn);
        buttonPanel.add(closeBtn);

        // Row 0 is still set, so the button panel sits beside the checkbox and takes all spare
        // width.
        bottomConstraints.gridx = 1;
        bottomConstraints.gridheight = GridBagConstraints.REMAINDER;
        bottomConstraints.gridwidth = GridBagConstraints.REMAINDER;
        bottomConstraints.weightx = 1.0;
        bottomConstraints.weighty = 0.0;
        bottomConstraints.insets = simpleInsets;
        bottomConstraints.fill = GridBagConstraints.HORIZONTAL;
        bottomPanel.add(buttonPanel, bottomConstraints);

        // ---------------------------------------------------------------------
        // add bottom panel

        topConstraints.gridx = 0;
        // The values left from the button panel apply here: both spans REMAINDER, weightx 1,
        // weighty 0, no gap and horizontal fill. The bottom row therefore spans the full width and
        // gets no extra height, leaving all vertical growth to the top row.
        topConstraints.gridy = 1;
        add(bottomPanel, topConstraints);
    }
}
