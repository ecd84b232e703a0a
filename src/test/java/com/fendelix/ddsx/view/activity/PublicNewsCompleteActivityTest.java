/*
 * A single Robolectric test opens PublicNewsCompleteActivity with no extras, taps its go-home
 * button and checks three things: the started intent targets MainActivity, it carries exactly
 * NEW_TASK plus CLEAR_TASK, and the screen finishes.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class PublicNewsCompleteActivityTest {
    /** Nothing in the tree starts this screen; opened as its code reads (no extras), its button goes home on a fresh task. */
    @Test
    public void buttonGoesHome() {
        ActivityController<PublicNewsCompleteActivity> c = Robolectric.buildActivity(PublicNewsCompleteActivity.class).setup();
        c.get().findViewById(R.id.bt_go_home_page).performClick();
        Intent home = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flag value means no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(c.get().isFinishing());
        // Drains the main looper before the controller is destroyed; this test keeps no built
        // list, so it cleans up itself.
        TestSupport.until("idle", () -> true);
        c.destroy();
    }
}
