/*
 * Wraps one LoveProjectItem in a ShadowLayout so the card gets a drop shadow. init sets the shadow
 * colour, a 5dp radius and a 2dp vertical offset, then adds the card centred. setData passes the
 * model straight through to the card.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.lijiankun24.shadowlayout.ShadowLayout;

public class LoveProjectItemShadow extends ShadowLayout {
    private Context mContext;
    private LoveProjectItem loveProjectItem;

    public LoveProjectItemShadow(@NonNull Context context) {
        this(context, null);
    }

    public LoveProjectItemShadow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveProjectItemShadow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setShadowColor(mContext.getResources().getColor(R.color.shadow_color));
        setShadowRadius(mContext.getResources().getDimensionPixelSize(R.dimen._5dp));
        setShadowDy(mContext.getResources().getDimensionPixelSize(R.dimen._2dp));
        // WRAP_CONTENT lets the card's own fixed 145dp by 165dp size stand, and CENTER_IN_PARENT
        // centres it.
        loveProjectItem = new LoveProjectItem(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(loveProjectItem, params);
    }

    public void setData(ProjectItemModel projectItemModel) {
        loveProjectItem.setData(projectItemModel);
    }

}
