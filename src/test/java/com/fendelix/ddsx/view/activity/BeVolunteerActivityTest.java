/*
 * Holds the shared helpers for the volunteer screens, plus one end-to-end test of applying from
 * the home screen's "+" dialog. Screens are chained by waiting for the intent a screen starts
 * (next) and building the target activity from it (open). Images are fed in by answering the
 * selector and crop requests with real files written to the cache directory. The test server's
 * data is read and written as JSON through TestSupport.server, via its stub/state, stub/load and
 * api endpoints. Every helper that touches the server works on its whole shared state, so records
 * are found by the mobile number or the token of the logged-in user.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.utils.Bimp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCrop;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class BeVolunteerActivityTest {
    static Intent next(Activity from) {
        Intent[] got = new Intent[1];
        // The array is a holder because a lambda cannot assign a local variable. Polling catches a
        // screen that is only started after a server reply, and each call consumes the intent it
        // returns.
        until("a screen started from " + from.getClass().getSimpleName(), () -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        return got[0];
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The target class is checked before building, so a wrong screen fails on the class names
        // instead of in a later lookup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The home screen, created and resumed but its window left unattached: attached, its news-flash cards
     * (NewsFlashItemView.onMeasure sets its image's layout params) lay it out again on every frame, so the looper never idles.
     */
    static MainActivity home(Intent intent) {
        // setClass points the intent at MainActivity whatever it carried. A blank intent and the
        // intent from the waiting screen's help button both work.
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class))
                .create().start().postCreate(null).resume().get();
    }

    static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A real 8×8 PNG is written, so the path passed to the app names an existing image file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Picks images into grid 'grid' of the first form through the selector (and uCrop for the avatar). */
    static void pick(ApplyVolunteerFirstActivity first, int grid, String... paths) throws Exception {
        GridView gv = first.findViewById(grid == 0 ? R.id.gv_1 : R.id.gv_2);
        // The adapter's last cell is the one tapped to add images.
        gv.getAdapter().getView(gv.getAdapter().getCount() - 1, null, gv).findViewById(R.id.item_grida_image).performClick();
        ShadowActivity.IntentForResult selector = shadowOf(first).getNextStartedActivityForResult();
        // The request code equals the grid index: 0 for the avatar grid gv_1, 1 for the ID grid
        // gv_2.
        assertEquals(grid, selector.requestCode);
        // Robolectric records a start-for-result in the plain started-activity queue as well.
        // Draining it here keeps a later next() from returning the selector intent.
        shadowOf(first).getNextStartedActivity();
        shadowOf(first).receiveResult(selector.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Arrays.asList(paths))));
        if (grid == 0) {
            ShadowActivity.IntentForResult crop = shadowOf(first).getNextStartedActivityForResult();
            assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
            // The crop request must resolve to a registered activity, or uCrop could not be
            // started on a device.
            assertNotNull(first.getPackageManager().resolveActivity(crop.intent, 0));
            shadowOf(first).getNextStartedActivity();
            // The cropped output is an 8×8 JPEG written where Bimp expects the crop file, and the
            // result then points at that file's URI.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(Bimp.IMAGE_FILE_LOCATION));
            shadowOf(first).receiveResult(crop.intent, Activity.RESULT_OK,
                    new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(Bimp.IMAGE_FILE_LOCATION))));
        }
    }

    /** Waits for a drop-down other than the one shown before, and taps its row. */
    static PopupWindow choose(PopupWindow before, int position) {
        until("a drop-down list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
        // The popup is never laid out in the test, so its RecyclerView has no child rows.
        // Measuring and laying it out at 1000×1000 px creates them, and the position must be one
        // of the rows that fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(position).performClick();
        // The popup is returned so the next call can wait for a drop-down other than this one.
        return popup;
    }

    static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void applyFromThePlusDialogThenAwaitConfirmation() throws Exception {
        MyApplication.imageUrls = null;
        TestSupport.registerAndLogin("13912340001", "pass1234");
        MainActivity main = home(new Intent());
        assertEquals("成为志愿者", volunteerEntry(main));

        BeVolunteerActivity be = open(BeVolunteerActivity.class, next(main));
        be.findViewById(R.id.bt_be_volunteer).performClick();
        ApplyVolunteerFirstActivity first = open(ApplyVolunteerFirstActivity.class, next(be));
        assertEquals("13912340001", ((EditText) first.findViewById(R.id.et_phone)).getText().toString());
        pick(first, 0, picture("face.png"));
        pick(first, 1, picture("id1.png"), picture("id2.png"));
        assertEquals("(2/2)", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        set(first, R.id.et_name, "张志愿");
        set(first, R.id.et_email, "zhang@example.com");
        set(first, R.id.et_qq, "123456");
        first.findViewById(R.id.bt_next_step).performClick();

        ApplyVolunteerSecondActivity second = open(ApplyVolunteerSecondActivity.class, next(first));
        until("the pictures uploaded and provinces loaded", () -> MyApplication.imageUrls != null && second.provenceList != null);
        second.findViewById(R.id.tv_address_select).performClick();
        // Rows 0, 1, 0 and 1 give the four-level address checked below.
        choose(choose(choose(choose(null, 0), 1), 0), 1);
        assertEquals("四川省凉山彝族自治州昭觉县解放沟镇", ((TextView) second.findViewById(R.id.tv_address_select)).getText().toString());
        set(second, R.id.et_address, "解放沟镇小学");
        set(second, R.id.et_company, "昭觉县教育局");
        set(second, R.id.et_desc, "周末去学校辅导孩子功课。");
        ((CheckBox) second.findViewById(R.id.checkbox)).setChecked(true);
        second.findViewById(R.id.bt_complete).performClick();

        AwaitVolunteerActivity await = open(AwaitVolunteerActivity.class, next(second));
        JsonObject v = mine("13912340001");
        assertEquals("张志愿", v.get("name").getAsString());
        // A fresh application is stored with status 0.
        assertEquals(0, v.get("status").getAsInt());
        assertEquals("513431201", v.get("town").getAsString());
        assertEquals("解放沟镇", v.get("town_name").getAsString());
        assertTrue(v.getAsJsonArray("id_img").get(1).getAsJsonObject().get("url").getAsString().contains("/files/u"));
        assertTrue(v.get("volunteer_img").getAsString().contains("/files/u"));
        await.findViewById(R.id.bt_help).performClick();
        Intent home = next(await);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The help button starts the home screen and also finishes the waiting screen.
        assertTrue(await.isFinishing());

        MainActivity again = home(home);
        // After applying, the "+" entry's label changes, and it still leads to the waiting screen.
        assertEquals("我的志愿者", volunteerEntry(again));
        open(AwaitVolunteerActivity.class, next(again));
    }

    /** Applies on the stand-in for the logged-in user, as addVolunteer does, with these fields over a full default set. */
    static void applied(String... fields) throws Exception {
        // The form starts with the app's current token, so the record belongs to whoever is logged
        // in, and registerAndLogin must have run first.
        StringBuilder form = new StringBuilder("token=" + MyApplication.token);
        // Key and value alternate in this array, and the request uses these keys.
        String[] all = {"name", "李四", "email", "li@example.com", "qq", "654321", "mobile", "13912340002", "volunteer_img", "http://x/v.png",
                "id_img", "[{\"url\":\"http://x/a.png\"},{\"url\":\"http://x/b.png\"}]", "provice", "510000", "city", "510100", "county", "510104",
                "town", "510104020", "provice_name", "四川省", "city_name", "成都市", "county_name", "锦江区", "town_name", "春熙路街道",
                "addr", "红星路一段", "work", "锦江区某小学", "describe", "陪伴孩子读书。"};
        // For each default key, a matching override replaces the value. If a key appears twice
        // among the overrides, the later pair wins, and keys that are not among the defaults are
        // ignored. For example, applied("id_img", "[…one picture…]") changes id_img alone.
        for (int i = 0; i < all.length; i += 2) {
            String value = all[i + 1];
            for (int j = 0; j < fields.length; j += 2) {
                if (fields[j].equals(all[i])) {
                    value = fields[j + 1];
                }
            }
            // Values are URL-encoded as UTF-8 because several hold Chinese text and JSON.
            form.append('&').append(all[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        TestSupport.server("api/addVolunteer", form.toString());
    }

    /** Confirms every volunteer on the stand-in, as its operators would: nothing in the app does. */
    static void confirmAll() {
        // The whole server state is read, every volunteer is set to status 1, and the state is
        // loaded back, replacing what was there.
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        for (JsonElement v : state.getAsJsonArray("volunteers")) {
            v.getAsJsonObject().addProperty("status", 1);
        }
        TestSupport.server("stub/load", state.toString());
    }

    /** Opens the "+" dialog on a home screen and taps its volunteer entry; returns the dialog's label. */
    static String volunteerEntry(MainActivity main) {
        // The dialog shown before is remembered, so the wait below detects the new "+" dialog even
        // if an older one exists.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.view_add).performClick();
        until("the + dialog", () -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_volunteer).performClick();
        // The label is read after the entry has been tapped, from the same dialog instance.
        return ((TextView) dialog.findViewById(R.id.tv_be_volunteer)).getText().toString();
    }

    /** The stand-in's volunteer record of the user with this mobile. */
    static JsonObject mine(String mobile) {
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        // If no user has this mobile, uid stays 0 and only a record with uid 0 could match. If
        // several users match, the last one wins.
        long uid = 0;
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                uid = u.getAsJsonObject().get("id").getAsLong();
            }
        }
        for (JsonElement v : state.getAsJsonArray("volunteers")) {
            if (v.getAsJsonObject().get("uid").getAsLong() == uid) {
                return v.getAsJsonObject();
            }
        }
        // Null means the user has no volunteer record, as after a refused submission.
        return null;
    }
}
