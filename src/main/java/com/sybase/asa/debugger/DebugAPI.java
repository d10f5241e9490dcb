/*
 * Client side of a request/reply debugging protocol. Each operation resets one shared output
 * buffer, writes a one-byte command code and its arguments through the Send helpers, then a
 * Receive helper calls TurnAround, which hands the bytes to the IDebugConnection and reads the
 * typed result from the reply. Ids in replies are wrapped as DebugClass, DebugMethod, DebugFrame
 * and similar objects that hold this API and send their own queries back through it. Connect or
 * SetConnection must run first, because they create the buffers and the connection. The public
 * operations are synchronized so that request and reply pairs on the shared streams don't
 * interleave.
 */
package com.sybase.asa.debugger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The abstract class for all debugging APIs.  See individual classes for
 * details.
 */
public abstract class DebugAPI implements IDebugConstants {
	/**
	 * The only abstract member; each subclass decides how to locate and open source text.
	 */
	public abstract InputStream OpenSourceFile(String first, String second);

	/**
	 * This is the pattern most queries follow: the command byte, the id as a big-endian 4-byte
	 * int, then one value read from the reply.
	 */
	synchronized int ClassClassify(int classId) throws DebugException {
		this.Request(4, classId);
		return this.ReceiveInt();
	}

	synchronized int ClassSize(int classId) throws DebugException {
		this.Request(13, classId);
		return this.ReceiveInt();
	}

	/**
	 * The reply is an unsigned 16-bit count followed by that many int ids, and each id becomes a
	 * DebugField bound to this API.
	 */
	synchronized DebugField[] ClassFields(int classId) throws DebugException {
		this.Request(5, classId);
		int[] ids = this.ReceiveIntArray();
		DebugField[] fields = new DebugField[ids.length];

		for (int index = 0; index < ids.length; ++index) {
			fields[index] = new DebugField(this, ids[index]);
		}

		return fields;
	}

	synchronized DebugClass ClassSuper(int classId) throws DebugException {
		this.Request(11, classId);
		int superId = this.ReceiveInt();
		// A zero id in the reply becomes null rather than a wrapper, so callers must check the
		// result.
		return superId == 0 ? null : new DebugClass(this, superId);
	}

	synchronized String ClassFile(int classId) throws DebugException {
		this.Request(6, classId);
		return this.ReceiveString();
	}

	/**
	 * The name travels as modified UTF-8 with a 2-byte length prefix; a null name makes writeUTF
	 * throw NullPointerException.
	 */
	public synchronized DebugClass ClassLoad(String className) throws DebugException {
		this.Request(7, className);
		int classId = this.ReceiveInt();
		return classId == 0 ? null : new DebugClass(this, classId);
	}

	synchronized DebugMethod[] ClassMethods(int classId) throws DebugException {
		this.Request(8, classId);
		int[] ids = this.ReceiveIntArray();
		DebugMethod[] methods = new DebugMethod[ids.length];

		for (int index = 0; index < ids.length; ++index) {
			methods[index] = new DebugMethod(this, ids[index]);
		}

		return methods;
	}

	synchronized String ClassName(int classId) throws DebugException {
		this.Request(10, classId);
		return this.ReceiveString();
	}

	/**
	 * The reply is an unsigned 16-bit count followed by that many 2-byte values.
	 */
	synchronized short[] MethodLines(int methodId) throws DebugException {
		this.Request(54, methodId);
		return this.ReceiveShortArray();
	}

	synchronized DebugClass FieldClass(int fieldId) throws DebugException {
		this.Request(24, fieldId);
		int classId = this.ReceiveInt();
		return classId == 0 ? null : new DebugClass(this, classId);
	}

	synchronized DebugClass FieldDynamicClass(long address, int fieldId) throws DebugException {
		this.Request(80, address, fieldId);
		int classId = this.ReceiveInt();
		return classId == 0 ? null : new DebugClass(this, classId);
	}

	synchronized int FieldAttributes(int fieldId) throws DebugException {
		this.Request(23, fieldId);
		return this.ReceiveInt();
	}

	synchronized String FieldName(int fieldId) throws DebugException {
		this.Request(26, fieldId);
		return this.ReceiveString();
	}

	synchronized String MethodName(int methodId) throws DebugException {
		this.Request(27, methodId);
		return this.ReceiveString();
	}

	synchronized DebugLocalScope FieldScope(int fieldId) throws DebugException {
		this.Request(28, fieldId);
		int scope = this.ReceiveInt();
		// start in the high 16 bits, end in the low 16 bits
		return new DebugLocalScope((short) (scope >> 16), (short) scope);
	}

	synchronized DebugAddress FieldFieldAddress(int fieldId, long address) throws DebugException {
		this.Request(25, fieldId, address);
		return new DebugAddress(this, this.ReceiveLong());
	}

	synchronized DebugAddress FieldLocalAddress(int fieldId, DebugFrame frame) throws DebugException {
		// The frame is sent by its id, so it must not be null.
		this.Request(50, fieldId, frame.getID());
		return new DebugAddress(this, this.ReceiveLong());
	}

	synchronized void MethodBreakClear(int methodId, int pc) throws DebugException {
		this.Request(0, methodId, pc);
		// The reply carries no value, but the round trip still has to finish before the next
		// request reuses the buffer.
		this.ReceiveVoid();
	}

	synchronized void MethodBreakSet(int methodId, int pc) throws DebugException {
		this.Request(1, methodId, pc);
		this.ReceiveVoid();
	}

	synchronized void AddressBreakClear(long address) throws DebugException {
		this.Request(2, address);
		this.ReceiveVoid();
	}

	synchronized void AddressBreakSet(long address, int flags) throws DebugException {
		// The wire layout is the command byte, the 8-byte address, then the 4-byte flags, as the
		// Request overload writes them in parameter order.
		this.Request(3, address, flags);
		this.ReceiveVoid();
	}

	synchronized int MethodCode(int methodId, int offset, byte[] buffer, int length) {
		return 0;
	}

	synchronized int MethodLineNumber(int methodId) throws DebugException {
		this.Request(53, methodId);
		return this.ReceiveInt();
	}

	synchronized DebugLocal[] MethodLocals(int methodId) throws DebugException {
		this.Request(55, methodId);
		int[] ids = this.ReceiveIntArray();
		DebugLocal[] locals = new DebugLocal[ids.length];

		for (int index = 0; index < ids.length; ++index) {
			locals[index] = new DebugLocal(this, ids[index]);
		}

		return locals;
	}

	/**
	 * Two stages: one reply gives the depth, then each request sends the current frame id and gets
	 * the next one back, which feeds the following request. With depth 2 the result is [null, f1,
	 * f2], because index 0 is never filled.
	 */
	synchronized DebugFrame[] FrameCallStack(int frameId) throws DebugException {
		this.Request(30, frameId);
		int depth = this.ReceiveInt();
		DebugFrame[] frames = new DebugFrame[depth + 1];

		for (int index = 1; index < depth + 1; ++index) {
			this.Request(29, frameId);
			frameId = this.ReceiveInt();
			frames[index] = new DebugFrame(this, frameId);
		}

		return frames;
	}

	synchronized DebugClass FrameClass(int frameId) throws DebugException {
		this.Request(31, frameId);
		int classId = this.ReceiveInt();
		return classId == 0 ? null : new DebugClass(this, classId);
	}

	synchronized int FrameFlags(int frameId) throws DebugException {
		this.Request(83, frameId);
		return this.ReceiveInt();
	}

	synchronized int ClassId(int classId) throws DebugException {
		this.Request(12, classId);
		return this.ReceiveInt();
	}

	synchronized DebugMethod FrameMethod(int frameId) throws DebugException {
		this.Request(32, frameId);
		int methodId = this.ReceiveInt();
		return methodId == 0 ? null : new DebugMethod(this, methodId);
	}

	synchronized int FrameMethodIndex(int frameId) throws DebugException {
		this.Request(33, frameId);
		return this.ReceiveInt();
	}

	synchronized short FramePC(int frameId) throws DebugException {
		this.Request(34, frameId);
		// The reply is read as an int and cut to 16 bits, so higher bits are lost.
		return (short) this.ReceiveInt();
	}

	synchronized boolean AddressGetBoolean(long address) throws DebugException {
		this.Request(35, address);
		// Any nonzero reply byte is true.
		return this.ReceiveByte() != 0;
	}

	synchronized byte AddressGetByte(long address) throws DebugException {
		this.Request(36, address);
		return this.ReceiveByte();
	}

	synchronized char AddressGetChar(long address) throws DebugException {
		this.Request(37, address);
		return this.ReceiveChar();
	}

	synchronized double AddressGetDouble(long address) throws DebugException {
		this.Request(38, address);
		return this.ReceiveDouble();
	}

	synchronized float AddressGetFloat(long address) throws DebugException {
		this.Request(39, address);
		return this.ReceiveFloat();
	}

	synchronized int AddressGetInt(long address) throws DebugException {
		this.Request(40, address);
		return this.ReceiveInt();
	}

	synchronized long AddressGetLong(long address) throws DebugException {
		this.Request(41, address);
		return this.ReceiveLong();
	}

	synchronized short AddressGetShort(long address) throws DebugException {
		this.Request(42, address);
		return this.ReceiveShort();
	}

	synchronized int AddressGetIdentityHashCode(long address) throws DebugException {
		this.Request(48, address);
		return this.ReceiveInt();
	}

	synchronized String AddressGetString(long address) throws DebugException {
		this.Request(43, address);
		// The reply is received with no value, then the string is read directly from the new input
		// stream that TurnAround installed.
		this.ReceiveVoid();

		try {
			return this.inStream.readUTF();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	synchronized int AddressGetArraySize(long address) throws DebugException {
		this.Request(45, address);
		return this.ReceiveInt();
	}

	synchronized DebugAddress AddressGetArrayElement(long address, int index) throws DebugException {
		this.Request(46, address, index);
		return new DebugAddress(this, this.ReceiveLong());
	}

	synchronized DebugClass AddressGetElementClass(long address) throws DebugException {
		this.Request(47, address);
		// Unlike ClassSuper or FieldClass, a zero id here is still wrapped rather than turned into
		// null.
		return new DebugClass(this, this.ReceiveInt());
	}

	synchronized void AddressSetBoolean(long address, boolean value) throws DebugException {
		// Setters append the new value after the command and address in the same buffer, so one
		// round trip carries both.
		this.Request(58, address);
		this.SendBoolean(value);
		this.ReceiveVoid();
	}

	synchronized void AddressSetByte(long address, byte value) throws DebugException {
		this.Request(59, address);
		this.SendByte(value);
		this.ReceiveVoid();
	}

	synchronized void AddressSetChar(long address, char value) throws DebugException {
		this.Request(60, address);
		this.SendChar(value);
		this.ReceiveVoid();
	}

	synchronized void AddressSetDouble(long address, double value) throws DebugException {
		this.Request(61, address);
		this.SendDouble(value);
		this.ReceiveVoid();
	}

	synchronized void AddressSetFloat(long address, float value) throws DebugException {
		this.Request(62, address);
		this.SendFloat(value);
		this.ReceiveVoid();
	}

	synchronized void AddressSetInt(long address, int value) throws DebugException {
		this.Request(63, address);
		this.SendInt(value);
		this.ReceiveVoid();
	}

	synchronized void AddressSetLong(long address, long value) throws DebugException {
		this.Request(64, address);
		this.SendLong(value);
		this.ReceiveVoid();
	}

	synchronized void AddressSetShort(long address, short value) throws DebugException {
		this.Request(65, address);
		this.SendShort(value);
		this.ReceiveVoid();
	}

	synchronized void AddressSetString(long address, String value) throws DebugException {
		this.Request(66, address);
		this.SendString(value);
		this.ReceiveVoid();
	}

	synchronized DebugFrame ThreadFrame(int threadId) throws DebugException {
		this.Request(69, threadId);
		return new DebugFrame(this, this.ReceiveInt());
	}

	synchronized String ThreadName(int threadId) throws DebugException {
		this.Request(70, threadId);
		return this.ReceiveString();
	}

	synchronized void ThreadResume(int threadId) throws DebugException {
		this.Request(72, threadId);
		this.ReceiveVoid();
	}

	synchronized void ThreadSet(int threadId) throws DebugException {
		this.Request(73, threadId);
		this.ReceiveVoid();
	}

	synchronized void ThreadStop(int threadId) throws DebugException {
		this.Request(74, threadId);
		this.ReceiveVoid();
	}

	synchronized void ThreadSuspend(int threadId) throws DebugException {
		this.Request(75, threadId);
		this.ReceiveVoid();
	}

	synchronized boolean ThreadSuspended(int threadId) throws DebugException {
		this.Request(76, threadId);
		return this.ReceiveBoolean();
	}

	synchronized void ThreadTrace(int threadId, boolean enable, byte mode) throws DebugException {
		// The thread id is followed by the enable flag as one byte and the mode byte, in that
		// order.
		this.Request(77, threadId);
		this.SendBoolean(enable);
		this.SendByte(mode);
		this.ReceiveVoid();
	}

	synchronized long AddrNewGlobal(long address) throws DebugException {
		// Queued frees are sent first, so earlier releases reach the connection before a new
		// reference is taken.
		this.FreePendingRefs();
		this.Request(78, address);
		return this.ReceiveLong();
	}

	/**
	 * Not synchronized and sends nothing; the address only waits in the queue until
	 * FreePendingRefs runs.
	 */
	void AddrFreeGlobal(long address) {
		this.pendingFrees.addElement(new Long(address));
	}

	/**
	 * Does nothing while detached and leaves the queue intact, so frees wait for an attached
	 * session. Integer entries from GlobalFree and Long entries from AddrFreeGlobal use different
	 * commands. If a request throws, the whole queue is kept, including entries already sent.
	 */
	synchronized void FreePendingRefs() throws DebugException {
		if (!this.attached) {
			return;
		}
		Enumeration refs = this.pendingFrees.elements();

		while (refs.hasMoreElements()) {
			Object ref = refs.nextElement();
			if (ref instanceof Integer) {
				this.Request(56, ((Integer) ref).intValue());
				this.ReceiveVoid();
			} else if (ref instanceof Long) {
				this.Request(79, ((Long) ref).longValue());
				this.ReceiveVoid();
			}
		}

		// The queue is cleared only after every entry has been sent.
		this.pendingFrees.removeAllElements();
	}

	public synchronized DebugClass JNIClass(int ref) throws DebugException {
		this.Request(81, ref);
		int classId = this.ReceiveInt();
		return classId == 0 ? null : new DebugClass(this, classId);
	}

	public synchronized DebugAddress JNIAddress(int ref) throws DebugException {
		this.Request(82, ref);
		return new DebugAddress(this, this.ReceiveLong());
	}

	private void Request(int command) throws DebugException {
		// Each request starts from an empty buffer, which is why every overload routes through
		// this method first.
		this.outBuffer.reset();

		try {
			// writeByte keeps only the low 8 bits of the command.
			this.outStream.writeByte(command);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private void Request(int command, int value) throws DebugException {
		this.Request(command);
		this.SendInt(value);
	}

	private void Request(int command, long value) throws DebugException {
		this.Request(command);
		this.SendLong(value);
	}

	private void Request(int command, boolean value) throws DebugException {
		this.Request(command);
		this.SendBoolean(value);
	}

	private void Request(int command, String value) throws DebugException {
		this.Request(command);
		this.SendString(value);
	}

	/**
	 * Arguments are written in parameter order, big-endian, after the command byte.
	 */
	private void Request(int command, int first, int second) throws DebugException {
		this.Request(command, first);
		this.SendInt(second);
	}

	private void Request(int command, int first, long second) throws DebugException {
		this.Request(command, first);
		this.SendLong(second);
	}

	private void Request(int command, long first, int second) throws DebugException {
		this.Request(command, first);
		this.SendInt(second);
	}

	private void SendBoolean(boolean value) throws DebugException {
		try {
			// Booleans travel as a single byte, 1 or 0.
			this.outStream.writeByte(value ? 1 : 0);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private void SendByte(byte value) throws DebugException {
		try {
			this.outStream.writeByte(value);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private void SendChar(char value) throws DebugException {
		try {
			// Chars are written as 2 bytes.
			this.outStream.writeChar(value);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private void SendDouble(double value) throws DebugException {
		try {
			this.outStream.writeDouble(value);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private void SendFloat(float value) throws DebugException {
		try {
			this.outStream.writeFloat(value);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private void SendShort(short value) throws DebugException {
		try {
			this.outStream.writeShort(value);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private void SendInt(int value) throws DebugException {
		try {
			this.outStream.writeInt(value);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private void SendLong(long value) throws DebugException {
		try {
			this.outStream.writeLong(value);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	/**
	 * Uses writeUTF's 2-byte length prefix; a string whose encoding exceeds 65535 bytes throws an
	 * IOException, which becomes DebugException.
	 */
	private void SendString(String value) throws DebugException {
		try {
			this.outStream.writeUTF(value);
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	// sends the buffered request and prepares the reply for reading
	private void TurnAround() throws DebugException {
		// The count goes with the array so the connection knows how many of its bytes belong to
		// this request.
		byte[] reply = this.connection.Command(this.outBuffer.GetBuff(), this.outBuffer.GetCount());
		// Each reply gets new streams, so any unread bytes of the previous reply are discarded.
		this.inBufferStream = new ByteArrayInputStream(reply);
		this.inStream = new DataInputStream(this.inBufferStream);
	}

	/**
	 * Completes the round trip and ignores whatever the reply contains.
	 */
	private void ReceiveVoid() throws DebugException {
		this.TurnAround();
	}

	private int ReceiveInt() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readInt();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	/**
	 * Unlike ReceiveInt, a reply too short to hold an int yields 0 instead of throwing, and
	 * EventPending treats 0 as no event.
	 */
	private int receiveEvent() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readInt();
		} catch (IOException e) {
			return 0;
		}
	}

	private long ReceiveLong() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readLong();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private int[] ReceiveIntArray() throws DebugException {
		this.TurnAround();

		try {
			// The count is unsigned, from 0 to 65535; 0 gives an empty array, and a reply shorter
			// than the count promises throws EOFException, wrapped as DebugException.
			int length = this.inStream.readUnsignedShort();
			int[] values = new int[length];

			for (int index = 0; index < length; ++index) {
				values[index] = this.inStream.readInt();
			}

			return values;
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private short[] ReceiveShortArray() throws DebugException {
		this.TurnAround();

		try {
			int length = this.inStream.readUnsignedShort();
			short[] values = new short[length];

			for (int index = 0; index < length; ++index) {
				values[index] = this.inStream.readShort();
			}

			return values;
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private String ReceiveString() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readUTF();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private boolean ReceiveBoolean() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readByte() != 0;
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private byte ReceiveByte() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readByte();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private char ReceiveChar() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readChar();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private double ReceiveDouble() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readDouble();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private float ReceiveFloat() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readFloat();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	private short ReceiveShort() throws DebugException {
		this.TurnAround();

		try {
			return this.inStream.readShort();
		} catch (IOException e) {
			throw new DebugException(e);
		}
	}

	synchronized int GlobalRef(int ref) throws DebugException {
		// Flushes queued frees first, as AddrNewGlobal does.
		this.FreePendingRefs();
		this.Request(57, ref);
		return this.ReceiveInt();
	}

	void GlobalFree(int ref) {
		// Only queues the reference; the release is sent by the next FreePendingRefs while
		// attached.
		this.pendingFrees.addElement(new Integer(ref));
	}

	public static boolean Init() {
		return true;
	}

	/**
	 * These VM methods go straight to the connection without using the request buffer, but Connect
	 * or SetConnection must already have set it.
	 */
	public synchronized int[] GetExistingVMs() {
		return this.connection.GetExistingVMs();
	}

	public synchronized void FreeExistingVMs() {
		this.connection.FreeExistingVMs();
	}

	public synchronized int WaitForDebuggableVM() {
		return this.connection.WaitForDebuggableVM();
	}

	public synchronized String GetVMName(int vm) {
		return this.connection.GetVMName(vm);
	}

	public synchronized void ReleaseVM(int vm) {
		this.connection.ReleaseVM(vm);
	}

	public synchronized boolean attachToVM(int vm) throws DebugException {
		if (this.connection.attachToVM(vm)) {
			// Both flags are set before the attach request, so the first EventPending will query,
			// and attached stays true even if the reply is false.
			this.needNewEvent = true;
			this.attached = true;
			this.Request(14);
			return this.ReceiveBoolean();
		} else {
			return false;
		}
	}

	public synchronized void detachFromVM(int vm) throws DebugException {
		// The detach command is sent while still attached, then the flag is cleared so
		// FreePendingRefs and EventPending stop sending, and only then does the connection detach.
		this.Request(15);
		this.ReceiveVoid();
		this.attached = false;
		this.connection.detachFromVM(vm);
	}

	/**
	 * Creates fresh buffers and an empty queue, so frees queued under an earlier connection are
	 * dropped.
	 */
	private synchronized void initConnection() {
		this.outBuffer = new DebugByteArrayOutputStream();
		this.outStream = new DataOutputStream(this.outBuffer);
		this.pendingFrees = new Vector();
	}

	public synchronized void Connect(String className, Object target) throws DebugException {
		this.initConnection();

		try {
			// The named class is loaded by reflection and needs a public no-argument constructor;
			// any failure, including a class that is not an IDebugConnection, becomes a
			// DebugException carrying e.toString().
			Class connectionClass = Class.forName(className);
			if (connectionClass == null) {
				throw new DebugException(Util
						.Subst1(Util.rs("ErrorClassNotFound"), className));
			}

			this.connection = (IDebugConnection) connectionClass.newInstance();
		} catch (Exception e) {
			throw new DebugException(e.toString());
		}

		// Init and Connect run outside the try block, so their own exceptions pass through
		// unwrapped.
		this.connection.Init();
		this.connection.Connect(target);
	}

	public synchronized void SetConnection(Object newConnection) {
		this.initConnection();
		// An object that is not an IDebugConnection throws ClassCastException here.
		this.connection = (IDebugConnection) newConnection;
	}

	public synchronized void Disconnect() {
		// Safe to call before any connection exists; it does not clear the attached flag.
		if (this.connection != null) {
			this.connection.Disconnect();
		}

	}

	public synchronized DebugThread ThreadCurrent() throws DebugException {
		this.Request(68);
		int threadId = this.ReceiveInt();
		return threadId == 0 ? null : new DebugThread(this, threadId);
	}

	/**
	 * Chained like FrameCallStack: the first request sends 0 and each reply's id is sent in the
	 * next request. With a count of 2, request(0) returns t1 and request(t1) returns t2.
	 */
	public synchronized DebugThread[] Threads() throws DebugException {
		this.Request(67);
		int count = this.ReceiveInt();
		DebugThread[] threads = new DebugThread[count];
		int threadId = 0;

		for (int index = 0; index < count; ++index) {
			this.Request(71, threadId);
			threadId = this.ReceiveInt();
			threads[index] = new DebugThread(this, threadId);
		}

		return threads;
	}

	public synchronized void interrupt(boolean value) throws DebugException {
		// The boolean is sent as one byte after the command.
		this.Request(49, value);
		this.ReceiveVoid();
	}

	public synchronized DebugClass EventClass() throws DebugException {
		this.Request(19);
		// A zero id is wrapped here rather than turned into null.
		return new DebugClass(this, this.ReceiveInt());
	}

	/**
	 * Returns 0 without contacting the connection when detached or when the last event has not
	 * been released. After a nonzero event, further calls return 0 until EventNext or EventRemove
	 * sets needNewEvent again.
	 */
	public synchronized int EventPending(boolean wait) throws DebugException {
		if (!this.attached) {
			return 0;
		} else if (!this.needNewEvent) {
			return 0;
		} else {
			this.Request(20, wait);
			int event = this.receiveEvent();
			if (event != 0) {
				this.needNewEvent = false;
			}

			return event;
		}
	}

	public synchronized void EventNext() {
		this.needNewEvent = true;
	}

	public synchronized void EventRemove() throws DebugException {
		// needNewEvent is set before the remove request, so it stays set even if that request
		// throws.
		this.EventNext();
		this.Request(21);
		this.ReceiveVoid();
	}

	public synchronized void EventReportCatch(boolean report) throws DebugException {
		this.Request(22, report);
		this.ReceiveVoid();
	}

	private IDebugConnection connection;
	/**
	 * Set by attachToVM and cleared by detachFromVM; it gates FreePendingRefs and EventPending.
	 */
	private boolean attached;
	private DebugByteArrayOutputStream outBuffer;
	private DataOutputStream outStream;
	private ByteArrayInputStream inBufferStream;
	private DataInputStream inStream;
	/**
	 * Holds Integer refs from GlobalFree and Long addresses from AddrFreeGlobal, which
	 * FreePendingRefs tells apart by type.
	 */
	private Vector pendingFrees;
	/**
	 * True when EventPending may ask for a new event; it is cleared once a nonzero event is
	 * returned.
	 */
	private boolean needNewEvent;
}
