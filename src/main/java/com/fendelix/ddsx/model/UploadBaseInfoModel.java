/*
 * Pairs an integer status with an integer data value, both 0 when unset.
 */
package com.fendelix.ddsx.model;

public class UploadBaseInfoModel {

    private int status;
    private int data;

    public int getStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}
