/*
 * One page of volunteer projects. data reuses VolunteerProjectDetailModel for each entry, and
 * per_page gives the page size.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class VolunteerProjectModel {

    private List<VolunteerProjectDetailModel> data;
    private int per_page;

    public List<VolunteerProjectDetailModel> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }
}
