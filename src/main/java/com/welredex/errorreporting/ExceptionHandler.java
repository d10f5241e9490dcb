/*
 * Catches throwables that nothing else handled, drops known noise, saves a diagnostic report file,
 * and can then open a dialog that offers the saved reports. Control flows from uncaughtException
 * or handle into handleException. That method filters with shouldReportException and then calls
 * writeExceptionFile, which picks an unused file name and fills it. The file is plain text from
 * gatherInformation when there is no client, or XML built by JAXB in gatherInformationForReport
 * when there is one. When the GUI is wanted, reportError then prunes the stored reports and opens
 * SendDialog. Shared static state is the client set once by init, the lazily built handler, and a
 * flag that guards against re-entry.
 */
package com.welredex.errorreporting;

import com.sybase.util.EventMonitor;
import com.sybase.util.FileUtil;
import com.sybase.util.Fortify;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler
{
	/**
	 * The first non-null client passed to init is kept; a null passed earlier leaves room for a
	 * later one. Whether it is set decides the GUI default, the file name, the report format and
	 * the dialog's parent frame.
	 */
	static private ExceptionHandlerClient _client = null;
	static private ExceptionHandler _exceptionHandler = null;
	/**
	 * While this is true, any further throwable reaching uncaughtException is dropped instead of
	 * being handled recursively. It is static, so a throwable on another thread during that time
	 * is dropped too.
	 */
	static private boolean _handlingException = false;
	
	final static private String VENDOR_NAME = "SAP"; 
	final static private String PRODUCT_NAME = "SQL Anywhere"; 
	private static final String DEFAULT_FILENAME = "errors.err.xml";

	/**
	 * Builds the handler on first use; install registers this same instance as the default
	 * handler.
	 */
	static private ExceptionHandler getExceptionHandler()
	{
		if (_exceptionHandler == null)
			_exceptionHandler = new ExceptionHandler();
		return _exceptionHandler;
	}

	static public void install()
	{
		// Names this class so the AWT event thread routes its throwables through it, which needs
		// the public no-argument constructor and the public handle method.
		System.setProperty("sun.awt.exception.handler", ExceptionHandler.class.getName());
		Thread.setDefaultUncaughtExceptionHandler(getExceptionHandler());
	}
	
	static public void init(final ExceptionHandlerClient client)
	{
		if (_client == null)
			_client = client;
	}

	/**
	 * The thread argument is not used. The flag is cleared in finally, so the next throwable is
	 * still handled even if this handling throws.
	 */
	public void uncaughtException(final Thread thread, final Throwable exception)
	{
		if (!_handlingException)
		{
			_handlingException = true;
			try
			{
				handleException(exception);
			}
			finally
			{
				_handlingException = false;
			}
		}
	}
	
	/**
	 * Lets AWT and other callers share the same re-entry guard as uncaught throwables.
	 */
	public void handle(Throwable exception)
	{
		uncaughtException(Thread.currentThread(), exception);
	}

	/**
	 * Called directly, this static method bypasses the re-entry guard. Without a client, the GUI
	 * is assumed.
	 */
	static public void handleException(final Throwable exception)
	{
		boolean useGUI;

		if (shouldReportException(exception))
		{
			if (_client == null)
				useGUI = true;
			else
				useGUI = _client.useGUI();

			if (exception instanceof OutOfMemoryError)
			{
				System.gc();
				// Free as much memory as we can. We don't want to do anything
				// that could require additional memory.
			}

			// The report file is written before any dialog opens.
			writeExceptionFile(exception);
			
			if (useGUI)
			{
				try
				{
					// Event monitoring is paused while the dialog runs and resumed in finally,
					// even when reportError throws. Any throwable from the dialog is swallowed by
					// the return.
					EventMonitor.pause();

					reportError();
				}
				catch (Throwable t)
				{
					return;
				}
				finally
				{
					EventMonitor.resume();
				}
			}
		}
	}


	/**
	 * Prints a a string enclosed in a box drawn using ASCII characters of the
	 * desired width.
	 * 
	 * @param stream
	 *            The stream to print the text to. This stream should not
	 *            automatically handle newlines.
	 * @param text
	 *            The text to print in the box.
	 * @param width
	 *            The desired width of the box. Should be larger than the size
	 *            of text
	 */
	public static void printBox(final PrintStream stream, final String text, final int width)
	{
		// Eight extra columns hold "|   " and "   |". For "Stack Trace" (11 chars) the box is 19
		// wide, and a width of 80 gives (80-19)/2 = 30 leading spaces. A width of zero or less, or
		// one smaller than the box, gives no padding.
		final int boxWidth = text.length() + 4 + 4;
		int paddingLen = 0;

		if (width > 0)
			paddingLen = (width - boxWidth) / 2;

		final StringBuilder fillSB = new StringBuilder(boxWidth);

		for (int i = 0; i < paddingLen; i++)
		{
			fillSB.append(' ');
		}

		// Only the first and last columns get '+', so the 19-wide box has 17 dashes between them.
		for (int i = 0; i < boxWidth; i++)
		{
			if (i == 0 || i == boxWidth - 1)
				fillSB.append('+');
			else
				fillSB.append('-');
		}

		final StringBuilder textSB = new StringBuilder(boxWidth + paddingLen);

		for (int i = 0; i < paddingLen; i++)
		{
			textSB.append(' ');
		}

		textSB.append("|   ").append(text);
		textSB.append("   |");

		stream.println(fillSB.toString());
		stream.println(textSB);
		stream.println(fillSB.toString());
		stream.println();
	}

	/**
	 * Creates and returns a string enclosed in a box drawn using ASCII characters
	 * of the desired width.
	 * 
	 * @param text
	 *            The text to print in the box.
	 * @param width
	 *            The desired width of the box. Should be larger than the size
	 *            of text
	 * @return the boxed text
	 */
	public static String printBox(final String text, final int width)
	{
		final int boxWidth = text.length() + 4 + 4;
		int paddingLen = 0;

		if (width > 0)
			paddingLen = (width - boxWidth) / 2;

		final StringBuilder fillSB = new StringBuilder(boxWidth);

		for (int i = 0; i < paddingLen; i++)
		{
			fillSB.append(' ');
		}

		for (int i = 0; i < boxWidth; i++)
		{
			if (i == 0 || i == boxWidth - 1)
				fillSB.append('+');
			else
				fillSB.append('-');
		}

		final StringBuilder textSB = new StringBuilder(boxWidth + paddingLen);

		for (int i = 0; i < paddingLen; i++)
		{
			textSB.append(' ');
		}

		textSB.append("|   ").append(text);
		textSB.append("   |");

		// Only the starting capacity: 320 for width 80, and it grows as needed. A negative width
		// would make this capacity negative, which StringBuilder rejects.
		final StringBuilder returnSB = new StringBuilder(width * 4);
		
		returnSB.append(fillSB.toString()).append("\n")
				.append(textSB).append("\n")
				.append(fillSB.toString()).append("\n");

		return returnSB.toString();
	}

	private static boolean shouldReportException(final Throwable t)
	{
		boolean shouldReport = true;

		// Any throwable type other than the two checked here is always reported.
		if (t instanceof ArrayIndexOutOfBoundsException)
		{
			// This reads the top frame when the stack trace is not empty.
			StackTraceElement[] stes = t.getStackTrace();
        	if (stes.length > 0 && stes[0].getClassName().equals("sun.font.FontDesignMetrics") &&
        		stes[0].getMethodName().equals("charsWidth"))
                return false;
		}
		
		// A NullPointerException is reported only when some frame belongs to a class whose name
		// contains "sybase.", "sqla." or "welredex.".
		if (t instanceof NullPointerException)
		{
			// NullPointerExceptions start as unreported and become reportable on the first
			// matching frame.
			shouldReport = false;
			StackTraceElement[] stes = t.getStackTrace();
			
			for (int i = 0; i < stes.length; i++)
			{
				final String className = stes[i].getClassName();
				// EventMonitor frames are skipped only below the top frame. So frames
				// [javax.swing.X, com.sybase.util.EventMonitor, java.awt.Y] match nothing and are
				// not reported, while an exception thrown inside EventMonitor itself matches
				// "sybase.".
				if (i > 0 && className.equals("com.sybase.util.EventMonitor"))
					continue;
				if (className.indexOf("sybase.") != -1)
				{
					shouldReport = true;
					break;
				}
				if (className.indexOf("sqla.") != -1)
				{
					shouldReport = true;
					break;
				}
				if (className.indexOf("welredex.") != -1)
				{
					shouldReport = true;
					break;
				}
			}
		}
		
		return shouldReport;
	}
	
	/**
	 * Thrown by both gather methods to tell writeExceptionFile that the throwable is filtered out.
	 * It extends Throwable, not Exception, so catch (Exception) blocks do not absorb it.
	 */
	private static class ExceptionIgnored extends Throwable { }

	/**
	 * Writes a plain-text report as boxed sections: stack traces, UI events, client information,
	 * classpath, VM and properties, look and feel, and packages. The UI trace, client information
	 * and look-and-feel steps each catch their own failures and print a fallback line instead.
	 */
	private static void gatherInformation(final PrintStream genericStream, final Throwable exception) throws IOException, ExceptionIgnored
	{
		if (!shouldReportException(exception))
			throw new ExceptionIgnored();
		
		// The throwable's trace is captured into memory first, so the dumps of all threads can be
		// appended after it as a single string.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
		final PrintStream ps2 = new PrintStream(baos);

		exception.printStackTrace(ps2);
		ps2.flush();
		ps2.close();

		baos.flush();
		String trace = baos.toString();
		trace += "\n\n" + getAllStackTraces();
		
		ExceptionHandler.printBox(genericStream, "Stack Trace", 80);
		genericStream.println("Current thread: " + Thread.currentThread().getName());
		genericStream.println(trace);
		genericStream.println();
		genericStream.println();

		ExceptionHandler.printBox(genericStream, "UI Trace", 80);
		try
		{
			EventMonitor.printEvents(genericStream);
		}
		catch (Throwable t)
		{
			genericStream.println("UI trace unavailable.");
		}
		genericStream.println();
		genericStream.println();

		// Client information appears only once init has supplied a client.
		if (_client != null)
		{
			try
			{
				genericStream.println(_client.getApplicationInformation());
			}
			catch (Throwable t)
			{
				genericStream.println("\n*** A " + t.getClass().getName() + " exception was caught while gathering application information");
				genericStream.println("  " + t.getLocalizedMessage());
			}
			genericStream.println();
			genericStream.println();
		}
		
		ExceptionHandler.printBox(genericStream, "Classpath", 80);
		genericStream.println(getClasspath());
		genericStream.println();
		genericStream.println();

		ExceptionHandler.printBox(genericStream, "Java VM", 80);
		genericStream.println("Total memory: " + Runtime.getRuntime().totalMemory());
		genericStream.println("Free memory: " + Runtime.getRuntime().freeMemory());
		genericStream.println("System properties:");
		genericStream.println(getProperties());
		genericStream.println();
		genericStream.println();

		ExceptionHandler.printBox(genericStream, "Look and Feel", 80);
		try
		{
			genericStream.println(getLAFInfo());
		}
		catch (Throwable t)
		{
			genericStream.println("LAF info unavailable.");
		}
		genericStream.println();
		genericStream.println();

		ExceptionHandler.printBox(genericStream, "Java Packages", 80);
		genericStream.print(getPackages());
		genericStream.println();
		genericStream.println();
	}	

	/**
	 * Screen sizes are listed only when a display is available, one line per device, numbered from
	 * 1.
	 */
	private static String getLAFInfo()
	{
		StringBuffer laf = new StringBuffer();

		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		
		if (!GraphicsEnvironment.isHeadless())
		{
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice gs[] = ge.getScreenDevices();
			for (int i = 0; i < gs.length; i++)
			{
				DisplayMode m = gs[i].getDisplayMode();
				laf.append("Monitor " + (i + 1) + " size: ");
				laf.append(Integer.toString(m.getWidth()));
				laf.append(" x ");
				laf.append(Integer.toString(m.getHeight()));
				laf.append("\n");
			}
		}
		
		laf.append("Look and Feel:\n");
		laf.append("  Name:").append(lookAndFeel.getName());
		laf.append("\n");
		laf.append("  Description:").append(lookAndFeel.getDescription());
		laf.append("\n");
		laf.append("  IsNative:").append(lookAndFeel.isNativeLookAndFeel());
		laf.append("\n");
		laf.append("  IsSupported:").append(lookAndFeel.isSupportedLookAndFeel());
		laf.append("\n");
		laf.append("  ID:").append(lookAndFeel.getID());
		laf.append("\n");
		laf.append("  Class:").append(lookAndFeel.getClass().getName());
		laf.append("\n\n");

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// This property is a list of names that the toolkit may not provide; when it is null, a
		// fallback line is written instead.
		String desktopPropsArray[] = (String[]) toolkit.getDesktopProperty("win.propNames");
		if (desktopPropsArray != null)
		{
			// Names are sorted so the listing order is stable from run to run.
			Arrays.sort(desktopPropsArray);
			laf.append("Desktop Properties:\n");
			for (int i = 0; i < desktopPropsArray.length; i++)
			{
				laf.append("  ").append(desktopPropsArray[i]).append("=");
				laf.append(toolkit.getDesktopProperty(desktopPropsArray[i]).toString());
				laf.append("\n");
			}
		}
		else
		{
			laf.append("\nNo desktop properties.\n");
		}

		return laf.toString();
	}
	
	/**
	 * Takes one snapshot of every live thread. Each thread gets a header, its frames one per line,
	 * and an 80-dash separator.
	 */
	private static String getAllStackTraces()
	{
		StringBuffer ret = new StringBuffer(1024);
		Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
		for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet())
		{
			Thread thread = entry.getKey();
			StackTraceElement[] stackTrace = entry.getValue();
			
			ret.append("Thread:       ").append(thread.getName()).append("\n");
			ret.append("Priority:     ").append(thread.getPriority()).append("\n");
			ret.append("Thread Group: ").append(thread.getThreadGroup().getName()).append("\n");
			ret.append("State:        ").append(thread.getState()).append("\n");
			ret.append("\n");
			
			ret.append("Stack Trace").append("\n");
			for (StackTraceElement stackTraceElement : stackTrace)
			{
				ret.append(stackTraceElement).append("\n");
			}
			ret.append("--------------------------------------------------------------------------------");
			ret.append("\n\n");
		}
		
		return ret.toString();
	}
	
	/**
	 * Builds the client's XML report. The stack trace and system properties go into their own
	 * elements, and the other sections are joined into one error-log text. Each optional section
	 * catches its own failure and writes a fallback line, so one bad section does not lose the
	 * rest.
	 */
	private static void gatherInformationForReport(final PrintStream genericStream, final Throwable exception) throws IOException, ExceptionIgnored
	{
		if (!shouldReportException(exception))
			throw new ExceptionIgnored();
		
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
		final PrintStream ps2 = new PrintStream(baos);

		exception.printStackTrace(ps2);
		ps2.flush();
		ps2.close();

		baos.flush();
		String trace = baos.toString();
		// Unlike gatherInformation, this trace goes into the stackTrace element, not the error
		// log.
		trace += "\n\n" + getAllStackTraces();
		
		final StringBuilder errorLog = new StringBuilder(1024);

		try
		{
			final String uiTrace = EventMonitor.getEvents();
			final String box = printBox("UI Trace", 80);
			errorLog.append(box).append(uiTrace).append("\n\n");
		}
		catch (Throwable t)
		{
			errorLog.append("UI trace unavailable.\n\n");
		}

		if (_client != null)
		{
			try
			{
				errorLog.append(_client.getApplicationInformation());
			}
			catch (Throwable t)
			{
				errorLog.append("\n*** A ");
				errorLog.append(t.getClass().getName()).append(" exception was caught while gathering application information");
				errorLog.append("\n  ").append(t.getLocalizedMessage());
			}
			errorLog.append("\n\n");
		}
		
		try
		{
			final String classpath = getClasspath();
			final String classpathBox = printBox("Classpath", 80);
			errorLog.append(classpathBox).append(classpath).append("\n\n");
		}
		catch (Throwable t)
		{
			errorLog.append("Classpath is unavailable.\n\n");
		}

		// The printBox result already ends in a newline, so this adds a blank line after the box.
		errorLog.append(printBox("Java VM", 80)).append("\n");
		errorLog.append("Total memory: ").append(Runtime.getRuntime().totalMemory()).append("\n");
		errorLog.append("Free memory: ").append(Runtime.getRuntime().freeMemory()).append("\n\n");

		// Generating the LAF information can consume a lot of memory. When handling exceptions due
		// to OutOfMemoryError we should limit the amount of additional memory we allocate.
		if (!(exception instanceof OutOfMemoryError))
		{
			try
			{
				final String laf = getLAFInfo();
				errorLog.append(printBox("Look and Feel", 80));
				errorLog.append(laf);
			}
			catch (Throwable t)
			{
				errorLog.append("LAF info unavailable.");
			}
			errorLog.append("\n\n");
	
			try
			{
				final String packages = getPackages();
				errorLog.append(printBox("Java Packages", 80)).append('\n');
				errorLog.append(packages).append("\n\n");
			}
			catch (Throwable t)
			{
				errorLog.append("Package list is unavailable.\n\n");
			}
		}
		try
		{
			// The context is built from the package name, so that package must hold the generated
			// ObjectFactory and report classes.
			final JAXBContext jc = JAXBContext.newInstance("com.welredex.errorreporting");
			final ObjectFactory factory = new ObjectFactory();
			final ErrorReport report = factory.createErrorReport();
			// Vendor, product and version fields are filled only when a client exists; the rest
			// are always set.
			if (_client != null)
			{
				report.setVendor(VENDOR_NAME);
				report.setProduct(PRODUCT_NAME);
				report.setApplication(_client.getApplicationName());
				report.setApplicationVersionMajor(_client.getApplicationVersionMajor());
				report.setApplicationVersionMinor(_client.getApplicationVersionMinor());
				report.setApplicationVersionPatch(_client.getApplicationVersionPatch());
				report.setApplicationVersionBuild(_client.getApplicationVersionBuild());
			}
			report.setOperatingSystem(getOperatingSystem());
			report.setLocale(Locale.getDefault().toString());
			report.setStackTrace(trace);
	        report.setSystemProperties(getProperties());
	        report.setErrorLog(errorLog.toString());
	        final Marshaller m = jc.createMarshaller();
	        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
	        final OutputFormat format = new OutputFormat();
	        // The three large multi-line elements are configured for CDATA output, with whitespace
	        // preserved.
	        format.setCDataElements(new String[] {"ns1^stack_trace", "ns1^system_properties", "ns1^error_log"});
	        format.setPreserveSpace(true);
	        format.setIndenting(true);
	        final XMLSerializer serializer = new XMLSerializer(format);
	        serializer.setOutputByteStream(genericStream);
	        m.marshal(report, serializer.asContentHandler());
	        // The stream is closed here only after a successful marshal; the caller's
	        // try-with-resources closes it again as well.
	        genericStream.close();
		}
		catch (JAXBException je) 
		{
		}	
		catch (RuntimeException re)
		{
			// Runtime exceptions escape writeExceptionFile, which catches only IOException and
			// ExceptionIgnored. That skips the access restriction and the dialog. JAXB and other
			// checked failures are swallowed, which can leave a partial or empty file.
			throw re;
		}
		catch (Exception e)
		{
		}
	}

	private static String getOperatingSystem()
	{
		// Joins two standard properties, for example "Linux on amd64".
		return System.getProperty("os.name") + " on " + System.getProperty("os.arch");
	}
	
	private static String getClasspath()
	{
		final StringBuilder sb = new StringBuilder();

		try
		{
			// Each path-separator-delimited entry becomes a canonical path. A timestamp and length
			// follow when the file exists, and a marker follows when it does not.
			final String cp = Fortify.cleanse(System.getProperty("java.class.path"));
			final String pathSeparator = java.io.File.pathSeparator;
			final StringTokenizer st = new StringTokenizer(cp, pathSeparator);

			while (st.hasMoreElements())
			{
				final File file = new File(st.nextToken());
				sb.append(file.getCanonicalPath()).append('\n');
				if (file.exists())
				{
					sb.append("    Timestamp=").append(new Timestamp(file.lastModified())).append('\n');
					sb.append("    Length=").append(file.length()).append('\n');
				}
				else
				{
					sb.append("*** File does not exist").append('\n');
				}
				sb.append('\n');
			}
		}
		catch (Throwable t)
		{
		}

		return sb.toString();
	}

	private static String getProperties()
	{
		final Properties props = System.getProperties();
		final StringBuilder sb = new StringBuilder();
		final ArrayList<String> names = new ArrayList<String>();

		final Enumeration<?> en = props.propertyNames();

		while (en.hasMoreElements())
		{
			final String name = en.nextElement().toString();
			names.add(name);
		}

		// Sorted so reports can be compared line by line. getProperty returns null for non-String
		// values, which prints as "null".
		Collections.sort(names);
		final int numNames = names.size();
		for (int i = 0; i < numNames; i++)
		{
			final String name = names.get(i);
			final String value = props.getProperty(name);
			sb.append(name).append('=').append(value).append('\n');
		}

		return sb.toString();
	}
	
    private static String getPackages()
	{
    	// Lists only the packages that the calling class loader knows of, sorted by name.
    	// Attributes that are not set print as "null".
    	final Package packages[] = Package.getPackages();
    	Arrays.sort(packages, new Comparator<Package>() {
			@Override
			public int compare(Package o1, Package o2) {
				return o1.getName().compareTo(o2.getName());
			}
    	});
    	
    	final StringBuilder sb = new StringBuilder();
    	
    	for (int i = 0; i < packages.length; i++)
    	{
    		sb.append("Package: ").append(packages[i].getName()).append('\n');
    		sb.append("    Implementation title: ").append(packages[i].getImplementationTitle()).append('\n');
    		sb.append("    Implementation vendor: ").append(packages[i].getImplementationVendor()).append('\n');
    		sb.append("    Implementation version: ").append(packages[i].getImplementationVersion()).append('\n');
    		sb.append("    Specification title: ").append(packages[i].getSpecificationTitle()).append('\n');
    		sb.append("    Specification vendor: ").append(packages[i].getSpecificationVendor()).append('\n');
    		sb.append("    Specification version: ").append(packages[i].getSpecificationVersion()).append('\n');
    		sb.append('\n');
    	}
    	return sb.toString();
	}


	/**
	 * Writes out a file in the error report directory containing an exception's details.
	 * If that file exists then a numeric sequence starting at 2 is appended to the base
	 * file name.
	 * 
	 * @param exception the exception to write details for
	 */
	private static void writeExceptionFile(final Throwable exception)
	{
		// Silences logging from the JDK's internal JAXB package during the marshal that may
		// follow.
		Logger.getLogger("com.sun.xml.internal.bind.v2").setLevel(java.util.logging.Level.OFF);
		String errorReportDirectoryName;
		String fileName;
		File parent;
		if (_client != null)
		{
			// The file name is joined straight onto the directory string, with no separator added
			// here.
			errorReportDirectoryName = ErrorReportingServiceClient.getErrorReportDirectoryName(VENDOR_NAME.replaceAll(" ", ""));
			parent = new File(errorReportDirectoryName);
			if(_client.getDefaultFileName() != null)
			{				
				fileName = errorReportDirectoryName + _client.getDefaultFileName();
			}
			else
			{
				fileName = errorReportDirectoryName + DEFAULT_FILENAME;
			}			
		}	 
		else
		{
			errorReportDirectoryName = ErrorReportingServiceClient.getErrorReportDirectoryName("");
			parent = new File(errorReportDirectoryName);
			fileName = errorReportDirectoryName + DEFAULT_FILENAME;
		}
		
		// mkdir creates only the last directory level, and its result is ignored. If the directory
		// is still missing, opening the stream fails with an IOException that is caught below.
		if(!parent.exists())
		{
			parent.mkdir();
		}
		
		// With a client and no client file name, the first try is errors.err.xml.err.xml, then
		// errors.err.xml-2.err.xml, -3 and so on. Without a client it is errors.err.xml.txt, then
		// errors.err.xml-2.txt and so on.
		final String baseName = fileName;
		if (_client != null)
		{
			fileName += ".err.xml";
			int index = 2;
			File test = new File(fileName);
			while (test.exists())
			{
				fileName = baseName + "-" + Integer.toString(index) + ".err.xml";
				test = new File(fileName);
				index++;
			}
		}
		else
		{
			fileName += ".txt";
			int index = 2;
			File test = new File(fileName);
			while (test.exists())
			{
				fileName = baseName + "-" + Integer.toString(index) + ".txt";
				test = new File(fileName);
				index++;
			}
		}

		try
		{
			// Opening the stream creates the file before any content is gathered.
			try (PrintStream genericStream = new PrintStream(new FileOutputStream(fileName)))
			{
				if (_client != null)
					gatherInformationForReport(genericStream, exception);
				else
					gatherInformation(genericStream, exception);
	
				// The console notice is printed only when gathering returned normally.
				System.err.println("Error! This program has encountered an internal error.");
				System.err.println("Details have been logged to " + fileName);
				System.err.println("Exception is: ");
				System.err.println(exception.getLocalizedMessage());
			}
		}
		catch (IOException ioe)
		{
			// Since we're already handling an exception that was not caught, we probably
			// don't want to throw any IOExceptions to the UncaughtExceptionHandler since
			// our calling Thread is likely to die anyway.
			
			System.err.println("This program has encountered an internal error (" + exception.getClass().getName() + ")");
			// The throwable's own trace still reaches stderr when the report file cannot be
			// written.
			exception.printStackTrace();
		}
		catch (ExceptionIgnored ei)
		{
			// The original exception is not one we report.
		}

		// Limit access to the newly created file to the current user
		File errfile = new File(fileName);
		// Access is restricted whenever the file exists, including a partial file from a swallowed
		// marshalling failure.
		if (errfile.exists())
			FileUtil.limitAccessToCurrentUser(errfile);
	}

	/**
	 * Keeps at most the five newest readable reports, deletes the others, and offers the kept ones
	 * in the send dialog.
	 */
	private static void reportError()
	{
		final Vector<String> files = new Vector<String>();

		JFrame parent;

		if (_client != null)
			parent = _client.getParent();
		else
			parent = null;

		File[] errorFiles = ErrorReportingServiceClient.getUploadFiles(VENDOR_NAME); 
		if (errorFiles != null && errorFiles.length > 0)
		{
			// Sorts newest first: a later lastModified returns -1, and equal times keep their
			// order.
			Arrays.sort(errorFiles, new Comparator<File>() {
				@Override
				public int compare(File arg0, File arg1)
				{
					long l1 = (arg0.lastModified());
					long l2 = (arg1.lastModified());
					
					if (l1 == l2)
						return 0;
					else if (l1 > l2)
						return -1;
					else
						return 1;
				}
			});
			
			for (int i = 0; i < errorFiles.length; i++)
			{
				// Once five files are accepted, every older file is deleted. Empty or unreadable
				// files are deleted without counting, so with seven valid files and the newest one
				// empty, the next five are kept and the last one is deleted.
				if (files.size() == 5)
				{
					errorFiles[i].delete();
				}
				else
				{
					if (errorFiles[i].length() == 0)
					{
						errorFiles[i].delete();
					}
					else
					{
						// Files that cannot be read back as an error report are discarded
						try (final FileInputStream fis = new FileInputStream(errorFiles[i]))
						{
							// The parsed report is not used. A successful unmarshal only shows
							// that the file is a valid report.
							final JAXBContext jaxContext = JAXBContext.newInstance("com.welredex.errorreporting");
							final Unmarshaller unmarshaller = jaxContext.createUnmarshaller();
							final ErrorReport report = (ErrorReport) unmarshaller.unmarshal(fis);
						}
						catch (IOException ioe)
						{
							errorFiles[i].delete();
							continue;
						}
						catch (JAXBException je)
						{
							errorFiles[i].delete();
							continue;
						}
						files.add(errorFiles[i].getAbsolutePath());
					}
				}
			}
			// The dialog opens even when every file was rejected and the list is empty.
			SendDialog.create(parent, _client, files);
		}
	}
}
