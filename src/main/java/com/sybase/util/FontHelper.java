package com.sybase.util;

import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * Keeps a component's font able to show its text: when the font lacks characters of the text
 * (for example Asian characters in a Latin font), the logical "Dialog" font of the same style and
 * size is used instead. Attaching it to a text component, combo box or label follows the text as
 * it changes.
 */
public class FontHelper implements DocumentListener, PropertyChangeListener
{
    private final JComponent _component;
    private final Font _defaultFont;

    public FontHelper(JComponent component)
    {
        _component = component;
        // The font the component has now is the one used whenever the text fits it.
        _defaultFont = component.getFont();
        if (component instanceof JComboBox) {
            // For a combo box only the editor's text is followed; a separate helper takes the
            // editor's own font as its default.
            Component editor = ((JComboBox<?>) component).getEditor().getEditorComponent();
            if (editor instanceof JTextComponent)
                new FontHelper((JTextComponent) editor);
        } else if (component instanceof JTextComponent) {
            ((JTextComponent) component).getDocument().addDocumentListener(this);
            // Sets the font for the current text right away, before any change arrives.
            update();
        } else if (component instanceof JLabel) {
            component.addPropertyChangeListener("text", this);
            update();
        }
    }

    /**
     * Gives the component the default font, or the "Dialog" font when the default font cannot
     * show the text.
     */
    public static void setFontForString(JComponent component, Font defaultFont, String text)
    {
        Font font = defaultFont;
        // canDisplayUpTo returns -1 when every character can be shown; otherwise it returns the
        // index of the first one that cannot.
        if (defaultFont != null && text != null && defaultFont.canDisplayUpTo(text) != -1)
            font = new Font(Font.DIALOG, defaultFont.getStyle(), defaultFont.getSize());
        // The component is left alone when it already has the right font.
        if (font != null && !font.equals(component.getFont()))
            component.setFont(font);
    }

    /**
     * @return a table cell renderer that picks the font for each value this way
     */
    public static TableCellRenderer getTableCellRenderer()
    {
        return new DefaultTableCellRenderer()
        {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column)
            {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The table's font is the default for every cell, so each cell's font depends only
                // on its own text.
                setFontForString(this, table.getFont(), getText());
                return this;
            }
        };
    }

    private void update()
    {
        // Only text components and labels register this helper, so the cast to JLabel holds.
        String text = _component instanceof JTextComponent ? ((JTextComponent) _component).getText()
                : ((JLabel) _component).getText();
        setFontForString(_component, _defaultFont, text);
    }

    public void insertUpdate(DocumentEvent e)
    {
        update();
    }

    public void removeUpdate(DocumentEvent e)
    {
        update();
    }

    /**
     * Attribute changes leave the text as it is, so the font stays.
     */
    public void changedUpdate(DocumentEvent e)
    {
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        update();
    }
}
