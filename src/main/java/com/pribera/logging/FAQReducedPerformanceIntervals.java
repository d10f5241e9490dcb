/*
 * Builds the HTML answer to the reduced-performance question. It asks the operations for their
 * suboptimal performance intervals and keeps only those whose shouldDisplay is true. Each kept
 * interval becomes a list item that links to its start-end range, followed by when it started and
 * how long it lasted. When nothing is kept, or there are no operations, the answer is the OK
 * paragraph.
 */
package com.pribera.logging;

import com.sybase.util.HTMLUtil;

/**
 * Is performance limited by backups, checkpoints or other internal server tasks? Lists the
 * intervals of reduced server performance; each links to its time range.
 */
class FAQReducedPerformanceIntervals extends FAQ
{
	FAQReducedPerformanceIntervals(int index)
	{
		super(index);
	}

	@Override
	String getTitle()
	{
		return _bundle.get("ANALYSIS_TAB_SUMMARY_RPI_HEADING");
	}

	@Override
	boolean isConfigurable()
	{
		return false;
	}

	@Override
	String getHTMLResult(ServerLogWindow parent, Operations operations)
	{
		// Null operations yield no intervals, so the method falls through to the OK text.
		SuboptimalPerformanceInterval[] intervals = operations == null ? null : operations.getSuboptimalPerformanceIntervals(0, 0);
		StringBuilder sb = new StringBuilder();
		int count = 0;
		if (intervals != null)
		{
			// One reference moment is taken for all items, so every start date is formatted
			// against the same "now".
			long now = System.currentTimeMillis();
			for (SuboptimalPerformanceInterval i : intervals)
			{
				if (!i.shouldDisplay())
					continue;
				count++;
				sb.append("<li><a href='").append(buildURL("interval", i.getStartTime() + "," + i.getEndTime())).append("'>")
					.append(HTMLUtil.escape(i.getSuboptimalPerformanceTasks(false))).append("</a> ")
					.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_STARTED_LABEL") + " "
						+ Operation.formatExecutionDate(now, i.getStartTime()) + ", "
						+ _bundle.get("ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_DURATION_LABEL") + " "
						+ Operation.formatElapsedTime(i.getEndTime() - i.getStartTime())))
					.append("</li>");
			}
		}
		// An empty builder means no interval passed shouldDisplay; in that case count is also 0,
		// so an intro saying zero intervals is never shown.
		if (sb.length() == 0)
			return paragraph(_bundle.get("ANALYSIS_TAB_SUMMARY_RPI_OK"));
		return paragraph(_bundle.get("ANALYSIS_TAB_SUMMARY_RPI_INTRO", count)) + "<ul>" + sb + "</ul>";
	}
}
