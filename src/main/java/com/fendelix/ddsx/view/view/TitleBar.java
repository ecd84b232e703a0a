/*
 * Builds a white title bar in code, with a tappable back-arrow box in its top-start corner, a
 * centered title and a one-pixel divider along the bottom. Taps on the box are forwarded to an
 * OnBackClickListener set by the caller. setTitle changes the text at any time after construction.
 * onMeasure fixes the bar's own size from SizeUtils.getWidth and _44dp.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.utils.SizeUtils;

public class TitleBar extends FrameLayout {


    private final Context mContext;
    private TextView mTitleView;
    private OnBackClickListener onBackClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // The arrow is wrapped in a _44dp square container, so the touch target is larger than the
        // _10dp by _17dp icon; the click listener is on the container, not on the image.
        FrameLayout frameLayout = new FrameLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.ic_back_red);
        LayoutParams layoutParams = new LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen._10dp), mContext.getResources().getDimensionPixelSize(R.dimen._17dp));
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(imageView, layoutParams);
        addView(frameLayout, new LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen._44dp), mContext.getResources().getDimensionPixelSize(R.dimen._44dp)));
        frameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });

        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._18dp));
        mTitleView.setTextColor(mContext.getResources().getColor(R.color.black_333));
        mTitleView.setGravity(Gravity.CENTER);
        // Wrapped width with center gravity keeps the title centered across the whole bar,
        // regardless of where the back box sits.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mTitleView, layoutParams);
        View view = new View(mContext);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.divider));
        // The divider is one pixel tall, not one dp, and is added last, so it draws over the other
        // children along the bottom edge.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(view, layoutParams);

        setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children against the parent's specs. The bar's own size is then
        // replaced with values built from SizeUtils.getWidth and _44dp, whatever the parent
        // offered.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(SizeUtils.getWidth(mContext), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mContext.getResources().getDimensionPixelSize(R.dimen._44dp), MeasureSpec.EXACTLY));
    }

    /**
     * A later call replaces the earlier listener, and passing null turns the back action off.
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * resId must be a string resource id, which TextView resolves to text.
     */
    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }


}
