/*
 * List entry for a multi-type adapter, which reads getItemType to choose the layout, VIEW (1) or
 * BLANK (2), for each row.
 */
package com.fendelix.ddsx.model;

import android.support.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserCenterMultpleModel implements MultiItemEntity {
    public static final int VIEW = 1;
    public static final int BLANK = 2;

    private int itemType;
    public String title;
    @DrawableRes
    public int iconID;

    /**
     * itemType is stored unchecked; any other value passes through.
     */
    public UserCenterMultpleModel(int itemType, String title, int iconID) {
        this.itemType = itemType;
        this.title = title;
        this.iconID = iconID;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
