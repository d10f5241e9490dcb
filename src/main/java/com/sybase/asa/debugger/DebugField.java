package com.sybase.asa.debugger;

/**
 * A DebugField represents a field or variable (object or class fields -- or any
 * variable in any scope of any method) in the Java language world.
 * 
 */
public class DebugField implements IDebugConstants, IDebugDisplayText {

  protected int _id;

  protected String _name;

  private int _attributes;

  protected DebugAPI _debugger;

  /**
   * Instances of DebugField should only be created by a DebugAPI instance
   */
  DebugField(DebugAPI debugger, int id) throws DebugException {
    _debugger = debugger;
    _id = id;
    // Attributes are read once at construction; the Get* flag accessors below only test bits.
    _attributes = _debugger.FieldAttributes(_id);
  }

  /**
   * Free the field
   */
  protected void finalize() {
    // Releases the native handle when the object is collected; _id must not be shared with any
    // other live wrapper.
    _debugger.GlobalFree(_id);
  }

  /**
   * Get the runtime class of a given object address, which contains this field.
   */
  public DebugClass GetClass(DebugAddress address) throws DebugException {
    return _debugger.FieldDynamicClass(address.GetID(), _id);
  }

  /**
   * Returns true if the original declaration imparts this field "public"
   * attribute.
   */
  public boolean GetIsPublic() {
    return (_attributes & 1) != 0;
  }

  /**
   * Return true if this method's original declaration declares this field
   * "private".
   */
  public boolean GetIsPrivate() {
    return (_attributes & 2) != 0;
  }

  /**
   * Return true if this field was declared "protected".
   */
  public boolean GetIsProtected() {
    return (_attributes & 4) != 0;
  }

  /**
   * Return true if this field is declared "static"
   */
  public boolean GetIsStatic() {
    return (_attributes & 8) != 0;
  }

  /**
   * Return true if this field is declared "final"
   */
  public boolean GetIsFinal() {
    return (_attributes & 0x10) != 0;
  }

  /**
   * Return true if the variable is declared "volatile"
   */
  public boolean GetIsVolatile() {
    // Bit 0x20 is not tested by any accessor here.
    return (_attributes & 0x40) != 0;
  }

  /**
   * Return true if the variable is declared "transient"
   */
  public boolean GetIsTransient() {
    return (_attributes & 0x80) != 0;
  }

  /**
   * Get the name of this field.
   */
  public String GetName() throws DebugException {
    // The name is fetched from the debugger on first use and then cached.
    if (_name == null) {
      _name = _debugger.FieldName(_id);
    }
    return _name;
  }

  public String getDisplayText() throws DebugException {
	  return GetName();
  }

  /**
   * Returns the address of a non-static variable expressed in terms of a given
   * DebugAddress value, which is presumed to denote an object address. If you
   * pass a DebugAddress for an object whose actual class "overrides" the given
   * addresses class, the returned address is in the part of subclass instance
   * corresponding to the given field (i.e. dynamic binding).
   */
  public DebugAddress GetAddress(DebugAddress objectAddr) throws DebugException {
    return _debugger.FieldFieldAddress(_id, objectAddr.GetID());
  }

  /**
   * For static fields only; get the static address of the storage for this
   * field. Returns nil if called on a non-static.
   */
  public DebugAddress GetStaticAddress() throws DebugException {
    if (!GetIsStatic()) {
      // A non-static field has no static storage, so a nil address is returned instead of an
      // error.
      return DebugAddress.Nil(_debugger);
    }
    // 0L is passed as the object id because static storage belongs to no instance.
    return _debugger.FieldFieldAddress(_id, 0L);
  }
}
