/*
 * Builds a panel of three single-selection lists, for installed font families, four styles and
 * fixed sizes, above a sample field. Each change of selection in any list calls valueChanged,
 * which rebuilds a Font from the three selections and applies it to the sample. The constructor
 * fills the lists before it selects the starting font, so the selections can find their values.
 * The static create shows the panel in an OK/Cancel dialog and reads the font back only after OK.
 */
package com.sybase.util;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel to pick a font family, style and size, with a sample of the result.
 */
public class SybFontChooser extends JPanel implements ListSelectionListener
{
    /**
     * The only sizes offered; a starting size not in this list falls back to 12.
     */
    private static final Integer[] SIZES = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 28, 36, 48, 72 };

    private final JList<String> _families;
    private final JList<String> _styles;
    private final JList<Integer> _sizes;
    private final JTextField _sample;

    private SybFontChooser(Font font)
    {
        super(new GridBagLayout());
        MiscResourcesBase res = MiscResourcesBase.getBundle();
        _families = new JList<String>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        // The order matters: each style's index is used as the Font style value, 0 plain, 1 bold,
        // 2 italic, 3 bold and italic.
        _styles = new JList<String>(new String[] { res.get("FONT_CHOOSER_PLAIN"), res.get("FONT_CHOOSER_BOLD"),
                res.get("FONT_CHOOSER_ITALIC"), res.get("FONT_CHOOSER_BOLD_ITALIC") });
        _sizes = new JList<Integer>(SIZES);
        _sample = new JTextField(res.get("FONT_CHOOSER_SAMPLE_TEXT"));
        _sample.setHorizontalAlignment(SwingConstants.CENTER);
        _sample.setPreferredSize(new Dimension(300, 60));
        _sample.setBorder(BorderFactory.createTitledBorder(res.get("FONT_CHOOSER_SAMPLE")));

        addColumn(0, res.get("FONT_CHOOSER_FAMILY"), _families, 1.0);
        addColumn(1, res.get("FONT_CHOOSER_STYLE"), _styles, 0.0);
        addColumn(2, res.get("FONT_CHOOSER_SIZE"), _sizes, 0.0);
        add(_sample, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));

        // A family that is not installed leaves this list unselected, so the sample keeps its own
        // font and OK yields null until a family is picked.
        _families.setSelectedValue(font.getFamily(), true);
        // Takes the Font style value as the list index, which relies on the style order above.
        _styles.setSelectedIndex(font.getStyle());
        _sizes.setSelectedValue(font.getSize(), true);
        // A size such as 13 is not in SIZES, so no size is selected and 12 is picked instead.
        if (_sizes.getSelectedIndex() == -1)
            _sizes.setSelectedValue(12, true);
        // Applies the starting selections to the sample directly, with no event.
        valueChanged(null);
    }

    /**
     * Puts the label in row 0 and the scrolled list in row 1 of column x; columns after the first
     * get a 10-pixel left gap, and only a weight of 1.0 takes spare width.
     */
    private void addColumn(int x, String label, JList<?> list, double weight)
    {
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setVisibleRowCount(8);
        // Shares the panel as listener for all three lists, so any selection change refreshes the
        // sample.
        list.addListSelectionListener(this);
        SybLabel l = new SybLabel(label);
        l.setLabelFor(list);
        add(l, new GridBagConstraints(x, 0, 1, 1, weight, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, new Insets(0, x == 0 ? 0 : 10, 3, 0), 0, 0));
        add(new JScrollPane(list), new GridBagConstraints(x, 1, 1, 1, weight, 1.0, GridBagConstraints.LINE_START,
                GridBagConstraints.BOTH, new Insets(0, x == 0 ? 0 : 10, 0, 0), 0, 0));
    }

    /**
     * @return the font the lists describe, or null while a list has no selection
     */
    private Font getSelectedFont()
    {
        if (_families.getSelectedValue() == null || _styles.getSelectedIndex() == -1 || _sizes.getSelectedValue() == null)
            return null;
        return new Font(_families.getSelectedValue(), _styles.getSelectedIndex(), _sizes.getSelectedValue());
    }

    public void valueChanged(ListSelectionEvent e)
    {
        Font font = getSelectedFont();
        if (font != null)
            _sample.setFont(font);
    }

    /**
     * Shows the modal font dialog.
     * @param parent the owner, or null
     * @param font the font selected first
     * @return the chosen font, or null when the dialog was cancelled
     */
    public static Font create(Component parent, Font font)
    {
        SybFontChooser chooser = new SybFontChooser(font);
        int answer = SybOptionPane.showConfirmDialog(parent, chooser,
                MiscResourcesBase.getBundle().get("FONT_CHOOSER_TITLE"), SybOptionPane.OK_CANCEL_OPTION,
                SybOptionPane.PLAIN_MESSAGE);
        // The font is read after the dialog closes; on OK it is still null if any list has no
        // selection.
        return answer == SybOptionPane.OK_OPTION ? chooser.getSelectedFont() : null;
    }
}
