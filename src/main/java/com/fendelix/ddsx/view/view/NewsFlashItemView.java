/*
 * Shows one news item as a shadowed card with an image, a title and a formatted date, inflated
 * from item_news_flash. onMeasure sizes the image to half the screen width minus 16dp, at a
 * 168:120 width-to-height ratio, before the normal measure runs. setData binds a NewsItemModel; a
 * null model hides the content but keeps its space.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.utils.StringUtils;
import com.lijiankun24.shadowlayout.ShadowLayout;

public class NewsFlashItemView extends ShadowLayout {

    private Context mContext;
    private ImageView mImageView;
    private TextView mTitleView;
    private TextView mDetailView;

    public NewsFlashItemView(Context context) {
        this(context, null);
    }

    public NewsFlashItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFlashItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setShadowColor(mContext.getResources().getColor(R.color.shadow_color));
        setShadowRadius(mContext.getResources().getDimensionPixelSize(R.dimen._5dp));
        setShadowDy(mContext.getResources().getDimensionPixelSize(R.dimen._2dp));
        // Inflating with this as root attaches the layout's views to this card, so findViewById
        // reaches them right afterwards.
        LayoutInflater.from(mContext).inflate(R.layout.item_news_flash, this);
        mImageView = findViewById(R.id.iv_img);
        mTitleView = findViewById(R.id.tv_title);
        mDetailView = findViewById(R.id.tv_detail);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: on a 1080px-wide screen where 16dp is 48px, the width is 540 - 48 = 492px, and
        // the height is 492 * 120 / 168 = 351.4, truncated to 351px.
        int width = getResources().getDisplayMetrics().widthPixels / 2 - mContext.getResources().getDimensionPixelSize(R.dimen._16dp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 1.0d * 120 / 168));
        // Set only when the size changes: setting params asks for another layout, which would come back here.
        if (mImageView.getLayoutParams().width != params.width || mImageView.getLayoutParams().height != params.height)
        mImageView.setLayoutParams(params);
        // Measured after the image's size is set, so the children take it on the first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setData(NewsItemModel newsItemModel) {
        // INVISIBLE rather than GONE keeps each child's space in layout; the image's click
        // listener is cleared as well.
        if (newsItemModel == null) {
            mImageView.setVisibility(INVISIBLE);
            mTitleView.setVisibility(INVISIBLE);
            mDetailView.setVisibility(INVISIBLE);
            mImageView.setOnClickListener(null);
            return;
        }
        mImageView.setVisibility(VISIBLE);
        mTitleView.setVisibility(VISIBLE);
        mDetailView.setVisibility(VISIBLE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);

        // Centre-crop fits the picture to the image size set in onMeasure; the default image shows
        // while loading and when loading fails.
        Glide.with(mContext).load(newsItemModel.getImg()).apply(options).into(mImageView);
        mTitleView.setText(newsItemModel.getTitle());

        // The date is passed through StringUtils.formatTime before it is shown.
        mDetailView.setText(StringUtils.formatTime(newsItemModel.getDate()));

    }
}
