/*
 * Binds one funding project to a list row: an aid-type label, the title, city, student, start time
 * and volunteer texts, a target line and a shortfall line with their amounts in red, the first
 * picture, and a progress bar. The two amount strings are parsed once inside a try block, and the
 * target, shortfall and progress all come from that parse. If parsing throws, whatever was
 * assigned before the failure is kept, and anything not yet assigned stays at zero.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.List;

public class NewsAboutProjectAdapter extends BaseQuickAdapter<ProjectItemModel, BaseViewHolder> {

    public NewsAboutProjectAdapter(int layoutResId, @Nullable List<ProjectItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectItemModel item) {
        // Every branch sets the label's visibility, shown with text or GONE, so a recycled row
        // never keeps a label from an earlier project type.
        TextView textView = helper.getView(R.id.tv_tip);
        if (item.getType() == Config.PROJECT_TYPE_MORE) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("多对一助学");
        } else if (item.getType() == Config.PROJECT_TYPE_SINGLE) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("一对一助学");
        } else {
            textView.setVisibility(View.GONE);
        }
        // These start at zero so they still hold values if parsing throws; the catch is empty and
        // the row is drawn with whatever they hold.
        int progress = 0;
        double targetMoney = 0;
        double residueMoney = 0;// 还差的钱
        try {
            targetMoney = Double.valueOf(item.getTarget_amount());
            double currentMoney = Double.valueOf(item.getTotalMoney());
            residueMoney = targetMoney - currentMoney;
            // An exact match is forced to 100; otherwise the percentage is truncated. For example,
            // 250 raised of 1000 gives 25000 / 1000 = 25, 999.5 of 1000 gives 99, and over-funding
            // such as 1200 of 1000 gives 120.
            if (currentMoney == targetMoney) {
                progress = 100;
            } else {
                double progressBar = currentMoney * 100;
                progress = (int) (progressBar / targetMoney);
            }

        } catch (Exception e) {

        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_location, StringUtils.formatString(item.getCityName()))
                .setText(R.id.tv_student_name, item.getName())
                .setText(R.id.tv_project_time, StringUtils.formatTime(item.getStarttime()))
                .setText(R.id.tv_project_volunteer, item.getVname());
        // The red span runs from just after the two-character prefix to just before the final 元,
        // so only the number is coloured. If formatDouble gives "1000", the text "目标1000元" has
        // length 7 and the span covers indices 2 to 6, which is "1000".
        String targetDetail = "目标" + StringUtils.formatDouble(targetMoney) + "元";
        SpannableString spannableString = new SpannableString(targetDetail);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "目标".length(),
                targetDetail.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_project_target_detail, spannableString);
        // A remaining amount of zero or less shows "已完成" instead of the amount.
        if (residueMoney <= 0) {
            helper.setText(R.id.tv_project_detail, "已完成");
        } else {
            // The same span rule as the target line applies: the "还差" prefix and the trailing 元
            // keep the default colour.
            String detail = "还差" + StringUtils.formatDouble(residueMoney) + "元";
            SpannableString spannableString1 = new SpannableString(detail);
            spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "还差".length(),
                    detail.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_project_detail, spannableString1);
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        // With an empty picture list the URL stays empty, and the row ends on the default picture
        // that serves as both placeholder and error image.
        String imageUrl = "";
        if (item.getImage1().size() > 0) {
            imageUrl = item.getImage1().get(0).getUrl();
        }
        Glide.with(mContext)
                .load(imageUrl)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_main));
        helper.setProgress(R.id.progress, progress);
    }
}
