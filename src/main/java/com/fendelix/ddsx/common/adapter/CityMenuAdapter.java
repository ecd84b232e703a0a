/*
 * Adapter for the city pick list: each row shows only the city name from the model in the
 * menu_name text view.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.CityModel;

import java.util.List;

//菜单的适配器
public class CityMenuAdapter extends BaseQuickAdapter<CityModel.DataBean, BaseViewHolder> {
    public CityMenuAdapter(int layoutResId, @Nullable List<CityModel.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CityModel.DataBean item) {
        // Uses the same menu_name view id as the county menu, so both lists can share one row
        // layout.
        helper.setText(R.id.menu_name, item.getCity_name());
    }

}
