/*
 * One banner entry: an addr string, a link and a display name, all read-only here.
 */
package com.fendelix.ddsx.model;

public class HomeBannerDetailModel {

    private String addr;
    private String banner_link;
    private String banner_name;

    public String getAddr() {
        return addr;
    }

    public String getBanner_link() {
        return banner_link;
    }

    public String getBanner_name() {
        return banner_name;
    }
}
