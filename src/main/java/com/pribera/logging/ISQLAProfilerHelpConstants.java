/*
 * Holds the string keys of three help topics; the value of each constant equals its own name.
 */
package com.pribera.logging;

public interface ISQLAProfilerHelpConstants {
	
    String HELP_SQLAPROFILER_FILTER_EXPRESSIONS = "HELP_SQLAPROFILER_FILTER_EXPRESSIONS";
    String HELP_SQLAPROFILER_TUTORIAL = "HELP_SQLAPROFILER_TUTORIAL";
    String HELP_SQLAPROFILER_ANALYZING_PERFORMANCE_PROBLEMS = "HELP_SQLAPROFILER_ANALYZING_PERFORMANCE_PROBLEMS";

}
