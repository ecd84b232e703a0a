/*
 * Binds withdrawal records: title, time and amount are shown as they are, and the numeric status
 * selects both a label and a colored dot drawable.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.EncashRecordModel;

import java.util.List;

public class EnchashmentRecordAdapter extends BaseQuickAdapter<EncashRecordModel.DataBean, BaseViewHolder> {
    public EnchashmentRecordAdapter(int layoutResId, @Nullable List<EncashRecordModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncashRecordModel.DataBean item) {
        // Upmoney is concatenated with an empty string, so the text overload of setText receives a
        // String.
        helper.setText(R.id.tv_enchashment_record_title, item.getTitle())
                .setText(R.id.tv_enchashment_record_time, item.getTime())
                .setText(R.id.tv_enchashment_record_money, item.getUpmoney() + "");

        // Statuses 1 and 3 share the red dot, 2 gets yellow and 4 gets green; a status outside 1–4
        // leaves an empty label and resource 0, which removes the dot's background.
        String status = "";
         int res = 0;
        switch (item.getStatus()) {
            case 1:
                status = "待审核";
                 res = R.drawable.red_point;
                break;
            case 2:
                status="待放款";
                 res = R.drawable.yellow_point;
                break;
            case 3:
                status = "未通过";
                 res = R.drawable.red_point;
                break;
            case 4:
                res = R.drawable.green_point;
                status = "已完成";
                break;
        }
        helper.setText(R.id.tv_enchashment_record_status, status)
                .setBackgroundRes(R.id.tv_enchashment_record_status_point, res);
    }
}
