// Stand-in for com.yanzhenjie:loading's LoadingView, which recyclerview-swipe's load-more footer
// inflates: three still dots in the colours given by setCircleColors.
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY};

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors = new int[]{color1, color2, color3};
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (getResources().getDisplayMetrics().density * 12);
        setMeasuredDimension(resolveSize(size * 3, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * The dots are drawn once and never animate, unlike the library's view, which keeps them
     * moving while it is shown.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 3f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, r, paint);
        }
    }
}
