/*
 * Holds a status and a list of record rows; each row has an amount, a title, an end pay time, a
 * type, a state, a contact name and mobile, and two integer ids, vid and cid.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class UserCharityRecordModel {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The amount is text; parse it first.
         */
        private String money;
        private String title;
        private String endpaytime;
        /**
         * Type and state are separate ints; both read 0 when unset, so 0 can't mark a missing
         * value.
         */
        private int type;
        private int state;
        private String vname;
        private String vmobile;
        private int vid;
        private int cid;

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getEndpaytime() {
            return endpaytime;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public String getVname() {
            return vname;
        }

        public String getVmobile() {
            return vmobile;
        }

        public int getVid() {
            return vid;
        }

        public int getCid() {
            return cid;
        }
    }
}
