package com.sybase.asa.debugger;

/**
 * Lets a class be classified on the server side.
 */
public interface IDebugClass {
   /*
	* Returns if the provided Class is installed into the Server's JDK.
	* Even if an unmodified java.sql class, this method returns JDK, not SQL.
	*/
	int Classify() throws DebugException;
}
