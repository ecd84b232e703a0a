/*
 * Holds a page of the user's project rows plus per_page; each row extends ProjectItemModel and
 * reports all_type as its item type through MultiItemEntity, so a multi-type list adapter picks a
 * layout per row. The marked rows in UserMarkedModel reuse this same row class.
 */
package com.fendelix.ddsx.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UserProjectModel {

    private List<DataBean> data;
    private int per_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    /**
     * A project row of the user's own, with its row type (all_type), status and pictures.
     */
    public static class DataBean extends ProjectItemModel implements MultiItemEntity {

        private int all_type;
        private int status;
        private List<ImageBean> img;

        public int getAll_type() {
            return all_type;
        }

        public int getStatus() {
            return status;
        }

        public List<ImageBean> getImg() {
            return img;
        }

        @Override
        public int getItemType() {
            // all_type doubles as the view type; when unset it reads 0 and selects whatever layout
            // type 0 is bound to.
            return all_type;
        }
    }
}
