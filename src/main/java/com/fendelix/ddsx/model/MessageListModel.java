/*
 * Unwraps two levels: the outer data holds DataBeanX, whose own data is the list of messages with
 * title, creation time, content and id.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class MessageListModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Either level may be null, so getData().getData() needs a check at each step.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String title;
            private String createdAt;
            private String content;
            private int id;

            public String getTitle() {
                return title;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }
        }
    }
}
