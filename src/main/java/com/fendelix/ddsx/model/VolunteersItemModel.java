/*
 * Wraps a list of VolunteerDetailModel records with no paging field, and data may be null.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class VolunteersItemModel {

    private List<VolunteerDetailModel> data;

    public List<VolunteerDetailModel> getData() {
        return data;
    }
}
