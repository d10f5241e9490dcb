/*
 * Wraps a numeric handle to a value in the debugged program and forwards each typed read, write
 * and breakpoint request to DebugAPI, passing that handle. A handle of zero is the nil address.
 * MakeGlobal swaps the handle for one returned by AddrNewGlobal and marks the object global, and
 * finalize then passes that handle to AddrFreeGlobal. Equality and hash code use only the current
 * handle, so they change once MakeGlobal replaces it.
 */
package com.sybase.asa.debugger;

public class DebugAddress implements IDebugAddress {

   @Override
public boolean equals(Object other) {
      if (other instanceof DebugAddress)
         return _id == ((DebugAddress)other)._id;
      else
         return false;
   }

   @Override
public int hashCode() {
      // Folds the 64-bit handle into 32 bits by XORing its high and low halves, e.g. 0x100000002
      // gives 1 ^ 2 = 3.
      return (int)(_id ^ (_id >>> 32));
   }

   public DebugAddress(DebugAPI debugger, long addr) {
      _debugger = debugger;
      _id = addr;
   }

   /**
    * Repeat calls return true without calling AddrNewGlobal again. A nil handle becomes global
    * with no API call and stays zero. If AddrNewGlobal returns zero, the handle is now nil and the
    * object stays non-global.
    */
   public boolean MakeGlobal() throws DebugException {
		if ( _isGlobal )
			return true;
		if ( _id != 0 ) {
			_id = _debugger.AddrNewGlobal(_id);
			if ( _id == 0 )
				return false;
		}
		_isGlobal = true;
		return true;
   }

   /**
    * Handle zero, so IsNil is true and MakeGlobal makes no API call for it.
    */
   public static DebugAddress Nil(DebugAPI debugger) { return new DebugAddress(debugger,0); }

   @Override
public void finalize() {
      // Only handles obtained through MakeGlobal are freed here; other handles are not released by
      // this object.
      if (_isGlobal)
          _debugger.AddrFreeGlobal(_id);
   }

   public long GetID()  { return _id; }
   public boolean IsNil()     { return _id == 0; }
 
   public boolean GetBoolean() throws DebugException {
      return _debugger.AddressGetBoolean(_id);
   }
 
   public byte GetByte() throws DebugException {
      return _debugger.AddressGetByte(_id);
   }
 
   public char GetChar() throws DebugException {
      return _debugger.AddressGetChar(_id);
   }
 
   public double GetDouble() throws DebugException {
      return _debugger.AddressGetDouble(_id);
   }
 
   public float GetFloat() throws DebugException {
      return _debugger.AddressGetFloat(_id);
   }
 
   public int GetInt() throws DebugException {
      return _debugger.AddressGetInt(_id);
   }
 
   public long GetLong() throws DebugException {
      return _debugger.AddressGetLong(_id);
   }
 
   public short GetShort() throws DebugException {
      return _debugger.AddressGetShort(_id);
   }
 
   public int GetIdentityHashCode() throws DebugException {
      return _debugger.AddressGetIdentityHashCode(_id);
   }
 
   public String GetString() throws DebugException {
      return _debugger.AddressGetString(_id);
   }

   public int GetArraySize() throws DebugException {
      return _debugger.AddressGetArraySize(_id);
   }

   public DebugAddress GetArrayElement(int i) throws DebugException {
      return _debugger.AddressGetArrayElement(_id,i);
   }

   public DebugClass GetElementClass() throws DebugException {
      return _debugger.AddressGetElementClass(_id);
   }
 
   public void SetBoolean(boolean z) throws DebugException {
      _debugger.AddressSetBoolean(_id,z);
   }
 
   public void SetByte(byte b) throws DebugException {
      _debugger.AddressSetByte(_id,b);
   }
 
   public void SetChar(char c) throws DebugException {
      _debugger.AddressSetChar(_id,c);
   }
 
   public void SetDouble(double d) throws DebugException {
      _debugger.AddressSetDouble(_id,d);
   }
 
   public void SetFloat(float f) throws DebugException {
      _debugger.AddressSetFloat(_id,f);
   }
 
   public void SetInt(int i) throws DebugException {
      _debugger.AddressSetInt(_id,i);
   }
 
   public void SetLong(long l) throws DebugException {
      _debugger.AddressSetLong(_id,l);
   }
 
   public void SetShort(short s) throws DebugException {
      _debugger.AddressSetShort(_id,s);
   }
 
   public void SetString(String s) throws DebugException {
      _debugger.AddressSetString(_id,s);
   }

   /**
    * Passes the handle and the size to AddressBreakSet; BreakClear passes the same handle to
    * AddressBreakClear.
    */
   public void BreakWrite(int size) throws DebugException {
      _debugger.AddressBreakSet(_id, size);
   }

   public void BreakClear() throws DebugException {
      _debugger.AddressBreakClear(_id);
   }


   private DebugAPI _debugger;
   /**
    * Zero means nil; replaced in place by MakeGlobal.
    */
   private long     _id;
   private boolean  _isGlobal;
}
