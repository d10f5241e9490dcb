package com.sybase.util;

/**
 * Receives the text that source-control commands print.
 */
public interface SCCTextOutput
{
    /**
     * @param streamID 1 for a command and its normal output, 3 for error output
     * @return a result code, 0 for success
     */
    int write(int streamID, String text);
}
