/*
 * Wraps one project detail record: id, title, residue, amounts, a contact's mobile and name, a
 * balance, details text, a list of images, and the person's age, gender, grade, name, mobile and
 * school information. The record implements Serializable, and its fields are int, String or a List
 * of the Serializable ImageBean.
 */
package com.fendelix.ddsx.model;

import java.io.Serializable;
import java.util.List;

public class ProjectDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any new field must be serializable too, or serializing the record fails.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private int residue;
        /**
         * totalMoney, target_amount and balance are Strings; a ratio such as 500 over 2000 giving
         * 0.25 needs both values parsed first.
         */
        private String totalMoney;
        private String target_amount;
        /**
         * vmobile and vname are separate from mobile and name below; the two pairs are different
         * fields.
         */
        private String vmobile;
        private String vname;
        private String balance;
        private String details;
        /**
         * May be null or empty; check before reading the first image.
         */
        private List<ImageBean> image1;
        private int own;
        private int state;
        private int helpNum;
        private int age;
        private int gender;
        private int grade;
        private String name;
        private String mobile;
        private String school_information;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getResidue() {
            return residue;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTarget_amount() {
            return target_amount;
        }

        public String getVmobile() {
            return vmobile;
        }

        public String getVname() {
            return vname;
        }

        public String getBalance() {
            return balance;
        }

        public String getDetails() {
            return details;
        }

        public List<ImageBean> getImage1() {
            return image1;
        }

        public int getOwn() {
            return own;
        }

        public int getState() {
            return state;
        }

        public int getHelpNum() {
            return helpNum;
        }

        public int getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }

        public int getGrade() {
            return grade;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSchool_information() {
            return school_information;
        }
    }
}
