/*
 * Tests the project detail screen and the screens it leads to: the home card's figures and images,
 * the loan and fund kinds, the empty view, like and mark, sharing to both WeChat targets, the
 * report form with a picture, the lists behind its links, editing one's own project, and the
 * confirm button in each state. Its static helpers are shared with MoreToOneDonateActivityTest.
 * build creates a screen from the intent that led to it and records its controller in BUILT, and
 * next takes the intent the screen last started. open builds the detail page and waits for its
 * data, while state, add and paidDonation read and rewrite the server's JSON state through
 * TestSupport.server. Screens are built through build so that destroyBuilt, run after every test,
 * can close them and empty the list.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.registerAndLogin;
import static com.fendelix.ddsx.TestSupport.server;
import static com.fendelix.ddsx.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.model.ProjectDetailModel;
import com.fendelix.ddsx.widget.BigImageDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.jiguang.share.android.api.JShareInterface;

import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ProjectDetailActivityTest {
    /**
     * Static so that other test classes building through build share it; each test must end by
     * calling destroyBuilt, or its controllers stay here.
     */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    /** Builds a screen from the Intent that led to it and keeps it to be destroyed after the test. */
    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // Checks that the intent names this screen, so navigation that went elsewhere fails here
        // instead of building the wrong activity; an intent without a component throws.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        BUILT.add(c);
        return c.get();
    }

    static Intent next(Activity from) {
        // Robolectric removes the returned intent from the queue, so each call yields the next
        // started intent, or null once none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(String expected) {
        // Only the latest toast is compared, so a toast that was shown and then replaced is
        // missed.
        until("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the detail page as its callers do and waits for its data. */
    static ProjectDetailActivity open(int id, int pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", id).putExtra("pageType", pageType);
        ProjectDetailActivity d = build(ProjectDetailActivity.class, intent);
        // The wait ends only when the title is non-empty and the confirmer line has its expected
        // prefix.
        until("detail " + id, () -> text(d, R.id.tv_detail_title).length() > 0 && text(d, R.id.tv_detail_prove_persion).startsWith("有"));
        return d;
    }

    static JsonObject state() {
        // stub/state returns the server's whole state as one JSON object.
        return new JsonParser().parse(server("stub/state", null)).getAsJsonObject();
    }

    /** Adds records to the stand-in's state, e.g. things owned by the test's user in a state nothing in the app reaches. */
    static void add(String list, String... records) {
        JsonObject st = state();
        // A list that is not yet in the state is created empty.
        if (!st.has(list)) st.add(list, new JsonArray());
        for (String r : records) st.getAsJsonArray(list).add(new JsonParser().parse(r));
        // The whole edited state is written back through stub/load, replacing what the server
        // held.
        server("stub/load", st.toString());
    }

    /** A project of the test's user (id 1, the first registered). */
    static String ownProject(int id, int state) {
        // uid 1 makes the project belong to the logged-in test user, and the state argument
        // decides which confirm button the detail page shows.
        return "{\"id\":" + id + ",\"class\":1,\"type\":4,\"state\":" + state + ",\"uid\":1,\"volunteer_id\":2,\"title\":\"我的项目" + id
                + "\",\"target_amount\":\"1000\",\"details\":\"说明\",\"image1\":[{\"url\":\"{base}/files/m.png\"}],\"name\":\"小林\",\"age\":10,"
                + "\"gender\":1,\"grade\":1,\"mobile\":\"13900000009\",\"school_information\":\"某小学\"}";
    }

    /** A donation made through the stand-in's endpoints and played paid by its payment notice. */
    static void paidDonation(int cid, String money) {
        // Places an anonymous donation (isAnonymity=2) with the current user's token.
        server("api/home/ZFBPay", "token=" + MyApplication.token + "&cid=" + cid + "&money=" + money + "&isAnonymity=2&content=x");
        JsonObject last = null;
        // The last entry in donations is taken to be the one just placed; with no donations, last
        // stays null and the next line throws.
        for (com.google.gson.JsonElement d : state().getAsJsonArray("donations")) last = d.getAsJsonObject();
        // stub/paid marks that order as paid.
        server("stub/paid?order=" + last.get("order").getAsString(), null);
    }

    static View child(RecyclerView list, int position) {
        // Rows are laid out asynchronously, so the wait continues until the list has a child at
        // this position.
        until("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    static int rows(Activity a) {
        // Counts the adapter's data rather than laid-out children, so rows off screen count too.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    @After
    public void destroyScreens() {
        destroyBuilt();
    }

    static void destroyBuilt() {
        // Each controller is pause-stopped before it is destroyed, following the lifecycle order,
        // and the list is cleared so the next test starts empty.
        for (ActivityController<?> c : BUILT) c.pause().stop().destroy();
        BUILT.clear();
    }

    @Test
    public void homeCardOpensTheProjectWithItsFiguresAndImages() {
        MainActivity main = build(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup cards = main.findViewById(R.id.project_layout_detail);
        until("project cards", () -> cards.getChildCount() > 0);
        View card = null;
        // Scans every card for the project title; if none matches, card stays null and the click
        // below throws.
        for (int i = 0; i < cards.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            cards.getChildAt(i).findViewsWithText(found, "一对一资助小明读小学", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) card = cards.getChildAt(i);
        }
        card.performClick();
        Intent intent = next(main);
        // A home card opens the detail page with pageType 0.
        assertEquals(0, intent.getIntExtra("pageType", -1));
        ProjectDetailActivity d = build(ProjectDetailActivity.class, intent);
        until("detail", () -> text(d, R.id.tv_detail_title).length() > 0);
        assertEquals("爱心救助", ((TextView) d.getWindow().findViewById(R.id.title_name)).getText().toString());
        assertEquals("一对一资助小明读小学", text(d, R.id.tv_detail_title));
        assertEquals("目标金额：1200元", text(d, R.id.tv_detail_target_money));
        assertEquals("助学进度：0%", text(d, R.id.tv_detail_progress));
        assertEquals("已捐金额：0.00元", text(d, R.id.tv_detail_donate_money));
        assertEquals("志愿者：成都爱心社", text(d, R.id.tv_detail_volunteer_name));
        assertEquals("献爱心", text(d, R.id.button_confirm));
        assertEquals("小明的父母外出务工，他跟着年迈的奶奶生活，需要一年的学习和生活费用。", text(d, R.id.expandable_text));
        // Clicking the first image opens a showing BigImageDialog.
        child(d.findViewById(R.id.rv_detail_image), 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loanAndFundOpenAsTheirOwnKindWithTheirConfirmers() {
        registerAndLogin("13800000001", "password1");
        // Posting a confirmation for relation 1 with type 3 gives the fund one confirmer while the
        // loan keeps none.
        server("api/home/updateConfirm", "token=" + MyApplication.token + "&relation_id=1&type=3&relationship=2&nickname=A&title=t");
        // pageType 2 opens project 1 as a loan and 3 opens it as a fund, each with its own title
        // and labels.
        ProjectDetailActivity loan = open(1, 2);
        assertEquals("助学贷款", ((TextView) loan.getWindow().findViewById(R.id.title_name)).getText().toString());
        assertEquals("王同学的大学助学贷款", text(loan, R.id.tv_detail_title));
        assertEquals("贷款金额/年：8000元", text(loan, R.id.tv_detail_target_money));
        assertEquals("已通过", text(loan, R.id.tv_detail_volunteer_name));
        assertEquals("助学进度：100%", text(loan, R.id.tv_detail_progress));
        assertEquals("帮TA证实", text(loan, R.id.button_confirm));
        assertEquals("有 0 人为他证实", text(loan, R.id.tv_detail_prove_persion));
        ProjectDetailActivity fund = open(1, 3);
        assertEquals("助学基金", ((TextView) fund.getWindow().findViewById(R.id.title_name)).getText().toString());
        assertEquals("赵同学申请助学金", text(fund, R.id.tv_detail_title));
        assertEquals("贷款金额/年：5000", text(fund, R.id.tv_detail_target_money));
        assertEquals("有 1 人为他证实", text(fund, R.id.tv_detail_prove_persion));
        assertEquals(View.GONE, fund.findViewById(R.id.view_gone1).getVisibility());
    }

    /** A loan or fund the server does not know answers status 0 with no data: the empty view shows. */
    @Test
    public void unknownLoanOrFundShowsTheEmptyView() {
        // For both kinds, an id the server does not know (99) must end in the visible empty view.
        for (int pageType : new int[]{2, 3}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", 99).putExtra("pageType", pageType);
            ProjectDetailActivity d = build(ProjectDetailActivity.class, intent);
            until("empty view", () -> d.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void likeAndMarkFollowTheServerAndMarkNeedsLogin() {
        ProjectDetailActivity guest = open(1, 2);
        // Marking as a guest leads to the login screen instead of a request.
        guest.findViewById(R.id.mark).performClick();
        assertEquals(LoginActivity.class.getName(), next(guest).getComponent().getClassName());
        registerAndLogin("13800000001", "password1");
        ProjectDetailActivity d = open(1, 2);
        // The like count starts as whatever the server returns, so the wait continues until it
        // reads 0.
        until("like count", () -> "0".equals(d.rightActionTitle.getText().toString()));
        d.rightActionContainer.performClick();
        toast("点赞成功");
        assertEquals("1", d.rightActionTitle.getText().toString());
        assertEquals(R.drawable.ic_project_loved, shadowOf(d.rightActionIcon.getDrawable()).getCreatedFromResId());
        JsonObject like = state().getAsJsonArray("likes").get(0).getAsJsonObject();
        // The stored like carries type 2, the pageType the page was opened with.
        assertEquals(2, like.get("type").getAsInt());
        d.rightActionContainer.performClick();
        toast("取消点赞");
        assertEquals("0", d.rightActionTitle.getText().toString());
        d.findViewById(R.id.mark).performClick();
        toast("收藏成功");
        assertEquals(R.drawable.ic_project_marked, shadowOf(((ImageView) d.findViewById(R.id.iv_mark_img)).getDrawable()).getCreatedFromResId());
        assertEquals(2, state().getAsJsonArray("marks").get(0).getAsJsonObject().get("type").getAsInt());
        d.findViewById(R.id.mark).performClick();
        toast("取消收藏");
        // Unmarking removes the record from the server's list, not just the icon.
        assertEquals(0, state().getAsJsonArray("marks").size());
    }

    @Test
    public void shareSendsTheProjectToEitherWechatTarget() {
        ProjectDetailActivity guest = open(2, 0);
        guest.findViewById(R.id.share).performClick();
        assertEquals(LoginActivity.class.getName(), next(guest).getComponent().getClassName());
        registerAndLogin("13800000001", "password1");
        ProjectDetailActivity d = open(2, 0);
        // Each pair holds a share platform name and the view id to tap, the id kept as a string to
        // fit the array.
        for (String[] target : new String[][]{{"Wechat", "" + R.id.mRlWechat}, {"WechatMoments", "" + R.id.mRlWeixinCircle}}) {
            until("share allowed", () -> true);
            d.findViewById(R.id.share).performClick();
            // Waits for the bottom dialog fragment and its view, since the targets are looked up
            // in that view.
            until("share dialog", () -> d.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null
                    && d.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView() != null);
            DialogFragment dialog = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("BottomDialog");
            dialog.getView().findViewById(Integer.parseInt(target[1])).performClick();
            // getLastSharePlatform reports the platform last shared to, so each pass checks its
            // own target.
            until("shared to " + target[0], () -> target[0].equals(JShareInterface.getLastSharePlatform()));
        }
        assertEquals("一起为贫困学子加油助力", JShareInterface.getLastShareParams().getTitle());
        assertEquals("小明的父母外出务工，他跟着年迈的奶奶生活，需要一年的学习和生活费用。", JShareInterface.getLastShareParams().getText());
        // The shared link ends with the project's id.
        assertTrue(JShareInterface.getLastShareParams().getUrl().endsWith("Detail?id=2"));
    }

    @Test
    public void reportChecksItsFieldsAndPicturesThenFilesTheComplaint() throws Exception {
        registerAndLogin("13800000001", "password1");
        ProjectDetailActivity d = open(2, 0);
        d.findViewById(R.id.report).performClick();
        ReportActivity report = build(ReportActivity.class, next(d));
        View submit = report.findViewById(R.id.bt_point_detail);
        // A one-element step only clicks submit; a three-element step first types the text into
        // the field with that id. The last element is always the expected toast. For example, a
        // 10-digit id number fails the length check, while the 18-digit one moves on to the
        // content check.
        String[][] steps = {{"", "请输入姓名"}, {"" + R.id.et_name, "张三", "请输入正确电话号码"}, {"" + R.id.et_phone, "13900000000", "请输入身份证号码"},
                {"" + R.id.et_id_num, "1101011990", "身份证号码长度不正确"}, {"" + R.id.et_id_num, "110101199003071234", "举报信息不能少于30字"},
                {"" + R.id.et_report_content, "这个项目的资料与实际情况不符，受助人并不是照片上的孩子，请核实处理。", "请上传图片"}};
        for (String[] step : steps) {
            if (step.length == 3) ((EditText) report.findViewById(Integer.parseInt(step[0]))).setText(step[1]);
            until("debounce", () -> true);
            submit.performClick();
            toast(step[step.length - 1]);
        }
        GridView grid = report.findViewById(R.id.gv_img);
        until("picture grid", () -> grid.getChildCount() > 0);
        // The first touchable view in the first grid cell starts the image picker.
        ArrayList<View> clickable = grid.getChildAt(0).getTouchables();
        clickable.get(0).performClick();
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        // Writes a real 40×30 PNG into the cache directory so the upload has a file to send.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Hands back the picked path in the selector_results extra, as the picker would.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", picked));
        // Submit is clicked on each poll until the screen finishes, because the upload completes
        // asynchronously.
        until("upload", () -> {
            submit.performClick();
            return report.isFinishing();
        });
        Intent done = next(report);
        // type 1 makes the success screen show the report result.
        assertEquals(1, done.getIntExtra("type", 0));
        ConfirmProjectSuccessActivity success = build(ConfirmProjectSuccessActivity.class, done);
        assertEquals("举报成功", text(success, R.id.tv_confirm_title));
        JsonObject complaint = state().getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("2", complaint.get("relation_id").getAsString());
        assertEquals("1", complaint.get("type").getAsString());
        // The complaint stores the uploaded image's path under /files/u1.
        assertTrue(complaint.get("complaintImg").getAsString().contains("/files/u1"));
    }

    @Test
    public void moreProofNewsRecordsAndRankingOpenTheirLists() {
        ProjectDetailActivity d = open(1, 1);
        d.findViewById(R.id.tv_detail_more_prove).performClick();
        Intent proof = next(d);
        assertEquals(1, proof.getIntExtra("type", 0));
        ProjectConfirmActivity confirmers = build(ProjectConfirmActivity.class, proof);
        // Project 1 has no confirmers of this type, so the list shows its empty view.
        until("no confirmers", () -> confirmers.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        d.findViewById(R.id.tv_detail_more_news).performClick();
        ProjectNewsActivity news = build(ProjectNewsActivity.class, next(d));
        child(news.findViewById(R.id.recyclerView), 0).performClick();
        // The news list holds one item, whose click passes the model as the "data" extra.
        assertEquals(1, rows(news));
        NewsItemModel item = (NewsItemModel) next(news).getSerializableExtra("data");
        assertEquals("大凉山家访纪实：走进阿依的家", item.getTitle());

        d.findViewById(R.id.tv_detail_charity_record_detail).performClick();
        ProjectCharityRecordActivity records = build(ProjectCharityRecordActivity.class, next(d));
        until("records", () -> rows(records) == 2);

        d.findViewById(R.id.tv_detail_ranking_list).performClick();
        LoveRankActivity rank = build(LoveRankActivity.class, next(d));
        until("ranking", () -> rows(rank) == 2);
        // The ranking keeps the server's order and shows the second donor under the anonymous
        // name.
        assertEquals("李阿姨", ((TextView) child(rank.findViewById(R.id.recyclerView), 0).findViewById(R.id.name)).getText().toString());
        assertEquals("匿名用户", ((TextView) child(rank.findViewById(R.id.recyclerView), 1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void updateOpensTheReleaseFormInEditModeWithTheProject() {
        registerAndLogin("13800000001", "password1");
        // State 1 on the user's own project means it is awaiting review.
        add("projects", ownProject(8, 1));
        ProjectDetailActivity d = open(8, 0);
        assertEquals("待审核", text(d, R.id.button_confirm));
        assertFalse(d.findViewById(R.id.button_confirm).isEnabled());
        // While pending, the confirm button is disabled and the bottom button row is hidden, but
        // editing stays possible.
        assertEquals(View.GONE, d.findViewById(R.id.ll_bt_container).getVisibility());
        d.findViewById(R.id.button_update).performClick();
        Intent edit = next(d);
        // The edit intent carries the project's data bean, which the form reads to fill its
        // fields.
        assertEquals(8, ((ProjectDetailModel.DataBean) edit.getSerializableExtra("data")).getId());
        ReleaseProjectActivity form = build(ReleaseProjectActivity.class, edit);
        assertEquals("我的项目8", ((EditText) form.findViewById(R.id.et_title)).getText().toString());
        // In edit mode the form's button reads submit instead of its release label.
        assertEquals("提交", text(form, R.id.bt_request));
    }

    @Test
    public void confirmButtonFollowsTheProjectsState() {
        ProjectDetailActivity guest = open(2, 0);
        guest.findViewById(R.id.button_confirm).performClick();
        // A guest tapping confirm is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), next(guest).getComponent().getClassName());
        registerAndLogin("13800000001", "password1");
        // State 4 on an own project turns the confirm button into project feedback.
        add("projects", ownProject(8, 4));
        add("loans", "{\"id\":4,\"uid\":1,\"status\":0,\"title\":\"我的贷款\",\"money\":\"5000\",\"introduction\":\"说明\",\"img\":[],\"name\":\"我\",\"age\":18,\"sex\":1,\"stage\":1}");
        ProjectDetailActivity feedback = open(8, 0);
        assertEquals("项目反馈", text(feedback, R.id.button_confirm));
        feedback.findViewById(R.id.button_confirm).performClick();
        Intent news = next(feedback);
        assertEquals(PublicNewsActivity.class.getName(), news.getComponent().getClassName());
        // Feedback opens the news composer flagged as project news for id 8.
        assertTrue(news.getBooleanExtra("projectConfirmNews", false));
        assertEquals(8, news.getIntExtra("id", 0));
        // Each row holds a project id, a pageType and the expected label; every one of these
        // buttons must be disabled.
        Object[][] disabled = {{3, 0, "已暂停"}, {4, 0, "献爱心"}, {4, 2, "申请勤工俭学"}};
        for (Object[] c : disabled) {
            ProjectDetailActivity d = open((Integer) c[0], (Integer) c[1]);
            assertEquals(c[2], text(d, R.id.button_confirm));
            assertFalse(d.findViewById(R.id.button_confirm).isEnabled());
        }
    }
}
