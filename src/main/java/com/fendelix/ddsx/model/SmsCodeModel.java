/*
 * Holds a message string and an integer status behind getters.
 */
package com.fendelix.ddsx.model;

public class SmsCodeModel {

    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
