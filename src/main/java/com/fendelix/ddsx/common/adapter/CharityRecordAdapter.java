/*
 * Binds one donation record per row: it turns the numeric project type and state into Chinese
 * labels, then fills the type, status, end time, title, volunteer contact and amount views in one
 * chained call.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.UserCharityRecordModel;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.List;

public class CharityRecordAdapter extends BaseQuickAdapter<UserCharityRecordModel.DataBean, BaseViewHolder> {
    public CharityRecordAdapter(int layoutResId, @Nullable List<UserCharityRecordModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCharityRecordModel.DataBean item) {
        // Types 3 and 4 are the two relief kinds from Config; any other value is labelled as a
        // study-aid activity.
        String type="";
        if(item.getType()==Config.PROJECT_TYPE_MORE){
            type="多对一捐助";

        }else if(item.getType()==Config.PROJECT_TYPE_SINGLE){
            type="一对一捐助";
        }else {
            type="助学活动";
        }
        // Only states 2 to 5 have labels; any other state leaves the status text empty, which also
        // clears stale text on a recycled row.
        String status="";
        switch (item.getState()){
            case 2:
                status="进行中";
                break;
            case 3:
                status="已暂停";
                break;
            case 4:
                status="已筹满";
                break;
            case 5:
                status="未筹满结束";
                break;
        }
        // Money gets a yuan suffix, and the volunteer name and phone are joined by two spaces
        // after StringUtils.formatString; the title and volunteer views are registered for child
        // clicks, so taps reach the adapter's item-child click listener.
        helper.setText(R.id.tv_charity_type, type)
                .setText(R.id.tv_project_status,status)
                .setText(R.id.tv_charity_time,item.getEndpaytime())
        .setText(R.id.tv_project_name,item.getTitle())
        .setText(R.id.tv_volunteer_info, StringUtils.formatString(item.getVname())+"  "+StringUtils.formatString(item.getVmobile()))
        .setText(R.id.tv_charity_money,item.getMoney()+"元")
        .addOnClickListener(R.id.tv_project_name)
        .addOnClickListener(R.id.tv_volunteer_info);
    }
}
