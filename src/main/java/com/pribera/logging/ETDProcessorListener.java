package com.pribera.logging;

import java.sql.SQLException;

/**
 * Told by ETDProcessor about problems and progress while it reads trace data.
 */
interface ETDProcessorListener
{
	/**
	 * A statement the processor ran on the server failed; profiling stops.
	 */
	void sqlFailed(SQLException ex);

	/**
	 * The processor reads trace files that were written before it caught up; position 0 ends
	 * the backlog.
	 */
	void readingETDBacklog(int etdDownloadPosition, int etdDownloadTotalCount);

	/**
	 * The server writes trace data faster than the processor reads it.
	 */
	void etdProcessorIsFallingBehind();
}
