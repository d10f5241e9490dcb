package com.pribera.logging;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Maps the table and mutex/semaphore IDs named by blocking records to their names. IDs are
 * collected while logging and looked up on the server in one go (lookupObjectIDs); the map is
 * kept in the operations file as a SQLAProfiler_ObjectIDToNameMap trace (see serialize).
 */
class ObjectIDToNameMap
{
	static class TableInfo
	{
		final String owner;
		final String table;

		TableInfo(String owner, String table)
		{
			this.owner = owner;
			this.table = table;
		}
	}

	static class MutexSemaphoreInfo
	{
		final String owner;
		final String name;

		MutexSemaphoreInfo(String owner, String name)
		{
			this.owner = owner;
			this.name = name;
		}
	}

	private HashMap<Integer, TableInfo> _tables = new HashMap<Integer, TableInfo>();
	private HashMap<Integer, MutexSemaphoreInfo> _mutexSemaphores = new HashMap<Integer, MutexSemaphoreInfo>();
	private HashSet<Integer> _pendingTableIDs = new HashSet<Integer>();
	private HashSet<Integer> _pendingMutexSemaphoreIDs = new HashSet<Integer>();

	ObjectIDToNameMap()
	{
	}

	/**
	 * Reads what serialize wrote: one line per object, "T" or "M", ID, owner and name separated
	 * by tabs. Lines of another form are skipped.
	 */
	ObjectIDToNameMap(String serialized)
	{
		// An empty string gives one empty line, which is skipped.
		for (String line : serialized.split("\n"))
		{
			// The limit of -1 keeps trailing empty fields, so a line with an empty name still has
			// four parts.
			String[] parts = line.split("\t", -1);
			if (parts.length != 4)
				continue;
			try
			{
				int id = Integer.parseInt(parts[1]);
				if (parts[0].equals("T"))
					_tables.put(id, new TableInfo(parts[2], parts[3]));
				else if (parts[0].equals("M"))
					_mutexSemaphores.put(id, new MutexSemaphoreInfo(parts[2], parts[3]));
			}
			catch (NumberFormatException ex)
			{
				// skip the line
			}
		}
	}

	String serialize()
	{
		StringBuilder sb = new StringBuilder();
		// Owners and names are written as they are. The format relies on them holding no tab or
		// newline, and a null is written as the text "null".
		for (Integer id : _tables.keySet())
		{
			TableInfo ti = _tables.get(id);
			sb.append("T\t").append(id).append('\t').append(ti.owner).append('\t').append(ti.table).append('\n');
		}
		for (Integer id : _mutexSemaphores.keySet())
		{
			MutexSemaphoreInfo mi = _mutexSemaphores.get(id);
			sb.append("M\t").append(id).append('\t').append(mi.owner).append('\t').append(mi.name).append('\n');
		}
		return sb.toString();
	}

	void addTableID(int id)
	{
		// Already resolved IDs are not queued; the set drops duplicates.
		if (!_tables.containsKey(id))
			_pendingTableIDs.add(id);
	}

	void addMutexSemaphoreID(int id)
	{
		if (!_mutexSemaphores.containsKey(id))
			_pendingMutexSemaphoreIDs.add(id);
	}

	/**
	 * Looks up the names of the IDs added since the last call through the statement's connection.
	 * IDs the server does not know, or that a failing lookup leaves, stay unresolved and are not
	 * asked again.
	 */
	void lookupObjectIDs(Statement statement)
	{
		try
		{
			if (!_pendingTableIDs.isEmpty())
			{
				try (PreparedStatement ps = statement.getConnection().prepareStatement(
					"select u.user_name, t.table_name from SYS.SYSTAB t join SYS.SYSUSER u on u.user_id = t.creator where t.table_id = ?"))
				{
					// One prepared statement serves every ID; only the parameter changes between
					// queries.
					for (Integer id : _pendingTableIDs)
					{
						ps.setInt(1, id);
						try (ResultSet rs = ps.executeQuery())
						{
							// An ID the server does not know gets no entry, so lookupTable returns
							// null for it.
							if (rs.next())
								_tables.put(id, new TableInfo(rs.getString(1), rs.getString(2)));
						}
					}
				}
			}
			// An SQLException in the table lookups skips these lookups as well.
			if (!_pendingMutexSemaphoreIDs.isEmpty())
			{
				try (PreparedStatement ps = statement.getConnection().prepareStatement(
					"select u.user_name, m.name from SYS.SYSMUTEXSEMAPHORE m join SYS.SYSUSER u on u.user_id = m.creator where m.object_id = ?"))
				{
					for (Integer id : _pendingMutexSemaphoreIDs)
					{
						ps.setInt(1, id);
						try (ResultSet rs = ps.executeQuery())
						{
							if (rs.next())
								_mutexSemaphores.put(id, new MutexSemaphoreInfo(rs.getString(1), rs.getString(2)));
						}
					}
				}
			}
		}
		catch (SQLException ex)
		{
			// the names stay unknown
		}
		finally
		{
			// Cleared even after a failure, so failed IDs are not retried. addTableID queues such
			// an ID again, because only resolved IDs are skipped there.
			_pendingTableIDs.clear();
			_pendingMutexSemaphoreIDs.clear();
		}
	}

	/**
	 * Null if the ID has not been resolved.
	 */
	TableInfo lookupTable(int id)
	{
		return _tables.get(id);
	}

	MutexSemaphoreInfo lookupMutexSemaphore(int id)
	{
		return _mutexSemaphores.get(id);
	}
}
