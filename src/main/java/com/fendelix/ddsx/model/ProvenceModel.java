/*
 * Holds a list of provice rows, each with a row id, an integer provice id and a name.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class ProvenceModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int provice_id;
        private String provice_name;

        public DataBean() {
        }

        /**
         * Sets all three fields at once; the empty constructor leaves the ids at 0 and the name
         * null.
         */
        public DataBean(int id, int provice_id, String provice_name) {
            this.id = id;
            this.provice_id = provice_id;
            this.provice_name = provice_name;
        }

        public int getProvice_id() {
            return provice_id;
        }

        public String getProvice_name() {
            return provice_name;
        }
    }
}
