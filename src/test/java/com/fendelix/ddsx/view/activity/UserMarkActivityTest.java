/*
 * Checks the list of the user's marked items. Marks are set directly on the server through
 * updateEnshrine before the screen is built. The RecyclerView's rows, their red amount spans and
 * the detail intents the rows start are then compared with fixed expectations. Each test logs in
 * first, because mark reads the token that login leaves in MyApplication.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class UserMarkActivityTest {
    /**
     * type is the kind that later comes back as pageType, and id is the relation id that comes
     * back as id. MyApplication.token must already be set.
     */
    private static void mark(int type, int id) {
        TestSupport.server("api/home/updateEnshrine", "token=" + MyApplication.token + "&type=" + type + "&relation_id=" + id);
    }

    private static TextView text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so callers first
        // wait for the last row they read.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** The marked amount in red: the span covers the number. */
    private static void red(TextView view, String text) {
        assertEquals(text, view.getText().toString());
        // Exactly one ForegroundColorSpan must lie within the full text; the colour itself is not
        // checked.
        assertEquals(1, ((Spanned) view.getText()).getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }

    /** Marked project, loan and fund are listed with their figures; a row opens its detail by its kind. */
    @Test
    public void marksListAndOpen() {
        TestSupport.registerAndLogin("13800000021", "password1");
        mark(1, 1);
        mark(2, 1);
        mark(3, 3);
        ActivityController<UserMarkActivity> screen = Robolectric.buildActivity(UserMarkActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        // Waits for both the count and row 2's holder, since the adapter can report three items
        // before the last row is laid out.
        TestSupport.until("marks", () -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.GONE, screen.get().findViewById(R.id.iv_empty).getVisibility());
        assertEquals("帮助阿依完成初中学业", text(list, 0, R.id.tv_title).getText().toString());
        red(text(list, 0, R.id.tv_project_target_detail), "目标3000.00元");
        red(text(list, 0, R.id.tv_project_detail), "还差1500.00元");
        assertEquals("王同学的大学助学贷款", text(list, 1, R.id.tv_title).getText().toString());
        red(text(list, 1, R.id.tv_project_target_detail), "目标8000.00元");
        red(text(list, 1, R.id.tv_project_detail), "还差8000.00元");
        // The third row, the fund, shows a plain label here, so red is not applied to it.
        assertEquals("已完成", text(list, 2, R.id.tv_project_detail).getText().toString());
        // Expected pageType and id for rows 0 to 2, the same pairs given to mark above; for
        // example, row 2 was marked by mark(3, 3) and must open with pageType 3 and id 3.
        int[][] opens = {{1, 1}, {2, 1}, {3, 3}};
        for (int row = 0; row < 3; row++) {
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            // getNextStartedActivity takes the intent off the queue, so each click's intent is
            // read before the next click.
            Intent detail = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(opens[row][0], detail.getIntExtra("pageType", -1));
            assertEquals(opens[row][1], detail.getIntExtra("id", -1));
        }
        screen.destroy();
    }

    /** Without marks (the last one taken back) the empty view shows. */
    @Test
    public void noMarks() {
        TestSupport.registerAndLogin("13800000021", "password1");
        mark(1, 2);
        // The second identical call takes the first mark back, leaving no marks.
        mark(1, 2);
        ActivityController<UserMarkActivity> screen = Robolectric.buildActivity(UserMarkActivity.class).setup();
        TestSupport.until("empty", () -> screen.get().findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        screen.destroy();
    }
}
