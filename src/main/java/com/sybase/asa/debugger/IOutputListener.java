package com.sybase.asa.debugger;

/**
 * As the debugger prepares output from operations it can ask to have
 * its output forwarded to the user interface for processing.  Via this
 * mechanism the debugger output will be echoed to the user.
 */
public interface IOutputListener {
	/**
	 * Return false to stop listening
	 */
	boolean            AddOutputLine( String line, boolean reasonCodeValid );
}
