/*
 * Holds a single integer result; an unset field reads as 0.
 */
package com.fendelix.ddsx.model;

public class MarkOrNotModel {

    private int data;

    public int getData() {
        return data;
    }
}
