/*
 * Maps a tab index to a newly built page fragment: positions 0 to 2 give the three project
 * fragments and position 3 gives the user center.
 */
package com.fendelix.ddsx.common;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.fendelix.ddsx.view.fragment.SXQZ_Fragment;
import com.fendelix.ddsx.view.fragment.SXZX_Fragment;
import com.fendelix.ddsx.view.fragment.SXZZ_Fragment;
import com.fendelix.ddsx.view.fragment.UserCenterFragment;

public class FragmentFactory {
    private static SparseArray<Fragment> mFragmentsBase = new SparseArray<>();
    private static SparseArray<Fragment> mFragmentsProjectType = new SparseArray<>();
    /**
     * A fresh fragment is created on every call and nothing is cached here; any position outside
     * 0–3 falls through the switch and returns null, so callers must pass a valid tab index.
     */
    public static Fragment createFragment(int position) {
        Fragment fragment=null ;
        switch (position) {
            case 0:
                fragment = new SXZZ_Fragment();
                break;
            case 1:
                fragment=new SXQZ_Fragment();
                break;
            case 2:
                fragment=new SXZX_Fragment();
                break;
            //用户中心
            case 3:
                fragment=new UserCenterFragment();
                break;
        }
        return fragment;
    }
}
