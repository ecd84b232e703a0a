package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCrop;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers of the publishing tests (issue 12): screens, picked pictures, bottom menus, submit messages, the stand-in's state. */
final class Publishing {
    static final String RECORD = new String(new char[12]).replace("\0", "家里困难，需要资助。");

    private Publishing() {
    }

    static <T extends Activity> T open(List<ActivityController<?>> built, Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        built.add(c);
        return c.get();
    }

    /** Idles first: ButterKnife re-enables clicks through the main looper, for the next test too. */
    static void close(List<ActivityController<?>> built) {
        idle();
        for (ActivityController<?> c : built) c.pause().stop().destroy();
    }

    static void idle() {
        TestSupport.until("idle", () -> true);
    }

    /** MainActivity with its add dialog shown; opening it stores the user's volunteer record as the app reads it. */
    static MainActivity addDialog(List<ActivityController<?>> built) {
        MainActivity main = open(built, MainActivity.class, new Intent());
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.view_add).performClick();
        TestSupport.until("add dialog", () -> ShadowDialog.getLatestDialog() != before);
        return main;
    }

    /** Gives the logged-in user a volunteer record (id 4) of this status on the stand-in. */
    static void volunteer(int status) {
        TestSupport.server("api/home/addVolunteer", "token=" + MyApplication.token + "&name=测试志愿队&city_name=成都市");
        setLast("volunteers", "status", status);
    }

    /** The user's own one-to-one project, saved through the stand-in's endpoint; returns its id. */
    static int project(String title) {
        TestSupport.server("api/home/saveProject", "token=" + MyApplication.token + "&id=0&title=" + title + "&target_amount=500&details=" + RECORD
                + "&name=小明&mobile=13900001200&school_information=锦江区实验小学&class=1&grade=1&type=4&age=9&gender=1"
                + "&image1=[{\"url\":\"{base}/files/c.png\"},{\"url\":\"{base}/files/d.png\"}]");
        return last("projects").get("id").getAsInt();
    }

    static JsonArray state(String key) {
        return new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject().getAsJsonArray(key);
    }

    static JsonObject last(String key) {
        JsonArray all = state(key);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Sets a field of the newest record of the stand-in's list, as nothing in the app does. */
    static void setLast(String key, String field, int value) {
        JsonObject st = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        JsonArray all = st.getAsJsonArray(key);
        all.get(all.size() - 1).getAsJsonObject().addProperty(field, value);
        TestSupport.server("stub/load", st.toString());
    }

    /** A real picture file, as the device's gallery holds. */
    static String picture(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return f.getPath();
    }

    /** Taps the grid's add cell and hands back the picked files as the image selector does. */
    static void pick(Activity activity, int grid, String... paths) {
        GridView g = (GridView) activity.findViewById(grid);
        g.getAdapter().getView(g.getAdapter().getCount() - 1, null, g).findViewById(R.id.item_grida_image).performClick();
        ShadowActivity.IntentForResult selector = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagesSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(selector.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Arrays.asList(paths))));
    }

    /** Hands back uCrop's result: the picked picture moved to the output the crop screen was given. */
    static void crop(Activity activity) {
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertTrue("uCrop's screen is declared", activity.getPackageManager().resolveActivity(crop.intent, 0) != null);
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertTrue(new File(((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath()).renameTo(new File(out.getPath())));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
    }

    /** Opens the bottom menu of the view and taps its row. */
    static void menu(FragmentActivity activity, int id, int row) {
        idle();
        activity.findViewById(id).performClick();
        TestSupport.until("menu", () -> activity.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView().findViewById(R.id.recyclerView);
        TestSupport.until("rows", () -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        TestSupport.until("menu closed", () -> activity.getSupportFragmentManager().findFragmentByTag("BottomDialog") == null);
    }

    /** Taps the form's submit button once and returns the message it shows, or null. */
    static String submit(Activity activity) {
        idle();
        ShadowToast.reset();
        View button = activity.findViewById(R.id.bt_request);
        (button != null ? button : activity.findViewById(R.id.bt_next_step)).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the text (id 0: nothing), taps submit and checks the message shown. */
    static void expect(Activity activity, String message, int id, String text) {
        if (id != 0) type(activity, id, text);
        assertEquals(message, submit(activity));
    }

    static Dialog submitted() {
        TestSupport.until("submitted dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_button) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps each link (a view id, then the asset page it must open in HtmlActivity). */
    static void pages(Activity activity, Object... links) {
        for (int k = 0; k < links.length; k += 2) {
            idle();
            activity.findViewById((Integer) links[k]).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("file:///android_asset/" + links[k + 1] + ".html", page.getStringExtra("path"));
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The rows of the list in the index-th fragment of this class, once it has some. */
    static List<?> rows(FragmentActivity activity, Class<?> fragment, int index) {
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.until("rows", () -> {
            int k = 0;
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (fragment.isInstance(f) && k++ == index && f.getView() != null) list[0] = f.getView().findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        return ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData();
    }
}
