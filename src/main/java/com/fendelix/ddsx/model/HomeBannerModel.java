/*
 * Wraps the list of banner entries; getData is null when unset.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class HomeBannerModel {

    private List<HomeBannerDetailModel> data;

    public List<HomeBannerDetailModel> getData() {
        return data;
    }
}
