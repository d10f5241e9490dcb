package com.pribera.logging;

/**
 * A trace event that can be logged, with the severity its operations get.
 */
class TraceEvent
{
	final String eventName;
	/**
	 * Both fields are final; an event cannot change once built.
	 */
	final int severity;

	TraceEvent(String eventName, int severity)
	{
		this.eventName = eventName;
		this.severity = severity;
	}
}
