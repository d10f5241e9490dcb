/*
 * Adds a help callback to the details container contract.
 */
package com.sybase.central;

public interface SCDetailsContainer3 extends SCDetailsContainer2 {
    void onHelp();
}
