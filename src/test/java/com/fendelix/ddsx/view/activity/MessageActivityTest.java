/*
 * Tests the letters screen (MessageActivity) and the unread badge on MainActivity's user tab,
 * against server state that TestSupport reads and loads. The helpers depend on a fixed order of
 * calls: userTab logs in, builds MainActivity and stores the badge view in a field; openLetters
 * taps the badge's parent and stops MainActivity; backToTab destroys the letters screen, brings
 * MainActivity back, waits for the expected badge and destroys it. Swipes and scrolls are real
 * touch sequences sent through drag, and find locates a view by its text. Tests cover newest-first
 * ordering, swipe deletion, paging by ten, a delete the server refuses, and the empty view.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class MessageActivityTest {
    private ActivityController<MainActivity> main;
    /**
     * Set inside userTab's wait lambda and read again by openLetters and backToTab, so userTab
     * must run before either.
     */
    private TextView badge;

    /** Logs in and opens the user tab, whose header badge counts the unread letters. */
    private void userTab(String count) {
        TestSupport.registerAndLogin("13800000011", "password1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_person_center_page).performClick();
        TestSupport.until("badge " + count, () -> (badge = main.get().findViewById(R.id.tv_news_num)) != null
                && badge.getVisibility() == View.VISIBLE && count.equals(badge.getText().toString()));
    }

    /** The header opens the letters. */
    private ActivityController<MessageActivity> openLetters() {
        ((View) badge.getParent()).performClick();
        // MainActivity is stopped as it would be under the letters screen, so restarting it in
        // backToTab runs its return path.
        main.pause().stop();
        return Robolectric.buildActivity(MessageActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
    }

    /** Back from the letters, the tab asks for the count again; empty means the badge hides. */
    private void backToTab(ActivityController<MessageActivity> letters, String count) {
        letters.pause().stop().destroy();
        // Restarting and resuming makes the tab ask for the unread count again.
        main.restart().resume();
        // An empty count means the badge must be GONE; any other count means it must be VISIBLE
        // and show exactly that text.
        TestSupport.until("badge " + count, () -> count.isEmpty() ? badge.getVisibility() == View.GONE
                : badge.getVisibility() == View.VISIBLE && count.equals(badge.getText().toString()));
        // MainActivity is destroyed here, so a test that calls backToTab needs no other teardown
        // for it.
        main.pause().stop().destroy();
    }

    private static int rows(SwipeMenuRecyclerView list) {
        return list.getOriginAdapter().getItemCount();
    }

    private static String title(SwipeMenuRecyclerView list, int row) {
        // Works only for a row whose view holder is laid out; any other row gives a null holder.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Sends a down event at (x, y), ten moves that each add a tenth of (dx, dy) at 10 ms steps,
     * and an up event at +110 ms. For dx = -200 the moves go to x - 20, x - 40 and so on down to x
     * - 200.
     */
    private static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs whatever the gesture posted to the main looper, such as a fling, a menu animation
        // or a load-more call, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too; the search
        // is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Swipes the row to the left and taps the delete item that opens. */
    private static void swipeDelete(SwipeMenuRecyclerView list, int row) {
        // The row may not be laid out yet right after the list fills, so the helper waits for its
        // view holder.
        TestSupport.until("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // Starts 10 px inside the right edge at the row's vertical middle and drags left by half
        // the list's width, which opens the row's swipe menu.
        drag(list, list.getWidth() - 10, item.getTop() + item.getHeight() / 2f, -list.getWidth() / 2f, 0);
        ((View) find(item, "删除").getParent()).performClick();
    }

    /** The letters come newest first and count as read; a swipe deletes one on the server; the tab's badge follows. */
    @Test
    public void listDeleteAndBadge() {
        // The badge shows 3, the number of unread letters.
        userTab("3");
        ActivityController<MessageActivity> letters = openLetters();
        SwipeMenuRecyclerView list = letters.get().findViewById(R.id.recyclerView);
        TestSupport.until("letters", () -> rows(list) == 3);
        assertEquals("项目进展通知", title(list, 0));
        swipeDelete(list, 0);
        TestSupport.until("deleted", () -> rows(list) == 2);
        assertEquals("志愿者招募中", title(list, 0));
        // After the letters were shown the badge hides, because showing them marks them read.
        backToTab(letters, "");
        // A new screen built from a bare Intent still lists two rows, so the deletion reached the
        // server and was not only removed from the list.
        ActivityController<MessageActivity> again = Robolectric.buildActivity(MessageActivity.class).setup();
        SwipeMenuRecyclerView left = again.get().findViewById(R.id.recyclerView);
        TestSupport.until("two left", () -> rows(left) == 2);
        again.pause().stop().destroy();
    }

    /** Ten letters a page: the rest come on scrolling to the end, and only then count as read; a shorter page is the last. */
    @Test
    public void loadMore() {
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        JsonArray letters = state.getAsJsonArray("messages");
        for (int i = 4; i <= 12; i++) {
            // Appends letters 4 to 12 with uid 0, on top of the three letters already in the
            // state, making twelve in all.
            letters.add(new JsonParser().parse("{\"id\":" + i + ",\"uid\":0,\"title\":\"通知" + i + "\",\"content\":\"内容\",\"createdAt\":\"2024-04-01\"}"));
        }
        TestSupport.server("stub/load", state.toString());
        // All twelve are unread before the screen opens.
        userTab("12");
        ActivityController<MessageActivity> screen = openLetters();
        SwipeMenuRecyclerView list = screen.get().findViewById(R.id.recyclerView);
        // The first page holds ten rows, and letter 12, the newest, comes first.
        TestSupport.until("first page", () -> rows(list) == 10);
        assertEquals("通知12", title(list, 0));
        // Each drag runs from 10 px above the bottom to 10 px below the top (dy = 20 - height). It
        // repeats, up to five times, while only the first page is loaded.
        for (int i = 0; i < 5 && rows(list) == 10; i++) {
            drag(list, list.getWidth() / 2f, list.getHeight() - 10, 0, 20 - list.getHeight());
            TestSupport.until("idle", () -> true);
        }
        // 10 + 2: the second page holds the last two letters.
        TestSupport.until("second page", () -> rows(list) == 12);
        drag(list, list.getWidth() / 2f, list.getHeight() - 10, 0, 20 - list.getHeight());
        // The text is the swipe library's own string resource, so the check does not depend on how
        // the app words the end of the list.
        View end = find(list, list.getContext().getString(com.yanzhenjie.recyclerview.swipe.R.string.recycler_swipe_more_not));
        assertTrue(end != null && end.isShown());
        // The badge hides only now, because the second page was shown too.
        backToTab(screen, "");
    }

    /** A letter deleted elsewhere stays listed (the server answers status 0); the 消息 tab always shows the empty view. */
    @Test
    public void goneLetterStays() {
        userTab("3");
        ActivityController<MessageActivity> screen = openLetters();
        MessageActivity letters = screen.get();
        SwipeMenuRecyclerView list = letters.findViewById(R.id.recyclerView);
        TestSupport.until("letters", () -> rows(list) == 3);
        // Deletes letter 3 directly through the server's endpoint, so the swipe below asks to
        // delete a letter the server no longer holds.
        TestSupport.server("api/home/delInternalLetter", "token=" + MyApplication.token + "&id=3");
        swipeDelete(list, 0);
        TestSupport.until("answer", () -> true);
        // The list still shows 3 rows after the server's answer, so the row is not removed
        // locally.
        assertEquals(3, rows(list));
        letters.findViewById(R.id.radio_message).performClick();
        // The other tab shows the empty view, and switching back shows the list again.
        assertEquals(View.VISIBLE, letters.findViewById(R.id.ll_empty).getVisibility());
        letters.findViewById(R.id.radio_notify).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        backToTab(screen, "");
    }

    /** With no letters the empty view shows in place of the list. */
    @Test
    public void noLetters() {
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        state.add("messages", new JsonArray());
        // Loads a state with no messages before login, so the screen's first request finds none.
        TestSupport.server("stub/load", state.toString());
        TestSupport.registerAndLogin("13800000011", "password1");
        // Built from a bare Intent, without MainActivity, since this test needs no badge.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class).setup();
        TestSupport.until("empty", () -> screen.get().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.get().findViewById(R.id.recyclerView).getVisibility());
        screen.pause().stop().destroy();
    }
}
