package com.sybase.util;

import com.sybase.util.win32.Registry;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.text.spi.DateFormatProvider;
import java.util.HashMap;
import java.util.Locale;

import sun.util.locale.provider.JRELocaleProviderAdapter;
import sun.util.locale.provider.LocaleProviderAdapter;

/**
 * Date format provider that feeds the operating system's date and time patterns to every locale by
 * replacing the JRE adapter's own provider.
 */
public class SybDateFormatProvider extends DateFormatProvider
{

	static void install()
	{
		// Any failure, including missing private JRE fields, leaves the JRE provider in place; the
		// empty catch only trips an assertion when assertions are enabled.
		try {
			
			// Get OS date and time patterns
			if (Platform.isWindows())
				getWindowsDateTimeFormats();
			else
				getUnixDateTimeFormats();
		
			// All four patterns are required; if any is missing, nothing is installed and the JRE
			// defaults stay.
			if (_longDatePattern == null || _shortDatePattern == null)
				return;
			
			if (_longTimePattern == null || _shortTimePattern == null)
				return;
			
			// Set date and time patterns for all formatter styles.
			setTimeFormat(DateFormat.LONG, _longTimePattern);
			// FULL reuses the long pattern and MEDIUM the short one, because the OS supplies only
			// two lengths.
			setTimeFormat(DateFormat.FULL, _longTimePattern);
			setTimeFormat(DateFormat.MEDIUM, _shortTimePattern);
			setTimeFormat(DateFormat.SHORT, _shortTimePattern);
			setDateFormat(DateFormat.LONG, _longDatePattern);
			setDateFormat(DateFormat.FULL, _longDatePattern);
			setDateFormat(DateFormat.MEDIUM, _shortDatePattern);
			setDateFormat(DateFormat.SHORT, _shortDatePattern);

			// Replace the JRE date format provider with ours.
			Field dfField = JRELocaleProviderAdapter.class.getDeclaredField("dateFormatProvider");
			dfField.setAccessible(true);

			JRELocaleProviderAdapter adapter = (JRELocaleProviderAdapter)LocaleProviderAdapter.forJRE();		
			synchronized (adapter) {
				dfField.set(adapter, new SybDateFormatProvider());
			}
		}
		catch (Throwable e) {
			assert(false);
		}
	}

	// Overridden from LocaleServiceProvider
	@Override
	public boolean isSupportedLocale(Locale locale)
	{
		// Every locale is claimed as supported, so these OS patterns apply whatever locale is
		// requested.
		return true;
	}

	private static void getWindowsDateTimeFormats()
	{
		if (Registry.isInstalled()) {
			String format;
			
			format = Registry.getValue(1, "Control Panel\\International", "sLongDate");
			// Empty or missing values keep any pattern that was set before.
			if (format != null && !format.isEmpty())
				_longDatePattern = convertWindowsPatternToJavaPattern(format);

			format = Registry.getValue(1, "Control Panel\\International", "sShortDate");
			if (format != null && !format.isEmpty())
				_shortDatePattern = convertWindowsPatternToJavaPattern(format);

			format = Registry.getValue(1, "Control Panel\\International", "sTimeFormat");
			if (format != null && !format.isEmpty())
				_longTimePattern = convertWindowsPatternToJavaPattern(format);

			format = Registry.getValue(1, "Control Panel\\International", "sShortTime");
			if (format != null && !format.isEmpty())
				_shortTimePattern = convertWindowsPatternToJavaPattern(format);
			else if ((_shortTimePattern == null) && (_longTimePattern != null))
				_shortTimePattern = _longTimePattern;
			
			// date+time patterns are the date and time patterns concatenated
			_longDateTimePattern = _longDatePattern + " " + _longTimePattern;
			// If either part is null, the string "null" is concatenated in; these combined fields
			// are not read by the formatter paths.
			_shortDateTimePattern = _shortDatePattern + " " + _shortTimePattern;
		}
	}
	
	private static String convertWindowsPatternToJavaPattern(String winPattern)
	{
		String jPattern = winPattern;
		
		// AM/PM day-time indicator letters - Windows 'tt' is Java 'a'
		jPattern = jPattern.replaceAll("tt", "a");
		
		// era letters - Windows 'gg' is Java 'G'
		jPattern = jPattern.replaceAll("gg", "G");
		
		// date letters ('y' and 'M' don't need conversion, 'd' does in certain cases)
		jPattern = jPattern.replaceAll("dddd", "EEEE");
		// "dddd" must be replaced before "ddd", or a full weekday would become "Ed". "dd" and "d"
		// already mean day in Java.
		jPattern = jPattern.replaceAll("ddd", "E");

		return jPattern;
	}

	private static void getUnixDateTimeFormats()
	{
		String[] line = SybDecimalFormatSymbolsProvider.runProcess(new String[] { 
				"locale", "t_fmt_ampm", "t_fmt", "d_t_fmt", "d_fmt" });
		if (line == null)
			return;
		
		// The locale command must print exactly four lines, in the order the keywords were
		// requested.
		if (line.length != 4)
			return;

		String time, date;
		
		// An empty 12-hour format is common in 24-hour locales, so the plain t_fmt is used
		// instead.
		if (!line[0].isEmpty())
			time = convertUnixPatternToJavaPattern(line[0], null, null);
		else
			time = convertUnixPatternToJavaPattern(line[1], null, null);

		// The date pattern is converted with the time pattern so that a %X or %r inside d_fmt can
		// expand.
		date = convertUnixPatternToJavaPattern(line[3], null, time);
		
		// No time pattern available, bail out.
		if (time == null || time.isEmpty())
			return;
		
		// No date pattern available, bail out.
		if (date == null || date.isEmpty())
			return;
		
		String timeDate = convertUnixPatternToJavaPattern(line[2], date, time);
		// If d_t_fmt cannot be converted, the fallback is the date, a space, then the time.
		if (timeDate == null || timeDate.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			sb.append(date);
			sb.append(' ');
			sb.append(time);
			timeDate = sb.toString();
		}
		
		_shortDatePattern = date;
		_longDatePattern = date;
		_shortTimePattern = time;
		_longTimePattern = time;
		_shortDateTimePattern = timeDate;
		_longDateTimePattern = timeDate;
	}
	
	/**
	 * Converts a given UNIX C library date/time/date+time format pattern to the 
	 * corresponding Java date/time/date+time pattern. A UNIX pattern cannot be
	 * converted if it contains %c without both a date and a time pattern,
	 * %x without a date pattern, or %r or %X without a time pattern.
	 *
	 * @param format
	 * The UNIX pattern to be converted.
	 * @param datePattern
	 * The Java date pattern used for %c and %x, or null.
	 * @param timePattern
	 * The Java time pattern used for %c, %r and %X, or null.
	 * @return
	 * A Java format pattern equivalent to the UNIX pattern or null if the UNIX 
	 * pattern cannot be converted.
	 */
	private static String convertUnixPatternToJavaPattern(String format, String datePattern, String timePattern)
	{
		StringBuilder sb = new StringBuilder();
		int len = format.length();
		for (int i = 0; i < len; ++i) {
			char ch = format.charAt(i);

			// A '%' in the last position is treated as an ordinary character.
			if (ch != '%' || i >= len - 1) {
				if ((ch >= 'a' && ch <= 'z') ||
					(ch >= 'A' && ch <= 'Z') ||
					(ch == '\'')) {
					
					// Date/time chars (e.g. y, M, d) need to be quoted due to 
					// different meaning in Java.
					sb.append('\'');
					// A run of letters is wrapped in one pair of quotes, and each apostrophe
					// inside it is doubled. For example, "le" becomes "'le'" and "d'x" becomes
					// "'d''x'".
					do {
						sb.append(ch);
						if (++i == len)
							break;
						ch = format.charAt(i);
						if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'))
							continue;
						if (ch == '\'') {
							sb.append(ch);
							continue;
						}
						break;
					} while (true);
					sb.append('\'');
					// the character ending the quoted run is handled again by the outer loop
					--i;
					continue;
				}
				
				// Regular char.
				sb.append(ch);
				continue;
			}
			
			while (true) {
				// Flags and widths are skipped one at a time, and the next character is then read
				// as the specifier. For example, "%02d" gives "dd".
				char nextCh = format.charAt(i + 1);
				if (nextCh == '.' || Character.isDigit(nextCh)) {
					// skip flags and widths preceding the specifier
					if (++i != len)
						continue;
					// % and unwanted next chars at the end: ignore them
					break;
				}
				else if (nextCh == '%') {
					// %%: literal percent sign
					sb.append(ch);
				}
				else if (nextCh == 'a') {
					// Abbreviated weekday: Tue
					sb.append("EEE");
				}
				else if (nextCh == 'A') {
					// Full weekday: Tuesday
					sb.append("EEEE");
				}
				else if (nextCh == 'b') {
					// Abbreviated month: Dec
					sb.append("MMM");
				}
				else if (nextCh == 'B') {
					// Full month: December
					sb.append("MMMM");
				}
				else if (nextCh == 'c') {
					// A null return tells the caller the format cannot be built yet. The caller
					// then falls back or gives up.
					if (datePattern == null || timePattern == null) {
						return null;
					}
					// Preferred date and time
					sb.append(datePattern);
					sb.append(' ');
					sb.append(timePattern);
				}
				else if (nextCh == 'd') {
					// Day of the month (01..31): 01
					sb.append("dd");
				}
				else if (nextCh == 'D') {
					// Date (mm/dd/yy): 12/25/99
					sb.append("MM/dd/yy");
				}
				else if (nextCh == 'e') {
					// Day of the month, blank-padded ( 1..31): 25
					sb.append("d");
				}
				else if (nextCh == 'F') {
					// Date (yyyy-mm-dd): 1999-12-25
					sb.append("yyyy-MM-dd");
				}
				else if (nextCh == 'h') {
					// Abbreviated month: Dec
					sb.append("MMM");
				}
				else if (nextCh == 'H') {
					// Hour of the day (00..23): 00
					sb.append("HH");
				}
				else if (nextCh == 'I') {
					// Hour of the day (01..12): 12
					sb.append("hh");
				}
				else if (nextCh == 'j') {
					// Day of the year (001..366): 001
					sb.append("D");
				}
				else if (nextCh == 'k') {
					// Hour, 24-hour format ( 0..23): 0
					sb.append("H");
				}
				else if (nextCh == 'l') {
					// Hour, 12-hour format ( 0..12): 12
					sb.append("h");
				}
				else if (nextCh == 'm') {
					// Month of the year (01..12): 01
					sb.append("M");
				}
				else if (nextCh == 'M') {
					// Minutes (00..59): 00
					sb.append("mm");
				}
				else if (nextCh == 'n') {
					// Newline character
					sb.append(' ');
				}
				else if (nextCh == 'p') {
					// AM/PM indicator of the time: AM
					sb.append('a');
				}
				else if (nextCh == 'P') {
					// Lower-case version of AM/PM indicator of the time: am
					sb.append('a');
				}
				else if (nextCh == 'r') {
					if (timePattern == null) {
						return null;
					}
					// Preferred 12-hour time format
					sb.append(timePattern);
				}
				else if (nextCh == 'R') {
					// Short 24-hour format (hh:mm): 15:30
					sb.append("HH:mm");
				}
				else if (nextCh == 'S') {
					// Seconds (00..60): 20
					sb.append("ss");
				}
				else if (nextCh == 't') {
					// Tab character
					sb.append(' ');
				}
				else if (nextCh == 'T') {
					// Short 24-hour format (hh:mm:ss): 15:30:33
					sb.append("HH:mm:ss");
				}
				else if (nextCh == 'u') {
					// Day of the week (1..7): 1 for Monday
					sb.append('F');
				}
				else if (nextCh == 'V') {
					// Week of the year (01..53): 52
					// 1st week = week with first Thursday in year hence 1st week 
					// can start in the last week of the previous year.
					sb.append('w');
				}
				else if (nextCh == 'w') {
					// Weekday number for a day (0..6): 0 means Sunday
					sb.append('F');
				}
				else if (nextCh == 'x') {
					if (datePattern == null) {
						return null;
					}
					// Preferred date (without time): 12/25/97
					sb.append(datePattern);
				}
				else if (nextCh == 'X') {
					if (timePattern == null) {
						return null;
					}
					// Preferred time (without date): 15:30:33
					sb.append(timePattern);
				}
				else if (nextCh == 'y') {
					// Year (00..99): 97
					sb.append("yy");
				}
				else if (nextCh == 'Y') {
					// Century and year (0000..9999): 1997
					sb.append("yyyy");
				}
				else if (nextCh == 'Z') {
					// Timezone name: GMT
					sb.append("z");
				}
				// Other specifiers are unsupported and skipped.
				
				// Also skip past the specifier argument.
				++i;
				break;
			}
		}
		
		// No important case sensitivity issues here, see %P and %p cases.
		return sb.toString();
	}

	// Overridden from LocaleServiceProvider
	@Override
	public Locale[] getAvailableLocales()
	{
		return new Locale[] { Locale.getDefault() };
	}

	private static void setDateFormat(int style, String pattern)
	{
		switch (style) {
			case DateFormat.FULL:
				_fullDateFormat = pattern;
				break;
			case DateFormat.LONG:
				_longDateFormat = pattern;
				break;
			case DateFormat.MEDIUM:
				_mediumDateFormat = pattern;
				break;
			case DateFormat.SHORT:
				_shortDateFormat = pattern;
				break;
		}
		
		// Replace pattern in cached formatter.
		SimpleDateFormat dateFormat = _dateFormatterCache.get(style);
		// Cached formatters are changed in place, so DateFormat objects handed out afterwards pick
		// up the new pattern.
		if (dateFormat != null) {
			if (pattern == null) {
				// No pattern specified for this style, retrieve JRE default one.
				_dateFormatterCache.remove(style);
				// The cache entry is removed during the lookup so that the JRE call does not come
				// back to this provider's cached instance, and it is put back afterwards.
				pattern = ((SimpleDateFormat)DateFormat.getDateInstance(style)).toPattern();
				_dateFormatterCache.put(style, dateFormat);
			}
			dateFormat.applyPattern(pattern);
		}

		// Replace date part of the date-time pattern in cached formatters.
		updateCachedDateTimeFormatter(style, DateFormat.FULL);
		updateCachedDateTimeFormatter(style, DateFormat.LONG);
		updateCachedDateTimeFormatter(style, DateFormat.MEDIUM);
		updateCachedDateTimeFormatter(style,  DateFormat.SHORT);
	}
	
	private static int getDateTimeStyleHash(int dateStyle, int timeStyle)
	{
		// Style constants range from 0 to 3, so the key is unique. For example, LONG date (1) with
		// SHORT time (3) gives 13.
		return dateStyle * 10 + timeStyle;
	}
	
	private static void setTimeFormat(int style, String pattern)
	{
		switch (style) {
			case DateFormat.FULL:
				_fullTimeFormat = pattern;
				break;
			case DateFormat.LONG:
				_longTimeFormat = pattern;
				break;
			case DateFormat.MEDIUM:
				_mediumTimeFormat = pattern;
				break;
			case DateFormat.SHORT:
				_shortTimeFormat = pattern;
				break;
		}
		
		// Replace pattern in cached formatter.
		SimpleDateFormat timeDateFormat = _timeFormatterCache.get(style);
		if (timeDateFormat != null) {
			if (pattern == null) {
				// No pattern specified for this style, retrieve JRE default one.
				_timeFormatterCache.remove(style);
				pattern = ((SimpleDateFormat)DateFormat.getTimeInstance(style)).toPattern();
				_timeFormatterCache.put(style, timeDateFormat);
			}
			timeDateFormat.applyPattern(pattern);
		}
		
		// Replace time part of the date-time pattern in cached formatters.
		updateCachedDateTimeFormatter(DateFormat.FULL, style);
		updateCachedDateTimeFormatter(DateFormat.LONG, style);
		updateCachedDateTimeFormatter(DateFormat.MEDIUM, style);
		updateCachedDateTimeFormatter(DateFormat.SHORT, style);
	}
	
	private static void updateCachedDateTimeFormatter(int dateStyle, int timeStyle)
	{
		int hash = getDateTimeStyleHash(dateStyle, timeStyle);
		SimpleDateFormat dateTimeFormat = _dateTimeFormatterCache.get(hash);
		if (dateTimeFormat != null) {
			String pattern = createDateTimePattern(dateStyle, timeStyle);
			if (pattern == null) {
				_dateTimeFormatterCache.remove(hash);
				pattern = ((SimpleDateFormat)DateFormat.getDateTimeInstance(dateStyle, timeStyle)).toPattern();
				_dateTimeFormatterCache.put(hash, dateTimeFormat);
			}
			dateTimeFormat.applyPattern(pattern);
		}
	}
	
	@Override
	public synchronized DateFormat getDateInstance(int style, Locale locale)
	{
		SimpleDateFormat dateFormat = _dateFormatterCache.get(style);
		if (dateFormat == null) {
			String pattern;
			switch (style) {
				case DateFormat.FULL:
					pattern = _fullDateFormat;
					break;
				case DateFormat.LONG:
					pattern = _longDateFormat;
					break;
				case DateFormat.MEDIUM:
					pattern = _mediumDateFormat;
					break;
				case DateFormat.SHORT:
					pattern = _shortDateFormat;
					break;
				default:
					throw new IllegalArgumentException("Unsupported date style " + style);
			}			
			// A null pattern here, if install() never set one, makes SimpleDateFormat throw.
			dateFormat = new SimpleDateFormat(pattern, locale);
			_dateFormatterCache.put(style, dateFormat);
		}

		return (DateFormat)dateFormat.clone();
	}

	@Override
	public synchronized DateFormat getDateTimeInstance(int dateStyle, int timeStyle, Locale locale)
	{
		int hash = getDateTimeStyleHash(dateStyle, timeStyle);
		SimpleDateFormat dateTimeFormat = _dateTimeFormatterCache.get(hash);
		if (dateTimeFormat == null) {
			String pattern = createDateTimePattern(dateStyle, timeStyle);
			// createDateTimePattern never returns null, so this check always passes.
			if (pattern != null) {
				dateTimeFormat = new SimpleDateFormat(pattern, locale);
				_dateTimeFormatterCache.put(hash, dateTimeFormat);
			}
		}

		return (DateFormat)dateTimeFormat.clone();
	}

	private static String createDateTimePattern(int dateStyle, int timeStyle)
	{
		String datePattern = null, timePattern = null;
		
		// Get date pattern for this style. Use inherited JRE default if none has been established.
		if (dateStyle == DateFormat.FULL && _fullDateFormat != null)
			datePattern = _fullDateFormat;
		else if (dateStyle == DateFormat.LONG && _longDateFormat != null)
			datePattern = _longDateFormat;
		else if (dateStyle == DateFormat.MEDIUM && _mediumDateFormat != null)
			datePattern = _mediumDateFormat;
		else if (dateStyle == DateFormat.SHORT && _shortDateFormat != null)
			datePattern = _shortDateFormat;
		if (datePattern == null) {
			// Missing styles use the JRE pattern for the original locale, because the default
			// locale may now resolve to this provider.
			datePattern = ((SimpleDateFormat)DateFormat.getDateInstance(dateStyle, UIUtils.getOriginalLocale())).toPattern();
		}
			
		// Get time pattern for this style. Use inherited JRE default if none has been established.
		if (timeStyle == DateFormat.FULL && _fullTimeFormat != null)
			timePattern = _fullTimeFormat;
		else if (timeStyle == DateFormat.LONG && _longTimeFormat != null)
			timePattern = _longTimeFormat;
		else if (timeStyle == DateFormat.MEDIUM && _mediumTimeFormat != null)
			timePattern = _mediumTimeFormat;
		else if (timeStyle == DateFormat.SHORT && _shortTimeFormat != null)
			timePattern = _shortTimeFormat;
		if (timePattern == null) {
			timePattern = ((SimpleDateFormat)DateFormat.getTimeInstance(timeStyle, UIUtils.getOriginalLocale())).toPattern();
		}
		
		return datePattern + " " + timePattern;
	}
	
	@Override
	public synchronized DateFormat getTimeInstance(int style, Locale locale)
	{
		SimpleDateFormat timeDateFormat = _timeFormatterCache.get(style);
		if (timeDateFormat == null) {
			String pattern;
			switch (style) {
				case DateFormat.FULL:
					pattern = _fullTimeFormat;
					break;
				case DateFormat.LONG:
					pattern = _longTimeFormat;
					break;
				case DateFormat.MEDIUM:
					pattern = _mediumTimeFormat;
					break;
				case DateFormat.SHORT:
					pattern = _shortTimeFormat;
					break;
				default:
					throw new IllegalArgumentException("Unsupported time style " + style);
			}			
			timeDateFormat = new SimpleDateFormat(pattern, locale);
			_timeFormatterCache.put(style, timeDateFormat);
		}

		return (DateFormat)timeDateFormat.clone();
	}

	private static String _longDatePattern = null;
	private static String _shortDatePattern = null;
	private static String _longTimePattern = null;
	private static String _shortTimePattern = null;
	private static String _longDateTimePattern = null;
	private static String _shortDateTimePattern = null;

	private static String _fullTimeFormat = null;
	private static String _longTimeFormat = null;
	private static String _mediumTimeFormat = null;
	private static String _shortTimeFormat = null;
	
	private static String _fullDateFormat = null;
	private static String _longDateFormat = null;
	private static String _mediumDateFormat = null;
	private static String _shortDateFormat = null;
	
	/**
	 * The caches are keyed by style and shared by every locale, so the first formatter built for a
	 * style is reused regardless of the locale asked for later.
	 */
	private static HashMap<Integer, SimpleDateFormat> _dateFormatterCache = new HashMap<Integer, SimpleDateFormat>();
	private static HashMap<Integer, SimpleDateFormat> _timeFormatterCache = new HashMap<Integer, SimpleDateFormat>();
	private static HashMap<Integer, SimpleDateFormat> _dateTimeFormatterCache = new HashMap<Integer, SimpleDateFormat>();
}
