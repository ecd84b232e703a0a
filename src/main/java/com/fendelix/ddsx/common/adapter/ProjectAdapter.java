/*
 * Binds a project to a list row: title, city, student, volunteer, start time, a target line with
 * the amount in red, a shortfall or completed line, the first picture and a progress bar. The
 * shortfall and the progress come from the two amount strings, parsed inside one try block.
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
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<ProjectItemModel, BaseViewHolder> {
    public ProjectAdapter(int layoutResId, @Nullable List<ProjectItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectItemModel item) {
        // progress is assigned on both paths. A parse failure gives 0 and leaves the shortfall at
        // 0. Otherwise, for example, 450 of 600 gives 45000 / 600 = 75, and over-funding can push
        // it past 100.
        int progress;
        double residueMoney = 0;// 还差的钱
        try {
            double targetMoney = Double.valueOf(item.getTarget_amount());
            double currentMoney = Double.valueOf(item.getTotalMoney());
            residueMoney = targetMoney - currentMoney;
            double progressBar = currentMoney * 100;
            progress = (int) (progressBar / targetMoney);
        } catch (Exception e) {
            progress = 0;
        }
        // Unlike the shortfall line, the target text uses the amount string exactly as received,
        // without formatDouble. The red span still skips the two-character prefix and the final 元.
        String targetDetail = "目标" + item.getTarget_amount() + "元";
        SpannableString spannableString = new SpannableString(targetDetail);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "目标".length(),
                targetDetail.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_location, StringUtils.formatString(item.getCityName()))
                .setText(R.id.tv_student_name, item.getName())
                .setText(R.id.tv_project_volunteer, item.getVname())
                .setText(R.id.tv_project_time, StringUtils.formatTime(item.getStarttime()))
                .setText(R.id.tv_project_target_detail, spannableString);
        // A remaining amount of zero or less shows "已完成"; otherwise "还差…元" is shown with the
        // number in red.
        if (residueMoney <= 0) {
            helper.setText(R.id.tv_project_detail, "已完成");
        } else {
            String detail = "还差" + StringUtils.formatDouble(residueMoney) + "元";
            SpannableString spannableString1 = new SpannableString(detail);
            spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "还差".length(),
                    detail.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_project_detail, spannableString1);

        }
        // centerInside fits the whole picture inside the view instead of cropping it to fill.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        // With no pictures the URL stays empty, and the row ends on the default picture.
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
