/*
 * Wraps one string, set only by the constructor and never changed.
 */
package com.fendelix.ddsx.model;

public class DataSynEvent {

    private String order;

    public DataSynEvent(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
