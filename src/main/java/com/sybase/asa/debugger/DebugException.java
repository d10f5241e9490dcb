package com.sybase.asa.debugger;

public class DebugException extends Exception {

	public DebugException(String msg) { _msg = msg; }
	public DebugException(Throwable t) { actualException = t;}
	/**
	 * Wraps either a plain message or an underlying throwable and prefers the throwable's text.
	 */
	public String toString() 
	{ 
		String us;
		if(actualException!=null)
		{
			us = actualException.toString();
			String msg = actualException.getMessage();
			if(us!=null && msg!=null) // make sure there is message in exception
			{
				// By default, Throwable's toString looks like
				// getName() + ": " + getMessage() 
				// which should be the info user want to know.
				// Sometimes, the exception like java.net.NoRouteToHostException,
				// there is no ':' in its toString result, and there is 
				// no additional information user can get, this is bad.
				int i= us.indexOf(msg);//if i is -1, means default toString doesn't contain message
				if(i==-1)
				{	
					us += ":"+msg;
				}
			}
		}
		else
		{
			us = _msg;
		}
		return us; 
	}

	/**
	 * Set only by the String constructor; it is not passed to Exception, so getMessage does not
	 * return it.
	 */
	private String _msg;
	Throwable actualException;
	
}
