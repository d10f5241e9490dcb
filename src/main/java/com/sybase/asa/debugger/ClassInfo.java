package com.sybase.asa.debugger;

/**
 * One Java class known to the debugger. Its key id is below 0, as ProcedureInfo.isJavaClass
 * expects.
 */
public class ClassInfo {
    public long classKeyId;
    public String className;

    /**
     * Only classes in this package create these.
     */
    ClassInfo(long classKeyId, String className) {
	this.classKeyId = classKeyId;
	this.className = className;
    }
}
