/*
 * Shows up to four news items in a two-by-two grid of white cards, each with a cropped image, a
 * bold one-line title and a time line. The constructors build all sixteen child views once in
 * init. onMeasure sizes them from the screen width rather than from the space the parent offers.
 * onLayout places slot i in column i % 2 and row i / 2. setData fills the slots from a list, hides
 * empty ones and makes each filled image open NewsDetailActivity for its item.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.utils.StringUtils;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;

import java.util.List;

public class NewsFlashView extends ViewGroup {

    private final Context mContext;
    /**
     * The four parallel arrays are indexed by slot, so entry i of each belongs to the same card;
     * init fills every slot from the constructor, before any measure or layout pass reads them.
     */
    private ImageView[] mAllImages = new ImageView[4];
    private TextView[] mTitleViews = new TextView[4];
    private TextView[] mTimeViews = new TextView[4];
    private View[] backgroundView = new View[4];
    /**
     * Holds the list last passed to setData, which getModels returns; it is null until setData
     * runs.
     */
    private List<NewsItemModel> models;

    public NewsFlashView(Context context) {
        this(context, null);
    }

    public NewsFlashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Within each slot the children are added in the order background, image, title, time, so
        // the background is drawn first and the other three sit on top of it.
        for (int i = 0; i < 4; i++) {
            // Card background drawn behind each image/title/time group
            View viewBackground = new View(mContext);
            viewBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            addView(viewBackground);
            backgroundView[i] = viewBackground;
            ImageView imageView = createImageView(i);
            addView(imageView);
            mAllImages[i] = imageView;

            TextView titleView = new TextView(mContext);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._15dp));
            // One line with an end ellipsis keeps the title to a single line of height, and
            // onLayout uses that height when it stacks the time below the title.
            titleView.setLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(titleView);
            mTitleViews[i] = titleView;

            TextView timeView = new TextView(mContext);
            timeView.setTextColor(mContext.getResources().getColor(R.color.detail_text_color));
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._12dp));
            timeView.setLines(1);
            addView(timeView);
            mTimeViews[i] = timeView;
        }
    }

    private ImageView createImageView(int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The usable width is the full screen width minus _15dp on each side and one _10dp gap
        // between the two columns. For example, with widthPixels 1080, _15dp at 45 px and _10dp at
        // 30 px, parentWidth is 1080 - 90 - 30 = 960.
        int parentWidth = getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen._15dp) * 2 -
                mContext.getResources().getDimensionPixelSize(R.dimen._10dp);
        // Each column gets half of that width, and the image height follows a 168:120
        // width-to-height ratio. In the example, itemWidth is 480 and itemHeight is 480 * 120 /
        // 168 ≈ 342.86, which is truncated to 342 when measured.
        int itemWidth = parentWidth / 2;
        double itemHeight = itemWidth * 120.0 / 168.0;
        for (int i = 0; i < 4; i++) {
            // Images are measured exactly to the cell size. Title and time get the column width
            // exactly, but their height is unconstrained, so each reports its natural one-line
            // text height.
            mAllImages[i].measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) itemHeight, MeasureSpec.EXACTLY));
            mTitleViews[i].measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
            mTimeViews[i].measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
            // The card background is _4dp wider than the image and _50dp taller. onLayout shifts
            // it _2dp up and left, which leaves _2dp on each side and above the image and the rest
            // of the extra height below it for the title and time.
            backgroundView[i].measure(MeasureSpec.makeMeasureSpec(itemWidth + mContext.getResources().getDimensionPixelSize(R.dimen._4dp),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (itemHeight + mContext.getResources().getDimensionPixelSize(R.dimen._50dp)),
                    MeasureSpec.EXACTLY));
        }
        // The reported size comes from widthMeasureSpec as passed and from _360dp, not from the
        // heights the two rows actually need.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mContext.getResources().getDimensionPixelSize(R.dimen._360dp), MeasureSpec
                .EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int marginParent = mContext.getResources().getDimensionPixelSize(R.dimen._15dp);
        int marginBetweenImage = mContext.getResources().getDimensionPixelSize(R.dimen._10dp);
        int marginBetweenImageAndTitle = mContext.getResources().getDimensionPixelSize(R.dimen._10dp);
        int marginBetweenTitleAndTime = mContext.getResources().getDimensionPixelSize(R.dimen._5dp);
        for (int i = 0; i < 4; i++) {
            int imageLeft;
            int imageTop;
            // Odd slots (1 and 3) go in the right column, one image width plus the _10dp gap to
            // the right of the left column; even slots start at the left margin.
            if (i % 2 == 1) {
                imageLeft = marginParent + marginBetweenImage + mAllImages[i].getMeasuredWidth();
            } else {
                imageLeft = marginParent;
            }
            int backgroundLeft = imageLeft - mContext.getResources().getDimensionPixelSize(R.dimen._2dp);
            // Slots 2 and 3 form the second row. Its top sits below two _10dp gaps, the first
            // row's image, two image-to-title gaps, a title and a time, all taken from slot i's
            // own measured sizes. With the example numbers that is 60 + 342 + 60 plus the title
            // and time heights. Slots 0 and 1 start _10dp from the top.
            if (i / 2 == 1) {
                imageTop = marginBetweenImage * 2 + mAllImages[i].getMeasuredHeight() + marginBetweenImageAndTitle + marginBetweenImageAndTitle + mTitleViews[i].getMeasuredHeight() +
                        mTimeViews[i].getMeasuredHeight();
            } else {
                imageTop = marginBetweenImage;
            }
            int backgroundTop = imageTop - mContext.getResources().getDimensionPixelSize(R.dimen._2dp);
            // The title is placed _10dp below the image and the time _5dp below the title, and
            // both span exactly the image's width from the same left edge.
            mAllImages[i].layout(imageLeft, imageTop, imageLeft + mAllImages[i].getMeasuredWidth(), imageTop + mAllImages[i].getMeasuredHeight());
            mTitleViews[i].layout(imageLeft, imageTop + marginBetweenImageAndTitle + mAllImages[i].getMeasuredHeight(), imageLeft + mAllImages[i].getMeasuredWidth(), imageTop + mAllImages
                    [i].getMeasuredHeight() + marginBetweenImageAndTitle + mTitleViews[i].getMeasuredHeight());
            mTimeViews[i].layout(imageLeft, imageTop + marginBetweenImageAndTitle + mAllImages[i].getMeasuredHeight() + marginBetweenTitleAndTime + mTitleViews[i].getMeasuredHeight(),
                    imageLeft + mAllImages[i].getMeasuredWidth(), imageTop + marginBetweenImageAndTitle + mAllImages[i].getMeasuredHeight() + marginBetweenTitleAndTime + mTitleViews[i]
                    .getMeasuredHeight() + mTimeViews[i].getMeasuredHeight());
            // The background is laid out last in the loop but still drawn beneath its slot,
            // because drawing follows the order of addView in init.
            backgroundView[i].layout(backgroundLeft, backgroundTop, backgroundLeft + backgroundView[i].getMeasuredWidth(), backgroundTop + backgroundView[i].getMeasuredHeight());
        }
    }

    /**
     * Needs at least four entries: models.get throws IndexOutOfBoundsException for a shorter list,
     * and entries after index 3 are ignored.
     */
    public void setData(List<NewsItemModel> models) {
        this.models = models;
        for (int i = 0; i < 4; i++) {
            final NewsItemModel model = models.get(i);
            // A null entry hides the slot's image, title and time and removes the image's click
            // listener. The background view is not touched, so the empty white card stays visible.
            if (model == null){
                mAllImages[i].setVisibility(INVISIBLE);
                mTitleViews[i].setVisibility(INVISIBLE);
                mTimeViews[i].setVisibility(INVISIBLE);
                mAllImages[i].setOnClickListener(null);
            }else {
                mAllImages[i].setVisibility(VISIBLE);
                // Only the image is clickable. The listener captures this slot's model and passes
                // it to NewsDetailActivity under the "data" extra.
                mAllImages[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,NewsDetailActivity.class);
                        intent.putExtra("data",model);
                        mContext.startActivity(intent);
                    }
                });
                mTitleViews[i].setVisibility(VISIBLE);
                mTimeViews[i].setVisibility(VISIBLE);
                // The same drawable is shown while the image loads and when the load fails, so a
                // slot never stays blank while its text is set.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.news_default_img).error(R.drawable.news_default_img);
                Glide.with(mContext).load(model.getImg()).apply(options).into(mAllImages[i]);
                mTitleViews[i].setText(model.getTitle());
                mTimeViews[i].setText(StringUtils.formatTime(model.getDate()));
            }

        }
    }

    /**
     * Returns the same list reference that was given to setData, or null before the first call.
     */
    public List<NewsItemModel> getModels() {
        return models;
    }
}
