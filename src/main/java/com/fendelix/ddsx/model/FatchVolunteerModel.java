package com.fendelix.ddsx.model;

import java.io.Serializable;
import java.util.List;

public class FatchVolunteerModel {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private int status;
        private String open_bank;
        private String name;
        private String email;
        private String qq;
        private String volunteer_img;
        private List<ImageBean> id_img;
        private String provice_name;
        private String city_name;
        private String county_name;
        private String town_name;
        private String describe;
        private String work;
        private String allAddress;
        private String addr;
        private String provice;
        private String city;
        private String county;
        private String town;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getVolunteer_img() {
            return volunteer_img;
        }

        public void setVolunteer_img(String volunteer_img) {
            this.volunteer_img = volunteer_img;
        }

        public List<ImageBean> getId_img() {
            return id_img;
        }

        public void setId_img(List<ImageBean> id_img) {
            this.id_img = id_img;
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

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getAllAddress() {
            return allAddress;
        }

        public void setAllAddress(String allAddress) {
            this.allAddress = allAddress;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getProvice() {
            return provice;
        }

        public void setProvice(String provice) {
            this.provice = provice;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }
}
