/*
 * Binds a confirmation entry to a row that shows only its avatar, loaded by Glide and
 * center-cropped into the image view.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.ProjectConfirmModel;

import java.util.List;

public class ProjectConfirmCircleImageAdapter extends BaseQuickAdapter<ProjectConfirmModel.DataBeanX.DataBean, BaseViewHolder> {

    public ProjectConfirmCircleImageAdapter(int layoutResId, @Nullable List<ProjectConfirmModel.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectConfirmModel.DataBeanX.DataBean item) {
        // The user icon serves as both placeholder and error image, covering loading as well as a
        // missing or failing avatar URL.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.user_icon)
                .error(R.drawable.user_icon);
        Glide.with(mContext)
                .load(item.getHeadimgurl())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_detail_volunteer_circle_image));
    }
}
