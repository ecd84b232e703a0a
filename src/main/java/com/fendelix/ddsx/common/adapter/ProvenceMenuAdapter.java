/*
 * Fills each row of a province menu with the item's province name, in the menu_name text view.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.ProvenceModel;

import java.util.List;

public class ProvenceMenuAdapter extends BaseQuickAdapter<ProvenceModel.DataBean, BaseViewHolder> {

    public ProvenceMenuAdapter(int layoutResId, @Nullable List<ProvenceModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvenceModel.DataBean item) {
        // Only the name is shown; no other field of the item reaches the row.
        helper.setText(R.id.menu_name, item.getProvice_name());
    }
}
