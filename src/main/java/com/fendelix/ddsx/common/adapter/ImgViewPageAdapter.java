/*
 * Pager adapter over a fixed list of ImageViews: each page's view doubles as its key, and it is
 * added to the container when shown and removed when destroyed.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImgViewPageAdapter extends PagerAdapter {

    protected List<ImageView> list;

    public ImgViewPageAdapter(List<ImageView> list){
        this.list=list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view from the list can have only one parent, so destroyItem must remove it before the
        // pager requests that page again.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
