/*
 * Shows a modal dialog that lets the user pick one DColumn from a given array, and returns it.
 * getSelectedColumn builds the dialog with a single page, renders it, and reads the chosen column
 * only when render returns true; otherwise it returns null. The page shows the array as a sortable
 * three-column table of name, ordinal and type. It reads the array held by the outer dialog, with
 * no copy. On OK the page checks that a row is selected, and deploy copies that row's column into
 * the outer _value. Wrapped renderers add key and column icons to cells and switch header labels
 * to short names when the full ones do not fit. ColumnComparator is one shared instance whose
 * column and direction are reset by getComparator on every call.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePageController;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;

import welredex.ml.design.schema.DColumn;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

//=============================================================================

class MLColumnMappingEditorColumnSelectionDialog extends SQLAnyBaseDialogController
{
    /**
     * Model column indexes; they also index COLUMN_NAMES, SHORT_NAMES and COLUMN_WIDTHS and select
     * the comparison in ColumnComparator, so all three arrays must keep this order.
     */
    static final int COLUMN_NAME = 0;
    static final int COLUMN_ORDINAL = 1;
    static final int COLUMN_TYPE = 2;
    /**
     * Full header labels, looked up once when the class is loaded.
     */
    static final String[] COLUMN_NAMES =
    {
        Support.getString("TBLH_GENERIC_COLUMN_NAME_TTIP"),
        Support.getString("TBLH_GENERIC_COLUMN_NUMBER_TTIP"),
        Support.getString("TBLH_GENERIC_COLUMN_DATA_TYPE_TTIP")
    };
    /**
     * Short labels swapped in by the header renderer when the full label is wider than the space
     * left in its column.
     */
    static final String[] SHORT_NAMES =
    {
        Support.getString("TBLH_GENERIC_COLUMN_NAME"),
        Support.getString("TBLH_GENERIC_COLUMN_NUMBER"),
        Support.getString("TBLH_GENERIC_COLUMN_DATA_TYPE")
    };
    /**
     * Preferred widths per column; their sum, 245, also sets the table's preferred viewport size.
     */
    static final int[] COLUMN_WIDTHS = {100, 50, 95};

    /**
     * Shared by the table model, the cell renderer and the selection lookup; once releaseResources
     * nulls it, the model reports zero rows.
     */
    private DColumn[] _columns = null;
    /**
     * Written by the page's deploy and read by getSelectedColumn only after render returns true.
     */
    private DColumn _value;

    //-------------------------------------------------------------------------

    static DColumn getSelectedColumn(JFrame frame, DColumn[] availableColumns)
    {
        DColumn column = null;

        SCDialogSupport dialogSupport = Support.createDialogSupport(frame);
        MLColumnMappingEditorColumnSelectionDialog dialog =
            new MLColumnMappingEditorColumnSelectionDialog(dialogSupport,
                availableColumns);
        dialogSupport.setDialogController(dialog);
        dialogSupport.setTitle(Support.getString("MAPPINGEDIT_SELECT_COLUMN_DLG_WINT"));
        dialogSupport.setResizable(true);
        dialogSupport.setStandardButtons(true);
        dialogSupport.setModal(true);

        // The dialog is modal, so render returns only once the dialog closes; if it returns false,
        // column stays null, as it does when nothing was chosen.
        if (dialogSupport.render())
        {
            column = dialog._value;
        }

        return column;
    }

    //-------------------------------------------------------------------------

    static ColumnComparator getComparator(int column, boolean ascending)
    {
        // Mutates the shared singleton, so any earlier holder of the comparator sees the new
        // column and direction as well.
        ColumnComparator.INSTANCE.setColumn(column, ascending);
        return ColumnComparator.INSTANCE;
    }

    //-------------------------------------------------------------------------

    private MLColumnMappingEditorColumnSelectionDialog(
        SCDialogSupport dialogSupport, DColumn[] columns)
    {
        // The one-slot page array is filled only after _columns is assigned, so the page is built
        // with the array already in place.
        super(dialogSupport, new SCPageController[1]);
        _columns = columns;
        _value = null;
        _pageControllers[0] = new ColumnSelectorGeneralPage(dialogSupport);
    }

    //-------------------------------------------------------------------------

    public void releaseResources()
    {
        _columns = null;
        super.releaseResources();
    }

    //-------------------------------------------------------------------------

    private class ColumnSelectorGeneralPage extends SQLAnyBasePageController
    {
        AbstractTableModel _dataModel;
        JTable _dataTable;
        JTableHeader _header;
        JScrollPane _scrollPane;
        TableCellRenderer _renderer;
        TableCellRenderer _headerRenderer;

        //-------------------------------------------------------------------------

        private ColumnSelectorGeneralPage(SCDialogSupport dialogSupport)
        {
            super(dialogSupport);

            // The model reads the outer _columns on every call rather than holding a copy.
            _dataModel = new AbstractTableModel()
            {
                public int getRowCount()
                {
                    if (_columns != null)
                    {
                        return _columns.length;
                    }
                    else
                    {
                        return 0;
                    }
                }

                public int getColumnCount()
                {
                    return 3;
                }

                // Any column index other than the three constants throws a RuntimeException.
                public Object getValueAt(int rowIndex, int colIndex)
                {
                    Object value;
                    DColumn column;

                    if (_columns != null)
                    {
                        column = _columns[rowIndex];
                        switch (colIndex)
                        {
                            case COLUMN_NAME:
                                value = column.getName();
                                break;
                            case COLUMN_ORDINAL:
                                value = column.getOrdinal();
                                break;
                            case COLUMN_TYPE:
                                value = column.getType().getTypeName();
                                break;
                            default:
                                throw new RuntimeException("Invalid Column");
                        }
                    }
                    else
                    {
                        value = null;
                    }

                    return value;
                }

                public String getColumnName(int colIndex)
                {
                    return COLUMN_NAMES[colIndex];
                }

                // Declaring Integer for the ordinal column makes the row sorter compare
                // numerically and makes JTable use its number renderer there, not the Object
                // renderer wrapped below, so ordinal cells get no icon handling.
                public Class getColumnClass(int colIndex)
                {
                    Class classType;

                    switch (colIndex)
                    {
                        case COLUMN_NAME:
                        case COLUMN_TYPE:
                            classType = Object.class;
                            break;
                        case COLUMN_ORDINAL:
                            classType = Integer.class;
                            break;
                        default:
                            throw new RuntimeException("Invalid Column");
                    }

                    return classType;
                }
            };

            _dataTable = new JTable(_dataModel);
            // With a row sorter the view order can differ from the model order, so every lookup
            // into _columns converts the view row first.
            _dataTable.setAutoCreateRowSorter(true);
            _header = _dataTable.getTableHeader();
            // Wraps the table's original Object renderer; _init then installs the wrapper in its
            // place.
            _renderer = new CellRendererWrapper(
                _dataTable.getDefaultRenderer(Object.class));
            _headerRenderer = new CellRendererWrapper(_header.getDefaultRenderer());
            _scrollPane = new JScrollPane(_dataTable);
            _init();
        }

        //-------------------------------------------------------------------------

        private void _init()
        {
            TableColumnModel colModel;
            int width;
            int totalWidth;

            colModel = _dataTable.getColumnModel();

            _dataTable.setColumnSelectionAllowed(false);
            _dataTable.setRowSelectionAllowed(true);
            _dataTable.setDefaultRenderer(Object.class, _renderer);
            _dataTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _dataTable.setShowGrid(false);

            totalWidth = 0;
            // Despite its name, the loop variable is a column index. Widths sum to 100 + 50 + 95 =
            // 245, so the viewport is 245 wide and (int)(245 * 1.4) = 343 tall.
            for (width = 0; width < _dataModel.getColumnCount(); width++)
            {
                colModel.getColumn(width).setPreferredWidth(
                    COLUMN_WIDTHS[width]);
                totalWidth = totalWidth + COLUMN_WIDTHS[width];
            }

            // the viewport height is 1.4 times the total column width
            _dataTable.setPreferredScrollableViewportSize(
                new Dimension(totalWidth, (int)(totalWidth * 1.4)));

            // With reordering disabled, the view column index the renderer receives equals the
            // model index, which keeps SHORT_NAMES[col] and COLUMN_WIDTHS aligned.
            _header.setReorderingAllowed(false);
            _header.setDefaultRenderer(_headerRenderer);

            // add the column table to the page
            _panel.add(_scrollPane, 0, 0, 0, 1, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS, 0, 0);
        }

        //-------------------------------------------------------------------------

        public boolean verify()
        {
            // With no row selected, the page shows an error, returns focus to the table and
            // reports failure.
            if (getSelectedColumn() == null)
            {
                Support.showError(
                    getJDialog(),
                    Support.getString("MAPPINGEDIT_ERRM_NO_REMOTE_COLUMN_SELECTED")
                );

                _dataTable.requestFocusInWindow();
                return false;
            }
            else
            {
                return true;
            }
        }

        //-------------------------------------------------------------------------

        public boolean deploy()
        {
            // Copies the current selection into the outer dialog, where getSelectedColumn reads it
            // after render.
            _value = getSelectedColumn();
            return true;
        }

        //-------------------------------------------------------------------------

        public void showHelp()
        {
            Support.showHelpIndex("HELP_ML_SELECT_REMOTE_COLUMN_DLG",
                _dialogSupport);
        }

        //-------------------------------------------------------------------------

        public boolean onOk()
        {
            // verify runs first; when it fails, short-circuiting skips the base onOk and the
            // dialog stays open.
            return verify() && super.onOk();
        }

        //-------------------------------------------------------------------------

        public void releaseResources()
        {
            _dataTable = null;
            _dataModel = null;
            _header = null;
            _scrollPane = null;
            _renderer = null;
            _headerRenderer = null;
            super.releaseResources();
        }

        //-------------------------------------------------------------------------

        private DColumn getSelectedColumn()
        {
            DColumn column = null;

            // getSelectedRow gives -1 when nothing is selected; otherwise the view row is
            // converted to a model row because sorting can reorder rows.
            int row = _dataTable.getSelectedRow();
            if (row != -1)
            {
                column = _columns[_dataTable.convertRowIndexToModel(row)];
            }

            return column;
        }

        //=========================================================================

        class CellRendererWrapper implements TableCellRenderer
        {
            TableCellRenderer _renderer;

            //---------------------------------------------------------------------

            CellRendererWrapper(TableCellRenderer renderer)
            {
                _renderer = renderer;
            }

            //---------------------------------------------------------------------

            public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int col)
            {
                // The delegate renders first; adjustments apply only when it returns a
                // DefaultTableCellRenderer.
                Component component = _renderer.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus, row, col);

                if (component instanceof DefaultTableCellRenderer)
                {
                    DefaultTableCellRenderer renderer =
                        (DefaultTableCellRenderer)component;

                    // JTableHeader renders header cells with row -1. There the label gets leading
                    // text position, and a String label is replaced by its short form if it does
                    // not fit.
                    if (row == -1)
                    {
                        renderer.setHorizontalTextPosition(SwingConstants.LEADING);

                        if (value instanceof String)
                        {
                            String text = (String)value;
                            if (isTextTooLong(renderer, table, col, text))
                            {
                                renderer.setText(SHORT_NAMES[col]);
                            }
                            else
                            {
                                renderer.setText(text);
                            }
                        }
                    }
                    else
                    {
                        // Body cells map the view row back to the model row. The name column gets
                        // a primary-key or plain column icon, and other columns have their icon
                        // cleared because the same renderer component is reused for every cell.
                        DColumn dColumn = _columns[table.convertRowIndexToModel(row)];
                        switch (col)
                        {
                            case COLUMN_NAME:
                                renderer.setIcon(
                                    dColumn.isPrimaryKey() ?
                                        MLPluginImageConstants.ICON_REMPKEY :
                                        MLPluginImageConstants.ICON_REMCOLUMN);
                                break;
                            default:
                                renderer.setIcon(null);
                                break;
                        }
                    }
                }

                return component;
            }

            //---------------------------------------------------------------------

            private boolean isTextTooLong(DefaultTableCellRenderer renderer,
                JTable table, int col, String text)
            {
                // Space for text is the column width minus icon width, icon-text gap, left and
                // right insets and intercell spacing. For example, width 100, no icon, gap 4,
                // insets 1 and 1 and spacing 1 leave 93, so a 95-pixel label counts as too long.
                int stringWidth = renderer.getFontMetrics(
                    renderer.getFont()).stringWidth(text);
                Icon icon = renderer.getIcon();
                int iconWidth = icon != null ? icon.getIconWidth() : 0;
                int iconTextGap = renderer.getIconTextGap();
                int columnWidth =
                    table.getColumnModel().getColumn(col).getWidth();
                Insets insets = renderer.getInsets();
                Dimension intercellSpacing = table.getIntercellSpacing();

                return stringWidth > columnWidth - iconWidth - iconTextGap -
                    insets.left - insets.right - intercellSpacing.width;
            }
        }
    }

    //=========================================================================

    static class ColumnComparator implements Comparator<DColumn>
    {
        /**
         * One shared instance: setColumn changes state seen by every user of it.
         */
        static final ColumnComparator INSTANCE = new ColumnComparator();

        /**
         * Starts at -1, which falls to the default branch and compares by ordinal.
         */
        private int _col = -1;
        private int _multiplier = 1;

        private ColumnComparator() {}
        public void setColumn(int col, boolean ascending)
        {
            _col = col;
            if (ascending)
            {
                _multiplier = 1;
            }
            else
            {
                _multiplier = -1;
            }
        }
        /**
         * Equality is by identity only; the single instance equals only itself.
         */
        public boolean equals(Object o)
        {
            return o == this;
        }
        /**
         * Name and type compare as strings. Ordinal, and any other column id, compare by
         * difference. The multiplier flips the sign for descending order: ordinals 3 and 5 give -2
         * ascending and 2 descending, so 5 sorts first.
         */
        public int compare(DColumn column1, DColumn column2)
        {
            int result;
            switch (_col)
            {
                case COLUMN_NAME:
                    result = column1.getName().compareTo(column2.getName());
                    break;
                case COLUMN_TYPE:
                    result = column1.getType().getTypeName().compareTo(
                        column2.getType().getTypeName());
                    break;
                case COLUMN_ORDINAL:
                default:
                    result = column1.getOrdinal() - column2.getOrdinal();
                    break;
            }
            return result * _multiplier;
        }
    }
}
