/*
 * Builds a fixed-size project card entirely in code: a cover image with a corner tip label, a dark
 * strip carrying volunteer text, then a title, a progress bar and a remaining-amount line stacked
 * beneath. init creates and adds every child once. onMeasure gives each child a size and fixes the
 * card at 145dp by 165dp, and onLayout then positions the children by hand from those measured
 * sizes. setData fills the children from a ProjectItemModel, loading the image with Glide and
 * deriving the progress percentage and the remaining amount from the model's money strings.
 */
package com.fendelix.ddsx.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.utils.StringUtils;

public class LoveProjectItem extends ViewGroup {

    private Context mContext;
    /**
     * Cover image, 145dp by 100dp; onLayout places the other children relative to its measured
     * width and height.
     */
    private ImageView mAllImageView;
    /**
     * Type tag pinned to the image's top-right corner; setData hides it (GONE) for types it does
     * not recognise.
     */
    private TextView mTipTextView;
    private TextView mTitleTextView;
    private ProgressBar mProgress;
    private TextView mDetailTextView;


    /**
     * Gradient strip over the bottom 35dp of the image; the two volunteer labels are added after
     * it, so they draw on top of it.
     */
    private View mBlackView;
    private TextView mVolunteerNameTextView;
    private TextView mVolunteerTextView;

    /**
     * Empty 11dp view laid out directly below the detail line.
     */
    private View mBottomSpaceView;

    private int position;

    /**
     * Card width, card height and image height in pixels, read from dimension resources on each
     * onMeasure.
     */
    private int mWidth;
    private int mHeight;
    private int mImageHeight;


    private String[] mTypes = {"其它", "普通项目", "一对一项目", "志愿者项目", "志愿者一对一"};


    public LoveProjectItem(Context context) {
        this(context, null);
    }

    public LoveProjectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveProjectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Children are added in drawing order: the tip, gradient strip and volunteer labels come after
     * the image, so they paint over it. No LayoutParams are given because onMeasure and onLayout
     * size and place every child by hand.
     */
    private void init() {
        mAllImageView = new ImageView(mContext);
        mAllImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mAllImageView);

        mTipTextView = new TextView(mContext);
        mTipTextView.setTextColor(Color.WHITE);
        mTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._12dp));
        int padding_8 = mContext.getResources().getDimensionPixelSize(R.dimen._8dp);
        int padding_5 = mContext.getResources().getDimensionPixelSize(R.dimen._5dp);
        mTipTextView.setPadding(padding_8, padding_5, padding_8, padding_5);
        mTipTextView.setBackgroundColor(mContext.getResources().getColor(R.color.theme_red));
        addView(mTipTextView);

        mTitleTextView = new TextView(mContext);
        mTitleTextView.setTextColor(Color.BLACK);
        mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleTextView.setLines(1);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._15dp));
        addView(mTitleTextView);

        // With max 100, setData's value is a whole percentage, and ProgressBar clamps values
        // outside 0 to 100.
        mProgress = new ProgressBar(mContext, null,
                android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        mProgress.setProgress(0);
        mProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar));
        addView(mProgress);


        mDetailTextView = new TextView(mContext);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._12dp));
        mDetailTextView.setTextColor(mContext.getResources().getColor(R.color.detail_text_color));
        mDetailTextView.setLines(1);
        addView(mDetailTextView);

        mBlackView = new View(mContext);
        mBlackView.setBackgroundResource(R.drawable.shape_gradient_black);
        addView(mBlackView);

        mVolunteerNameTextView = new TextView(mContext);
        mVolunteerNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._12dp));
        mVolunteerNameTextView.setTextColor(Color.WHITE);
        addView(mVolunteerNameTextView);

        mVolunteerTextView = new TextView(mContext);
        mVolunteerTextView.setText("志愿者");
        mVolunteerTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        mVolunteerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen._10dp));
        addView(mVolunteerTextView);

        mBottomSpaceView = new View(mContext);
        addView(mBottomSpaceView);
        setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that the super call records is replaced by the setMeasuredDimension call at the
        // end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = mContext.getResources().getDimensionPixelSize(R.dimen._145dp);
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen._165dp);
        mImageHeight = mContext.getResources().getDimensionPixelSize(R.dimen._100dp);
        // Children that span the card are measured EXACTLY at the card width; text children that
        // only need their natural size are measured UNSPECIFIED.
        mAllImageView.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mImageHeight, MeasureSpec.EXACTLY));

        mProgress.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mContext.getResources().getDimensionPixelSize(R.dimen._5dp), MeasureSpec.EXACTLY));



        mTitleTextView.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));


        mTipTextView.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));

        int height_35 = getResources().getDimensionPixelSize(R.dimen._35dp);
        mBlackView.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height_35, MeasureSpec.EXACTLY));

        mVolunteerNameTextView.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
        mVolunteerTextView.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));


        mDetailTextView.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));

        int height_11 = mContext.getResources().getDimensionPixelSize(R.dimen._11dp);
        mBottomSpaceView.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height_11, MeasureSpec.EXACTLY));

        // The card reports a fixed size whatever constraints the parent passes in.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The image starts at the card origin, and its measured width and height serve as the card
        // width and as the baseline for everything below it.
        mAllImageView.layout(0, 0, mAllImageView.getMeasuredWidth(), mAllImageView.getMeasuredHeight());

        // The tip's right edge meets the image's right edge, and its top meets the card top.
        mTipTextView.layout(mAllImageView.getMeasuredWidth() - mTipTextView.getMeasuredWidth(), 0,
                mAllImageView.getMeasuredWidth(),
                mTipTextView.getMeasuredHeight());

        int const_4dp = mContext.getResources().getDimensionPixelSize(R.dimen._4dp);
        int const_7dp = mContext.getResources().getDimensionPixelSize(R.dimen._7dp);
        int top = const_4dp;
        // The strip's bottom edge lines up with the image's bottom edge.
        mBlackView.layout(0, mAllImageView.getMeasuredHeight() - mBlackView.getMeasuredHeight(), mAllImageView.getMeasuredWidth(), mAllImageView.getMeasuredHeight());
        // The name label sits 7dp in from the right and 4dp above the image bottom; with a 100dp
        // image and a 16dp-tall label, its top is 100 - 16 - 4 = 80dp.
        mVolunteerNameTextView.layout(mAllImageView.getMeasuredWidth() - mVolunteerNameTextView.getMeasuredWidth() - const_7dp, mAllImageView.getMeasuredHeight() - mVolunteerNameTextView.getMeasuredHeight() - top,
                mAllImageView.getMeasuredWidth() - const_7dp, mAllImageView.getMeasuredHeight() - top);
        // The fixed label takes its top from the name label's height, so the two labels share one
        // top line at the left and right.
        mVolunteerTextView.layout(const_7dp, mAllImageView.getMeasuredHeight() - mVolunteerNameTextView.getMeasuredHeight() - top, mVolunteerTextView.getMeasuredWidth() + const_7dp, mAllImageView.getMeasuredHeight() - top);


        //设置初始top
        top = mAllImageView.getMeasuredHeight();
        // From here, top walks down from the image bottom: each child is placed at top, then top
        // advances by that child's height plus a 6dp gap.
        int const_6dp = mContext.getResources().getDimensionPixelSize(R.dimen._6dp);

        top += const_6dp;

        int const_5dp = mContext.getResources().getDimensionPixelSize(R.dimen._5dp);

        // Title, progress and detail are inset 5dp on both sides; the one-line title ellipsizes at
        // its end.
        mTitleTextView.layout(const_5dp, top, mAllImageView.getMeasuredWidth() - const_5dp, top + mTitleTextView.getMeasuredHeight());
        top += mTitleTextView.getMeasuredHeight();
        top += const_6dp;

        mProgress.layout(const_5dp, top, mAllImageView.getMeasuredWidth() - const_5dp, top + mProgress.getMeasuredHeight());
        top += mProgress.getMeasuredHeight();

        top += const_6dp;
        mDetailTextView.layout(const_5dp, top, mAllImageView.getMeasuredWidth() - const_5dp, top + mDetailTextView.getMeasuredHeight());


        top += mDetailTextView.getMeasuredHeight();

        // The spacer starts right after the detail line; the card's fixed 165dp height does not
        // depend on where this stack ends.
        mBottomSpaceView.layout(0, top, mAllImageView.getMeasuredWidth(), top + mBottomSpaceView.getMeasuredHeight());

    }

    /**
     * Expects getImage1() to be non-null and getTotalMoney and getTarget_amount to parse as
     * doubles, since the progress computation sits outside the try block below.
     */
    public void setData(ProjectItemModel projectItemModel) {
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.news_default_img).error(R.drawable.news_default_img);
        // The URL stays empty when the model has no images; only the first image is shown.
        String url = "";
        if (projectItemModel.getImage1().size() > 0) {
            url = projectItemModel.getImage1().get(0).getUrl();
        }

        mTitleTextView.setText(projectItemModel.getTitle());
        Glide.with(mContext).load(url).apply(requestOptions).into(mAllImageView);
        // Worked example: a total of 300 and a target of 1000 give 300*100/1000*100 = 3000.0.
        double value = Double.parseDouble(projectItemModel.getTotalMoney()) * 100 / Double.parseDouble(projectItemModel.getTarget_amount()) * 100;
        // The cast binds before the division, so 3000.0 becomes 3000, and integer division yields
        // 30.
        mProgress.setProgress((int) value / 100);
        // Type 1 is grouped with PROJECT_TYPE_MORE under the many-to-one tip; any type other than
        // these and PROJECT_TYPE_SINGLE hides the tip.
        if (projectItemModel.getType() == Config.PROJECT_TYPE_MORE || projectItemModel.getType() == 1) {
            mTipTextView.setText("多对一助学");
            mTipTextView.setVisibility(View.VISIBLE);
        } else if (projectItemModel.getType() == Config.PROJECT_TYPE_SINGLE) {
            mTipTextView.setText("一对一助学");
            mTipTextView.setVisibility(View.VISIBLE);
        } else {
            mTipTextView.setVisibility(View.GONE);
        }


        // Stays 0 if either amount fails to parse, and 0 then shows the completed text.
        double residueMoney = 0;
        try {
            residueMoney = Double.valueOf(projectItemModel.getTarget_amount()) - Double.valueOf(projectItemModel.getTotalMoney());
        } catch (Exception e) {

        }


        // Zero or less means the target is met or passed; a target of 1000 with 300 raised leaves
        // 700, which is shown through StringUtils.formatDouble inside the shortfall text.
        if (residueMoney <= 0)
            mDetailTextView.setText("已完成");
        else
            mDetailTextView.setText("还差" + StringUtils.formatDouble(residueMoney) + "元");

        mVolunteerNameTextView.setText(projectItemModel.getVname());
    }
}
