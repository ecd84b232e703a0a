package com.fendelix.ddsx.model;

import java.util.List;

public class FundDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private String introduction;
        private List<ImageBean> img;
        private String title;
        private String money;
        private int age;
        private int sex;
        private int stage;
        private String name;
        private int own;

        public int getStatus() {
            return status;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<ImageBean> getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public int getStage() {
            return stage;
        }

        public String getName() {
            return name;
        }

        public int getOwn() {
            return own;
        }
    }
}
