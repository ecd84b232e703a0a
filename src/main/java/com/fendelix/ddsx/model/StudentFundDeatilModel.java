package com.fendelix.ddsx.model;

import java.util.List;

public class StudentFundDeatilModel {

    private int id;
    private int status;
    private String title;
    private String money;
    private String name;
    private List<ImageBean> img;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public List<ImageBean> getImg() {
        return img;
    }
}
