package com.pribera.logging;

import java.util.ArrayList;

/**
 * What to profile: all operations or only expensive statements (with their thresholds and plan
 * type), the user-defined trace events to log and the disk space the trace files may use. The
 * options are kept in the operations file as a SQLAProfiler_LoggingOptions trace (see serialize).
 */
class ETDProcessorOptions
{
	boolean logAllOperations = true;
	boolean logExpensiveStatements = false;
	/** 0 graphical plan, 1 text plan, 2 no plan */
	int expensiveStatementPlanType = 2;
	/** milliseconds, -1 for no threshold */
	int expensiveStatementMinActiveTime = -1;
	/** milliseconds, -1 for no threshold */
	int expensiveStatementMinBlockedTime = -1;
	/** further search condition on the expensive-statement fields, or null */
	String expensiveStatementCriteria;
	ArrayList<TraceEvent> loggedUserTraceEvents = new ArrayList<TraceEvent>();
	/** MB, -1 for no limit */
	int maxETDDiskSpace = -1;

	ETDProcessorOptions()
	{
	}

	ETDProcessorOptions(ETDProcessorOptions other)
	{
		logAllOperations = other.logAllOperations;
		logExpensiveStatements = other.logExpensiveStatements;
		expensiveStatementPlanType = other.expensiveStatementPlanType;
		expensiveStatementMinActiveTime = other.expensiveStatementMinActiveTime;
		expensiveStatementMinBlockedTime = other.expensiveStatementMinBlockedTime;
		expensiveStatementCriteria = other.expensiveStatementCriteria;
		// Copies the list so that adding or removing events on one object leaves the other alone;
		// the events themselves are shared.
		loggedUserTraceEvents = new ArrayList<TraceEvent>(other.loggedUserTraceEvents);
		maxETDDiskSpace = other.maxETDDiskSpace;
	}

	/**
	 * Reads what serialize wrote; a malformed string leaves the defaults.
	 */
	ETDProcessorOptions(String serialized)
	{
		// The -1 limit keeps trailing empty strings, so each value stays at the line position
		// serialize gave it.
		String[] lines = serialized.split("\n", -1);
		try
		{
			// Read in serialize's order; a missing or non-numeric line stops reading, keeping the
			// values read before it and the defaults after it.
			logAllOperations = lines[0].equals("1");
			logExpensiveStatements = lines[1].equals("1");
			expensiveStatementPlanType = Integer.parseInt(lines[2]);
			expensiveStatementMinActiveTime = Integer.parseInt(lines[3]);
			expensiveStatementMinBlockedTime = Integer.parseInt(lines[4]);
			expensiveStatementCriteria = lines[5].isEmpty() ? null : unescape(lines[5]);
			maxETDDiskSpace = Integer.parseInt(lines[6]);
			// Events come as name and severity pairs; an unpaired last line is ignored.
			for (int i = 7; i + 1 < lines.length; i += 2)
				loggedUserTraceEvents.add(new TraceEvent(lines[i], Integer.parseInt(lines[i + 1])));
		}
		catch (ArrayIndexOutOfBoundsException | NumberFormatException ex)
		{
			// keep what was read
		}
	}

	/**
	 * Undoes the escapes serialize writes: backslash-n for a line break, two backslashes for one.
	 */
	private static String unescape(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if (ch == '\\' && i + 1 < s.length())
				ch = s.charAt(++i) == 'n' ? '\n' : s.charAt(i);
			sb.append(ch);
		}
		return sb.toString();
	}

	/**
	 * One value per line, the trace events last as name and severity lines.
	 */
	String serialize()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(logAllOperations ? "1" : "0").append('\n');
		sb.append(logExpensiveStatements ? "1" : "0").append('\n');
		sb.append(expensiveStatementPlanType).append('\n');
		sb.append(expensiveStatementMinActiveTime).append('\n');
		sb.append(expensiveStatementMinBlockedTime).append('\n');
		if (expensiveStatementCriteria != null)
			sb.append(expensiveStatementCriteria.replace("\\", "\\\\").replace("\n", "\\n"));
		sb.append('\n');
		// No line break follows the last value; the events are added after it as further lines.
		sb.append(maxETDDiskSpace);
		for (TraceEvent e : loggedUserTraceEvents)
			sb.append('\n').append(e.eventName).append('\n').append(e.severity);
		return sb.toString();
	}
}
