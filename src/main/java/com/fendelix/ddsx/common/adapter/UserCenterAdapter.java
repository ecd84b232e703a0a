/*
 * Builds a user-centre list from mixed rows. An item of type 1 inflates an entry layout with a
 * title and an icon; an item of type 2 inflates a blank layout.
 */
package com.fendelix.ddsx.common.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.UserCenterMultpleModel;

import java.util.List;

public class UserCenterAdapter extends BaseMultiItemQuickAdapter<UserCenterMultpleModel,BaseViewHolder> {

    public UserCenterAdapter(List< UserCenterMultpleModel > data) {
        super(data);
        addItemType(1,R.layout.item_user_center);
        addItemType(2,R.layout.item_blank);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, UserCenterMultpleModel item) {
        // Only type 1 rows are filled; type 2 rows keep the blank layout as inflated, with nothing
        // to bind.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_user_center_title, item.title)
                    .setImageResource(R.id.iv_user_center_icon, item.iconID);
        }
    }
}
