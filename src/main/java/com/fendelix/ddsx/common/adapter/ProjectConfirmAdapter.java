/*
 * Binds one confirmation entry to a row: the nickname, a relationship label decoded from a code
 * string, the creation time, an optional description, and an avatar loaded by Glide with a
 * user-icon fallback.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.ProjectConfirmModel;

import java.util.List;

public class ProjectConfirmAdapter extends BaseQuickAdapter<ProjectConfirmModel.DataBeanX.DataBean, BaseViewHolder> {

    public ProjectConfirmAdapter(int layoutResId, @Nullable List<ProjectConfirmModel.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectConfirmModel.DataBeanX.DataBean item) {
        // Codes "1" to "7" map to fixed labels: relative, friend, neighbour, teacher, classmate,
        // volunteer and other. A null or any other code leaves the label empty, so "8" shows
        // nothing.
        String relationship = "";
        if (item.getRelationship() != null) {
            if (item.getRelationship().equals("1")) {
                relationship = "亲人";
            } else if (item.getRelationship().equals("2")) {
                relationship = "朋友";
            } else if (item.getRelationship().equals("3")) {
                relationship = "邻居";
            } else if (item.getRelationship().equals("4")) {
                relationship = "老师";
            } else if (item.getRelationship().equals("5")) {
                relationship = "同学";
            } else if (item.getRelationship().equals("6")) {
                relationship = "志愿者";
            } else if (item.getRelationship().equals("7")) {
                relationship = "其它";
            }
        }
        helper.setText(R.id.name, item.getNickname())
                .setText(R.id.relation, relationship)
                .setText(R.id.time, item.getCreated_at());
        // Both branches set the description's visibility, so a recycled row never keeps the
        // previous entry's text. Null and empty content are both hidden.
        if (item.getContent() != null && item.getContent().length() > 0) {
            helper.getView(R.id.desc).setVisibility(View.VISIBLE);
            helper.setText(R.id.desc, item.getContent());

        } else {
            helper.getView(R.id.desc).setVisibility(View.GONE);
        }
        // The user icon stands in while the avatar loads and when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.user_icon)
                .error(R.drawable.user_icon);
        Glide.with(mContext)
                .load(item.getHeadimgurl())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.image));

    }
}
