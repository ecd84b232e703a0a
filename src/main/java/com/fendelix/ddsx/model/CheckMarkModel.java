package com.fendelix.ddsx.model;

public class CheckMarkModel {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
