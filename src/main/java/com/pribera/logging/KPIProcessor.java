package com.pribera.logging;

import java.util.ArrayList;

/**
 * The server load over time that the timeline graphs, computed from the logged operations: the
 * number of requests running in each of a fixed number of time slices. The bound intervals come
 * from the server's statistics samples (the BasicStats trace), each covering the time since the
 * sample before it.
 */
class KPIProcessor
{
	enum Kind { CPU, WORKER }

	/**
	 * A time range in milliseconds since the epoch.
	 */
	static class Interval
	{
		final long start;
		final long end;

		Interval(long start, long end)
		{
			this.start = start;
			this.end = end;
		}
	}

	static final int SLICES = 200;

	/** CPU use, in percent, from which a sample counts as CPU bound */
	private static final long CPU_BOUND_PERCENT = 90;

	private Operations _operations;
	/**
	 * -1 never equals a real count, so the first update() always computes.
	 */
	private int _operationCount = -1;
	private long _start;
	private long _end;
	private int[] _activeRequests = new int[0];
	/** time, CPU percent, unscheduled requests, disk and network MB/s and cache size of each statistics sample */
	private ArrayList<long[]> _samples = new ArrayList<long[]>();

	KPIProcessor(Operations operations)
	{
		_operations = operations;
	}

	/**
	 * Recomputes the slices when operations were added since the last call.
	 */
	synchronized void update()
	{
		if (_operations == null)
			return;
		int count = _operations.getOperationCount();
		// Recomputes only when the number of operations changes; an operation that ends without a
		// new one arriving leaves the slices as they are.
		if (count == _operationCount)
			return;
		_operationCount = count;
		_activeRequests = new int[0];
		_samples = new ArrayList<long[]>();
		if (count == 0)
			return;
		long start = Long.MAX_VALUE;
		long end = Long.MIN_VALUE;
		ArrayList<long[]> spans = new ArrayList<long[]>();
		long now = System.currentTimeMillis();
		for (int i = 0; i < count; i++)
		{
			Operation op = _operations.getOperation(i);
			// instanceof is false for null, so getName() is never called on a missing operation
			// here. Samples are gathered before the filter below, which would skip them.
			if (op instanceof UserTraceOperation && op.getName().equals(ETDProcessor.BASIC_STATS_TRACE_EVENT_NAME))
				_samples.add(new long[] { op.getStartTime(), field(op, "cpu"), field(op, "unschReq"), field(op, "diskIO"),
					field(op, "networkIO"), field(op, "cacheSize") });
			// Internal operations and operations without a start time are not counted as requests.
			if (op == null || op.getStartTime() == 0 || ETDProcessor.isInternalOperation(op) || op instanceof InternalServerOperation)
				continue;
			// An operation that has not ended runs until now while connected. Otherwise it ends at
			// its own start and so fills one slice.
			long opEnd = op.getEndTime() == 0 ? (_operations.isConnected() ? now : op.getStartTime()) : op.getEndTime();
			spans.add(new long[] { op.getStartTime(), opEnd });
			start = Math.min(start, op.getStartTime());
			end = Math.max(end, opEnd);
		}
		if (spans.isEmpty())
			return;
		_start = start;
		// Keeps end above start, so slice() never divides by zero when all spans start and end at
		// the same moment.
		_end = Math.max(end, start + 1);
		_activeRequests = new int[SLICES];
		for (long[] span : spans)
		{
			int first = slice(span[0]);
			int last = slice(span[1]);
			for (int s = first; s <= last; s++)
				_activeRequests[s]++;
		}
	}

	private static long field(Operation op, String name)
	{
		OperationAttributeAndValue[] values = op.getAttributesAndValues();
		for (int i = 0; values != null && i < values.length; i++)
		{
			if (values[i].name.equalsIgnoreCase(name))
			{
				try
				{
					return Long.parseLong(values[i].value.trim());
				}
				catch (NumberFormatException ex)
				{
					return 0;
				}
			}
		}
		return 0;
	}

	private int slice(long time)
	{
		// Example: start 0, end 1000. A time of 995 gives 995 * 200 / 1000 = 199; a time of 1000
		// gives 200, which is capped to the last slice, 199.
		return (int)Math.min(SLICES - 1, (time - _start) * SLICES / (_end - _start));
	}

	synchronized long getStartTime()
	{
		return _start;
	}

	synchronized long getEndTime()
	{
		return _end;
	}

	/**
	 * Requests running in each slice; empty when there are no operations.
	 */
	synchronized int[] getActiveRequests()
	{
		// A copy, so callers cannot change the counts.
		return _activeRequests.clone();
	}

	/**
	 * The statistics samples in time order: time, CPU percent, unscheduled requests, disk and
	 * network MB/s, cache size.
	 */
	synchronized long[][] getSamples()
	{
		return _samples.toArray(new long[0][]);
	}

	/**
	 * The longest intervals, longest first, in which the server was bound: for CPU, the samples
	 * with at least CPU_BOUND_PERCENT CPU use; for WORKER, those in which requests waited
	 * unscheduled for a worker.
	 */
	synchronized ArrayList<Interval> getBoundIntervals(Kind kind, int maxCount)
	{
		update();
		ArrayList<Interval> result = new ArrayList<Interval>();
		// Column indices into the sample rows: 1 is CPU percent, 2 is unscheduled requests.
		int column = kind == Kind.CPU ? 1 : 2;
		long threshold = kind == Kind.CPU ? CPU_BOUND_PERCENT : 1;
		long runStart = -1;
		long previous = -1;
		for (long[] sample : _samples)
		{
			boolean bound = sample[column] >= threshold;
			// Each sample covers the time since the sample before it, so a run starts at the
			// previous sample's time. The first sample has no previous one and starts at its own
			// time.
			if (bound && runStart == -1)
				runStart = previous == -1 ? sample[0] : previous;
			else if (!bound && runStart != -1)
			{
				// The run ends at the time of its last bound sample.
				result.add(new Interval(runStart, previous));
				runStart = -1;
			}
			previous = sample[0];
		}
		// A run still open at the last sample ends at that sample.
		if (runStart != -1)
			result.add(new Interval(runStart, previous));
		// Longest first; List.sort is stable, so equal lengths keep their time order.
		result.sort((a, b) -> Long.compare(b.end - b.start, a.end - a.start));
		// A maxCount of 0 or less leaves the list empty.
		while (result.size() > maxCount)
			result.remove(result.size() - 1);
		return result;
	}
}
