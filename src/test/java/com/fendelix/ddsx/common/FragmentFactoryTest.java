/*
 * Puts each fragment FragmentFactory.createFragment returns for positions 3 down to 0 into
 * MainActivity's container and checks that it is visible, and checks that position 4 gives null.
 * The loop ends on position 0, so the SXZZ_Fragment left in the container is then used for the tab
 * checks. Selecting its second tab must bring up a child page whose list has two rows, with the
 * pager on page 1.
 */
package com.fendelix.ddsx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.view.fragment.SXQZ_Fragment;
import com.fendelix.ddsx.view.fragment.SXZX_Fragment;
import com.fendelix.ddsx.view.fragment.SXZZ_Fragment;
import com.fendelix.ddsx.view.fragment.UserCenterFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class FragmentFactoryTest {
    /** Positions 0 to 3 give fragments that show in the tab host's container; SXZZ_Fragment's tabs lead to its project pages; other positions give none. */
    @Test
    public void positionsGiveFragmentsThatShow() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Class<?>[] expected = {SXZZ_Fragment.class, SXQZ_Fragment.class, SXZX_Fragment.class, UserCenterFragment.class};
        Fragment fragment = null;
        for (int position = 3; position >= 0; position--) {
            fragment = FragmentFactory.createFragment(position);
            assertEquals(expected[position], fragment.getClass());
            // commitNow applies the transaction at once, and replace takes out the previous
            // position's fragment, so each fragment must become visible by itself.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.rl_fragment_container, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expected[position].getSimpleName(), fragment.isVisible());
        }
        assertNull(FragmentFactory.createFragment(4));

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The tab layout and pager are found through the activity because they are part of
        // SXZZ_Fragment's view, now in the container.
        assertEquals(3, tabs.getTabCount());
        assertEquals("助学贷款", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        Fragment sxzz = fragment;
        // frames moves the clock so the pager's change and the page's data load can finish. The
        // page counts only when it is the user-visible one and its list holds two items, the
        // number the test server's data gives.
        TestSupport.frames("loan page rows", () -> {
            for (Fragment page : sxzz.getChildFragmentManager().getFragments()) {
                // Pages whose view is not created yet are skipped instead of being read.
                RecyclerView rows = page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.recyclerView);
                if (page.getUserVisibleHint() && rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2) {
                    return pager.getCurrentItem() == 1;
                }
            }
            return false;
        });
        controller.destroy();
    }
}
