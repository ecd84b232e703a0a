/*
 * RecyclerView decoration that leaves a gap below every item, sized by the _1dp dimension
 * resource, so the gap acts as a thin divider line.
 */
package com.fendelix.ddsx.common;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendelix.ddsx.R;

public class DividerLinearItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;

    public DividerLinearItemDecoration(Context c) {
        mContext = c;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set; the pixel size is read from resources on each call, so it
        // stays matched to screen density.
        outRect.set(0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen._1dp));
        super.getItemOffsets(outRect, view, parent, state);
    }
}
