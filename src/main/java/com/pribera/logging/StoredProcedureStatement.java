package com.pribera.logging;

/**
 * One statement executed inside a procedure, trigger or event handler. A procName of null means
 * the statement belonged to a batch; an endTime of 0 means it had not finished.
 */
class StoredProcedureStatement
{
	/**
	 * All fields are final; a statement that ends later needs a new object carrying its endTime.
	 */
	final long startTime;
	final long endTime;
	final String procName;
	final int lineNumber;
	final String sql;

	StoredProcedureStatement(long startTime, long endTime, String procName, int lineNumber, String sql)
	{
		this.startTime = startTime;
		this.endTime = endTime;
		this.procName = procName;
		this.lineNumber = lineNumber;
		this.sql = sql;
	}
}
