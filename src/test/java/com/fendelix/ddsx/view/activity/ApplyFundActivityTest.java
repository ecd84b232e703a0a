/*
 * Tests the student fund application form through the Publishing helpers, which fill fields, pick
 * menu entries and photos, submit, open pages, and read the server's stored lists. The first test
 * submits a full form with requests held and answered round by round, then checks the stored fund
 * and its row in my projects. The second walks every field check in order and the agreement pages,
 * then submits after the user logs in again on the server. Screens go into built, which the @After
 * hook closes along with any held requests.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.view.activity.Publishing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.model.UserProjectModel;
import com.fendelix.ddsx.view.fragment.UserProjectFragment;
import com.google.gson.JsonObject;

import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ApplyFundActivityTest {
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroy() {
        close(built);
        TestSupport.releaseRequests();
    }

    /** A student fills in the fund form with two photos and then a cover, submits (a tap while the fund request waits sends nothing more), goes home; the application shows in my projects. */
    @Test
    public void fundApplicationIsSubmittedAndListed() {
        TestSupport.registerAndLogin("13900001211", "pw1211");
        MainActivity main = open(built, MainActivity.class, new Intent());
        main.findViewById(R.id.ll_project_page).performClick();
        ApplyFundActivity a = open(built, ApplyFundActivity.class, new Intent());
        type(a, R.id.et_name, "刘同学");
        type(a, R.id.et_age, "20");
        menu(a, R.id.tv_sex, 1);
        assertEquals("女", text(a, R.id.tv_sex));
        type(a, R.id.et_id_num, "11010120000101123X");
        type(a, R.id.et_phone, "13900001211");
        type(a, R.id.et_bank_num, "6222020200112233445");
        menu(a, R.id.tv_grade, 5);
        assertEquals("研二", text(a, R.id.tv_grade));
        type(a, R.id.et_school_name, "四川大学");
        type(a, R.id.et_major, "数学");
        type(a, R.id.et_title, "刘同学申请助学金");
        type(a, R.id.et_record, RECORD);
        // The count taken before submitting lets the test prove that exactly one fund was added.
        int funds = state("funds").size();
        // Requests are held from the first photo pick on, so every upload and the whole submit
        // chain advance only when answer is called.
        TestScheduler requests = TestSupport.holdRequests();
        pick(a, R.id.gv_image_pick, picture("a.png"), picture("b.png"));
        // One round lets the two gallery photos upload before the cover is chosen.
        TestSupport.answer(requests);
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        TestSupport.answer(requests);
        a.findViewById(R.id.checkbox).performClick();
        // Null means submit produced no message, so the first tap passed every check.
        assertNull(submit(a));
        TestSupport.answer(requests);
        submit(a); // while the fund request waits
        // Three more rounds drain the rest of the chain; funds + 1 below shows the extra tap
        // created nothing.
        for (int round = 0; round < 3; round++) TestSupport.answer(requests);
        TestSupport.releaseRequests();
        assertEquals(funds + 1, state("funds").size());
        Dialog done = submitted();
        assertEquals("项目提交成功，请耐心等待审核！", text(done.findViewById(R.id.tv_detail)));
        done.findViewById(R.id.tv_button).performClick();
        TestSupport.until("home", a::isFinishing);
        // The home tab label turns theme_red, showing the main screen is back on its home tab.
        assertEquals(main.getResources().getColor(R.color.theme_red), ((android.widget.TextView) main.findViewById(R.id.tv_main_page)).getCurrentTextColor());

        JsonObject fund = last("funds");
        assertEquals("刘同学申请助学金", fund.get("title").getAsString());
        assertEquals(0, fund.get("status").getAsInt());
        assertEquals(2, fund.get("stage").getAsInt());
        // Two gallery photos plus the cover make three images.
        assertEquals(3, fund.getAsJsonArray("img").size());
        UserProjectActivity mine = open(built, UserProjectActivity.class, new Intent());
        UserProjectModel.DataBean row = (UserProjectModel.DataBean) rows(mine, UserProjectFragment.class, 0).get(0);
        assertEquals("刘同学申请助学金", row.getTitle());
        assertEquals(3, row.getAll_type());
    }

    /** Each field's check in order with its message, and the agreement pages; then an expired login ends the submit without an application. */
    @Test
    public void fieldChecksAndExpiredLogin() {
        TestSupport.registerAndLogin("13900001212", "pw1212");
        ApplyFundActivity a = open(built, ApplyFundActivity.class, new Intent());
        // Each expect call sets the given field when an id is passed (0 and null leave the fields
        // as they are), then submits and requires the message.
        expect(a, a.getString(R.string.hint_input_beneficiaries_name), 0, null);
        // Eleven characters are rejected as a name.
        expect(a, "名字不符合格式", R.id.et_name, "一二三四五六七八九十一");
        expect(a, a.getString(R.string.hint_input_beneficiaries_age), R.id.et_name, "刘同学");
        // An age of 121 is refused and 20 passes.
        expect(a, "年龄输入不正确", R.id.et_age, "121");
        expect(a, "请选择性别", R.id.et_age, "20");
        menu(a, R.id.tv_sex, 0);
        expect(a, "请输入身份证号码", 0, null);
        expect(a, "身份证号码长度不正确", R.id.et_id_num, "1101012000");
        // A 10-digit number fails the length check; 18 digits whose month is 13 fail the content
        // check.
        expect(a, "身份证号码不正确", R.id.et_id_num, "110101200013011234");
        expect(a, a.getString(R.string.hint_input_phone_num), R.id.et_id_num, "110101200001011234");
        expect(a, "手机号输入不正确", R.id.et_phone, "1390000");
        expect(a, "请输入银行卡号", R.id.et_phone, "13900001212");
        // A card starting with 0 is refused, while a 15-digit card starting with 6 passes.
        expect(a, "银行卡号输入不正确", R.id.et_bank_num, "0222020200112233445");
        expect(a, "请选择年级", R.id.et_bank_num, "622202020011223");
        menu(a, R.id.tv_grade, 0);
        expect(a, "请输入学校名称", 0, null);
        expect(a, "请输入专业", R.id.et_school_name, "四川大学");
        expect(a, "请输入标题", R.id.et_major, "数学");
        // Twenty-one characters exceed the 20-character title limit.
        expect(a, "标题不能超过20字", R.id.et_title, "一二三四五六七八九十一二三四五六七八九十一");
        type(a, R.id.et_title, "刘同学申请助学金");
        // The first 99 characters of RECORD fall one short of the 100-character minimum.
        expect(a, "记录不少于100字", R.id.et_record, RECORD.substring(0, 99));
        expect(a, "请上传图片", R.id.et_record, RECORD);
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        // The cover alone still gives 请上传图片; a gallery photo is needed as well.
        expect(a, "请上传图片", 0, null);
        pick(a, R.id.gv_image_pick, picture("a.png"));
        // Uploads finish asynchronously, so submit is retried until the agreement is the only
        // thing still missing.
        TestSupport.until("photos uploaded", () -> "请同意相关协议".equals(submit(a)));
        pages(a, R.id.tv_faqixieyi, "zxjjxy", R.id.tv_chengnuoshu, "zxjjcns");

        a.findViewById(R.id.checkbox).performClick();
        // Logging the same user in again on the server is what expires the session the form holds.
        TestSupport.server("api/login", "mobile=13900001212&password=pw1212");
        int funds = state("funds").size();
        expect(a, null, 0, null);
        // About 1.5 s of wall time is allowed for the reply before checking that no fund was
        // stored and no success dialog appeared.
        long reply = System.currentTimeMillis() + 1500;
        TestSupport.until("reply", () -> System.currentTimeMillis() > reply);
        assertEquals(funds, state("funds").size());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_button) != null);
    }
}
