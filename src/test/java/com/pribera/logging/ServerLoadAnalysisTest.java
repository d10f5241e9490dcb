/*
 * Feeds an open Operations log with server task operations and statistics trace operations, then
 * checks what it derives from them. Overlapping tasks give one reduced-performance interval whose
 * end follows the last task to finish. KPIProcessor turns the statistics samples into CPU-bound
 * and worker-bound intervals. Each test opens a fresh temporary .sqlap file before it runs and
 * closes it afterwards.
 */
package com.pribera.logging;

import static com.pribera.logging.ProfilerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What Operations and KPIProcessor make of the server's task and statistics records while
 * logging: the reduced-performance intervals and the bound intervals of the Analysis tab.
 */
class ServerLoadAnalysisTest
{
	private Operations _ops;

	@BeforeEach
	void open() throws Exception
	{
		File file = Files.createTempFile("load", ".sqlap").toFile();
		file.deleteOnExit();
		// In both tests the server's task and trace operations go on connection 0, and the user
		// statement goes on connection 1.
		_ops = new Operations(false);
		_ops.open(file, null);
	}

	@AfterEach
	void close()
	{
		_ops.close();
	}

	@Test
	void reducedPerformanceIntervalEndsWhenTheLastOfItsRunningTasksEnds()
	{
		InternalServerOperation checkpoint = new InternalServerOperation(_ops, BASE, "SYS_Task_CheckpointBegin", null);
		InternalServerOperation cleaner = new InternalServerOperation(_ops, BASE + 10, "SYS_Task_DBCleanerBegin", null);
		_ops.addOperation(0, checkpoint);
		_ops.addOperation(0, cleaner);
		_ops.setEndTime(0, checkpoint, BASE + 50);
		// The checkpoint runs from BASE to BASE+50 and the cleaner starts at BASE+10, so they
		// share one interval. That interval stays open while the cleaner still runs, which is why
		// its end lies past BASE+50.
		SuboptimalPerformanceInterval[] intervals = _ops.getSuboptimalPerformanceIntervals(0, 0);
		assertEquals(1, intervals.length);
		assertTrue(intervals[0].getEndTime() > BASE + 50);
		_ops.setEndTime(0, cleaner, BASE + 80);
		// The interval fetched before the cleaner ended is checked again: once the last running
		// task ends, that same object reports the end BASE+80.
		assertEquals(BASE + 80, intervals[0].getEndTime());
		InternalServerOperation backup = new InternalServerOperation(_ops, BASE + 200, "SYS_Task_BackupBegin", null);
		_ops.addOperation(0, backup);
		_ops.setEndTime(0, backup, BASE + 300);
		// The backup starts at BASE+200, after both earlier tasks ended, so it opens a second
		// interval.
		assertEquals(2, _ops.getSuboptimalPerformanceIntervals(0, 0).length);
	}

	@Test
	void statisticsSamplesGiveTheCpuAndWorkerBoundIntervals()
	{
		// Each pair is a cpu percentage and a count of unscheduled requests, sampled every 5000 ms
		// from BASE. The expectations treat each sample as covering the 5000 ms before it. So 95
		// and 97, at BASE+5000 and BASE+10000, give the CPU interval BASE to BASE+10000. The 92 at
		// BASE+20000 starts a second interval at BASE+15000.
		int[][] samples = { { 10, 0 }, { 95, 0 }, { 97, 2 }, { 20, 0 }, { 92, 0 } };
		for (int i = 0; i < samples.length; i++)
		{
			Properties p = new Properties();
			p.setProperty("cpu", Integer.toString(samples[i][0]));
			p.setProperty("unschReq", Integer.toString(samples[i][1]));
			_ops.addOperation(0, new UserTraceOperation(_ops, BASE + i * 5000, ETDProcessor.BASIC_STATS_TRACE_EVENT_NAME, p));
		}
		// Gives the log a user statement that spans the whole sampled period, from BASE to
		// BASE+20000.
		ExecuteStatementOperation select = new ExecuteStatementOperation(_ops, BASE, "select 1");
		_ops.addOperation(1, select);
		_ops.setEndTime(1, select, BASE + 20000);
		KPIProcessor kpi = new KPIProcessor(_ops);
		ArrayList<KPIProcessor.Interval> cpu = kpi.getBoundIntervals(KPIProcessor.Kind.CPU, 5);
		assertEquals(2, cpu.size());
		assertEquals(BASE, cpu.get(0).start);
		assertEquals(BASE + 10000, cpu.get(0).end);
		assertEquals(BASE + 15000, cpu.get(1).start);
		ArrayList<KPIProcessor.Interval> workers = kpi.getBoundIntervals(KPIProcessor.Kind.WORKER, 5);
		assertEquals(1, workers.size());
		// The only sample with waiting requests is the 2 at BASE+10000. It yields the worker-bound
		// interval from BASE+5000 to BASE+10000.
		assertEquals(BASE + 5000, workers.get(0).start);
		assertEquals(BASE + 10000, workers.get(0).end);
	}
}
