/*
 * Drives the main screen under Robolectric with a user who is already registered and logged in. It
 * opens the user tab, taps the last row of that tab's list and confirms the dialog that appears.
 * It then checks that the login check fails, the token is empty and a new user-tab view shows the
 * not-logged-in panel. The shown helper is called again on every check, because the visible
 * fragment changes during the test.
 */
package com.fendelix.ddsx.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.utils.CheckLoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class UserCenterLogoutTest {
    /**
     * Returns the first attached UserCenterFragment that is not hidden, or null if there is none.
     * Callers poll it inside TestSupport.until, because right after the tab click the fragment or
     * its view may not exist yet.
     */
    private static UserCenterFragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment && !f.isHidden()) return (UserCenterFragment) f;
        }
        return null;
    }

    /** The user tab's last row, confirmed: the stored login and the in-memory token are gone and the tab asks to log in. */
    @Test
    public void logoutClearsLoginAndShowsPrompt() {
        TestSupport.registerAndLogin("13800000060", "password60");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.ll_person_center_page).performClick();
        TestSupport.until("user tab", () -> shown(main) != null && shown(main).getView() != null);
        View tab = shown(main).getView();
        // While logged in, the not-logged-in panel starts hidden, so the VISIBLE check at the end
        // proves that it changed.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_not_login).getVisibility());
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        // Scrolling first lets the RecyclerView bind the last row.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TestSupport.until("logout row", () -> rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1) != null);
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The wait compares against the old view, so it ends only when a different user-tab view
        // is showing, not while the old one is still up.
        TestSupport.until("new tab", () -> shown(main) != null && shown(main).getView() != null && shown(main).getView() != tab);
        assertFalse(CheckLoginUtil.isLogin());
        assertEquals("", MyApplication.token);
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.ll_not_login).getVisibility());
        controller.destroy();
    }
}
