/*
 * Holds one page of news records and per_page, the size of a page.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class NewsModel {

    private List<NewsItemModel> data;
    private int per_page;

    public List<NewsItemModel> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }
}
