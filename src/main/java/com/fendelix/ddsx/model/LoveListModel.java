/*
 * Holds one page of entries plus per_page, the page size; each entry carries content, an amount,
 * an anonymity flag, a nickname, a head image url and a time.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class LoveListModel {

    private List<DataBean> data;
    private int per_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public static class DataBean {

        /**
         * Typed Object, so content may arrive in any shape; callers must check its type before
         * casting.
         */
        private Object content;
        private String money;
        /**
         * The anonymity flag is a String, not a boolean, so compare it as text.
         */
        private String isAnonymity;
        private String nickname;
        private String headimgurl;
        private String makedatetime;

        public Object getContent() {
            return content;
        }

        public String getMoney() {
            return money;
        }

        public String getIsAnonymity() {
            return isAnonymity;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getMakedatetime() {
            return makedatetime;
        }
    }
}
