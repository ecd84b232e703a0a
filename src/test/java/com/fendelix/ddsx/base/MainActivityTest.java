/*
 * Drives MainActivity under Robolectric against the test server set up by AppTestRunner. It covers
 * tab switching with the EventBus event that brings home back, the start-up token check, the
 * update dialog's permission and download flow, and the add dialog's routing by login and
 * volunteer state. The helpers share static tables indexed by tab position. opens checks which
 * screen a click starts, openAdd waits for the add dialog with a given label, and assertTab checks
 * what a tab shows. The tests change server data through TestSupport.server and log in through
 * LoginActivity.
 */
package com.fendelix.ddsx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.model.DataSynEvent;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.view.activity.AwaitVolunteerActivity;
import com.fendelix.ddsx.view.activity.BeVolunteerActivity;
import com.fendelix.ddsx.view.activity.IssueProjectActivity;
import com.fendelix.ddsx.view.activity.LoginActivity;
import com.fendelix.ddsx.view.activity.PublicNewsActivity;
import com.fendelix.ddsx.view.activity.VolunteerInfoActivity;
import com.fendelix.ddsx.view.fragment.MainFragment;
import com.fendelix.ddsx.view.fragment.ProjectStatusFragment;
import com.fendelix.ddsx.view.fragment.SXZX_Fragment;
import com.fendelix.ddsx.view.fragment.UserCenterFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MainActivityTest {
    /**
     * These tables run in parallel: index i is the same tab in each, from 0 to 3. assertTab and
     * the tests rely on that order.
     */
    private static final int[] TABS = {R.id.ll_main_page, R.id.ll_project_page, R.id.ll_news_page, R.id.ll_person_center_page};
    private static final int[] LABELS = {R.id.tv_main_page, R.id.tv_project_page, R.id.tv_news_page, R.id.tv_person_center_page};
    private static final int[] ICONS = {R.id.iv_main_page, R.id.iv_project_page, R.id.iv_news_page, R.id.iv_person_center_page};
    private static final int[] CHECKED = {R.drawable.ic_main_page_check, R.drawable.ic_project_page_check,
            R.drawable.ic_news_page_check, R.drawable.ic_person_center_page_check};
    private static final int[] NORMAL = {R.drawable.ic_main_page_normal, R.drawable.ic_project_page_normal,
            R.drawable.ic_news_page_normal, R.drawable.ic_person_center_page_normal};
    private static final Class<?>[] FRAGMENTS = {MainFragment.class, ProjectStatusFragment.class, SXZX_Fragment.class, UserCenterFragment.class};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the click and returns the screen it starts (waiting for a reply if need be), checked against the manifest. */
    private static Intent opens(Class<?> screen, Runnable click) {
        // Cleared first so that an activity started by earlier steps is not taken for this
        // click's.
        shadowOf(app()).clearNextStartedActivities();
        click.run();
        // Peeking leaves the intent queued, and it is taken only once present. This way a click
        // that starts a screen only after a server reply is still caught.
        TestSupport.until(screen.getSimpleName(), () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // resolveActivity returns null when no declared activity matches the intent, so this
        // catches screens missing from the manifest.
        assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    private static Dialog openAdd(MainActivity activity, String label) {
        activity.findViewById(R.id.view_add).performClick();
        // Waits both for a showing dialog and for the label text. The latest dialog may be an
        // older one, and the label can change after the dialog first shows.
        TestSupport.until("add dialog " + label, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_be_volunteer) != null
                    && label.equals(((TextView) d.findViewById(R.id.tv_be_volunteer)).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String confirmText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm)).getText().toString();
    }

    /**
     * For each of the four tabs, checks the label colour (red only at the position) and the
     * resource id the icon's drawable was created from. It then requires exactly one shown
     * fragment in the container, of the position's class.
     */
    private static void assertTab(MainActivity activity, int position) {
        int red = activity.getResources().getColor(R.color.theme_red);
        int grey = activity.getResources().getColor(R.color.gray_aaa);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == position ? red : grey, ((TextView) activity.findViewById(LABELS[i])).getCurrentTextColor());
            ImageView icon = activity.findViewById(ICONS[i]);
            assertEquals(i == position ? CHECKED[i] : NORMAL[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Filtering by container id and hidden state leaves out fragments held elsewhere and
            // tabs that are present but hidden.
            if (f.getId() == R.id.rl_fragment_container && !f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        assertEquals(FRAGMENTS[position].getName(), 1, shown.size());
        assertEquals(FRAGMENTS[position], shown.get(0));
    }

    /** Each tab shows its fragment, colours its label and swaps its icon; "openHome" brings home back, another order does nothing; a recreate shows home alone. */
    @Test
    public void tabsSwitchAndOpenHomeBringsHomeBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTab(activity, 0);
        // Clicks tabs 1, 2, 3 and then 1 again, so a return to a tab already opened is covered
        // too.
        for (int i : new int[]{1, 2, 3, 1}) {
            activity.findViewById(TABS[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(activity, i);
        }
        // An event with any other text must leave tab 1 showing; only "openHome" switches back to
        // tab 0.
        EventBus.getDefault().post(new DataSynEvent("other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, 1);
        EventBus.getDefault().post(new DataSynEvent("openHome"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, 0);
        activity.findViewById(TABS[1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 1 was selected before the recreate, yet the rebuilt activity must show home alone,
        // and a click must still switch it.
        MainActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(recreated, 0);
        recreated.findViewById(TABS[1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(recreated, 1);
        controller.destroy();
    }

    /** At start a stored token the server no longer knows (10030) logs the user out locally; a check that can't reach the server keeps the login. */
    @Test
    public void tokenCheckLogsOutOnExpiryNotOnNetworkError() {
        // Logs in and then resets the server, so the server no longer knows the token the app
        // stored. The start-up check then gets the expiry answer and clears the login locally.
        TestSupport.registerAndLogin("13900000001", "secret1");
        TestSupport.server("stub/reset", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.until("logged out on 10030", () -> !CheckLoginUtil.isLogin());
        assertEquals("", MyApplication.token);
        controller.destroy();

        TestSupport.registerAndLogin("13900000001", "secret1");
        String token = MyApplication.token;
        // Nothing is expected to listen on port 1 of the loopback address, so the check ends in a
        // connection error instead of a reply.
        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:1/");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the add dialog runs the main looper, which gives the failed check time to be
        // handled before the login is asserted.
        openAdd(controller.get(), "成为志愿者");
        assertTrue(CheckLoginUtil.isLogin());
        assertEquals(token, MyApplication.token);
        controller.destroy();
    }

    /** A newer version on the stand-in shows the update dialog; its button asks for storage (a refusal offers the app's settings), then, granted, downloads the file showing the progress and asks to install it; a failed download brings the button back to try again. */
    @Test
    public void updateDownloadsAndAsksToInstall() {
        TestSupport.server("stub/version", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestSupport.until("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("版本2"));
        Button update = dialog.findViewById(R.id.btn_update);
        // Records every text the progress label takes, so the test can assert that 100% appeared
        // even after the label moves on.
        List<String> progress = new ArrayList<>();
        ((TextView) dialog.findViewById(R.id.progress_text)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                progress.add(s.toString());
            }
        });
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        update.performClick();
        // The denial is fed to onRequestPermissionsResult directly with the same request code,
        // because the test grants or refuses nothing by itself.
        assertEquals(10000, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(10000, storage, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(app()).clearNextStartedActivities();
        // The positive button of the refusal dialog must open the system's details screen for this
        // app's own package.
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app().getPackageName(), details.getDataString());

        shadowOf(app()).grantPermissions(storage);
        AtomicBoolean tried = new AtomicBoolean();
        // Each download attempt sets tried and then fails. The wait below needs tried, so it
        // cannot pass on the button's state from before the click.
        RxHttpUtils.getInstance().setOkClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            tried.set(true);
            throw new IOException("offline");
        }).build());
        update.performClick();
        // frames moves the clock 20 ms per round, so delays and animations in the failure handling
        // complete.
        TestSupport.frames("button back after the failed download", () -> tried.get() && update.getVisibility() == View.VISIBLE && update.isClickable());
        // A plain client restores real calls to the test server for the retry.
        RxHttpUtils.getInstance().setOkClient(new OkHttpClient());
        update.performClick();
        TestSupport.frames("downloaded", () -> "点击安装".equals(update.getText().toString()));
        assertTrue(progress.toString(), progress.contains("100%"));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // getType returns a type only when a content provider known to the app serves the URI, so
        // a non-null value shows the file is reachable through it.
        assertNotNull(app().getContentResolver().getType(install.getData()));

        // After the download, a further click starts the install again with the same URI instead
        // of downloading again.
        update.performClick();
        assertEquals(install.getData(), shadowOf(app()).getNextStartedActivity().getData());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        controller.destroy();
    }

    /** The "+" dialog: its label follows fatchVolunteer; publish project, publish news and volunteer go where login and the volunteer state say. */
    @Test
    public void addDialogRoutesByLoginAndVolunteerState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Logged out, publishing a project opens IssueProjectActivity directly and the add dialog
        // closes. The other two choices go to login.
        Dialog add = openAdd(activity, "成为志愿者");
        opens(IssueProjectActivity.class, () -> add.findViewById(R.id.iv_project).performClick());
        assertFalse(add.isShowing());
        opens(LoginActivity.class, () -> openAdd(activity, "成为志愿者").findViewById(R.id.iv_news_flash).performClick());
        opens(LoginActivity.class, () -> openAdd(activity, "成为志愿者").findViewById(R.id.iv_volunteer).performClick());

        TestSupport.registerAndLogin("13900000002", "secret2");
        // Logged in but not yet a volunteer, the news choice shows a confirm dialog instead of a
        // screen, and the volunteer choice opens BeVolunteerActivity.
        openAdd(activity, "成为志愿者").findViewById(R.id.iv_news_flash).performClick();
        assertEquals("去申请", confirmText());
        ShadowDialog.getLatestDialog().dismiss();
        opens(BeVolunteerActivity.class, () -> openAdd(activity, "成为志愿者").findViewById(R.id.iv_volunteer).performClick());

        // Adding a volunteer record on the server under this token changes the label the add
        // dialog shows. The news choice then gets a different confirm text, and the volunteer
        // choice opens AwaitVolunteerActivity.
        TestSupport.server("api/home/addVolunteer", "token=" + MyApplication.token + "&name=" + "王芳");
        openAdd(activity, "我的志愿者").findViewById(R.id.iv_news_flash).performClick();
        assertEquals("修改资料", confirmText());
        ShadowDialog.getLatestDialog().dismiss();
        opens(AwaitVolunteerActivity.class, () -> openAdd(activity, "我的志愿者").findViewById(R.id.iv_volunteer).performClick());

        // Reads the server's whole state, sets status 1 on the last volunteer (the one just added)
        // and loads it back. With that state, news opens PublicNewsActivity and the volunteer
        // choice opens VolunteerInfoActivity.
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        JsonArray volunteers = state.getAsJsonArray("volunteers");
        volunteers.get(volunteers.size() - 1).getAsJsonObject().addProperty("status", 1);
        TestSupport.server("stub/load", state.toString());
        opens(PublicNewsActivity.class, () -> openAdd(activity, "我的志愿者").findViewById(R.id.iv_news_flash).performClick());
        opens(VolunteerInfoActivity.class, () -> openAdd(activity, "我的志愿者").findViewById(R.id.iv_volunteer).performClick());
        assertTrue(CheckLoginUtil.isLogin());
        controller.destroy();
    }
}
