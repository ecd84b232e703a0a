/*
 * Checks that TestActivity, built from an explicit intent, shows its class name in the title view
 * and finishes when its back view is clicked.
 */
package com.fendelix.ddsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class TestActivityTest {
    /** Opens under its title and closes on a click of its back area. */
    @Test
    public void opensWithItsTitleAndClosesOnAClick() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        assertEquals("TestActivity", ((TextView) activity.getWindow().findViewById(R.id.title_name)).getText().toString());
        // Checked before the click, so the assertTrue that follows shows the click itself is what
        // finishes the activity.
        assertFalse(activity.isFinishing());
        activity.getWindow().findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
