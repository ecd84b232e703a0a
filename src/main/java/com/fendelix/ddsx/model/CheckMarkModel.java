/*
 * Carries only an integer status; an unset field reads as 0.
 */
package com.fendelix.ddsx.model;

public class CheckMarkModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
