/*
 * Drives the feedback form under Robolectric against the test server. A whitespace-only entry must
 * raise a toast and keep the form open. Real text must close the form, raise the success toast and
 * appear in the server's state.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UserIdeaActivityTest {
    /** An empty form is refused with its message; the typed feedback reaches the server and the form closes. */
    @Test
    public void submitFeedback() {
        TestSupport.registerAndLogin("13800000031", "password1");
        ActivityController<UserIdeaActivity> screen = Robolectric.buildActivity(UserIdeaActivity.class).setup();
        UserIdeaActivity form = screen.get();
        ((EditText) form.findViewById(R.id.et_idea_content)).setText("   ");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.et_idea_content)).setText("希望增加更多助学项目");
        // The condition is always true, so this call only stands between the two clicks for the
        // click debouncer and adds no check of its own.
        TestSupport.until("click debouncer", () -> true);
        form.findViewById(R.id.bt_submit).performClick();
        TestSupport.until("sent", form::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Matched as raw text, so the server's JSON must keep a space after the colon.
        assertTrue(TestSupport.server("stub/state", null).contains("\"content\": \"希望增加更多助学项目\""));
        screen.destroy();
    }
}
