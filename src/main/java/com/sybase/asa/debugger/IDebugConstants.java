/*
 * Integer codes used by the debugger: event kinds, value type codes, modifier bits, a frame flag,
 * step kinds and request opcodes. Each group counts from its own base, so one number means
 * different things in different groups. For example, 4 is EV_INTERRUPT, TC_INT, FT_PROTECTED and
 * ReqRemoteClassClassify.
 */
package com.sybase.asa.debugger;

public interface IDebugConstants {
	// event codes
	public static final int EV_NONE			= 0;
	/**
	 * Event codes run from 0 to 8 without gaps. Values 0 to 6 and 8 equal IJavaDebug's
	 * PDBEventJava codes, while 7 (EV_CLASS_LOAD) has no PDBEventJava counterpart.
	 */
	public static final int EV_BREAKPOINT	= 1;
	public static final int EV_EXCEPTION	= 2;
	public static final int EV_CATCH		= 3;
	public static final int EV_INTERRUPT	= 4;
	public static final int EV_TERMINATE	= 5;
	public static final int EV_TRACE		= 6;
	public static final int EV_CLASS_LOAD	= 7;
	public static final int EV_BREAK_WRITE	= 8;

	// type codes
	public static final int TC_BOOLEAN		= 0;
	/**
	 * The eight primitive codes are exactly 0 to 7, so code <= TC_DOUBLE holds only for
	 * primitives. TC_ARRAY through TC_VOID are the other kinds.
	 */
	public static final int TC_BYTE			= 1;
	public static final int TC_CHAR			= 2;
	public static final int TC_SHORT		= 3;
	public static final int TC_INT			= 4;
	public static final int TC_LONG			= 5;
	public static final int TC_FLOAT		= 6;
	public static final int TC_DOUBLE		= 7;
	public static final int TC_ARRAY		= 8;
	public static final int TC_CLASS		= 9;
	public static final int TC_STRING		= 10;
	public static final int TC_ERROR		= 11;
	public static final int TC_VOID			= 12;

	// field type flags
	public static final int FT_PUBLIC			= 1;
	public static final int FT_PRIVATE			= 2;
	public static final int FT_PROTECTED		= 4;
	public static final int FT_STATIC			= 8;
	public static final int FT_FINAL			= 16;
	public static final int FT_SYNCHRONIZED		= 32;
	/**
	 * FT_SUPER repeats FT_SYNCHRONIZED's bit 32, so a flag word cannot tell the two apart by value
	 * alone.
	 */
	public static final int FT_SUPER			= 32;
	public static final int FT_VOLATILE			= 64;
	public static final int FT_TRANSIENT		= 128;
	public static final int FT_NATIVE			= 256;
	public static final int FT_INTERFACE		= 512;
	/**
	 * The highest bit in use is 1024, so every flag fits in the low 11 bits.
	 */
	public static final int FT_ABSTRACT			= 1024;

	// frame flags
	public static final int FF_CALLED_BY_NATIVE = 1;

	//
	// values for the various type_flags
	//
	public static final int TT_INTO		= 0;
	public static final int TT_OVER		= 1;
	public static final int TT_RETURN	= 2;

	//
	// opcode values
	//
	public static final int ReqRemoteBreakClear				= 0;
	public static final int ReqRemoteBreakSet              	= 1;
	public static final int ReqRemoteBreakClearWrite		= 2;
	public static final int ReqRemoteBreakSetWrite          = 3;
	public static final int ReqRemoteClassClassify	        = 4;
	public static final int ReqRemoteClassFields	       	= 5;
	public static final int ReqRemoteClassFile             	= 6;
	public static final int ReqRemoteClassLoad            	= 7;
	public static final int ReqRemoteClassMethods          	= 8;
	public static final int ReqRemoteClassNumMethods		= 9;
	public static final int ReqRemoteClassName              = 10;
	public static final int ReqRemoteClassSuper			    = 11;
	public static final int ReqRemoteClassId                = 12;
	public static final int ReqRemoteClassSize		    	= 13;
	public static final int ReqRemoteDebuggerConnect    	= 14;
	public static final int ReqRemoteDebuggerDisconnect    	= 15;
	public static final int ReqRemoteDebuggerAbort			= 16;
	public static final int ReqRemoteDebuggerFini			= 17;
	public static final int ReqRemoteDebuggerInit        	= 18;
	public static final int ReqRemoteEventGet               = 19;
	public static final int ReqRemoteEventPending          	= 20;
	public static final int ReqRemoteEventRemove           	= 21;
	public static final int ReqRemoteEventReportCatch      	= 22;
	public static final int ReqRemoteFieldAttributes  	    = 23;
	public static final int ReqRemoteFieldClass            	= 24;
	public static final int ReqRemoteFieldAddress		   	= 25;
	public static final int ReqRemoteFieldName            	= 26;
	/**
	 * ReqRemoteMethodName sits at 27 among the field opcodes, while the other method opcodes are
	 * 51 to 55, so one subject's opcodes are not always contiguous.
	 */
	public static final int ReqRemoteMethodName      	    = 27;
	public static final int ReqRemoteFieldScope	            = 28;
	public static final int ReqRemoteFrameCaller           	= 29;
	public static final int ReqRemoteFrameCallerCount     	= 30;
	public static final int ReqRemoteFrameClass            	= 31;
	public static final int ReqRemoteFrameMethod		   	= 32;
	public static final int ReqRemoteFrameMethodIndex    	= 33;
	public static final int ReqRemoteFramePC              	= 34;
	/**
	 * Getters 35 to 43 are in alphabetical order of type, not TC_ order, so an opcode cannot be
	 * computed as ReqRemoteGetBoolean plus a type code. TC_INT is 4, and 35 + 4 = 39 is
	 * ReqRemoteGetFloat, not ReqRemoteGetInt at 40.
	 */
	public static final int ReqRemoteGetBoolean          	= 35;
	public static final int ReqRemoteGetByte             	= 36;
	public static final int ReqRemoteGetChar	           	= 37;
	public static final int ReqRemoteGetDouble          	= 38;
	public static final int ReqRemoteGetFloat              	= 39;
	public static final int ReqRemoteGetInt              	= 40;
	public static final int ReqRemoteGetLong            	= 41;
	public static final int ReqRemoteGetShort             	= 42;
	public static final int ReqRemoteGetString            	= 43;
	public static final int ReqRemoteGetStringLength		= 44;
	public static final int ReqRemoteGetArraySize			= 45;
	public static final int ReqRemoteGetArrayElement		= 46;
	public static final int ReqRemoteGetElementClass     	= 47;
	public static final int ReqRemoteGetIdentityHashCode	= 48;
	public static final int ReqRemoteInterrupt              = 49;
	public static final int ReqRemoteLocalAddress	     	= 50;
	public static final int ReqRemoteMethodCode            	= 51;
	public static final int ReqRemoteMethodCodeSize       	= 52;
	public static final int ReqRemoteMethodLineNumber     	= 53;
	public static final int ReqRemoteMethodLines           	= 54;
	public static final int ReqRemoteMethodLocals       	= 55;
	public static final int ReqRemoteRefGlobalFree      	= 56;
	public static final int ReqRemoteRefNewGlobal         	= 57;
	/**
	 * Setters 58 to 66 follow the getters' type order, so each setter is its getter plus 23; for
	 * example, ReqRemoteGetInt is 40 and ReqRemoteSetInt is 63.
	 */
	public static final int ReqRemoteSetBoolean           	= 58;
	public static final int ReqRemoteSetByte           	    = 59;
	public static final int ReqRemoteSetChar                = 60;
	public static final int ReqRemoteSetDouble              = 61;
	public static final int ReqRemoteSetFloat               = 62;
	public static final int ReqRemoteSetInt             	= 63;
	public static final int ReqRemoteSetLong             	= 64;
	public static final int ReqRemoteSetShort           	= 65;
	public static final int ReqRemoteSetString             	= 66;
	public static final int ReqRemoteThreadCount           	= 67;
	public static final int ReqRemoteThreadCurrent      	= 68;
	public static final int ReqRemoteThreadFrame           	= 69;
	public static final int ReqRemoteThreadName       	   	= 70;
	public static final int ReqRemoteThreadNext      	   	= 71;
	public static final int ReqRemoteThreadResume          	= 72;
	public static final int ReqRemoteThreadSet          	= 73;
	public static final int ReqRemoteThreadStop            	= 74;
	public static final int ReqRemoteThreadSuspend         	= 75;
	public static final int ReqRemoteThreadSuspended       	= 76;
	public static final int ReqRemoteThreadTrace           	= 77;
	public static final int ReqRemoteAddrNewGlobal         	= 78;
	public static final int ReqRemoteAddrFreeGlobal         = 79;
	public static final int ReqRemoteFieldDynamicClass  	= 80;
	public static final int ReqRemoteJNIClass			   	= 81;
	public static final int ReqRemoteJNIAddress         	= 82;
	/**
	 * The other frame opcodes are 29 to 34; this one sits apart at the top of the range.
	 */
	public static final int ReqRemoteFrameFlags	   			= 83;
}
