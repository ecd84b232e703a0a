/*
 * Opens HtmlActivity once for each local help or agreement page, checking the title bar text, the
 * URL the WebView loads and that the asset file exists.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class HtmlActivityTest {
    /** Each local page its callers link, with the title they give: the page is in the app and is loaded. */
    @Test
    public void eachLocalPage() throws Exception {
        // Each pair is the title passed as the "title" extra and the asset's name without its
        // .html suffix.
        String[][] pages = {{"上传指南", "update_guide"}, {"参考示例", "project_record"}, {"参考示例", "project_title"},
                {"叮当尚学项目发起协议", "projectxy"}, {"发起人承诺书", "projectcns"}, {"参考示例", "loan_fund_title"},
                {"参考示例", "loan_fund_desc"}, {"助学贷款项目发起协议", "zxdkxy"}, {"助学贷款发起人承诺书", "zxdkcns"},
                {"助学基金项目发起协议", "zxjjxy"}, {"助学基金发起人承诺书", "zxjjcns"}, {"叮当尚学平台申明", "platform_desc"},
                {"叮当尚学志愿者服务申明", "volunteer_desc"}, {"助学贷款申请流程及要求", "zxdklc"},
                {"助学基金申请流程及要求", "zxjjlc"}, {"帮助中心", "questions"}};
        for (String[] page : pages) {
            // The path passed in is the one the WebView must load, unchanged.
            String path = "file:///android_asset/" + page[1] + ".html";
            ActivityController<HtmlActivity> screen = Robolectric.buildActivity(HtmlActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    HtmlActivity.class).putExtra("title", page[0]).putExtra("path", path)).setup();
            assertEquals(page[0], ((TextView) screen.get().getWindow().findViewById(R.id.title_name)).getText().toString());
            assertEquals(path, shadowOf((WebView) screen.get().findViewById(R.id.webview)).getLastLoadedUrl());
            // AssetManager.open throws if the page is missing from the app's assets, which fails
            // the test; the stream is closed at once.
            screen.get().getAssets().open(page[1] + ".html").close();
            // Each screen is destroyed before the next one is built.
            screen.destroy();
        }
    }
}
