/*
 * Static helpers used across the tool: file-path queries, console reader setup, quote and unquote
 * routines behind the list builders and parsers, null-tolerant equality, display-name assembly,
 * whitespace and line-ending cleanup, masking of character ranges, hex and bit helpers, SQL script
 * joining, time-string checks, and number and date formatting. Each build*List overload goes
 * through quote and each parse*List goes through unquote, so a list only round-trips when both
 * sides use the same quote and escape characters. Number and date formatting share the static
 * DecimalFormat and DateFormat fields set up when the class loads. formatDouble clones a
 * DecimalFormat before changing its pattern, so the shared instances keep their patterns.
 */
package com.sybase.sqlanywhere.util;

import com.sybase.util.Dbg;
import com.sybase.util.Platform;
import com.sybase.util.UIUtils;
import com.sybase.util.win32.Win32Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLAnyUtils {

    public static final String STR_EMPTY = "";
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * Zero-capacity shared Vector. It is raw-typed, so the annotation silences the raw-type
     * warning.
     */
    @SuppressWarnings(value = "rawtypes")
    public static final Vector EMPTY_VECTOR = new Vector(0);

    public static final String STR_NEWLINE = "\n";
    public static final String STR_NUL = "NUL";
    public static final String STR_SLASH_DEV_SLASH_NULL = "/dev/null";

    public static final String STR_DEFAULT_OBFUSCATION_TEXT = "***";

    private static final String STR_COMMA = ",";
    private static final String STR_COMMA_SPACE = ", ";
    private static final String STR_SPACE_DASH_SPACE = " - ";
    private static final String STR_SPACE_OPEN_PAREN = " (";
    private static final String STR_CLOSE_PAREN_SPACE_DASH_SPACE = ") - ";

    /**
     * Matches one whole integer with an optional leading minus. parseIntegerList uses the matches
     * themselves as the items.
     */
    private static final String REGEXP_POSITIVE_OR_NEGATIVE_INT = "-?[0-9]+";
    /**
     * Matches one double-quoted item in which an embedded quote is written as two quotes. For the
     * input "a""b","c" it yields "a""b" and then "c", and the text between matches, such as the
     * comma, is ignored.
     */
    private static final String REGEXP_PROFILE_STRING = "\"([^\"]+|(\"\"))*\"";

    /**
     * Locale-independent format, producing output that can be parsed back.
     */
    protected static final DecimalFormat DECIMAL_FORMAT_PARSABLE = new DecimalFormat(STR_EMPTY,
	    new DecimalFormatSymbols(Locale.US));

    /**
     * Uses the default locale's symbols and grouping. It serves the display formatters, and
     * formatDouble clones it before applying a pattern.
     */
    protected static final DecimalFormat DECIMAL_FORMAT_CURRENT_LOCALE = new DecimalFormat();

    protected static final char CHAR_MINUS_SIGN;

    protected static final char CHAR_DECIMAL_SEPARATOR;

    protected static final char CHAR_GROUPING_SEPARATOR;

    protected static final String STR_GROUPING_SEPARATOR;

    protected static final String STR_EXPONENT_SEPARATOR;

    protected static final String NUMBER_SIGNS;

    static {

        // Captured once when the class loads. A later change to the default locale does not reach
        // these constants or the convertToParsable* methods that read them.
        DecimalFormatSymbols defaultSymbols = DecimalFormatSymbols.getInstance();

        CHAR_MINUS_SIGN = defaultSymbols.getMinusSign();
        CHAR_DECIMAL_SEPARATOR = defaultSymbols.getDecimalSeparator();
        CHAR_GROUPING_SEPARATOR = defaultSymbols.getGroupingSeparator();
        STR_GROUPING_SEPARATOR = String.valueOf(CHAR_GROUPING_SEPARATOR);

        STR_EXPONENT_SEPARATOR = defaultSymbols.getExponentSeparator();
    }

    // Hash symbol
    static {
        final int NUMBER_OF_HASH_SYMBOLS = 100;
        // Optional digit characters used to build the patterns for formatting doubles.
        char[] numberSigns = new char[NUMBER_OF_HASH_SYMBOLS];
        // One hundred '#' characters. formatDouble takes a prefix of this string as optional
        // fraction digits, so its computed digit count must stay between 0 and 100 or substring
        // throws.
        Arrays.fill(numberSigns, '#');
        NUMBER_SIGNS = String.valueOf(numberSigns);
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL_STATIC_SIMPLE_DATE_FORMAT_INSTANCE")
    protected static final DateFormat DATE_FORMAT = DateFormat.getDateInstance();

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL_STATIC_SIMPLE_DATE_FORMAT_INSTANCE")
    protected static final DateFormat TIME_FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL_STATIC_SIMPLE_DATE_FORMAT_INSTANCE")
    protected static final DateFormat FULL_TIMESTAMP_FORMAT = DateFormat.getDateTimeInstance(DateFormat.FULL,
	    DateFormat.FULL);

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL_STATIC_SIMPLE_DATE_FORMAT_INSTANCE")
    protected static final DateFormat ABRV_TIMESTAMP_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL_STATIC_SIMPLE_DATE_FORMAT_INSTANCE")
    protected static final DateFormat FULL_UTC_TIMESTAMP_FORMAT;

    static {
	FULL_UTC_TIMESTAMP_FORMAT = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM);
	// Prints in UTC, not the JVM's default zone. getDisplayUTCTimestamp relies on this when it
	// appends the " UTC" suffix.
	FULL_UTC_TIMESTAMP_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL_STATIC_SIMPLE_DATE_FORMAT_INSTANCE")
    protected static final DateFormat ABRV_UTC_TIMESTAMP_FORMAT;

    static {
	ABRV_UTC_TIMESTAMP_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
	ABRV_UTC_TIMESTAMP_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static boolean isAbsolutePath(String pathString) {
	return new File(pathString).isAbsolute();
    }

    public static boolean isExistingFile(String fileString) {
	File file = new File(fileString);
	return file.exists() && file.isFile();
    }

    public static boolean isExistingDirectory(String fileString) {

	boolean result = false;

	// An empty path counts as an existing directory without touching the file system.
	if (fileString.length() == 0) {
	    result = true;
	} else {
	    File file = new File(fileString);
	    result = file.exists() && file.isDirectory();
	}

	return result;
    }

    public static String getDirectoryFromPath(String path) {
	final String parent = new File(path).getParent();
	// getParent returns null for a bare name such as "a.txt", so the caller gets "" instead.
	return parent == null ? STR_EMPTY : parent; // parent can be null

    }

    public static String getExistingDirectoryFromPath(String path) {

	String tempPath = path;

	// An empty path is returned unchanged.
	if (path.length() != 0) {
	    File file = new File(path);

	    // Walk up the parents until an existing directory is found

	    while (file != null) {

		if (file.exists() && file.isDirectory()) {
		    tempPath = file.getPath();
		    break;
		}

		file = file.getParentFile();
		// Cleared on every step up, so if no ancestor exists the loop ends at a null parent and
		// the method returns "". Example: with /tmp existing and /tmp/x missing, "/tmp/x/y.txt"
		// walks up to "/tmp".
		tempPath = STR_EMPTY;
	    }
	}

	return tempPath;

    }

    public static String getFileFromPath(String pathString) {
	return new File(pathString).getName();
    }

    public static String getFileWithoutExtensionFromPath(String pathString) {

	String fileName = getFileFromPath(pathString);
	String fileNameWithoutExtension = fileName;

	if (fileName.length() > 0) {
	    int lastDotIndex = fileName.lastIndexOf('.');
	    // The check needs the dot past index 0, so a leading-dot name such as ".profile" is kept
	    // whole. "a.tar.gz" becomes "a.tar".
	    if (lastDotIndex > 0) {
		fileNameWithoutExtension = fileName.substring(0, lastDotIndex);
	    }
	}

	return fileNameWithoutExtension;

    }

    public static String getFileExtensionFromPath(String pathString) {

	String fileName = getFileFromPath(pathString);
	String fileExtension = STR_EMPTY;

	int fileNameLength = fileName.length();

	if (fileNameLength > 0) {
	    int lastDotIndex = fileName.lastIndexOf('.');
	    // Requires the dot to be neither first nor last, so ".profile" and "a." both give "".
	    // "a.tar.gz" gives "gz".
	    if ((lastDotIndex > 0) && (lastDotIndex < (fileNameLength - 1))) {
		fileExtension = fileName.substring(lastDotIndex + 1);
	    }
	}

	return fileExtension;

    }

    public static String getCanonicalPath(String pathString) {

	File file = new File(pathString);
	try {
	    return file.getCanonicalPath();
	} catch (IOException ioe) {
	    // Canonical resolution can fail with IOException. The absolute path is still usable,
	    // though it is not normalised.
	    return file.getAbsolutePath();
	}
    }

    // Returns a path name, where "name" is a file/directory name/path relative to "dirPath", joined
    // with the platform's path separator when needed. If either one of the parameters is null, the
    // other parameter is returned.

    public static String buildFullPathName(String dirPath, String name) {

	String fullPathName;

	if (dirPath == null) {
	    fullPathName = name;
	} else if (name == null) {
	    fullPathName = dirPath;
	} else {
	    int dirPathLength = dirPath.length();
	    // Adds a separator only when dirPath is non-empty and does not already end with one. An
	    // empty dirPath gives name alone, and on Unix "dir" plus "f" gives "dir/f".
	    if ((dirPathLength > 0) && (dirPath.charAt(dirPathLength - 1) != File.separatorChar)) {
		fullPathName = dirPath + File.separatorChar + name;
	    } else {
		fullPathName = dirPath + name;
	    }
	}

	return fullPathName;
    }

    public static boolean createDirectory(String dirString) {
	return new File(dirString).mkdirs();
    }

    public static boolean deleteFile(String fileString) {
	return new File(fileString).delete();
    }

    public static String getNullDeviceFileName() {
	return Platform.isWindows() ? STR_NUL : STR_SLASH_DEV_SLASH_NULL;
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "DM_DEFAULT_ENCODING")
    public static BufferedReader createBufferedReaderForConsole(InputStream is) {

	final String consoleEncodingName = getConsoleEncoding();
	InputStreamReader inputStreamReader = null;

	// An encoding the JVM does not support is ignored here and handled by the default-encoding
	// fallback below.
	if (consoleEncodingName != null) {
	    try {
		inputStreamReader = new InputStreamReader(is, consoleEncodingName);
	    } catch (UnsupportedEncodingException e) {
	    }
	}

	if (inputStreamReader == null) {
	    // Fall back to the platform default encoding.
	    inputStreamReader = new InputStreamReader(is);
	}

	return new BufferedReader(inputStreamReader);
    }

    public static String getConsoleEncoding() {

	String consoleEncodingName = null;

	// Returns null unless running on Windows with the Win32 helper installed and a non-zero
	// console code page. The console reader then uses the default encoding.
	if (Platform.isWindows() && Win32Util.isInstalled()) {
	    final int outputCodePage = Win32Util.getConsoleCodePage();
	    if (outputCodePage != 0) {
		consoleEncodingName = Win32Util.getCharsetNameForCodePage(outputCodePage);
	    }
	}

	return consoleEncodingName;
    }

    public static String quote(String str, char quoteChar, char escapeChar, boolean addEndQuotes,
	    boolean useDoubledQuotesEscaping) {

	// A null string never needs escaping. Together with addEndQuotes it decides whether the input
	// is returned unchanged.
	boolean needsEscaping = (str != null) && ((str.indexOf(quoteChar) != -1) || (str.indexOf(escapeChar) != -1));

	if (!(addEndQuotes || needsEscaping)) {
	    return str;
	}

	// A NUL escapeChar turns escape doubling off. Keyword and display lists use NUL for both
	// characters, so they are copied through unchanged.
	final boolean useEscaping = escapeChar != (char) 0;
	int length = str != null ? str.length() : 0;
	// Sized for the case where every character is doubled, plus the two enclosing quotes. With a
	// null str and addEndQuotes set, the result is just two quote characters.
	char[] chars = new char[(length * 2) + 2]; // quoted strings can possibly be twice as long
	int ii = 0;

	if (addEndQuotes) {
	    chars[ii++] = quoteChar;
	}

	for (int i = 0; i < length; i++) {

	    final char oneChar = str.charAt(i);
	    chars[ii++] = oneChar;

	    // Doubling is the only escaping form. With quote '"' and doubling on, a"b becomes "a""b"
	    // when end quotes are added.
	    if (useDoubledQuotesEscaping && (oneChar == quoteChar)) {
		chars[ii++] = quoteChar;
	    }

	    if (useEscaping && (oneChar == escapeChar)) {
		chars[ii++] = escapeChar;
	    }
	}

	if (addEndQuotes) {
	    chars[ii++] = quoteChar;
	}

	return new String(chars, 0, ii);
    }

    public static String unquote(String str, char quoteChar, char escapeChar, boolean isStartAndEndQuote,
	    boolean isDoubledQuoteEscape) {

	// Strings of length 0 or 1, and strings containing neither character, come back as they are,
	// so a lone quote character is never stripped.
	if ((str == null) || (str.length() <= 1)
		|| ((str.indexOf(quoteChar) == -1) && (str.indexOf(escapeChar) == -1))) {
	    return str;
	}

	final boolean isEscapeChar = escapeChar != (char) 0;
	int start = 0;
	int length = str.length();
	int end = length;

	// The outer quotes are removed only when the first occurrence is at index 0 and the last is at
	// the final index. "'a'" loses them, but "a'b'" keeps them.
	if (isStartAndEndQuote && (str.indexOf(quoteChar) == 0) && (str.lastIndexOf(quoteChar) == length - 1)) {
	    start = 1;
	    end = length - 1;
	}

	// Output can only shrink, since each collapsed pair writes one character, so end - start is an
	// upper bound.
	char[] chars = new char[end - start];
	int ii = 0;

	for (int i = start; i < end; i++) {

	    char oneChar = str.charAt(i);

	    // A pair of quotes collapses to one and the loop skips the second. With '"' and doubling,
	    // the inner text a""b becomes a"b. A single unpaired quote is copied as is.
	    if (isDoubledQuoteEscape && (oneChar == quoteChar) && (i < end - 1) && (str.charAt(i + 1) == quoteChar)) {
		chars[ii++] = quoteChar;
		i++;
	    } else if (isEscapeChar && (oneChar == escapeChar) && (i < end - 1) && (str.charAt(i + 1) == escapeChar)) {
		chars[ii++] = escapeChar;
		i++;
	    } else {
		chars[ii++] = oneChar;
	    }
	}

	return new String(chars, 0, ii);
    }

    // Integer Lists

    public static String buildIntegerList(int[] integers, String separator) {

	StringBuilder buffer = new StringBuilder();

	for (int i : integers) {

	    // The separator goes in only after the first item, so an empty array gives "" and a single
	    // item has no separator.
	    if (buffer.length() > 0) {
		buffer.append(separator);
	    }

	    String integerString = String.valueOf(i);

	    buffer.append(integerString);
	}

	return buffer.toString();
    }

    public static String buildProfileIntegerList(int[] integers) {
	return buildIntegerList(integers, STR_COMMA);
    }

    public static String buildSQLIntegerList(int[] integers) {
	return buildIntegerList(integers, STR_COMMA_SPACE);
    }

    public static String buildDisplayIntegerList(int[] integers) {
	return buildIntegerList(integers, STR_COMMA_SPACE);
    }

    public static int[] parseIntegerList(String str, String separatorRegExp) {

	ArrayList<Integer> integerArrayList = new ArrayList<>();

	// Each regex match becomes one list item, and text between matches is discarded. With the
	// profile pattern, "3, -12,x" gives {3, -12}.
	Matcher matcher = Pattern.compile(separatorRegExp).matcher(str);
	while (matcher.find()) {

	    String integerString = matcher.group();

	    Integer integerObject;
	    try {
		// A match too large for int makes valueOf throw, and that item becomes 0 instead of
		// failing the whole parse.
		integerObject = Integer.valueOf(integerString);
	    } catch (NumberFormatException e) {
		integerObject = 0;
	    }

	    integerArrayList.add(integerObject);
	}

	int matchCount = integerArrayList.size();
	int[] integerArray = new int[matchCount];

	for (int i = 0; i < matchCount; i++) {
	    integerArray[i] = integerArrayList.get(i);
	}

	return integerArray;
    }

    public static int[] parseProfileIntegerList(String str) {
	return parseIntegerList(str, REGEXP_POSITIVE_OR_NEGATIVE_INT);
    }

    // String Lists

    public static String buildStringList(String[] strings, String separator, char quoteChar, char escapeChar,
	    boolean isStartAndEndQuote, boolean isUseDoubledQuotesEscaping) {

	// Since commas or some other separator can be placed in a string item, it is important to escape
	// the embedded separator + space char when building a string list of this nature, therefore some
	// quoting is required. The quoteChar needs to be the same char used in parsing.

	if (strings == null) {
	    return null;
	}

	StringBuilder buffer = new StringBuilder();

	for (String string : strings) {

	    // Null and empty items are dropped, so the built list holds fewer entries than the input,
	    // and parsing it back does not restore the blanks.
	    if ((string == null) || (string.length() == 0)) {
		continue;
	    }

	    if (buffer.length() > 0) {
		buffer.append(separator);
	    }

	    buffer.append(quote(string, quoteChar, escapeChar, isStartAndEndQuote, isUseDoubledQuotesEscaping));
	}

	return buffer.toString();
    }

    public static String buildStringList(Collection<String> strings, String separator, char quoteChar,
	    char escapeChar, boolean isStartAndEndQuote, boolean isUseDoubledQuotesEscaping) {

	// Copies the collection into an array so the array overload handles it. A null collection
	// throws here rather than returning null.
	return buildStringList(strings.toArray(new String[strings.size()]), separator, quoteChar, escapeChar,
		isStartAndEndQuote, isUseDoubledQuotesEscaping);
    }

    public static String buildProfileStringList(String[] strings) {
	// Profile lists quote each item with '"', double embedded quotes and join with a bare comma.
	// This is the form that REGEXP_PROFILE_STRING and parseProfileStringList read back.
	return buildStringList(strings, STR_COMMA, '"', (char) 0, true, true);
    }

    public static String buildSQLIdentifierList(String[] strings) {
	return buildStringList(strings, STR_COMMA_SPACE, '\"', '\\', true, true);
    }

    public static String buildSQLStringList(String[] strings) {
	return buildStringList(strings, STR_COMMA_SPACE, '\'', '\\', true, true);
    }

    public static String buildSQLKeywordList(String[] strings) {
	// No quoting or escaping, so an item that contains the separator cannot be told apart after
	// joining.
	return buildStringList(strings, STR_COMMA_SPACE, (char) 0, (char) 0, false, false);
    }

    public static String buildDisplayStringList(String[] strings) {
	return buildStringList(strings, STR_COMMA_SPACE, (char) 0, (char) 0, false, false);
    }

    public static String buildProfileStringList(Collection<String> strings) {
	return buildProfileStringList(strings.toArray(new String[strings.size()]));
    }

    public static String buildSQLIdentifierList(Collection<String> strings) {
	return buildSQLIdentifierList(strings.toArray(new String[strings.size()]));
    }

    public static String buildSQLStringList(Collection<String> strings) {
	return buildSQLStringList(strings.toArray(new String[strings.size()]));
    }

    public static String buildSQLKeywordList(Collection<String> strings) {
	return buildSQLKeywordList(strings.toArray(new String[strings.size()]));
    }

    public static String buildDisplayStringList(Collection<String> strings) {
	return buildDisplayStringList(strings.toArray(new String[strings.size()]));
    }

    public static String[] parseStringList(String str, String separatorRegExp, char quoteChar, char escapeChar,
	    boolean isStartAndEndQuote, boolean isUseDoubledQuotesEscaping) {

	// Example: " 'one'  ,   'three' , 'fiv,;:^&e', 'seven' "

	ArrayList<String> strings = parseStringListIntoArrayList(str, separatorRegExp, quoteChar, escapeChar,
		isStartAndEndQuote, isUseDoubledQuotesEscaping);
	return strings.toArray(new String[strings.size()]);
    }

    public static ArrayList<String> parseStringListIntoArrayList(String str, String separatorRegExp, char quoteChar,
	    char escapeChar, boolean isStartAndEndQuote, boolean isUseDoubledQuotesEscaping) {

	// Example: " 'one'  ,   'three' , 'fiv,;:^&e', 'seven' "

	ArrayList<String> arrayList = new ArrayList<>();

	Matcher matcher = Pattern.compile(separatorRegExp).matcher(str);
	while (matcher.find()) {

	    String separated = matcher.group();

	    // Each matched item is unquoted with the same settings the matching builder used to quote
	    // it.
	    arrayList.add(unquote(separated, quoteChar, escapeChar, isStartAndEndQuote, isUseDoubledQuotesEscaping));
	}

	return arrayList;
    }

    public static String[] parseProfileStringList(String str) {
	// Pairs with buildProfileStringList: same quote, no escape character, end quotes and
	// doubled-quote escaping.
	return parseStringList(str, REGEXP_PROFILE_STRING, '\"', (char) 0, true, true);
    }

    public static ArrayList<String> parseProfileStringListIntoArrayList(String str) {
	return parseStringListIntoArrayList(str, REGEXP_PROFILE_STRING, '\"', (char) 0, true, true);
    }

    public static boolean equals(String str, String other) {
	return equals(str, other, true);
    }

    public static boolean equals(String str, String other, boolean isCaseSensitive) {

	/* Must consider "" and null string the same. */

	if ((str == null) || (str.length() == 0)) {
	    // Null and "" are treated as equal in both directions, but a non-empty str compared with
	    // null is false.
	    return (other == null) || (other.length() == 0);
	}

	return isCaseSensitive ? str.equals(other) : str.equalsIgnoreCase(other);
    }

    public static boolean equals(Boolean str, Boolean other, Boolean defaultValue) {

	if (defaultValue == null) {
	    // Without a default the arguments resolve to the Object overload, so two nulls are equal
	    // and a null never equals a value.
	    return equals(str, other);
	}

	if (str == null) {
	    str = defaultValue;
	}

	if (other == null) {
	    other = defaultValue;
	}

	// Each null is replaced by the default before comparing. With default TRUE, null equals TRUE
	// but not FALSE.
	return str.booleanValue() == other.booleanValue();
    }

    public static boolean equals(Enum str, Enum other, Enum defaultValue) {

	if (defaultValue == null) {
	    // Enum constants are singletons, so comparing identity is enough.
	    return str == other;
	}

	if (str == null) {
	    str = defaultValue;
	}

	if (other == null) {
	    other = defaultValue;
	}

	return str == other;
    }

    public static boolean equals(byte[] str, byte[] other) {

	if ((str == null) || (str.length == 0)) {
	    return (other == null) || (other.length == 0);
	}

	return Arrays.equals(str, other);
    }

    public static boolean equals(int[] str, int[] other) {

	if ((str == null) || (str.length == 0)) {
	    return (other == null) || (other.length == 0);
	}

	return Arrays.equals(str, other);
    }

    public static boolean equals(Collection str, Collection other) {

	if ((str == null) || (str.size() == 0)) {
	    return (other == null) || (other.size() == 0);
	}

	// A null or empty collection equals any other null or empty one. Otherwise the result follows
	// the collection's own equals, so a List and a Set holding the same items may differ.
	return str.equals(other);
    }

    public static boolean equals(Object str, Object other) {
	return (str == null) ? (other == null) : str.equals(other);
    }

    public static String buildNameWithOwner(String name, String owner) {

	String nameWithOwner;

	if (owner == null) {
	    nameWithOwner = name;
	} else {
	    // The extra 3 covers " (" and ")". Result is "name (owner)", or name alone when owner is
	    // null.
	    int estimatedSize = name.length() + owner.length() + 3;
	    StringBuilder buffer = new StringBuilder(estimatedSize);
	    buffer.append(name);
	    buffer.append(STR_SPACE_OPEN_PAREN);
	    buffer.append(owner);
	    buffer.append(')');
	    nameWithOwner = buffer.toString();
	}

	return nameWithOwner;
    }

    public static String buildNameWithNameWithOwner(String name, String innerName, String owner) {

	// The two extra 3s cover " - " and " (" plus ")". Result is "name - innerName (owner)", and
	// every argument must be non-null.
	int estimatedSize = name.length() + innerName.length() + owner.length() + 3 + 3;

	StringBuilder buffer = new StringBuilder(estimatedSize);

	buffer.append(name);
	buffer.append(STR_SPACE_DASH_SPACE);
	buffer.append(innerName);
	buffer.append(STR_SPACE_OPEN_PAREN);
	buffer.append(owner);
	buffer.append(')');

	return buffer.toString();
    }

    public static String buildNameWithUser(String name, String user) {

	int estimatedSize = name.length() + user.length() + 3;

	StringBuilder buffer = new StringBuilder(estimatedSize);

	buffer.append(name);
	buffer.append(STR_SPACE_DASH_SPACE);
	buffer.append(user);

	return buffer.toString();
    }

    public static String buildNameWithOwnerWithUser(String name, String owner, String user) {

	// Result is "name (owner) - user".
	int estimatedSize = name.length() + owner.length() + user.length() + 3 + 3;

	StringBuilder buffer = new StringBuilder(estimatedSize);

	buffer.append(name);
	buffer.append(STR_SPACE_OPEN_PAREN);
	buffer.append(owner);
	buffer.append(STR_CLOSE_PAREN_SPACE_DASH_SPACE);
	buffer.append(user);

	return buffer.toString();
    }

    public static String compressWhitespace(String str) {

	if ((str == null) || (str.length() == 0)) {
	    return str;
	}

	// Collapse each run of whitespace (space, tab, newline, carriage-return, form-feed)
	// into a single space.

	StringTokenizer tokenizer = new StringTokenizer(str);

	// StringTokenizer's default delimiters are space, tab, newline, carriage return and form feed.
	// Leading and trailing runs are dropped too, so "  a \t b\n" becomes "a b" and an
	// all-whitespace string becomes "".
	StringBuilder buffer = new StringBuilder(str.length());

	String key;

	while (tokenizer.hasMoreTokens()) {

	    key = tokenizer.nextToken();

	    buffer.append(key).append(' ');
	}

	// Removes the one space appended after the last token.
	if (buffer.length() > 0) {
	    buffer.setLength(buffer.length() - 1);
	}

	return buffer.toString();
    }

    public static String obfuscateRanges(CharSequence str, String obfuscationText, Integer... ranges) {

	if (ranges == null) {
	    return str.toString();
	}

	int lenRanges = ranges.length;

	if (lenRanges == 0) {
	    return str.toString();
	}

	// Ranges come as boundary pairs. Each even-indexed value starts a hidden span and the
	// following odd-indexed value ends it.
	if ((lenRanges % 2) != 0) {
	    throw new IllegalArgumentException("The array of ranges contains an odd number of integers");
	}

	// Starting at -1 lets the first boundary be 0 while still forbidding negatives. Every later
	// value must be strictly greater than the one before, so zero-width spans are rejected.
	int previousEndRange = -1;
	int nextEndRange = -1;

	for (Integer vararg : ranges) {
	    nextEndRange = vararg;
	    if (nextEndRange <= previousEndRange) {
		throw new IllegalArgumentException(
			"The array of ranges is not a strictly increasing sequence of non-negative integers");
	    }
	    previousEndRange = nextEndRange;
	}

	StringBuilder sb = new StringBuilder(128);

	// Example: "abcdefgh" with 1, 3, 5, 7 keeps "a", hides "bc", keeps "de", hides "fg" and keeps
	// "h", giving "a***de***h". With two values 2, 5 the inner loop does not run and the result is
	// "ab***fgh".
	int limitRanges = lenRanges - 2;

	/* First range is visible */
	sb.append(str.subSequence(0, ranges[0]));

	/* Obfuscated inner ranges */
	for (int i = 1; i < limitRanges; i += 2) {
	    sb.append(obfuscationText);
	    sb.append(str.subSequence(ranges[i], ranges[i + 1]));
	}

	/* Last range is visible */
	sb.append(obfuscationText);
	// Boundaries past the end of str make subSequence throw IndexOutOfBoundsException.
	sb.append(str.subSequence(ranges[lenRanges - 1], str.length()));

	return sb.toString();
    }

    public static String obfuscateRanges(CharSequence str, Integer... ranges) {
	return obfuscateRanges(str, STR_DEFAULT_OBFUSCATION_TEXT, ranges);
    }

    public static String trimEnd(String str) {

	if ((str == null) || (str.length() == 0)) {
	    return str;
	}

	int endIndex = str.length();

	// Characters at or below 32 count as trailing blanks, which covers space and the ASCII control
	// characters. An all-blank string becomes "". A string with nothing to trim is returned as the
	// same instance.
	if (str.charAt(endIndex - 1) <= 32) {
	    int i = endIndex - 1;
	    while ((i >= 0) && (str.charAt(i) <= 32)) {
		endIndex--;
		i--;
	    }
	    return str.substring(0, endIndex);
	}

	return str;
    }

    public static String removeCarriageReturns(String str) {

	if ((str == null) || (str.length() == 0)) {
	    return str;
	}

	int length = str.length();

	StringBuilder strB = new StringBuilder(length);

	for (int i = 0; i < length; i++) {
	    // Only '\r' is removed, so "\r\n" line endings become "\n". A lone '\r' disappears without
	    // being replaced by a newline.
	    if (str.charAt(i) != '\r') {
		strB.append(str.charAt(i));
	    }
	}

	return strB.toString();
    }

    public static String buildHexString(byte[] bytes) {

	int length = bytes.length;
	StringBuilder sb = new StringBuilder(length * 4);

	for (byte oneByte : bytes) {

	    // Moves the signed byte into 0..255. For example -1 becomes 255, and 255 is written as
	    // \xff.
	    int value = oneByte;
	    if (value < 0) {
		value += 256;
	    }

	    int digit1 = value >>> 4;
	    int digit2 = value & 0xf;

	    // Each byte produces four characters, \x plus two lowercase hex digits, which matches the
	    // 4-per-byte buffer capacity.
	    sb.append("\\x");
	    if (digit1 < 10) {
		sb.append((char) ('0' + digit1));
	    } else {
		sb.append((char) ('a' + (digit1 - 10)));
	    }

	    if (digit2 < 10) {
		sb.append((char) ('0' + digit2));
	    } else {
		sb.append((char) ('a' + (digit2 - 10)));
	    }
	}

	return sb.toString();
    }

    public static byte[] getByteArrayFromHexString(String hexString) {

	int length = hexString.length();
	// Expects bare hex digits with no prefix. An odd length means the first digit stands alone as
	// the high byte.
	boolean isEven = ((length % 2) == 0);
	int binaryArrayLength = isEven ? length / 2 : (length / 2) + 1;
	byte[] binaryArray = new byte[binaryArrayLength];

	int charCounter = isEven ? 0 : 1;
	int arrayCounter = isEven ? 0 : 1;
	if (!isEven) {
	    // Example: "abc" has length 3 and gives two bytes, 0x0a from "a" and then 0xbc from "bc".
	    binaryArray[arrayCounter - 1] = (byte) Character.digit(hexString.charAt(charCounter - 1), 16);
	}

	while (arrayCounter < binaryArrayLength) {
	    int charDigit1 = Character.digit(hexString.charAt(charCounter), 16);
	    int charDigit2 = Character.digit(hexString.charAt(charCounter + 1), 16);
	    // Combines the high and low nibbles. "ff" gives 255, which the byte cast stores as -1.
	    binaryArray[arrayCounter] = (byte) ((charDigit1 << 4) + charDigit2);

	    arrayCounter++;
	    charCounter += 2;
	}

	return binaryArray;
    }

    public static boolean isBitSet(byte[] array, int bitPosition) {
	int lengthDiff = bitPosition / 8;
	// Works out to array.length - 1 - bitPosition / 8, so bit 0 is the lowest bit of the last
	// byte. With a 2-byte array, bit 9 is bit 1 of array[0], and bits past the array's size give
	// false.
	int arrayIndex = -(lengthDiff - array.length + 1);
	if (arrayIndex >= 0) {
	    int byteBitPosition = bitPosition % 8;
	    return isBitSet(array[arrayIndex], byteBitPosition);
	}

	return false;
    }

    public static boolean isBitSet(byte oneByte, int bitPosition) {
	return (oneByte & (1 << bitPosition)) != 0;
    }

    public static void dumpBits(byte[] array) {

	int length = array.length;
	StringBuilder buffer0 = new StringBuilder(length * 8);
	StringBuilder buffer1 = new StringBuilder(length * 8);

	// Walks from the highest bit down to bit 0, matching isBitSet's numbering. The second line
	// marks with '|' the column where each byte's bit 0 falls.
	for (int i = (array.length * 8) - 1; i >= 0; i--) {
	    buffer0.append(isBitSet(array, i) ? "1" : "0");
	    buffer1.append(i % 8 == 0 ? "|" : " ");
	}

	Dbg.println(buffer1.toString());
	Dbg.println(buffer0.toString());
    }

    public static String buildScript(String... statements) {

	StringBuilder buffer = new StringBuilder();

	for (String statement : statements) {
	    if (statement == null) {
		continue;
	    }
	    String trimmedStatement = statement.trim();
	    int index = trimmedStatement.length();
	    // Strips every trailing run of ';' and '\n' so each statement ends with exactly one ";\n".
	    // "select 1;;\n" becomes "select 1;\n".
	    while (index > 0) {
		if ((trimmedStatement.charAt(index - 1) == ';') || (trimmedStatement.charAt(index - 1) == '\n')) {
		    index--;
		} else {
		    break;
		}
	    }
	    // Null statements, empty ones and ones made only of semicolons and newlines add nothing to
	    // the script.
	    if (index > 0) {
		buffer.append(trimmedStatement.substring(0, index));
		buffer.append(";");
		buffer.append(STR_NEWLINE);
	    }
	}

	return buffer.toString();
    }

    public static String buildScript(List<String> statements) {
	return buildScript(statements.toArray(new String[statements.size()]));
    }

    public static boolean isValid24HourTime(String str) {

	try {
	    // Accepts four-digit HHMM with hours up to 23 and minutes up to 59. "0930" passes, while
	    // "2400" and "9:30" fail.
	    return (str.length() == 4) && (Integer.parseInt(str.substring(0, 2)) <= 23)
		    && (Integer.parseInt(str.substring(2)) <= 59);
	} catch (NumberFormatException e) {
	    return false;
	}
    }

    public static boolean isValidSigned24HourTime(String str) {

	try {
	    if (str.length() == 5) {
		char firstChar = str.charAt(0);
		if (firstChar == '+' || firstChar == '-') {
		    // Same HHMM check after a required leading '+' or '-', as in "+0530". Any other length
		    // or first character gives false.
		    return (Integer.parseInt(str.substring(1, 3)) <= 23) && (Integer.parseInt(str.substring(3)) <= 59);
		}
	    }
	} catch (NumberFormatException e) {
	}

	return false;
    }

    // Simple convertion

    public static String toString(Object obj) {
	return (obj == null) ? null : obj.toString();
    }

    // Decimal conversion

    public static String formatShort(Short number) {
	// Widened to long before formatting. The current-locale format adds grouping, so 12345 becomes
	// "12,345" in a US locale.
	return (number == null) ? null : DECIMAL_FORMAT_CURRENT_LOCALE.format(number.longValue());
    }

    public static String formatInteger(Integer number) {
	return (number == null) ? null : DECIMAL_FORMAT_CURRENT_LOCALE.format(number.longValue());
    }

    public static String formatLong(Long number) {
	return (number == null) ? null : DECIMAL_FORMAT_CURRENT_LOCALE.format(number);
    }

    public static String formatBigDecimal(BigDecimal number) {
	return (number == null) ? null : DECIMAL_FORMAT_CURRENT_LOCALE.format(number);
    }

    public static String convertToParsableAsLong(String formatedNumber) {

	// Removes the grouping separator captured at class load. In a US locale "1,234,567" becomes
	// "1234567".
	if (formatedNumber.indexOf(CHAR_GROUPING_SEPARATOR) == -1) {
	    return formatedNumber;
	} else {
	    return formatedNumber.replace(STR_GROUPING_SEPARATOR, STR_EMPTY);
	}
    }

    // Date conversion

    public static String formatDate(Date dateObject, DateFormat dateFormat) {
	return dateObject == null ? null : dateFormat.format(dateObject);
    }

    public static String getDisplayDate(java.sql.Date dt) {
	return formatDate(dt, DATE_FORMAT);
    }

    public static String getDisplayTime(Time tm) {
	return formatDate(tm, TIME_FORMAT);
    }

    public static String getDisplayTimestamp(Timestamp ts, boolean isIncludeMilliseconds) {
	return formatDate(ts, isIncludeMilliseconds ? FULL_TIMESTAMP_FORMAT : ABRV_TIMESTAMP_FORMAT);
    }

    public static String getDisplayUTCTimestamp(Timestamp ts, boolean isIncludeMilliseconds) {
	// The null check comes first so that a null timestamp gives null rather than " UTC".
	return ts == null ? null : formatDate(ts, isIncludeMilliseconds ? FULL_UTC_TIMESTAMP_FORMAT : ABRV_UTC_TIMESTAMP_FORMAT) + " UTC";
    }

    public static int countOccurrencesOf(String str, char c) {
	// Counts by how much shorter the string gets after removing every c. "a.b.c" with '.' gives 5
	// - 3 = 2.
	return (str == null || str.isEmpty()) ? 0 : str.length() - str.replace(String.valueOf(c), STR_EMPTY).length();
    }

    // Format float or double

    public static String formatDouble(Double floatOrDouble, boolean isParsable, int formattedFloatingPoint,
	    int usualNumberRangeMaxDiffDigits, int usualNumberRangeMinDiffDigits) {
	return ((floatOrDouble == null) ? null : formatDouble(floatOrDouble.doubleValue(), isParsable,
		formattedFloatingPoint, usualNumberRangeMaxDiffDigits, usualNumberRangeMinDiffDigits));
    }

    public static String formatDouble(double dbl, boolean isParsable, int formattedFloatingPoint,
	    int usualNumberRangeMaxDiffDigits, int usualNumberRangeMinDiffDigits) {

	// Clones because applyPattern below changes the instance, and the static formats are shared by
	// every caller.
	final DecimalFormat decimalFmt = isParsable ? (DecimalFormat) DECIMAL_FORMAT_CURRENT_LOCALE.clone()
		: (DecimalFormat) DECIMAL_FORMAT_PARSABLE.clone();

	String formatedFloatingPoint = null;

	if (Double.isNaN(dbl)) {
	    formatedFloatingPoint = "NaN";
	} else if (Double.isInfinite(dbl)) {
	    formatedFloatingPoint = dbl == Double.POSITIVE_INFINITY ? "Infinity" : "-Infinity";
	} else {

	    boolean isExponent = false;

	    int offset = 0;

	    double dblValueAbs = Math.abs(dbl);

	    // The log is taken before branching. For zero it is negative infinity, which is why zero
	    // is tested first.
	    double dblValueAbsLog = Math.log10(dblValueAbs);

	    // The math compensates for the decimal place and the minus sign...
	    if (dblValueAbs == 0) { // Zero case
		offset = 0;

	    } else if ((dblValueAbs >= 1.0d) && (dblValueAbsLog < usualNumberRangeMaxDiffDigits)) { // Usual range, >= 1
		// Optional fraction digits shrink as the integer part grows, with (int) truncating the
		// log. With formattedFloatingPoint 10 and range limit 7, 1234.5 has log about 3.09, giving
		// 10 - 3 - 2 = 5 and the pattern "0.0#####", which formats as "1234.5".
		offset = Math.max(0, formattedFloatingPoint - ((int) dblValueAbsLog) - 2);

	    } else if ((dblValueAbs < 1.0d) && (dblValueAbsLog >= -usualNumberRangeMinDiffDigits - 1)) { // Usual range, < 1
		// Truncation toward zero makes -2.91 into -2. So 0.00123 with formattedFloatingPoint 10
		// gets 10 + 2 - 1 = 11 optional digits, enough to show its significant figures.
		offset = formattedFloatingPoint - ((int) dblValueAbsLog) - 1;

	    } else { // Use scientific notation
		// Values outside the usual range use a mantissa with formattedFloatingPoint - 2 optional
		// digits. With 10, 1e9 uses "0.0########E0" and gives "1.0E9".
		offset = formattedFloatingPoint - 2;
		isExponent = true;
	    }

	    // The fixed "0.0" prefix guarantees at least one integer digit and one fraction digit.
	    // Zero therefore formats as "0.0".
	    String patternStraightString = NUMBER_SIGNS.substring(0, offset);
	    String patternString = "0.0" + patternStraightString + (isExponent ? "E0" : "");

	    decimalFmt.applyPattern(patternString);
	    formatedFloatingPoint = decimalFmt.format(dbl);

	}

	return formatedFloatingPoint;
    }

    public static int getFormatDoubleMaxCharCount(int formattedFloatingPoint, int usualNumberRangeMaxDiffDigits,
	    int usualNumberRangeMinDiffDigits) {

	int minCharCount = 9; // For scientific notation
	// Example: with 10, 7 and 4 this is max(10, 7) + 2 = 12. The final max then picks 4 + 10 + 3 =
	// 17.
	int biggerThanFloatingPoint = usualNumberRangeMaxDiffDigits > formattedFloatingPoint ? (usualNumberRangeMaxDiffDigits + 3)
		: Math.max(formattedFloatingPoint, usualNumberRangeMaxDiffDigits) + 2;

	return Math.max(Math.max(minCharCount, biggerThanFloatingPoint),
		Math.max(usualNumberRangeMinDiffDigits + formattedFloatingPoint + 3, formattedFloatingPoint + 7)); // +7 for sci

    }

    public static String convertToParsableAsDouble(String formatedNumber) {

	// Swaps each locale-specific symbol captured at class load for its ASCII form, so
	// Double.parseDouble can read the text.
	if (CHAR_MINUS_SIGN != '-') {
	    formatedNumber = formatedNumber.replace(CHAR_MINUS_SIGN, '-');
	}

	if (CHAR_DECIMAL_SEPARATOR != '.') {
	    formatedNumber = formatedNumber.replace(CHAR_DECIMAL_SEPARATOR, '.');
	}

	// The uppercase test leaves a lowercase "e" alone, since Double.parseDouble accepts either
	// case.
	if (!STR_EXPONENT_SEPARATOR.toUpperCase().equals("E")) {
	    formatedNumber = formatedNumber.replace(STR_EXPONENT_SEPARATOR, "E");
	}

	return formatedNumber;
    }

    public static double roundDouble(double dbl, int formattedFloatingPoint) {

	// Range limits 1 and 0 send values of 10 and above, or below 0.1, to scientific form. With 3
	// digits, 123.456 formats as "1.23E2" and parses back as 123.0, while 0.12345 becomes "0.123".
	String str = formatDouble(dbl, false, formattedFloatingPoint,
		1,
		0);

	// Turns any comma into a decimal point before parsing, because Double.parseDouble accepts only
	// '.'.
	if (str.indexOf(',') != -1) {
	    str = str.replace(',', '.');
	}

	return Double.parseDouble(str);
    }

    // Various

    public static boolean isJFormattedTextFieldHandlingFocusEvent() {

	// Walks the current thread's stack to see whether the call is happening inside the Swing
	// formatted text field's focus handling.
	StackTraceElement[] stack = Thread.currentThread().getStackTrace();
	boolean result = false;

	for (StackTraceElement element : stack) {
	    if (element.getClassName().equals("javax.swing.JFormattedTextField")
		    && element.getMethodName().equals("processFocusEvent")) {
		result = true;
		break;
	    }
	}

	return result;

    }

    public static List list(Enumeration e) {
	return Collections.list(e);
    }

    public static Enumeration enumeration(List l) {
	return Collections.enumeration(l);
    }

    // Use monochrome images for selected and focused items, except on Windows
    // when the XP look and feel is active.

    public static boolean useMonochromeImagesForSelectedAndFocused() {
	// Always true off Windows. On Windows it is true only when the XP look and feel is not active.
	return Platform.isWindows() ? !UIUtils.isXPLookAndFeelActive() : true;
    }

}
