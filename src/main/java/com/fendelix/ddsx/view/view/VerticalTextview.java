/*
 * Cycles a list of strings through the two TextViews that makeView supplies to the switcher. A
 * self-reposting runnable advances mCurrentIndex, writes the next line into the hidden child and
 * calls showNext, which plays the slide animations built by setAnimTime. Scrolling stops when the
 * view leaves the window, and a click reports the index of the line on screen.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fendelix.ddsx.R;

import java.util.ArrayList;

/**
 * One-line headline ticker: each line stays for the still time, then slides up and the next one
 * comes in from below, looping over the list.
 */
public class VerticalTextview extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private Context mContext;
    private ArrayList<String> mTextList = new ArrayList<String>();
    /**
     * -1 means no line has been shown yet; clicks are ignored in that state.
     */
    private int mCurrentIndex = -1;
    private long mStillTime = 3000;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTextList.size() > 0) {
                // Example: with three lines the index runs -1, 0, 1, 2, 0, wrapping by the list
                // size.
                mCurrentIndex = (mCurrentIndex + 1) % mTextList.size();
                ((TextView) getChildAt(getDisplayedChild() == 0 ? 1 : 0)).setText(mTextList.get(mCurrentIndex));
                showNext();
            }
            // Reposting even with an empty list keeps the loop alive, so lines set later appear on
            // the next tick. A new still time applies from the following post.
            postDelayed(this, mStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The switcher calls makeView for its two children as soon as the factory is set, before
        // any text exists.
        setFactory(this);
        // 300 ms is the default slide; setAnimTime can replace it later, and the still time
        // defaults to 3000 ms.
        setAnimTime(300);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mCurrentIndex >= 0) {
                    mOnItemClickListener.onItemClick(mCurrentIndex);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(mContext.getResources().getColor(R.color.black_292929));
        return textView;
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The incoming line starts one full height below and moves to 0, and the outgoing line
        // moves from 0 to one height above, so both slide up together.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the lines; the next startAutoScroll begins again at the first one.
     */
    public void setTextList(ArrayList<String> textList) {
        mTextList.clear();
        // Copying into the internal list means later edits to the caller's list have no effect.
        mTextList.addAll(textList);
        mCurrentIndex = -1;
    }

    /**
     * Shows the first line at once. Calling it again restarts the loop instead of adding a second.
     */
    public void startAutoScroll() {
        removeCallbacks(mScrollRunnable);
        post(mScrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the runnable would keep reposting after the view is gone. A reattached view
        // stays still until startAutoScroll is called again.
        removeCallbacks(mScrollRunnable);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
