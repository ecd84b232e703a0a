/*
 * Holds a status code and one nested record of a volunteer's profile: a name, contact fields, a
 * photo string, a list of image entries and address parts. The address appears twice, as names
 * (provice_name to town_name) and as bare strings (provice to town), next to a combined allAddress
 * and an addr field. The nested record implements Serializable, while the outer wrapper does not.
 */
package com.fendelix.ddsx.model;

import java.io.Serializable;
import java.util.List;

public class FatchVolunteerModel {

    /**
     * Outer status; the nested record has its own separate status field.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: its fields are int, String or a List of ImageBean, and ImageBean is itself
     * Serializable; any new field should keep to serializable types, or serializing the record
     * fails.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int status;
        private String open_bank;
        private String name;
        private String email;
        private String qq;
        private String volunteer_img;
        /**
         * May be null or empty; callers must check before indexing into it.
         */
        private List<ImageBean> id_img;
        private String provice_name;
        private String city_name;
        private String county_name;
        private String town_name;
        private String describe;
        private String work;
        private String allAddress;
        private String addr;
        private String provice;
        private String city;
        private String county;
        private String town;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getQq() {
            return qq;
        }

        public String getVolunteer_img() {
            return volunteer_img;
        }

        public List<ImageBean> getId_img() {
            return id_img;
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

        public String getDescribe() {
            return describe;
        }

        public String getWork() {
            return work;
        }

        public String getAllAddress() {
            return allAddress;
        }

        public String getAddr() {
            return addr;
        }

        public String getProvice() {
            return provice;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getTown() {
            return town;
        }
    }
}
