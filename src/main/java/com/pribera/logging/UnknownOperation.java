package com.pribera.logging;

import java.io.IOException;

/**
 * An operation of no known kind; also what Operation.deserializeTimes gives when only the times
 * of a stored operation are needed.
 */
class UnknownOperation extends Operation
{
	@Override
	protected OperationType getOperationType()
	{
		return OperationType.UNKNOWN;
	}

	UnknownOperation(Operations operations, long startTime, long endTime)
	{
		super(operations, startTime, endTime);
	}

	/**
	 * This class overrides no serialize, so only the base operation's fields are stored and read.
	 */
	UnknownOperation(ObjectReader r) throws IOException
	{
		super(r);
	}

	@Override
	String getTitleText()
	{
		return _bundle.get("UNKNOWN_OPERATION_TITLE");
	}

	@Override
	String getName()
	{
		return _bundle.get("UNKNOWN_OPERATION_NAME");
	}

	@Override
	public String toString()
	{
		// Text for debugging, not for display.
		return "Unknown: " + super.getToStringText();
	}
}
