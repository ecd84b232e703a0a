/*
 * Draws a white circle with a thin divider-coloured outline inside a square whose side is the
 * height the parent gives. onMeasure stores that height in mHeight, and onDraw takes the centre,
 * radius and bounds from it.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fendelix.ddsx.R;

public class MainPageCenterButton extends View {
    private Paint mPaint;
    private Paint mDividerPaint;
    private int mHeight;

    public MainPageCenterButton(Context context) {
        this(context, null);
    }

    public MainPageCenterButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageCenterButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.white));

        mDividerPaint=new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setColor(getResources().getColor(R.color.divider));
        mDividerPaint.setStyle(Paint.Style.STROKE);
        mDividerPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen._1dp));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width spec is ignored, and the view becomes a square of the height given by the
        // parent.
        mHeight=MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(mHeight,MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight,MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: for a 60px height the centre is (30,30) and the fill radius is 29, one
        // pixel inside the outline's bounds.
        canvas.drawCircle(mHeight/2,mHeight/2,mHeight/2-1,mPaint);
        // A full 360-degree sweep over the whole square draws the 1dp divider stroke on top of the
        // fill.
        canvas.drawArc(new RectF(0,0,mHeight,mHeight),0,360,true,mDividerPaint);
    }
}
