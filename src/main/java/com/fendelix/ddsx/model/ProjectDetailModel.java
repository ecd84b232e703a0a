package com.fendelix.ddsx.model;

import java.io.Serializable;
import java.util.List;

public class ProjectDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private int residue;
        private String totalMoney;
        private String target_amount;
        private String vmobile;
        private String vname;
        private String balance;
        private String details;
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

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getResidue() {
            return residue;
        }

        public void setResidue(int residue) {
            this.residue = residue;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTarget_amount() {
            return target_amount;
        }

        public void setTarget_amount(String target_amount) {
            this.target_amount = target_amount;
        }

        public String getVmobile() {
            return vmobile;
        }

        public void setVmobile(String vmobile) {
            this.vmobile = vmobile;
        }

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public List<ImageBean> getImage1() {
            return image1;
        }

        public void setImage1(List<ImageBean> image1) {
            this.image1 = image1;
        }

        public int getOwn() {
            return own;
        }

        public void setOwn(int own) {
            this.own = own;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getHelpNum() {
            return helpNum;
        }

        public void setHelpNum(int helpNum) {
            this.helpNum = helpNum;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSchool_information() {
            return school_information;
        }

        public void setSchool_information(String school_information) {
            this.school_information = school_information;
        }
    }
}
