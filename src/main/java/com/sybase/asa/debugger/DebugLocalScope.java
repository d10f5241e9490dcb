package com.sybase.asa.debugger;

/**
 * Represents the active scope of a local variable: a start PC in the method
 * and a length.
 */

public class DebugLocalScope {

	  private short _startPC;
	  private short _length;
	  
	  DebugLocalScope(short pc, short length) {
	    _startPC = pc;
	    _length = length;
	  }
	  
	  
	  /**
	   * Returns the PC in the method where the scope begins.
	   */
	  public short GetPC() {
	    return _startPC;
	  }
	  
	  /**
	   * Returns the length of the scope (in bytes).
	   */
	  public short GetLength() {
	    return _length;
	  }
	  
	  /*
	   * Determines if this scope contains a particular PC in the 
	   * method. This is useful to determine which variables
	   * are in scope.
	   */
	  public boolean Contains(short pc) {
	    // Covers the half-open range [_startPC, _startPC + _length): start=10 and length=5
	    // contains PCs 10 to 14 but not 15.
	    if (pc < _startPC) {
	      return false;
	    }
	    // The sum is computed as an int, so it cannot wrap around in short arithmetic.
	    if (pc >= _startPC + _length) {
	      return false;
	    }
	    return true;
	  }
	}
