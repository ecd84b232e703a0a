/*
 * Holds a list of record rows; each row carries a title, a time, an amount string, an integer
 * status, and the name, codes and mobile tied to it.
 */
package com.fendelix.ddsx.model;

import java.io.Serializable;
import java.util.List;

public class EncashRecordModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Rows implement Serializable, so every field type here must stay serializable; all of them
     * are String or int.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String time;
        /**
         * The amount is kept as a String, not a number, so any arithmetic needs a parse first.
         */
        private String upmoney;
        private int status;
        private String username;
        private String usercode;
        private String bankcode;
        private String mobile;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getUpmoney() {
            return upmoney;
        }

        public int getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getBankcode() {
            return bankcode;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
