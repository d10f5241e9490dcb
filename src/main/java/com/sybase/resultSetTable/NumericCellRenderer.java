package com.sybase.resultSetTable;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Types;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows numbers in the locale's format, right aligned: exact numerics with the column's scale,
 * approximate ones with the digits their type holds.
 */
final class NumericCellRenderer extends DefaultTableCellRenderer {

    private final NumberFormat _format = NumberFormat.getNumberInstance();

    /** For DECIMAL and NUMERIC columns. */
    NumericCellRenderer(int precision, int scale) {
        // Both bounds are the scale, so every row shows the same number of decimals: 12.5 in a
        // scale-2 column shows as 12.50. A negative scale shows no fraction.
        _format.setMinimumFractionDigits(Math.max(0, scale));
        _format.setMaximumFractionDigits(Math.max(0, scale));
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /** For FLOAT, REAL and DOUBLE columns. */
    NumericCellRenderer(int sqlType) {
        // REAL holds about 7 significant digits and FLOAT and DOUBLE about 15; more fraction
        // digits than that would show only noise.
        _format.setMaximumFractionDigits(sqlType == Types.REAL ? 7 : 15);
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /** A renderer for a decimal or approximate numeric column, else null. */
    static NumericCellRenderer forColumn(ScrollableResultSet rs, int column) {
        switch (rs._types[column]) {
        case Types.DECIMAL:
        case Types.NUMERIC:
            return new NumericCellRenderer(rs._precisions[column], rs._scales[column]);
        case Types.FLOAT:
        case Types.REAL:
        case Types.DOUBLE:
            return new NumericCellRenderer(rs._types[column]);
        default:
            return null;
        }
    }

    /** The text for a value: NULL as the table shows it, numbers formatted. */
    Object getDisplayValue(NullAwareTable table, Object value) {
        if (value == null)
            return table.getNullDisplayText();
        try {
            // Values that are not Numbers, such as strings, are parsed as BigDecimal; text that
            // does not parse is shown as it is.
            return _format.format(value instanceof Number ? value : new BigDecimal(value.toString()));
        } catch (NumberFormatException ex) {
            return value.toString();
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
            int row, int column) {
        // The cast means this renderer works only in a NullAwareTable.
        return super.getTableCellRendererComponent(table, getDisplayValue((NullAwareTable) table, value), selected,
                focus, row, column);
    }
}
