/*
 * Tests IssueProjectActivity, reached as a user reaches it through MainActivity's add dialog: its
 * pager's help-type pages, where each page's buttons lead, and how the one-to-one page answers the
 * login and volunteer state set through Publishing's helpers. Pages are found by their description
 * text among the SXQZ_Fragment's child fragments. The screen is also saved and built again, to
 * check that it keeps one form and its pages, and closed while a request is held, to check that a
 * late reply opens nothing.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.view.activity.Publishing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.LateReplies;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.view.fragment.SXQZ_Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class IssueProjectActivityTest {
    /**
     * Controllers of the screens a test builds, kept so they can be closed after it even when an
     * assertion fails midway.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroy() {
        close(built);
    }

    /** The add button of MainActivity, then its project button, as a user reaches IssueProjectActivity. */
    private IssueProjectActivity openFromMain() {
        MainActivity main = addDialog(built);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_project).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IssueProjectActivity.class.getName(), next.getComponent().getClassName());
        // Publishing's open is handed built and the intent MainActivity started, so the screen is
        // built from what the dialog sent.
        return open(built, IssueProjectActivity.class, next);
    }

    /** The page of the help type whose description is this string, after paging to it. */
    private static View page(IssueProjectActivity activity, int item, int desc) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(item);
        // Idling lets the pager create the fragment of the page just selected before its views are
        // searched.
        idle();
        Fragment sxqz = activity.getSupportFragmentManager().findFragmentById(R.id.fl_parent);
        // The child fragments can hold pages beside the one shown, so the page is matched by its
        // description, not by its position in the list; fragments without a view are skipped.
        for (Fragment f : sxqz.getChildFragmentManager().getFragments()) {
            TextView d = f.getView() == null ? null : (TextView) f.getView().findViewById(R.id.tv_ssqz_desc);
            if (d != null && d.getText().toString().equals(activity.getString(desc))) return f.getView();
        }
        throw new AssertionError("no page " + item);
    }

    private static Intent click(IssueProjectActivity activity, View page, int id) {
        page.findViewById(id).performClick();
        idle();
        // Takes the next started intent off the activity's queue, or null if the click started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A confirmed volunteer: each help type's page leads to its form; the loan and fund pages link their rules. */
    @Test
    public void eachHelpTypeLeadsToItsForm() {
        TestSupport.registerAndLogin("13900001201", "pw1201");
        volunteer(1);
        IssueProjectActivity activity = openFromMain();

        Intent release = click(activity, page(activity, 0, R.string.one_to_one_desc), R.id.bt_ssqz_request_help);
        assertEquals(ReleaseProjectActivity.class.getName(), release.getComponent().getClassName());
        // The one-to-one form is opened with type 4.
        assertEquals(4, release.getIntExtra("type", -1));

        View loan = page(activity, 1, R.string.student_loan_desc);
        assertEquals("《爱心贷款申请流程及要求》", text(loan.findViewById(R.id.tv_ssqz_read_law)));
        Intent rules = click(activity, loan, R.id.ll_sxqz_read_law_container);
        assertEquals(HtmlActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("file:///android_asset/zxdklc.html", rules.getStringExtra("path"));
        assertEquals(ApplyLoanActivity.class.getName(), click(activity, loan, R.id.bt_ssqz_request_help).getComponent().getClassName());

        View fund = page(activity, 2, R.string.student_fund_desc);
        assertEquals("file:///android_asset/zxjjlc.html", click(activity, fund, R.id.ll_sxqz_read_law_container).getStringExtra("path"));
        assertEquals(ApplyFundActivity.class.getName(), click(activity, fund, R.id.bt_ssqz_request_help).getComponent().getClassName());
        // The app-wide currentPage ends at 2, the fund page shown last.
        assertEquals(2, MyApplication.currentPage);
    }

    /** Saved (before its pager has made its pages) and created again from that state, the screen keeps the one form it restores. */
    @Test
    public void recreatedScreenKeepsOneForm() {
        // Only created and started; the state is saved, then the screen is stopped and destroyed
        // before a new one is set up from that bundle.
        ActivityController<IssueProjectActivity> first = Robolectric.buildActivity(IssueProjectActivity.class).create().start();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).stop().destroy();
        ActivityController<IssueProjectActivity> recreated = Robolectric.buildActivity(IssueProjectActivity.class).setup(saved);
        built.add(recreated);
        IssueProjectActivity again = recreated.get();
        int forms = 0;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) if (f instanceof SXQZ_Fragment) forms++;
        // A form restored from the bundle plus a newly added one would count two.
        assertEquals(1, forms);
        // The restored form still pages to the loan page.
        page(again, 1, R.string.student_loan_desc);
    }

    /** The one-to-one page asks for a login, then for a volunteer application, then waits for the volunteer's review. */
    @Test
    public void oneToOneChecksLoginAndVolunteer() {
        IssueProjectActivity activity = openFromMain();
        // Not logged in yet, the button leads to LoginActivity.
        Intent login = click(activity, page(activity, 0, R.string.one_to_one_desc), R.id.bt_ssqz_request_help);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        TestSupport.registerAndLogin("13900001202", "pw1202");
        click(activity, page(activity, 0, R.string.one_to_one_desc), R.id.bt_ssqz_request_help);
        Dialog apply = ShadowDialog.getLatestDialog();
        assertEquals("去申请", text(apply.findViewById(R.id.confirm)));
        apply.findViewById(R.id.confirm).performClick();
        // The volunteer application is read from the application's record of started activities.
        Intent volunteer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplyVolunteerFirstActivity.class.getName(), volunteer.getComponent().getClassName());

        volunteer(0);
        activity = openFromMain();
        View one = page(activity, 0, R.string.one_to_one_desc);
        // The dialog shown before the click is kept, so the wait below ends only when the reply
        // has brought up a new one.
        Dialog last = ShadowDialog.getLatestDialog();
        one.findViewById(R.id.bt_ssqz_request_help).performClick();
        TestSupport.until("review dialog", () -> ShadowDialog.getLatestDialog() != last);
        assertEquals("修改资料", text(ShadowDialog.getLatestDialog().findViewById(R.id.confirm)));

        volunteer(1);
        // A final copy of activity, which is reassigned above, for use in the lambda.
        IssueProjectActivity issue = activity;
        idle();
        // The same page, not opened again, now leads to the form, so the volunteer state is looked
        // up anew on each click.
        one.findViewById(R.id.bt_ssqz_request_help).performClick();
        // The wait uses peek, so the intent stays queued for the check below.
        TestSupport.until("release form", () -> shadowOf(issue).peekNextStartedActivity() != null);
        assertEquals(4, shadowOf(issue).getNextStartedActivity().getIntExtra("type", -1));
    }

    /** Built again (as on turning the screen), the pages come back with their own help types. */
    @Test
    public void pagesKeepTheirTypesWhenBuiltAgain() {
        openFromMain();
        // The IssueProjectActivity controller is the last one openFromMain added.
        ActivityController<?> issue = built.get(built.size() - 1);
        issue.recreate();
        idle();
        for (Fragment sxqz : ((IssueProjectActivity) issue.get()).getSupportFragmentManager().getFragments()) {
            if (!(sxqz instanceof SXQZ_Fragment)) continue;
            List<String> shown = new ArrayList<>();
            for (Fragment f : sxqz.getChildFragmentManager().getFragments()) {
                if (f.getView() != null) shown.add(text(f.getView().findViewById(R.id.tv_ssqz_desc)));
            }
            // The list of shown descriptions is the failure message; the loan page, next to the
            // first page, must be among them.
            assertTrue(shown.toString(), shown.contains(issue.get().getString(R.string.student_loan_desc)));
        }
    }

    /** The page closed while the volunteer's state is being fetched: the reply finds it gone and opens nothing. */
    @Test
    public void volunteerReplyAfterClosingIsDropped() {
        TestSupport.registerAndLogin("13900001203", "pw1203");
        volunteer(0);
        IssueProjectActivity activity = openFromMain();
        View one = page(activity, 0, R.string.one_to_one_desc);
        // Created before the click, so the request the click starts is held.
        LateReplies late = new LateReplies();
        one.findViewById(R.id.bt_ssqz_request_help).performClick();
        close(built);
        // Cleared so the @After step does not close the same screens again.
        built.clear();
        // The reply reaches the handlers of destroyed screens; any error they throw fails the test
        // inside arrive.
        late.arrive();
    }
}
