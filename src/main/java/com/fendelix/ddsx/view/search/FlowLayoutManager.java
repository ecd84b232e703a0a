/*
 * Lays out all adapter items on each pass. Views are scrapped, then re-added in order, measured
 * with their margins, and packed into rows; each row is as tall as its tallest item. Every item is
 * attached at once, and rows off screen are not recycled.
 */
package com.fendelix.ddsx.view.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new row when the next one does not fit. It does not
 * scroll; with autoMeasure the RecyclerView can wrap its height around the rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private boolean mAutoMeasure;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        mAutoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return mAutoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets each pass rebuild the layout from scratch while reusing the old
        // views.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // Margins are added because layoutDecoratedWithMargins below expects a rectangle that
            // includes them.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            width += params.leftMargin + params.rightMargin;
            height += params.topMargin + params.bottomMargin;
            // Example: width 300, no padding, items 120 wide. Two fit at x 0 and 120; the third
            // would end at 360, so it moves to a new row. The left check places a first item wider
            // than the row instead of starting an empty row.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            left += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
