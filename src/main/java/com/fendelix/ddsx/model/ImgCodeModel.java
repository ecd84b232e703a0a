/*
 * Holds a string payload, a message and an integer status, each exposed read-only.
 */
package com.fendelix.ddsx.model;

public class ImgCodeModel {

    private String data;
    private String msg;
    private int status;

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
