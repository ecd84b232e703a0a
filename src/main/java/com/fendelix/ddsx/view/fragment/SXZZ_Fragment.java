/*
 * Shows three ProjectStatusFragment pages in a ViewPager with a TabLayout bound to it.
 * onCreateView inflates the layout, finds both widgets and calls init. init builds the page list
 * and hands it, with the title array, to a PageAdapter on the child fragment manager. It then
 * links the tabs to the pager and sets an icon on each tab.
 */
package com.fendelix.ddsx.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.adapter.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SXZZ_Fragment extends Fragment {
    private TabLayout mTablayout;
    private ViewPager mViewpager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sxzz, container, false);
        mTablayout = view.findViewById(R.id.tablayout);
        mViewpager = view.findViewById(R.id.viewpager);
        init();
        return view;
    }

    /**
     * Kept on the fragment instance, so it outlives the view; a recreated view reuses the three
     * pages already built instead of adding three more.
     */
    private List<Fragment> mFragments;

    private void init() {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        if (mFragments.size() != 3) {
            mFragments.add(new ProjectStatusFragment(1,0));
            mFragments.add(new ProjectStatusFragment(2,0));
            mFragments.add(new ProjectStatusFragment(3,0));
        }
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.project_type_names), mFragments, mFragments.size());
        mViewpager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewpager);
        // Assumes setupWithViewPager produced tabs at indices 0 to 2; if a tab were missing,
        // getTabAt would return null here.
        mTablayout.getTabAt(0).setIcon(R.drawable.icon_many);
        mTablayout.getTabAt(1).setIcon(R.drawable.icon_daikuan);
        mTablayout.getTabAt(2).setIcon(R.drawable.icon_jijin);
    }
}
