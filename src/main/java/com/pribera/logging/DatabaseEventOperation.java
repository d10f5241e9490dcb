package com.pribera.logging;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The run of a database event handler, with the statements the handler executed.
 */
class DatabaseEventOperation extends Operation
{
	private String _eventName;
	private ArrayList<StoredProcedureStatement> _statements;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.DB_EVENT;
	}

	DatabaseEventOperation(Operations operations, String eventName, long startTime)
	{
		// The run starts with an end time of 0; each statement gets its own end time through
		// setLastStatementTime.
		super(operations, startTime, 0L);
		_eventName = eventName;
	}

	DatabaseEventOperation(ObjectReader in) throws IOException
	{
		super(in);
		_eventName = in.readString();
		// Read in the order serialize writes; the list may come back null, as getStatements
		// allows.
		_statements = in.readStoredProcedureStatementArrayList();
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeString(_eventName);
		out.writeStoredProcedureStatementArrayList(_statements);
	}

	/**
	 * A statement starts running; it ends at the next setLastStatementTime.
	 */
	void addStatement(long startTime, int lineNumber, String sql)
	{
		// Created on the first statement, so a handler that logged none keeps a null list.
		if (_statements == null)
			_statements = new ArrayList<StoredProcedureStatement>();
		_statements.add(new StoredProcedureStatement(startTime, 0L, _eventName, lineNumber, sql));
	}

	/**
	 * Sets the end time of the most recently added statement.
	 */
	void setLastStatementTime(long endTime)
	{
		// Without a started statement the end time is dropped.
		if (_statements != null && !_statements.isEmpty())
		{
			StoredProcedureStatement last = _statements.get(_statements.size() - 1);
			// The record is replaced by a new one with the same start, procedure, line and SQL
			// rather than changed in place.
			_statements.set(_statements.size() - 1,
				new StoredProcedureStatement(last.startTime, endTime, last.procName, last.lineNumber, last.sql));
		}
	}

	/**
	 * Null when the handler ran no logged statement.
	 */
	ArrayList<StoredProcedureStatement> getStatements()
	{
		return _statements;
	}

	@Override
	String getName()
	{
		return _bundle.get("OPERATION_PS_EVENT_OPERATION_TYPE_TEXT", _eventName);
	}

	@Override
	String getTitleText()
	{
		return _bundle.get("DB_EVENT_OPERATION_TITLE", _eventName);
	}

	@Override
	public String toString()
	{
		return "Database Event: " + super.getToStringText() + "\n  " + _eventName;
	}
}
