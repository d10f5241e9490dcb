package com.pribera.logging;

import com.sybase.util.HTMLUtil;

import java.util.ArrayList;

/**
 * Is performance limited by the server's workers? Lists the longest intervals in which requests
 * had to wait for a worker, as KPIProcessor finds them; each links to its time range.
 */
class FAQWorkerBound extends FAQ
{
	/**
	 * At most five links; getBoundIntervals sorts longest first, so these are the five longest.
	 */
	private static final int MAX_INTERVALS = 5;

	FAQWorkerBound(int index)
	{
		super(index);
	}

	@Override
	String getTitle()
	{
		return _bundle.get("ANALYSIS_TAB_SUMMARY_WORKER_HEADING");
	}

	@Override
	boolean isConfigurable()
	{
		return false;
	}

	@Override
	String getHTMLResult(ServerLogWindow parent, Operations operations)
	{
		return boundIntervalsHTML(parent, KPIProcessor.Kind.WORKER, "presetServerRequests", "ANALYSIS_TAB_SUMMARY_WORKER_OK",
			"ANALYSIS_TAB_SUMMARY_WORKER_INTRO", "ANALYSIS_TAB_SUMMARY_WORKER_LIST_LABEL", "ANALYSIS_TAB_SUMMARY_WORKER_BOUND_LABEL",
			"ANALYSIS_TAB_SUMMARY_WORKER_BOUND_STARTS_LABEL");
	}

	/**
	 * The answer of a bound-intervals question: the OK text, or the intro, the count and one link
	 * per interval that selects its time range and the graph preset.
	 */
	static String boundIntervalsHTML(ServerLogWindow parent, KPIProcessor.Kind kind, String preset, String okKey, String introKey,
		String listKey, String boundKey, String startsKey)
	{
		// getBoundIntervals calls update() first, so the list reflects the operations logged up to
		// now; parent must not be null.
		ArrayList<KPIProcessor.Interval> intervals = parent.getKPIProcessor().getBoundIntervals(kind, MAX_INTERVALS);
		if (intervals.isEmpty())
			return paragraph(_bundle.get(okKey));
		StringBuilder sb = new StringBuilder(paragraph(_bundle.get(introKey)));
		sb.append(paragraph(_bundle.get(listKey, intervals.size())));
		sb.append("<ul>");
		for (KPIProcessor.Interval i : intervals)
		{
			// The link carries the start and end times and the graph preset, so one click selects
			// both the time range and the preset.
			sb.append("<li><a href='").append(buildURL("interval", i.start + "," + i.end, "selectGraphPreset", preset)).append("'>")
				.append(HTMLUtil.escape(_bundle.get(boundKey, Operation.formatElapsedTime(i.end - i.start))))
				.append("</a> ").append(HTMLUtil.escape(_bundle.get(startsKey)))
				.append(' ').append(HTMLUtil.escape(Operation.formatExecutionDate(System.currentTimeMillis(), i.start))).append("</li>");
		}
		sb.append("</ul>");
		return sb.toString();
	}
}
