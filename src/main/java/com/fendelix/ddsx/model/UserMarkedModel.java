package com.fendelix.ddsx.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UserMarkedModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements MultiItemEntity {

            private int all_type;
            private int id;
            private String target_amount;
            private String totalMoney;
            private String title;
            private String cityName;
            private String name;
            private String starttime;
            private String vname;
            private int type;
            private List<ImageBean> image1;
            private int status;
            private List<ImageBean> img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTarget_amount() {
                return target_amount;
            }

            public void setTarget_amount(String target_amount) {
                this.target_amount = target_amount;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getVname() {
                return vname;
            }

            public void setVname(String vname) {
                this.vname = vname;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<ImageBean> getImage1() {
                return image1;
            }

            public void setImage1(List<ImageBean> image1) {
                this.image1 = image1;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<ImageBean> getImg() {
                return img;
            }

            public void setImg(List<ImageBean> img) {
                this.img = img;
            }

            @Override
            public int getItemType() {
                return all_type;
            }
        }
    }
}
