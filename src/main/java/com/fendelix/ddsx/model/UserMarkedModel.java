package com.fendelix.ddsx.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UserMarkedModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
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

            public int getType() {
                return type;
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
}
