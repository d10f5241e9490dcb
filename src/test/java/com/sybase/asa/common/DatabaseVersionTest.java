/*
 * Checks how DatabaseVersion parses version strings. A four-part dotted build fills major, minor,
 * patch and build. A string with a non-numeric tail keeps its leading numbers and gives 0 for the
 * parts it lacks.
 */
package com.sybase.asa.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DatabaseVersionTest {

    @Test
    void parsesDottedBuilds() {
        DatabaseVersion v = DatabaseVersion.getDatabaseVersion("17.0.4.2053");
        assertArrayEquals(new int[] {17, 0, 4, 2053},
                new int[] {v.getMajorVersion(), v.getMinorVersion(), v.getPatchVersion(), v.getBuildVersion()});
        assertFalse(v.isBeta());
    }

    @Test
    void fallbackStopsAtFirstNonNumber() {
        DatabaseVersion v = DatabaseVersion.getDatabaseVersion("12.1 x");
        assertEquals(12, v.getMajorVersion());
        assertEquals(1, v.getMinorVersion());
        assertEquals(0, v.getPatchVersion());
    }
}
