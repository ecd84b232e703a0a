package com.fendelix.ddsx.model;

import java.util.List;

public class ProjectModel {

    private List<ProjectItemModel> data;
    private int per_page;

    public List<ProjectItemModel> getData() {
        return data;
    }

    public void setData(List<ProjectItemModel> data) {
        this.data = data;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
