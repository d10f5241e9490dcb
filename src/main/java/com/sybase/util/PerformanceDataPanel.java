package com.sybase.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The "Performance Data" group of an options page: what the data is, and the check box that
 * allows sending it.
 */
public class PerformanceDataPanel extends JPanel
{
    private final SybCheckBox _send;

    public PerformanceDataPanel()
    {
        super(new GridBagLayout());
        MiscResourcesBase res = MiscResourcesBase.getBundle();
        setBorder(BorderFactory.createTitledBorder(res.get("PERFORMANCE_DATA_GROUPBOX_TITLE")));
        _send = new SybCheckBox(res.get("SEND_PERFORMANCE_DATA_CB"));
        // The product name is passed in as an argument rather than written into the
        // ABOUT_PERFORMANCE_DATA text.
        add(new SybMultiLineLabel(res.getFormatted("ABOUT_PERFORMANCE_DATA", res.get("SQL_ANYWHERE_PRODUCT_NAME"))),
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                        GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        // NONE keeps the check box at its preferred width, while the text above fills the row.
        add(_send, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
    }

    /**
     * Shows the stored setting.
     */
    public void setInitialValue()
    {
        // The constructor leaves the box unselected. Call this to show the stored value.
        _send.setSelected(FeatureTracker.isSendingEnabled());
    }

    /**
     * Stores the shown setting.
     */
    public void save()
    {
        FeatureTracker.setSendingEnabled(_send.isSelected());
    }
}
