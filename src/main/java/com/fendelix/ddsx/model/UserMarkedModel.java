package com.fendelix.ddsx.model;

import java.util.List;

public class UserMarkedModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A marked item: the same row as in the user's own projects.
         */
        public static class DataBean extends UserProjectModel.DataBean {
        }
    }
}
