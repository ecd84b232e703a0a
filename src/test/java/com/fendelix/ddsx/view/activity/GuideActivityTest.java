/*
 * Checks the first-run guide: its pager, the dot row that tracks it and the start button, then a
 * ViewPagerPoint built on its own and given its own focused-dot drawable.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.widget.ViewPagerPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class GuideActivityTest {
    /** Three pages with a dot each; the current page's dot turns red; the start button shows on the last page only, opens MainActivity and the guide closes. Dots given their own selected look show it on the first dot only. */
    @Test
    public void pagesDotsAndStartOnTheLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        ViewGroup dots = guide.findViewById(R.id.vp_point);
        View start = guide.findViewById(R.id.btn_start);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(View.INVISIBLE, start.getVisibility());
        // Paging back and forth, not only forward, checks that the dot and the button follow every
        // move, so the button must hide again on leaving page 2.
        for (int page : new int[]{1, 2, 1, 2}) {
            pager.setCurrentItem(page);
            assertEquals(R.drawable.red_point, shadowOf(((ImageView) dots.getChildAt(page)).getDrawable()).getCreatedFromResId());
            assertEquals(page == 2 ? View.VISIBLE : View.INVISIBLE, start.getVisibility());
        }
        start.performClick();
        // getNextStartedActivity reads the intent the start button fired; the guide must also be
        // finishing.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Built without attributes and bound to the guide's pager after the focus drawable is set;
        // the second dot keeps the yellow default.
        ViewPagerPoint own = new ViewPagerPoint(guide, null);
        own.setDotOnfocusBackgroundResource(R.drawable.green_point);
        own.setWithViewPager(pager);
        assertEquals(R.drawable.green_point, shadowOf(own.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.yellow_point, shadowOf(own.getChildAt(1).getBackground()).getCreatedFromResId());
    }
}
