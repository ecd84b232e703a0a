/*
 * Opens MainActivity's news tab and checks its paged list. It covers the rows and the news they
 * open, loading the next page at the end, retrying a page that failed, refreshing from page 1, the
 * error view, a rebuilt view, and a failure after closing. Server data is grown through addNews
 * before the tab opens or before a pull, and the row counts checked follow from it. Each row check
 * goes through rowOpens, which clears started intents before the click so that only that row's
 * intent is read.
 */
package com.fendelix.ddsx.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.LateReplies;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class SXZX_FragmentTest {
    /**
     * Kept in fields so pull and each test can reach the tab's views and destroy the activity.
     */
    private ActivityController<MainActivity> controller;
    private View tab;


    /** Opens the news tab as the tab host creates it. */
    private RecyclerView openTab() {
        // The tab is reached by its bottom-bar button, so the fragment is made by the tab host as
        // in use.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.ll_news_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SXZX_Fragment) {
                tab = f.getView();
            }
        }
        return tab.findViewById(R.id.recyclerView);
    }

    /** The row at the position opens NewsDetailActivity with its news. */
    private static void rowOpens(RecyclerView rows, int position, String title) {
        // Scrolling alone does not bind the holder; the wait lets layout run so the holder at the
        // position exists before it is clicked.
        rows.scrollToPosition(position);
        TestSupport.frames("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, ((NewsItemModel) detail.getSerializableExtra("data")).getTitle());
    }

    /**
     * Copies of the first news entry get the ids from..to inclusive and titles "资讯"+id, then the
     * whole state goes back through stub/load. For example, addNews(7, 18) adds 12 entries.
     */
    private static void addNews(int from, int to) {
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        JsonArray news = state.getAsJsonArray("news");
        for (int id = from; id <= to; id++) {
            JsonObject n = news.get(0).getAsJsonObject().deepCopy();
            n.addProperty("id", id);
            n.addProperty("title", "资讯" + id);
            news.add(n);
        }
        TestSupport.server("stub/load", state.toString());
    }

    /** A pull as a user makes it: the spinner turns and the listener runs. */
    private void pull() {
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refresh);
        // Setting the spinner first mirrors a real pull, so a later check that it stopped shows
        // that the fragment stopped it.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    /** The tab lists the stand-in's published news, newest first; a row opens it. */
    @Test
    public void listsPublishedNewsAndRowsOpenThem() {
        RecyclerView rows = openTab();
        // Five rows are the server's published news before any are added.
        TestSupport.frames("news", () -> rows.getAdapter().getItemCount() == 5);
        rowOpens(rows, 0, "曲比的高中第一课");
        rowOpens(rows, 4, "大凉山家访纪实：走进阿依的家");
        controller.destroy();
    }

    /** Scrolling to the end loads the next page, again after it failed; pull-to-refresh starts again from page 1; a failed pull shows the error, stops the spinner and keeps no row without its news. */
    @Test
    public void loadMoreRefreshAndNetworkError() {
        // The 12 added entries plus the 5 existing ones make 17: a first page of 10 and a second
        // page of 7.
        addNews(7, 18);
        RecyclerView rows = openTab();
        TestSupport.frames("first page", () -> rows.getAdapter().getItemCount() == 10);
        // With an unreachable base URL, the request for the second page fails and the error view
        // shows.
        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:1/");
        rows.scrollToPosition(9);
        TestSupport.frames("failed page", () -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // Restoring the base URL, then scrolling away from the end and back, asks for the same
        // page again. Seventeen rows show that the page was not skipped after the failure.
        RxHttpUtils.getInstance().setBaseUrl(Config.BaseUrl);
        rows.scrollBy(0, -10000);
        rows.scrollBy(0, 10000);
        TestSupport.frames("second page", () -> rows.getAdapter().getItemCount() == 17);
        // Row 16 is the last and oldest item, the same one row 4 shows before any news is added.
        rowOpens(rows, 16, "大凉山家访纪实：走进阿依的家");

        // Adding id 19 and pulling reloads page 1: 10 of the 18 rows, with the newest id on top.
        addNews(19, 19);
        pull();
        TestSupport.frames("refreshed", () -> rows.getAdapter().getItemCount() == 10);
        rowOpens(rows, 0, "资讯19");

        // A failed pull leaves zero rows rather than keeping the old ones under the error.
        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:1/");
        pull();
        TestSupport.frames("network error", () -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("网络出错了，请检查网络！", ((TextView) tab.findViewById(R.id.tv_empty)).getText().toString());
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.refresh)).isRefreshing());
        assertEquals(0, rows.getAdapter().getItemCount());
        controller.destroy();
    }

    /** The tab's view built again on the same fragment (detached, attached) lists from page 1, and its rows open what they show. */
    @Test
    public void viewBuiltAgainListsFromPageOne() {
        // Two pages are loaded first, so a rebuilt view still showing 17 rows would mean the old
        // page count was kept.
        addNews(7, 18);
        RecyclerView rows = openTab();
        TestSupport.frames("first page", () -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        TestSupport.frames("second page", () -> rows.getAdapter().getItemCount() == 17);
        android.support.v4.app.Fragment news = null;
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SXZX_Fragment) news = f;
        }
        // Detaching and attaching the same fragment destroys and recreates its view without making
        // a new fragment.
        controller.get().getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        RecyclerView again = news.getView().findViewById(R.id.recyclerView);
        // Page 1 again has 10 rows, with the newest added item, id 18, on top.
        TestSupport.frames("page 1 again", () -> again.getAdapter().getItemCount() == 10);
        rowOpens(again, 0, "资讯18");
        controller.destroy();
    }

    /** The tab closed before its page comes, which then fails: the failure finds the tab's views gone and changes nothing. */
    @Test
    public void failureAfterClosingIsDropped() {
        // Made before openTab, so the tab's first page request comes after it; destroy then runs
        // before the failure is delivered.
        LateReplies late = new LateReplies();
        openTab();
        controller.destroy();
        // No assertion follows: the test passes if the failure reaching the closed tab throws
        // nothing.
        late.fail();
    }
}
