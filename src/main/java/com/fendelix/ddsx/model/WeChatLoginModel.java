/*
 * Holds the data block of a WeChat login reply: the mobile, token, headimgurl, nickname and openid
 * strings, each read through a getter.
 */
package com.fendelix.ddsx.model;

public class WeChatLoginModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any string absent from the reply stays null.
     */
    public static class DataBean {

        private String mobile;
        private String token;
        private String headimgurl;
        private String nickname;
        private String openid;

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }
    }
}
