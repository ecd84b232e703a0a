/*
 * Walks the app from its guide pages into MainActivity and saves a PNG of each screen. start runs
 * the flow, and shot does the capture. shot runs the main looper, lays out the window's decor view
 * at a fixed pixel size, draws it into a bitmap and writes it under target/screens. The home tab
 * is judged loaded by its two detail layouts having children, which depends on the data the test
 * server returns at the ddsx.baseUrl address.
 */
package com.fendelix.ddsx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.view.activity.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app as a user finds it, on Robolectric against the server stand-in: the
 * launcher GuideActivity through its pages to MainActivity, then each of the four tabs once their data has
 * come. A PNG of each screen goes to target/screens/. Not part of the test run: `-Dtest=AppStart` runs it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + System.getProperty("ddsx.baseUrl"));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // The guide pager is taken to have three pages; each is made current and captured before
        // the start button is pressed.
        for (int page = 0; page < 3; page++) {
            pages.setCurrentItem(page);
            shot(guide, "guide-" + (page + 1));
        }
        guide.findViewById(R.id.btn_start).performClick();
        // The click only records the intent on the shadow. MainActivity is then built from that
        // intent, so it starts with whatever the guide put in it.
        Intent next = shadowOf(guide).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Both detail layouts must have children; until runs the main looper between checks, which
        // is where the replies are handled.
        TestSupport.until("home filled", () -> ((ViewGroup) main.findViewById(R.id.project_layout_detail)).getChildCount() > 0
                && ((ViewGroup) main.findViewById(R.id.volunteer_layout_detail)).getChildCount() > 0);
        shot(main, "tab-1-home");
        int[] tabs = {R.id.ll_project_page, R.id.ll_news_page, R.id.ll_person_center_page};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The other tabs get a fixed second instead of a condition, so a slower reply can
            // leave a shot taken before its data shows.
            Thread.sleep(1000);
            shot(main, "tab-" + (i + 2));
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        // A condition that is already true makes until idle the main looper once, so pending posts
        // are handled before drawing.
        TestSupport.until("idle", () -> true);
        View root = activity.getWindow().getDecorView();
        // 720×1280 pixels is the configured 360×640 dp at xhdpi's 2× density. Measuring and laying
        // out explicitly gives the decor view that size before it draws.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on first use; FileOutputStream would fail on a missing
        // folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
