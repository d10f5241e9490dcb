/*
 * A named watch that keeps an address object and the API it belongs to, along with an enabled
 * flag, a condition string and a count that callers set and read. Two watches are equal when their
 * names match.
 */
package com.sybase.asa.debugger;

public class Watch implements IConditional
{
   private boolean  _enabled;
   private String   _condition;
   private int      _count;
   private IBaseDebug _api;
   private String   _name;
   private Object   _addr;

   public boolean equals(Object o)
   {
      // Only the name decides equality; the address and the API are ignored. A null _name throws
      // here.
      if(o instanceof Watch)
         return _name.equals(((Watch)o)._name);
      return false;
   }
   public Watch(String name, Object address, IBaseDebug api)
   {
      _api       = api;
      // A new watch starts enabled, with an empty condition and a count of zero.
      _enabled   = true;
      _condition = "";
      _count     = 0;
      _name      = name;
      _addr      = address;
   }
   public Object GetAddress()
   {
      return _addr;
   }
   public IBaseDebug GetAPI()
   {
      return _api;
   }
   public void SetEnabled(boolean value)
   {
      _enabled = value;
   }
   public boolean GetEnabled()
   {
      return _enabled;
   }
   public void SetCondition(String value)
   {
      _condition = value;
   }
   public String GetCondition()
   {
      return _condition;
   }
   public void SetCount(int value)
   {
      _count = value;
   }
   public int GetCount()
   {
      return _count;
   }

   public String GetName()
   {
      return _name;
   }
}
