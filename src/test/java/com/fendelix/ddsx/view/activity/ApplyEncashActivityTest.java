/*
 * Tests withdrawing money from a project the user owns and listing the withdrawal records. The
 * first test logs in, seeds a project with a paid donation, and walks from the project detail to
 * the withdrawal form. It then runs each field check in order through a step table, submits while
 * requests are held, and checks the stored server state, the success dialog and a second visit
 * with the saved card. The helpers come from ProjectDetailActivityTest, and the @After hook
 * destroys the built screens and releases held requests.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.registerAndLogin;
import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.add;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.build;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.child;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.next;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.open;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.ownProject;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.paidDonation;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.rows;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.state;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.text;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.google.gson.JsonObject;

import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ApplyEncashActivityTest {
    @After
    public void destroyScreens() {
        // Both steps run after every test, so a failure midway leaves no screens or held requests
        // behind for the next test.
        ProjectDetailActivityTest.destroyBuilt();
        TestSupport.releaseRequests();
    }

    @Test
    public void ownerWithdrawsUpToTheResidueAfterTheCardAndIdChecks() {
        registerAndLogin("13800000001", "password1");
        add("projects", ownProject(8, 2));
        // The 300 donated here is the maximum the form later offers.
        paidDonation(8, "300");
        MainActivity main = build(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.ll_project_page).performClick();
        ProjectDetailActivity d = open(8, 0);
        assertEquals("申请提现", text(d, R.id.button_confirm));
        d.findViewById(R.id.button_confirm).performClick();
        // This intent is kept so the form can be opened a second time later.
        Intent withdraw = next(d);
        // The saved-card lookup has not answered when the form is sent.
        TestScheduler requests = TestSupport.holdRequests();
        ApplyEncashActivity a = build(ApplyEncashActivity.class, withdraw);
        // The stated maximum and the prefilled amount both equal the 300 donated.
        assertEquals("您当前可申请的最大提现金额为300元", text(a, R.id.tv_max_money));
        assertEquals("300", text(a, R.id.et_money));
        View submit = a.findViewById(R.id.bt_encash);
        // A row is either {message}, which submits as is, or {field id as text, value, message},
        // which sets the field first; rows follow the form's check order. For example, a 19-digit
        // card passes, so the missing bank name is reported next; 301 and an empty amount are both
        // refused against the 300 maximum, while 200 passes.
        String[][] steps = {{"", "请输入银行卡号"}, {"" + R.id.et_bank_num, "62220202", "银行卡号输入不正确"},
                {"" + R.id.et_bank_num, "6222020200112233445", "请输入开户行"}, {"" + R.id.et_bank_name, "工商银行成都分行", "请输入身份证号码"},
                {"" + R.id.et_money, "301", "金额有误，请检查"}, {"" + R.id.et_money, "", "金额有误，请检查"},
                {"" + R.id.et_money, "200", "请输入身份证号码"}, {"" + R.id.et_id_num, "1101011990030712", "身份证号码长度不正确"},
                {"" + R.id.et_id_num, "110101199013071234", "身份证号码不正确"}};
        for (String[] step : steps) {
            // Ids are stored as text so they fit in the String[][]; Integer.parseInt turns them
            // back into ids.
            if (step.length == 3) ((EditText) a.findViewById(Integer.parseInt(step[0]))).setText(step[1]);
            // The wait lets time pass between taps so that each submit is handled.
            until("debounce", () -> true);
            submit.performClick();
            // A row's last entry is its message, whether the row has one entry or three.
            toast(step[step.length - 1]);
        }
        ((EditText) a.findViewById(R.id.et_id_num)).setText("110101199003071234");
        until("debounce", () -> true);
        submit.performClick();
        // One answer round lets the card-saving request through before the second tap.
        TestSupport.answer(requests);
        // The card is saved; tapped again while the withdrawal request is still to be answered.
        submit.performClick();
        // Three more rounds drain the remaining chained requests; a single stored withdrawal
        // afterwards shows the extra tap sent nothing.
        for (int round = 0; round < 3; round++) TestSupport.answer(requests);
        TestSupport.releaseRequests();
        toast("申请成功");
        assertEquals(1, state().getAsJsonArray("withdrawals").size());
        JsonObject user = state().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("6222020200112233445", user.get("bank_card").getAsString());
        JsonObject w = state().getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        // The stored amount has two decimals, so the 200 typed in becomes 200.00.
        assertEquals("200.00", w.get("upmoney").getAsString());
        assertEquals("110101199003071234", w.get("usercode").getAsString());
        // Closing the success dialog finishes the form and brings the main screen back to the
        // project tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button).performClick();
        assertTrue(a.isFinishing());
        until("home tab", () -> main.findViewById(R.id.project_layout_detail).isShown());

        // Reopened with the same intent, the form fills in the saved card and locks the field.
        ApplyEncashActivity again = build(ApplyEncashActivity.class, withdraw);
        until("saved card", () -> !again.findViewById(R.id.et_bank_num).isEnabled());
        assertEquals("6222020200112233445", text(again, R.id.et_bank_num));
        ((EditText) again.findViewById(R.id.et_id_num)).setText("110101199003071234");
        again.findViewById(R.id.bt_encash).performClick();
        toast("申请失败");
        // Tapping tv_desc unlocks the card field for editing.
        again.findViewById(R.id.tv_desc).performClick();
        assertTrue(again.findViewById(R.id.et_bank_num).isEnabled());
    }

    @Test
    public void recordsListTheWithdrawalsAndOpenTheirDetail() {
        registerAndLogin("13800000001", "password1");
        add("projects", ownProject(8, 4));
        // Two withdrawals are seeded: id 1 with status 2 and full card and ID details, and id 2
        // with status 3 and no details; the list shows id 2 first.
        add("withdrawals", "{\"id\":1,\"uid\":1,\"cid\":8,\"title\":\"我的项目8\",\"upmoney\":\"200.00\",\"usercode\":\"110101199003071234\",\"status\":2,"
                + "\"time\":\"2024-03-20 10:00:00\",\"username\":\"小林\",\"bankcode\":\"6222020200112233445\",\"mobile\":\"13800000001\"}",
                "{\"id\":2,\"uid\":1,\"cid\":8,\"title\":\"我的项目8\",\"upmoney\":\"50.00\",\"status\":3,\"time\":\"2024-03-21 10:00:00\"}");
        EnchashmentRecordActivity records = build(EnchashmentRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnchashmentRecordActivity.class));
        until("records", () -> rows(records) == 2);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Row 0 is the status-3 withdrawal, shown as 未通过.
        assertEquals("未通过", ((android.widget.TextView) child(list, 0).findViewById(R.id.tv_enchashment_record_status)).getText().toString());
        child(list, 0).performClick();
        toast("审核未通过");
        // A rejected record only shows a toast and starts no screen.
        assertNull(next(records));
        until("debounce", () -> true);
        child(list, 1).performClick();
        // Row 1 is withdrawal 1, whose amount, title, card and ID appear in the detail.
        EncashDetailActivity detail = build(EncashDetailActivity.class, next(records));
        assertEquals("200.00", text(detail, R.id.money));
        assertEquals("我的项目8", text(detail, R.id.title));
        assertEquals("6222020200112233445", text(detail, R.id.bank_num));
        assertEquals("110101199003071234", text(detail, R.id.id_num));
        assertFalse(text(detail, R.id.time).isEmpty());
    }
}
