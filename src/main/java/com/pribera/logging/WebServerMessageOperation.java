/*
 * Records a web server message as an operation of zero duration whose text appears in its title
 * and is stored with it. The reading constructor and serialize both handle the message after the
 * base fields, and they must keep the same order.
 */
package com.pribera.logging;

import java.io.IOException;

class WebServerMessageOperation extends Operation
{
	private String _message;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.WEB_SERVER_MESSAGE;
	}

	/**
	 * A message has zero duration, so it ends when it starts.
	 */
	WebServerMessageOperation(Operations operations, long startTime, String message)
	{
		super(operations, startTime, startTime);
		_message = message;
	}

	WebServerMessageOperation(ObjectReader in) throws IOException
	{
		super(in);
		// Read after the base class fields, matching the order serialize writes them.
		_message = in.readString();
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeString(_message);
	}

	String getMessage()
	{
		return _message;
	}

	@Override
	String getTitleText()
	{
		return _bundle.get("WEB_SERVER_MESSAGE_OPERATION_TITLE", _message);
	}

	@Override
	String getName()
	{
		return _bundle.get("WEB_SERVER_MESSAGE_OPERATION_NAME");
	}

	@Override
	public String toString()
	{
		return "Web Server Message: " + super.getToStringText() + "\n  " + _message;
	}
}
