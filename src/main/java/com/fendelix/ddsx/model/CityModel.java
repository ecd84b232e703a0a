/*
 * Holds a list of city rows, each with a row id, an integer provice id, a long city id and a name.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class CityModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int provice_id;
        /**
         * The city id is a long while the provice id above is an int.
         */
        private long city_id;
        private String city_name;

        public DataBean() {
        }

        /**
         * Lets code build rows directly; the no-argument constructor leaves all four fields at 0
         * or null.
         */
        public DataBean(int id, int provice_id, long city_id, String city_name) {
            this.id = id;
            this.provice_id = provice_id;
            this.city_id = city_id;
            this.city_name = city_name;
        }

        public long getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
