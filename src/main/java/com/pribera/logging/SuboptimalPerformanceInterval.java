package com.pribera.logging;

import java.util.EnumSet;
import java.util.HashSet;

/**
 * A time interval during which the server ran one or more internal tasks that may reduce its
 * performance. Overlapping internal server operations join one interval.
 */
class SuboptimalPerformanceInterval
{
	enum Task
	{
		/**
		 * getTaskName gives any constant not listed in its switch the multiprogramming level name.
		 */
		BACKUP, CACHE_RESIZE, CALIBRATE, CHECKPOINT, CLEANER, REORGANIZE_TABLE, SET_MULTIPROGRAMMING_LEVEL
	}

	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

	private long _startTime;
	/** 0 while one of the interval's tasks is still running */
	private long _endTime;
	/** The latest end of the interval's finished operations */
	private long _lastEndTime;
	/** Operations added while running; an operation is added again when it ends */
	private HashSet<InternalServerOperation> _running = new HashSet<InternalServerOperation>();
	private EnumSet<Task> _tasks = EnumSet.noneOf(Task.class);

	SuboptimalPerformanceInterval(InternalServerOperation operation)
	{
		_startTime = operation.getStartTime();
		addTask(operation);
	}

	private void addTask(InternalServerOperation operation)
	{
		Task task = operation.getTask();
		// An operation with no task still widens the interval, but alone it never makes it
		// displayable.
		if (task != null)
			_tasks.add(task);
		if (operation.getEndTime() == 0)
			_running.add(operation);
		else
		{
			// Once its operation ends, a running entry no longer holds the interval open.
			_running.remove(operation);
			_lastEndTime = Math.max(_lastEndTime, operation.getEndTime());
		}
		// The interval stays open (0) while any operation runs, otherwise it ends at the latest
		// finish.
		_endTime = _running.isEmpty() ? _lastEndTime : 0;
	}

	/**
	 * Joins the operation to this interval if it starts before the interval ends; an operation that
	 * has ended closes the interval once none of its operations runs.
	 * @return false if it does not overlap, so it needs an interval of its own
	 */
	boolean add(InternalServerOperation operation)
	{
		// While the interval is open every operation joins it; one starting exactly at the end
		// still joins.
		if (_endTime != 0 && operation.getStartTime() > _endTime)
			return false;
		// An operation starting earlier extends the interval backward.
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
		// A copy, so callers cannot change the interval's tasks.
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
