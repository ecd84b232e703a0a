/*
 * Supplies a view pager with fragments and tab titles, taken from a fragment list and a title
 * array given by the caller. As a FragmentStatePagerAdapter it may destroy pages that leave the
 * screen and keep only their saved state.
 */
package com.fendelix.ddsx.common.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;
    /**
     * The page count is taken as given, not from the list or the array. It must not exceed the
     * length of either, or lookups at the last positions fail.
     */
    private int size;

    public PageAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments, int size) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
        this.size = size;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.size;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }


}
