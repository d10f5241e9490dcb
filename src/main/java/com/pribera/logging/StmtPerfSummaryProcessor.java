/*
 * Keeps the server's per-statement, per-plan performance statistics in two insertion-ordered maps:
 * statements by statement hash and plans by plan hash, with each plan also listed under its
 * statement. Callers feed it through addStatement, addPlan and addOrUpdateTopKData, then call
 * notifyUpdateCompleted so listeners refresh on the Swing event thread. Readers use
 * getAllStatements, getPlansForStatement and getPlanText. Every non-private method that touches
 * the maps, apart from the reading constructor, synchronizes on the processor, so feeding and
 * reading may run on different threads. serialize and the ObjectReader constructor write and read
 * the same field sequence.
 */
package com.pribera.logging;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import javax.swing.SwingUtilities;

/**
 * The statement performance summary: for each statement the server kept statistics for, the plans
 * it ran with and their execution statistics. ETDProcessor refreshes it from the server; it is
 * kept in the operations file as a SQLAProfiler_StmtPerfSummary trace (see serialize).
 */
class StmtPerfSummaryProcessor
{
	/**
	 * Told, on the event dispatch thread, when a refresh has completed.
	 */
	interface Listener
	{
		void refresh();
	}

	/**
	 * Statistics of one plan; the double fields are seconds and the UTC fields are epoch
	 * milliseconds, 0 when the server sent no timestamp.
	 */
	static class PlanData
	{
		final long planHash;
		final long stmtHash;
		double totalExec;
		double totalSquaredExec;
		double maxExec;
		long maxExecUpdatedUTC;
		double totalBlocking;
		double maxBlocking;
		long numExec;
		long totalNumRows;
		long lastUpdatedUTC;
		String planText;

		PlanData(long planHash, long stmtHash)
		{
			this.planHash = planHash;
			this.stmtHash = stmtHash;
		}

		/** Mean execution time in seconds */
		double averageExec()
		{
			// A plan with no executions averages 0 instead of the NaN that 0/0 would give, so it
			// sorts after plans with positive means.
			return numExec == 0 ? 0 : totalExec / numExec;
		}
	}

	static class StatementData
	{
		final long stmtHash;
		String sql;
		/**
		 * Filled only by getPlan when a plan hash is first seen, so each plan appears here once.
		 */
		private final ArrayList<PlanData> _plans = new ArrayList<PlanData>();

		StatementData(long stmtHash)
		{
			this.stmtHash = stmtHash;
		}

		/**
		 * The statement's plans, slowest (by mean execution time) first.
		 */
		PlanData[] getPlans()
		{
			PlanData[] plans = _plans.toArray(new PlanData[0]);
			// Sorts a copy, so the stored order is untouched; for example, means of 0.2, 1.5 and
			// 0.7 come back as 1.5, 0.7, 0.2.
			Arrays.sort(plans, (a, b) -> Double.compare(b.averageExec(), a.averageExec()));
			return plans;
		}
	}

	/**
	 * Insertion order lets serialize write statements, and getAllStatements return them, in the
	 * order they were first seen.
	 */
	private final LinkedHashMap<Long, StatementData> _statements = new LinkedHashMap<Long, StatementData>();
	/**
	 * Keyed by plan hash alone; a plan hash that arrives again under another statement hash reuses
	 * the first entry and stays under its first statement.
	 */
	private final LinkedHashMap<Long, PlanData> _plans = new LinkedHashMap<Long, PlanData>();
	private final ArrayList<Listener> _listeners = new ArrayList<Listener>();

	StmtPerfSummaryProcessor()
	{
	}

	/**
	 * Reads what serialize wrote.
	 */
	StmtPerfSummaryProcessor(ObjectReader r) throws IOException
	{
		// The order must match serialize exactly: the statement count and entries, then the plan
		// count and each plan's fields.
		int statementCount = r.readInt();
		for (int i = 0; i < statementCount; i++)
			addStatement(r.readLong(), r.readString());
		int planCount = r.readInt();
		for (int i = 0; i < planCount; i++)
		{
			long stmtHash = r.readLong();
			long planHash = r.readLong();
			PlanData plan = getPlan(planHash, stmtHash);
			// Doubles are stored as their raw bit patterns through readLong and writeLong, so
			// values round-trip without loss.
			plan.totalExec = Double.longBitsToDouble(r.readLong());
			plan.totalSquaredExec = Double.longBitsToDouble(r.readLong());
			plan.maxExec = Double.longBitsToDouble(r.readLong());
			plan.maxExecUpdatedUTC = r.readLong();
			plan.totalBlocking = Double.longBitsToDouble(r.readLong());
			plan.maxBlocking = Double.longBitsToDouble(r.readLong());
			plan.numExec = r.readLong();
			plan.totalNumRows = r.readLong();
			plan.lastUpdatedUTC = r.readLong();
			plan.planText = r.readString();
		}
	}

	/**
	 * Synchronized so a refresh cannot change the maps mid-write, which would make the written
	 * counts disagree with the entries that follow them.
	 */
	synchronized void serialize(ObjectWriter w) throws IOException
	{
		w.writeInt(_statements.size());
		for (StatementData stmt : _statements.values())
		{
			w.writeLong(stmt.stmtHash);
			w.writeString(stmt.sql);
		}
		w.writeInt(_plans.size());
		for (PlanData plan : _plans.values())
		{
			w.writeLong(plan.stmtHash);
			w.writeLong(plan.planHash);
			w.writeLong(Double.doubleToLongBits(plan.totalExec));
			w.writeLong(Double.doubleToLongBits(plan.totalSquaredExec));
			w.writeLong(Double.doubleToLongBits(plan.maxExec));
			w.writeLong(plan.maxExecUpdatedUTC);
			w.writeLong(Double.doubleToLongBits(plan.totalBlocking));
			w.writeLong(Double.doubleToLongBits(plan.maxBlocking));
			w.writeLong(plan.numExec);
			w.writeLong(plan.totalNumRows);
			w.writeLong(plan.lastUpdatedUTC);
			w.writeString(plan.planText);
		}
	}

	private StatementData getStatement(long stmtHash)
	{
		StatementData stmt = _statements.get(stmtHash);
		if (stmt == null)
		{
			stmt = new StatementData(stmtHash);
			_statements.put(stmtHash, stmt);
		}
		return stmt;
	}

	private PlanData getPlan(long planHash, long stmtHash)
	{
		PlanData plan = _plans.get(planHash);
		if (plan == null)
		{
			plan = new PlanData(planHash, stmtHash);
			_plans.put(planHash, plan);
			// The plan is added to its statement's list only when it is first seen, which keeps
			// that list free of duplicates. The statement is created on demand if its text has not
			// arrived yet.
			getStatement(stmtHash)._plans.add(plan);
		}
		return plan;
	}

	/**
	 * Times are in seconds; timestamps are UTC and may be null.
	 */
	synchronized void addOrUpdateTopKData(long stmtHash, long planHash, double totalExec, double totalSquaredExec, double maxExec,
		Timestamp maxExecUpdatedUTC, double totalBlocking, double maxBlocking, long numExec, long totalNumRows, Timestamp lastUpdatedUTC)
	{
		PlanData plan = getPlan(planHash, stmtHash);
		plan.totalExec = totalExec;
		plan.totalSquaredExec = totalSquaredExec;
		plan.maxExec = maxExec;
		// A null timestamp is stored as 0.
		plan.maxExecUpdatedUTC = maxExecUpdatedUTC == null ? 0 : maxExecUpdatedUTC.getTime();
		plan.totalBlocking = totalBlocking;
		plan.maxBlocking = maxBlocking;
		plan.numExec = numExec;
		plan.totalNumRows = totalNumRows;
		plan.lastUpdatedUTC = lastUpdatedUTC == null ? 0 : lastUpdatedUTC.getTime();
	}

	synchronized void addStatement(long stmtHash, String sql)
	{
		// Replaces the text of a statement that already exists and keeps its plans.
		getStatement(stmtHash).sql = sql;
	}

	synchronized void addPlan(long planHash, long stmtHash, String planText)
	{
		getPlan(planHash, stmtHash).planText = planText;
	}

	synchronized void clear()
	{
		// Listeners survive a clear.
		_statements.clear();
		_plans.clear();
	}

	synchronized boolean isEmpty()
	{
		// getPlan always creates the plan's statement, and clear empties both maps, so an empty
		// statement map also means there are no plans.
		return _statements.isEmpty();
	}

	synchronized StatementData[] getAllStatements()
	{
		// A snapshot array, so callers can iterate it while a refresh adds statements; the
		// StatementData objects themselves are shared.
		return _statements.values().toArray(new StatementData[0]);
	}

	/**
	 * The plans of the statement with exactly this text, slowest first; null if the summary has no
	 * such statement.
	 */
	synchronized PlanData[] getPlansForStatement(String sql)
	{
		for (StatementData stmt : _statements.values())
		{
			// A linear scan, and the first statement with equal text wins; because equals is
			// called on the argument, a statement with no text yet never matches.
			if (sql.equals(stmt.sql))
				return stmt.getPlans();
		}
		return null;
	}

	synchronized String getPlanText(long planHash)
	{
		PlanData plan = _plans.get(planHash);
		return plan == null ? null : plan.planText;
	}

	synchronized void addListener(Listener listener)
	{
		_listeners.add(listener);
	}

	synchronized void removeListener(Listener listener)
	{
		_listeners.remove(listener);
	}

	void notifyUpdateCompleted()
	{
		final Listener[] listeners;
		synchronized (this)
		{
			// Copying under the lock and notifying outside it lets listeners be added or removed
			// while a notification is pending.
			listeners = _listeners.toArray(new Listener[0]);
		}
		// Listeners run later on the event dispatch thread, not on the caller's thread.
		SwingUtilities.invokeLater(() -> {
			for (Listener l : listeners)
				l.refresh();
		});
	}
}
