/*
 * Holds a nested list of confirm entries and an integer myConfirm; each entry has a head image
 * url, a relationship, a nickname, a creation time and content.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class ProjectConfirmModel {

    private DataBeanX data;
    /**
     * Sits beside data, not inside it; reads 0 when unset.
     */
    private int myConfirm;

    public DataBeanX getData() {
        return data;
    }

    public int getMyConfirm() {
        return myConfirm;
    }

    public static class DataBeanX {

        /**
         * Reached as getData().getData(); both levels may be null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String headimgurl;
            private String relationship;
            private String nickname;
            /**
             * The creation time is kept as raw text; parse it before sorting by date.
             */
            private String created_at;
            private String content;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getRelationship() {
                return relationship;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
