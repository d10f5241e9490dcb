package com.sybase.asa.debugger;

/**
 * Cover class for the java stack frame.
 */
public class DebugFrame {
  private DebugAPI _debugger;

  private int _id;

  private DebugClass _cls = null;

  private DebugMethod _method = null;

  /**
   * -1 marks "not fetched yet" for this lazy cache and the ones below; a real -1 value would be
   * fetched again each time.
   */
  private int _mindex = -1;

  private short _pc = -1;

  private int _flags = -1;

  /**
   * Frames should never be directly created. They must be received from a call
   * to getCallStack().
   */
  DebugFrame(DebugAPI dbgr, int id) {
    _debugger = dbgr;
    _id = id;
  }

  int getID() {
    return _id;
  }

  /**
   * Return the call stack representing the current stack of Java method
   * calls.
   */
  public DebugFrame[] GetCallStack() throws DebugException {
    DebugFrame[] frames = _debugger.FrameCallStack(_id);
    // the 0th is always the current frame, so replace it with
    // this frame. This way we can keep some debugger side
    // state regarding this frame.
    frames[0] = this;
    return frames;
  }

  /**
   * Return a DebugClass representing the class in which this call frame's
   * current method is declared.
   */
  public DebugClass GetClass() throws DebugException {
    if (_cls == null) {
      _cls = _debugger.FrameClass(_id);
    }
    return _cls;
  }

  /**
   * Return current method's method object
   */
  public DebugMethod GetMethod() throws DebugException {
    if (_method == null) {
      _method = _debugger.FrameMethod(_id);
    }
    return _method;
  }

  /**
   * Return index of current method
   */
  public int GetMethodIndex() throws DebugException {
    if (_mindex == -1) {
      _mindex = _debugger.FrameMethodIndex(_id);
    }
    return _mindex;
  }

  /**
   * This frame's program counter within its own method.
   */
  public short GetPC() throws DebugException {
    if (_pc == -1) {
      _pc = _debugger.FramePC(_id);
    }
    return _pc;
  }

  /**
   * This frame's special flags
   */
  public int GetFlags() throws DebugException {
    if (_flags == -1) {
      _flags = _debugger.FrameFlags(_id);
    }
    return _flags;
  }
}
