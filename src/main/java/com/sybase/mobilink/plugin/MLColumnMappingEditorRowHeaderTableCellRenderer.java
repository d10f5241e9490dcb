/*
 * Renders each row-header cell of the column mapping editor as a panel with an icon label on the
 * left and right-aligned text on the right. For each row it fetches the mapping from the editor's
 * table model. It then picks colors from whether the editor is enabled and the row selected, and
 * an icon and tooltip from whether the mapping is new, modified or neither. Selected-row icon
 * variants are prepared once at class load: monochrome copies in the selection foreground color
 * when SQLAnyUtils asks for them, else the normal icons. After destroy, the renderer returns
 * itself without changing anything.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.MonochromeImageFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

//=============================================================================

class MLColumnMappingEditorRowHeaderTableCellRenderer extends JPanel
    implements TableCellRenderer
{
    /**
     * Colors are read once from the look and feel when the class loads, so later look-and-feel
     * changes do not reach them.
     */
    private static final Color HEADER_FOREGROUND_COLOR =
        UIManager.getColor("TableHeader.foreground");
    private static final Color HEADER_BACKGROUND_COLOR =
        UIManager.getColor("TableHeader.background");
    private static final Color DISABLED_FOREGROUND_COLOR =
        UIManager.getColor("Label.disabledForeground");
    private static ImageIcon ICON_ROW_NEW_SELECTED;
    private static ImageIcon ICON_ROW_MODIFIED_SELECTED;

    /**
     * The selected variants are shown only when the row is selected and the editor owns focus.
     */
    static
    {
        Color selectionForeground =
            UIManager.getColor("Table.selectionForeground");

        if (SQLAnyUtils.useMonochromeImagesForSelectedAndFocused())
        {
            ICON_ROW_NEW_SELECTED = new ImageIcon(
                MonochromeImageFilter.createImage(
                    MLPluginImageConstants.ICON_ROW_NEW.getImage(),
                    selectionForeground));
            ICON_ROW_MODIFIED_SELECTED = new ImageIcon(
                MonochromeImageFilter.createImage(
                    MLPluginImageConstants.ICON_ROW_MODIFIED.getImage(),
                    selectionForeground));
        }
        else
        {
            ICON_ROW_NEW_SELECTED = MLPluginImageConstants.ICON_ROW_NEW;
            ICON_ROW_MODIFIED_SELECTED =
                MLPluginImageConstants.ICON_ROW_MODIFIED;
        }
    }

    private MLColumnMappingEditor _mappingEditor;
    private JLabel _iconLabel;
    private JLabel _textLabel;

    //-------------------------------------------------------------------------

    MLColumnMappingEditorRowHeaderTableCellRenderer(
        MLColumnMappingEditor mappingEditor)
    {
        _mappingEditor = mappingEditor;
        // Opaque so the chosen background color is painted across the whole cell.
        setOpaque(true);
        setLayout(new BorderLayout());
        _iconLabel = new JLabel();
        add(_iconLabel, BorderLayout.WEST);
        _textLabel = new JLabel();
        _textLabel.setHorizontalAlignment(JLabel.RIGHT);
        add(_textLabel, BorderLayout.EAST);
    }

    //-------------------------------------------------------------------------

    void destroy()
    {
        // After this call, rendering returns the panel unchanged and getAccessibleContext returns
        // null.
        _mappingEditor = null;
        _iconLabel = null;
        _textLabel = null;
    }

    //-------------------------------------------------------------------------

    public AccessibleContext getAccessibleContext()
    {
        // Accessibility is delegated to the text label, so assistive tools read the header text
        // rather than the panel.
        return _textLabel != null ? _textLabel.getAccessibleContext() : null;
    }

    //-------------------------------------------------------------------------

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int col)
    {
        MLColumnMappingEditorMapping mapping;
        Color foreground;
        Color background;
        ImageIcon icon;
        String tooltip;

        if (_mappingEditor != null)
        {
            // The row index is used directly on the editor's model, which must be an
            // MLColumnMappingEditorTableModel. A null mapping returns the panel as it was last
            // configured.
            mapping = ((MLColumnMappingEditorTableModel)_mappingEditor.
                getModel()).getRow(row);
            if (mapping == null)
            {
                return this;
            }

            // A disabled editor takes priority over selection, so selected rows in a disabled
            // editor still use header colors.
            if (!_mappingEditor.isEnabled())
            {
                foreground = DISABLED_FOREGROUND_COLOR;
                background = HEADER_BACKGROUND_COLOR;
            }
            else if (isSelected)
            {
                foreground = table.getSelectionForeground();
                background = table.getSelectionBackground();
            }
            else
            {
                foreground = HEADER_FOREGROUND_COLOR;
                background = HEADER_BACKGROUND_COLOR;
            }
            // Panel and both labels get the same colors, so the cell looks uniform.
            setForeground(foreground);
            setBackground(background);
            _iconLabel.setForeground(foreground);
            _iconLabel.setBackground(background);
            _textLabel.setForeground(foreground);
            _textLabel.setBackground(background);

            if (mapping.isNew())
            {
                icon = isSelected && _mappingEditor.isFocusOwner() ?
                    ICON_ROW_NEW_SELECTED :
                    MLPluginImageConstants.ICON_ROW_NEW;
                tooltip = Support.getString("TBLT_REMOTE_COLUMN_NEW");
            }
            else if (mapping.isModified())
            {
                icon = isSelected && _mappingEditor.isFocusOwner() ?
                    ICON_ROW_MODIFIED_SELECTED :
                    MLPluginImageConstants.ICON_ROW_MODIFIED;
                tooltip = Support.getString("TBLT_MAPPING_MODIFIED");
            }
            else
            {
                // A blank icon, rather than null, replaces any icon left over from a previously
                // rendered row.
                icon = Support.ICON_BLANK;
                tooltip = null;
            }
            _iconLabel.setIcon(icon);
            // String.valueOf shows a null value as the text "null" instead of throwing.
            _textLabel.setText(String.valueOf(value));
            setToolTipText(tooltip);
        }

        return this;
    }
}
