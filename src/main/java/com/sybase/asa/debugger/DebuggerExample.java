package com.sybase.asa.debugger;

import com.sybase.asa.logon.JDBCDrivers;

import java.sql.Connection;
import java.util.Properties;

/**
 * Example: creates a debugger on a database connection, lists the procedures, triggers and events
 * it can debug, and prints the source of the first one.
 * Usage: DebuggerExample connection-string (for example "DBN=demo;UID=sa;PWD=pwd").
 */
public class DebuggerExample {
    public static void main(String[] args) throws Exception {
	// args[0] is appended as is after the URL prefix. Without an argument, this throws
	// ArrayIndexOutOfBoundsException.
	Connection conn = JDBCDrivers.loadWelreDexJDBCODBCDriver(null).connect(
		"jdbc:welredex:" + args[0], new Properties());
	try {
	    Debugger debugger = DebuggerFactory.create(conn);
	    ProcedureInfo[] procs = debugger.getProcedureInfo();
	    for (int i = 0; i < procs.length; i++) {
		System.out.println(procs[i].procedureKeyName);
	    }
	    // Only the first entry's source is printed, and none when the list is empty.
	    if (procs.length > 0) {
		System.out.println();
		String[] source = debugger.getSource(procs[0].procedureKeyId);
		for (int i = 0; i < source.length; i++) {
		    System.out.println(source[i]);
		}
	    }
	    debugger.destroy();
	} finally {
	    // The connection is closed even when a debugger call throws.
	    conn.close();
	}
    }
}
