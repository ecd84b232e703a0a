/*
 * Binds each picture of a project detail to a row. It loads the picture's URL with Glide or, when
 * the URL is null, clears the view and shows the default picture directly.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.ImageBean;

import java.util.List;

public class ProjectDetailImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ProjectDetailImageAdapter(int layoutResId, @Nullable List<ImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // These options apply only on the non-null path, where one default picture serves as
        // placeholder and as error image for a URL that is set but fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        String url = item.getUrl();

        // A null URL starts no load for that row: a recycled row's earlier load is cleared and the
        // default picture shown instead.
        if (url != null) {

            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_detail_project_image));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_detail_project_image));
            // This is set after the clear, so the cancelled earlier request can no longer replace
            // the default picture.
            helper.setImageResource(R.id.iv_detail_project_image, R.drawable.news_default_img);
        }
    }
}
