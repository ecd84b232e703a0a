/*
 * Wraps one page of student loan rows and per_page inside a nested DataBean, so the list is
 * reached as getData().getData().
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class StudentLoanModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StudentLoanDetailModel> data;
        private int per_page;

        public List<StudentLoanDetailModel> getData() {
            return data;
        }

        public int getPer_page() {
            return per_page;
        }
    }
}
