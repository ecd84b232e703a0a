/*
 * Pairs an integer result with an integer status, both 0 when unset.
 */
package com.fendelix.ddsx.model;

public class NumberModel {

    private int data;
    private int status;

    public int getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
