/*
 * Binds a news item to a list row: the author, a formatted date and the title as text, plus its
 * picture loaded by Glide and center-cropped into the thumbnail.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsItemModel, BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<NewsItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItemModel item) {
        helper.setText(R.id.tv_news_item_author, item.getAuthor())
                .setText(R.id.tv_news_item_time, StringUtils.formatTime(item.getDate()))
                .setText(R.id.tv_news_item_title, item.getTitle());

        // One default picture serves as both placeholder and error image, so a recycled row shows
        // it, not the previous item's picture, while loading or after a failed load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        Glide.with(mContext)
                .load(item.getImg())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_news_item_image));
    }
}
