/*
 * Records the dropping of a prepared statement, identified by its handle, and links it lazily to
 * the operation that prepared that handle so its title can show the statement text. Only the
 * handle is serialized. After loading from a file, both the link and the lookup flag start unset,
 * so the first getPrepareStatementOperation call searches the operations by connection and handle.
 * When no prepare operation or no SQL is found, the title shows the unknown value.
 */
package com.pribera.logging;

import java.io.IOException;

/**
 * Operation representing dropping a prepared statement.
 */
class DropPreparedStatementOperation extends Operation
{
	private long _statementHandle;
	private PrepareStatementOperation _prepareStatementOperation;
	/**
	 * Set once a lookup has run or a link was given, so a failed search is not repeated on every
	 * title request.
	 */
	private boolean _hasLookedForPrepareStatementOperation;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.DROP_PREPARED_STATEMENT;
	}

	DropPreparedStatementOperation(Operations operations, long startTime, long statementHandle, PrepareStatementOperation prepareStatementOperation)
	{
		super(operations, startTime, 0L);
		_statementHandle = statementHandle;
		_prepareStatementOperation = prepareStatementOperation;
		// A link passed at construction counts as already looked up.
		_hasLookedForPrepareStatementOperation = prepareStatementOperation != null;
	}

	DropPreparedStatementOperation(ObjectReader in) throws IOException
	{
		super(in);
		// Neither the link nor the flag is read, so a loaded drop starts unresolved and looks up
		// its prepare operation on first use.
		_statementHandle = in.readLong();
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeLong(_statementHandle);
	}

	long getStatementHandle()
	{
		return _statementHandle;
	}

	/**
	 * Looks once for the prepare operation of this statement handle, as
	 * ExecutePreparedStatementOperation does.
	 */
	PrepareStatementOperation getPrepareStatementOperation()
	{
		if (_prepareStatementOperation == null && !_hasLookedForPrepareStatementOperation)
		{
			_hasLookedForPrepareStatementOperation = true;
			// A connection ID of -1 gives nothing to search in, but the flag is already set, so
			// the lookup is not tried again.
			if (_connectionID != -1)
			{
				Operation candidate = _operations.getLastOperationForStatementHandle(_connectionID, _statementHandle);
				// The last operation for the handle may be of another kind, such as an execution;
				// only a prepare operation is kept, otherwise the result stays null.
				if (candidate instanceof PrepareStatementOperation)
					_prepareStatementOperation = (PrepareStatementOperation)candidate;
			}
		}
		return _prepareStatementOperation;
	}

	@Override
	String getTitleText()
	{
		PrepareStatementOperation prepare = getPrepareStatementOperation();
		String sql = (prepare == null || prepare.getSQL() == null) ? _bundle.get("UNKNOWN_VALUE")
			: OperationRenderer.formatSQLForTitle(prepare.getSQL());
		return _bundle.get("DROP_PREPARED_STATEMENT_OPERATION_TITLE", sql);
	}

	@Override
	String getName()
	{
		return _bundle.get("DROP_PREPARED_STATEMENT_OPERATION_NAME");
	}

	@Override
	public String toString()
	{
		return "Drop Prepared Statement: " + super.getToStringText() + "\n  statementHandle=" + _statementHandle;
	}
}
