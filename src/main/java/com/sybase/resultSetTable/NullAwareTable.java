/*
 * Renders a NULL cell and a DEFAULT_VALUE cell as greyed placeholder text, cuts long text at its
 * first line, and uses a numeric renderer for ordinary values in numeric columns of a
 * ResultSetTableModel.
 */
package com.sybase.resultSetTable;

import com.sybase.util.SybTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * A table that shows NULL values as "(NULL)" and a value not yet given in a new row as
 * "(DEFAULT)", both greyed.
 */
class NullAwareTable extends SybTable {

    private static final String NULL_DISPLAY_TEXT = "(NULL)";
    private static final String DEFAULT_DISPLAY_TEXT = "(DEFAULT)";

    /**
     * One shared renderer component paints every non-numeric cell, so each call must set its own
     * text and colour.
     */
    private final TableCellRenderer _renderer = new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                boolean focus, int row, int column) {
            boolean special = value == null || value == ResultSetTable.DEFAULT_VALUE;
            Object shown = value == null ? NULL_DISPLAY_TEXT : value == ResultSetTable.DEFAULT_VALUE ? DEFAULT_DISPLAY_TEXT : value;
            if (shown instanceof LongTextValue) {
                String text = shown.toString();
                int end = text.indexOf('\n');
                // A multi-line or partial value is cut at its first newline and marked; for
                // example "ab\ncd" is shown as "ab...", and a partial "ab" is shown as "ab...".
                shown = end >= 0 || ((LongTextValue) shown).isPartialValue()
                        ? (end >= 0 ? text.substring(0, end) : text) + "..." : text;
            }
            super.getTableCellRendererComponent(table, shown, selected, focus, row, column);
            // The grey is set only on unselected cells; the black branch undoes the grey left on
            // the reused component by an earlier special cell.
            if (special && !selected)
                setForeground(SystemColor.textInactiveText);
            else if (!selected)
                setForeground(Color.black);
            return this;
        }
    };

    NullAwareTable() {
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    String getNullDisplayText() {
        return NULL_DISPLAY_TEXT;
    }

    String getDefaultDisplayText() {
        return DEFAULT_DISPLAY_TEXT;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        if (getModel() instanceof ResultSetTableModel) {
            ResultSetTableModel model = (ResultSetTableModel) getModel();
            NumericCellRenderer numeric = NumericCellRenderer.forColumn(model.getScrollableResultSet(),
                    convertColumnIndexToModel(column));
            // NULL and DEFAULT cells skip the numeric renderer so that they keep the greyed
            // placeholder text.
            if (numeric != null && getValueAt(row, column) != null && getValueAt(row, column) != ResultSetTable.DEFAULT_VALUE)
                return numeric;
        }
        return _renderer;
    }
}
