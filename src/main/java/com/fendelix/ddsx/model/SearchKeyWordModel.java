/*
 * Wraps one keyword string in a nested DataBean; getData is null when unset.
 */
package com.fendelix.ddsx.model;

public class SearchKeyWordModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
