/*
 * Shows four news items by inflating root_news_flash into this layout and giving one model to each
 * of the four NewsFlashItemView children it finds by id. setData fills them in slot order, and
 * tapping any whole item opens NewsDetailActivity for that item's model.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;

import java.util.List;

public class NewsFlashViewSecond extends LinearLayout {

    private final Context mContext;
    private NewsFlashItemView[] views = new NewsFlashItemView[4];
    private List<NewsItemModel> models;

    public NewsFlashViewSecond(Context context) {
        this(context, null);
    }

    public NewsFlashViewSecond(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFlashViewSecond(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them; each cast throws ClassCastException if the view
        // behind that id is not a NewsFlashItemView.
        LayoutInflater.from(mContext).inflate(R.layout.root_news_flash, this, true);
        views[0] = (NewsFlashItemView) findViewById(R.id.rl_one);
        views[1] = (NewsFlashItemView) findViewById(R.id.rl_two);
        views[2] = (NewsFlashItemView) findViewById(R.id.rl_three);
        views[3] = (NewsFlashItemView) findViewById(R.id.rl_four);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(List<NewsItemModel> models) {
        this.models = models;
        // Needs at least four entries or get throws. Every slot gets a listener that captures its
        // own model, null included, and sends it under the "data" extra.
        for (int i = 0; i < 4; i++) {
            final NewsItemModel model = models.get(i);
            views[i].setData(model);
            views[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("data", model);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns the list reference last passed to setData, or null before the first call.
     */
    public List<NewsItemModel> getModels() {
        return models;
    }
}
