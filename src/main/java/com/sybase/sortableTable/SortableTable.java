package com.sybase.sortableTable;

import com.sybase.util.SybTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultRowSorter;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
* SortableTable.java
*/
public class SortableTable extends SybTable
{
	public SortableTable() {
		super();
	}

	public SortableTable(TableModel dm) {
		super(dm);
	}

	public SortableTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}

	public SortableTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
	}

	public SortableTable(int numRows, int numColumns) {
		super(numRows, numColumns);
	}

	public SortableTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}

	public SortableTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	/**
	* Set the data model for this <code>SortableTable</code> with a new
	* <code>SortedTableModel</code> and register to recieve events from it. The
	* argument dm should be an instance of the <code>TableModel</code> class or
	* a class that implements the <code>TableModel</code> interface.
	*
	* @param dm	the data model to be used
	*
	* @see #getModel()
	*/
	@Override
	public void setModel(TableModel dm)
	{
		if (dm == null)
		{
			throw new IllegalArgumentException(
					"Cannot set a null TableModel");
		}
		// JTable's constructors call setModel before field initializers run, so the wrapper has to
		// be created lazily here rather than at its declaration.
		if (_sortedTableModel == null)
		{
			_sortedTableModel = new SortedTableModel();
		}

		TableModel old = _sortedTableModel.getModel();

		if (old != dm)
		{
			if (old != null)
			{
				old.removeTableModelListener(this);
			}
			// JTable reads dataModel directly, so it must point at the sorting wrapper, never at
			// dm itself; dm only reaches the table through _sortedTableModel.
			dataModel = _sortedTableModel;

			// The table listens to the raw model, so row numbers in its events are model indexes;
			// tableChanged maps them to view rows.
			dm.addTableModelListener(this);

			_sortedTableModel.setModel(dm);

			if (getColumnModel() != null)
			{
				// Fired after the wrapper receives dm, so columns are rebuilt from the new model.
				tableChanged(new TableModelEvent(_sortedTableModel,
						TableModelEvent.HEADER_ROW));
			}

			firePropertyChange("model", old, dm);
		}
		// This runs even when dm is already the current model, so calling setModel again with the
		// same model still forces a structure refresh.
		if (dm instanceof AbstractTableModel)
		{
			((AbstractTableModel) dm).fireTableStructureChanged();
		}
	}

	/**
	* Return this <code>SortableTable</code>'s data model.
	* <p>
	*
	* Note: if you call this method from anywhere other than this class or
	* <code>JTable</code>, then this actually returns
	* <code>_sortedTableModel.getModel()</code> -- <b>not</b>
	* <code>_sortedTableModel</code> itself.  It is important that clients get
	* hold of the real underlying model, so they can access any of the custom
	* methods defined on the model.  <b>However:</b> if the caller of
	* <code>getModel()</code> intends to adjust rows, that MUST occur through
	* <code>SortableTable.setValueAt()</code>, or bad/inconsistent
	* behavior might occur!
	*
	* @return	the <code>TableModel</code> that provides the data displayed by this
	*		<code>SortableTable</code>
	* @see #setModel
	*/
	@Override
	public TableModel getModel()
	{
	    /* See who called me... */
		String className =
								Thread.currentThread().getStackTrace()[2].getClassName();

		/* If the caller was not this class, or JTable... */
		if ((className.indexOf("com.sybase.sortableTable.SortableTable") <= -1)
				&& (className.indexOf("javax.swing.JTable") <= -1))
		{
			/*
			 * ...then return the real underlying model.
			 */
			return _sortedTableModel.getModel();
		}

		 /*
		  * ...otherwise, this class or JTable called me, return the true
		  * SortedTableModel.
		  */
		return _sortedTableModel;
	}

	/**
	* Return the Class of a column
	*
	* @param columnIndex the column being queried
	* @return the Class
	*/
	@Override
	public Class getColumnClass(int columnIndex)
	{
		// The class comes from the raw model, not the wrapper, so a custom getColumnClass on the
		// caller's model still picks the editor and renderer.
		return _sortedTableModel.getModel().getColumnClass(convertColumnIndexToModel(columnIndex));
	}

	/**
	* Create default columns for the table.  This creates default columns
	* from _sortedTableModel instead of from dataModel.
	*/
	@Override
	public void createDefaultColumnsFromModel()
	{
		// Columns are built from the wrapper, the same object that getModel returns to this class
		// and to JTable.
		TableModel m = _sortedTableModel;
		if (m != null)
		{  // Remove any current columns
			TableColumnModel cm = getColumnModel();
			while (cm.getColumnCount() > 0)
			{
				cm.removeColumn(cm.getColumn(0));
			}
			// Create new columns from the data model info
			for (int i = 0; i < m.getColumnCount(); i++)
			{
				TableColumn newColumn = new TableColumn(i);
				addColumn(newColumn);
			}
		}
	}

	/**
	* Return the number of rows in this table
	*
	* @return number of rows
	*/
	@Override
	public int getRowCount()
	{
		return _sortedTableModel.getRowCount();
	}

	/**
	* Return the label for a column
	*
	* @param columnIndex the column index
	* @return the column label
	*/
	@Override
	public String getColumnName(int columnIndex)
	{
		return _sortedTableModel.getColumnName(convertColumnIndexToModel(columnIndex));
	}

	/**
	* Return the value of a cell
	*
	* @param rowIndex and columnIndex the cell row and column
	* @return the value
	*/
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return _sortedTableModel.getValueAt(rowIndex, convertColumnIndexToModel(columnIndex));
	}

	/**
	* Set the value of a cell
	*
	* @param value the value
	* @param rowIndex and columnIndex the cell row and column
	*/
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		_sortedTableModel.setValueAt(value, rowIndex, convertColumnIndexToModel(columnIndex));
	}

	/**
	* See if a cell is editable
	*
	* @param rowIndex and vColIndex the cell row and column
	* @return true if it is editable
	*/
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex)
	{
		return _sortedTableModel.isCellEditable(rowIndex, convertColumnIndexToModel(vColIndex));
	}

	/**
	* Add a column of data
	*
	* @param aColumn the column
	*/
	@Override
	public void addColumn(TableColumn aColumn)
	{
		int modelColumn = aColumn.getModelIndex();
		String name = _sortedTableModel.getColumnName(modelColumn);
		if (aColumn.getHeaderValue() == null)
		{
			aColumn.setHeaderValue(name);
		}
		getColumnModel().addColumn(aColumn);
	}

	/**
	* Sort the rows by a given column, using the "sort" method of the sorted
	* table model.
	*
	* @param column the column to sort
	*/
	private void sortRows(int column)
	{
		// the header already passes a model column index

		// The index here has already been converted to a model index, but isColumnSortable checks
		// it against the view column count.
		if (!isColumnSortable(column))
		{
			return;
		}

		// clear and adjust any selected rows
		int[] rows = getSelectedRows();
		// Selection is saved as model indexes because view positions move during the sort;
		// afterwards each one is mapped back to its new view row.
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = _sortedTableModel.convertRowIndexToModel(rows[i]);
		}

		// Uses JTable's inherited editingRow field as scratch storage; it holds a model index
		// until setEditingRow restores the view index below.
		editingRow = getEditingRow();
		if (editingRow > -1)
		{
			editingRow = _sortedTableModel.convertRowIndexToModel(editingRow);
		}

		// if we're sorting a new column, set the sort column, column count,
		// and sort direction indicator.
		if (column != _sortedTableModel.getSortColumn())
		{
			_sortAscending = true;
			_sortedTableModel.setSortColumn(column);
		}
		// clicking on the same column toggles sort direction.
		else
		{
			_sortAscending = !_sortAscending;
		}

		JTableHeader header = getTableHeader();
		if (header != null)
		{
			header.revalidate();
			header.repaint();
		}

		// sort the model
		_sortedTableModel.sort(column, _sortAscending);

		// notify listeners that the model has changed.
		tableChanged(new TableModelEvent(_sortedTableModel));

		// reselect any previously selected rows in the sorted order
		clearSelection();
		for (int i : rows)
		{
			int r = _sortedTableModel.convertRowIndexToView(i);
			addRowSelectionInterval(r, r);
		}

		// restore the editing row in the sorted order
		if (editingRow > -1)
		{
			setEditingRow(_sortedTableModel.convertRowIndexToView(editingRow));
		}
	}

	/**
	* This is called by another TableModel when something changes. We need to
	* change the event to reflect our View row-mapping
	*
	* @param event the event
	*
	* @see TableModelListener
	*/
	@Override
	public void tableChanged(TableModelEvent event)
	{
		if (event != null)
		{
			int firstRow = event.getFirstRow();
			int lastRow = event.getLastRow();
			// Rows are remapped only when both ends are real rows inside the current row count.
			// Whole-table or header events (-1 or MAX_VALUE) and rows just removed pass through
			// unchanged.
			if ((firstRow > -1) && (lastRow > -1)
					&& (lastRow < _sortedTableModel.getRowCount()))
			{
				TableModel sourceModel = (TableModel) event.getSource();
				// A new event is built because TableModelEvent has no setters. A single row, or a
				// range in an unsorted table, is mapped to view rows; a range of rows may be
				// scattered after sorting, so it is then reported as a change to the whole table.
				if (firstRow == lastRow || _sortedTableModel.getSortColumn() < 0)
				{
					event = new TableModelEvent(sourceModel,
							_sortedTableModel.convertRowIndexToView(firstRow),
							_sortedTableModel.convertRowIndexToView(lastRow),
							event.getColumn(),
							event.getType());
				}
				else
				{
					event = new TableModelEvent(sourceModel);
				}
			}
		}
		super.tableChanged(event);
	}

	/**
	 * Return the column which this table is sorting on.
	 *
	 * @return column
	 */
	public int getSortColumn()
	{
		return _sortedTableModel.getSortColumn();
	}

	/**
	 * Set a column to be the column that this table sorts on, using the
	 * current sort direction.
	 *
	 * @param col the column
	 */
	public void setSortColumn(int col)
	{
		if (!isColumnSortable(col))
		{
			return;
		}

		// clear and adjust any selected rows
		int[] rows = getSelectedRows();
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = _sortedTableModel.convertRowIndexToModel(rows[i]);
		}

		editingRow = getEditingRow();
		if (editingRow > -1)
		{
			editingRow = _sortedTableModel.convertRowIndexToModel(editingRow);
		}

		// honor the current sort direction
		_sortAscending = isSortAscending();

		JTableHeader header = getTableHeader();
		if (header != null)
		{
			header.revalidate();
			header.repaint();
		}

		// sort the model
		_sortedTableModel.sort(col, _sortAscending);

		// notify listeners that the model has changed.
		tableChanged(new TableModelEvent(_sortedTableModel));

		// reselect any previously selected rows in the sorted order
		clearSelection();
		for (int i : rows)
		{
			int r = _sortedTableModel.convertRowIndexToView(i);
			addRowSelectionInterval(r, r);
		}

		// restore the editing row in the sorted order
		if (editingRow > -1)
		{
			setEditingRow(_sortedTableModel.convertRowIndexToView(editingRow));
		}
	}

	/**
	 * Clear the column which this table is sorting on.
	 */
	public void clearSortColumn()
	{
		// A column of -1 asks the model to remove sorting. The table is not notified and no
		// repaint is requested here.
		_sortedTableModel.sort(-1, _sortAscending);
	}

	/**
	 * Determine whether this table is sorting in ascending order
	 *
	 * @return true if it is
	 */
	public boolean isSortAscending()
	{
		return _sortedTableModel.isSortAscending();
	}

	/**
	 * This table has sorting direction
	 *
	 * @param isAscending true if sorting is ascending
	 */
	public void setSortAscending(boolean isAscending)
	{
		_sortedTableModel.setSortAscending(isAscending);
	}

	/**
	 * Determine if a column is sortable
	 *
	 * @param columnIndex which column to check
	 * @return true if sortable, false if not or if index is invalid
	 */
	public boolean isColumnSortable(int columnIndex)
	{
		// Every column inside the current view column count counts as sortable; only out-of-range
		// indexes are refused.
		if ((columnIndex < 0) || (columnIndex >= getColumnCount()))
		{
			return false;
		}

		return true;
	}

	/**
	 * Convert a row to a view index
	 *
	 * @param rowIndex the model row index
	 * @return the view row index
	 */
	@Override
	public int convertRowIndexToView(int rowIndex)
	{
		return _sortedTableModel.convertRowIndexToView(rowIndex);
	}

	/**
	 * Convert a row to a model index
	 *
	 * @param rowIndex the view row index
	 * @return the model row index
	 */
	@Override
	public int convertRowIndexToModel(int rowIndex)
	{
		return _sortedTableModel.convertRowIndexToModel(rowIndex);
	}

	public void destroy() {
	}

	/*
	 * Overridden to provide callers of this method with a proxy class that does nothing
	 * except call back to sortRows.  This activates sorting by clicking a column header.
	 *
	 * @see javax.swing.JTable#getRowSorter()
	 */
	@Override
	public RowSorter getRowSorter()
	{
		// Returning a sorter makes the header UI send column clicks to toggleSortOrder, which goes
		// to sortRows; the real reordering is done by _sortedTableModel.
		if (_fakeRowSorter == null)
		{
			_fakeRowSorter = new FakeRowSorter();
		}
		return _fakeRowSorter;
	}

	private class FakeRowSorter extends DefaultRowSorter
	{
		@Override
		public void toggleSortOrder(int column)
		{
			sortRows(column);
		}

		@Override
		public int convertRowIndexToModel(int index)
		{
			return index;
		}

		@Override
		public int convertRowIndexToView(int index)
		{
			return index;
		}

		/**
		 * Calling getRowCount here would reach DefaultRowSorter's own count, which has no model
		 * behind it; the count has to come from the wrapper.
		 */
		@Override
		public int getViewRowCount()
		{
			// do NOT use getRowCount
			return _sortedTableModel.getRowCount();
		}

		@Override
		public List getSortKeys()
		{
			List keys = new ArrayList();
			int sortCol = _sortedTableModel.getSortColumn();
			SortKey key;
			// An unsorted table still reports one key, on column 0 marked UNSORTED, so the header
			// never gets an empty list.
			if (sortCol == -1)
			{
				key = new SortKey(0, SortOrder.UNSORTED);
			}
			else
			{
				key = new SortKey(sortCol,
						(_sortAscending ? SortOrder.ASCENDING : SortOrder.DESCENDING));
			}
			keys.add(key);
			return keys;
		}
	}

	boolean _sortAscending = true;
	SortedTableModel _sortedTableModel;
	private FakeRowSorter _fakeRowSorter;
}
