/*
 * Records one console message with its type as an operation that has no length. The type is
 * written as its ordinal and read back by a switch that maps 1 to WARNING, 2 to ERROR and any
 * other value to INFORMATION. Severity, the message-type attribute and the start-time metadata are
 * derived from these two fields for display.
 */
package com.pribera.logging;

import java.io.IOException;

class ConsoleMessageOperation extends Operation
{
	enum Type
	{
		/**
		 * serialize writes these ordinals, 0, 1 and 2, and the reading constructor decodes them by
		 * number, so reordering the constants changes how stored messages are read.
		 */
		INFORMATION, WARNING, ERROR
	}

	private Type _type;
	private String _message;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.CONSOLE_MESSAGE;
	}

	ConsoleMessageOperation(Operations operations, long startTime, Type type, String message)
	{
		// Message operation has zero duration so it sets the same start and end time
		super(operations, startTime, startTime);
		_type = type;
		_message = message;
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeInt(_type.ordinal());
		out.writeString(_message);
	}

	ConsoleMessageOperation(ObjectReader in) throws IOException
	{
		super(in);
		// Any unknown value falls back to INFORMATION instead of failing the read.
		switch (in.readInt())
		{
			case 1:
				_type = Type.WARNING;
				break;
			case 2:
				_type = Type.ERROR;
				break;
			default:
				_type = Type.INFORMATION;
		}
		_message = in.readString();
	}

	@Override
	String getTitleText()
	{
		return _bundle.get("CONSOLE_MESSAGE_OPERATION_TITLE", _message);
	}

	@Override
	String getName()
	{
		return _bundle.get("CONSOLE_MESSAGE_OPERATION_NAME");
	}

	@Override
	int getSeverity()
	{
		// ERROR gives 100, WARNING 150 and INFORMATION 200, so the more severe the message, the
		// lower the number.
		return _type == Type.ERROR ? 100 : _type == Type.WARNING ? 150 : 200;
	}

	@Override
	protected OperationAttributeAndValue[] getOperationAttributesAndValues()
	{
		OperationAttributeAndValue[] attrs = {
						new OperationAttributeAndValue(
										_bundle.get("MESSAGE_TYPE_ATTR"),
										getMessageTypeAsString())
		};
		return attrs;
	}

	String getMessageTypeAsString()
	{
		String messageType;
		switch (_type)
		{
			case ERROR:
				messageType = _bundle.get("CONSOLE_MESSAGE_ERROR_TYPE");
				break;
			case WARNING:
				messageType = _bundle.get("CONSOLE_MESSAGE_WARNING_TYPE");
				break;
			default:
				messageType = _bundle.get("CONSOLE_MESSAGE_INFORMATION_TYPE");
				break;
		}
		return messageType;
	}

	String getMessage()
	{
		return _message;
	}

	@Override
	OperationMetaData[] getMetaData()
	{
		// Passed with the start time to formatExecutionDate; only the start time is listed,
		// because start and end are the same for a message.
		long currentTime = System.currentTimeMillis();

		OperationMetaData[] metaData = {
						new OperationMetaData(
										_bundle.get("START_TIME_LABEL"),
										// Use start time instead of end time
										(_startTime == 0 ?
														_bundle.get("UNKNOWN_VALUE") :
														formatExecutionDate(currentTime,
																		_startTime)))
		};

		return metaData;
	}

	public String toString()
	{
		return "Console Message: " + super.getToStringText()
						+ "\n  " + _message;
	}
}
