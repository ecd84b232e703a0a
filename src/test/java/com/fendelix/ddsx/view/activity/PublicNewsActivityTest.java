/*
 * Robolectric tests that drive PublicNewsActivity through the app's real screens, with the server
 * reached through TestSupport, and then read what that server stored. Each test logs in with its
 * own account before anything else, because the Publishing helpers send MyApplication.token.
 * Screens are opened through Publishing.open, which records every controller in the shared built
 * list. The @After method then tears all of them down. Pictures go through the image selector
 * (pick) and, for the cover grid only, the crop step (crop). Submits are checked by the toast they
 * show, where null means every field check passed.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.view.activity.Publishing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.view.fragment.ProjectStatusFragment;
import com.fendelix.ddsx.view.fragment.SXZX_Fragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class PublicNewsActivityTest {
    /**
     * Every controller opened by this test, so destroy() can pause, stop and destroy each one
     * after the test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroy() {
        close(built);
    }

    /** The title, and the text of the rich editor's first block. */
    private static void write(PublicNewsActivity a, String title, String text) {
        // The rich editor's first block is reached as the first child of the first child of
        // et_new_content, so this assumes that block exists and is a TextView. Passing "" leaves
        // the content empty.
        type(a, R.id.et_title, title);
        ((TextView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.et_new_content)).getChildAt(0)).getChildAt(0)).setText(text);
    }

    /** A confirmed volunteer publishes from the home add button: cover, text with a picture, one related project; once reviewed, the volunteer's news and the news tab show it. */
    @Test
    public void newsIsPublishedAndListed() {
        TestSupport.registerAndLogin("13900001241", "pw1241");
        // Status 1 makes the user a confirmed volunteer; the record created here is the one with
        // id 4, checked below.
        volunteer(1);
        int pid = project("小明的新学期");
        // MainActivity must be opened first: per addDialog, opening it stores the volunteer record
        // that fills the disabled author field.
        MainActivity main = addDialog(built);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_news_flash).performClick();
        PublicNewsActivity a = open(built, PublicNewsActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("测试志愿队", text(a, R.id.et_author));
        assertFalse(a.findViewById(R.id.et_author).isEnabled());
        write(a, "小明开学了", "<p>小明背上新书包走进了教室。</p>");
        // Only the cover grid gv_1 is followed by crop(); the gv_2 picture is uploaded as it is
        // and later appears inside the content.
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        pick(a, R.id.gv_2, picture("class.png"));
        a.findViewById(R.id.tv_relation_project).performClick();
        NewsRelationProjectActivity r = open(built, NewsRelationProjectActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView list = (RecyclerView) r.findViewById(R.id.recyclerView);
        // The project list loads asynchronously, so the test polls before reading its first row.
        TestSupport.until("volunteer's projects", () -> list.getChildCount() > 0);
        assertEquals("小明的新学期", text(list.getChildAt(0).findViewById(R.id.tv_volunteer_project_title)));
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The title bar's right action confirms the selection; the picker finishes and the label
        // on the form updates only after the result is handed back.
        r.getWindow().findViewById(R.id.ll_right_action_container).performClick();
        assertTrue(r.isFinishing());
        TestSupport.until("handed back", () -> "已选择关联1个项目".equals(text(a, R.id.tv_relation_project)));

        // A null message means no check failed and the form was sent.
        expect(a, null, 0, null);
        TestSupport.until("published", a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmProjectSuccessActivity.class.getName(), next.getComponent().getClassName());
        JsonObject news = last("news");
        assertEquals("小明开学了", news.get("title").getAsString());
        assertEquals(String.valueOf(pid), news.get("project_id").getAsString());
        assertEquals(4, news.get("volunteer").getAsInt());
        assertEquals("测试志愿队", news.get("author").getAsString());
        assertTrue(news.get("img").getAsString().contains("/files/u"));
        // The stored content is the typed block, then "</br>", then a div wrapping an img whose
        // src is the uploaded http URL under /files/u.
        assertTrue(news.get("content").getAsString().matches("<p>小明背上新书包走进了教室。</p></br><div.*<img .*src=\"http[^\"]*/files/u[^\"]*\"></div>"));

        ConfirmProjectSuccessActivity done = open(built, ConfirmProjectSuccessActivity.class, next);
        assertEquals("您发布的资讯已成功提交！\n请耐心等待审核~", text(done, R.id.tv_bottom_detail));
        // Switching main to the news tab first means the red home label afterwards shows that the
        // confirm button brought main back to its home tab.
        main.findViewById(R.id.ll_news_page).performClick();
        done.findViewById(R.id.bt_confirm).performClick();
        assertTrue(done.isFinishing());
        assertEquals(main.getResources().getColor(R.color.theme_red), ((TextView) main.findViewById(R.id.tv_main_page)).getCurrentTextColor());

        // News shows in lists only after review, so status 1 is written onto the newest news
        // record on the server.
        setLast("news", "status", 1);
        VolunteerDetailActivity volunteer = open(built, VolunteerDetailActivity.class, new Intent().putExtra("id", 4));
        // Index 1 picks the second ProjectStatusFragment on the volunteer screen, the one listing
        // news.
        assertEquals("小明开学了", ((NewsItemModel) rows(volunteer, ProjectStatusFragment.class, 1).get(0)).getTitle());
        MainActivity home = open(built, MainActivity.class, new Intent());
        home.findViewById(R.id.ll_news_page).performClick();
        assertEquals("小明开学了", ((NewsItemModel) rows(home, SXZX_Fragment.class, 0).get(0)).getTitle());
    }

    /** Each check in order with its message; the author comes only from a stored volunteer name. */
    @Test
    public void fieldChecks() {
        // No volunteer() call here, so no volunteer name is stored and the author check fails at
        // the end.
        TestSupport.registerAndLogin("13900001242", "pw1242");
        PublicNewsActivity a = open(built, PublicNewsActivity.class, new Intent());
        expect(a, "请输入标题", 0, null);
        // 26 characters (10 + 10 + 6) are refused; the next line's 25 (10 + 10 + 5) pass to the
        // content check.
        write(a, "一二三四五六七八九十一二三四五六七八九十一二三四五六", "");
        expect(a, "标题字数超出限制", 0, null);
        write(a, "一二三四五六七八九十一二三四五六七八九十一二三四五", "");
        expect(a, "内容不能为空", 0, null);
        write(a, "标题", "正文");
        expect(a, "请上传封面图片", 0, null);
        // Idling lets ButterKnife re-enable clicks before the grid's add cell is tapped.
        idle();
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        ShadowToast.reset();
        // Tapped directly, because submit() idles first; right after the crop, the cover upload
        // has not yet finished, so the cover message repeats.
        a.findViewById(R.id.bt_next_step).performClick();
        assertEquals("请上传封面图片", ShadowToast.getTextOfLatestToast());
        // Polls until the cover check passes and the next check, the author, is what fails.
        TestSupport.until("cover uploaded", () -> "请填入作者".equals(submit(a)));
    }

    /** A failed picture upload closes the upload dialog; after a refused submit, submitting again puts the picture in once. */
    @Test
    public void failedUploadOrSubmitIsTriedAgain() {
        TestSupport.registerAndLogin("13900001244", "pw1244");
        volunteer(1);
        addDialog(built);
        PublicNewsActivity a = open(built, PublicNewsActivity.class, new Intent());
        write(a, "小明开学了", "正文");
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        // Port 1 on localhost refuses connections, so the gv_2 picture's upload fails.
        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:1/");
        pick(a, R.id.gv_2, picture("class.png"));
        TestSupport.until("cover uploaded", () -> !"请上传封面图片".equals(submit(a)));
        TestSupport.until("upload failed, dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Restores the base URL that the runner passes as the ddsx.baseUrl system property.
        RxHttpUtils.getInstance().setBaseUrl(System.getProperty("ddsx.baseUrl"));
        String token = MyApplication.token;
        // An expired token makes the server refuse the submit; the dialog closes and the form
        // stays open for another try.
        MyApplication.token = "expired";
        expect(a, null, 0, null);
        TestSupport.until("refused, dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        MyApplication.token = token;
        expect(a, null, 0, null);
        TestSupport.until("published", a::isFinishing);
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts the "<img "
        // tags: "a<img b" gives 2 pieces, which is 1 picture.
        assertEquals(1, last("news").get("content").getAsString().split("<img ", -1).length - 1);
    }

    /** A funded project's owner gives feedback: the news opens tied to that project, with no picker, and is saved with its id. */
    @Test
    public void feedbackFromAProject() {
        TestSupport.registerAndLogin("13900001243", "pw1243");
        volunteer(1);
        int pid = project("小明的反馈");
        // State 4 on the newest project is what makes the detail screen show the feedback button.
        setLast("projects", "state", 4);
        addDialog(built);
        ProjectDetailActivity detail = open(built, ProjectDetailActivity.class, new Intent().putExtra("id", pid).putExtra("pageType", 0));
        View feedback = detail.getWindow().findViewById(R.id.button_confirm);
        TestSupport.until("feedback button", () -> "项目反馈".equals(text(feedback)));
        feedback.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The projectConfirmNews extra opens the form in feedback mode, tied to the project.
        assertTrue(intent.getBooleanExtra("projectConfirmNews", false));

        PublicNewsActivity a = open(built, PublicNewsActivity.class, intent);
        assertEquals("已选择关联1个项目", text(a, R.id.tv_relation_project));
        // The relation row is hidden, so no other project can be picked.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rl_relation_project).getVisibility());
        write(a, "反馈：小明已入学", "感谢大家的帮助。");
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        // There is no on-screen sign that the cover upload finished, so the test waits a full
        // second of wall-clock time before submitting.
        long upload = System.currentTimeMillis() + 1000;
        TestSupport.until("cover upload", () -> System.currentTimeMillis() > upload);
        expect(a, null, 0, null);
        TestSupport.until("published", a::isFinishing);
        assertEquals(String.valueOf(pid), last("news").get("project_id").getAsString());
        // No content picture was picked, so the content is stored as the typed text alone.
        assertEquals("感谢大家的帮助。", last("news").get("content").getAsString());
    }
}
