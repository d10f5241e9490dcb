package com.sybase.asa.debugger;

/**
 * Java debugging API method object.
 */

public class DebugMethod extends DebugField {

	private DebugLocal[] _locals;
	private int _line = -1;
	
	/**
	 * This class should only be created by the debugger.
	 */
	public DebugMethod(DebugAPI debugger, int methodId) throws DebugException {
      // The DebugField constructor also reads attributes for this id through the field API.
      super(debugger, methodId);
	}

	/**
	 * Clears a breakpoint at line for this method.
	 */
	public void BreakClear(int line) throws DebugException {
	  _debugger.MethodBreakClear(_id, line);
	}
	
	/**
	 * Sets a breakpoint at line for this method
	 */
	public void BreakSet(int line) throws DebugException {
	  _debugger.MethodBreakSet(_id, line);
	}
	
	/**
	 * Gets the byte code for this method.
	 */
	public int GetCode(int limit, byte[] code, int codeOffset) {
	  // Not cached, unlike the other values; returns whatever count the debugger reports.
	  return _debugger.MethodCode(_id, limit, code, codeOffset);
	}
	
	
	/**
	 * Gets the code line number for this method
	 */
	public int GetLineNumber() throws DebugException {
	  if (_line == -1) {
		  _line = _debugger.MethodLineNumber(_id);
	  }
	  return _line;
	}
	
	/**
	 * Get the local variables associated with this method 
	 */
	public DebugLocal[] GetLocals() throws DebugException {
	  // Locals are fetched once and the same array is returned afterwards, so callers share it.
	  if (_locals == null) {
		_locals = _debugger.MethodLocals(_id);
	  }
	  return _locals;
	}
	
	/**
	 * for internal use only
	 */
	int GetId() {
		return _id;
	}

	public String GetName() throws DebugException {
	    // Overrides the field lookup because method names come from MethodName, not FieldName.
	    if(_name == null)
	        _name = _debugger.MethodName(_id);
	    return _name;
	}

  public String getDisplayText() throws DebugException {
	  return GetName();
  }
}
