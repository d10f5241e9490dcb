package com.sybase.sqlanywhere.util;

import com.sybase.util.SybTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Read-only table in its own scroll pane, whose model is a SQLAnyTableModel. Cells holding a
 * SQLAnyTextUserData show its text (and the icon of a SQLAnyIconTextUserData) and give their
 * user data through getUserDataAt.
 */
public class SQLAnyTable extends SybTable {

    private JScrollPane _scrollPane;

    public SQLAnyTable(String[] columnNames) {
        // The model starts with the column names and no rows.
        super(new SQLAnyTableModel(columnNames, 0));
        // Callers add getScrollPane to their panels, not the table, so that the column headers
        // show.
        _scrollPane = new JScrollPane(this);
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                           boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The one renderer component is reused for every cell, so the icon is cleared for
                // cells that have none.
                setIcon((value instanceof SQLAnyIconTextUserData) ? ((SQLAnyIconTextUserData) value).getIcon() : null);
                return this;
            }
        });
    }

    public SQLAnyTableModel getTableModel() {
        // This cast holds only while the model stays a SQLAnyTableModel.
        return (SQLAnyTableModel) getModel();
    }

    public JScrollPane getScrollPane() {
        return _scrollPane;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Read-only here; SQLAnyPropertyTable overrides this.
        return false;
    }

    public void addRow(Object[] rowData) {
        getTableModel().addRow(rowData);
    }

    /**
     * @return the user data of the cell at the view row, or the cell's value when it holds no
     *         SQLAnyTextUserData
     */
    public Object getUserDataAt(int row, int column) {
        // The row is a view row, and JTable maps it to the model row when a sorter is set.
        Object value = getValueAt(row, column);
        return (value instanceof SQLAnyTextUserData) ? ((SQLAnyTextUserData) value).getUserData() : value;
    }

    /**
     * Sorts the rows on the column's text, ascending.
     */
    public void setSortColumn(int column) {
        // A new sorter each call replaces any earlier sort.
        TableRowSorter<SQLAnyTableModel> sorter = new TableRowSorter<SQLAnyTableModel>(getTableModel());
        sorter.setStringConverter(new javax.swing.table.TableStringConverter() {
            @Override
            public String toString(javax.swing.table.TableModel model, int row, int col) {
                Object value = model.getValueAt(row, col);
                // SQLAnyTextUserData cells sort by their shown text; null cells count as empty and
                // sort first.
                return (value == null) ? "" : value.toString();
            }
        });
        List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
        keys.add(new RowSorter.SortKey(column, SortOrder.ASCENDING));
        sorter.setSortKeys(keys);
        setRowSorter(sorter);
    }

    public void addListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().removeListSelectionListener(listener);
    }

    /**
     * Drops the rows and the model's column classes.
     */
    public void destroy() {
        // The sorter is removed first, so clearing the rows does not pass through it.
        setRowSorter(null);
        getTableModel().setRowCount(0);
        getTableModel().destroy();
        // getScrollPane returns null after this.
        _scrollPane = null;
    }
}
