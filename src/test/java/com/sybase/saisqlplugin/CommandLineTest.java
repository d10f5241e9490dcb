/*
 * Checks how the ISQL plug-ins split and read command lines. processCommandLineOptions removes the
 * options a plug-in handles and returns the rest. getConnectionInfoFromCommandLineOptions returns
 * connection info when the arguments carry the plug-in's own switch, such as -sa, -iq, -ul, -hana
 * or -hdl; for the server plug-ins it also does so when affinity is NONE, and otherwise it returns
 * null. The -sqlconnect string is held in the static SAISQLPlugin._sqlConnect and the -d delimiter
 * in a static override, so tests that set either one reset it.
 */
package com.sybase.saisqlplugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.HANAConnectionInfo;
import com.sybase.asa.logon.HDLConnectionInfo;
import com.sybase.asa.logon.IQConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;

import org.junit.jupiter.api.Test;

import sybase.isql.ISQLPlugin.CommandLineOptionAffinity;

/**
 * Each plug-in takes the options that are its own from the command line, and gives connection info
 * only when the command line points at it (or when no plug-in was chosen).
 */
class CommandLineTest
{
    @Test
    void eachPluginClaimsItsOwnOptions()
    {
        SAISQLPlugin sa = new SAISQLPlugin();
        // -d go is consumed, and 02638 comes back as 2638 without its leading zero; all other
        // arguments, including the script name, pass through in order.
        assertArrayEquals(new String[] { "-c", "UID=dba", "-host", "db1", "-port", "2638", "script.sql" },
            sa.processCommandLineOptions(new String[] { "-c", "UID=dba", "-host", "db1", "-port", "02638", "-d", "go", "script.sql" }));
        // A fresh preference reads go because the -d value overrides it; the override is cleared
        // next so it doesn't leak into other tests.
        assertEquals("go", new Preference("commandDelimiter", ";", ";", false).getValue());
        Preference.setCommandDelimiterOverride(null);

        String[] args = { "-c", "UID=dba;DBN=demo", "-host", "db1", "-port", "2638" };
        // Without -sa, STRONG affinity yields null; the same args under NONE yield info.
        assertNull(sa.getConnectionInfoFromCommandLineOptions(args, CommandLineOptionAffinity.STRONG));
        ASAConnectionInfo info = (ASAConnectionInfo) sa.getConnectionInfoFromCommandLineOptions(
            new String[] { "-sa", "-c", "UID=dba;DBN=demo", "-host", "db1", "-port", "2638" }, CommandLineOptionAffinity.STRONG);
        assertEquals("dba", info.userid);
        assertEquals("demo", info.databaseName);
        assertEquals("db1", info.host);
        // The port is parsed into an int.
        assertEquals(2638, info.port);
        assertNotNull(sa.getConnectionInfoFromCommandLineOptions(args, CommandLineOptionAffinity.NONE));

        IQISQLPlugin iq = new IQISQLPlugin();
        // Like the SA plug-in, IQ needs its -iq switch under STRONG affinity.
        assertNull(iq.getConnectionInfoFromCommandLineOptions(args, CommandLineOptionAffinity.STRONG));
        assertEquals("db1", ((IQConnectionInfo) iq.getConnectionInfoFromCommandLineOptions(
            new String[] { "-iq", "-host", "db1" }, CommandLineOptionAffinity.STRONG)).host);

        ULISQLPlugin ul = new ULISQLPlugin();
        // UltraLite gives nothing, even under WEAK affinity, when -ul is missing.
        assertNull(ul.getConnectionInfoFromCommandLineOptions(args, CommandLineOptionAffinity.WEAK));
        UltraLiteConnectionInfo ulInfo = (UltraLiteConnectionInfo) ul.getConnectionInfoFromCommandLineOptions(
            new String[] { "-ul", "-c", "DBF=demo.udb", "-datasource", "ul1" }, CommandLineOptionAffinity.STRONG);
        assertEquals("demo.udb", ulInfo.getParameter("DBF"));
        // -datasource is stored as the DSN parameter.
        assertEquals("ul1", ulInfo.getParameter("DSN"));

        HANAPlugin hana = new HANAPlugin();
        // -hana is consumed and the -c pair is left.
        assertArrayEquals(new String[] { "-c", "UID=dba" }, hana.processCommandLineOptions(new String[] { "-hana", "-c", "UID=dba" }));
        assertNull(hana.getConnectionInfoFromCommandLineOptions(args, CommandLineOptionAffinity.STRONG));
        assertNotNull((HANAConnectionInfo) hana.getConnectionInfoFromCommandLineOptions(
            new String[] { "-hana", "-c", "UID=dba" }, CommandLineOptionAffinity.STRONG));

        GenericODBCPlugin generic = new GenericODBCPlugin();
        // The generic plug-in gives no info for the shared args even under NONE, but does for
        // -datasource, which becomes its DSN.
        assertNull(generic.getConnectionInfoFromCommandLineOptions(args, CommandLineOptionAffinity.NONE));
        assertEquals("any", ((GenericConnectionInfo) generic.getConnectionInfoFromCommandLineOptions(
            new String[] { "-datasource", "any" }, CommandLineOptionAffinity.NONE)).getParameter("DSN"));
    }

    @Test
    void hdlCommandLineKeepsTheTlsDefault()
    {
        HDLConnectionInfo info = (HDLConnectionInfo) new HDLISQLPlugin().getConnectionInfoFromCommandLineOptions(
            new String[] { "-hdl", "-host", "db1", "-port", "443" }, CommandLineOptionAffinity.STRONG);
        assertEquals("db1", info.host);
        // The TLS setting is in the connection string although the command line gives only host
        // and port.
        assertTrue(info.getConnectionString().contains("tls(tls_type=rsa;direct=yes)"), info.getConnectionString());
    }

    @Test
    void sqlconnectFillsTheInfoTheHostGetsFromTheCommandLine()
    {
        try {
            SAISQLPlugin sa = new SAISQLPlugin();
            // -sqlconnect goes into the static _sqlConnect, which the finally block clears; both
            // the SA and the IQ plug-ins then build info from it with the remaining args.
            String[] rest = sa.processCommandLineOptions(new String[] { "-sqlconnect", "UID=bob;PWD=bobpw;DBN=demo" });
            ASAConnectionInfo info = (ASAConnectionInfo) sa.getConnectionInfoFromCommandLineOptions(rest, CommandLineOptionAffinity.NONE);
            assertEquals("bob", info.userid);
            assertEquals("demo", info.databaseName);
            assertEquals("bob", ((ASAConnectionInfo) new IQISQLPlugin().getConnectionInfoFromCommandLineOptions(
                rest, CommandLineOptionAffinity.NONE)).userid);
        } finally {
            // Cleared so the stored -sqlconnect string doesn't reach other tests.
            SAISQLPlugin._sqlConnect = null;
        }
    }

    @Test
    void sqlconnectPicksTheServerPluginOnlyForWeakAffinity()
    {
        SAISQLPlugin sa = new SAISQLPlugin();
        String[] args = { "-sqlconnect", "UID=dba" };
        // -sqlconnect is passed here without processing; STRONG affinity still returns null, while
        // WEAK returns info built from it.
        assertNull(sa.getConnectionInfoFromCommandLineOptions(args, CommandLineOptionAffinity.STRONG));
        assertEquals("dba", ((ASAConnectionInfo) sa.getConnectionInfoFromCommandLineOptions(
            args, CommandLineOptionAffinity.WEAK)).userid);
    }
}
