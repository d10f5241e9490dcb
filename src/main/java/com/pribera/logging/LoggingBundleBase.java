package com.pribera.logging;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;

/**
 * Base of the profiler's message tables: LoggingBundle holds the English texts, the translated
 * tables (LoggingBundle_zh) extend this class with the same keys.
 */
abstract class LoggingBundleBase extends ListResourceBundle
{
	/**
	 * The text of the key with the arguments put in by SybMessageFormat; throws
	 * MissingResourceException for an unknown key.
	 */
	String get(String key, Object... args)
	{
		// The text goes through SybMessageFormat even when there are no arguments.
		return SybMessageFormat.format(getString(key), args);
	}
}
