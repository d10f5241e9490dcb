/*
 * Pairs an integer value with its percentage as a double.
 */
package com.sybase.central.viewer;

class SCPercentData {

    int value;

    double percent;

    SCPercentData(int value, double percent) {
        this.value = value;
        this.percent = percent;
    }

}
