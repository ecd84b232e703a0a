/*
 * Compound view that inflates my_view into this LinearLayout and shows an icon, a level label, a
 * point label and a progress bar inside a sized container. The constructor reads the
 * VerticalProgress attributes once to set the initial icon, texts, progress and container height,
 * falling back to built-in defaults. After that, the setters change the child views directly and
 * leave the default fields untouched.
 */
package com.fendelix.ddsx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendelix.ddsx.R;

public class MyView extends LinearLayout {
    private ProgressBar mProgressBar;
    private TextView mLevel;
    private TextView mPoint;
    private ImageView mImageView;

    /**
     * Field initializers run after the LinearLayout constructor returns, so getResources() already
     * has the context here; these colors are applied only at construction.
     */
    private int colorPoint = getResources().getColor(R.color.gray_ccc);
    private int colorLevel = getResources().getColor(R.color.gray_aaa);
    private String textLevelDefault = "爱心新秀";
    private String textPointDefault = "(0-49)";

    private int image;

    private int progress;
    private int progressLength;
    private View progressContainer;

    public MyView(Context context, AttributeSet attrs,int defStyleAttr){
        super(context, attrs,defStyleAttr);
        // With null attrs, as from the one-argument constructor, every getter below returns its
        // default.
        TypedArray typedArray  = context.obtainStyledAttributes(attrs,R.styleable.VerticalProgress);
        progress = typedArray.getInt(R.styleable.VerticalProgress_vpProgress,0);
        progressLength = typedArray.getInt(R.styleable.VerticalProgress_vpProgressLength,120);
        // 未设置属性时保留默认文字
        String levelText = typedArray.getString(R.styleable.VerticalProgress_vpLevelText);
        if (levelText != null) {
            textLevelDefault = levelText;
        }
        String pointText = typedArray.getString(R.styleable.VerticalProgress_vpPointText);
        if (pointText != null) {
            textPointDefault = pointText;
        }
        image = typedArray.getResourceId(R.styleable.VerticalProgress_vpImage,R.drawable.img_daren);

        // Recycled as soon as all values are read; the TypedArray must not be touched after this.
        typedArray.recycle();

        // Passing this as the root attaches the inflated children to this layout, which is what
        // lets findViewById below find them.
        LayoutInflater.from(context).inflate(R.layout.my_view, this);

        mProgressBar = (ProgressBar) findViewById(R.id.progress);

        mImageView = (ImageView) findViewById(R.id.head);
        mLevel = (TextView) findViewById(R.id.level);
        mPoint = (TextView) findViewById(R.id.point);
        progressContainer = findViewById(R.id.progress_container);

        mImageView.setImageResource(image);
        mLevel.setText(textLevelDefault);
        mPoint.setText(textPointDefault);
        mLevel.setTextColor(colorLevel);
        mPoint.setTextColor(colorPoint);
        mProgressBar.setProgress(progress);
        // Raw pixels, not dp: 50 px wide and progressLength tall, 120 px by default. This replaces
        // any layout params set in XML.
        progressContainer.setLayoutParams(new LinearLayout.LayoutParams(50, progressLength));
    }

    public MyView(Context context) {
        this(context, null);
    }

    public MyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLevelColor(int color) {
        mLevel.setTextColor(color);
    }

    public void setPointColor(int color) {
        mPoint.setTextColor(color);
    }

    public void setLevel(String level) {
        mLevel.setText(level);
    }

    public void setPoint(String point) {
        mPoint.setText(point);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    /**
     * Changes the level color and the progress together, leaving the level text as it was.
     */
    public void setMyLevel(int progress,@ColorInt int color){
        mLevel.setTextColor(color);

        mProgressBar.setProgress(progress);
    }
}
