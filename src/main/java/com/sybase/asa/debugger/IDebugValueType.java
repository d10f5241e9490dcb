/*
 * Value kind codes 0 through 7, distinct from the TC_ type codes; for example, VT_Int is 1 but
 * TC_INT is 4.
 */
package com.sybase.asa.debugger;

public interface IDebugValueType {
    public static final int VT_Boolean	    = 0;
    public static final int VT_Int	        = 1;
    public static final int VT_Long	        = 2;
    public static final int VT_Float	    = 3;
    public static final int VT_Double	    = 4;
    public static final int VT_String	    = 5;
    public static final int VT_Object	    = 6;
    public static final int VT_Unresolved   = 7;

}
