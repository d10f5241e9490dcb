/*
 * Implements a stored-procedure debugger client that talks to the database server through an
 * IDatabaseConnection, using one request/reply byte message per operation. One root instance
 * (connection id 0) is kept per server-and-database name in a static table. The root watches for
 * new database connections on a background thread and creates a per-connection API for each,
 * stored in its connectionAPIs table, and the public methods that take a connectionId run on the
 * root and forward to that child. Each child polls its connection every half second, collects
 * stack frames when execution stops, and hands the event to processEvent on the Swing thread,
 * which checks breakpoint conditions and counts and then resumes or notifies listeners.
 * Breakpoints live both in the root's global list and in each child's _breaks list, and are
 * planted on the server again each time go runs; every request/reply exchange holds SynchObject
 * because the output buffer and input stream are shared per instance.
 */
package com.sybase.asa.debugger;

import com.sybase.util.Fortify;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * As a Debugger it answers the UI's connectionId-keyed calls on the root; as an IProcDebug it is
 * the per-connection object those calls reach through getAPI.
 */
public class API implements Debugger, IProcDebug {
   /**
    * Reset at the start of every Request, so it holds at most one outgoing message; TurnAround
    * sends only its first GetCount bytes.
    */
   private DebugByteArrayOutputStream _outBuffer;  // Output stream buffer
   private DataOutputStream   _outStream;    // Output stream for sending
   /**
    * Replaced by TurnAround with a stream over the latest reply, or set to null when the server
    * returned no bytes; the Receive methods read through _inStream.
    */
   private ByteArrayInputStream _inBufferStream; // Input byte stream
   private DataInputStream    _inStream;     // Input stream for receiving
   private IDatabaseConnection _commLayer;        // Communication with server
   private String             _name;         // Connection name
   /**
    * Frame ids from innermost (index 0) outward, filled by CollectFrames; _stackPos indexes into
    * it and currFrame reads the selected id.
    */
   private IntegerVector      _frames = new IntegerVector(); // Stack frames
   private String             _breakReason;  // The current break reason name.
   private int                _frameFlags;   // Current frame flags
   /**
    * setFrame rewrites this object in place with the selected frame's procedure id and line;
    * processEvent looks it up in _breaks, and getDebugPosition returns the same instance.
    */
   private DebugPosition      _where = new DebugPosition(this, 0, 0); // Current break
   private String             _procName;     // Current procedure name
   private String[]           _procBody;     // Current procedure source
   /**
    * True while the poller may take the next server event; cleared when an event is posted to
    * processEvent and set again by EventRemove, so only one stop is handled at a time.
    */
   private boolean            _newEventNeeded = true; // True to enter update loop
   private int                _stackPos;     // Position in frames
   private int                _id;           // Connection id
   /**
    * Last event code taken by the poller; atBreakpoint, isRunning and the variable getters decide
    * from it whether the connection is stopped, and EventRemove resets it to 191.
    */
   private int                _eventBeingProcessed; // Current event
   /**
    * Lock for every request/reply exchange; it is this object until destroy sets it to null, after
    * which processEvent returns at once.
    */
   private Object             _synchObject;
   /**
    * Set by interruptToPlantBreaks and consumed by wasInterruptedToPlantBreakpoints, so the
    * interrupt event this causes resumes execution instead of stopping for the user.
    */
   private boolean            _interruptToPlantBreaks;
   private boolean            _loggingRequests;
   private ConnectionCaptureThread _connectionCaptureThread = null;
   private ProcEventThread    _procEventThread = null;
   /**
    * Key into _rootAPIs; children receive the root's value, so getRootAPI from any instance finds
    * the same root.
    */
   private String             _serverAndDatabase;
   private Vector             _catching = new Vector();           // Exceptions caught
   /**
    * Break objects for this connection; plantBreakpoints sends the enabled ones to the server,
    * while their conditions and counts stay here and are checked in processEvent.
    */
   private Vector             _breaks = new Vector();             // List of breaks
   /**
    * Used on the root only: maps connection id to that connection's API, and is also the lock
    * returned by ConnectionSynchObject.
    */
   private IntegerHashtable   connectionAPIs = new IntegerHashtable();
   /**
    * Root-only list of BreakInfo records; addConnectionAPI plants each of them on every connection
    * it adds.
    */
   Vector                     globalBreaks = new Vector();
   /**
    * Root-only; holds the condition failure from the latest breakpoint hit, and is set to null
    * after a hit whose condition evaluated to 1.
    */
   DebugBreakpointConditionException   lastDebugBreakpointConditionException = null;

   /**
    * Root-only; notifyDebuggerListeners on any connection walks the root's list, so one
    * registration covers every connection.
    */
   Vector                     debuggerListeners = new Vector();
   
   /**
    * Maps server-plus-database name to its root API; filled by the root constructor and cleared by
    * the root's destroy.
    */
   private static Hashtable   _rootAPIs = new Hashtable();

   final static String        EMPTY_STRING = "";
   final static String []     EMPTY_STRING_ARRAY = new String[0];
   final static DebugLocal [] EMPTY_DEBUG_LOCAL_ARRAY = new DebugLocal[0];

   // Constructor for the root API object
   API(JDBCConnection connection) throws DebugException {
      // Load up the localized resources
      Util.initResources();
      
      _commLayer = connection;
      // Id 0 marks the root: interrupt sends nothing for it, and clearAllEngineProcBreakpoints
      // skips the logging request.
      _id = 0;
      _name = _commLayer.getConnectionName(_id);
      _outBuffer = new DebugByteArrayOutputStream();
      _outStream = new DataOutputStream(_outBuffer);
      
      _synchObject = this;
      // The two names are concatenated into the registry key, e.g. server srv and database db give
      // the key srvdb.
      _serverAndDatabase = connection.getServerName() + connection.getDatabaseName();
      try {         
         // Hashtable.put replaces any earlier root under the same key; any exception thrown here
         // is reported with the ErrorAlreadyDebugging message.
         _rootAPIs.put(_serverAndDatabase,this);
      
      } catch( Exception localException ) {
         throw new DebugException(Util.rs("ErrorAlreadyDebugging"));
      }

      // Start the thread to wait for other connections
      _connectionCaptureThread = new ConnectionCaptureThread();
      // Started last, so the thread runs only after the root is registered; addConnectionAPI
      // reaches the tables through getRootAPI.
      _connectionCaptureThread.start();
   }

   /**
    * Builds the API for one attached connection: it shares the root's IDatabaseConnection and
    * registry key and does not register itself, since the capture thread passes it to
    * addConnectionAPI.
    */
   API(int connectionId, IDatabaseConnection connection, String serverAndDatabaseName) throws DebugException {
      _id = connectionId;
      _commLayer = connection;
      _serverAndDatabase = serverAndDatabaseName;

      _name = _commLayer.getConnectionName(_id);
      _outBuffer = new DebugByteArrayOutputStream();
      _outStream = new DataOutputStream(_outBuffer);
      _synchObject = this;

      // Start the thread to wait for other debug position events
      _procEventThread = new ProcEventThread();
      // Polling begins at once, possibly before addConnectionAPI has put this object into the
      // root's table.
      _procEventThread.start();
   }

   /**
    * Returns null once this name's root has been destroyed, and the three getters below then
    * return null as well.
    */
   private API getRootAPI() {
      return (API) _rootAPIs.get(_serverAndDatabase);
   }

   private Vector getGlobalBreaks() {
      API root = getRootAPI();
      if (root != null) {         
         return root.globalBreaks;
      }
      return null;
   }

   private IntegerHashtable getConnectionAPIs() {
      API root = getRootAPI();
      if (root != null) {         
         return root.connectionAPIs;
      }
      return null;
   }

   private Vector getDebuggerListeners() {
      API root = getRootAPI();
      if (root != null) {         
         return root.debuggerListeners;
      }
      return null;
   }

   /**
    * Runs on the Swing thread for each event the poller posts and decides whether the connection
    * stays stopped. Cases that return after EventRemove or a resume leave the connection running
    * and let the poller fetch the next event; cases that break reach interrupt(false) and keep the
    * event current, so the connection waits until a go or step call clears it.
    */
   void processEvent(int event) {
      // Perform the actual updating required when an event happens

      // Just in case there is an exception
      if (_synchObject == null) {
         return;
      }
    
      // Just put this do make sure that the processEvent method is always called from the AWT thread.
      if (Thread.currentThread().getName().indexOf("AWT") < 0) {
         // Only logs; processing goes on whatever the thread.
         Util.debugln("!!! ERROR: API.processEvent() called from a thread other than the AWT thread.");
      }

      try {
         // Recorded first, so that atBreakpoint and the variable getters see this event while
         // listeners run.
         setEventIdBeingProcessed(event);

         switch(event) {
            case 191:
               Util.debugln("PDBEventNone");
               EventRemove();
               return;

            case 192: {
               Util.debugln("PDBEventBreakPoint");

               // _where was set by CollectFrames on the poller thread, so this finds the
               // client-side Break at the stopped line, or null when the stop is not at one of
               // this connection's breaks.
               Break brk = GetBreakAt(getDebugPosition());
               if (brk != null) {
                  try {
                     // If this is a conditional breakpoint, then do some extra processing.
                     if (!checkBreakpointCondition(brk) || !checkBreakCount(brk)) {
                        // The root's matching BreakInfo count is decremented on every evaluated
                        // hit, whether the break stops or resumes.
                        updateGlobalBreakpointCounter(brk);
                        // Resumes through go, which plants the breaks again, then clears the event
                        // so the poller takes the next one; listeners are not told.
                        baseDebugGo();
                        return;
                     } else {
                        updateGlobalBreakpointCounter(brk);
                        setLastDBCE(null);
                     }
                  } catch (DebugException debugex) {
                     // When the condition yields neither 1 nor 0, the error is stored on the root
                     // and the break still stops and notifies listeners; counts are left as they
                     // were in this case.
                     if (debugex instanceof DebugBreakpointConditionException ) {
                        DebugBreakpointConditionException dbce = (DebugBreakpointConditionException) debugex;
                        setLastDBCE(dbce);
                     }
                  }
               }               
               notifyDebuggerListeners(event);
               break;
            }

            case 193:
               // The poller already resumed this connection when it saw the initial break, so here
               // listeners are only told and the event is cleared.
               Util.debugln("PDBEventInitialBreakpoint");
               notifyDebuggerListeners(event);
               EventRemove();
               return;

            case 194:
               // Termination ends polling, drops this connection from the root's table, tells
               // listeners, and then tears the instance down; destroy nulls _synchObject, so
               // events posted later return at the top.
               Util.debugln("PDBEventTerminate");
               if (_procEventThread!= null) {
                  _procEventThread.stop();
               }
               removeConnectionAPI(this);
               notifyDebuggerListeners(event);
               destroy();
               return;

            case 195:
               notifyDebuggerListeners(event);
               break;

            case 199:
               Util.debugln("PDBEventCancelled");
               notifyDebuggerListeners(event);
               EventRemove();
               return;

            case 198: {
               Util.debugln("PDBEventInterrupt");
               // The call consumes the flag, so only the first interrupt event after
               // interruptToPlantBreaks is handled this way; go plants the breaks and resumes.
               if (wasInterruptedToPlantBreakpoints()) {
                  go();
                  EventRemove();
                  return;
               }
               notifyDebuggerListeners(event);
               break;
            }

            default:
               break;
         }
         // Reached for the cases that keep the connection stopped and for unlisted codes; on the
         // root (id 0) interrupt sends nothing.
         interrupt(false);
      } catch (DebugException e) {
         // We do not handle this right now. It is too hard to provide feedback to the user.
         Util.debugln("API.processEvent() caused a DebugException");
      }
   }

   /**
    * Each connectionId overload runs on the root and forwards to the child found by getAPI, which
    * throws ErrorAPINotFound for an unknown id.
    */
   public int getLocalsCount(int connectionId) throws DebugException {
      return getAPI(connectionId).getLocalsCount();
   }

   public String getLocalVariableName(int index, int connectionId) throws DebugException {
      return getAPI(connectionId).getLocalVariableName(index);
   }

   public boolean setLocalVariableValue(int index, String value, int connectionId) throws DebugException {
      return getAPI(connectionId).setLocalVariableValue(index,value);
   }

   public String getLocalVariableType(int index, int connectionId) throws DebugException {
      return getAPI(connectionId).getLocalVariableType(index);
   }

   public String getLocalVariableValue(int index, int connectionId) throws DebugException {
      return getAPI(connectionId).getLocalVariableValue(index);
   }

   public int getLocalVariableJNIHandle(int index, int connectionId) throws DebugException {
      return getAPI(connectionId).getLocalVariableJNIHandle(index);
   }

   public int getTriggerRowVariableCount(int connectionId) throws DebugException {
      return getAPI(connectionId).getTriggerRowVariableCount();
   }

   public String getTriggerRowVariableName(int index, int connectionId) throws DebugException {
      return getAPI(connectionId).getTriggerRowVariableName(index);
   }

   public String getTriggerRowVariableColumnName(int variableIndex, int columnIndex, int connectionId) throws DebugException {
      return getAPI(connectionId).getTriggerRowVariableColumnName(variableIndex,columnIndex);
   }

   public boolean setTriggerRowVariableColumnValue(int variableIndex, int columnIndex, String value, int connectionId) throws DebugException {
      return getAPI(connectionId).setTriggerRowVariableColumnValue(variableIndex,columnIndex,value);
   }

   public String getTriggerRowVariableColumnValue(int variableIndex, int columnIndex, int connectionId) throws DebugException {
      return getAPI(connectionId).getTriggerRowVariableColumnValue(variableIndex,columnIndex);
   }

   // Java methods - not used
   public DebugLocal[] getJavaDebugLocals(int connectionId) throws DebugException {
      // The Java-debugging calls return fixed empty, false or null values and send no request.
      return EMPTY_DEBUG_LOCAL_ARRAY;           
   }

   public boolean isJavaDebugLocalInScope(int connectionId, DebugLocal debugLocal) throws DebugException {      
      return false;
   }
   
   public String getJavaDebugLocalValue(int connectionId, DebugLocal debugLocal) throws DebugException {
      return API.EMPTY_STRING;
   }

   public String getJavaDebugLocalType(int connectionId, DebugLocal debugLocal) throws DebugException {
      return API.EMPTY_STRING;
   }   

   public DebugValue getJavaDebugValue(int connectionId, String javaExpression) throws DebugException {
      return null;
   }

   public String getJavaFieldType(int connectionId, DebugClass debugClass, DebugAddress fieldAddress) throws DebugException {
      return null;
   }      

   public String getJavaFieldValue(int connectionId, DebugClass debugClass, DebugAddress fieldAddress) throws DebugException {
      return null;
   }

   public DebugExpression getJavaDebugExpression(int connectionId, String javaExpressionText) throws DebugException {
      return null;
   }

   public String [] getStaticVariableNames(int connectionId) throws DebugException {
      return API.EMPTY_STRING_ARRAY;
   }

   public boolean atBreakpoint(int connectionId) throws DebugException {
      return getAPI(connectionId).atBreakpoint();
   }

   public boolean atJavaBreakpoint(int connectionId) throws DebugException {
      return false;
   }

   public String getCurrentJavaClassName(int connectionId) throws DebugException {
      return null;
   }   

   public void breakOnException(boolean enable, String name, int connectionId) throws DebugException {
      getAPI(connectionId).breakOnException(enable,name);
   }

   public String[] getBreakOnExceptions(int connectionId) throws DebugException {
      return getAPI(connectionId).getBreakOnExceptions();
   }

   /**
    * Goes through the private wrappers, which also call EventRemove so the poller moves on to the
    * next event once the connection resumes.
    */
   public void go(int connectionId) throws DebugException {
      ((API) getAPI(connectionId)).baseDebugGo();
   }

   public void stepOver(int connectionId) throws DebugException {
      ((API) getAPI(connectionId)).baseDebugStepOver();
   }

   public void stepInto(int connectionId) throws DebugException {
      ((API) getAPI(connectionId)).baseDebugStepInto();
   }

   public void stepOut(int connectionId) throws DebugException {
      ((API) getAPI(connectionId)).baseDebugStepOut();
   }

   public void interrupt(boolean toPlantBreaks, int connectionId) throws DebugException {
      getAPI(connectionId).interrupt(toPlantBreaks);
   }

   public DebugPositionInfo getDebugPosition(int connectionId) throws DebugException {
      // Wraps the child's live _where object into a DebugPositionInfo.
      return DebugPosition.createDebugPositionInfo(getAPI(connectionId).getDebugPosition());
   }

   public String getCurrentProcedureName(int connectionId) throws DebugException {
      return getAPI(connectionId).getCurrentProcedureName();
   }

   /**
    * Stores the break on the root first so connections attached later get it, then adds it to each
    * current connection under the table lock; a connection that is running is interrupted so the
    * break can be planted.
    */
   public void setBreakpoint(BreakInfo breakInfo) throws DebugException { 
      // Update the global vector so that new connections get this break.
      addGlobalBreakpoint(breakInfo);

      // Update existing connection to plant this break.
      synchronized (ConnectionSynchObject()) {
         Enumeration en = getConnectionAPIs().elements();
         while(en.hasMoreElements()) {
            IProcDebug api = (IProcDebug)en.nextElement();
            api.setBreakpoint(new DebugPosition(api, breakInfo.getProcedureKeyId(), breakInfo.getLine()), breakInfo.getCondition(), breakInfo.getCount(), breakInfo.isEnabled());
         }
      }
   }

   /**
    * A copy of the root's list, in the order the breaks were added.
    */
   public BreakInfo[] getAllBreakpoints() throws DebugException {
      return (BreakInfo[])getGlobalBreaks().toArray(new BreakInfo[getGlobalBreaks().size()]);
   }

   /**
    * Matches on procedure id and line only; condition, count and enabled state are ignored.
    */
   public boolean hasBreakpointAt(BreakInfo breakInfo) throws DebugException {
      Enumeration en = getGlobalBreaks().elements();
      while(en.hasMoreElements()) {
         BreakInfo brk = (BreakInfo) en.nextElement();
         if (brk.getProcedureKeyId() == breakInfo.getProcedureKeyId() && brk.getLine() == breakInfo.getLine()) {
            return true;
         }
      }
      return false;
   }

   /**
    * A temporary break goes to one connection only and is not stored in any breakpoint list.
    */
   public void setTemporaryBreakpoint(DebugPositionInfo debugPosition) throws DebugException {
      IProcDebug api = getAPI(debugPosition.getConnectionId());
      api.setTemporaryBreakpoint(new DebugPosition(api, debugPosition.getProcedureKeyId(), debugPosition.getLine()));
   }

   /**
    * After the global entry goes, each connection clears the engine break at that position and
    * drops one matching Break from its own list.
    */
   public void clearBreakpoint(BreakInfo breakInfo) throws DebugException { 
      // Update the global vector so that new connections do not get this break.
      removeGlobalBreakpoint(breakInfo);

      synchronized (ConnectionSynchObject()) {
         Enumeration en = getConnectionAPIs().elements();
         while(en.hasMoreElements()) {
            IProcDebug api = (IProcDebug)en.nextElement();
            api.clearBreakpoint(new DebugPosition(api, breakInfo.getProcedureKeyId(), breakInfo.getLine()));
         }
      }
   }

   /**
    * Clears every connection's breaks, then empties the globalBreaks field of the object this is
    * called on, which on the root is the shared list.
    */
   public void clearBreakpoints() throws DebugException {
      synchronized (ConnectionSynchObject()) {
         Enumeration en = getConnectionAPIs().elements();
         while(en.hasMoreElements()) {
            IProcDebug api = (IProcDebug)en.nextElement();
            api.clearAllBreakpoints();
         }
         globalBreaks.clear();
      }
   }

   public int getCurrentStackSize(int connectionId) throws DebugException {
      return getAPI(connectionId).getCurrentStackSize();
   }

   public int getCurrentStackPosition(int connectionId) throws DebugException {
      return getAPI(connectionId).getCurrentStackPosition();
   }

   public boolean setStackPosition(int position, int connectionId) throws DebugException {
      return getAPI(connectionId).setStackPosition(position);
   }

   public String getCurrentLine(int connectionId) throws DebugException {
      return getAPI(connectionId).getCurrentLine();
   }

   public String getLastErrorForConnection(int connectionId) throws DebugException {
      return getAPI(connectionId).getLastErrorForConnection();
   }

   public String evaluateExpression(String expression, int connectionId) throws DebugException {
      return getAPI(connectionId).evaluateExpression(expression);
   }

   /**
    * Empty replies, including the empty string returned when the connection is not stopped, become
    * null.
    */
   public String evaluateSourceExpression(String expression, int connectionId) throws DebugException {
      String str = getAPI(connectionId).evaluateSourceExpression(expression);
      if (str != null && str.length() > 0) {
         return str;
      }
      return null;
   }

   /**
    * Sets only this instance's flag, which its clearAllEngineProcBreakpoints sends as 1 or 0.
    */
   public void enableLoggingRequests(boolean enable) throws DebugException {
      _loggingRequests = enable;
   }

   public boolean isLoggingRequests() throws DebugException {
      return _loggingRequests;
   }

   public String[] getGlobalVariableNames(int connectionId) throws DebugException {
      return getAPI(connectionId).getGlobalVariableNames();
   }

   public String getGlobalVariableValue(String name, int connectionId) throws DebugException {
      return getAPI(connectionId).getGlobalVariableValue(name);
   }

   public String getStaticVariableValue(String fieldName, int connectionId) throws DebugException {
      return API.EMPTY_STRING;
   }

   /**
    * The array is sized and filled while the table lock is held, so the count matches the entries
    * read.
    */
   public DBConnectionInfo[] getDBConnectionInfo() throws DebugException {
      synchronized (ConnectionSynchObject()) {
         DBConnectionInfo[] connInfo = new DBConnectionInfo[getConnectionAPIs().size()];
         Enumeration en = getConnectionAPIs().elements();
         int i = 0;
         while(en.hasMoreElements()) {
            IProcDebug api = (IProcDebug)en.nextElement();
            connInfo[i++] = new DBConnectionInfo(api.getConnectionId(), api.getConnectionName());
         }
         return connInfo;
      }
   }

   public ProcedureInfo[] getProcedureInfo() throws DebugException {
      // Rather than pick a default connection to call this on, we will call it on
      // the main connection object.
      return _commLayer.getProcedureInfo();
   }

   public void refreshProcedureInfo() throws DebugException {
      // Rather than pick a default connection to call this on, we will call it on
      // the main connection object.
      _commLayer.refresh();
   }

   public ClassInfo[] getClassInfo() throws DebugException {
      return _commLayer.getClassInfo();
   }

   public IBaseDebug getBaseDebug() {
      return this;
   }

   /**
    * Id 0 yields an empty name without asking the connection layer.
    */
   public String getProcedureName(long procedureKeyId) throws DebugException {
      synchronized(SynchObject()) {
         if (procedureKeyId == 0) {
            return API.EMPTY_STRING;
         }
         return _commLayer.getProcedureName(procedureKeyId);
      }
   }

   public long getProcedureKeyId(String procedureName) throws DebugException {
      return getProcedureId(procedureName);
   }

   /**
    * Returns 0 for an unknown name; parseAddress treats 0 as "not found".
    */
   public long getProcedureId(String procedureName) throws DebugException {
      synchronized(SynchObject()) {
         long procId = _commLayer.getProcedureId(procedureName);
         if (procId != 0) {
            return procId;
         }
         return (long)0;
      }
   }

   public String[] getSource(long procedureKeyId) throws DebugException {
      String[] lines = null;
      synchronized(SynchObject()) {
         if (procedureKeyId == 0) {
            return API.EMPTY_STRING_ARRAY;
         }
         // A null or empty reply makes the source come from the connection layer instead; a
         // non-empty reply is returned whole as a single-element array, not split into lines.
         Request(141, procedureKeyId);
         String code = ReceiveString();
         if (code == null || code.length() == 0) {
            lines = _commLayer.getProcedureSource(procedureKeyId);
         } else {
            lines = new String[] { code };
         }
      }
      return lines;
   }

   public void setJavaSourcePath(String path) throws DebugException {      
   }

   public String getJavaSourcePath() throws DebugException {
      return API.EMPTY_STRING;      
   }

   /**
    * Listeners are kept on the root, so adding through any instance covers the notifications of
    * every connection.
    */
   public void addDebuggerListener(DebuggerListener listener) {
      synchronized(getDebuggerListeners()) {
         getDebuggerListeners().add(listener);
      }
   }

   public void removeDebuggerListener(DebuggerListener listener) {
      synchronized (getDebuggerListeners()) {
         getDebuggerListeners().remove(listener);
      }
   }

   /*
    * Returns one dimensional array of line numbers.
    */
   public int[] getProcedureLineNumbers(long procedureKeyId) throws DebugException {
      int[] procedureLineNumbers = null;

      synchronized (SynchObject()) {
         procedureLineNumbers = null;
         // The reply is a count followed by that many ints; sorting ascending lets actualLineAt
         // meet the smallest line first, and a null reply gives an empty array.
         Request(116, procedureKeyId);
         procedureLineNumbers = ReceiveIntArray();
         Arrays.sort(procedureLineNumbers);
      }

      return procedureLineNumbers;
   }

   public DebugPosition parseAddress(String address) throws DebugException {
      String prcString = null;
      String lineString = null;
      int sepIndex = address.indexOf(':');
      if (sepIndex == -1) {
         prcString = address;
         lineString = "0";
      } else {
         prcString = address.substring(0, sepIndex);
         lineString = address.substring(sepIndex + 1);
      }
      long prcId = getProcedureId(prcString);
      if (prcId == 0)     return null;
      int line = Integer.parseInt(lineString);
      return new DebugPosition(this, prcId, line);
   }

   public boolean evaluateQuery(String query, int connectionId) throws DebugException {
      return getAPI(connectionId).evaluateQuery(query);
   }

   public String getErrorForLastQuery(int connectionId) throws DebugException {
      return getAPI(connectionId).getErrorForLastQuery();
   }

   public int getColumnCountForLastQuery(int connectionId) throws DebugException {
      return getAPI(connectionId).getColumnCountForLastQuery();
   }

   public boolean fetchRowForLastQuery(int connectionId) throws DebugException {
      return getAPI(connectionId).fetchRowForLastQuery();
   }

   public String getColumnNameForLastQuery(int index, int connectionId) throws DebugException {
      return getAPI(connectionId).getColumnNameForLastQuery(index);
   }

   public String getColumnValueForLastQuery(int index, int connectionId) throws DebugException {
      return getAPI(connectionId).getColumnValueForLastQuery(index);
   }

   public String getColumnLongValueForLastQuery(int index, int connectionId) throws DebugException {
      return ((API)getAPI(connectionId)).getColumnLongValueForLastQuery(index);
   }

   public int getEventIdBeingProcessed(int connectionId) throws DebugException {
      return getAPI(connectionId).getEventIdBeingProcessed();
   }

   /**
    * Reads the root's field, so a condition error from any connection is visible here.
    */
   public DebugBreakpointConditionException getDebugBreakpointConditionException() {
      API root = getRootAPI();
      if (root != null) {         
         return root.lastDebugBreakpointConditionException;
      }
      return null;
   }

   /**
    * To cleanup, besides closing and disposing of our connection, we destroy all the connection
    * APIs in our connectionAPIs table, clear that table and the listener and global break lists.
    */
   public void destroy() {     
      // Each instance tears itself down; on the root this also destroys every child and closes the
      // shared connection layer.
      Util.debugln("destroy() called on connection id: " + _id);

      // Only sets the poller's stop flag; the thread exits after its current sleep or pass.
      pauseEventThreads(true);
      _procEventThread = null;

      // The root destroys every child first, while it is still registered, because each child's
      // destroy reaches the root through getRootAPI.
      if (getRootAPI() == this) {
         _connectionCaptureThread.stop();
         _connectionCaptureThread = null;
         Enumeration en = connectionAPIs.elements();
         while(en.hasMoreElements()) {
            IProcDebug api = (IProcDebug) en.nextElement();
            api.destroy();
         }
         connectionAPIs.clear();
         connectionAPIs = null;
         debuggerListeners.clear();
         debuggerListeners = null;
         globalBreaks.clear();
         globalBreaks = null;
      }

       try {   
          // Clear the breaks and let the connection run on
          if (_breaks != null) {
             clearAllBreakpoints();
             baseDebugGo();
          }
       } catch (DebugException exc) {
       }
       _breaks = null;
       try {
          if (_outBuffer != null) {
             _outBuffer.flush();
             _outBuffer.close();
          }
       } catch (java.io.IOException ex) {
       }
       _outBuffer = null;
       try {
          if (_outStream != null) {
             _outStream.flush();
             _outStream.close();
          }
       } catch (java.io.IOException ex) {
       }
       _outStream = null;

       if (_inBufferStream != null) {
          try {
             _inBufferStream.close();
          } catch (java.io.IOException ex) {
          }
       }
       _inBufferStream = null;

       if (_inStream != null) {
          try {
             _inStream.close();
          } catch (java.io.IOException ex) {
          }
       }
       _inStream = null;
       _procBody = null;

       if (_frames != null) {
          _frames.clear();
       }
       _frames = null;

       if (_where != null) {
          _where.destroy();
       }
       _where = null;

       // Unregistered only now, after all children have used getRootAPI; later lookups under this
       // name return null.
       if (getRootAPI() == this) {
         _rootAPIs.remove(_serverAndDatabase);

          if (_commLayer != null) {
             try {
                _commLayer.close();
             } catch (DebugException ex) {
             }
          }
          // Nulled under the lock so that the capture thread, which checks _commLayer inside the
          // same lock, sees the change.
          synchronized(SynchObject()) {
             _commLayer = null;
          }
       }

       if (_catching != null) {
          _catching.clear();
       }
       _catching = null;

       // From here on, processEvent returns at once for events still queued on the Swing thread.
       _synchObject = null;

   }

   // ----------------------------------------------
   // Methods for global breakpoint list manipulation
   // ----------------------------------------------
   private void setLastDBCE(DebugBreakpointConditionException dbce) {
      // Does nothing once the root is gone.
      API root = getRootAPI();
      if (root != null) {
         root.lastDebugBreakpointConditionException = dbce;
      }
   }

   private void addGlobalBreakpoint(BreakInfo breakInfo) throws DebugException {
      removeGlobalBreakpoint(breakInfo);
      getGlobalBreaks().addElement(breakInfo);
   }

   private void updateGlobalBreakpointCounter(Break brk) {
      // Decrements only the first BreakInfo at the same procedure id and line; records elsewhere
      // are untouched.
      Enumeration en = getGlobalBreaks().elements();
      while(en.hasMoreElements()) {
         BreakInfo breakInfo = (BreakInfo) en.nextElement();
         if (breakInfo.getProcedureKeyId() == brk.GetProcId() && breakInfo.getLine() == brk.GetLine()) {
            breakInfo.decrementCount();
            break;
         }
      }
   }

   private void removeGlobalBreakpoint(BreakInfo breakInfo) {
      Enumeration en = getGlobalBreaks().elements();
      while(en.hasMoreElements()) {
         BreakInfo brk = (BreakInfo) en.nextElement();
         if (brk.getProcedureKeyId() == breakInfo.getProcedureKeyId() && brk.getLine() == breakInfo.getLine()) {            
            getGlobalBreaks().removeElement(breakInfo);
            break;
         }
      }
   }
   
   
   /**
    * Each wrapper resumes through this object's own method and then calls EventRemove, so the
    * poller takes the next event.
    */
   private void baseDebugGo() throws DebugException { getBaseDebug().go(); EventRemove(); }
   private void baseDebugStepOver() throws DebugException { getBaseDebug().stepOver(); EventRemove(); }
   private void baseDebugStepInto() throws DebugException { getBaseDebug().stepInto(); EventRemove(); }
   private void baseDebugStepOut() throws DebugException { getBaseDebug().stepOut(); EventRemove(); }

   public boolean inJava()              { return false; }

   public void setEventIdBeingProcessed(int eventId) throws DebugException { _eventBeingProcessed = eventId; }
   public int getEventIdBeingProcessed() throws DebugException { return _eventBeingProcessed; }
   public int getConnectionId() throws DebugException           { return _id;         }
   /**
    * Refreshes the cached name from the connection layer on every call.
    */
   public String getConnectionName() throws DebugException     { _name = _commLayer.getConnectionName(_id); return _name; }

   public Object SynchObject()          { return _synchObject; }

   /**
    * The root's connectionAPIs table, or null once the root is gone.
    */
   Object ConnectionSynchObject()       { return getConnectionAPIs(); }

   /**
    * Registers api under its connection id, replacing any earlier entry for that id, then plants
    * every global break on it outside the table lock; each setBreakpoint may interrupt the
    * connection.
    */
   void addConnectionAPI(IProcDebug api) throws DebugException {
      synchronized(ConnectionSynchObject()) {
         getConnectionAPIs().put(api.getConnectionId(), api);
      }

      // Must plant any current global breakpoints onto the newly created connection.
      Enumeration en = getGlobalBreaks().elements();
      while(en.hasMoreElements()) {
         BreakInfo breakInfo = (BreakInfo)en.nextElement();
         api.setBreakpoint(new DebugPosition(api, breakInfo.getProcedureKeyId(), breakInfo.getLine()), breakInfo.getCondition(), breakInfo.getCount(), breakInfo.isEnabled());
      }
   }

   void removeConnectionAPI(IProcDebug api) throws DebugException {
      // Checked because the root, and with it the table, may already be gone when a terminating
      // connection calls this.
      Object obj = ConnectionSynchObject();
      if (obj != null) {
         synchronized(obj) {
            getConnectionAPIs().remove(api.getConnectionId());
         }
      }
   }

   private IProcDebug getAPI(int connectionId) throws DebugException {
      synchronized(ConnectionSynchObject()) {
         IProcDebug api = (IProcDebug)getConnectionAPIs().get(connectionId);
         if (api == null) {
            throw new DebugException(Util.Subst1(Util.rs("ErrorAPINotFound"), String.valueOf(connectionId)));
         }
         return api;
      }
   }


   // ------------
   // Send methods
   // ------------

   // Send byte and connection id only
   private void Request(int reqCode) throws DebugException {
      // Starts a new message with a code byte then the connection id, big-endian as
      // DataOutputStream writes. Every overload calls this first, so each Request discards unsent
      // bytes and must be followed by a Receive call before the next Request.
      _outBuffer.reset();
      try {
         _outStream.writeByte(reqCode);
         _outStream.writeInt(_id);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }

   // Send byte, connection id and one int
   private void Request(int reqCode, int arg) throws DebugException {
      // For example, Request(107, frame) builds 9 bytes: 1 code byte, 4 for the id and 4 for
      // frame.
      Request(reqCode);
      try {
         _outStream.writeInt(arg);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }

   // Send byte, connection id and one long
   private void Request(int reqCode, long arg) throws DebugException {
      Request(reqCode);
      try {
         _outStream.writeLong(arg);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }

   // Send byte, connection id and two ints
   private void Request(int reqCode, int arg1, int arg2) throws DebugException {
      Request(reqCode, arg1);
      try {
         _outStream.writeInt(arg2);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }

   // Send byte, connection id, two ints and a string
   private void Request(int reqCode, int arg1, int arg2, String arg3) throws DebugException {
      Request(reqCode, arg1, arg2);
      try {
         // writeUTF adds a 2-byte length prefix, so a 3-character ASCII string adds 5 bytes; an
         // encoded string over 65535 bytes makes writeUTF throw, which surfaces as DebugException.
         _outStream.writeUTF(arg3);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }

   // Send byte, connection id and one string
   private void Request(int reqCode, String arg) throws DebugException {
      Request(reqCode);
      try {
         _outStream.writeUTF(arg);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }   

   // Send byte, connection id and three ints
   private void Request(int reqCode, int arg1, int arg2, int arg3) throws DebugException {
      Request(reqCode, arg1, arg2);
      try {
         _outStream.writeInt(arg3);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }

   // Send byte, connection id, three ints, and string
   private void Request(int reqCode, int arg1, int arg2, int arg3, String arg4) throws DebugException {
      Request(reqCode, arg1, arg2, arg3);
      try {
         _outStream.writeUTF(arg4);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }

   // Send byte, connection id, one long, and one int
   private void Request(int reqCode, long arg1, int arg2) throws DebugException {
      // With a long first argument such as a procedure id, the message is 1 + 4 + 8 + 4 = 17
      // bytes.
      Request(reqCode, arg1);
      try {
         _outStream.writeInt(arg2);
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }  

   // ----------------
   // Receive methods
   // ----------------

   // Send the buffered request and set up the input stream for the reply
   private void TurnAround()   throws DebugException
   {
      byte[] bytes;      
      // Sends the buffered message and blocks for the reply; a null reply leaves both input
      // streams null.
      bytes = _commLayer.command(_outBuffer.GetBuff(), _outBuffer.GetCount());
      if (bytes != null) {
         _inBufferStream = new ByteArrayInputStream(bytes);
         _inStream = new DataInputStream(_inBufferStream);
      } else {          
         _inBufferStream = null;
         _inStream = null;
      }
   }

   private void ReceiveVoid() throws DebugException { TurnAround(); }
   
   // Receive one int
   private int ReceiveInt() throws DebugException {
      TurnAround();
      try {
         if (_inStream == null) {
            // A null reply reads as 0, which callers treat as failure, end of frames or a zero
            // count.
            return 0;
         }

         return _inStream.readInt();      
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }

   // Receive one long
   private long ReceiveLong() throws DebugException {
      TurnAround();
      try {
         if (_inStream == null) {
            return (long)0;
         }
         
         return _inStream.readLong();
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }         
   }

   // Receive an int array
   private int[] ReceiveIntArray() throws DebugException {
      int[] intArray;
      // The count comes first; a null reply gives count 0 and an empty array, so the loop never
      // reads the null stream.
      int i = ReceiveInt();
      intArray = new int[i];
      try {
         for (int j = 0; j < i; j++) {
            intArray[j] = _inStream.readInt();
         }
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
      return intArray;
   }

   // Receive one string
   private String ReceiveString() throws DebugException {
      TurnAround();
      try {
         String retVal = null;
         if (_inStream!= null) {
            retVal = _inStream.readUTF();
         }
         
         // Strip off any NULL_VALUE tag to return null string
         if (retVal != null && retVal.equals(Debugger.NULL_VALUE)) {
            retVal = null;
         }
         return retVal;
      } catch (java.io.IOException ex) {
         throw new DebugException(ex);
      }
   }   

   /**
    * Starting again launches a new thread only when the poller's stop flag is set.
    */
   private void pauseEventThreads(boolean pause) {
      if (pause) {
         if (_procEventThread!=null) {
            _procEventThread.stop();
         }
      } else {
         if (_procEventThread!=null) {
            _procEventThread.start();
         }
      }
   }   
   // --------------
   // Debugger Interface methods
   // --------------

   public void go() throws DebugException {
      // Breaks are planted again before each resume, so changes made to _breaks while stopped take
      // effect here; the step methods do not plant.
      plantBreakpoints();
      synchronized(SynchObject()) {
         Request(101);
         ReceiveVoid();
      }
   }

   public void stepOver() throws DebugException
   {
      synchronized(SynchObject()) {
         Request(110);
         ReceiveVoid();
      }
   }

   public void stepInto() throws DebugException
   {
      synchronized(SynchObject()) {
         Request(111);
         ReceiveVoid();
      }
   }

   public void stepOut() throws DebugException
   {
      synchronized(SynchObject()) {
         Request(112);
         ReceiveVoid();
      }
   }

   /**
    * Counts events 192, 195 and 198 as stopped; 193 and 194 are not stopped here, although
    * isRunning reports them as not running.
    */
   public boolean atBreakpoint() throws DebugException
   {
      synchronized(SynchObject()) {
         switch(_eventBeingProcessed) {
            case 192:
            case 195:
            case 198:
               return true;

            default:
               return false;
         }
      }
   }

   /**
    * Only events 192 to 195 and 198 count as not running; 191, 199 and any other code report
    * running.
    */
   public boolean isRunning() throws DebugException
   {
      boolean isRunning = true;
      synchronized(SynchObject()) {
         switch(_eventBeingProcessed) {
            case 192:
            case 193:
            case 194:
            case 195:
            case 198:
               isRunning = false;
               break;

            default:
               break;
         }
      }
      return isRunning;
   }

   // Mark event as done.
   public void EventRemove() throws DebugException
   {
      // Resetting the code to 191 and setting _newEventNeeded lets the poller hand the next event
      // to processEvent.
      synchronized(SynchObject()) {
         setEventIdBeingProcessed(191);
         _newEventNeeded = true;
      }
   }

   public String getBreakReason() throws DebugException
   {
      // The break reason is never cleared.
      return _breakReason;
   }

  /**
   * Return true if the expression for the breakpoint is empty or null or if the expression returns "1".
   */  
   private boolean checkCondition(IConditional expr) throws DebugException
   {
      if (expr == null) {
         return true;
      }
      String s = expr.GetCondition();
      if (s == null || s.length() == 0) {
         return true;
      }
      // Wraps the condition so the server returns 1 or 0; e.g. x > 5 is sent as "if x > 5 then 1
      // else 0 endif". Any other reply, including null, throws DebugBreakpointConditionException
      // carrying the condition and the reply.
      Request(130, "if " + s + " then 1 else 0 endif");
      String expValue = ReceiveString();
      if (expValue != null && expValue.equals("1")) {
         return true;
      } else if (expValue != null && expValue.equals("0")) {
         return false;
      } else {
         throw new DebugBreakpointConditionException(s, expValue);
      }
   }

   public boolean checkBreakpointCondition(DebugPosition breakpoint) throws DebugException
   {
      // A position with no Break in _breaks passes null to checkCondition, which counts as true.
      return checkCondition(GetBreakAt(breakpoint));
   }

   // Fill the frame instance variable with current frames
   // Sets current position (_stackPos) to 0.
   void CollectFrames() throws DebugException
   {
      // Asks for the innermost frame id, then follows FrameCaller until it returns 0. Example: ids
      // 40, then 25, then 0 give _frames [40, 25], and setFrame(0) loads position, flags, name and
      // source for frame 40. With no frames, setFrame(0) returns false and _where keeps its old
      // values.
      int frameId = 0;
      _stackPos = 0;

      try {
         synchronized(SynchObject()) {
            Request(103);
            frameId = ReceiveInt();
            _frames.removeAllElements();
            while (frameId != 0) {
               _frames.add(frameId);
               frameId = FrameCaller(frameId);
            }
         }
         setFrame(0);
      } catch (DebugException ex) {
         throw new DebugException(ex);
      }
   }

   // See if there is a stack above the caller frame and if so return it's id.
   int FrameCaller(int frameId) throws DebugException
   {
      int frameCaller;
      synchronized(SynchObject()) {
         Request(104, frameId);
         frameCaller = ReceiveInt();
      }
      return frameCaller;
   }

   // Retrieve the flags for the frame.
   int FrameFlags(int frameId) throws DebugException
   {
      int flags;
      synchronized(SynchObject()) {
         Request(132, frameId);
         flags = ReceiveInt();
      }
      return flags;
   }

   // Get the stored procedure for the stored procedure id for the given stack frame.
   long FrameProc(int frameId) throws DebugException
   {
      long prcKeyId;
      synchronized(SynchObject()) {
         Request(105, frameId);
         // The received id is passed through Fortify.cleanse before being returned.
         prcKeyId = Fortify.cleanse(ReceiveLong());
      }
      return prcKeyId;
   }

   public String getCurrentProcedureName() throws DebugException
   {
      // Only allow this if we are at a break point.
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return null;
         }
         return _procName;
      }
   }

   public String getLastErrorForConnection() throws DebugException
   {
      synchronized(SynchObject()) {
         Request(138);
         return ReceiveString();
      }
   }

   public String getCurrentLine() throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         // A line equal to 0x7ffffffe is reported as empty, as it is when the connection is not
         // stopped.
         if (_where.GetLine() == 0x7ffffffe) {
            return "";
         }
         // Otherwise the line number is returned as a decimal string, e.g. "12".
         return _where.GetLine() + "";
      }
   }

   public String evaluateExpression(String expr) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(130, expr);
         return ReceiveString();
      }
   }

   public String evaluateSourceExpression(String expr) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(131, expr);
         return ReceiveString();
      }
   }

   public String calledByForeignFrameString() throws DebugException
   {
      synchronized(SynchObject()) {
         // Nonzero flags for the selected frame give an empty string; zero flags give null.
         if (_frameFlags != 0) {
            return "";
         }
         return null;
      }
   }

   // Set the current stack position
   public boolean setStackPosition(int pos) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return false;
         }
         return setFrame(pos);
      }
   }

   // Get the current stack position
   public int getCurrentStackPosition() throws DebugException
   {
      // Not locked, unlike setStackPosition; both read fields written by setFrame.
      if (!atBreakpoint()) {
         return 0;
      }
      return _stackPos;
   }

   // Get the size of the current stack
   public int getCurrentStackSize() throws DebugException
   {
      if (!atBreakpoint()) {
         return 0;
      }
      return _frames.size();
   }

   // Get the current number of local variables including parameters.
   public int getLocalsCount() throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return 0;
         }
         // Variable requests use the frame selected by _stackPos, so after setStackPosition(1)
         // they describe the caller's locals rather than the innermost frame's.
         Request(107, currFrame());
         return ReceiveInt();
      }
   }

   // Get the name for the local variable at the specified local variable number.
   public String getLocalVariableName(int localVariableNumber) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(108, currFrame(), localVariableNumber);
         return ReceiveString();
      }
   }

   public String getGlobalVariableName(int index) throws DebugException
   {
      synchronized(SynchObject()) {
         Request(139, index);
         return ReceiveString();
      }
   }

   /**
    * Asks for names by index from 0 until the first empty reply; e.g. replies "a", "b", "" give
    * ["a", "b"].
    */
   public String[] getGlobalVariableNames() throws DebugException
   {
      ArrayList array = new ArrayList();
      int i = 0;
      String s = null;
      while(true) {
         s = getGlobalVariableName(i);
         if (s.length() == 0) {
            break;
         }
         array.add(s);
         i++;
      }
      return (String[])array.toArray(new String[array.size()]);
   }

   public String getGlobalVariableValue(String name) throws DebugException
   {
      // Evaluated as an expression, so the result is empty when the connection is not stopped.
      return evaluateExpression(name);
   }

   // Get the JNI handle for the local variable at the specified local variable number.
   public int getLocalVariableJNIHandle(int localVariableNumber) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return 0;
         }
         Request(129, currFrame(), localVariableNumber);
         return ReceiveInt();
      }
   }

   // Get the value for the local variable at the specified local variable number.
   public String getLocalVariableValue(int i) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(109, currFrame(), i);
         return ReceiveString();
      }
   }

   // Get the type for the local variable at the specified local variable number.
   public String getLocalVariableType(int i) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(128, currFrame(), i);
         return ReceiveString();
      }
   }

   public boolean setLocalVariableValue(int localVariableNumber, String value) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            // Returns true without sending anything when the connection is not stopped; when
            // stopped, a nonzero int reply means true.
            return true;
         }
         Request(124, currFrame(), localVariableNumber, value);
         return ReceiveInt() != 0;
      }
   }

   public int getTriggerRowVariableCount() throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return 0;
         }
         Request(119, currFrame());
         return ReceiveInt();
      }
   }

   public String getTriggerRowVariableName(int index) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(120, currFrame(), index);
         return ReceiveString();
      }
   }

   public String getTriggerRowVariableColumnName(int variableIndex, int columnIndex) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(121, currFrame(), variableIndex, columnIndex);
         return ReceiveString();
      }
   }

   public String getTriggerRowVariableColumnValue(int variableIndex, int columnIndex) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(122, currFrame(), variableIndex, columnIndex);
         return ReceiveString();
      }
   }

   public boolean setTriggerRowVariableColumnValue(int variableIndex, int columnIndex, String value) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            // Same rule as setLocalVariableValue: true with no request when the connection is not
            // stopped.
            return true;
         }
         Request(125, currFrame(), variableIndex, columnIndex, value);
         return ReceiveInt() != 0;
      }
   }

   // Get line at specified frame
   int FrameLine(int frame) throws DebugException
   {
      int line;
      synchronized(SynchObject()) {
         Request(106, frame);
         line = ReceiveInt();
      }
      return line;
   }   

   public boolean evaluateQuery(String query) throws DebugException
   {
      synchronized(SynchObject()) {
         // The query, fetch, column-count and error calls are sent whatever the event state,
         // unlike the column name and value getters below.
         Request(133, query);
         return ReceiveInt() != 0;
      }
   }

   public boolean fetchRowForLastQuery() throws DebugException
   {
      synchronized(SynchObject()) {
         Request(134);
         return ReceiveInt() != 0;
      }
   }

   public int getColumnCountForLastQuery() throws DebugException
   {
      synchronized(SynchObject()) {
         Request(137);
         return ReceiveInt();
      }
   }

   public String getErrorForLastQuery() throws DebugException
   {
      synchronized(SynchObject()) {
         Request(143);
         return ReceiveString();
      }
   }

   public String getColumnNameForLastQuery(int columnIndex) throws DebugException
   {
      synchronized(SynchObject()) {
         // Column name and value requests return "" unless the connection is stopped.
         if (!atBreakpoint()) {
            return "";
         }
         Request(135, columnIndex);
         return ReceiveString();
      }
   }

   public String getColumnValueForLastQuery(int columnIndex) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(136, columnIndex);
         return ReceiveString();
      }
   }

   public String getColumnLongValueForLastQuery(int columnIndex) throws DebugException
   {
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            return "";
         }
         Request(142, columnIndex);
         return ReceiveString();
      }
   }

   private void notifyDebuggerListeners(int event) {
      // Just put this do make sure that the notify method is always called from the AWT thread.
      if (Thread.currentThread().getName().indexOf("AWT") < 0) {
         Util.debugln("!!! ERROR: API.notifyDebugListeners() called from a thread other than the AWT thread.");
      }

      // Uses the root's list; null once the root is gone, in which case no one is told.
      Vector listeners = getDebuggerListeners();
      if (listeners != null) {
         synchronized(listeners) {
            for (int i = 0; i < listeners.size(); i++) {
               DebuggerListener listener = (DebuggerListener) listeners.get(i);             {
                  try {
                     // Passes this instance's id, so listeners learn which connection produced the
                     // event; a listener's DebugException is dropped and the loop continues.
                     listener.debuggerEventOccurred(event, getConnectionId());
                  } catch (DebugException exc) {
                     // Do not bother doing anything with this. There is no way to tell the user there was an error anyway.
                  }
               }
            }
         }
      }
   }

   public void breakOnException(boolean enable, String name) throws DebugException
   {
      if (enable) {
         // Enabling a name that is already present, or disabling one that is absent, throws
         // instead of being ignored.
         if (_catching.contains(name)) {
            throw new DebugException(Util.Subst1(Util.rs("ErrorAlreadyCatching"), name));
         }
         _catching.addElement(name);
      } else {
         if (!_catching.contains(name)) {
            throw new DebugException(Util.Subst1(Util.rs("ErrorNotCatching"), name));
         }
         _catching.removeElement(name);
      }
   }

   public String[] getBreakOnExceptions() throws DebugException
   {
      return Util.enumerationToStringArray(_catching.elements());
   }

   private void breakSet(DebugPosition dbgPos, String expr, int count) throws DebugException
   {
      synchronized(SynchObject()) {
         // Only procedure id and line are sent; expr and count are not transmitted, because
         // conditions and counts are checked in processEvent. A zero reply throws
         // ErrorBreakNotSet.
         Request(113, dbgPos.GetProcId(), dbgPos.GetLine());
         if (ReceiveInt()==0) {
            throw new DebugException(Util.rs("ErrorBreakNotSet"));
         }
      }
   }

   public void clearBreakpoint(DebugPosition where) throws DebugException
   {
      clearEngineBreakpoint(where);
      // Scans from the end and removes only the last Break equal to where.
      for (int i = _breaks.size() - 1; i >= 0; i--) {
         if (((DebugPosition)_breaks.elementAt(i)).equals(where)) {
            _breaks.remove(i);
            break;
         }
      }
   }

   int actualLineAt(DebugPosition where) throws DebugException
   {
      int[] procedureLines = where.GetAPI().getProcedureLineNumbers(where.GetProcId());
      if (procedureLines == null) {
         return where.GetLine();
      }

      for (int i = 0; i != procedureLines.length; ++i) {
          if (where.GetLine() == 0) {
            return procedureLines[i];
         }
         if (where.GetLine() == procedureLines[i]) {
            return where.GetLine();
         }
      }

      return 0;
   }

   public void clearEngineBreakpoint(DebugPosition where) throws DebugException
   {
      synchronized(SynchObject()) {
         Request(114, where.GetProcId(), where.GetLine());
         ReceiveVoid();
      }
   }

   private void clearAllEngineProcBreakpoints() throws DebugException {
      for (int i = 0; i < _breaks.size(); i++) {
         clearEngineBreakpoint((DebugPosition) _breaks.elementAt(i));
      }

      // Only send out the logging request if this is not the master connection, which
      // is used to manage the global breakpoint information. 
      synchronized(SynchObject()) {
         // The root returns before sending the logging request; it has already cleared the engine
         // breaks for its own list.
         if (getRootAPI() == this) {
            return;
         }
         Request(140, (_loggingRequests ? 1 : 0));
         ReceiveVoid();
      }
   }

   /**
    * Sends the engine clears first, while _breaks still lists the positions, then destroys and
    * drops every Break.
    */
   public void clearAllBreakpoints() throws DebugException
   {
      clearAllEngineProcBreakpoints();
      Enumeration enumeration = _breaks.elements();
      while(enumeration.hasMoreElements()) {
         ((Break)enumeration.nextElement()).destroy();
      }
      _breaks.removeAllElements();
   }

   public boolean hasBreakpointAt(DebugPosition where) throws DebugException
   {
      // Compares each Break with where through Break.equals, so the match rule is that of the
      // Break class.
      Enumeration enumeration = _breaks.elements();
      while(enumeration.hasMoreElements()) {
         if (((Break)enumeration.nextElement()).equals(where)) {
            return true;
         }
      }
      return false;
   }

   private void updateConditional(IConditional from, IConditional to)
   {
      // Copies the count from to onto from unless it is -1; a null to leaves from unchanged.
      if (to == null) {
         return;
      }
      int k = to.GetCount();
      if (k != -1) {
         from.SetCount(k);
      }
   }

   public Break GetBreakAt(DebugPosition p)
   {
      int i = 0;
      Object obj = null;
      Break brk;
      // Linear search calling p.equals on each Break; returns the first match, or null when none
      // matches or the list is empty.
      do {
         if (i >= _breaks.size()) {
            return null;
         }
         brk = (Break)_breaks.elementAt(i);
         i++;
      } while(!p.equals(brk));
      return brk;
   }

   public void UpdateWatch(Watch watch)
   {
   }

   public void updateBreak(Break b) throws DebugException
   {
      // Copies onto b the count of the stored Break at b's position, if there is one.
      updateConditional(b, GetBreakAt(b));
   }

   public void setBreakpoint(DebugPosition dbgPos, String expr, int count, boolean enable)
   throws DebugException
   {
      // Appends without looking for an existing Break at the same position, so setting one
      // position twice leaves two entries; a running connection is then interrupted so the break
      // gets planted, and a stopped one plants it at the next go.
      Break brk = new Break(dbgPos);
      brk.SetCondition(expr);
      brk.SetCount(count);
      brk.SetEnabled(enable);
      _breaks.addElement(brk);
      interruptToPlantBreaks();
   }

   public DebugPosition[] getBreakpoints() throws DebugException
   {
      DebugPosition[] brks;
      if (_breaks != null) {
         brks = (DebugPosition[])_breaks.toArray(new DebugPosition[_breaks.size()]);
      } else {
         brks = new DebugPosition[0];
      }
      return brks;
   }

   /**
    * Sets the temporary break used for run to cursor and stepping, moved to the
    * nearest actual line of the procedure.
    */
   public void setTemporaryBreakpoint(DebugPosition dbgPos) throws DebugException {
      synchronized(SynchObject()) {
         // Fails unless the requested line is one of the procedure's executable lines, or is 0,
         // which moves the break to the first such line.
         dbgPos.SetLine(actualLineAt(dbgPos));
         if (dbgPos.GetLine() == 0) {
            throw new DebugException(Util.rs("ErrorBreakNotSet"));
         }

         Request(115, dbgPos.GetProcId(), dbgPos.GetLine());
         if (ReceiveInt() == 0) {
            throw new DebugException(Util.rs("ErrorBreakNotSet"));
         }
      }
   }

   public boolean wasInterruptedToPlantBreakpoints() throws DebugException   {
      boolean flag = false;
      // Returns and clears the flag only while the current event is 198; for any other event the
      // flag stays set.
      switch(_eventBeingProcessed) {
         case 198:
            flag = _interruptToPlantBreaks;
            _interruptToPlantBreaks = false;
            break;

         default:
            break;
      }
      return flag;
   }

   public void interruptToPlantBreaks() throws DebugException
  {
      // Order matters: interrupt(true) clears _interruptToPlantBreaks, so the flag is set
      // afterwards and survives until the resulting interrupt event reaches processEvent. Nothing
      // is sent when the connection is already stopped.
      synchronized(SynchObject()) {
         if (!atBreakpoint()) {
            interrupt(true);
            _interruptToPlantBreaks = true;
         }
      }
   }   

   public void interruptJava(boolean plantBreaks) throws DebugException
   {
   }

   private void plantBreakpoints() throws DebugException{
      // Clears every engine break this connection lists, then sets only the enabled ones; breaks
      // with a negative procedure id are skipped.
      clearAllEngineProcBreakpoints();

      // Add all the current breakpoints
      for (int i = 0; i < _breaks.size(); i++) {
         Break b = (Break)_breaks.elementAt(i);
         if (b.GetEnabled() && b.GetProcId() >= 0) {
            breakSet(b, b.GetCondition(), b.GetCount());
         }
      }
   }

   public void interrupt(boolean plantBreaks) throws DebugException
   {
      synchronized(SynchObject()) {
         if (plantBreaks) {
            _interruptToPlantBreaks = false;
         }
         // The root (id 0) never sends an interrupt, but a plantBreaks call still clears the flag
         // above.
         if (_id == 0) {
            return;
         }
         Request(123, plantBreaks ? 1 : 0);
         ReceiveVoid();
      }
   }

   private int currFrame()
   {
      // Precondition: _stackPos is a valid index into _frames, as set by setFrame; callers reach
      // this only after atBreakpoint passes.
      return _frames.getInt(_stackPos);
   }

   private boolean setFrame(int pos) throws DebugException
   {
      synchronized(SynchObject()) {
         // Rejects out-of-range positions, e.g. pos 2 when there are two frames, without changing
         // _stackPos.
         if (pos >= _frames.size()) {
            return false;
         }
         if (pos < 0) {
            return false;
         }
         _stackPos = pos;
         int frameId = currFrame();
         // Each call below is a separate server round trip; all run under the same reentrant lock,
         // so the poller cannot interleave its own requests.
         _where.setPosition(FrameProc(frameId), FrameLine(frameId));
         _frameFlags = FrameFlags(frameId);
         _procName = getProcedureName(_where.GetProcId());
         _procBody = getSource(_where.GetProcId());
         return true;
      }
   }

   public DebugPosition getDebugPosition() throws DebugException
   {
      synchronized(SynchObject()) {
         return _where;
      }
   }

   public void setDebugPosition(DebugPosition where) throws DebugException
   {
      synchronized(SynchObject()) {
         _where = where;
      }
   }

   private boolean checkBreakCount(IConditional conditional) {
      // A count of 1 or less, including 0 and -1, stops and stores 0, so every later hit stops
      // too; a higher count is decremented and the hit resumes, e.g. 2 becomes 1 and returns
      // false.
      if (conditional.GetCount() <= 1) {
         conditional.SetCount(0);
         return true;
      }
      conditional.SetCount(conditional.GetCount() - 1);
      return false;
   }

   // ======================================================================= 
   // Thread to check for connection status.                            
   //   
   // Wakes up every 500 milliseconds and only goes to sleep when loop   
   // breaks.
   // ======================================================================= 
   class ConnectionCaptureThread implements Runnable {

      /**
       * _stop starts true so that start() launches a thread only when none is marked running;
       * _startup limits the initial-break notification to the first pass.
       */
      private boolean _stop = true;
      private boolean _startup = true;

      void start() {
         if (_stop) {
            _stop = false;
            new Thread(this, "ConnectionCaptureThread").start();
         }
      }

      void stop() {
         _stop = true;
      }

      public void run() {
         int newConn = 0;
         boolean didWeAttach = false;

         // Every 500 ms asks the connection layer for a waiting connection and attaches each one
         // found; the loop ends once stop() sets the flag.
         while (!_stop) {
            Util.Sleep(500);

            try {               
               // Wait for another connection.
               if (_commLayer != null) {
                  // A nonzero result is a waiting connection's id; negative ids are made positive
                  // below.
                  newConn = _commLayer.waitForConnection();
               }
               
               while(_commLayer != null && !_stop && newConn != 0) {
                  Util.Sleep(1000);
                  if (SynchObject() != null) {
                     synchronized(SynchObject()) {
                        if (_commLayer != null) {
                           if (newConn < 0) {
                              newConn = -newConn;
                           }
                           if (!_commLayer.isInternalConnection(newConn)) { // Skip internal connections                     
                              _commLayer.attachToConnection(newConn);
                              // The new API starts polling in its constructor; addConnectionAPI
                              // then registers it on this root and plants the global breaks.
                              addConnectionAPI(new API(newConn, _commLayer, _serverAndDatabase));
                              didWeAttach = true;
                              Util.debugln("ConnectionUpdateThread.run() - attached to connection id: " + newConn);
                           } else {
                              _commLayer.releaseConnection(newConn);
                              Util.debugln("ConnectionUpdateThread.run() - release connection id: " + newConn);
                           }
                           // See if we have another connection
                           newConn = _commLayer.waitForConnection();
                        }
                     }
                  }
               }
               // Listeners get event 193 once, on the Swing thread and with the root's id 0, if a
               // connection was attached during the first pass.
               if (!_stop && _startup && didWeAttach) {
                  SwingUtilities.invokeLater(new Runnable() {
                     public void run() {                        
                        notifyDebuggerListeners(193);
                     }
                  });
               }
               // Cleared after the first pass that finishes without exception, attached or not, so
               // later attachments never send this notification.
               _startup = false;
            } catch (DebugException exc) {
               // We really can not tell the user due to the threads created the UI operations caused by DebugExceptions are not handled at the SAME location as the UI operations launched from addConnectionAPI above.
               Util.debugln("ConnectionUpdateThread.run() caused a DebugException" + exc.toString());
               // SQL states 08S01 and JZ0C0, or HY000 with error code -308, stop the thread; any
               // other failure is logged and the loop retries after the next sleep.
               if (exc.actualException instanceof SQLException) {
                  SQLException sqlex = (SQLException)exc.actualException;
                  String sqlState = sqlex.getSQLState();
                  int errorCode = sqlex.getErrorCode();                  
                  if (sqlState != null && (sqlState.equals("08S01") || sqlState.equals("JZ0C0") || (sqlState.equals("HY000") && errorCode == -308))) {
                     stop();
                  }               
               }
            }
         }
      }
   }

   // ======================================================================= 
   // Thread to check for debug position events.                            
   //   
   // ======================================================================= 
   class ProcEventThread implements Runnable {

      /**
       * Starts true, so start() launches a thread only when this poller is stopped.
       */
      private boolean _stop = true;

      void start() {
         if (_stop) {
            _stop = false;
            new Thread(this, "ProcEventThread").start();
         }
      }

      void stop() {
         _stop = true;
      }

      public void run() {                 
         // Polls the connection's current event every 500 ms and decides, under SynchObject,
         // whether to hand it to processEvent.
         while (!_stop) {
            Util.Sleep(500);

            // Checked after the sleep so that a stop during the sleep sends no further request.
            if (_stop) {
               break;
            }
            try {
               synchronized(SynchObject()) {             
                  Request(102);
                  final int event = ReceiveInt();
                  // Cancelled or terminated
                  if (event == 199 || event == 194) {
                     // The posted runnable checks _stop again, so events queued before stop() are
                     // dropped.
                     SwingUtilities.invokeLater(new Runnable() { public void run() { if (!_stop) { processEvent(event); } } });
                     continue;
                  }

                  if (_newEventNeeded) {
                     switch(event) {
                        case 192:
                           _breakReason = "breakpoint";
                           // Frames are collected here on the poller thread before processEvent
                           // runs, so GetBreakAt in processEvent sees the stopped position.
                           CollectFrames();
                           break;
                        case 193:
                           // The initial break is resumed at once; processEvent later only
                           // notifies listeners and clears the event.
                           baseDebugGo();
                           break;
                        case 195:
                        case 198:
                           CollectFrames();
                           break;
                        default:
                           break;
                     }

                     // Event 191 needs no handling; any other code closes _newEventNeeded until
                     // processEvent, or a later go or step call, runs EventRemove.
                     if (event != 191) {                                               
                        _newEventNeeded = false;
                        final int finalEvent  = event;                        
                        Util.debugln("ProcEventThread calling API.processEvent() on AWT thread: " + finalEvent);       
                        SwingUtilities.invokeLater(new Runnable() { public void run() { if (!_stop) { processEvent(finalEvent); } } });
                     }
                  }
               }
            } catch (DebugException ex) {
               // We really can not tell the user due to the threads created the UI operations caused by DebugExceptions are not handled at the SAME location as the UI operations launched from addConnectionAPI above.
               Util.debugln("ProcEventThread.run() caused a DebugException" + ex.toString());
            }
         }
      }
   }   
}
