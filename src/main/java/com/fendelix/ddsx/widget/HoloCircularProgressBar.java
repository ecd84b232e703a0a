/*
 * Draws a circular progress ring. The constructor gives both stroke paints the same 4 dp width and
 * their colours from resources. setProgress stores a fraction and asks for a redraw. onDraw first
 * lays a full grey oval, then a red arc over it that sweeps 360 times that fraction from the top.
 */
package com.fendelix.ddsx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.utils.SizeUtils;

/**
 * Progress ring: a grey track with a red arc growing clockwise from the top.
 */
public class HoloCircularProgressBar extends View {
    private Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private float mProgress;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int strokeWidth = SizeUtils.dip2px(context, 4);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(strokeWidth);
        mTrackPaint.setColor(context.getResources().getColor(R.color.gray_ccc));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setColor(context.getResources().getColor(R.color.theme_red));
    }

    /**
     * A fraction from 0 (empty) to 1 (full ring).
     */
    public void setProgress(float progress) {
        // invalidate schedules onDraw, which reads mProgress; without it the new value shows only
        // on the next unrelated redraw.
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval's box is the centred square of the smaller side, inset by half the stroke so
        // the stroke stays inside the view. With 100×80 and a 4 px stroke this gives (12, 2) to
        // (88, 78).
        float half = mTrackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        mRect.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawOval(mRect, mTrackPaint);
        // A start of -90 degrees is twelve o'clock. Progress 0.25 sweeps 90 degrees clockwise to
        // three o'clock; false leaves out lines to the centre.
        canvas.drawArc(mRect, -90, 360 * mProgress, false, mProgressPaint);
    }
}
