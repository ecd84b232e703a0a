/*
 * Only an integer status is held; without input it reads 0.
 */
package com.fendelix.ddsx.model;

public class CheckPhoneRegisterOrNotModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
