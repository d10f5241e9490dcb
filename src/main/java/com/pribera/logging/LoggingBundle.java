package com.pribera.logging;

import java.util.ResourceBundle;

/**
 * English texts of the profiler.
 */
public class LoggingBundle extends LoggingBundleBase
{
	static LoggingBundleBase getBundle()
	{
		return (LoggingBundleBase)ResourceBundle.getBundle(LoggingBundle.class.getName());
	}

	@Override
	protected Object[][] getContents()
	{
		return _contents;
	}

	static final Object[][] _contents = {
//CONTENTS
	};
}
