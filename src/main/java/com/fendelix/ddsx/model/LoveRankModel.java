/*
 * Holds a page of rank rows plus per_page; each row has a moneys total, a nickname and a head
 * image url.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class LoveRankModel {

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
         * The amount stays a String; compare rows as numbers only after parsing.
         */
        private String moneys;
        private String nickname;
        private String headimgurl;

        public String getMoneys() {
            return moneys;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
