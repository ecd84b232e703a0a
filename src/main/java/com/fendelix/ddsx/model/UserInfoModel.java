/*
 * Wraps one user summary: a help count, a total amount string, an integral count, a head image url
 * and a nickname.
 */
package com.fendelix.ddsx.model;

public class UserInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int helpnum;
        /**
         * totalMoney is a String while the two counts are ints; parse it before arithmetic.
         */
        private String totalMoney;
        private int loveintegral;
        private String headimgurl;
        private String nickname;

        public int getHelpnum() {
            return helpnum;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public int getLoveintegral() {
            return loveintegral;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
