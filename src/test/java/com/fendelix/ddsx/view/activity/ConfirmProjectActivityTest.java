/*
 * Checks the proof form for a project under Robolectric. The test opens it from the project's
 * proof list, walks through the form's refusals in order, submits a valid proof, and checks both
 * what the server stores and how the success screen closes the list. A second submission with the
 * same intent is then refused by the server. The success screen is also checked on its own, where
 * it returns an open home screen to its home tab. Screens, rows, texts, toasts and the server
 * state come from ProjectDetailActivityTest's static helpers, and built screens are destroyed
 * after each test.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.registerAndLogin;
import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.build;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.child;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.next;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.open;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.rows;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.state;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.text;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.view.fragment.MainFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ConfirmProjectActivityTest {
    @After
    public void destroyScreens() {
        ProjectDetailActivityTest.destroyBuilt();
    }

    /** Fills the form, picks the relation at the given place of the bottom dialog and submits. */
    private static void fillAndSubmit(ConfirmProjectActivity form, int relation) {
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_id_num)).setText("110101199003071234");
        ((EditText) form.findViewById(R.id.et_confirm_content)).setText("我是他的同学，家里情况属实。");
        form.findViewById(R.id.rl_relation).performClick();
        // The relation list is a dialog fragment tagged BottomDialog. Its view exists only once it
        // has been created, so both are awaited before a row is tapped.
        until("relation dialog", () -> form.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null
                && form.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView() != null);
        child(form.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView().findViewById(R.id.recyclerView), relation).performClick();
        // An always-true condition serves as a named pause before the next tap, as the step is
        // named for the button's debounce.
        until("debounce", () -> true);
        form.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void confirmingALoanFromItsProofListAddsTheConfirmerAndClosesTheList() {
        registerAndLogin("13800000001", "password1");
        ProjectDetailActivity d = open(1, 2);
        d.findViewById(R.id.tv_detail_more_prove).performClick();
        ProjectConfirmActivity list = build(ProjectConfirmActivity.class, next(d));
        until("empty list", () -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.button_confirm).performClick();
        Intent formIntent = next(list);
        // The list passes type 2 on to the form, and the form sends the same type back in the
        // stored confirm.
        assertEquals(2, formIntent.getIntExtra("type", 0));
        ConfirmProjectActivity form = build(ConfirmProjectActivity.class, formIntent);
        View submit = form.findViewById(R.id.bt_confirm);
        // A step of two elements submits without setting a field. A step of three sets the field
        // whose id is in the first element to the second element's text. The last element is
        // always the expected toast, so the four steps walk through the name, id-number, content
        // and relation checks in order.
        String[][] steps = {{"", "请输入姓名"}, {"" + R.id.et_name, "李四", "请输入身份证号码"}, {"" + R.id.et_id_num, "110101199003071234", "证实内容过少"},
                {"" + R.id.et_confirm_content, "我是他的同学，家里情况属实。", "请选择关系"}};
        for (String[] step : steps) {
            if (step.length == 3) ((EditText) form.findViewById(Integer.parseInt(step[0]))).setText(step[1]);
            until("debounce", () -> true);
            submit.performClick();
            toast(step[step.length - 1]);
        }
        fillAndSubmit(form, 1);
        // The relation at position 1 is shown as a label here and stored below as relationship
        // "2".
        assertEquals("朋友", text(form, R.id.tv_relation));
        until("confirmed", form::isFinishing);
        JsonObject confirm = state().getAsJsonArray("confirms").get(0).getAsJsonObject();
        assertEquals("2", confirm.get("relationship").getAsString());
        assertEquals(2, confirm.get("type").getAsInt());
        assertEquals(1, confirm.get("relation_id").getAsInt());
        assertEquals("李四", confirm.get("relname").getAsString());

        // Tapping the success button finishes both the success screen and the proof list behind
        // it.
        ConfirmProjectSuccessActivity success = build(ConfirmProjectSuccessActivity.class, next(form));
        success.findViewById(R.id.bt_confirm).performClick();
        until("list closed", list::isFinishing);
        assertTrue(success.isFinishing());

        ProjectDetailActivity reopened = open(1, 2);
        // The project page now counts one confirmer.
        assertEquals("有 1 人为他证实", text(reopened, R.id.tv_detail_prove_persion));
        reopened.findViewById(R.id.tv_detail_more_prove).performClick();
        ProjectConfirmActivity again = build(ProjectConfirmActivity.class, next(reopened));
        until("one confirmer", () -> rows(again) == 1);
        // A user who has already confirmed sees the button disabled with the already-confirmed
        // text.
        assertEquals("您已帮TA证实", text(again, R.id.button_confirm));
        assertFalse(again.findViewById(R.id.button_confirm).isEnabled());

        ConfirmProjectActivity twice = build(ConfirmProjectActivity.class, formIntent);
        fillAndSubmit(twice, 1);
        long sent = System.currentTimeMillis();
        // The test waits 1.5 seconds for the server's reply to the repeated submission. After that
        // the form is still open, ProjectDetailActivityTest.next returns null because nothing
        // started, and the server still holds one confirm.
        until("server refusal", () -> System.currentTimeMillis() - sent > 1500);
        assertFalse(twice.isFinishing());
        assertNull(next(twice));
        assertEquals(1, state().getAsJsonArray("confirms").size());
    }

    @Test
    public void newsSubmittedSuccessLeadsBackToTheHomeTab() {
        MainActivity main = build(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.ll_project_page).performClick();
        // Switching to the project tab hides MainFragment, and the success screen is later
        // expected to show it again.
        until("project tab", () -> home(main).isHidden());
        ConfirmProjectSuccessActivity success = build(ConfirmProjectSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmProjectSuccessActivity.class).putExtra("type", 2));
        success.findViewById(R.id.bt_confirm).performClick();
        until("home tab", () -> !home(main).isHidden());
        assertTrue(success.isFinishing());
    }

    private static Fragment home(MainActivity main) {
        // Returns the first MainFragment among the attached fragments, or null when none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MainFragment) return f;
        return null;
    }
}
