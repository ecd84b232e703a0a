/*
 * Binds a project to a selectable row: title, volunteer name, aid-type label, first picture,
 * shortfall text, progress bar and a checkbox. Checking the box posts the project id as a string
 * on the default EventBus, so any subscriber there learns which project was picked. The adapter
 * itself keeps no selection state.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsRelationProjectAdapter extends BaseQuickAdapter<ProjectItemModel, BaseViewHolder> {


    public NewsRelationProjectAdapter(int layoutResId, @Nullable List<ProjectItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProjectItemModel item) {
        helper.setText(R.id.tv_volunteer_project_title, item.getTitle())
                .setText(R.id.tv_volunteer_project_raised_money, item.getVname());
        // The label is made visible first and hidden only in the fallback branch, so every bind
        // resets it for recycled rows. A type of 1 is treated like PROJECT_TYPE_MORE and gets the
        // many-to-one label.
        helper.setVisible(R.id.tv_tip, true);
        if (item.getType() == Config.PROJECT_TYPE_MORE || item.getType() == 1) {
            helper.setText(R.id.tv_tip, "多对一助学");

        } else if (item.getType() == Config.PROJECT_TYPE_SINGLE) {
            helper.setText(R.id.tv_tip, "一对一助学");
        } else {
            helper.setVisible(R.id.tv_tip, false);
        }
        RequestOptions imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        String url = "";
        // An empty picture list leaves the URL empty, and the row ends on the default picture.
        if (item.getImage1().size() > 0) {
            url = item.getImage1().get(0).getUrl();
        }
        Glide.with(mContext)
                .load(url)
                .apply(imageOptions)
                .into((ImageView) helper.getView(R.id.iv_volunteer_project_image));
        int progress;
        double residueMoney = 0;// 还差的钱
        // Progress is the truncated percentage, for example 300 of 1200 gives 30000 / 1200 = 25.
        // Any parse exception sets progress to 0 and leaves the shortfall at 0, which then shows
        // "已完成".
        try {
            double targetMoney = Double.valueOf(item.getTarget_amount());
            double currentMoney = Double.valueOf(item.getTotalMoney());
            residueMoney = targetMoney - currentMoney;
            double progressBar = currentMoney * 100;
            progress = (int) (progressBar / targetMoney);

        } catch (Exception e) {
            progress = 0;
        }
        if (residueMoney <= 0) {
            helper.setText(R.id.tv_volunteer_project_item_target_money, "已完成");
        } else {
            String detail = "还差" + StringUtils.formatDouble(residueMoney) + "元";
            SpannableString spannableString1 = new SpannableString(detail);
            spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "还差".length(),
                    detail.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_volunteer_project_item_target_money, spannableString1);
        }
        helper.setProgress(R.id.pb_volunteer_project_progress, progress);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // Each bind replaces the checkbox's single listener, so the listener always captures the
        // item now in this row. Unchecking the box posts nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EventBus.getDefault().post(item.getId() + "");
                }
            }
        });


    }
}
