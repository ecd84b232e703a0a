package com.fendelix.ddsx.model;

public class UserInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int helpnum;
        private String totalMoney;
        private int loveintegral;
        private String headimgurl;
        private String nickname;

        public int getHelpnum() {
            return helpnum;
        }

        public void setHelpnum(int helpnum) {
            this.helpnum = helpnum;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getLoveintegral() {
            return loveintegral;
        }

        public void setLoveintegral(int loveintegral) {
            this.loveintegral = loveintegral;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
