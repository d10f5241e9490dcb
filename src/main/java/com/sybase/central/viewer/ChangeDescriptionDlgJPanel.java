package com.sybase.central.viewer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel holding the visual components for the ChangeDescriptionDlg dialog
 */
class ChangeDescriptionDlgJPanel extends JPanel {

    /**
     * The three components are kept package-visible so that ChangeDescriptionDlg can fill and read
     * them directly.
     */
    JLabel jlabel_nameLabel = new SCLabel(); // "Name:"

    JLabel jlabel_descLabel = new SCLabel(); // "Description"

    SCTextArea jtexta_description = new SCTextArea(); // text area for
                                                      // description of conn

    SCScrollPane jsp_scrollPane = new SCScrollPane();

    /**
     * The constructor <code>ChangeDescriptionDlgJPanel</code> creates the window
     * and its components.
     */
    ChangeDescriptionDlgJPanel() {
        GridBagLayout gbl_gridbagLayout = new GridBagLayout();
        setLayout(gbl_gridbagLayout);

        add(jlabel_nameLabel);
        add(jlabel_descLabel);

        // initialize the text component with the scroll pane
        jtexta_description.initialize(jsp_scrollPane);
        // With line wrapping on, the scroll pane only ever needs to scroll vertically.
        jtexta_description.setLineWrap(true);

        // The scroll pane is added instead of the text area, since initialize placed the text area
        // inside it.
        add(jsp_scrollPane);

        // lets lay out the ordering of the components
        GridBagConstraints gbc_nameLabel = new GridBagConstraints();
        gbc_nameLabel.anchor = GridBagConstraints.NORTHWEST; // NW anchor
        gbc_nameLabel.gridx = 0;
        gbc_nameLabel.gridy = 0;
        gbc_nameLabel.gridwidth = GridBagConstraints.REMAINDER; // one row,
                                                                // remainder
        gbc_nameLabel.gridheight = 1;
        gbc_nameLabel.insets = new Insets(5, 5, 5, 5); // gap of 5 on side of
                                                       // dialog
        gbl_gridbagLayout.setConstraints(jlabel_nameLabel, gbc_nameLabel);

        GridBagConstraints gbc_descLabel = new GridBagConstraints();
        gbc_descLabel.anchor = GridBagConstraints.NORTHWEST; // NW anchor
        gbc_descLabel.gridx = 0;
        gbc_descLabel.gridy = 1;
        gbc_descLabel.gridwidth = GridBagConstraints.REMAINDER; // one row,
                                                                // remainder
        gbc_descLabel.gridheight = 1;
        // The smaller bottom inset keeps the description label closer to the field it names.
        gbc_descLabel.insets = new Insets(5, 5, 2, 5);
        gbl_gridbagLayout.setConstraints(jlabel_descLabel, gbc_descLabel);

        GridBagConstraints gbc_description = new GridBagConstraints();
        gbc_description.anchor = GridBagConstraints.NORTHWEST;
        gbc_description.fill = GridBagConstraints.BOTH;
        gbc_description.gridx = 0;
        gbc_description.gridy = 2;
        gbc_description.gridwidth = GridBagConstraints.REMAINDER;
        // Spanning to the last row and column with both weights at 1.0 gives all extra dialog
        // space to the description area.
        gbc_description.gridheight = GridBagConstraints.REMAINDER; // zero for
                                                                   // remainder
        gbc_description.weightx = 1.0;
        gbc_description.weighty = 1.0; // important that height grows as fast
                                       // as width
        gbc_description.insets = new Insets(5, 5, 5, 5); // gap of 5 on side of
                                                         // dialog
        gbl_gridbagLayout.setConstraints(jsp_scrollPane, gbc_description);
    } // constructor
} // ChangeDescriptionDlgJPanel
