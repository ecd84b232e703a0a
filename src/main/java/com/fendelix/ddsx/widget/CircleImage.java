/*
 * Clips the ImageView's drawing to a centred circle whose diameter is the view's smaller side, so
 * any part of the image outside it is not drawn.
 */
package com.fendelix.ddsx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside the largest circle centred in its bounds.
 */
public class CircleImage extends ImageView {
    private Path mPath = new Path();

    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so a resized view gets a new circle. For 200×100 the
        // centre is (100, 50) with radius 50.
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
