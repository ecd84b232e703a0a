/*
 * Pairs a display title with an integer icon id, both public.
 */
package com.fendelix.ddsx.model;

public class UserCenterModel {
    public String title;
    public int iconID;

    public UserCenterModel(String title, int iconID) {
        this.title = title;
        this.iconID = iconID;
    }
}
