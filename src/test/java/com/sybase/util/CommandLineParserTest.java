package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandLineParserTest
{
    /** The options of the query tool's plug-in: -c, -d, -host, -port, -ul, anything else. */
    static final CommandLineOptionMetaData[] OPTIONS = {
        new CommandLineOptionMetaData("c", 1, 0),
        new CommandLineOptionMetaData("d", 1, 1),
        new CommandLineOptionMetaData("host", 1, 2),
        new CommandLineOptionMetaData("port", 2, 3),
        new CommandLineOptionMetaData("ul", 0, 4),
        new CommandLineOptionMetaData("", 6, 9)
    };

    private static Locale _locale;

    @TempDir
    Path _dir;

    @BeforeAll
    static void english()
    {
        _locale = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
    }

    @AfterAll
    static void restore()
    {
        Locale.setDefault(_locale);
    }

    /** Prints the options parsed from its arguments, one "id=value" a line (run in a child JVM). */
    public static void main(String[] args)
    {
        for (CommandLineOption o : CommandLineParser.parse("dbisql", args, OPTIONS))
            System.out.println(o.getID() + "=" + o.getValue());
    }

    private static String dump(CommandLineOption[] options)
    {
        StringBuilder sb = new StringBuilder();
        for (CommandLineOption o : options)
            sb.append(o.getID()).append('=').append(o.getValue()).append('\n');
        return sb.toString();
    }

    private static String location(Class<?> c) throws Exception
    {
        return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    private String file(String name, String text) throws IOException
    {
        Path p = _dir.resolve(name);
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
        return p.toString();
    }

    @Test
    void parsesOptionsQuotedValuesCommandFilesAndEnvironmentVariables() throws Exception
    {
        // a command file with a quoted value and a section for another program
        String cmdFile = file("opts.txt", "-c \"uid=dba;pwd=a b\"\n"
                + "#if dbisql\n-host server1\n#else\n-host wrong\n#endif\n"
                + "#if dbmlsync\n-port 1\n#endif\n");
        CommandLineOption[] options = CommandLineParser.parse("dbisql",
                new String[] {"-ul", "-port", "2638", "-d=;", "@" + cmdFile, "/HOST=h2", "extra"}, OPTIONS);
        assertEquals("4=null\n3=2638\n1=;\n0=uid=dba;pwd=a b\n2=server1\n2=h2\n9=extra\n", dump(options));
        assertEquals(2638, options[1].getIntValue());

        // @NAME reads the environment variable NAME, which wins over a file of that name
        file("CLP_TEST_OPTS", "-host fromfile");
        ProcessBuilder pb = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", location(CommandLineParserTest.class) + File.pathSeparator + location(CommandLineParser.class),
                CommandLineParserTest.class.getName(), "@CLP_TEST_OPTS");
        pb.directory(_dir.toFile());
        pb.environment().put("CLP_TEST_OPTS", "-host \"env host\" -port 7");
        pb.redirectErrorStream(true);
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        assertEquals("2=env host\n3=7\n", out.replace("\r", ""));
    }

    @Test
    void rejectsWhatItChecks() throws Exception
    {
        CommandLineOptionMetaData[] strict = {OPTIONS[0], OPTIONS[3]};
        assertEquals("Error! Unrecognized option '-x'.",
                assertThrows(IllegalArgumentException.class,
                        () -> CommandLineParser.parse("dbisql", new String[] {"-x"}, strict)).getMessage());
        assertEquals("Error! Incomplete option '-c'.",
                assertThrows(IllegalArgumentException.class,
                        () -> CommandLineParser.parse("dbisql", new String[] {"-c"}, strict)).getMessage());
        assertEquals("Error! Option -port requires an integer argument.",
                assertThrows(IllegalArgumentException.class,
                        () -> CommandLineParser.parse("dbisql", new String[] {"-port", "x1"}, strict)).getMessage());

        String missing = _dir.resolve("none.txt").toString();
        assertEquals("Error! Could not find command file '" + missing + "'.",
                assertThrows(IllegalArgumentException.class,
                        () -> CommandLineParser.parse("dbisql", new String[] {"@" + missing}, strict)).getMessage());

        String hidden = file("hidden.txt", "\u0001\u0002-c x");
        assertEquals("Error! Could not decrypt command file '" + hidden + "'.",
                assertThrows(IllegalArgumentException.class,
                        () -> CommandLineParser.parse("dbisql", new String[] {"@" + hidden}, strict)).getMessage());

        String stray = file("stray.txt", "-c x\n#endif\n");
        assertEquals(stray + ", line 2: #endif found without #if.",
                assertThrows(IllegalArgumentException.class,
                        () -> CommandLineParser.parse("dbisql", new String[] {"@" + stray}, strict)).getMessage());
        String open = file("open.txt", "#if dbisql\n-c x\n");
        assertEquals(open + ", line 2: Syntax error",
                assertThrows(IllegalArgumentException.class,
                        () -> CommandLineParser.parse("dbisql", new String[] {"@" + open}, strict)).getMessage());
    }

    @Test
    void parsesProtocolLists()
    {
        CommandLineOption[] p = CommandLineParser.parse("jLogon",
                new String[] {"-foo", "tcpip(host=a; port = 2638; x=f(1;2)),shmem"},
                new CommandLineOptionMetaData[] {new CommandLineOptionMetaData("foo", 5, 0)});
        assertEquals(1, p.length);
        ProtocolOption tcp = (ProtocolOption) p[0];
        assertEquals("tcpip", tcp.getProtocolName());
        assertEquals(3, tcp.getParameterCount());
        assertEquals("port", tcp.getParameterName(1));
        assertEquals("2638", tcp.getParameterValue(1));
        assertEquals("f(1;2)", tcp.getParameterValue(2));
        ProtocolOption shmem = tcp.getNextProtocol();
        assertEquals("shmem", shmem.getProtocolName());
        assertEquals(0, shmem.getParameterCount());
        assertNull(shmem.getNextProtocol());
        assertTrue(tcp.getValue().startsWith("tcpip("));
    }
}
