// Stand-in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter: picks each row's layout
// from its MultiItemEntity.getItemType() as registered with addItemType.
package com.chad.library.adapter.base;

import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getItemType(T item) {
        return item.getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        // A type never registered with addItemType gives layout 0 here; BRVAH returns its
        // not-found value, -404.
        return layouts.get(viewType);
    }
}
