/*
 * Drives the first volunteer form under Robolectric and checks three things: the order in which
 * its next-step button refuses incomplete input, how the form is prefilled for someone who has
 * already applied, and the whole change-info path through the second form back to the waiting
 * screen. Navigation, image picking, field setting and reading the server's volunteer record all
 * come from the static helpers of BeVolunteerActivityTest. Each test first registers and logs in
 * its own mobile number through TestSupport, so its server record is kept apart from the other
 * tests' records.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.applied;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.mine;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.next;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.open;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.pick;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.picture;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.set;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.volunteerEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.utils.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ApplyVolunteerFirstActivityTest {
    /** Taps next; no screen opens, and the toast tells why. The looper is idled so ButterKnife takes the next tap. */
    private static String refused(ApplyVolunteerFirstActivity first) {
        first.findViewById(R.id.bt_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(first).getNextStartedActivity());
        // Only the latest toast is read. If a tap were refused without a new toast, the message
        // from the previous refusal would come back again.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(ApplyVolunteerFirstActivity first, int id) {
        // The cast to TextView also serves the EditText fields, because EditText extends TextView.
        return ((TextView) first.findViewById(id)).getText().toString();
    }

    @Test
    public void newApplicantNeedsAvatarTwoIdPicturesAndFields() throws Exception {
        TestSupport.registerAndLogin("13912340003", "pass1234");
        ApplyVolunteerFirstActivity first = Robolectric.buildActivity(ApplyVolunteerFirstActivity.class).setup().get();
        // With nothing filled in, the general refusal comes first. Adding one ID picture (grid 1)
        // moves the refusal to the avatar, and adding the avatar (grid 0) moves it to the ID
        // pictures, so a single ID picture is not enough.
        assertEquals("请完善信息", refused(first));
        pick(first, 1, picture("id1.png"));
        assertEquals("请上传头像", refused(first));
        pick(first, 0, picture("face.png"));
        assertEquals("请按要求上传身份证照片", refused(first));
        pick(first, 1, picture("id1.png"), picture("id2.png"));
        set(first, R.id.et_name, "张三");
        set(first, R.id.et_email, "z@example.com");
        set(first, R.id.et_qq, "1");
        // Both grids are filled and three fields are set, yet the form still refuses on its field
        // check, so these values do not pass it.
        assertEquals("请填写完整信息", refused(first));
    }

    /** A volunteer changing info: the form comes filled from fatchVolunteer; stored ID pictures count, one short field stops. */
    @Test
    public void changeInfoChecksFieldsAndStoredPictures() throws Exception {
        TestSupport.registerAndLogin("13912340004", "pass1234");
        // Only id_img is overridden, with a one-element array. The stored record therefore has a
        // single ID picture, which the counter shows as (1/2).
        applied("id_img", "[{\"url\":\"http://x/a.png\"}]");
        PrefUtils.putBoolean("volunteer", true);
        ApplyVolunteerFirstActivity first = Robolectric.buildActivity(ApplyVolunteerFirstActivity.class).setup().get();
        // The stored info arrives asynchronously after setup, so the name field is polled until it
        // holds the stored default name.
        until("the stored info", () -> text(first, R.id.et_name).equals("李四"));
        assertEquals("li@example.com", text(first, R.id.et_email));
        assertEquals("(1/2)", text(first, R.id.tv_num));
        // Every text field is filled from the record, but one stored ID picture is short of two,
        // so the refusal is about choosing pictures.
        assertEquals("请选择图片", refused(first));
        set(first, R.id.et_qq, "");
        // Clearing one field is enough to switch the refusal to the incomplete-info message.
        assertEquals("请填写完整信息", refused(first));
    }

    /** Change info from the waiting screen: a new avatar is uploaded, the rest kept, and addVolunteer rewrites the same record. */
    @Test
    public void changeInfoKeepsStoredPicturesAndSavesThroughAddVolunteer() throws Exception {
        // Cleared so that the wait for the upload further down is satisfied only by this test's
        // own upload, not by a value left over from an earlier test.
        MyApplication.imageUrls = null;
        TestSupport.registerAndLogin("13912340005", "pass1234");
        // With no overrides every default is stored, including two ID pictures, so the form later
        // shows (2/2).
        applied();
        // The record id is kept so the end of the test can prove that the same record was
        // rewritten rather than a second one added.
        long id = mine("13912340005").get("id").getAsLong();
        MainActivity main = BeVolunteerActivityTest.home(new Intent());
        assertEquals("我的志愿者", volunteerEntry(main));
        AwaitVolunteerActivity await = open(AwaitVolunteerActivity.class, next(main));
        await.findViewById(R.id.bt_change_volunteer_info).performClick();
        ApplyVolunteerFirstActivity first = open(ApplyVolunteerFirstActivity.class, next(await));
        until("the stored info", () -> text(first, R.id.et_name).equals("李四"));
        assertEquals("(2/2)", text(first, R.id.tv_num));
        GridView avatar = first.findViewById(R.id.gv_1);
        // A view is built for adapter position 0 and its delete button is tapped, removing the
        // stored avatar before pick adds a new one.
        avatar.getAdapter().getView(0, null, avatar).findViewById(R.id.delete).performClick();
        pick(first, 0, picture("face2.png"));
        set(first, R.id.et_name, "李四四");
        first.findViewById(R.id.bt_next_step).performClick();

        ApplyVolunteerSecondActivity second = open(ApplyVolunteerSecondActivity.class, next(first));
        // The second form comes prefilled with the stored default address and description.
        assertEquals("四川省成都市锦江区春熙路街道", ((TextView) second.findViewById(R.id.tv_address_select)).getText().toString());
        assertEquals("陪伴孩子读书。", ((EditText) second.findViewById(R.id.et_desc)).getText().toString());
        // The submission needs the uploaded URLs, so the test waits for them before completing.
        until("the new avatar uploaded", () -> MyApplication.imageUrls != null);
        set(second, R.id.et_desc, "周末陪伴孩子读书。");
        ((CheckBox) second.findViewById(R.id.checkbox)).setChecked(true);
        second.findViewById(R.id.bt_complete).performClick();
        open(AwaitVolunteerActivity.class, next(second));

        JsonObject v = mine("13912340005");
        assertEquals(id, v.get("id").getAsLong());
        assertEquals("李四四", v.get("name").getAsString());
        assertEquals("周末陪伴孩子读书。", v.get("describe").getAsString());
        // The address was not touched, so town keeps its stored default.
        assertEquals("510104020", v.get("town").getAsString());
        // volunteer_img now points at a file uploaded in this test rather than at the default URL.
        assertTrue(v.get("volunteer_img").getAsString().contains("/files/u"));
        // The second ID picture keeps the stored default URL, so the pictures that were not
        // replaced are sent back unchanged.
        assertEquals("http://x/b.png", v.getAsJsonArray("id_img").get(1).getAsJsonObject().get("url").getAsString());
    }
}
