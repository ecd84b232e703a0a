/*
 * Lists a user's charity records as rows of title, points earned and end-of-payment time, with the
 * points taken as the whole part of each record's money string.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.UserCharityRecordModel;

import java.util.List;

/**
 * The single row layout is passed in by the caller, and the library supplies each record to
 * convert.
 */
public class UserPointsDetailAdapter extends BaseQuickAdapter<UserCharityRecordModel.DataBean, BaseViewHolder> {

    public UserPointsDetailAdapter(int layoutResId, @Nullable List<UserCharityRecordModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCharityRecordModel.DataBean item) {
        // Null, empty or values under 1 show 0 points. Otherwise the whole part is shown: "12.50"
        // and "12" show "12".
        if (item.getMoney()!=null && item.getMoney().length()>0 && Double.parseDouble(item.getMoney())>=1){
            // drop the decimal part, if any
            String points = String.valueOf((long) Double.parseDouble(item.getMoney()));
            // The money text must be numeric when non-empty, since Double.parseDouble throws
            // otherwise and nothing here catches it.
            helper.setText(R.id.title,item.getTitle())
                    .setText(R.id.point,points)
                    .setText(R.id.time,item.getEndpaytime());
        }else{
            // Title and time are set the same way as above; only the points text differs.
            helper.setText(R.id.title,item.getTitle())
                    .setText(R.id.point,"0")
                    .setText(R.id.time,item.getEndpaytime());
        }

    }
}
