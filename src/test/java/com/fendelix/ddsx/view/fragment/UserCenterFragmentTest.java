/*
 * Checks MainActivity's user tab, logged out and logged in. It covers the login prompt, the
 * profile and donation figures after one payment, the unread badge, where each menu row and icon
 * leads, logout with its confirm dialog, a rebuilt view, and a profile reply after closing. The
 * local frames helper advances the main looper 20 ms per check, so delayed posts run while the
 * test waits. openTab builds the activity only once per test and afterwards returns the visible
 * UserCenterFragment's view, which is how the test sees the tab shown after logout.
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.LateReplies;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.view.activity.AboutUsActivity;
import com.fendelix.ddsx.view.activity.EnchashmentRecordActivity;
import com.fendelix.ddsx.view.activity.LoginActivity;
import com.fendelix.ddsx.view.activity.MessageActivity;
import com.fendelix.ddsx.view.activity.UserIdeaActivity;
import com.fendelix.ddsx.view.activity.UserMarkActivity;
import com.fendelix.ddsx.view.activity.UserPointsActivity;
import com.fendelix.ddsx.view.activity.UserPointsDetailActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class UserCenterFragmentTest {
    /**
     * Null until the first openTab, which is what lets later openTab calls reuse the same
     * activity.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Each check idles the main looper for 20 ms of clock time before asking the condition, so
     * timed posts also run; the repeating is left to TestSupport.until.
     */
    private static void frames(String what, Callable<Boolean> condition) {
        TestSupport.until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * Idling before clearing lets earlier taps finish their posted work, so that work cannot start
     * a screen after the queue is cleared and be read as this click's result.
     */
    private static void opens(Class<?> screen, Runnable click) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        click.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
    }

    /** The user tab as the tab host shows it (a fresh one after logout). */
    private View openTab() {
        // Only the first call builds the activity and taps the user tab; later calls reuse them.
        if (controller == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.get().findViewById(R.id.ll_person_center_page).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Hidden fragments are skipped so that the one the tab host shows is returned; if none
            // is visible, the result is null.
            if (f instanceof UserCenterFragment && !f.isHidden()) {
                shown = f.getView();
            }
        }
        return shown;
    }

    /**
     * Rows off the screen have no holder until scrolled to and laid out, so the wait comes before
     * itemView is read.
     */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        frames("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logged out, the tab shows only the login prompt, and it (or the avatar) opens LoginActivity. */
    @Test
    public void loggedOutPromptOpensLogin() {
        View tab = openTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_not_login).getVisibility());
        opens(LoginActivity.class, () -> tab.findViewById(R.id.bt_login).performClick());
        opens(LoginActivity.class, () -> tab.findViewById(R.id.iv_user_image).performClick());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncer enables clicks again
        controller.destroy();
    }

    /** Logged in: the profile from getUserInfo, the unread badge, each menu row, the avatar and points; logout asks first, then shows the prompt. */
    @Test
    public void loggedInProfileMenuAndLogout() {
        // Registering and logging in sets MyApplication.token, which the payment request below
        // carries.
        TestSupport.registerAndLogin("13900000003", "secret3");
        // One payment of 150 for cid 1, confirmed through stub/paid, is what makes the figures
        // read one donation, 150.00 and 150 points.
        TestSupport.server("api/home/ZFBPay", "token=" + MyApplication.token + "&cid=1&money=150");
        TestSupport.server("stub/paid?order=", null);
        View tab = openTab();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_not_login).getVisibility());
        TextView name = tab.findViewById(R.id.tv_user_name);
        // The name shows the phone number with only its first three and last four digits:
        // 13900000003 becomes 139****0003.
        frames("profile", () -> "139****0003".equals(name.getText().toString()));
        assertEquals("累计捐赠 1 次", ((TextView) tab.findViewById(R.id.tv_donation_times)).getText().toString());
        assertEquals("累计捐款 150.00 元", ((TextView) tab.findViewById(R.id.tv_donation_money)).getText().toString());
        assertEquals("爱心积分150", ((TextView) tab.findViewById(R.id.tv_donation_points)).getText().toString());
        // 150 points choose img_jingying as the level picture and are also stored in
        // MyApplication.mUserPoint.
        assertEquals(R.drawable.img_jingying, shadowOf(((ImageView) tab.findViewById(R.id.level)).getDrawable()).getCreatedFromResId());
        assertEquals(150, MyApplication.mUserPoint);

        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        // The unread badge sits in row 0 and appears once its count reply arrives; the expected
        // count is 3.
        TextView badge = row(rows, 0).findViewById(R.id.tv_news_num);
        frames("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        // Row 0's message screen opens from the row's first child, not from the row itself.
        opens(MessageActivity.class, () -> ((ViewGroup) row(rows, 0)).getChildAt(0).performClick());
        opens(EnchashmentRecordActivity.class, () -> row(rows, 1).performClick());
        opens(UserMarkActivity.class, () -> row(rows, 2).performClick());
        opens(AboutUsActivity.class, () -> row(rows, 3).performClick());
        opens(UserIdeaActivity.class, () -> row(rows, 5).performClick());
        opens(UserPointsActivity.class, () -> tab.findViewById(R.id.iv_user_image).performClick());
        opens(UserPointsDetailActivity.class, () -> tab.findViewById(R.id.tv_donation_points).performClick());

        // Row 6 asks before logging out: cancel closes the dialog and the user stays logged in,
        // while confirm logs out.
        row(rows, 6).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("退出登录？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.cancel).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(CheckLoginUtil.isLogin());
        row(rows, 6).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertFalse(CheckLoginUtil.isLogin());
        // After logout, openTab returns the shown tab, whose login prompt is visible again.
        assertEquals(View.VISIBLE, openTab().findViewById(R.id.ll_not_login).getVisibility());
        controller.destroy();
    }

    /** The tab's view built again on the same fragment (detached, attached) lists the menu and its badge again. */
    @Test
    public void viewBuiltAgainListsTheMenu() {
        // The same login and payment steps as in the test above give the tab a profile and an
        // unread count.
        TestSupport.registerAndLogin("13900000004", "secret4");
        TestSupport.server("api/home/ZFBPay", "token=" + MyApplication.token + "&cid=1&money=150");
        TestSupport.server("stub/paid?order=", null);
        openTab();
        Fragment user = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) user = f;
        }
        // Detaching and then attaching rebuilds the view on the same fragment, so the rows below
        // are read from the new view.
        controller.get().getSupportFragmentManager().beginTransaction().detach(user).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(user).commitNow();
        RecyclerView rows = user.getView().findViewById(R.id.recyclerView);
        // Row 1 still opens its screen and row 0's badge fills again, showing that the rebuilt
        // list is wired as before.
        opens(EnchashmentRecordActivity.class, () -> row(rows, 1).performClick());
        TextView badge = row(rows, 0).findViewById(R.id.tv_news_num);
        frames("badge", () -> badge.getVisibility() == View.VISIBLE);
        controller.destroy();
    }

    /** The profile's reply comes after the screen closed: it finds the tab's views gone and changes nothing. */
    @Test
    public void profileReplyAfterClosingIsDropped() {
        TestSupport.registerAndLogin("13900000005", "secret5");
        // Made before the tab opens, so the profile request comes after it; the reply is delivered
        // only after destroy.
        LateReplies late = new LateReplies();
        openTab();
        controller.destroy();
        // The test passes if delivering the reply to the closed tab throws nothing.
        late.arrive();
    }
}
