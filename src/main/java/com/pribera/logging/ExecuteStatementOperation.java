/*
 * Records the execution of a statement given by its text, serialized after the fields of
 * StatementExecution. When the whole text is commit or rollback, in any case, it gets its own
 * title and name; other text is shortened for the title, while the clipboard gets the full text
 * when it is known. The operation type depends on the runtime class, so
 * IncompleteExecuteStatementOperation shares this class's fields and serialization.
 */
package com.pribera.logging;

import java.io.IOException;

/**
 * Operation representing the execution of a statement given by its text, including COMMIT and
 * ROLLBACK.
 */
class ExecuteStatementOperation extends StatementExecution
{
	private String _sql;

	@Override
	protected OperationType getOperationType()
	{
		// The runtime-class check lets the incomplete subclass report its own type without
		// overriding this method.
		return (this instanceof IncompleteExecuteStatementOperation) ? OperationType.INCOMPLETE_EXECUTE_STATEMENT : OperationType.EXECUTE_STATEMENT;
	}

	ExecuteStatementOperation(Operations operations, long startTime, String sql)
	{
		super(operations, startTime, 0L);
		_sql = sql;
	}

	ExecuteStatementOperation(ObjectReader r) throws IOException
	{
		super(r);
		_sql = r.readString();
	}

	@Override
	protected void serialize(ObjectWriter w) throws IOException
	{
		super.serialize(w);
		w.writeString(_sql);
	}

	String getSQL()
	{
		return _sql;
	}

	/**
	 * Trims the statement text for one-line display; null gives the unknown value.
	 */
	static String formatSQL(String sql)
	{
		return sql == null ? _bundle.get("UNKNOWN_VALUE") : sql.trim();
	}

	@Override
	String getTitleText()
	{
		// The whole text must match, so " commit" with a space or "COMMIT WORK" gets the generic
		// title; a null _sql also fails both checks and falls through.
		if ("commit".equalsIgnoreCase(_sql))
			return _bundle.get("COMMIT_OPERATION_TITLE");
		if ("rollback".equalsIgnoreCase(_sql))
			return _bundle.get("ROLLBACK_OPERATION_TITLE");
		return _bundle.get("EXECUTE_STATEMENT_OPERATION_TITLE",
			_sql == null ? _bundle.get("UNKNOWN_VALUE") : OperationRenderer.formatSQLForTitle(_sql));
	}

	@Override
	String getName()
	{
		if ("commit".equalsIgnoreCase(_sql))
			return _bundle.get("COMMIT_OPERATION_NAME");
		if ("rollback".equalsIgnoreCase(_sql))
			return _bundle.get("ROLLBACK_OPERATION_NAME");
		return _bundle.get("EXECUTE_STATEMENT_OPERATION_NAME");
	}

	@Override
	String getClipboardText()
	{
		// When the text is unknown, the base class supplies the clipboard text.
		return _sql == null ? super.getClipboardText() : _sql;
	}

	@Override
	public String toString()
	{
		return "Execute Statement: " + super.getToStringText() + "\n  SQL: " + formatSQL(_sql);
	}
}
