/*
 * Carries a breakpoint condition and the server's error text, which also becomes the exception
 * message.
 */
package com.sybase.asa.debugger;

public class DebugBreakpointConditionException extends DebugException
{
	private String _condition;
	private String _serverError;

	public DebugBreakpointConditionException( String condition, String serverError ){
		super( serverError );
		_condition = condition;
		_serverError = serverError;
	}

	public String getCondition(){ return _condition; }
	public String getServerError(){ return _serverError; }
}
