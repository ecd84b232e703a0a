package com.fendelix.ddsx.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.LateReplies;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;
import com.fendelix.ddsx.view.activity.ProjectDetailActivity;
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
public class ProjectStatusFragmentTest {
    private ActivityController<MainActivity> controller;
    private View tab;


    /** Opens the project tab as the tab host creates it. */
    private RecyclerView openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.ll_project_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ProjectStatusFragment) {
                tab = f.getView();
            }
        }
        return tab.findViewById(R.id.recyclerView);
    }

    /** The fragment as made in code, shown over MainActivity's home; returns its list. */
    private RecyclerView show(ProjectStatusFragment fragment) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.rl_fragment_container, fragment).commitNow();
        tab = fragment.getView();
        return tab.findViewById(R.id.recyclerView);
    }

    /** The row at the position opens the project's detail with the tab's pageType. */
    private static void rowOpens(RecyclerView rows, int position, int id, int pageType) {
        rows.scrollToPosition(position);
        TestSupport.frames("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("id", 0));
        assertEquals(pageType, detail.getIntExtra("pageType", -1));
    }

    private static void addProjects(int type, int from, int to) {
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        JsonArray projects = state.getAsJsonArray("projects");
        for (int id = from; id <= to; id++) {
            JsonObject p = projects.get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", id);
            p.addProperty("type", type);
            p.addProperty("title", "项目" + id);
            projects.add(p);
        }
        TestSupport.server("stub/load", state.toString());
    }

    /** A pull as a user makes it: the spinner turns and the listener runs. */
    private void pull() {
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    /** The two tabs list the stand-in's two project kinds, afresh on each switch (no row of the last visit before the reply); a row opens its detail. */
    @Test
    public void tabsListTheirProjectsAndRowsOpenDetail() {
        RecyclerView rows = openTab();
        TestSupport.frames("type 3 projects", () -> rows.getAdapter().getItemCount() == 4);
        rowOpens(rows, 0, 6, 1);
        rowOpens(rows, 3, 1, 1);
        tab.findViewById(R.id.tv_one).performClick();
        TestSupport.frames("type 4 projects", () -> rows.getAdapter().getItemCount() == 3);
        rowOpens(rows, 0, 7, 0);
        addProjects(3, 8, 8);
        tab.findViewById(R.id.tv_money).performClick();
        TestSupport.frames("type 3 again", () -> rows.getAdapter().getItemCount() == 5);
        rowOpens(rows, 0, 8, 1);
        LateReplies late = new LateReplies();
        tab.findViewById(R.id.tv_one).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        late.arrive();
        TestSupport.frames("type 4 again", () -> rows.getAdapter().getItemCount() == 3);
        rowOpens(rows, 0, 7, 0);
        controller.destroy();
    }

    /** Scrolling to the end loads the next page; pull-to-refresh starts again from page 1; a failed pull shows the error, stops the spinner and keeps no row without its project. */
    @Test
    public void loadMoreRefreshAndNetworkError() {
        addProjects(3, 8, 19);
        RecyclerView rows = openTab();
        TestSupport.frames("first page", () -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        TestSupport.frames("second page", () -> rows.getAdapter().getItemCount() == 16);
        rowOpens(rows, 15, 1, 1);

        addProjects(3, 20, 20);
        pull();
        TestSupport.frames("refreshed", () -> rows.getAdapter().getItemCount() == 10);
        rowOpens(rows, 0, 20, 1);

        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:1/");
        pull();
        TestSupport.frames("network error", () -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("网络出问题了，请检查网络！", ((TextView) tab.findViewById(R.id.tv_empty)).getText().toString());
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.refresh)).isRefreshing());
        assertEquals(0, rows.getAdapter().getItemCount());
        controller.destroy();
    }

    /** A failed load-more shows the error over the list and keeps no row without its project. */
    @Test
    public void loadMoreNetworkErrorKeepsNoRowWithoutItsProject() {
        addProjects(3, 8, 19);
        RecyclerView rows = openTab();
        TestSupport.frames("first page", () -> rows.getAdapter().getItemCount() == 10);
        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:1/");
        rows.scrollToPosition(9);
        TestSupport.frames("network error", () -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
        controller.destroy();
    }

    /** Made for the one-time kind (status 0), the switcher starts on its tab and switches to the other. */
    @Test
    public void statusZeroStartsOnItsOwnTab() {
        RecyclerView rows = show(new ProjectStatusFragment(0, 0));
        TestSupport.frames("type 4 projects", () -> rows.getAdapter().getItemCount() == 3);
        assertTrue(((RadioButton) tab.findViewById(R.id.tv_one)).isChecked());
        tab.findViewById(R.id.tv_money).performClick();
        TestSupport.frames("type 3 projects", () -> rows.getAdapter().getItemCount() == 4);
        rowOpens(rows, 0, 6, 1);
        controller.destroy();
    }

    /** A volunteer's lists with the switcher shown: each switch lists its kind from page 1 afresh, and rows open what they show. */
    @Test
    public void volunteerSwitchesListEachKindAfresh() {
        ProjectStatusFragment volunteer = new ProjectStatusFragment(0, 1);
        Bundle arguments = new Bundle();
        arguments.putInt("id", 1);
        volunteer.setArguments(arguments);
        RecyclerView rows = show(volunteer);
        TestSupport.frames("volunteer projects", () -> rows.getAdapter().getItemCount() == 3);
        tab.findViewById(R.id.tv_money).performClick();
        TestSupport.frames("volunteer news", () -> rows.getAdapter().getItemCount() == 3);
        TestSupport.frames("row 0", () -> rows.findViewHolderForAdapterPosition(0) != null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("曲比的高中第一课", ((NewsItemModel) news.getSerializableExtra("data")).getTitle());
        addProjects(3, 8, 8);
        tab.findViewById(R.id.tv_one).performClick();
        TestSupport.frames("volunteer projects again", () -> rows.getAdapter().getItemCount() == 4);
        rowOpens(rows, 0, 8, 1);
        controller.destroy();
    }

    /** Pulled, the tab keeps no row without its project until the reply; closed before that reply, which then fails, the failure finds the tab's views gone and changes nothing. */
    @Test
    public void failureAfterClosingIsDropped() {
        RecyclerView rows = openTab();
        TestSupport.frames("type 3 projects", () -> rows.getAdapter().getItemCount() == 4);
        LateReplies late = new LateReplies();
        pull();
        assertEquals(0, rows.getAdapter().getItemCount());
        controller.destroy();
        late.fail();
    }
}
