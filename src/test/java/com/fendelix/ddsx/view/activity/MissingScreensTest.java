/*
 * Opens seven activity screens under Robolectric, each with the intent extras its callers pass,
 * and checks that none of them finishes during setup. The open helper builds each screen, asserts
 * that it is still running and returns its title-bar text, which the test compares for the screens
 * that have a fixed title.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.model.NewsItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MissingScreensTest {
    /**
     * The given Intent is reused and setClass points it at the screen, so callers only supply
     * extras; the built activity is never destroyed here.
     */
    private static String open(Class<? extends Activity> screen, Intent extras) {
        Activity activity = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // A screen that calls finish during create, start or resume fails here, with its simple
        // class name as the message.
        assertFalse(screen.getSimpleName(), activity.isFinishing());
        // Every screen opened through this helper must have a title_name view in its window, or
        // the cast chain throws.
        return ((TextView) activity.getWindow().findViewById(R.id.title_name)).getText().toString();
    }

    /** Each of the seven screens opens, as a logged-in user reaches it, with the extras its callers give, under its title. */
    @Test
    public void eachOpensWithItsCallersExtras() {
        // The user is registered and logged in before any screen opens, since each one is reached
        // as a logged-in user.
        TestSupport.registerAndLogin("13800000001", "password1");
        NewsItemModel news = new NewsItemModel();
        news.setTitle("标题");
        news.setContent("<p>正文</p>");
        assertEquals("资讯详情", open(NewsDetailActivity.class, new Intent().putExtra("data", news)));
        open(NewsRelationProjectActivity.class, new Intent());
        assertEquals("重置密码", open(SetPasswordActivity.class, new Intent()
                .putExtra("pageType", PhoneVerificationActivity.FORGET_PASSWORD).putExtra("mobile", "13800000000")));
        open(UserMarkActivity.class, new Intent());
        open(UserIdeaActivity.class, new Intent());
        // The page URL comes from the ddsx.baseUrl system property, so the web view loads a known
        // address.
        assertEquals("活动", open(WebViewActivity.class, new Intent().putExtra("title", "活动")
                .putExtra("url", System.getProperty("ddsx.baseUrl"))));
        open(PaySuccessActivity.class, new Intent().putExtra("money", "10"));
    }
}
