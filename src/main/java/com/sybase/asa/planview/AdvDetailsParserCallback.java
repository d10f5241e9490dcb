package com.sybase.asa.planview;

import java.util.ArrayList;
import java.util.Stack;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML.Tag;
import javax.swing.text.html.HTMLEditorKit;

/**
 * This is the class that parses the html data incrementally looking for <table>'s and 
 * writing their attributes out to an AttributeData object. A table is recognised by
 * its title in <td><b><font>, followed by an optional <th> header row and <td> data
 * rows. Other tables are skipped.
 *
 */
class AdvDetailsParserCallback extends HTMLEditorKit.ParserCallback
{
	/**
	 * The parsing state.
	 * <li>LOOKING_FOR_OUTER_TABLE - We're looking for the <table> that wraps the statistics
	 * section.
	 * <li>LOOKING_FOR_TABLE - Expecting or looking for a table
	 * <li>LOOKING_FOR_TITLE - looking for the table title in <td><b><font>
	 * <li>LOOKING_FOR_COLUMN_NAMES - title found, expecting a header or data row
	 * <li>IN_COLUMN_NAMES - we're in the column names row and so might find a <th>
	 * <li>IN_DATA - we're in the data, expecting <td>'s and <tr>'s.
	 * <li>SKIPPING - skipping an unrecognised table until it closes
	 *
	 */
	private enum States
	{
		LOOKING_FOR_OUTER_TABLE, LOOKING_FOR_TABLE, LOOKING_FOR_TITLE, 
		LOOKING_FOR_COLUMN_NAMES, IN_COLUMN_NAMES, IN_DATA, SKIPPING}

	/**
	 * Simple structure to hold the field name, or COLUMN:value pairs for a tabular 
	 * attribute.
	 */
	private AttributeData _nodeAttributes = new AttributeData();
	private ArrayList<String> _headers;
	private ArrayList<String> _rowData;
	private States _state;
	/**
	 * This stack holds the current tag nesting, and is useful for determining whether
	 * the attributes are nested and an attribute table is then not present.
	 * It is not necessary to record the attributes, just the tags.
	 */
	private Stack<Tag> _openTags = new Stack<Tag>();
	/**If state == SKIPPING, then this gives the depth of the top table we are in */
	private int _skippingDepth;
	private int _indent = 0;
	private Tag _lastTag = null;

	AdvDetailsParserCallback()
	{
		_state = States.LOOKING_FOR_OUTER_TABLE;
	}

	/**
	 * The whole data array is used; pos is ignored. The current state decides whether the text is
	 * a title, a header or a cell.
	 */
	public void handleText(
			char[] data,
			int pos )
	{
		String line = new String( data );

		switch( _state )
		{
		case LOOKING_FOR_TITLE:
			// one field here?
			int num_open_tags = _openTags.size();
			// A title is only the text whose innermost open tags are TD, then B, then FONT.
			if( num_open_tags >= 3 && _openTags.get( num_open_tags - 1 ) == Tag.FONT
					&& _openTags.get( num_open_tags - 2 ) == Tag.B
					&& _openTags.get( num_open_tags - 3 ) == Tag.TD )
			{
				// We have a table
				_nodeAttributes.defineNewTable( line );
				_state = States.LOOKING_FOR_COLUMN_NAMES;
			}
			break;
		case IN_COLUMN_NAMES: // details summary table
			// Only text directly inside a TH counts; text inside further tags within the header
			// cell is dropped.
			if( _openTags.size() >= 1 && _openTags.peek() == Tag.TH )
			{
				if( _headers == null )
				{
					_headers = new ArrayList<String>();
				}
				_headers.add( line );
			}
			break;
		case IN_DATA:
			if( _rowData == null )
			{
				_rowData = new ArrayList<String>();
			}
			// Every text chunk in a row becomes its own cell. A cell split by FONT, B or P tags
			// yields several entries.
			_rowData.add( line );
			break;
		}
	}

	public void handleStartTag(
			Tag t,
			MutableAttributeSet attrs,
			int pos )
	{
		// Every start tag is pushed and handleEndTag pops once per end tag; the skip depth check
		// depends on this pairing.
		_openTags.push( t );

		// A <table> opened anywhere but between tables is skipped.

		if( t == Tag.TABLE && _state != States.LOOKING_FOR_TABLE && _state != States.LOOKING_FOR_OUTER_TABLE
				&& _state != States.SKIPPING )
		{
			// A table opened while reading a table, or while looking for its title, is ignored
			// with everything inside it.
			prepareToSkip();
			return;
		}

		switch( _state )
		{
		case LOOKING_FOR_OUTER_TABLE:
			if( t == Tag.TABLE )
			{
				// The first table is only the wrapper; the tables inside it are the ones recorded.
				_state = States.LOOKING_FOR_TABLE;
			}
			break;
		case LOOKING_FOR_TABLE:
			if( t == Tag.TABLE )
			{
				_state = States.LOOKING_FOR_TITLE;
			}
			break;
		case LOOKING_FOR_COLUMN_NAMES:
			if( t == Tag.TH )
			{
				_state = States.IN_COLUMN_NAMES; // headers
			}
			else if( t == Tag.TD )
			{
				_state = States.IN_DATA; // row data
			}
			else if( t != Tag.TR )
			{
				// else this is some other table, initially we do not record these but we do want to throw away the attributes we started for it
				_nodeAttributes.discardTable();
				prepareToSkip();
			}
			break;
		case LOOKING_FOR_TITLE:
			if( t != Tag.TR && t != Tag.TD && t != Tag.B && t != Tag.FONT )
			{
				prepareToSkip();
			}
			break;
		case IN_COLUMN_NAMES: // continuation of details summary table
			if( t != Tag.TD && t != Tag.TH )
			{
				_nodeAttributes.discardTable();
				prepareToSkip();
			}
			break;
		case IN_DATA: // continuation of a row in any table
			if( t != Tag.TR && t != Tag.TD && t != Tag.FONT && t != Tag.B && t != Tag.P )
			{
				// else this is some other table, initially we do not record these but we do want to throw away the attributes we started for it
				_nodeAttributes.discardTable();
				prepareToSkip();
			}
			break;
		}
	}

	private void prepareToSkip()
	{
		// Finds the innermost open TABLE. For example, with the stack HTML, BODY, TABLE, TABLE,
		// _skippingDepth becomes 3.
		for( int index = _openTags.size() - 1; index >= 0; index-- )
		{
			if( _openTags.get( index ) == Tag.TABLE )
			{
				_skippingDepth = index + 0;
				break;
			}
		}

		_state = States.SKIPPING;
	}

	public void handleEndTag(
			Tag t,
			int pos )
	{
		switch( _state )
		{
		case IN_COLUMN_NAMES: // details summary table
			if( t == Tag.TR )
			{
				if( _headers != null )
				{
					_nodeAttributes.addHeadersToTable( _headers );
					_headers = null;
				}
				_state = States.IN_DATA;
			}
			break;
		case IN_DATA:
			if( t == Tag.TR )
			{
				if( _rowData != null )
				{
					_nodeAttributes.addRowToTable( _rowData );
					_rowData = null;
				}
			}
			else if( t == Tag.TABLE )
			{
				if( _rowData != null )
				{
					_nodeAttributes.addRowToTable( _rowData );
					_rowData = null;
				}
				_nodeAttributes.finalizeTable(); // done with the current table, move on.
				_state = States.LOOKING_FOR_TABLE; // looking for another table
			}
			break;
		case SKIPPING:
			// wait until the skipped table closes
			if( t == Tag.TABLE )
			{
				// The stack size equals depth + 1 only at the end tag of the table that started
				// the skip. Tables nested inside it close at larger sizes.
				if( _openTags.size() == _skippingDepth + 1 )
					_state = States.LOOKING_FOR_TABLE;
			}
			break;
		}
		// The pop comes after the switch so the SKIPPING check still counts the closing tag.
		_openTags.pop();
	}

	static private boolean dbgEnabled()
	{
		return false;
	}

	@Override
	public void handleComment(
			char[] cother,
			int p0 )
	{
	}

	@Override
	public void handleEndOfLineString( String eol )
	{
	}

	/**
	 * Returns the string form of the _nodeAttributes of the callback.
	 */
	String getAttributeTableString()
	{
		return _nodeAttributes.toString();
	}

	/**
	 * Return the ATTRIBUTE table data structure.
	 */
	AttributeData getAttributeData()
	{
		// Returns the live structure that parsing keeps filling.
		return _nodeAttributes;
	}
}
