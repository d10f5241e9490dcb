package com.sybase.sqlanywhere.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel laid out by a GridBagLayout, with an add method that takes the constraints one by one.
 */
public class SQLAnyGridBagPanel extends JPanel {

    public SQLAnyGridBagPanel() {
        super(new GridBagLayout());
    }

    /**
     * @param insets the empty space kept around the panel's contents
     */
    public SQLAnyGridBagPanel(Insets insets) {
        this();
        // Each side of the insets becomes the border on that side. SQLAnyPanelConstants.INSETS,
        // for example, gives 4 pixels all round.
        setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }

    public void add(Component component, int gridx, int gridy, int gridwidth, int gridheight,
                    double weightx, double weighty, int anchor, int fill, Insets insets) {
        // No internal padding: ipadx and ipady are 0.
        add(component, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    public void add(Component component, int gridx, int gridy, int gridwidth, int gridheight,
                    double weightx, double weighty, int anchor, int fill, Insets insets,
                    int ipadx, int ipady) {
        // The arguments follow the order of GridBagConstraints' full constructor, anchor and fill
        // before insets.
        add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty,
                                              anchor, fill, insets, ipadx, ipady));
    }
}
