/*
 * Holds one page of project rows and per_page, the size of a page.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class ProjectModel {

    private List<ProjectItemModel> data;
    private int per_page;

    public List<ProjectItemModel> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }
}
