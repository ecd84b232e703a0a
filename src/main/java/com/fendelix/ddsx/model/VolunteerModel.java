/*
 * One page of volunteer list entries. data holds the entries, each a nested DataBean read only
 * through getters, and per_page gives the page size.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class VolunteerModel {

    /**
     * Stays null when the response carries no list, so callers must check it before iterating.
     */
    private List<DataBean> data;
    /**
     * Page size as received, or 0 if it was never set.
     */
    private int per_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    /**
     * A single list entry. Unlike VolunteerDetailModel it also carries county_name and the
     * project_num and information_num counts, which stay 0 when absent.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String describe;
        private String provice_name;
        private String city_name;
        private String county_name;
        private String town_name;
        private String addr;
        private int project_num;
        private int information_num;
        private String volunteer_img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getProvice_name() {
            return provice_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public String getTown_name() {
            return town_name;
        }

        public String getAddr() {
            return addr;
        }

        public int getProject_num() {
            return project_num;
        }

        public int getInformation_num() {
            return information_num;
        }

        public String getVolunteer_img() {
            return volunteer_img;
        }
    }
}
