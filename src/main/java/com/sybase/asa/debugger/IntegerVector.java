/*
 * Vector of Integer with an int add and getInt that box and unbox elements.
 */
package com.sybase.asa.debugger;

import java.util.Vector;

class IntegerVector extends Vector<Integer> {
    public IntegerVector() {}

    void add( int i ) {
	super.addElement( new Integer( i ) );
    }
    int getInt( int pos ) {
	return super.elementAt( pos ).intValue();
    }
}
