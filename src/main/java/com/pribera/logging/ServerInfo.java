/*
 * Holds server and database properties as plain fields and converts them to and from
 * java.util.Properties text by reflecting over the declared fields, so each field's name is its
 * key. String, int, long and Date fields round-trip, with Date kept as milliseconds since the
 * epoch. The databases list is written under numbered db.* keys beside a db.count entry. A field
 * of another type would be written through toString but not read back unless the reading
 * constructor gains a branch for it.
 */
package com.pribera.logging;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * Properties of the profiled server and database, collected when profiling starts and kept in
 * the operations file as a SQLAProfiler_ServerInfo trace (see serialize).
 */
class ServerInfo
{
	/**
	 * One database running on the server.
	 */
	static class DatabaseInfo
	{
		final String name;
		final String fileName;
		final String logFileName;
		final int pageSize;

		DatabaseInfo(String name, String fileName, String logFileName, int pageSize)
		{
			this.name = name;
			this.fileName = fileName;
			this.logFileName = logFileName;
			this.pageSize = pageSize;
		}
	}

	/** When the information was collected */
	Date timestamp = new Date();

	String autoMultiprogrammingLevel;
	String commandLine;
	String currentMultiprogrammingLevel;
	String isNetworkServer;
	String serverLanguage;
	String machineName;
	String maxMultiprogrammingLevel;
	String minMultiprogrammingLevel;
	String cpuArchitecture;
	String numLogicalProcessors;
	String numLogicalProcessorsUsed;
	String numPhysicalProcessors;
	String numPhysicalProcessorsUsed;
	String operatingSystem;
	String softwareArchitecture;
	String serverVersion;
	String serverEdition;
	String serverName;
	String startTime;
	String tempDir;
	String accentSensitive;
	String caseSensitive;
	String charCharset;
	String driveBus;
	String driveModel;
	String driveType;
	String dbFileName;
	/**
	 * Declared long, so the reader parses it with Long.parseLong.
	 */
	long dbFileSize;
	String logFileName;
	String dbName;
	String ncharCharset;
	/**
	 * Declared int, so the reader parses it with Integer.parseInt.
	 */
	int pageSize;

	/**
	 * Skipped by the reflective loops and saved under its own db.* keys instead.
	 */
	ArrayList<DatabaseInfo> databases = new ArrayList<DatabaseInfo>();

	ServerInfo()
	{
	}

	/**
	 * Reads what serialize wrote; values it lacks stay unset.
	 */
	ServerInfo(String serialized)
	{
		Properties p = new Properties();
		try
		{
			p.load(new StringReader(serialized));
		}
		catch (IOException ex)
		{
			// On a read failure every field keeps its default, and timestamp stays the time this
			// object was made.
			return;
		}
		try
		{
			// Fields of DatabaseInfo are not among these, and the package-private fields can be
			// set from this class without setAccessible.
			for (Field f : ServerInfo.class.getDeclaredFields())
			{
				String value = p.getProperty(f.getName());
				if (value == null)
					continue;
				// Types are matched exactly, so boxed Integer or Long fields would not be filled.
				if (f.getType() == String.class)
					f.set(this, value);
				else if (f.getType() == long.class)
					f.setLong(this, Long.parseLong(value));
				else if (f.getType() == int.class)
					f.setInt(this, Integer.parseInt(value));
				else if (f.getType() == Date.class)
					f.set(this, new Date(Long.parseLong(value)));
			}
			// A missing count reads as 0, so no databases are added.
			int count = Integer.parseInt(p.getProperty("db.count", "0"));
			for (int i = 0; i < count; i++)
				databases.add(new DatabaseInfo(p.getProperty("db." + i + ".name"), p.getProperty("db." + i + ".file"),
					p.getProperty("db." + i + ".log"), Integer.parseInt(p.getProperty("db." + i + ".pageSize", "0"))));
		}
		catch (IllegalAccessException | NumberFormatException ex)
		{
			// keep what was read
		}
	}

	String serialize()
	{
		Properties p = new Properties();
		try
		{
			for (Field f : ServerInfo.class.getDeclaredFields())
			{
				Object value = f.get(this);
				// A Date is stored as getTime, e.g. the text of its millisecond count, which the
				// reader turns back with new Date(Long.parseLong).
				if (value instanceof Date)
					p.setProperty(f.getName(), Long.toString(((Date)value).getTime()));
				else if (value != null && !(value instanceof ArrayList))
					p.setProperty(f.getName(), value.toString());
			}
		}
		catch (IllegalAccessException ex)
		{
			throw new IllegalStateException(ex);
		}
		// Null names are omitted per database, but pageSize is always written.
		p.setProperty("db.count", Integer.toString(databases.size()));
		for (int i = 0; i < databases.size(); i++)
		{
			DatabaseInfo d = databases.get(i);
			if (d.name != null) p.setProperty("db." + i + ".name", d.name);
			if (d.fileName != null) p.setProperty("db." + i + ".file", d.fileName);
			if (d.logFileName != null) p.setProperty("db." + i + ".log", d.logFileName);
			p.setProperty("db." + i + ".pageSize", Integer.toString(d.pageSize));
		}
		StringWriter sw = new StringWriter();
		try
		{
			// store escapes keys and values so load reads them back unchanged, and load skips the
			// timestamp comment line store writes.
			p.store(sw, null);
		}
		catch (IOException ex)
		{
			throw new IllegalStateException(ex);
		}
		return sw.toString();
	}
}
