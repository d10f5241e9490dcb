package com.pribera.logging;

import static org.junit.jupiter.api.Assertions.*;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.JDBCDrivers;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

/**
 * Connecting the profiler to the database stand-in: the connection opens, and the check that
 * comes before profiling (server version 17 or later with the trace procedures, which only the
 * real server has) refuses the database with a message instead of starting a trace.
 */
class ProfilerConnectTest
{
	@Test
	void theStandInDatabaseConnectsButIsRefusedForProfiling() throws Exception
	{
		System.setProperty("welredex.jdbcodbc.h2", "mem:");
		ASAConnectionInfo info = new ASAConnectionInfo();
		info.mergeConnectionString("UID=sa;PWD=;DBN=profiled");
		assertTrue(info.canAttemptConnection());
		try (Connection connection = JDBCDrivers.connect(info))
		{
			assertFalse(connection.isClosed());
			String message = ETDProcessor.checkDatabaseVersion(connection);
			assertNotNull(message);
			assertTrue(message.startsWith(LoggingBundle.getBundle().get("ERR_COULD_NOT_CHECK_DATABASE_VERSION", "", 0).split("\n")[0]), message);
		}
	}
}
