/*
 * Models a breakpoint at a debug position, adding the owning procedure's name, an enabled flag, a
 * condition string and a count. getDisplayText flattens these into the colon-separated form
 * procName:line:condition:count:enabledBit, and the static Parse methods read a field back from
 * such text by its position among the pieces that Util.StringToVector returns. Missing trailing
 * pieces fall back to defaults, so older, shorter text still parses.
 */
package com.sybase.asa.debugger;

import java.util.Vector;

class Break extends DebugPosition implements IConditional, IDebugDisplayText {
	/**
	 * Equality is whatever DebugPosition defines; the condition, count, enabled and Java flags
	 * declared here are not compared by this method.
	 */
	public boolean equals(Object obj){
		return super.equals(obj);
	}
    public Break (DebugPosition pos) throws DebugException {
        super (pos);
        // The procedure name is looked up once through the position's API and has no setter, so it
        // stays fixed for this breakpoint; a failed lookup aborts construction with
        // DebugException.
        _procName = pos.GetAPI().getProcedureName (GetProcId ());
        _enabled = true;
        _condition = "";
        _count = 0;
    }

    String getProcedureName () {
        return _procName;
    }

    // IConditional interface implementation 
    public void SetEnabled (boolean enabled) {
        _enabled = enabled;
    }

    public boolean GetEnabled () {
        return _enabled;
    }

    public void SetCondition (String condition) {
        _condition = condition;
    }

    public String GetCondition () {
        return _condition;
    }

    public void SetCount (int count) {
        _count = count;
    }

    public int GetCount () {
        return _count;
    }

    // IDebugPosition interface impplementation
    public String GetName () {
        // Only procedure and line, unlike getDisplayText, so two breaks at one spot with different
        // conditions get the same name.
        return _procName + ":" + GetLine ();
    }

    public boolean isInJava(){
    	return _inJava;
    }
    
    public void setInJava(boolean inJava){
    	_inJava = inJava;
    }

    /**
     * The Java flag is not written here, so it does not survive a round trip through the Parse
     * methods.
     */
    public String getDisplayText () throws DebugException {
        return _procName
                + ":" + GetLine ()
                + ":" + _condition
                + ":" + _count
                + ":" + (_enabled ? 1 : 0);
    }

    /**
     * Rejoins the first two pieces; text with fewer than two pieces comes back unchanged. For
     * "p:12:x>1:3:0" this yields "p:12".
     */
    public static String ParseWhere (String text) {
        Vector bits = Util.StringToVector (text, ":");
        if (bits.size () < 2)
            return text;
        return bits.elementAt (0).toString () + ":" + bits.elementAt (1).toString ();
    }

    public static String ParseCondition (String text) {
        Vector bits = Util.StringToVector (text, ":");
        if (bits.size () < 3)
            return "";
        return bits.elementAt (2).toString ();
    }

    /**
     * Uses the fourth piece, giving 3 for "p:12:x>1:3:0"; a non-numeric piece throws
     * NumberFormatException.
     */
    public static int ParseCount (String text) {
        Vector bits = Util.StringToVector (text, ":");
        if (bits.size () < 4)
            return 0;
        return Integer.valueOf (bits.elementAt (3).toString ()).intValue ();
    }

    /**
     * Any nonzero fifth piece means enabled and a missing one defaults to true, so "p:12:x>1:3:0"
     * parses as disabled.
     */
    public static boolean ParseEnabled (String text) {
        Vector bits = Util.StringToVector (text, ":");
        if (bits.size () < 5)
            return true;
        return Integer.valueOf (bits.elementAt (4).toString ()).intValue () != 0;
    }

    
    private String _procName;
    private boolean _enabled;
    private String _condition;
    private int _count;
	private boolean	_inJava = false;
}
