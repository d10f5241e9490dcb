/*
 * Exposes the inherited buffer and byte count so written bytes are read without copying.
 */
package com.sybase.asa.debugger;

import java.io.ByteArrayOutputStream;

class DebugByteArrayOutputStream extends ByteArrayOutputStream {
  int GetCount() { return count; }
  byte[] GetBuff() { return buf; }
}
