/*
 * One project list row with id, type, target and total amounts, title, city name, two names, a
 * start time and a list of images.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class ProjectItemModel {

    private int id;
    private int type;
    /**
     * Both amounts are Strings; parse them before comparing, since text order puts 900 after 1000.
     */
    private String target_amount;
    private String totalMoney;
    private String title;
    private String cityName;
    private String name;
    private String vname;
    private String starttime;
    /**
     * Null when absent; check before indexing.
     */
    private List<ImageBean> image1;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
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

    public String getVname() {
        return vname;
    }

    public String getStarttime() {
        return starttime;
    }

    public List<ImageBean> getImage1() {
        return image1;
    }
}
