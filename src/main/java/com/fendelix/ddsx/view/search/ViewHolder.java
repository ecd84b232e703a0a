/*
 * Looks up every view of a search result row once, in the constructor, and exposes them as public
 * fields that SearchDetailAdapter writes directly. changeProjectNews switches visibility and card
 * height between the news and project forms. The adapter calls it at the start of each bind, so a
 * reused holder drops the other form's state.
 */
package com.fendelix.ddsx.view.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendelix.ddsx.R;
import com.lijiankun24.shadowlayout.ShadowLayout;

/**
 * One holder for both news and project rows. Each field points into the shared item layout, and
 * changeProjectNews decides which of them show.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImageView;
    public TextView mStudentTextView;
    public TextView mLocationTextView;
    public TextView mTitleTextView;
    public TextView mProjectTimeTextView;
    public TextView mProjectVolunteerTextView;
    public TextView mNewsAuthorTextView;
    public TextView mNewsTimeTextView;
    public TextView mProjectDetailTextView;
    public TextView mProjectTargetDetailTextView;
    public ProgressBar mProgressView;
    public LinearLayout projectLayout;
    public LinearLayout newsLayout;
    public TextView mTipTextView;
    public ShadowLayout flParent;
    /**
     * Each id must exist in the inflated item layout; a missing one leaves its field null and
     * fails only when the holder is bound.
     */
    public ViewHolder(View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.iv_main);
        mStudentTextView = itemView.findViewById(R.id.tv_student_name);
        mLocationTextView = itemView.findViewById(R.id.tv_location);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mProjectTimeTextView = itemView.findViewById(R.id.tv_project_time);
        mProjectVolunteerTextView = itemView.findViewById(R.id.tv_project_volunteer);
        mNewsAuthorTextView = itemView.findViewById(R.id.tv_news_author);
        mNewsTimeTextView = itemView.findViewById(R.id.tv_news_time);
        mProjectDetailTextView = itemView.findViewById(R.id.tv_project_detail);
        mProjectTargetDetailTextView = itemView.findViewById(R.id.tv_project_target_detail);
        mProgressView = itemView.findViewById(R.id.progress);
        projectLayout = itemView.findViewById(R.id.ll_project_detail_time_vol);
        newsLayout = itemView.findViewById(R.id.ll_news_detail);
        mTipTextView = itemView.findViewById(R.id.tv_tip);
        flParent = itemView.findViewById(R.id.fl_parent);
    }



    /**
     * searchType 2 is the news form with a 140dp card; any other value gets the project form at
     * 180dp. Every toggled view is set in both branches, so the result does not depend on what the
     * holder showed before.
     */
    public void changeProjectNews(int searchType, Context context) {
        if(searchType == 2) {
            projectLayout.setVisibility(View.GONE);
            newsLayout.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            mProjectDetailTextView.setVisibility(View.GONE);
            mStudentTextView.setVisibility(View.GONE);
            mLocationTextView.setVisibility(View.GONE);
            mTipTextView.setVisibility(View.GONE);
            mProjectTargetDetailTextView.setVisibility(View.GONE);
            // The height is written onto flParent's existing layout params, so flParent must
            // already carry params from inflation.
            flParent.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen._140dp);
        } else {
            projectLayout.setVisibility(View.VISIBLE);
            newsLayout.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
            mProjectDetailTextView.setVisibility(View.VISIBLE);
            mStudentTextView.setVisibility(View.VISIBLE);
            mLocationTextView.setVisibility(View.VISIBLE);
            // The tip is shown for every project here; the adapter hides it afterwards for types
            // without a label.
            mTipTextView.setVisibility(View.VISIBLE);
            mProjectTargetDetailTextView.setVisibility(View.VISIBLE);
            flParent.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen._180dp);
        }
    }
}
