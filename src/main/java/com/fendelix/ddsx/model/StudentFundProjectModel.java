/*
 * Wraps one page of student fund rows and its per_page size in a nested DataBean, so the list is
 * reached as getData().getData().
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class StudentFundProjectModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StudentFundDeatilModel> data;
        private int per_page;

        public List<StudentFundDeatilModel> getData() {
            return data;
        }

        public int getPer_page() {
            return per_page;
        }
    }
}
