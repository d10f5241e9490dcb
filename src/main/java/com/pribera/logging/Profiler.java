/*
 * Parses the command line into option IDs, builds either a log file or a connection description
 * from them, and opens the main window on the Swing event thread. A parse error prints the
 * parser's message and the usage text and exits with status 1. The -version option prints the
 * version text and returns before any window opens. -? or any ID the switch does not list prints
 * the usage and returns.
 */
package com.pribera.logging;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.UIUtils;

import java.io.File;

import javax.swing.SwingUtilities;

/**
 * The start of the profiler: reads the options the bundle's CMD_LINE_USAGE names and opens the
 * main window on the event thread, on the file given with -f, or connected with the parameters
 * given with -c, or empty.
 */
public class Profiler
{
	/**
	 * These IDs are what CommandLineParser hands back through getID, and the switch in main
	 * matches on them.
	 */
	private static final int OPT_CONNECT = 0;
	private static final int OPT_FILE = 1;
	private static final int OPT_VERSION = 2;

	/**
	 * The second value is 1 for the two options whose value main reads with getValue, and 0 for
	 * -version.
	 */
	private static final CommandLineOptionMetaData[] OPTIONS = {
		new CommandLineOptionMetaData("c", 1, OPT_CONNECT),
		new CommandLineOptionMetaData("f", 1, OPT_FILE),
		new CommandLineOptionMetaData("version", 0, OPT_VERSION)
	};

	public static void main(String[] args)
	{
		LoggingBundleBase bundle = LoggingBundle.getBundle();
		CommandLineOption[] options;
		try
		{
			options = CommandLineParser.parse("sqlaprofiler", args, OPTIONS);
		}
		catch (IllegalArgumentException ex)
		{
			System.err.println(ex.getMessage());
			System.err.print(bundle.get("CMD_LINE_USAGE"));
			System.exit(1);
			// System.exit gives the compiler no sign that it ends the method, so this return is
			// what lets options count as assigned below.
			return;
		}

		String connectionString = null;
		String file = null;
		// Options are handled in order, so a repeated -c or -f keeps the last value, and -version
		// or -? ends main at its position.
		for (CommandLineOption option : options)
		{
			switch (option.getID())
			{
				case OPT_CONNECT:
					connectionString = option.getValue();
					break;
				case OPT_FILE:
					file = option.getValue();
					break;
				case OPT_VERSION:
					System.out.println(AboutBox.getVersionText());
					return;
				default:
					// -?
					System.out.print(bundle.get("CMD_LINE_USAGE"));
					return;
			}
		}

		// Both locals are final so the lambda below can capture them.
		final File logFile = file == null ? null : new File(file);
		final ASAConnectionInfo info;
		if (connectionString == null)
			info = null;
		else
		{
			info = new ASAConnectionInfo();
			info.mergeConnectionString(connectionString);
		}
		SwingUtilities.invokeLater(() -> {
			UIUtils.installLookAndFeel();
			// When both -f and -c are given, the file wins and the connection info is built but
			// never used; with neither, open gets a null info.
			if (logFile != null)
				ServerLogWindow.open(logFile, true);
			else
				ServerLogWindow.open(info, true);
		});
	}
}
