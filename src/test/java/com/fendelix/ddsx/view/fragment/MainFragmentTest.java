/*
 * Drives MainActivity's home screen under Robolectric and checks what its blocks show once server
 * replies arrive, and which screen each tap starts. Each started screen is checked through opens,
 * which clears the application's queue of started intents, runs the click and reads back the
 * intent it produced, so every check sees only its own tap. Shortcuts that switch tabs are checked
 * by assertTab, which then returns to home so the next shortcut again starts there. A second test
 * changes the server's news and refreshes, and a third closes home before its replies come.
 */
package com.fendelix.ddsx.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.LateReplies;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.view.activity.AllVolunteerActivity;
import com.fendelix.ddsx.view.activity.HtmlActivity;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;
import com.fendelix.ddsx.view.activity.ProjectDetailActivity;
import com.fendelix.ddsx.view.activity.VolunteerDetailActivity;
import com.fendelix.ddsx.view.activity.WebViewActivity;
import com.fendelix.ddsx.view.search.SearchActivity;
import com.fendelix.ddsx.view.view.NewsFlashItemView;
import com.fendelix.ddsx.view.view.NewsFlashViewSecond;
import com.fendelix.ddsx.view.view.VerticalTextview;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class MainFragmentTest {
    /**
     * Every helper and test clears and reads started intents on this same application object, so
     * they share one queue.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }


    /**
     * Clearing first matters: without it, an intent left over from an earlier tap would be read as
     * this click's result. A non-null resolveActivity shows that the target is declared in the
     * manifest and not only named in the intent.
     */
    private static Intent opens(Class<?> screen, Runnable click) {
        shadowOf(app()).clearNextStartedActivities();
        click.run();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    /**
     * News screens receive the whole item as the serializable "data" extra, so comparing titles
     * shows which item was passed.
     */
    private static String title(Intent news) {
        return ((NewsItemModel) news.getSerializableExtra("data")).getTitle();
    }

    /** The shortcut's tab is shown; then back to home. */
    private static void assertTab(MainActivity activity, int label) {
        // Idling runs the posted tab switch before the label colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The selected tab's label is the one drawn in theme_red.
        assertEquals(activity.getResources().getColor(R.color.theme_red), ((TextView) activity.findViewById(label)).getCurrentTextColor());
        // Going back to home keeps the later findViewById calls on the home blocks.
        activity.findViewById(R.id.ll_main_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home shows the stand-in's banners, news, six of its projects and its volunteers; each item, shortcut and icon leads where it should; a news card's picture takes its size on the first measure. */
    @Test
    public void homeShowsItsBlocksAndEachOpensItsScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The banner container's first child is the ViewPager that holds its pages.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        VerticalTextview ticker = activity.findViewById(R.id.tv_news_flash);
        NewsFlashViewSecond news = activity.findViewById(R.id.news_layout_detail);
        ViewGroup projects = activity.findViewById(R.id.project_layout_detail);
        ViewGroup volunteers = activity.findViewById(R.id.volunteer_layout_detail);
        // The wait ends only when every block is filled: three banner pages, news models, six
        // project rows and three volunteer rows.
        TestSupport.frames("home blocks", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3 && banner.getChildCount() > 0
                && news.getModels() != null && projects.getChildCount() == 6 && volunteers.getChildCount() == 3);

        Intent web = opens(WebViewActivity.class, () -> banner.getChildAt(0).performClick());
        assertEquals("春蕾助学计划", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/page/banner1"));
        // The ticker's visible line and the opened news must be the same item.
        assertEquals(((TextView) ticker.getCurrentView()).getText().toString(), title(opens(NewsDetailActivity.class, ticker::performClick)));
        assertEquals("曲比的高中第一课", news.getModels().get(0).getTitle());
        // Cards one to four map in order onto models 0 to 3.
        int[] cards = {R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four};
        for (int i = 0; i < 4; i++) {
            int card = cards[i];
            assertEquals(news.getModels().get(i).getTitle(), title(opens(NewsDetailActivity.class, () -> news.findViewById(card).performClick())));
        }
        // A fresh card measured with 0 specs (UNSPECIFIED, size 0) shows that the picture takes
        // its size from the display and not from a parent.
        NewsFlashItemView card = new NewsFlashItemView(activity);
        card.measure(0, 0);
        // The width is half the display width minus the 16dp dimension, and the height keeps a
        // 168:120 ratio with integer division. For example, 144 px wide gives 144*120/168 = 102.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 2 - activity.getResources().getDimensionPixelSize(R.dimen._16dp);
        assertEquals(width, card.findViewById(R.id.iv_img).getMeasuredWidth());
        assertEquals(width * 120 / 168, card.findViewById(R.id.iv_img).getMeasuredHeight());
        // The first two project rows differ in pageType (0, then 1), so both kinds of detail are
        // reached from home.
        Intent project = opens(ProjectDetailActivity.class, () -> projects.getChildAt(0).performClick());
        assertEquals(7, project.getIntExtra("id", 0));
        assertEquals(0, project.getIntExtra("pageType", -1));
        project = opens(ProjectDetailActivity.class, () -> projects.getChildAt(1).performClick());
        assertEquals(6, project.getIntExtra("id", 0));
        assertEquals(1, project.getIntExtra("pageType", -1));
        Intent volunteer = opens(VolunteerDetailActivity.class, () -> volunteers.getChildAt(0).performClick());
        assertEquals(1, volunteer.getIntExtra("id", 0));
        assertEquals("凉山助学志愿队", volunteer.getStringExtra("name"));
        assertEquals("四川省,凉山彝族自治州,新城镇,新城镇中心小学旁", volunteer.getStringExtra("address"));

        // The volunteer block's header, not a row, opens the full list.
        opens(AllVolunteerActivity.class, () -> activity.findViewById(R.id.volunteer_layout).performClick());
        // The project and news headers and tv_more switch tabs rather than starting a screen, so
        // they are checked by tab colour.
        activity.findViewById(R.id.project_layout).performClick();
        assertTab(activity, R.id.tv_project_page);
        activity.findViewById(R.id.news_layout).performClick();
        assertTab(activity, R.id.tv_news_page);
        activity.findViewById(R.id.tv_more).performClick();
        assertTab(activity, R.id.tv_news_page);

        activity.findViewById(R.id.iv_sxzz_call_service).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The queue is cleared here and not through opens, because the tap that dials is inside
        // the dialog.
        shadowOf(app()).clearNextStartedActivities();
        call.findViewById(R.id.tv_ok).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // OK starts the dialler with ACTION_DIAL, not a direct call, and closes the dialog; close
        // only closes it.
        assertEquals("tel:400-555-0100", dial.getDataString());
        assertFalse(call.isShowing());
        activity.findViewById(R.id.iv_sxzz_call_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent help = opens(HtmlActivity.class, () -> activity.findViewById(R.id.iv_sxzz_question).performClick());
        assertEquals("帮助中心", help.getStringExtra("title"));
        assertEquals("file:///android_asset/questions.html", help.getStringExtra("path"));
        opens(SearchActivity.class, () -> activity.findViewById(R.id.ll_search).performClick());
        // Destroying the activity ends this screen before the next test builds its own.
        controller.destroy();
    }

    /** Pull-to-refresh asks again and shows what the stand-in holds now. */
    @Test
    public void pullToRefreshShowsNewNews() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NewsFlashViewSecond news = activity.findViewById(R.id.news_layout_detail);
        TestSupport.frames("news", () -> news.getModels() != null);
        // The server's current data is read as JSON, changed, and written back whole through
        // stub/load.
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        // Copying the first news entry keeps every other field valid, so only the id and title
        // change. The refreshed list shows this entry first, which the check on models.get(0)
        // relies on.
        JsonObject added = state.getAsJsonArray("news").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", 7);
        added.addProperty("title", "新学期助学进展");
        state.getAsJsonArray("news").add(added);
        TestSupport.server("stub/load", state.toString());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.ll_container);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The spinner reads as not refreshing straight after onRefresh returns, before the new
        // list is awaited.
        assertFalse(refresh.isRefreshing());
        TestSupport.frames("refreshed news", () -> "新学期助学进展".equals(news.getModels().get(0).getTitle()));
        controller.destroy();
    }

    /** Home closed before its replies come: they find it gone and change nothing. */
    @Test
    public void repliesAfterClosingAreDropped() {
        // The LateReplies object exists before the activity is built, so home's requests are made
        // after it.
        LateReplies late = new LateReplies();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // No assertion follows: the test passes as long as delivering the replies to the destroyed
        // home throws nothing.
        late.arrive();
    }
}
