package com.sybase.asa.debugger;

/**
 * A DebugLineNumber associates a byte code PC with both a source (java) line
 * number and a method index.
 */
public class DebugLineNumber {
  /**
   * Stored as a short like the other PCs in this package, so values are limited to the short
   * range.
   */
  private short _pc;

  private short _line;

  private int _methodIndex;

  DebugLineNumber(short pc, short line, int midx) {
    _pc = pc;
    _line = line;
    _methodIndex = midx;
  }

  public short GetPC() {
    return _pc;
  }

  public short GetLine() {
    return _line;
  }

  public int GetMethodIndex() {
    return _methodIndex;
  }
}
