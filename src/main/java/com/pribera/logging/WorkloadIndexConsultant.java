/*
 * Builds an Index Consultant workload from the logged operations that pass the window's filter,
 * keeping only texts that begin with select, update, delete or insert, and opens the wizard with
 * them. It shows a warning instead when the workload is empty or the database version cannot be
 * read.
 */
package com.pribera.logging;

import com.sybase.indexConsultant.IndexWizard;
import com.sybase.util.SybOptionPane;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashSet;

/**
 * Runs the Index Consultant on the workload: the distinct statement texts of the logged
 * operations that the current filter lets through.
 */
class WorkloadIndexConsultant
{
	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

	static void create(ServerLogWindow window, Operations operations, Connection connection, String[] initialDirectory)
	{
		ParsedFilter filter = window.getParsedFilter();
		// The linked set drops repeated texts while keeping first-seen order.
		LinkedHashSet<String> statements = new LinkedHashSet<String>();
		int count = operations == null ? 0 : operations.getOperationCount();
		long executions = 0;
		for (int i = 0; i < count; i++)
		{
			Operation op = operations.getOperation(i);
			String sql = SQLTab.getSQL(op);
			if (sql == null || (filter != null && !filter.matches(op)))
				continue;
			String trimmed = sql.trim();
			String lower = trimmed.toLowerCase();
			// The test is case-insensitive on the trimmed text, so leading whitespace or
			// upper-case keywords still match.
			if (lower.startsWith("select") || lower.startsWith("update") || lower.startsWith("delete") || lower.startsWith("insert"))
			{
				statements.add(trimmed);
				// Counts every matching execution, duplicates included, so it can exceed the
				// number of distinct statements.
				executions++;
			}
		}
		if (statements.isEmpty())
		{
			SybOptionPane.showMessageDialog(window, _bundle.get("WORKLOAD_INDEX_CONSULTANT_ERR_EMPTY_WORKLOAD"),
				_bundle.get("WORKLOAD_INDEX_CONSULTANT_TITLE"), SybOptionPane.WARNING_MESSAGE);
			return;
		}
		int dbMajorVersion = 0;
		try
		{
			dbMajorVersion = connection.getMetaData().getDatabaseMajorVersion();
		}
		catch (SQLException ex)
		{
			SybOptionPane.showMessageDialog(window, _bundle.get("INDEX_CONSULTANT_ERR_CANT_GET_DB_VERSION"),
				_bundle.get("WORKLOAD_INDEX_CONSULTANT_TITLE"), SybOptionPane.WARNING_MESSAGE);
			return;
		}
		// The statements are passed as one script, each ending in a semicolon.
		IndexWizard.create(window, connection, String.join(";\n", statements) + ";", initialDirectory, 1, executions, dbMajorVersion);
	}
}
