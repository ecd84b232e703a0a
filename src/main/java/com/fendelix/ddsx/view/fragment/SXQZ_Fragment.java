/*
 * Hosts three SXQZ_DetailFragment pages, of types 0, 2 and 3, in a ViewPager with tabs. Views are
 * bound in onCreateView. The page list, adapter and tab setup run in onResume, so each return to
 * this screen selects the tab stored in MyApplication.currentPage, which the detail pages set
 * before opening another screen. The page list and the adapter are created once and then reused on
 * later resumes.
 */
package com.fendelix.ddsx.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SXQZ_Fragment extends Fragment {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    Unbinder unbinder;
    View mRootView;
    private List<Fragment> mFragments;
    private PageAdapter mViewPagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_sxqz, container, false);
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null){
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    private void init() {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        // The three pages are added only while the list does not already hold three, so repeated
        // onResume calls don't add them again.
        if (mFragments.size() != 3){
            mFragments.add(new SXQZ_DetailFragment(0));
            mFragments.add(new SXQZ_DetailFragment(2));
            mFragments.add(new SXQZ_DetailFragment(3));
        }
        if (mViewPagerAdapter == null) {
            // Tab titles come from project_type_names and are matched by position to the pages of
            // type 0, 2 and 3.
            mViewPagerAdapter = new PageAdapter(getChildFragmentManager(), getActivity().getResources().getStringArray(R.array.project_type_names), mFragments, mFragments.size());
        }
        mViewpager.setAdapter(mViewPagerAdapter);
        // Example: after a type 3 page opens its application screen, currentPage is 2, so the
        // third tab is shown on return.
        mViewpager.setCurrentItem(MyApplication.currentPage);
        mTablayout.setupWithViewPager(mViewpager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
