/*
 * Single method returning an object's display string, possibly throwing DebugException.
 */
package com.sybase.asa.debugger;

public interface IDebugDisplayText {

	public String getDisplayText() throws DebugException;
}
