/*
 * Answers whether blocking limits performance, using at most five statement profiles returned by
 * the window and listed in the order given. Each entry links with key selectProfile and the
 * profile's index, followed by the shortened SQL and the total blocked time. With no profiles, a
 * single reassuring paragraph is shown. The question has no settings.
 */
package com.pribera.logging;

import com.sybase.util.HTMLUtil;

import java.util.ArrayList;

/**
 * Is performance limited by blocking? Lists the statement profiles that spent the most time
 * blocked; their links select the profile on the Statements tab.
 */
class FAQBlocking extends FAQ
{
	private static final int MAX_STATEMENTS = 5;

	FAQBlocking(int index)
	{
		super(index);
	}

	@Override
	String getTitle()
	{
		return _bundle.get("ANALYSIS_TAB_SUMMARY_BLOCKING_HEADING");
	}

	@Override
	boolean isConfigurable()
	{
		return false;
	}

	@Override
	String getHTMLResult(ServerLogWindow parent, Operations operations)
	{
		// At most MAX_STATEMENTS profiles come back, so the list never grows past five entries.
		ArrayList<SQLTab.StatementProfileAndIndex> profiles = parent.getMostBlockedStatementProfiles(MAX_STATEMENTS, -1);
		if (profiles.isEmpty())
			return paragraph(_bundle.get("ANALYSIS_TAB_SUMMARY_BLOCKING_OK"));
		StringBuilder sb = new StringBuilder(paragraph(_bundle.get("ANALYSIS_TAB_SUMMARY_BLOCKING_INTRO", profiles.size())));
		sb.append("<ul>");
		for (SQLTab.StatementProfileAndIndex p : profiles)
		{
			// For index 3 the link is selectProfile=3; the SQL is escaped because it may contain
			// characters such as < or &.
			sb.append("<li><a href='").append(buildURL("selectProfile", Integer.toString(p.index))).append("'>")
				.append(HTMLUtil.escape(OperationRenderer.formatSQLForTitle(p.profile.sql))).append("</a> ")
				.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_BLOCKED_TIME_LABEL", Operation.formatElapsedTime(p.profile.totalBlockedTime))))
				.append("</li>");
		}
		sb.append("</ul>");
		return sb.toString();
	}
}
