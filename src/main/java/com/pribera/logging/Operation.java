package com.pribera.logging;

import com.sybase.util.HTMLUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * An abstract class representing an operation that was executed on a server. This
 * could be connecting, disconnecting, executing a statement, etc.
*/
abstract class Operation implements Comparable<Operation>
{

	/**
	 * Ordinals are written to the operations file by serialize and mapped back by getOperation, so
	 * new constants must go at the end and none may be reordered or removed, or saved files will
	 * load as the wrong subclass.
	 */
	enum OperationType
	{
		CONNECT, CONSOLE_MESSAGE, DISCONNECT, DROP_PREPARED_STATEMENT, EXECUTE_PREPARED_STATEMENT,
		EXECUTE_STATEMENT, PREPARE_STATEMENT, UNKNOWN, USER_TRACE, WEB_SERVER_MESSAGE, INTERNAL_SERVER, DB_EVENT, INCOMPLETE_EXECUTE_STATEMENT, EXPENSIVE_STATEMENT;

		/**
		 * Maps a stored ordinal back to its constant; any value outside 0..length-1 throws
		 * IllegalArgumentException, which deserialize turns into an IOException.
		 */
		static OperationType getOperation(int ordinal)
		{
			OperationType[] values = values();
			if ((ordinal < 0) || (ordinal >= values.length))
				throw new IllegalArgumentException();
			return values[ordinal];
		}
	}

	/**
	 * The _errorCode value when the operation was not an error
	 */
	static final int NO_ERROR = 0;

	/**
	 * An incrementing number that is set on each new instance. The number reflects the order in which
	 * operations were created.
	 */
	private long _sequenceNumber = NextSequenceNumber++;

	/**
	 * Shared by all instances and incremented without synchronization, so creation order only
	 * holds when operations are built on one thread. Deserialized operations keep their stored
	 * number and do not advance this counter.
	 */
	private static long NextSequenceNumber = 0;

	/**
	 * _bundle - An instance of this operation's LoggingBundle
	*/
	protected static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

	/**
	 * -1 means no connection ID has been set; the connection lookups below return null in that
	 * case instead of asking Operations.
	 */
	protected transient int _connectionID = -1;
	protected long _startTime;
	protected long _endTime;

	protected String _errorMessage;
	protected int _errorCode;

	/**
	 * Blocking Intervals of this Statement
	 */
	private ArrayList<BlockingInterval> _blockingIntervals;

	/**
	 * A reference to the Operations object that contains this operation
	 */
	protected Operations _operations;

	/**
	 * The user name for the connection that this operation was executed. Might be null when it has
	 * not been resolved yet, or the connection has been disconnected.
	 */
	private String _user;

	protected Operation(Operations operations, long startTime, long endTime)
	{
		_operations = operations;
		_startTime = startTime;
		_endTime = endTime;
	}

	/**
	 * Set this operation's connection ID.
	 */
	void setConnectionID(int connectionID)
	{
		_connectionID = connectionID;
	}

	/**
	 * Return this operation's connection ID.
	 */
	int getConnectionID()
	{
		return _connectionID;
	}

	/**
	 * Returns this operation's start time (in milliseconds since the epoch).
	 */
	long getStartTime()
	{
		return _startTime;
	}

	void setStartTime(long startTime)
	{
		_startTime = startTime;
	}

	/**
	 * Closes every blocking interval still open (end time 0) at this operation's end time, so an
	 * operation that finishes while blocked gets a finite blocked duration.
	 */
	void setEndTime(long endTime)
	{
		_endTime = endTime;

		// If this operation was blocked, then set the interval's end
		// time to this end time
		if (_blockingIntervals != null)
		{
			for (BlockingInterval bi : _blockingIntervals)
			{
				if (bi.endTime == 0L)
				{
					// The operation was not yet unblocked. Set the blocking end time to this
					// operation end time
					bi.endTime = endTime;
				}
			}
		}
	}

	/**
	 * Returns this operation's end time (in milliseconds since the epoch).
	 */
	long getEndTime()
	{
		return _endTime;
	}

	/**
	 * Set this operation's error code and message.
	 */
	void setError(int errorCode, String errorMessage)
	{
		// Negative error codes are errors. Codes above 100, other than
		// 105 and 111, are warnings. Anything else is ignored.
		boolean errorOrWarning = false;

		// Errors are negative codes. Positive codes above 100 other than 105 and 111 count as
		// warnings. Zero and the remaining codes leave the stored code and message unchanged and
		// are not counted in the workload stats.
		if (errorCode < 0)
		{
			_errorCode = errorCode;
			_errorMessage = errorMessage;
			errorOrWarning = true;
		}
		else if ((errorCode > 100) && errorCode != 105 && errorCode != 111)
		{
			_errorCode = errorCode;
			_errorMessage = errorMessage;
			errorOrWarning = true;
		}

		if (errorOrWarning)
			_operations.updateErrorWarningWorkloadStats(errorCode);
	}

	/**
	 * Return this operation's error code.
	 */
	int getErrorCode()
	{
		return _errorCode;
	}

	/**
	 * Return this operation's error message.
	 */
	String getErrorMessage()
	{
		return _errorMessage;
	}

	/**
	 * Add a BlockingInterval to this operation. The Statement was possibly blocked by some other
	 * statement during this time interval
	 */
	void addBlockingInterval(long startTime, int dbID, char procType, int spid, long endTime)
	{
		if (_blockingIntervals == null)
			_blockingIntervals = new ArrayList<BlockingInterval>();

		BlockingInterval blockingInterval = new BlockingInterval(startTime, dbID, procType, spid, endTime);
		_blockingIntervals.add(blockingInterval);

		// If this is a T-Lock or Mutex
		if (spid != 0)
		{
			// T and R intervals name a table and M and S intervals name a mutex or semaphore, so
			// each kind is queued for its own ID lookup. A zero spid schedules nothing.
			if (procType == 'T' || procType == 'R')
				_operations.scheduleTableIDLookup(spid);
			else if (procType == 'M' || procType == 'S')
				_operations.scheduleMutexSemaphoreIDLookup(spid);
		}
	}

	/**
	 * Returns the most recent BlockingInterval. May return null if this operation was never
	 * blocked.
	 */
	BlockingInterval getCurrentBlockingInterval()
	{
		if (_blockingIntervals == null)
			return null;

		// The list is only created on the first add, so when it exists it holds at least one
		// interval and size() - 1 is a valid index.
		return _blockingIntervals.get(_blockingIntervals.size() - 1);
	}

	/**
	 * Return an array of BlockingInterval objects where this operation was blocked
	 */
	ArrayList<BlockingInterval> getBlockingIntervals()
	{
		return _blockingIntervals;
	}

	/**
	 * Return the total time this operation was blocked, in milliseconds
	 */
	long getTotalBlockedTime()
	{
		// An interval still open (end time 0) ends at this operation's end time, or at the current
		// time while connected, or else at the start of the last logged operation. If none of
		// these is known, the interval is skipped and adds nothing.
		long totalBlockedTime = 0L;

		if (_blockingIntervals != null)
		{
			for (BlockingInterval bi : _blockingIntervals)
			{
				long end;
				if (bi.endTime != 0L)
				{
					// The operation was unblocked
					end = bi.endTime;
				}
				else
				{
					// The operation was not unblocked. Assume the operation
					// was unblocked when the statement completed
					if (_endTime != 0L)
						end = _endTime;
					else if (_operations.isConnected())
						end = System.currentTimeMillis();
					else
					{
						// The operation was not complete, because the application crashed or we are
						// viewing stale
						// data. Assume the blocking time was until the time of the last logged
						// operation.
						int nOperations = _operations.getOperationCount();
						if (nOperations > 0)
						{
							Operation lastOperation = _operations.getOperation(nOperations - 1);
							if (lastOperation != null)
								end = lastOperation.getStartTime();
							else
								end = -1L;
						}
						else
							end = -1L;
					}
					if (end == -1L)
						continue;
				}
				totalBlockedTime += (end - bi.startTime);
			}
		}

		return totalBlockedTime;
	}

	/**
	 * Return the title of this operation. This method must be implemented by subclasses.
	 */
	abstract String getTitleText();

	/**
	 * Return the name of this operation as it appears in the workload detail panel. Examples:
	 * Connect, Disconnect, Select, Insert, etc.
	 */
	abstract String getName();

	/**
	 * Return any "attributes" for this operation and their values. These are displayed along with
	 * "start time", "elapsed time", "connection id", etc.
	 */
	final OperationAttributeAndValue[] getAttributesAndValues()
	{
		// Null means the subclass has no attributes. Otherwise the array is sorted in place by
		// name before it is returned.
		OperationAttributeAndValue[] oavs = getOperationAttributesAndValues();

		if (oavs != null)
			Arrays.sort(oavs, OperationAttributeAndValue.getComparator());

		return oavs;
	}

	/**
	 * This is implemented by each subclass.
	 */
	protected OperationAttributeAndValue[] getOperationAttributesAndValues()
	{
		return null;
	}

	/**
	 * Return an array of descriptions, values, and tool tips to hyperlink in the "details" panel.
	 */
	HyperlinkInfo[] getHyperlinkInfo()
	{
		return null;
	}

	/**
	 * Return the text that will be displayed in the "details" panel
	 */
	OperationMetaData[] getMetaData()
	{
		// The current time is read once so the start time can be shown relative to today, for
		// example "today" or "yesterday".
		long current = System.currentTimeMillis();
		// The start time label/value pair
		OperationMetaData startTimeLabel = new OperationMetaData(_bundle.get("START_TIME_LABEL"), (_startTime == 0 ? _bundle.get("UNKNOWN_VALUE") : formatExecutionDate(current, _startTime)));

		// The execution time label/value pair
		OperationMetaData executionTimeLabel = new OperationMetaData(_bundle.get("EXECUTION_TIME_LABEL"), (_startTime != 0L && _endTime != 0L ? formatElapsedTime(_startTime, _endTime)
				: _bundle.get("UNKNOWN_VALUE")));

		// The connection ID label/value pair
		OperationMetaData connectionIDLabel = new OperationMetaData(_bundle.get("CONNECTION_ID_LABEL"), getConnectionIDForDisplay());

		// The blocked-time row is added only for operations that were blocked at least once.
		if (_blockingIntervals != null)
		{
			// The blocking time label/value pair
			OperationMetaData blockingTimeLabel = new OperationMetaData(_bundle.get("BLOCKED_TIME_LABEL"), formatElapsedTime(getTotalBlockedTime()));

			return new OperationMetaData[] { startTimeLabel, executionTimeLabel, connectionIDLabel, blockingTimeLabel };
		}
		else
			return new OperationMetaData[] { startTimeLabel, executionTimeLabel, connectionIDLabel };
	}

	/**
	 * Given the current time, return a "nicer format" for an execution date.
	 * 
	 * @param current
	 *            System.currentTimeMillis()
	 * @param execTime
	 *            A timestamp of an operation
	 * @return A "nicer format" for an operation's execTime
	 */
	static String formatExecutionDate(long current, long execTime)
	{
		Calendar curCal = Calendar.getInstance();
		curCal.setTimeInMillis(current);
		Calendar execCal = Calendar.getInstance();
		execCal.setTimeInMillis(execTime);

		String answer;

		int curYear = curCal.get(Calendar.YEAR);
		int execYear = execCal.get(Calendar.YEAR);
		int curDay = curCal.get(Calendar.DAY_OF_YEAR);
		int execDay = execCal.get(Calendar.DAY_OF_YEAR);

		// Calendar days are compared, not elapsed hours. An operation at 23:59 yesterday is shown
		// as "yesterday" even if it was one minute ago.
		if (execYear == curYear && execDay == curDay)
		{
			// Operation took place today.
			answer = _bundle.get("DATE_FORMAT_TODAY", execCal.getTime());
		}
		else
		{
			// Adding one day and landing on today's date means the operation ran yesterday; this
			// also works across a year boundary, e.g. Dec 31 plus 1 is Jan 1.
			execCal.add(Calendar.DAY_OF_YEAR, 1);
			if (execCal.get(Calendar.YEAR) == curYear && execCal.get(Calendar.DAY_OF_YEAR) == curDay)
			{
				// Operation took place yesterday.
				answer = _bundle.get("DATE_FORMAT_YESTERDAY", execCal.getTime());
			}
			else
			{
				// Operation took place within the past week.
				execCal.add(Calendar.DAY_OF_YEAR, -1);
				execCal.add(Calendar.DAY_OF_YEAR, 7);
				if (execCal.compareTo(curCal) > 0)
				{
					execCal.add(Calendar.DAY_OF_YEAR, -7);
					answer = _bundle.get("DATE_FORMAT_PAST_WEEK", execCal.getTime());
				}
				else
				{
					// Operation took place over a week ago.
					execCal.add(Calendar.DAY_OF_YEAR, -7);
					answer = _bundle.get("DATE_FORMAT_OLD", execCal.getTime());
				}
			}
		}
		return answer;
	}

	protected String formatElapsedTime(long startTime, long endTime)
	{
		if (startTime != 0L && endTime != 0L)
		{
			long elapsed = endTime - startTime;
			return formatElapsedTime(elapsed);
		}
		else
		{
			return _bundle.get("UNKNOWN_VALUE");
		}
	}

	/**
	 * Given an elapsed time, return a "nicer format" String.
	 */
	static String formatElapsedTime(long elapsedMillis)
	{
		String answer;
		// Example: 950 gives milliseconds, 4 500 gives 4.5 seconds, 75 000 gives 1 min 15 s, and 5
		// 430 000 gives 1 hr 31 min.
		if (elapsedMillis < 1000)
		{
			int i = (int) elapsedMillis;
			answer = _bundle.get("TIME_FORMAT_MS", i);
		}
		else if (elapsedMillis < 10000)
		{
			double d = elapsedMillis / 1000.0;
			answer = _bundle.get("TIME_FORMAT_SEC", new Float(d));
		}
		else if (elapsedMillis < 60000)
		{
			// Between 10 and 60 seconds
			double d = elapsedMillis / 1000.0;
			answer = _bundle.get("TIME_FORMAT_SEC2", new Float(d));
		}
		else if (elapsedMillis < 60 * 60 * 1000)
		{
			// Under one hour
			int minutes = (int) (elapsedMillis / (60 * 1000));
			// The seconds are rounded, so 119 600 ms gives 1 minute and 60 seconds, not 2 minutes.
			int seconds = (int) Math.round((elapsedMillis % (60 * 1000)) / 1000.0);
			answer = _bundle.get("TIME_FORMAT_MIN_SEC", minutes, seconds);
		}
		else
		{
			// Over one hour
			int hours = (int) (elapsedMillis / (60 * 60 * 1000));
			// 60L makes the product a long, so multiplying a large hour count does not overflow
			// int.
			int minutes = (int) Math.round((elapsedMillis - (hours * 60L * 60 * 1000)) / (double) (60 * 1000));
			answer = _bundle.get("TIME_FORMAT_HR_MIN", hours, minutes);
		}
		return answer;
	}

	/**
	 * Subclasses should override this method to make the return string nicer.
	 * 
	 * @return Formatted details of this operation. This could be used for debugging purposes.
	 */
	protected String getToStringText()
	{
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		StringBuilder sb = new StringBuilder();

		// A start or end time of zero means it is unknown.
		sb.append("connection=" + getConnectionIDForDisplay() + ",startTime=" + (_startTime == 0 ? "(Unknown)" : dateFormat.format(new Date(_startTime))) + ",endTime="
				+ (_endTime == 0 ? "(Unknown)" : dateFormat.format(new Date(_endTime))) + ",elapsedTime=" + formatElapsedTime(_startTime, _endTime));

		if (_errorCode < 0)
			sb.append("\n  errorCode=" + _errorCode + ",errorMessage=" + _errorMessage);

		if (_blockingIntervals != null)
		{
			long totalBlockingTime = 0;
			long now = System.currentTimeMillis();
			for (BlockingInterval bi : _blockingIntervals)
			{
				if (bi.endTime != 0L)
					totalBlockingTime += (bi.endTime - bi.startTime);
				else
				{
					System.err.println("Warning! Blocking end time in unknown. Assuming now().");
					totalBlockingTime += (now - bi.startTime);
				}
			}

			sb.append("\n  Statement blocked " + _blockingIntervals.size() + " time(s) for a total of " + formatElapsedTime(totalBlockingTime));
		}

		return sb.toString();
	}

	static String formatFileSize(long fileSize)
	{
		// Sizes below 1 KB are shown as 1 KB so that a small file
		// does not display as zero
		if (fileSize > 0 && fileSize < 1024)
			fileSize = 1024;

		double sizeKb = fileSize / 1024.0;
		NumberFormat nf = NumberFormat.getInstance();
		if (sizeKb < 10.0)
			nf.setMaximumFractionDigits(2);
		else if (sizeKb < 100.0)
			nf.setMaximumFractionDigits(1);
		else
			nf.setMaximumFractionDigits(0);
		return nf.format(sizeKb) + " KB";
	}

	String getConnectionIDForDisplay()
	{
		return getConnectionIDForDisplay(_connectionID, _operations);
	}

	static String getConnectionIDForDisplay(int connectionID, Operations operations)
	{
		return getConnectionIDForDisplay(connectionID, operations.getUser(connectionID));
	}

	static String getConnectionIDForDisplay(int connectionID, String user)
	{
		if (user == null)
			return formatConnectionID(connectionID);
		else
			return formatConnectionID(connectionID) + " (" + user + ")";
	}

	static String formatConnectionID(int connectionID)
	{
		return Long.toString(connectionID);
	}

	/**
	 * Returns the connection name for a connection that is currently active. Will return null if
	 * the connection associated with this operation is no longer active.
	 */
	String getConnectionName()
	{
		// In this case something is terribly wrong - Connect/Disconnect pair has some
		// problems possibly
		if (_connectionID == -1)
			return null;

		return _operations.getConnectionName(_connectionID);
	}

	String getConnectionProperty(String propertyName)
	{
		// In this case something is terribly wrong - Connect/Disconnect pair has some
		// problems possibly
		if (_connectionID == -1)
			return null;

		return _operations.getConnectionProperty(_connectionID, propertyName);
	}

	/**
	 * Returns the user name for a connection that is currently active. Will return null if the
	 * connection associated with this operation is no longer active.
	 */
	String getUser()
	{
		// If property value is already set, use it immediately
		if (_user == null)
		{
			if (_connectionID != -1)
				_user = _operations.getUser(_connectionID);
		}

		return _user;
	}

	String getDatabase()
	{
		// In this case something is terribly wrong - Connect/Disconnect pair has some
		// problems possibly
		if (_connectionID == -1)
			return null;

		return _operations.getDatabase(_connectionID);
	}

	int getSeverity()
	{
		int severity = 0;
		// Lower values mean more severe: errors 100, warnings 150, and no error or code 111 is
		// 200.
		if (_errorCode == 0 || _errorCode == 111)
		{
			// No error, or an ignored warning
			severity = 200;
		}
		else if (_errorCode < 0)
		{
			// Error
			severity = 100;
		}
		else
		{
			// Warning
			severity = 150;
		}

		return severity;
	}

	/**
	 * Field order must match the ObjectReader constructor and deserializeTimes. The connection ID
	 * and back-reference are not written; deserialize sets the Operations reference afterwards.
	 */
	protected void serialize(ObjectWriter objectWriter) throws IOException
	{
		objectWriter.writeInt(getOperationType().ordinal());
		objectWriter.writeLong(_sequenceNumber);
		objectWriter.writeLong(_startTime);
		objectWriter.writeLong(_endTime);
		objectWriter.writeInt(_errorCode);
		objectWriter.writeString(_errorMessage);
		objectWriter.writeBlockingIntervals(_blockingIntervals);
	}

	/**
	 * Reads fields in the order serialize writes them, after the type ordinal has already been
	 * consumed by deserialize.
	 */
	protected Operation(ObjectReader objectReader) throws IOException
	{
		_sequenceNumber = objectReader.readLong();
		_startTime = objectReader.readLong();
		_endTime = objectReader.readLong();
		_errorCode = objectReader.readInt();
		_errorMessage = objectReader.readString();
		_blockingIntervals = objectReader.readBlockingIntervals();
	}

	/**
	 * This method is only used to deserialize the start and end times, which is a bit faster then
	 * deserializing the entire object.
	 */
	static UnknownOperation deserializeTimes(Operations operations, byte[] data) throws IOException
	{
		// Skips the type ordinal and sequence number so that only the two timestamps are decoded,
		// without building the full subclass.
		ObjectReader objectReader = new ObjectReader(data);
		objectReader.readInt(); // Skip over Operation Type ordinal
		objectReader.readLong(); // Skip over sequence number
		long startTime = objectReader.readLong();
		long endTime = objectReader.readLong();

		return new UnknownOperation(operations, startTime, endTime);
	}

	static Operation deserialize(Operations operations, byte[] data) throws IOException
	{
		ObjectReader objectReader = new ObjectReader(data);
		int ordinal = objectReader.readInt();

		Operation operation;

		OperationType operationType;
		try
		{
			operationType = OperationType.getOperation(ordinal);
		}
		catch (IllegalArgumentException e)
		{
			throw new IOException(_bundle.get("ERR_UNKNOWN_OPERATION_IN_OPERATIONS_FILE", ordinal));
		}

		try
		{
			switch (operationType)
			{
				case CONNECT:
					operation = new ConnectOperation(objectReader);
					break;
	
				case CONSOLE_MESSAGE:
					operation = new ConsoleMessageOperation(objectReader);
					break;
	
				case DISCONNECT:
					operation = new DisconnectOperation(objectReader);
					break;
	
				case DROP_PREPARED_STATEMENT:
					operation = new DropPreparedStatementOperation(objectReader);
					break;
	
				case EXECUTE_PREPARED_STATEMENT:
					operation = new ExecutePreparedStatementOperation(objectReader);
					break;
	
				case EXECUTE_STATEMENT:
					operation = new ExecuteStatementOperation(objectReader);
					break;
	
				case PREPARE_STATEMENT:
					operation = new PrepareStatementOperation(objectReader);
					break;
	
				case UNKNOWN:
					operation = new UnknownOperation(objectReader);
					break;
	
				case USER_TRACE:
					operation = new UserTraceOperation(objectReader);
					break;
	
				case WEB_SERVER_MESSAGE:
					operation = new WebServerMessageOperation(objectReader);
					break;

				case INTERNAL_SERVER:
					operation = new InternalServerOperation(objectReader);
					break;

				case DB_EVENT:
					operation = new DatabaseEventOperation(objectReader);
					break;

				case INCOMPLETE_EXECUTE_STATEMENT:
					operation = new IncompleteExecuteStatementOperation(objectReader);
					break;

				case EXPENSIVE_STATEMENT:
					operation = new ExpensiveStatementOperation(objectReader);
					break;

				default:
					throw new IOException(_bundle.get("ERR_UNKNOWN_OPERATION_IN_OPERATIONS_FILE", ordinal));
			}
		}
		catch (OutOfMemoryError e)
		{
			throw new IOException(e);
		}

		operation._operations = operations;
		return operation;
	}

	protected abstract OperationType getOperationType();

	/**
	 * Compare this operation to another operation by sequence number.
	 */
	@Override
	public int compareTo(Operation o)
	{
		if (this._sequenceNumber < o._sequenceNumber)
			return -1;
		else if (this._sequenceNumber == o._sequenceNumber)
			return 0;
		else
			return 1;
	}

	/**
	 * Return HTML formatted tool tip text so it can be used in various trees.
	 */
	String getHTMLToolTip()
	{
		String titleText = getTitleText();

		// If the title is really long, then make the title a little more succinct
		if (titleText.length() > 80)
			titleText = titleText.substring(0, 80) + "...";

		// The ToolTip requires HTML, so we have some work to do
		StringBuilder sb = new StringBuilder();

		sb.append("<html><body>");

		// The bold statement text for the title
		sb.append("<b>");
		// The title and metadata are escaped because statement text may contain < or &, which
		// would otherwise be read as HTML.
		sb.append(HTMLUtil.escape(titleText));
		sb.append("</b>");
		sb.append("<br>");

		OperationMetaData[] metaDatas = getMetaData();
		for (OperationMetaData md : metaDatas)
		{
			sb.append(HTMLUtil.escape(md.name + " " + md.value));
			sb.append("<br>");
		}

		sb.append("</body></html>");

		return sb.toString();
	}

	String getClipboardText()
	{
		return getTitleText();
	}
}
