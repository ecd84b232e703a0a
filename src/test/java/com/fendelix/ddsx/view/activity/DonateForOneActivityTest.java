/*
 * Drives a donation from a project's detail screen through the donate form and the payment choice
 * to the success screen, checking the order the server records and the toast for each Alipay
 * result code. Screens come from ProjectDetailActivityTest's helpers, and each next screen is
 * built from the intent the previous one started.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.registerAndLogin;
import static com.fendelix.ddsx.TestSupport.server;
import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.build;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.next;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.open;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.state;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.text;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Switch;

import com.alipay.sdk.app.PayTask;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class DonateForOneActivityTest {
    /**
     * Screens built through ProjectDetailActivityTest's helpers are destroyed after each test, so
     * none carry into the next.
     */
    @After
    public void destroyScreens() {
        ProjectDetailActivityTest.destroyBuilt();
    }

    @Test
    public void fixedSumGoesToAlipayAndOnlyA9000AnswerShowsItPaid() {
        registerAndLogin("13800000001", "password1");
        ProjectDetailActivity d = open(2, 0);
        d.findViewById(R.id.button_confirm).performClick();
        DonateForOneActivity donate = build(DonateForOneActivity.class, next(d));
        assertEquals("1200", text(donate, R.id.tv_donate_money));
        assertEquals("1200元", text(donate, R.id.tv_project_money));
        ((EditText) donate.findViewById(R.id.et_msg)).setText("加油");
        ((Switch) donate.findViewById(R.id.switch_name)).setChecked(true);
        donate.findViewById(R.id.bt_donate).performClick();
        SelectPayTypeActivity pay = build(SelectPayTypeActivity.class, next(donate));
        // Each pair is the code given to PayTask (or none at all) and the toast expected for it;
        // none of these may close the pay screen.
        String[][] unpaid = {{null, "支付取消"}, {"8000", "支付结果确认中"}, {"6002", "网络异常"}, {"5000", "重复请求"}, {"4000", "支付失败"}};
        for (String[] answer : unpaid) {
            if (answer[0] != null) PayTask.answerNextWith(answer[0]);
            // Running the main looper once lets ButterKnife's debouncer enable clicks again before
            // the next tap.
            until("debounce", () -> true);
            pay.findViewById(R.id.rl_ali_pay).performClick();
            toast(answer[1]);
            assertFalse(pay.isFinishing());
        }
        JsonArray orders = state().getAsJsonArray("donations");
        // The expected count grows by one for each unpaid attempt; the newest order keeps the sum,
        // the message and the checked anonymity switch entered above.
        assertEquals(6 + unpaid.length, orders.size());
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("1200.00", order.get("money").getAsString());
        assertEquals("加油", order.get("content").getAsString());
        assertEquals("1", order.get("isAnonymity").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // Unpaid orders leave the project's total at zero.
        assertTrue(server("api/home/threadInfo?id=2", null).contains("\"totalMoney\":\"0.00\""));

        // Only this code counts as paid: the toast changes, the pay screen finishes and the
        // success screen shows the same sum.
        PayTask.answerNextWith("9000");
        until("debounce", () -> true);
        pay.findViewById(R.id.rl_ali_pay).performClick();
        toast("支付成功");
        until("pay screen closes", pay::isFinishing);
        PaySuccessActivity paid = build(PaySuccessActivity.class, next(pay));
        assertEquals("捐赠金额：1200元", text(paid, R.id.tv_pay_money));
        paid.findViewById(R.id.bt_go_home_page).performClick();
        assertEquals(MainActivity.class.getName(), next(paid).getComponent().getClassName());
    }
}
