/*
 * Adapter for the county pick list: each row shows only the county name from the model in the
 * menu_name text view.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.CountyModel;

import java.util.List;

//菜单的适配器
public class CountyMenuAdapter extends BaseQuickAdapter<CountyModel.DataBean, BaseViewHolder> {
    public CountyMenuAdapter(int layoutResId, @Nullable List<CountyModel.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CountyModel.DataBean item) {
        // Reads county_name; the rest of the row binding matches the city menu.
        helper.setText(R.id.menu_name, item.getCounty_name());
    }

}
