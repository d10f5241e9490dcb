package com.sybase.resultSetTable;

import com.sybase.util.Dbg;
import com.sybase.util.Fortify;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Types;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 *	GenericResultSetTableClient is an implementation of ResultSetTableClient that can be used by a variety
 *	of client UIs.  This implementation provides generic implementations of executeSQL() and
 *	executeRefetchSQL().  Also, it turns off automatic blocking during SQL statement execution.  It provides
 *  standard methods for responding to exceptions during statement execution.
 */
public class GenericResultSetTableClient implements ResultSetTableClient, ResultSetTableClient.UI
{
	protected Connection _connection;
	protected JFrame _parent;
	protected boolean _supportsSavepoints;
	protected static ResultSetTableResourcesBase _bundle = null;
	protected static int _savepointSerial = 1;
	private ResultSetTableClient.UI _ui;

	public GenericResultSetTableClient(Connection connection, JFrame parent)
	{
		_connection = connection;
		_parent = parent;
		if (_bundle == null)
			_bundle = ResultSetTableResourcesBase.getBundle();
		try
		{
			DatabaseMetaData meta;
			meta = _connection.getMetaData();
			_supportsSavepoints = meta.supportsSavepoints();
		}
		catch (SQLException ex)
		{
			_supportsSavepoints = false;
		}
		_ui = this;
	}

    public void setUI(ResultSetTableClient.UI ui)
	{
		_ui = ui;
	}

	public ResultSetTableClient.UI getUI()
	{
		return _ui;
	}

    /**
     *	A call to turnOffBlocking() must be paired with a restoreBlocking() call.
     *
     *	@return		state information that should be handed back in the restoreBlocking()
     *				call.
     */
	protected Object turnOffBlocking()
	{
		return null;
	}

	protected void restoreBlocking(Object state)
	{
	}

	protected void prepareToCommit() throws SQLException
	{
	}

	/**
	 *	Executes the given SQL string on a statement with the
	 *	parameters values in values[] and types in types[].  The operation,
	 *	insert, update, or delete is sent so the client can respond appropriately.
	 *	handleSQLException() must be called for any SQLException thrown.
	 *  This implementation secures a savepoint before executing the statement
	 *  if savepoints are supported.
	 *
	 *  @param  table		RST on which the operation is being done.
	 *	@param	operation	INSERT, UPDATE, DELETE, or one of the subsequent
	 *						delete operations.
	 *	@param	sql			SQL statement represented as a string.
	 *	@param	values		ordered values for any parameters.  May be null if there are no parameters
	 *						in the SQL string to be bound.
	 *	@param	types		ordered types for any parameters.  Must be the same number as parameters
	 *						appearing in the SQL string.  May be null if there are no parameters in the
	 *						SQL string to be bound.
	 *	@return	 COMPLETE if everything has completed successfully and neither the user nor the
	 *				logic require any more calls to executeSQL().
	 *			 RETRY to have the RST pass in the same bound parameters on the next call
	 *			 CANCEL if the user wants to cancel the operation or there is no sensible way
	 *				to continue this operation
	 */
	public ResultSetTableClient.NextAction executeSQL(ResultSetTable table, ResultSetTableClient.Operation operation,
													  String sql, Object values[], int types[])

	{
		PreparedStatement statement = null;
		SQLException sqlException = null;
		Savepoint savepoint = null;
		ResultSetTableClient.NextAction retcode = ResultSetTableClient.NextAction.COMPLETE;
		Object blockingState = turnOffBlocking();

		try
		{
			int affectedRows;

			if (_supportsSavepoints)
			{
				try
				{
					savepoint = _connection.setSavepoint("RST" + _savepointSerial);
				}
				catch (SQLException ex)
				{
					// If a savepoint cannot be set, savepoints stay off for this client from now
					// on, and warnMultipleRowsAffected then only warns instead of offering to
					// cancel.
					_supportsSavepoints = false;
				}
			}
			try
			{
				statement = Fortify.checkedPrepareStatement(_connection, sql, ResultSet.TYPE_FORWARD_ONLY,
															ResultSet.CONCUR_READ_ONLY);
				// Parameters are bound only when types is non-null, and setParameters loops over
				// values, so a non-null types needs a values array of at least the same length.
				if (types != null)
					setParameters(statement, values, types);
				try
				{
					affectedRows = statement.executeUpdate();
				}
				catch (SQLException ex)
				{
					// A statement failing with error code -134 while a savepoint is held is
					// retried once with the savepoint released and the parameters bound again; the
					// retry runs without a savepoint, so a later rollback cannot undo it.
					if (savepoint != null && ex.getErrorCode() == -134)
					{
						_connection.releaseSavepoint(savepoint);
						savepoint = null;
						if (types != null)
							setParameters(statement, values, types);
						affectedRows = statement.executeUpdate();
					}
					else
						throw ex;
				}
				if (affectedRows == 0)
				{
					_ui.warnNoRowsAffected(operation);
				}
				else if (affectedRows > 1)
				{
					retcode = _ui.warnMultipleRowsAffected(operation, affectedRows);
					// Cancelling after more than one row changed undoes the change only when a
					// savepoint is held; without one the rows stay changed. The return skips
					// prepareToCommit but still runs the finally block.
					if (retcode == ResultSetTableClient.NextAction.CANCEL)
					{
						if (savepoint != null)
							_connection.rollback(savepoint);
						return retcode;
					}
				}
			}
			catch (SQLException ex)
				{
				sqlException = ex;
			}
			try
			{
				prepareToCommit();
				if (savepoint != null)
					_connection.releaseSavepoint(savepoint);
			}
			catch (SQLException ex)
			{
				// Error code -220 from prepareToCommit or the release is ignored: the statement's
				// result stands and no rollback happens. Any other code replaces an earlier
				// statement error and rolls back to the savepoint.
				if (ex.getErrorCode() != -220)
				{
					sqlException = ex;
					if (savepoint != null)
						_connection.rollback(savepoint);
				}
			}
		}
		catch (SQLException ex)
		{
			// Reached for errors the inner handler does not catch, such as a failed release or
			// rollback in the retry or cancel paths.
			retcode = _ui.handleSQLException(operation, ex);
		}
		finally
		{
			if (statement != null)
			{
				try
				{
					statement.close();
					statement = null;
				}
				catch (SQLException ex)
				{
				}
			}
			if (blockingState != null)
				restoreBlocking(blockingState);
			// The serial is bumped on every call, even on failure or cancel, so each call names
			// its savepoint differently, e.g. "RST1" then "RST2". It is static and shared by all
			// instances without synchronization.
			++_savepointSerial;
			// The UI is told about a statement or commit error only here, after the statement is
			// closed and blocking restored, so the dialog never shows while the statement is open.
			// Its answer overrides any retcode from the multiple-rows prompt.
			if (sqlException != null)
				retcode = _ui.handleSQLException(operation, sqlException);
		}

		return retcode;
	}

	private void setParameters(PreparedStatement statement, Object[] values, int[] types) throws SQLException
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i] == null)
				statement.setNull(i+1, types[i]);
			else
			{
				switch (types[i])
				{
					case Types.CHAR:
					case Types.VARCHAR:
					case Types.LONGVARCHAR:
					case Types.NCHAR:
					case Types.NVARCHAR:
					case Types.LONGNVARCHAR:
					case Types.CLOB:
						String text = null;
						Reader reader = null;

						// Character data may arrive as an RSTFile or a Reader; it is read in full
						// into memory, one char at a time, before binding. Any other object is
						// bound through toString().
						if (values[i] instanceof RSTFile)
							reader = ((RSTFile)values[i]).getReaderForFile();
						else if (values[i] instanceof Reader)
							reader = (Reader)values[i];
						if (reader != null)
						{
							StringBuilder buffer = new StringBuilder();
							try
							{
								for(;;)
								{
									int ch = reader.read();

									if (ch == -1)
										break;
									else
										buffer.append((char)ch);
								}
								text = buffer.toString();
							}
							catch (java.io.IOException ex)
							{
								throw new SQLException(ex.getLocalizedMessage());
							}
							catch (OutOfMemoryError ex)
							{
								buffer.setLength(0);
								buffer = null;
								throw new SQLException(ex.getLocalizedMessage());
							}
						}
						if (text == null)
							text = values[i].toString();
						statement.setString(i + 1, Fortify.cleanse(text));
						text = null;
						break;
					case Types.BLOB:
					case Types.LONGVARBINARY:
					case Types.BINARY:
					case Types.VARBINARY:
						try
						{
							InputStream stream;

							// Binary data may be a File, an InputStream or a byte array, and is
							// always bound as a Blob over a stream.
							if (values[i] instanceof File)
								stream = new FileInputStream((File)values[i]);
							else if (values[i] instanceof InputStream)
								stream = (InputStream)values[i];
							else if (values[i] instanceof byte[])
								stream = new ByteArrayInputStream((byte[])values[i]);
							else
								throw new IllegalArgumentException("Internal Error: " +
																   "Parameter has unexpected type " +
																   values[i].getClass().getName());
							statement.setBlob(i+1, new InputStreamBlob(stream));
						}
						catch (FileNotFoundException ex)
						{
							throw new SQLException(ex.getLocalizedMessage());
						}
						break;
					case Types.DATE:
						java.sql.Date date;

						if (values[i] instanceof java.sql.Date)
							date = (java.sql.Date)values[i];
						else if (values[i] instanceof java.util.Date)
							date = new java.sql.Date(((java.util.Date)values[i]).getTime());
						else
							throw new IllegalArgumentException("Unexpected time type " +
															   values[i].getClass().getName());
						statement.setDate(i + 1, date);
						break;
					case Types.TIME:
						// TIME and TIMESTAMP values must already be of the java.sql class; any
						// other class fails with ClassCastException.
						statement.setTime(i + 1, (java.sql.Time)values[i]);
						break;
					case Types.TIMESTAMP:
						statement.setTimestamp(i + 1, (java.sql.Timestamp)values[i]);
						break;
					default:
						throw new IllegalArgumentException("Unexpected data type " + types[i]);
				}
			}
		}
	}
	
	/*
	 *	Executes the given SQL on the refetch statement with the given ordered
	 *	values and types.
	 *  The operation is a refetch after insert, a refetch after update, or a
	 *  refetch of a long value.
	 *  The callback passes the current row data values back.  handleSQLException()
	 *	must also be called on any SQLException thrown.
	 */
	public boolean executeRefetchSQL(ResultSetTable table, ResultSetTableClient.Operation operation, String sql,
									 Object[] values, int[] types,
									 ResultSetTableClient.RefetchCallback callback)
	{
		PreparedStatement statement = null;
		ResultSet refetchResultSet = null;
		Object rowData[] = null;
		int rowsFound = 0;
		ScrollableResultSet rst = table.getScrollableResultSet();

		// Without a scrollable result set there is nowhere to put refetched data, so nothing is
		// run and false is returned.
		if (rst == null)
			return false;
		Object blockingState = turnOffBlocking();

		try
		{
			statement = Fortify.checkedPrepareStatement(_connection, sql, ResultSet.TYPE_FORWARD_ONLY,
														ResultSet.CONCUR_READ_ONLY);
			if (values != null)
				setParameters(statement, values, types);
			refetchResultSet = statement.executeQuery();
			if (refetchResultSet.next())
			{
				rowsFound = 1;
				if (operation == ResultSetTableClient.Operation.REFETCH_AFTER_INSERT ||
					operation == ResultSetTableClient.Operation.REFETCH_AFTER_UPDATE)
				{
					rowData = rst.readRowDataForRefetch(refetchResultSet);
					// A refetch must match exactly one row; a second row is reported through
					// handleSQLException with a null exception and nothing is passed to the
					// callback.
					if (refetchResultSet.next())
					{
						rowData = null;
						_ui.handleSQLException(operation, null);
						return false;
					}
				}
				else if (operation == ResultSetTableClient.Operation.REFETCH_LONG_VALUE)
				{
					try
					{
						Object refetchedObject = readColumnValueForRefetch(refetchResultSet);

						rowData = new Object[1];
						rowData[0] = refetchedObject;
					}
					catch (SQLException ex)
					{
						_ui.handleSQLException(operation, ex);
						return false;
					}
				}
				else
					throw new IllegalArgumentException(operation.toString());
				callback.processRefetchedRowData(rowData);
			}
			if (rowsFound == 0)
			{
				_ui.warnDataNotRefetched(operation);
				// After a failed insert refetch the callback still gets null, so the caller can
				// settle the inserted row; an update refetch gets no callback.
				if (operation == ResultSetTableClient.Operation.REFETCH_AFTER_INSERT)
					callback.processRefetchedRowData(null);
			}
		}
		catch (SQLException ex)
		{
			_ui.handleSQLException(operation, ex);
			if (operation == ResultSetTableClient.Operation.REFETCH_AFTER_INSERT)
				callback.processRefetchedRowData(null);
		}
		finally
		{
			if (statement != null)
			{
				try
				{
					statement.close();
					statement = null;
					refetchResultSet = null;
				}
				catch (SQLException ex)
				{
				}
			}
			restoreBlocking(blockingState);
		}
		// True only when row data was read and handed to the callback.
		return rowData != null;
	}

	/**
	 * Only column 1 is read. Binary columns come back as a stream and character columns as a
	 * Reader; any other type yields null, so a long-value refetch of it returns false.
	 */
	private Object readColumnValueForRefetch(ResultSet refetchResultSet) throws SQLException
	{
		ResultSetMetaData meta;
		int columnType;
		Object valueToReturn;

		meta = refetchResultSet.getMetaData();
		columnType = meta.getColumnType(1);
		switch (columnType)
		{
			case Types.BLOB:
			case Types.LONGVARBINARY:
			case Types.BINARY:
			case Types.VARBINARY:
				valueToReturn = refetchResultSet.getBinaryStream(1);
				break;
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.CLOB:
				try
				{
					Clob clob;

					clob = refetchResultSet.getClob(1);
					valueToReturn = clob.getCharacterStream();
				}
				catch (Exception ex)
				{
					valueToReturn = refetchResultSet.getCharacterStream(1);
				}
				break;
			default:
				valueToReturn = null;
				break;
		}
		return valueToReturn;
	}

	public void executeCallback(ResultSetTable table, Runnable callback)
	{
		callback.run();
	}

	/**
	 *	Checks whether the given table is suitable for editing by validating as
	 *	an editable table.
	 *
	 *  @param  catalog		String naming the catalog (may be null)
	 *  @param  schema		String naming the schema in which the object resides
	 *	@param	table		String naming the table
	 *  @return	true		if the table can be edited by the result set table
	 *			false		if it cannot
	 */
	public boolean isTableEditable(String catalog, String schema, String table)
	{
		ResultSet metaDataResultSet = null;
		boolean retcode = false;

		try
		{
			DatabaseMetaData meta;

			meta = _connection.getMetaData();
			// The catalog argument is not used. Only the first matching row is checked; no match
			// or any SQLException means not editable. A materialized view, compared in lower case,
			// is not editable.
			metaDataResultSet = meta.getTables(null, schema, table, null);
			if (metaDataResultSet.next())
			{
				String table_type;
				table_type = metaDataResultSet.getString(4).toLowerCase();
				if (!table_type.equals("materialized view"))
					retcode = true;
			}
		}
		catch (SQLException ex)
		{
		}
		finally
		{
			if (metaDataResultSet != null)
			{
				try
				{
					metaDataResultSet.close();
					metaDataResultSet = null;
				}
				catch (SQLException ex)
				{
				}
			}
		}
		return retcode;
	}

	public void destroy()
	{
		_connection = null;
		_parent = null;
	}
	public ResultSetTableClient.NextAction handleSQLException(ResultSetTableClient.Operation operation, SQLException ex)
	{
		return handleSQLException(_parent, operation, ex);
	}

	protected static String getOperationDescription(ResultSetTableClient.Operation operation)
	{
		String title;
		switch (operation)
		{
			case INSERT:
				title = _bundle.get("INSERT_ROW_TITLE");
				break;
			case UPDATE:
				title = _bundle.get("UPDATE_ROW_TITLE");
				break;
			case SUBSEQUENT_MULTIPLE_DELETE:
			case MULTIPLE_DELETE:
			case DELETE:
				title = _bundle.get("DELETE_ROW_TITLE");
				break;
			case REFETCH_LONG_VALUE:
				title = _bundle.get("REFETCH_LONG_VALUE_TITLE");
				break;
			default:
				title = "";
				break;
		}
		return title;
	}

	public void warnDataNotRefetched(ResultSetTableClient.Operation operation)
	{
		ResultSetTableClient.Operation dialogOp;
		String title;
		String message;

		if (operation == ResultSetTableClient.Operation.REFETCH_AFTER_INSERT)
		{
			dialogOp = ResultSetTableClient.Operation.INSERT;
			message = _bundle.get("WARNING_INSERTED_DATA_NOT_REFETCHED");
		}
		else
		{
			dialogOp = ResultSetTableClient.Operation.UPDATE;
			message = _bundle.get("WARNING_UPDATED_DATA_NOT_REFETCHED");
		}
		message += "  " + _bundle.get("WARNING_DATA_NOT_REFETCHED");
		title = getOperationDescription(dialogOp);
		SybOptionPane.showMessageDialog(_parent, message, title, JOptionPane.WARNING_MESSAGE);
	}

	public void warnNoRowsAffected(ResultSetTableClient.Operation operation)
	{
		String title;
		String message;

		title = getOperationDescription(operation);
		message = _bundle.get("WARNING_NO_ROWS_AFFECTED");
		SybOptionPane.showMessageDialog(_parent, message, title, JOptionPane.WARNING_MESSAGE);
	}

	public ResultSetTableClient.NextAction warnMultipleRowsAffected(ResultSetTableClient.Operation operation,
																	int affectedRows)
	{
		String title;
		String message;
		ResultSetTableClient.NextAction retcode;

		if (_supportsSavepoints)
		{
			title = getOperationDescription(operation);
			message = SybMessageFormat.format(_bundle.get("WARNING_MULTIPLE_ROWS_AFFECTED_WITH_PROMPT"),
											  new Object[]{Integer.toString(affectedRows)});
			// Choice 0 is Yes, which keeps the change; No or closing the dialog means CANCEL.
			// Without savepoints nothing can be undone, so the user is only warned.
			if (SybOptionPane.showConfirmDialog(_parent, message, title, JOptionPane.YES_NO_OPTION) == 0)
				retcode = ResultSetTableClient.NextAction.COMPLETE;
			else
				retcode = ResultSetTableClient.NextAction.CANCEL;
		}
		else
		{
			title = getOperationDescription(operation);
			message = SybMessageFormat.format(_bundle.get("WARNING_MULTIPLE_ROWS_AFFECTED"),
											  new Object[]{Integer.toString(affectedRows)});
			SybOptionPane.showMessageDialog(_parent, message, title, JOptionPane.WARNING_MESSAGE);
			retcode = ResultSetTableClient.NextAction.COMPLETE;
		}
		return retcode;
	}

    /**
     * Shows a dialog fitting the operation and maps the answer to a NextAction. Only insert and
     * update offer RETRY, when the first button is chosen; every other case returns CANCEL. ex may
     * be null, in which case the message is empty.
     */
    public static ResultSetTableClient.NextAction handleSQLException(JFrame parent,
																	 ResultSetTableClient.Operation operation,
																	 SQLException ex)
	{
		String genericMessage = "";
		String message;
		String title;
		int selection;
		String[] buttons;
		ResultSetTableClient.NextAction retcode;

		if (ex != null)
			genericMessage = ex.getLocalizedMessage();
		message = genericMessage;
		switch (operation)
		{
			case INSERT:
				buttons = new String[]{_bundle.get("ChangeButton"), _bundle.get("CancelButton")};
				selection = SybOptionPane.showOptionDialog(parent,
														   SybMessageFormat.format(_bundle.get("COULD_NOT_INSERT_ROW"),
																				   new Object[] {genericMessage}),
														   getOperationDescription(operation),
														   JOptionPane.DEFAULT_OPTION,
														   JOptionPane.ERROR_MESSAGE,
														   null,
														   buttons,
														   buttons[1]);
				if (selection == 0)
					retcode = ResultSetTableClient.NextAction.RETRY;
				else
					retcode = ResultSetTableClient.NextAction.CANCEL;
				break;
			case UPDATE:
				buttons = new String[]{_bundle.get("ChangeButton"), _bundle.get("CancelButton")};
				selection = SybOptionPane.showOptionDialog(parent,
														   SybMessageFormat.format(_bundle.get("COULD_NOT_UPDATE_ROW"),
																				   new Object[] {genericMessage}),
														   getOperationDescription(operation),
														   JOptionPane.DEFAULT_OPTION,
														   JOptionPane.ERROR_MESSAGE,
														   null,
														   buttons,
														   buttons[1]);
				if (selection == 0)
					retcode = ResultSetTableClient.NextAction.RETRY;
				else
					retcode = ResultSetTableClient.NextAction.CANCEL;
				break;
			case SUBSEQUENT_MULTIPLE_DELETE:
			case MULTIPLE_DELETE:
				SybOptionPane.showMessageDialog(parent,
										 	    SybMessageFormat.format(_bundle.get("COULD_NOT_DELETE_ROWS"),
																		new Object[] {genericMessage}),
										 	    getOperationDescription(operation),
										 	    JOptionPane.ERROR_MESSAGE);
				retcode = ResultSetTableClient.NextAction.CANCEL;
				break;
			case DELETE:
				SybOptionPane.showMessageDialog(parent,
											    SybMessageFormat.format(_bundle.get("COULD_NOT_DELETE_ROW"),
																		new Object[] {genericMessage}),
											    getOperationDescription(operation),
											    JOptionPane.ERROR_MESSAGE);
				retcode = ResultSetTableClient.NextAction.CANCEL;
				break;
			case REFETCH_LONG_VALUE:
				// Error code -143 during a long-value refetch is shown with a resource message
				// instead of the driver's text.
				if (ex != null && ex.getErrorCode() == -143)
					message = _bundle.get("ERR_CANT_GET_LONG_VALUE");
				SybOptionPane.showMessageDialog(parent,
									  			SybMessageFormat.format(_bundle.get("REFETCH_LONG_VALUE_FAILED"),
																		new Object[] {message}),
									  			parent.getTitle(),
									  			JOptionPane.ERROR_MESSAGE);
				retcode = ResultSetTableClient.NextAction.CANCEL;
				break;

			case REFETCH_AFTER_INSERT:
				SybOptionPane.showMessageDialog(parent,
											    SybMessageFormat.format(_bundle.get("REFETCH_AFTER_INSERT_REQUIRED"),
																		new Object[] {ex != null ? genericMessage : ""}),
											    parent.getTitle(),
											    JOptionPane.INFORMATION_MESSAGE);
				retcode = ResultSetTableClient.NextAction.CANCEL;
				break;
			case REFETCH_AFTER_UPDATE:
				SybOptionPane.showMessageDialog(parent,
											    SybMessageFormat.format(_bundle.get("REFETCH_AFTER_UPDATE_REQUIRED"),
																		new Object[] {ex != null ? genericMessage : ""}),
											    parent.getTitle(),
											    JOptionPane.INFORMATION_MESSAGE);
				retcode = ResultSetTableClient.NextAction.CANCEL;
				break;
			default:
				retcode = ResultSetTableClient.NextAction.CANCEL;
				break;
		}
		return retcode;
	}

	private boolean dbgEnabled()
	{
		return ResultSetTable.dbgEnabled("+Model") || Dbg.isMessageTypeEnabled(getClass().getName());
	}
}
