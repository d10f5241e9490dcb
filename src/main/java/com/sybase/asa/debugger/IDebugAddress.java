/*
 * Typed read and write access to one value location: a getter and setter for each of boolean,
 * byte, char, short, int, long, float, double and String, each able to throw DebugException.
 */
package com.sybase.asa.debugger;

public interface IDebugAddress {

	boolean GetBoolean() throws DebugException;
	byte    GetByte() throws DebugException;
	char    GetChar() throws DebugException;
	short   GetShort() throws DebugException;
	int     GetInt() throws DebugException;
	long    GetLong() throws DebugException;
	float   GetFloat() throws DebugException;
	double  GetDouble() throws DebugException;
	String  GetString() throws DebugException;

	/**
	 * Setters mirror the getters type for type and in the same order.
	 */
	void    SetBoolean( boolean value ) throws DebugException;
	void    SetByte( byte value ) throws DebugException;
	void    SetChar( char value ) throws DebugException;
	void    SetShort( short value ) throws DebugException;
	void    SetInt( int value ) throws DebugException;
	void    SetLong( long value ) throws DebugException;
	void    SetFloat( float value ) throws DebugException;
	void    SetDouble( double value ) throws DebugException;
	void    SetString( String value ) throws DebugException;
}
