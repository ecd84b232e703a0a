package com.fendelix.ddsx.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UserProjectModel {

    private List<DataBean> data;
    private int per_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public static class DataBean implements MultiItemEntity {

        private int all_type;
        private int type;
        private int id;
        private String target_amount;
        private String totalMoney;
        private String title;
        private String cityName;
        private String name;
        private String starttime;
        private String vname;
        private List<ImageBean> image1;
        private int status;
        private List<ImageBean> img;

        public int getAll_type() {
            return all_type;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getTarget_amount() {
            return target_amount;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTitle() {
            return title;
        }

        public String getCityName() {
            return cityName;
        }

        public String getName() {
            return name;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getVname() {
            return vname;
        }

        public List<ImageBean> getImage1() {
            return image1;
        }

        public int getStatus() {
            return status;
        }

        public List<ImageBean> getImg() {
            return img;
        }

        @Override
        public int getItemType() {
            return all_type;
        }
    }
}
