/*
 * Opens the project detail screen for project 1 with pageType 1 and waits for the first picture in
 * its image grid. It taps that picture and checks that a BigImageDialog is showing and can be
 * cancelled by a touch outside. It then taps the large image and checks that the dialog closes.
 */
package com.fendelix.ddsx.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.view.activity.ProjectDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class BigImageDialogTest {
    /** A tapped proof picture opens large; a tap on it, or outside, closes it. */
    @Test
    public void opensAndCloses() {
        ActivityController<ProjectDetailActivity> screen = Robolectric.buildActivity(ProjectDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProjectDetailActivity.class).putExtra("id", 1).putExtra("pageType", 1)).setup();
        RecyclerView grid = screen.get().findViewById(R.id.rv_detail_image);
        // The grid binds its rows only after it loads, so the test waits for position 0 before
        // clicking it.
        TestSupport.until("pictures", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big instanceof BigImageDialog && big.isShowing());
        // Only the outside-touch flag is checked; a tap outside the dialog is never simulated.
        assertTrue(shadowOf(big).isCancelableOnTouchOutside());
        big.findViewById(R.id.imageview_head_big).performClick();
        assertFalse(big.isShowing());
        screen.destroy();
    }
}
