package com.fendelix.ddsx.model;

import java.util.List;

public class VolunteerProjectModel {

    private List<VolunteerProjectDetailModel> data;
    private int per_page;

    public List<VolunteerProjectDetailModel> getData() {
        return data;
    }

    public void setData(List<VolunteerProjectDetailModel> data) {
        this.data = data;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
