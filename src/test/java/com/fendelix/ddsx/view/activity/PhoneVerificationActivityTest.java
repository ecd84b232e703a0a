/*
 * Walks the phone-verification screen through its three entries from the login screen:
 * registration, password reset, and a WeChat user supplying a number (SET_INFO), including a merge
 * into an existing account. The helpers chain as a user would. fromLogin follows the login
 * screen's link and waits for the picture captcha. sms fills in the number and the captcha read
 * from the server and returns the SMS code the server recorded. next submits a code, and
 * setPassword and login complete the flow. Each helper click goes through click, which resets the
 * toast record and waits for the expected text, so a different toast makes the wait fail. tearDown
 * clears the WeChat sign-in and destroys every built activity.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.PrefUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.model.UserInfo;

/** Registration, password reset and the WeChat account's number (SET_INFO), each from the login screen. */
@RunWith(AppTestRunner.class)
public class PhoneVerificationActivityTest {
    /**
     * Kept per test instance, unlike the static list in ProjectDetailActivityTest; each controller
     * added here is destroyed in tearDown.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void tearDown() {
        // Clears the WeChat user set by weChat so the next test starts without one.
        JShareInterface.setSignedInUser(null, null);
        for (ActivityController<?> c : built) c.destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and first
        // requests exist once this returns.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    /** Clicks as a user does (after the click debouncer has idled) and waits for the toast. */
    private static void click(View view, String toast) {
        TestSupport.until("idle", () -> true);
        // Resetting first means a toast from an earlier step cannot satisfy this wait.
        ShadowToast.reset();
        view.performClick();
        // showedToast matches any toast shown since the reset, not only the latest one.
        TestSupport.until("toast " + toast, () -> ShadowToast.showedToast(toast));
    }

    private PhoneVerificationActivity fromLogin(int link, String title) {
        // A null intent opens the login screen as a plain launch would.
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(link).performClick();
        // The intent the link started carries the pageType that picks the title checked below.
        PhoneVerificationActivity activity = open(PhoneVerificationActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals(title, ((TextView) activity.getWindow().findViewById(R.id.title_name)).getText().toString());
        // The SMS request needs the picture code, so the wait continues until the captcha image
        // has been set.
        TestSupport.until("captcha", () -> ((ImageView) activity.findViewById(R.id.img_verification)).getDrawable() != null);
        return activity;
    }

    /** Enters the number and the picture code and asks for the SMS code; returns the code the stand-in sent. */
    private static String sms(PhoneVerificationActivity activity, String mobile) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_img_verification)).setText(TestSupport.server("stub/captcha", null));
        // The expected text is the send-success toast; any validation toast fails the wait.
        click(activity.findViewById(R.id.tv_get_verification_code), "发送成功");
        // stub/sms returns the code the server sent to that number.
        return TestSupport.server("stub/sms?mobile=" + mobile, null);
    }

    private static void next(PhoneVerificationActivity activity, String code, String toast) {
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(code);
        // The next button must be enabled once a code is in the field.
        assertTrue(activity.findViewById(R.id.next_step).isEnabled());
        click(activity.findViewById(R.id.next_step), toast);
    }

    private static boolean setPassword(SetPasswordActivity activity, String password, String again, String toast) {
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password_again)).setText(again);
        click(activity.findViewById(R.id.bt_confirm), toast);
        // On success the screen finishes, so isFinishing reports whether the password was
        // accepted.
        return activity.isFinishing();
    }

    private boolean login(String mobile, String password, String toast) {
        LoginActivity activity = open(LoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        click(activity.findViewById(R.id.bt_login_login), toast);
        // A finished login screen means the login succeeded.
        return activity.isFinishing();
    }

    @Test
    public void registerThenLogin() {
        // Registers 13800000021 directly through the API so the screen can refuse it as already
        // taken.
        TestSupport.server("api/register", "mobile=13800000021&password=password21");
        PhoneVerificationActivity activity = fromLogin(R.id.tv_login_signin, "注册账号");
        TextView getCode = activity.findViewById(R.id.tv_get_verification_code);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000021");
        // The checks run in order: a registered number, then a missing picture code, then a wrong
        // one.
        click(getCode, "此号码已注册");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000020");
        click(getCode, "请输入图形验证码");
        ((EditText) activity.findViewById(R.id.et_img_verification)).setText("0000");
        click(getCode, "图形验证码错误");
        String code = sms(activity, "13800000020");
        // After a send, the button counts down from 59 seconds and stays disabled.
        TestSupport.until("countdown", () -> getCode.getText().toString().equals("59秒后可重新获取"));
        assertFalse(getCode.isEnabled());
        // Advancing the main looper by 60 seconds ends the countdown and restores the label and
        // the enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        // Picks a code that differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        next(activity, code.equals("000000") ? "111111" : "000000", "验证码错误");
        assertFalse(activity.isFinishing());
        next(activity, code, "验证成功");
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The set-password screen is told it is finishing a registration.
        assertEquals(PhoneVerificationActivity.REGISTER, intent.getIntExtra("pageType", -1));
        SetPasswordActivity set = open(SetPasswordActivity.class, intent);
        setPassword(set, "short", "short", "密码不能少于8位");
        // The second entry differs from the first by one character, so the mismatch toast is
        // expected.
        setPassword(set, "password20", "password2O", "两次输入的密码不一致");
        assertTrue(setPassword(set, "password20", "password20", "注册成功，请登录"));
        assertTrue(login("13800000020", "password20", "登录成功"));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        TestSupport.server("api/register", "mobile=13800000030&password=oldpassword");
        PhoneVerificationActivity activity = fromLogin(R.id.tv_login_forget_password, "忘记密码");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000031");
        // An unregistered number is refused before any SMS is sent in reset mode.
        click(activity.findViewById(R.id.tv_get_verification_code), "此号码尚未注册");
        next(activity, sms(activity, "13800000030"), "验证成功");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneVerificationActivity.FORGET_PASSWORD, intent.getIntExtra("pageType", -1));
        assertTrue(setPassword(open(SetPasswordActivity.class, intent), "newpassword", "newpassword", "密码重置成功，请登录"));
        // After the reset, the old password is refused and only the new one logs in.
        assertFalse(login("13800000030", "oldpassword", "密码错误"));
        assertTrue(login("13800000030", "newpassword", "登录成功"));
    }

    /** The WeChat login screen hands its user's token on; returns the SET_INFO screen. */
    private PhoneVerificationActivity weChat(String unionid) {
        // The WeChat user has openid "o" plus the unionid and carries the unionid in its raw JSON;
        // no access token is set.
        JShareInterface.setSignedInUser(null, new UserInfo("o" + unionid, "微信用户", "http://x/a.png", "{\"unionid\":\"" + unionid + "\"}"));
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.iv_login_weichat_login).performClick();
        // The login screen finishes once WeChat login hands off to the SET_INFO screen.
        TestSupport.until("set info", login::isFinishing);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The SET_INFO screen needs the openid extra passed on by the login screen.
        assertNotNull(intent.getStringExtra("openid"));
        PhoneVerificationActivity activity = open(PhoneVerificationActivity.class, intent);
        assertEquals("完善资料", ((TextView) activity.getWindow().findViewById(R.id.title_name)).getText().toString());
        return activity;
    }

    @Test
    public void weChatUserBindsAnUnknownNumber() {
        PhoneVerificationActivity activity = weChat("u1");
        String code = sms(activity, "13800000040");
        next(activity, code.equals("000000") ? "111111" : "000000", "验证码错误");
        // A wrong code leaves the user logged out.
        assertFalse(CheckLoginUtil.isLogin());
        next(activity, code, "登录成功");
        assertTrue(activity.isFinishing());
        // The token from the intent becomes the app's token and is saved to preferences together
        // with the number.
        assertEquals(activity.getIntent().getStringExtra("token"), MyApplication.token);
        assertEquals(MyApplication.token, PrefUtils.getString("token", ""));
        assertEquals("13800000040", PrefUtils.getString("usermobile", ""));
        PrefUtils.clear();
        // With preferences cleared, the same WeChat user now logs straight in, because the number
        // was bound in the previous steps.
        LoginActivity again = open(LoginActivity.class, null);
        click(again.findViewById(R.id.iv_login_weichat_login), "登录成功");
        assertTrue(again.isFinishing());
        assertEquals("13800000040", PrefUtils.getString("usermobile", ""));
    }

    @Test
    public void weChatUserMergesIntoAnAccountWithoutWeChat() throws Exception {
        // Account 50 has a phone number only; account 51 is created through WeChat user u9 and
        // then bound to its number using that user's token.
        TestSupport.server("api/register", "mobile=13800000050&password=password50");
        String other = new JSONObject(TestSupport.server("api/wechatLogin", "unionid=u9")).getJSONObject("data").getString("token");
        TestSupport.server("api/home/Bindingcell", "mobile=13800000051&token=" + other);
        PhoneVerificationActivity activity = weChat("u2");
        // Entering a number that already has data brings up the merge dialog.
        next(activity, sms(activity, "13800000051"), "该手机号已有数据，是否合并帐号？？");
        // Merging into 51 is refused because that number is already bound to WeChat, and the
        // screen stays open.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok), "手机号已经进行了微信绑定,请更换手机号码！！");
        assertFalse(activity.isFinishing());
        // Waits out the SMS countdown so a new code can be requested for the other number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        next(activity, sms(activity, "13800000050"), "该手机号已有数据，是否合并帐号？？");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok), "数据合并成功");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent().getStringExtra("token"), MyApplication.token);
        PrefUtils.clear();
        // After the merge, 50's password still logs in and the account now has the WeChat
        // nickname.
        assertTrue(login("13800000050", "password50", "登录成功"));
        assertEquals("微信用户", PrefUtils.getString("username", ""));
    }
}
