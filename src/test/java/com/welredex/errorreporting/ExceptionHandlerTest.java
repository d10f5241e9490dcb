/*
 * Runs ExceptionHandler with user.home pointing at a temporary directory and counts the report
 * files it writes under .errorreports and .errorreports-SAP. Static state carries over from test
 * to test. The client registered in the first test stays registered for the later ones. count()
 * compares totals before and after a call because earlier tests leave files behind. Without a
 * client, a plain-text report is written. With a client, numbered XML reports are written, and
 * these parse with the DOM and unmarshal with JAXB.
 */
package com.welredex.errorreporting;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

// The handler's client can be set only once: the report without one is written first.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ExceptionHandlerTest {

    private static String _savedHome;
    @TempDir
    static Path _home;

    @BeforeAll
    static void home() throws Exception {
        _savedHome = System.getProperty("user.home");
        System.setProperty("user.home", _home.toString());
        // a program that started earlier in the same run may have registered first
        java.lang.reflect.Field client = ExceptionHandler.class.getDeclaredField("_client");
        client.setAccessible(true);
        client.set(null, null);
    }

    @AfterAll
    static void restore() {
        System.setProperty("user.home", _savedHome);
    }

    /**
     * useGUI returning false keeps the handler from opening a dialog. The version numbers and the
     * information text become elements of the XML report, and "<&>" shows that the information
     * text is escaped.
     */
    private static final ExceptionHandlerClient CLIENT = new ExceptionHandlerClient() {
        public boolean useGUI() { return false; }
        public JFrame getParent() { return null; }
        public String getApplicationName() { return "Tester"; }
        public int getApplicationVersionMajor() { return 17; }
        public int getApplicationVersionMinor() { return 0; }
        public int getApplicationVersionPatch() { return 4; }
        public int getApplicationVersionBuild() { return 2053; }
        public String getApplicationInformation() { return "state <&> of the tester"; }
        public String getDefaultFileName() { return null; }
    };

    @Test
    @Order(1)
    void writesTextReportWithoutClientAndXmlReportWithOne() throws Exception {
        ExceptionHandler.handleException(new IllegalStateException("text failure"));

        // Without a client, the report is a text file in .errorreports with banner headings such
        // as "|   Stack Trace   |".
        String text = Files.readString(_home.resolve(".errorreports").resolve("errors.err.xml.txt"));
        assertTrue(text.contains("|   Stack Trace   |"));
        assertTrue(text.contains("java.lang.IllegalStateException: text failure"));
        assertTrue(text.contains("|   Java Packages   |"));

        ExceptionHandler.init(CLIENT);
        ExceptionHandler.handleException(new IllegalStateException("xml ]]> failure"));
        ExceptionHandler.handleException(new IllegalStateException("second"));

        File dir = _home.resolve(".errorreports-SAP").toFile();
        File first = new File(dir, "errors.err.xml.err.xml");
        // The second report in the same directory gets the suffix "-2" instead of overwriting the
        // first.
        assertTrue(new File(dir, "errors.err.xml-2.err.xml").exists());
        // getUploadFiles("SAP") finds the two XML reports in .errorreports-SAP; the text report
        // lies in the other directory.
        assertEquals(2, ErrorReportingServiceClient.getUploadFiles("SAP").length);

        String xml = Files.readString(first.toPath());
        // The "]]>" in the message would end the CDATA section, so it is written as
        // "]]]]><![CDATA[>". That closes the section after "]]" and opens a new one for ">", so
        // the parsed text below reads "xml ]]> failure" again.
        assertTrue(xml.contains("<ns1:stack_trace><![CDATA[java.lang.IllegalStateException: xml ]]]]><![CDATA[> failure"));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(first);
        assertEquals("error_report", doc.getDocumentElement().getLocalName());
        assertEquals("Tester", text(doc, "application"));
        assertEquals("2053", text(doc, "application_version_build"));
        assertTrue(text(doc, "stack_trace").startsWith("java.lang.IllegalStateException: xml ]]> failure"));
        assertTrue(text(doc, "error_log").contains("state <&> of the tester"));
        // The report reads back the way reportError checks it.
        assertTrue(JAXBContext.newInstance("com.welredex.errorreporting").createUnmarshaller()
            .unmarshal(first) instanceof ErrorReport);
    }

    private static String text(Document doc, String name) {
        // Looks the element up by namespace and local name, so the "ns1" prefix does not matter;
        // returns null when the element is absent.
        Node n = doc.getElementsByTagNameNS(ErrorReport.NAMESPACE, name).item(0);
        return n == null ? null : n.getTextContent();
    }

    @Test
    @Order(2)
    void nullPointerOutsideTheProjectIsNotReported() {
        NullPointerException npe = new NullPointerException();
        // This trace has frames only from java.util, com.sybase.util and java.awt, and
        // handleException writes no file for it.
        npe.setStackTrace(new StackTraceElement[] {
            new StackTraceElement("java.util.Objects", "requireNonNull", null, 1),
            new StackTraceElement("com.sybase.util.EventMonitor", "dispatch", null, 2),
            new StackTraceElement("java.awt.EventQueue", "dispatchEvent", null, 3)});
        int before = count();
        ExceptionHandler.handleException(npe);
        assertEquals(before, count());

        // With a com.welredex frame in the trace, the same exception is reported.
        npe.setStackTrace(new StackTraceElement[] {
            new StackTraceElement("java.util.Objects", "requireNonNull", null, 1),
            new StackTraceElement("com.welredex.textCompleter.TextCompleter", "show", null, 2)});
        ExceptionHandler.handleException(npe);
        assertEquals(before + 1, count());
    }

    @Test
    @Order(3)
    void indexExceptionWithoutStackTraceIsReportedAndSoIsTheNextOne() {
        // the JVM's fast throw gives such an exception no stack trace
        ArrayIndexOutOfBoundsException fast = new ArrayIndexOutOfBoundsException();
        // The exception with an empty trace is still reported, and so is the exception handled
        // after it; each handle call here adds one file.
        fast.setStackTrace(new StackTraceElement[0]);
        int before = count();
        new ExceptionHandler().handle(fast);
        new ExceptionHandler().handle(new IllegalStateException("next"));
        assertEquals(before + 2, count());
    }

    private static int count() {
        int n = 0;
        for (String d : new String[] {".errorreports", ".errorreports-SAP"}) {
            String[] files = _home.resolve(d).toFile().list();
            // list returns null when the directory does not exist yet, and that is counted as no
            // files.
            n += files == null ? 0 : files.length;
        }
        return n;
    }
}
