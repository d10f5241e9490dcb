/*
 * Keeps one fixed table of option names and defaults and exposes it three ways: as a fresh list,
 * as a name-to-default map, and as a membership test that ignores case.
 */
package com.pribera.logging;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The connection options that change how the server runs a connection's statements ("control
 * properties"), with their default values. The profiler logs them for each connection and reports
 * those that differ from the default.
 */
class SAConnectionProperties
{
	/**
	 * Immutable pair of an option name and its default, kept as the text the server reports.
	 */
	static class SAConnectionProperty
	{
		final String name;
		final String defaultValue;

		SAConnectionProperty(String name, String defaultValue)
		{
			this.name = name;
			this.defaultValue = defaultValue;
		}
	}

	/**
	 * getControlProperties returns the entries in this order.
	 */
	private static final SAConnectionProperty[] CONTROL_PROPERTIES = {
		new SAConnectionProperty("ansinull", "On"),
		new SAConnectionProperty("blocking", "On"),
		new SAConnectionProperty("blocking_timeout", "0"),
		new SAConnectionProperty("chained", "On"),
		new SAConnectionProperty("close_on_endtrans", "On"),
		new SAConnectionProperty("cooperative_commits", "On"),
		new SAConnectionProperty("delayed_commits", "Off"),
		new SAConnectionProperty("isolation_level", "0"),
		new SAConnectionProperty("lock_rejected_rows", "Off"),
		new SAConnectionProperty("max_query_tasks", "0"),
		new SAConnectionProperty("optimization_goal", "All-rows"),
		new SAConnectionProperty("optimization_level", "9"),
		new SAConnectionProperty("optimization_workload", "Mixed"),
		new SAConnectionProperty("priority", "Normal"),
		new SAConnectionProperty("wait_for_commit", "Off"),
	};

	static ArrayList<SAConnectionProperty> getControlProperties()
	{
		// A new list on each call, so callers may reorder or trim it without changing the table;
		// the entries themselves are shared.
		ArrayList<SAConnectionProperty> list = new ArrayList<SAConnectionProperty>();
		for (SAConnectionProperty p : CONTROL_PROPERTIES)
			list.add(p);
		return list;
	}

	/**
	 * Property name to default value.
	 */
	static Hashtable<String, String> getControlPropertyDefaults()
	{
		// Lookups in this map are case-sensitive, unlike isControlProperty: "Blocking" gets null
		// here but true there.
		Hashtable<String, String> defaults = new Hashtable<String, String>();
		for (SAConnectionProperty p : CONTROL_PROPERTIES)
			defaults.put(p.name, p.defaultValue);
		return defaults;
	}

	static boolean isControlProperty(String name)
	{
		for (SAConnectionProperty p : CONTROL_PROPERTIES)
		{
			// Linear scan over the fifteen entries; null or unknown names fall through to false.
			if (p.name.equalsIgnoreCase(name))
				return true;
		}
		return false;
	}
}
