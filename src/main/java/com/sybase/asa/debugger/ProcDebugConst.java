/*
 * Constants shared by the debugger client: the protocol version checked at setup, request codes,
 * event reason codes and id markers. JDBCConnection implements this interface to use the version
 * numbers, and ProcedureInfo reads PDBProcIDEvent to classify 64-bit ids.
 */
package com.sybase.asa.debugger;

public interface ProcDebugConst {

    /**
     * setupConnection accepts a server protocol version whose major part equals PDBMajorVersion
     * and whose minor part is at least PDBMinorVersion, so 5.0 or 5.3 passes and 4.9 fails.
     */
    static final int PDBMajorVersion = 5;
    static final int PDBMinorVersion = 0;

/* debugger request types */
    static final int PDBReqFirst = 100; /* marker to determine legal values */
    /**
     * Request codes are offsets from PDBReqFirst, so Resume is 101 and QueryEvalError is 143;
     * PDBReqFirst itself is not a request, and no constant here takes offset 27.
     */
    static final int PDBReqResume = PDBReqFirst + 1;
    static final int PDBReqEventPending = PDBReqFirst + 2;
    static final int PDBReqCurrFrame = PDBReqFirst + 3;
    static final int PDBReqFrameCaller = PDBReqFirst + 4;
    static final int PDBReqFrameProc = PDBReqFirst + 5;
    static final int PDBReqFrameLine = PDBReqFirst + 6;
    static final int PDBReqFrameNumLocals = PDBReqFirst + 7;
    static final int PDBReqLocalName = PDBReqFirst + 8;
    static final int PDBReqLocalValue = PDBReqFirst + 9;
    static final int PDBReqStepOver = PDBReqFirst + 10;
    static final int PDBReqStepInto = PDBReqFirst + 11;
    static final int PDBReqStepOut = PDBReqFirst + 12;
    static final int PDBReqBreakSet = PDBReqFirst + 13;
    static final int PDBReqBreakClear = PDBReqFirst + 14;
    static final int PDBReqTempBreak = PDBReqFirst + 15;
    static final int PDBReqProcLines = PDBReqFirst + 16;
    static final int PDBReqTriggerLines = PDBReqFirst + 17;
    static final int PDBReqProperty = PDBReqFirst + 18;
    static final int PDBReqFrameNumRowVars = PDBReqFirst + 19;
    static final int PDBReqRowVarName = PDBReqFirst + 20;
    static final int PDBReqRowVarColumnName = PDBReqFirst + 21;
    static final int PDBReqRowVarValue = PDBReqFirst + 22;
    static final int PDBReqStop = PDBReqFirst + 23;
    static final int PDBReqLocalSetValue = PDBReqFirst + 24;
    static final int PDBReqRowVarSetValue = PDBReqFirst + 25;
    static final int PDBReqJavaRequest = PDBReqFirst + 26;
    static final int PDBReqLocalType = PDBReqFirst + 28;
    static final int PDBReqLocalJNIHandle = PDBReqFirst + 29;
    static final int PDBReqExprEval = PDBReqFirst + 30;
    static final int PDBReqSourceExprEval = PDBReqFirst + 31;
    static final int PDBReqFrameFlags = PDBReqFirst + 32;
    static final int PDBReqQueryEval = PDBReqFirst + 33;
    static final int PDBReqQueryFetch = PDBReqFirst + 34;
    static final int PDBReqQueryGetColumnName = PDBReqFirst + 35;
    static final int PDBReqQueryGetColumnValue = PDBReqFirst + 36;
    static final int PDBReqQueryColumns = PDBReqFirst + 37;
    static final int PDBReqQueryError = PDBReqFirst + 38;
    static final int PDBReqGlobalName = PDBReqFirst + 39;
    static final int PDBReqLogRequests = PDBReqFirst + 40;
    static final int PDBReqProcBody = PDBReqFirst + 41;
    static final int PDBReqQueryGetColumnValueLong = PDBReqFirst + 42;
    static final int PDBReqQueryEvalError = PDBReqFirst + 43;

/* Event Reason Codes */

    static final int PDBEventNone = 191;
    /**
     * Event reason codes form the range 191 to 199, separate from the request codes 101 to 143.
     */
    static final int PDBEventBreakpoint = 192;
    static final int PDBEventInitialBreakpoint = 193;
    static final int PDBEventTerminate = 194;
    static final int PDBEventSingleStep = 195;
    static final int PDBEventJavaStart = 196;
    static final int PDBEventJavaStop = 197;
    static final int PDBEventInterrupt = 198;
    static final int PDBEventCancelled = 199;
    static final int PDBLineReturning = 0x7FFFFFFE;

    static final int PDBProcIDStatement = 1;
    static final int PDBProcIDStatementId = 0;
    /**
     * Matches the 0x7fffffff high half that JDBCConnection puts into event ids and that
     * getProcedureSource tests before reading event text from sysevent.
     */
    static final int PDBProcIDEvent = 0x7FFFFFFF;

/* Flags passed on PDBFrameFlagsReq for frames */
    static final int PDBFlagFrameCalledByJava = 1;

/* Define which character to NULL terminate strings on the wire */
    static final int PDBCharNULL = 1;

}
