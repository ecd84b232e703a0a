/*
 * Drives the many-to-one donation screen from a project's detail page and checks the PayParams it
 * hands to payment. The tests cover the cap message and the clamping of a typed sum, preset
 * amounts, the message and anonymity switch, and the nuo dou row for a user logged in through
 * WeChat. Helpers borrowed from ProjectDetailActivityTest build screens from started intents, read
 * and reload the server state, and wait for toasts. Screens built that way sit in that class's
 * shared static list, which destroyScreens empties after each test.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.registerAndLogin;
import static com.fendelix.ddsx.TestSupport.server;
import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.add;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.build;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.next;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.open;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.state;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.text;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.PayParams;
import com.google.gson.JsonObject;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MoreToOneDonateActivityTest {
    @After
    public void destroyScreens() {
        // Without this, screens from this class would stay in ProjectDetailActivityTest's static
        // list and live on into the next test.
        ProjectDetailActivityTest.destroyBuilt();
    }

    /** Opens the many-to-one donation of project 1 (target 3000, 1500 raised) from its detail page. */
    private static MoreToOneDonateActivity donation() {
        // Project 1 with pageType 1 must show the donate label, or this flow would lead to a
        // different screen.
        ProjectDetailActivity d = open(1, 1);
        assertEquals("献爱心", text(d, R.id.button_confirm));
        d.findViewById(R.id.button_confirm).performClick();
        // build asserts that the started intent names MoreToOneDonateActivity, so a click that
        // goes elsewhere fails here.
        return build(MoreToOneDonateActivity.class, next(d));
    }

    private static PayParams donate(MoreToOneDonateActivity m) {
        // The condition is true at once; the wait is there only so the click debouncer has settled
        // before the donate click.
        until("debounce", () -> true);
        m.findViewById(R.id.bt_donate).performClick();
        // Returns null when the click started nothing; otherwise it returns the parameters passed
        // to payment in the "params" extra.
        return (PayParams) next(m).getSerializableExtra("params");
    }

    @Test
    public void presetAndOtherSumsWithTheirLimitMessageAndAnonymity() {
        registerAndLogin("13800000001", "password1");
        MoreToOneDonateActivity m = donation();
        // The cap is the target minus the sum already raised: 3000 − 1500 = 1500.0.
        assertEquals("*最多捐助1500.0元", text(m, R.id.tv_max_money));
        m.findViewById(R.id.bt_donate).performClick();
        // Donating with no amount chosen is refused with the minimum-amount toast and starts no
        // screen.
        toast("最小支付金额为1元");
        assertNull(next(m));
        EditText other = m.findViewById(R.id.et_other_money);
        other.performClick();
        other.setText("2000");
        // Typing 2000, above the 1500 cap, raises the limit toast and the field is reset to the
        // cap.
        toast("您捐款的金额超出项目筹款上限");
        assertEquals("1500.0", other.getText().toString());
        other.setText("300");
        assertEquals("300", text(m, R.id.tv_donate_money));
        PayParams typed = donate(m);
        // The typed 300 is passed on as-is, with cid set to the project id, the default message
        // and isAnonymity 2 while the switch is untouched.
        assertEquals("300", typed.money);
        assertEquals(1, typed.cid);
        assertEquals("孩子加油，坚定努力朝前走，我会一直在你身后！", typed.content);
        assertEquals(2, typed.isAnonymity);
        until("debounce", () -> true);
        m.findViewById(R.id.tv_200).performClick();
        assertEquals("200", text(m, R.id.tv_donate_money));
        // For this phone-number user the nuo dou row stays hidden even with a preset chosen.
        assertEquals(View.GONE, m.findViewById(R.id.ll_nuo_dou).getVisibility());
        ((EditText) m.findViewById(R.id.et_msg)).setText("加油");
        // Toggling the name switch turns isAnonymity from 2 to 1 in the next PayParams.
        m.findViewById(R.id.switch_name).performClick();
        PayParams preset = donate(m);
        assertEquals("200", preset.money);
        assertEquals("加油", preset.content);
        assertEquals(1, preset.isAnonymity);
    }

    /** A preset above what the project still needs (here 50) goes no further than a typed amount would. */
    @Test
    public void presetAboveTheCapIsRefused() {
        registerAndLogin("13800000001", "password1");
        JsonObject st = state();
        // Raising the target to 1550 with 1500 raised leaves 50 as the cap.
        st.getAsJsonArray("projects").get(0).getAsJsonObject().addProperty("target_amount", "1550");
        // stub/load replaces the whole server state with the edited copy.
        server("stub/load", st.toString());
        MoreToOneDonateActivity m = donation();
        assertEquals("*最多捐助50.0元", text(m, R.id.tv_max_money));
        // The 100 preset passes the cap check only when donating, where it gets the same toast as
        // a typed amount over the cap.
        m.findViewById(R.id.tv_100).performClick();
        until("debounce", () -> true);
        m.findViewById(R.id.bt_donate).performClick();
        toast("您捐款的金额超出项目筹款上限");
        assertNull(next(m));
    }

    @Test
    public void nuoDouRowFollowsTheStencilCountOfTheWechatUser() {
        // A WeChat-bound user is given id 1 and the unionid wx-un-1, which links it to the stencil
        // count added below.
        add("users", "{\"id\":1,\"mobile\":\"13900000100\",\"password\":\"\",\"token\":\"\",\"unionid\":\"wx-un-1\",\"nickname\":\"微信用户\",\"headimgurl\":\"\"}");
        JsonObject st = state();
        // Stencil counts are keyed by unionid; this user gets 50.
        st.getAsJsonObject("stencils").addProperty("wx-un-1", 50);
        server("stub/load", st.toString());
        // Signs in a WeChat user through JShareInterface; the finally block clears it so no later
        // code sees it.
        JShareInterface.setSignedInUser(new AccessTokenInfo("t", 7200, "r", "o1", "{}"), new UserInfo("o1", "微信用户", "", "{\"unionid\":\"wx-un-1\"}"));
        try {
            LoginActivity login = build(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
            login.findViewById(R.id.iv_login_weichat_login).performClick();
            until("wechat login", login::isFinishing);
        } finally {
            JShareInterface.setSignedInUser(null, null);
        }
        MoreToOneDonateActivity m = donation();
        View row = m.findViewById(R.id.ll_nuo_dou);
        // The preset is clicked again on each poll because the row only shows once the user's
        // count has loaded.
        until("nuo dou row", () -> {
            m.findViewById(R.id.tv_200).performClick();
            return row.getVisibility() == View.VISIBLE;
        });
        // With 200 chosen, the row offers 20 nuo dou for 2 yuan.
        assertEquals("可用20诺豆抵2元", text(m, R.id.tv_nuo_dou));
        Spanned nuoDou = (Spanned) ((TextView) m.findViewById(R.id.tv_nuo_dou)).getText();
        // One colour span covers characters 2 to 4 (the 20) and one covers character 7 (the 2).
        assertEquals(1, nuoDou.getSpans(2, 4, ForegroundColorSpan.class).length);
        assertEquals(1, nuoDou.getSpans(7, 8, ForegroundColorSpan.class).length);
        m.findViewById(R.id.switch_nuo_dou).performClick();
        // Using nuo dou lowers the payable sum: 200 − 2 = 198.0.
        assertEquals("198.0", text(m, R.id.tv_donate_money));
        until("debounce", () -> true);
        m.findViewById(R.id.tv_50).performClick();
        // Switching to the 50 preset hides the row again.
        assertEquals(View.GONE, row.getVisibility());
    }
}
