/*
 * Builds a 50dp-high section header row: a 20dp left icon, a bold title taking the free width, the
 * check_more text and a right arrow. init builds the four children once. The icon and title stay
 * empty until setImageRes and setTitleRes supply resource ids. The resource-id constructor calls
 * those setters after init, because init runs from the delegated constructor while mImageRes and
 * mTitleRes are still 0.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendelix.ddsx.R;

public class MainFragmentItemTitle extends LinearLayout {
    private Context mContext;
    private ImageView mLeftImageView;
    private TextView mTitleTextView;
    /**
     * Resource ids where 0 means none, so a 0 leaves the view as it was.
     */
    private int mImageRes;
    private int mTitleRes;
    private int mHeight;

    public MainFragmentItemTitle(Context context, int imageRes, int titleRes) {
        this(context, null);
        setImageRes(imageRes);
        setTitleRes(titleRes);
    }

    public MainFragmentItemTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainFragmentItemTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to 50dp whatever the parent asks; the width spec is passed through
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen._50dp);
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen._50dp);

        mLeftImageView = new ImageView(mContext);
        mLeftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen._20dp), mContext.getResources().getDimensionPixelSize(R.dimen._20dp));
        params.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen._17dp);
        // Always false during construction, since the field is still 0 here; the icon arrives
        // later through setImageRes.
        if (mImageRes != 0)
            mLeftImageView.setImageResource(mImageRes);
        addView(mLeftImageView, params);

        mTitleTextView = new TextView(mContext);
        // Weight 1 with 9dp margins gives the title all the width left after the icon, the
        // more-text and the arrow.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen._9dp);
        params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen._9dp);
        mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleTextView.setTextColor(mContext.getResources().getColor(R.color.black));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._20dp));
        addView(mTitleTextView, params);


        // Kept in locals only, because the more-text and the arrow never change after init.
        TextView moreTextView = new TextView(mContext);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._12dp));
        moreTextView.setText(R.string.check_more);
        addView(moreTextView, params);

        ImageView rightImageView = new ImageView(mContext);
        rightImageView.setImageResource(R.drawable.ic_right_theme);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen._10dp);
        addView(rightImageView, params);
    }

    /**
     * Passing 0 keeps the current icon rather than clearing it; the same holds for setTitleRes.
     */
    public void setImageRes(int imageRes) {
        this.mImageRes = imageRes;
        if (mImageRes != 0)
            mLeftImageView.setImageResource(mImageRes);
    }

    public void setTitleRes(int titleRes) {
        this.mTitleRes = titleRes;
        if (mTitleRes != 0)
            mTitleTextView.setText(mTitleRes);
    }
}
