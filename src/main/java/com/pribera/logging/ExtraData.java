package com.pribera.logging;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.JDBCDrivers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The database schema (SQL that creates the tables, without their data) that a profiling
 * session may keep in the operations file for support, as a SQLAProfiler_ExtraData trace.
 */
class ExtraData
{
	/**
	 * Connects with the given information and writes the schema of the database's tables.
	 */
	static void serializeExtraData(ASAConnectionInfo connInfo, ObjectWriter writer) throws IOException
	{
		StringBuilder sql = new StringBuilder();
		// The connection is opened only for this read and is closed afterwards, even on failure.
		try (Connection connection = JDBCDrivers.connect(connInfo))
		{
			DatabaseMetaData md = connection.getMetaData();
			try (ResultSet tables = md.getTables(null, null, "%", new String[] { "TABLE" }))
			{
				while (tables.next())
				{
					String owner = tables.getString("TABLE_SCHEM");
					String table = tables.getString("TABLE_NAME");
					sql.append("CREATE TABLE \"").append(owner).append("\".\"").append(table).append("\" (\n");
					try (ResultSet columns = md.getColumns(null, owner, table, "%"))
					{
						boolean first = true;
						while (columns.next())
						{
							if (!first)
								sql.append(",\n");
							first = false;
							// Only column names, types and NOT NULL are written; sizes, defaults
							// and keys are left out.
							sql.append("    \"").append(columns.getString("COLUMN_NAME")).append("\" ").append(columns.getString("TYPE_NAME"));
							// Columns whose nullability is unknown are written as nullable.
							if (columns.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls)
								sql.append(" NOT NULL");
						}
					}
					sql.append("\n);\n\n");
				}
			}
		}
		catch (SQLException | ClassNotFoundException ex)
		{
			// Driver and SQL failures reach the caller as IOException, and nothing is written
			// then.
			throw new IOException(ex.getLocalizedMessage(), ex);
		}
		// Written only once the whole schema is built, so a failure never writes part of it.
		writer.writeString(sql.toString());
	}

	/**
	 * Writes what serializeExtraData wrote to the file.
	 */
	static void deserializeExtraData(ObjectReader reader, File file) throws IOException
	{
		String sql = reader.readString();
		// A null string gives an empty file; an existing file is overwritten.
		Files.write(file.toPath(), (sql == null ? "" : sql).getBytes(StandardCharsets.UTF_8));
	}
}
