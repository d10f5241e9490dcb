package com.sybase.asa.planview;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute table of a plan node: its name, header row, data rows and nested tables.
 */
class AttributeTable
{

	// Holds the tables nested in this one
	private ArrayList<AttributeTable> _nested_tables;

	// This holds all the rows in this table
	private ArrayList<ArrayList<String>> _rows;

	// This holds the column headers, one per column; may be null.
	private List<String> _headers;

	// This holds the table name.
	private String _tablename;

	AttributeTable( String tableName )
	{
		_tablename = tableName;
		_rows = new ArrayList<ArrayList<String>>();
		_nested_tables = new ArrayList<AttributeTable>();
	}

	/**
	 * Stores a list of headers for this table.
	 * 
	 * @param headers
	 *            A list of column names.
	 */
	void setHeaders(
			List<String> headers )
	{
		// Keeps the given list itself, so later changes to it show here.
		_headers = headers;
	}

	/**
	 * Return the headers for this table - can be null.
	 */
	//
	// This is called from tests.
	//
	List<String> getHeaders()
	{
		return _headers;
	}

	/**
	 * Appends a row of data to this table; a null row is not added.
	 */
	boolean addRowData(
			ArrayList<String> rowdata )
	{
		if( rowdata == null )
		{
			return false;
		}

		// The list is kept as given; finalizeTable() later pads it in place.
		_rows.add( rowdata );
		return true;
	}

	/**
	 * Returns a specific row from this recorded attribute table. The current table must be
	 * finalized to ensure that all the rows are padded out to the same length.
	 */
	// called from tests
	ArrayList<String> getRowData(
			int rowindex )
	{
		// Throws IndexOutOfBoundsException for a row outside 0..size-1.
		return _rows.get( rowindex );
	}

	/**
	 * Adds a nested table to the internal nested_table list of this table
	 */
	void addNestedTable(
			AttributeTable newtable )
	{
		_nested_tables.add( newtable );
	}

	ArrayList<AttributeTable> getNestedTables()
	{
		// The live list; changes by the caller change this table.
		return _nested_tables;
	}

	// Accessor for the entire row list.
	//
	ArrayList<ArrayList<String>> getRows()
	{
		// The live rows; finalizeTable() pads these lists directly.
		return _rows;
	}

	// Accessor for Table Name
	//
	String getTableName()
	{
		return _tablename;
	}

	public String toString()
	{
		return super.toString();
	}
}
