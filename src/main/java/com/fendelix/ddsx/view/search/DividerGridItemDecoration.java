/*
 * Leaves a gap below every item in a RecyclerView, sized by the _15dp dimension resource, and
 * draws nothing in it.
 */
package com.fendelix.ddsx.view.search;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendelix.ddsx.R;

class DividerGridItemDecoration extends RecyclerView.ItemDecoration {


    private Context mContext;

    public DividerGridItemDecoration(Context context) {
        this.mContext = context;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom edge gets space; the size is read from resources on each call, in pixels
        // for the current screen density.
        outRect.set(0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen._15dp));
    }


}
