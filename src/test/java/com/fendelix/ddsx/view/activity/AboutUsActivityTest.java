/*
 * Drives the About screen and the home screen's service-phone dialog under Robolectric. The About
 * tests set the server's reply before building the activity, then poll until the update dialog or
 * a toast appears. The phone test opens the dialog twice, once to dial and once to cancel, and
 * reads the started intents. Each test destroys the activity it built.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AboutUsActivityTest {
    /** About shows the installed version under its title and, opened, offers the stand-in's newer version in the update dialog. */
    @Test
    public void showsVersionAndChecksForUpdate() {
        // The reply is set before setup(), because the check runs as the screen opens.
        TestSupport.server("stub/version", null);
        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertEquals("关于我们", ((TextView) screen.get().getWindow().findViewById(R.id.title_name)).getText().toString());
        assertEquals("V1.0", ((TextView) screen.get().findViewById(R.id.tv_version)).getText().toString());
        // The check answers asynchronously, so the test polls until the latest dialog holds
        // btn_update instead of asserting at once.
        TestSupport.until("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update) != null);
        screen.destroy();
    }

    /** With no version on the server, opening About says the app is up to date. */
    @Test
    public void upToDateToast() {
        // Taking the full server state and dropping its version field makes the server report no
        // newer version.
        JsonObject state = ProjectDetailActivityTest.state();
        state.remove("version");
        TestSupport.server("stub/load", state.toString());
        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        TestSupport.until("toast", () -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog at all may have been shown, so the up-to-date path never opens the update
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        screen.destroy();
    }

    /** The service-phone dialog: 拨打 opens the dialer on the number and closes; 取消 only closes. */
    @Test
    public void phoneDialog() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.iv_sxzz_call_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        // getNextStartedActivity removes the intent it returns, so the null check further down
        // only sees activities started after this point.
        Intent dial = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
        assertFalse(dialog.isShowing());
        // The first dialog is already dismissed, so a second click opens a fresh one.
        main.get().findViewById(R.id.iv_sxzz_call_service).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_close).performClick();
        assertFalse(again.isShowing());
        // Null shows that 取消 started no activity.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // An always-true condition serves as an idle pass before the screen is torn down.
        TestSupport.until("idle", () -> true);
        main.destroy();
    }
}
