package com.sybase.sortableTable;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
* SortedTableModel.java
*
* Wraps a TableModel and presents its rows in sorted order. Row indexes given
* to this model are view indexes; the wrapped model keeps its own order.
*/
class SortedTableModel extends AbstractTableModel implements TableModelListener
{
	/**
	* Return the wrapped model, or null if none is set yet.
	*/
	TableModel getModel()
	{
		return _model;
	}

	/**
	* Wrap a new model. The current sort column and direction are kept and
	* applied to the new rows.
	*/
	void setModel(TableModel model)
	{
		// Detaches from the old model so its changes no longer re-sort this one.
		if (_model != null)
		{
			_model.removeTableModelListener(this);
		}
		_model = model;
		// Added after the table's own listener, so it is told of changes first
		// and the row mapping is current when the table converts row indexes.
		_model.addTableModelListener(this);
		resort();
	}

	/**
	* Any change of the wrapped model may move rows, so the mapping is rebuilt
	* and the rows sorted again.
	*/
	@Override
	public void tableChanged(TableModelEvent e)
	{
		resort();
	}

	int getSortColumn()
	{
		return _sortColumn;
	}

	void setSortColumn(int column)
	{
		// Takes effect only at the next resort, through sort() or a change of the wrapped model.
		_sortColumn = column;
	}

	boolean isSortAscending()
	{
		return _sortAscending;
	}

	void setSortAscending(boolean ascending)
	{
		_sortAscending = ascending;
	}

	/**
	* Sort the rows by a model column; a column of -1 restores the wrapped
	* model's order. Equal values keep their relative order.
	*/
	void sort(int column, boolean ascending)
	{
		_sortColumn = column;
		_sortAscending = ascending;
		resort();
	}

	private void resort()
	{
		int rows = (_model == null) ? 0 : _model.getRowCount();
		Integer[] order = new Integer[rows];
		for (int i = 0; i < rows; i++)
		{
			order[i] = i;
		}
		if ((_sortColumn >= 0) && (_sortColumn < _model.getColumnCount()))
		{
			Comparator<Integer> c = (a, b) -> compareValues(
					_model.getValueAt(a, _sortColumn), _model.getValueAt(b, _sortColumn));
			// Arrays.sort on objects is stable, and a reversed comparator keeps that, so equal
			// values keep the wrapped model's order in both directions.
			Arrays.sort(order, _sortAscending ? c : c.reversed());
		}
		// Both maps are inverses. For example, order [2,0,1] gives viewToModel [2,0,1] and
		// modelToView [1,2,0].
		_viewToModel = new int[rows];
		_modelToView = new int[rows];
		for (int i = 0; i < rows; i++)
		{
			_viewToModel[i] = order[i];
			_modelToView[order[i]] = i;
		}
	}

	/**
	* Nulls sort first; values of one Comparable class compare naturally, all
	* others by their text.
	*/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Object a, Object b)
	{
		if (a == null || b == null)
		{
			// A null before a non-null gives 0 - 1 = -1, so nulls sort first. Two nulls are equal.
			return (a == null ? 0 : 1) - (b == null ? 0 : 1);
		}
		// The same class is required because compareTo across classes can throw
		// ClassCastException.
		if (a instanceof Comparable && a.getClass() == b.getClass())
		{
			return ((Comparable) a).compareTo(b);
		}
		// Text comparison is not numeric. For example, Integer 10 against Long 9 compares "10"
		// with "9" and puts 10 first.
		return a.toString().compareTo(b.toString());
	}

	int convertRowIndexToModel(int viewRow)
	{
		// Indexes outside the mapping are passed through unchanged.
		return (viewRow >= 0 && viewRow < _viewToModel.length) ? _viewToModel[viewRow] : viewRow;
	}

	int convertRowIndexToView(int modelRow)
	{
		return (modelRow >= 0 && modelRow < _modelToView.length) ? _modelToView[modelRow] : modelRow;
	}

	@Override
	public int getRowCount()
	{
		return (_model == null) ? 0 : _model.getRowCount();
	}

	@Override
	public int getColumnCount()
	{
		return (_model == null) ? 0 : _model.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		return _model.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return _model.getColumnClass(column);
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return _model.getValueAt(convertRowIndexToModel(row), column);
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		_model.setValueAt(value, convertRowIndexToModel(row), column);
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return _model.isCellEditable(convertRowIndexToModel(row), column);
	}

	private TableModel _model;
	private int _sortColumn = -1;
	private boolean _sortAscending = true;
	private int[] _viewToModel = new int[0];
	private int[] _modelToView = new int[0];
}
