/*
 * Represents a server maintenance task as an operation. It is built either from its start time,
 * event name and event properties, with the end time left at 0, or by reading the operations file.
 * serialize writes the same fields back in the order the reading constructor expects. getTask maps
 * the event name's prefix to a task kind, which getName and the title text show; events of no
 * known kind show their raw event name. The properties become the operation's attribute list
 * through UserTraceOperation.toAttributes.
 */
package com.pribera.logging;

import java.io.IOException;
import java.util.Properties;

/**
 * A maintenance task the server ran on its own (checkpoint, cleaner, backup, cache resize,
 * calibration, multiprogramming level change, table reorganization), from its SYS_Task_*Begin
 * event until the matching End event.
 */
class InternalServerOperation extends Operation
{
	private String _eventName;
	private Properties _properties;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.INTERNAL_SERVER;
	}

	InternalServerOperation(Operations operations, long startTime, String eventName, Properties properties)
	{
		// An end time of 0 marks the task as not yet ended; other code treats such operations as
		// still running.
		super(operations, startTime, 0L);
		_eventName = eventName;
		_properties = properties;
	}

	InternalServerOperation(ObjectReader in) throws IOException
	{
		super(in);
		// Fields are read in exactly the order serialize writes them: the base fields, then the
		// event name, then the properties. Changing one side requires changing the other.
		_eventName = in.readString();
		_properties = in.readProperties();
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeString(_eventName);
		out.writeProperties(_properties);
	}

	/**
	 * The task of this operation, from its event name; null for an event of no known task.
	 */
	SuboptimalPerformanceInterval.Task getTask()
	{
		if (_eventName == null)
			return null;
		// Prefixes are tested in order and the first match wins, so any Begin or End suffix after
		// the task name maps to the same task.
		if (_eventName.startsWith("SYS_Task_Checkpoint"))
			return SuboptimalPerformanceInterval.Task.CHECKPOINT;
		if (_eventName.startsWith("SYS_Task_DBCleaner"))
			return SuboptimalPerformanceInterval.Task.CLEANER;
		if (_eventName.startsWith("SYS_Task_Backup"))
			return SuboptimalPerformanceInterval.Task.BACKUP;
		if (_eventName.startsWith("SYS_Task_CacheResize"))
			return SuboptimalPerformanceInterval.Task.CACHE_RESIZE;
		if (_eventName.startsWith("SYS_Task_Calibrate"))
			return SuboptimalPerformanceInterval.Task.CALIBRATE;
		if (_eventName.startsWith("SYS_Task_SetMultiprogrammingLevel"))
			return SuboptimalPerformanceInterval.Task.SET_MULTIPROGRAMMING_LEVEL;
		if (_eventName.startsWith("SYS_Task_ReorganizeTable"))
			return SuboptimalPerformanceInterval.Task.REORGANIZE_TABLE;
		return null;
	}

	@Override
	String getName()
	{
		SuboptimalPerformanceInterval.Task task = getTask();
		// Unknown tasks fall back to the event name as logged, which may be null.
		return task == null ? _eventName : SuboptimalPerformanceInterval.getTaskName(task);
	}

	@Override
	String getTitleText()
	{
		return _bundle.get("INTERNAL_SERVER_OPERATION_TITLE", getName());
	}

	@Override
	protected OperationAttributeAndValue[] getOperationAttributesAndValues()
	{
		return UserTraceOperation.toAttributes(_properties);
	}

	@Override
	public String toString()
	{
		return "Internal: " + super.getToStringText() + "\n  " + _eventName;
	}
}
