package com.pribera.logging;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.common.CommonResourceBundle;
import com.sybase.util.ImageUtils;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class AboutBox {
    private static LoggingBundleBase _bundle = LoggingBundle.getBundle();

    /**
     * The program's name, version and build, as the About box and the -version option show it.
     */
    static String getVersionText() {
        // The version is built from literal parts: 17, 0 and 11 joined by dots gives "17.0.11",
        // and the empty suffix appended last adds nothing.
        StringBuilder version = new StringBuilder();
        {
            version.append(Integer.toString(17));
            version.append('.');
            version.append(Integer.toString(0));
            version.append('.');
            version.append(Integer.toString(11));
            version.append("");
        }

        // The bundle pattern receives two arguments: the dotted version text and the build number
        // as a decimal string.
        return _bundle.get("ABOUT_BOX_VERSION", version.toString(), Integer.toString(7458));
    }

    /**
     * The parent component is passed straight to the option pane, which places the dialog relative
     * to it.
     */
    static void show(Component parent) {
        JPanel message = new JPanel(new GridBagLayout());
        message.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // row is the next free grid row, so each label goes below the previous one; both labels
        // use column 1.
        int row = 0;

        JLabel titleLabel = new JLabel(getVersionText());
        message.add(titleLabel,
            new GridBagConstraints(1, row, 1, 1, 0, 0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        row++;

        ResourceBundle bundle = ResourceBundle.getBundle(CommonResourceBundle.class.getName());
        SybMultiLineLabel copyrightLabel = new SybMultiLineLabel(bundle.getString("FULL_COPYRIGHT"));
        // HORIZONTAL fill lets the multi-line label take the panel's width, and the top inset of
        // 10 separates it from the title.
        message.add(copyrightLabel,
            new GridBagConstraints(1, row, 1, 1, 0, 0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));            
        row++;

        // The icon image is loaded as a resource relative to the image loader class.
        ImageIcon icon = new ImageIcon(ImageUtils.loadImage(ASAComponentsImageLoader.class, "sqlaprofiler64.png"));
        SybOptionPane.showMessageDialog(parent, message, _bundle.get("ABOUT_BOX_TITLE"), JOptionPane.INFORMATION_MESSAGE, icon);
    }
}
