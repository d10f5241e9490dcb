/*
 * Extends Operation with per-statement details that callers fill in through setters, and writes
 * them after the Operation fields in a fixed order that the reading constructor mirrors. Phase
 * times stay 0 until set. The cursor and procedure-statement lists stay null until their first
 * add, so their getters can return null.
 */
package com.pribera.logging;

import java.io.IOException;
import java.util.ArrayList;

/**
 * An operation that executes a statement: it keeps the statement handle, the times of the
 * prepare, execute and fetch phases, the cursors it opened, its text plan and the statements run
 * inside procedures and triggers it called.
 */
abstract class StatementExecution extends Operation
{
	/**
	 * Protected so subclasses can read the handle directly.
	 */
	protected long _statementHandle;
	private long _preparationStart;
	private long _preparationEnd;
	private long _executionStart;
	private long _executionEnd;
	private long _fetchStart;
	private long _fetchEnd;
	private ArrayList<Long> _cursorHandles;
	private String _textPlan;
	private ArrayList<StoredProcedureStatement> _storedSQL;

	StatementExecution(Operations operations, long startTime, long endTime)
	{
		super(operations, startTime, endTime);
	}

	/**
	 * Reads fields in exactly the order serialize writes them; a change to one must be mirrored in
	 * the other, or every later value is misread.
	 */
	StatementExecution(ObjectReader r) throws IOException
	{
		super(r);
		_statementHandle = r.readLong();
		_preparationStart = r.readLong();
		_preparationEnd = r.readLong();
		_executionStart = r.readLong();
		_executionEnd = r.readLong();
		_fetchStart = r.readLong();
		_fetchEnd = r.readLong();
		_cursorHandles = r.readLongArrayList();
		_textPlan = r.readString();
		_storedSQL = r.readStoredProcedureStatementArrayList();
	}

	@Override
	protected void serialize(ObjectWriter w) throws IOException
	{
		// The superclass fields go first, matching the reading constructor's super(r) call.
		super.serialize(w);
		w.writeLong(_statementHandle);
		w.writeLong(_preparationStart);
		w.writeLong(_preparationEnd);
		w.writeLong(_executionStart);
		w.writeLong(_executionEnd);
		w.writeLong(_fetchStart);
		w.writeLong(_fetchEnd);
		w.writeLongArrayList(_cursorHandles);
		w.writeString(_textPlan);
		w.writeStoredProcedureStatementArrayList(_storedSQL);
	}

	void setStatementHandle(long statementHandle)
	{
		_statementHandle = statementHandle;
	}

	long getStatementHandle()
	{
		return _statementHandle;
	}

	void setStatementPreparationStart(long time)
	{
		_preparationStart = time;
	}

	long getStatementPreparationStart()
	{
		return _preparationStart;
	}

	void setStatementPreparationEnd(long time)
	{
		_preparationEnd = time;
	}

	long getStatementPreparationEnd()
	{
		return _preparationEnd;
	}

	void setStatementExecutionStart(long time)
	{
		_executionStart = time;
	}

	long getStatementExecutionStart()
	{
		return _executionStart;
	}

	void setStatementExecutionEnd(long time)
	{
		_executionEnd = time;
	}

	long getStatementExecutionEnd()
	{
		return _executionEnd;
	}

	void setStatementFetchStart(long time)
	{
		_fetchStart = time;
	}

	long getStatementFetchStart()
	{
		return _fetchStart;
	}

	void setStatementFetchEnd(long time)
	{
		_fetchEnd = time;
	}

	long getStatementFetchEnd()
	{
		return _fetchEnd;
	}

	void addCursorHandle(long cursorHandle)
	{
		// Created on first use; the same handle added twice is kept twice.
		if (_cursorHandles == null)
			_cursorHandles = new ArrayList<Long>();
		_cursorHandles.add(cursorHandle);
	}

	/**
	 * Null when the statement opened no cursor.
	 */
	ArrayList<Long> getCursorHandles()
	{
		return _cursorHandles;
	}

	void setTextPlan(String plan)
	{
		_textPlan = plan;
	}

	String getTextPlan()
	{
		return _textPlan;
	}

	void addStoredProcedureStatement(long startTime, long endTime, String procName, int lineNumber, String sql)
	{
		if (_storedSQL == null)
			_storedSQL = new ArrayList<StoredProcedureStatement>();
		// Entries are appended in call order.
		_storedSQL.add(new StoredProcedureStatement(startTime, endTime, procName, lineNumber, sql));
	}

	/**
	 * Trigger statements are listed with the procedure statements, in the order they ran.
	 */
	void addTriggerStatement(long startTime, long endTime, String triggerName, int lineNumber, String sql)
	{
		// The trigger name takes the procedure-name slot, so a stored entry does not record
		// whether it came from a trigger.
		addStoredProcedureStatement(startTime, endTime, triggerName, lineNumber, sql);
	}

	/**
	 * Null when no procedure or trigger statement was logged.
	 */
	ArrayList<StoredProcedureStatement> getStoredSQL()
	{
		return _storedSQL;
	}
}
