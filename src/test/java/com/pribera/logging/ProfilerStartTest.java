/*
 * Starts the profiler's main class in a child JVM and checks how it handles command-line options.
 * The version option writes the version text to standard output and exits 0. An unknown option
 * exits 1 and writes its own name and the usage text to standard error.
 */
package com.pribera.logging;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The start command's options, run as a separate program.
 */
class ProfilerStartTest
{
	private static Process run(String... args) throws Exception
	{
		// The classpath is the folder or jar that Profiler was loaded from, so the child JVM runs
		// the same compiled classes as the test.
		String classes = new File(Profiler.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		String[] command = new String[args.length + 5];
		command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		command[1] = "-Djava.awt.headless=true";
		command[2] = "-cp";
		command[3] = classes;
		command[4] = Profiler.class.getName();
		System.arraycopy(args, 0, command, 5, args.length);
		Process p = new ProcessBuilder(command).start();
		p.waitFor();
		return p;
	}

	@Test
	void versionPrintsTheVersionAndAnUnknownOptionPrintsTheUsage() throws Exception
	{
		Process version = run("-version");
		assertEquals(0, version.exitValue());
		assertEquals(AboutBox.getVersionText(), new String(version.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim());

		Process unknown = run("-bogus");
		assertEquals(1, unknown.exitValue());
		String err = new String(unknown.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(err.contains("-bogus"), err);
		assertTrue(err.contains(LoggingBundle.getBundle().get("CMD_LINE_USAGE").trim()), err);
	}
}
