/*
 * Binds a student loan application to a list row, using the same project-card view ids as the fund
 * adapter with shorter captions for amount, status and institution. The status value picks the
 * status text and whether the progress bar is full.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.StudentLoanDetailModel;

import java.util.List;

public class StudentLoanAdapter extends BaseQuickAdapter<StudentLoanDetailModel, BaseViewHolder> {
    public StudentLoanAdapter(int layoutResId, @Nullable List<StudentLoanDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentLoanDetailModel item) {
        // Status 0 is under review and 1 is approved; any other status, including unknown codes,
        // shows rejected.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_project_item_donated_money, "审核中");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_project_item_donated_money, "已通过");
        } else {
            helper.setText(R.id.tv_project_item_donated_money, "未通过");
        }
        helper.setText(R.id.tv_project_item_title, item.getTitle())
                .setText(R.id.tv_project_item_target_money, item.getMoney())
                .setText(R.id.tv_project_item_volunteer_name, item.getName())
                .setText(R.id.tv_target_money_title, "金额")
                .setText(R.id.tv_donate_title, "状态")
                .setText(R.id.tv_volunteer_title, "机构");
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);
        // An empty picture list leaves the URL empty, and the row ends on the default picture.
        String imageUrl = "";
        if (item.getImg().size() > 0) {
            imageUrl = item.getImg().get(0).getUrl();
        }
        Glide.with(mContext)
                .load(imageUrl)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_project_item_image));
        // The bar is full only for approved status 1 and empty for every other status.
        helper.setProgress(R.id.pb_project_item_progress, item.getStatus() == 1 ? 100 : 0);
    }
}
