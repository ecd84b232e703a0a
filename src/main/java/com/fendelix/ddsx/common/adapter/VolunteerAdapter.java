/*
 * Shows each volunteer as a row with name, joined location, description, counts of published
 * projects and news items, and a centre-cropped picture loaded with Glide.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.VolunteerModel;

import java.util.List;

public class VolunteerAdapter extends BaseQuickAdapter<VolunteerModel.DataBean, BaseViewHolder> {
    public VolunteerAdapter(int layoutResId, @Nullable List<VolunteerModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerModel.DataBean item) {
        // Province, city and county are joined with no separator. Java string concatenation writes
        // a null part as the text "null". The counts are embedded as "已发布N个项目" and "已发布N篇资讯".
        helper.setText(R.id.tv_volunteer_item_name, item.getName())
                .setText(R.id.tv_volunteer_item_address, item.getProvice_name() + item.getCity_name() + item.getCounty_name())
                .setText(R.id.tv_volunteer_item_desc, item.getDescribe())
                .setText(R.id.bt_volunteer_item_project, "已发布" + item.getProject_num() + "个项目")
                .setText(R.id.bt_volunteer_item_news, "已发布" + item.getInformation_num() + "篇资讯");

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        // The picture URL is passed to Glide as is, with no empty or null check.
        String url = item.getVolunteer_img();

        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_volunteer_item_image));

    }
}
