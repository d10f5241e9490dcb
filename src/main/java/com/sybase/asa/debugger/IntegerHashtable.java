/*
 * Hashtable keyed by Integer, with int overloads that box the key, so put(5, v) stores under
 * Integer 5.
 */
package com.sybase.asa.debugger;

import java.util.Hashtable;

class IntegerHashtable extends Hashtable<Integer,Object> {
	Object put(int key, Object value) {
		return super.put( new Integer( key ), value );
	}
	Object get(int key) {
		return super.get( new Integer( key ) );
	}
	Object remove(int key) {
		return super.remove( new Integer(key) );
	}
}
