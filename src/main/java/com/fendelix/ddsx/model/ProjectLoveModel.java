/*
 * Wraps two integer counts, countData and dotresult, inside one nested DataBean; both read 0 when
 * unset.
 */
package com.fendelix.ddsx.model;

public class ProjectLoveModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int countData;
        private int dotresult;

        public int getCountData() {
            return countData;
        }

        public int getDotresult() {
            return dotresult;
        }
    }
}
