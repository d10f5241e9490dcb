package com.pribera.logging;

import java.util.EnumSet;

/**
 * A time interval during which the server ran one or more internal tasks that may reduce its
 * performance. Overlapping internal server operations join one interval.
 */
class SuboptimalPerformanceInterval
{
	enum Task
	{
		BACKUP, CACHE_RESIZE, CALIBRATE, CHECKPOINT, CLEANER, REORGANIZE_TABLE, SET_MULTIPROGRAMMING_LEVEL
	}

	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

	private long _startTime;
	/** 0 while one of the interval's tasks is still running */
	private long _endTime;
	private EnumSet<Task> _tasks = EnumSet.noneOf(Task.class);

	SuboptimalPerformanceInterval(InternalServerOperation operation)
	{
		_startTime = operation.getStartTime();
		_endTime = operation.getEndTime();
		addTask(operation);
	}

	private void addTask(InternalServerOperation operation)
	{
		Task task = operation.getTask();
		if (task != null)
			_tasks.add(task);
	}

	/**
	 * Joins the operation to this interval if it starts before the interval ends.
	 * @return false if it does not overlap, so it needs an interval of its own
	 */
	boolean add(InternalServerOperation operation)
	{
		if (_endTime != 0 && operation.getStartTime() > _endTime)
			return false;
		long end = operation.getEndTime();
		if (end == 0 || _endTime == 0)
			_endTime = 0;
		else if (end > _endTime)
			_endTime = end;
		if (operation.getStartTime() < _startTime)
			_startTime = operation.getStartTime();
		addTask(operation);
		return true;
	}

	long getStartTime()
	{
		return _startTime;
	}

	/**
	 * For an interval whose task still runs, the current time.
	 */
	long getEndTime()
	{
		return _endTime == 0 ? System.currentTimeMillis() : _endTime;
	}

	/**
	 * Intervals of no known task or of no length are not shown.
	 */
	boolean shouldDisplay()
	{
		return !_tasks.isEmpty() && getEndTime() > _startTime;
	}

	boolean overlaps(long startTime, long endTime)
	{
		return _startTime <= endTime && getEndTime() >= startTime;
	}

	EnumSet<Task> getServerTasks()
	{
		return EnumSet.copyOf(_tasks);
	}

	/**
	 * The names of the interval's tasks joined with ", ", HTML-escaped if asked.
	 */
	String getSuboptimalPerformanceTasks(boolean escapeHTML)
	{
		StringBuilder sb = new StringBuilder();
		for (Task task : _tasks)
		{
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(getTaskName(task));
		}
		return escapeHTML ? com.sybase.util.HTMLUtil.escape(sb.toString()) : sb.toString();
	}

	static String getTaskName(Task task)
	{
		switch (task)
		{
			case BACKUP: return _bundle.get("BACKUP_OPERATION_NAME");
			case CACHE_RESIZE: return _bundle.get("CACHE_RESIZE_OPERATION_NAME");
			case CALIBRATE: return _bundle.get("CALIBRATE_OPERATION_NAME");
			case CHECKPOINT: return _bundle.get("CHECKPOINT_OPERATION_NAME");
			case CLEANER: return _bundle.get("CLEANER_OPERATION_NAME");
			case REORGANIZE_TABLE: return _bundle.get("REORGANIZE_TABLE_OPERATION_NAME");
			default: return _bundle.get("SET_MULTIPROGRAMMING_LEVEL_OPERATION_NAME");
		}
	}
}
