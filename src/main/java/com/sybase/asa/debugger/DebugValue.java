package com.sybase.asa.debugger;

/**
 * Represents a value that is the result of a debugger expression evaluation.
 *
 * <p>A value may have subtypes: boolean, integral, floating point, string.
 */
public class DebugValue implements Cloneable, IDebugValueType, IDebugConstants, IDebugDisplayText
{
    private IDebugClass 	_cls;   //null when value.
    private IDebugAddress 	_addr;  //null when value.
    // 0 boolean, 1 integer, 2 long, 3 float, 4 double, 5 string, 6 object, 7 no class
    private int 			_type;
    private boolean 		_isAddr;

    // the integer storage can handle byte and character types as well
    private boolean _b;
    private int     _i;
    private long    _l;
    private float   _f;
    private double  _d;
    private String  _s;

    private boolean _isArrayRange;
    private int _startIndex;    // start index if array range value
    private int _endIndex;      // end index if array range value

    /**
     * Builds an address-backed value. The type comes from the class but nothing is read yet;
     * toValue reads the content on demand. With a null class the type is 7, and any later read
     * fails.
     */
    public DebugValue(IDebugClass cls, IDebugAddress addr) throws DebugException {
        _cls = cls;
        _addr = addr;
        _isAddr = true;
        if(_cls == null) {
            _type = 7;
            return;
        }
        // class codes: 0 boolean, 1 byte, 2 char, 3 short, 4 int, 5 long,
        // 6 float, 7 double, 8 array, 10 string
        switch(_cls.Classify()) {
            case 0: 		_type = 0; 		break;
            case 1:
            case 2:
            case 3:
            case 4: 		    _type = 1; 		break;
            case 5: 		    _type = 2; 		break;
            case 6: 		_type = 3; 		break;
            case 7: 		_type = 4; 		break;
            case 10: 		_type = 5; 		break;
            default:
                _type = 6;
                break;
        }
    }

    public DebugValue(boolean b) {
        _b = b;
        _type = 0;
    }

    public DebugValue(int i) {
        _i = i;
        _type = 1;
    }

    public DebugValue(long l) {
        _l = l;
        _type = 2;
    }

    public DebugValue(float f) {
        _f = f;
        _type = 3;
    }

    public DebugValue(double d) {
        _d = d;
        _type = 4;
    }

    public DebugValue(String s) {
        _s = s;
        _type = 5;
    }

    /**
     * This is a shallow clone; the class and address references are shared with the original.
     */
    public DebugValue dup() {
        try {
            return (DebugValue)super.clone();
        } catch(Exception e) {
            return null;
        }
    }

    public boolean isAddress() {
        return _isAddr;
    }
    public boolean isArrayRange() { return _isArrayRange; }

    public IDebugClass getDebugClass() throws DebugException {
        if(!_isAddr) {
            throw new DebugException(Util.rs("ErrorNotAddress"));
        }
        return _cls;
    }

    public IDebugAddress getAddr() throws DebugException {
        if(!_isAddr) {
            throw new DebugException(Util.rs("ErrorNotAddress"));
        }
        return _addr;
    }

    /**
     * Gets the value as a displayable text string.
     */
    public String getDisplayText() throws DebugException {
        // This turns an address into a plain value for good, so later Assign calls on this object
        // fail. Strings are quoted only in the returned text; the stored value is kept as is.
        toValue();

        if(_type == 5) {
            // Quote strings.
            return "\"" + _s + "\"";
        } else {
            // Anything else is converted to a string.
            ConvertTo(5);
        }

        return _s;
    }

    /**
     * Converts an address to a value.
     */
    public void toValue() throws DebugException {
        if(!_isAddr) {
            return;
        }
        // The flag is cleared before the checks below. If the class is null or unreadable, the
        // object is left as a non-address with no valid value.
        _isAddr = false;

        if(_cls == null) {
            throw new DebugException(Util.rs("ErrorExprHasNoValue"));
        }

        switch(_cls.Classify()) {
            case 0: 	_b = _addr.GetBoolean();     _type = 0; 	break;
            case 1: 		_i = _addr.GetByte();     _type = 1; 	break;
            case 2: 		_i = _addr.GetChar();        _type = 1; 	break;
            case 3: 	_i = _addr.GetShort();     _type = 1; 	break;
            case 4:		_i = _addr.GetInt();    _type = 1; 	break;
            case 5: 		_l = _addr.GetLong();    _type = 2; 	break;
            case 6:	_f = _addr.GetFloat();   _type = 3; 	break;
            case 7: _d = _addr.GetDouble();  _type = 4; 	break;
            case 10: _s = _addr.GetString();  _type = 5; 	break;
            case 8:
                throw new DebugException(Util.rs("ErrorArrayNotValue"));
            default:
                throw new DebugException(Util.rs("ErrorObjectNotValue"));
        }
    }

    /**
     * Assigns the given value to the receiver.
     * The receiver must be an address.
     */
    public void Assign(DebugValue val) throws DebugException {
        if(!_isAddr) {
            throw new DebugException(Util.rs("ErrorNotAssignable"));
        }

        if(_cls == null) {
            throw new DebugException(Util.rs("ErrorExprHasNoValue"));
        }

        // This converts the argument, not the receiver, to the target type, so the argument value
        // is changed as a side effect.
        val.ConvertTo(_type);

        switch(_cls.Classify()) {
            case 0: 	_addr.SetBoolean(val._b);          break;
            case 1: 		_addr.SetByte((byte)val._i);       break;
            case 2: 		_addr.SetChar((char)val._i);       break;
            case 3: 	_addr.SetShort((short)val._i);       break;
            case 4:		_addr.SetInt(val._i);       break;
            case 5: 		_addr.SetLong(val._l);       break;
            case 6:	    _addr.SetFloat(val._f);        break;
            case 7:	_addr.SetDouble(val._d);        break;
            case 10: 	_addr.SetString(val._s);        break;
            case 8:
                throw new DebugException(Util.rs("ErrorCannotAssignToArray"));
            default:
                throw new DebugException(Util.rs("ErrorCannotAssignToObject"));
        }
    }

    /**
     * Converts the receiver to the given type.
     * Calls toValue to ensure the receiver is not an address.
     */
    public void ConvertTo(int type) throws DebugException {
        // The inner switches only set the target field. When the target equals the current type,
        // or no conversion exists, the old field is kept but _type is still overwritten. For
        // example, converting an object (6) to 1 leaves _i at 0.
        toValue();
        switch(_type) {
            case 0:
                switch(type) {
                    case 1: _i = _b ? 1 : 0; break;
                    case 2: 	_l = _b ? 1 : 0; break;
                    case 3: 	_f = _b ? 1 : 0; break;
                    case 4: 	_d = _b ? 1 : 0; break;
                    case 5: 	_s = _b ? "true" : "false"; break;
                    default:
                        break;
                }
                break;

            case 1:
                switch(type) {
                    case 0: _b = _i != 0;        break;
                    case 2: _l = _i;        break;
                    case 3: _f = _i;        break;
                    case 4: _d = _i;        break;
                    case 5: _s = Util.ToString(_i);        break;
                    default:
                        break;
                }
                break;

            case 2:
                switch(type) {
                    case 0: _b = (_l != 0);  break;
                    case 1: _i = (int)_l; break;
                    case 3: _f = (float)_l;break;
                    case 4: _d = _l;      break;
                    case 5: _s = Util.ToString(_l);    break;
                    default:
                        break;
                }
                break;

            case 3:
                switch(type) {
                    case 0: _b = (_f != 0); break;
                    case 1: _i = (int)_f; break;
                    case 2: _l = (long)_f;break;
                    case 4: _d = _f;        break;
                    case 5: _s = Float.toString(_f);   break;
                    default:
                        break;
                }
                break;

            case 4:
                switch(type) {
                    case 0: _b = (_d != 0);   break;
                    case 1: _i = (int)_d;    break;
                    case 2: 	_l = (long)_d;		break;
                    case 3: 	_f = (float)_d;   	break;
                    case 5: 	_s = Double.toString(_d);    break;
                    default:
                        break;
                }
                break;

            case 5:
                switch(type) {
                    case 0: _b = _s.equals("true");    break;
                    // Strings that are not numeric throw NumberFormatException here, not
                    // DebugException. A null _s throws NullPointerException.
                    case 1: _i = Integer.parseInt(_s);   break;
                    case 2: 	_l = Long.parseLong(_s);   break;
                    case 3: 	_f = Float.valueOf(_s);  break;
                    case 4: 	_d = Double.valueOf(_s);	 break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        _type = type;
    }

    /**
     * Converts two values to the same type.
     */
    public static void BinConvert(DebugValue left, DebugValue right) throws DebugException {
        int type = left._type;
        if(right._type > type) { type = right._type; }
        left.ConvertTo(type);
        right.ConvertTo(type);
    }

    /**
     * Compares two debug values.
     *
     * <p>Returns less than zero if this value is less than the given value,
     * greater than zero if greater, or zero if equal.
     */
    public int Compare(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            // Values are compared directly, since plain subtraction could overflow.
            case 1:  return _i > val._i ?   1 : (_i < val._i ?  -1 : 0);
            case 2:	 return _l > val._l ?   1 : (_l < val._l ?  -1 : 0);
            case 3:	 return _f > val._f ?   1 : (_f < val._f ?  -1 : 0);
            case 4:	 return _d > val._d ? 	1 : (_d < val._d ?  -1 : 0);
            case 5:	 return _s.compareTo(val._s);
        }

        throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), Util.rs("ErrorRelationalOperator")));
    }

    /**
     * Adds the given value to the receiver.
     */
    public void Add(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            case 1: _i += val._i; 	break;
            case 2:	 _l += val._l;	 break;
            case 3:	 _f += val._f;		 break;
            case 4:	 _d += val._d;		 break;
            case 5:	 _s += val._s;	 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "+"));
        }
    }

    /**
     * Subtracts the given value from the receiver.
     */
    public void Sub(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            case 1: _i -= val._i; 	break;
            case 2:	 _l -= val._l;	 break;
            case 3:	 _f -= val._f;		 break;
            case 4:	 _d -= val._d;		 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "-"));
        }
    }

    /**
     * Performs a remainder-divide of the receiver by the given value.
     */
    public void Mod(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            // For int and long, a zero divisor throws ArithmeticException. For float and double it
            // gives NaN or infinity.
            case 1: _i %= val._i; 	break;
            case 2:	 _l %= val._l;	 break;
            case 3:	 _f %= val._f;		 break;
            case 4:	 _d %= val._d;		 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "%"));
        }
    }

    /**
     * Divides the receiver by the given value.
     */
    public void Div(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            // For int and long, a zero divisor throws ArithmeticException. For float and double it
            // gives infinity or NaN.
            case 1: _i /= val._i; 	break;
            case 2:	 _l /= val._l;	 break;
            case 3:	 _f /= val._f;		 break;
            case 4:	 _d /= val._d;		 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "/"));
        }
    }

    /**
     * Multiplies the receiver by the given value.
     */
    public void Mul(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            case 1: _i *= val._i; 	break;
            case 2:	 _l *= val._l;	 break;
            case 3:	 _f *= val._f;		 break;
            case 4:	 _d *= val._d;		 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "*"));
        }
    }

    /**
     * Negate the receiver.
     */
    public void Neg() throws DebugException {
        // Like the binary operations, this reads an address value first.
        toValue();
        switch(_type) {
            case 1: _i = -_i; 	break;
            case 2:	 _l = -_l;	 break;
            case 3:	 _f = -_f;		 break;
            case 4:	 _d = -_d;		 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "-"));
        }
    }

    /**
     * Logical or bitwise complement of the receiver.
     */
    public void Not() throws DebugException {
        toValue();
        switch(_type) {
            case 0: _b = !_b;	break;
            // XOR with all ones gives the bitwise complement, the same as ~_i.
            case 1: _i ^= ~0; 	break;
            case 2:	 _l ^= ~((long)0);	 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "!"));
        }
    }

    /**
     * Bitwise and the receiver by the given value.
     */
    public void And(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            case 0: _b = _b && val._b;	break;
            case 1: _i &= val._i; 	break;
            case 2:	 _l &= val._l;	 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "&"));
        }
    }

    /**
     * Does a bitwise inclusive-or of the receiver.
     */
    public void Or(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            case 0: _b = _b || val._b;	break;
            case 1: _i |= val._i; 	break;
            case 2:	 _l |= val._l;	 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "|"));
        }
    }

    /**
     * Does a bitwise exclusive-or of the receiver.
     */
    public void EOr(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            case 0: _b = (_b && !val._b) || (!_b && val._b);	break;
            case 1: _i ^= val._i; 	break;
            case 2:	 _l ^= val._l;	 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "^"));
        }
    }

    /**
     * Left-shift the receiver by the given value.
     */
    public void Lsh(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            // Java uses only the low 5 bits (int) or 6 bits (long) of the shift count. For
            // example, 1 << 33 gives 2.
            case 1: _i <<= val._i; 	break;
            case 2:	 _l <<= val._l;	 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), "<<"));
        }
    }

    /**
     * Right-shift the receiver by the given value.
     */
    public void Rsh(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            case 1: _i >>= val._i; 	break;
            case 2:	 _l >>= val._l;	 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), ">>"));
        }
    }

    /**
     * Unsigned-right-shift the receiver by the given value.
     */
    public void URsh(DebugValue val) throws DebugException {
        BinConvert(this, val);
        switch(_type) {
            case 1: _i >>>= val._i; 	break;
            case 2:	 _l >>>= val._l;	 break;
            default:
                throw new DebugException(Util.Subst1(Util.rs("ErrorInvalidOperand"), ">>>"));
        }
    }

    /**
     * Gets a string from the value.
     */
    public String GetString() throws DebugException {
        ConvertTo(5);
        return _s;
    }

    /**
     * Gets a float from the value.
     */
    public float GetFloat() throws DebugException {
        ConvertTo(3);
        return _f;
    }

    /**
     * Gets a double from the value.
     */
    public double GetDouble() throws DebugException {
        ConvertTo(4);
        return _d;
    }

    /**
     * Gets a long from the value.
     */
    public long GetLong() throws DebugException {
        ConvertTo(2);
        return _l;
    }

    /**
     * Gets an integer from the value.
     */
    public int GetInt() throws DebugException {
        ConvertTo(1);
        return _i;
    }

    /**
     * Gets a boolean from the value.
     */
    public boolean GetBoolean() throws DebugException {
        ConvertTo(0);
        return _b;
    }


    /**
     * Sets the value to be an array range value with the given start and end index.
     */
    public void SetArrayRange(int startIndex, int endIndex) {
        _isArrayRange = true;
        _startIndex = startIndex;
        _endIndex = endIndex;
    }

    /**
     * Gets start index if this is an array range value.
     */
    public int GetStartIndex() {
        return _startIndex;
    }

    /**
     * Gets end index if this is an array range value.
     */
    public int GetEndIndex() {
        return _endIndex;
    }

    /**
     * Gets the type of this value.
     */
    public int GetType() {
        return _type;
    }
}
