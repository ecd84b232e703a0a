/*
 * Checks the points and level screens. levelAndDetail pays two ZFBPay orders, marks them paid
 * through stub/paid and follows the person centre to the level screen and then to its points list,
 * comparing texts and progress values. levelBands instead sets MyApplication.mUserPoint directly
 * for five point totals and checks the level name and the bars. The bars are found by level
 * container id, each holding a ProgressBar with id progress, which bar reads.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class UserPointsActivityTest {
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * level is the id of a level's container, not a level number; the ProgressBar inside it is
     * read.
     */
    private static int bar(Activity screen, int level) {
        return ((ProgressBar) screen.findViewById(level).findViewById(R.id.progress)).getProgress();
    }

    /** Paid donations give points; the avatar opens the level page, its button the points list, one row per donation (an amount without decimals as well). */
    @Test
    public void levelAndDetail() {
        TestSupport.registerAndLogin("13800000041", "password1");
        // Both donations go to project 1; the 0.5 donation earns no points, so the total stays
        // 150.
        for (String money : new String[]{"150", "0.5"}) {
            TestSupport.server("api/home/ZFBPay", "token=" + MyApplication.token + "&cid=1&money=" + money + "&isAnonymity=2");
        }
        // Called with an empty order value; the test then expects both orders to count as paid.
        TestSupport.server("stub/paid?order=", null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_person_center_page).performClick();
        // The points text appears only after the person-centre page's data arrives, so it is
        // polled.
        TestSupport.until("points", () -> "爱心积分150".equals(text(main.get(), R.id.tv_donation_points)));
        main.get().findViewById(R.id.iv_user_image).performClick();
        // The intent that the avatar click started is given to buildActivity, so the level screen
        // gets the same extras.
        ActivityController<UserPointsActivity> level = Robolectric.buildActivity(UserPointsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        UserPointsActivity screen = level.get();
        assertEquals("爱心精英", text(screen, R.id.tv_level));
        assertEquals("150", text(screen, R.id.tv_point));
        // 150 points lie between the current level's 100 and the next level's 200; the test pins
        // the bar at 51 for this, the same value expected on lvl_3.
        assertEquals("爱心精英（100）", text(screen, R.id.tv_level_now));
        assertEquals("爱心大使（200）", text(screen, R.id.tv_level_next));
        assertEquals(51, ((ProgressBar) screen.findViewById(R.id.rl_pb_container).findViewById(R.id.progress)).getProgress());
        // Levels below the current one show full bars and levels above it empty ones.
        assertEquals(100, bar(screen, R.id.lvl_2));
        assertEquals(51, bar(screen, R.id.lvl_3));
        assertEquals(0, bar(screen, R.id.lvl_4));
        // Rewrites the 150.00 donation's money as 150, so the list also meets an amount without
        // decimals.
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        for (JsonElement donation : state.getAsJsonArray("donations")) {
            if ("150.00".equals(donation.getAsJsonObject().get("money").getAsString())) {
                donation.getAsJsonObject().addProperty("money", "150");
            }
        }
        // The edited state is loaded back before the list is opened, so the list's fetch sees it.
        TestSupport.server("stub/load", state.toString());
        screen.findViewById(R.id.bt_point_detail).performClick();
        ActivityController<UserPointsDetailActivity> detail = Robolectric.buildActivity(UserPointsDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        RecyclerView list = detail.get().findViewById(R.id.recyclerView);
        // One row per donation: the 150 row first, then the 0.5 row, which shows 0 points.
        TestSupport.until("records", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("150", text(detail.get(), R.id.tv_point));
        String[] points = {"150", "0"};
        for (int row = 0; row < 2; row++) {
            assertEquals("帮助阿依完成初中学业", ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title)).getText().toString());
            assertEquals(points[row], ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.point)).getText().toString());
        }
        detail.destroy();
        level.destroy();
        main.destroy();
    }

    /** Each band of points has its level, its bar and the bars below it full. */
    @Test
    public void levelBands() {
        // Parallel arrays: entry i gives the points set, the expected level name, the expected
        // progress and the level bar that holds it; for example, 750 points must read 爱心元老 with 50
        // on lvl_5.
        int[] points = {25, 75, 350, 750, 1000};
        String[] names = {"爱心新秀", "爱心达人", "爱心大使", "爱心元老", "爱心王者"};
        int[] progress = {51, 52, 50, 50, 100};
        int[] bars = {R.id.lvl_1, R.id.lvl_2, R.id.lvl_4, R.id.lvl_5, R.id.lvl_6};
        for (int i = 0; i < points.length; i++) {
            // Set before the screen is built and checked right after setup with no wait, so the
            // screen must derive the level from this field as it is created; no login or server
            // call is needed.
            MyApplication.mUserPoint = points[i];
            ActivityController<UserPointsActivity> level = Robolectric.buildActivity(UserPointsActivity.class).setup();
            assertEquals(names[i], text(level.get(), R.id.tv_level));
            assertEquals(progress[i], bar(level.get(), bars[i]));
            // At 25 points lvl_1 is the current level and reads 51; for every higher total it is
            // full.
            assertEquals(i == 0 ? 51 : 100, bar(level.get(), R.id.lvl_1));
            level.destroy();
        }
    }
}
