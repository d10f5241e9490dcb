/*
 * Holds the condition, count and enabled state of a breakpoint identified by procedure key id and
 * line, passing a fixed 0 as the first value to DebugPositionInfo. The count is kept at or above
 * zero by the constructor and by decrementCount, but setCount stores any value.
 */
package com.sybase.asa.debugger;

public class BreakInfo extends DebugPositionInfo {
    
    public BreakInfo(long pid, int line, String condition, int count, boolean enabled) {
	super(0, pid, line);
	_condition = condition;
	// A negative count, e.g. -5, is stored as 0.
	if(count < 0)
	    count = 0;
	_count = count;
	_enabled = enabled;
    }

    public String toString() {
	return "procedure key id: " + getProcedureKeyId() + "  line: " + getLine() +
	    "  condition: " + getCondition() +
	    "  count: " + getCount() +
	    "  enabled: " + isEnabled();
    }

    public String getCondition() {
	return _condition;
    }

    public void setCondition(String condition) {
	_condition = condition;
    }

    public int getCount() {
	return _count;
    }

    public void setCount(int count) {
	_count = count;
    }

    /**
     * Stops at zero, so repeated calls never make the count negative.
     */
    public void decrementCount() {
	if(_count > 0)
	    _count--;
    }

    public boolean isEnabled() {
	return _enabled;
    }

    public void setEnabled(boolean enabled) {
	_enabled = enabled;
    }

    private String _condition = "";
    private int _count = 0;
    private boolean _enabled = true;
}
