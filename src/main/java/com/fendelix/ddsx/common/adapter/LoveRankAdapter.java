/*
 * Binds one leaderboard row: the amount is enlarged and colored, the nickname and avatar are
 * shown, and the rank column uses medal images for the first three rows and a number for the rest.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.LoveRankModel;
import com.fendelix.ddsx.utils.SizeUtils;

import java.util.List;

public class LoveRankAdapter extends BaseQuickAdapter<LoveRankModel.DataBean, BaseViewHolder> {
    public LoveRankAdapter(int layoutResId, @Nullable List<LoveRankModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveRankModel.DataBean item) {
        // The rank is the item's index in the adapter data, found by indexOf on each bind rather
        // than taken from the holder, so it follows the order of the data list.
        int position = getData().indexOf(item);
        String money=item.getMoneys() + " 元";
        // For money 120 the text is "120 元" (5 characters); textSizeZoom receives 1.6 and the
        // range 0–4, and the color span below also ends at length − 1, leaving 元 out.
        SpannableString numberstr = SizeUtils.textSizeZoom(1.6f, money, 0, money.length() - 1);
        numberstr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)),
                0, numberstr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        helper.setText(R.id.money, numberstr)
                .setText(R.id.name, item.getNickname());
        if (position == 0) {
            // Rows 0–2 show a medal drawable with blank text, so no number is drawn over it.
            helper.getView(R.id.rank).setBackgroundResource(R.drawable.img_1);
            helper.setText(R.id.rank, "");
        } else if (position == 1) {
            helper.getView(R.id.rank).setBackgroundResource(R.drawable.img_2);
            helper.setText(R.id.rank, "");
        } else if (position == 2) {
            helper.getView(R.id.rank).setBackgroundResource(R.drawable.img_3);
            helper.setText(R.id.rank, "");
        } else {
            // Background resource 0 clears any medal left on a recycled view before the number is
            // shown.
            helper.getView(R.id.rank).setBackgroundResource(0);
            // rank numbers are 1-based, the first three are shown as images
            helper.setText(R.id.rank, "" + (position + 1));
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.user_icon)
                .error(R.drawable.user_icon);
        // The user icon stands in while the avatar loads and when loading fails.
        Glide.with(mContext).load(item.getHeadimgurl()).apply(options).into((ImageView) helper.getView(R.id.image));
    }
}
