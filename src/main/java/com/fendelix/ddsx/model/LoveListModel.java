package com.fendelix.ddsx.model;

import java.util.List;

public class LoveListModel {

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

        private Object content;
        private String money;
        private String isAnonymity;
        private String nickname;
        private String headimgurl;
        private String makedatetime;

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getIsAnonymity() {
            return isAnonymity;
        }

        public void setIsAnonymity(String isAnonymity) {
            this.isAnonymity = isAnonymity;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getMakedatetime() {
            return makedatetime;
        }

        public void setMakedatetime(String makedatetime) {
            this.makedatetime = makedatetime;
        }
    }
}
