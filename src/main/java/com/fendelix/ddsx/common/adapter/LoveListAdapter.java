/*
 * Binds one donor row: an optional message, the donated amount with the number colored, and either
 * the donor's nickname and avatar or an anonymous name with a fixed avatar.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.LoveListModel;

import java.util.List;

public class LoveListAdapter extends BaseQuickAdapter<LoveListModel.DataBean, BaseViewHolder> {
    public LoveListAdapter(int layoutResId, @Nullable List<LoveListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveListModel.DataBean item) {
        //寄语
        if (item.getContent() != null && item.getContent().toString().length() > 0) {
            // Reached only for non-null content with non-empty text; setVisible(true) is needed
            // because a recycled row may have been hidden.
            helper.setVisible(R.id.rl_content, true);
            helper.setText(R.id.content, item.getContent().toString());
        } else {
            // Uses GONE rather than invisible, so a row without a message takes no space for it.
            helper.getView(R.id.rl_content).setVisibility(View.GONE);
        }
        //金额
        SpannableString spanText = new SpannableString("捐款金额：" + item.getMoney() + " 元");
        // The prefix 捐款金额： is 5 characters, so the span runs from 5 to length − 1, coloring the
        // amount and the trailing space but not 元; e.g. money 50 gives a 9-character string and a
        // span over [5, 8).
        spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)),
                5, spanText.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //捐款人信息
        if(item.getIsAnonymity().equals("1")){
            // Anonymity is flagged by the string "1"; equals is called on getIsAnonymity()
            // directly, so that value must not be null.
            helper.setText(R.id.name,"匿名用户");
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.user_icon)
                    .error(R.drawable.user_icon);
            Glide.with(mContext).load("https://testapi.charity.example/touxiang.jpg").apply(options).into((ImageView) helper.getView(R.id.image));
        }else{
            // Any other flag value shows the real nickname and loads the donor's headimgurl, with
            // the user icon as placeholder and error image.
            helper.setText(R.id.name, item.getNickname());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.user_icon)
                    .error(R.drawable.user_icon);
            Glide.with(mContext).load(item.getHeadimgurl()).apply(options).into((ImageView) helper.getView(R.id.image));
        }
        // The colored SpannableString is set as the money text, and the time comes straight from
        // makedatetime.
        helper.setText(R.id.time, item.getMakedatetime())
                .setText(R.id.money, spanText);

    }


}
