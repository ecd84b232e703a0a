/*
 * Holds a list of county rows, each linking a long city id to a long county id and a name.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class CountyModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private long city_id;
        private long county_id;
        private String county_name;

        public DataBean() {
        }

        /**
         * Fills every field at once; the empty constructor above leaves the ids at 0 and the name
         * null.
         */
        public DataBean(int id, long city_id, long county_id, String county_name) {
            this.id = id;
            this.city_id = city_id;
            this.county_id = county_id;
            this.county_name = county_name;
        }

        public long getCounty_id() {
            return county_id;
        }

        public String getCounty_name() {
            return county_name;
        }
    }
}
