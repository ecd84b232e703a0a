/*
 * Draws a row of dot indicators for a ViewPager. The setters for count, gap, diameter and
 * drawables only take effect before setWithViewPager, which reads them once to create and place
 * the dots and to register a page listener. Selected positions wrap modulo the dot count, so a
 * pager with more pages than dots still maps onto them. On each selection the chosen dot gets the
 * focused drawable, and its two neighbours get the unfocused one, wrapping around at both ends.
 */
package com.fendelix.ddsx.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.utils.SizeUtils;

import java.util.ArrayList;

public class ViewPagerPoint extends RelativeLayout {

    /**
     * Gap between dots in dp; diameter below is also in dp.
     */
    private int mPointDis = 9;
    private int diameter = 7;
    private int dotOnfocusBackgroundResource;
    private int dotUnfocusBackgroundResource;
    private Context context;
    private ArrayList<ImageView> imageViews;
    private int width;
    private int pointWidth;
    private int pointDiameter;
    /**
     * Number of dots; 0 means the adapter's page count is used.
     */
    private int length;

    public ViewPagerPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setmPointDis(int mPointDis) {
        this.mPointDis = mPointDis;
    }

    public void setDiameter(int diameter) {
        this.diameter = diameter;
    }

    public void setDotUnfocusBackgroundResource(int dotUnfocusBackgroundResource) {
        this.dotUnfocusBackgroundResource = dotUnfocusBackgroundResource;
    }

    public void setDotOnfocusBackgroundResource(int dotOnfocusBackgroundResource) {
        this.dotOnfocusBackgroundResource = dotOnfocusBackgroundResource;
    }

    public void setWithViewPager(ViewPager viewPager) {

        // The step between dot origins is diameter plus gap: with the defaults, 7 + 9 = 16 dp, so
        // dot 3 sits 48 dp from the left.
        pointWidth = SizeUtils.dip2px(context, (diameter + mPointDis));
        pointDiameter = SizeUtils.dip2px(context, (diameter));
        if (length == 0) {
            // Needs the pager's adapter to be set before this call.
            length = viewPager.getAdapter().getCount();
        }
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < length; i++) {

            ImageView imageView = new ImageView(context);

            // Dot 0 starts as focused; a resource id of 0 means none was given, so the built-in
            // red and yellow drawables are used.
            if (dotOnfocusBackgroundResource == 0) {
                if (i == 0) imageView.setBackgroundResource(R.drawable.red_point);
                else {
                    imageView.setBackgroundResource(R.drawable.yellow_point);
                }
            } else {
                if (i == 0) imageView.setBackgroundResource(dotOnfocusBackgroundResource);
                else {
                    imageView.setBackgroundResource(dotUnfocusBackgroundResource == 0 ? R.drawable.yellow_point : dotUnfocusBackgroundResource);
                }
            }


            LayoutParams params = new LayoutParams(pointDiameter, pointDiameter);
            params.leftMargin = pointWidth * i;
            imageView.setLayoutParams(params);
            if (width == 0) {

                width = imageView.getMeasuredWidth();
            }

            addView(imageView);
            imageViews.add(imageView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // With fewer than two dots there is nothing to switch, and the neighbour lookups
                // below would go out of range.
                if (imageViews.size() < 2) {
                    return;
                }
                // For example, with 5 dots, page 7 selects dot 2.
                int index = position % imageViews.size();
                if (dotOnfocusBackgroundResource == 0) {
                    imageViews.get(index).setImageResource(R.drawable.red_point);
                } else {
                    imageViews.get(index).setImageResource(dotOnfocusBackgroundResource);
                }

                // At the first dot, its neighbours are the last dot and dot 1.
                if (index == 0) {
                    if (dotUnfocusBackgroundResource == 0) {
                        imageViews.get(imageViews.size() - 1).setImageResource(R.drawable.yellow_point);
                        imageViews.get(1).setImageResource(R.drawable.yellow_point);
                    } else {
                        imageViews.get(imageViews.size() - 1).setImageResource(dotUnfocusBackgroundResource);
                        imageViews.get(1).setImageResource(dotUnfocusBackgroundResource);
                    }
                } else if (index == imageViews.size() - 1) {
                    if (dotUnfocusBackgroundResource == 0) {
                        imageViews.get(index - 1).setImageResource(R.drawable.yellow_point);
                        imageViews.get(0).setImageResource(R.drawable.yellow_point);
                    } else {
                        imageViews.get(index - 1).setImageResource(dotUnfocusBackgroundResource);
                        imageViews.get(0).setImageResource(dotUnfocusBackgroundResource);
                    }
                } else {
                    // In the middle, both direct neighbours are reset to the unfocused drawable.
                    if (dotUnfocusBackgroundResource == 0) {
                        imageViews.get(index - 1).setImageResource(R.drawable.yellow_point);
                        imageViews.get(index + 1).setImageResource(R.drawable.yellow_point);
                    } else {
                        imageViews.get(index - 1).setImageResource(dotUnfocusBackgroundResource);
                        imageViews.get(index + 1).setImageResource(dotUnfocusBackgroundResource);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
