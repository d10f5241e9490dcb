package com.pribera.logging;

import java.io.IOException;
import java.util.Properties;

/**
 * A user-defined trace event, or one of the profiler's own events that carry data in the
 * operations file (names starting with SQLAProfiler_). Its name is the trace event's name and its
 * attributes are the event's fields.
 */
class UserTraceOperation extends Operation
{
	private String _eventName;
	private Properties _properties;
	private int _severity;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.USER_TRACE;
	}

	UserTraceOperation(Operations operations, long timestamp, String eventName, Properties properties)
	{
		// The severity events get when none is given.
		this(operations, timestamp, eventName, properties, 200);
	}

	/**
	 * A trace event takes no time, so it ends when it starts.
	 */
	UserTraceOperation(Operations operations, long timestamp, String eventName, Properties properties, int severity)
	{
		super(operations, timestamp, timestamp);
		_eventName = eventName;
		_properties = properties;
		_severity = severity;
	}

	UserTraceOperation(ObjectReader in) throws IOException
	{
		super(in);
		// Must read in the order serialize writes: name, severity, properties.
		_eventName = in.readString();
		_severity = in.readInt();
		_properties = in.readProperties();
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeString(_eventName);
		out.writeInt(_severity);
		out.writeProperties(_properties);
	}

	@Override
	String getName()
	{
		return _eventName;
	}

	@Override
	String getTitleText()
	{
		return _bundle.get("USER_TRACE_OPERATION_TITLE", _eventName);
	}

	@Override
	int getSeverity()
	{
		return _severity;
	}

	/**
	 * One attribute per event field; null when the event has none.
	 */
	@Override
	protected OperationAttributeAndValue[] getOperationAttributesAndValues()
	{
		return toAttributes(_properties);
	}

	static OperationAttributeAndValue[] toAttributes(Properties properties)
	{
		// null rather than an empty array when the event carries no fields.
		if (properties == null || properties.isEmpty())
			return null;
		OperationAttributeAndValue[] result = new OperationAttributeAndValue[properties.size()];
		int i = 0;
		// Attributes follow the order of the property name set, not the order the fields were
		// logged.
		for (String name : properties.stringPropertyNames())
			result[i++] = new OperationAttributeAndValue(name, properties.getProperty(name));
		return result;
	}

	@Override
	public String toString()
	{
		return "User Trace: " + super.getToStringText() + "\n  " + _eventName + " " + _properties;
	}
}
