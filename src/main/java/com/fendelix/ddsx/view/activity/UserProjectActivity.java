/*
 * Shows the user's projects in five tabs. init fills a list with five UserProjectFragment
 * instances numbered 0 to 4, pairs them with titles from the project_status string array in a
 * PageAdapter, and links the TabLayout to the ViewPager.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.common.adapter.PageAdapter;
import com.fendelix.ddsx.view.fragment.UserProjectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户项目集合页面
 */
public class UserProjectActivity extends BaseDetailActivity {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Created lazily in init; holds the pages handed to the adapter.
     */
    private List<Fragment> mFragments;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_project);
        setTitleName(getString(R.string.page_title_user_project));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (mFragments == null)
            mFragments = new ArrayList<>();
        // Adds the five pages only when the list does not already hold exactly five, so a second
        // init on a filled list reuses it.
        if (mFragments.size() != 5) {
            mFragments.add(new UserProjectFragment(0));
            mFragments.add(new UserProjectFragment(1));
            mFragments.add(new UserProjectFragment(2));
            mFragments.add(new UserProjectFragment(3));
            mFragments.add(new UserProjectFragment(4));
        }
        // Titles are taken from the array by page position; the page count passed is the list
        // size, 5.
        PageAdapter pageAdapter = new PageAdapter(this.getSupportFragmentManager(),
                getResources().getStringArray(R.array.project_status),
                mFragments,
                mFragments.size());
        mViewpager.setAdapter(pageAdapter);
        // Called after setAdapter, so the tabs take their titles from this adapter right away.
        mTablayout.setupWithViewPager(mViewpager);
    }
}
