/*
 * Tests the volunteer detail screen, which shows a volunteer's name, address and description above
 * a pager of two list pages, projects and news. It is reached either from a home card or by id
 * alone, with the data then fetched; home, open and next come from BeVolunteerActivityTest. page
 * is the shared wait: it polls the pager's fragment for a RecyclerView with the expected row count
 * and a bound first row, and row accesses go through it. The tests also cover a refresh after the
 * server data changed, an unknown id and activity recreation.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.next;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.model.NewsItemModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class VolunteerDetailActivityTest {
    private static String text(VolunteerDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The list on tab page (0 projects, 1 news) once it holds rows. */
    private static RecyclerView page(VolunteerDetailActivity detail, int page, int rows) {
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // A one-slot array lets the lambda hand the found list out, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        until(rows + " rows on page " + page, () -> {
            // getView is null until the pager has built that page, so a null view just means
            // polling again.
            View view = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
            list[0] = view == null ? null : view.findViewById(R.id.recyclerView);
            // A bound first row is required too, because callers click or read row 0 straight
            // away.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows
                    && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    /** A home card opens the volunteer with its data; its projects and news rows open their details; a refreshed row of another project type drops the type label. */
    @Test
    public void fromHomeCardWithProjectsAndNews() {
        MainActivity main = BeVolunteerActivityTest.home(new Intent());
        ViewGroup cards = main.findViewById(R.id.volunteer_layout_detail);
        // Three cards from the home data; the first is the volunteer checked below.
        until("the volunteer cards", () -> cards.getChildCount() == 3);
        cards.getChildAt(0).performClick();
        // The intent that next takes from the home screen is handed to open to build the detail
        // screen.
        VolunteerDetailActivity detail = open(VolunteerDetailActivity.class, next(main));
        assertEquals("凉山助学志愿队", text(detail, R.id.tv_volunteer_name));
        assertEquals("四川省,凉山彝族自治州,新城镇,新城镇中心小学旁", text(detail, R.id.tv_volunteer_address));
        assertEquals("长期走访大凉山贫困家庭，帮助孩子完成学业。", text(detail, R.id.tv_volunteer_desc));

        // Row 0 of the projects page must open project 7 with pageType 0.
        page(detail, 0, 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent project = next(detail);
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(7, project.getIntExtra("id", 0));
        assertEquals(0, project.getIntExtra("pageType", -1));
        page(detail, 1, 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent news = next(detail);
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        // The news detail receives the whole NewsItemModel as a Serializable extra, not an id.
        assertEquals("曲比的高中第一课", ((NewsItemModel) news.getSerializableExtra("data")).getTitle());

        TextView label = page(detail, 0, 3).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_volunteer_project_type);
        assertEquals("一对一助学", label.getText().toString());
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        // Every project gets type 2, so after the refresh no row keeps the first label.
        for (JsonElement row : state.getAsJsonArray("projects")) {
            row.getAsJsonObject().addProperty("type", 2);
        }
        TestSupport.server("stub/load", state.toString());
        // Taken straight from the adapter; the page call above already made sure this view exists.
        View projects = ((FragmentStatePagerAdapter) ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(projects.findViewById(R.id.refresh), "mListener")).onRefresh();
        // For type 2 the label must be GONE, not just blank.
        until("labels gone", () -> page(detail, 0, 3).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_volunteer_project_type).getVisibility() == View.GONE);
    }

    /** Opened with the id alone (as from a charity record): the data comes from getVolunteer, the news tab lists only published news; an unknown id leaves it blank, with a message. */
    @Test
    public void byIdFromGetVolunteer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VolunteerDetailActivity.class);
        // Only the id extra is given, so the screen must fetch the rest itself.
        VolunteerDetailActivity detail = Robolectric.buildActivity(VolunteerDetailActivity.class, intent.putExtra("id", 2)).setup().get();
        until("the volunteer", () -> text(detail, R.id.tv_volunteer_name).equals("成都爱心社"));
        assertEquals("四川省,成都市,春熙路街道,红星路二段", text(detail, R.id.tv_volunteer_address));
        // Two project rows for volunteer 2.
        page(detail, 0, 2);
        // The news page for volunteer 2 must hold exactly one row, checked by its title.
        assertEquals("春季开学，爱心文具送到孩子手中", ((TextView) page(detail, 1, 1).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_news_item_title)).getText().toString());

        // putExtra replaces id on the same Intent object, here with 99, an id the server does not
        // know.
        VolunteerDetailActivity unknown = Robolectric.buildActivity(VolunteerDetailActivity.class, intent.putExtra("id", 99)).setup().get();
        until("the answer", () -> "获取志愿者信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // The name field stays empty after the failed fetch.
        assertEquals("", text(unknown, R.id.tv_volunteer_name));
    }

    /** Built again (as on turning the screen), the pages list the volunteer's projects and news again, without the switcher. */
    @Test
    public void pagesKeepTheirKindsWhenBuiltAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VolunteerDetailActivity.class);
        ActivityController<VolunteerDetailActivity> screen = Robolectric.buildActivity(VolunteerDetailActivity.class, intent.putExtra("id", 2)).setup();
        page(screen.get(), 0, 2);
        screen.recreate();
        List<Integer> rows = new ArrayList<>();
        until("projects and news again", () -> {
            rows.clear();
            // The ll_study_check_title check runs on every poll, for each fragment that has a
            // list.
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
                if (list != null && list.getAdapter() != null) rows.add(list.getAdapter().getItemCount());
                if (list != null) assertEquals(View.GONE, f.getView().findViewById(R.id.ll_study_check_title).getVisibility());
            }
            // 2 project rows and 1 news row must both be present, showing each page kept its kind.
            return rows.contains(2) && rows.contains(1);
        });
        screen.destroy();
    }
}
