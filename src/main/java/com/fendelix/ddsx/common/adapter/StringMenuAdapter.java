/*
 * Shows each string of a plain list in the menu_name text view of its row, the same view id the
 * province and town menu adapters fill.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;

import java.util.List;

public class StringMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StringMenuAdapter(int layoutResId, @Nullable List< String > data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.menu_name, item);
    }
}
