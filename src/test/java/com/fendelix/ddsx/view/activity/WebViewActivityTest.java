/*
 * Opens the web page screen with a title and URL taken from the first banner that the server lists
 * for type 8. It then checks the title bar, the URL the WebView loaded and the top progress bar.
 * The bar is driven by calling, through Robolectric's shadow, the WebChromeClient the screen
 * installed, first with 40 and then with 100.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {
    /** A banner's page from the stand-in, under the banner's name, with the bar following the load. */
    @Test
    public void bannerPageWithProgress() {
        JsonObject banner = new JsonParser().parse(TestSupport.server("api/home/getBanner?limit=10&type=8", null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // The first entry of the data array supplies banner_link and banner_name.
        String url = banner.get("banner_link").getAsString();
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("title", banner.get("banner_name").getAsString()).putExtra("url", url)).setup();
        assertEquals("春蕾助学计划", ((TextView) screen.get().getWindow().findViewById(R.id.title_name)).getText().toString());
        WebView page = screen.get().findViewById(R.id.webview);
        // The shadow records the last URL given to the WebView to load, which must be the url
        // extra unchanged.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        ProgressBar bar = screen.get().findViewById(R.id.prograssbar_top);
        // Below 100 the bar shows and follows the value; at 100 it hides.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, bar.getVisibility());
        screen.destroy();
    }
}
