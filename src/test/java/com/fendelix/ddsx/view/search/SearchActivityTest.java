/*
 * Robolectric tests of the search screen, with backend data read and changed through
 * TestSupport.server. Typing a keyword and tapping search fills the result list, and tapping a row
 * starts a project or news detail screen. Earlier keywords come back as history chips. The screen
 * field holds the one live activity: open destroys any earlier one before it builds a new one, so
 * a test can reopen the screen to see which history survived. Each test destroys the last screen
 * at its end. One test swaps the shared RxHttpUtils client for a fixed answer, and another signs
 * in so that the server keeps the history.
 */
package com.fendelix.ddsx.view.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;
import com.fendelix.ddsx.view.activity.ProjectDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class SearchActivityTest {
    /**
     * The activity under test. open replaces it, so code that runs after a reopen reads
     * screen.get() instead of an older activity reference.
     */
    private ActivityController<SearchActivity> screen;

    private SearchActivity open() {
        if (screen != null) screen.destroy();
        screen = Robolectric.buildActivity(SearchActivity.class).setup();
        TestSupport.until("history", () -> true);
        return screen.get();
    }

    /**
     * Sets the keyword and clicks the search button. Any text goes through, including an empty
     * one, so the screen itself decides what to ignore.
     */
    private void search(String key) {
        ((EditText) screen.get().findViewById(R.id.et_search)).setText(key);
        screen.get().findViewById(R.id.tv_search).performClick();
    }

    /**
     * Waits until the row at that adapter position is bound, then returns its item view. The wait
     * is needed because view holders exist only for rows that are laid out.
     */
    private static View row(RecyclerView list, int row) {
        TestSupport.until("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /**
     * Uses the view itself if it is a TextView, otherwise its tv_title child. The cast throws if
     * neither one is a TextView.
     */
    private static String text(View view) {
        return ((TextView) (view instanceof TextView ? view : view.findViewById(R.id.tv_title))).getText().toString();
    }

    /** Results come projects first and open their details; the keyword stays as a chip that searches again. */
    @Test
    public void searchAndOpen() {
        SearchActivity activity = open();
        search("阿依");
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        // This keyword gives two results. Row 0 is checked below as a project and row 1 as a news
        // item.
        TestSupport.until("results", () -> results.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_history).getVisibility());
        assertEquals("帮助阿依完成初中学业", text(row(results, 0)));
        row(results, 0).performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so the
        // later call for row 1 sees only that row's launch.
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(1, project.getIntExtra("id", 0));
        assertEquals(1, project.getIntExtra("pageType", -1));
        row(results, 1).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        NewsItemModel item = (NewsItemModel) news.getSerializableExtra("data");
        assertEquals("1", item.getProject_id());
        // The news intent is passed to a real NewsDetailActivity to prove that the serialized item
        // carries enough data to show the title.
        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, news).setup();
        assertEquals("大凉山家访纪实：走进阿依的家", ((TextView) detail.get().findViewById(R.id.tv_news_title)).getText().toString());
        detail.destroy();
        // Reopening shows the history list again, now holding the one keyword searched above.
        // Tapping that chip must run the search again and fill the new screen's results.
        RecyclerView chips = open().findViewById(R.id.history_recyclerView);
        assertEquals(1, chips.getAdapter().getItemCount());
        row(chips, 0).performClick();
        RecyclerView again = screen.get().findViewById(R.id.recyclerView);
        TestSupport.until("results again", () -> again.getAdapter().getItemCount() == 2);
        screen.destroy();
    }

    /** An empty keyword is not searched; five chips at most, newest first; the trash clears them for good. */
    @Test
    public void historyRules() {
        SearchActivity activity = open();
        // An empty search adds no chip and leaves the history panel visible instead of switching
        // to results.
        search("");
        RecyclerView chips = activity.findViewById(R.id.history_recyclerView);
        assertEquals(0, chips.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_history).getVisibility());
        // Six keywords against a limit of five: the oldest, 一, drops out, and the newest, 六, sits
        // at row 0.
        for (String key : new String[]{"一", "二", "三", "四", "五", "六"}) search(key);
        assertEquals(5, chips.getAdapter().getItemCount());
        assertEquals("六", text(row(chips, 0)));
        // A new activity still shows the same five chips, so the history outlives the screen.
        chips = open().findViewById(R.id.history_recyclerView);
        assertEquals(5, chips.getAdapter().getItemCount());
        assertEquals("六", text(row(chips, 0)));
        // The trash empties the current screen's chip list at once. The reopen after it checks
        // that the clearing was also stored.
        screen.get().findViewById(R.id.iv_trash_can).performClick();
        assertEquals(0, chips.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) open().findViewById(R.id.history_recyclerView)).getAdapter().getItemCount());
        screen.destroy();
    }

    /** A project raised past its target shows as completed; an answer without a result list shows none. */
    @Test
    public void overfundedProjectAndAnswerWithoutList() {
        // Reads the server's state as JSON, sets the first project's target_amount to 1000 and
        // loads the state back. The assertion below expects that project's row to read 已完成.
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        state.getAsJsonArray("projects").get(0).getAsJsonObject().addProperty("target_amount", "1000");
        TestSupport.server("stub/load", state.toString());
        SearchActivity activity = open();
        search("阿依");
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        TestSupport.until("results", () -> results.getAdapter().getItemCount() == 2);
        assertEquals("已完成", ((TextView) row(results, 0).findViewById(R.id.tv_project_detail)).getText().toString());
        // From here on, every RxHttpUtils request gets the same 200 answer with status 1 and no
        // result list.
        RxHttpUtils.getInstance().setOkClient(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"), "{\"status\":1}")).build()).build());
        // Set by the adapter's onChanged, so the wait needs a data-set change as well as an empty
        // list before it ends.
        boolean[] shown = {false};
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0] = true;
            }
        });
        search("小明");
        TestSupport.until("no results shown", () -> shown[0] && results.getAdapter().getItemCount() == 0);
        // Even with no results, the history panel stays hidden once a search has been made.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_history).getVisibility());
        screen.destroy();
    }

    /** Signed in, the keywords are kept by the server and its delete clears them there. */
    @Test
    public void serverKeywords() {
        TestSupport.registerAndLogin("13800000061", "password1");
        open();
        search("小明");
        TestSupport.until("searched", () -> ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView chips = open().findViewById(R.id.history_recyclerView);
        // Once signed in, the chips come from a server request, so the test waits for them. In
        // historyRules the local history is asserted at once.
        TestSupport.until("keywords", () -> chips.getAdapter().getItemCount() == 1);
        assertEquals("小明", text(row(chips, 0)));
        screen.get().findViewById(R.id.iv_trash_can).performClick();
        assertEquals(0, chips.getAdapter().getItemCount());
        // The local chip list clears at once, but the server's copy may change later. The test
        // therefore polls the keyword endpoint with the current token until it no longer lists 小明.
        TestSupport.until("deleted", () -> !TestSupport.server("api/home/getSearchKeyword?token=" + MyApplication.token, null).contains("小明"));
        screen.destroy();
    }
}
