/*
 * Points user.home at a temporary directory, writes a source-control configuration there, and
 * drives the object from BatchSCC.getSourceControl through checkout, checkin, get and add.
 * configure must run first: it builds the one shared SCC, whose text-output callback appends
 * "streamID:text" strings to _output. Each test clears _output before the call it inspects. The
 * checkout command runs touch, so a new ".co" file proves that it ran, while the checkin command
 * names a program that cannot be started. The second test also rewrites and saves the
 * configuration, so it changes state that both tests share.
 */
package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the source-control commands of a configuration file in a temporary home directory; the
 * "source-control tool" is touch, so each run leaves a file behind.
 */
class BatchSCCTest
{
    private static Path _home;
    private static String _oldHome;
    private static Locale _locale;
    private static SCC _scc;
    /**
     * Filled by the callback in configure; an entry reads like "1:touch <home>/a.sql.co".
     */
    private static final List<String> _output = new ArrayList<String>();

    @BeforeAll
    static void configure() throws Exception
    {
        _locale = Locale.getDefault();
        // English default locale, so the message texts compared below are the English ones.
        Locale.setDefault(Locale.ENGLISH);
        _oldHome = System.getProperty("user.home");
        _home = Files.createTempDirectory("batchscc");
        // Set before getSourceControl so that the configuration is read from, and saved to,
        // <home>/.sap/.sybSourceControl170.
        System.setProperty("user.home", _home.toString());
        Path configDir = Files.createDirectories(_home.resolve(".sap"));
        // [FILENAME] is replaced for each file, so for a.sql the checkout command becomes "touch
        // <home>/a.sql.co".
        Files.write(configDir.resolve(".sybSourceControl170"), ("[checkout]\ncommand=touch [FILENAME].co\n\n"
                + "[checkin]\ncommand=/nonexistent/scc-tool ci [FILENAME]\n").getBytes(StandardCharsets.UTF_8));

        _scc = BatchSCC.getSourceControl();
        String[] path = new String[1];
        _scc.openProject(path, new String[1], new String[1], new String[1], "", new SCCTextOutput() {
            public int write(int streamID, String text)
            {
                // The stream ID prefix lets the tests tell stream 1, where each command line is
                // echoed, from stream 3, where failures are reported.
                _output.add(streamID + ":" + text);
                return 0;
            }
        }, 0);
    }

    @AfterAll
    static void restore() throws Exception
    {
        System.setProperty("user.home", _oldHome);
        try (java.util.stream.Stream<Path> files = Files.walk(_home)) {
            // Reverse order lists children before their parent directory, so each directory is
            // already empty when File.delete reaches it.
            files.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        Locale.setDefault(_locale);
    }

    @Test
    void runsTheConfiguredCommands() throws Exception
    {
        File a = _home.resolve("a.sql").toFile();
        File b = _home.resolve("b.sql").toFile();
        _output.clear();
        _scc.checkout(new String[] {a.getPath(), b.getPath()}, "comment", 0, 0);

        assertTrue(new File(a.getPath() + ".co").isFile());
        assertTrue(new File(b.getPath() + ".co").isFile());
        // The command line is echoed on stream 1 before it runs; a's line comes first, and b's
        // only has to appear somewhere.
        assertEquals("1:touch " + a.getPath() + ".co", _output.get(0));
        assertTrue(_output.contains("1:touch " + b.getPath() + ".co"));
    }

    @Test
    void supportsOnlyConfiguredCommandsAndReportsFailures() throws Exception
    {
        assertTrue(_scc.supportsCommand(1));
        assertTrue(_scc.supportsCommand(10));
        assertFalse(_scc.supportsCommand(0));
        // get has no configured section, so it throws SCCException with this English message
        // instead of running anything.
        assertEquals("The option is not supported.", assertThrows(SCCException.class,
                () -> _scc.get(new String[] {"x.sql"}, 0, 0)).getMessage());

        // a program that cannot be started is reported on the error stream
        _output.clear();
        // The command is still echoed on stream 1, and the start failure goes to stream 3 instead
        // of being thrown.
        _scc.checkin(new String[] {"x.sql"}, "", 0, 0);
        assertEquals("1:/nonexistent/scc-tool ci x.sql", _output.get(0));
        assertTrue(_output.get(1).startsWith("3:The following command could not be run: /nonexistent/scc-tool ci x.sql"),
                _output.get(1));

        // a command set through the options is saved, and an empty one switches the command off
        BatchSCC batch = (BatchSCC) _scc;
        batch.setCommandLine(4, "touch [FILENAME].added");
        // save writes the new command into the configuration file as an [add] section, which shows
        // that ID 4 is the add command.
        batch.save();
        assertTrue(new String(Files.readAllBytes(_home.resolve(".sap/.sybSourceControl170")), StandardCharsets.UTF_8)
                .contains("[add]\ncommand=touch [FILENAME].added"));
        File c = _home.resolve("c.sql").toFile();
        _scc.add(new String[] {c.getPath()}, "", new long[1], 0);
        assertTrue(new File(c.getPath() + ".added").isFile());
        // An empty command line switches add off, so the next add throws SCCException.
        batch.setCommandLine(4, "");
        assertThrows(SCCException.class, () -> _scc.add(new String[] {c.getPath()}, "", new long[1], 0));
    }
}
