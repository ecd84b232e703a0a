/*
 * Shows a volunteer as a row with name and portrait, the portrait loaded with Glide using the user
 * icon while loading and on failure.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.VolunteerDetailModel;

import java.util.List;

public class VolunteersItemAdapter extends BaseQuickAdapter<VolunteerDetailModel, BaseViewHolder> {
    public VolunteersItemAdapter(int layoutResId, @Nullable List<VolunteerDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerDetailModel item) {
        helper.setText(R.id.tv_volunteer_name, item.getName());

        // Unlike the project adapters, this one falls back to the user_icon drawable rather than
        // the news picture, and the URL is handed to Glide unchecked.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.user_icon)
                .error(R.drawable.user_icon);
        Glide.with(mContext).load(item.getVolunteer_img()
        ).apply(options).into((ImageView) helper.getView(R.id.iv_volunteer_image));
    }
}
