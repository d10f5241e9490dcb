/*
 * Parses a filter expression once, in the constructor, and then tests operations against it.
 * tokenize splits the text, and a cursor (_tokens, _pos) walks the tokens. At each position
 * parseKeywordTerm tries to read a keyword term; if it fails, the position is rewound and that
 * single token is kept as plain text. The token list is dropped after parsing, so peek, next and
 * the parse helpers only work during construction. The getters expose the parsed parts, and
 * matches together with the *Matches helpers apply them. dateRange turns whichever date term is
 * present into a start and end moment, computed anew at each call.
 */
package com.pribera.logging;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A filter expression, as typed in the filter field or composed by the Filter dialog, parsed
 * into its terms. The language is the one the Filter dialog's help describes: plain-text terms
 * (quoted for phrases) and keyword terms such as type=..., state=..., connection=...,
 * connectionname=... or connectionname contains ..., user=..., severity=..., executiontime>5 s,
 * blockedtime>30 s, date=today, date from X to Y, between X and Y, AppInfo.key=... or AppInfo.key
 * contains .... The keywords come from the bundle. All terms must match. A keyword term whose
 * value cannot be read is kept as plain text.
 */
class ParsedFilter
{
	/**
	 * As matches tests them: RUNNING means no end time yet, BLOCKED means some blocking interval
	 * has no end time, and FAILED means a negative error code.
	 */
	enum State { RUNNING, BLOCKED, FAILED }

	/**
	 * The order must follow the keys in parseSeverity and the entries of SEVERITY_LIMITS, since
	 * both are indexed by this enum's ordinal.
	 */
	enum SeverityClass { ALWAYS, CRITICAL, ERROR, WARNING, INFORMATION, DEBUG }

	enum ComparisonType { EQUALS, NOT_EQUALS, LESS_THAN, LESS_THAN_OR_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, CONTAINS }

	/**
	 * Compared case-insensitively with the text after "AppInfo." in the keyword, and with the keys
	 * of the connection's AppInfo string.
	 */
	enum AppInfoKey { API, EXE, HOST, IP, OS, OSUSER, PID, THREAD, TIMEZONEADJUSTMENT, VERSION }

	/**
	 * A time criterion; lValue in milliseconds.
	 */
	static class AttributeCriteria
	{
		final ComparisonType comparisonType;
		final long lValue;

		AttributeCriteria(ComparisonType comparisonType, long lValue)
		{
			this.comparisonType = comparisonType;
			this.lValue = lValue;
		}

		boolean matches(long value)
		{
			// For example, executiontime>5 s stores GREATER_THAN with 5000, and an operation that
			// ran 7000 ms matches.
			return compare(comparisonType, value, lValue);
		}
	}

	static class AppInfoConstraint
	{
		final AppInfoKey key;
		final ComparisonType comparisonType;
		final String value;

		AppInfoConstraint(AppInfoKey key, ComparisonType comparisonType, String value)
		{
			this.key = key;
			this.comparisonType = comparisonType;
			this.value = value;
		}
	}

	/**
	 * The keywords below are read from the bundle once, when the class loads, and keep that
	 * bundle's language.
	 */
	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

	static final String TYPE_KEYWORD = _bundle.get("FILTER_KEYWORD_TYPE");
	static final String STATE_KEYWORD = _bundle.get("FILTER_KEYWORD_STATE");
	static final String CONNECTION_KEYWORD = _bundle.get("FILTER_KEYWORD_CONNECTION");
	static final String CONNECTION_NAME_KEYWORD = _bundle.get("FILTER_KEYWORD_CONNECTION_NAME");
	static final String USER_KEYWORD = _bundle.get("FILTER_KEYWORD_USER");
	static final String SEVERITY_KEYWORD = _bundle.get("FILTER_KEYWORD_SEVERITY");
	static final String EXECUTIONTIME_KEYWORD = _bundle.get("FILTER_KEYWORD_EXECUTIONTIME");
	static final String BLOCKEDTIME_KEYWORD = _bundle.get("FILTER_KEYWORD_BLOCKEDTIME");
	static final String DATE_KEYWORD = _bundle.get("FILTER_KEYWORD_DATE");
	static final String TODAY_KEYWORD = _bundle.get("FILTER_KEYWORD_TODAY");
	static final String YESTERDAY_KEYWORD = _bundle.get("FILTER_KEYWORD_YESTERDAY");
	static final String THIS_WEEK_KEYWORD = _bundle.get("FILTER_KEYWORD_THIS_WEEK");
	static final String LAST_WEEK_KEYWORD = _bundle.get("FILTER_KEYWORD_LAST_WEEK");
	static final String FROM_KEYWORD = _bundle.get("FILTER_KEYWORD_FROM");
	static final String TO_KEYWORD = _bundle.get("FILTER_KEYWORD_TO");
	static final String BETWEEN_KEYWORD = _bundle.get("FILTER_KEYWORD_BETWEEN");
	static final String AND_KEYWORD = _bundle.get("FILTER_KEYWORD_AND");
	static final String CONTAINS_KEYWORD = _bundle.get("FILTER_KEYWORD_CONTAINS");
	static final String BLOCKED_KEYWORD = _bundle.get("FILTER_KEYWORD_BLOCKED");
	static final String FAILED_KEYWORD = _bundle.get("FILTER_KEYWORD_FAILED");
	static final String RUNNING_KEYWORD = _bundle.get("FILTER_KEYWORD_RUNNING");
	static final String KEYWORD_HOURS = _bundle.get("FILTER_KEYWORD_HOURS");
	static final String KEYWORD_MINUTES = _bundle.get("FILTER_KEYWORD_MINUTES");
	static final String KEYWORD_SECONDS = _bundle.get("FILTER_KEYWORD_SECONDS");
	/**
	 * The locale's am and pm markers; parseDateTime accepts them as the token after a time.
	 */
	static final String _amString = DateFormatSymbols.getInstance().getAmPmStrings()[0];
	static final String _pmString = DateFormatSymbols.getInstance().getAmPmStrings()[1];

	private static final String APPINFO_PREFIX = "AppInfo.";

	private ArrayList<String> _plainText = new ArrayList<String>();
	private ArrayList<String> _types = new ArrayList<String>();
	private State _state;
	private ArrayList<String> _connectionIDs = new ArrayList<String>();
	private ArrayList<String> _connectionNames = new ArrayList<String>();
	private boolean _connectionNameContains;
	private ArrayList<String> _users = new ArrayList<String>();
	private SeverityClass _severityClass;
	/**
	 * -1 means no numeric severity term; parseSeverity only stores values from 0 to 255.
	 */
	private int _numericSeverity = -1;
	private ComparisonType _severityComparison;
	private AttributeCriteria _executionTime;
	private AttributeCriteria _blockedTime;
	/**
	 * Stored as typed. dateRange interprets it on every call, so "today" follows the clock rather
	 * than the moment of parsing.
	 */
	private String _symbolicDate;
	/** date from .. to ..: the operation lies wholly within */
	private Calendar[] _dateInterval = new Calendar[2];
	/** between .. and ..: the operation runs at some time within */
	private Date[] _betweenInterval = new Date[2];
	private ArrayList<AppInfoConstraint> _appInfo = new ArrayList<AppInfoConstraint>();

	/**
	 * Only used during construction and set to null once parsing ends.
	 */
	private ArrayList<String> _tokens;
	private int _pos;

	ParsedFilter(String expression)
	{
		_tokens = tokenize(expression);
		// Each pass consumes at least one token, either through a successful keyword term or
		// through the plain-text fallback, so the loop ends.
		while (_pos < _tokens.size())
		{
			int start = _pos;
			if (!parseKeywordTerm())
			{
				// A failed term may have consumed several tokens, so the cursor is rewound. For
				// example, "executiontime > abc" fails on the value and becomes the three
				// plain-text terms "executiontime", ">" and "abc".
				_pos = start;
				_plainText.add(_tokens.get(_pos++));
			}
		}
		_tokens = null;
	}

	/**
	 * Splits into words, quoted phrases (\" for a quote inside) and the operators = < > <= >= <>.
	 */
	private static ArrayList<String> tokenize(String s)
	{
		ArrayList<String> tokens = new ArrayList<String>();
		int i = 0;
		while (i < s.length())
		{
			char ch = s.charAt(i);
			if (Character.isWhitespace(ch))
			{
				i++;
			}
			else if (ch == '=' || ch == '<' || ch == '>')
			{
				// An operator character also takes the next character when that is '=', or '>'
				// after '<'. So "a>=5" yields the tokens "a", ">=" and "5" even without spaces.
				int end = i + 1;
				if (end < s.length() && (s.charAt(end) == '=' || (ch == '<' && s.charAt(end) == '>')))
					end++;
				tokens.add(s.substring(i, end));
				i = end;
			}
			else
			{
				// Quoted and unquoted parts next to each other form one token, so a list such as
				// "a b","c d" stays one value.
				StringBuilder sb = new StringBuilder();
				// Outside quotes, a word ends at whitespace or an operator character. Inside
				// quotes both are kept, so connectionname="my app" yields "connectionname", "="
				// and "my app".
				for (; i < s.length() && !Character.isWhitespace(s.charAt(i)) && "=<>".indexOf(s.charAt(i)) == -1; i++)
				{
					if (s.charAt(i) != '"')
					{
						sb.append(s.charAt(i));
						continue;
					}
					// An unclosed quote runs to the end of the text. Otherwise i stops on the
					// closing quote, and the outer loop's increment steps past it.
					for (i++; i < s.length() && s.charAt(i) != '"'; i++)
					{
						// A backslash before a quote is dropped and the quote is kept as text; any
						// other backslash is kept as is.
						if (s.charAt(i) == '\\' && i + 1 < s.length() && s.charAt(i + 1) == '"')
							i++;
						sb.append(s.charAt(i));
					}
				}
				tokens.add(sb.toString());
			}
		}
		return tokens;
	}

	private String peek()
	{
		// Returning null at the end lets callers detect a missing token without testing the index.
		return _pos < _tokens.size() ? _tokens.get(_pos) : null;
	}

	private String next()
	{
		return _pos < _tokens.size() ? _tokens.get(_pos++) : null;
	}

	private static ComparisonType operator(String token)
	{
		if (token == null)
			return null;
		switch (token)
		{
			case "=": return ComparisonType.EQUALS;
			case "<>": return ComparisonType.NOT_EQUALS;
			case "<": return ComparisonType.LESS_THAN;
			case "<=": return ComparisonType.LESS_THAN_OR_EQUAL;
			case ">": return ComparisonType.GREATER_THAN;
			case ">=": return ComparisonType.GREATER_THAN_OR_EQUAL;
			// The contains keyword is a word token, so it only counts as an operator when it
			// stands apart, as in "connectionname contains app".
			default: return token.equalsIgnoreCase(CONTAINS_KEYWORD) ? ComparisonType.CONTAINS : null;
		}
	}

	/**
	 * Splits on commas, trims each part and drops empty ones, so "a, b,,c" yields a, b and c.
	 */
	private static ArrayList<String> list(String value)
	{
		ArrayList<String> result = new ArrayList<String>();
		for (String s : value.split(","))
		{
			if (!s.trim().isEmpty())
				result.add(s.trim());
		}
		return result;
	}

	/**
	 * @return false if the tokens at the current position are no well-formed keyword term
	 */
	private boolean parseKeywordTerm()
	{
		String keyword = next();
		// The constructor only calls this while tokens remain, so keyword is never null here.
		if (keyword.equalsIgnoreCase(BETWEEN_KEYWORD))
		{
			// The start is read as the start of a bare date and the end as its end, so "between"
			// with two bare dates covers both whole days.
			Date from = parseDateTime(false);
			if (from == null || !AND_KEYWORD.equalsIgnoreCase(next()))
				return false;
			Date to = parseDateTime(true);
			if (to == null)
				return false;
			_betweenInterval = new Date[] { from, to };
			return true;
		}
		if (keyword.equalsIgnoreCase(DATE_KEYWORD))
			return parseDate();

		// Every other term is three tokens: keyword, operator and value. A missing operator or
		// value makes the term fail, and the words are rewound to plain text.
		ComparisonType op = operator(peek());
		if (op == null)
			return false;
		next();
		String value = next();
		if (value == null)
			return false;

		// The prefix is matched case-insensitively. An unknown key after it makes valueOf throw,
		// and the term then falls back to plain text.
		if (keyword.regionMatches(true, 0, APPINFO_PREFIX, 0, APPINFO_PREFIX.length()))
		{
			if (op != ComparisonType.EQUALS && op != ComparisonType.CONTAINS)
				return false;
			try
			{
				_appInfo.add(new AppInfoConstraint(AppInfoKey.valueOf(keyword.substring(APPINFO_PREFIX.length()).toUpperCase()), op, value));
				return true;
			}
			catch (IllegalArgumentException ex)
			{
				return false;
			}
		}
		if (keyword.equalsIgnoreCase(CONNECTION_NAME_KEYWORD))
		{
			if (op != ComparisonType.EQUALS && op != ComparisonType.CONTAINS)
				return false;
			// The last connectionname term decides whether all collected names are compared by
			// containment or by equality.
			_connectionNameContains = op == ComparisonType.CONTAINS;
			_connectionNames.addAll(list(value));
			return true;
		}
		// No keyword below accepts contains.
		if (op == ComparisonType.CONTAINS)
			return false;
		if (keyword.equalsIgnoreCase(TYPE_KEYWORD) && op == ComparisonType.EQUALS)
		{
			_types.addAll(list(value));
			return true;
		}
		if (keyword.equalsIgnoreCase(USER_KEYWORD) && op == ComparisonType.EQUALS)
		{
			_users.addAll(list(value));
			return true;
		}
		if (keyword.equalsIgnoreCase(CONNECTION_KEYWORD) && op == ComparisonType.EQUALS)
		{
			for (String id : list(value))
			{
				// One non-numeric entry rejects the whole term, so "connection=12,x" becomes plain
				// text.
				if (!id.matches("\\d+"))
					return false;
			}
			// IDs are kept as digit strings, and connectionIDMatches compares them with the
			// connection ID's decimal text.
			_connectionIDs.addAll(list(value));
			return true;
		}
		if (keyword.equalsIgnoreCase(STATE_KEYWORD) && op == ComparisonType.EQUALS)
		{
			if (value.equalsIgnoreCase(RUNNING_KEYWORD))
				_state = State.RUNNING;
			else if (value.equalsIgnoreCase(BLOCKED_KEYWORD))
				_state = State.BLOCKED;
			else if (value.equalsIgnoreCase(FAILED_KEYWORD))
				_state = State.FAILED;
			else
				return false;
			return true;
		}
		// Severity accepts every operator except contains, which was rejected above.
		if (keyword.equalsIgnoreCase(SEVERITY_KEYWORD))
			return parseSeverity(op, value);
		if (keyword.equalsIgnoreCase(EXECUTIONTIME_KEYWORD) || keyword.equalsIgnoreCase(BLOCKEDTIME_KEYWORD))
		{
			AttributeCriteria criteria = parseTime(op, value);
			if (criteria == null)
				return false;
			if (keyword.equalsIgnoreCase(EXECUTIONTIME_KEYWORD))
				_executionTime = criteria;
			else
				_blockedTime = criteria;
			return true;
		}
		return false;
	}

	private boolean parseSeverity(ComparisonType op, String value)
	{
		// Class names are only recognised with "=". Any other operator, or an unknown word, falls
		// through to the numeric form, as in "severity>=100".
		if (op == ComparisonType.EQUALS)
		{
			String[] keys = { "FILTER_KEYWORD_ALWAYS", "FILTER_KEYWORD_CRITICAL", "FILTER_KEYWORD_ERROR",
				"FILTER_KEYWORD_WARNING", "FILTER_KEYWORD_INFORMATION", "FILTER_KEYWORD_DEBUG" };
			for (int i = 0; i < keys.length; i++)
			{
				if (value.equalsIgnoreCase(_bundle.get(keys[i])))
				{
					// Index i maps straight onto the SeverityClass ordinal, so keys must stay in
					// enum order.
					_severityClass = SeverityClass.values()[i];
					return true;
				}
			}
		}
		try
		{
			int n = Integer.parseInt(value);
			// Numbers outside 0 to 255 are not a term, and the text is kept as plain text.
			if (n < 0 || n > 255)
				return false;
			_numericSeverity = n;
			// A later numeric term replaces an earlier one; a class and a number can both be set
			// and both must match.
			_severityComparison = op;
			return true;
		}
		catch (NumberFormatException ex)
		{
			return false;
		}
	}

	/**
	 * A number with a unit attached or in the next token (h, m, s, ms or the unit keywords);
	 * without a unit, seconds.
	 */
	private AttributeCriteria parseTime(ComparisonType op, String value)
	{
		int digits = 0;
		while (digits < value.length() && Character.isDigit(value.charAt(digits)))
			digits++;
		if (digits == 0)
			return null;
		long number = Long.parseLong(value.substring(0, digits));
		String unit = value.substring(digits);
		// The next token is used as the unit only when none is attached and that token is a known
		// unit. For example, "5 m" gives 5 × 60000 = 300000 ms, while a bare "5" gives 5000 ms.
		if (unit.isEmpty() && peek() != null && unitFactor(peek()) != -1)
			unit = next();
		// For example, "90ms" gives 90 × 1 = 90 ms.
		long factor = unit.isEmpty() ? 1000 : unitFactor(unit);
		// An unknown attached unit, as in "5x", fails the term.
		if (factor == -1)
			return null;
		return new AttributeCriteria(op, number * factor);
	}

	private static long unitFactor(String unit)
	{
		if (unit.equalsIgnoreCase("h") || unit.equalsIgnoreCase(KEYWORD_HOURS))
			return 3600000L;
		if (unit.equalsIgnoreCase("m") || unit.equalsIgnoreCase(KEYWORD_MINUTES))
			return 60000L;
		if (unit.equalsIgnoreCase("s") || unit.equalsIgnoreCase(KEYWORD_SECONDS))
			return 1000L;
		if (unit.equalsIgnoreCase("ms"))
			return 1L;
		return -1;
	}

	private boolean parseDate()
	{
		// The "=" is optional, so "date today" and "date=today" both parse.
		if ("=".equals(peek()))
			next();
		String value = peek();
		if (value == null)
			return false;
		if (value.equalsIgnoreCase(FROM_KEYWORD))
		{
			next();
			Date from = parseDateTime(false);
			if (from == null || !TO_KEYWORD.equalsIgnoreCase(next()))
				return false;
			Date to = parseDateTime(true);
			if (to == null)
				return false;
			_dateInterval = new Calendar[] { Calendar.getInstance(), Calendar.getInstance() };
			_dateInterval[0].setTime(from);
			_dateInterval[1].setTime(to);
			return true;
		}
		// The value is consumed before the checks; if they fail, the constructor rewinds anyway.
		next();
		if (value.equalsIgnoreCase(TODAY_KEYWORD) || value.equalsIgnoreCase(YESTERDAY_KEYWORD)
			|| value.equalsIgnoreCase(THIS_WEEK_KEYWORD) || value.equalsIgnoreCase(LAST_WEEK_KEYWORD)
			|| dayOfWeek(value) != -1)
		{
			_symbolicDate = value;
			return true;
		}
		// Any other value must have the shape year-month-day with a four-digit year. It is kept as
		// the symbolic date, and dateRange parses it into a day.
		if (!value.matches("\\d{4}-\\d{1,2}-\\d{1,2}"))
			return false;
		_symbolicDate = value;
		return true;
	}

	private static int dayOfWeek(String name)
	{
		// getWeekdays is indexed by the Calendar day constants, so the returned index can be
		// compared with DAY_OF_WEEK.
		String[] days = DateFormatSymbols.getInstance().getWeekdays();
		for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++)
		{
			if (days[i].equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	/**
	 * [YYYY-MM-DD] [HH[:MM[:SS[.sss]]] [am|pm]]; a date alone is the start of the day, or its end
	 * when endOfDay; a time alone is today.
	 */
	private Date parseDateTime(boolean endOfDay)
	{
		// Starts from the current moment, so a time with no date falls on today.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.MILLISECOND, 0);
		boolean haveDate = false;
		String token = peek();
		if (token != null && token.matches("\\d{4}-\\d{1,2}-\\d{1,2}"))
		{
			next();
			String[] p = token.split("-");
			// Calendar months count from 0, hence the minus 1.
			c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
			haveDate = true;
			token = peek();
		}
		// Accepts H, H:M, H:M:S or H:M:S.f with one to three fraction digits.
		if (token != null && token.matches("\\d{1,2}(:\\d{1,2}(:\\d{1,2}(\\.\\d{1,3})?)?)?"))
		{
			next();
			String[] p = token.split("[:.]");
			int hour = Integer.parseInt(p[0]);
			String ampm = peek();
			if (ampm != null && (ampm.equalsIgnoreCase(_amString) || ampm.equalsIgnoreCase(_pmString)))
			{
				next();
				// For example, 12 am gives 0, 12 pm gives 12 and 3 pm gives 15.
				hour = hour % 12 + (ampm.equalsIgnoreCase(_pmString) ? 12 : 0);
			}
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, p.length > 1 ? Integer.parseInt(p[1]) : 0);
			c.set(Calendar.SECOND, p.length > 2 ? Integer.parseInt(p[2]) : 0);
			// The fraction is padded on the right to milliseconds: ".5" becomes "500" (500 ms),
			// and ".05" becomes "050" (50 ms).
			c.set(Calendar.MILLISECOND, p.length > 3 ? Integer.parseInt((p[3] + "00").substring(0, 3)) : 0);
			// An explicit time is used as given, whatever endOfDay says.
			return c.getTime();
		}
		if (!haveDate)
			return null;
		// A bare date used as an end becomes 23:59:59.999 of that day; used as a start, it becomes
		// midnight.
		c.set(Calendar.HOUR_OF_DAY, endOfDay ? 23 : 0);
		c.set(Calendar.MINUTE, endOfDay ? 59 : 0);
		c.set(Calendar.SECOND, endOfDay ? 59 : 0);
		c.set(Calendar.MILLISECOND, endOfDay ? 999 : 0);
		return c.getTime();
	}

	private static boolean compare(ComparisonType type, long value, long limit)
	{
		switch (type)
		{
			case EQUALS: return value == limit;
			case NOT_EQUALS: return value != limit;
			case LESS_THAN: return value < limit;
			case LESS_THAN_OR_EQUAL: return value <= limit;
			case GREATER_THAN: return value > limit;
			default: return value >= limit;
		}
	}

	//----------------------------------------------------------------
	// The parts of the filter

	ArrayList<String> getPlainTextFilters()
	{
		// The getters hand out the filter's own lists and arrays, so any change to them changes
		// the filter.
		return _plainText;
	}

	AttributeCriteria getExecutionTime()
	{
		return _executionTime;
	}

	AttributeCriteria getBlockedTime()
	{
		return _blockedTime;
	}

	SeverityClass getSeverityClass()
	{
		return _severityClass;
	}

	/**
	 * -1 if the filter has no numeric severity.
	 */
	int getNumericSeverity()
	{
		return _numericSeverity;
	}

	ComparisonType getSeverityComparisonType()
	{
		return _severityComparison;
	}

	ArrayList<String> getOperationTypes()
	{
		return _types;
	}

	State getRequiredState()
	{
		return _state;
	}

	ArrayList<String> getConnectionNames()
	{
		return _connectionNames;
	}

	ArrayList<String> getConnectionIDs()
	{
		return _connectionIDs;
	}

	ArrayList<String> getUsers()
	{
		return _users;
	}

	/**
	 * today, yesterday, this week, last week, a day of the week or a date as typed; null if none.
	 */
	String getSymbolicDateKeyword()
	{
		return _symbolicDate;
	}

	/**
	 * The from and to of a "date from .. to .." term; both null if none.
	 */
	Calendar[] getDateInterval()
	{
		return _dateInterval;
	}

	/**
	 * The two ends of a "between .. and .." term; both null if none.
	 */
	Date[] getBetweenInterval()
	{
		return _betweenInterval;
	}

	ArrayList<AppInfoConstraint> getAppInfoConstraints()
	{
		return _appInfo;
	}

	/**
	 * The time range the filter's date term allows.
	 * @param clip set true when the range is an explicit interval, false for a whole day or week
	 * @return false if the filter has no date term
	 */
	boolean getTimeInterval(Date[] start, Date[] end, boolean[] clip)
	{
		Date[] range = dateRange();
		if (range == null)
			return false;
		start[0] = range[0];
		end[0] = range[1];
		// clip is true for "between" and "date from .. to" terms, and false for a symbolic or
		// typed day or week.
		clip[0] = _symbolicDate == null;
		return true;
	}

	/**
	 * The start and end of the date term, or null.
	 */
	private Date[] dateRange()
	{
		// Precedence: a between term, then date from .. to, then the symbolic date. Only the first
		// one present is used.
		if (_betweenInterval[0] != null)
			return _betweenInterval;
		if (_dateInterval[0] != null)
			return new Date[] { _dateInterval[0].getTime(), _dateInterval[1].getTime() };
		if (_symbolicDate == null)
			return null;
		// Midnight today; each case below moves it to the first day of the range.
		Calendar from = Calendar.getInstance();
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		from.set(Calendar.MILLISECOND, 0);
		int days = 1;
		int day = dayOfWeek(_symbolicDate);
		if (_symbolicDate.equalsIgnoreCase(YESTERDAY_KEYWORD))
			from.add(Calendar.DAY_OF_YEAR, -1);
		else if (_symbolicDate.equalsIgnoreCase(THIS_WEEK_KEYWORD) || _symbolicDate.equalsIgnoreCase(LAST_WEEK_KEYWORD))
		{
			// Moves to the locale's first day of the current week, for example back to Monday in a
			// Monday-first locale.
			from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
			if (_symbolicDate.equalsIgnoreCase(LAST_WEEK_KEYWORD))
				from.add(Calendar.DAY_OF_YEAR, -7);
			days = 7;
		}
		else if (day != -1)
		{
			// the most recent such day, today included
			while (from.get(Calendar.DAY_OF_WEEK) != day)
				from.add(Calendar.DAY_OF_YEAR, -1);
		}
		else if (!_symbolicDate.equalsIgnoreCase(TODAY_KEYWORD))
		{
			String[] p = _symbolicDate.split("-");
			// Only a typed year-month-day reaches here, because the named days and weeks were
			// ruled out above.
			from.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
		}
		Calendar to = (Calendar)from.clone();
		// The end is the last millisecond of the range, so a week that starts at midnight ends six
		// days later at 23:59:59.999.
		to.add(Calendar.DAY_OF_YEAR, days);
		to.add(Calendar.MILLISECOND, -1);
		return new Date[] { from.getTime(), to.getTime() };
	}

	//----------------------------------------------------------------
	// Matching

	/**
	 * null if the filter has no blocked-time term, else whether the time matches it.
	 */
	Boolean blockedTimeMatches(Long blockedTime)
	{
		// Returns null when either side is missing, so callers can treat that case as undecided.
		if (_blockedTime == null || blockedTime == null)
			return null;
		return _blockedTime.matches(blockedTime);
	}

	/**
	 * null if the filter names no connection, else whether it names this one.
	 */
	Boolean connectionIDMatches(int connectionID)
	{
		if (_connectionIDs.isEmpty())
			return null;
		return _connectionIDs.contains(Integer.toString(connectionID));
	}

	/**
	 * null if the filter has no date term, else whether the moment lies in its range.
	 */
	Boolean dateMatches(Date date)
	{
		Date[] range = dateRange();
		if (range == null || date == null)
			return null;
		// Both ends of the range are inclusive.
		return !date.before(range[0]) && !date.after(range[1]);
	}

	private static String typeKeyword(Operation op)
	{
		// Each type maps to a bundle key, and matches compares the localized word with the typed
		// type names. Both execute-statement kinds share one word, and any other type returns null
		// and never matches a type term.
		switch (op.getOperationType())
		{
			case CONNECT: return "FILTER_KEYWORD_CONNECT";
			case CONSOLE_MESSAGE: return "FILTER_KEYWORD_CONSOLE_MESSAGE";
			case DISCONNECT: return "FILTER_KEYWORD_DISCONNECT";
			case DROP_PREPARED_STATEMENT: return "FILTER_KEYWORD_DROP_PREPARED_STATEMENT";
			case EXECUTE_PREPARED_STATEMENT: return "FILTER_KEYWORD_EXECUTE_PREPARED_STATEMENT";
			case EXECUTE_STATEMENT:
			case INCOMPLETE_EXECUTE_STATEMENT: return "FILTER_KEYWORD_EXECUTE_STATEMENT";
			case PREPARE_STATEMENT: return "FILTER_KEYWORD_PREPARE_STATEMENT";
			case USER_TRACE: return "FILTER_KEYWORD_USER_TRACE_EVENT";
			case WEB_SERVER_MESSAGE: return "FILTER_KEYWORD_WEB_SERVER_MESSAGE";
			case INTERNAL_SERVER: return "FILTER_KEYWORD_INTERNAL";
			case DB_EVENT: return "FILTER_KEYWORD_DATABASE_EVENT";
			case EXPENSIVE_STATEMENT: return "FILTER_KEYWORD_EXPENSIVE_STATEMENT";
			default: return null;
		}
	}

	/**
	 * Severity classes by their upper limit: a class takes the numbers above the limit of the
	 * class before it, up to its own (0 always, 1-50 critical, ... 201-255 debug).
	 */
	private static final int[] SEVERITY_LIMITS = { 0, 50, 100, 150, 200, 255 };

	boolean matches(Operation op)
	{
		// Every plain-text term must appear, ignoring case, in the title, the user or the
		// connection name.
		for (String text : _plainText)
		{
			String lower = text.toLowerCase();
			String title = op.getTitleText();
			String user = op.getUser();
			String name = op.getConnectionName();
			if ((title == null || !title.toLowerCase().contains(lower)) && (user == null || !user.toLowerCase().contains(lower))
				&& (name == null || !name.toLowerCase().contains(lower)))
				return false;
		}
		if (!_types.isEmpty())
		{
			String key = typeKeyword(op);
			boolean found = false;
			for (String type : _types)
				found |= key != null && type.equalsIgnoreCase(_bundle.get(key));
			if (!found)
				return false;
		}
		if (_state == State.RUNNING && op.getEndTime() != 0)
			return false;
		if (_state == State.BLOCKED)
		{
			// currently blocked: an interval has not ended
			boolean blocked = false;
			// A null interval list counts as not blocked.
			for (int i = 0; op.getBlockingIntervals() != null && i < op.getBlockingIntervals().size(); i++)
				blocked |= op.getBlockingIntervals().get(i).endTime == 0;
			if (!blocked)
				return false;
		}
		if (_state == State.FAILED && op.getErrorCode() >= 0)
			return false;
		// Comparing with Boolean.FALSE lets a null result, meaning no connection term, pass.
		if (connectionIDMatches(op.getConnectionID()) == Boolean.FALSE)
			return false;
		if (!_connectionNames.isEmpty() && !anyMatches(_connectionNames, op.getConnectionName(), _connectionNameContains))
			return false;
		if (!_users.isEmpty() && !anyMatches(_users, op.getUser(), false))
			return false;
		// For example, WARNING has ordinal 3, so the severity must be above SEVERITY_LIMITS[2] =
		// 100 and at most 150. ALWAYS has no lower limit and admits only severity 0 or below.
		int classIndex = _severityClass == null ? -1 : _severityClass.ordinal();
		if (classIndex != -1 && (op.getSeverity() > SEVERITY_LIMITS[classIndex]
			|| (classIndex > 0 && op.getSeverity() <= SEVERITY_LIMITS[classIndex - 1])))
			return false;
		if (_numericSeverity != -1 && !compare(_severityComparison, op.getSeverity(), _numericSeverity))
			return false;
		// An operation that has not ended is measured up to now, so its execution time grows while
		// it runs.
		long end = op.getEndTime() == 0 ? System.currentTimeMillis() : op.getEndTime();
		if (_executionTime != null && !_executionTime.matches(end - op.getStartTime()))
			return false;
		if (_blockedTime != null && !_blockedTime.matches(op.getTotalBlockedTime()))
			return false;
		Date[] range = dateRange();
		if (range != null)
		{
			boolean within;
			// A between term needs only an overlap, while the other date terms need the whole
			// operation inside. An operation from 10:00 to 11:00 against a range from 10:30 to
			// 12:00 matches between but not date from .. to.
			if (_betweenInterval[0] != null)
				within = op.getStartTime() <= range[1].getTime() && end >= range[0].getTime();
			else
				within = op.getStartTime() >= range[0].getTime() && end <= range[1].getTime();
			if (!within)
				return false;
		}
		for (AppInfoConstraint c : _appInfo)
		{
			// The connection's AppInfo property is parsed for every constraint; a missing property
			// or key fails the match.
			String value = appInfoValue(op.getConnectionProperty("AppInfo"), c.key);
			if (value == null || !(c.comparisonType == ComparisonType.CONTAINS
				? value.toLowerCase().contains(c.value.toLowerCase()) : value.equalsIgnoreCase(c.value)))
				return false;
		}
		return true;
	}

	private static boolean anyMatches(ArrayList<String> values, String actual, boolean contains)
	{
		// A null value never matches, so an operation without a user or connection name fails
		// those terms.
		if (actual == null)
			return false;
		for (String v : values)
		{
			if (contains ? actual.toLowerCase().contains(v.toLowerCase()) : actual.equalsIgnoreCase(v))
				return true;
		}
		return false;
	}

	/**
	 * The value of KEY in an AppInfo string of KEY=value pairs separated by semicolons.
	 */
	private static String appInfoValue(String appInfo, AppInfoKey key)
	{
		if (appInfo == null)
			return null;
		for (String pair : appInfo.split(";"))
		{
			// Pairs without '=' are skipped, the first pair with the key wins, and its value is
			// trimmed.
			int eq = pair.indexOf('=');
			if (eq != -1 && pair.substring(0, eq).trim().equalsIgnoreCase(key.name()))
				return pair.substring(eq + 1).trim();
		}
		return null;
	}
}
