/*
 * Pairs an integer status with a string payload, read through getters only.
 */
package com.fendelix.ddsx.model;

public class AddVolunteerModel {

    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
