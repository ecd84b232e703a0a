/*
 * Shows one volunteer as a fixed-size vertical card, with a square cropped photo on top and a bold
 * one-line name below, both centered horizontally. init builds the two views once. onMeasure
 * forces the card's own size, and setData fills in the name and starts loading the photo.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.VolunteerDetailModel;

public class VolunteerItem extends LinearLayout {

    private final Context mContext;
    private TextView mVolunteerNameTextView;
    /**
     * mHeight and mWidth are written on every onMeasure call and read only there.
     */
    private int mHeight;
    private int mWidth;
    private ImageView mImageView;

    public VolunteerItem(Context context) {
        this(context, null);
    }

    public VolunteerItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolunteerItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The same size is used for width and height, so the photo is square and spans the full
        // item width set in onMeasure.
        int size = mContext.getResources().getDimensionPixelSize(R.dimen._90dp);
        mImageView = new ImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._10dp);
        addView(mImageView, layoutParams);

        mVolunteerNameTextView = new TextView(mContext);
        mVolunteerNameTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mVolunteerNameTextView.setTextColor(Color.BLACK);
        mVolunteerNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._15dp));
        mVolunteerNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        mVolunteerNameTextView.setLines(1);
        // The name is centered horizontally by the layout's gravity and sits _13dp below the
        // photo, which itself starts _10dp below the item's top.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._13dp);
        addView(mVolunteerNameTextView, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The item's size is fixed at _90dp wide and _150dp tall, whatever the parent offers, and
        // its children are measured within it, so a long name is ellipsized.
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen._150dp);
        mWidth = mContext.getResources().getDimensionPixelSize(R.dimen._90dp);
        // super runs with the forced exact specs, so LinearLayout measures the children inside the
        // fixed box rather than the parent's offer; setMeasuredDimension then sets the item's own
        // size from those same specs.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    /**
     * model must be non-null, because its getName and getVolunteer_img are read directly. The
     * placeholder shows while the photo loads, and the same drawable is shown if the load fails.
     */
    public void setData(VolunteerDetailModel model) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.news_default_img).error(R.drawable.news_default_img);
        mVolunteerNameTextView.setText(model.getName());
        Glide.with(mContext).load(model.getVolunteer_img()).apply(options).into(mImageView);
    }
}
