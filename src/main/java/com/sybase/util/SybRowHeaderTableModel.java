package com.sybase.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Model for populating a column of row header numbers based on a JTable.
 */
public class SybRowHeaderTableModel
    extends AbstractTableModel
    implements TableModelListener, PropertyChangeListener {
    private JTable _table;

    /**
     * Create a TableModel based on a JTable.
     *
     * @param table The data model to track
     */
    public SybRowHeaderTableModel(JTable table) {
        _table = table;
        _installTableModelListener(null, _table.getModel());
        // Watching the table's "model" property lets the listener move to a replacement model, so
        // row counts stay in sync after setModel.
        _table.addPropertyChangeListener("model", this);
        // this listener is used to detect if the view has changed
        // using the rowSorter property
        _table.addPropertyChangeListener("rowSorter", this);
    }

    /**
     * Stop listening for changes in tables and table models. Set internal pointers to null.
     */
    public void destroy() {
        if (_table != null) {
            _table.removePropertyChangeListener("model", this);
            _table.removePropertyChangeListener("rowSorter", this);
            _installTableModelListener(_table.getModel(), null);
        }
        _table = null;
    }

    public int getRowCount() {
        // After destroy, the table reference is null and the header reports zero rows instead of
        // throwing.
        return _table != null ? _table.getRowCount() : 0;
    }

    public int getColumnCount() {
        return 1;
    }

    public Object getValueAt(int row, int column) {
        // Row numbers are 1-based view positions. They count rows as shown after sorting, not
        // model indices.
        return row + 1;
    }

    public Class getColumnClass(int col) {
        return Integer.class;
    }

    public void tableChanged(TableModelEvent e) {
        // Table events are forwarded unchanged, so listeners of this header model see the same
        // kind and row range as the table's model events.
        fireTableChanged(e);
    }

    public void propertyChange(PropertyChangeEvent pce) {
        String name = pce.getPropertyName();
        if (name.equals("model")) {
            _installTableModelListener(pce.getOldValue(), pce.getNewValue());
        }
        // *** sorting
        // the rowSorter property is used to detect changes from a view with
        // a rowSorter (or without) to another view with another row sorter attached
        // or with no row sorter
        else if (name.equals("rowSorter")) {
            // A sorter change can reorder or filter the visible rows without any model event, so a
            // full data change is fired to refresh the numbers and the row count.
            fireTableChanged(new TableModelEvent(_table.getModel()));
        }
    }

    private void _installTableModelListener(Object oldModel, Object model) {
        if (oldModel != null && oldModel instanceof TableModel) {
            ((TableModel)oldModel).removeTableModelListener(this);
        }
        if (model != null && model instanceof TableModel) {
            ((TableModel)model).addTableModelListener(this);
        }
    }
}
