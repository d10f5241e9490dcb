package com.sybase.asa.debugger;

/**
 * DebugLocal represents a local variable within a method
 */
public class DebugLocal extends DebugField  {
	  /*
	   * This should only be created by a DebugAPI instance
	   */
	  DebugLocal(DebugAPI debugger, int id) throws DebugException {
	    super(debugger, id);
	  }
	  
	  /**
	   * Get the method scope of a local variable. This scope can 
	   * be used to determine the correct sequence of local variables
	   * to include in a chunk of code.
	   */
	  public DebugLocalScope GetScope() throws DebugException {
	    // Returns a new scope object from the debugger on each call; nothing is cached.
	    return _debugger.FieldScope(_id); 
	  }
	  
	  /**
	   * Return the Java class of the local variable in the given
	   * frame. 
	   */
	  public DebugClass GetClass(DebugFrame frame) throws DebugException {
	    // Looks up the runtime class from the local's address in that frame, so the result can
	    // differ between frames.
	    return this.GetClass(_debugger.FieldLocalAddress(_id, frame));
	  }
	  
	  /**
	   * Get the address of the local of a given frame
	   */
	  public DebugAddress GetAddress(DebugFrame frame) throws DebugException {
	      return _debugger.FieldLocalAddress(_id, frame);
	  }
	 }
