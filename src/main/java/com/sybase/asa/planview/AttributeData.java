package com.sybase.asa.planview;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stores the node attributes for a single plan node.  This is just a list of tables for use by the extended/advanced
 * statistics records.  Tables are looked up by Table Name and rows by Row Number.
 * 
 * During the decoding of the tables, this structure may contain tables in addition to those which will be kept as nested tables.
 * See the class AdvDetailsParserCallback for an explanation.
 */
class AttributeData
{
	// Holds the finished top level tables
	private ArrayList<AttributeTable> _tables;

	// Holds the tables still being read; the innermost one is on top
	private Stack<AttributeTable> _tablestack;

	AttributeData()
	{
		_tables = new ArrayList<AttributeTable>();
		_tablestack = new Stack<AttributeTable>();
	}

	/**
	 * Creates a new table with the given name and pushes it on the stack, ready to receive headers and data rows.
	 * 
	 * @param tableName
	 * Name of the table to add.
	 */
	void defineNewTable(
			String tableName )
	{
		AttributeTable newtable = new AttributeTable( tableName );

		// Tables pushed while another is open become nested in it when finalized.
		_tablestack.push( newtable );
	}

	/**
	 * This appends a row of data to the current table, which is the table currently at the top of the stack.
	 * 
	 * Returns
	 *    true - if the row was added to the current table;
	 *    false - if rowdata is null.
	 */
	boolean addRowToTable(
			ArrayList<String> rowdata )
	{
		// Requires an open table; an empty stack throws EmptyStackException.
		return _tablestack.peek().addRowData( rowdata );
	}

	/**
	 * Sets the headers for the current table, which is the table currently at the top of the stack.
	 * 
	 * @param headers
	 *            A list of column names.
	 */
	void addHeadersToTable(
			List<String> headers )
	{
		_tablestack.peek().setHeaders( headers );
	}

	/**
	 * Drop the current table immediately, it's not a valid AttributeTable.
	 */
	void discardTable()
	{
		// Pops without checking, so it must only follow defineNewTable().
		_tablestack.pop();
	}

	/**
	 * Backs the current table off the top of the stack.  The number of columns is recomputed here, and
	 * if necessary the rows are padded out with empty strings, at the end.
	 */
	void finalizeTable()
	{
		// Does nothing when no table is open.
		if( !_tablestack.empty() )
		{
			AttributeTable finishedtable = _tablestack.pop();
			int maxcolumn = 0;
			ArrayList<ArrayList<String>> rows = finishedtable.getRows();

			// Make all the rows the same length.
			//
			// Find the max.
			for( int i = 0; i < rows.size(); i++ )
			{
				// Headers are not counted or padded. For example, rows of 3, 1 and 2 cells all end
				// up with 3; the short ones are filled with "".
				maxcolumn = Math.max( maxcolumn, rows.get( i ).size() );
			}

			// Pad short rows
			for( int i = 0; i < rows.size(); i++ )
			{
				ArrayList<String> row = rows.get( i );
				if( row.size() != maxcolumn )
				{
					for( int j = row.size(); j < maxcolumn; j++ )
					{
						row.add( "" );
					}
				}
			}
			// If this is the last table on the stack, add this table to the list.
			if( _tablestack.empty() || _tablestack.peek() == null )
			{
				_tables.add( finishedtable );
			}
			else
			{
				// this table is still nested so we'll add it to the table that encloses it
				_tablestack.peek().addNestedTable( finishedtable );
			}
		}
	}

	/**
	 * This returns the rowdata for the given Row of data.  It is a field-column table.
	 */
	// called from tests
	ArrayList<String> getTableRow(
			int index,
			int row )
	{
		// index usually comes from getTableIndex(); its -1 for an unknown name makes get() throw.
		return _tables.get( index ).getRowData( row );
	}

	/**
	 * Returns all tables in this structure for the test case.
	 */
	// called from tests
	ArrayList<AttributeTable> getTables()
	{
		return _tables;
	}

	/**
	 * Returns the number for the table name passed in, for use in the test case.
	 */
	// called from tests
	int getTableIndex(
			String name )
	{
		int tnindex;

		// With duplicate names, the first table wins.
		for( tnindex = 0; tnindex < _tables.size(); tnindex++ )
		{
			if( _tables.get( tnindex ).getTableName().equals( name ) )
			{
				break;
			}
		}

		if( tnindex < _tables.size() )
		{
			return tnindex;
		}
		else
		{
			return -1;
		}
	}
	
	public String toString()
	{
		return super.toString();
	}
	
	private void addTableInfo( StringBuilder res, AttributeTable table, String table_name )
	{
		
	}
}
