/*
 * Checks that ImageInfoActivity shows the drawable passed in its "imageResource" extra under a
 * fixed title.
 */
package com.fendelix.ddsx.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class ImageInfoActivityTest {
    /** The picture its caller hands over, under the withdrawal-steps title. */
    @Test
    public void showsGivenPicture() {
        ActivityController<ImageInfoActivity> screen = Robolectric.buildActivity(ImageInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageInfoActivity.class).putExtra("imageResource", R.drawable.encash_desc)).setup();
        // The intent carries no title, so this text comes from the screen itself.
        assertEquals("提现流程", ((TextView) screen.get().getWindow().findViewById(R.id.title_name)).getText().toString());
        // getCreatedFromResId ties the shown drawable back to the resource id given in the extra.
        assertEquals(R.drawable.encash_desc, shadowOf(((ImageView) screen.get().findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // Destroying the controller ends the activity's lifecycle before the test returns.
        screen.destroy();
    }
}
