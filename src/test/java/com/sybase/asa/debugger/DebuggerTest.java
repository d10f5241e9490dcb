/*
 * Loads an in-memory H2 database from a setup script, creates a Debugger on it through
 * DebuggerFactory, and checks several areas: the procedure catalog, reading source, refreshing,
 * the breakpoint list and the server version check. Each test uses its own database name.
 * DB_CLOSE_DELAY=-1 keeps each database alive between connections for the life of the JVM. The
 * version test is ordered first; the unannotated tests run after it.
 */
package com.sybase.asa.debugger;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Runs the debugger on an H2 database holding the stand-in catalog and debug procedures of
 * stubs/sql/debugger-setup.sql (one owner "DBA", procedures add_order and count_orders, trigger check_quantity on
 * table orders, event nightly_cleanup).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DebuggerTest
{
    /**
     * The lines getSource must return for add_order: one element per source line, with no line
     * terminators.
     */
    private static final String[] ADD_ORDER_SOURCE = {
        "create procedure DBA.add_order( in qty int )", "begin",
        "  insert into orders( quantity ) values( qty );", "end" };

    private static Connection open(String name) throws SQLException
    {
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        try (Statement stmt = conn.createStatement()) {
            // RUNSCRIPT resolves this relative path against the working directory, so the tests
            // must run from the folder that holds stubs.
            stmt.execute("RUNSCRIPT FROM 'stubs/sql/debugger-setup.sql'");
        }
        return conn;
    }

    private static void setDebuggerVersion(Connection conn, String version) throws SQLException
    {
        // The version is stored as a string of digits. The version test shows that 402 is read as
        // major 4, minor 2.
        try (PreparedStatement ps = conn.prepareStatement(
                "UPDATE standin_property SET prop_value = ? WHERE name = 'DebuggerVersion'")) {
            ps.setString(1, version);
            ps.executeUpdate();
        }
    }

    private static boolean captureThreadAlive()
    {
        // Finds the capture thread by its name among all live threads.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("ConnectionCaptureThread") && t.isAlive()) {
                return true;
            }
        }
        return false;
    }

    @Test
    void createListReadSourceDestroy() throws Exception
    {
        try (Connection conn = open("dbgjob1")) {
            Debugger debugger = DebuggerFactory.create(conn);
            ProcedureInfo[] procs = debugger.getProcedureInfo();
            String[] names = new String[procs.length];
            for (int i = 0; i < procs.length; i++) {
                names[i] = procs[i].procedureKeyName;
            }
            // Keys name procedures as "name (owner)", the trigger as "name (owner.table)" and the
            // event by its bare name, in this order.
            assertArrayEquals(new String[] { "add_order (DBA)", "count_orders (DBA)",
                "check_quantity (DBA.orders)", "nightly_cleanup" }, names);
            assertTrue(ProcedureInfo.isStoredProcedure(procs[0].procedureKeyId));
            // The trigger's key yields its table id, 700, and the event's key yields its event id,
            // 3, through the static helpers on ProcedureInfo.
            assertEquals(700, ProcedureInfo.getTableIdForProcedureKeyId(procs[2].procedureKeyId));
            assertEquals("orders", procs[2].getTableName());
            assertEquals(3, ProcedureInfo.getEventIdForProcedureKeyId(procs[3].procedureKeyId));

            long key = debugger.getProcedureKeyId("add_order (DBA)");
            assertEquals("add_order (DBA)", debugger.getProcedureName(key));
            assertArrayEquals(ADD_ORDER_SOURCE, debugger.getSource(key));
            assertEquals("create trigger check_quantity before insert on orders",
                    debugger.getSource(procs[2].procedureKeyId)[0]);
            assertEquals("  delete from orders where quantity = 0;", debugger.getSource(procs[3].procedureKeyId)[1]);

            debugger.destroy();
            // The capture thread is polled up to 40 times at 50 ms, about two seconds, because it
            // may still be running right after destroy returns.
            for (int i = 0; i < 40 && captureThreadAlive(); i++) {
                Thread.sleep(50);
            }
            assertFalse(captureThreadAlive(), "destroy stops waiting for connections");
            // destroy leaves the caller's connection open; the try-with-resources block closes it.
            assertFalse(conn.isClosed(), "the caller's connection stays open");
        }
    }

    /**
     * Lines end at LF with any CR dropped; a refresh reads procedures added since.
     */
    @Test
    void sourceLinesAndRefresh() throws Exception
    {
        try (Connection conn = open("dbgrefresh")) {
            Debugger debugger = DebuggerFactory.create(conn);
            // Before the insert the name is unknown, and the lookup returns 0.
            assertEquals(0, debugger.getProcedureKeyId("crlf (DBA)"));
            try (Statement stmt = conn.createStatement()) {
                // Inserts procedure 9, whose text is "line one", then CR LF, then LF, then "line
                // three". Splitting it yields an empty middle line and no trailing CR.
                stmt.execute("INSERT INTO sysprocedure VALUES ( 9, 'crlf', 'line one' || CHAR(13) || CHAR(10) || CHAR(10) || 'line three' )");
            }
            // The procedure list was read when the debugger was created; this refresh is what
            // makes procedure 9 known by name.
            debugger.refreshProcedureInfo();
            long key = debugger.getProcedureKeyId("crlf (DBA)");
            assertEquals(9, key);
            assertArrayEquals(new String[] { "line one", "", "line three" }, debugger.getSource(key));
            debugger.destroy();
        }
    }

    /**
     * A breakpoint set again at the same place replaces the first; clearing removes it.
     */
    @Test
    void breakpointReplacedAndCleared() throws Exception
    {
        try (Connection conn = open("dbgbreaks")) {
            Debugger debugger = DebuggerFactory.create(conn);
            debugger.setBreakpoint(new BreakInfo(1, 3, "qty > 10", 0, true));
            debugger.setBreakpoint(new BreakInfo(2, 3, null, 0, true));
            debugger.setBreakpoint(new BreakInfo(1, 3, "qty > 20", 2, false));
            BreakInfo[] all = debugger.getAllBreakpoints();
            assertEquals(2, all.length);
            assertEquals(2, all[0].getProcedureKeyId());
            assertEquals("qty > 20", all[1].getCondition());
            assertEquals(2, all[1].getCount());

            // A new BreakInfo with equal values is enough to find the stored breakpoint and to
            // clear it.
            assertTrue(debugger.hasBreakpointAt(new BreakInfo(2, 3, null, 0, true)));
            debugger.clearBreakpoint(new BreakInfo(2, 3, null, 0, true));
            assertFalse(debugger.hasBreakpointAt(new BreakInfo(2, 3, null, 0, true)));
            debugger.clearBreakpoints();
            assertEquals(0, debugger.getAllBreakpoints().length);
            DebugException ex = assertThrows(DebugException.class,
                    () -> debugger.setTemporaryBreakpoint(new DebugPositionInfo(42, 1, 3)));
            assertEquals("Connection 42 is not being debugged.", ex.toString());
            debugger.destroy();
        }
    }

    /**
     * The server's debug protocol must have the same major version and at least the minor one.
     * Runs first, so the message comes from a bundle no debugger has loaded yet.
     */
    @Test
    @Order(1)
    void debuggerVersionChecked() throws Exception
    {
        try (Connection conn = open("dbgversion")) {
            // 402 reads as 4.2; its major differs from the required 5, so creation fails. 601
            // fails too, with a newer major. 503 passes: major 5 with minor 3, which is at least
            // the required 0.
            setDebuggerVersion(conn, "402");
            DebugException ex = assertThrows(DebugException.class, () -> DebuggerFactory.create(conn));
            assertEquals("The server's debugger version is 4.2; version 5.0 is needed.", ex.toString());
            setDebuggerVersion(conn, "601");
            assertThrows(DebugException.class, () -> DebuggerFactory.create(conn));
            setDebuggerVersion(conn, "503");
            DebuggerFactory.create(conn).destroy();
        }
    }
}
