/*
 * Shows a volunteer's projects as rows with a type label, title, target and raised amounts, first
 * picture and a progress bar. The label is chosen from the project type constants, and the amounts
 * are shown as their raw strings with 元 appended. The progress percentage is computed from the
 * same two strings, so both must parse as numbers.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.VolunteerProjectDetailModel;

import java.util.List;

public class VolunteerProjectAdapter extends BaseQuickAdapter<VolunteerProjectDetailModel,BaseViewHolder> {
    public VolunteerProjectAdapter(int layoutResId, @Nullable List<VolunteerProjectDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerProjectDetailModel item) {
        // The label view is fetched directly because its visibility, not just its text, changes
        // per row.
        TextView textView = helper.getView(R.id.tv_volunteer_project_type);
        System.out.println("type"+item.getType());
        // Types 3 and 4 show the label with their text. Other types hide it, as a recycled row may
        // still show an earlier project's label.
        if(item.getType()==Config.PROJECT_TYPE_MORE){
            textView.setVisibility(View.VISIBLE);
            textView.setText("多对一助学");
        }else if(item.getType()==Config.PROJECT_TYPE_SINGLE){
            textView.setVisibility(View.VISIBLE);
            textView.setText("一对一助学");
        }else{
            textView.setVisibility(View.GONE);
        }
        // Amounts are shown as the model's raw strings followed by 元, without any formatting.
        helper.setText(R.id.tv_volunteer_project_title,item.getTitle())
                .setText(R.id.tv_volunteer_project_item_target_money,item.getTarget_amount()+"元")
                .setText(R.id.tv_volunteer_project_raised_money,item.getTotalMoney()+"元");

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        String url = "";
        // getImage1 must be non-null; an empty list leaves the URL empty.
        if (item.getImage1().size()>0){
            url = item.getImage1().get(0).getUrl();
        }

        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_volunteer_project_image));

        // Raised times 100 over target gives the percentage. Scaling by 100, casting to int and
        // integer-dividing by 100 truncates it: 1 of 3 gives 33.33, then 3333, then 33.
        // Double.parseDouble throws on a non-numeric amount, and nothing here catches it.
        helper.setProgress(R.id.pb_volunteer_project_progress,(int)(Double.parseDouble(item.getTotalMoney())*100/Double.parseDouble(item.getTarget_amount())*100)/100);


    }
}
