/*
 * Drives LoginActivity from the user tab of MainActivity through JUnit and Robolectric, with
 * TestSupport registering accounts on the server, waiting for conditions and reading server state.
 * The helper openFromUserTab walks the guide screen into MainActivity and then into LoginActivity,
 * keeping both controllers in fields so tearDown can destroy them after each test. Tests cover
 * phone and password login, field checks and server messages, and WeChat login with and without a
 * signed-in WeChat user.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.model.UserInfo;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {
    /**
     * Either may stay null when a test fails before openFromUserTab reaches that step, which is
     * why tearDown checks each one.
     */
    private ActivityController<?> main, login;

    @After
    public void tearDown() {
        // Clears any WeChat user a test signed in, so the next test starts with none;
        // weChatWithoutSignedInUserLogsNobodyIn relies on this.
        JShareInterface.setSignedInUser(null, null);
        if (login != null) login.destroy();
        if (main != null) main.destroy();
    }

    /** GuideActivity, MainActivity, the user tab's login button: the login screen. */
    private LoginActivity openFromUserTab() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        guide.get().findViewById(R.id.btn_start).performClick();
        // MainActivity is built from the Intent the guide's start button launched, so it receives
        // whatever extras the guide put in.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide.get()).getNextStartedActivity()).setup();
        guide.destroy();
        MainActivity activity = (MainActivity) main.get();
        activity.findViewById(R.id.ll_person_center_page).performClick();
        // The tab's views appear only after the click is handled, so the test waits instead of
        // reading them at once.
        TestSupport.until("user tab", () -> activity.findViewById(R.id.bt_login) != null);
        // The not-logged-in panel must show here; the first test checks later that a successful
        // login hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_not_login).getVisibility());
        activity.findViewById(R.id.bt_login).performClick();
        // The login screen is built from the Intent the tab's button started, not from a bare
        // Intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        return (LoginActivity) login.get();
    }

    private static void enter(LoginActivity activity, String mobile, String password) {
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
    }

    private static void toast(String text) {
        TestSupport.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginFromUserTabStoresTokenAndReturns() {
        // Registers this mobile and password first, so the login below succeeds.
        TestSupport.server("api/register", "mobile=13800000010&password=password10");
        LoginActivity activity = openFromUserTab();
        enter(activity, "13800000010", "password10");
        activity.findViewById(R.id.bt_login_login).performClick();
        // The login screen finishes itself on success, so this waits for isFinishing.
        TestSupport.until("login", activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CheckLoginUtil.isLogin());
        // The token saved in preferences must match the one held in MyApplication.
        assertEquals(PrefUtils.getString("token", ""), MyApplication.token);
        // The server's state text must contain the token, so the app uses a token the server
        // issued.
        assertTrue(TestSupport.server("stub/state", null).contains(MyApplication.token));
        assertEquals("13800000010", PrefUtils.getString("usermobile", ""));
        // Pausing and resuming makes MainActivity show the login state again, and the
        // not-logged-in panel is then gone.
        main.pause().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.ll_not_login).getVisibility());
    }

    @Test
    public void fieldChecksAndServerMessages() {
        TestSupport.server("api/register", "mobile=13800000010&password=password10");
        LoginActivity activity = openFromUserTab();
        View button = activity.findViewById(R.id.bt_login_login);
        // A ten-digit mobile keeps the button disabled; the eleven-digit one below passes.
        enter(activity, "1380000001", "password10");
        assertFalse(button.isEnabled());
        // A seven-character password keeps it disabled; the nine-character "wrongpass" enables it.
        enter(activity, "13800000010", "passwor");
        assertFalse(button.isEnabled());
        enter(activity, "13800000010", "wrongpass");
        assertTrue(button.isEnabled());
        button.performClick();
        toast("密码错误");
        enter(activity, "13800000099", "password10");
        // The condition holds at once, so this call only gives the waiting TestSupport.until does
        // between two clicks on the same button.
        TestSupport.until("debounce", () -> true);
        button.performClick();
        toast("此号码尚未注册");
        assertFalse(activity.isFinishing());
        assertFalse(CheckLoginUtil.isLogin());
    }

    @Test
    public void weChatWithoutSignedInUserLogsNobodyIn() {
        LoginActivity activity = openFromUserTab();
        activity.findViewById(R.id.iv_login_weichat_login).performClick();
        toast("您未安装微信客户端");
        assertFalse(activity.isFinishing());
        assertFalse(CheckLoginUtil.isLogin());
        // No screen was started, and nobody was logged in.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A new WeChat user has no phone: wechatLogin answers without one and the number is asked for. */
    @Test
    public void weChatWithoutPhoneOpensSetInfo() {
        // A WeChat user is signed in before the screen opens, so the WeChat tap finds one with a
        // unionid in its JSON.
        JShareInterface.setSignedInUser(null, new UserInfo("o1", "微信用户", "http://x/a.png", "{\"unionid\":\"u1\"}"));
        LoginActivity activity = openFromUserTab();
        activity.findViewById(R.id.iv_login_weichat_login).performClick();
        TestSupport.until("set info", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PhoneVerificationActivity.SET_INFO, next.getIntExtra("pageType", -1));
        // The token handed to the verification screen must exist in the server state, yet the app
        // is not logged in until the phone is set.
        assertTrue(TestSupport.server("stub/state", null).contains(next.getStringExtra("token")));
        assertEquals("微信用户", next.getStringExtra("username"));
        assertFalse(CheckLoginUtil.isLogin());
    }
}
