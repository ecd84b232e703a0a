package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling picker: offset rows are shown above and below the selected middle row, and the list
 * settles on a whole row after each drag or fling.
 */
public class WheelView extends ScrollView {
    private Context mContext;
    private LinearLayout mContainer;
    private List<String> mItems = new ArrayList<String>();
    private int mOffset = 1;
    private int mItemHeight;
    private int mLastScrollY;

    /**
     * Polls until scrolling has stopped, then snaps to the nearest row.
     */
    private final Runnable mSnapRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != mLastScrollY) {
                mLastScrollY = getScrollY();
                postDelayed(this, 50);
            } else {
                smoothScrollTo(0, Math.round(getScrollY() / (float) mItemHeight) * mItemHeight);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mItemHeight = SizeUtils.dip2px(context, 40);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    /**
     * Rows shown above and below the selection; call before setItems.
     */
    public void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    /**
     * Blank rows pad both ends so the first and last items can reach the middle.
     */
    public void setItems(List<String> items) {
        mItems = items;
        mContainer.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            addRow("");
        }
        for (String item : items) {
            addRow(item);
        }
        for (int i = 0; i < mOffset; i++) {
            addRow("");
        }
        scrollTo(0, 0);
        refreshRows();
    }

    private void addRow(String text) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(text);
        mContainer.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
    }

    /**
     * The selected row is dark, the others grey.
     */
    private void refreshRows() {
        int selected = getSelectedIndex();
        for (int i = 0; i < mItems.size(); i++) {
            ((TextView) mContainer.getChildAt(i + mOffset)).setTextColor(mContext.getResources()
                    .getColor(i == selected ? R.color.black_292929 : R.color.gray_aaa));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshRows();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mLastScrollY = -1;
            removeCallbacks(mSnapRunnable);
            postDelayed(mSnapRunnable, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Index into the list given to setItems, or -1 when it is empty.
     */
    public int getSelectedIndex() {
        if (mItems.isEmpty()) {
            return -1;
        }
        return Math.min(Math.round(getScrollY() / (float) mItemHeight), mItems.size() - 1);
    }

    public String getSelectedItem() {
        int index = getSelectedIndex();
        return index < 0 ? null : mItems.get(index);
    }
}
