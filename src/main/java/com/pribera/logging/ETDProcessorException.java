package com.pribera.logging;

/**
 * Profiling could not be set up or started on the server.
 */
class ETDProcessorException extends Exception
{
	ETDProcessorException(String message, Throwable cause)
	{
		// Keeps the underlying failure as the cause so its details stay reachable.
		super(message, cause);
	}
}
