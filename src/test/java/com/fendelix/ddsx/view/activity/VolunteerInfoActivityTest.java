/*
 * Checks what a confirmed volunteer reaches from the home screen. After registering, applying and
 * confirming through BeVolunteerActivityTest's helpers, the volunteer entry must read 我的志愿者 and
 * open the info screen showing the user's volunteer id. Its three buttons must start the news,
 * info-change and help-request screens in turn. Only the help request closes the info screen, so
 * it is clicked last.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.applied;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.confirmAll;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.mine;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.next;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.open;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.volunteerEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class VolunteerInfoActivityTest {
    /** A confirmed volunteer's entry in the "+" dialog: the ID, then publish news, change info and request help (which closes it). */
    @Test
    public void confirmedVolunteerSeesIdAndThreeWays() throws Exception {
        TestSupport.registerAndLogin("13912340007", "pass1234");
        // applied comes before confirmAll, since the application must exist to be confirmed, and
        // the home screen is built only after both.
        applied();
        confirmAll();
        MainActivity main = BeVolunteerActivityTest.home(new Intent());
        assertEquals("我的志愿者", volunteerEntry(main));
        VolunteerInfoActivity info = open(VolunteerInfoActivity.class, next(main));
        // The shown id must equal the id the server holds for this phone number's volunteer
        // record.
        assertEquals(mine("13912340007").get("id").getAsString(), ((TextView) info.findViewById(R.id.volunteer_id)).getText().toString());

        info.findViewById(R.id.bt_update_news).performClick();
        assertEquals(PublicNewsActivity.class.getName(), next(info).getComponent().getClassName());
        info.findViewById(R.id.bt_update_volunteer_info).performClick();
        assertEquals(ApplyVolunteerFirstActivity.class.getName(), next(info).getComponent().getClassName());
        // Checked before the last click, since the first two buttons must leave the screen open.
        assertFalse(info.isFinishing());
        info.findViewById(R.id.bt_request_help).performClick();
        assertEquals(IssueProjectActivity.class.getName(), next(info).getComponent().getClassName());
        assertTrue(info.isFinishing());
    }
}
