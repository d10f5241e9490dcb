/*
 * Connects a debugger client to a database server's procedure debugger over JDBC by calling the
 * server's sa_proc_debug_* procedures. The constructor runs setupConnection, which checks the
 * debugger protocol version, reads the product version and the server and database names,
 * registers this client and prepares the request statement that command reuses. After that, the
 * attach, wait and release methods and command exchange 4-byte big-endian integers and byte
 * payloads with the server. getAllProcedureIDs lazily fills name and id tables for procedures,
 * triggers, events and, on products older than 10, Java classes. Most public methods are
 * synchronized on this object and return an empty value without calling the server once _connected
 * is false.
 */
package com.sybase.asa.debugger;

import com.sybase.util.Fortify;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class JDBCConnection extends NULLConnection implements ProcDebugConst, IDatabaseConnection {

    private Connection _conn = null;
    /**
     * Handle returned by attachToConnection and sent as the first argument of every command; it is
     * 0 until an attach returns a non-zero handle.
     */
    private int _debugger = 0;
    /**
     * _procIDs maps display keys to 64-bit ids and _procNames maps them back; a null _procIDs
     * means the tables must be rebuilt, which is how refresh forces a reload.
     */
    private Hashtable<String, Long> _procIDs;
    private Hashtable<Long, String> _procNames;
    private ProcedureInfo[] _procInfo;
    /**
     * Java class tables, filled only when the major product version is below 10, with ids -1, -2
     * and so on that isJavaProcId recognizes by sign.
     */
    private Hashtable<Long, String> _classNames;
    private Hashtable<String, Long> _classIDs;
    private ClassInfo[] _classInfo;
    /**
     * Set true only after sa_proc_debug_connect succeeds and set false in disconnect; methods
     * check it before touching the server.
     */
    private boolean _connected;
    /**
     * Prepared once in setupConnection with parameter 3 registered as output, then reused by each
     * command call.
     */
    private CallableStatement _request_stmt = null;
    private String _databaseName;
    private String _serverName;
    /**
     * Parsed from PROPERTY('ProductVersion'); these stay 0 if that query fails.
     */
    private int _majorProductVersionNumber;
    private int _minorProductVersionNumber;
    private int _pointProductVersionNumber;
    private int _buildProductVersionNumber;
    private final static String STR_VERSION_DELIMITERS = ". ()";

    // Initialize most of the ivars here. _conn should be set through the
    // constructor, however. All errors are thrown here to prevent NULL
    // IDatabaseConnection objects.

    JDBCConnection(Connection conn, String connString) throws DebugException {
	_conn = conn;
	// _conn must be assigned before setupConnection, which uses it for every query; any failure
	// there reaches the caller as a DebugException from the constructor.
	setupConnection(connString);
    }

    String getServerName() {
	return _serverName;
    }

    String getDatabaseName() {
	return _databaseName;
    }

    /**
     * Runs four steps in order: protocol version check, product version read, server and database
     * name read, and debugger registration. The first, third and fourth steps throw DebugException
     * on SQL errors, while the product version step swallows them.
     */
    private void setupConnection(String connString) throws DebugException {
	CallableStatement stmt = null;
	Statement select_stmt = null;
	ResultSet rs = null;
	int count = 0;
	Object val = null;
	try {
	    int version_number;

	    stmt = _conn.prepareCall("{CALL sa_proc_debug_version(?)}");
	    stmt.registerOutParameter(1, Types.LONGVARBINARY);
	    stmt.executeUpdate();
	    // The out parameter is a 4-byte big-endian integer decoded by convertToInt.
	    version_number = (convertToInt(stmt.getBytes(1), 0));
	    // the version is encoded as major * 100 + minor
	    if (version_number / 100 != PDBMajorVersion
		    || version_number % 100 < PDBMinorVersion) {
		// Example: 501 passes as major 5, minor 1 against the required 5.0; 600 or 499 fails
		// because the major part differs, and the message shows both versions as major.minor.
		throw new DebugException(Util.Subst2(Util
			.rs("ErrorWrongEngineVersion"), PDBMajorVersion + "."
			+ PDBMinorVersion, "" + (version_number / 100) + "."
			+ (version_number % 100)));
	    }
	    stmt.close();
	} catch (SQLException e) {
	    throw new DebugException(e);
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
	    } catch (SQLException e1) {
	    }
	}

	try {
	    select_stmt = _conn.createStatement();

	    rs = select_stmt
		    .executeQuery(new String(
			    "SELECT" + " PROPERTY( 'ProductVersion' )"));

	    if (rs.next()) {
		/* Store the version information */
		String version = rs.getString(1);
		// Example: a version string such as 9.0.2 (3456) splits into tokens 9, 0, 2 and 3456,
		// which fill major, minor, point and build in that order.
		StringTokenizer st = new StringTokenizer(version,
			STR_VERSION_DELIMITERS);
		this._majorProductVersionNumber = Integer.parseInt(st
			.nextToken());
		this._minorProductVersionNumber = Integer.parseInt(st
			.nextToken());
		this._pointProductVersionNumber = Integer.parseInt(st
			.nextToken());
		this._buildProductVersionNumber = Integer.parseInt(st
			.nextToken());

	    }
	    rs.close();
	    select_stmt.close();

	} catch (SQLException ex) {
	    // On SQL errors the version fields stay 0, which later makes getAllProcedureIDs treat the
	    // server as older than 10 and load Java classes.
	    ;// ignore exception
	} finally {
	    try {
		if (rs != null)
		    rs.close();
		if (select_stmt != null)
		    select_stmt.close();
	    } catch (SQLException ex) {
		;// ignore exception
	    }
	}
	try {
	    select_stmt = _conn.createStatement();
	    rs = select_stmt
		    .executeQuery(new String(
			    "select property( 'name'), db_property( 'name' )"));

	    // If the query returns no row, both names stay null.
	    if (rs.next()) {
		_serverName = rs.getString(1);
		_databaseName = rs.getString(2);
	    }
	    rs.close();
	    select_stmt.close();

	} catch (SQLException e) {
	    throw new DebugException(e);
	} finally {
	    try {
		if (rs != null)
		    rs.close();
		if (select_stmt != null)
		    select_stmt.close();
	    } catch (SQLException e1) {
		;
	    }
	}

	try {
	    // Registers this JDBC connection with the server's debugger, passing the caller's
	    // connection string; the request statement is prepared and _connected is set only after
	    // this call succeeds.
	    stmt = _conn.prepareCall("{CALL sa_proc_debug_connect(?)}");
	    stmt.setString(1, connString);
	    stmt.executeUpdate();
	    _request_stmt = _conn
		    .prepareCall("{CALL sa_proc_debug_request( ?, ?, ? )}");
	    _request_stmt.registerOutParameter(3, Types.LONGVARBINARY);
	    _connected = true;
	    stmt.close();
	} catch (SQLException e) {
	    SQLException ex;
	    ex = e;
	    // Uses the next chained exception when one exists, else the original, and keeps only its
	    // toString text, so the stack trace is not carried into the DebugException.
	    if (ex.getNextException() != null) {
		ex = ex.getNextException();
	    }
	    throw new DebugException(ex.toString());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
	    } catch (SQLException e) {
	    }
	}
    }

    /**
     * Decodes the four bytes starting at offset as a big-endian int; for example {0,0,1,2} gives
     * 258. The array needs at least offset+4 bytes, or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    private int convertToInt(byte[] d, int offset) {
	return ((((d[offset + 0] & 0xff) << 8 | (d[offset + 1] & 0xff)) << 8 | (d[offset + 2] & 0xff)) << 8 | (d[offset + 3] & 0xff));
    }

    /**
     * Inverse of convertToInt: writes i big-endian into d[offset] through d[offset+3], so 258
     * gives {0,0,1,2}. The arithmetic shift keeps sign bits, so -1 gives four 0xff bytes.
     */
    private void convertFromInt(int i, byte[] d, int offset) {
	d[offset + 3] = (byte) i;
	i = i >> 8;
	d[offset + 2] = (byte) i;
	i = i >> 8;
	d[offset + 1] = (byte) i;
	i = i >> 8;
	d[offset + 0] = (byte) i;
    }

    /**
     * Runs "select " plus the given clause and returns the first column of the first row, trimmed,
     * or null when there is no row or the value is NULL. The clause is concatenated as is, and the
     * shown caller appends only numeric ids; any exception becomes a DebugException.
     */
    synchronized String select(String where_clause) throws DebugException {
	Statement stmt = null;
	ResultSet res = null;
	try {
	    stmt = _conn.createStatement();
	    res = Fortify.checkedExecuteQuery(stmt, "select " + where_clause);
	    String result;
	    if (res.next()) {
		result = res.getString(1);
	    } else {
		result = null;
	    }
	    if (result != null) {
		result = result.trim();
	    }
	    res.close();
	    stmt.close();
	    return result;
	} catch (Exception e) {
	    throw new DebugException(e);
	} finally {
	    try {
		if (res != null) {
		    res.close();
		}
		if (stmt != null) {
		    stmt.close();
		}
	    } catch (SQLException e2) {
	    }
	}
    }

    /**
     * Does nothing unless connected, and queries only when _procIDs is null, so tables are built
     * once per refresh. Procedures, triggers and events go into _procIDs, _procNames and _procInfo
     * in that order, and Java classes go into the class tables; one list is reused and cleared
     * between the two arrays.
     */
    private synchronized void getAllProcedureIDs() throws DebugException {
	Statement stmt = null;
	ResultSet res = null;
	if (!_connected) {
	    return;
	}
	try {
	    if (_procIDs == null) {
		stmt = _conn.createStatement();
		_procIDs = new Hashtable<String, Long>();
		_procNames = new Hashtable<Long, String>();
		_procInfo = null;
		ArrayList list = new ArrayList();

		// Keeps rows not owned by SYS or dbo, plus dbo rows whose names are absent from
		// dbo.EXCLUDEOBJECT with type 'P'.
		res = stmt
			.executeQuery("select proc_id, name, proc_name from sysprocedure join sysusers where name != 'SYS' "
				+ "and name != 'dbo' or (name = 'dbo' and proc_name not in (select name from dbo.EXCLUDEOBJECT where  type = 'P')) order by proc_name");

		while (res.next()) {
		    int id = res.getInt(1);
		    String owner = res.getString(2).trim();
		    String name = res.getString(3).trim();
		    Long l = new Long(id);
		    // The key format is "name (owner)", e.g. "p1 (u1)"; a later row with the same key
		    // replaces the earlier map entry, but both rows stay in the list.
		    StringBuffer key = new StringBuffer(name).append(' ')
			    .append('(').append(owner).append(')');
		    _procIDs.put(key.toString(), l);
		    _procNames.put(l, key.toString());
		    list.add(new ProcedureInfo(id, key.toString(), name, owner,
			    null));
		}
		res.close();

		res = stmt
			.executeQuery("select systrigger.table_id, systrigger.trigger_id, "
				+ "sysusers.name, systable.table_name, systrigger.trigger_name "
				+ "from systrigger join systable join sysusers "
				+ "where sysusers.name != 'dbo' and sysusers.name != 'SYS' or "
				+ "(sysusers.name = 'dbo' and systrigger.trigger_name not in "
				+ "(select name from dbo.EXCLUDEOBJECT where type = 'T')) "
				+ "order by systrigger.trigger_name");
		while (res.next()) {
		    String str = res.getString(5);
		    if (str == null)
			continue;
		    String name = str.trim();
		    long tab_id = res.getInt(1);
		    long trig_id = res.getInt(2);
		    // Packs the table id into the high 32 bits and the trigger id into the low 32; table 3
		    // and trigger 7 give 3·2^32 + 7 = 12884901895, which getProcedureSource splits back
		    // with >> 32 and an int cast.
		    long id = (tab_id << 32) + trig_id;
		    Long l = new Long(id);
		    String owner = res.getString(3).trim();
		    String tabName = res.getString(4).trim();
		    // Trigger keys take the form "trig (owner.table)", so triggers with the same name on
		    // different tables get distinct keys.
		    StringBuffer key = new StringBuffer(name).append(' ')
			    .append('(').append(owner).append(".").append(
				    tabName).append(')');
		    _procIDs.put(key.toString(), l);
		    _procNames.put(l, key.toString());
		    list.add(new ProcedureInfo(id, key.toString(), name, owner,
			    tabName));
		}
		res.close();

		res = stmt
			.executeQuery("select sysevent.event_id, sysevent.event_name, sysusers.name "
				+ "from sysevent join sysusers "
				+ "order by sysevent.event_name");
		while (res.next()) {
		    long event_id = res.getInt(1);
		    String str = res.getString(2);
		    if (str == null)
			continue;
		    String name = str.trim();
		    // Event ids carry 0x7fffffff (PDBProcIDEvent) in the high 32 bits so
		    // getProcedureSource and ProcedureInfo.isEvent can tell them apart; events are keyed
		    // by bare name with an empty owner.
		    long id = 0x7fffffffL << 32;
		    id += event_id;
		    Long l = new Long(id);
		    _procIDs.put(name, l);
		    _procNames.put(l, name);
		    list.add(new ProcedureInfo(id, name, name, "", null));
		}
		res.close();

		_procInfo = (ProcedureInfo[]) list
			.toArray(new ProcedureInfo[list.size()]);
		list.clear();

		_classIDs = new Hashtable<String, Long>();
		_classNames = new Hashtable<Long, String>();
		_classInfo = null;
		// Java classes are read only below major version 10; otherwise the class maps stay empty
		// and _classInfo stays null, which getClassInfo turns into an empty array.
		if (_majorProductVersionNumber < 10) {
		    res = stmt
			    .executeQuery("select class_name from sysjavaclass where type_id is not null "
				    + "order by class_name");
		    // Class ids count down from -1 in class_name order, giving negative ids that
		    // isJavaProcId detects by sign.
		    long id = -1;
		    while (res.next()) {
			Long l = new Long(id);
			String name = res.getString(1).trim();
			_classIDs.put(name, l);
			_classNames.put(l, name);
			list.add(new ClassInfo(id, name));
			id--;
		    }
		    res.close();
		    _classInfo = (ClassInfo[]) list.toArray(new ClassInfo[list
			    .size()]);
		}
		stmt.close();
	    }
	} catch (Exception e) {
	    throw new DebugException(e);
	} finally {
	    try {
		if (res != null)
		    res.close();
		if (stmt != null)
		    stmt.close();
	    } catch (SQLException e1) {
	    }
	}
    }

    /**
     * Disconnects first, then drops every cache and closes the request statement; afterwards _conn
     * is null. When reached from disconnect, _connected is already false, so the inner disconnect
     * call returns at once and the mutual recursion stops after one level.
     */
    public synchronized void close() throws DebugException {
	disconnect();
	if (_procIDs != null) {
	    _procIDs.clear();
	    _procIDs = null;
	}
	if (_procNames != null) {
	    _procNames.clear();
	    _procNames = null;
	}
	_procInfo = null;
	if (_classNames != null) {
	    _classNames.clear();
	    _classNames = null;
	}
	if (_classIDs != null) {
	    _classIDs.clear();
	    _classIDs = null;
	}
	_classInfo = null;
	if (_request_stmt != null) {
	    try {
		_request_stmt.close();
		_request_stmt = null;
	    } catch (SQLException ex) {
		throw new DebugException(ex);
	    }
	}
	_conn = null;
    }

    /**
     * Closes the request statement and notifies the server via sa_proc_debug_Disconnect, then
     * clears _connected before calling close; that order makes close's own disconnect call return
     * immediately. If the server call throws, _connected stays true and close is not run.
     */
    public synchronized void disconnect() throws DebugException {
	CallableStatement stmt = null;
	if (!_connected) {
	    return;
	}
	try {
	    if (_request_stmt != null) {
		_request_stmt.close();
		stmt = _conn.prepareCall("{CALL sa_proc_debug_Disconnect()}");
		stmt.executeUpdate();
		stmt.close();
	    }
	} catch (Exception e) {
	    throw new DebugException(e);
	}
	_connected = false;
	close();
    }

    public synchronized void abort() throws DebugException {
	disconnect();
    }

    /**
     * Copies the first len bytes of x (len must not exceed x.length), sends the attached handle as
     * 4 big-endian bytes plus the payload, and returns the reply bytes from out parameter 3.
     * Returns null when not connected.
     */
    public synchronized byte[] command(byte[] x, int len)
	    throws DebugException {
	if (!_connected) {
	    return null;
	}
	try {
	    byte v[];

	    v = new byte[len];
	    System.arraycopy(x, 0, v, 0, len);

	    byte[] di = new byte[4];
	    convertFromInt(_debugger, di, 0);
	    _request_stmt.setBytes(1, di);
	    _request_stmt.setBytes(2, v);
	    _request_stmt.executeUpdate();
	    return _request_stmt.getBytes(3);
	} catch (Exception e) {
	    throw new DebugException(e);
	}
    }

    /**
     * Returns the connection id that sa_proc_debug_wait_for_connection delivers as a 4-byte
     * big-endian value, or 0 when not connected.
     */
    public synchronized int waitForConnection() throws DebugException {
	if (!_connected) {
	    return 0;
	}
	try {
	    CallableStatement stmt = _conn
		    .prepareCall("{CALL sa_proc_debug_wait_for_connection( ? )}");
	    stmt.registerOutParameter(1, Types.LONGVARBINARY);
	    stmt.executeUpdate();
	    int result = convertToInt(stmt.getBytes(1), 0);
	    stmt.close();
	    return result;
	} catch (Exception e) {
	    throw new DebugException(e);
	}
    }

    public synchronized String getConnectionName(int id) throws DebugException {
	if (!_connected) {
	    return null;
	}
	try {
	    // Id 0 yields an empty name without a server call; other ids are sent as 4-byte big-endian
	    // arrays.
	    if (id == 0) {
		return "";
	    }
	    CallableStatement stmt = _conn
		    .prepareCall("{CALL sa_proc_debug_get_connection_name( ?, ? )}");
	    byte[] iArray = new byte[4];
	    convertFromInt(id, iArray, 0);
	    stmt.setBytes(1, iArray);
	    stmt.registerOutParameter(2, Types.LONGVARCHAR);
	    stmt.executeUpdate();
	    String result = stmt.getString(2);
	    stmt.close();
	    return result;
	} catch (Exception e) {
	    throw new DebugException(e);
	}
    }

    /**
     * Not synchronized itself, but getConnectionName is; returns true only for a non-empty name
     * that contains the fixed marker substring.
     */
    public boolean isInternalConnection(int conn_id) throws DebugException {
	String connName = getConnectionName(conn_id);
	if (connName == null || connName.length() == 0
		|| connName.indexOf("Sybase Central") == -1) {
	    return false;
	} else {
	    return true;
	}
    }

    public synchronized void releaseConnection(int id) throws DebugException {
	if (!_connected) {
	    return;
	}
	try {
	    CallableStatement stmt = _conn
		    .prepareCall("{CALL sa_proc_debug_release_connection( ? )}");
	    byte[] iArray = new byte[4];
	    convertFromInt(id, iArray, 0);
	    stmt.setBytes(1, iArray);

	    stmt.executeUpdate();
	    stmt.close();

	} catch (Exception e) {
	    throw new DebugException(e);
	}
    }

    public synchronized boolean attachToConnection(int id)
	    throws DebugException {
	if (!_connected) {
	    return false;
	}
	try {
	    CallableStatement stmt = _conn
		    .prepareCall("{CALL sa_proc_debug_attach_to_connection( ?, ? )}");
	    byte[] iArray = new byte[4];
	    convertFromInt(id, iArray, 0);
	    stmt.setBytes(1, iArray);
	    stmt.registerOutParameter(2, Types.LONGVARBINARY);
	    stmt.executeUpdate();

	    // Stores the handle for later command calls; a returned 0 makes this method return false,
	    // and command then sends 0 as its handle.
	    _debugger = convertToInt(stmt.getBytes(2), 0);
	    stmt.close();
	    if (_debugger != 0) {
		return true;
	    }
	    return false;
	} catch (Exception e) {
	    throw new DebugException(e);
	}
    }

    /**
     * Only drops _procIDs; the next lookup sees null and rebuilds every table, including the class
     * tables.
     */
    public synchronized void refresh() throws DebugException {
	_procIDs = null;
    }

    /**
     * Java class ids are the negative ids assigned in getAllProcedureIDs.
     */
    public boolean isJavaProcId(long key) throws DebugException {
	return key < 0;
    }

    public synchronized ProcedureInfo[] getProcedureInfo()
	    throws DebugException {
	if (!_connected) {
	    return new ProcedureInfo[0];
	}
	getAllProcedureIDs();
	return _procInfo;
    }

    public synchronized ClassInfo[] getClassInfo() throws DebugException {
	if (!_connected) {
	    return new ClassInfo[0];
	}
	getAllProcedureIDs();
	if (_classInfo == null) {
	    return new ClassInfo[0];
	}
	return _classInfo;
    }

    public synchronized String getProcedureName(long id) throws DebugException {
	if (!_connected) {
	    return "";
	}
	getAllProcedureIDs();
	Object result = null;
	result = _procNames.get(new Long(id));
	/* We always have unique values for procedures or triggers. */
	if (result != null) {
	    return (String) result;
	}
	/*
	 * Might not have found a procedure or trigger. Possibly it was a java
	 * class. In either case the initial lookup will return a null value, so
	 * we will try again in the class list.
	 */
	result = _classNames.get(new Long(id));
	if (result != null) {
	    return (String) result;
	}
	return null;
    }

    /**
     * Returns 0 when not connected, for a null key, or when the key is in neither table;
     * procedure, trigger and event keys are tried before Java class names.
     */
    public synchronized long getProcedureId(String key) throws DebugException {
	if (!_connected || key == null) {
	    return 0;
	}
	getAllProcedureIDs();
	Object result = null;
	result = _procIDs.get(key);
	if (result != null) {
	    return ((Long) result).longValue();
	}

	result = _classIDs.get(key);
	if (result != null) {
	    return ((Long) result).longValue();
	}
	return 0;
    }

    public synchronized String[] getProcedureSource(long id)
	    throws DebugException {
	if (!_connected) {
	    return new String[0];
	}
	try {
	    String source;
	    // Splits the id as built in getAllProcedureIDs: a high half of 0x7fffffff selects
	    // sysevent, 0 selects sysprocedure, and any other value selects systrigger by the low
	    // half. Example: 12884901895 gives tab_id 3 and procedure_id 7, so the text of trigger 7
	    // is read.
	    int tab_id = (int) (id >> 32);
	    int procedure_id = (int) id;
	    if (tab_id == 0x7fffffff) {
		source = select("action from sysevent where event_id = "
			+ procedure_id);
	    } else if (tab_id == 0) {
		source = select("proc_defn from sysprocedure where proc_id = "
			+ procedure_id);
	    } else {
		source = select("trigger_defn from systrigger where trigger_id = "
			+ procedure_id);
	    }
	    if (source == null) {
		return new String[0];
	    }
	    /* Count the '\n's in the string to see how big the result will be */
	    int count = 1;
	    int iIndex = -1;
	    while ((iIndex = source.indexOf('\n', iIndex + 1)) != -1) {
		count++;
	    }
	    String[] s = new String[count];
	    int i = 0;
	    /* Convert the text into a set of lines */
	    while ((iIndex = source.indexOf('\n')) != -1) {
		s[i] = source.substring(0, iIndex);
		source = source.substring(iIndex + 1);
		int index = s[i].indexOf('\r');
		if (index != -1)
		    s[i] = s[i].substring(0, index);
		i++;
	    }
	    s[i] = source;
	    return s;
	} catch (Exception e) {
	    throw new DebugException(e);
	}
    }
}
