/*
 * Checks the filter expression language. It writes a profiler file once for the whole class, opens
 * it into a shared Operations, and compares the indexes of the operations each expression lets
 * through with fixed lists. The expectations rest on the fixture that writeSqlap produces.
 * Operations 0 to 4 all match connection 7 and user dba; 2 is a slow execute that was blocked, 3
 * is the failed one, 0 and 4 are the connect and disconnect, and 1 mentions customers. Changing
 * that fixture means changing these lists.
 */
package com.pribera.logging;

import static com.pribera.logging.ProfilerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The filter language against the operations of a profiler file.
 */
class ParsedFilterTest
{
	private static Operations _operations;

	/**
	 * Opened once before all tests and closed after the last; the tests only read from it.
	 */
	@BeforeAll
	static void open() throws Exception
	{
		File file = writeSqlap(Files.createTempFile("filter", ".sqlap").toFile());
		file.deleteOnExit();
		_operations = new Operations(false);
		_operations.open(file, null);
	}

	@AfterAll
	static void close()
	{
		_operations.close();
	}

	/** The indexes of the operations the expression lets through */
	private static List<Integer> matching(String expression)
	{
		// A fresh filter is built per call and the scan runs in index order, so the result list
		// comes out ascending.
		ParsedFilter filter = new ParsedFilter(expression);
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < _operations.getOperationCount(); i++)
		{
			if (filter.matches(_operations.getOperation(i)))
				result.add(i);
		}
		return result;
	}

	@Test
	void keywordTermsSelectByTypeTimeStateSeverityConnectionAndText()
	{
		assertEquals(List.of(2), matching("type=execute executiontime>5 s"));
		assertEquals(List.of(1, 3), matching("type=execute executiontime<5000ms"));
		assertEquals(List.of(2), matching("blockedtime>=1 s"));
		assertEquals(List.of(3), matching("state=failed"));
		// blocked means blocked now: op 2's blocking ended with it
		assertEquals(List.of(), matching("state=blocked"));
		// A hand-made execute given a row-lock blocking interval: unlike op 2 it matches
		// state=blocked, so the state reflects current blocking rather than past blocking.
		ExecuteStatementOperation waiting = new ExecuteStatementOperation(_operations, BASE, "update Products set price = 1");
		waiting.addBlockingInterval(BASE + 1, 8, BlockingInterval.ROW_LOCK, 0, 0L);
		assertTrue(new ParsedFilter("state=blocked").matches(waiting));
		assertEquals(List.of(3), matching("severity=error"));
		// severity>100 and severity=information select the same four operations, all but the
		// failed one.
		assertEquals(List.of(0, 1, 2, 4), matching("severity>100"));
		assertEquals(List.of(0, 1, 2, 4), matching("severity=information"));
		assertEquals(List.of(0, 1, 2, 3, 4), matching("connection=7 user=dba"));
		assertEquals(List.of(), matching("connection=8"));
		assertEquals(List.of(1), matching("customers"));
		// The quotes keep the two words together as one phrase term.
		assertEquals(List.of(2), matching("\"set price\""));
		// A comma list of quoted values matches an operation of either type.
		assertEquals(List.of(0, 4), matching("type=\"connect\",\"disconnect\""));
	}

	@Test
	void dateRangesSelectOperationsRunningInOrLyingWithinTheRange()
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		String from = f.format(new Date(BASE + 1000));
		String to = f.format(new Date(BASE + 2000));
		// between: running at some time in the range; from..to: starting and ending in it
		assertEquals(List.of(2), matching("between " + from + " and " + to));
		// Op 2 runs inside the one-second window but does not both start and end in it, so the
		// from..to form matches nothing.
		assertEquals(List.of(), matching("date from " + from + " to " + to));
		// The date= prefix is accepted as well; op 1 starts and ends between BASE + 10 and BASE +
		// 50.
		assertEquals(List.of(1), matching("date=from " + f.format(new Date(BASE + 10)) + " to " + f.format(new Date(BASE + 50))));
		ParsedFilter filter = new ParsedFilter("between " + from + " and " + to);
		// dateMatches answers with a Boolean: true inside the between range, false outside it, and
		// null when the expression has no date term.
		assertEquals(Boolean.TRUE, filter.dateMatches(new Date(BASE + 1500)));
		assertEquals(Boolean.FALSE, filter.dateMatches(new Date(BASE + 2500)));
		assertNull(new ParsedFilter("update").dateMatches(new Date(BASE)));
	}

	@Test
	void malformedKeywordTermsAreNotAppliedAsCriteria()
	{
		// Each keyword term carries a bad value, so none becomes a criterion; the getters report
		// null or -1 and the terms are kept as plain text instead.
		ParsedFilter filter = new ParsedFilter("executiontime>abc severity=255x state=sleeping");
		assertNull(filter.getExecutionTime());
		assertEquals(-1, filter.getNumericSeverity());
		assertNull(filter.getRequiredState());
		assertFalse(filter.getPlainTextFilters().isEmpty());
		// Kept as text, executiontime>abc matches no operation in the file.
		assertEquals(List.of(), matching("executiontime>abc"));
		// Like dateMatches, these checks give null rather than false when the expression has no
		// such term.
		assertNull(new ParsedFilter("update").blockedTimeMatches(5L));
		assertNull(new ParsedFilter("update").connectionIDMatches(7));
	}
}
