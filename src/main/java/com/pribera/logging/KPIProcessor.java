package com.pribera.logging;

import java.util.ArrayList;

/**
 * The server load over time that the timeline graphs, computed from the logged operations: the
 * number of requests running in each of a fixed number of time slices. Hardware counters (CPU,
 * disk, network, cache) are not part of the logged data, so no interval is hardware bound.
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

	private Operations _operations;
	private int _operationCount = -1;
	private long _start;
	private long _end;
	private int[] _activeRequests = new int[0];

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
		if (count == _operationCount)
			return;
		_operationCount = count;
		_activeRequests = new int[0];
		if (count == 0)
			return;
		long start = Long.MAX_VALUE;
		long end = Long.MIN_VALUE;
		ArrayList<long[]> spans = new ArrayList<long[]>();
		long now = System.currentTimeMillis();
		for (int i = 0; i < count; i++)
		{
			Operation op = _operations.getOperation(i);
			if (op == null || op.getStartTime() == 0 || ETDProcessor.isInternalOperation(op) || op instanceof InternalServerOperation)
				continue;
			long opEnd = op.getEndTime() == 0 ? (_operations.isConnected() ? now : op.getStartTime()) : op.getEndTime();
			spans.add(new long[] { op.getStartTime(), opEnd });
			start = Math.min(start, op.getStartTime());
			end = Math.max(end, opEnd);
		}
		if (spans.isEmpty())
			return;
		_start = start;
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

	private int slice(long time)
	{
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
		return _activeRequests.clone();
	}

	/**
	 * The longest intervals, longest first, in which the server was bound: for WORKER, the
	 * slices in which at least as many requests ran as the server has workers (its
	 * multiprogramming level), so further requests had to wait.
	 */
	synchronized ArrayList<Interval> getBoundIntervals(Kind kind, int maxCount)
	{
		update();
		ArrayList<Interval> result = new ArrayList<Interval>();
		int workers = 0;
		ServerInfo info = _operations == null ? null : _operations.getServerInfo();
		if (kind == Kind.WORKER && info != null && info.currentMultiprogrammingLevel != null)
		{
			try
			{
				workers = Integer.parseInt(info.currentMultiprogrammingLevel.trim());
			}
			catch (NumberFormatException ex)
			{
				workers = 0;
			}
		}
		if (workers <= 0)
			return result;
		long sliceLength = (_end - _start) / SLICES;
		int runStart = -1;
		for (int s = 0; s <= _activeRequests.length; s++)
		{
			boolean bound = s < _activeRequests.length && _activeRequests[s] >= workers;
			if (bound && runStart == -1)
				runStart = s;
			else if (!bound && runStart != -1)
			{
				result.add(new Interval(_start + runStart * sliceLength, _start + s * sliceLength));
				runStart = -1;
			}
		}
		result.sort((a, b) -> Long.compare(b.end - b.start, a.end - a.start));
		while (result.size() > maxCount)
			result.remove(result.size() - 1);
		return result;
	}
}
