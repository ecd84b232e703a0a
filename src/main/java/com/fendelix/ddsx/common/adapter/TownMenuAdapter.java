/*
 * Fills each row of a town menu with the item's town name, in the menu_name view that the other
 * menu adapters also fill.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.TownModel;

import java.util.List;

public class TownMenuAdapter  extends BaseQuickAdapter<TownModel.DataBean,BaseViewHolder> {

    public TownMenuAdapter(int layoutResId, @Nullable List<TownModel.DataBean > data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TownModel.DataBean item) {
        helper.setText(R.id.menu_name, item.getTown_name());
    }
}
