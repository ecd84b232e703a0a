package com.fendelix.ddsx.model;

public class ProjectLoveModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int countData;
        private int dotresult;

        public int getCountData() {
            return countData;
        }

        public void setCountData(int countData) {
            this.countData = countData;
        }

        public int getDotresult() {
            return dotresult;
        }

        public void setDotresult(int dotresult) {
            this.dotresult = dotresult;
        }
    }
}
