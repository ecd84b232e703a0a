/*
 * Shows the user's point total and where it falls on a six-tier ladder, reading the total from
 * MyApplication.mUserPoint. onActivityCreate sets the layout and title. onCreate binds the views,
 * and init then picks the tier whose range holds the points. It fills that tier's MyView with the
 * percentage through the range, marks each lower tier full, sets the current and next tier labels,
 * and sets the main progress bar. The detail button opens UserPointsDetailActivity.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.widget.MyView;

//用户积分页
public class UserPointsActivity extends BaseDetailActivity {

    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.rl_pb_container)
    RelativeLayout mRlPbContainer;
    @BindView(R.id.tv_level_now)
    TextView mTvLevelNow;
    @BindView(R.id.tv_level_next)
    TextView mTvLevelNext;
    @BindView(R.id.lvl_1)
    MyView mLvl1;
    @BindView(R.id.lvl_2)
    MyView mLvl2;
    @BindView(R.id.lvl_3)
    MyView mLvl3;
    @BindView(R.id.lvl_4)
    MyView mLvl4;
    @BindView(R.id.lvl_5)
    MyView mLvl5;
    @BindView(R.id.lvl_6)
    MyView mLvl6;
    @BindView(R.id.bt_point_detail)
    Button mBtPointDetail;
    /**
     * Copy of the global point total, taken in init and read only there.
     */
    int point;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_points);
        setTitleName(getString(R.string.page_title_point_level));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout from onActivityCreate in place, and init reads the bound
        // fields, so the order super, bind, then init matters.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        point = MyApplication.mUserPoint;

        mTvPoint.setText(point + "");
        // Percentage through the current tier, written to mProgress at the end; the six ranges
        // together cover every int, so some branch always sets it.
        int progress = 0;
        // Tiers run 0-49, 50-99, 100-199, 200-499, 500-999 and 1000 up. Integer division
        // truncates, so 30 points gives 3000/49 = 61.
        if (point < 50) {
            progress = point * 100 / 49;
            mLvl1.setMyLevel(progress, getResources().getColor(R.color.black_292929));
            mTvLevelNow.setText("爱心新秀（0）");
            mTvLevelNext.setText("爱心达人（50）");
            mTvLevel.setText("爱心新秀");
        } else if (50 <= point && point < 100) {
            // For 75 points this gives 26*100/50 = 52; from here on, each branch also sets every
            // lower tier's MyView to 100.
            progress = (point - 49) * 100 / 50;
            mLvl2.setMyLevel(progress, getResources().getColor(R.color.black_292929));
            mLvl1.setProgress(100);
            mTvLevelNow.setText("爱心达人（50）");
            mTvLevelNext.setText("爱心精英（100）");
            mTvLevel.setText("爱心达人");
        } else if (100 <= point && point < 200) {
            // This tier spans 100 points, so the percentage is a plain offset: 150 points gives
            // 51.
            progress = point - 99;
            mLvl3.setMyLevel(progress, getResources().getColor(R.color.black_292929));
            mLvl1.setProgress(100);
            mLvl2.setProgress(100);
            mTvLevelNow.setText("爱心精英（100）");
            mTvLevelNext.setText("爱心大使（200）");
            mTvLevel.setText("爱心精英");
        } else if (200 <= point && point < 500) {
            // For 300 points: 101*100/300 = 33 after truncation.
            progress = (point - 199) * 100 / 300;
            mLvl4.setMyLevel(progress, getResources().getColor(R.color.black_292929));
            mLvl1.setProgress(100);
            mLvl2.setProgress(100);
            mLvl3.setProgress(100);
            mTvLevelNow.setText("爱心大使（200）");
            mTvLevelNext.setText("爱心元老（500）");
            mTvLevel.setText("爱心大使");
        } else if (500 <= point && point < 1000) {
            // For 700 points: 201*100/500 = 40.
            progress = (point - 499) * 100 / 500;
            mLvl5.setMyLevel(progress, getResources().getColor(R.color.black_292929));
            mLvl1.setProgress(100);
            mLvl2.setProgress(100);
            mLvl3.setProgress(100);
            mLvl4.setProgress(100);
            mTvLevelNow.setText("爱心元老（500）");
            mTvLevelNext.setText("爱心王者（1000）");
            mTvLevel.setText("爱心元老");
        } else if (1000 <= point) {
            mLvl6.setMyLevel(100, getResources().getColor(R.color.black_292929));
            mLvl1.setProgress(100);
            mLvl2.setProgress(100);
            mLvl3.setProgress(100);
            mLvl4.setProgress(100);
            mLvl5.setProgress(100);
            mTvLevel.setText("爱心王者");
            mTvLevelNow.setText("爱心王者");
            mTvLevelNext.setText("爱心王者");
            progress = 100;
        }
        // The only place the main bar is updated, after the branch has chosen the value.
        mProgress.setProgress(progress);
    }

    @OnClick(R.id.bt_point_detail)
    public void onViewClicked() {
        startActivity(new Intent(UserPointsActivity.this, UserPointsDetailActivity.class));
    }
}
