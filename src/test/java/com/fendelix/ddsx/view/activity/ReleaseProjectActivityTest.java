/*
 * Robolectric tests for ReleaseProjectActivity, the project form. They cover a new project saved
 * and listed, each field check in order, and edit mode opened from a project's update button.
 * Bottom menus are chosen by row with menu(), pictures come in through pick() and crop(), and
 * expect() types a field, then submits and compares the toast. The server's stored projects are
 * read back with last() and state() to check what was sent. Every opened controller goes into
 * built and is torn down after each test.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.view.activity.Publishing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.common.adapter.GridAdapter;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.view.fragment.ProjectStatusFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ReleaseProjectActivityTest {
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroy() {
        close(built);
    }

    /** A confirmed volunteer releases a many-to-one project with a cropped cover and three photos, one deleted; it shows in the project tab. */
    @Test
    public void newProjectIsSavedAndListed() {
        TestSupport.registerAndLogin("13900001231", "pw1231");
        volunteer(1);
        // Type 4 opens the form on the one-to-one type; menu row 1 switches it and is saved as
        // type 3.
        ReleaseProjectActivity a = open(built, ReleaseProjectActivity.class, new Intent().putExtra("type", 4));
        assertEquals("一对一助学", text(a, R.id.tv_type));
        menu(a, R.id.tv_type, 1);
        assertEquals("多对一助学", text(a, R.id.tv_type));
        type(a, R.id.et_name, "小英");
        // Sex menu row 1 is stored as gender 2.
        menu(a, R.id.tv_sex, 1);
        type(a, R.id.et_age, "12");
        type(a, R.id.et_phone, "13900001231");
        type(a, R.id.et_school_name, "昭觉县民族中学");
        // Grade row 1 shows the middle-school grade, is saved as grade 2 and fills the target
        // amount with 1000; row 2 fills 2000.
        menu(a, R.id.tv_class, 1);
        assertEquals("初中", text(a, R.id.tv_class));
        assertEquals("1000", text(a, R.id.et_money));
        type(a, R.id.et_title, "帮小英读完初中");
        type(a, R.id.et_record, RECORD);
        // RECORD repeats a 10-character sentence 12 times, so the counter reads 120 out of 2000.
        assertEquals("120/2000", text(a, R.id.tv_input_number));
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        pick(a, R.id.gv_image_pick, picture("p1.png"), picture("p2.png"), picture("p3.png"));
        GridView photos = (GridView) a.findViewById(R.id.gv_image_pick);
        // The adapter's live results list, so the test sees uploads replace local paths and
        // deletions shrink it.
        List<String> shown = ((GridAdapter) photos.getAdapter()).getResults();
        // A photo counts as uploaded once its entry is an http URL.
        TestSupport.until("photos uploaded", () -> shown.size() == 3 && shown.stream().allMatch(u -> u.startsWith("http")));
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.delete).performClick();
        assertEquals(2, shown.size());
        // Ticks the agreement, without which submit stops at the agreement message.
        a.findViewById(R.id.checkbox).performClick();
        expect(a, null, 0, null);
        // The submitted dialog's button leads home and finishes the form.
        submitted().findViewById(R.id.tv_button).performClick();
        TestSupport.until("home", a::isFinishing);

        JsonObject p = last("projects");
        assertEquals("帮小英读完初中", p.get("title").getAsString());
        assertEquals(3, p.get("type").getAsInt());
        assertEquals(2, p.get("grade").getAsInt());
        assertEquals(2, p.get("gender").getAsInt());
        assertEquals("1000", p.get("target_amount").getAsString());
        // 4 is the volunteer record created by volunteer(1).
        assertEquals(4, p.get("volunteer_id").getAsInt());
        assertEquals(3, p.getAsJsonArray("image1").size());
        for (JsonElement img : p.getAsJsonArray("image1")) assertTrue(img.getAsJsonObject().get("url").getAsString().startsWith("http"));
        MainActivity main = open(built, MainActivity.class, new Intent());
        main.findViewById(R.id.ll_project_page).performClick();
        assertEquals("帮小英读完初中", ((ProjectItemModel) rows(main, ProjectStatusFragment.class, 0).get(0)).getTitle());
    }

    /** Each check in order with its message (photos or a new cover still uploading included), and the sample and agreement pages. */
    @Test
    public void fieldChecksAndPages() {
        TestSupport.registerAndLogin("13900001232", "pw1232");
        ReleaseProjectActivity a = open(built, ReleaseProjectActivity.class, new Intent().putExtra("type", 4));
        // expect() types into the given field before submitting, so each line fills what the
        // previous message asked for.
        expect(a, a.getString(R.string.hint_input_beneficiaries_name), 0, null);
        expect(a, a.getString(R.string.hint_input_beneficiaries_age), R.id.et_name, "小英");
        expect(a, "请选择性别", R.id.et_age, "12");
        menu(a, R.id.tv_sex, 0);
        expect(a, a.getString(R.string.hint_input_phone_num), 0, null);
        expect(a, "请选择年级", R.id.et_phone, "13900001232");
        menu(a, R.id.tv_class, 2);
        assertEquals("2000", text(a, R.id.et_money));
        expect(a, "请输入学校名称", 0, null);
        expect(a, "请输入标题", R.id.et_school_name, "南明区第一高级中学");
        // 21 characters (10 + 10 + 1) trip the 20-character limit.
        expect(a, "标题不能超过20字", R.id.et_title, "一二三四五六七八九十一二三四五六七八九十一");
        expect(a, "记录不少于100字", R.id.et_title, "小英的高中");
        // RECORD's 120 characters pass the 100-character minimum.
        expect(a, "请上传图片", R.id.et_record, RECORD);
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        // A cover alone is not enough; the photo grid is still empty.
        expect(a, "请上传图片", 0, null);
        idle();
        pick(a, R.id.gv_image_pick, picture("p1.png"));
        ShadowToast.reset();
        // Tapped without submit()'s idle, so the photo upload is still running and the waiting
        // message shows.
        a.findViewById(R.id.bt_request).performClick();
        assertEquals("请稍后，图片上传中...", ShadowToast.getTextOfLatestToast());
        TestSupport.until("photo uploaded", () -> "请同意相关协议".equals(submit(a)));
        idle();
        GridView cover = (GridView) a.findViewById(R.id.gv_1);
        // Deleting the cover and picking a new one starts a new upload, which blocks submit in the
        // same way.
        cover.getAdapter().getView(0, null, cover).findViewById(R.id.delete).performClick();
        pick(a, R.id.gv_1, picture("cover.png"));
        crop(a);
        ShadowToast.reset();
        a.findViewById(R.id.bt_request).performClick();
        assertEquals("请稍后，图片上传中...", ShadowToast.getTextOfLatestToast());
        TestSupport.until("new cover uploaded", () -> "请同意相关协议".equals(submit(a)));
        // Pairs of a link's view id and the asset page HtmlActivity must open for it.
        pages(a, R.id.tv_faqixieyi, "projectxy", R.id.tv_chengnuoshu, "projectcns", R.id.tv_title_sample, "project_title",
                R.id.tv_record_sample, "project_record", R.id.tv_photo_sample, "update_guide");
    }

    /** The owner's project awaiting review: its update button opens the form filled with its data; the type stays fixed; submit saves it in place. */
    @Test
    public void editModeFromTheProjectsUpdateButton() {
        TestSupport.registerAndLogin("13900001233", "pw1233");
        // No volunteer() call: the project is saved directly through the server and starts
        // awaiting review.
        int id = project("小明的新学期");
        ProjectDetailActivity detail = open(built, ProjectDetailActivity.class, new Intent().putExtra("id", id).putExtra("pageType", 0));
        View update = detail.getWindow().findViewById(R.id.button_update);
        TestSupport.until("update button", () -> update.getVisibility() == View.VISIBLE);
        update.performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReleaseProjectActivity.class.getName(), edit.getComponent().getClassName());

        ReleaseProjectActivity a = open(built, ReleaseProjectActivity.class, edit);
        // Each id pairs with the text at the same index in shown; in edit mode the submit button
        // reads as a plain submit.
        int[] ids = {R.id.et_title, R.id.et_money, R.id.et_name, R.id.et_age, R.id.tv_sex, R.id.tv_class, R.id.tv_type, R.id.bt_request};
        String[] shown = {"小明的新学期", "500", "小明", "9", "男", "小学", "一对一助学", "提交"};
        for (int k = 0; k < ids.length; k++) assertEquals(shown[k], text(a, ids[k]));
        // Idles so the click on the type field is not dropped by ButterKnife's click re-enabling.
        idle();
        a.findViewById(R.id.tv_type).performClick();
        assertEquals("不可修改项目类型", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_title, "小明的新学期（更新）");
        a.findViewById(R.id.checkbox).performClick();
        // The count taken before submitting proves the edit replaces the record instead of adding
        // one.
        int count = state("projects").size();
        expect(a, null, 0, null);
        submitted();
        assertEquals(count, state("projects").size());
        assertEquals("小明的新学期（更新）", last("projects").get("title").getAsString());
        assertEquals(id, last("projects").get("id").getAsInt());
    }
}
