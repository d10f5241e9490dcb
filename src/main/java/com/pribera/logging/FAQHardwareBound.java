package com.pribera.logging;

/**
 * Is performance limited by the server's hardware? Lists the longest intervals in which the
 * server was bound by its CPU, as KPIProcessor finds them; each links to its time range.
 */
class FAQHardwareBound extends FAQ
{
	FAQHardwareBound(int index)
	{
		super(index);
	}

	@Override
	String getTitle()
	{
		return _bundle.get("ANALYSIS_TAB_SUMMARY_HARDWARE_HEADING");
	}

	@Override
	boolean isConfigurable()
	{
		return false;
	}

	@Override
	String getHTMLResult(ServerLogWindow parent, Operations operations)
	{
		// Uses the same rendering as FAQWorkerBound; only the CPU kind, the preset named in the
		// links and the bundle keys differ.
		return FAQWorkerBound.boundIntervalsHTML(parent, KPIProcessor.Kind.CPU, "presetCPUDiskNetwork", "ANALYSIS_TAB_SUMMARY_HARDWARE_OK",
			"ANALYSIS_TAB_SUMMARY_HARDWARE_INTRO", "ANALYSIS_TAB_SUMMARY_HARDWARE_INTRO2", "ANALYSIS_TAB_SUMMARY_HARDWARE_CPU_BOUND",
			"ANALYSIS_TAB_SUMMARY_HARDWARE_BOUND_STARTS_LABEL");
	}
}
