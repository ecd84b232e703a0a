// Stand-in for the ShadowLayout library: a RelativeLayout padded by the shadow radius that draws
// a blurred rectangle in the shadow colour, shifted down by dy, behind its children.
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShadowLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius, dy;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stub reads no shadow attributes from the layout XML and has no horizontal offset, unlike
     * the library's view, which takes its colour, radius and offsets from attrs. Here radius and
     * dy start at 0, so no shadow shows until the setters are called.
     */
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setColor(0x33000000);
    }

    public void setShadowColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setShadowRadius(float radius) {
        this.radius = radius;
        paint.setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null);
        setPadding((int) radius, (int) radius, (int) radius, (int) (radius + dy));
    }

    public void setShadowDy(float dy) {
        this.dy = dy;
        setPadding((int) radius, (int) radius, (int) radius, (int) (radius + dy));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(radius, radius + dy, getWidth() - radius, getHeight() - radius, paint);
    }
}
