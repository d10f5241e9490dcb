package com.welredex.errorreporting;

import java.io.File;

/**
 * Knows where error reports are kept: one directory per vendor in the user's home directory.
 */
class ErrorReportingServiceClient
{
	private static final String DIRECTORY_NAME = ".errorreports";
	private static final String REPORT_SUFFIX = ".err.xml";

	/**
	 * Returns the report directory of the vendor, ending with a separator.
	 *
	 * @param vendor the vendor name without spaces, or "" for reports of no vendor
	 */
	static String getErrorReportDirectoryName(final String vendor)
	{
		String name = DIRECTORY_NAME;
		// For the vendor "Tools" the name is ".errorreports-Tools". For "" it stays
		// ".errorreports".
		if (vendor.length() > 0)
			name += "-" + vendor;
		return System.getProperty("user.home") + File.separator + name + File.separator;
	}

	/**
	 * Returns the XML report files waiting in the vendor's report directory, or null if there is
	 * no such directory.
	 */
	static File[] getUploadFiles(final String vendor)
	{
		// Spaces are removed first, so "My Tools" and "MyTools" share one directory. listFiles
		// gives null when the path is no readable directory.
		return new File(getErrorReportDirectoryName(vendor.replaceAll(" ", ""))).listFiles(
				(dir, name) -> name.endsWith(REPORT_SUFFIX));
	}
}
