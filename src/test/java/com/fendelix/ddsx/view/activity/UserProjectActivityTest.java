/*
 * Tests the user's own projects screen, a ViewPager of five tabs whose pages are fragments from
 * PageAdapter. open logs in and, when asked, rewrites the server state so that every project, loan
 * and fund has uid 1, then builds the activity. The screen field it fills is used by page and tap,
 * so every test sets it before calling them. The tests cover paging by scrolling, per-tab lists
 * with pull-to-refresh and a network failure, a page whose view is released and rebuilt, activity
 * recreation, a failure arriving after destroy, and the empty view.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.LateReplies;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.PageAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class UserProjectActivityTest {
    /**
     * Set by open or directly, and destroyed at the end of each test.
     */
    private ActivityController<UserProjectActivity> screen;

    /** Logs in; with own, every project, loan and fund of the data file becomes the user's. */
    private void open(boolean own) {
        TestSupport.registerAndLogin("13800000051", "password1");
        if (own) {
            // The whole state is read, edited and written back through stub/load.
            JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
            for (String kind : new String[]{"projects", "loans", "funds"}) {
                // Every entry of the three arrays gets uid 1; the tests then expect these entries
                // in the user's lists.
                for (JsonElement x : state.getAsJsonArray(kind)) x.getAsJsonObject().addProperty("uid", 1);
            }
            TestSupport.server("stub/load", state.toString());
        }
        // An empty Intent: the screen is built with no extras.
        screen = Robolectric.buildActivity(UserProjectActivity.class, new Intent()).setup();
    }

    private View page(int tab) {
        ViewPager pager = screen.get().findViewById(R.id.viewpager);
        // The fragment's view stays null until the pager has created that page, hence the wait
        // before returning it.
        Fragment fragment = ((PageAdapter) pager.getAdapter()).getItem(tab);
        TestSupport.until("page " + tab, () -> fragment.getView() != null);
        return fragment.getView();
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Shows the row, taps it and returns the detail it opens. */
    private Intent tap(RecyclerView list, int row) {
        // Rows off screen have no view holder, so the list is scrolled first and the holder
        // awaited.
        list.scrollToPosition(row);
        TestSupport.until("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Reads and removes the intent that the click started.
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    /** 全部 lists projects, loans and funds ten a page, the rest on scrolling; a row opens its detail by its kind. */
    @Test
    public void allPagedAndOpen() {
        open(true);
        assertEquals(5, ((TabLayout) screen.get().findViewById(R.id.tablayout)).getTabCount());
        View all = page(0);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // Ten rows is the first page; more come only on scrolling.
        TestSupport.until("first page", () -> rows(all) == 10);
        // Each entry is row, expected pageType and expected id; for example, row 7 must open
        // pageType 2 with id 3. Row 12 exists only after the second page, which the row-7 step
        // loads, so this order is required.
        int[][] opens = {{0, 0, 7}, {1, 1, 6}, {7, 2, 3}, {12, 3, 1}};
        for (int[] open : opens) {
            Intent detail = tap(list, open[0]);
            // After checking row 7's target, scrolling to row 9, the last of the first ten, must
            // bring three more rows, 13 in all.
            if (open[0] == 7) {
                TextView target = list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_project_target_detail);
                assertEquals("目标6000.00元", target.getText().toString());
                // One colour span over the target text.
                assertEquals(1, ((Spanned) target.getText()).getSpans(0, 9, ForegroundColorSpan.class).length);
                list.scrollToPosition(9);
                TestSupport.until("second page", () -> rows(all) == 13);
            }
            assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(open[1], detail.getIntExtra("pageType", -1));
            assertEquals(open[2], detail.getIntExtra("id", -1));
        }
        screen.destroy();
    }

    /** Each tab asks for its state; pull-to-refresh brings a new project in; a failed pull shows the error, stops the spinner and keeps no row without its project. */
    @Test
    public void byStateAndRefresh() throws Exception {
        open(true);
        ((TabLayout) screen.get().findViewById(R.id.tablayout)).getTabAt(2).select();
        View raising = page(2);
        // Tab 2 lists 6 rows and tab 1 lists 2, each loaded for its own state.
        TestSupport.until("raising", () -> rows(raising) == 6);
        View checking = page(1);
        TestSupport.until("checking", () -> rows(checking) == 2);
        // The new project is saved after the pages have loaded, so only a refresh can show it.
        TestSupport.server("api/home/saveProject", "token=" + MyApplication.token + "&title=新项目&target_amount=1000&type=3&class=1");
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test start a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(checking.findViewById(R.id.refresh))).onRefresh();
        // The new project makes 3 rows and must come first.
        TestSupport.until("refreshed", () -> rows(checking) == 3);
        RecyclerView list = checking.findViewById(R.id.recyclerView);
        TestSupport.until("row", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("新项目", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());

        // Port 1 on the loopback address, set on the shared RxHttpUtils instance, so the next
        // request is expected to fail to connect.
        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:1/");
        SwipeRefreshLayout refresh = checking.findViewById(R.id.refresh);
        // Turned on by hand, so the check below shows that the failure turned it off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TestSupport.until("network error", () -> checking.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertFalse(refresh.isRefreshing());
        assertEquals(0, rows(checking));
        screen.destroy();
    }

    /** Back on a page whose view was let go (paged three tabs away), the rows open the projects they show. */
    @Test
    public void pageShownAgainOpensWhatItShows() {
        open(true);
        View all = page(0);
        TestSupport.until("first page", () -> rows(all) == 10);
        // Saved while page 0 still shows its first ten rows, so the rebuilt page must load again
        // to include it.
        TestSupport.server("api/home/saveProject", "token=" + MyApplication.token + "&title=新项目&target_amount=1000&type=3&class=1");
        ViewPager pager = screen.get().findViewById(R.id.viewpager);
        // Jumping three tabs away puts page 0 outside the pages the pager keeps, so its view is
        // released; the wait confirms it.
        pager.setCurrentItem(3, false);
        TestSupport.until("page 0 let go", () -> ((PageAdapter) pager.getAdapter()).getItem(0).getView() == null);
        pager.setCurrentItem(0, false);
        View again = page(0);
        TestSupport.until("first page again", () -> rows(again) == 10);
        Intent detail = tap(again.findViewById(R.id.recyclerView), 0);
        // 8 is the project saved above, now first in the list; an older id would mean the rows and
        // what they open disagree.
        assertEquals(8, detail.getIntExtra("id", -1));
        screen.destroy();
    }

    /** Built again (as on turning the screen), each page lists its own state. */
    @Test
    public void pagesKeepTheirStatesWhenBuiltAgain() {
        open(true);
        // page(0) is called inside the condition, so each poll looks up the fragment's current
        // view.
        TestSupport.until("first page", () -> rows(page(0)) == 10);
        // recreate destroys and rebuilds the activity; the fragments come back through the
        // fragment manager.
        screen.recreate();
        List<Integer> counts = new ArrayList<>();
        // Counts are gathered over every restored fragment that has a view; 10 from page 0 and 2
        // from the page beside it must both appear.
        TestSupport.until("pages 0 and 1", () -> {
            counts.clear();
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) counts.add(rows(f.getView()));
            }
            return counts.contains(10) && counts.contains(2);
        });
        screen.destroy();
    }

    /** The screen closed before its pages come, which then fail: the failure finds the pages' views gone and changes nothing. */
    @Test
    public void failureAfterClosingIsDropped() {
        TestSupport.registerAndLogin("13800000052", "password2");
        // Created before the screen is built; fail is called only after destroy, and the test
        // passes if that raises nothing.
        LateReplies late = new LateReplies();
        screen = Robolectric.buildActivity(UserProjectActivity.class, new Intent()).setup();
        screen.destroy();
        late.fail();
    }

    /** Nothing of the user's: the empty view shows. */
    @Test
    public void noProjects() {
        open(false);
        View all = page(0);
        // Without open(true) no entry belongs to the user, so page 0 must show its empty view.
        TestSupport.until("empty", () -> all.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        screen.destroy();
    }
}
