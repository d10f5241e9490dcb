/*
 * Declares one int constant, ID, for code that implements this interface.
 */
package com.sybase.asa.debugger;

interface BuildNum {
    final static int ID = 249591;
}
