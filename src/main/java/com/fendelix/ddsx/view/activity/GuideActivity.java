/*
 * Shows a first-run guide as a ViewPager of full-screen images with a page indicator, revealing
 * the start button on the last page; the button opens MainActivity and closes the guide. onCreate
 * binds the views, then runs initView and initData in that order. initData builds the image list
 * ivs, which onPageSelected later uses to find the last page. The button's listener from initView
 * replaces the one the binding installed earlier.
 */
package com.fendelix.ddsx.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.common.adapter.ImgViewPageAdapter;
import com.fendelix.ddsx.widget.ViewPagerPoint;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    /**
     * The array order is the page order, and its length sets which page counts as the last.
     */
    private int[] drawableIDs = new int[]{
            R.drawable.guide1,
            R.drawable.guide2,
            R.drawable.guide3
    };
    /**
     * Filled in initData before the adapter is created; onPageSelected compares positions with
     * ivs.size() - 1.
     */
    private List<ImageView> ivs;
    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    @BindView(R.id.vp_point)
    ViewPagerPoint mVpPoint;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    //左边点与点之间的距离
    private int mPointDis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so the listener it sets on the start button replaces the
        // one the binding installed.
        initView();
        initData();
    }

    public void initData() {
        ivs = new ArrayList<ImageView>();
        for (int i = 0; i < drawableIDs.length; i++) {
            ImageView iv = new ImageView(GuideActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                    .LayoutParams.MATCH_PARENT));
            iv.setImageResource(drawableIDs[i]);
            ivs.add(iv);
        }

        //监听ViewPager的滑动事件
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //ViewPager的滑动事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //计算蓝点的左边距，该布局参数未应用到任何控件
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Offset within the current page plus whole pages passed; with a spacing of 20 px,
                // position 1 and offset 0.5 give 10 + 20 = 30.
                int leftMargin = (int) (positionOffset * mPointDis) + position * mPointDis;

                layoutParams.leftMargin = leftMargin;
            }

            //ViewPager滑动选择某一项的事件
            @Override
            public void onPageSelected(int position) {
                //判断如果是最后一个界面让启动按钮显示
                if (position != ivs.size() - 1) {
                    mBtnStart.setVisibility(View.INVISIBLE);
                } else {
                    mBtnStart.setVisibility(View.VISIBLE);
                }
            }

            //滑动时状态改变的事件
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Created only after the loop, so the adapter receives the full list of pages.
        ImgViewPageAdapter imgViewPageAdapter = new ImgViewPageAdapter(ivs);
        mVpGuide.setAdapter(imgViewPageAdapter);

        // Attached after setAdapter, so the pager already holds its pages when the indicator links
        // to it.
        mVpPoint.setWithViewPager(mVpGuide);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("config", MODE_PRIVATE);
                //跳转页面
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        });
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {

    }


}
