/*
 * Binds a user's own projects to rows that all use the item_search_detail layout, with the
 * holder's view type choosing how amounts and progress are shown. convert parses the target and
 * raised amounts once. It then fills the title, location, student, start time and volunteer texts
 * and sets or hides the tip label, and finally branches on view type. Type 1 derives remaining
 * amount and percentage from the parsed amounts, while types 2 and 3 derive them only from the
 * status flag. Image lists are null-checked before their first picture is read.
 */
package com.fendelix.ddsx.common.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.UserProjectModel;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.List;

public class UserProjectAdapter extends BaseMultiItemQuickAdapter<UserProjectModel.DataBean, BaseViewHolder> {

    /**
     * Only view types 1, 2 and 3 are registered, each with the same layout, so rows differ only in
     * how convert fills the shared views.
     */
    public UserProjectAdapter(List<UserProjectModel.DataBean> data) {
        super(data);
        addItemType(1, R.layout.item_search_detail);
        addItemType(2, R.layout.item_search_detail);
        addItemType(3, R.layout.item_search_detail);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, UserProjectModel.DataBean item) {

        // Centre-cropped images with one default picture for both loading and load failure.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        // Any of these left unassigned by a parse failure stays 0 for the branches below.
        double target = 0;
        double totalMoney = 0;
        double surplus = 0;
        int progress = 0;
        try {
            // A null or non-numeric amount throws here and lands in the empty catch. If only the
            // raised amount fails, target keeps its parsed value and surplus stays 0.
            target = Double.valueOf(item.getTarget_amount());
            totalMoney = Double.valueOf(item.getTotalMoney());
            surplus = target - totalMoney;
            // An exact match gives 100. Otherwise the percentage is truncated toward zero, e.g.
            // 250 raised of 400 gives 62, and 500 raised of 400 gives 125.
            if (totalMoney == target)
                progress = 100;
            else
                progress = (int) (totalMoney * 100 / target);
        } catch (Exception e) {
            // unparsable amounts: leave remaining amount and progress at 0
        }
        // Shared texts filled for every view type before the branch.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_location, StringUtils.formatString(item.getCityName()))
                .setText(R.id.tv_student_name, item.getName())
                .setText(R.id.tv_project_time, StringUtils.formatTime(item.getStarttime()))
                .setText(R.id.tv_project_volunteer, item.getVname());

        // Reset to visible first so a recycled holder hidden by an earlier row shows the label
        // again.
        helper.setVisible(R.id.tv_tip, true);
        // A raw type of 1 is labelled like Config.PROJECT_TYPE_MORE.
        if (item.getType() == Config.PROJECT_TYPE_MORE || item.getType() == 1) {
            helper.setText(R.id.tv_tip, "多对一助学");
        } else if (item.getType() == Config.PROJECT_TYPE_SINGLE) {
            helper.setText(R.id.tv_tip, "一对一助学");
        } else {
            helper.setVisible(R.id.tv_tip, false);
        }
        // Uses the holder's view type, not item.getType(), which only drives the tip label.
        switch (helper.getItemViewType()) {
            case 1:
                String targetText = "目标" + StringUtils.formatDouble(target) + "元";
                SpannableString mSpannableString = new SpannableString(targetText);
                // Red covers the number between the two-character 目标 prefix and the trailing 元. In
                // "目标1200元" (length 7) that is indexes 2 to 6, "1200".
                mSpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "目标".length(), targetText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_project_target_detail, mSpannableString);
                // 已完成 when raised reaches or passes the target, or the amounts failed to parse.
                if (surplus <= 0) {
                    helper.setText(R.id.tv_project_detail, "已完成");
                } else {
                    // Colours only the number between 还差 and 元, the same way as the target text.
                    String lastText = "还差" + StringUtils.formatDouble(surplus) + "元";
                    SpannableString spannableString = new SpannableString(lastText);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "还差".length(), lastText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_project_detail, spannableString);
                }
                String url1 = "";
                // An empty or null list leaves the URL as an empty string.
                if (item.getImage1() != null && item.getImage1().size() > 0) {
                    url1 = item.getImage1().get(0).getUrl();
                }
                Glide.with(mContext).load(url1).apply(options).into((ImageView) helper.getView(R.id.iv_main));
                // Percentage from before the switch, or 0 if parsing failed.
                helper.setProgress(R.id.progress, progress);
                break;
            case 2:
                // The raised total is not used here. Status 1 with target 800 reads 还差800元 with
                // the bar at 100. Any other status reads 已完成 with the bar at 0.
                double money = 0;
                if (item.getStatus() == 1) {
                    money = target;
                }
                String targetTextNew = "目标" + StringUtils.formatDouble(target) + "元";
                SpannableString mSpannableStringNew = new SpannableString(targetTextNew);
                mSpannableStringNew.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "目标".length(), targetTextNew.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_project_target_detail, mSpannableStringNew);
                if (money == 0) {
                    helper.setText(R.id.tv_project_detail, "已完成");
                } else {
                    String lastText = "还差" + StringUtils.formatDouble(money) + "元";
                    SpannableString spannableString = new SpannableString(lastText);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "还差".length(), lastText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_project_detail, spannableString);
                }
                String url = "";
                // Types 2 and 3 read their picture from getImg rather than getImage1.
                if (item.getImg() != null && item.getImg().size() > 0) {
                    url = item.getImg().get(0).getUrl();
                }
                Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_main));
                helper.setProgress(R.id.progress, item.getStatus() == 1 ? 100 : 0);
                break;
            case 3:
                // Same status-only logic as type 2, with its own copy of the span and image code.
                double moneyNew = 0;
                if (item.getStatus() == 1) {
                    moneyNew = target;
                }
                String targetTextCredit = "目标" + StringUtils.formatDouble(target) + "元";
                SpannableString spannableStringCredit = new SpannableString(targetTextCredit);
                spannableStringCredit.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "目标".length(), targetTextCredit.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_project_target_detail, spannableStringCredit);
                if (moneyNew == 0) {
                    helper.setText(R.id.tv_project_detail, "已完成");
                } else {
                    String lastText = "还差" + StringUtils.formatDouble(moneyNew) + "元";
                    SpannableString spannableString = new SpannableString(lastText);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "还差".length(), lastText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_project_detail, spannableString);
                }
                String urlNew = "";
                if (item.getImg() != null && item.getImg().size() > 0) {
                    urlNew = item.getImg().get(0).getUrl();
                }
                Glide.with(mContext).load(urlNew).apply(options).into((ImageView) helper.getView(R.id.iv_main));
                helper.setProgress(R.id.progress, item.getStatus() == 1 ? 100 : 0);
                break;
        }
    }
}
