/*
 * GridView whose height grows to fit every row rather than scrolling within a bounded height.
 */
package com.fendelix.ddsx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public MyGridView(Context context){
        super(context);
    }
    public MyGridView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    //通过测量重新设置高度
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Shifting right by 2 keeps the value inside MeasureSpec's size bits, as the top two bits
        // hold the mode; with AT_MOST and this limit the grid takes all the height its rows need.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
