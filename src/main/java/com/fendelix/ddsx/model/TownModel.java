/*
 * Holds a list of town rows, each linking a long county id to a long town id and a name.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class TownModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private long county_id;
        private long town_id;
        private String town_name;

        public DataBean() {
        }

        /**
         * Fills all four fields at once; the empty constructor leaves the ids at 0 and the name
         * null.
         */
        public DataBean(int id, long county_id, long town_id, String town_name) {
            this.id = id;
            this.county_id = county_id;
            this.town_id = town_id;
            this.town_name = town_name;
        }

        public long getTown_id() {
            return town_id;
        }

        public String getTown_name() {
            return town_name;
        }
    }
}
