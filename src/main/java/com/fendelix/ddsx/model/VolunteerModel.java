package com.fendelix.ddsx.model;

import java.util.List;

public class VolunteerModel {

    private List<DataBean> data;
    private int per_page;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String describe;
        private String provice_name;
        private String city_name;
        private String county_name;
        private String town_name;
        private String addr;
        private int project_num;
        private int information_num;
        private String volunteer_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getProvice_name() {
            return provice_name;
        }

        public void setProvice_name(String provice_name) {
            this.provice_name = provice_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name;
        }

        public String getTown_name() {
            return town_name;
        }

        public void setTown_name(String town_name) {
            this.town_name = town_name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getProject_num() {
            return project_num;
        }

        public void setProject_num(int project_num) {
            this.project_num = project_num;
        }

        public int getInformation_num() {
            return information_num;
        }

        public void setInformation_num(int information_num) {
            this.information_num = information_num;
        }

        public String getVolunteer_img() {
            return volunteer_img;
        }

        public void setVolunteer_img(String volunteer_img) {
            this.volunteer_img = volunteer_img;
        }
    }
}
