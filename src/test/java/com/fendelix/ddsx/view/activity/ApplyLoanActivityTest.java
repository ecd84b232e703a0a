/*
 * Tests the student loan form with the same Publishing helpers as the fund form. One test fills
 * every field, checks that the amount unlocks once a grade is chosen and is capped at 8000 for an
 * undergraduate, uploads two photos, and drives the submit chain with held requests. The other
 * walks each check in the loan's order and covers the 12000 graduate cap, how the amount field
 * handles clearing and typing, and the help and agreement pages.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.view.activity.Publishing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.google.gson.JsonObject;

import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ApplyLoanActivityTest {
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroy() {
        close(built);
        TestSupport.releaseRequests();
    }

    /** An undergraduate's loan: the amount is capped at 8000, two photos are uploaded, the submit chain ends in the submitted dialog; taps on the way send nothing more. */
    @Test
    public void loanApplicationIsSubmitted() {
        TestSupport.registerAndLogin("13900001221", "pw1221");
        ApplyLoanActivity a = open(built, ApplyLoanActivity.class, new Intent());
        EditText money = (EditText) a.findViewById(R.id.et_money);
        // The amount stays disabled until a grade is chosen, because its cap depends on the grade.
        assertFalse(money.isEnabled());
        type(a, R.id.et_name, "陈同学");
        type(a, R.id.et_age, "19");
        menu(a, R.id.tv_sex, 0);
        type(a, R.id.et_id_num, "110101200001011234");
        type(a, R.id.et_phone, "13900001221");
        type(a, R.id.et_bank_num, "6222020200112233445");
        // Grade index 0 sets the 8000 cap seen in the hint, the clamp and the toast below.
        menu(a, R.id.tv_grade, 0);
        assertTrue(money.isEnabled());
        assertEquals("不高于8000", money.getHint().toString());
        // An amount of 9000 is clamped to 8000 as it is typed, and a toast is shown.
        money.setText("9000");
        assertEquals("8000", money.getText().toString());
        assertEquals("本科助学贷款申请不能超过8000", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_school_name, "西南交通大学");
        type(a, R.id.et_major, "土木工程");
        type(a, R.id.et_title, "陈同学的助学贷款");
        type(a, R.id.et_record, RECORD);
        pick(a, R.id.gv_image_pick, picture("l1.png"), picture("l2.png"));
        TestSupport.until("photos uploaded", () -> "请同意相关协议".equals(submit(a)));
        a.findViewById(R.id.checkbox).performClick();
        int loans = state("loans").size();
        TestScheduler requests = TestSupport.holdRequests();
        // Null means every check passed; with requests held, the loan request waits.
        assertNull(submit(a));
        TestSupport.answer(requests);
        submit(a); // while the loan request waits
        TestSupport.answer(requests);
        submit(a); // once the loan is accepted
        // Three rounds drain the rest of the chain; loans + 1 shows neither extra tap added a
        // loan.
        for (int round = 0; round < 3; round++) TestSupport.answer(requests);
        TestSupport.releaseRequests();
        assertEquals(loans + 1, state("loans").size());
        submitted().findViewById(R.id.tv_button).performClick();
        TestSupport.until("home", a::isFinishing);

        JsonObject loan = last("loans");
        assertEquals("陈同学的助学贷款", loan.get("title").getAsString());
        // The stored amount is the clamped 8000, not the 9000 typed.
        assertEquals("8000", loan.get("money").getAsString());
        assertEquals(1, loan.get("stage").getAsInt());
        // Two photos are stored; the loan form has no separate cover.
        assertEquals(2, loan.getAsJsonArray("img").size());
    }

    /** Each field's check in the loan's own order (the amount after the grade), the graduate cap, and the help and agreement pages. */
    @Test
    public void fieldChecksAndPages() {
        TestSupport.registerAndLogin("13900001222", "pw1222");
        ApplyLoanActivity a = open(built, ApplyLoanActivity.class, new Intent());
        expect(a, a.getString(R.string.hint_input_beneficiaries_name), 0, null);
        expect(a, a.getString(R.string.hint_input_beneficiaries_age), R.id.et_name, "陈同学");
        expect(a, "年龄输入不正确", R.id.et_age, "0");
        expect(a, "请选择性别", R.id.et_age, "24");
        menu(a, R.id.tv_sex, 1);
        expect(a, "请输入身份证号码", 0, null);
        expect(a, a.getString(R.string.hint_input_phone_num), R.id.et_id_num, "110101200001011234");
        expect(a, "请输入银行卡号", R.id.et_phone, "13900001222");
        expect(a, "请选择年级", R.id.et_bank_num, "6222020200112233445");
        // Grade index 6 sets the graduate cap of 12000.
        menu(a, R.id.tv_grade, 6);
        EditText money = (EditText) a.findViewById(R.id.et_money);
        assertEquals("不高于12000", money.getHint().toString());
        // Once a grade is chosen, an empty amount is the next check to fail.
        expect(a, "请输入金额", 0, null);
        money.setText("13000");
        assertEquals("12000", money.getText().toString());
        assertEquals("研究生助学贷款申请不能超过12000", ShadowToast.getTextOfLatestToast());
        // Clearing the field leaves 0, and typing 5 replaces that 0 rather than giving 05.
        money.setText("");
        assertEquals("0", money.getText().toString());
        money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        assertEquals("5", money.getText().toString());
        expect(a, "请输入学校名称", 0, null);
        expect(a, "请输入专业", R.id.et_school_name, "四川大学");
        expect(a, "请输入标题", R.id.et_major, "化学");
        expect(a, "记录不少于100字", R.id.et_title, "陈同学的研究生贷款");
        expect(a, "请上传图片", R.id.et_record, RECORD);
        pick(a, R.id.gv_image_pick, picture("l3.png"));
        TestSupport.until("photo uploaded", () -> "请同意相关协议".equals(submit(a)));
        // Each view id is paired with the page name it must open.
        pages(a, R.id.tv_faqixieyi, "zxdkxy", R.id.tv_chengnuoshu, "zxdkcns", R.id.tv_title_sample, "loan_fund_title",
                R.id.tv_record_sample, "loan_fund_desc", R.id.tv_photo_sample, "update_guide");
    }
}
