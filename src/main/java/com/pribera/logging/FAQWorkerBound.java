package com.pribera.logging;

import com.sybase.util.HTMLUtil;

import java.util.ArrayList;

/**
 * Is performance limited by the server's workers? Lists the longest intervals in which requests
 * had to wait for a worker, as KPIProcessor finds them; each links to its time range.
 */
class FAQWorkerBound extends FAQ
{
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
		ArrayList<KPIProcessor.Interval> intervals = parent.getKPIProcessor().getBoundIntervals(KPIProcessor.Kind.WORKER, MAX_INTERVALS);
		if (intervals.isEmpty())
			return paragraph(_bundle.get("ANALYSIS_TAB_SUMMARY_WORKER_OK"));
		StringBuilder sb = new StringBuilder(paragraph(_bundle.get("ANALYSIS_TAB_SUMMARY_WORKER_INTRO")));
		sb.append(paragraph(_bundle.get("ANALYSIS_TAB_SUMMARY_WORKER_LIST_LABEL", intervals.size())));
		sb.append("<ul>");
		for (KPIProcessor.Interval i : intervals)
		{
			sb.append("<li><a href='").append(buildURL("interval", i.start + "," + i.end, "selectGraphPreset", "presetServerRequests")).append("'>")
				.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_WORKER_BOUND_LABEL", Operation.formatElapsedTime(i.end - i.start))))
				.append("</a> ").append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_WORKER_BOUND_STARTS_LABEL")))
				.append(' ').append(HTMLUtil.escape(Operation.formatExecutionDate(System.currentTimeMillis(), i.start))).append("</li>");
		}
		sb.append("</ul>");
		return sb.toString();
	}
}
